// Stand-in for the pull-to-refresh library's base view (not served by any registry): a vertical
// LinearLayout of a header label, the refreshable view and a footer label. A drag of more than
// PULL_DISTANCE px down at the top (up at the bottom) that is then released calls the listener's
// onPullDownToRefresh (onPullUpToRefresh), as the mode allows. While refreshing the label shows
// the refreshing text and further pulls are ignored until onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * XML pull-to-refresh attributes are ignored here, because attrs only reach LinearLayout, so the
 * mode stays PULL_FROM_START until setMode is called; the library instead reads its ptrMode and
 * related attributes.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /**
     * The release threshold is a fixed 60 px and only a text label appears, with nothing
     * scrolling. The library measures the pull against the header or footer size and moves the
     * content with the finger.
     */
    static final int PULL_DISTANCE = 60;
    static final int TOUCH_SLOP = 10;

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final Labels header;
    private final Labels footer;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private float downY;
    private Labels pulling;
    private Labels refreshing;

    protected PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new Labels(context);
        footer = new Labels(context);
        refreshableView = createRefreshableView(context);
        addView(header.view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer.view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            public void setPullLabel(CharSequence label) {
                if (includeStart) header.pull = label;
                if (includeEnd) footer.pull = label;
                render();
            }

            public void setRefreshingLabel(CharSequence label) {
                if (includeStart) header.refreshing = label;
                if (includeEnd) footer.refreshing = label;
                render();
            }

            public void setReleaseLabel(CharSequence label) {
                if (includeStart) header.release = label;
                if (includeEnd) footer.release = label;
                render();
            }

            public void setLastUpdatedLabel(CharSequence label) {
                if (includeStart) header.updated = label;
                if (includeEnd) footer.updated = label;
                render();
            }
        };
    }

    /**
     * Hides the label at once, whereas the library scrolls the header back with an animation.
     */
    public final void onRefreshComplete() {
        if (refreshing != null) {
            refreshing.state = Labels.IDLE;
            refreshing = null;
            render();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = null;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pulling == null) {
            pulling = pullFor(ev.getY() - downY);
        }
        return pulling != null;
    }

    // Also gets the whole gesture when no child took the ACTION_DOWN.
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = null;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pulling == null) pulling = pullFor(dy);
                if (pulling != null) {
                    pulling.state = pulled(pulling, dy) ? Labels.RELEASE : Labels.PULL;
                    render();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Labels done = pulling;
                pulling = null;
                if (done == null) return true;
                done.state = Labels.IDLE;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled(done, dy)) {
                    done.state = Labels.REFRESHING;
                    refreshing = done;
                }
                render();
                if (refreshing == done && listener != null) {
                    if (done == header) listener.onPullDownToRefresh(this);
                    else listener.onPullUpToRefresh(this);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private Labels pullFor(float dy) {
        if (refreshing != null) return null;
        if (dy > TOUCH_SLOP && (mode == Mode.PULL_FROM_START || mode == Mode.BOTH) && isReadyForPullStart()) return header;
        if (dy < -TOUCH_SLOP && (mode == Mode.PULL_FROM_END || mode == Mode.BOTH) && isReadyForPullEnd()) return footer;
        return null;
    }

    private boolean pulled(Labels end, float dy) {
        return end == header ? dy > PULL_DISTANCE : -dy > PULL_DISTANCE;
    }

    private void render() {
        header.render();
        footer.render();
    }

    /** One end's texts and the TextView that shows them; hidden while idle. */
    private static final class Labels {
        static final int IDLE = 0, PULL = 1, RELEASE = 2, REFRESHING = 3;
        final TextView view;
        CharSequence pull, release, refreshing, updated;
        int state = IDLE;

        Labels(Context context) {
            view = new TextView(context);
            view.setGravity(android.view.Gravity.CENTER);
            view.setVisibility(GONE);
        }

        void render() {
            CharSequence text = state == PULL ? pull : state == RELEASE ? release : state == REFRESHING ? refreshing : null;
            view.setText(updated == null ? text : (text == null ? "" : text) + "\n" + updated);
            view.setVisibility(state == IDLE ? GONE : VISIBLE);
        }
    }
}
