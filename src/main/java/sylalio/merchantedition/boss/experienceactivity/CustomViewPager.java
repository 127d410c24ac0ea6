/*
 * A ViewPager that never reacts to touches, so pages move only through setCurrentItem.
 */
package sylalio.merchantedition.boss.experienceactivity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager of the boss shell; swiping is off, only the bottom tabs switch pages.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false lets touches pass to the page's child views instead of being claimed for a
     * drag.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Forces smoothScroll off, so a page change jumps at once; calls to the two-argument form keep
     * their own flag.
     */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
