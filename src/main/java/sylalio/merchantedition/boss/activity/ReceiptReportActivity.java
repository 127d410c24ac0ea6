/*
 * Shows receipt reports in a ViewPager with four tabs for day, week, month and year, each page
 * being its own fragment. onCreate must run initView, initData and initAdapter in that order: the
 * views must exist before the adapter is attached, and the title and fragment lists must be filled
 * first. The two lists are parallel, so index i of the titles labels index i of the fragments.
 * TabLayout is then linked to the pager and given custom tab views from the adapter.
 */
package sylalio.merchantedition.boss.activity;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.boss.adapter.MyViewPagerAdapter;
import sylalio.merchantedition.boss.fragment.ReceiptFragment;
import sylalio.merchantedition.boss.fragment.ReceiptMonthFragment;
import sylalio.merchantedition.boss.fragment.ReceiptWeekFragment;
import sylalio.merchantedition.boss.fragment.ReceiptYearFragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ReceiptReportActivity extends BaseActivity implements View.OnClickListener {

    MyImageViewOne ivGoBack;
    TextView title;
    ImageView ivAdd;
    TabLayout receip_tablayout;
    ViewPager staVp;
    private List<Fragment> listFragment;
    private List<String> listTitle;
    private ReceiptFragment receiptFragment;
    private ReceiptWeekFragment receiptWeekFragment;
    private ReceiptMonthFragment receiptMonthFragment;
    private ReceiptYearFragment receiptYearFragment;
    /**
     * Not read in the code shown here.
     */
    List<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_report);
        initView();
        initData();
        initAdapter();
    }

    private void initAdapter() {
        // With four pages, an offscreen limit of three or more keeps every fragment alive while
        // swiping. The later call with 4 is the value in effect.
        staVp.setOffscreenPageLimit(3);
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), ReceiptReportActivity.this, listTitle, listFragment);
        staVp.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter's pages, so the custom tab views
        // must be set after this call, as the loop below does.
        receip_tablayout.setupWithViewPager(staVp);
        staVp.setOffscreenPageLimit(4);
        for (int i = 0; i < receip_tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = receip_tablayout.getTabAt(i);
            // getTabAt is not null here because i stays below getTabCount.
            tab.setCustomView(adapter.getTabView(i));
        }

    }

    private void initData() {
        // Title order must match the fragment order below: day, week, month, year.
        listTitle = new ArrayList<>();
        listTitle.add(getResources().getString(R.string.day));
        listTitle.add(getResources().getString(R.string.week));
        listTitle.add(getResources().getString(R.string.month));
        listTitle.add(getResources().getString(R.string.years));
        listFragment = new ArrayList<>();
        receiptFragment = new ReceiptFragment();
        listFragment.add(receiptFragment);
        receiptWeekFragment = new ReceiptWeekFragment();
        listFragment.add(receiptWeekFragment);
        receiptMonthFragment = new ReceiptMonthFragment();
        listFragment.add(receiptMonthFragment);
        receiptYearFragment = new ReceiptYearFragment();
        listFragment.add(receiptYearFragment);
    }

    private void initView() {
        ivGoBack = (MyImageViewOne) findViewById(R.id.iv_goBack);
        ivGoBack.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        ivAdd = (ImageView) findViewById(R.id.iv_add);
        receip_tablayout = (TabLayout) findViewById(R.id.receip_tablayout);
        staVp = (ViewPager) findViewById(R.id.receip_vp);
        title.setText(R.string.receipt_report);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
