/*
 * Shows sales rankings in a ViewPager with four fragments, for day, week, month and year, linked
 * to a TabLayout. onCreate calls initView, initData and initAdapter in that order, because the
 * adapter needs both the pager views and the filled title and fragment lists. The two lists are
 * parallel by index, and each tab is then given a custom view built by the adapter for the same
 * index.
 */
package sylalio.merchantedition.boss.activity;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.boss.adapter.MyViewPagerAdapter;
import sylalio.merchantedition.boss.fragment.DayFragment;
import sylalio.merchantedition.boss.fragment.MonthFragment;
import sylalio.merchantedition.boss.fragment.WeekFragment;
import sylalio.merchantedition.boss.fragment.YearFragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SalesRankingActivity extends BaseActivity implements View.OnClickListener {
    MyImageViewOne ivGoBack;
    TextView title;
    ImageView ivAdd;
    TabLayout staTablayout;
    ViewPager staVp;
    private List<Fragment> listFragment;
    private List<String> listTitle;
    private DayFragment dayFragment;
    private YearFragment yearFragment;
    private MonthFragment monthFragment;
    /**
     * Not read in the code shown here.
     */
    List<String> list = new ArrayList<>();
    private WeekFragment weekFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_ranking);
        initView();
        initData();
        initAdapter();
    }
    private void initView() {
        ivGoBack = (MyImageViewOne) findViewById(R.id.iv_goBack);
        ivGoBack.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        ivAdd = (ImageView) findViewById(R.id.iv_add);
        staTablayout = (TabLayout) findViewById(R.id.sta_tablayout);
        staVp = (ViewPager) findViewById(R.id.sta_vp);
        title.setText(R.string.sales_ranking);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
    private void initAdapter() {
        // No offscreen page limit is set here, so the pager keeps its default of one page on each
        // side of the current page. Fragments further away can have their views destroyed and
        // rebuilt when the user returns to them.
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), SalesRankingActivity.this, listTitle, listFragment);
        staVp.setAdapter(adapter);
        // Linking the tabs rebuilds them from the adapter, so the custom views below must come
        // after this call.
        staTablayout.setupWithViewPager(staVp);
        // Opens on the day page, index 0.
        staVp.setCurrentItem(0);
        for (int i = 0; i < staTablayout.getTabCount(); i++) {
            TabLayout.Tab tab = staTablayout.getTabAt(i);
            tab.setCustomView(adapter.getTabView(i));
        }
    }
    private void initData() {
        // Titles and fragments are added in the same order so that tab i labels fragment i.
        listTitle = new ArrayList<>();
        listTitle.add(getResources().getString(R.string.day));
        listTitle.add(getResources().getString(R.string.week));
        listTitle.add(getResources().getString(R.string.month));
        listTitle.add(getResources().getString(R.string.years));
        listFragment = new ArrayList<>();
        dayFragment = new DayFragment();
        listFragment.add(dayFragment);
        weekFragment = new WeekFragment();
        listFragment.add(weekFragment);
        monthFragment = new MonthFragment();
        listFragment.add(monthFragment);
        yearFragment = new YearFragment();
        listFragment.add(yearFragment);

    }
}
