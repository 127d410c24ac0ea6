/*
 * Runs the experience-mode settings screen, which shows the shop name and photo and lets the user
 * switch the interface language, go back or sign out. initView sets this fragment as the click
 * listener for the back image and every radio button. It asks an SrPreImp for the shop name, and
 * this class handles the reply in requestShopNameData. It also asks a LanguagePrelmp for the
 * stored language, and the answer comes back through one of the four languageIs methods. A
 * language switch stores the code in the "language" preferences and in Text.language, broadcasts
 * it and restarts ExperienceActivity; sign-out clears the saved login and returns to
 * StartActivity.
 */
package sylalio.merchantedition.boss.fragment;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.MyApplication;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.boss.activity.ExperienceActivity;
import sylalio.merchantedition.boss.experiencereportsfragment.salesreportactivity.presenter.SrPreImp;
import sylalio.merchantedition.boss.experiencereportsfragment.salesreportactivity.view.SrView;
import sylalio.merchantedition.ePos.language.presenter.LanguagePre;
import sylalio.merchantedition.ePos.language.presenter.LanguagePrelmp;
import sylalio.merchantedition.ePos.language.view.LanguageView;
import sylalio.merchantedition.start.StartActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体验版设置
 */
public class ExperienceSetingFragment extends BaseFragment implements SrView, View.OnClickListener, LanguageView {
    MyImageViewOne ivGoBack;
    TextView title;
    CircleImageView ivExperiencesetingfragmentPhoto;
    RadioButton rbExperiencesetingfragmentChinese;
    RadioButton rbExperiencesetingfragmentEnglish;
    RadioButton rbExperiencesetingfragmentExit;
    RadioButton rb_experiencesetingfragment_thai;
    RadioButton rb_experiencesetingfragment_traditional_chinese;
    TextView tvShopname;
    private Drawable drawable;

    /**
     * These are read from the application object when the fragment instance is constructed, so
     * MyApplication.getInstace() must already return the live application by then.
     */
    Resources resources = MyApplication.getInstace().getResources();
    Configuration config = resources.getConfiguration();
    DisplayMetrics dm = resources.getDisplayMetrics();
    private LanguagePre languagePre;

    /**
     * 初始化控件
     *
     * @param view 视图
     */
    @Override
    protected void initView(View view) {
        ivGoBack = (MyImageViewOne) view.findViewById(R.id.iv_goBack);
        ivGoBack.setOnClickListener(this);
        title = (TextView) view.findViewById(R.id.title);
        ivExperiencesetingfragmentPhoto = (CircleImageView) view.findViewById(R.id.iv_experiencesetingfragment_photo);
        rbExperiencesetingfragmentChinese = (RadioButton) view.findViewById(R.id.rb_experiencesetingfragment_chinese);
        rbExperiencesetingfragmentChinese.setOnClickListener(this);
        rbExperiencesetingfragmentEnglish = (RadioButton) view.findViewById(R.id.rb_experiencesetingfragment_english);
        rbExperiencesetingfragmentEnglish.setOnClickListener(this);
        rbExperiencesetingfragmentExit = (RadioButton) view.findViewById(R.id.rb_experiencesetingfragment_exit);
        rbExperiencesetingfragmentExit.setOnClickListener(this);
        rb_experiencesetingfragment_thai = (RadioButton) view.findViewById(R.id.rb_experiencesetingfragment_thai);
        rb_experiencesetingfragment_thai.setOnClickListener(this);
        rb_experiencesetingfragment_traditional_chinese = (RadioButton) view.findViewById(R.id.rb_experiencesetingfragment_traditional_chinese);
        rb_experiencesetingfragment_traditional_chinese.setOnClickListener(this);
        tvShopname = (TextView) view.findViewById(R.id.tv_shopname);
        // The presenter gets this fragment as its SrView, so the shop-name reply lands in
        // requestShopNameData. Until that reply arrives, tvShopname and the photo keep their
        // layout defaults.
        SrPreImp srPreImp = new SrPreImp(this);
        srPreImp.sendShopName(null);
        title.setText(R.string.setup);

        // The fragment is passed as the LanguageView, so getLanguageState can report back through
        // languageIsZhCn, languageIsEnUs, languageIsZhTw or languageIsThai to set the button
        // backgrounds.
        languagePre = new LanguagePrelmp(getActivity(), this);
        languagePre.getLanguageState();
    }

    /**
     * 设置布局
     *
     * @return View id
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_experience_seting;
    }

    /**
     * Writes the same "language" key in the same preferences file that changeLanguage uses. It
     * goes through the application context and sends no broadcast and restarts nothing.
     */
    public void saveLanguage(String chinese) {
        SharedPreferences sp = MyApplication.getInstace().getSharedPreferences("language", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("language", chinese);
        edit.apply();
    }

    /**
     * SrView requires this callback and the next three empty ones. This screen only reacts to the
     * shop-name reply.
     */
    @Override
    public void requestData(String jsonString) {

    }

    @Override
    public void requestNameData(String jsonString) {

    }

    @Override
    public void requestPayData(String jsonString) {

    }

    @Override
    public void requestShopNameData(String jsonString) {
        // A null reply is ignored and the views keep their current content. Both keys are read
        // before either view is touched, so a reply that has "shopname" but no "img" throws
        // JSONException and leaves the name and the photo unchanged.
        if (jsonString != null) {
            try {
                JSONObject json = new JSONObject(jsonString);
                String shopname = json.getString("shopname");
                String img = json.getString("img");
                tvShopname.setText(shopname);
                // The relative image path from the reply is loaded from the IMAGEURL host. For
                // example, "a.png" loads "https://" + IMAGEURL + "/a.png".
                Glide.with(this).load("https://" + HttpContants.IMAGEURL + "/" + img)
                        .into(ivExperiencesetingfragmentPhoto);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void requestLineCharData(String jsonString) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goBack:
                // Going back opens StartActivity and finishes the hosting activity instead of
                // popping a fragment.
                Intent intentback = new Intent(getActivity(), StartActivity.class);
                startActivity(intentback);
                getActivity().finish();
                break;
            case R.id.rb_experiencesetingfragment_chinese:
                //切换成简体中文
                changeLanguage("zh");
                // This runs after changeLanguage has already called finish(), which only schedules
                // the activity's end, so the static value is still set for the restarted screen.
                Text.language = "zh";
                break;
            case R.id.rb_experiencesetingfragment_english:
                //切换成英语
                changeLanguage("en");
                Text.language = "en";
                break;
            case R.id.rb_experiencesetingfragment_thai:
                //切换成泰语
                changeLanguage("th");
                Text.language = "th";
                break;
            case R.id.rb_experiencesetingfragment_traditional_chinese:
                //切换成繁体中文
                changeLanguage("zh-TW");
                Text.language = "zh-TW";
                break;
            case R.id.rb_experiencesetingfragment_exit:
                // Sign-out resets the static company id and the stored company_id to the same
                // fixed value, and it blanks the saved name and password. Whatever reads the
                // "name" preferences next then sees an empty login.
                Text.boss_company_id ="174";
                SharedPreferences sp2 = MyApplication.getInstace()
                        .getSharedPreferences("name", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp2.edit();
                edit.putString("name", "");
                edit.putString("password", "");
                edit.putString("company_id","174");
                edit.apply();
                Intent intent = new Intent(getActivity(), StartActivity.class);
                startActivity(intent);
                getActivity().finish();
                break;
        }
    }

    /**
     * 改变语言代码
     *
     * @param language 要改变的语言
     */
    private void changeLanguage(String language) {
        // Three steps happen in this order. The code is persisted so the next start reads it, then
        // broadcast so listeners for that action can react now, and then the current screen is
        // replaced by a fresh ExperienceActivity so its resources load again.
        SharedPreferences sp = getActivity().getSharedPreferences(
                "language", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString("language", language);
        ed.apply();
        Intent intent_language = new Intent();
        intent_language.putExtra("language", language);
        intent_language.setAction("oudicai.myapplication.languageChange");
        getActivity().sendBroadcast(intent_language);
        Intent intent2 = new Intent(getActivity(), ExperienceActivity.class);
        startActivity(intent2);
        // Passing zero for both animations makes the restart look like an in-place refresh.
        getActivity().overridePendingTransition(0, 0);//无动画跳转
        getActivity().finish();
    }

    @Override
    public void returnLanguage(String chinese) {

    }

    @Override
    public void languageIsZhCn() {
        // The active language gets a drawable that differs from its value in the other three
        // methods. Chinese uses zwjt_s here and zwjt elsewhere, and English uses yw_s only in
        // languageIsEnUs. Thai and traditional Chinese use their "_selected" drawables when
        // inactive.
        rbExperiencesetingfragmentChinese.setBackgroundResource(R.drawable.zwjt_s);
        rbExperiencesetingfragmentEnglish.setBackgroundResource(R.drawable.yw);
        rb_experiencesetingfragment_thai.setBackgroundResource(R.drawable.thai_selected);
        rb_experiencesetingfragment_traditional_chinese.setBackgroundResource(R.drawable.chinese_traditional_selected);
    }

    @Override
    public void languageIsEnUs() {
        rbExperiencesetingfragmentChinese.setBackgroundResource(R.drawable.zwjt);
        rbExperiencesetingfragmentEnglish.setBackgroundResource(R.drawable.yw_s);
        rb_experiencesetingfragment_thai.setBackgroundResource(R.drawable.thai_selected);
        rb_experiencesetingfragment_traditional_chinese.setBackgroundResource(R.drawable.chinese_traditional_selected);
    }

    @Override
    public void languageIsZhTw() {
        rbExperiencesetingfragmentChinese.setBackgroundResource(R.drawable.zwjt);
        rbExperiencesetingfragmentEnglish.setBackgroundResource(R.drawable.yw);
        rb_experiencesetingfragment_thai.setBackgroundResource(R.drawable.thai_selected);
        // For traditional Chinese the "_normal" drawable marks the active state, and the same
        // holds for thai_normal in languageIsThai.
        rb_experiencesetingfragment_traditional_chinese.setBackgroundResource(R.drawable.chinese_traditional_normal);
    }

    @Override
    public void languageIsThai() {
        rbExperiencesetingfragmentChinese.setBackgroundResource(R.drawable.zwjt);
        rbExperiencesetingfragmentEnglish.setBackgroundResource(R.drawable.yw);
        rb_experiencesetingfragment_thai.setBackgroundResource(R.drawable.thai_normal);
        rb_experiencesetingfragment_traditional_chinese.setBackgroundResource(R.drawable.chinese_traditional_selected);
    }
}
