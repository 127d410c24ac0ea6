package sylalio.merchantedition.popupwindown;

import sylalio.merchantedition.R;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public class PopupwindowUtil {

    /**
     * A single shared window: each popup() call replaces it, so anim() and dismiss() only ever act
     * on the latest one.
     */
    private static PopupWindow popupWindow;


    /**
     * Popupwindow工具类
     * @param context 传入上下文对象
     * @param id  xml布局的id
     * @param w 宽
     * @param h 高
     * @param color 背景
     * @param view 父view
     * @param gravity 位置
     * @param x x坐标
     * @param y y坐标
     * @return 放回得到的布局
     */

    public static View popup(Context context,int id,int w,int h,int color,View view,int gravity,int x,int y){
        View showView = LayoutInflater.from(context).inflate(id, null);
        // The inflated layout has no parent, so its root layout params are ignored and w and h set
        // the size.
        popupWindow = new PopupWindow(showView,w,h);
        // Focusable together with a background lets touches outside the window and the back key
        // dismiss it.
        popupWindow.setFocusable(true);
        ColorDrawable colorDrawable = new ColorDrawable(color);
        popupWindow.setBackgroundDrawable(colorDrawable);
        popupWindow.showAtLocation(view,gravity,x,y);
        return showView;
    }

    /**
     * 设置动画
     */
    public static void anim(){
        // Must be called after popup(). Before that the window is null and this throws.
        popupWindow.setAnimationStyle(R.style.popupwindown);
        popupWindow.update();
    }

    /**
     * 销毁
     */
    public static void dismiss(){
        // Throws if popup() has never been called.
        popupWindow.dismiss();
    }

}
