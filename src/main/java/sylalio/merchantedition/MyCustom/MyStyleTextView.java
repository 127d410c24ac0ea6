package sylalio.merchantedition.MyCustom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView used for the app's styled labels and text buttons.
 */
public class MyStyleTextView extends TextView {

    public MyStyleTextView(Context context) {
        super(context);
    }

    public MyStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyStyleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
