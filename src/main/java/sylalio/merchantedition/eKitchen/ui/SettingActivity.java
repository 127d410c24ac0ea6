/*
 * Settings screen for the kitchen side: it switches among four interface languages, shows the
 * stored authorisation code or a login button, runs login and logout, and posts an all-served
 * request for the company. initData builds the language and login presenters, which report the
 * current language and login state back through the LanguageView and LoginView callbacks below.
 * Those callbacks change these views' images and visibility, so the views must already be looked
 * up. A language change saves the choice, broadcasts it and recreates this activity. Going back,
 * logging in or logging out replaces this screen with another activity.
 */
package sylalio.merchantedition.eKitchen.ui;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.eKitchen.dialog.AllServedDialog;
import sylalio.merchantedition.eKitchen.dialog.LoginDialog;
import sylalio.merchantedition.eKitchen.presenter.LoginPre;
import sylalio.merchantedition.eKitchen.presenter.LoginPrelmp;
import sylalio.merchantedition.eKitchen.view.LoginView;
import sylalio.merchantedition.ePos.custom.LoadingDialog;
import sylalio.merchantedition.ePos.language.presenter.LanguagePre;
import sylalio.merchantedition.ePos.language.presenter.LanguagePrelmp;
import sylalio.merchantedition.ePos.language.view.LanguageView;
import sylalio.merchantedition.start.StartActivity;
import sylalio.merchantedition.toast.ToastUtils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, LoginView, LanguageView {

    // 四种语言的切换按钮
    private ImageView img_zh_setting;
    private ImageView img_en_setting;
    private ImageView img_tw_setting;
    private ImageView img_th_setting;

    private ImageView img_back;				// 返回按钮

    private TextView tv_login;				// 登录按钮
    private TextView tv_auth_code;			// 需要显示授权码的TextView

    private LinearLayout linear_login_out;	// 退出登录按钮
    private RelativeLayout rela_is_login;	// 如果是已经登录了，也就是布局中的这个Layout会出现。
    private TextView tv_all_done;			// 全部上完

    /**
     * Created in initData; it handles login, logout and state queries and answers through the
     * LoginView methods below.
     */
    private LoginPre loginPre;
    /**
     * One dialog instance, reused by every showLoginDialog call and closed in LoginSecondSucess.
     */
    private LoginDialog loginDialog;

    /**
     * Created in initData; its state query answers through one of the languageIs* callbacks, which
     * mark the current language icon.
     */
    private LanguagePre languagePre;
    /**
     * Shown when the all-served request starts and dismissed in onSuccess or onError.
     */
    private LoadingDialog loadingDialog;	// 提交数据的加载进度框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // initView must run before initData, because the presenters' callbacks set images and
        // visibility on these views.
        initView();
        initData();
    }

    private void initView() {
        img_zh_setting =  findViewById(R.id.img_zh_setting);
        img_en_setting =  findViewById(R.id.img_en_setting);
        img_tw_setting =  findViewById(R.id.img_tw_setting);
        img_th_setting =  findViewById(R.id.img_th_setting);
        img_zh_setting.setOnClickListener(this);
        img_en_setting.setOnClickListener(this);
        img_tw_setting.setOnClickListener(this);
        img_th_setting.setOnClickListener(this);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        tv_login = findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this);
        linear_login_out = findViewById(R.id.linear_login_out);
        linear_login_out.setOnClickListener(this);

        tv_auth_code = findViewById(R.id.tv_auth_code);
        rela_is_login = findViewById(R.id.rela_is_login);
        tv_all_done = findViewById(R.id.tv_all_done);
        tv_all_done.setOnClickListener(this);
    }

    public void initData() {
        loadingDialog = new LoadingDialog(this);
        languagePre = new LanguagePrelmp(this,this);
        // Answers through languageIsZhCn, languageIsEnUs, languageIsZhTw or languageIsThai, which
        // update the four flag icons.
        languagePre.getLanguageState();

        // Built once here so later showLoginDialog calls only show it and set its listener.
        loginDialog = new LoginDialog(getWindowManager(),this);
        loginPre = new LoginPrelmp(this,this);
        // Answers through isLogin with the authorisation code or through noLogin, which toggles
        // the logged-in panel against the login button.
        loginPre.getLoginState();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key does the same as the back image: it opens the kitchen home screen with the
        // same enter animation and closes this one.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(SettingActivity.this,EKitchenActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.translate_enter1, R.anim.stay);
            finish();
        }
        // The event is still passed to the base class after the redirect.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                Intent intent = new Intent(SettingActivity.this, EKitchenActivity.class);//跳转到首页
                startActivity(intent);
                overridePendingTransition(R.anim.translate_enter1, R.anim.stay);
                finish();
                break;
            case R.id.img_zh_setting:// 汉语
                changeLanguage("zh");
                // changeLanguage calls finish, but the method keeps running, so the static
                // language code is still updated here. startActivity only queues the new instance,
                // so it is created after this click handler returns.
                Text.language = "zh";
                break;
            case R.id.img_en_setting:// 英文
                changeLanguage("en");
                Text.language = "en";
                break;
            case R.id.img_tw_setting:// 繁體
                changeLanguage("zh-TW");
                Text.language = "zh-TW";
                break;
            case R.id.img_th_setting:// 泰文
                changeLanguage("th");
                Text.language = "th";
                break;
            case R.id.tv_login:
                // The button passes true. LoginUnauthorized and loginOutError pass false. The flag
                // goes unchanged to eserveLogin with the typed credentials.
                this.showLoginDialog(true);
                break;
            case R.id.linear_login_out:
                // The presenter reports the result through loginOutSuccess or loginOutError.
                loginPre.eserveOutLogin();
                break;
            case R.id.tv_all_done:
                // A new dialog is built on each click, and the request below is sent only from its
                // confirm listener.
                AllServedDialog allServedDialog = new AllServedDialog(getWindowManager(),this);
                allServedDialog.setOnConformClickListener(new AllServedDialog.ConformClickListener() {
                    @Override
                    public void onConformClick() {
                        SettingActivity.this.loadingDialog.showLoadingDialog();
                        // Form POST to the base URL plus KEY_REQUEST, carrying only the company id
                        // held in Text.
                        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.KEY_REQUEST);
                        params.addBodyParameter("company_id", Text.ekitchen_company_id);// 公司ID
                        x.http().post(params,new Callback.CommonCallback<String>(){

                            @Override
                            public void onSuccess(String result) {
                                // Dismissed before parsing, so the spinner closes even when the
                                // body is not valid JSON.
                                SettingActivity.this.loadingDialog.dismissLoadingDialog();
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // Only a "msg" of exactly "1" counts as success; any other
                                    // value shows the error toast. A missing "msg" key throws
                                    // JSONException, which is only printed, so no toast appears.
                                    if (jsonObject.getString("msg").equals("1")){// 请求成功
                                        ToastUtils.toast(SettingActivity.this.getResources().getString(R.string.sucess));
                                    }else {
                                        ToastUtils.toast(SettingActivity.this.getResources().getString(R.string.error));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                // A network or server failure closes the spinner without showing a
                                // message.
                                SettingActivity.this.loadingDialog.dismissLoadingDialog();
                            }

                            @Override
                            public void onCancelled(CancelledException cex) {

                            }

                            @Override
                            public void onFinished() {

                            }
                        });
                    }
                });

                break;
        }
    }

    //更改APP语言
    private void changeLanguage(String language){

        // 记录当前用户设置的语言，已备下次使用
        SharedPreferences.Editor editor = getSharedPreferences("language", 0).edit();
        // Mode 0 is Context.MODE_PRIVATE. The stored value is one of the four codes chosen in
        // onClick: zh, en, zh-TW or th.
        editor.putString("language",language);
        editor.apply();
        //发送广播通知多语言变换
        Intent intent_language = new Intent();
        intent_language.putExtra("language",language);
        // Receivers listening for this action get the same code in the "language" extra.
        intent_language.setAction("oudicai.myapplication.languageChange");
        sendBroadcast(intent_language);
        // 语言发生改变后，重新加载SettingActivity
        Intent intent = new Intent(this,SettingActivity.class);
        startActivity(intent);
        // Passing 0 for both animations turns off the transition, so the recreated screen replaces
        // this one without a visible slide.
        overridePendingTransition(0,0);
        finish();
    }

    @Override
    public void LoginUnauthorized() {
        // An unauthorised login reopens the login dialog with the flag false.
        this.showLoginDialog(false);
    }

    @Override
    public void LoginSucess() {
        // Unlike LoginSecondSucess, this leaves the settings screen and opens StartActivity.
        ToastUtils.toast(this.getResources().getString(R.string.sucess));
        Intent intent = new Intent(SettingActivity.this,StartActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.translate_enter1, R.anim.stay);
        finish();
    }

    @Override
    public void LoginSecondSucess() {
        // Stays on this screen: it closes the dialog, then re-queries the login state so isLogin
        // can show the new authorisation code.
        loginDialog.closeDialog();
        loginPre.getLoginState();
    }

    @Override
    public void LoginError(String message) {
        ToastUtils.toast(message);
    }

    @Override
    public void isLogin(String auth_code) {
        // The logged-in panel with the code replaces the login button. noLogin does the reverse.
        tv_auth_code.setText(auth_code);
        rela_is_login.setVisibility(View.VISIBLE);
        tv_login.setVisibility(View.GONE);
    }

    @Override
    public void noLogin() {
        rela_is_login.setVisibility(View.GONE);
        tv_login.setVisibility(View.VISIBLE);
    }

    @Override
    public void loginOutSuccess() {
        // After logging out, control moves to StartActivity and this screen is finished, as on a
        // first-time login.
        ToastUtils.toast(this.getResources().getString(R.string.sucess));
        Intent intent = new Intent(SettingActivity.this,StartActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.translate_enter1, R.anim.stay);
        finish();
    }

    @Override
    public void loginOutError(String message) {
        // A failed logout reopens the login dialog with the flag false and then shows the
        // presenter's message.
        this.showLoginDialog(false);
        ToastUtils.toast(message);
    }

    /***
     * 显示登录对话框
     */
    private void showLoginDialog(boolean type){
        // The listener captures this call's type, so the flag sent with the credentials is the one
        // given when the dialog was opened.
        loginDialog.showDialog();
        loginDialog.setOnLoginClickListener(new LoginDialog.LoginClickListener() {
            @Override
            public void onLoginClick(String userName, String password) {
                loginPre.eserveLogin(userName,password,type);
            }
        });
    }

    @Override
    public void returnLanguage(String language) {

    }

    @Override
    public void languageIsZhCn() {
        // In each of these four callbacks, the current language's icon gets an image that the
        // other three callbacks never give it: zwjt_s, yw_s, chinese_traditional_normal or
        // thai_normal. The other three icons get their usual images.
        img_zh_setting.setImageResource(R.drawable.zwjt_s);
        img_en_setting.setImageResource(R.drawable.yw);
        img_th_setting.setImageResource(R.drawable.thai_selected);
        img_tw_setting.setImageResource(R.drawable.chinese_traditional_selected);
    }

    @Override
    public void languageIsEnUs() {
        img_zh_setting.setImageResource(R.drawable.zwjt);
        img_en_setting.setImageResource(R.drawable.yw_s);
        img_th_setting.setImageResource(R.drawable.thai_selected);
        img_tw_setting.setImageResource(R.drawable.chinese_traditional_selected);
    }

    @Override
    public void languageIsZhTw() {
        img_zh_setting.setImageResource(R.drawable.zwjt);
        img_en_setting.setImageResource(R.drawable.yw);
        img_th_setting.setImageResource(R.drawable.thai_selected);
        img_tw_setting.setImageResource(R.drawable.chinese_traditional_normal);
    }

    @Override
    public void languageIsThai() {
        img_zh_setting.setImageResource(R.drawable.zwjt);
        img_en_setting.setImageResource(R.drawable.yw);
        img_th_setting.setImageResource(R.drawable.thai_normal);
        img_tw_setting.setImageResource(R.drawable.chinese_traditional_selected);
    }
}
