/*
 * Shows today's income breakdown for the merchant's company and can print it as a receipt on a
 * Bluetooth printer. onCreate builds the views first, then, if the network is up, shows a blocking
 * wait dialog and posts the company id. The success callback turns the JSON response into a sorted
 * list of TodayIncomeInfo rows for the RecyclerView and writes the formatted total. Printing reads
 * back that same list and the total text, so the receipt reflects whatever the last successful
 * response produced. The speech-synthesis helpers depend on call order: initialEnv copies model
 * and license files from assets to external storage and must run before initialTts, which points
 * the engine at those copied paths.
 */
package sylalio.merchantedition.ePos.ui;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.IsInternetUtil;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.bluetooth.BluetoothService;
import sylalio.merchantedition.bluetoothtool.PrintUtils;
import sylalio.merchantedition.ePos.adapter.TodayIncomeAdapter;
import sylalio.merchantedition.ePos.entity.IncomeToday;
import sylalio.merchantedition.ePos.entity.myBill.TodayIncomeInfo;
import sylalio.merchantedition.eQueu.dialog.BlueToothDialog;
import sylalio.merchantedition.toast.ToastUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Epos_IncomeTodayActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_zong_income,tv_cash_income,tv_vipmembership_income,tv_wechat_income,tv_alipay_income,tv_bankcard_income,tv_vip_income
    ,tv_coupon_income,tv_discount_income,tv_refund_income,tv_todayIncomeCurrency;
    private ImageView iv_goBack_income;
    private RecyclerView income_recyclerview;
    private IncomeToday today = new IncomeToday();
    /**
     * Rows for both the on-screen list and the receipt. The success callback clears it before
     * refilling, so a repeated request never doubles rows, and printBillInfo walks it in the same
     * sorted order the adapter shows.
     */
    private List<TodayIncomeInfo> todayIncomeInfos=new ArrayList<TodayIncomeInfo>();
    private String msgStr;
    /**
     * Built with the "#0.00" pattern in initView; the success callback uses it, which is why
     * onCreate calls initView before starting the request.
     */
    private DecimalFormat formatter;
    private MyImageViewOne dayin;
    private BluetoothService service;
    private AidlDeviceService deviceService;
    private AidlPrinter printerModule;
    /**
     * Set only by showLoadDialog and replaced on each call; the callbacks check it for null before
     * dismissing.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_today);
        initView();
        // Without a network, no request is sent and no dialog is shown, so the total keeps
        // whatever text the layout gives it.
        if (IsInternetUtil.isNetworkAvalible(this)) {
            showLoadDialog();
            getReportStyle();
        } else {
            Toast.makeText(this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the company id and builds the income rows from the response. onError only closes the
     * wait dialog; the other callbacks are empty.
     */
    private void getReportStyle() {
        // Reset first, so a failure before "msg" is read never leaves an earlier response's value
        // behind.
        msgStr = "";
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.REPORTSTYLE);
        params.addBodyParameter("company_id", Text.epos_company_id);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                if(dialog!=null){
                    dialog.dismiss();
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    // Emptied on each success before parsing; rows from an earlier response would
                    // otherwise be shown and printed twice.
                    if(todayIncomeInfos.size()!=0){
                        todayIncomeInfos.clear();
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing "msg" key throws JSONException, and the catch block below then
                    // dismisses the dialog instead.
                    msgStr = jsonObject.getString("msg");
                    if(dialog!=null){
                        dialog.dismiss();
                    }
                    // Any value other than "1" takes the else branch: the total shows "0.00" and
                    // the list is left empty.
                    if (msgStr.equals("1")) {
                       tv_zong_income.setText(formatter.format(jsonObject.getDouble("zong")));
                        // JSONObject gives no fixed key order, so rows are added in whatever order
                        // keys come and are put in order by the sort after the loop.
                        Iterator<String> iterator = jsonObject.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            // getString returns the text form of any value, numbers included, so
                            // row prices are shown and printed exactly as sent: 12.5 stays "12.5",
                            // not "12.50".
                            String value = jsonObject.getString(key);
                            // Each known key yields one row with a fixed location number from 1
                            // (money) to 9 (refund) and an icon; "msg", "zong" and unrecognised
                            // keys add nothing.
                            if (key.equals("money")) {
                                TodayIncomeInfo todayIncomeInfo=new TodayIncomeInfo();
                                todayIncomeInfo.setName(getResources().getString(R.string.CashText));
                                todayIncomeInfo.setLocation(1);
                                todayIncomeInfo.setPrice(value);
                                todayIncomeInfo.setIcon(R.drawable.money);
                                todayIncomeInfos.add(todayIncomeInfo);
                            }else if(key.equals("wechat")) {
                                TodayIncomeInfo todayIncomeInfo=new TodayIncomeInfo();
                                todayIncomeInfo.setName(getResources().getString(R.string.WeChatText));
                                todayIncomeInfo.setLocation(2);
                                todayIncomeInfo.setIcon(R.drawable.wechat);
                                todayIncomeInfo.setPrice(value);
                                todayIncomeInfos.add(todayIncomeInfo);
                            }else if(key.equals("alipay")) {
                                TodayIncomeInfo todayIncomeInfo=new TodayIncomeInfo();
                                todayIncomeInfo.setName(getResources().getString(R.string.AliPayText));
                                todayIncomeInfo.setLocation(3);
                                todayIncomeInfo.setIcon(R.drawable.alipay);
                                todayIncomeInfo.setPrice(value);
                                todayIncomeInfos.add(todayIncomeInfo);
                            }else if(key.equals("bankcard")){
                                TodayIncomeInfo todayIncomeInfo=new TodayIncomeInfo();
                                todayIncomeInfo.setName(getResources().getString(R.string.BankcardText));
                                todayIncomeInfo.setLocation(4);
                                todayIncomeInfo.setPrice(value);
                                todayIncomeInfo.setIcon(R.drawable.card);
                                todayIncomeInfos.add(todayIncomeInfo);
                            }else if(key.equals("vip")){
                                TodayIncomeInfo todayIncomeInfo=new TodayIncomeInfo();
                                todayIncomeInfo.setName(getResources().getString(R.string.MembershipText));
                                todayIncomeInfo.setLocation(5);
                                todayIncomeInfo.setPrice(value);
                                todayIncomeInfo.setIcon(R.drawable.vip);
                                todayIncomeInfos.add(todayIncomeInfo);
                            }else if(key.equals("recharge")){
                                TodayIncomeInfo todayIncomeInfo=new TodayIncomeInfo();
                                todayIncomeInfo.setName(getResources().getString(R.string.membership));
                                todayIncomeInfo.setLocation(6);
                                todayIncomeInfo.setPrice(value);
                                todayIncomeInfo.setIcon(R.drawable.topup);
                                todayIncomeInfos.add(todayIncomeInfo);
                            }else if(key.equals("coupon")){
                                TodayIncomeInfo todayIncomeInfo=new TodayIncomeInfo();
                                todayIncomeInfo.setName(getResources().getString(R.string.CouponsText));
                                todayIncomeInfo.setLocation(7);
                                todayIncomeInfo.setPrice(value);
                                todayIncomeInfo.setIcon(R.drawable.coupon);
                                todayIncomeInfos.add(todayIncomeInfo);
                            }else if(key.equals("discount")){
                                TodayIncomeInfo todayIncomeInfo=new TodayIncomeInfo();
                                todayIncomeInfo.setName(getResources().getString(R.string.DiscountText));
                                todayIncomeInfo.setLocation(8);
                                todayIncomeInfo.setIcon(R.drawable.discount2);
                                todayIncomeInfo.setPrice(value);
                                todayIncomeInfos.add(todayIncomeInfo);
                            }else if(key.equals("refund")){
                                TodayIncomeInfo todayIncomeInfo=new TodayIncomeInfo();
                                todayIncomeInfo.setName(getResources().getString(R.string.refundText));
                                todayIncomeInfo.setLocation(9);
                                todayIncomeInfo.setIcon(R.drawable.refund2);
                                todayIncomeInfo.setPrice(value);
                                todayIncomeInfos.add(todayIncomeInfo);
                            }else if(key.equals("bill")){
                                // bill 不计入收入明细
                            }else if(key.equals("other")){
                                // The literal text "[]" marks an empty "other" entry and is
                                // skipped; any other value is parsed as an object, and a non-empty
                                // array would throw JSONException here and end in the catch block.
                                if(!value.equals("[]")){
                                  JSONObject other=new JSONObject(value);
                                    Iterator<String> otherIt = other.keys();
                                    while (otherIt.hasNext()) {
                                        String otherKey = otherIt.next();
                                        String otherValue = other.getString(otherKey);
                                        // Each entry of "other" becomes its own row, labelled by
                                        // its key, with location 10 and no icon set.
                                        TodayIncomeInfo todayIncomeInfo=new TodayIncomeInfo();
                                        todayIncomeInfo.setName(otherKey);
                                        todayIncomeInfo.setLocation(10);
                                        todayIncomeInfo.setPrice(otherValue);
                                        todayIncomeInfos.add(todayIncomeInfo);
                                    }
                                }
                            }
                        }
                        // Needs TodayIncomeInfo to be Comparable; the order on screen and on the
                        // receipt follows its compareTo.
                        Collections.sort(todayIncomeInfos);
                        TodayIncomeAdapter adapter=new TodayIncomeAdapter(todayIncomeInfos,Epos_IncomeTodayActivity.this);
                        // A span count of 1 lays the grid out as a single column. A fresh adapter
                        // is created on every successful response.
                        income_recyclerview.setLayoutManager(new GridLayoutManager(Epos_IncomeTodayActivity.this,1));
                        income_recyclerview.setAdapter(adapter);
                    }else{
                        tv_zong_income.setText("0.00");
                        ToastUtils.toast(getResources().getString(R.string.noContentText));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(dialog!=null){
                        dialog.dismiss();
                    }
                    ToastUtils.toast(getResources().getString(R.string.noContentText));
                }
            }
        });
    }

    private void initView() {
        // The service reference is taken when the view is set up and again before each print.
        service= Text.service;
        // At least one integer digit and exactly two decimals: 5 gives "5.00", 0.5 gives "0.50".
        String pattern = "#0.00";
        formatter = new DecimalFormat();
        formatter.applyPattern(pattern);
        dayin = (MyImageViewOne)findViewById(R.id.dayin);
        dayin.setOnClickListener(this);
        iv_goBack_income = (ImageView)findViewById(R.id.iv_goBack_income);
        iv_goBack_income.setOnClickListener(this);
        tv_todayIncomeCurrency = (TextView)findViewById(R.id.tv_todayIncomeCurrency);
        // Currency label comes from the shared Text value, not from the response.
        tv_todayIncomeCurrency.setText(Text.currencyText);
        tv_zong_income = (TextView)findViewById(R.id.tv_zong_income);
        tv_cash_income = (TextView)findViewById(R.id.tv_cash_income);
        tv_vipmembership_income = (TextView)findViewById(R.id.tv_vipmembership_income);
        tv_wechat_income = (TextView)findViewById(R.id.tv_wechat_income);
        tv_alipay_income = (TextView)findViewById(R.id.tv_alipay_income);
        tv_bankcard_income = (TextView)findViewById(R.id.tv_bankcard_income);
        tv_vip_income = (TextView)findViewById(R.id.tv_vip_income);
        tv_coupon_income = (TextView)findViewById(R.id.tv_coupon_income);
        tv_discount_income = (TextView)findViewById(R.id.tv_discount_income);
        tv_refund_income = (TextView)findViewById(R.id.tv_refund_income);
        income_recyclerview = (RecyclerView)findViewById(R.id.income_recyclerview);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dayin:
                // Without a connected printer (an empty bluetoothName, or no connected Text.service,
                // read again as it may have been connected after this screen opened) the connection
                // screen opens, marked with comfrom = "myBillInfo", instead of printing.
                service = Text.service;
                if ("".equals(Text.bluetoothName) || service == null || service.getState() != 3){
                    Intent intent=new Intent(this,Epos_ConnectionPrintingActivity.class);
                    intent.putExtra("comfrom","myBillInfo");
                    startActivity(intent);
                }
                else{
                    printBillInfo();
                }
                break;
            case R.id.iv_goBack_income:
                finish();
                break;
        }
    }
    /**
     * Runs only after onClick saw a state of 3; every line still goes through sendMessage, which
     * checks again. Size and alignment are sent before the text they govern: shop name at size 2
     * centred, the body at size 3 left-aligned, and centring again only for the last line.
     * printSize and printCenter go straight to service without any state check.
     */
    public void printBillInfo() {
        sendMessage("\n\n\n");
        service.printSize(2);
        service.printCenter();
        sendMessage(Text.shopName+"\n");
        service.printSize(3);
        service.printLeft();
        sendMessage(PrintUtils.printLine()+"\n");
        // Start time is midnight today from getTodayZero, in the same pattern as the print time
        // below.
        sendMessage(getResources().getString(R.string.start_time)+getTime(getTodayZero())+"\n");
        sendMessage(getResources().getString(R.string.print_time)+getCurrentTimeOtherMethod()+"\n");
        sendMessage(PrintUtils.printLine()+"\n");
        // The total is read from the TextView, so the receipt matches the screen, including "0.00"
        // after a response whose msg was not "1".
        sendMessage(PrintUtils.printTwoData(getResources().getString(R.string.tr),tv_zong_income.getText().toString())+"\n");
        for (int i=0;i<todayIncomeInfos.size();i++){
            // Each row prints as its name followed by the income label, with the price string
            // exactly as the server sent it.
            sendMessage(PrintUtils.printTwoData(todayIncomeInfos.get(i).getName()+getResources().getString(R.string.income),todayIncomeInfos.get(i).getPrice())+"\n");
        }
        sendMessage(PrintUtils.printLine()+"\n");
        sendMessage(getResources().getString(R.string.sow)+"\n\n\n\n\n");
        sendMessage(PrintUtils.printLine()+"\n");
        service.printCenter();
        sendMessage(getResources().getString(R.string.jszc)+"\n\n\n\n\n\n");
    }

    public String getTime(long date) {//可根据需要自行截取数据显示
        // 24-hour pattern; a new formatter per call, so no formatter state is shared between
        // calls.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1=new Date(date);
        return format.format(date1);
    }

    /**
     * Midnight at the start of today in the device's default time zone, the same zone getTime
     * formats the printed start time in.
     */
    public long getTodayZero() {
        // Starts from the current instant in the default time zone and locale.
        Calendar today = Calendar.getInstance();
        // HOUR_OF_DAY, not HOUR: setting HOUR to 0 in the afternoon would give noon instead of
        // midnight.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();    //今天零点零分零秒的毫秒数
    }
    public String getCurrentTimeOtherMethod() {
        // Same pattern as getTime, so the start and print lines on the receipt line up.
        SimpleDateFormat sDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String   date=sDateFormat.format(new   java.util.Date());
        return date;
    }
    /**
     * Null service: nothing happens and no message is shown. Any state other than 3: a
     * BlueToothDialog is constructed and the text is dropped. Empty text: nothing is written.
     */
    private void sendMessage(String data) {
        if (service != null) {
            if (service.getState() != 3) {
                //如果蓝牙没连接
                BlueToothDialog blueToothDialog=new BlueToothDialog(getWindowManager(), Epos_IncomeTodayActivity.this);
                return;
            }
            if (data.length() > 0) {
                byte[] send;
                // Charset.forName throws an unchecked exception for an unknown or illegal name in
                // Text.encode, and nothing here catches it.
                send = data.getBytes(Charset.forName(Text.encode));
                service.write(send);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sets the shared flag to 5 each time this screen starts, including on return from the
        // connection screen opened by onClick.
        Text.isStop=5;
    }

    /**
     * Asset file names copied by initialEnv into the baiduTTS folder on external storage and then
     * passed to the engine by initialTts.
     */
    private static final String SAMPLE_DIR_NAME = "baiduTTS";
    private static final String SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female.dat";
    private static final String SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male.dat";
    private static final String TEXT_MODEL_NAME = "bd_etts_text.dat";
    private static final String LICENSE_FILE_NAME = "temp_license_2017-02-03";
    private static final String ENGLISH_SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female_en.dat";
    private static final String ENGLISH_SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male_en.dat";
private static final String ENGLISH_TEXT_MODEL_NAME = "bd_etts_text_en.dat";
/**
 * Null until initialEnv runs; once set, it is not recomputed for this instance.
 */
private String mSampleDirPath;

    private static final String TAG = "JiaoHaoDuanActivity";

    private static final String APP_ID = "YOUR_APP_ID";
    private static final String API_KEY = "YOUR_API_KEY";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";

    /**
     * Static, so a single engine reference is shared by every instance and keeps the activity that
     * last called initialTts as its context.
     */
    public static SpeechSynthesizer mSpeechSynthesizer;

    /**
     * 初始化语音合成引擎
     */
    private void initialTts() {
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(this);
        mSpeechSynthesizer.setSpeechSynthesizerListener(new SpeechSynthesizerListener(){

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
        // Paths are built from mSampleDirPath; if initialEnv has not run, they become "null/…" and
        // point at no copied file.
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, mSampleDirPath+"/"+TEXT_MODEL_NAME);
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, mSampleDirPath+"/"+SPEECH_FEMALE_MODEL_NAME);
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_LICENCE_FILE, mSampleDirPath + "/" + LICENSE_FILE_NAME);
        mSpeechSynthesizer.setAppId(APP_ID);
        mSpeechSynthesizer.setApiKey(API_KEY, SECRET_KEY);
        // Speaker parameter passed as the string "0".
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER,"0");
        // 离在线融合,在网络正常时，优先在线，失败后使用离线
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);
        // 鉴权
        AuthInfo authInfo = mSpeechSynthesizer.auth(TtsMode.MIX);
        // A failed auth only reads the error detail; initTts below is still called.
        if (! authInfo.isSuccess()) {
            String errorMsg = authInfo.getTtsError().getDetailMessage();
        }
        mSpeechSynthesizer.initTts(TtsMode.MIX);
        // 加载离线英文资源（提供离线英文合成功能）
        int result =
                mSpeechSynthesizer.loadEnglishModel(mSampleDirPath + "/" + ENGLISH_TEXT_MODEL_NAME, mSampleDirPath
                        + "/" + ENGLISH_SPEECH_FEMALE_MODEL_NAME);
    }
    private void initialEnv() {
        // The external-storage path is computed only on the first call.
        if (mSampleDirPath == null) {
            String sdcardPath = Environment.getExternalStorageDirectory().toString();
            mSampleDirPath = sdcardPath + "/" + SAMPLE_DIR_NAME;
        }
        File dir = new File(mSampleDirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // isCover is false for every copy, so a file already on storage is kept and only missing
        // files are copied.
        copyFromAssetsToSdcard(false, SPEECH_FEMALE_MODEL_NAME, mSampleDirPath + "/"
                + SPEECH_FEMALE_MODEL_NAME,this);
        copyFromAssetsToSdcard(false, SPEECH_MALE_MODEL_NAME, mSampleDirPath + "/"
                + SPEECH_MALE_MODEL_NAME,this);
        copyFromAssetsToSdcard(false, TEXT_MODEL_NAME, mSampleDirPath + "/"
                + TEXT_MODEL_NAME,this);
        copyFromAssetsToSdcard(false, LICENSE_FILE_NAME, mSampleDirPath + "/"
                + LICENSE_FILE_NAME,this);
        // English model files come from the "english/" subfolder of assets but land in the same
        // flat directory as the others.
        copyFromAssetsToSdcard(false, "english/" + ENGLISH_SPEECH_FEMALE_MODEL_NAME, mSampleDirPath + "/"
                + ENGLISH_SPEECH_FEMALE_MODEL_NAME,this);
        copyFromAssetsToSdcard(false, "english/" + ENGLISH_SPEECH_MALE_MODEL_NAME, mSampleDirPath + "/"
                + ENGLISH_SPEECH_MALE_MODEL_NAME,this);
        copyFromAssetsToSdcard(false, "english/" + ENGLISH_TEXT_MODEL_NAME, mSampleDirPath + "/"
                + ENGLISH_TEXT_MODEL_NAME,this);
    }
    public void copyFromAssetsToSdcard(boolean isCover, String source, String dest,Context mContext) {
        File file = new File(dest);
        // The condition reduces to isCover || !file.exists(): overwrite when asked, otherwise copy
        // only when the destination is absent.
        if (isCover || (!isCover && !file.exists())) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = mContext.getResources().getAssets().open(source);
                String path = dest;
                fos = new FileOutputStream(path);
                byte[] buffer = new byte[1024];
                int size = 0;
                // read returns -1 at end of stream; a 2500-byte asset is written as 1024, 1024 and
                // 452 bytes before the loop stops.
                while ((size = is.read(buffer, 0, 1024)) >= 0) {
                    fos.write(buffer, 0, size);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Each stream is closed in its own try, so a failure closing the output stream
                // still lets the input stream close.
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
    /**
     * The dialog cannot be cancelled by an outside touch, and the key listener returns true, which
     * consumes every key, including back. Only dismiss() in onSuccess or onError closes it.
     */
    public void showLoadDialog(){
    // Each call builds a new dialog and overwrites the field, so only the latest one can be
    // dismissed through it.
    dialog = new Dialog(this, R.style.customDialog);
        dialog.setContentView(R.layout.other_wait_table_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Set after show() but still applies to every later key event the dialog receives.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                return true;
            }
        });
}
}
