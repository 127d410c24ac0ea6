/*
 * Shows one pending order, fetched by the order code in Text.code, and lets the merchant delete
 * dishes from it, confirm it or cancel it through xUtils POST requests. onCreate opens a blocking
 * loading dialog and requests the order. pareJsonFromLeft rebuilds caiList from the reply, and the
 * request's onFinished then fills the list, header fields and subtotal, which getSumPricesFromList
 * computes through getOneItemSumPrices, getDishPrice and getAllPeiTaoPrices. The dialog field
 * always points at the newest dialog, and each request's onFinished dismisses it. Each action
 * clears msgStr before posting and treats only a reply "msg" of "1" as success.
 */
package sylalio.merchantedition.ePos.ui;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.adapter.sendBillAdapter.CaiListAdapterSendBill;
import sylalio.merchantedition.ePos.entity.myBill.Cai;
import sylalio.merchantedition.ePos.entity.myBill.DaCai;
import sylalio.merchantedition.ePos.entity.myBill.LabelBean;
import sylalio.merchantedition.ePos.entity.myBill.XiaoCai;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * One screen for one order code; the list, the header labels and the running subtotal are all
 * rebuilt from caiList after each server reply, so caiList is the single source of truth for what
 * is displayed and priced.
 */
public class Epos_SendBillActivity extends BaseActivity implements View.OnClickListener {
    private ListView caiListView;
    /**
     * Directory on external storage that holds the speech model and license files; set lazily by
     * initialEnv and read by initialTts, so initialEnv has to run first.
     */
    private String mSampleDirPath;
    private LinearLayout cancelBillLayout, reserve_layout;
    private TextView tv_subtotal, tv_generalRemarks, tv_sendBill, tv_tableNum, tv_billNum, tv_reserve_info;
    private MyImageViewOne iv_goBack;
    // 合成引擎
    public static SpeechSynthesizer mSpeechSynthesizer;
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String API_KEY = "YOUR_API_KEY";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";
    private static final String TAG = "JiaoHaoDuanActivity";
    // TtsMode.MIX; 离在线融合，在线优先； TtsMode.ONLINE 纯在线； 没有纯离线
    // 主要用于此设置合成的模型参数。详细说明请参考开发手册。
    private static final String SAMPLE_DIR_NAME = "baiduTTS";
    /**
     * Asset file names; initialEnv copies each one into mSampleDirPath under the same name, and
     * initialTts points the synthesizer at those copies.
     */
    private static final String SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female.dat";
    private static final String SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male.dat";
    private static final String TEXT_MODEL_NAME = "bd_etts_text.dat";
    private static final String LICENSE_FILE_NAME = "temp_license_2017-02-03";

    private static final String ENGLISH_SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female_en.dat";
    private static final String ENGLISH_SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male_en.dat";
    private static final String ENGLISH_TEXT_MODEL_NAME = "bd_etts_text_en.dat";

    /**
     * Configured in initView with pattern "#0.00", so a subtotal of 34 shows as "34.00" and 0.5 as
     * "0.50"; at least one integer digit and exactly two decimals are always printed.
     */
    private DecimalFormat formatter;
    /**
     * Parsed order lines; each Cai pairs one main dish (DaCai) with its optional side items
     * (XiaoCai). Cleared and refilled by pareJsonFromLeft on every fetch, and read by the adapter,
     * the header logic and all price methods.
     */
    private List<Cai> caiList = new ArrayList<>();
    private CaiListAdapterSendBill caiAdapter;
    /**
     * Replaced by every showLoadDialog and showDialogOther call, so a dismiss() in an onFinished
     * callback closes whichever dialog was created last, not necessarily the one that call opened.
     */
    private Dialog dialog;// 加载进度条对话框
    /**
     * Shared reply code for deleteDish, sendPendingOrder and cancelOrderInfo. Each one resets it
     * to "" before posting, so a failed request or an unparsable reply leaves it not equal to "1"
     * and takes the error branch.
     */
    private String msgStr = "";
    private LinearLayout addDressLayout;
    private TextView tv_address; // 显示地址


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The loading dialog is shown before the request is sent, because the request's onFinished
        // is where it gets dismissed.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epos__send_bill);

        initView(); // 初始化页面控件
        // 加载效果
        showLoadDialog();
        // 先得到所有待确认订单信息
        getPendingOrderInfo(Text.code);
    }

    /**
     * Binds the views and sets up the formatter before any reply can arrive, because the request
     * callbacks write to these fields.
     */
    private void initView() {
        // 初始化值
        String pattern = "#0.00";
        this.formatter = new DecimalFormat();
        this.formatter.applyPattern(pattern);
        addDressLayout = (LinearLayout) findViewById(R.id.addDressLayout);
        tv_address = (TextView) findViewById(R.id.tv_address);
        caiListView = (ListView) findViewById(R.id.caiListView_sendBill);
        caiListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        iv_goBack = (MyImageViewOne) findViewById(R.id.iv_goBack_sendBill);
        iv_goBack.setOnClickListener(this);
        cancelBillLayout = (LinearLayout) findViewById(R.id.cancelBillLayout);
        cancelBillLayout.setOnClickListener(this);
        reserve_layout = (LinearLayout) findViewById(R.id.reserve_layout);
        tv_subtotal = (TextView) findViewById(R.id.tv_subtotal_sendBill);
        tv_generalRemarks = (android.widget.TextView) findViewById(R.id.tv_generalRemarks);
        tv_sendBill = (TextView) findViewById(R.id.tv_sendBill_sendBill);
        tv_sendBill.setOnClickListener(this);
        tv_tableNum = (TextView) findViewById(R.id.tv_tableNum_sendBill);
        tv_billNum = (TextView) findViewById(R.id.tv_billNum_sendBill);
        tv_reserve_info = (TextView) findViewById(R.id.tv_reserve_info);

        tv_tableNum.setOnClickListener(this);
        tv_billNum.setOnClickListener(this);
        // 给 桌号和单号 赋值
        try {
            // If Text.billInfo is null the first call throws and the bill number is never set
            // either, so both labels keep their layout text. Later requests read the order code
            // back from tv_billNum, not from Text.code.
            tv_tableNum.setText(Text.billInfo.getNumber());
            tv_billNum.setText(Text.code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the cancel and the confirm actions ignore taps that come within 500 ms of the
            // last accepted tap and open the blocking loading dialog before posting.
            case R.id.cancelBillLayout:
                // 取消订单
                if (isFastDoubleClick()) {
                    return;
                }
                // 加载效果
                showLoadDialog();
                cancelOrderInfo();
                break;
            case R.id.iv_goBack_sendBill:
                finish();
                break;
            // Making the label focusable, single-line and ellipsized as MARQUEE lets a code too
            // long for the label scroll instead of being cut off.
            case R.id.tv_billNum_sendBill:
                tv_billNum.setFocusable(true);
                tv_billNum.setFocusableInTouchMode(true);
                tv_billNum.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tv_billNum.setSingleLine(true);
                break;
            case R.id.tv_sendBill_sendBill:
                if (isFastDoubleClick()) {
                    return;
                }
                // 加载效果
                showLoadDialog();
                // 确认下单
                sendPendingOrder();
                break;
            case R.id.tv_tableNum_sendBill:
                tv_tableNum.setFocusable(true);
                tv_tableNum.setFocusableInTouchMode(true);
                tv_tableNum.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tv_tableNum.setSingleLine(true);
                break;
            default:
                break;
        }
    }

    // 查看已有订单状态信息
    public void getPendingOrderInfo(String code) {
        // Fetches the order for the given code. The reply is parsed on success, but the list,
        // address, remarks, subtotal and reservation are only filled in onFinished, which runs
        // after success and after failure alike.
        RequestParams requestParams = new RequestParams(HttpContants.URL + HttpContants.SCOPEGETNEWORDERS);
        requestParams.addBodyParameter("company_id", Text.epos_company_id);
        requestParams.addBodyParameter("code", code);
        requestParams.addHeader("Accept-Language", Text.language);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result);
                pareJsonFromLeft(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            // On failure caiList keeps whatever an earlier parse left in it; on the first load it
            // stays empty, so the screen stays blank apart from the dismissed dialog.
            @Override
            public void onFinished() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // 赋值给适配 展示
                if (caiList.size() > 0) {
                    // 给ListView设置适配器
                    caiAdapter = new CaiListAdapterSendBill(Epos_SendBillActivity.this) {
                        // Each row's delete button captures its row position, and on tap looks up
                        // that index in caiList, so the list has to match the adapter's data when
                        // the tap happens.
                        @Override
                        public View getView(final int position, View convertView, ViewGroup parent) {
                            View view = super.getView(position, convertView, parent);
                            TextView tv_delete = (TextView) view.findViewById(R.id.btnDelete);
                            tv_delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (isFastDoubleClick()) {
                                        return;
                                    }
                                    try {
                                        // 得到需要删除的菜实体类
                                        Cai cai = caiList.get(position);
                                        // The delete request names only the dish_id of the main
                                        // dish; its side items go with it on the server side, as
                                        // far as this screen is concerned.
                                        String dish_id = cai.getDaCai().getDish_id();
                                        // 加载效果
                                        showLoadDialog();
                                        deleteDish(dish_id);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            return view;
                        }
                    };
                    // A new adapter is built on each full load; getPendingOrderInfoOther reuses it
                    // and only swaps in the list.
                    caiAdapter.setCaiList(caiList);
                    caiListView.setAdapter(caiAdapter);
                    // Shows the first non-empty address found. Assigning i = caiList.size() ends
                    // the loop, so a later line with no address cannot hide it again. If no line
                    // has one, the last iteration leaves the layout hidden. The text "null" counts
                    // as no address.
                    for (int i = 0; i < caiList.size(); i++) {
                        Cai cai = caiList.get(i);
                        String address = cai.getDaCai().getAddress();
                        if (address != null && !"".equals(address) && !address.equals("null")) {
                            addDressLayout.setVisibility(View.VISIBLE);
                            // 有值得时候，一个单号只有一个地址信息，得到地址信息后打断
                            tv_address.setText(address);
                            i = caiList.size();
                        } else {
                            // 没值得时候
                            addDressLayout.setVisibility(View.GONE);
                            tv_address.setText("");
                        }
                    }
                    // 当有总备注信息时，显示总备注信息
                    for (int i = 0; i < caiList.size(); i++) {
                        // Same early-exit pattern as the address loop: the first non-empty claim
                        // sets the remark text in Chinese when Text.language is "zh" and in
                        // English otherwise, and the loop stops there.
                        Cai cai = caiList.get(i);
                        String claim = cai.getDaCai().getClaim();
                        if (claim != null && !"".equals(claim)) {
                            tv_generalRemarks.setVisibility(View.VISIBLE);
                            if (Text.language.equals("zh")) {
                                tv_generalRemarks.setText("总备注：" + claim);
                            } else {
                                tv_generalRemarks.setText("General remarks：" + claim);
                            }
                            i = caiList.size();
                        } else {
                            tv_generalRemarks.setVisibility(View.GONE);
                        }
                    }

                    // 把总价格显示出来
                    double sumPricesFromList = getSumPricesFromList();
                    // Example: two lines totalling 28.0 and 6.0 give 34.0, which the formatter
                    // shows as "34.00".
                    tv_subtotal.setText(formatter.format(sumPricesFromList));

                    // 判断是否有预约信息
                    String reserve_info = caiList.get(0).getDaCai().getReserve_info();
                    // Reads only the first line's reservation. The parser stores "" instead of
                    // null when the field is missing or JSON null, so isEmpty() is safe for parsed
                    // lines.
                    if (reserve_info.isEmpty()) {
                        reserve_layout.setVisibility(View.GONE);
                    } else {
                        tv_reserve_info.setText(reserve_info);
                        reserve_layout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    // 解析json，并赋值给caiList
    public void pareJsonFromLeft(String result) {
        // Clearing first means a re-fetch replaces the list instead of appending to it. The reply
        // is a JSON array of arrays: in each inner array, element 0 is the main dish and elements
        // 1 and onward are its side items.
        caiList.clear();
        try {
            // A JSONException from any required field (getString throws when the key is absent)
            // stops the whole parse, and caiList keeps only the lines completed before the bad
            // one.
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray array = jsonArray.getJSONArray(i);
                Cai cai = new Cai();
                JSONObject daCaiObject = (JSONObject) array.get(0);
                DaCai daCai = new DaCai();
                daCai.setOrders_id(daCaiObject.getString("orders_id"));
                daCai.setCode(daCaiObject.getString("code"));
                daCai.setTable_id(daCaiObject.getString("table_id"));
                daCai.setDish_id(daCaiObject.getString("dish_id"));
                daCai.setPart(daCaiObject.getString("part"));
                daCai.setStatu(daCaiObject.getString("statu"));
                daCai.setClaim(daCaiObject.getString("claim"));
                daCai.setCreate_time(daCaiObject.getString("create_time"));
                daCai.setGarnish_id(daCaiObject.getString("garnish_id"));
                daCai.setGarnish_part(daCaiObject.getString("garnish_part"));
                daCai.setLabel_id(daCaiObject.getString("label_id"));
                daCai.setCompany_id(daCaiObject.getString("company_id"));
                daCai.setDish_claim(daCaiObject.getString("dish_claim"));
                daCai.setType(daCaiObject.getString("type"));
                daCai.setName(daCaiObject.getString("name"));
                // The English and French names fall back to the Chinese name when their keys are
                // missing, so the adapter always has a name for each language.
                daCai.setEnname(daCaiObject.optString("enname", daCai.getName()));
                daCai.setFrname(daCaiObject.optString("frname", daCai.getName()));
                daCai.setPrice(daCaiObject.getString("price"));
                daCai.setDisprice(daCaiObject.getString("disprice"));
                daCai.setCategory_id(daCaiObject.getString("category_id"));
                // Address and reservation are normalised to "" for both a missing key and JSON
                // null, which is what the emptiness checks in getPendingOrderInfo rely on.
                if (!daCaiObject.isNull("address")) {  // 地址
                    daCai.setAddress(daCaiObject.getString("address"));
                } else {
                    daCai.setAddress("");
                }
                if (!daCaiObject.isNull("reserve_info")) {  // 预约信息
                    daCai.setReserve_info(daCaiObject.getString("reserve_info"));
                } else {
                    daCai.setReserve_info("");
                }
                // When the label key is missing or null, getLabel() stays unset, and getDishPrice
                // treats that as having no add-on charges.
                if (!daCaiObject.isNull("label")) {  // label
                    // 遍历label
                    JSONArray labeArray = daCaiObject.getJSONArray("label");
                    List<LabelBean> labelBeanList = new ArrayList<>();
                    for (int j = 0; j < labeArray.length(); j++) {
                        JSONObject jsonObject = labeArray.getJSONObject(j);
                        LabelBean labelBean = new LabelBean();
                        labelBean.setName(jsonObject.getString("name"));
                        labelBean.setPrice(jsonObject.getString("price"));
                        labelBean.setDisprice(jsonObject.getString("disprice"));
                        labelBeanList.add(labelBean);
                    }
                    daCai.setLabel(labelBeanList);
                }
                // The total, service and tea fields and the "1"/"2" keys are copied only when
                // present and non-null; otherwise the DaCai keeps its default values for them.
                if (!daCaiObject.isNull("totprice")) {  // totprice
                    daCai.setTotprice(daCaiObject.getString("totprice"));
                }
                if (!daCaiObject.isNull("serviceprice")) {  // serviceprice
                    daCai.setServiceprice(daCaiObject.getString("serviceprice"));
                }
                if (!daCaiObject.isNull("servicename")) {  // servicename
                    daCai.setServicename(daCaiObject.getString("servicename"));
                }
                if (!daCaiObject.isNull("teaprice")) {  // teaprice
                    daCai.setTeaprice(daCaiObject.getString("teaprice"));
                }
                if (!daCaiObject.isNull("finaltotprice")) {  // finaltotprice
                    daCai.setFinaltotprice(daCaiObject.getString("finaltotprice"));
                }
                if (!daCaiObject.isNull("1")) {  // key 1
                    daCai.setOne(daCaiObject.getString("1"));
                }
                if (!daCaiObject.isNull("2")) {  // key 2
                    daCai.setTwo(daCaiObject.getString("2"));
                }
                if (!daCaiObject.isNull("class")) {  // class
                    // Each key of the "class" object becomes its own single-entry map whose value
                    // is the string form of the JSON value, so nested objects or numbers arrive as
                    // text.
                    JSONObject jsonObject = daCaiObject.getJSONObject("class");
                    sylalio.merchantedition.ePos.entity.myBill.Class aClass = new sylalio.merchantedition.ePos.entity.myBill.Class();
                    List<Map<Object, Object>> mapList = new ArrayList<>();
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        Map<Object, Object> map = new HashMap<>();
                        String key = keys.next(); // 当前的key
                        Object o = jsonObject.get(key);  // 当前key的值
                        map.put(key, o.toString());
                        mapList.add(map);
                    }
                    // 倒序
                    Collections.reverse(mapList);
                    // The list is stored in the reverse of the order in which keys() returned the
                    // keys.
                    aClass.setObjs(mapList);
                    daCai.setaClass(aClass);
                }
                cai.setDaCai(daCai);
                // An inner array with only the main dish leaves xiaoCaiList unset, which
                // getAllPeiTaoPrices treats as no side items.
                if (array.length() > 1) {
                    List<XiaoCai> xiaoCaiList = new ArrayList<>();
                    for (int j = 1; j < array.length(); j++) {
                        JSONObject jsonObject = array.getJSONObject(j);
                        XiaoCai xiaoCai = new XiaoCai();
                        xiaoCai.setName(jsonObject.getString("name"));
                        // Side items use the same name fallbacks as the main dish; their "part" is
                        // their own quantity, separate from the main dish's.
                        xiaoCai.setEnname(jsonObject.optString("enname", xiaoCai.getName()));
                        xiaoCai.setFrname(jsonObject.optString("frname", xiaoCai.getName()));
                        xiaoCai.setPrice(jsonObject.getString("price"));
                        xiaoCai.setDisprice(jsonObject.getString("disprice"));
                        xiaoCai.setPart(jsonObject.getString("part"));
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

    // 删除菜品
    public void deleteDish(String dish_id) {
        // The order code is read from the label set in initView, not from Text.code.
        String codeNum = tv_billNum.getText().toString();
        msgStr = "";
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.DELETEDISH);
        params.addBodyParameter("code", codeNum);
        params.addBodyParameter("dish_id", dish_id);
        x.http().post(params, new Callback.CommonCallback<String>() {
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
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Only a "1" counts as deleted. A short confirmation dialog is shown and the order
                // is fetched again, and that second fetch decides whether the screen stays open.
                if (msgStr.equals("1")) { // 删除成功
                    showDialogOther(R.layout.delete_ok_dialog);
                    // 重新得到一遍数据
                    getPendingOrderInfoOther();
                } else {
                    showDialogOther(R.layout.delete_error_dialog);
                }
                // 关闭已经打开的窗口
                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                // Closes any swipe row left open, so a deleted row's menu is not left showing over
                // the refreshed list. This runs after both success and failure.
                viewCache.quickClose();
            }
        });
    }

    // 重新获得数据
    public void getPendingOrderInfoOther() {
        // Refetch used after a delete. Unlike getPendingOrderInfo it updates only the adapter data
        // and the subtotal; address, remarks and reservation keep the values from the first load.
        String codeNum = tv_billNum.getText().toString();
        RequestParams requestParams = new RequestParams(HttpContants.URL + HttpContants.SCOPEGETNEWORDERS);
        requestParams.addBodyParameter("company_id", Text.epos_company_id);
        requestParams.addBodyParameter("code", codeNum);
        requestParams.addHeader("Accept-Language", Text.language);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                pareJsonFromLeft(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // An empty list means every dish of this order was deleted. The dialog field at
                // this point holds the confirmation shown by deleteDish, so that dialog is closed
                // before the query screen is opened.
                if (caiList.size() < 1) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // 当前单号的所有餐品都已删除
                    // 回到查询单号页面
                    Intent intent = new Intent(Epos_SendBillActivity.this, Epos_QueryBillActivity.class);
                    // The query screen is started on top of this one; this activity is not
                    // finished here.
                    startActivity(intent);
                } else {
                    // The existing adapter receives the rebuilt list, so row positions used by the
                    // delete buttons follow the new data.
                    caiAdapter.setCaiList(caiList);
                    // 把总价格显示出来
                    double sumPricesFromList = getSumPricesFromList();
                    tv_subtotal.setText(formatter.format(sumPricesFromList));
                }
            }
        });
    }

    // 提交订单
    public void sendPendingOrder() {
        String codeNum = tv_billNum.getText().toString();
        // Posts a confirmation for this order code. On "1" the screen closes; otherwise an error
        // dialog with the cancel-error layout is shown for 1.2 seconds.
        msgStr = "";
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.RECEIVERORDER);
        params.addBodyParameter("code", codeNum);
        params.addHeader("Accept-Language", Text.language);
        x.http().post(params, new Callback.CommonCallback<String>() {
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
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (msgStr.equals("1")) { // 确认成功
                    // 回到左边订单
                    finish();
                } else {
                    showDialogOther(R.layout.cancel_error_dialog);
                }
            }
        });
    }

    // 加载效果
    public void showLoadDialog() {
        // 加载效果
        dialog = new Dialog(this, R.style.customDialog);
        // Every call creates a new Dialog and stores it in the shared field; an earlier dialog
        // that was still open is no longer reachable through that field.
        dialog.setContentView(R.layout.other_wait_table_dialog);
        dialog.setCanceledOnTouchOutside(false);// 不可取消
        dialog.show();
        // The key listener returns true for every key, the back key included, so the user cannot
        // close the dialog; only code that calls dismiss() does.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                return true;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Writes 17 into the shared Text.isStop every time this activity comes to the foreground,
        // including when returning from the query screen.
        Text.isStop = 17;
    }

    /**
     * Static, so the 500 ms window is shared by every instance of this activity and by every
     * button that calls isFastDoubleClick.
     */
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Example: a tap at 1000 ms is accepted and recorded; one at 1300 ms (300 ms later) is
        // rejected and not recorded; one at 1600 ms (600 ms after 1000) is accepted. The very
        // first tap compares against 0 and is always accepted.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        // Only accepted taps move the reference time, so a burst of fast taps cannot keep pushing
        // the window forward.
        lastClickTime = time;
        return false;
    }

    // 根据布局文件做dialog
    public void showDialogOther(int resId) {
        // Shows a layout as a dialog that closes itself. It also replaces the shared dialog field,
        // so a later dismiss() of that field can close it early.
        dialog = new Dialog(Epos_SendBillActivity.this, R.style.customDialog);
        dialog.setContentView(resId);
        dialog.setCanceledOnTouchOutside(false);// 不可取消
        dialog.show();
        // The final local keeps a reference to this exact dialog, so the timer closes the one
        // shown here even if the field has been replaced by then.
        final Dialog shownDialog = dialog;
        final Timer timer = new Timer();    //创建了一个 timer
        // After 1200 ms the TimerTask dismisses the dialog shown by this call.
        timer.schedule(new TimerTask() {
            public void run() {
                // Runs on the Timer's own thread. cancel() ends that thread after the single run,
                // so each call leaves no timer behind.
                shownDialog.dismiss();
                timer.cancel();
            }
        }, 1200);
    }

    // 取消订单
    public void cancelOrderInfo() {
        // Posts a cancellation for this order code. Unlike the other requests it sends no
        // Accept-Language header. The reply is handled the same way as a confirmation.
        String codeNum = tv_billNum.getText().toString();
        msgStr = "";
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.CANCELORDER);
        params.addBodyParameter("code", codeNum);
        x.http().post(params, new Callback.CommonCallback<String>() {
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
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (msgStr.equals("1")) { // 取消成功
                    // 回到左边订单
                    finish();
                } else {
                    // 取消失败
                    showDialogOther(R.layout.cancel_error_dialog);
                }
            }
        });
    }
    // 求总价
    public double getSumPricesFromList() {
        // Returns 0 for an empty list; otherwise it adds each line's total from
        // getOneItemSumPrices. The sum is not rounded here, only formatted for display.
        double sumPrices = 0;
        if (caiList.size() > 0) {
            for (int i = 0; i < caiList.size(); i++) {
                Cai cai = caiList.get(i);
                double oneItemSumPrices = getOneItemSumPrices(cai); // 每个菜总价
                sumPrices += oneItemSumPrices;
            }
        }
        return sumPrices;
    }
    // 得到单个餐品的所有价格(实体类)
    public double getOneItemSumPrices(Cai cai) {
        // Line total = rounded unit price × main quantity + side items. Example: disprice "12.5"
        // with one label at "1.5" gives 14.00; with part "2" that is 28.00; one side at 3.0 × part
        // 2 adds 6.0, for 34.0.
        double dishPrice = getDishPrice(cai.getDaCai()); // 原本价格 + label涉及到的加钱
        double allPeiTaoPrices = getAllPeiTaoPrices(cai);// 所有配套总价（配套 * 配套数量）
        // Side items are added once and are not multiplied by the main dish quantity; each side
        // item's own part already sets its count. A non-numeric part makes parseDouble throw
        // NumberFormatException.
        double oneItemSumPrices = dishPrice * Double.parseDouble(cai.getDaCai().getPart()) + allPeiTaoPrices;
        return oneItemSumPrices;
    }
    // 获取菜品单价: 大菜单价（优先折扣价） + label的加钱
    public double getDishPrice(DaCai daCai) {
        double basePrice;
        // The discount price is used whenever it is non-null and non-empty, even when it is higher
        // than the normal price. Either string must parse as a double, or NumberFormatException is
        // thrown out of the whole subtotal.
        String disprice = daCai.getDisprice();
        if (disprice == null || "".equals(disprice)) {
            basePrice = Double.parseDouble(daCai.getPrice());
        } else {
            basePrice = Double.parseDouble(daCai.getDisprice());
        }
        double yq = 0;
        // Each label adds its discount price when that is present, or its normal price otherwise.
        // Example: labels at disprice "1.0" and price "0.5" with no disprice add 1.5.
        if (daCai.getLabel() != null) { // 有label
            List<LabelBean> labelBeanList = daCai.getLabel();
            for (int i = 0; i < labelBeanList.size(); i++) {
                LabelBean labelBean = labelBeanList.get(i);
                double yaoQiu;
                String disprice1 = labelBean.getDisprice();
                if (disprice1 == null || "".equals(disprice1)) {
                    yaoQiu = Double.parseDouble(labelBean.getPrice());
                } else {
                    yaoQiu = Double.parseDouble(labelBean.getDisprice());
                }
                // new BigDecimal(double) takes the exact binary value of the sum, so the later
                // rounding works on that value and not on the decimal text shown in the reply.
                yq = yq + yaoQiu;
            }
        }
        // Rounding with half-even to two decimals happens before the unit price is multiplied,
        // so 10.005 becomes a two-decimal value first.
        return new BigDecimal(basePrice + yq).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
    }
    // 获得当前单个餐品的所有配套价格 = 配套单价 * 配套份数 之和
    public double getAllPeiTaoPrices(Cai cai) {
        // Sums discount-or-normal price × part over all side items; a null list gives 0. Example:
        // 3.0 × "2" plus 1.25 × "1" = 7.25. Unlike getDishPrice, this result is not rounded.
        double allPeiTaoPrices = 0;
        List<XiaoCai> xiaoCaiList = cai.getXiaoCaiList(); //配套
        if (xiaoCaiList != null) {
            for (int i = 0; i < xiaoCaiList.size(); i++) {
                // 每一个配套
                XiaoCai xiaoCai = xiaoCaiList.get(i);
                double xiaoCaiPrice;
                String disprice = xiaoCai.getDisprice();
                if (disprice == null || "".equals(disprice)) {
                    xiaoCaiPrice = Double.parseDouble(xiaoCai.getPrice());
                } else {
                    xiaoCaiPrice = Double.parseDouble(xiaoCai.getDisprice());
                }
                double xiaoCaiPrices = xiaoCaiPrice * Double.parseDouble(xiaoCai.getPart());
                allPeiTaoPrices += xiaoCaiPrices;
            }
        }
        return allPeiTaoPrices;
    }

    /**
     * 初始化语音合成所需的模型文件
     */
    private void initialEnv() {
        // Builds the path once, under the external storage root, and reuses it on later calls.
        if (mSampleDirPath == null) {
            String sdcardPath = Environment.getExternalStorageDirectory().toString();
            mSampleDirPath = sdcardPath + "/" + SAMPLE_DIR_NAME;
        }
        // mkdirs() creates missing parent folders as well; its result is not checked, so a failed
        // create only shows up later as failed copies.
        File file = new File(mSampleDirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // With isCover set to false, a file already present at the destination is kept, so only
        // the first run copies the assets.
        copyFromAssetsToSdcard(false, SPEECH_FEMALE_MODEL_NAME, mSampleDirPath + "/"
                + SPEECH_FEMALE_MODEL_NAME, this);
        copyFromAssetsToSdcard(false, SPEECH_MALE_MODEL_NAME, mSampleDirPath + "/"
                + SPEECH_MALE_MODEL_NAME, this);
        copyFromAssetsToSdcard(false, TEXT_MODEL_NAME, mSampleDirPath + "/"
                + TEXT_MODEL_NAME, this);
        copyFromAssetsToSdcard(false, LICENSE_FILE_NAME, mSampleDirPath + "/"
                + LICENSE_FILE_NAME, this);
        // The English models are read from an "english/" asset subfolder but are written flat into
        // the same directory as the Chinese models, where initialTts expects them.
        copyFromAssetsToSdcard(false, "english/" + ENGLISH_SPEECH_FEMALE_MODEL_NAME, mSampleDirPath + "/"
                + ENGLISH_SPEECH_FEMALE_MODEL_NAME, this);
        copyFromAssetsToSdcard(false, "english/" + ENGLISH_SPEECH_MALE_MODEL_NAME, mSampleDirPath + "/"
                + ENGLISH_SPEECH_MALE_MODEL_NAME, this);
        copyFromAssetsToSdcard(false, "english/" + ENGLISH_TEXT_MODEL_NAME, mSampleDirPath + "/"
                + ENGLISH_TEXT_MODEL_NAME, this);
    }

    /**
     * Configures the shared, process-wide synthesizer instance. The file paths assume initialEnv
     * has already copied the models into mSampleDirPath.
     */
    private void initialTts() {
        // getInstance() returns a singleton, so the static field and any other holder of the
        // instance share the same engine and its settings.
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(this);
        // The listener's callbacks all have empty bodies, so synthesis progress and errors are
        // received but not acted on.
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
        // The text model, the female speech model and the license are set before authentication
        // and initTts, which read these parameters.
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, mSampleDirPath + "/"
                + TEXT_MODEL_NAME);
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, mSampleDirPath + "/"
                + SPEECH_FEMALE_MODEL_NAME);
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_LICENCE_FILE, mSampleDirPath + "/"
                + LICENSE_FILE_NAME);
        // 请替换为语音开发者平台上注册应用得到的App ID
        mSpeechSynthesizer.setAppId(APP_ID);
        mSpeechSynthesizer.setApiKey(API_KEY, SECRET_KEY);
        // Speaker "0" is set alongside the female speech model file chosen above.
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);
        // Authentication runs in MIX mode, the same mode later passed to initTts. initTts is
        // called whether authentication succeeded or not.
        AuthInfo authInfo = mSpeechSynthesizer.auth(TtsMode.MIX);
        if (!authInfo.isSuccess()) {
            authInfo.getTtsError().getDetailMessage();
        }
        mSpeechSynthesizer.initTts(TtsMode.MIX);
        // The English models are loaded after initTts, pairing the English text model with the
        // female English speech model.
        mSpeechSynthesizer.loadEnglishModel(mSampleDirPath + "/" + ENGLISH_TEXT_MODEL_NAME,
                mSampleDirPath + "/" + ENGLISH_SPEECH_FEMALE_MODEL_NAME);
    }

    /**
     * Copies an asset file to a path on storage. With isCover true it always overwrites; with
     * false it copies only when the destination does not exist yet, which is all the second clause
     * of the condition reduces to.
     */
    public void copyFromAssetsToSdcard(boolean isCover, String source, String dest, Context context) {
        File file = new File(dest);
        if (isCover || (!isCover && !file.exists())) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = context.getResources().getAssets().open(source);
                // FileOutputStream creates or truncates the file, but it does not create missing
                // parent folders; initialEnv creates the directory first.
                fos = new FileOutputStream(dest);
                byte[] buffer = new byte[1024];
                int size = 0;
                // read() returns -1 at end of stream, which ends the loop; each chunk of up to
                // 1024 bytes is written with exactly the count that was read.
                while ((size = is.read(buffer, 0, 1024)) >= 0) {
                    fos.write(buffer, 0, size);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Both streams are closed in finally whether the copy succeeded or not, the output
                // stream first. A failure to close one does not stop the other from being closed.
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
