/*
 * Loads one pending order by its code from the server, shows its items in a swipeable list with a
 * delete button per row, and lets the user send or cancel the whole order. Network calls go
 * through xUtils posts whose onSuccess only stores data (caiList or msgStr) and whose onFinished
 * updates the screen, so each screen change waits for the request to end. caiList, msgStr and
 * dialog are shared by all requests and are overwritten by whichever runs. The subtotal is rebuilt
 * from caiList after each load using the same DecimalFormat that rounds dish prices.
 */
package sylalio.merchantedition.boss.activity;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.adapter.sendBillAdapter.CaiListAdapterSendBill;
import sylalio.merchantedition.ePos.entity.myBill.Cai;
import sylalio.merchantedition.ePos.entity.myBill.Class;
import sylalio.merchantedition.ePos.entity.myBill.DaCai;
import sylalio.merchantedition.ePos.entity.myBill.LabelBean;
import sylalio.merchantedition.ePos.entity.myBill.XiaoCai;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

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
 * Handles its own clicks; each row's delete button gets its listener from the adapter built in
 * getPendingOrderInfo.
 */
public class Boss_SendBillActivity extends BaseActivity implements View.OnClickListener {
    private MyImageViewOne iv_goBack;
    private TextView tv_sendBill;
    private TextView tv_tableNum;
    private TextView tv_billNum;
    /**
     * number is only shown; code is sent on the first load, while later requests read the bill
     * code back from tv_billNum.
     */
    private String number;
    private String code;
    /**
     * A single list that the parser clears and refills in place; the adapter, the totals and the
     * row delete handlers all read this same instance.
     */
    private List<Cai> caiList=new ArrayList<>();
    private CaiListAdapterSendBill caiAdapter;
    private ListView caiListView;
    /**
     * Holds the most recent dialog; both showLoadDialog and showDialogOther replace it, so an
     * onFinished dismiss closes whichever was created last.
     */
    private Dialog dialog;
    /**
     * Cleared before each action request and set from the reply's "msg" in onSuccess; if the
     * request fails or the reply has no "msg", it stays "" and onFinished takes the failure
     * branch.
     */
    private String msgStr="";
    private TextView tv_subtotal;
    /**
     * Formats to two decimals, for example 12.5 becomes "12.50"; it is used both for display and
     * for rounding in getDishPrice.
     */
    private DecimalFormat formatter;
    private TextView tv_generalRemarks;
    private LinearLayout cancelBillLayout;

    private LinearLayout reserve_layout;
    private TextView tv_reserve_info;

    private LinearLayout addDressLayout;
    private TextView tv_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epos__send_bill);
        // initView must run before the request because it reads the "code" extra that
        // getPendingOrderInfo sends; the load dialog is dismissed in that request's onFinished.
        initView();
        showLoadDialog();
        getPendingOrderInfo(code);
    }

    private void initView() {
        number = getIntent().getStringExtra("number");
        code = getIntent().getStringExtra("code");
        String pattern="#0.00";
        // This local shadows the field until it is assigned to this.formatter two lines below; the
        // output follows the device locale, which matters where getDishPrice parses it back.
        DecimalFormat formatter = new DecimalFormat();
        formatter.applyPattern(pattern);
        this.formatter=formatter;
        addDressLayout = (LinearLayout)findViewById(R.id.addDressLayout);
        tv_address = (TextView)findViewById(R.id.tv_address);
        caiListView = (ListView) findViewById(R.id.caiListView_sendBill);
        caiListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        iv_goBack = (MyImageViewOne) findViewById(R.id.iv_goBack_sendBill);
        iv_goBack.setOnClickListener(this);
        cancelBillLayout = (LinearLayout)findViewById(R.id.cancelBillLayout);
        cancelBillLayout.setOnClickListener(this);
        reserve_layout = (LinearLayout)findViewById(R.id.reserve_layout);
        tv_subtotal = (TextView) findViewById(R.id.tv_subtotal_sendBill);
        tv_generalRemarks = (TextView)findViewById(R.id.tv_generalRemarks);
        tv_sendBill = (TextView) findViewById(R.id.tv_sendBill_sendBill);
        tv_sendBill.setOnClickListener(this);
        tv_tableNum = (TextView) findViewById(R.id.tv_tableNum_sendBill);
        tv_billNum = (TextView) findViewById(R.id.tv_billNum_sendBill);
        tv_reserve_info = (TextView)findViewById(R.id.tv_reserve_info);

        // A tap on the table or bill number switches that view to a single-line marquee so long
        // values can scroll.
        tv_tableNum.setOnClickListener(this);
        tv_billNum.setOnClickListener(this);
        try {
            tv_tableNum.setText(number);
            tv_billNum.setText(code);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // The buttons are matched by view id; any other id does nothing.
        switch (view.getId()){
            case R.id.iv_goBack_sendBill:
                finish();
                break;
            case R.id.tv_sendBill_sendBill:
                // A second tap within 500 ms is ignored so the order is not sent twice while the
                // first request is still running.
                if ( isFastDoubleClick() ) {
                    return;
                }
                showLoadDialog();
                sendPendingOrder();
                break;
            case R.id.tv_tableNum_sendBill:
                tv_tableNum.setFocusable(true);
                tv_tableNum.setFocusableInTouchMode(true);
                tv_tableNum.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tv_tableNum.setSingleLine(true);
                break;
            case R.id.tv_billNum_sendBill:
                tv_billNum.setFocusable(true);
                tv_billNum.setFocusableInTouchMode(true);
                tv_billNum.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tv_billNum.setSingleLine(true);
                break;
            case R.id.cancelBillLayout:
                // Cancelling uses the same double-tap guard and the same shared timer as sending.
                if ( isFastDoubleClick() ) {
                    return;
                }
                showLoadDialog();
                cancelOrderInfo();
                break;
        }
    }

    /**
     * Posts company_id and the given code, with the language header, and parses the reply into
     * caiList. onFinished runs after success and failure alike, so if the request fails and
     * caiList stays empty, only the load dialog is closed.
     */
    public void getPendingOrderInfo(String code) {
        RequestParams requestParams = new RequestParams(HttpContants.URL+HttpContants.SCOPEGETNEWORDERS);
        requestParams.addBodyParameter("company_id",Text.boss_company_id);
        requestParams.addBodyParameter("code",code);
        requestParams.addHeader("Accept-Language",Text.language);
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
                if (dialog!=null){
                    dialog.dismiss();
                }

                // The adapter, address, remarks, subtotal and reservation views are set up only
                // when at least one item was parsed.
                if (caiList.size()>0){
                    // The adapter is subclassed so each row's delete button is wired here;
                    // position is captured per row and looked up in caiList when the button is
                    // tapped.
                    caiAdapter = new CaiListAdapterSendBill(Boss_SendBillActivity.this){
                        @Override
                        public View getView(final int position, View convertView, ViewGroup parent) {
                            View view=super.getView(position, convertView, parent);
                            TextView tv_delete = (TextView) view.findViewById(R.id.btnDelete);
                            tv_delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if ( isFastDoubleClick() ) {
                                        return;
                                    }
                                    try {
                                        // The lookup happens at tap time against the current
                                        // caiList; an index that is out of range throws and is
                                        // caught below.
                                        Cai cai = caiList.get(position);
                                        String dish_id = cai.getDaCai().getDish_id();
                                        showLoadDialog();
                                        deleteDish(dish_id);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            });
                            return view;
                        }
                    };
                    caiAdapter.setCaiList(caiList);
                    caiListView.setAdapter(caiAdapter);

                    // The first item with a usable address shows it, and setting i to the size
                    // ends the loop. For items ["", "A"], the first hides the layout and the
                    // second shows "A"; if no item has one, the layout ends hidden.
                    for (int i = 0; i <caiList.size() ; i++) {
                        Cai cai = caiList.get(i);
                        String address = cai.getDaCai().getAddress();
                        // The literal text "null" is treated as no address, as is an empty string.
                        if (address!=null && !"".equals(address) && !address.equals("null")){
                            addDressLayout.setVisibility(View.VISIBLE);
                            tv_address.setText(address);
                            i = caiList.size();
                        }else {
                            addDressLayout.setVisibility(View.GONE);
                            tv_address.setText("");
                        }
                    }

                    // Same first-match scan for the order-wide remark; the label is Chinese when
                    // Text.language is "zh" and English otherwise.
                    for (int i = 0; i <caiList.size() ; i++) {
                        Cai cai = caiList.get(i);
                        String claim = cai.getDaCai().getClaim();
                        if (claim!=null && !"".equals(claim)){
                            tv_generalRemarks.setVisibility(View.VISIBLE);
                            if (Text.language.equals("zh")){
                                tv_generalRemarks.setText("总备注："+claim);
                            }else {
                                tv_generalRemarks.setText("General remarks："+claim);
                            }
                            i = caiList.size();
                        }else {
                            tv_generalRemarks.setVisibility(View.GONE);
                        }
                    }
                    double sumPricesFromList = getSumPricesFromList();
                    tv_subtotal.setText(formatter.format(sumPricesFromList));
                    // Only the first item's reserve_info is used; the parser stores "" when the
                    // key is missing or null, so isEmpty here decides the layout.
                    String reserve_info = caiList.get(0).getDaCai().getReserve_info();
                    if (reserve_info.isEmpty()){
                        reserve_layout.setVisibility(View.GONE);
                    }else {
                        tv_reserve_info.setText(reserve_info);
                        reserve_layout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Expects a JSON array of arrays: element 0 of each inner array is the DaCai object and any
     * later elements are XiaoCai objects, together forming one Cai. A JSONException ends the whole
     * parse, leaving in caiList the items finished before it.
     */
    public void pareJsonFromLeft(String result) {
        caiList.clear();
        try {
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray array = jsonArray.getJSONArray(i);
                Cai cai=new Cai();
                //定义main
                JSONObject daCaiObject = (JSONObject) array.get(0);
                DaCai daCai=new DaCai();
                // These getString keys are required, and any missing one throws and stops parsing
                // at this item.
                daCai.setOrders_id(daCaiObject.getString("orders_id"));//订单id
                daCai.setCode(daCaiObject.getString("code"));//订单号
                daCai.setTable_id(daCaiObject.getString("table_id"));//台号
                daCai.setDish_id(daCaiObject.getString("dish_id"));//菜id
                daCai.setPart(daCaiObject.getString("part"));//份数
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
                daCai.setPrice(daCaiObject.getString("price"));
                daCai.setDisprice(daCaiObject.getString("disprice"));
                daCai.setCategory_id(daCaiObject.getString("category_id"));

                // Address and reserve_info default to "" so later checks never see a missing
                // value.
                if (!daCaiObject.isNull("address")){
                    daCai.setAddress(daCaiObject.getString("address"));
                }else{
                    daCai.setAddress("");
                }

                if (!daCaiObject.isNull("reserve_info")){
                    daCai.setReserve_info(daCaiObject.getString("reserve_info"));
                }else{
                    daCai.setReserve_info("");
                }
                // Each label entry becomes a LabelBean with name, price and disprice; without a
                // "label" key setLabel is not called.
                if (!daCaiObject.isNull("label")){
                    JSONArray labeArray = daCaiObject.getJSONArray("label");
                    List<LabelBean> labelBeanList=new ArrayList<>();
                    for (int j = 0; j < labeArray.length(); j++) {
                        JSONObject jsonObject = labeArray.getJSONObject(j);
                        LabelBean labelBean=new LabelBean();
                        labelBean.setName(jsonObject.getString("name"));
                        labelBean.setPrice(jsonObject.getString("price"));
                        labelBean.setDisprice(jsonObject.getString("disprice"));
                        labelBeanList.add(labelBean);
                    }
                    daCai.setLabel(labelBeanList);
                }
                // The total and service fields are set only when present and non-null; otherwise
                // they keep whatever DaCai holds by default.
                if (!daCaiObject.isNull("totprice")){
                    daCai.setTotprice(daCaiObject.getString("totprice"));
                }
                if (!daCaiObject.isNull("serviceprice")){
                    daCai.setServiceprice(daCaiObject.getString("serviceprice"));
                }
                if (!daCaiObject.isNull("servicename")){
                    daCai.setServicename(daCaiObject.getString("servicename"));
                }
                if (!daCaiObject.isNull("teaprice")){
                    daCai.setTeaprice(daCaiObject.getString("teaprice"));
                }
                if (!daCaiObject.isNull("finaltotprice")){
                    daCai.setFinaltotprice(daCaiObject.getString("finaltotprice"));
                }
                // The keys "1" and "2" are stored through setOne and setTwo.
                if (!daCaiObject.isNull("1")){
                    daCai.setOne(daCaiObject.getString("1"));
                }
                if (!daCaiObject.isNull("2")){
                    daCai.setTwo(daCaiObject.getString("2"));
                }
                // Each key of "class" becomes its own one-entry map with the value as a string,
                // and the list is then reversed. If keys() yields a then b, the stored list is
                // [{b}, {a}].
                if (!daCaiObject.isNull("class")){
                    JSONObject jsonObject = daCaiObject.getJSONObject("class");
                    Class aClass=new Class();
                    List<Map<Object,Object>> mapList=new ArrayList<>();
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()){
                        Map<Object, Object> map = new HashMap<>();
                        String key = keys.next();
                        Object o = jsonObject.get(key);
                        map.put(key,o.toString());
                        mapList.add(map);
                    }
                    Collections.reverse( mapList );//反转
                    aClass.setObjs(mapList);
                    daCai.setaClass(aClass);
                }
                cai.setDaCai(daCai);
                //定义小菜
                if (array.length()>1){
                    List<XiaoCai> xiaoCaiList=new ArrayList<>();
                    for (int j = 1; j <array.length() ; j++) {
                        JSONObject jsonObject = array.getJSONObject(j);
                        XiaoCai xiaoCai=new XiaoCai();

                        xiaoCai.setName(jsonObject.getString("name"));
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
    /**
     * Posts the bill code from tv_billNum and the dish_id, without the language header. A "msg" of
     * "1" shows the success dialog and reloads the order; anything else shows the error dialog.
     */
    public void deleteDish(String dish_id) {
        String codeNum = tv_billNum.getText().toString();
        msgStr = "";
        RequestParams params=new RequestParams(HttpContants.URL+HttpContants.DELETEDISH);
        params.addBodyParameter("code",codeNum);
        params.addBodyParameter("dish_id",dish_id);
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
            public void onError(Throwable ex, boolean isOnCallback) { }
            @Override
            public void onCancelled(CancelledException cex) { }
            @Override
            public void onFinished() {
                if (dialog!=null){
                    dialog.dismiss();
                }
                // The reload starts right after the success dialog is shown; showDialogOther's
                // timer closes that dialog after 1200 ms either way.
                if (msgStr.equals("1")){
                    //删除成功
                    showDialogOther(R.layout.delete_ok_dialog);
                    getPendingOrderInfoOther();
                }else {
                    //删除失败
                    showDialogOther(R.layout.delete_error_dialog);
                }
                // The swiped-open row is closed on both outcomes so the list returns to its normal
                // state.
                SwipeMenuLayout.getViewCache().quickClose();
            }
        });
    }
    /**
     * Repeats the load request with the code from tv_billNum but reuses the existing adapter. If
     * the refreshed list is empty, the activity finishes. If the request fails, caiList keeps its
     * old items and they are shown again.
     */
    public void getPendingOrderInfoOther(){
        String codeNum = tv_billNum.getText().toString();
        RequestParams requestParams = new RequestParams(HttpContants.URL+HttpContants.SCOPEGETNEWORDERS);
        requestParams.addBodyParameter("company_id",Text.boss_company_id);
        requestParams.addBodyParameter("code",codeNum);
        requestParams.addHeader("Accept-Language",Text.language);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                pareJsonFromLeft(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {}
            @Override
            public void onCancelled(CancelledException cex) {}
            @Override
            public void onFinished() {
                if (caiList.size()<1){
                    if (dialog!=null){
                        dialog.dismiss();
                    }
                    finish();
                }else {
                // caiAdapter exists here because this reload is only started from a row's delete
                // button, which the adapter created.
                caiAdapter.setCaiList(caiList);
                double sumPricesFromList = getSumPricesFromList();
                tv_subtotal.setText(formatter.format(sumPricesFromList));
                }
            }
        });
    }

    /**
     * Posts the bill code with the language header; a "msg" of "1" closes the activity, anything
     * else shows the error dialog.
     */
    public void sendPendingOrder() {
        String codeNum = tv_billNum.getText().toString();
        msgStr = "";
        RequestParams params=new RequestParams(HttpContants.URL+HttpContants.RECEIVERORDER);
        params.addBodyParameter("code",codeNum);
        params.addHeader("Accept-Language",Text.language);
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
            public void onError(Throwable ex, boolean isOnCallback) { }
            @Override
            public void onCancelled(CancelledException cex) { }
            @Override
            public void onFinished() {
                if (dialog!=null){
                    dialog.dismiss();
                }
                if (msgStr.equals("1")){
                    //下单成功
                    finish();
                }else {
                    showDialogOther(R.layout.cancel_error_dialog);
                }
            }
        });
    }

    /**
     * Blocks the screen during a request: touches outside are ignored and the key listener returns
     * true, which consumes every key including Back. Only an onFinished callback can close it.
     */
    public void showLoadDialog(){
        dialog = new Dialog(this, R.style.customDialog);
        dialog.setContentView(R.layout.other_wait_table_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                return true;
            }
        });
    }

    /**
     * Static, so one timestamp is shared by every instance of this activity and by the row delete
     * buttons.
     */
    private static long lastClickTime;
    public static boolean isFastDoubleClick() {
        long curTime = System.currentTimeMillis();
        long timeD = curTime - lastClickTime;
        // The window is measured from the last accepted click. With the last at 1000 ms, a tap at
        // 1300 ms gives 300 and is rejected without updating, and a tap at 1600 ms gives 600 and
        // is accepted. A gap of 0 or less is also accepted.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = curTime;
        return false;
    }

    /**
     * Shows the given layout and closes it after 1200 ms from a Timer task. shownDialog keeps the
     * timer tied to this dialog even if the field is replaced meanwhile.
     */
    public void showDialogOther(int id){
        dialog = new Dialog(this, R.style.customDialog);
        dialog.setContentView(id);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        final Dialog shownDialog = dialog;
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (shownDialog!=null){
                    shownDialog.dismiss();
                }
            }
        }, 1200);
    }
    /**
     * Posts only the bill code; a "msg" of "1" closes the activity, anything else shows the error
     * dialog.
     */
    public void cancelOrderInfo() {
        String codeNum = tv_billNum.getText().toString();
        msgStr = "";
        RequestParams params=new RequestParams(HttpContants.URL+HttpContants.CANCELORDER);
        params.addBodyParameter("code",codeNum);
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
            public void onError(Throwable ex, boolean isOnCallback) { }
            @Override
            public void onCancelled(CancelledException cex) { }
            @Override
            public void onFinished() {
                if (dialog!=null){
                    dialog.dismiss();
                }
                if (msgStr.equals("1")){
                    //取消成功
                    finish();
                }else {
                    //取消失败
                    showDialogOther(R.layout.cancel_error_dialog);
                }
            }
        });
    }
    /**
     * Adds getOneItemSumPrices over every item; an empty list gives 0.
     */
    public double getSumPricesFromList(){
        double sumPrices=0;
        if (caiList.size()>0){
            for (int i = 0; i <caiList.size() ; i++) {
                Cai cai = caiList.get(i);
                double oneItemSumPrices = getOneItemSumPrices(cai);
                sumPrices+=oneItemSumPrices;
            }
        }
        return sumPrices;
    }
    /**
     * part times the rounded dish price plus the XiaoCai total. With part "2", dish price 11.5 and
     * one XiaoCai of part 1 at 3, the result is 2 × 11.5 + 3 = 26. A non-numeric part throws
     * NumberFormatException to the caller.
     */
    public double getOneItemSumPrices(Cai cai){
        double oneItemSumPrices=0;
        double dishPrice = getDishPrice(cai.getDaCai());
        double allPeiTaoPrices = getAllPeiTaoPrices(cai);
        oneItemSumPrices=Double.parseDouble(cai.getDaCai().getPart())*dishPrice+allPeiTaoPrices;
        return oneItemSumPrices;
    }
    /**
     * The base is disprice when it is non-empty and price otherwise, and each label adds its own
     * disprice or price the same way. The sum is rounded to two decimals through formatter.
     */
    public double getDishPrice(DaCai daCai){
        double dishPrice=0;
        String disprice = daCai.getDisprice();
        double basePrice;
        if (disprice!=null && !"".equals(disprice)){
            basePrice = Double.parseDouble(disprice);
        }else {
            basePrice = Double.parseDouble(daCai.getPrice());
        }
        double yq=0;
        if (daCai.getLabel()!=null ){
            List<LabelBean> labelBeanList = daCai.getLabel();
            for (int i = 0; i <labelBeanList.size() ; i++) {
                double yaoQiu;
                LabelBean labelBean = labelBeanList.get(i);
                String disprice1 = labelBean.getDisprice();
                if (disprice1!=null && !"".equals(disprice1)){
                    yaoQiu=Double.parseDouble(disprice1);
                }else {
                    yaoQiu=Double .parseDouble(labelBean.getPrice());
                }
                yq+=yaoQiu;
            }
        }
        // Where the locale writes a decimal comma, base 10 plus a label of 1.5 formats as "11,50";
        // the replace turns it into "11.50" so parseDouble returns 11.5.
        dishPrice=Double.parseDouble(formatter.format(basePrice+yq).replace(',', '.'));
        return dishPrice;
    }
    /**
     * Adds part times unit price for each XiaoCai, with disprice used when non-empty. Unlike
     * getDishPrice, this sum is not rounded, and a null list gives 0.
     */
    public double getAllPeiTaoPrices(Cai cai){
        double allPeiTaoPrices=0;
        List<XiaoCai> xiaoCaiList = cai.getXiaoCaiList();
        if (xiaoCaiList!=null){
            for (int i = 0; i <xiaoCaiList.size() ; i++) {
                XiaoCai xiaoCai = xiaoCaiList.get(i);
                String disprice = xiaoCai.getDisprice();
                double xiaoCaiPrice;
                if (disprice!=null && !"".equals(disprice)){
                    xiaoCaiPrice=Double.parseDouble(disprice);
                }else {
                    xiaoCaiPrice=Double.parseDouble(xiaoCai.getPrice());
                }
                double xiaoCaiPrices=Double.parseDouble(xiaoCai.getPart())*xiaoCaiPrice;
                allPeiTaoPrices+=xiaoCaiPrices;
            }
        }
        return allPeiTaoPrices;
    }

}
