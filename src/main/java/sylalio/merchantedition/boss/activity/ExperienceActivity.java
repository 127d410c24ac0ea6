/*
 * Hosts a four-page CustomViewPager switched by a custom bottom bar of four buttons. initView
 * looks up each button's icon and label and registers the clicks. It then passes the fragment
 * manager and pager to ExperienceActivityPresenterImp.sendFragment. Each tap resets all four icons
 * and labels to their unselected look, highlights the tapped one and moves the pager to its page.
 * The back key opens StartActivity instead of just closing.
 */
package sylalio.merchantedition.boss.activity;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.boss.experienceactivity.CustomViewPager;
import sylalio.merchantedition.boss.experienceactivity.presenter.ExperienceActivityPresenter;
import sylalio.merchantedition.boss.experienceactivity.presenter.ExperienceActivityPresenterImp;
import sylalio.merchantedition.boss.experienceactivity.view.ExperienceActivityView;
import sylalio.merchantedition.ePos.custom.LoadingDialog;
import sylalio.merchantedition.start.StartActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ExperienceActivity extends BaseActivity implements ExperienceActivityView, View.OnClickListener {
    LinearLayout rgExperience;
    CustomViewPager vpExperience;
    RelativeLayout btnSetingExperience;
    RelativeLayout btnMangementExperience;
    RelativeLayout btnReportExperience;
    RelativeLayout btnHomeExperience;
    private ImageView img_1;
    private TextView tv_1;
    private ImageView img_2;
    private TextView tv_2;
    private ImageView img_3;
    private TextView tv_3;
    private ImageView img_4;
    private TextView tv_4;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience);
        initView();
        // Set after initView, because that is where vpExperience is assigned.
        vpExperience.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private void initView() {
        loadingDialog = new LoadingDialog(this);
        img_1 = (ImageView) findViewById(R.id.img_1);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        img_2 = (ImageView) findViewById(R.id.img_2);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        img_3 = (ImageView) findViewById(R.id.img_3);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        img_4 = (ImageView) findViewById(R.id.img_4);
        tv_4 = (TextView) findViewById(R.id.tv_4);
        rgExperience = (LinearLayout) findViewById(R.id.rg_experience);
        btnSetingExperience = (RelativeLayout) findViewById(R.id.btn_seting_experience);
        btnSetingExperience.setOnClickListener(this);
        btnMangementExperience = (RelativeLayout) findViewById(R.id.btn_mangement_experience);
        btnMangementExperience.setOnClickListener(this);
        btnReportExperience = (RelativeLayout) findViewById(R.id.btn_report_experience);
        btnReportExperience.setOnClickListener(this);
        btnHomeExperience = (RelativeLayout) findViewById(R.id.btn_home_experience);
        btnHomeExperience.setOnClickListener(this);
        vpExperience = (CustomViewPager) findViewById(R.id.vp_experience);
        // The pager is passed only after it has been looked up above, so the presenter never
        // receives a null pager.
        ExperienceActivityPresenter experienceActivityPresenter = new ExperienceActivityPresenterImp(this);
        experienceActivityPresenter.sendFragment(getSupportFragmentManager(), vpExperience);
    }

    @Override
    public void fragment() {

    }


    @Override
    public void onClick(View v) {
        // Buttons map to pages as home 0, report 1, management 2 and settings 3. Each case resets
        // the bar first so only the tapped button stays highlighted.
        switch (v.getId()) {
            case R.id.btn_home_experience:
                resetBackground();
                img_1.setBackgroundResource(R.drawable.home_boss_selected);
                tv_1.setTextColor(getResources().getColor(R.color.greenish_orange));
                vpExperience.setCurrentItem(0);
                break;
            case R.id.btn_report_experience:
                resetBackground();
                img_2.setBackgroundResource(R.drawable.data_boss_selcted);
                tv_2.setTextColor(getResources().getColor(R.color.report));
                vpExperience.setCurrentItem(1);
                break;
            case R.id.btn_mangement_experience:
                resetBackground();
                img_3.setBackgroundResource(R.drawable.management_normal_manager);
                tv_3.setTextColor(getResources().getColor(R.color.green));
                vpExperience.setCurrentItem(2);
                break;
            case R.id.btn_seting_experience:
                resetBackground();
                img_4.setBackgroundResource(R.drawable.setting_boss_selected);
                tv_4.setTextColor(getResources().getColor(R.color.setting));
                vpExperience.setCurrentItem(3);
                break;
        }
    }

    /**
     * Gives every icon its unselected drawable and every label the light_light_black color,
     * undoing whichever button was highlighted before.
     */
    private void resetBackground() {
        img_1.setBackgroundResource(R.drawable.home_boss_normal);
        tv_1.setTextColor(getResources().getColor(R.color.light_light_black));
        img_2.setBackgroundResource(R.drawable.data_boss_normal);
        tv_2.setTextColor(getResources().getColor(R.color.light_light_black));
        img_3.setBackgroundResource(R.drawable.management_selected_manager);
        tv_3.setTextColor(getResources().getColor(R.color.light_light_black));
        img_4.setBackgroundResource(R.drawable.setting_boss_normal);
        tv_4.setTextColor(getResources().getColor(R.color.light_light_black));
    }


    /**
     * The back key opens StartActivity and closes this screen before the default
     * handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, StartActivity.class));
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }
}
