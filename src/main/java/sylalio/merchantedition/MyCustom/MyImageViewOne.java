package sylalio.merchantedition.MyCustom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView used for the app's icon buttons (back, +/-, check marks).
 */
public class MyImageViewOne extends ImageView {

    public MyImageViewOne(Context context) {
        super(context);
    }

    public MyImageViewOne(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageViewOne(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
