package sylalio.merchantedition.boss.activity;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.MyApplication;
import sylalio.merchantedition.boss.adapter.MyViewPagerAdapter;
import sylalio.merchantedition.boss.fragment.SalesDayFragment;
import sylalio.merchantedition.boss.fragment.SalesMonthFragment;
import sylalio.merchantedition.boss.fragment.SalesWeekFragment;
import sylalio.merchantedition.boss.fragment.SalesYearFragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows sales trend charts in a ViewPager with four fragments, for daily, weekly, monthly and
 * yearly trend. onCreate calls initView, then initData, then initAdapter, because the adapter
 * needs the pager views and the parallel title and fragment lists. TabLayout is linked to the
 * pager and each tab gets a custom view from the adapter. Unlike the ranking and receipt screens,
 * the adapter is given the application object as its context.
 */
public class SalesReportActivity extends BaseActivity implements View.OnClickListener {

    MyImageViewOne ivGoBack;
    TextView title;
    ImageView ivAdd;
    TabLayout staTablayout;
    ViewPager staVp;
    private List<Fragment> listFragment;
    private List<String> listTitle;
    private SalesDayFragment salesDayFragment;
    private SalesYearFragment salesYearFragment;
    private SalesWeekFragment salesWeekFragment;
    private SalesMonthFragment salesMonthFragment;
    /**
     * Not read in the code shown here.
     */
    Bundle bundle = new Bundle();
    private MyViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_report);
        initView();
        initData();
        initAdapter();
    }

    private void initData() {
        // Trend titles are in the same order as the fragments below: day, week, month, year.
        listTitle = new ArrayList<>();
        listTitle.add(getResources().getString(R.string.daily_trend));
        listTitle.add(getResources().getString(R.string.weekly_trend));
        listTitle.add(getResources().getString(R.string.month_trend));
        listTitle.add(getResources().getString(R.string.years_trend));
        listFragment = new ArrayList<>();
        salesDayFragment = new SalesDayFragment();
        listFragment.add(salesDayFragment);
        salesWeekFragment = new SalesWeekFragment();
        listFragment.add(salesWeekFragment);
        salesMonthFragment = new SalesMonthFragment();
        listFragment.add(salesMonthFragment);
        salesYearFragment = new SalesYearFragment();
        listFragment.add(salesYearFragment);

    }

    private void initAdapter() {
        // The adapter gets the application-wide context from MyApplication rather than this
        // activity, so anything it inflates for tab views uses the application's context.
        adapter = new MyViewPagerAdapter(getSupportFragmentManager(), MyApplication.getInstace(), listTitle, listFragment);
        staVp.setAdapter(adapter);
        staTablayout.setupWithViewPager(staVp);
        // A limit of four covers all the other pages, so every trend fragment stays alive while
        // switching tabs.
        staVp.setOffscreenPageLimit(4);
        for (int i = 0; i < staTablayout.getTabCount(); i++) {
            TabLayout.Tab tab = staTablayout.getTabAt(i);
            // Tab i takes the adapter's view for page i. This must come after setupWithViewPager,
            // which rebuilds the tabs.
            tab.setCustomView(adapter.getTabView(i));
        }

    }

    private void initView() {
        ivGoBack = (MyImageViewOne) findViewById(R.id.iv_goBack);
        ivGoBack.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        ivAdd = (ImageView) findViewById(R.id.iv_add);
        staTablayout = (TabLayout) findViewById(R.id.sta_sjbb_tablayout);
        staVp = (ViewPager) findViewById(R.id.sta_vp);
        title.setText(R.string.sales_report);

    }

    @Override
    public void onClick(View v) {
        finish();
    }

}
