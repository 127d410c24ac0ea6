/*
 * Shows the detail of one bill: the order code and payment time come from the launching Intent,
 * and the shop name, item rows, tax rows, payment methods, subtotal, discount and payable total
 * are filled from JSON strings handed to the SrView callbacks. requestNameData does the most work.
 * It turns nested order JSON into item rows, parses the same JSON again for the address header,
 * subtotal and tax rows, and then posts an HTTP request whose answer appends returned dishes as
 * zero-priced rows. The rows, tax entries and payment entries gather in the shared lists. onCreate
 * finds the views before building the item adapter, and builds the adapter before any request is
 * sent.
 */
package sylalio.merchantedition.boss.activity;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.boss.adapter.MyBillAdapter;
import sylalio.merchantedition.boss.adapter.PayAdapter;
import sylalio.merchantedition.boss.adapter.ShuiAdapter;
import sylalio.merchantedition.boss.bean.BillBean;
import sylalio.merchantedition.boss.bean.Games;
import sylalio.merchantedition.boss.bean.PaymentMethod;
import sylalio.merchantedition.boss.bean.Shui;
import sylalio.merchantedition.boss.experiencereportsfragment.salesreportactivity.presenter.SrPre;
import sylalio.merchantedition.boss.experiencereportsfragment.salesreportactivity.presenter.SrPreImp;
import sylalio.merchantedition.boss.experiencereportsfragment.salesreportactivity.view.SrView;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 账单详情
 */
public class BillActivityCancle extends BaseActivity implements SrView, View.OnClickListener {

    /**
     * These view fields are bound in initView and are only non-null after it has run.
     */
    MyImageViewOne ivGoBack;
    TextView title;
    ImageView ivAdd;
    TextView tvMerchants;
    TextView tvBill;
    TextView tvTableposition;
    TextView tvTime;
    //流水账单
    ListView billRecyc;
    /**
     * Built in initAdapter over the list field. Every place that appends rows calls
     * notifyDataSetChanged on it afterwards.
     */
    private MyBillAdapter adapter;
    /**
     * Holds the outer array from the second parse in requestNameData.
     */
    private JSONArray jsonArray;
    //折扣前的小计
    TextView tvSubtotals;
    //折扣
    TextView tvSubtotal;
    //折扣后的总计
    TextView tvPayable;
    //税率
    RecyclerView zhangdanRecycler;
    private ShuiAdapter shuiadapter;
    /**
     * Changes only when an order object has a non-null "address", so a later object without one
     * keeps the earlier value.
     */
    private String address;
    private String totprice;

    private String caiming;
    private String shuliang;
    /**
     * Points at the inner list being read, so games.get(j) is the same element as list.get(j) in
     * requestNameData.
     */
    private List<Games> games;
    /**
     * The label entries of the current item. Their disprice values are added on top of the item's
     * own disprice.
     */
    private List<Games> label;
    private String disprice;
    private String disprice2;
    private String price;
    private String finaltotprice;
    /**
     * Set from the last object in requestPayData and subtracted from its price to get the payable
     * total.
     */
    private String discount;
    //支付方式
    RecyclerView zhangdanPayMethodRecyc;

    private float zongjia;
    private double shuliangsss;
    private float pri;
    private double dispr;
    private double pri2;
    private String zhekoujia;
    private int i;
    private int j;
    /**
     * Every order object read in requestNameData is appended here, across all inner arrays.
     */
    JSONArray jsonArrays = new JSONArray();

    /**
     * Rows shown by MyBillAdapter: ordered items first, then the returned dishes added by
     * getBackData. Nothing in the shown code clears it.
     */
    List<BillBean> list = new ArrayList<>();
    private String yearList_order_code;
    /**
     * Tax rows from every order object's "class" map. initShuiAdapter wraps the whole list each
     * time it is called.
     */
    private List<Shui> shuiList = new ArrayList<>();
    /**
     * Filled once per requestPayData call in a fixed order: cash, WeChat, Alipay, bank card,
     * coupon, member card.
     */
    private List<PaymentMethod> paymeList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        // initView must come first because initAdapter attaches to billRecyc. initAdapter must
        // come before initData because the callbacks call adapter.notifyDataSetChanged.
        initView();
        initAdapter();
        initData();
    }

    /**
     * Creates a new PayAdapter over paymeList on every call, replacing any adapter already on the
     * RecyclerView.
     */
    private void initPayAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        zhangdanPayMethodRecyc.setLayoutManager(manager);
        PayAdapter payAdapter = new PayAdapter(this, paymeList);
        zhangdanPayMethodRecyc.setAdapter(payAdapter);
    }

    private void initAdapter() {
        adapter = new MyBillAdapter(this, list);
        billRecyc.setAdapter(adapter);
    }

    /**
     * ivAdd gets this listener too, but onClick has no case for its id, so tapping it does
     * nothing.
     */
    private void initView() {
        ivGoBack = (MyImageViewOne) findViewById(R.id.iv_goBack);
        ivGoBack.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        ivAdd = (ImageView) findViewById(R.id.iv_add);
        ivAdd.setOnClickListener(this);
        tvMerchants = (TextView) findViewById(R.id.tv_merchants);
        tvBill = (TextView) findViewById(R.id.tv_bill);
        tvTableposition = (TextView) findViewById(R.id.tv_tableposition);
        tvTime = (TextView) findViewById(R.id.tv_time);
        //流水账单
        billRecyc = (ListView) findViewById(R.id.bill_recyc);
        //折扣前的小计
        tvSubtotals = (TextView) findViewById(R.id.tv_subtotals);
        //折扣
        tvSubtotal = (TextView) findViewById(R.id.tv_zksubtotal);
        //折扣后的总计
        tvPayable = (TextView) findViewById(R.id.tv_payable);
        //税率
        zhangdanRecycler = (RecyclerView) findViewById(R.id.zhangdan_recycler);
        zhangdanPayMethodRecyc = (RecyclerView) findViewById(R.id.zhangdan_pay_method_recyc);
        title.setText(R.string.BillText);
    }

    private void initData() {
        Intent intent = getIntent();
        // getStringExtra returns null when the "code" extra is absent, and that null is then
        // passed to the three requests and shown in tvBill.
        yearList_order_code = intent.getStringExtra("code");
        String yearList_pay_time = intent.getStringExtra("yearList_Pay_time");

        // The activity is handed to the presenter as its SrView. The request*Data methods below
        // then turn the resulting JSON strings into screen content.
        SrPre srPre = new SrPreImp(this);
        srPre.sendName(yearList_order_code);
        srPre.sendPay(yearList_order_code);
        srPre.sendShopName(yearList_order_code);
        //设置显示
        tvBill.setText(yearList_order_code);
        tvTime.setText(yearList_pay_time);
        // The table position is always cleared, because no shown data source supplies it.
        tvTableposition.setText("");
    }

    //获取退菜实体类
    private void getBackData(String yearList_order_code) {
        // Posts the company id and order code. The answer is expected to be an array of arrays,
        // and only the first object of each inner array is used.
        RequestParams requestParams = new RequestParams(HttpContants.URL + "Home/OrderReturned/getReturnedOrder");
        requestParams.addBodyParameter("company_id", Text.boss_company_id);
        requestParams.addBodyParameter("code", yearList_order_code);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONArray array = jsonArray.getJSONArray(i);
                        // Each inner array contributes one row, built from its element 0 only.
                        JSONObject daCaiObject = (JSONObject) array.get(0);
                        BillBean billBean = new BillBean();
                        billBean.setName(daCaiObject.getString("name"));
                        // A returned dish is always shown as quantity "1", with its unit price in
                        // order_price, a line total of "0.00" and the back flag set.
                        billBean.setNum("1");
                        billBean.setOrder_price(daCaiObject.getString("price"));
                        billBean.setPrice("0.00");
                        billBean.setBack(true);
                        list.add(billBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This sits outside the try, so rows parsed before a JSONException are still
                // displayed.
                adapter.notifyDataSetChanged();
            }

            // A failed, cancelled or finished request changes nothing on screen.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void requestData(String json) {

    }

    /**
     * 订单详情的数据
     *
     * @param json
     */
    @Override
    public void requestNameData(String json) {
        Gson gson = new Gson();
        // Gson maps the JSON to a list of inner lists of Games. Each Games element becomes one
        // BillBean in the shared list.
        List<List<Games>> lists = gson.fromJson(json, new TypeToken<List<List<Games>>>() {
        }.getType());
        // An empty outer array skips the row building and its notify, but the second parse and
        // getBackData still run.
        if (lists.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                List<Games> list = lists.get(i);
                games = list;
                for (int j = 0; j < list.size(); j++) {
                    BillBean billBean = new BillBean();
                    //菜名
                    caiming = list.get(j).getName();
                    billBean.setName(caiming);
                    //数量
                    shuliang = list.get(j).getPart();
                    //数量转成double
                    shuliangsss = Double.parseDouble(shuliang);
                    billBean.setNum(shuliang);

                    //折扣价
                    disprice2 = list.get(j).getDisprice();
                    //原价
                    price = list.get(j).getPrice();
                    //转成double
                    dispr = Double.parseDouble(disprice2);

                    //这个FoodData实体类里面包含了label
                    label = games.get(j).getLabel();
                    // With labels, the unit price is the item's disprice plus the sum of all label
                    // disprices. For example, disprice 10 with labels 2 and 3 gives unit 15.00,
                    // and with part 2 a total of 30.00.
                    if (label != null && !label.isEmpty()) {
                        double dis1s = 0;
                        //获取label的折扣加起来
                        for (int k = 0; k < label.size(); k++) {
                            String disprice1 = label.get(k).getDisprice();
                            double dis1 = Double.parseDouble(disprice1);
                            dis1s = dis1s + dis1;
                            //单价相加
                            double disprice_danjia = dispr + dis1s;
                            //单价
                            billBean.setOrder_price(new DecimalFormat("####0.00").format(disprice_danjia));
                            //总价 单价乘以数量
                            double zongjia = shuliangsss * disprice_danjia;
                            billBean.setPrice(new DecimalFormat("####0.00").format(zongjia));
                        }
                    } else {
                        //单价
                        billBean.setOrder_price(disprice2);
                        //总价 单价乘以数量
                        double zongjia = dispr * shuliangsss;
                        // Without labels, the unit text is kept exactly as received and only the
                        // total is formatted. For example, disprice "8.5" with part 3 gives a
                        // total of "25.50".
                        billBean.setPrice(new DecimalFormat("####0.00").format(zongjia));

                    }
                    // The local list shadows the field here, so this.list is needed to append to
                    // the adapter's rows.
                    this.list.add(billBean);
                }
            }
            adapter.notifyDataSetChanged();
        }

        try {
            // The same JSON is parsed a second time for the order-level fields. Each inner object
            // adds its tax rows; the first one also adds the header view.
            jsonArray = new JSONArray(json);
            // Every object in every inner array goes through this body. Values such as totprice
            // and disprice end up holding the last object's data.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                for (int j = 0; j < jsonArray1.length(); j++) {
                    JSONObject jsonObject = jsonArray1.getJSONObject(j);
                    jsonArrays.put(jsonObject);
                    // isNull is true both for a missing key and for a JSON null, so neither one
                    // overwrites the stored address.
                    if (!jsonObject.isNull("address"))
                        address = jsonObject.getString("address");

                    // Only the first order object's header view is added, so the list gets one
                    // header.
                    View inflate1 = LayoutInflater.from(this).inflate(R.layout.item_head, null);
                    // The text and visibility below are applied to the view inflated on this pass.
                    // That view is displayed only if it is the one added as the header.
                    TextView head = (TextView) inflate1.findViewById(R.id.tv_head);
                    if (billRecyc.getHeaderViewsCount() == 0) {
                        billRecyc.addHeaderView(inflate1);
                    }
                    // TextUtils.isEmpty treats null and "" alike, so an order without an address
                    // hides the header line.
                    if (TextUtils.isEmpty(address)) {
                        head.setVisibility(View.GONE);
                    } else {
                        head.setVisibility(View.VISIBLE);
                        head.setText("配送地址：" + address);
                        head.setTextColor(Color.RED);
                    }

                    // getString throws JSONException if "totprice" is missing, which ends the loop
                    // for all later objects.
                    totprice = jsonObject.getString("totprice");
                    //折扣前小计
                    tvSubtotals.setText(totprice);
                    //税率
                    JSONObject aClass = jsonObject.getJSONObject("class");
                    Iterator<String> keys = aClass.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        // Each key of "class" becomes one tax row. Its value is read as a double
                        // and turned back into text, so 6 shows as "6.0".
                        double aDouble = aClass.getDouble(next);
                        Shui shui = new Shui();
                        shui.setKey(next);
                        shui.setValues(aDouble + "");
                        shuiList.add(shui);
                    }
                    //设置税率适配器
                    initShuiAdapter();

                    //折扣码
                    disprice = jsonObject.getString("disprice");

                }
            }
            // This notify only runs when the whole second parse succeeds.
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs after the try, so returned dishes are requested even when the order-level
        // parse threw a JSONException.
        getBackData(yearList_order_code);
    }

    /**
     * 设置税率的适配器
     */
    private void initShuiAdapter() {
        // Builds a new ShuiAdapter over shuiList each time. Calling it once per order object
        // leaves the last adapter showing every accumulated tax row.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        zhangdanRecycler.setLayoutManager(manager);
        shuiadapter = new ShuiAdapter(this, shuiList);
        zhangdanRecycler.setAdapter(shuiadapter);
    }

    /**
     * 支付方式
     *
     * @param json
     */
    @Override
    public void requestPayData(String json) {
        try {
            // Every field is read with getString, so one missing key throws before any payment row
            // is added, and initPayAdapter is skipped.
            JSONArray jsonArray = new JSONArray(json);
            String price = null;
            String trade_type = null;
            String trade_money = null;
            String trade_vip = null;
            String trade_vip_money = null;
            String trade_weichat = null;
            String trade_weichat_money = null;
            String trade_alipay = null;
            String trade_alipay_money = null;
            String trade_bank = null;
            String trade_bank_money = null;
            String trade_coupon = null;
            String trade_coupon_money = null;
            // Each object overwrites the same variables, so only the last object's amounts and
            // names are used below.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                //折扣前小计
                price = jsonObject.getString("price");
                //折扣码
                discount = jsonObject.getString("discount");
                //现金支付
                trade_type = jsonObject.getString("trade_type");
                trade_money = jsonObject.getString("trade_money");
                //微信支付
                trade_weichat = jsonObject.getString("trade_weichat");
                trade_weichat_money = jsonObject.getString("trade_weichat_money");
                //支付宝支付
                trade_alipay = jsonObject.getString("trade_alipay");
                trade_alipay_money = jsonObject.getString("trade_alipay_money");
                //银行卡
                trade_bank = jsonObject.getString("trade_bank");
                trade_bank_money = jsonObject.getString("trade_bank_money");
                //代金券
                trade_coupon = jsonObject.getString("trade_coupon");
                trade_coupon_money = jsonObject.getString("trade_coupon_money");
                //会员卡
                trade_vip = jsonObject.getString("trade_vip");
                trade_vip_money = jsonObject.getString("trade_vip_money");
            }
            // Both values are required. discount is a field, so a value from an earlier call can
            // still satisfy this check.
            if (price != null && discount != null) {
                //应付总价
                tvSubtotal.setText("-¥" + discount);
                // Payable total is price minus discount, rounded to two decimals. For example,
                // price "100" and discount "12.5" show "-¥12.5" and "87.50".
                double yfzj = Double.parseDouble(price) - Double.parseDouble(discount);
                DecimalFormat df = new DecimalFormat("####0.00");
                tvPayable.setText(df.format(yfzj) + "");
            }

            //现金支付
            if (trade_money != null && !trade_money.equals("0")) {
                if (trade_money != null && !trade_money.equals("null")) {
                    PaymentMethod paymentMethod = new PaymentMethod();
                    paymentMethod.setPayname(trade_type);
                    paymentMethod.setMoney(trade_money);
                    paymeList.add(paymentMethod);
                }
            }
            //微信支付
            if (trade_weichat_money != null && !trade_weichat_money.equals("0")) {
                if (trade_weichat_money != null && !trade_weichat_money.equals("null")) {
                    PaymentMethod paymentMethod1 = new PaymentMethod();
                    paymentMethod1.setPayname(trade_weichat);
                    paymentMethod1.setMoney(trade_weichat_money);
                    paymeList.add(paymentMethod1);
                }

            }
            //支付宝支付
            if (trade_alipay_money != null && !trade_alipay_money.equals("0")) {
                if (trade_alipay_money != null && !trade_alipay_money.equals("null")) {
                    PaymentMethod paymentMethod2 = new PaymentMethod();
                    paymentMethod2.setPayname(trade_alipay);
                    paymentMethod2.setMoney(trade_alipay_money);
                    paymeList.add(paymentMethod2);
                }

            }
            //银行卡
            if (trade_bank_money != null && !trade_bank_money.equals("0")) {
                if (trade_bank_money != null && !trade_bank_money.equals("null")) {
                    PaymentMethod paymentMethod3 = new PaymentMethod();
                    paymentMethod3.setPayname(trade_bank);
                    paymentMethod3.setMoney(trade_bank_money);
                    paymeList.add(paymentMethod3);
                }

            }
            //代金券
            if (trade_coupon_money != null && !trade_coupon_money.equals("0")) {
                if (trade_coupon_money != null && !trade_coupon_money.equals("null")) {
                    PaymentMethod paymentMethod4 = new PaymentMethod();
                    paymentMethod4.setPayname(trade_coupon);
                    paymentMethod4.setMoney(trade_coupon_money);
                    paymeList.add(paymentMethod4);
                }

            }
            //会员卡
            if (trade_vip_money != null && !trade_vip_money.equals("0")) {
                if (trade_vip_money != null && !trade_vip_money.equals("null")) {
                    PaymentMethod paymentMethod5 = new PaymentMethod();
                    paymentMethod5.setPayname(trade_vip);
                    paymentMethod5.setMoney(trade_vip_money);
                    paymeList.add(paymentMethod5);
                }

            }
            // Runs once after all six checks, including when no payment row was added.
            initPayAdapter();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 商家名字
     *
     * @param json
     */
    @Override
    public void requestShopNameData(String json) {
        try {
            // The answer must be a single object with a "shopname" key. Otherwise the merchant
            // text keeps its layout default.
            JSONObject jsonObject = new JSONObject(json);
            String shopname = jsonObject.getString("shopname");
            tvMerchants.setText(shopname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 还没用上
     *
     * @param json
     */
    @Override
    public void requestLineCharData(String json) {

    }

    @Override
    public void onClick(View v) {
        // Only the back button has a case. It closes the screen.
        switch (v.getId()) {
            case R.id.iv_goBack:
                finish();
                break;
        }
    }
}
