/*
 * Runs the member screen of the cashier flow: it shows the chosen member's name, phone, points and
 * balance, lets the cashier top up that balance or pay part of the open bill from it, and posts a
 * scanned card number to bind it to the member. Two panels slide over the screen, tracked by
 * isShowLayout (0 none, 1 balance payment, 2 recharge); the close methods reset that state and the
 * recharge choices when their animation ends. Cash and bank card top-ups post one request each. QR
 * top-ups either fetch a code image for the customer and confirm with a later query, or scan the
 * customer's code and poll the order state. Each network call shows a loading dialog kept in the
 * shared dialog field and dismisses it in onFinished, so requests are meant to run one at a time.
 * A successful balance payment writes new totals into Epos_CashierActivity's static fields and
 * finishes with result code 5.
 */
package sylalio.merchantedition.ePos.ui;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.MyCustom.MyLinearLayout;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.entity.vipInfo.BalanceInfo;
import sylalio.merchantedition.toast.ToastUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Epos_MembershipActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The four recharge method tiles; onClick first returns all four to their plain look through
     * resetFourRechargeMethod and then highlights the tapped one, so at most one tile looks
     * selected.
     */
    private MyLinearLayout cashMembershipLayout,weChatMembershipLayout,aliPayMembershipLayout,bankcardMembershipLayout;
    /**
     * rechargeLayout is the sliding recharge panel. Its first page is chooseMoneyAndMethodLayout.
     * When WeChat or Alipay is picked, that page is hidden and the matching reverse layout, which
     * holds the QR image and scan button, is shown in its place.
     */
    private LinearLayout rechargeLayout,chooseMoneyAndMethodLayout,weChatReverseLayout,aliPayReverseLayout;
    /**
     * Tapping either layout opens the scanner to read the customer's payment code, after the
     * amount check in onClick passes.
     */
    private LinearLayout weChatScanLayout,aliPayScanLayout;

    /**
     * Panel for paying the bill from the member balance, slid in by showBalancePaymentLayoutMethod
     * and out by closeBalancePaymentLayoutMethod.
     */
    private LinearLayout balancePaymentLayout;

    /**
     * Filled by getBalanceInfoMethod. Its mobile is sent by the bank card, QR image and Alipay
     * reverse requests, so those depend on the balance query having answered; the other requests
     * read the mobile from Text.vipInfo instead.
     */
    private BalanceInfo balanceInfo=new BalanceInfo();
    /**
     * Server "msg" of the latest cash, bank card, balance payment, binding or query request. Each
     * request clears it first, so a failed or unparsable reply leaves "" and is handled as a
     * failure; "1" is the success value each of them checks.
     */
    private String msg="";

    private TextView tv_memberName,tv_memberPhoneNum,tv_creditsMember,tv_balanceMember,tv_recharge;

    private ImageView iv_cover_membership;

    /**
     * Set to 1 or 2 when a show animation starts, but set back to 0 only when a close animation
     * ends, so the old value stays in place during the 150 ms slide-out.
     */
    private int isShowLayout=0;//是否显示充值界面、1==余额支付界面、2==充值界面

    private MyImageViewOne iv_cash_membership,iv_weChat_membership,iv_aliPay_membership,iv_bankcard_membership;
    private TextView tv_cash_membership,tv_weChat_membership,tv_aliPay_membership,tv_bankcard_membership;
    /**
     * resetFourRechargeMethod sets this back to 0. tv_confirmRecharge checks it, and
     * weChatReverseRechargeMethod maps 2 and 3 to its request type.
     */
    private int isCheckWhichRechargeMethod=0;//1=现金充值、2=微信支付，3=支付宝支付，4=银行卡

    /**
     * The three preset amount buttons. Their labels carry the currency prefix, but tapping one
     * stores only the bare number in strMoney.
     */
    private TextView tv_moneyOne,tv_moneyTwo,tv_moneyThree,tv_confirmRecharge;//金额

    /**
     * Free amount entry. Its watcher clears the preset highlights and rebuilds strMoney on every
     * change.
     */
    private EditText edt_moneyFour;
    /**
     * Recharge amount as text, sent as "price" or "qian". Presets store "500", "1000" or "2000".
     * Typed input is stored after formatting, e.g. "12.5" becomes "12.50". An empty string means
     * no amount has been chosen.
     */
    private String strMoney="";

    //将输入的金额变成特定格式的字符串
    public static DecimalFormat formatter;

    /**
     * Most recent dialog made by showLoadDialog or showDialogOther. The network callbacks dismiss
     * whatever this holds when they finish, so showing a new dialog while a request is running
     * changes which dialog gets closed.
     */
    private Dialog dialog;

    /**
     * tv_totalConsumption shows the discounted amount to pay from the balance;
     * tv_confirm_membership parses that text back into a number before paying.
     */
    private TextView tv_totalConsumption,tv_confirm_membership;
    /**
     * Discount part of the last amount passed to getAmountPayable. A successful balance payment
     * adds it to the cashier's discount total and takes it off the amount due.
     */
    private double disPrice=0;

    /**
     * QR code images for the two scan-to-pay top-ups. They show a placeholder drawable when no
     * valid amount is set or the image request fails.
     */
    private MyImageViewOne iv_aliPayRechargeImage,iv_weChatRechargeImage;
    private TextView tv_confirm_weChatPayLayout,tv_confirm_aliPayLayout;
    /**
     * Back arrow; it acts like the hardware back key through the same isShowLayout checks.
     */
    private MyImageViewOne iv_goBack_Membership;
    private TextView tv_balanceCurrency;

    /**
     * Starts a scan whose result is posted to bind a card to the member.
     */
    private TextView tv_binding;

    /**
     * Order code from getCodeNumber, replaced by every QR image and reverse-scan request.
     * queryRechargeIsSuccessfulOrNot and the polling loop send this field, so they refer to the
     * most recently generated code.
     */
    private String strCodeNumber="";
    /**
     * "result" of the last QR image request. It is cleared before each request, so a failed call
     * or a reply without "result" leaves "" and leads to the error branch; "0" means an image URL
     * may be present.
     */
    private String strResult="";
    private String strUrl="";

    //Universal Image Loader
    private DisplayImageOptions options;//配置图片加载及显示选项

    //防止重复点击的
    private static long lastClickTime;

    /**
     * Integer "result" of aliPayReverseRechargeMethod. It starts at -1 for each call, and only 0
     * counts as success.
     */
    private int reverseRecharge=-1;


    /**
     * Request codes passed to startActivityForResult for the scanner, so onActivityResult can tell
     * the two payment-code scans and the card-binding scan apart.
     */
    private static int WECHATREVERSESCAN=1;
    private static int ALIPAYREVERSESCAN=2;
    private static int BIND_CODE=4;


    /**
     * Opens the balance payment panel after checking that the bill is not already covered.
     */
    private TextView tv_balancePayment;
    /**
     * Number of polling ticks in weChatReverseRechargeMethod. The two scan buttons set it to 0
     * before opening the scanner, and the polling stops on the fifth tick.
     */
    int count=0;
    /**
     * JSON text from the "data" field of the latest order-state poll. It is parsed again in that
     * poll's onFinished, and it keeps the earlier tick's value if a later poll gives no parsable
     * reply.
     */
    private String status="";

    /**
     * Amount held in row 2 of the cashier's payment list when this screen opened. A successful
     * balance payment sets that row to this value plus the amount paid, instead of adding to the
     * row's current value.
     */
    private double oldPrice=0;

    //百度语音合成的东西
    private static final String TAG = "JiaoHaoDuanActivity";
    /**
     * Directory name under external storage that initialEnv creates; the model and license files
     * named below are copied into it from assets.
     */
    private static final String SAMPLE_DIR_NAME = "baiduTTS";
    private static final String SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female.dat";
    private static final String SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male.dat";
    private static final String TEXT_MODEL_NAME = "bd_etts_text.dat";
    private static final String LICENSE_FILE_NAME = "temp_license_2017-02-03";
    /**
     * The three English model files are read from the assets "english" folder but copied flat into
     * the same directory as the others.
     */
    private static final String ENGLISH_SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female_en.dat";
    private static final String ENGLISH_SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male_en.dat";
    private static final String ENGLISH_TEXT_MODEL_NAME = "bd_etts_text_en.dat";
    /**
     * Credentials passed to the speech engine in initialTts: the app id for offline auth, and the
     * key pair for online auth.
     */
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String API_KEY = "YOUR_API_KEY";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";
    /**
     * Static engine handle, set by initialTts through SpeechSynthesizer.getInstance().
     */
    public static SpeechSynthesizer mSpeechSynthesizer;
    /**
     * Storage directory for the speech files. initialEnv sets it on first use, and initialTts
     * builds every model path from it, so initialEnv must run first.
     */
    private String mSampleDirPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clears the panel and method state, binds the views, then shows a loading dialog that
        // getBalanceInfoMethod's onFinished dismisses once the balance query ends, whether it
        // succeeds or fails.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epos_membership);
        isShowLayout=0;
        isCheckWhichRechargeMethod=0;

        initView();
        showLoadDialog();
        getBalanceInfoMethod();
    }

    private void initView()
    {
        // Reads the price of row 2 of the cashier's payment list, so that list must hold at least
        // three rows before this screen opens. It is read here, before any payment on this screen,
        // so oldPrice is the starting value.
        oldPrice=Epos_CashierActivity.paymentList.get(2).getPrice();

        String pattern="#0.00";
        // The "#0.00" pattern with US symbols gives two decimals, no grouping and a '.' separator,
        // so its output can go back through Double.parseDouble. DecimalFormat rounds half-even by
        // default: 0.5 gives "0.50" and 1234.567 gives "1234.57".
        formatter=new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US));
        formatter.applyPattern(pattern);
        //Universal Image Loader
        options=new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().build();

        chooseMoneyAndMethodLayout=(LinearLayout)findViewById(R.id.chooseMoneyAndMethodLayout);

        weChatReverseLayout=(LinearLayout)findViewById(R.id.weChatReverseLayout);
        aliPayReverseLayout=(LinearLayout)findViewById(R.id.aliPayReverseLayout);

        iv_weChatRechargeImage=(MyImageViewOne) findViewById(R.id.iv_weChatRechargeImage);
        weChatScanLayout=(LinearLayout)findViewById(R.id.weChatScanLayout);
        weChatScanLayout.setOnClickListener(this);

        tv_confirm_weChatPayLayout=(TextView)findViewById(R.id.tv_confirm_weChatPayLayout);
        tv_confirm_weChatPayLayout.setOnClickListener(this);

        iv_aliPayRechargeImage=(MyImageViewOne) findViewById(R.id.iv_aliPayRechargeImage);
        aliPayScanLayout=(LinearLayout)findViewById(R.id.aliPayScanLayout);
        aliPayScanLayout.setOnClickListener(this);
        tv_confirm_aliPayLayout=(TextView)findViewById(R.id.tv_confirm_aliPayLayout);
        tv_confirm_aliPayLayout.setOnClickListener(this);


        iv_goBack_Membership=(MyImageViewOne)findViewById(R.id.iv_goBack_Membership);
        iv_goBack_Membership.setOnClickListener(this);
        tv_binding=(TextView)findViewById(R.id.tv_binding);
        tv_binding.setOnClickListener(this);

        tv_balanceCurrency=(TextView)findViewById(R.id.tv_balanceCurrency);
        // Currency prefix shown before the balance; the balance number itself goes in
        // tv_balanceMember once the balance query ends.
        tv_balanceCurrency.setText(Text.currencyText);
        tv_balanceMember=(TextView)findViewById(R.id.tv_balanceMember);
        tv_balancePayment=(TextView)findViewById(R.id.tv_balancePayment);
        tv_balancePayment.setOnClickListener(this);
        tv_recharge=(TextView)findViewById(R.id.tv_recharge);
        tv_recharge.setOnClickListener(this);


        tv_memberName=(TextView)findViewById(R.id.tv_memberName);
        tv_memberPhoneNum=(TextView)findViewById(R.id.tv_memberPhoneNum);
        tv_creditsMember=(TextView)findViewById(R.id.tv_creditsMember);
        tv_memberName.setText(Text.vipInfo.getUsername());
        tv_memberPhoneNum.setText(Text.vipInfo.getMobile());

        // Points shown as "0" when the member record has none, whether the value is null or empty.
        String integral=Text.vipInfo.getIntegral();
        if (integral==null||"".equals(integral))
        {
            tv_creditsMember.setText("0");
        }
        else
        {
            tv_creditsMember.setText(integral);
        }


        iv_cover_membership=(ImageView)findViewById(R.id.iv_cover_membership);
        iv_cover_membership.setOnClickListener(this);

        rechargeLayout=(LinearLayout)findViewById(R.id.rechargeLayout);
        balancePaymentLayout=(LinearLayout)findViewById(R.id.balancePaymentLayout);

        tv_moneyOne=(TextView)findViewById(R.id.tv_moneyOne);
        tv_moneyOne.setOnClickListener(this);
        tv_moneyTwo=(TextView)findViewById(R.id.tv_moneyTwo);
        tv_moneyTwo.setOnClickListener(this);
        tv_moneyThree=(TextView)findViewById(R.id.tv_moneyThree);
        tv_moneyThree.setOnClickListener(this);

        edt_moneyFour=(EditText)findViewById(R.id.edt_moneyFour);

        edt_moneyFour.setTypeface(Text.tf);
        tv_confirmRecharge=(TextView)findViewById(R.id.tv_confirmRecharge);
        tv_confirmRecharge.setOnClickListener(this);

        cashMembershipLayout=(MyLinearLayout) findViewById(R.id.cashMembershipLayout);
         weChatMembershipLayout=(MyLinearLayout)findViewById(R.id.weChatMembershipLayout);
         aliPayMembershipLayout=(MyLinearLayout)findViewById(R.id.aliPayMembershipLayout);
           bankcardMembershipLayout=(MyLinearLayout)findViewById(R.id.bankcardMembershipLayout);
        cashMembershipLayout.setOnClickListener(this);
        weChatMembershipLayout.setOnClickListener(this);
        aliPayMembershipLayout.setOnClickListener(this);
        bankcardMembershipLayout.setOnClickListener(this);

        iv_cash_membership=(MyImageViewOne) findViewById(R.id.iv_cash_membership);
        iv_weChat_membership=(MyImageViewOne) findViewById(R.id.iv_weChat_membership);
        iv_aliPay_membership=(MyImageViewOne) findViewById(R.id.iv_aliPay_membership);
        iv_bankcard_membership=(MyImageViewOne) findViewById(R.id.iv_bankcard_membership);
        tv_cash_membership=(TextView)findViewById(R.id.tv_cash_membership);
        tv_weChat_membership=(TextView)findViewById(R.id.tv_weChat_membership);
        tv_aliPay_membership=(TextView)findViewById(R.id.tv_aliPay_membership);
        tv_bankcard_membership=(TextView)findViewById(R.id.tv_bankcard_membership);
        // Labels only. The amount recorded for each preset is set in onClick as bare digits
        // without the prefix.
        tv_moneyOne.setText(Text.currencyText+"500");
        tv_moneyTwo.setText(Text.currencyText+"1000");
        tv_moneyThree.setText(Text.currencyText+"2000");


        // Keeps strMoney in step with the typed amount, so a typed value and a preset are never
        // both active. Because setText("") on this field also fires the watcher and clears
        // strMoney, the preset handlers call setText("") before they assign their own amount.
        edt_moneyFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // resetThreeMoneyMethod also empties strMoney, so any preset chosen earlier is
                    // dropped as soon as the text changes.
                    resetThreeMoneyMethod();
                    String str=edt_moneyFour.getText().toString();
                // Empty input and a lone "." are skipped because Double.parseDouble would throw on
                // them; "3." parses to 3.0 and is stored as "3.00".
                if (str!=null&&!"".equals(str)&&!".".equals(str))
                {
                    strMoney=formatter.format(Double.parseDouble(str));
                }
                else
                {
                    strMoney="";
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        // Shows the discounted amount payable from the balance; showBalancePaymentLayoutMethod
        // writes it when the panel opens.
        tv_totalConsumption=(TextView)findViewById(R.id.tv_totalConsumption);
        tv_confirm_membership=(TextView)findViewById(R.id.tv_confirm_membership);
        tv_confirm_membership.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        // Dispatches by the clicked view id. Most actions are guarded by isFastDoubleClick, whose
        // 500 ms window is shared by every guarded button; the tile and preset taps are not
        // guarded.
        switch (v.getId())
        {

            // WeChat tile: marks method 2 and switches the panel to the QR page. With no amount or
            // an amount at or below zero it shows a dialog and the placeholder image; otherwise it
            // fetches a QR image for strMoney.
            case R.id.weChatMembershipLayout:

                resetFourRechargeMethod();
                weChatMembershipLayout.setBackgroundResource(R.drawable.alltaiwei_item_background_opened);
                iv_weChat_membership.setImageResource(R.drawable.wechatpay_selected);
                tv_weChat_membership.setTextColor(Color.parseColor("#ffffff"));
                isCheckWhichRechargeMethod=2;
                chooseMoneyAndMethodLayout.setVisibility(View.GONE);
                aliPayReverseLayout.setVisibility(View.GONE);
                weChatReverseLayout.setVisibility(View.VISIBLE);
                if (strMoney==null||"".equals(strMoney))
                {
                    showDialogOther(R.layout.rechargeamount_id_null_dialog);
                    iv_weChatRechargeImage.setImageResource(R.drawable.aiyouwei_wechat);
                }
                else
                {
                    // The value is passed through the formatter first so it is rounded to cents
                    // before the check: "0.004" becomes "0.00", then 0, and is refused like an
                    // empty amount.
                    double money=Double.parseDouble(formatter.format(Double.parseDouble(strMoney)));
                    if (money<=0)
                    {
                        showDialogOther(R.layout.rechargeamount_id_null_dialog);
                        iv_weChatRechargeImage.setImageResource(R.drawable.aiyouwei_wechat);
                    }
                    else
                    {
                        showLoadDialog();
                        getWeChatRechargeImageMethod();
                    }
                }
                break;

            // Alipay tile: the same flow as WeChat with method 3, its own placeholder, and
            // getAliPayRechargeImageMethod.
            case R.id.aliPayMembershipLayout:
                resetFourRechargeMethod();
                aliPayMembershipLayout.setBackgroundResource(R.drawable.alltaiwei_item_background_opened);
                iv_aliPay_membership.setImageResource(R.drawable.alipay_selected);
                tv_aliPay_membership.setTextColor(Color.parseColor("#ffffff"));

                isCheckWhichRechargeMethod=3;
                chooseMoneyAndMethodLayout.setVisibility(View.GONE);
                weChatReverseLayout.setVisibility(View.GONE);
                aliPayReverseLayout.setVisibility(View.VISIBLE);
                if (strMoney==null||"".equals(strMoney))
                {
                    showDialogOther(R.layout.rechargeamount_id_null_dialog);
                    iv_aliPayRechargeImage.setImageResource(R.drawable.aiyouwei_alipay);
                }
                else
                {
                    double money=Double.parseDouble(formatter.format(Double.parseDouble(strMoney)));
                    if (money<=0)
                    {
                        showDialogOther(R.layout.rechargeamount_id_null_dialog);
                        iv_aliPayRechargeImage.setImageResource(R.drawable.aiyouwei_alipay);
                    }
                    else
                    {
                        showLoadDialog();
                        getAliPayRechargeImageMethod();

                    }

                }
                break;
            // Bank card and cash only select the method here; their request is sent when
            // tv_confirmRecharge is pressed.
            case R.id.bankcardMembershipLayout:
                resetFourRechargeMethod();
                bankcardMembershipLayout.setBackgroundResource(R.drawable.alltaiwei_item_background_opened);
                iv_bankcard_membership.setImageResource(R.drawable.bankcard_selected);
                tv_bankcard_membership.setTextColor(Color.parseColor("#ffffff"));
                isCheckWhichRechargeMethod=4;
                break;
            case R.id.cashMembershipLayout:
                resetFourRechargeMethod();
                cashMembershipLayout.setBackgroundResource(R.drawable.alltaiwei_item_background_opened);
                iv_cash_membership.setImageResource(R.drawable.cash_selected);
                tv_cash_membership.setTextColor(Color.parseColor("#ffffff"));
                isCheckWhichRechargeMethod=1;
                break;
            // Opens the recharge panel only when no panel is marked open, so a second tap while it
            // is showing does nothing.
            case R.id.tv_recharge:
                if (isFastDoubleClick())
                {
                    return;
                }
                else
                {
                    if (isShowLayout==0)
                    {
                        showRechargeLayoutMethod();
                    }
                }
                break;
            // The cover behind an open panel closes whichever panel isShowLayout names; with 0 the
            // tap does nothing.
            case R.id.iv_cover_membership:
                if (isFastDoubleClick())
                {
                    return;
                }else
                {
                    if (isShowLayout==1)
                    {
                        closeBalancePaymentLayoutMethod();
                    }
                    else if (isShowLayout==2)
                    {
                        closeRechargeLayoutMethod();
                    }
                }
                break;

            // With no panel open the back arrow finishes the activity; otherwise it closes the
            // open panel first, like onKeyDown.
            case R.id.iv_goBack_Membership:
                if (isFastDoubleClick())
                {
                    return;
                }
                else
                {
                    if (isShowLayout==1)
                    {
                        closeBalancePaymentLayoutMethod();
                    }
                    else if (isShowLayout==2)
                    {
                        closeRechargeLayoutMethod();
                    }
                    else if (isShowLayout==0)
                    {
                        finish();
                    }
                }
                break;


            // setText("") runs first because it fires the watcher, which clears strMoney; the
            // preset amount is then stored and highlighted after that.
            case R.id.tv_moneyOne:
                resetThreeMoneyMethod();
                edt_moneyFour.setText("");
                strMoney="500";
                tv_moneyOne.setTextColor(Color.parseColor("#ffffff"));
                tv_moneyOne.setBackgroundResource(R.drawable.confrim_selected_background3);
                break;
            case R.id.tv_moneyTwo:
                resetThreeMoneyMethod();
                edt_moneyFour.setText("");
                strMoney="1000";
                tv_moneyTwo.setTextColor(Color.parseColor("#ffffff"));
                tv_moneyTwo.setBackgroundResource(R.drawable.confrim_selected_background3);
                break;
            case R.id.tv_moneyThree:
                resetThreeMoneyMethod();
                edt_moneyFour.setText("");
                strMoney="2000";
                tv_moneyThree.setTextColor(Color.parseColor("#ffffff"));
                tv_moneyThree.setBackgroundResource(R.drawable.confrim_selected_background3);
                break;
            // Confirm for top-ups that need no QR step. A zero or empty amount shows the amount
            // dialog, and no chosen method shows the method dialog. After that a loading dialog is
            // shown, and only methods 1 (cash) and 4 (bank card) send a request from here.
            case R.id.tv_confirmRecharge:
                if (isFastDoubleClick())
                {
                    return;
                }
                else
                {
                    double money;
                    if (strMoney==null||"".equals(strMoney))
                    {
                        money=0;
                    }
                    else
                    {
                       // strMoney is either preset digits or formatter output, so it parses; e.g.
                       // "1000" gives 1000.0.
                       money=Double.parseDouble(strMoney);
                    }
                    if (money==0)
                    {
                        showDialogOther(R.layout.money_null_dialog);
                    }
                    else
                    {
                        if (isCheckWhichRechargeMethod==0)
                        {
                            showDialogOther(R.layout.recharge_money_null_dialog);
                        }
                        else
                        {
                            showLoadDialog();
                            if (isCheckWhichRechargeMethod==1)
                            {
                                cashRechargeMethod();
                            }
                            else if (isCheckWhichRechargeMethod==2)
                            {
                                //微信支付
                            }
                            else if (isCheckWhichRechargeMethod==3)
                            {
                                //支付宝支付
                            }
                            else if(isCheckWhichRechargeMethod==4)
                            {
                                bankCardRechargeMethod();
                            }
                        }
                    }
                }
                break;

            // Pays from the balance. Both sides are rounded to cents before they are compared:
            // with a balance of "80.00" and 85.50 due it shows the insufficient-funds dialog; with
            // "100.00" it posts "85.50". An amount of 0 passes the check but sends nothing.
            case R.id.tv_confirm_membership:
                if (isFastDoubleClick())
                {
                    return;
                }
                else
                {
                    String totalCon=tv_totalConsumption.getText().toString();
                    double pr;
                    if (totalCon!=null&&!"".equals(totalCon))
                    {
                        pr=Double.parseDouble(totalCon);
                    }
                    else
                    {
                        pr=0;
                    }

                    // tv_balanceMember is set only by getBalanceInfoMethod, to the server price or
                    // "0.00", so it holds parsable text once that query has finished.
                    double balanceMemberPrice=Double.parseDouble(formatter.format(Double.parseDouble(tv_balanceMember.getText().toString())));
                    double prPrice=Double.parseDouble(formatter.format(pr));
                    if(balanceMemberPrice<prPrice){
                        showDialogOther(R.layout.no_sufficient_fund_dialog);
                    }
                    else
                    {
                        if (pr>0)
                        {
                            showLoadDialog();
                            useBalancePayment(totalCon);
                        }
                    }

                }
                break;


            case R.id.tv_balancePayment:
                if (isFastDoubleClick())
                {
                    return;
                }
                else
                {
                    // isShowLayout is forced to 0 before the check below, so the panel can open
                    // even if a flag was left at another value.
                    isShowLayout=0;
                    // The cashier's remaining total is read from its static text view and rounded
                    // to cents. It is the amount offered from the balance, before the member
                    // discount.
                    String string=Epos_CashierActivity.tv_totalPrice_cashier.getText().toString();
                    double tpCash=Double.parseDouble(formatter.format(Double.parseDouble(string)));
                    System.out.println("需要支付的"+tpCash);
                    double paymentPrice=Epos_CashierActivity.getTotalPriceInPayMent();
                    // If the payments already recorded reach the bill total, a dialog says the
                    // amount is sufficient and no panel opens.
                    if(paymentPrice>=Epos_CashierActivity.otherTotalPrice){
                        showDialogOther(R.layout.sufficent_amount_dialog);
                        return;
                    }

                    if (isShowLayout==0)
                    {
                        showBalancePaymentLayoutMethod(tpCash);
                    }
                }
                break;



            case R.id.tv_binding:
                // Opens the scanner; onActivityResult receives the scanned card number under
                // BIND_CODE.
                Intent intent=new Intent(this, CaptureActivity.class);
                startActivityForResult(intent,BIND_CODE);
                break;


            // Checks the amount the same way as the tile handlers, then resets the poll counter
            // and scans the customer's payment code. The reply arrives under WECHATREVERSESCAN.
            case R.id.weChatScanLayout:
                if (isFastDoubleClick())
                {
                    return;
                }
                else
                {
                    if (strMoney==null||"".equals(strMoney))
                    {
                        showDialogOther(R.layout.rechargeamount_id_null_dialog);
                    }
                    else
                    {
                        double money=Double.parseDouble(formatter.format(Double.parseDouble(strMoney)));
                        if(money<=0){
                            showDialogOther(R.layout.rechargeamount_id_null_dialog);

                        }
                        else
                        {
                           count=0;
                            Intent intent_weChat=new Intent(this, CaptureActivity.class);
                            startActivityForResult(intent_weChat,WECHATREVERSESCAN);
                        }
                    }
                }
                break;

            // The Alipay scan check is the same as for WeChat; the reply arrives under
            // ALIPAYREVERSESCAN.
            case R.id.aliPayScanLayout:
                if (isFastDoubleClick())
                {
                    return;
                }
                else
                {
                    if (strMoney==null||"".equals(strMoney))
                    {
                        showDialogOther(R.layout.rechargeamount_id_null_dialog);
                    }
                    else
                    {
                        double money=Double.parseDouble(formatter.format(Double.parseDouble(strMoney)));
                        if(money<=0){
                            showDialogOther(R.layout.rechargeamount_id_null_dialog);

                        }
                        else
                        {
                            count=0;
                            Intent intent_aliPay=new Intent(this, CaptureActivity.class);
                            startActivityForResult(intent_aliPay,ALIPAYREVERSESCAN);
                        }
                    }
                }


                break;

            // Both confirm buttons run the same query. It looks up the order code last stored in
            // strCodeNumber, which is the code of the QR image shown on screen if no other request
            // has run since.
            case R.id.tv_confirm_weChatPayLayout:
                if (isFastDoubleClick())
                {
                    return;
                }
                else
                {
                    showLoadDialog();
                    queryRechargeIsSuccessfulOrNot();
                }
                break;

            case R.id.tv_confirm_aliPayLayout:
                if (isFastDoubleClick())
                {
                    return;
                }
                else
                {
                    showLoadDialog();
                    queryRechargeIsSuccessfulOrNot();
                }
                break;



        }
    }





    //按了手机返回键时：
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Handles only the first back event of a press (repeat count 0). A press within 500 ms of
        // another guarded action returns false and does nothing here; otherwise it closes the open
        // panel or finishes, and returns true.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

            if (isFastDoubleClick()){
                return false;
            }

            if(isShowLayout==1){
                closeBalancePaymentLayoutMethod();
            }
            else if (isShowLayout==2){
                closeRechargeLayoutMethod();
            }
            else if (isShowLayout==0) {
                finish();
            }
            return true; // 注意大括号里面必须要加这一句代码，表示已经处理返回键了。
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Slides the panel up from Text.height to its place in 150 ms. The listener is attached just
     * after startAnimation; the callbacks still fire because the animation begins on the next
     * draw.
     */
    public void showBalancePaymentLayoutMethod(final double paymentPrice){
        TranslateAnimation animation = new TranslateAnimation(0, 0,Text.height, 0);
        animation.setDuration(150);
        balancePaymentLayout.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // At animation start the state is set to 1, the cover is shown, and the discounted
                // amount is written; getAmountPayable also updates disPrice here. The panel is
                // made visible when the animation ends.
                isShowLayout=1;
                iv_cover_membership.setVisibility(View.VISIBLE);

                double price=getAmountPayable(paymentPrice);
                tv_totalConsumption.setText(formatter.format(price));


            }

            @Override
            public void onAnimationEnd(Animation animation) {
                balancePaymentLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    public void closeBalancePaymentLayoutMethod(){
        // Slides the panel down by Text.height. The state, cover and panel are reset only in
        // onAnimationEnd.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, Text.height);
        animation.setDuration(150);
        balancePaymentLayout.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isShowLayout=0;
                iv_cover_membership.setVisibility(View.GONE);
                balancePaymentLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Slides the recharge panel in and always opens it on the amount and method page, with both QR
     * pages hidden.
     */
    public void showRechargeLayoutMethod(){
        TranslateAnimation animation = new TranslateAnimation(0, 0,Text.height, 0);
        animation.setDuration(150);
        rechargeLayout.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isShowLayout=2;
                iv_cover_membership.setVisibility(View.VISIBLE);
                chooseMoneyAndMethodLayout.setVisibility(View.VISIBLE);
                weChatReverseLayout.setVisibility(View.GONE);
                aliPayReverseLayout.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rechargeLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    public void closeRechargeLayoutMethod(){
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, Text.height);
        animation.setDuration(150);
        rechargeLayout.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Besides hiding the panel, this clears the typed amount, the chosen method and
                // the preset highlight. The setText("") call also fires the watcher, which empties
                // strMoney.
                isShowLayout=0;
                iv_cover_membership.setVisibility(View.GONE);
                rechargeLayout.setVisibility(View.GONE);
                edt_moneyFour.setText("");
                resetFourRechargeMethod();
                resetThreeMoneyMethod();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    //防止重复点击监听器布局
    public static boolean isFastDoubleClick() {
        // Returns true when called again less than 500 ms after the last accepted call. Only
        // accepted calls move lastClickTime, so taps at 0, 300 and 600 ms go accepted, rejected,
        // accepted. A gap of zero or less, from the same millisecond or a clock set back, is
        // accepted.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


    /**
     * Returns the three preset buttons to their plain look and clears strMoney; the watcher and
     * the close path rely on that clearing.
     */
    public void resetThreeMoneyMethod(){
        tv_moneyOne.setTextColor(Color.parseColor("#E56534"));
        tv_moneyOne.setBackgroundResource(R.drawable.yuanjiao_background1);
        tv_moneyTwo.setTextColor(Color.parseColor("#E56534"));
        tv_moneyTwo.setBackgroundResource(R.drawable.yuanjiao_background1);
        tv_moneyThree.setTextColor(Color.parseColor("#E56534"));
        tv_moneyThree.setBackgroundResource(R.drawable.yuanjiao_background1);
        strMoney="";

    }

    public void resetFourRechargeMethod(){

        // Returns all four method tiles to their plain look and sets the method back to 0, so
        // confirm needs a new choice.
        cashMembershipLayout.setBackgroundResource(R.drawable.edittext_biankuang5);
                weChatMembershipLayout.setBackgroundResource(R.drawable.edittext_biankuang5);
                aliPayMembershipLayout.setBackgroundResource(R.drawable.edittext_biankuang5);
                bankcardMembershipLayout.setBackgroundResource(R.drawable.edittext_biankuang5);
        iv_cash_membership.setImageResource(R.drawable.cash_normal);
        iv_weChat_membership.setImageResource(R.drawable.wechatpay_normal);
        iv_aliPay_membership.setImageResource(R.drawable.alipay_normal);
        iv_bankcard_membership.setImageResource(R.drawable.bankcard_normal);
        tv_cash_membership.setTextColor(Color.parseColor("#8c8881"));
        tv_weChat_membership.setTextColor(Color.parseColor("#8c8881"));
         tv_aliPay_membership.setTextColor(Color.parseColor("#8c8881"));
         tv_bankcard_membership.setTextColor(Color.parseColor("#8c8881"));
        isCheckWhichRechargeMethod=0;


    }


    public void showDialogOther(int id){
        // Shows a dialog from the given layout that cannot be closed by tapping outside it. It
        // replaces the shared dialog field, so a callback that runs later dismisses this dialog
        // rather than an earlier loading dialog.
        dialog=new Dialog(this, R.style.customDialog);
        dialog.setContentView(id);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        //延时
        final Dialog shownDialog=dialog;
        final Timer timer=new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                // Runs on the Timer's own thread, not the UI thread, and dismisses the dialog
                // shown by this call.
                shownDialog.dismiss();
                // The timer is cancelled after its single run so that its thread ends.
                timer.cancel();
            }
        },1500);

    }


    public void showLoadDialog(){
        // Loading dialog, stored in the shared field for the network callbacks to dismiss.
        dialog=new Dialog(this, R.style.customDialog);
        dialog.setContentView(R.layout.other_wait_table_dialog);

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Returning true consumes every key, back included, so the user cannot close this dialog;
        // it goes away only when code dismisses it.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                return true;
            }
        });
    }
    //获取会员余额
    public void getBalanceInfoMethod(){
        // Posts the member's mobile and company id. onSuccess copies each field that is present
        // and not JSON null into balanceInfo; a field that is missing keeps its earlier value, so
        // a failed refresh shows the last known balance.
        RequestParams params=new RequestParams(HttpContants.URL+HttpContants.BALANCE);
        params.addBodyParameter("mobile",Text.vipInfo.getMobile());
        params.addBodyParameter("company_id",Text.epos_company_id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    if(!jsonObject.isNull("id")){
                        balanceInfo.setId(jsonObject.getString("id"));
                    }
                    if (!jsonObject.isNull("mobile")){
                        balanceInfo.setMobile(jsonObject.getString("mobile"));
                    }
                    if (!jsonObject.isNull("price")){
                        balanceInfo.setPrice(jsonObject.getString("price"));
                    }
                    if (!jsonObject.isNull("type")){
                        balanceInfo.setType(jsonObject.getString("type"));
                    }
                    if (!jsonObject.isNull("company_id")){
                        balanceInfo.setCompany_id(jsonObject.getString("company_id"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            // onFinished runs after success, error or cancel. It closes the loading dialog and
            // shows the price, or "0.00" when none has been received.
            @Override
            public void onFinished() {
                if (dialog!=null){
                    dialog.dismiss();
                }

                String price=balanceInfo.getPrice();
                if (price!=null&&!"".equals(price))
                {
                    tv_balanceMember.setText(balanceInfo.getPrice());

                }
                else
                {
                    tv_balanceMember.setText("0.00");

                }
            }
        });
    }


    //通过现金充值
    public void cashRechargeMethod(){
        // Posts strMoney with the cash type label and the language header. msg is cleared first so
        // an error reply counts as a failure.
        msg="";
        RequestParams params=new RequestParams(HttpContants.URL+HttpContants.CUSTOMRECHARGE);
        params.addBodyParameter("mobile",Text.vipInfo.getMobile());
        params.addBodyParameter("price",strMoney);
        params.addBodyParameter("type","现金");
        params.addBodyParameter("company_id",Text.epos_company_id);
        params.addHeader("Accept-Language",Text.language);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object=new JSONObject(result);
                    if(!object.isNull("msg")){
                        msg=object.getString("msg");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (dialog!=null)
                {
                    dialog.dismiss();
                }

                // On success it shows a toast, refreshes the balance and closes the panel. On
                // failure the panel stays open with the amount and method still selected, so the
                // cashier can confirm again.
                if (msg.equals("1"))
                {
                    showToastDialog(R.layout.recharge_ok_dialog);
                    getBalanceInfoMethod();
                    closeRechargeLayoutMethod();
                }
                else
                {
                    showToastDialog(R.layout.recharge_error_dialog);
                }
            }
        });

    }

    //通过银行卡充值
    public void bankCardRechargeMethod(){
        // Same request as cash with the bank card type label, except that the mobile comes from
        // balanceInfo. It is therefore sent as null if the balance query returned no mobile.
        msg="";
        RequestParams params=new RequestParams(HttpContants.URL+HttpContants.CUSTOMRECHARGE);
        params.addBodyParameter("mobile",balanceInfo.getMobile());
        params.addBodyParameter("price",strMoney);
        params.addBodyParameter("type","银行卡");
        params.addBodyParameter("company_id",Text.epos_company_id);
        params.addHeader("Accept-Language",Text.language);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object=new JSONObject(result);
                    if(!object.isNull("msg")){
                        msg=object.getString("msg");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (dialog!=null)
                {
                    dialog.dismiss();
                }

                // Success and failure are handled as in cashRechargeMethod: only success refreshes
                // the balance and closes the panel.
                if (msg.equals("1"))
                {
                    showToastDialog(R.layout.recharge_ok_dialog);
                    getBalanceInfoMethod();
                    closeRechargeLayoutMethod();
                }
                else
                {
                    showToastDialog(R.layout.recharge_error_dialog);
                }
            }
        });

    }

    //获取需要支付的总额以及优惠的金额
    public double getAmountPayable(double price){
        // discount_ratio is the percentage the member pays. For "90" the discount is 1 - 90/100 =
        // 0.1, so a price of 200 gives disPrice 20 and a return of 180. A missing ratio gives a
        // discount of 0 and the full price. disPrice is stored as a side effect.
        double returnPrice=0;
        double discount;
        String ratio=Text.vipInfo.getDiscount_ratio();
        if (ratio!=null&&!"".equals(ratio))
        {
            double ratioPer=Double.parseDouble(ratio);
             discount=1-ratioPer/100;
        }
        else
        {
             discount=0;
        }
        disPrice=price*discount;
        returnPrice=price-disPrice;
        return  returnPrice;
    }


    //使用余额支付
    public void useBalancePayment(final String totalCon){
        // Posts the shown amount string together with Text.code as the paycode. Only a msg of "1"
        // changes anything; any other outcome just closes the loading dialog and leaves the panel
        // open.
        msg="";
        RequestParams params=new RequestParams(HttpContants.URL+HttpContants.BALANCEPAY);
        params.addBodyParameter("mobile",Text.vipInfo.getMobile());
        params.addBodyParameter("company_id",Text.epos_company_id);
        params.addBodyParameter("price",totalCon);
        params.addBodyParameter("paycode",Text.code);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result);
                try {
                    JSONObject jsonObject =new JSONObject(result);
                    if (!jsonObject.isNull("msg"))
                    {
                        msg=jsonObject.getString("msg");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

                if (dialog!=null){
                dialog.dismiss();
            }

                if (msg.equals("1"))
                {
                    String string=Epos_CashierActivity.tv_totalPrice_cashier.getText().toString();
                    double tpCash=Double.parseDouble(formatter.format(Double.parseDouble(string)));


                    // The balance payment row is set to the amount it held when this screen opened
                    // plus the amount charged to the balance; the member discount lowers the amount due.
                    Epos_CashierActivity.paymentList.get(2).setPrice(oldPrice+Double.parseDouble(totalCon));


                    // Refreshes the cashier's list so that row 2 shows its new amount.
                    Epos_CashierActivity.adapter.notifyDataSetChanged();
                    // The discount counts as settled: it is added to the cashier's discount total
                    // and taken off the amount due. With 200 due and a 90% ratio, 20 moves to the
                    // discount and 180 stays due, which is the amount just paid from the balance.
                    Epos_CashierActivity.discountPrice+=disPrice;//叠加折扣金额
                    Epos_CashierActivity.otherTotalPrice-=disPrice;

                    // Payment total as reported by the cashier, read after row 2 has been updated.
                    double paymentPrice=Epos_CashierActivity.getTotalPriceInPayMent();


                    // Remaining amount shown on the cashier: "0.00" once payments reach the total
                    // due, otherwise the difference, e.g. 180 due and 150 paid gives "30.00".
                    if(paymentPrice>=Epos_CashierActivity.otherTotalPrice){
                        Epos_CashierActivity.tv_totalPrice_cashier.setText("0.00");
                    }
                    else{
                        String str=formatter.format(Epos_CashierActivity.otherTotalPrice-paymentPrice);
                        Epos_CashierActivity.tv_totalPrice_cashier.setText(str);
                    }

                    // Sets the cashier's change label: overpayment shows the change label with the
                    // excess, and underpayment shows the balance label with the shortfall plus a
                    // toast. The last branch is reached only when the two are equal, and it shows
                    // 0.00 with a prompt to confirm checkout.
                    if (paymentPrice>Epos_CashierActivity.otherTotalPrice)
                    {
                        Epos_CashierActivity.tv_giveChange.setText(getResources().getString(R.string.give_change));
                        Epos_CashierActivity.tv_smallChange.setText(formatter.format(paymentPrice-Epos_CashierActivity.otherTotalPrice));
                    }
                    else if (paymentPrice<Epos_CashierActivity.otherTotalPrice){
                        ToastUtils.toast(getResources().getString(R.string.MonetarylimitationText));
                        Epos_CashierActivity.tv_giveChange.setText(getResources().getString(R.string.balance));
                        Epos_CashierActivity.tv_smallChange.setText(formatter.format(Epos_CashierActivity.otherTotalPrice-paymentPrice));
                    }
                    else if (paymentPrice>=Epos_CashierActivity.otherTotalPrice)
                    {
                        ToastUtils.toast(getResources().getString(R.string.pleaseConfirmCheckoutText));
                        Epos_CashierActivity.tv_smallChange.setText(formatter.format(Epos_CashierActivity.otherTotalPrice-paymentPrice));
                    }

                    // Result code 5 with "pay" = "1" tells the opening screen that a balance
                    // payment went through; this screen then closes.
                    Intent intent=new Intent();
                    intent.putExtra("pay","1");
                    setResult(5,intent);
                    finish();
                }

            }
        });
    }

    //获取微信充值二维码图像
    public void getWeChatRechargeImageMethod(){
        // A new order code is made for each image request, so the later query uses the code of the
        // image shown most recently. Type "4" asks for the WeChat QR; a "result" of "0" with
        // code_img_url gives the URL to show.
        strCodeNumber=getCodeNumber();
        strResult="";
        strUrl="";

        RequestParams params=new RequestParams(HttpContants.URL+HttpContants.GETPAYMENT);
        params.addBodyParameter("codes",strCodeNumber);
        params.addBodyParameter("qian",strMoney);
        params.addBodyParameter("com_id",Text.epos_company_id);
        params.addBodyParameter("company_id",Text.epos_company_id);
        params.addBodyParameter("mobile",balanceInfo.getMobile());
        params.addBodyParameter("type","4");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // getString throws when "result" is missing, so strResult keeps "" and the
                    // error branch runs in onFinished.
                    strResult=jsonObject.getString("result");
                    if (strResult.equals("0"))
                    {
                        if (!jsonObject.isNull("code_img_url"))
                        {
                            strUrl=jsonObject.getString("code_img_url");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

                if (dialog!=null){
                dialog.dismiss();
            }

                // ImageLoader shows the URL with the memory and disk cache options. If "0" came
                // back without a URL, strUrl stays "" and is still passed to the loader.
                if (strResult.equals("0"))
                {
                    ImageLoader.getInstance().displayImage(strUrl,iv_weChatRechargeImage,options);
                }
                else
                {
                    showDialogOther(R.layout.get_image_error_dialog);
                    iv_weChatRechargeImage.setImageResource(R.drawable.aiyouwei_wechat);
                }

            }
        });
    }


    //获取支付宝充值二维码图像
    public void getAliPayRechargeImageMethod(){
        // Same flow as the WeChat image request, with type "5" and the Alipay image view and
        // placeholder.
        strCodeNumber=getCodeNumber();//由公司id、当前系统时间和用户id组成
        strResult="";
        strUrl="";

        RequestParams params=new RequestParams(HttpContants.URL+HttpContants.GETPAYMENT);
        params.addBodyParameter("codes",strCodeNumber);
        params.addBodyParameter("qian",strMoney);
        params.addBodyParameter("com_id",Text.epos_company_id);
        params.addBodyParameter("company_id",Text.epos_company_id);
        params.addBodyParameter("mobile",balanceInfo.getMobile());
        params.addBodyParameter("type","5");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    strResult=jsonObject.getString("result");
                    if (strResult.equals("0"))
                    {
                        if (!jsonObject.isNull("code_img_url"))
                        {
                            strUrl=jsonObject.getString("code_img_url");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (dialog!=null){
                    dialog.dismiss();
                }

                if (strResult.equals("0"))
                {
                    ImageLoader.getInstance().displayImage(strUrl,iv_aliPayRechargeImage,options);
                }
                else
                {
                    showDialogOther(R.layout.get_image_error_dialog);
                    iv_aliPayRechargeImage.setImageResource(R.drawable.aiyouwei_alipay);
                }

            }
        });
    }

    //扫描二维码之后的一个回调函数
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the scanner results. A null intent, as when the scan is cancelled, or null
        // extras returns without doing anything. A decoded code starts a request behind a loading
        // dialog, and a decode failure shows an error dialog.
        super.onActivityResult(requestCode, resultCode, data);
        // Both payment-code scans call weChatReverseRechargeMethod, which picks type "6" or "8"
        // from isCheckWhichRechargeMethod, not from the request code.
        if (requestCode==WECHATREVERSESCAN)
        {
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString(CodeUtils.RESULT_STRING);
                    showLoadDialog();
                    weChatReverseRechargeMethod(result);

                } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                    showDialogOther(R.layout.analytic_code_error_dialog);
                }
            }
        }
        else if(requestCode==ALIPAYREVERSESCAN)
        {
            if (null == data) {
                return;
            }
            Bundle bundle = data.getExtras();

                if (bundle == null) {
                    return;
                }

                if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString(CodeUtils.RESULT_STRING);
                    showLoadDialog();
                    weChatReverseRechargeMethod(result);
                } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                    showDialogOther(R.layout.analytic_code_error_dialog);
                }


        }
        else if(requestCode==BIND_CODE)
        {
            if (null == data) {
                return;
            }
            Bundle bundle = data.getExtras();

            if (bundle == null) {
                return;
            }

            // The decoded text is sent as the card number to bind to the member.
            if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                String result = bundle.getString(CodeUtils.RESULT_STRING);
                showLoadDialog();
                //绑定实体卡
                linkedEntityCard(result);
            } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                showDialogOther(R.layout.analytic_code_error_dialog);
            }
        }

    }

    /**
     * 绑定实体卡
     * @param result
     */
    private void linkedEntityCard(String result) {
        // Posts the member's user id and the scanned number. getString throws if "msg" is absent,
        // which leaves "" and shows the error dialog.
        msg="";
        RequestParams params=new RequestParams(HttpContants.URL+HttpContants.ENTITYUSER);
        params.addBodyParameter("u_id",Text.vipInfo.getUser_id());
        params.addBodyParameter("number",result);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    msg=jsonObject.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // This check also tests isShowing before dismissing, unlike the other callbacks.
                if (dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }

                if (msg.equals("1"))
                {
                    showDialogOther(R.layout.epos_linked_entity_card_ok);
                }
                else
                {
                    showDialogOther(R.layout.epos_linked_entity_card_error);
                }
            }
        });
    }

    //获取唯一编码
    public String getCodeNumber(){
        // Joins the company id, a 12-digit timestamp down to the second, and the user id, e.g. "C"
        // + 12 digits + "U". Two calls for the same member within the same second give the same
        // code.
        String time=getCurrentTime();
        String uerid=Text.vipInfo.getUser_id();
        return Text.epos_company_id+time+uerid;
    }

    //获取系统当前时间
    public String getCurrentTime() {
        // Formats the device's current time in its default time zone as a two-digit year followed
        // by month, day, hours, minutes and seconds, 12 digits in all.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyMMddHHmmss");
        String date = sDateFormat.format(new java.util.Date());
        return date;
    }


    //唯一编码的获取是在充值的时候获取的
    //查询充价是否成功
    public  void queryRechargeIsSuccessfulOrNot(){
        // Asks whether the order in strCodeNumber was paid. Either way the panel is closed; only a
        // msg of "1" also refreshes the balance and shows the success toast.
        msg="";
        RequestParams params=new RequestParams(HttpContants.URL+HttpContants.RECHARGEQUERY);
        params.addBodyParameter("codes",strCodeNumber);
        params.addBodyParameter("company_id",Text.epos_company_id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject=new JSONObject(result);
                    if (!jsonObject.isNull("msg"))
                    {
                        msg=jsonObject.getString("msg");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

                if (dialog!=null)
                {
                    dialog.dismiss();
                }

                if (msg.equals("1"))
                {
                    showToastDialog(R.layout.recharge_ok_dialog);
                    getBalanceInfoMethod();
                    closeRechargeLayoutMethod();
                }
                else
                {
                    showToastDialog(R.layout.recharge_error_dialog);
                    closeRechargeLayoutMethod();
                }
            }
        });

    }




    public void showToastDialog(int id){
        // Shows a layout as a custom toast centred vertically, with the default short duration. It
        // does not touch the shared dialog field, so it cannot close or replace a loading dialog.
        View view= LayoutInflater.from(this).inflate(id,null);
        Toast toast=new Toast(this);
        toast.setGravity(Gravity.CENTER_VERTICAL,0,0);
        toast.setView(view);
        toast.show();
    }



    public void weChatReverseRechargeMethod(String authCode){
        // Sends the scanned customer code with type "6" for method 2, "8" for method 3, or ""
        // otherwise. The first reply is only printed; the outcome comes from polling, which starts
        // in onFinished whether the request succeeded or not.
        strCodeNumber=getCodeNumber();
        status="";
        RequestParams params=new RequestParams(HttpContants.URL+HttpContants.GETPAYMENT);
        String type="";
        if (isCheckWhichRechargeMethod==2)
        {
            type="6";
        }
        else if (isCheckWhichRechargeMethod==3)
        {
            type="8";
        }
        params.addBodyParameter("codes",strCodeNumber);
        params.addBodyParameter("qian",strMoney);
        params.addBodyParameter("com_id",Text.epos_company_id);
        params.addBodyParameter("company_id",Text.epos_company_id);
        params.addBodyParameter("mobile",Text.vipInfo.getMobile());
        params.addBodyParameter("auth_code",authCode);
        params.addBodyParameter("type",type);

        // The type is copied into a final local so that the polling task, which runs later on the
        // timer thread, can use it.
        final String finalType = type;
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                System.out.println("执行了");
                //每3秒查询一次订单状态，最多查询5次
                final Timer timer=new Timer();
                // Polls right away and then every 3000 ms. Each tick raises count, so ticks at 0,
                // 3, 6, 9 and 12 s make five polls. On the fifth the timer is cancelled and the
                // loading dialog dismissed before that tick's poll is still sent.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        count++;
                        if (count==5)
                        {
                            timer.cancel();

                            if (dialog!=null){
                                dialog.dismiss();
                            }

                        }
                        // Each poll sends the same order code and type with method "queryOrder";
                        // the amount and auth code are not sent again.
                        RequestParams params=new RequestParams(HttpContants.URL+HttpContants.GETPAYMENT);
                        params.addBodyParameter("codes",strCodeNumber);
                        params.addBodyParameter("com_id",Text.epos_company_id);
                        params.addBodyParameter("company_id",Text.epos_company_id);
                        params.addBodyParameter("method","queryOrder");
                        params.addBodyParameter("type", finalType);
                        x.http().post(params, new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                try {
                                    JSONObject object=new JSONObject(result);
                                    status=object.getString("data");

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {

                            }

                            @Override
                            public void onCancelled(CancelledException cex) {

                            }

                            @Override
                            public void onFinished() {

                                try {
                                    // status holds the "data" text. If it is not a JSON object, or
                                    // has no "trade_state", the exception is only printed and that
                                    // tick shows nothing.
                                    JSONObject object=new JSONObject(status);
                                    String str=object.getString("trade_state");
                                    // "SUCCESS" stops polling, shows the success toast, refreshes
                                    // the balance and closes the panel. Any other state waits for
                                    // the next tick.
                                    if (str.equals("SUCCESS"))
                                    {
                                        timer.cancel();
                                        if (dialog!=null){
                                            dialog.dismiss();
                                        }

                                        showToastDialog(R.layout.recharge_ok_dialog);
                                        getBalanceInfoMethod();
                                        closeRechargeLayoutMethod();
                                    }
                                    else
                                    {
                                        // After five polls without "SUCCESS", a long toast asks
                                        // for a new scan and the panel closes. The scan buttons
                                        // reset count before that scan starts.
                                        if (count==5)
                                        {
                                            timer.cancel();

                                            if (dialog!=null){
                                                dialog.dismiss();
                                            }

                                            Toast.makeText(Epos_MembershipActivity.this,"请重新扫描",Toast.LENGTH_LONG).show();

                                            closeRechargeLayoutMethod();
                                        }


                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                },0,3000);
            }
        });
    }



    public void aliPayReverseRechargeMethod(String authCode){
        // Sends the scanned code as one Alipay payment with type "8" and reads an integer
        // "result"; 0 means success. Unlike weChatReverseRechargeMethod it does not poll, and it
        // closes the panel whatever the outcome.
        strCodeNumber=getCodeNumber();
        reverseRecharge=-1;
        RequestParams params=new RequestParams(HttpContants.URL+HttpContants.GETPAYMENT);
        params.addBodyParameter("codes",strCodeNumber);
        params.addBodyParameter("qian",strMoney);
        params.addBodyParameter("com_id",Text.epos_company_id);
        params.addBodyParameter("company_id",Text.epos_company_id);
        params.addBodyParameter("mobile",balanceInfo.getMobile());
        params.addBodyParameter("auth_code",authCode);
        params.addBodyParameter("type","8");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    if (!jsonObject.isNull("result"))
                    {
                        reverseRecharge=jsonObject.getInt("result");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (dialog!=null){
                    dialog.dismiss();
                }

                if (reverseRecharge==0)
                {
                    showToastDialog(R.layout.recharge_ok_dialog);
                    getBalanceInfoMethod();
                    closeRechargeLayoutMethod();
                }
                else
                {
                    showToastDialog(R.layout.recharge_error_dialog);
                    closeRechargeLayoutMethod();
                }


            }
        });



    }
    /**
     * 初始化语音合成所需的文件目录
     */
    private void initialEnv() {
        // The directory is worked out once, under external storage. Then each model and license
        // file is copied from assets with overwrite off, so files already there are kept.
        if (mSampleDirPath == null) {
            String sdcardPath = Environment.getExternalStorageDirectory().toString();
            mSampleDirPath = sdcardPath + "/" + SAMPLE_DIR_NAME;
        }
        File file = new File(mSampleDirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        //通过asset下的文件拷贝到sd卡中。
        copyFromAssetsToSdcard(false, SPEECH_FEMALE_MODEL_NAME, mSampleDirPath + "/" + SPEECH_FEMALE_MODEL_NAME, this);
        copyFromAssetsToSdcard(false, SPEECH_MALE_MODEL_NAME, mSampleDirPath + "/" + SPEECH_MALE_MODEL_NAME, this);
        copyFromAssetsToSdcard(false, TEXT_MODEL_NAME, mSampleDirPath + "/" + TEXT_MODEL_NAME, this);
        copyFromAssetsToSdcard(false, LICENSE_FILE_NAME, mSampleDirPath + "/" + LICENSE_FILE_NAME, this);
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
        // initialEnv must have run first, since every path below starts from mSampleDirPath. The
        // engine uses mixed online and offline mode, the female speech model, speaker 0, and the
        // English text and female models for English.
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
        // 文本模型文件路径 (离线引擎使用)
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, mSampleDirPath + "/"
                + TEXT_MODEL_NAME);
        // 声学模型文件路径 (离线引擎使用)
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, mSampleDirPath + "/"
                + SPEECH_FEMALE_MODEL_NAME);
        // 本地授权文件路径
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_LICENCE_FILE, mSampleDirPath + "/"
                + LICENSE_FILE_NAME);
        // 语音开发者平台上注册应用得到的App ID (离线授权)
        mSpeechSynthesizer.setAppId(APP_ID);
        // 语音开发者平台注册应用得到的apikey和secretkey (在线授权)
        mSpeechSynthesizer.setApiKey(API_KEY, SECRET_KEY);
        // 发音人（在线引擎），0--普通女声
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
        // 设置Mix模式的合成策略
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);
        // 授权检测接口(只是通过AuthInfo进行检验授权是否成功。)
        AuthInfo authInfo = mSpeechSynthesizer.auth(TtsMode.MIX);
        // The auth result is checked here, but initialization goes on below either way.
        if (!authInfo.isSuccess()) {
            String errorMsg=authInfo.getTtsError().getDetailMessage();
        }
        // Mix 初始化合成引擎
        mSpeechSynthesizer.initTts(TtsMode.MIX);
        mSpeechSynthesizer.loadEnglishModel(mSampleDirPath + "/" + ENGLISH_TEXT_MODEL_NAME,
                mSampleDirPath + "/" + ENGLISH_SPEECH_FEMALE_MODEL_NAME);
    }

    /**
     * 拷贝assets目录的资源到sd卡中
     */
    public void copyFromAssetsToSdcard(boolean isCover, String source, String dest, Context context) {
        // Copies only when isCover is true or the file does not exist yet; with isCover false the
        // second test is just !file.exists().
        File file = new File(dest);
        if (isCover || (!isCover && !file.exists())) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = context.getResources().getAssets().open(source);
                String path = dest;
                fos = new FileOutputStream(path);
                byte[] buffer = new byte[1024];
                int size = 0;
                // Copies in 1024-byte chunks until read returns -1. An IOException partway through
                // is printed and may leave a partial file, which a later call with isCover false
                // will not replace.
                while ((size = is.read(buffer, 0, 1024)) >= 0) {
                    fos.write(buffer, 0, size);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Both streams are closed in finally, each in its own try, so a failure closing
                // one still lets the other close.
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
    @Override
    protected void onStart() {
        super.onStart();
        // Stores 14 in the shared Text.isStop field each time this activity starts.
        Text.isStop=14;
    }

}
