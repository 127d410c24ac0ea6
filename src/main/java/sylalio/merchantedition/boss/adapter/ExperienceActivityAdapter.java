/*
 * Serves a fixed list of fragments to a ViewPager, one page per entry in list order, with the page
 * count equal to the list size.
 */
package sylalio.merchantedition.boss.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The four pages of the boss shell.
 */
public class ExperienceActivityAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    public ExperienceActivityAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a position only when it has no fragment for it yet, so
        // later edits to the list do not replace pages it has already created.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
