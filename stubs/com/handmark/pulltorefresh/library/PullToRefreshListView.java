// Stand-in for the pull-to-refresh library's list (not served by any registry): a
// PullToRefreshBase around a plain ListView, inflatable from XML.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        return new ListView(context);
    }

    // Without laid-out rows the list counts as being at both its top and its bottom.
    @Override
    protected boolean isReadyForPullStart() {
        ListView list = getRefreshableView();
        int n = list.getChildCount();
        return n == 0 || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= 0);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = getRefreshableView();
        int n = list.getChildCount();
        return n == 0 || (list.getFirstVisiblePosition() + n >= list.getCount()
                && list.getChildAt(n - 1).getBottom() <= list.getHeight());
    }
}
