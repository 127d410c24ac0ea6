/*
 * Builds the settings screen and routes each tap through one onClick switch. onCreate binds the
 * views, shows the stored business model, asks LanguagePrelmp for the current language and asks
 * WaiterPrelmp for the staff list. The activity is passed as the view to each presenter and
 * answers through the callbacks it implements. Staff editing shares state between a list tap,
 * which fills the form and sets selectedStaffId, and successful(), which clears both and repeats
 * the search. Going back, logging out and changing language each start another activity and finish
 * this one.
 */
package sylalio.merchantedition.eService.ui;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.MyApplication;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.adapter.staffManageAdapter.StaffAdapter;
import sylalio.merchantedition.ePos.dialog.CurrencyDialog;
import sylalio.merchantedition.ePos.dialog.ModelDialog;
import sylalio.merchantedition.ePos.entity.WaiterInfo;
import sylalio.merchantedition.ePos.entity.staffManager.Staff;
import sylalio.merchantedition.ePos.language.presenter.LanguagePrelmp;
import sylalio.merchantedition.ePos.language.view.LanguageView;
import sylalio.merchantedition.ePos.ui.Epos_ConnectionPrintingActivity;
import sylalio.merchantedition.ePos.ui.Epos_IncomeTodayActivity;
import sylalio.merchantedition.ePos.waiter.presenter.WaiterPrelmp;
import sylalio.merchantedition.ePos.waiter.view.WaiterView;
import sylalio.merchantedition.eService.ui.login.presenter.ClientPresenterImp;
import sylalio.merchantedition.eService.ui.login.view.ClientView;
import sylalio.merchantedition.start.StartActivity;
import sylalio.merchantedition.toast.ToastUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多（收银端与服务员端共用）：币种、经营模式、蓝牙打印机、今日收入、员工管理（增、查、改、删）、语言、退出登录。
 * 由点餐界面以 from="Epos_ShopInfoActivity" 打开（点餐界面随即关闭），返回时回到点餐界面，否则回到餐桌图。
 */
public class Eservice_MoreActivity extends BaseActivity implements View.OnClickListener, LanguageView, WaiterView, ClientView {

    /**
     * Value of the "from" extra; goBack compares it with "Epos_ShopInfoActivity", and
     * changeLanguage passes it on so the reopened screen still goes back to the same place.
     */
    private String from;
    private TextView tv_modelValue_more, tv_printerValue_more, tv_currencyValue_more;
    private ImageView iv_chinese, iv_english, iv_tai, iv_china_fanti;
    private EditText edt_search_staff, edt_workNum_staff, edt_name_staff, edt_phone_staff, edt_pass_staff;
    private StaffAdapter staffAdapter;
    /**
     * The same list object is given to the adapter once, so returnWaiterData refills it in place
     * and then calls notifyDataSetChanged instead of assigning a new list.
     */
    private final List<Staff> staffList = new ArrayList<>();
    /**
     * user_id of the tapped staff row; "" means no row is chosen, and edit and delete refuse to
     * run in that state.
     */
    private String selectedStaffId = "";
    private WaiterPrelmp waiterPre;
    private ClientPresenterImp clientPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eservice_more);
        from = getIntent().getStringExtra("from");
        tv_modelValue_more = (TextView) findViewById(R.id.tv_modelValue_more);
        tv_printerValue_more = (TextView) findViewById(R.id.tv_printerValue_more);
        tv_currencyValue_more = (TextView) findViewById(R.id.tv_currencyValue_more);
        iv_chinese = (ImageView) findViewById(R.id.iv_chinese);
        iv_english = (ImageView) findViewById(R.id.iv_english);
        iv_tai = (ImageView) findViewById(R.id.iv_tai);
        iv_china_fanti = (ImageView) findViewById(R.id.iv_china_fanti);
        edt_search_staff = (EditText) findViewById(R.id.edt_search_staff);
        edt_workNum_staff = (EditText) findViewById(R.id.edt_workNum_staff);
        edt_name_staff = (EditText) findViewById(R.id.edt_name_staff);
        edt_phone_staff = (EditText) findViewById(R.id.edt_phone_staff);
        edt_pass_staff = (EditText) findViewById(R.id.edt_pass_staff);
        // Every id here must exist in the layout, because findViewById would return null and
        // setOnClickListener would then throw.
        int[] clickable = {R.id.tv_goBack_more, R.id.currencyLayout_more, R.id.modelLayout_more, R.id.printerLayout_more,
                R.id.incomeLayout_more, R.id.tv_logout_more, R.id.tv_search_staff, R.id.tv_add_staff, R.id.tv_edit_staff,
                R.id.tv_delete_staff, R.id.iv_chinese, R.id.iv_english, R.id.iv_tai, R.id.iv_china_fanti};
        for (int id : clickable) {
            findViewById(id).setOnClickListener(this);
        }
        ListView lv_staff = (ListView) findViewById(R.id.lv_staff);
        staffAdapter = new StaffAdapter(this);
        staffAdapter.setStaffList(staffList);
        lv_staff.setAdapter(staffAdapter);
        lv_staff.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Fills the form from the tapped row so it can be edited or deleted.
                Staff staff = staffList.get(position);
                selectedStaffId = staff.getUser_id();
                edt_workNum_staff.setText(staff.getWorknumber());
                edt_name_staff.setText(staff.getPername());
                edt_phone_staff.setText(staff.getMobile());
                // The password box is emptied because editStaff takes no password, so it is only
                // typed when adding.
                edt_pass_staff.setText("");
            }
        });
        showModel();
        new LanguagePrelmp(this, this).getLanguageState();
        waiterPre = new WaiterPrelmp(this);
        clientPresenter = new ClientPresenterImp(this);
        // An empty keyword is sent so the list is filled as soon as the screen opens.
        waiterPre.searchStaff("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again when the printer or income screens return, so a newly connected printer shows
        // at once; an empty name shows the no-printer text.
        tv_printerValue_more.setText("".equals(Text.bluetoothName) ? getString(R.string.more_no_printer) : Text.bluetoothName);
        tv_currencyValue_more.setText(Text.currencyText);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // the currency dialog changes Text.currencyText while it is open
        tv_currencyValue_more.setText(Text.currencyText);
    }

    /**
     * Maps the stored model index to its label, for example 3 gives hairdressing. A missing key
     * reads as 0, and an out-of-range value such as -1 or 7 also falls back to index 0, so the
     * array is never indexed out of bounds.
     */
    private void showModel() {
        int[] names = {R.string.hotel_restaurant, R.string.coffee_shop_bar_ket, R.string.conv_market, R.string.hairdressing,
                R.string.other};
        int model = getSharedPreferences("Setting", MODE_PRIVATE).getInt("model", 0);
        tv_modelValue_more.setText(names[model >= 0 && model < names.length ? model : 0]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_goBack_more:
                goBack();
                break;
            case R.id.currencyLayout_more:
                new CurrencyDialog(getWindowManager(), this);
                break;
            case R.id.modelLayout_more:
                ModelDialog modelDialog = new ModelDialog(getWindowManager(), this);
                // The label is read again from preferences only after the user confirms in the
                // dialog.
                modelDialog.setOnConformListener(new ModelDialog.ConformListener() {
                    @Override
                    public void onConformClick() {
                        showModel();
                    }
                });
                break;
            case R.id.printerLayout_more:
                Intent printer = new Intent(this, Epos_ConnectionPrintingActivity.class);
                printer.putExtra("comfrom", "more");
                startActivity(printer);
                break;
            case R.id.incomeLayout_more:
                startActivity(new Intent(this, Epos_IncomeTodayActivity.class));
                break;
            case R.id.tv_logout_more:
                // Reads the token from the same prefs file and key that the login model writes;
                // when it is missing, "" is sent.
                String token = MyApplication.getInstace().getSharedPreferences("epos_token", Context.MODE_PRIVATE)
                        .getString("token", "");
                clientPresenter.sendlogout(token);
                break;
            case R.id.tv_search_staff:
                waiterPre.searchStaff(edt_search_staff.getText().toString().trim());
                break;
            case R.id.tv_add_staff:
                // staffFormIncomplete shows its own toast, so this case only has to stop.
                if (staffFormIncomplete(true)) {
                    break;
                }
                waiterPre.addStaffData(edt_workNum_staff.getText().toString().trim(), edt_name_staff.getText().toString().trim(),
                        edt_phone_staff.getText().toString().trim(), edt_pass_staff.getText().toString().trim());
                break;
            case R.id.tv_edit_staff:
                // Editing needs a chosen row, because its user_id is what identifies the staff on
                // the server.
                if ("".equals(selectedStaffId)) {
                    ToastUtils.toast(getString(R.string.more_choose_staff));
                    break;
                }
                if (staffFormIncomplete(false)) {
                    break;
                }
                // Argument order differs from addStaffData: name, phone, id, then work number.
                waiterPre.editStaff(edt_name_staff.getText().toString().trim(), edt_phone_staff.getText().toString().trim(),
                        selectedStaffId, edt_workNum_staff.getText().toString().trim());
                break;
            case R.id.tv_delete_staff:
                if ("".equals(selectedStaffId)) {
                    ToastUtils.toast(getString(R.string.more_choose_staff));
                    break;
                }
                waiterPre.deleteStaff(selectedStaffId);
                break;
            case R.id.iv_chinese:
                // The code is kept in Text.language, which ClientModelImp sends as the
                // Accept-Language header on later requests.
                changeLanguage("zh");
                break;
            case R.id.iv_english:
                changeLanguage("en");
                break;
            case R.id.iv_tai:
                changeLanguage("th");
                break;
            case R.id.iv_china_fanti:
                changeLanguage("zh-TW");
                break;
        }
    }

    /**
     * Returns true and shows a toast when any required field is blank after trimming, so "  "
     * counts as empty. The password is required only when adding (withPassword true), because
     * editing does not send one.
     */
    private boolean staffFormIncomplete(boolean withPassword) {
        if (edt_workNum_staff.getText().toString().trim().isEmpty() || edt_name_staff.getText().toString().trim().isEmpty()
                || edt_phone_staff.getText().toString().trim().isEmpty()
                || (withPassword && edt_pass_staff.getText().toString().trim().isEmpty())) {
            ToastUtils.toast(getString(R.string.more_fill_staff));
            return true;
        }
        return false;
    }

    /** Back to the ordering screen it came from, else to the table map. */
    private void goBack() {
        if ("Epos_ShopInfoActivity".equals(from)) {
            startActivity(new Intent(this, Eservice_ShopInfoActivity.class));
        } else {
            startActivity(new Intent(this, Eservice_AllTaiWeiActivity.class));
        }
        // Both branches finish this screen, and onBackPressed goes through here too, so back
        // always opens the target screen afresh instead of just closing this one.
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /** Saves the language and opens this screen again, so its strings come in the new language. */
    private void changeLanguage(String language) {
        // apply() writes the file in the background, which is why Text.language is also set in
        // memory right away.
        SharedPreferences.Editor editor = getSharedPreferences("language", MODE_PRIVATE).edit();
        editor.putString("language", language);
        editor.apply();
        Text.language = language;
        Intent intent = new Intent(this, Eservice_MoreActivity.class);
        intent.putExtra("from", from);
        startActivity(intent);
        // A zero transition makes the restart look like the screen redrawing in place.
        overridePendingTransition(0, 0);
        finish();
    }

    // ---- staff (ePos waiter presenter) ----

    @Override
    public void successful() {
        // Called after an add, edit or delete succeeds: the form and selection are cleared and the
        // current search runs again so the list shows the change.
        ToastUtils.toast(getString(R.string.sucess));
        selectedStaffId = "";
        edt_workNum_staff.setText("");
        edt_name_staff.setText("");
        edt_phone_staff.setText("");
        edt_pass_staff.setText("");
        waiterPre.searchStaff(edt_search_staff.getText().toString().trim());
    }

    @Override
    public void error(String error) {
        // The code "2" gets the work-number-taken message; any other code gets the generic failure
        // text.
        ToastUtils.toast("2".equals(error) ? getString(R.string.more_worknumber_taken) : getString(R.string.operationFailedText));
    }

    @Override
    public void returnWaiterData(List<WaiterInfo> waiterInfos) {
        // Clearing first makes each search replace the list rather than add to it; an empty result
        // leaves the list empty.
        staffList.clear();
        for (WaiterInfo w : waiterInfos) {
            Staff staff = new Staff();
            staff.setUser_id(w.getUser_id());
            staff.setPername(w.getPername());
            staff.setEnpername(w.getEnpername());
            staff.setFrpername(w.getFrpername());
            staff.setWorknumber(w.getWorknumber());
            staff.setMobile(w.getMobile());
            staff.setRolename(w.getRolename());
            staffList.add(staff);
        }
        staffAdapter.notifyDataSetChanged();
    }

    // ---- log out (eService login presenter) ----

    @Override
    public void onSuccess(String m) {
    }

    @Override
    public void onError(String m) {
    }

    @Override
    public void outSuccess(String m) {
        ToastUtils.toast(getString(R.string.sucess));
        // After logout the app returns to its start screen and this screen is closed.
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }

    @Override
    public void outError(String m) {
        // Shows the message that ClientModelImp.reason() took from the failed logout.
        ToastUtils.toast(m);
    }

    // ---- language ----

    @Override
    public void returnLanguage(String language) {
    }

    @Override
    public void languageIsZhCn() {
        showLanguage(R.drawable.zwjt_s, R.drawable.yw, R.drawable.thai_selected, R.drawable.chinese_traditional_selected);
    }

    @Override
    public void languageIsEnUs() {
        showLanguage(R.drawable.zwjt, R.drawable.yw_s, R.drawable.thai_selected, R.drawable.chinese_traditional_selected);
    }

    @Override
    public void languageIsZhTw() {
        showLanguage(R.drawable.zwjt, R.drawable.yw, R.drawable.thai_selected, R.drawable.chinese_traditional_normal);
    }

    @Override
    public void languageIsThai() {
        showLanguage(R.drawable.zwjt, R.drawable.yw, R.drawable.thai_normal, R.drawable.chinese_traditional_selected);
    }

    /**
     * Parameters follow the view order: iv_chinese, iv_english, iv_tai, iv_china_fanti.
     */
    private void showLanguage(int chinese, int english, int thai, int traditional) {
        iv_chinese.setImageResource(chinese);
        iv_english.setImageResource(english);
        iv_tai.setImageResource(thai);
        iv_china_fanti.setImageResource(traditional);
    }
}
