/*
 * A settings screen for the queue-ticket side of the app: it toggles queuing and banner modes,
 * picks a print setting, a text encoding and a Bluetooth printer, switches the display language,
 * and handles merchant login and logout. Each setting is kept twice, in a static field on Text
 * that the running app reads and in the "Setting" preferences file so it survives restarts, and
 * every toggle writes both together. Login and language work go through presenters, which answer
 * by calling back the LoginView and LanguageView methods here. Changes that affect other screens
 * end by starting StartActivity or reopening this activity and finishing this one.
 */
package sylalio.merchantedition.eQueu.ui;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.custom.LoadingDialog;
import sylalio.merchantedition.ePos.language.presenter.LanguagePre;
import sylalio.merchantedition.ePos.language.presenter.LanguagePrelmp;
import sylalio.merchantedition.ePos.language.view.LanguageView;
import sylalio.merchantedition.eQueu.custom.SwitchView;
import sylalio.merchantedition.eQueu.dialog.BlueToothDialog;
import sylalio.merchantedition.eQueu.dialog.ConformDialog;
import sylalio.merchantedition.eQueu.dialog.DecodeDialog;
import sylalio.merchantedition.eQueu.dialog.LoginDialog;
import sylalio.merchantedition.eQueu.dialog.PasswordDialog;
import sylalio.merchantedition.eQueu.presenter.LoginPre;
import sylalio.merchantedition.eQueu.presenter.LoginPrelmp;
import sylalio.merchantedition.eQueu.view.LoginView;
import sylalio.merchantedition.start.StartActivity;
import sylalio.merchantedition.utils.Utils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fanwe.library.switchbutton.ISDSwitchButton;
import com.fanwe.library.switchbutton.SDSwitchButton;

/**
 * Acts as its own click listener and as the view for both presenters, so its callback methods run
 * whenever the presenters report a login or language result.
 */
public class MoreActivity extends BaseActivity implements View.OnClickListener, LoginView, LanguageView {
    /**
     * Custom switch that chooses between the two printByte values written in initData.
     */
    private SwitchView sd_50;
    private ImageView iv_goBack_more;
    private TextView tv_printer;
    private LinearLayout print_layout_more, getOutLayout, linear_decode;
    private TextView tv_version, tv_queuing_switch, tv_merchant, tv_merchantLanding, tv_banner_switch, tv_decode;
    private LoadingDialog loadingDialog;
    private LinearLayout beforeLoginBottomLayout;
    private RelativeLayout afterLoginBottomLayout;
    /**
     * Flag images that the languageIs callbacks redraw and that each trigger a language change
     * when tapped.
     */
    private ImageView iv_chinese, iv_english, iv_tai, iv_china_fanti;
    /**
     * One login dialog shared by every showLoginDialog call, so the success callbacks can close
     * whichever login is in progress.
     */
    private LoginDialog loginDialog;
    private LanguagePre languagePre;
    private LoginPre loginPre;
    /**
     * Library switch buttons whose checked-changed callbacks persist the queuing and banner
     * settings.
     */
    private SDSwitchButton is_queuing_switch, is_banner_switch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equeue_setting);
        // initView must run first, because initData reads and sets listeners on the views it looks
        // up.
        initView();
        initData();
    }

    /**
     * Builds the dialogs and presenters, asks both presenters for their current state, syncs each
     * switch to the stored Text value, and then attaches the listeners that persist later changes.
     */
    private void initData() {
        loginDialog = new LoginDialog(getWindowManager(), this);
        loadingDialog = new LoadingDialog(this);
        languagePre = new LanguagePrelmp(this, this);
        // The presenter answers through one of the languageIs callbacks below, which redraws the
        // flag images.
        languagePre.getLanguageState();
        loginPre = new LoginPrelmp(this, this);
        // The presenter answers with isLogin or noLogin, which decides which bottom layout is
        // visible.
        loginPre.getLoginState();
        // The switch and its label start from the value already loaded into Text, not from the
        // preferences file.
        if (Text.isQueuingSwitch) {
            is_queuing_switch.setChecked(true, false, true);
            tv_queuing_switch.setText(getResources().getString(R.string.on));
        } else {
            is_queuing_switch.setChecked(false, false, true);
            tv_queuing_switch.setText(getResources().getString(R.string.off));
        }


        if (Text.isEqueueBanner) {
            is_banner_switch.setChecked(true, false, true);
            tv_banner_switch.setText(getResources().getString(R.string.banner_on));
        } else {
            is_banner_switch.setChecked(false, false, true);
            tv_banner_switch.setText(getResources().getString(R.string.banner_off));
        }

        // The banner change needs no password: it is saved right away, and the app restarts from
        // StartActivity so other screens pick up the new flag.
        is_banner_switch.setOnCheckedChangedCallback(new ISDSwitchButton.OnCheckedChangedCallback() {
            @Override
            public void onCheckedChanged(final boolean checked, SDSwitchButton view) {
                if (checked) {
                    tv_banner_switch.setText(getResources().getString(R.string.banner_on));
                    Text.isEqueueBanner = true;
                    // The preference key matches the static field name, so whatever loads
                    // "Setting" at startup can restore Text.isEqueueBanner.
                    SharedPreferences.Editor edit = getSharedPreferences("Setting", MODE_PRIVATE).edit();
                    edit.putBoolean("isEqueueBanner", true);
                    edit.apply();
                } else {
                    tv_banner_switch.setText(getResources().getString(R.string.banner_off));
                    Text.isEqueueBanner = false;
                    SharedPreferences.Editor edit = getSharedPreferences("Setting", MODE_PRIVATE).edit();
                    edit.putBoolean("isEqueueBanner", false);
                    edit.apply();
                }
                // Going back to StartActivity and finishing this screen makes the rest of the app
                // reread the changed flag.
                startActivity(new Intent(MoreActivity.this, StartActivity.class));
                overridePendingTransition(R.anim.translate_enter1, R.anim.stay);
                finish();
            }
        });


        // Changing the queuing mode is gated by a password, and nothing is saved until the
        // password dialog confirms.
        is_queuing_switch.setOnCheckedChangedCallback(new ISDSwitchButton.OnCheckedChangedCallback() {
            @Override
            public void onCheckedChanged(final boolean checked, SDSwitchButton view) {
                // A fresh password dialog is built for each change, and the new checked value
                // reaches it through the captured final checked.
                PasswordDialog passwordDialog = new PasswordDialog(getWindowManager(), MoreActivity.this);
                passwordDialog.setOnConformClickListener(new PasswordDialog.ConformClickListener() {

                    @Override
                    public void onTruePassConformClick() {
                        // Only reached after a correct password; it saves the requested state and
                        // restarts the app the same way the banner switch does.
                        if (checked) {
                            tv_queuing_switch.setText(getResources().getString(R.string.on));
                            Text.isQueuingSwitch = true;
                            SharedPreferences.Editor edit = getSharedPreferences("Setting", MODE_PRIVATE).edit();
                            edit.putBoolean("isQueuingSwitch", true);
                            edit.apply();
                        } else {
                            tv_queuing_switch.setText(getResources().getString(R.string.off));
                            Text.isQueuingSwitch = false;
                            SharedPreferences.Editor edit = getSharedPreferences("Setting", MODE_PRIVATE).edit();
                            edit.putBoolean("isQueuingSwitch", false);
                            edit.apply();
                        }
                        startActivity(new Intent(MoreActivity.this, StartActivity.class));
                        overridePendingTransition(R.anim.translate_enter1, R.anim.stay);
                        finish();
                    }

                    @Override
                    public void onDissMiss() {
                        // When the dialog is dismissed, the switch and label are put back to the
                        // value still held in Text, so an unconfirmed toggle does not stay on
                        // screen.
                        if (Text.isQueuingSwitch) {
                            is_queuing_switch.setChecked(true, false, false);
                            tv_queuing_switch.setText(getResources().getString(R.string.on));
                        } else {
                            is_queuing_switch.setChecked(false, false, false);
                            tv_queuing_switch.setText(getResources().getString(R.string.off));
                        }
                    }
                });
            }
        });


        // The switch shows as checked only when the stored printByte equals 0x30; any other value
        // shows it unchecked.
        if (Text.printByte == 0x30) {
            sd_50.setBoolean(true);
        } else {
            sd_50.setBoolean(false);
        }
        // Each tap stores 0x30 when the switch ends up checked and 0x20 otherwise, both in Text
        // and under the "printByte" key.
        sd_50.setOnClickCheckedListener(new SwitchView.onClickCheckedListener() {
            @Override
            public void onClick() {
                if (sd_50.isChecked()) {
                    Text.printByte = 0x30;
                    SharedPreferences.Editor edit = getSharedPreferences("Setting", MODE_PRIVATE).edit();
                    edit.putInt("printByte", 0x30);
                    edit.apply();
                } else {
                    Text.printByte = 0x20;
                    SharedPreferences.Editor edit = getSharedPreferences("Setting", MODE_PRIVATE).edit();
                    edit.putInt("printByte", 0x20);
                    edit.apply();
                }
            }
        });


    }

    /**
     * Looks up every view, points the tappable ones at this activity's onClick, and fills in the
     * version, printer name and encoding labels from their current values.
     */
    private void initView() {
        tv_banner_switch = (TextView) findViewById(R.id.tv_banner_switch);
        is_banner_switch = (SDSwitchButton) findViewById(R.id.is_banner_switch);
        sd_50 = (SwitchView) findViewById(R.id.sd_50);
        tv_decode = (TextView) findViewById(R.id.tv_decode);
        linear_decode = (LinearLayout) findViewById(R.id.linear_decode);
        tv_queuing_switch = (TextView) findViewById(R.id.tv_queuing_switch);
        is_queuing_switch = (SDSwitchButton) findViewById(R.id.is_queuing_switch);
        iv_goBack_more = (ImageView) findViewById(R.id.iv_goBack_more);
        tv_printer = (TextView) findViewById(R.id.tv_printer);
        print_layout_more = (LinearLayout) findViewById(R.id.print_layout_more);
        tv_version = (TextView) findViewById(R.id.tv_version);
        getOutLayout = (LinearLayout) findViewById(R.id.getOutLayout);
        tv_merchant = (TextView) findViewById(R.id.tv_merchant);
        beforeLoginBottomLayout = (LinearLayout) findViewById(R.id.beforeLoginBottomLayout);
        afterLoginBottomLayout = (RelativeLayout) findViewById(R.id.afterLoginBottomLayout);
        tv_merchantLanding = (TextView) findViewById(R.id.tv_merchantLanding);

        iv_chinese = (ImageView) findViewById(R.id.iv_chinese);
        iv_english = (ImageView) findViewById(R.id.iv_english);
        iv_tai = (ImageView) findViewById(R.id.iv_tai);
        iv_china_fanti = (ImageView) findViewById(R.id.iv_china_fanti);

        iv_china_fanti.setOnClickListener(this);
        iv_chinese.setOnClickListener(this);
        iv_english.setOnClickListener(this);
        iv_tai.setOnClickListener(this);
        tv_merchantLanding.setOnClickListener(this);
        getOutLayout.setOnClickListener(this);
        print_layout_more.setOnClickListener(this);
        iv_goBack_more.setOnClickListener(this);
        linear_decode.setOnClickListener(this);


        // 版本
        tv_version.setText("V " + Utils.getVersionNumber(this));

        // With an empty Bluetooth name the label keeps its text from the layout.
        if (!"".equals(Text.bluetoothName)) {
            tv_printer.setText(Text.bluetoothName);
        }
        // 解码格式
        tv_decode.setText(Text.encode);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(MoreActivity.this, TakeNumberActivity.class));
            overridePendingTransition(R.anim.translate_enter1, R.anim.stay);
            finish();
        }
        // Only the back key leads to TakeNumberActivity and finishes this screen before the
        // default handling runs.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dispatches every tap registered in initView. The dialogs built here report back through
     * listeners, so each result is handled inside its case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 商家登陆
            case R.id.tv_merchantLanding:
                // Passing true marks this as a login started by the merchant from this screen. The
                // same flag later reaches eserveLogin.
                showLoginDialog(true);
                break;
            // 打印机
            case R.id.print_layout_more:
                // The dialog reports the connected device name, which replaces the printer label.
                BlueToothDialog blueToothDialog = new BlueToothDialog(getWindowManager(), MoreActivity.this);
                blueToothDialog.setConnectListener(new BlueToothDialog.ConnectListener() {
                    @Override
                    public void ConnectListener(String s) {
                        tv_printer.setText(s);
                    }
                });
                break;
            // 返回
            case R.id.iv_goBack_more:
                // Does the same as the back key in onKeyDown: returns to TakeNumberActivity and
                // closes this screen.
                startActivity(new Intent(MoreActivity.this, TakeNumberActivity.class));
                overridePendingTransition(R.anim.translate_enter1, R.anim.stay);
                finish();
                break;
            // 解码格式
            case R.id.linear_decode:
                DecodeDialog decodeDialog = new DecodeDialog(MoreActivity.this, getWindowManager());
                decodeDialog.setOnDecodeListener(new DecodeDialog.DecodeListener() {
                    @Override
                    public void onDecodeClick(String s) {
                        // The encoding is the text between the first "(" and the first ")" with
                        // spaces removed; for example "Name (GB 2312)" stores "GB2312", while the
                        // label keeps the whole chosen string.
                        String encode = s.substring(s.indexOf("(") + 1, s.indexOf(")")).replaceAll(" ", "");
                        Text.encode = encode;
                        SharedPreferences.Editor edit = getSharedPreferences("Setting", MODE_PRIVATE).edit();
                        edit.putString("encode", encode);
                        edit.apply();
                        tv_decode.setText(s);
                    }
                });
                break;
            // 退出登录
            case R.id.getOutLayout:
                // Logout asks for confirmation first, and the presenter answers with
                // loginOutSuccess or loginOutError.
                ConformDialog conformDialog = new ConformDialog(getWindowManager(), MoreActivity.this, getResources().getString(R.string.logOutTextOne));
                conformDialog.setOnConformClickListener(new ConformDialog.ConformClickListener() {
                    @Override
                    public void onConformClick() {
                        loginPre.eserveOutLogin();
                    }
                });
                break;
            // 中文繁体
            case R.id.iv_china_fanti:
                // changeLanguage has already called finish(), but that only schedules the close,
                // so the assignment to Text.language still runs before the restarted screen is
                // created.
                changeLanguage("zh-TW");
                Text.language = "zh-TW";
                break;
            // 中文简体
            case R.id.iv_chinese:
                changeLanguage("zh");
                Text.language = "zh";
                break;
            // 英文
            case R.id.iv_english:
                changeLanguage("en");
                Text.language = "en";
                break;
            // 泰文
            case R.id.iv_tai:
                changeLanguage("th");
                Text.language = "th";
                break;
        }
    }

    /**
     * 切换语言
     */
    private void changeLanguage(String language) {
        // Saves the choice in its own "language" preferences file, broadcasts it with the code as
        // an extra, and then restarts this activity with no animation, so onCreate builds the
        // screen again and asks the presenter for the language state.
        SharedPreferences.Editor editor = getSharedPreferences("language", MODE_PRIVATE).edit();
        editor.putString("language", language);
        editor.apply();
        Intent intent_language = new Intent();
        intent_language.putExtra("language", language);
        intent_language.setAction("oudicai.myapplication.languageChange");
        sendBroadcast(intent_language);
        Intent intent2 = new Intent(MoreActivity.this, MoreActivity.class);
        startActivity(intent2);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * 登录没权限
     */
    @Override
    public void LoginUnauthorized() {
        // Called by the login presenter when access is refused; the login dialog opens again with
        // the flag set to false.
        showLoginDialog(false);
    }

    /**
     * 弹出登录提示框
     */
    private void showLoginDialog(final boolean type) {
        // The listener is set after the dialog is shown, and it captures type. Each submit shows
        // the loading dialog, which the success and error callbacks dismiss.
        loginDialog.showDialog();
        loginDialog.setOnLoginClickListener(new LoginDialog.LoginClickListener() {
            @Override
            public void onLoginClick(String name, String pwd) {
                loadingDialog.showLoadingDialog();
                loginPre.eserveLogin(name, pwd, type);
            }
        });
    }

    /**
     * 登录成功
     */
    @Override
    public void LoginSucess() {
        // Unlike LoginSecondSucess, a successful login restarts the app from StartActivity instead
        // of staying on this screen.
        loginDialog.closeDialog();
        loadingDialog.dismissLoadingDialog();
        Toast.makeText(MoreActivity.this, getText(R.string.sucess), Toast.LENGTH_LONG).show();
        startActivity(new Intent(MoreActivity.this, StartActivity.class));
        overridePendingTransition(R.anim.translate_enter1, R.anim.stay);
        finish();
    }

    /**
     * 二次登录成功
     */
    @Override
    public void LoginSecondSucess() {
        // Stays on this screen and asks for the login state again, so isLogin or noLogin updates
        // the bottom layout in place.
        loadingDialog.dismissLoadingDialog();
        loginDialog.closeDialog();
        loginPre.getLoginState();
    }

    @Override
    public void LoginError(String message) {
        // The login dialog stays open after an error, so the user can try again.
        loadingDialog.dismissLoadingDialog();
        Toast.makeText(MoreActivity.this, message, Toast.LENGTH_LONG).show();
    }


    @Override
    public void isLogin(String auth_code) {
        // The code passed in by the presenter is shown in the merchant label while the logged-in
        // layout is visible.
        afterLoginBottomLayout.setVisibility(View.VISIBLE);
        beforeLoginBottomLayout.setVisibility(View.GONE);
        tv_merchant.setText(auth_code);
    }

    @Override
    public void noLogin() {
        // Shows the layout that holds the merchant login entry in place of the logged-in layout.
        afterLoginBottomLayout.setVisibility(View.GONE);
        beforeLoginBottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void loginOutSuccess() {
        // After logout the app restarts from StartActivity, the same way it does after a full
        // login.
        Toast.makeText(MoreActivity.this, getResources().getText(R.string.sucess), Toast.LENGTH_LONG).show();
        startActivity(new Intent(MoreActivity.this, StartActivity.class));
        overridePendingTransition(R.anim.translate_enter1, R.anim.stay);
        finish();
    }

    @Override
    public void loginOutError(String message) {
        // On a logout error the login dialog opens with the flag set to false and the presenter's
        // message is shown.
        showLoginDialog(false);
        Toast.makeText(MoreActivity.this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void returnLanguage(String language) {

    }

    /**
     * 切换语言设置UI
     */
    @Override
    public void languageIsZhCn() {
        // Each of the four languageIs callbacks gives all four flag views a fixed set of
        // drawables, with the tapped language's view getting a drawable that differs from the
        // other callbacks.
        iv_chinese.setImageResource(R.drawable.zwjt_s);
        iv_english.setImageResource(R.drawable.yw);
        iv_tai.setImageResource(R.drawable.thai_selected);
        iv_china_fanti.setImageResource(R.drawable.chinese_traditional_selected);
    }

    @Override
    public void languageIsEnUs() {
        iv_chinese.setImageResource(R.drawable.zwjt);
        iv_english.setImageResource(R.drawable.yw_s);
        iv_tai.setImageResource(R.drawable.thai_selected);
        iv_china_fanti.setImageResource(R.drawable.chinese_traditional_selected);
    }

    @Override
    public void languageIsZhTw() {
        iv_chinese.setImageResource(R.drawable.zwjt);
        iv_english.setImageResource(R.drawable.yw);
        iv_tai.setImageResource(R.drawable.thai_selected);
        iv_china_fanti.setImageResource(R.drawable.chinese_traditional_normal);
    }

    @Override
    public void languageIsThai() {
        iv_chinese.setImageResource(R.drawable.zwjt);
        iv_english.setImageResource(R.drawable.yw);
        iv_tai.setImageResource(R.drawable.thai_normal);
        iv_china_fanti.setImageResource(R.drawable.chinese_traditional_selected);
    }

}
