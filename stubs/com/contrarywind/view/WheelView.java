// Stands in for com.contrarywind.view.WheelView (contrarywind wheelview library, not served): a small wheel
// showing the current item between its neighbours; a tap on the upper half moves to the previous item,
// on the lower half to the next, and reports the new index (as a scroll of the real wheel does).
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private int current;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        current = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && adapter != null && adapter.getItemsCount() > 0) {
            int count = adapter.getItemsCount();
            int next = current + (event.getY() < getHeight() / 2f ? -1 : 1);
            next = cyclic ? (next + count) % count : Math.max(0, Math.min(count - 1, next));
            current = next;
            invalidate();
            if (listener != null) {
                listener.onItemSelected(current);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        float row = getHeight() / 3f;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = -1; i <= 1; i++) {
            int index = current + i;
            if (index < 0 || index >= adapter.getItemsCount()) {
                continue;
            }
            paint.setTextSize(row * (i == 0 ? 0.6f : 0.4f));
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, row * (i + 1) + row * 0.7f, paint);
        }
    }
}
