package sylalio.merchantedition.boss.adapter;

import sylalio.merchantedition.R;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Pages of the boss login screen, one region tab each.
 */
public class MyAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<String> listTitle;
    private List<Fragment> listFragment;

    public MyAdapter(FragmentManager fm, Context context, List<String> listTitle, List<Fragment> listFragment) {
        super(fm);
        this.context = context;
        this.listTitle = listTitle;
        this.listFragment = listFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return listFragment.get(position);
    }

    @Override
    public int getCount() {
        return listFragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listTitle.get(position);
    }

    /**
     * The custom view of tab position, showing its title.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab_boss, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_tab_boss);
        tv.setText(listTitle.get(position));
        return view;
    }
}
