package sylalio.merchantedition.ePos.ui;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.MyCustom.MyLinearLayout;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.bluetooth.BluetoothService;
import sylalio.merchantedition.bluetoothtool.PrintUtils;
import sylalio.merchantedition.ePos.adapter.CostAdapter;
import sylalio.merchantedition.ePos.adapter.myBillInfoAdapter.MyBillInfoAdapter;
import sylalio.merchantedition.ePos.adapter.payMentAdapter.PayMentAdapter;
import sylalio.merchantedition.ePos.entity.NewCai;
import sylalio.merchantedition.ePos.entity.myBill.Cai;
import sylalio.merchantedition.ePos.entity.myBill.Cost;
import sylalio.merchantedition.ePos.entity.myBill.DaCai;
import sylalio.merchantedition.ePos.entity.myBill.LabelBean;
import sylalio.merchantedition.ePos.entity.myBill.XiaoCai;
import sylalio.merchantedition.ePos.entity.payMent.PayMent;
import sylalio.merchantedition.eQueu.dialog.BlueToothDialog;
import sylalio.merchantedition.httptool.HttpFactory;
import sylalio.merchantedition.httptool.ZCallback;
import sylalio.merchantedition.toast.ToastUtils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.selrelia.aidl.deviceService.AidlDeviceService;
import com.selrelia.aidl.printer.AidlPrinter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * All screen taps except those inside the per-dish dialog arrive at this class's onClick, because
 * initView registers the activity itself as listener on the back arrow, shadow, action buttons,
 * the four refund method tiles and the confirm button.
 */
public class Epos_MyBillInfoActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Besides showing Text.tableNumber, its text is read back by jiexi, retreatDishMethod and
     * addDishMethod as the table name sent with kitchen push messages.
     */
    private TextView tv_tableNumber;
    /**
     * Shows Text.code; its text, not Text.code itself, is what the refund, payment lookup and
     * reverse requests send as the bill code.
     */
    private TextView tv_billNumber;
    private LinearLayout addressLayout;
    private TextView tv_address;
    private LinearLayout gneralRemarksLayout_myBill;
    private TextView tv_gneralRemarks_myBill;
    /**
     * Shows the currency prefix followed by the first dish record's finaltotprice, exactly as the
     * server sent it, without formatting.
     */
    private TextView tv_sumPrices_myBill;
    /**
     * Filled from the first dish record's totprice, formatted to two decimals; printBillInfo
     * prints this text as the subtotal line, so an empty text prints an empty value.
     */
    private TextView tv_subtotal_myBill;
    /**
     * Shows the absolute value of Text.billInfo's moling, so a stored "-0.30" is displayed as
     * "0.30".
     */
    private TextView tv_rounding_myBill;
    /**
     * printBillInfo prints this text with a "-" in front, so a shown "5.00" appears on the ticket
     * as "-5.00".
     */
    private TextView tv_discount_myBill;
    private MyImageViewOne iv_goBack_myBill;
    private ImageView iv_shadow;
    /**
     * Bound in getListInfo's onFinished to a MyBillInfoAdapter over caiList; getBackData later
     * pushes the same list, now with returned dishes appended, into that adapter.
     */
    private ListView billInfoListView;
    private ListView costListView;
    private ListView payMentListView;
    private TextView tv_refund_myBill;
    private RelativeLayout tv_printer_myBill;
    private TextView tv_recover_myBill;

    private PayMentAdapter payMentAdapter;
    private CostAdapter costAdapter;

    /**
     * Slide-up refund panel holding the four method tiles, the amount, reason and password fields
     * and the confirm button; it is moved by showRefundLayout and closeRefundLayout.
     */
    private LinearLayout refundLayout_myBill;
    private MyImageViewOne iv_cashRefund;
    private MyImageViewOne iv_weChatRefund;
    private MyImageViewOne iv_aliPayRefund;
    private MyImageViewOne iv_bankcardRefund;
    private TextView tv_cashRefund;
    private TextView tv_weChatRefund;
    private TextView tv_aliPayRefund;
    private TextView tv_bankcardRefund;
    private TextView tv_change;

    private MyLinearLayout cashRefundLayout;
    private MyLinearLayout weChatRefundLayout;
    private MyLinearLayout aliPayRefundLayout;
    private MyLinearLayout bankcardRefundLayout;

    /**
     * Confirm button of the refund panel; its click runs the validation chain in onClick before
     * any refund request is posted.
     */
    private TextView tv_confirm_myBill;

    /**
     * Read when validating, when building the refund request and again after success, when its
     * text is passed to refoundPrint as the printed refund amount.
     */
    private EditText edt_refundAmount;
    private EditText edt_refundReason;
    private EditText edt_refundPassword;

    private MyBillInfoAdapter billInfoAdapter;

    /**
     * Bluetooth connection used by sendMessage; it is copied from Text.service in initView and
     * again at the start of each print method, so a printer connected on another screen is picked
     * up.
     */
    private BluetoothService service;
    /**
     * One shared slot for the loading dialog, the timed notices and the reverse confirmation;
     * every show method overwrites it, so a dismiss through this field closes whichever dialog was
     * created last.
     */
    private Dialog dialog;
    /**
     * Result code of the latest refund, refund-check or reverse reply; each of those methods
     * resets it to "" before posting and the onFinished handlers compare it, so a failed or
     * unparsable reply leaves "" and counts as failure.
     */
    private String msgStr = "";
    /**
     * Payment record fields filled from the first lookup in weChatAndAliPayRefund: status picks
     * the refund request variant, codes and money are sent back in it.
     */
    private String status = "";
    private String codes = "";
    private String money = "";
    /**
     * 1 from the start of the open animation until the end of the close animation, otherwise 0;
     * the back arrow closes the panel instead of finishing while it is 1.
     */
    private int isShowRefundLayout = 0;
    /**
     * Selected refund method: 0 none, 1 cash, 2 WeChat, 3 Alipay, 4 bank card. It is set by the
     * tiles, cleared at the start of the close animation, decides which refund method confirm
     * calls and which label the refund slip prints.
     */
    private int whatKindOfRefund = 0;
    /**
     * Set to 1 when the server reports an existing refund or a refund here succeeds, and back to 0
     * after a failed refund; while it is 1 the reverse button only shows a notice.
     */
    private int isHaveRefund = 0;

    /**
     * Amount paid with the selected method, copied from payMentList by getPeymentPrice when a tile
     * is chosen; confirm rejects any entered amount larger than it.
     */
    private String payMentPrice = "";

    private RelativeLayout refundAndPrintLayout;


    /**
     * One Cai per order line: rebuilt from scratch by pareJsonFromLeft, then getBackData appends
     * returned dishes to the same list, and both the adapter and the print builders read it.
     */
    private List<Cai> caiList = new ArrayList<>();
    /**
     * Dish last referenced: the remind callback stores the tapped dish here so jiexi can name it
     * in the kitchen push, and getNewCaiList also overwrites it while walking the list.
     */
    private Cai cai;
    /**
     * Extra cost lines (name and amount) built from the first dish record's class object; shown by
     * costAdapter and printed by getCostString.
     */
    private List<Cost> costList = new ArrayList<>();
    /**
     * Payments of this bill, built by getPaymentMethodList from Text.billInfo; the refund checks,
     * the reverse check and the printed payment section all read it.
     */
    private List<PayMent> payMentList = new ArrayList<>();

    /**
     * Either "queryBill" or "cashier"; it must be supplied by the caller, since onCreate and
     * getListInfo call equals on it directly.
     */
    private String comeFromWhere = "";
    private String toCashier = "";

    /**
     * Two-decimal pattern "#0.00" used for every printed or shown amount, e.g. 3.456 becomes
     * "3.46" and 0.5 becomes "0.50".
     */
    private DecimalFormat formatter;
    /**
     * Final total from the first dish record; printBillInfo and simpleTicketPrint subtract
     * discount and rounding from it to get the amount due.
     */
    private String finaltotprice;
    /**
     * Store name from getShopNameMethod, printed centred at the top of both tickets; it stays
     * empty if that request has not returned or fails.
     */
    private String shopName = "";
    private static final String TAG = "JiaoHaoDuanActivity";
    /**
     * Delivery address found in getListInfo, empty when no dish carries one; printBillInfo adds an
     * address section only when it is non-empty.
     */
    private String strAddress = "";
    /**
     * Mode of the per-dish dialog: 0 means confirm returns the shown quantity, 1 means it adds the
     * shown quantity; it is reset to 0 each time a dialog opens.
     */
    private int DANDAN;
    private static final int REQUEST_CONNECT_DEVICE = 1; // 请求连接设备
    private static final int REQUEST_ENABLE_BT = 2; // 请求打开蓝牙

    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;
    public static final String DEVICE_NAME = "device_name";
    public static final String TOAST = "toast";

    /**
     * Column layout for printThreeData, measured in GB2312 bytes, where ASCII takes one byte and a
     * Chinese character two: names over 8 characters are cut to 8 plus "..", the name column is 20
     * bytes, the right part 12, and a full line is 32.
     */
    private static final int LEFT_TEXT_MAX_LENGTH = 8;

    private static final int LEFT_LENGTH = 20;

    private static final int RIGHT_LENGTH = 12;
    private static final int LINE_BYTE_SIZE = 32;
    private AidlDeviceService deviceService;
    private AidlPrinter printerModule;
    private static final String LICENSE_FILE_NAME = "temp_license_2017-02-03";
    private static final String API_KEY = "YOUR_API_KEY";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String SAMPLE_DIR_NAME = "baiduTTS";

    private static final String SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female.dat";
    private static final String SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male.dat";
    private static final String TEXT_MODEL_NAME = "bd_etts_text.dat";
    private static final String ENGLISH_SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female_en.dat";
    private static final String ENGLISH_SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male_en.dat";
    private static final String ENGLISH_TEXT_MODEL_NAME = "bd_etts_text_en.dat";


    /**
     * Static speech engine handle assigned by initialTts from the library's singleton.
     */
    public static SpeechSynthesizer mSpeechSynthesizer;
    /**
     * Folder on external storage holding the copied speech model and licence files; initialEnv
     * fills it on first use and initialTts builds all its file paths from it.
     */
    private String mSampleDirPath;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, because initView looks up every view by id in
        // it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bill_info);

        // Starts with no refund, no panel shown and no method selected, since these flags steer
        // the back arrow, the reverse button and the confirm checks.
        isHaveRefund = 0;
        isShowRefundLayout = 0;
        whatKindOfRefund = 0;

        // Runs before the mode handling because getPaymentMethodList and the network callbacks
        // write into the views and formatter that initView sets up.
        initView();
        Intent intent = getIntent();
        comeFromWhere = intent.getStringExtra("comeFromWhereToMyBill");
        toCashier = intent.getStringExtra("toCashier");

        // In query mode the payment list is built synchronously from Text.billInfo here, so it
        // already exists when a refund tile or the reverse button is tapped.
        if (comeFromWhere.equals("queryBill")) {
            refundAndPrintLayout.setVisibility(View.VISIBLE);
            getPaymentMethodList();
        } else if (comeFromWhere.equals("cashier")) {
            refundAndPrintLayout.setVisibility(View.GONE);

        }

        // The loading dialog shown here is dismissed in getListInfo's onFinished, which runs after
        // success, error or cancellation alike.
        showLoadDialog();
        getListInfo(Text.code);
        // These three posts are independent and may complete in any order; the refund password
        // only becomes available once getRefoundAndCheckoutPass has returned.
        if (comeFromWhere.equals("queryBill")) {
            getShopNameMethod();
            getRefoundAndCheckoutPass();
            getIsContainRefound();
        }

    }

    private void initView() {
        // Takes whichever printer connection is current when the screen opens; the print methods
        // refresh it again before printing.
        service = Text.service;

        // DecimalFormat rounds half-even by default, so 2.345 is shown as "2.34" while 2.355 is
        // shown as "2.36".
        String pattern = "#0.00";
        formatter = new DecimalFormat();
        formatter.applyPattern(pattern);

        refundAndPrintLayout = (RelativeLayout) findViewById(R.id.refundAndPrintLayout);

        //地址布局
        addressLayout = (LinearLayout) findViewById(R.id.addressLayout);
        tv_address = (TextView) findViewById(R.id.tv_address_myBill);

        gneralRemarksLayout_myBill = (LinearLayout) findViewById(R.id.gneralRemarksLayout_myBill);
        tv_gneralRemarks_myBill = (TextView) findViewById(R.id.tv_gneralRemarks_myBill);
        tv_sumPrices_myBill = (TextView) findViewById(R.id.tv_sumPrices_myBill);
        tv_subtotal_myBill = (TextView) findViewById(R.id.tv_subtotal_myBill);
        tv_rounding_myBill = (TextView) findViewById(R.id.tv_rounding_myBill);
        tv_discount_myBill = (TextView) findViewById(R.id.tv_discount_myBill);

        iv_goBack_myBill = (MyImageViewOne) findViewById(R.id.iv_goBack_myBill);
        tv_change = (TextView) findViewById(R.id.tv_change);
        iv_goBack_myBill.setOnClickListener(this);

        iv_shadow = (ImageView) findViewById(R.id.iv_shadow);
        iv_shadow.setOnClickListener(this);

        billInfoListView = (ListView) findViewById(R.id.billInfoListView);
        // Over-scroll is turned off on all three lists so they do not show the edge glow or
        // bounce.
        billInfoListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        costListView = (ListView) findViewById(R.id.cost_myBill);
        costListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        payMentListView = (ListView) findViewById(R.id.payMentListView_myBill);
        payMentListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);

        tv_refund_myBill = (TextView) findViewById(R.id.tv_refund_myBill);
        tv_printer_myBill = (RelativeLayout) findViewById(R.id.tv_printer_myBill);
        tv_recover_myBill = (TextView) findViewById(R.id.tv_recover_myBill);
        tv_refund_myBill.setOnClickListener(this);
        tv_printer_myBill.setOnClickListener(this);
        tv_recover_myBill.setOnClickListener(this);

        tv_tableNumber = (TextView) findViewById(R.id.tv_tableNumber_myBill);
        tv_billNumber = (TextView) findViewById(R.id.tv_billNumber_myBill);

        refundLayout_myBill = (LinearLayout) findViewById(R.id.refundLayout_myBill);

        edt_refundAmount = (EditText) findViewById(R.id.edt_refundAmount);
        // The three refund fields use the shared Text.tf typeface.
        edt_refundAmount.setTypeface(Text.tf);
        edt_refundReason = (EditText) findViewById(R.id.edt_refundReason);
        edt_refundReason.setTypeface(Text.tf);
        edt_refundPassword = (EditText) findViewById(R.id.edt_refundPassword);
        edt_refundPassword.setTypeface(Text.tf);

        cashRefundLayout = (MyLinearLayout) findViewById(R.id.cashRefundLayout);
        weChatRefundLayout = (MyLinearLayout) findViewById(R.id.weChatRefundLayout);
        aliPayRefundLayout = (MyLinearLayout) findViewById(R.id.aliPayRefundLayout);
        bankcardRefundLayout = (MyLinearLayout) findViewById(R.id.bankcardRefundLayout);

        cashRefundLayout.setOnClickListener(this);
        weChatRefundLayout.setOnClickListener(this);
        aliPayRefundLayout.setOnClickListener(this);
        bankcardRefundLayout.setOnClickListener(this);

        iv_cashRefund = (MyImageViewOne) findViewById(R.id.iv_cashRefund);
        iv_weChatRefund = (MyImageViewOne) findViewById(R.id.iv_weChatRefund);
        iv_aliPayRefund = (MyImageViewOne) findViewById(R.id.iv_aliPayRefund);
        iv_bankcardRefund = (MyImageViewOne) findViewById(R.id.iv_bankcardRefund);
        tv_cashRefund = (TextView) findViewById(R.id.tv_cashRefund);
        tv_weChatRefund = (TextView) findViewById(R.id.tv_weChatRefund);
        tv_aliPayRefund = (TextView) findViewById(R.id.tv_aliPayRefund);
        tv_bankcardRefund = (TextView) findViewById(R.id.tv_bankcardRefund);

        tv_confirm_myBill = (TextView) findViewById(R.id.tv_confirm_myBill);
        tv_confirm_myBill.setOnClickListener(this);

        // A failure while filling the header only prints a stack trace, so the screen still opens.
        try {
            tv_tableNumber.setText(Text.tableNumber);
            tv_billNumber.setText(Text.code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {

        // Most branches first call isFastDoubleClick and drop taps less than 500 ms after the last
        // accepted one; the print branch has no such guard.
        switch (view.getId()) {
            //返回键
            case R.id.iv_goBack_myBill:
                if (isFastDoubleClick()) {
                    return;
                }
                // Back first closes an open refund panel and only finishes the activity when the
                // panel is already closed.
                if (isShowRefundLayout == 0) {
                    finish();
                } else if (isShowRefundLayout == 1) {
                    closeRefundLayout();
                }

                break;


            //退款
            case R.id.tv_refund_myBill:
                if (isFastDoubleClick()) {
                    return;
                }
                showRefundLayout();
                break;


            //打印
            case R.id.tv_printer_myBill:
                // Each tap sends a full bill to the printer; if no printer is connected,
                // printBillInfo stops after opening the connection screen or dialog.
                printBillInfo();
                break;


            //恢复单子
            case R.id.tv_recover_myBill:
                if (isFastDoubleClick()) {
                    return;
                }
                // Reversing is refused in order: when a refund exists, then when
                // isContainOtherPayMent rejects the payment mix; only then does the confirmation
                // dialog appear.
                if (isHaveRefund == 1) {
                    showDialogOther(R.layout.has_refund_not_to_recover_dialog);
                    break;
                }
                boolean flag = isContainOtherPayMent();
                if (!flag) {
                    showDialogOther(R.layout.reverse_bill_reminder_dialog);
                    break;
                }
                showRecoverDialog();
                break;


            //遮罩阴影
            case R.id.iv_shadow:
                if (isFastDoubleClick()) {
                    return;
                }
                closeRefundLayout();
                break;


            //现金退款
            case R.id.cashRefundLayout:
                if (isFastDoubleClick()) {
                    return;
                }
                // The cash tile is only selectable when some payment name contains one of the cash
                // labels; otherwise a notice asks for another method and the current selection is
                // kept.
                boolean flag1 = isContainPayment("现金", "Cash", "cash");
                if (!flag1) {
                    showDialogOther(R.layout.choose_other_payment_dialog);
                    break;
                }
                whatKindOfRefund = 1;
                // Records the method and looks up how much was paid with it; this amount becomes
                // the upper limit for the refund amount check.
                payMentPrice = getPeymentPrice(whatKindOfRefund);

                // All four tiles are reset first so only the newly chosen tile is highlighted.
                resetPaymentInRefundLayout();
                cashRefundLayout.setBackgroundResource(R.drawable.alltaiwei_item_background_opened);
                iv_cashRefund.setImageResource(R.drawable.cash_selected);
                tv_cashRefund.setTextColor(Color.parseColor("#ffffff"));
                break;


            //微信退款
            case R.id.weChatRefundLayout:
                if (isFastDoubleClick()) {
                    return;
                }
                // Same flow as the cash tile, matching the WeChat labels and storing kind 2.
                boolean flag2 = isContainPayment("微信", "WeChat", "weChat");
                if (!flag2) {
                    showDialogOther(R.layout.choose_other_payment_dialog);
                    break;
                }
                whatKindOfRefund = 2;
                payMentPrice = getPeymentPrice(whatKindOfRefund);

                resetPaymentInRefundLayout();
                weChatRefundLayout.setBackgroundResource(R.drawable.alltaiwei_item_background_opened);
                iv_weChatRefund.setImageResource(R.drawable.wechatpay_selected);
                tv_weChatRefund.setTextColor(Color.parseColor("#ffffff"));
                break;


            //支付宝退款
            case R.id.aliPayRefundLayout:

                //避免多次连续点击
                if (isFastDoubleClick()) {
                    return;
                }

                //判断订单是否包含此付款方式
                boolean flag3 = isContainPayment("支付宝", "AliPay", "Alipay");
                if (!flag3) {
                    showDialogOther(R.layout.choose_other_payment_dialog);
                    break;
                }
                whatKindOfRefund = 3;
                payMentPrice = getPeymentPrice(whatKindOfRefund);

                resetPaymentInRefundLayout();
                aliPayRefundLayout.setBackgroundResource(R.drawable.alltaiwei_item_background_opened);
                iv_aliPayRefund.setImageResource(R.drawable.alipay_selected);
                tv_aliPayRefund.setTextColor(Color.parseColor("#ffffff"));
                break;

            //银行卡退款
            case R.id.bankcardRefundLayout:
                if (isFastDoubleClick()) {
                    return;
                }
                // Matching on "Card" or "Bank" means any payment name containing those words, such
                // as a member card, also enables this tile.
                boolean flag4 = isContainPayment("银行卡", "Card", "Bank");
                if (!flag4) {
                    showDialogOther(R.layout.choose_other_payment_dialog);
                    break;
                }
                whatKindOfRefund = 4;
                payMentPrice = getPeymentPrice(whatKindOfRefund);

                resetPaymentInRefundLayout();
                bankcardRefundLayout.setBackgroundResource(R.drawable.alltaiwei_item_background_opened);
                iv_bankcardRefund.setImageResource(R.drawable.bankcard_selected);
                tv_bankcardRefund.setTextColor(Color.parseColor("#ffffff"));
                break;


            //确认退款
            case R.id.tv_confirm_myBill:

                //避免多次连续点击
                if (isFastDoubleClick()) {
                    return;
                }

                // Checks run in a fixed order and the first failure shows a timed notice and
                // stops: method chosen, amount present and not above the paid amount, reason
                // present, password present and equal to Text.reverseChckoutAndRefound.
                String price = edt_refundAmount.getText().toString();
                String reason = edt_refundReason.getText().toString();
                String password = edt_refundPassword.getText().toString();

                if (whatKindOfRefund == 0) {
                    showDialogOther(R.layout.choose_refund_method_dialog);
                    break;
                }

                if (price != null && !"".equals(price)) {
                    // Example: with "50.00" paid by the chosen method, entering "60" shows the
                    // too-large notice, while "50" or "12.5" passes this check.
                    double edtPrice = Double.parseDouble(price);
                    double payPrice = Double.parseDouble(payMentPrice);
                    if (edtPrice > payPrice) {
                        showDialogOther(R.layout.refund_price_too_large);
                        break;
                    }
                } else {
                    showDialogOther(R.layout.no_price_dialog);
                    break;
                }
                if (reason != null && !"".equals(reason)) {

                } else {
                    showDialogOther(R.layout.no_refund_reason);
                    break;
                }
                if (password != null && !"".equals(password)) {
                    // The expected password is the one fetched by getRefoundAndCheckoutPass; until
                    // that reply arrives, Text.reverseChckoutAndRefound keeps whatever value it
                    // held before.
                    if (!password.equals(Text.reverseChckoutAndRefound)) {
                        showDialogOther(R.layout.refund_password_error);
                        break;
                    }
                } else {
                    showDialogOther(R.layout.no_refund_password);
                    break;
                }

                // Cash and bank card refunds are a single server call, while WeChat and Alipay
                // refunds first look up the original payment; both paths dismiss this loading
                // dialog in their callbacks.
                showLoadDialog();
                if (whatKindOfRefund == 1) {
                    cashAndBankRefund();
                } else if (whatKindOfRefund == 2) {
                    weChatAndAliPayRefund();
                } else if (whatKindOfRefund == 3) {
                    weChatAndAliPayRefund();
                } else if (whatKindOfRefund == 4) {
                    cashAndBankRefund();
                }


                break;
        }
    }





    /*************************************************************************
     *				网络请求
     ************************************************************************/



    /**
     * 得到所有菜的列表
     */
    public void getListInfo(String code) {
        // The order endpoint depends on the base URL: a URL containing "www" uses GETNEWORDERS,
        // any other uses GETORDERS.
        RequestParams params = null;
        if (HttpContants.URL.contains("www")) {
            params = new RequestParams(HttpContants.URL + HttpContants.GETNEWORDERS);
        } else {
            params = new RequestParams(HttpContants.URL + HttpContants.GETORDERS);
        }
        params.addBodyParameter("company_id", Text.epos_company_id);
        params.addBodyParameter("code", code);

        // The language header makes the server answer in the app's current language, and cookies
        // are not sent with this request.
        params.addHeader("Accept-Language", Text.language);
        params.setUseCookie(false);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Parsing clears and refills caiList; on an error reply this is skipped, so
                // caiList keeps its previous contents for onFinished.
                pareJsonFromLeft(result);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

                // onFinished runs after success and failure, so the bill UI is always rebuilt from
                // whatever caiList holds at that moment.
                if (dialog != null) {
                    dialog.dismiss();
                }
                // With at least one dish, the header values come from the dish records and
                // Text.billInfo; with none, a notice is shown and an empty adapter is bound.
                if (caiList.size() > 0) {
                    billInfoAdapter = new MyBillInfoAdapter(Epos_MyBillInfoActivity.this);
                    billInfoAdapter.setCaiList(caiList);
                    billInfoListView.setAdapter(billInfoAdapter);

                    // The first dish whose address is non-empty and not the text "null" wins;
                    // setting i to the size ends the loop, and if no dish qualifies the last pass
                    // leaves the section hidden and strAddress empty.
                    for (int i = 0; i < caiList.size(); i++) {
                        Cai cai = caiList.get(i);
                        String address = cai.getDaCai().getAddress();
                        if (address != null && !"".equals(address) && !address.equals("null")) {
                            addressLayout.setVisibility(View.VISIBLE);
                            tv_address.setText(address);
                            strAddress = address;
                            i = caiList.size();
                        } else {
                            addressLayout.setVisibility(View.GONE);
                            tv_address.setText("");
                            strAddress = "";
                        }
                    }

                    // Same first-match search for the order-level remark; setting i past the size
                    // ends the loop once a non-empty claim is found.
                    for (int i = 0; i < caiList.size(); i++) {
                        Cai cai = caiList.get(i);
                        String claim = cai.getDaCai().getClaim();
                        if (claim != null && !"".equals(claim)) {
                            gneralRemarksLayout_myBill.setVisibility(View.VISIBLE);
                            tv_gneralRemarks_myBill.setText(claim);
                            i = caiList.size() + 1;
                        } else {
                            gneralRemarksLayout_myBill.setVisibility(View.GONE);
                            tv_gneralRemarks_myBill.setText("");
                        }
                    }

                    // Order-level totals are read from the first record only; a missing or
                    // non-numeric totprice leaves the subtotal text empty rather than failing.
                    Cai cai = caiList.get(0);
                    try {
                        tv_subtotal_myBill.setText(formatter.format(Double.parseDouble(cai.getDaCai().getTotprice())));
                    } catch (NullPointerException | NumberFormatException e) {
                        tv_subtotal_myBill.setText("");
                    }

                    finaltotprice = cai.getDaCai().getFinaltotprice();

                    // pareJsonFromLeft stores the cost object as single-entry maps in reversed key
                    // order; each key becomes a cost name with its value as amount, and the
                    // reverse below restores the order keys() returned, e.g. keys A, B, C come
                    // back as A, B, C.
                    sylalio.merchantedition.ePos.entity.myBill.Class aClass = cai.getDaCai().getaClass();
                    if (aClass != null) {
                        List<Map<Object, Object>> maps = aClass.getObjs();
                        // Clearing first keeps repeated loads, such as the reload after adding or
                        // returning a dish, from duplicating cost lines.
                        costList.clear();
                        for (int i = 0; i < maps.size(); i++) {
                            Map<Object, Object> map = maps.get(i);
                            Set<Object> keySet = map.keySet();
                            Iterator<Object> iterator = keySet.iterator();
                            while (iterator.hasNext()) {
                                Cost cost = new Cost();
                                String key = (String) iterator.next();
                                Object value = map.get(key);
                                cost.setCostName(key);
                                cost.setCostPrice((String) value);
                                costList.add(cost);
                            }
                        }

                        Collections.reverse(costList);

                        costAdapter = new CostAdapter(Epos_MyBillInfoActivity.this);
                        costAdapter.setCostList(costList);
                        costListView.setAdapter(costAdapter);
                    }

                    String price = cai.getDaCai().getFinaltotprice();
                    tv_sumPrices_myBill.setText(Text.currencyText + price);

                    // Zero or empty rounding shows "0.00"; otherwise the absolute value is
                    // formatted, e.g. "-0.3" shows "0.30".
                    String moling = Text.billInfo.getMoling();
                    if (!"".equals(moling) && moling != null && !"0".equals(moling) && !"0.00".equals(moling)) {
                        double ml = new Double(Math.abs(Double.parseDouble(moling)));
                        tv_rounding_myBill.setText(formatter.format(ml));
                    } else {
                        tv_rounding_myBill.setText("0.00");
                    }

                    // A discount of "5" shows "5.00"; an empty or zero discount shows the double 0
                    // as text, which is "0.0".
                    String discount = Text.billInfo.getDiscount();
                    double dis = 0;
                    if (!"".equals(discount) && discount != null && !"0".equals(discount) && !"0.00".equals(discount)) {
                        dis = new Double(Math.abs(Double.parseDouble(discount)));
                        tv_discount_myBill.setText(formatter.format(dis));
                    } else {
                        tv_discount_myBill.setText(dis + "");
                    }

                    // 订单页面的退单加单
                    if (comeFromWhere.equals("cashier")) {
                        billInfoAdapter.setOnItemClickListener(new MyBillInfoAdapter.OnItemClickListener() {
                            @Override
                            public void onItemCallClick(final int position) {

                                LayoutInflater from = LayoutInflater.from(Epos_MyBillInfoActivity.this);
                                View inflate = from.inflate(R.layout.dialog_item, null);
                                final LinearLayout cuidan = (LinearLayout) inflate.findViewById(R.id.ll_cuidan);
                                LinearLayout ll_tuidan = (LinearLayout) inflate.findViewById(R.id.ll_tuidan);
                                LinearLayout ll_jiadan = (LinearLayout) inflate.findViewById(R.id.ll_jiadan);
                                Button btn_queding = (Button) inflate.findViewById(R.id.btn_queding);

                                final ImageView iv_jian = (ImageView) inflate.findViewById(R.id.iv_jian);
                                ImageView iv_jia = (ImageView) inflate.findViewById(R.id.iv_jia);

                                final ImageView iv_adddan = (ImageView) inflate.findViewById(R.id.iv_adddan);
                                final ImageView iv_tuidan = (ImageView) inflate.findViewById(R.id.iv_tuidan);

                                final TextView tv_numbers = (TextView) inflate.findViewById(R.id.tv_numbers);
                                // The dialog is shown at the bottom with a rounded background; the
                                // local dialog variable below shadows the field, so the dish
                                // actions dismiss this dialog and not the shared one.
                                AlertDialog show = new AlertDialog.Builder(Epos_MyBillInfoActivity.this).setView(inflate).show();

                                show.getWindow().setGravity(Gravity.BOTTOM);
                                show.getWindow().setBackgroundDrawableResource(R.drawable.dialogyuanjiao);
                                final Dialog dialog = show;


                                // The quantity starts at the dish's ordered portions and the mode
                                // starts at return.
                                String s = caiList.get(position).getDaCai().getPart();
                                tv_numbers.setText(s);
                                DANDAN = 0;

                                cuidan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // The reminder goes through HttpFactory rather than
                                        // xUtils, with reminder "3" plus the table, dish and order
                                        // ids of the tapped line; the reply is decoded by jiexi.
                                        Map<String, String> headMap = new HashMap<>();
                                        Map<String, String> bodyMap = new HashMap<>();
                                        bodyMap.put("code", Text.code);
                                        bodyMap.put("company_id", Text.epos_company_id);
                                        bodyMap.put("table_id", caiList.get(position).getDaCai().getTable_id());
                                        bodyMap.put("dish_id", caiList.get(position).getDaCai().getDish_id());
                                        bodyMap.put("orders_id", caiList.get(position).getDaCai().getOrders_id());
                                        bodyMap.put("reminder", "3");
                                        HttpFactory.create().postUrlcontext(HttpContants.URL + HttpContants.SERVICEORDER_URL, headMap, bodyMap, new ZCallback() {
                                            @Override
                                            public void onSuccess(String string) {
                                                // Stored before jiexi runs because jiexi takes the
                                                // dish name for the kitchen push from this field.
                                                Epos_MyBillInfoActivity.this.cai = caiList.get(position);
                                                jiexi(dialog, string);
                                            }

                                            @Override
                                            public void onError(String string) {

                                            }
                                        });
                                    }
                                });
                                ll_tuidan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        iv_tuidan.setImageResource(R.drawable.refund_selected);
                                        iv_adddan.setImageResource(R.drawable.adddish_normal);

                                        // Switching to return resets the quantity to the ordered
                                        // portions, so the default is to return the whole line.
                                        String s = caiList.get(position).getDaCai().getPart();
                                        tv_numbers.setText(s);
                                        DANDAN = 0;
                                    }
                                });
                                ll_jiadan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        iv_adddan.setImageResource(R.drawable.adddish_selected);
                                        iv_tuidan.setImageResource(R.drawable.refund_normal);
                                        // Switching to add keeps the current quantity as it is.
                                        DANDAN = 1;


                                    }
                                });
                                iv_jian.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String s = tv_numbers.getText().toString();
                                        // The count cannot go below 0; each tap lowers it by one.
                                        int numbers = Integer.parseInt(s);
                                        if (numbers > 0) {
                                            numbers--;
                                            tv_numbers.setText(numbers + "");
                                        }
                                    }
                                });
                                iv_jia.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String s = tv_numbers.getText().toString();
                                        // The count grows by one per tap with no upper limit here.
                                        int numbers = Integer.parseInt(s);
                                        if (numbers >= 0) {
                                            numbers++;
                                            tv_numbers.setText(numbers + "");


                                        }

                                    }
                                });
                                btn_queding.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The unit price sent is the dish's list price, not its
                                        // discounted price; the quantity is the dialog's current
                                        // count, e.g. price "18" becomes "18.00" in the request.
                                        if (DANDAN == 0) {
                                            String price = caiList.get(position).getDaCai().getPrice();
                                            double ss = Double.parseDouble(price);

                                            retreatDishMethod(dialog, ss, caiList.get(position), tv_numbers.getText().toString());
                                        } else if (DANDAN == 1) {
                                            String price = caiList.get(position).getDaCai().getPrice();
                                            double ss = Double.parseDouble(price);
                                            addDishMethod(dialog, ss, caiList.get(position), tv_numbers.getText().toString());
                                        }
                                    }
                                });

                            }

                            @Override
                            public void onItemCheck(int position) {
                            }

                        });
                    }

                    // Change due comes from the shared Text.billInfo, not from the dish records.
                    tv_change.setText(Text.billInfo.getChange());
                } else {
                    // With no dishes the adapter is still replaced, so an earlier list is not left
                    // on screen.
                    showDialogOther(R.layout.no_callservice_dialog);
                    billInfoAdapter = new MyBillInfoAdapter(Epos_MyBillInfoActivity.this);
                    billInfoAdapter.setCaiList(null);
                    billInfoListView.setAdapter(billInfoAdapter);
                }

                // Chained here so returned dishes are always fetched after the regular list has
                // been rebuilt, whether or not the order request succeeded.
                getBackData(code);
            }
        });
    }

    //退单的数据
    private void getBackData(String code) {
        // Each element of the reply is an array whose first object describes one returned dish.
        RequestParams params = new RequestParams(HttpContants.URL + "Home/OrderReturned/getReturnedOrder");
        params.addBodyParameter("company_id", Text.epos_company_id);
        params.addBodyParameter("code", code);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println("退单" + result);
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONArray dishArray = jsonArray.getJSONArray(i);
                        // Returned dishes carry one name, copied into all three language fields,
                        // and are marked with statu "6" and back true so the adapter and print
                        // builders can tell them apart from live dishes.
                        JSONObject o = (JSONObject) dishArray.get(0);
                        Cai cai = new Cai();
                        DaCai daCai = new DaCai();
                        daCai.setName(o.getString("name"));
                        daCai.setEnname(o.getString("name"));
                        daCai.setFrname(o.getString("name"));
                        daCai.setPrice(o.getString("price"));
                        daCai.setDisprice(o.getString("disprice"));
                        daCai.setStatu("6");
                        daCai.setBack(true);
                        daCai.setPart(o.getString("part"));
                        cai.setDaCai(daCai);
                        // They are appended after the regular dishes, so they also appear in
                        // getNewCaiList and hence on the printed bill.
                        caiList.add(cai);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The adapter always exists here, because getListInfo's onFinished creates it in
                // both branches before posting this request.
                billInfoAdapter.setCaiList(caiList);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println("退单错误" + ex.toString());
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * The reply is an array of arrays: element 0 of each inner array is the main dish record,
     * later elements are its side items.
     */
    public void pareJsonFromLeft(String result) {
        // Starting from an empty list keeps reloads from stacking old dishes; any JSON error
        // aborts the loop but keeps the dishes parsed before it.
        caiList.clear();
        try {
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray temp = jsonArray.getJSONArray(i);

                Cai cai = new Cai();

                JSONObject tempMain = (JSONObject) temp.get(0);
                DaCai daCai = new DaCai();
                // getString throws when a key is missing, so each of these required keys must be
                // present in every main record or parsing stops at that record.
                daCai.setOrders_id(tempMain.getString("orders_id"));
                daCai.setCode(tempMain.getString("code"));
                daCai.setTable_id(tempMain.getString("table_id"));
                daCai.setDish_id(tempMain.getString("dish_id"));
                daCai.setPart(tempMain.getString("part"));
                daCai.setStatu(tempMain.getString("statu"));
                daCai.setClaim(tempMain.getString("claim"));
                daCai.setCreate_time(tempMain.getString("create_time"));
                daCai.setGarnish_id(tempMain.getString("garnish_id"));
                daCai.setGarnish_part(tempMain.getString("garnish_part"));
                daCai.setLabel_id(tempMain.getString("label_id"));
                daCai.setCompany_id(tempMain.getString("company_id"));
                daCai.setDish_claim(tempMain.getString("dish_claim"));
                daCai.setType(tempMain.getString("type"));
                daCai.setName(tempMain.getString("name"));
                daCai.setEnname(tempMain.getString("enname"));
                daCai.setFrname(tempMain.getString("frname"));
                daCai.setPrice(tempMain.getString("price"));
                daCai.setDisprice(tempMain.getString("disprice"));
                daCai.setCategory_id(tempMain.getString("category_id"));

                // A null or missing address is stored as "", which getListInfo treats as no
                // address.
                if (!tempMain.isNull("address")) {
                    daCai.setAddress(tempMain.getString("address"));
                } else {
                    daCai.setAddress("");
                }

                // Dish-level discount is always cleared here; only the order-level discount from
                // Text.billInfo is used.
                daCai.setDiscount("");

                // Label entries add their own price or discounted price on top of the dish in
                // unitPrice.
                if (!tempMain.isNull("label")) {
                    JSONArray labelJsonArray = tempMain.getJSONArray("label");
                    List<LabelBean> labelBeanList = new ArrayList<>();
                    for (int j = 0; j < labelJsonArray.length(); j++) {
                        JSONObject labelJsonObject = labelJsonArray.getJSONObject(j);
                        LabelBean labelBean = new LabelBean();
                        labelBean.setName(labelJsonObject.getString("name"));
                        labelBean.setEnname(labelJsonObject.getString("enname"));
                        labelBean.setFrname(labelJsonObject.getString("frname"));
                        labelBean.setPrice(labelJsonObject.getString("price"));
                        labelBean.setDisprice(labelJsonObject.getString("disprice"));
                        labelBeanList.add(labelBean);
                    }
                    daCai.setLabel(labelBeanList);
                }

                // These totals are optional per record; getListInfo reads them from the first
                // record only.
                if (!tempMain.isNull("totprice")) {
                    daCai.setTotprice(tempMain.getString("totprice"));
                }
                if (!tempMain.isNull("serviceprice")) {
                    daCai.setServiceprice(tempMain.getString("serviceprice"));
                }

                if (!tempMain.isNull("servicename")) {
                    daCai.setServicename(tempMain.getString("servicename"));
                }


                if (!tempMain.isNull("teaprice")) {
                    daCai.setTeaprice(tempMain.getString("teaprice"));
                }
                if (!tempMain.isNull("finaltotprice")) {
                    daCai.setFinaltotprice(tempMain.getString("finaltotprice"));
                }

                if (!tempMain.isNull("1")) {
                    daCai.setOne(tempMain.getString("1"));
                }
                if (!tempMain.isNull("2")) {
                    daCai.setTwo(tempMain.getString("2"));
                }

                // Each key of the cost object becomes a one-entry map with its value as text, e.g.
                // {"service":"5"} yields a map from "service" to "5"; the list is then reversed.
                if (!tempMain.isNull("class")) {
                    JSONObject aClassJson = tempMain.getJSONObject("class");
                    sylalio.merchantedition.ePos.entity.myBill.Class aClass = new sylalio.merchantedition.ePos.entity.myBill.Class();
                    List<Map<Object, Object>> mapList = new ArrayList<>();
                    Iterator<String> keys = aClassJson.keys();
                    while (keys.hasNext()) {
                        Map<Object, Object> map = new HashMap<>();
                        String k = keys.next();
                        Object v = aClassJson.get(k);
                        map.put(k, v.toString());
                        mapList.add(map);
                    }

                    Collections.reverse(mapList);
                    aClass.setObjs(mapList);
                    daCai.setaClass(aClass);
                }
                cai.setDaCai(daCai);
                // Side items come from positions 1 onward and keep their own names, prices and
                // portions.
                if (temp.length() > 1) {
                    List<XiaoCai> xiaoCaiList = new ArrayList<>();
                    for (int j = 1; j < temp.length(); j++) {
                        JSONObject daCaiXiaoCai = temp.getJSONObject(j);

                        XiaoCai xiaoCai = new XiaoCai();
                        xiaoCai.setName(daCaiXiaoCai.getString("name"));
                        xiaoCai.setEnname(daCaiXiaoCai.getString("enname"));
                        xiaoCai.setFrname(daCaiXiaoCai.getString("frname"));
                        xiaoCai.setPrice(daCaiXiaoCai.getString("price"));
                        xiaoCai.setDisprice(daCaiXiaoCai.getString("disprice"));
                        xiaoCai.setPart(daCaiXiaoCai.getString("part"));
                        xiaoCaiList.add(xiaoCai);
                    }
                    cai.setXiaoCaiList(xiaoCaiList);
                }
                caiList.add(cai);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getRefoundAndCheckoutPass() {
        // Stores the refund password in the shared Text.reverseChckoutAndRefound; it is only
        // replaced when the reply holds a non-null refundpass.
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.GETCHECKOUTORDER);
        params.addBodyParameter("company_id", Text.epos_company_id);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (!jsonObject.isNull("refundpass")) {
                        Text.reverseChckoutAndRefound = jsonObject.getString("refundpass");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    public void cashAndBankRefund() {
        // Cleared so that an error reply, which never sets it, counts as failure in onFinished.
        msgStr = "";
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.REDUNDREASON);
        params.addBodyParameter("company_id", Text.epos_company_id);
        params.addBodyParameter("code", tv_billNumber.getText().toString());
        params.addBodyParameter("reason", edt_refundReason.getText().toString());
        params.addBodyParameter("refundmoney", edt_refundAmount.getText().toString());

        // The refund type label is a fixed Chinese text for cash (kind 1) or bank card (kind 4);
        // other kinds never reach this method through onClick.
        if (whatKindOfRefund == 1) {
            params.addBodyParameter("refundtype", "现金退款");
        } else if (whatKindOfRefund == 4) {
            params.addBodyParameter("refundtype", "银行卡退款");
        }

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    msgStr = jsonObject.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Server msg "1" means success: the panel closes, the refund button is disabled
                // and relabelled, a method-specific notice appears and the slip is printed.
                if (msgStr.equals("1")) {
                    closeRefundLayout();
                    tv_refund_myBill.setText(getResources().getString(R.string.refundText2));
                    tv_refund_myBill.setBackgroundResource(R.drawable.not_checked_background);
                    tv_refund_myBill.setEnabled(false);
                    if (whatKindOfRefund == 1) {
                        showDialogOther(R.layout.cash_refund_ok);
                    } else if (whatKindOfRefund == 4) {
                        showDialogOther(R.layout.bank_refund_ok);
                    }
                    isHaveRefund = 1;
                    // refoundPrint runs in this same call, before the close animation's start
                    // callback clears whatWhatKind, so the slip still names the chosen method.
                    refoundPrint(edt_refundAmount.getText().toString());

                } else {
                    showDialogOther(R.layout.refund_error);
                    isHaveRefund = 0;
                }
            }
        });
    }

    public void getIsContainRefound() {
        msgStr = "";
        // Uses the order code from Text.billInfo rather than the bill number shown on screen.
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.GETREDUNDREASON);
        params.addBodyParameter("company_id", Text.epos_company_id);
        params.addBodyParameter("code", Text.billInfo.getOrder_code());

        params.addHeader("Accept-Language", Text.language);

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                String refundReason = "";
                String refundMoney = "";
                String refundType = "";
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    msgStr = jsonObject.getString("msg");
                    // msg "1" means a refund already exists and disables the refund button;
                    // anything else re-enables it. The reason, amount and type are read into
                    // locals only.
                    if (msgStr.equals("1")) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        if (!dataObject.isNull("reason")) {
                            refundReason = dataObject.getString("reason");
                        }
                        if (!dataObject.isNull("refundmoney")) {
                            refundMoney = dataObject.getString("refundmoney");
                        }
                        if (!dataObject.isNull("refundtype")) {
                            refundType = dataObject.getString("refundtype");
                        }
                        tv_refund_myBill.setText(getResources().getString(R.string.refundText2));
                        tv_refund_myBill.setBackgroundResource(R.drawable.not_checked_background);
                        tv_refund_myBill.setEnabled(false);
                        isHaveRefund = 1;
                    } else {
                        tv_refund_myBill.setBackgroundResource(R.drawable.more_button_selector);
                        tv_refund_myBill.setEnabled(true);
                        isHaveRefund = 0;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 微信支付宝退款的方法
     */
    public void weChatAndAliPayRefund() {

        // All four shared fields are cleared so values from an earlier attempt cannot leak into
        // this one.
        msgStr = "";
        status = "";
        codes = "";
        money = "";


        // First step: look up the original payment by bill code; its status decides which refund
        // request is sent next.
        RequestParams paramsSearchCode = new RequestParams(HttpContants.URL + HttpContants.SEARCHCODE);
        paramsSearchCode.addBodyParameter("code", tv_billNumber.getText().toString());
        x.http().post(paramsSearchCode, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                System.out.println(result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (!jsonObject.isNull("msg")) {
                        msgStr = jsonObject.getString("msg");
                    }
                    if (msgStr.equals("1")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Only the first payment record is used; money, status and ordernum all
                        // come from it.
                        JSONObject itemObject = jsonArray.getJSONObject(0);
                        money = itemObject.getString("money");
                        status = itemObject.getString("status");
                        codes = itemObject.getString("ordernum");

                        // Status "1" sends the refund with type "1" and the looked-up order
                        // number; success requires the server's Chinese success text in msg.
                        if (status.equals("1")) {
                            msgStr = "";
                            RequestParams params = new RequestParams(HttpContants.URL + HttpContants.GETPAYMENT);
                            params.addBodyParameter("company_id", Text.epos_company_id);
                            params.addBodyParameter("com_id", Text.epos_company_id);
                            params.addBodyParameter("codes", codes);
                            // The refund number is the bill code with "A" appended, e.g. bill
                            // "1001" gives "1001A"; every variant below uses the same rule.
                            params.addBodyParameter("out_refund_no", tv_billNumber.getText().toString() + "A");
                            params.addBodyParameter("qian", money);
                            params.addBodyParameter("method", "submitRefund");
                            params.addBodyParameter("refund_fee", edt_refundAmount.getText().toString());
                            params.addBodyParameter("info", edt_refundReason.getText().toString());
                            params.addBodyParameter("type", "1");
                            x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
                                @Override
                                public void onSuccess(String result) {

                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        msgStr = jsonObject.getString("msg");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {

                                }

                                @Override
                                public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

                                }

                                @Override
                                public void onFinished() {

                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }

                                    // Success is detected by the Chinese success text inside msg,
                                    // not by a numeric code.
                                    if (msgStr.contains("退款成功")) {
                                        showDialogOther(R.layout.wechat_refund_ok);
                                        closeRefundLayout();
                                        tv_refund_myBill.setText(getResources().getString(R.string.refundText2));
                                        tv_refund_myBill.setBackgroundResource(R.drawable.not_checked_background);
                                        tv_refund_myBill.setEnabled(false);
                                        isHaveRefund = 1;
                                        refoundPrint(edt_refundAmount.getText().toString());
                                    } else {
                                        showDialogOther(R.layout.refund_error);
                                        isHaveRefund = 0;
                                    }
                                }
                            });
                        }
                        else if (status.equals("2")) {
                            msgStr = "";
                            RequestParams params = new RequestParams(HttpContants.URL + HttpContants.GETPAYMENT);
                            params.addBodyParameter("company_id", Text.epos_company_id);
                            params.addBodyParameter("com_id", Text.epos_company_id);
                            params.addBodyParameter("codes", codes);
                            params.addBodyParameter("out_refund_no", tv_billNumber.getText().toString() + "A");
                            params.addBodyParameter("qian", money);
                            params.addBodyParameter("method", "submitRefund");
                            params.addBodyParameter("refund_fee", edt_refundAmount.getText().toString());
                            params.addBodyParameter("info", edt_refundReason.getText().toString());
                            params.addBodyParameter("type", "2");
                            x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
                                @Override
                                public void onSuccess(String result) {

                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        msgStr = jsonObject.getString("msg");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {

                                }

                                @Override
                                public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

                                }

                                @Override
                                public void onFinished() {

                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }

                                    if (msgStr.contains("退款成功")) {
                                        showDialogOther(R.layout.alipay_refund_ok);
                                        refoundPrint(edt_refundAmount.getText().toString());
                                        closeRefundLayout();
                                        tv_refund_myBill.setText(getResources().getString(R.string.refundText2));
                                        tv_refund_myBill.setBackgroundResource(R.drawable.not_checked_background);
                                        tv_refund_myBill.setEnabled(false);
                                        isHaveRefund = 1;
                                    } else {
                                        showDialogOther(R.layout.refund_error);
                                        isHaveRefund = 0;
                                    }
                                }
                            });
                        }
                        //条码支付，订单号去掉最后一位
                        else if (status.contains("pay.weixin.micropay") || status.contains("pay.alipay.micropay")) {
                            msgStr = "";
                            // Example: ordernum "100231" is sent as "10023".
                            String newCodes = codes.substring(0, codes.length() - 1);
                            RequestParams params = new RequestParams(HttpContants.URL + HttpContants.GETPAYMENT);
                            params.addBodyParameter("company_id", Text.epos_company_id);
                            params.addBodyParameter("com_id", Text.epos_company_id);
                            params.addBodyParameter("codes", newCodes);
                            params.addBodyParameter("out_refund_no", tv_billNumber.getText().toString() + "A");
                            params.addBodyParameter("qian", money);
                            params.addBodyParameter("method", "submitRefund");
                            params.addBodyParameter("refund_fee", edt_refundAmount.getText().toString());
                            params.addBodyParameter("info", edt_refundReason.getText().toString());
                            params.addBodyParameter("type", "3");
                            x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
                                @Override
                                public void onSuccess(String result) {

                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        msgStr = jsonObject.getString("msg");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {

                                }

                                @Override
                                public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

                                }

                                @Override
                                public void onFinished() {

                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }

                                    // Any msg containing the character "1" counts as success here,
                                    // unlike the text check of the status "1" and "2" branches;
                                    // the notice then follows the selected tile.
                                    if (msgStr.contains("1")) {
                                        if (whatKindOfRefund == 2) {
                                            showDialogOther(R.layout.wechat_refund_ok);
                                        } else if (whatKindOfRefund == 3) {
                                            showDialogOther(R.layout.alipay_refund_ok);
                                        }
                                        refoundPrint(edt_refundAmount.getText().toString());
                                        closeRefundLayout();
                                        tv_refund_myBill.setText(getResources().getString(R.string.refundText2));
                                        tv_refund_myBill.setBackgroundResource(R.drawable.not_checked_background);
                                        tv_refund_myBill.setEnabled(false);
                                        isHaveRefund = 1;
                                    } else {
                                        showDialogOther(R.layout.refund_error);
                                        isHaveRefund = 0;
                                    }
                                }
                            });
                        }
                        else if (status.equals("4")) {
                            msgStr = "";
                            RequestParams params = new RequestParams(HttpContants.URL + HttpContants.GETPAYMENT);
                            params.addBodyParameter("company_id", Text.epos_company_id);
                            params.addBodyParameter("com_id", Text.epos_company_id);
                            params.addBodyParameter("codes", tv_billNumber.getText().toString());
                            params.addBodyParameter("out_refund_no", tv_billNumber.getText().toString() + "A");
                            params.addBodyParameter("qian", money);
                            params.addBodyParameter("method", "submitRefund");
                            params.addBodyParameter("refund_fee", edt_refundAmount.getText().toString());
                            params.addBodyParameter("info", edt_refundReason.getText().toString());
                            System.out.println("Url：" + HttpContants.URL + HttpContants.GETPAYMENT + "退款上传" + params.toJSONString());
                            x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
                                @Override
                                public void onSuccess(String result) {

                                    System.out.println("退款返回" + result);

                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        msgStr = jsonObject.getString("msg");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {

                                }

                                @Override
                                public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

                                }

                                @Override
                                public void onFinished() {

                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }

                                    // As with the barcode branch, any msg containing "1" counts as
                                    // success.
                                    if (msgStr.contains("1")) {
                                        showDialogOther(R.layout.wechat_refund_ok);
                                        refoundPrint(edt_refundAmount.getText().toString());
                                        closeRefundLayout();
                                        tv_refund_myBill.setText(getResources().getString(R.string.refundText2));
                                        tv_refund_myBill.setBackgroundResource(R.drawable.not_checked_background);
                                        tv_refund_myBill.setEnabled(false);
                                        isHaveRefund = 1;
                                    } else {
                                        showDialogOther(R.layout.refund_error);
                                        isHaveRefund = 0;
                                    }
                                }
                            });
                        }
                        else if (status.equals("5")) {
                            msgStr = "";
                            RequestParams params = new RequestParams(HttpContants.URL + HttpContants.GETPAYMENT);
                            params.addBodyParameter("company_id", Text.epos_company_id);
                            params.addBodyParameter("com_id", Text.epos_company_id);
                            params.addBodyParameter("codes", tv_billNumber.getText().toString());
                            params.addBodyParameter("out_refund_no", tv_billNumber.getText().toString() + "A");
                            params.addBodyParameter("qian", money);
                            params.addBodyParameter("method", "submitRefund");
                            params.addBodyParameter("refund_fee", edt_refundAmount.getText().toString());
                            params.addBodyParameter("info", edt_refundReason.getText().toString());
                            x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
                                @Override
                                public void onSuccess(String result) {

                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        msgStr = jsonObject.getString("msg");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {

                                }

                                @Override
                                public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

                                }

                                @Override
                                public void onFinished() {

                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }

                                    if (msgStr.contains("退款成功")) {
                                        showDialogOther(R.layout.wechat_refund_ok);
                                        closeRefundLayout();
                                        tv_refund_myBill.setText(getResources().getString(R.string.refundText2));
                                        tv_refund_myBill.setBackgroundResource(R.drawable.not_checked_background);
                                        tv_refund_myBill.setEnabled(false);
                                        isHaveRefund = 1;
                                        refoundPrint(edt_refundAmount.getText().toString());
                                    } else {
                                        showDialogOther(R.layout.refund_error);
                                        isHaveRefund = 0;
                                    }
                                }
                            });
                        } else {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        showDialogOther(R.layout.refund_error);
                        isHaveRefund = 0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }

            // A network failure on the lookup likewise only removes the loading dialog.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 恢复单子的全部操作
     */
    public void showRecoverDialog() {
        // The confirmation dialog is stored in the shared dialog field, so the cancel and confirm
        // handlers dismiss it through that field.
        LayoutInflater from = LayoutInflater.from(Epos_MyBillInfoActivity.this);
        View inflate = from.inflate(R.layout.is_sure_recover_dialog, null);
        dialog = new Dialog(Epos_MyBillInfoActivity.this, R.style.customDialogOther);
        dialog.setContentView(inflate);
        dialog.show();
        TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel_recoverDialog);
        TextView tv_confirm = (TextView) inflate.findViewById(R.id.tv_confirm_recoverDialog);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isFastDoubleClick()) {
                    return;
                }
                // Dismissing before showLoadDialog matters because showLoadDialog replaces the
                // field; the loading dialog is then closed by recoverBillMethod's onFinished.
                if (dialog != null) {
                    dialog.dismiss();
                }
                showLoadDialog();
                recoverBillMethod();
            }
        });
    }

    public boolean isContainOtherPayMent() {

        // All payment names are concatenated and searched as one string.
        StringBuffer sb = new StringBuffer();

        if (payMentList.size() > 0) {
            for (int i = 0; i < payMentList.size(); i++) {
                PayMent payMent = payMentList.get(i);
                String name = payMent.getPayMentName();
                sb.append(name);
            }
        }
        String names = sb.toString();
        boolean flag;

        // Returns false for no payments or when any name contains the WeChat, Alipay, member,
        // coupon or password labels, e.g. "Cash"+"Card" gives true while "Cash"+"WeChat" gives
        // false; the checks are case-sensitive.
        if ("".equals(names) || names.contains("微信") || names.contains("支付宝") || names.contains("会员")
                || names.contains("优惠券") || names.contains("密码") || names.contains("WeChat") || names.contains("AliPay")
                || names.contains("Coupons") || names.contains("Member")) {
            flag = false;
        } else {

            flag = true;
        }

        return flag;
    }

    public void recoverBillMethod() {
        msgStr = "";
        // Reverses the bill on the server using the on-screen bill code.
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.RETURNACCOUNT);
        params.addBodyParameter("code", tv_billNumber.getText().toString());
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    msgStr = jsonObject.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

                if (dialog != null) {
                    dialog.dismiss();
                }
                // On msg "1" the query-bill screen is opened; this activity is not finished here.
                // Any other result shows the cancel error notice.
                if (msgStr.equals("1")) {
                    startActivity(new Intent(Epos_MyBillInfoActivity.this, Epos_QueryBillActivity.class));
                } else {
                    showDialogOther(R.layout.cancel_error_dialog);
                }
            }
        });
    }


    /*************************************************************************
     *				获取相关信息
     ************************************************************************/

    public void getPaymentMethodList() {

        // Rebuilt from scratch; with a null Text.billInfo the list stays empty and no adapter is
        // bound.
        payMentList.clear();
        if (Text.billInfo != null) {
            double trade_money = 0;
            try {
                // An unparsable amount is treated as 0, so that payment row is skipped; only
                // positive amounts produce a row.
                trade_money = Double.parseDouble(Text.billInfo.getTrade_money());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (trade_money > 0) {
                PayMent payMent = new PayMent();
                // The row's name is the method name stored in billInfo, which the label checks in
                // this class match by substring.
                payMent.setPayMentName(Text.billInfo.getTrade_type());
                payMent.setPayPrice(Text.billInfo.getTrade_money());
                payMentList.add(payMent);
            }

            double trade_weichat_money = 0;
            try {
                trade_weichat_money = Double.parseDouble(Text.billInfo.getTrade_weichat_money());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (trade_weichat_money > 0) {
                PayMent payMent = new PayMent();
                payMent.setPayMentName(Text.billInfo.getTrade_weichat());
                payMent.setPayPrice(Text.billInfo.getTrade_weichat_money());
                payMentList.add(payMent);
            }

            double trade_alipay_money = 0;
            try {
                trade_alipay_money = Double.parseDouble(Text.billInfo.getTrade_alipay_money());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (trade_alipay_money > 0) {
                PayMent payMent = new PayMent();
                payMent.setPayMentName(Text.billInfo.getTrade_alipay());
                payMent.setPayPrice(Text.billInfo.getTrade_alipay_money());
                payMentList.add(payMent);
            }

            double trade_bank_money = 0;
            try {
                trade_bank_money = Double.parseDouble(Text.billInfo.getTrade_bank_money());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (trade_bank_money > 0) {
                PayMent payMent = new PayMent();
                payMent.setPayMentName(Text.billInfo.getTrade_bank());
                payMent.setPayPrice(Text.billInfo.getTrade_bank_money());
                payMentList.add(payMent);
            }

            double trade_vip_money = 0;
            try {
                trade_vip_money = Double.parseDouble(Text.billInfo.getTrade_vip_money());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (trade_vip_money > 0) {
                PayMent payMent = new PayMent();
                payMent.setPayMentName(Text.billInfo.getTrade_vip());
                payMent.setPayPrice(Text.billInfo.getTrade_vip_money());
                payMentList.add(payMent);
            }

            double trade_coupon_money = 0;
            try {
                trade_coupon_money = Double.parseDouble(Text.billInfo.getTrade_coupon_money());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (trade_coupon_money > 0) {
                PayMent payMent = new PayMent();
                payMent.setPayMentName(Text.billInfo.getTrade_coupon());
                payMent.setPayPrice(Text.billInfo.getTrade_coupon_money());
                payMentList.add(payMent);
            }


            // Extra payments from other_trade are added without any amount check, so zero amounts
            // appear too.
            if (Text.billInfo.getOther_trade() != null) {
                for (int i = 0; i < Text.billInfo.getOther_trade().size(); i++) {
                    PayMent payMent = new PayMent();
                    payMent.setPayMentName(Text.billInfo.getOther_trade().get(i).getMethod());
                    payMent.setPayPrice(Text.billInfo.getOther_trade().get(i).getAmount());
                    payMentList.add(payMent);
                }


            }

            // The adapter is only bound when at least one payment exists.
            if (payMentList.size() > 0) {
                payMentAdapter = new PayMentAdapter(this);
                payMentAdapter.setPayMentList(payMentList);
                payMentListView.setAdapter(payMentAdapter);
            }


        }
    }


    /**
     * Returns true when any payment name contains one of the three labels, false otherwise and for
     * an empty list; setting i to the size stops the loop right after a match so the true is kept.
     */
    public boolean isContainPayment(String payMentName1, String payMentName2, String payMentName3) {
        boolean flag = false;

        for (int i = 0; i < payMentList.size(); i++) {
            PayMent payMent = payMentList.get(i);
            String name = payMent.getPayMentName();

            if (name.contains(payMentName1) || name.contains(payMentName2) || name.contains(payMentName3)) {
                flag = true;
                i = payMentList.size();
            } else {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Returns the amount of the last payment whose name matches the kind's labels, or "" when none
     * matches or kind is outside 1 to 4; e.g. two cash rows "10" and "5" give "5".
     */
    public String getPeymentPrice(int kind) {
        String price = "";

        if (kind == 1) {

            if (payMentList.size() > 0) {
                for (int i = 0; i < payMentList.size(); i++) {
                    PayMent payMent = payMentList.get(i);
                    if (payMent.getPayMentName().contains("现金") || payMent.getPayMentName().contains("Cash") || payMent.getPayMentName().contains("cash")) {
                        price = payMent.getPayPrice();
                    }
                }
            }
        } else if (kind == 2) {

            if (payMentList.size() > 0) {
                for (int i = 0; i < payMentList.size(); i++) {
                    PayMent payMent = payMentList.get(i);
                    if (payMent.getPayMentName().contains("微信") || payMent.getPayMentName().contains("WeChat") || payMent.getPayMentName().contains("weChat")) {
                        price = payMent.getPayPrice();
                    }
                }
            }


        } else if (kind == 3) {
            if (payMentList.size() > 0) {
                for (int i = 0; i < payMentList.size(); i++) {
                    PayMent payMent = payMentList.get(i);
                    if (payMent.getPayMentName().contains("支付宝") || payMent.getPayMentName().contains("AliPay") || payMent.getPayMentName().contains("Alipay")) {
                        price = payMent.getPayPrice();
                    }
                }
            }
        } else if (kind == 4) {
            if (payMentList.size() > 0) {
                for (int i = 0; i < payMentList.size(); i++) {
                    PayMent payMent = payMentList.get(i);
                    if (payMent.getPayMentName().contains("银行卡") || payMent.getPayMentName().contains("Card") || payMent.getPayMentName().contains("Bank")) {
                        price = payMent.getPayPrice();
                    }
                }
            }
        }
        return price;
    }

    /**
     * Today's date at midnight, e.g. a day formatted "yyyy-MM-dd" followed by " 00:00:00".
     */
    public String getCurrentDate() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = sDateFormat.format(new java.util.Date());
        return date + " 00:00:00";
    }

    /**
     * Full local date and time, printed on the refund slip.
     */
    public String getCurrentTime() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sDateFormat.format(new java.util.Date());
        return date;
    }


    /*************************************************************************
     *				弹框
     ************************************************************************/

    public void showRefundLayout() {

        // Slides the panel up from 1000 px below over 150 ms; the flag and shadow are set when the
        // animation starts, and the panel only becomes visible when it ends.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 1000, 0);
        animation.setDuration(150);
        refundLayout_myBill.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isShowRefundLayout = 1;
                iv_shadow.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                refundLayout_myBill.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void closeRefundLayout() {

        // Slides the panel 1000 px down over 150 ms; the method selection is cleared at the start
        // and the panel, shadow and flag at the end. The typed amount, reason and password are
        // kept.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 1000);
        animation.setDuration(150);
        refundLayout_myBill.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                resetPaymentInRefundLayout();
                whatKindOfRefund = 0;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                refundLayout_myBill.setVisibility(View.GONE);
                iv_shadow.setVisibility(View.GONE);
                isShowRefundLayout = 0;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Puts all four method tiles back to their unselected border, icon and grey text colour.
     */
    public void resetPaymentInRefundLayout() {
        cashRefundLayout.setBackgroundResource(R.drawable.edittext_biankuang3);
        weChatRefundLayout.setBackgroundResource(R.drawable.edittext_biankuang3);
        aliPayRefundLayout.setBackgroundResource(R.drawable.edittext_biankuang3);
        bankcardRefundLayout.setBackgroundResource(R.drawable.edittext_biankuang3);
        iv_cashRefund.setImageResource(R.drawable.cash_normal);
        iv_weChatRefund.setImageResource(R.drawable.wechatpay_normal);
        iv_aliPayRefund.setImageResource(R.drawable.alipay_normal);
        iv_bankcardRefund.setImageResource(R.drawable.bankcard_normal);
        tv_cashRefund.setTextColor(Color.parseColor("#8c8881"));
        tv_weChatRefund.setTextColor(Color.parseColor("#8c8881"));
        tv_aliPayRefund.setTextColor(Color.parseColor("#8c8881"));
        tv_bankcardRefund.setTextColor(Color.parseColor("#8c8881"));
    }

    /**
     * The loading dialog cannot be dismissed by the user: outside touches are ignored and the key
     * listener consumes every key including back, so some callback must dismiss it.
     */
    public void showLoadDialog() {
        dialog = new Dialog(this, R.style.customDialog);
        dialog.setContentView(R.layout.other_wait_table_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
    }

    /**
     * Notices close themselves after 1500 ms; the dialog is captured in a local so the timer
     * closes this notice even if the field is reassigned before then.
     */
    public void showDialogOther(int layoutId) {
        dialog = new Dialog(this, R.style.customDialog);
        dialog.setContentView(layoutId);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        final Dialog noticeDialog = dialog;
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                noticeDialog.dismiss();
                timer.cancel();
            }
        }, 1500);
    }



    /*************************************************************************
     *				防止多次连续点击
     ************************************************************************/

    private static long lastClickTime;

    /**
     * Shared by every instance through the static lastClickTime. Example: taps at 1000 ms, 1300 ms
     * and 1600 ms give accepted, rejected and accepted, because a rejected tap does not move
     * lastClickTime; a difference of 0 or less is accepted.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


    /*************************************************************************
     *				获得当前时间（月/日 时:分）
     ************************************************************************/

    public String getCurrentTimeOtherMethod() {
        // Short month/day and hour:minute form, printed as the time on the bill.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("MM/dd HH:mm");
        String date = sDateFormat.format(new java.util.Date());
        return date;
    }

    /**
     * Builds a dish block with padding chosen by character count: each extra character removes two
     * spaces, so names of two-byte characters end at the same width; names of 9 or more characters
     * are cut to 8 plus "..". Lines are joined with no newline between them.
     */
    public String getHuiFuCaiString() {
        List<NewCai> caiList = new ArrayList();

        caiList = getNewCaiList();
        String caiString = "";
        if (caiList.size() > 0) {
            for (int i = 0; i < caiList.size(); i++) {
                NewCai cai = caiList.get(i);

                String name = cai.getName();

                String space1 = "";
                String space2 = "     ";

                if (name.length() == 2) {
                    space1 = "                 ";
                } else if (name.length() == 3) {
                    space1 = "               ";
                } else if (name.length() == 4) {
                    space1 = "             ";
                } else if (name.length() == 5) {
                    space1 = "           ";
                } else if (name.length() == 6) {
                    space1 = "         ";
                } else if (name.length() == 7) {
                    space1 = "       ";
                } else if (name.length() == 8) {
                    space1 = "     ";
                } else if (name.length() >= 9) {
                    name = name.substring(0, 8) + "..";
                    space1 = "        ";
                }

                String s = name + space1 + cai.getNumber() + space2 + formatter.format(Double.parseDouble(cai.getNumber()) * Double.parseDouble(cai.getPrice()));

                caiString = caiString + s;
            }
        }
        return caiString;
    }

    /**
     * Like getCaiString, but each name is URL-decoded first, e.g. "Fried%20Rice" becomes "Fried
     * Rice"; an unsupported encoding skips that dish.
     */
    public String getEngLishCaiString() {
        List<NewCai> caiList = new ArrayList();

        caiList = getNewCaiList();
        String caiString = "";
        if (caiList.size() > 0) {
            for (int i = 0; i < caiList.size(); i++) {
                NewCai cai = caiList.get(i);

                String name = cai.getName();

                try {
                    String enName = URLDecoder.decode(name, "UTF-8");
                    String s = printThreeData(enName, cai.getNumber(), formatter.format(Double.parseDouble(cai.getNumber()) * Double.parseDouble(cai.getPrice()))) + "\n";
                    caiString = caiString + s;

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }


            }
        }
        return caiString;
    }

    /**
     * One printThreeData line per dish or side item: name, quantity and quantity times unit price,
     * e.g. quantity "2" and price "12.50" give "25.00".
     */
    public String getCaiString() {
        List<NewCai> caiList = new ArrayList();

        caiList = getNewCaiList();
        String caiString = "";
        if (caiList.size() > 0) {
            for (int i = 0; i < caiList.size(); i++) {
                NewCai cai = caiList.get(i);

                String name = cai.getName();

                String s = printThreeData(name, cai.getNumber(), formatter.format(Double.parseDouble(cai.getNumber()) * Double.parseDouble(cai.getPrice()))) + "\n";

                caiString = caiString + s;
            }
        }
        return caiString;
    }

    /**
     * Flattens caiList into print rows: each dish is followed by its side items, with names chosen
     * by Text.language ("zh", "en", anything else uses the third name) and the dish priced through
     * unitPrice including labels.
     */
    public List<NewCai> getNewCaiList() {
        List<NewCai> caiList = new ArrayList();

        if (this.caiList.size() > 0) {
            for (int i = 0; i < this.caiList.size(); i++) {
                NewCai newCai = new NewCai();


                // Also overwrites the cai field with each dish in turn, so it holds the last dish
                // afterwards.
                cai = this.caiList.get(i);
                DaCai daCai = cai.getDaCai();
                if (Text.language.equals("zh")) {
                    newCai.setName(daCai.getName());
                } else if (Text.language.equals("en")) {
                    newCai.setName(daCai.getEnname());
                } else {
                    newCai.setName(daCai.getFrname());
                }
                newCai.setNumber(daCai.getPart());
                newCai.setPrice(unitPrice(daCai));

                caiList.add(newCai);
                List<XiaoCai> XiaoCaiList = cai.getXiaoCaiList();
                if (XiaoCaiList != null) {
                    for (int j = 0; j < XiaoCaiList.size(); j++) {
                        NewCai newXiaoCai = new NewCai();

                        XiaoCai xiaoCai = XiaoCaiList.get(j);
                        // Side items use their discounted price when present and do not add label
                        // prices.
                        String disprice = xiaoCai.getDisprice();
                        if (disprice != null && !"".equals(disprice)) {
                            newXiaoCai.setPrice(disprice);
                        } else {
                            newXiaoCai.setPrice(xiaoCai.getPrice());
                        }

                        if (Text.language.equals("zh")) {
                            newXiaoCai.setName(xiaoCai.getName());
                        } else if (Text.language.equals("en")) {
                            newXiaoCai.setName(xiaoCai.getEnname());
                        } else {
                            newXiaoCai.setName(xiaoCai.getFrname());
                        }
                        newXiaoCai.setNumber(xiaoCai.getPart());
                        caiList.add(newXiaoCai);

                    }
                }
            }
        }

        return caiList;
    }

    /**
     * Turns each cost line into a two-column row; lines with an empty or null amount are left out,
     * e.g. ("Service", "5") prints as "Service" and "5.00" at the line's right edge.
     */
    public String getCostString() {
        String costString = "";

        if (costList.size() > 0) {
            for (int j = 0; j < costList.size(); j++) {
                Cost cost = costList.get(j);

                if (cost != null) {
                    String s;
                    String costName = cost.getCostName();
                    String costNumber = "";
                    String costPrice = cost.getCostPrice();
                    if (costPrice != null && !"".equals(costPrice)) {
                        costNumber = formatter.format(Double.parseDouble(cost.getCostPrice()));
                        s = printTwoData(costName, costNumber) + "\n";
                    } else {
                        s = "";
                    }


                    costString = costString + s;
                }
            }
        }

        return costString;
    }


    /**
     * Unit price is the discounted price when given, else the list price, plus each label's
     * discounted or list price, e.g. price "20" and labels priced "2" and "3" give "25.00".
     */
    public String unitPrice(DaCai daCai) {
        double DDprice = 0;
        String disprice = daCai.getDisprice();
        if (disprice != null && !"".equals(disprice)) {
            DDprice = Double.parseDouble(disprice);
        } else {
            DDprice = Double.parseDouble(daCai.getPrice());
        }
        double yq = 0;
        if (daCai.getLabel() != null) {
            List<LabelBean> labelBeanList = daCai.getLabel();
            for (int j = 0; j < labelBeanList.size(); j++) {
                LabelBean labelBean = labelBeanList.get(j);
                String disprice2 = labelBean.getDisprice();
                if (disprice2 != null && !"".equals(disprice2)) {
                    yq = yq + Double.parseDouble(disprice2);
                } else {
                    yq = yq + Double.parseDouble(labelBean.getPrice());
                }
            }
        }
        return formatter.format(DDprice + yq);
    }


    /**
     * Normalises each payment name to one fixed label in Chinese when the language is "zh" and
     * English otherwise; the checks run in order, so "Member Card" matches the bank card check
     * first. Unmatched names are kept, padding depends on name length 2 to 5, and rows are joined
     * without newlines.
     */
    public String getHuiFuPaymentMethod() {
        String paymentMethod = "";

        if (payMentList.size() > 0) {
            for (int i = 0; i < payMentList.size(); i++) {
                PayMent payMent = payMentList.get(i);

                String payName = payMent.getPayMentName();
                if (payName.contains("现金") || payName.contains("Cash")) {
                    if (Text.language.equals("zh")) {
                        payName = "现金";
                    } else {
                        payName = "Cash";
                    }
                } else if (payName.contains("微信") || payName.contains("WeChat")) {
                    if (Text.language.equals("zh")) {
                        payName = "微信";
                    } else {
                        payName = "WeChat";
                    }
                } else if (payName.contains("支付宝") || payName.contains("AliPay")) {
                    if (Text.language.equals("zh")) {
                        payName = "支付宝";
                    } else {
                        payName = "AliPay";
                    }
                } else if (payName.contains("银行卡") || payName.contains("Card")) {
                    if (Text.language.equals("zh")) {
                        payName = "银行卡";
                    } else {
                        payName = "Card";
                    }
                } else {
                    if (payName.contains("会员") || payName.contains("Member")) {
                        if (Text.language.equals("zh")) {
                            payName = "会员";
                        } else {
                            payName = "Member";
                        }
                    } else if (payName.contains("优惠券") || payName.contains("Coupons")) {
                        if (Text.language.equals("zh")) {
                            payName = "优惠券";
                        } else {
                            payName = "Coupons";
                        }
                    }
                }
                String space1 = "";

                if (payName.length() == 2) {
                    space1 = "                     ";
                } else if (payName.length() == 3) {
                    space1 = "                   ";
                } else if (payName.length() == 4) {
                    space1 = "                 ";
                } else if (payName.length() == 5) {
                    space1 = "               ";
                }

                String s = payName + space1 + payMent.getPayPrice();

                paymentMethod = paymentMethod + s;
            }
        }

        return paymentMethod;
    }

    /**
     * Same name normalisation, but each row is laid out by printTwoData across the 32-byte line
     * and ends with a newline.
     */
    public String getEnglishPaymentMethod() {
        String paymentMethod = "";

        if (payMentList.size() > 0) {
            for (int i = 0; i < payMentList.size(); i++) {
                PayMent payMent = payMentList.get(i);

                String payName = payMent.getPayMentName();
                if (payName.contains("现金") || payName.contains("Cash")) {
                    if (Text.language.equals("zh")) {
                        payName = "现金";
                    } else {
                        payName = "Cash";
                    }
                } else if (payName.contains("微信") || payName.contains("WeChat")) {
                    if (Text.language.equals("zh")) {
                        payName = "微信";
                    } else {
                        payName = "WeChat";
                    }
                } else if (payName.contains("支付宝") || payName.contains("AliPay")) {
                    if (Text.language.equals("zh")) {
                        payName = "支付宝";
                    } else {
                        payName = "AliPay";
                    }
                } else if (payName.contains("银行卡") || payName.contains("Card")) {
                    if (Text.language.equals("zh")) {
                        payName = "银行卡";
                    } else {
                        payName = "Card";
                    }
                } else {
                    if (payName.contains("会员") || payName.contains("Member")) {
                        if (Text.language.equals("zh")) {
                            payName = "会员";
                        } else {
                            payName = "Member";
                        }
                    } else if (payName.contains("优惠券") || payName.contains("Coupons")) {
                        if (Text.language.equals("zh")) {
                            payName = "优惠券";
                        } else {
                            payName = "Coupons";
                        }
                    }
                }
                String s = printTwoData(payName, payMent.getPayPrice()) + "\n";
                paymentMethod = paymentMethod + s;
            }
        }

        return paymentMethod;
    }

    /**
     * Same normalisation as the other two builders; this is the variant printBillInfo uses, with
     * fixed padding for names of 2 to 5 characters and a newline after each row.
     */
    public String getPaymentMethod() {
        String paymentMethod = "";

        if (payMentList.size() > 0) {
            for (int i = 0; i < payMentList.size(); i++) {
                PayMent payMent = payMentList.get(i);

                String payName = payMent.getPayMentName();
                if (payName.contains("现金") || payName.contains("Cash")) {
                    if (Text.language.equals("zh")) {
                        payName = "现金";
                    } else {
                        payName = "Cash";
                    }
                } else if (payName.contains("微信") || payName.contains("WeChat")) {
                    if (Text.language.equals("zh")) {
                        payName = "微信";
                    } else {
                        payName = "WeChat";
                    }
                } else if (payName.contains("支付宝") || payName.contains("AliPay")) {
                    if (Text.language.equals("zh")) {
                        payName = "支付宝";
                    } else {
                        payName = "AliPay";
                    }
                } else if (payName.contains("银行卡") || payName.contains("Card")) {
                    if (Text.language.equals("zh")) {
                        payName = "银行卡";
                    } else {
                        payName = "Card";
                    }
                } else {
                    if (payName.contains("会员") || payName.contains("Member")) {
                        if (Text.language.equals("zh")) {
                            payName = "会员";
                        } else {
                            payName = "Member";
                        }
                    } else if (payName.contains("优惠券") || payName.contains("Coupons")) {
                        if (Text.language.equals("zh")) {
                            payName = "优惠券";
                        } else {
                            payName = "Coupons";
                        }
                    }
                }

                String space1 = "";

                if (payName.length() == 2) {
                    space1 = "                    ";
                } else if (payName.length() == 3) {
                    space1 = "                  ";
                } else if (payName.length() == 4) {
                    space1 = "                ";
                } else if (payName.length() == 5) {
                    space1 = "              ";
                }

                String s = payName + space1 + payMent.getPayPrice() + "\n";
                paymentMethod = paymentMethod + s;
            }
        }

        return paymentMethod;
    }


    public void getShopNameMethod() {
        // Stores the shop name for the ticket headers; it is only replaced when the reply holds a
        // non-null shopname.
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.SHOWCOMPANY);
        params.addBodyParameter("company_id", Text.epos_company_id);
        params.addHeader("Accept-Language", Text.language);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (!jsonObject.isNull("shopname")) {
                        shopName = jsonObject.getString("shopname");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Decodes the reminder reply: msg codes 0 to 5 each show a fixed Chinese toast, and only msg
     * "2" also sends the kitchen a reminder push naming the table and the dish stored in cai.
     */
    private void jiexi(Dialog dialog, String string) {
        if (dialog != null) {
            dialog.dismiss();
        }

        try {
            JSONObject jsonObject = new JSONObject(string);
            String msg = jsonObject.getString("msg");
            if (msg.equals("0")) {
                ToastUtils.toast("操作失败");
            } else if (msg.equals("1")) {
                ToastUtils.toast("加菜成功");
            } else if (msg.equals("2")) {
                ToastUtils.toast("亲，已经催大厨加大火力了！");

                //发送推送消息
                String tableName = tv_tableNumber.getText().toString();
                String dishName = cai.getDaCai().getName();
                if (Text.language.equals("zh")) {
                    sendPushMessageToEkitchen(tableName, ",催单, " + dishName);
                } else {
                    sendPushMessageToEkitchen(tableName, ",Reminder, " + dishName);
                }
            } else if (msg.equals("3")) {
                ToastUtils.toast("已在来的路上");
            } else if (msg.equals("4")) {
                ToastUtils.toast("退菜成功");
            } else if (msg.equals("5")) {
                ToastUtils.toast("已开火，不可退");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a return of part portions with back "5", the dish ids, the formatted unit price and
     * the label id; msg "4" triggers a kitchen push, and onFinished reloads the whole bill through
     * getListInfo.
     */
    private void retreatDishMethod(final Dialog dialog, double DDprice, Cai cai, String part) {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.SERVICEORDER_URL);
        params.addBodyParameter("code", Text.code);
        params.addBodyParameter("company_id", Text.epos_company_id);
        params.addBodyParameter("table_id", cai.getDaCai().getTable_id());
        params.addBodyParameter("dish_id", cai.getDaCai().getDish_id());
        params.addBodyParameter("orders_id", cai.getDaCai().getOrders_id());
        params.addBodyParameter("part", part);
        params.addBodyParameter("back", "5");
        // The price is sent formatted, e.g. 18.0 becomes "18.00".
        params.addBodyParameter("price", formatter.format(DDprice));
        params.addBodyParameter("label_id", cai.getDaCai().getLabel_id());

        try {


            System.out.println(params.toJSONString());
        } catch (JSONException e) {

            e.printStackTrace();
        }
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }


                try {

                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.getString("msg");
                    if (msg.equals("0")) {
                        ToastUtils.toast(getResources().getString(R.string.operationFailedText));
                    } else if (msg.equals("1")) {
                        ToastUtils.toast(getResources().getString(R.string.addsuf));
                    } else if (msg.equals("2")) {
                        ToastUtils.toast(getResources().getString(R.string.yc));
                    } else if (msg.equals("3")) {
                        ToastUtils.toast(getResources().getString(R.string.yzldls));
                    } else if (msg.equals("4")) {
                        ToastUtils.toast(getResources().getString(R.string.sucess));

                        //发送推送消息
                        String tableName = tv_tableNumber.getText().toString();
                        String dishName = cai.getDaCai().getName();
                        if (Text.language.equals("zh")) {
                            sendPushMessageToEkitchen(tableName, "退菜" + dishName);
                        } else {
                            sendPushMessageToEkitchen(tableName, "Retreat food" + dishName);
                        }
                    } else if (msg.equals("5")) {
                        ToastUtils.toast(getResources().getString(R.string.ykhbkt));
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Reloading runs even after a failure, and getListInfo chains getBackData again,
                // so returned dishes are refetched too.
                getListInfo(Text.code);
            }
        });
    }

    /**
     * Same request as a return but without the back field; msg "1" means the portions were added
     * and triggers a kitchen push, and the bill is reloaded afterwards.
     */
    private void addDishMethod(final Dialog dialog, double DDprice, Cai cai, String part) {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.SERVICEORDER_URL);
        params.addBodyParameter("code", Text.code);
        params.addBodyParameter("company_id", Text.epos_company_id);
        params.addBodyParameter("table_id", cai.getDaCai().getTable_id());
        params.addBodyParameter("dish_id", cai.getDaCai().getDish_id());
        params.addBodyParameter("orders_id", cai.getDaCai().getOrders_id());
        params.addBodyParameter("part", part);
        params.addBodyParameter("price", formatter.format(DDprice));
        params.addBodyParameter("label_id", cai.getDaCai().getLabel_id());
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.getString("msg");
                    if (msg.equals("0")) {
                        ToastUtils.toast(getResources().getString(R.string.operationFailedText));
                    } else if (msg.equals("1")) {
                        ToastUtils.toast(getResources().getString(R.string.addsuf));


                        //发送推送消息
                        String tableName = tv_tableNumber.getText().toString();
                        String dishName = cai.getDaCai().getName();
                        if (Text.language.equals("zh")) {
                            sendPushMessageToEkitchen(tableName, ",加菜, " + dishName);
                        } else {

                            sendPushMessageToEkitchen(tableName, ",add a dish, " + dishName);
                        }

                    } else if (msg.equals("2")) {
                        ToastUtils.toast(getResources().getString(R.string.sucess));
                    } else if (msg.equals("3")) {
                        ToastUtils.toast(getResources().getString(R.string.yzldls));
                    } else if (msg.equals("4")) {
                        ToastUtils.toast(getResources().getString(R.string.sucess));
                    } else if (msg.equals("5")) {

                        ToastUtils.toast(getResources().getString(R.string.ykhbkt));
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                getListInfo(Text.code);
            }
        });
    }

    /**
     * Fire-and-forget notice to the kitchen display: the reply and any error are ignored.
     */
    public void sendPushMessageToEkitchen(String tableName, String content) {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.EKITCHEN_PUSH_URL);
        params.addBodyParameter("company_id", Text.epos_company_id);
        params.addBodyParameter("table", tableName);
        params.addBodyParameter("content", content);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /*************************************************************************
     *				简单小票打印
     ************************************************************************/
    private void simpleTicketPrint() {
        // Sends the order to a server-side printing endpoint with amount due = finaltotprice −
        // discount − rounding, e.g. 100 − 5 − 0.3 gives "94.70"; onFinished dismisses whatever
        // dialog the shared field holds.
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.FLYING_GOOSE_PRINT);
        params.addBodyParameter("company_id", Text.epos_company_id);
        params.addHeader("Accept-Language", Text.language);

        params.addBodyParameter("order_code", Text.code);
        params.addBodyParameter("tablename", Text.tableNumber);
        double toPrice = Double.parseDouble(finaltotprice) - Double.parseDouble(Text.billInfo.getDiscount()) - Double.parseDouble(Text.billInfo.getMoling());
        params.addBodyParameter("price", formatter.format(toPrice));
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (Epos_MyBillInfoActivity.this.dialog != null) {
                    Epos_MyBillInfoActivity.this.dialog.dismiss();
                }
            }
        });
    }


    /*************************************************************************
     *				打印消息
     ************************************************************************/



    /**
     * 退款打印
     */
    public void refoundPrint(String price) {
        // The printer connected last is the one in Text.
        service = Text.service;
        // With a connected printer this feeds three blank lines; it is also the call that reaches
        // sendMessage's not-connected branch before noPrinter stops the slip.
        sendMessage("\n\n\n");
        if (noPrinter()) return;
        // The header is printed at size 2 and centred, the body switches to size 3 and left
        // alignment.
        service.printSize(2);
        service.printCenter();
        sendMessage(shopName + "\n");
        sendMessage(getResources().getString(R.string.refundText) + "\n");
        service.printSize(3);
        service.printLeft();
        sendMessage(PrintUtils.printLine() + "\n");
        // The refund method line follows whatKindOfRefund; kind 0 prints no method line.
        switch (whatKindOfRefund) {
            case 1:
                sendMessage(getResources().getString(R.string.RefundTypesText) + "：" + getResources().getString(R.string.CashText) + "\n");
                break;
            case 2:
                sendMessage(getResources().getString(R.string.RefundTypesText) + "：" + getResources().getString(R.string.WeChatText) + "\n");
                break;
            case 3:
                sendMessage(getResources().getString(R.string.RefundTypesText) + "：" + getResources().getString(R.string.AliPayText) + "\n");
                break;
            case 4:
                sendMessage(getResources().getString(R.string.RefundTypesText) + "：" + getResources().getString(R.string.BankcardText) + "\n");
                break;
        }
        sendMessage(PrintUtils.printLine() + "\n");
        // The amount printed is the text passed in, which the callers read from the refund amount
        // field after success.
        sendMessage(getResources().getString(R.string.RefundAmountText) + ":" + price + "\n");
        sendMessage(PrintUtils.printLine() + "\n");
        sendMessage(getResources().getString(R.string.RefundReasonText) + ":" + edt_refundReason.getText().toString() + "\n");
        sendMessage(PrintUtils.printLine() + "\n");
        sendMessage(getResources().getString(R.string.timeText) + getCurrentTime() + "\n");
        sendMessage(PrintUtils.printLine() + "\n");
        sendMessage(getResources().getString(R.string.codeText) + ":" + tv_billNumber.getText().toString() + "\n");

        sendMessage(PrintUtils.printLine() + "\n");
        service.printSize(3);
        service.printCenter();
        // Trailing blank lines advance the paper past the closing text.
        sendMessage(getResources().getString(R.string.jszc) + "\n\n\n\n\n\n\n");
    }


    /**
     * No printer ever connected: the connection screen opens, as on today's income screen; one not connected:
     * sendMessage has offered the dialog once.
     */
    private boolean noPrinter() {
        // Opening the connection screen does not wait for a connection: this print is still
        // skipped and has to be repeated after connecting. A state other than 3 counts as not
        // connected.
        if (service == null) {
            Intent intent = new Intent(this, Epos_ConnectionPrintingActivity.class);
            intent.putExtra("comfrom", "myBillInfo");
            startActivity(intent);
        }
        return service == null || service.getState() != 3;
    }


    /**
     * 打印菜单
     */
    public void printBillInfo() {
        // The printer connected last is the one in Text.
        service = Text.service;
        // Three blank lines first; when the printer exists but is not connected this call raises
        // the Bluetooth dialog before noPrinter stops the print.
        sendMessage("\n\n\n");
        if (noPrinter()) return;
        service.printSize(2);
        service.printCenter();
        sendMessage(shopName + "\n");
        service.printSize(3);
        service.printLeft();
        sendMessage(PrintUtils.printLine() + "\n");
        // Header lines come from the shared Text fields: table number, bill code and guest count.
        sendMessage(getResources().getString(R.string.tableText) + Text.tableNumber + "\n");
        sendMessage(getResources().getString(R.string.BillText) + ":" + Text.code + "\n");
        sendMessage(getResources().getString(R.string.NumberOfPersonnelText) + ":" + Text.count + "\n");
        sendMessage(getResources().getString(R.string.time) + getCurrentTimeOtherMethod() + "\n");
        sendMessage(PrintUtils.printLine() + "\n");
        sendMessage(PrintUtils.printThreeData(getResources().getString(R.string.menu), getResources().getString(R.string.sales_volume), getResources().getString(R.string.amount)) + "\n");
        sendMessage(PrintUtils.printLine() + "\n");
        // Includes returned dishes too, since getBackData appends them to caiList.
        sendMessage(getCaiString());
        sendMessage(PrintUtils.printLine() + "\n");
        // Subtotal and discount are taken from the on-screen texts, so they print as displayed.
        sendMessage(PrintUtils.printTwoData(getResources().getString(R.string.SubTotalText) + ":", tv_subtotal_myBill.getText().toString()) + "\n");
        sendMessage(getCostString());
        sendMessage(PrintUtils.printTwoData(getResources().getString(R.string.discount), "-" + tv_discount_myBill.getText().toString()) + "\n");
        // Rounding is printed with any minus sign removed, e.g. "-0.30" prints as "0.30".
        sendMessage(PrintUtils.printTwoData(getResources().getString(R.string.RoundingText), Text.billInfo.getMoling().replace("-", "")) + "\n");
        // Amount due = finaltotprice − discount − rounding, with empty or null values counting as
        // 0, e.g. 120.00 − 10 − 0.5 prints "109.50".
        sendMessage(PrintUtils.printTwoData(getResources().getString(R.string.TotalPriceText) + "(" + Text.MONEY + ")", formatter.format(Double.parseDouble(finaltotprice) - parseOrZero(Text.billInfo.getDiscount()) - parseOrZero(Text.billInfo.getMoling()))) + "\n");
        sendMessage(PrintUtils.printLine() + "\n");
        sendMessage(getResources().getString(R.string.PaymentMethodText) + "\n");
        sendMessage(getPaymentMethod());
        sendMessage(PrintUtils.printLine() + "\n");

        // The delivery address section is only printed when getListInfo found an address.
        if (strAddress != null && !"".equals(strAddress)) {
            sendMessage(getResources().getString(R.string.deliveryAddressText) + "\n");
            sendMessage(strAddress + "\n");
            sendMessage(PrintUtils.printLine() + "\n");
        }


        service.printSize(3);
        service.printCenter();
        sendMessage(getResources().getString(R.string.jszc) + "\n\n\n\n\n\n\n");
    }


    /**
     * Null or empty text counts as 0; any other text must parse as a number.
     */
    private double parseOrZero(String value) {
        if (value == null || "".equals(value)) {
            return 0;
        }
        return Double.parseDouble(value);
    }

    /* 打印两个数据
     * @param leftText 左边数据
     * @param rightText 右边数据
     * @return
     */
    @SuppressLint("NewApi")
    public String printTwoData(String leftText, String rightText) {
        // Pads between the two texts so the line fills 32 GB2312 bytes, e.g. "Total:" (6 bytes)
        // and "25.00" (5 bytes) get 21 spaces; if both together exceed 32 bytes no spaces are
        // added.
        StringBuilder sb = new StringBuilder();
        int leftTextLength = getBytesLength(leftText);
        int rightTextLength = getBytesLength(rightText);
        sb.append(leftText);

        int marginBetweenMiddleAndRight = LINE_BYTE_SIZE - leftTextLength - rightTextLength;

        for (int i = 0; i < marginBetweenMiddleAndRight; i++) {
            sb.append(" ");
        }
        sb.append(rightText);
        return sb.toString();
    }

    @SuppressLint("NewApi")
    private static int getBytesLength(String msg) {
        // Byte length in GB2312, which counts ASCII as one byte and Chinese characters as two,
        // matching how the printer columns are measured.
        return msg.getBytes(Charset.forName("GB2312")).length;
    }

    /**
     * 打印三个数据
     *
     * @param leftText   左边字符串
     * @param middleText 中间字符串
     * @param rightText  右边字符串
     * @return
     */
    @SuppressLint("NewApi")
    public String printThreeData(String leftText, String middleText, String rightText) {
        // Example: "Noodles" (7 bytes), "2" (1 byte) and "24.00" (5 bytes) give 20 − 7 − 0 = 13
        // spaces, then 12 − 0 − 5 = 7 spaces with one removed, so the line totals 7 + 13 + 1 + 6 +
        // 5 = 32 bytes.
        StringBuilder sb = new StringBuilder();
        if (leftText.length() > LEFT_TEXT_MAX_LENGTH) {
            leftText = leftText.substring(0, LEFT_TEXT_MAX_LENGTH) + "..";
        }

        int leftTextLength = getBytesLength(leftText);
        int middleTextLength = getBytesLength(middleText);
        int rightTextLength = getBytesLength(rightText);
        sb.append(leftText);

        // 计算左侧文字和中间文字的空格长度
        int marginBetweenLeftAndMiddle = LEFT_LENGTH - leftTextLength - middleTextLength / 2;

        for (int i = 0; i < marginBetweenLeftAndMiddle; i++) {
            sb.append(" ");
        }
        sb.append(middleText);

        // 计算右侧文字和中间文字的空格长度
        int marginBetweenMiddleAndRight = RIGHT_LENGTH - middleTextLength / 2 - rightTextLength;

        for (int i = 0; i < marginBetweenMiddleAndRight; i++) {
            sb.append(" ");
        }

        // 去掉末尾一个字符后再追加右侧文字
        sb.delete(sb.length() - 1, sb.length()).append(rightText);
        return sb.toString();
    }




    /*************************************************************************
     *				蓝牙打印
     ************************************************************************/


    private void sendMessage(String message) {
        //Check that we're actually connected before trying anything
        if (service != null) {
            // 3: 已连接
            if (service.getState() != 3) {
                // When not connected, a Bluetooth dialog is created and the message is dropped
                // rather than queued.
                BlueToothDialog blueToothDialog = new BlueToothDialog(this.getWindowManager(), this);
                return;
            }
            //Check that there's actually something to send
            if (message.length() > 0) {
                //Get the message bytes and tell the BluetoothService to write

                byte[] send = message.getBytes(Charset.forName(Text.encode));
                service.write(send);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including the return from the printer connection screen, and sets
        // the shared Text.isStop to 7.
        Text.isStop = 7;

    }

    /**
     * 将离线合成所需资源复制到SD卡
     */
    private void initialEnv() {
        // The folder is created under external storage on first use; initialTts builds its paths
        // from mSampleDirPath, so this method has to run first.
        if (mSampleDirPath == null) {
            String sdcardPath = Environment.getExternalStorageDirectory().toString();
            mSampleDirPath = sdcardPath + "/" + SAMPLE_DIR_NAME;
        }
        File file = new File(mSampleDirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Each copy passes false for overwrite, so files already present are left untouched; the
        // English models are read from the assets "english/" folder but stored directly in the
        // sample folder.
        copyFromAssetsToSdcard(false, SPEECH_FEMALE_MODEL_NAME, mSampleDirPath + "/"
                + SPEECH_FEMALE_MODEL_NAME, this);
        copyFromAssetsToSdcard(false, SPEECH_MALE_MODEL_NAME, mSampleDirPath + "/"
                + SPEECH_MALE_MODEL_NAME, this);
        copyFromAssetsToSdcard(false, TEXT_MODEL_NAME, mSampleDirPath + "/"
                + TEXT_MODEL_NAME, this);
        copyFromAssetsToSdcard(false, LICENSE_FILE_NAME, mSampleDirPath + "/"
                + LICENSE_FILE_NAME, this);
        copyFromAssetsToSdcard(false, "english/" + ENGLISH_SPEECH_FEMALE_MODEL_NAME, mSampleDirPath + "/"
                + ENGLISH_SPEECH_FEMALE_MODEL_NAME, this);
        copyFromAssetsToSdcard(false, "english/" + ENGLISH_SPEECH_MALE_MODEL_NAME, mSampleDirPath + "/"
                + ENGLISH_SPEECH_MALE_MODEL_NAME, this);
        copyFromAssetsToSdcard(false, "english/" + ENGLISH_TEXT_MODEL_NAME, mSampleDirPath + "/"
                + ENGLISH_TEXT_MODEL_NAME, this);
    }

    /**
     * 初始化语音合成引擎
     */
    private void initialTts() {

        // Uses the library's singleton engine; the listener callbacks are all empty, so synthesis
        // progress and errors are not handled here.
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(this);
        mSpeechSynthesizer.setSpeechSynthesizerListener(new SpeechSynthesizerListener() {
            @Override
            public void onSynthesizeStart(String s) {

            }

            @Override
            public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {

            }

            @Override
            public void onSynthesizeFinish(String s) {

            }

            @Override
            public void onSpeechStart(String s) {

            }

            @Override
            public void onSpeechProgressChanged(String s, int i) {

            }

            @Override
            public void onSpeechFinish(String s) {

            }

            @Override
            public void onError(String s, SpeechError speechError) {

            }
        });
        // Model and licence paths point at the files initialEnv copied; the female Chinese speech
        // model is selected and speaker "0" is set.
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, mSampleDirPath
                + "/" + TEXT_MODEL_NAME);
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, mSampleDirPath
                + "/" + SPEECH_FEMALE_MODEL_NAME);
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_LICENCE_FILE, mSampleDirPath
                + "/" + LICENSE_FILE_NAME);
        mSpeechSynthesizer.setAppId(APP_ID);
        mSpeechSynthesizer.setApiKey(API_KEY, SECRET_KEY);
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE,
                SpeechSynthesizer.MIX_MODE_DEFAULT);
        // Authorisation for mixed online/offline mode runs before initTts, and the English models
        // are loaded after it.
        AuthInfo authInfo = mSpeechSynthesizer.auth(TtsMode.MIX);
        if (authInfo.isSuccess()) {

        } else {
            String errorMsg = authInfo.getTtsError().getDetailMessage();
        }
        int result = mSpeechSynthesizer.initTts(TtsMode.MIX);
        result = mSpeechSynthesizer.loadEnglishModel(mSampleDirPath
                + "/" + ENGLISH_TEXT_MODEL_NAME, mSampleDirPath
                + "/" + ENGLISH_SPEECH_FEMALE_MODEL_NAME);


    }

    /**
     * 将assets中的资源文件拷贝到SD卡
     *
     * @param isCover 是否覆盖已存在的目标文件
     */
    public void copyFromAssetsToSdcard(boolean isCover, String source, String dest, Context context) {
        // Copies an asset to dest unless the file already exists and isCover is false, e.g.
        // isCover false with an existing file does nothing.
        File file = new File(dest);
        if (isCover || (!isCover && !file.exists())) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = context.getResources().getAssets().open(source);
                String path = dest;
                fos = new FileOutputStream(path);
                // Data is copied in 1024-byte chunks until read returns −1; an I/O error only
                // prints a stack trace and can leave a partly written file.
                byte[] buffer = new byte[1024];
                int size = 0;
                while ((size = is.read(buffer, 0, 1024)) >= 0) {
                    fos.write(buffer, 0, size);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Both streams are closed in the finally block whether the copy succeeded or not,
                // each in its own try so one failing close does not skip the other.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
