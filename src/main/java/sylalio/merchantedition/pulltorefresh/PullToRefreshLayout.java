/*
 * Lays out a header, the content and a footer in one column whose offsets come from pullDown and
 * pullUp. Touch handling only changes those two values and calls requestLayout, so onLayout alone
 * decides where the three views sit. onInterceptTouchEvent decides when a drag is taken from the
 * content, and onTouchEvent tracks it and, on release, chooses between refresh, load-more and
 * springing back. While refreshing is true both touch methods step aside until finishRefresh
 * clears it.
 */
package sylalio.merchantedition.pulltorefresh;

import sylalio.merchantedition.pulltorefresh.view.FooterView;
import sylalio.merchantedition.pulltorefresh.view.HeadRefreshView;
import sylalio.merchantedition.pulltorefresh.view.HeadView;
import sylalio.merchantedition.pulltorefresh.view.LoadMoreView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Container for one scrolling view (its only child in the layout). Pulling the content down while
 * it is at its top shows the header; letting go past the header's height starts a refresh
 * (BaseRefreshListener.refresh()), which lasts until finishRefresh(). When load-more is on,
 * pulling up at the bottom past the footer's height calls loadMore() the same way.
 */
public class PullToRefreshLayout extends ViewGroup {
    private final int touchSlop;
    /**
     * Main-thread handler, used so autoRefresh runs after the current work on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private HeadView headView;
    private FooterView footerView;
    private View contentView;
    private BaseRefreshListener refreshListener;
    private boolean canLoadMore = true;
    /**
     * Set only by startRefresh and cleared only by finishRefresh; while it is true, drags pass
     * straight to the content.
     */
    private boolean refreshing;
    /**
     * Becomes true once a drag passes the slop at the content's top or bottom, and it is what
     * onInterceptTouchEvent returns.
     */
    private boolean dragging;
    private float downY;
    /** How far the header is pulled into view (px). */
    private int pullDown;
    /** How far the footer is pulled into view (px). */
    private int pullUp;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Smallest travel in pixels that counts as a drag, so small taps still reach the content.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content must be read before the header and footer are added, which become children 1
        // and 2. A layout with no child leaves contentView null, and touches are then ignored.
        contentView = getChildAt(0);
        headView = new HeadRefreshView(getContext());
        footerView = new LoadMoreView(getContext());
        addView(headView.getView());
        addView(footerView.getView());
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * Shows the header and calls refresh(). Posted, so a listener set right after this call
     * still gets it.
     */
    public void autoRefresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // With no listener set by the time the post runs, nothing happens.
                if (refreshListener != null) {
                    startRefresh();
                }
            }
        });
    }

    /** Ends a refresh: the header goes away. */
    public void finishRefresh() {
        refreshing = false;
        // The header gets the pull it was shown at and its own height, then is put back to its
        // normal state.
        headView.finishing(pullDown, headHeight());
        headView.normal();
        pullDown = 0;
        // With pullDown at 0 the next layout moves the header back above the top edge.
        requestLayout();
    }

    private int headHeight() {
        return headView.getView().getMeasuredHeight();
    }

    private int footerHeight() {
        return footerView.getView().getMeasuredHeight();
    }

    private void startRefresh() {
        refreshing = true;
        // Pulling by exactly the header's height keeps it fully visible while the refresh runs.
        pullDown = headHeight();
        headView.loading();
        requestLayout();
        refreshListener.refresh();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Header and footer take the full width and their own natural height, which later serves
        // as the pull threshold.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        headView.getView().measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), unspecified);
        footerView.getView().measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), unspecified);
        if (refreshing) {
            // Keeps a refreshing header fully shown if its height changes.
            pullDown = headHeight();
        }
        if (contentView != null) {
            // The content always fills the padded area; pulling only moves it and never resizes
            // it.
            contentView.measure(
                    MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View head = headView.getView();
        // The header's bottom edge sits at pullDown: with a 60px header, pullDown 0 places it at
        // -60..0, out of view, and pullDown 60 places it at 0..60.
        head.layout(0, pullDown - head.getMeasuredHeight(), width, pullDown);
        if (contentView != null) {
            // The content shifts down by pullDown and up by pullUp; at most one of them is
            // non-zero after a move.
            int top = getPaddingTop() + pullDown - pullUp;
            contentView.layout(getPaddingLeft(), top, getPaddingLeft() + contentView.getMeasuredWidth(),
                    top + contentView.getMeasuredHeight());
        }
        View footer = footerView.getView();
        // The footer's top sits at height - pullUp, so with pullUp 0 it lies just below the bottom
        // edge.
        footer.layout(0, height - pullUp, width, height - pullUp + footer.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // During a refresh nothing is intercepted, so the content scrolls normally.
        if (contentView == null || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // canScrollVertically(-1) is false only when the content is at its top; for
                // example, with a slop of 8, a 20px move down from there starts a pull.
                if (dy > touchSlop && !contentView.canScrollVertically(-1)) {
                    dragging = true;
                    headView.begin();
                } else if (dy < -touchSlop && canLoadMore && !contentView.canScrollVertically(1)) {
                    dragging = true;
                    footerView.begin();
                }
                break;
            default:
                break;
        }
        // Once this returns true, the rest of the gesture is delivered to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentView == null || refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Consuming DOWN keeps later events of the gesture coming when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // half the finger's travel, so the pull feels damped
                float dy = (ev.getY() - downY) / 2;
                if (dy >= 0) {
                    pullDown = (int) dy;
                    pullUp = 0;
                    headView.progress(pullDown, headHeight());
                } else if (canLoadMore) {
                    pullUp = (int) -dy;
                    pullDown = 0;
                    footerView.progress(pullUp, footerHeight());
                }
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The height check stops an unmeasured header (height 0) from making any release
                // count. With a 60px header, a pull of 65 refreshes and a pull of 59 springs back.
                boolean refresh = pullDown >= headHeight() && headHeight() > 0;
                boolean loadMore = pullUp >= footerHeight() && footerHeight() > 0;
                // Both offsets are reset first; startRefresh then sets pullDown back to the
                // header's height.
                pullDown = 0;
                pullUp = 0;
                headView.normal();
                footerView.normal();
                if (refresh && refreshListener != null) {
                    startRefresh();
                } else {
                    requestLayout();
                    // Load-more runs only when no refresh started. The footer shows loading, the
                    // listener is called, and then finishing(0, height) runs as soon as loadMore
                    // returns.
                    if (loadMore && refreshListener != null) {
                        footerView.loading();
                        refreshListener.loadMore();
                        footerView.finishing(0, footerHeight());
                    }
                }
                return true;
            default:
                // Other actions, such as a second finger, are consumed without changing the pull.
                return true;
        }
    }
}
