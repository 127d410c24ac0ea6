// Stand-in for com.fanwe.library.switchbutton.SDSwitchButton (library not served by Maven): a small toggle
// that shows ON/OFF, flips on tap and tells its callback.
package com.fanwe.library.switchbutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * This stub ignores the anim argument and only swaps its ON/OFF text and colour, while the
 * library's switch slides its thumb when anim is true.
 */
public class SDSwitchButton extends TextView implements ISDSwitchButton {
    private boolean checked;
    private OnCheckedChangedCallback callback;

    public SDSwitchButton(Context context) {
        this(context, null);
    }

    public SDSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!checked, true, true);
            }
        });
        show();
    }

    @Override
    public void setChecked(boolean checked, boolean anim, boolean notifyCallback) {
        boolean changed = this.checked != checked;
        this.checked = checked;
        show();
        if (changed && notifyCallback && callback != null) callback.onCheckedChanged(checked, this);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setOnCheckedChangedCallback(OnCheckedChangedCallback callback) {
        this.callback = callback;
    }

    private void show() {
        setText(checked ? "ON" : "OFF");
        setBackgroundColor(checked ? 0xFF4CAF50 : 0xFF9E9E9E);
    }
}
