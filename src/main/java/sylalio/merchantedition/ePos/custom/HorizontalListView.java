/*
 * Shows every adapter row side by side and scrolls them sideways by a pixel offset. Drags change
 * the offset and taps are matched to a child, while data changes reach the observer. All three
 * only request a layout, and onLayout then rebuilds all children from the adapter, clamps the
 * offset and places the children shifted left by it.
 */
package sylalio.merchantedition.ePos.custom;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向的ListView：子项从左到右排列，可左右滑动，点击子项回调 OnItemClickListener
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Pixels scrolled from the left edge; onLayout clamps it to between 0 and content width minus
     * view width.
     */
    private int offset;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }
    };
    private final GestureDetector detector;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true here lets the detector go on to report scrolls and taps for the
                // same gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx is positive when the finger moves left, so the offset grows and the rows
                // shift left.
                offset += (int) dx;
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Only x is tested because every child spans the full height. The child index
                    // stands for the adapter position because onLayout adds one child per row,
                    // starting from 0.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight() && getOnItemClickListener() != null) {
                        getOnItemClickListener().onItemClick(HorizontalListView.this, child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each layout pass, including each scroll step, drops all children and asks the adapter
        // for new views with no recycled view.
        removeAllViewsInLayout();
        if (adapter == null) {
            return;
        }
        int x = 0;
        int height = b - t;
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            addViewInLayout(child, -1, params == null ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT) : params, true);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            x += child.getMeasuredWidth();
        }
        // Example: five 200 px rows in a 600 px view give 1000, so the offset stays between 0 and
        // 400. Narrower content makes the upper bound negative, which sets the offset to 0.
        offset = Math.max(0, Math.min(offset, x - (r - l)));
        x = -offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), height);
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
