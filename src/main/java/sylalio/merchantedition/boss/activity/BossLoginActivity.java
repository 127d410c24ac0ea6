/*
 * Shows the boss login screen as two OverseasFragment pages in a ViewPager joined to a TabLayout,
 * one page per region tab, with a logo picked from the saved language. onCreate relies on its
 * order: initView finds the views, initData builds the index-aligned title and fragment lists, and
 * initAdapter hands both lists to MyAdapter. The back arrow and the back key both go to
 * StartActivity and close this screen.
 */
package sylalio.merchantedition.boss.activity;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.boss.adapter.MyAdapter;
import sylalio.merchantedition.boss.fragment.OverseasFragment;
import sylalio.merchantedition.start.StartActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

//  老板登入界面
public class BossLoginActivity extends BaseActivity implements View.OnClickListener {

    private List<String> listTitle;
    private List<Fragment> listFragment;
    private ImageView back;
    private TabLayout tl_boss;
    private ViewPager vp_boss;
    private ImageView imglogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boss_login);

        initView();
        initData();
        initAdapter();
    }

    private void initAdapter() {
        // listTitle and listFragment must already be filled by initData, and entry i of each
        // belongs to the same tab.
        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager(), this, listTitle, listFragment);

        vp_boss.setAdapter(myAdapter);
        tl_boss.setupWithViewPager(vp_boss);
        vp_boss.setCurrentItem(0);

        // setupWithViewPager has already created one tab per adapter page, so getTabAt returns a
        // tab for every i below getTabCount. Each tab's default view is then replaced by the
        // adapter's custom view.
        for (int i = 0; i < tl_boss.getTabCount(); i++) {
            TabLayout.Tab text = tl_boss.getTabAt(i);
            text.setCustomView(myAdapter.getTabView(i));
        }

    }

    private void initData() {
        listTitle = new ArrayList<>();
        listTitle.add("中国大陆");
        listTitle.add("Overseas");

        listFragment = new ArrayList<>();

        OverseasFragment overseasFragment1 = new OverseasFragment();
        // Service 0 goes with the first title, "中国大陆", and service 1 with "Overseas"; the two
        // lists must stay in the same order.
        overseasFragment1.setCountryService(0);
        listFragment.add(overseasFragment1);

        OverseasFragment overseasFragmentw2 = new OverseasFragment();
        overseasFragmentw2.setCountryService(1);
        listFragment.add(overseasFragmentw2);

    }

    private void initView() {
        back = (ImageView) findViewById(R.id.iv_fanhui);
        imglogo = (ImageView) findViewById(R.id.iv_imglogo);
        tl_boss = (TabLayout) findViewById(R.id.tl_boss);
        vp_boss = (ViewPager) findViewById(R.id.vp_boss);
        back.setOnClickListener(this);

        // Reads the "language" key from the private "language" preferences, defaulting to "zh".
        // Any value other than "en" or "zh" leaves the logo as the layout sets it.
        SharedPreferences sp = getSharedPreferences("language",MODE_PRIVATE);
        String language = sp.getString("language", "zh");
        if (language.equals("en")){
            imglogo.setImageResource(R.drawable.emenu_boss_en);
        }else if (language.equals("zh")) {
            imglogo.setImageResource(R.drawable.emenu_boss_ch);
        }
    }

    //销毁界面
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_fanhui) {
            //返回
            Intent intent = new Intent(this, StartActivity.class);
            startActivity(intent);
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press opens StartActivity rather than returning to the previous screen. Other
        // keys go straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, StartActivity.class);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    //自定义广播接受者的内部类
    public class MyBroadcastReceiver extends BroadcastReceiver {
        /**
         * Any broadcast this receiver gets hides the logo. As a non-static inner class it needs an
         * activity instance and changes that activity's imglogo.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            //已经成功接收广播，隐藏logo
            imglogo.setVisibility(View.GONE);

        }

    }


}
