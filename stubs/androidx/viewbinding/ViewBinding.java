// Stand-in for the view-binding runtime's ViewBinding interface (generated bindings implement it).
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
