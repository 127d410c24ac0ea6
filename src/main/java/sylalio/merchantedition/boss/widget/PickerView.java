/*
 * Custom view that draws up to three entries of a string list: the selected one large and black in
 * the middle row, and its neighbours small and grey above and below. setData resets the selection
 * to the first entry, and setSelected ignores indexes outside the list. Each tap release moves the
 * selection one step, wrapping at the ends, then redraws and reports the new text to the listener
 * if one is set.
 */
package sylalio.merchantedition.boss.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A small wheel: shows the selected value between its neighbours; a tap on the upper half selects
 * the previous value, on the lower half the next one, and tells the listener.
 */
public class PickerView extends View {
    private List<String> data = new ArrayList<>();
    private int selected;
    private onSelectListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface onSelectListener {
        void onSelect(String text);
    }

    public PickerView(Context context) {
        super(context);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<String> data) {
        this.data = data;
        selected = 0;
        invalidate();
    }

    public void setSelected(int index) {
        if (index >= 0 && index < data.size()) {
            selected = index;
            invalidate();
        }
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !data.isEmpty()) {
            int step = event.getY() < getHeight() / 2f ? -1 : 1;
            // Adding the list size keeps the sum non-negative before the modulo. In a list of 5,
            // stepping back from 0 gives (0 - 1 + 5) % 5 = 4, and stepping forward from 4 gives 0.
            selected = (selected + step + data.size()) % data.size();
            invalidate();
            if (listener != null) {
                listener.onSelect(data.get(selected));
            }
        }
        // Every event is consumed, not only ACTION_UP, so that this view keeps receiving the
        // gesture until the release.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        float x = getWidth() / 2f;
        float row = getHeight() / 3f;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = -1; i <= 1; i++) {
            int index = selected + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            paint.setTextSize(i == 0 ? row * 0.6f : row * 0.4f);
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(data.get(index), x, row * (i + 1) + row * 0.7f, paint);
        }
    }
}
