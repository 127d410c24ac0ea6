/*
 * Sets up a PopupWindow in two steps: initView inflates a layout and keeps it, then initPopuwindow
 * installs that view as content and applies size, touch, focus, background and animation settings.
 * Call initView first, because initPopuwindow reads the stored view.
 */
package sylalio.merchantedition.ePos.custom;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 自定义弹窗
 */
public class CustomPopuWindow {

    private View view;

    public View initView(Activity activity, int layout){
        // The layout is inflated with no parent, so its root layout attributes are not applied;
        // the window size comes from initPopuwindow instead.
        view = LayoutInflater.from(activity).inflate(layout,null,false);
        return view;
    }

    public PopupWindow initPopuwindow(PopupWindow popupWindow, Activity activity, int width, int height, int anim){
        popupWindow.setContentView(view);
        popupWindow.setHeight(height);
        popupWindow.setWidth(width);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // Returning false lets every touch go on to the window's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(anim);
        // Lets the popup extend past the screen edges.
        popupWindow.setClippingEnabled(false);
        return popupWindow;
    }
}
