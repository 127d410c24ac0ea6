/*
 * A TextView that works as an ON/OFF switch. The click handler set in the constructor flips
 * checked through setBoolean and only then notifies the listener, so the listener already sees the
 * new isChecked value. setBoolean is the only place that changes checked, so the text and
 * background always match the state.
 */
package sylalio.merchantedition.eQueu.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Two-state toggle (paper width switch): a tap flips the state, then tells the listener.
 */
public class SwitchView extends TextView {
    private boolean checked;
    private onClickCheckedListener listener;

    public SwitchView(Context context) {
        // Delegates to the two-argument constructor, so switches built in code and from XML start
        // the same way.
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setBoolean(!checked);
                if (listener != null) listener.onClick();
            }
        });
        // Starts in the OFF state, so the text is set before the view is first shown.
        setBoolean(false);
    }

    /** Sets the state without telling the listener. */
    public void setBoolean(boolean checked) {
        this.checked = checked;
        setText(checked ? "ON" : "OFF");
        // The background is set on every call, so restoring a state through setBoolean also
        // restores its look.
        setBackgroundColor(checked ? 0xFF4CAF50 : 0xFF9E9E9E);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setOnClickCheckedListener(onClickCheckedListener listener) {
        this.listener = listener;
    }

    public interface onClickCheckedListener {
        void onClick();
    }
}
