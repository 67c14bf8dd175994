// Stand-in for the vivo push SDK's action listener (not served by any registry).
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
