/*
 * Drives the boss login screen: account and password login, an entry that skips login and opens
 * ExperienceActivity, and a form to request opening a shop. The host sets type through
 * setCountryService. Before logging in or entering without login, type is saved as "type" in the
 * "name" preferences and chooses which base address is written to the static HttpContants.URL.
 * LoginPerImp reports back through success and error, and each prompt they show is closed two
 * seconds later by runnable posted on handler.
 */
package sylalio.merchantedition.boss.fragment;

import sylalio.merchantedition.MyCustom.MyStyleTextView;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.boss.activity.ExperienceActivity;
import sylalio.merchantedition.boss.login.presenter.LoginPer;
import sylalio.merchantedition.boss.login.presenter.LoginPerImp;
import sylalio.merchantedition.boss.login.view.LoginView;
import sylalio.merchantedition.dialog.DialogUtil;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class OverseasFragment extends BaseFragment implements LoginView, View.OnClickListener {

    MyStyleTextView mstvBoss, call;
    Button btnLoginBoss, btnLoginimmedBoss;
    EditText etAccount, etPassword;
    /**
     * Anchor view for the popup built by initPopupwindow.
     */
    LinearLayout rlBoss;
    /**
     * Set only by initPopupwindow; success dismisses it after a shop request succeeds.
     */
    private PopupWindow popupWindow;
    /**
     * Holds the form dialog from initDialogsss so success can close it.
     */
    private Dialog shopDialog;
    Handler handler = new Handler();
    /**
     * success and error post this 2000 ms after showing a prompt, so the prompt closes by itself.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            DialogUtil.dismiss();
        }
    };

    /**
     * Server choice: 0 selects the first base address and any other value the second. It stays 0
     * unless setCountryService is called, and it must be set before the user logs in or enters.
     */
    private int type;

    public void setCountryService(int type) {
        this.type = type;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_overseas;
    }

    @Override
    protected void initView(View view) {
        etAccount = (EditText) view.findViewById(R.id.et_account);
        etPassword = (EditText) view.findViewById(R.id.et_password);
        btnLoginBoss = (Button) view.findViewById(R.id.btn_login_boss);
        btnLoginBoss.setOnClickListener(this);
        btnLoginimmedBoss = (Button) view.findViewById(R.id.btn_loginimmed_boss);
        btnLoginimmedBoss.setOnClickListener(this);
        mstvBoss = (MyStyleTextView) view.findViewById(R.id.mstv_boss);
        mstvBoss.setOnClickListener(this);
        call = (MyStyleTextView) view.findViewById(R.id.call);
        rlBoss = (LinearLayout) view.findViewById(R.id.rl_boss);
        // Tapping the account field sends a broadcast with action "login" from the host activity.
        etAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("login");
                getActivity().sendBroadcast(intent);
            }
        });
    }

    /**
     * Branches on the exact message text from the presenter. Any other string is ignored, so a
     * changed server message makes this do nothing.
     */
    @Override
    public void success(String string) {
        if (string.equals("登录成功")) {
            DialogUtil.promptdialog(getActivity(), R.drawable.daright, string);
            handler.postDelayed(runnable, 2000);
            // After a successful login the host activity is finished, so going back does not
            // return to this screen.
            Intent intent = new Intent(getActivity(), ExperienceActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
        if (string.equals("亲，提交成功，我们将在24小时内联系您哦")) {
            DialogUtil.promptdialog(getActivity(), R.drawable.daright, string);
            handler.postDelayed(runnable, 2000);
            // popupWindow is null unless initPopupwindow has run.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            // The form shown is the dialog of initDialogsss; a prompt may have replaced it in
            // DialogUtil.dialog meanwhile.
            if (shopDialog != null) {
                shopDialog.dismiss();
            }
        }
    }

    /**
     * Every failure, whether from login or a shop request, shows the error icon with the given
     * text for two seconds.
     */
    @Override
    public void error(String string) {
        DialogUtil.promptdialog(getActivity(), R.drawable.error, string);
        handler.postDelayed(runnable, 2000);
    }

    /**
     * Builds the same shop form as initDialogsss, but as a full-width PopupWindow at the bottom of
     * rlBoss; each call inflates a fresh view and replaces popupWindow.
     */
    private void initPopupwindow() {
        View inflate = View.inflate(getActivity(), R.layout.popu, null);
        final EditText et_boss_phone = (EditText) inflate.findViewById(R.id.et_boss_phone);
        final EditText et_boss_email = (EditText) inflate.findViewById(R.id.et_boss_email);
        final EditText et_boss_shop_name = (EditText) inflate.findViewById(R.id.et_boss_shop_name);
        final EditText et_boss_shop_address = (EditText) inflate.findViewById(R.id.et_boss_shop_address);
        final EditText et_boss_note = (EditText) inflate.findViewById(R.id.et_boss_note);
        ImageView submit = (ImageView) inflate.findViewById(R.id.btn_boss_commit);

        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 点击外部可删除
        popupWindow.setFocusable(true);
        // The empty ColorDrawable gives the popup a background, which PopupWindow needs before
        // outside touches or the back key can dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // 设置动画效果
        popupWindow.setAnimationStyle(R.style.popupwindown);

        popupWindow.showAtLocation(rlBoss, Gravity.BOTTOM, 0, 0);

        // The fields are read only when submit is tapped, trimmed, and sent without checks, so
        // empty strings reach shopNow as they are.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = et_boss_phone.getText().toString().trim();
                String emal = et_boss_email.getText().toString().trim();
                String shop_name = et_boss_shop_name.getText().toString().trim();
                String address = et_boss_shop_address.getText().toString().trim();
                String note = et_boss_note.getText().toString().trim();
                LoginPer loginPer = new LoginPerImp(OverseasFragment.this, getActivity());
                // The first argument is a fixed source label; the fifth and seventh positions are
                // passed null.
                loginPer.shopNow("Android手机马上开店", phone, emal, note, null, address, null, shop_name);
            }
        });
    }

    /**
     * Saves type and sets HttpContants.URL before creating LoginPerImp, so the login request goes
     * to the chosen server. apply writes the preference in the background. An empty account or
     * password is passed on unchanged.
     */
    private void initData() {
        String name = etAccount.getText().toString().trim();
        String pwd = etPassword.getText().toString().trim();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("name", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("type", type);
        edit.apply();
        if (type == 0) {
            HttpContants.URL = "https://www.merchant.example/";
        } else {
            HttpContants.URL = "https://emenu.merchant.example/";
        }

        LoginPer loginPer = new LoginPerImp(this, getActivity());
        loginPer.login(name, pwd);
    }

    /**
     * Shows the shop form as an AlertDialog and stores it both in the static DialogUtil.dialog and
     * in shopDialog.
     */
    private void initDialogsss() {
        View inflate = View.inflate(getActivity(), R.layout.popu, null);
        final EditText et_boss_phone = (EditText) inflate.findViewById(R.id.et_boss_phone);
        final EditText et_boss_email = (EditText) inflate.findViewById(R.id.et_boss_email);
        final EditText et_boss_shop_name = (EditText) inflate.findViewById(R.id.et_boss_shop_name);
        final EditText et_boss_shop_address = (EditText) inflate.findViewById(R.id.et_boss_shop_address);
        final EditText et_boss_note = (EditText) inflate.findViewById(R.id.et_boss_note);
        ImageView submit = (ImageView) inflate.findViewById(R.id.btn_boss_commit);

        DialogUtil.dialog = new AlertDialog.Builder(getActivity()).setView(inflate).show();
        // getWindow is read after show, when the dialog has its window; BOTTOM gravity moves the
        // dialog to the screen's lower edge.
        DialogUtil.dialog.getWindow().setGravity(Gravity.BOTTOM);
        shopDialog = DialogUtil.dialog;

        // Each tap creates a new LoginPerImp and sends the form again, so repeated taps send
        // repeated requests.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = et_boss_phone.getText().toString().trim();
                String emal = et_boss_email.getText().toString().trim();
                String shop_name = et_boss_shop_name.getText().toString().trim();
                String address = et_boss_shop_address.getText().toString().trim();
                String note = et_boss_note.getText().toString().trim();
                LoginPer loginPer = new LoginPerImp(OverseasFragment.this, getActivity());
                loginPer.shopNow("Android手机马上开店", phone, emal, note, null, address, null, shop_name);
            }
        });
    }

    /**
     * The lint suppression covers editors left uncommitted; each editor here ends with apply.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Entering without login repeats the preference and URL steps of initData, so both
            // places must change together.
            case R.id.mstv_boss:
                //体验
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("name", 0);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putInt("type", type);
                edit.apply();
                if (type == 0) {
                    HttpContants.URL = "https://www.merchant.example/";
                } else {
                    HttpContants.URL = "https://emenu.merchant.example/";
                }
                Intent intent = new Intent(getActivity(), ExperienceActivity.class);
                startActivity(intent);
                // Finishing the host removes the login screen from the back stack.
                getActivity().finish();
                break;
            case R.id.btn_login_boss:
                initData();
                break;
            case R.id.btn_loginimmed_boss:
                //马上开店
                initDialogsss();
                break;
        }
    }
}
