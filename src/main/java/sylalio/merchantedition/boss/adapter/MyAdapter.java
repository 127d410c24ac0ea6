package sylalio.merchantedition.boss.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages of the boss login screen, one region tab each: titled pages like the other boss screens.
 */
public class MyAdapter extends MyViewPagerAdapter {

    public MyAdapter(FragmentManager fm, Context context, List<String> listTitle, List<Fragment> listFragment) {
        super(fm, context, listTitle, listFragment);
    }
}
