/*
 * Screen with a TabLayout over a ViewPager that pages through four BackFragment instances, one
 * each for day, week, month and year. onCreate runs initView first to bind the views and the back
 * button, then initData builds the title and fragment lists and hands both to MyViewPagerAdapter.
 * The only click handled is the back button, which closes the screen.
 */
package sylalio.merchantedition.boss.activity;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.boss.adapter.MyViewPagerAdapter;
import sylalio.merchantedition.boss.fragment.BackFragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BackBillActivity extends BaseActivity implements View.OnClickListener {

    private MyImageViewOne ivGoBack;
    private TextView title;
    private ImageView ivAdd;
    private TabLayout tablayout_cancle_bill;
    private ViewPager viewpager_cancle_bill;
    private List<String> listTitle;
    private List<Fragment> listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData uses the ViewPager and TabLayout
        // fields that initView assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancle_bill);
        initView();
        initData();
    }

    private void initData() {
        // The title list and the fragment list are filled in the same order, day, week, month,
        // year, so the i-th title sits beside the i-th fragment when both go to the adapter.
        listFragment = new ArrayList<>();
        listTitle = new ArrayList<>();
        listTitle.add(getResources().getString(R.string.day));
        listTitle.add(getResources().getString(R.string.week));
        listTitle.add(getResources().getString(R.string.month));
        listTitle.add(getResources().getString(R.string.years));

        BackFragment day = new BackFragment();
        // Each fragment gets its type string exactly as written here; no other input sets it.
        day.setType("day");
        BackFragment week = new BackFragment();
        week.setType("week");
        BackFragment mounth = new BackFragment();
        mounth.setType("mounth");
        BackFragment year = new BackFragment();
        year.setType("year");

        listFragment.add(day);
        listFragment.add(week);
        listFragment.add(mounth);
        listFragment.add(year);

        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), this, listTitle, listFragment);
        viewpager_cancle_bill.setAdapter(adapter);
        // setupWithViewPager runs after setAdapter, so the tabs are built from an adapter that
        // already holds all four pages.
        tablayout_cancle_bill.setupWithViewPager(viewpager_cancle_bill);
    }

    private void initView() {
        ivGoBack = (MyImageViewOne) findViewById(R.id.iv_goBack);
        // Only the back button gets this listener; ivAdd is looked up but has no click handler.
        ivGoBack.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        ivAdd = (ImageView) findViewById(R.id.iv_add);
        tablayout_cancle_bill = (TabLayout) findViewById(R.id.tablayout_cancle_bill);
        viewpager_cancle_bill = (ViewPager) findViewById(R.id.viewpager_cancle_bill);
        title.setText(R.string.back_bill);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_goBack:
                finish();
                break;
        }
    }
}
