// Stands in for com.mcxtzhang.swipemenulib.SwipeMenuLayout (SwipeDelMenuLayout library, not served): a row
// whose first child is the content and whose other children are the menu buttons. Without the swipe
// gesture the buttons stay shown at the right of the content; quickClose() has nothing to hide.
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SwipeMenuLayout extends LinearLayout {
    private static SwipeMenuLayout viewCache;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        viewCache = this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            getChildAt(0).setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public static SwipeMenuLayout getViewCache() {
        return viewCache;
    }

    public void quickClose() {
    }
}
