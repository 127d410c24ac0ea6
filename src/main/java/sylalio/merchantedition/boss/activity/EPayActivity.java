/*
 * Builds a screen of four tabs (day, week, month and year), each an EPayFragment given a start
 * time as a "time" string argument. onCreate finds the views, builds the titles and fragments, and
 * then hands both lists to MyViewPagerAdapter and links the TabLayout to the pager. That order
 * matters because the adapter needs both lists and the views to exist. The back icon is the only
 * view with a click handler, and it closes the screen.
 */
package sylalio.merchantedition.boss.activity;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.MyApplication;
import sylalio.merchantedition.boss.adapter.MyViewPagerAdapter;
import sylalio.merchantedition.boss.fragment.EPayFragment;
import sylalio.merchantedition.boss.widget.NoCacheViewPager;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EPayActivity extends BaseActivity implements View.OnClickListener {
    MyImageViewOne ivGoBack;
    TextView title;
    ImageView ivAdd;
    TabLayout staTablayout;
    NoCacheViewPager staVp;
    Bundle bundle = new Bundle();
    private MyViewPagerAdapter adapter;
    private List<String> listTitle;
    private List<Fragment> listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epay);
        initView();
        initData();
        initAdapter();
    }

    /**
     * Titles and fragments are added in the same order, so index i of listTitle goes with index i
     * of listFragment.
     */
    private void initData() {
        listTitle = new ArrayList<>();
        listTitle.add(getResources().getString(R.string.day));
        listTitle.add(getResources().getString(R.string.week));
        listTitle.add(getResources().getString(R.string.month));
        listTitle.add(getResources().getString(R.string.years));
        listFragment = new ArrayList<>();

        // One captured moment is the base for the week, month and year offsets, so all three keep
        // the same time of day.
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        EPayFragment paFragment = new EPayFragment();
        // The day tab starts at midnight today: a call at 14:30:15 gives today's date with
        // 00:00:00. Milliseconds are not reset, but the pattern leaves them out.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0); //时
        calendar.set(Calendar.MINUTE, 0);      //分
        calendar.set(Calendar.SECOND, 0);      //秒
        Bundle bundle = new Bundle();
        bundle.putString("time", format.format(calendar.getTimeInMillis()));
        paFragment.setArguments(bundle);
        listFragment.add(paFragment);


        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date);
        // Seven days back from now at the current time. A call at 14:30:15 gives the date a week
        // earlier at 14:30:15.
        calendar1.add(Calendar.DATE, -7);
        Date ddd = calendar1.getTime();
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        EPayFragment paFragment1 = new EPayFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("time", format1.format(ddd));
        paFragment1.setArguments(bundle1);
        listFragment.add(paFragment1);


        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date);
        // Calendar clamps the day of month, so from the 31st the result lands on the last day of
        // the previous month.
        calendar2.add(Calendar.MONTH, -1);
        Date de = calendar2.getTime();
        SimpleDateFormat forma = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        EPayFragment paFragmen2 = new EPayFragment();
        Bundle bundl2 = new Bundle();
        bundl2.putString("time", forma.format(de));
        paFragmen2.setArguments(bundl2);
        listFragment.add(paFragmen2);

        Calendar calendar3 = Calendar.getInstance();
        calendar3.setTime(date);
        // One year back at the same time of day. A leap day clamps to the last day of February.
        calendar3.add(Calendar.YEAR, -1);
        Date dea = calendar3.getTime();
        SimpleDateFormat forma3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        EPayFragment paFragmen3 = new EPayFragment();
        Bundle bundl3 = new Bundle();
        bundl3.putString("time", forma3.format(dea));
        paFragmen3.setArguments(bundl3);
        listFragment.add(paFragmen3);
    }

    private void initAdapter() {
        adapter = new MyViewPagerAdapter(getSupportFragmentManager(), MyApplication.getInstace(), listTitle, listFragment);
        staVp.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter, so the custom tab views can only be
        // set after it runs.
        staTablayout.setupWithViewPager(staVp);
        for (int i = 0; i < staTablayout.getTabCount(); i++) {
            //设置自定义View
            staTablayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
    }

    private void initView() {
        ivGoBack = (MyImageViewOne) findViewById(R.id.iv_goBack);
        ivGoBack.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        ivAdd = (ImageView) findViewById(R.id.iv_add);
        staTablayout = (TabLayout) findViewById(R.id.sta_sjbb_tablayout);
        staVp = (NoCacheViewPager) findViewById(R.id.sta_vp);
        staVp.setNoScroll(true);
        title.setText(R.string.epay);
    }

    @Override
    public void onClick(View v) {
        // Only ivGoBack registers this listener, so any click it receives closes the screen.
        finish();
    }
}
