/*
 * A LinearLayout subclass that adds no behaviour: each constructor passes straight to the matching
 * LinearLayout one, so XML can inflate it with or without a default style attribute.
 */
package sylalio.merchantedition.MyCustom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout used for the payment-method tiles.
 */
public class MyLinearLayout extends LinearLayout {

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
