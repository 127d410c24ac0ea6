/*
 * Shows one order's bill: shop name, order code, table, time, ordered items, class breakdown,
 * subtotal, discount, amount payable and payment methods. onCreate binds the views, attaches
 * MyBillAdapter to the list field, then reads the intent extras and asks SrPreImp for item,
 * payment and shop-name data keyed by the order code. Results come back through the SrView
 * callbacks. requestNameData fills the item and class lists, then calls getBackData, which posts
 * to the returned-order endpoint and appends returned dishes to the same item list. list, shuiList
 * and paymeList only grow in this class and are never cleared.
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

public class BillActivity extends BaseActivity implements SrView, View.OnClickListener {
    MyImageViewOne ivGoBack;
    TextView title;
    ImageView ivAdd;
    TextView tvMerchants;
    TextView tvBill;
    TextView tvTableposition;
    TextView tvTime;
    ListView billRecyc;
    TextView tvSubtotals;
    TextView tvSubtotal;
    TextView tvPayable;
    RecyclerView zhangdanRecycler;
    RecyclerView zhangdanPayMethodRecyc;
    /**
     * Collects every item object that requestNameData reads, in order, across all inner arrays.
     */
    JSONArray jsonArrays = new JSONArray();

    /**
     * Stored because requestNameData later passes it to getBackData.
     */
    private String yearList_order_code;
    private JSONArray jsonArray;
    private String address;

    private int j;
    private int i;
    private String caiming;
    private List<Games> games;
    private String shuliang;
    private double dispr;
    private double shuliangsss;
    private String disprice2;
    private String price;
    private String disprice;
    private String discount;
    private List<Games> label;
    private String totprice;
    private String finaltotprice;
    private float zongjia;
    private float pri;
    private double pri2;
    private String zhekoujia;

    /**
     * initAdapter has to follow initView, because it needs billRecyc. It also has to precede
     * initData, so the adapter exists before any presenter callback notifies it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);

        initView();
        initAdapter();
        initData();
    }

    /**
     * Builds a fresh layout manager and PayAdapter over paymeList. requestPayData calls it once,
     * after all payment rows are added.
     */
    private void initPayAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        zhangdanPayMethodRecyc.setLayoutManager(layoutManager);

        PayAdapter payAdapter = new PayAdapter(this, paymeList);
        zhangdanPayMethodRecyc.setAdapter(payAdapter);
    }

    /**
     * The adapter keeps a reference to list, so later additions show after notifyDataSetChanged.
     */
    private void initAdapter() {
        adapter = new MyBillAdapter(this, list);
        billRecyc.setAdapter(adapter);
    }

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
        billRecyc = (ListView) findViewById(R.id.bill_recyc);
        tvSubtotals = (TextView) findViewById(R.id.tv_subtotals);
        tvSubtotal = (TextView) findViewById(R.id.tv_zksubtotal);
        tvPayable = (TextView) findViewById(R.id.tv_payable);
        zhangdanRecycler = (RecyclerView) findViewById(R.id.zhangdan_recycler);
        zhangdanPayMethodRecyc = (RecyclerView) findViewById(R.id.zhangdan_pay_method_recyc);
        title.setText(R.string.BillText);

    }

    /**
     * The three presenter requests all use the same order code, and their results arrive through
     * requestNameData, requestPayData and requestShopNameData.
     */
    private void initData() {
        Intent intent = getIntent();
        String yearList_price = intent.getStringExtra("yearList_price");
        yearList_order_code = intent.getStringExtra("yearList_Order_code");
        String yearList_Pay_time = intent.getStringExtra("yearList_Pay_time");
        String yearList_number = intent.getStringExtra("yearList_number");

        SrPre srPre = new SrPreImp(this);
        srPre.sendName(yearList_order_code);
        srPre.sendPay(yearList_order_code);
        srPre.sendShopName(yearList_order_code);

        tvBill.setText(yearList_order_code);
        tvTime.setText(yearList_Pay_time);
        tvTableposition.setText(yearList_number);

    }

    /**
     * This screen takes no action on this SrView callback.
     */
    @Override
    public void requestData(String s) {

    }

    /**
     * Backing list of the bill adapter. Ordered items are added first and returned dishes after
     * them.
     */
    List<BillBean> list = new ArrayList<>();
    private MyBillAdapter adapter;

    @Override
    public void requestNameData(String we) {
        Gson gg = new Gson();
        // The payload is a two-level array: each outer entry is a group, and each inner element
        // becomes one BillBean.
        List<List<Games>> listGames = gg.fromJson(we, new TypeToken<List<List<Games>>>() {
        }.getType());
        if (listGames.size() > 0) {
            for (int i = 0; i < listGames.size(); i++) {
                games = listGames.get(i);
                for (int j = 0; j < games.size(); j++) {
                    BillBean bean = new BillBean();
                    caiming = games.get(j).getName();
                    bean.setName(caiming);
                    shuliang = games.get(j).getPart();
                    // part and disprice must parse as numbers. A NumberFormatException here is not
                    // caught by this method.
                    shuliangsss = Double.parseDouble(shuliang);
                    bean.setNum(shuliang);
                    disprice2 = games.get(j).getDisprice();
                    price = games.get(j).getPrice();
                    dispr = Double.parseDouble(disprice2);

                    label = games.get(j).getLabel();
                    // A null or empty label list takes the plain disprice path below.
                    if (label != null && !label.isEmpty()) {
                        double dis1ss = 0;

                        for (int k = 0; k < label.size(); k++) {
                            String disprice1 = label.get(k).getDisprice();
                            double dis1 = Double.parseDouble(disprice1);
                            dis1ss += dis1;

                            // Unit price is disprice plus the running sum of label disprices, so
                            // after the loop it holds the full sum. Example: disprice 10, labels 2
                            // and 3, part 2 give order price "15.00" and price "30.00".
                            double dispr_danjia = dispr + dis1ss;
                            // DecimalFormat follows the default locale, so the decimal separator
                            // in these strings may not be a dot.
                            bean.setOrder_price(new DecimalFormat("####0.00").format(dispr_danjia));
                            double zongjia = shuliangsss * dispr_danjia;

                            bean.setPrice(new DecimalFormat("####0.00").format(zongjia));
                        }
                    } else {
                        // Without labels the order price is the raw disprice string, while price
                        // is recomputed. For example, "12.5" times part "2" gives "25.00".
                        bean.setOrder_price(disprice2);
                        double zongjia = dispr * shuliangsss;
                        bean.setPrice(new DecimalFormat("####0.00").format(zongjia));
                    }
                    list.add(bean);
                }

            }
            // The adapter is notified here only when the outer array is non-empty. The second pass
            // below notifies it again either way.
            adapter.notifyDataSetChanged();
        }
        try {
            // Parses the same payload again with org.json to read address, totprice, class and
            // disprice for each item.
            jsonArray = new JSONArray(we);
            for (int j = 0; j < jsonArray.length(); j++) {
                // This local inner array shadows the field, so this.jsonArray still refers to the
                // outer array.
                JSONArray jsonArray = this.jsonArray.getJSONArray(j);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    jsonArrays.put(jsonObject);
                    address = jsonObject.getString("address");

                    // Only the first item's header view is added, so the list gets one header.
                    // Adding headers after setAdapter needs API level 19 or later.
                    View view = LayoutInflater.from(BillActivity.this).inflate(R.layout.item_head, null);
                    TextView tv_head = ((TextView) view.findViewById(R.id.tv_head));
                    // Each pass inflates a new view, but only the first one is attached. The
                    // visible header's text and visibility therefore follow the first item's
                    // address.
                    if (billRecyc.getHeaderViewsCount() == 0) {
                        billRecyc.addHeaderView(view);
                    }
                    // 没有配送地址时隐藏表头
                    if (TextUtils.isEmpty(address)) {
                        tv_head.setVisibility(View.GONE);
                    } else {
                        tv_head.setVisibility(View.VISIBLE);
                        tv_head.setText("配送地址：" + address);
                        tv_head.setTextColor(Color.RED);
                    }
                    // getString throws JSONException when a key is missing. That ends the whole
                    // second pass, but getBackData still runs after the catch.
                    String name = jsonObject.getString("name");
                    String part = jsonObject.getString("part");
                    String order_price = jsonObject.getString("order_price");
                    String price = jsonObject.getString("price");
                    String finaltotprice = jsonObject.getString("finaltotprice");
                    totprice = jsonObject.getString("totprice");
                    // The subtotal is overwritten for each item, so the last item's totprice is
                    // what stays on screen.
                    tvSubtotals.setText(totprice);
                    JSONObject clsss = jsonObject.getJSONObject("class");
                    Iterator<String> keys = clsss.keys();
                    // Each key of the class object becomes one Shui row, and its double value is
                    // shown as text. For example, 3 becomes "3.0". Rows add up across items, so
                    // two items each carrying {"A":1} give two rows.
                    while (keys.hasNext()) {
                        String next = keys.next();
                        double shuis = clsss.getDouble(next);
                        Shui shui = new Shui();
                        shui.setKey(next);
                        shui.setValues(shuis + "");
                        shuiList.add(shui);
                    }

                    // Runs once per item and replaces the layout manager and adapter each time,
                    // over the same growing shuiList.
                    initShuiAdapter();

                    disprice = jsonObject.getString("disprice");
                }
            }
            // Notifies the item adapter after the second pass, although this pass adds nothing to
            // list itself.
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the try block, so returned dishes are requested even when the second parse
        // fails.
        getBackData(yearList_order_code);
    }

    /**
     * Rows of the class breakdown, appended by requestNameData and shown through ShuiAdapter.
     */
    private List<Shui> shuiList = new ArrayList<>();

    private ShuiAdapter shuiadapter;

    private void initShuiAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        zhangdanRecycler.setLayoutManager(layoutManager);
        shuiadapter = new ShuiAdapter(this, shuiList);
        zhangdanRecycler.setAdapter(shuiadapter);
    }


    /**
     * Payment rows built by requestPayData, one for each method with a non-zero amount.
     */
    private List<PaymentMethod> paymeList = new ArrayList<>();


    @Override
    public void requestPayData(String pay) {
        try {
            JSONArray jsonArray = new JSONArray(pay);
            String trade_title = null;
            String trade_money = null;
            String trade_weichat = null;
            String trade_weichat_money = null;
            String trade_alipay = null;
            String trade_alipay_money = null;
            String trade_bank = null;
            String trade_bank_money = null;
            String trade_coupon = null;
            String trade_coupon_money = null;
            String trade_vip = null;
            String trade_vip_money = null;
            String trade_type = null;
            // Only the last element's fields survive the loop. An empty array shows no totals or
            // payment lines.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                trade_title = jsonObject.getString("price");
                // Kept in a field, because the subtotal and payable lines below read it after the
                // loop.
                discount = jsonObject.getString("discount");
                trade_type = jsonObject.getString("trade_type");
                trade_money = jsonObject.getString("trade_money");
                trade_weichat = jsonObject.getString("trade_weichat");
                trade_weichat_money = jsonObject.getString("trade_weichat_money");
                trade_alipay = jsonObject.getString("trade_alipay");
                trade_alipay_money = jsonObject.getString("trade_alipay_money");
                trade_bank = jsonObject.getString("trade_bank");
                trade_bank_money = jsonObject.getString("trade_bank_money");
                trade_coupon = jsonObject.getString("trade_coupon");
                trade_coupon_money = jsonObject.getString("trade_coupon_money");
                trade_vip = jsonObject.getString("trade_vip");
                trade_vip_money = jsonObject.getString("trade_vip_money");
            }
            // getString never yields null, so trade_title is still null only when the array had no
            // elements.
            if (trade_title == null) {
                return;
            }
            // The discount string is shown as received, with a minus sign and the currency symbol
            // in front.
            tvSubtotal.setText("-" + Text.currencySymbol + discount);
            double parseDouble_trade_title = Double.parseDouble(trade_title);
            double parseDouble_discount = Double.parseDouble(discount);
            //应付总计
            double yfzj = parseDouble_trade_title - parseDouble_discount;
            DecimalFormat df = new DecimalFormat("####0.00");
            tvPayable.setText(df.format(yfzj) + "");

            // Each method is listed only when its amount is neither "0" nor the text "null". A
            // value such as "0.00" passes both checks and is listed. The general trade_money row
            // takes trade_type as its label.
            if (trade_money != null) {
                if (!trade_money.equals("0")) {
                    if (trade_money != null) {
                        if (!trade_money.equals("null")) {
                            PaymentMethod payment = new PaymentMethod();
                            payment.setPayname(trade_type);
                            payment.setMoney(trade_money);
                            paymeList.add(payment);
                        }
                    }
                }
            }
            if (trade_weichat_money != null) {
                if (!trade_weichat_money.equals("0")) {
                    if (!trade_weichat_money.equals("null")) {
                        PaymentMethod payment = new PaymentMethod();
                        payment.setPayname(trade_weichat);
                        payment.setMoney(trade_weichat_money);
                        paymeList.add(payment);
                    }
                }
            }
            if (trade_alipay_money != null) {
                if (!trade_alipay_money.equals("0")) {
                    if (!trade_alipay_money.equals("null")) {
                        PaymentMethod payment = new PaymentMethod();
                        payment.setPayname(trade_alipay);
                        payment.setMoney(trade_alipay_money);
                        paymeList.add(payment);
                    }
                }
            }
            if (trade_bank_money != null) {
                if (!trade_bank_money.equals("0")) {
                    if (!trade_bank_money.equals("null")) {
                        PaymentMethod payment = new PaymentMethod();
                        payment.setPayname(trade_bank);
                        payment.setMoney(trade_bank_money);
                        paymeList.add(payment);
                    }
                }
            }
            if (trade_coupon_money != null) {
                if (!trade_coupon_money.equals("0")) {
                    if (!trade_coupon_money.equals("null")) {
                        PaymentMethod payment = new PaymentMethod();
                        payment.setPayname(trade_coupon);
                        payment.setMoney(trade_coupon_money);
                        paymeList.add(payment);
                    }
                }
            }
            if (trade_vip_money != null) {
                if (!trade_vip_money.equals("0")) {
                    if (!trade_vip_money.equals("null")) {
                        PaymentMethod payment = new PaymentMethod();
                        payment.setPayname(trade_vip);
                        payment.setMoney(trade_vip_money);
                        paymeList.add(payment);
                    }
                }
            }
            // Built once here, after every method row has been added.
            initPayAdapter();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects an object with a shopname key. On a parse failure the merchant view keeps its
     * previous text.
     */
    @Override
    public void requestShopNameData(String name) {
        try {
            JSONObject jsonObject = new JSONObject(name);
            String shopname = jsonObject.getString("shopname");
            tvMerchants.setText(shopname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This screen takes no action on this SrView callback.
     */
    @Override
    public void requestLineCharData(String s) {

    }

    /**
     * ivAdd is registered for clicks, but only the back button has a case, so taps on ivAdd do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goBack:
                finish();
                break;
        }
    }

    /**
     * Posts the company id and the order code to the returned-order endpoint. Each inner array of
     * the reply supplies one returned dish from its first object.
     */
    private void getBackData(String yearList_order_code) {
        RequestParams params = new RequestParams(HttpContants.URL + "Home/OrderReturned/getReturnedOrder");
        params.addBodyParameter("company_id", Text.boss_company_id);
        params.addBodyParameter("code", yearList_order_code);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONArray daCaiArray = jsonArray.getJSONArray(j);
                        // An empty inner array makes get(0) throw JSONException. The rows added
                        // before it stay, and the adapter is still notified below.
                        JSONObject daCaiObject = (JSONObject) daCaiArray.get(0);
                        BillBean bean = new BillBean();
                        bean.setName(daCaiObject.getString("name"));
                        // Returned dishes always show quantity 1, their price as the order price,
                        // and a total of "0.00", flagged with setBack(true).
                        bean.setNum("1");
                        bean.setOrder_price(daCaiObject.getString("price"));
                        bean.setPrice("0.00");
                        bean.setBack(true);
                        list.add(bean);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
            }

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
}
