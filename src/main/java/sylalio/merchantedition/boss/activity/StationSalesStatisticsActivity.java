/*
 * Shows four sales statistics pages (day, week, month and year) in a swipeable pager with a
 * matching tab strip. onCreate runs three steps in a fixed order: bind the views, build the title
 * and fragment lists, then hand both lists to an adapter and link the pager to the tabs.
 * initAdapter reads the lists that initData fills and the pager that initView finds, so it must
 * run last. The back icon closes the screen.
 */
package sylalio.merchantedition.boss.activity;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.MyApplication;
import sylalio.merchantedition.boss.adapter.MyViewPagerAdapter;
import sylalio.merchantedition.boss.fragment.StationSalesStatisticsDayFragment;
import sylalio.merchantedition.boss.fragment.StationSalesStatisticsMonthFragment;
import sylalio.merchantedition.boss.fragment.StationSalesStatisticsWeekFragment;
import sylalio.merchantedition.boss.fragment.StationSalesStatisticsYearFragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**按工位的统计
 */

public class StationSalesStatisticsActivity extends BaseActivity implements View.OnClickListener {
    MyImageViewOne ivGoBack;
    TextView title;
    ImageView ivAdd;
    TabLayout staTablayout;
    ViewPager staVp;

    /**
     * Parallel lists: the title at index i labels the fragment at index i, so both must be filled
     * in the same order.
     */
    private List<Fragment> listFragment;
    private List<String> listTitle;
    private StationSalesStatisticsDayFragment stationSalesStatisticsDayFragment;
    private StationSalesStatisticsWeekFragment stationSalesStatisticsWeekFragment;
    private StationSalesStatisticsMonthFragment stationSalesStatisticsMonthFragment;
    private StationSalesStatisticsYearFragment stationSalesStatisticsYearFragment;

    List<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_sales_statistics);
        // initAdapter needs staVp from initView and both lists from initData; called any earlier,
        // it would hit null fields.
        initView();
        initData();
        initAdapter();
    }

    private void initAdapter() {
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), MyApplication.getInstace(), listTitle, listFragment);
        staVp.setAdapter(adapter);
        staTablayout.setupWithViewPager(staVp);
        // With four pages, a limit of 4 covers the other three pages, so no page fragment is torn
        // down when the user swipes or switches tabs.
        staVp.setOffscreenPageLimit(4);
        // 自定义Tab的排版效果
        for (int i = 0; i < staTablayout.getTabCount(); i++) {
            // setupWithViewPager above creates one tab per adapter page, so this loop must come
            // after it; run earlier, getTabCount would return 0 and no custom view would be set.
            TabLayout.Tab tabAt = staTablayout.getTabAt(i);
            tabAt.setCustomView(adapter.getTabView(i));
        }
    }

    private void initData() {
        listTitle = new ArrayList<>();
        // The order day, week, month, year must match the fragments added below.
        listTitle.add(getResources().getString(R.string.day));
        listTitle.add(getResources().getString(R.string.week));
        listTitle.add(getResources().getString(R.string.month));
        listTitle.add(getResources().getString(R.string.years));
        listFragment = new ArrayList<>();
        stationSalesStatisticsDayFragment = new StationSalesStatisticsDayFragment();
        listFragment.add(stationSalesStatisticsDayFragment);
        stationSalesStatisticsWeekFragment = new StationSalesStatisticsWeekFragment();
        listFragment.add(stationSalesStatisticsWeekFragment);
        stationSalesStatisticsMonthFragment = new StationSalesStatisticsMonthFragment();
        listFragment.add(stationSalesStatisticsMonthFragment);
        stationSalesStatisticsYearFragment = new StationSalesStatisticsYearFragment();
        listFragment.add(stationSalesStatisticsYearFragment);
    }

    private void initView() {
        ivGoBack = (MyImageViewOne) findViewById(R.id.iv_goBack);
        ivGoBack.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        ivAdd = (ImageView) findViewById(R.id.iv_add);
        staTablayout = (TabLayout) findViewById(R.id.sta_tablayout);
        staVp = (ViewPager) findViewById(R.id.sss_vp);
        title.setText(R.string.station_sales_statistics);
    }

    @Override
    public void onClick(View v) {
        // Only ivGoBack registers this listener, so any click that reaches here closes the screen.
        finish();
    }
}
