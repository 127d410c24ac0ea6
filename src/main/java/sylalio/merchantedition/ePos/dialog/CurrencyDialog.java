/*
 * Shows a currency picker dialog sized to the screen, reads the current currency through a
 * CurrencyPrelmp when it opens, and sends a numeric code string when a currency button is tapped.
 * Thirteen of the fourteen image buttons send a code directly. The fourteenth, iv_usd, opens a
 * second dialog that lists eight currencies from currencyList, where grid positions 0 to 7 send
 * "2" and "9" to "15". Every request first shows the loading dialog, and a successful change
 * triggers a fresh read. When a read returns, returnMoneyType hides the loading dialog, resets all
 * button images and marks the button that matches the reported code.
 */
package sylalio.merchantedition.ePos.dialog;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.MyDialog;
import sylalio.merchantedition.ePos.adapter.CurrencyAdapter;
import sylalio.merchantedition.ePos.currency.presenter.CurrencyPre;
import sylalio.merchantedition.ePos.currency.presenter.CurrencyPrelmp;
import sylalio.merchantedition.ePos.currency.view.CurrencyView;
import sylalio.merchantedition.ePos.custom.LoadingDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 币种弹窗
 */
public class CurrencyDialog implements View.OnClickListener, CurrencyView {

    /**
     * Used to inflate layouts and to build the loading and grid dialogs.
     */
    private Context context;
    /**
     * The main picker dialog, shown from the constructor.
     */
    private MyDialog myDialog;

    private ImageView iv_rmb;        // 人民币
    private ImageView iv_usd;        // 美元
    private ImageView iv_eur;        // 欧元
    private ImageView iv_krw;        // 韩元
    private ImageView iv_rm;         // 林吉特 Ringgit 马来西亚
    private ImageView iv_vnd;        // 越南盾 Vietnamese dong 越南
    private ImageView iv_php;        // 菲律宾比索
    private ImageView iv_rsd;        // 塞尔维亚第纳尔 Serbia dinar
    private ImageView iv_tl;         // 新土耳其里拉 Turkish Lira
    private ImageView iv_thb;        // 泰铢 Thailand Baht
    private ImageView iv_jpy;        // 日元 Yen
    private ImageView iv_gbp;        // 英镑 Pound Sterling
    private ImageView iv_pkr;        // 卢比(巴基斯坦) Pakistan Rupee
    private ImageView iv_idr;        // 卢比(印尼) Rupiah

    /**
     * Supplies the display size that both dialogs use for their proportional sizing.
     */
    private WindowManager windowManager;
    /**
     * Grid index, 0 to 7, of the currency last tapped or reported in the iv_usd group; it is
     * handed to the grid adapter each time the grid opens.
     */
    private int currencyPosition = 0;

    /**
     * Labels for the grid under iv_usd. Each index sends the code matched in show$Currency's
     * switch; for example, index 0 "USD" sends "2" and index 7 "TWD" sends "15".
     */
    private List<String> currencyList = new ArrayList<>();

    /**
     * Both are created in initData and used by every click and callback.
     */
    private CurrencyPre currencyPre;
    private LoadingDialog loadingDialog;


    /**
     * Root of currency_layout; initView looks up every button inside it.
     */
    private View view;
    public CurrencyDialog(WindowManager windowManager, Context context){
        this.windowManager = windowManager;
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.currency_layout,null);
        myDialog = new MyDialog(context,0,0,view,R.style.DialogTheme);
        Window window = myDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // Integer arithmetic truncates: a 1080 by 1920 display gives a 972 by 1152 dialog.
        layoutParams.width=width*90/100;
        layoutParams.height=height*60/100;
        window.setAttributes(layoutParams);
        // The dialog is shown before its buttons are bound; they are wired right after, and
        // initData then starts the first read.
        myDialog.show();

        // initView must come before initData, because the read started there ends in
        // returnMoneyType, which sets images on the views that initView finds.
        initView();
        initData();

    }

    /**
     * Creates the loading dialog and presenter, fills the grid labels, then shows loading and
     * requests the stored currency; the reply arrives through returnMoneyType.
     */
    private void initData() {
        loadingDialog= new LoadingDialog(context);
        currencyPre = new CurrencyPrelmp(this);

        // Order matters: show$Currency and returnMoneyType map grid positions to codes by index,
        // so inserting or reordering entries changes which code each label sends.
        currencyList.add("USD");
        currencyList.add("SGD");
        currencyList.add("AUD");
        currencyList.add("BND");
        currencyList.add("CAD");
        currencyList.add("HKD");
        currencyList.add("CAN");
        currencyList.add("TWD");

        // Loading stays visible until returnMoneyType or setCurrencyError dismisses it.
        loadingDialog.showLoadingDialog();
        currencyPre.getCurrency();
    }

    /**
     * Binds all fourteen buttons and routes their clicks to onClick.
     */
    private void initView() {
        iv_rmb = (ImageView) view.findViewById(R.id.iv_rmb);
        iv_usd = (ImageView) view.findViewById(R.id.iv_usd);
        iv_eur = (ImageView) view.findViewById(R.id.iv_eur);
        iv_krw = (ImageView) view.findViewById(R.id.iv_krw);
        iv_rm = (ImageView) view.findViewById(R.id.iv_rm);
        iv_vnd = (ImageView) view.findViewById(R.id.iv_vnd);
        iv_php = (ImageView) view.findViewById(R.id.iv_php);
        iv_rsd = (ImageView) view.findViewById(R.id.iv_rsd);
        iv_tl = (ImageView) view.findViewById(R.id.iv_tl);
        iv_thb = (ImageView) view.findViewById(R.id.iv_thb);
        iv_jpy=(ImageView) view.findViewById(R.id.iv_jpy);
        iv_gbp = (ImageView) view.findViewById(R.id.iv_gbp);
        iv_pkr = (ImageView) view.findViewById(R.id.iv_pkr);
        iv_idr = (ImageView) view.findViewById(R.id.iv_idr);

        iv_rmb.setOnClickListener(this);
        iv_usd.setOnClickListener(this);
        iv_eur.setOnClickListener(this);
        iv_krw.setOnClickListener(this);
        iv_rm.setOnClickListener(this);
        iv_vnd.setOnClickListener(this);
        iv_php.setOnClickListener(this);
        iv_rsd.setOnClickListener(this);
        iv_tl.setOnClickListener(this);
        iv_thb.setOnClickListener(this);
        iv_jpy.setOnClickListener(this);
        iv_gbp.setOnClickListener(this);
        iv_pkr.setOnClickListener(this);
        iv_idr.setOnClickListener(this);
    }

    /**
     * Each direct button shows loading before it sends its code, so the loading dialog covers the
     * whole request; iv_usd opens the grid instead and sends nothing itself. The codes here must
     * match the cases in returnMoneyType: for example, iv_eur sends "3", and a reported "3" later
     * marks iv_eur.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_rmb:
                loadingDialog.showLoadingDialog();
                currencyPre.setCurrency("1");
                break;
            case R.id.iv_usd:
                show$Currency();
                break;
            case R.id.iv_eur:
                loadingDialog.showLoadingDialog();
                currencyPre.setCurrency("3");
                break;
            case R.id.iv_krw:
                loadingDialog.showLoadingDialog();
                currencyPre.setCurrency("4");
                break;
            case R.id.iv_rm:
                loadingDialog.showLoadingDialog();
                currencyPre.setCurrency("5");
                break;
            case R.id.iv_vnd:
                loadingDialog.showLoadingDialog();
                currencyPre.setCurrency("6");
                break;
            case R.id.iv_php:
                loadingDialog.showLoadingDialog();
                currencyPre.setCurrency("7");
                break;
            case R.id.iv_rsd:
                loadingDialog.showLoadingDialog();
                currencyPre.setCurrency("8");
                break;
            case R.id.iv_tl:
                loadingDialog.showLoadingDialog();
                currencyPre.setCurrency("16");
                break;
            case R.id.iv_thb:
                loadingDialog.showLoadingDialog();
                currencyPre.setCurrency("17");
                break;
            case R.id.iv_jpy:
                loadingDialog.showLoadingDialog();
                currencyPre.setCurrency("18");
                break;
            case R.id.iv_gbp:
                loadingDialog.showLoadingDialog();
                currencyPre.setCurrency("19");
                break;
            case R.id.iv_pkr:
                loadingDialog.showLoadingDialog();
                currencyPre.setCurrency("20");
                break;
            case R.id.iv_idr:
                loadingDialog.showLoadingDialog();
                currencyPre.setCurrency("21");
                break;
        }
    }

    /**
     * Builds a separate grid dialog on each call, at 90 percent of the display's width and height,
     * lists currencyList in it and sends the code for the tapped cell.
     */
    private void show$Currency(){
        View view = LayoutInflater.from(context).inflate(R.layout.currency_details_layout,null);
        GridView grid_currency = (GridView) view.findViewById(R.id.grid_currency);
        // This local dialog shadows the field; it is final so that the click listener can dismiss
        // it.
        final Dialog myDialog = new Dialog(context,R.style.myTodayIncome);
        myDialog.setContentView(view);
        WindowManager.LayoutParams layoutParams = myDialog.getWindow().getAttributes();
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        layoutParams.height=height*90/100;
        layoutParams.width=width*90/100;
        myDialog.getWindow().setAttributes(layoutParams);
        // A transparent window background, so only the layout's own drawing shows.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        myDialog.show();

        CurrencyAdapter adapter = new CurrencyAdapter(context,currencyList);
        // Hands the remembered index to the adapter before the adapter is attached to the grid.
        adapter.setPostiton(currencyPosition);
        grid_currency.setAdapter(adapter);
        grid_currency.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: tapping index 3, "BND", shows loading and sends "11". After a
                // successful change, the fresh read returns "11" and returnMoneyType sets
                // currencyPosition back to 3.
                switch (position){
                    case 0:
                        loadingDialog.showLoadingDialog();
                        currencyPre.setCurrency("2");
                        break;
                    case 1:
                        loadingDialog.showLoadingDialog();
                        currencyPre.setCurrency("9");
                        break;
                    case 2:
                        loadingDialog.showLoadingDialog();
                        currencyPre.setCurrency("10");
                        break;
                    case 3:
                        loadingDialog.showLoadingDialog();
                        currencyPre.setCurrency("11");
                        break;
                    case 4:
                        loadingDialog.showLoadingDialog();
                        currencyPre.setCurrency("12");
                        break;
                    case 5:
                        loadingDialog.showLoadingDialog();
                        currencyPre.setCurrency("13");
                        break;
                    case 6:
                        loadingDialog.showLoadingDialog();
                        currencyPre.setCurrency("14");
                        break;
                    case 7:
                        loadingDialog.showLoadingDialog();
                        currencyPre.setCurrency("15");
                        break;
                }
                // The index is recorded on tap, before the request's outcome is known; a later
                // returnMoneyType for a grid code overwrites it with the reported index.
                currencyPosition=position;
                // The grid closes right after sending, and the outcome shows on the main dialog's
                // buttons.
                myDialog.dismiss();
            }
        });
    }

    /**
     * Hides loading, returns every button to its base image through resetCurrency, then gives only
     * the button that matches moneyType its distinct image. Codes "2" and "9" to "15" all mark
     * iv_usd and also set currencyPosition to their grid index, so the grid reopens on the
     * reported currency. Other known codes leave currencyPosition unchanged, and an unknown code
     * leaves every button in its base image.
     */
    @Override
    public void returnMoneyType(String moneyType) {
        loadingDialog.dismissLoadingDialog();
        // Must run before the switch so that exactly one button differs afterwards.
        resetCurrency();
        switch (moneyType){
            case "1":
                iv_rmb.setImageResource(R.drawable.ic_rmb_normal2);
                break;
            case "2":
                currencyPosition=0;
                iv_usd.setImageResource(R.drawable.ic_usd_normal);
                break;
            case "3":
                iv_eur.setImageResource(R.drawable.ic_eur_normal);
                break;
            case "4":
                iv_krw.setImageResource(R.drawable.ic_krw_normal);
                break;
            case "5":
                iv_rm.setImageResource(R.drawable.ic_rm_selected);
                break;
            case "6":
                iv_vnd.setImageResource(R.drawable.ic_vnd_selected);
                break;
            case "7":
                iv_php.setImageResource(R.drawable.ic_php_normal);
                break;
            case "8":
                iv_rsd.setImageResource(R.drawable.ic_csd_normal);
                break;
            case "9":
                currencyPosition=1;
                iv_usd.setImageResource(R.drawable.ic_usd_normal);
                break;
            case "10":
                currencyPosition=2;
                iv_usd.setImageResource(R.drawable.ic_usd_normal);
                break;
            case "11":
                currencyPosition=3;
                iv_usd.setImageResource(R.drawable.ic_usd_normal);
                break;
            case "12":
                currencyPosition=4;
                iv_usd.setImageResource(R.drawable.ic_usd_normal);
                break;
            case "13":
                currencyPosition=5;
                iv_usd.setImageResource(R.drawable.ic_usd_normal);
                break;
            case "14":
                currencyPosition=6;
                iv_usd.setImageResource(R.drawable.ic_usd_normal);
                break;
            case "15":
                currencyPosition=7;
                iv_usd.setImageResource(R.drawable.ic_usd_normal);
                break;
            case "16":
                iv_tl.setImageResource(R.drawable.ic_tl_normal);
                break;
            case "17":
                iv_thb.setImageResource(R.drawable.ic_thp_normal);
                break;
            case "18":
                iv_jpy.setImageResource(R.drawable.ic_yen_normal);
                break;
            case "19":
                iv_gbp.setImageResource(R.drawable.ic_pound_normal);
                break;
            case "20":
                iv_pkr.setImageResource(R.drawable.ic_prk_normal);
                break;
            case "21":
                iv_idr.setImageResource(R.drawable.ic_rp_normal);
                break;
        }
    }

    /**
     * Sets the base image for all fourteen buttons; each image here is the counterpart of the one
     * returnMoneyType sets for that button.
     */
    private void resetCurrency() {
        iv_rmb.setImageResource(R.drawable.ic_rmb_selected);
        iv_usd.setImageResource(R.drawable.ic_usd_selected);
        iv_eur.setImageResource(R.drawable.ic_eur_selected);
        iv_krw.setImageResource(R.drawable.ic_krw_selected);
        iv_rm.setImageResource(R.drawable.ic_rm_normal);
        iv_vnd.setImageResource(R.drawable.ic_vnd_normal);
        iv_php.setImageResource(R.drawable.ic_php_selected);
        iv_rsd.setImageResource(R.drawable.ic_csd_selected);
        iv_tl.setImageResource(R.drawable.ic_tl_selected);
        iv_thb.setImageResource(R.drawable.ic_thp_selected);
        iv_jpy.setImageResource(R.drawable.ic_yen_selected);
        iv_gbp.setImageResource(R.drawable.ic_pound_selected);
        iv_pkr.setImageResource(R.drawable.ic_prk_selected);
        iv_idr.setImageResource(R.drawable.ic_rp_selected);
    }

    /**
     * A failed change only hides loading; the buttons keep showing the previous currency.
     */
    @Override
    public void setCurrencyError() {
        loadingDialog.dismissLoadingDialog();
    }

    /**
     * Loading is not hidden here. Instead a fresh read starts so the buttons reflect the stored
     * value, and the returnMoneyType call that follows dismisses the loading dialog.
     */
    @Override
    public void setCurrencySucess() {
        currencyPre.getCurrency();
    }
}
