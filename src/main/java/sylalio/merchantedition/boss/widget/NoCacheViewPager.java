/*
 * ViewPager with a flag that, once setNoScroll(true) is called, makes it neither handle nor
 * intercept touch events, so pages change only from code.
 */
package sylalio.merchantedition.boss.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A ViewPager whose swiping can be turned off (setNoScroll), so only the tabs change pages. */
public class NoCacheViewPager extends ViewPager {
    private boolean noScroll;

    public NoCacheViewPager(Context context) {
        super(context);
    }

    public NoCacheViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The flag short-circuits before the superclass sees the event, so with noScroll set a
        // drag never starts paging.
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
