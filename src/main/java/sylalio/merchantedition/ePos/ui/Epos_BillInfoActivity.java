/*
 * Shows one ordered bill. initView fills the header from Text.billInfo, then two requests go out:
 * one for the shop name and one for the bill's dish data, keyed by Text.code. The dish response is
 * parsed by pareJsonFromLeft into caiList. The bill request's finished callback then binds caiList
 * to the dish list and builds costList from the first group's fee map for the cost list. A
 * blocking loading dialog is shown before each bill request and dismissed when it finishes, and
 * the refresh button repeats only the bill request. The speech-synthesis setup copies model and
 * licence assets to external storage before configuring the shared static synthesizer, so
 * initialEnv has to run before initialTts.
 */
package sylalio.merchantedition.ePos.ui;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.MyCustom.MyStyleTextView;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.IsInternetUtil;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.adapter.CostAdapter;
import sylalio.merchantedition.ePos.adapter.billInfoAdapter.BillDishAdapter;
import sylalio.merchantedition.ePos.entity.myBill.Cai;
import sylalio.merchantedition.ePos.entity.myBill.Cost;
import sylalio.merchantedition.ePos.entity.myBill.DaCai;
import sylalio.merchantedition.ePos.entity.myBill.LabelBean;
import sylalio.merchantedition.ePos.entity.myBill.XiaoCai;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/***
 * 已点账单
 *
 */
public class Epos_BillInfoActivity extends BaseActivity implements View.OnClickListener {
    private final static String TAG = "JiaoHaoDuanActivity";
    private MyImageViewOne iv_goBack_billInfo;//返回
    private MyImageViewOne iv_refresh_billInfo;//刷新
    private MyStyleTextView tv_sumTotal;//总计
    private MyStyleTextView tv_discount;//折扣
    private MyStyleTextView tv_rounding;//抹零
    private TextView tv_totalPrice;//总价
    private MyStyleTextView tv_shopName;//店铺名
    private MyStyleTextView tv_billNumber;//订单编号
    private MyStyleTextView tv_billNum;//订单编号
    private MyStyleTextView tv_time;//用餐时间
    private ListView dishListView;//菜品
    private ListView costListView;//费用
    private Dialog dialog;//加载框
    private String shopName = "";//商家名
    private BillDishAdapter adapter;//菜品适配器
    /**
     * Parsed dish groups, one per inner array of the bill response; pareJsonFromLeft clears and
     * refills it, and the bill request's onFinished reads it.
     */
    private List<Cai> caiList = new ArrayList<>();//菜品
    private CostAdapter costAdapter;//费用适配器
    /**
     * Fee rows built from the first dish group's class data; cleared before each rebuild so a
     * refresh does not add rows on top of old ones.
     */
    private List<Cost> costList = new ArrayList<>();//费用列表
    /**
     * Set in initView to pattern #0.00, so 3.5 is shown as 3.50 and 0.456 as 0.46.
     */
    private DecimalFormat formatter;//格式化

    // 授权文件
    private static final String LICENSE_FILE_NAME = "temp_license_2017-02-03";
    // 语音合成客户端
    public static SpeechSynthesizer mSpeechSynthesizer;
    /**
     * Folder under external storage that initialEnv creates and fills with the model and licence
     * files.
     */
    private static final String SAMPLE_DIR_NAME = "baiduTTS";
    /**
     * Asset names for the voice and text models; initialEnv copies each one to the same file name
     * under mSampleDirPath, reading the English ones from the english/ asset folder.
     */
    private static final String SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female.dat";
    private static final String SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male.dat";
    private static final String TEXT_MODEL_NAME = "bd_etts_text.dat";
    private static final String ENGLISH_SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female_en.dat";
    private static final String ENGLISH_SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male_en.dat";
    private static final String ENGLISH_TEXT_MODEL_NAME = "bd_etts_text_en.dat";

    // 语音资源文件目录
    private String mSampleDirPath;
    /**
     * Passed to setAppId and setApiKey in initialTts for online authentication.
     */
    private static final String API_KEY = "YOUR_API_KEY";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";
    private static final String APP_ID = "YOUR_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epos__bill_info);
        // initView has to come before the requests, because their callbacks write into the views
        // and use the formatter it sets up.
        initView();
        //判断网络
        if (IsInternetUtil.isNetworkAvalible(Epos_BillInfoActivity.this)) {
            // Only the bill request's onFinished dismisses this dialog; the shop-name request
            // never touches it.
            showLoadDialog();
            getShopInfoOther();
            // Both requests run at the same time and may finish in either order; they write to
            // separate views, so the order does not matter.
            getPurchasedBillInfo(Text.code);
        } else {
            // Without a network, nothing is requested. The header values from Text.billInfo are
            // still shown, because initView already ran.
            Toast.makeText(this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Text.billInfo must be set before this activity opens, since its getters are called here
     * without a null check.
     */
    private void initView() {
        // # allows optional digits, 0 forces at least one integer digit, and .00 fixes exactly two
        // decimals.
        String pattern = "#0.00";
        formatter = new DecimalFormat();
        formatter.applyPattern(pattern);
        iv_goBack_billInfo = (MyImageViewOne) findViewById(R.id.iv_goBack_billInfo);
        iv_refresh_billInfo = (MyImageViewOne) findViewById(R.id.iv_refresh_billInfo);
        iv_goBack_billInfo.setOnClickListener(this);
        iv_refresh_billInfo.setOnClickListener(this);

        tv_sumTotal = (MyStyleTextView) findViewById(R.id.tv_sumTotal_billInfoLayout);
        tv_discount = (MyStyleTextView) findViewById(R.id.tv_discount_billInfoLayout);
        tv_rounding = (MyStyleTextView) findViewById(R.id.tv_rounding_billInfoLayout);
        tv_totalPrice = (TextView) findViewById(R.id.tv_totalPrice_billInfoLayout);//总价
        tv_shopName = (MyStyleTextView) findViewById(R.id.tv_shopName_billInfoLayout);
        tv_billNumber = (MyStyleTextView) findViewById(R.id.tv_billNumber_billInfo);
        tv_billNum = (MyStyleTextView) findViewById(R.id.tv_billNumBillInfo);
        tv_time = (MyStyleTextView) findViewById(R.id.tv_time_billInfoLayout);
        // the bill long-pressed in the bill list
        tv_billNum.setText(Text.billInfo.getOrder_code());
        tv_time.setText(Text.billInfo.getPay_time());
        // Discount and rounding are shown as the raw strings held in Text.billInfo; unlike the
        // subtotal, they are not passed through formatter.
        tv_discount.setText(Text.billInfo.getDiscount());
        tv_rounding.setText(Text.billInfo.getMoling());

        dishListView = (ListView) findViewById(R.id.dishListView_billInfoLayout);
        // Turns off the overscroll effect at the list edges.
        dishListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        costListView = (ListView) findViewById(R.id.costListView_billInfoLayout);
        costListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goBack_billInfo://返回
                Epos_BillInfoActivity.this.finish();
                break;
            case R.id.iv_refresh_billInfo://刷新

                // Refresh reloads only the bill data; the shop name fetched at startup is kept as
                // it is.
                showLoadDialog();
                refreshBillInfo();
                break;
        }
    }

    /**
     * 获取商家名
     */
    public void getShopInfoOther() {
        // Reset first, so an error or a response without shopname leaves the label empty instead
        // of showing an older value.
        shopName = "";
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.SHOWCOMPANY);
        params.addBodyParameter("company_id", Text.epos_company_id);
        params.addHeader("Accept-Language", Text.language);
        // The post is asynchronous and returns at once; the callbacks run later.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // isNull is true both for a missing key and for an explicit JSON null, so
                    // either case leaves the name empty.
                    if (!object.isNull("shopname")) {
                        shopName = object.getString("shopname");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the label is set in
                // every case, to an empty string if no name arrived.
                tv_shopName.setText(shopName);
            }
        });
    }

    /***
     * 获取已点账单数据
     */
    public void getPurchasedBillInfo(String code) {
        // Sends the bill code and company id. The response is expected to be a JSON array of
        // arrays, which pareJsonFromLeft reads.
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.GETNEWORDERS_URL);
        params.addBodyParameter("code", code);
        params.addBodyParameter("company_id", Text.epos_company_id);
        params.addHeader("Accept-Language", Text.language);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Parsing happens here, but the views are bound in onFinished, which runs after
                // this.
                pareJsonFromLeft(result);//解析
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // The dialog is dismissed before the emptiness check, so it closes on error, on
                // cancel and on an empty bill.
                if (dialog != null) {
                    dialog.dismiss();
                }
                // With no dish groups, neither list gets a new adapter and the price labels are
                // not changed.
                if (caiList.size() > 0) {
                    adapter = new BillDishAdapter(Epos_BillInfoActivity.this);
                    adapter.setCaiList(caiList);
                    dishListView.setAdapter(adapter);
                    // The totals and fees come from the first group only; the other groups add
                    // dishes to the list and nothing more.
                    Cai dishGroup = caiList.get(0);
                    //加载价格
                    try {
                        // For example, a totprice of "25" is shown as 25.00. A null totprice (from
                        // parseDouble) or a non-number such as "abc" is caught here and leaves the
                        // label empty.
                        tv_sumTotal.setText(formatter.format(Double.parseDouble(dishGroup.getDaCai().getTotprice())));//折扣前
                    } catch (NullPointerException | NumberFormatException e) {
                        tv_sumTotal.setText("");
                    }
                    // The final amount is shown exactly as received, without formatting.
                    tv_totalPrice.setText(dishGroup.getDaCai().getFinaltotprice());//实际价金额
                    //加载费用
                    sylalio.merchantedition.ePos.entity.myBill.Class aClass = dishGroup.getDaCai().getaClass();
                    // aClass is set only when the response had a non-null class object for this
                    // dish.
                    if (aClass != null) {
                        List<Map<Object, Object>> objs = aClass.getObjs();
                        costList.clear();
                        // Each map built by the parser holds exactly one key, so each map becomes
                        // one Cost row, with the key as its name and the value as its price.
                        for (int k = 0; k < objs.size(); k++) {
                            Map<Object, Object> map = objs.get(k);
                            Set<Object> keys = map.keySet();
                            for (Iterator<Object> it = keys.iterator(); it.hasNext(); ) {
                                Cost cost = new Cost();
                                // The keys came from the JSON object's String keys and the values
                                // were stored with toString, so both casts hold.
                                String key = (String) it.next();
                                Object o = map.get(key);
                                cost.setCostName(key);
                                cost.setCostPrice((String) o);
                                costList.add(cost);
                            }
                        }
                        //反转集合 现加载的放在最前面
                        Collections.reverse(costList);
                        // The parser already reversed the key order and this reverses it again, so
                        // rows keep the JSON iterator order: keys a, b, c become c, b, a in the
                        // parser and a, b, c here.
                        costAdapter = new CostAdapter(Epos_BillInfoActivity.this);
                        costAdapter.setCostList(costList);
                        costListView.setAdapter(costAdapter);
                    } else {
                        // With no fee object, the cost list gets an adapter holding a null list,
                        // which replaces any rows from an earlier load.
                        costAdapter = new CostAdapter(Epos_BillInfoActivity.this);
                        costAdapter.setCostList(null);
                        costListView.setAdapter(costAdapter);
                    }
                }
            }
        });
    }

    /***
     * 解析数据
     */
    public void pareJsonFromLeft(String result) {
        try {
            // Cleared first so the new data replaces the old. If a JSONException stops the loop
            // partway, the groups added before the error stay in the list.
            caiList.clear();
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); ++i) {
                // Each outer element must itself be an array; element 0 is read as the DaCai
                // object and any later elements as XiaoCai entries.
                JSONArray daCaiArray = jsonArray.getJSONArray(i);
                Cai dishGroup = new Cai();
                //大菜数据
                JSONObject dc = (JSONObject) daCaiArray.get(0);
                DaCai daCai = new DaCai();
                // getString throws when a key is absent, so every field in this block is required;
                // one missing key stops the parse at this group.
                daCai.setOrders_id(dc.getString("orders_id"));
                daCai.setCode(dc.getString("code"));
                daCai.setTable_id(dc.getString("table_id"));
                daCai.setDish_id(dc.getString("dish_id"));
                daCai.setPart(dc.getString("part"));
                daCai.setStatu(dc.getString("statu"));
                daCai.setClaim(dc.getString("claim"));
                daCai.setCreate_time(dc.getString("create_time"));
                daCai.setGarnish_id(dc.getString("garnish_id"));
                daCai.setGarnish_part(dc.getString("garnish_part"));
                daCai.setLabel_id(dc.getString("label_id"));
                daCai.setCompany_id(dc.getString("company_id"));
                daCai.setDish_claim(dc.getString("dish_claim"));
                daCai.setType(dc.getString("type"));
                daCai.setName(dc.getString("name"));
                daCai.setEnname(dc.getString("enname"));
                daCai.setFrname(dc.getString("frname"));
                daCai.setPrice(dc.getString("price"));
                daCai.setDisprice(dc.getString("disprice"));
                daCai.setCategory_id(dc.getString("category_id"));
                // The dish-level discount is always set to an empty string here; the bill-level
                // discount shown on screen comes from Text.billInfo.
                daCai.setDiscount("");
                //标签
                if (!dc.isNull("label")) {
                    JSONArray labelBeanArray = dc.getJSONArray("label");
                    List<LabelBean> labelBeanslist = new ArrayList<>();    //标签集合
                    // Every label entry must carry all five fields, or getString throws and
                    // parsing stops.
                    for (int j = 0; j < labelBeanArray.length(); j++) {
                        JSONObject object = labelBeanArray.getJSONObject(j);
                        LabelBean labelBean = new LabelBean();
                        labelBean.setName(object.getString("name"));
                        labelBean.setEnname(object.getString("enname"));
                        labelBean.setFrname(object.getString("frname"));
                        labelBean.setPrice(object.getString("price"));
                        labelBean.setDisprice(object.getString("disprice"));
                        labelBeanslist.add(labelBean);
                    }
                    daCai.setLabel(labelBeanslist);
                }
                //总价 / 服务费 / 茶费等
                if (!dc.isNull("totprice")) {
                    daCai.setTotprice(dc.getString("totprice"));
                }
                if (!dc.isNull("serviceprice")) {
                    daCai.setServiceprice(dc.getString("serviceprice"));
                }
                if (!dc.isNull("servicename")) {
                    daCai.setServicename(dc.getString("servicename"));
                }
                if (!dc.isNull("teaprice")) {
                    daCai.setTeaprice(dc.getString("teaprice"));
                }
                //实付金额
                if (!dc.isNull("finaltotprice")) {
                    daCai.setFinaltotprice(dc.getString("finaltotprice"));
                }
                if (!dc.isNull("1")) {
                    daCai.setOne(dc.getString("1"));
                }
                if (!dc.isNull("2")) {
                    daCai.setTwo(dc.getString("2"));
                }
                //费用
                if (!dc.isNull("class")) {
                    JSONObject jsonObject = dc.getJSONObject("class");
                    sylalio.merchantedition.ePos.entity.myBill.Class aClass = new sylalio.merchantedition.ePos.entity.myBill.Class();
                    List<Map<Object, Object>> list = new ArrayList<>();
                    // Each key and value of the class object goes into its own single-entry map.
                    // Storing the value with toString lets the later (String) cast succeed even
                    // for numbers.
                    Iterator<String> it = jsonObject.keys();
                    while (it.hasNext()) {
                        Map<Object, Object> map = new HashMap<>();
                        String key = it.next();
                        Object o = jsonObject.get(key);
                        map.put(key, o.toString());
                        list.add(map);
                    }
                    //反转集合 现加载的放在最前面
                    Collections.reverse(list);
                    // Stored in reversed iterator order; the finished callback reverses the list
                    // again when it builds costList.
                    aClass.setObjs(list);
                    daCai.setaClass(aClass);
                }
                //大菜设置
                dishGroup.setDaCai(daCai);
                //小菜数据
                if (daCaiArray.length() > 1) {
                    List<XiaoCai> xiaoCaiList = new ArrayList<>();
                    for (int k = 1; k < daCaiArray.length(); k++) {
                        // Each side item must have name, enname, frname, price, disprice and part,
                        // or the parse stops here.
                        JSONObject xc = daCaiArray.getJSONObject(k);
                        XiaoCai xiaoCai = new XiaoCai();
                        xiaoCai.setName(xc.getString("name"));
                        xiaoCai.setEnname(xc.getString("enname"));
                        xiaoCai.setFrname(xc.getString("frname"));
                        xiaoCai.setPrice(xc.getString("price"));
                        xiaoCai.setDisprice(xc.getString("disprice"));
                        xiaoCai.setPart(xc.getString("part"));
                        xiaoCaiList.add(xiaoCai);
                    }
                    dishGroup.setXiaoCaiList(xiaoCaiList);
                }
                // Groups are added in response order, so caiList.get(0) in the callback is the
                // first inner array.
                caiList.add(dishGroup);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /***
     * 加载框
     */
    public void showLoadDialog() {
        // Each call creates a new Dialog and overwrites the field; onFinished dismisses whichever
        // dialog the field holds at that moment.
        dialog = new Dialog(Epos_BillInfoActivity.this, R.style.customDialog);
        dialog.setContentView(R.layout.other_wait_table_dialog);
        // Touches outside the dialog do not close it, so the screen behind stays blocked while
        // loading.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        //将返回键失效
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for every key, not only back, consumes all key events, so only
                // dismiss() in the bill callback can close the dialog.
                return true;
            }
        });
    }

    /***
     * 刷新
     */
    public void refreshBillInfo() {
        // Reads Text.code at call time, so a refresh loads whatever code is set then.
        getPurchasedBillInfo(Text.code);

    }

    /**
     * 百度语音播报初始化
     */
    private void initialEnv() {
        // The directory is worked out once and kept in the field; later calls reuse it.
        if (mSampleDirPath == null) {
            String sdcardPath = Environment.getExternalStorageDirectory().toString();
            mSampleDirPath = sdcardPath + "/" + SAMPLE_DIR_NAME;
        }
        File file = new File(mSampleDirPath);
        if (!file.exists()) {
            // mkdirs also creates any missing parent folders.
            file.mkdirs();
        }
        // isCover is false for every copy, so files already on storage are kept and only missing
        // ones are written.
        copyFromAssetsToSdcard(false, SPEECH_FEMALE_MODEL_NAME, mSampleDirPath + "/"
                + SPEECH_FEMALE_MODEL_NAME, this);
        copyFromAssetsToSdcard(false, SPEECH_MALE_MODEL_NAME, mSampleDirPath + "/"
                + SPEECH_MALE_MODEL_NAME, this);
        copyFromAssetsToSdcard(false, TEXT_MODEL_NAME, mSampleDirPath + "/"
                + TEXT_MODEL_NAME, this);
        copyFromAssetsToSdcard(false, LICENSE_FILE_NAME, mSampleDirPath + "/"
                + LICENSE_FILE_NAME, this);
        // The English assets are read from the english/ subfolder but written flat into
        // mSampleDirPath, next to the other files.
        copyFromAssetsToSdcard(false, "english/" + ENGLISH_SPEECH_FEMALE_MODEL_NAME, mSampleDirPath + "/"
                + ENGLISH_SPEECH_FEMALE_MODEL_NAME, this);
        copyFromAssetsToSdcard(false, "english/" + ENGLISH_SPEECH_MALE_MODEL_NAME, mSampleDirPath + "/"
                + ENGLISH_SPEECH_MALE_MODEL_NAME, this);
        copyFromAssetsToSdcard(false, "english/" + ENGLISH_TEXT_MODEL_NAME, mSampleDirPath + "/"
                + ENGLISH_TEXT_MODEL_NAME, this);
    }

    /**
     * Reads the text, female speech and licence files from mSampleDirPath, so initialEnv must have
     * set that path and copied the files first.
     */
    private void initialTts() {
        // 获取语音合成对象实例
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        // 设置context
        mSpeechSynthesizer.setContext(this);
        // 设置语音合成状态监听器
        mSpeechSynthesizer.setSpeechSynthesizerListener(
                new SpeechSynthesizerListener() {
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
        // 本地授权文件路径（临时授权文件）
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_LICENCE_FILE, mSampleDirPath + "/"
                + LICENSE_FILE_NAME);

        // The app id and key pair are used for online authentication; the file paths above are for
        // the offline engine in mixed mode.
        mSpeechSynthesizer.setAppId(APP_ID);
        // 设置在线鉴权相关信息，否则无法使用在线功能
        mSpeechSynthesizer.setApiKey(API_KEY, SECRET_KEY);

        // 设置语音合成的人声，默认为女声
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER,
                "0");

        // 设置合成文本为混合模式
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);


        // auth checks the credentials and licence for MIX mode. On failure the error message is
        // read, but initialisation continues either way.
        AuthInfo authInfo = mSpeechSynthesizer.auth(TtsMode.MIX);

        if (!authInfo.isSuccess()) {
            String errorMsg = authInfo.getTtsError().getDetailMessage();
        }
        //离线引擎 混合 加载合成语言资源
        mSpeechSynthesizer.initTts(TtsMode.MIX);
        //离线引擎 加载英文合成语言资源
        mSpeechSynthesizer.loadEnglishModel(mSampleDirPath + "/" + ENGLISH_TEXT_MODEL_NAME, mSampleDirPath + "/" + ENGLISH_SPEECH_FEMALE_MODEL_NAME);
    }

    /**
     * 将语音合成需要的资源文件从assets拷贝到SD卡中使用
     *
     * @param isCover 是否覆盖已存在的目标文件
     */
    public void copyFromAssetsToSdcard(boolean isCover, String source, String dest, Context context) {
        File file = new File(dest);
        // The copy runs when isCover is true or the destination does not exist yet. For example,
        // isCover false with an existing file does nothing, even if that file was left partly
        // written by an earlier failed copy.
        if (isCover || (!isCover && !file.exists())) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = context.getResources().getAssets().open(source);
                String path = dest;
                fos = new FileOutputStream(path);
                // Copies in 1024-byte chunks; read returns -1 at end of stream, which ends the
                // loop.
                byte[] buffer = new byte[1024];
                int size = 0;
                while ((size = is.read(buffer, 0, 1024)) >= 0) {
                    fos.write(buffer, 0, size);
                }
            } catch (FileNotFoundException e) {
                // A missing asset or an unwritable destination is printed and not rethrown, so the
                // caller gets no sign that the copy failed.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The two streams are closed in separate try blocks, so an error closing one still
                // lets the other close.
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
        // Sets the shared Text.isStop value to 11 on every start, including when the activity
        // comes back from the background.
        Text.isStop = 11;
    }
}
