package sylalio.merchantedition.app;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * A Dialog in the given theme showing the given view. Width and height are applied only when
 * positive; callers pass 0 and size the window themselves.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        if (width > 0 || height > 0) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            if (width > 0) {
                params.width = width;
            }
            if (height > 0) {
                params.height = height;
            }
            getWindow().setAttributes(params);
        }
    }
}
