/*
 * Shows a week of sales as a list of transaction rows and as a line chart with one series per
 * payment type, and eight checkboxes switch each type on and off. initView binds the views,
 * empties the shared lists, attaches the listeners and sets up the adapter and chart, then starts
 * two requests through the presenter. The row response arrives in requestData and is kept as week.
 * The chart response arrives in requestLineCharData and is kept as week_lineChar. Either may come
 * first, so each callback re-reads the current checkbox states and builds what those boxes ask
 * for. The parsers, the checkbox handler and both callbacks all read and change the same list,
 * chart and row fields in place.
 */
package sylalio.merchantedition.boss.fragment;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.MyApplication;
import sylalio.merchantedition.boss.adapter.MyCashYearAdapter;
import sylalio.merchantedition.boss.bean.SalesReportBeen;
import sylalio.merchantedition.boss.experiencereportsfragment.salesreportactivity.presenter.SrPre;
import sylalio.merchantedition.boss.experiencereportsfragment.salesreportactivity.presenter.SrPreImp;
import sylalio.merchantedition.boss.experiencereportsfragment.salesreportactivity.view.SrView;
import sylalio.merchantedition.boss.linechar.SalesReportLineCharUtil;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view through SrView and as the one listener shared by all eight
 * checkboxes, which onCheckedChanged tells apart by view id.
 */
public class SalesWeekFragment extends BaseFragment implements SrView, CompoundButton.OnCheckedChangeListener {

    String name[] = {"现金", "微信", "支付宝", "银行卡", "会员卡", "优惠券", "打折", "退款"};

    LineChartView weekLinechar;
    CheckBox cbCash;
    CheckBox cbWechat;
    CheckBox cbAlipay;
    CheckBox cbBankcard;
    CheckBox cbMembership;
    CheckBox cbCoupons;
    CheckBox cbDiscount;
    CheckBox cbRefund;
    RecyclerView recyclerviewCash;
    LinearLayout llXianjin;
    LinearLayout llWeixin;
    LinearLayout llZhifubao;
    LinearLayout llYinhangka;
    LinearLayout llHuiyuanka;
    LinearLayout llYouhuiquan;
    LinearLayout llDazhe;
    LinearLayout llTuikuan;


    int pic[] = {R.drawable.cash_pay, R.drawable.wechat_pay, R.drawable.alipay_pay, R.drawable.bankcard_pay, R.drawable.membershipcard_pay, R.drawable.coupon_pay, R.drawable.discount_pay, R.drawable.refund_pay};


    /**
     * Each PointValue list is handed to one Line in the field initializers below. After that it is
     * only filled or cleared, never reassigned, so the Line and this field keep referring to the
     * same list object.
     */
    private List<PointValue> mPointValues = new ArrayList<PointValue>();
    private List<PointValue> mPointValuesWeiChat = new ArrayList<PointValue>();
    private List<PointValue> mPointValuesAlipay = new ArrayList<PointValue>();
    private List<PointValue> mPointValuesBank = new ArrayList<PointValue>();
    private List<PointValue> mPointValuesVip = new ArrayList<PointValue>();
    private List<PointValue> mPointValuesCoupon = new ArrayList<PointValue>();
    private List<PointValue> mPointValuesDiscount = new ArrayList<PointValue>();
    private List<PointValue> mPointValuesRefund = new ArrayList<PointValue>();

    /**
     * X axis labels; initLineCharData fills them only while this list is still empty.
     */
    private List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();
    /**
     * Day keys read from the chart JSON. Every parser appends its keys here and then reverses the
     * list, so all eight series share this one list.
     */
    List<String> date = new ArrayList<>();
    /**
     * Daily cash amounts, paired by index with the keys in date. For this list and the seven below
     * it, an empty list means that type's chart series has not been parsed yet, which is what the
     * size() == 0 tests in initLineCharData rely on.
     */
    List<Integer> score = new ArrayList<>();
    List<Integer> weichatList = new ArrayList<>();
    List<Integer> alipayList = new ArrayList<>();
    List<Integer> bankList = new ArrayList<>();
    List<Integer> vipList = new ArrayList<>();
    List<Integer> couponList = new ArrayList<>();
    List<Integer> discountList = new ArrayList<>();
    List<Integer> refundList = new ArrayList<>();

    /**
     * Chart model shared with initLineChart. Every change to a point list in this class is
     * followed by weekLinechar.setLineChartData(data) so that the view picks up the change.
     */
    LineChartData data = new LineChartData();

    /**
     * The handlers fill a type's points only when lines.contains returns true for its Line, so
     * what initLineChart places in this list decides which series can be drawn at all.
     */
    List<Line> lines = new ArrayList<>();

    /**
     * The colors are read from MyApplication's resources while the fragment object is being
     * constructed, so that instance must already be available when this fragment is created.
     */
    Line line = new Line(mPointValues).setColor(MyApplication.getInstace().getResources().getColor(R.color.tabindicatorcolor));
    Line weichat = new Line(mPointValuesWeiChat).setColor(MyApplication.getInstace().getResources().getColor(R.color.green));
    Line alipay = new Line(mPointValuesAlipay).setColor(MyApplication.getInstace().getResources().getColor(R.color.report));
    Line bank = new Line(mPointValuesBank).setColor(MyApplication.getInstace().getResources().getColor(R.color.bank));
    Line vip = new Line(mPointValuesVip).setColor(MyApplication.getInstace().getResources().getColor(R.color.set_font_color));
    Line coupon = new Line(mPointValuesCoupon).setColor(MyApplication.getInstace().getResources().getColor(R.color.red_soil));
    Line discount = new Line(mPointValuesDiscount).setColor(MyApplication.getInstace().getResources().getColor(R.color.orange));
    Line refund = new Line(mPointValuesRefund).setColor(MyApplication.getInstace().getResources().getColor(R.color.set_font_color));

    SalesReportLineCharUtil salesReportLineCharUtil = new SalesReportLineCharUtil();

    /**
     * Rows shown in the RecyclerView, given to the adapter in initAdapter. Each row carries a type
     * tag: "money", "wechat", "alipay", "bank", "vip", "coupon", "discount" or "refund". The
     * uncheck branches match on that tag to remove only that type's rows.
     */
    private ArrayList<SalesReportBeen> jsonArraylist = new ArrayList<>();
    private MyCashYearAdapter adapter;
    private String RecyclerViewString;
    private String LingString;
    /**
     * The "week" object of the row response. It stays null until initData parses one, and every
     * checkbox case returns at once while it is null.
     */
    private JSONObject week;
    /**
     * The "week" object of the chart response, set at the start of initLineCharData; the seven
     * parsers add nothing while it is null.
     */
    private JSONObject week_lineChar;


    @Override
    protected void initView(View view) {
        weekLinechar = view.findViewById(R.id.week_linechar);
        cbCash = view.findViewById(R.id.cb_cash);
        cbWechat = view.findViewById(R.id.cb_wechat);
        cbAlipay = view.findViewById(R.id.cb_alipay);
        cbBankcard = view.findViewById(R.id.cb_bankcard);
        cbMembership = view.findViewById(R.id.cb_membership);
        cbCoupons = view.findViewById(R.id.cb_coupons);
        cbDiscount = view.findViewById(R.id.cb_discount);
        cbRefund = view.findViewById(R.id.cb_refund);
        recyclerviewCash = view.findViewById(R.id.recyclerview_cash);
        llTuikuan = view.findViewById(R.id.ll_tuikuan);
        llDazhe = view.findViewById(R.id.ll_dazhe);
        llYouhuiquan = view.findViewById(R.id.ll_youhuiquan);
        llHuiyuanka = view.findViewById(R.id.ll_huiyuanka);
        llYinhangka = view.findViewById(R.id.ll_yinhangka);
        llZhifubao = view.findViewById(R.id.ll_zhifubao);
        llWeixin = view.findViewById(R.id.ll_weixin);
        llXianjin = view.findViewById(R.id.ll_xianjin);
        // These lists are fields, so if initView runs again on the same fragment instance they
        // would still hold earlier points and rows. Clearing them here keeps new responses from
        // stacking onto stale data.
        date.clear();
        score.clear();
        weichatList.clear();
        alipayList.clear();
        bankList.clear();
        vipList.clear();
        couponList.clear();
        discountList.clear();
        refundList.clear();
        mPointValues.clear();
        mPointValuesWeiChat.clear();
        mPointValuesAlipay.clear();
        mPointValuesBank.clear();
        mPointValuesVip.clear();
        mPointValuesCoupon.clear();
        mPointValuesDiscount.clear();
        mPointValuesRefund.clear();
        jsonArraylist.clear();
        // Listeners are attached before any response arrives. A toggle at that point hits the week
        // == null guard and changes only the checkbox; requestData applies the box states later.
        initListener();
        initAdapter();
        // The chart is set up before https() starts the requests, so the Line objects, data and
        // lines are ready before either callback touches them.
        salesReportLineCharUtil.initLineChart(line, weichat, alipay, bank, vip, coupon, discount, refund, data, mAxisXValues, lines, weekLinechar);
        https();
    }

    /**
     * All eight boxes share this one listener; onCheckedChanged picks the branch from the button's
     * id.
     */
    private void initListener() {
        cbCash.setOnCheckedChangeListener(this);
        cbWechat.setOnCheckedChangeListener(this);
        cbAlipay.setOnCheckedChangeListener(this);
        cbBankcard.setOnCheckedChangeListener(this);
        cbMembership.setOnCheckedChangeListener(this);
        cbRefund.setOnCheckedChangeListener(this);
        cbCoupons.setOnCheckedChangeListener(this);
        cbDiscount.setOnCheckedChangeListener(this);
    }


    /**
     * A new presenter is built with this fragment as its SrView, and its results come back through
     * the SrView methods below. Of those methods only requestData and requestLineCharData act.
     * Nothing in this class fixes which of the two answers arrives first.
     */
    private void https() {
        SrPre srPre = new SrPreImp(this);
        srPre.send();
        srPre.sendLintChar();
    }


    /**
     * The adapter receives jsonArraylist itself, so later adds and removes on that field appear on
     * screen after each notifyDataSetChanged.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerviewCash.setLayoutManager(manager);
        adapter = new MyCashYearAdapter(getActivity(), jsonArraylist);
        recyclerviewCash.setAdapter(adapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sales_week;
    }

    /**
     * Appends one row tagged "money" for each entry of week.trade_money and keeps any rows already
     * in the list. For example, an array of three entries adds three cash rows. The adapter is
     * notified afterwards by requestData, not here.
     */
    private void initData(String response) {
        try {
            // week is assigned before the array is read. A response that has a "week" object but
            // no "trade_money" therefore leaves week set with no cash rows added. A response that
            // fails to parse leaves week as it was.
            week = new JSONObject(response).getJSONObject("week");

            JSONArray trade_money = week.getJSONArray("trade_money");

            for (int i = 0; i < trade_money.length(); i++) {

                JSONObject jsonObject1 = trade_money.getJSONObject(i);
                String order_code = jsonObject1.getString("order_code");
                String number = jsonObject1.getString("number");
                String price = jsonObject1.getString("price");
                String pay_time = jsonObject1.getString("pay_time");
                String name = "money";
                jsonArraylist.add(new SalesReportBeen(name, order_code, number, price, pay_time));

            }
        } catch (JSONException e) {
            // A JSONException stops the loop, and rows added before the bad entry stay in the
            // list.
            e.printStackTrace();
        }

    }

    /**
     * Builds the startup chart from cash data and from any other type whose box is already checked.
     * Axis labels are made only when mAxisXValues is
     * still empty, so the first date list that reaches this point fixes the X axis.
     */
    private void initLineCharData(String lineChar) throws JSONException {
        // This must be set before moneys() and the other parsers run, because they return without
        // work while it is null.
        week_lineChar = new JSONObject(lineChar).getJSONObject("week");

        // Cash is parsed here whatever its box state, so date holds the cash days before the axis
        // labels are built just below.
        moneys();


        if (date != null && date.size() > 0) {
            if (mAxisXValues.size() == 0) {
                salesReportLineCharUtil.getAxisXLables(date, mAxisXValues);
            }
        }

        // An unchecked cash box keeps its dates for the axis but plots no points.
        if (!cbCash.isChecked()) score.clear();

        // Points are filled only when the cash Line is in lines and still has no points, so a
        // second call does not put the same days on the chart twice.
        if (lines.contains(line)) {
            if (mPointValues.size() == 0) {
                salesReportLineCharUtil.getAxisPoints(score, mPointValues);
                weekLinechar.setLineChartData(data);
            }
        }

        // Types checked before this response arrived get their series here.
        if (cbWechat.isChecked() && weichatList.size() == 0) weiChats();
        // For example, if the alipay box was ticked while week_lineChar was still null, alipayList
        // is empty, so alipays() fills it here. A box whose list already holds values is skipped,
        // so its days are not appended a second time.
        if (cbAlipay.isChecked() && alipayList.size() == 0) alipays();
        if (cbBankcard.isChecked() && bankList.size() == 0) banks();
        if (cbMembership.isChecked() && vipList.size() == 0) vips();
        if (cbCoupons.isChecked() && couponList.size() == 0) coupons();
        if (cbDiscount.isChecked() && discountList.size() == 0) discounts();
        if (cbRefund.isChecked() && refundList.size() == 0) refunds();
        // Each of the seven other types is then passed with its box, Line, value list and point
        // list to plotIfChecked. The chart data is pushed once at the end so that every series
        // prepared here appears together.
        salesReportLineCharUtil.plotIfChecked(cbWechat, lines, weichat, weichatList, mPointValuesWeiChat);
        salesReportLineCharUtil.plotIfChecked(cbAlipay, lines, alipay, alipayList, mPointValuesAlipay);
        salesReportLineCharUtil.plotIfChecked(cbBankcard, lines, bank, bankList, mPointValuesBank);
        salesReportLineCharUtil.plotIfChecked(cbMembership, lines, vip, vipList, mPointValuesVip);
        salesReportLineCharUtil.plotIfChecked(cbCoupons, lines, coupon, couponList, mPointValuesCoupon);
        salesReportLineCharUtil.plotIfChecked(cbDiscount, lines, discount, discountList, mPointValuesDiscount);
        salesReportLineCharUtil.plotIfChecked(cbRefund, lines, refund, refundList, mPointValuesRefund);
        weekLinechar.setLineChartData(data);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every case follows the same pattern with its own JSON key, row tag, legend row and
        // series. Checking a box reads that key's array from week into tagged rows, shows the
        // legend row, parses the chart series, and fills the points when the Line is in lines and
        // its point list is empty. Unchecking removes the rows with that tag, hides the legend row
        // and empties the series.
        switch (buttonView.getId()) {
            case R.id.cb_cash:
                // This returns from the whole method, so a toggle before the row response leaves
                // rows, legend and chart untouched.
                if (week == null) return;
                if (isChecked) {
                    try {
                        JSONArray trade_money = week.getJSONArray("trade_money");

                        for (int i = 0; i < trade_money.length(); i++) {

                            JSONObject jsonObject1 = trade_money.getJSONObject(i);
                            String order_code = jsonObject1.getString("order_code");
                            String number = jsonObject1.getString("number");
                            String price = jsonObject1.getString("price");
                            String pay_time = jsonObject1.getString("pay_time");
                            String name = "money";
                            jsonArraylist.add(new SalesReportBeen(name, order_code, number, price, pay_time));

                        }

                        adapter.notifyDataSetChanged();
                        llXianjin.setVisibility(View.VISIBLE);
                        // moneys() adds nothing until week_lineChar exists. Checking cash before
                        // the chart response therefore adds rows but no points, and
                        // initLineCharData supplies them once that response arrives.
                        moneys();

                        if (lines.contains(line)) {
                            if (mPointValues.size() == 0) {
                                salesReportLineCharUtil.getAxisPoints(score, mPointValues);
                                weekLinechar.setLineChartData(data);
                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (jsonArraylist.size() > 0) {
                        // Example: with tags [money, money, wechat], i = 0 removes the first row
                        // and steps back to -1, and the loop's i++ brings it to 0 again. That
                        // removes the second money row, and the remaining wechat row at index 0 is
                        // kept.
                        for (int i = 0; i < jsonArraylist.size(); i++) {

                            String name = jsonArraylist.get(i).getName();
                            if (name.equals("money")) {

                                jsonArraylist.remove(i);
                                // After a removal the next element slides into slot i, so stepping
                                // i back makes the loop look at that slot again instead of
                                // skipping it.
                                i--;
                            }

                        }
                        adapter.notifyDataSetChanged();
                    }
                    // The legend row is hidden on every uncheck. Series and points are cleared
                    // only when both lists hold data.
                    llXianjin.setVisibility(View.GONE);
                    if (score.size() > 0 && mPointValues.size() > 0) {
                        score.clear();
                        mPointValues.clear();
                        weekLinechar.setLineChartData(data);
                    }
                }

                break;
            case R.id.cb_wechat:
                if (week == null) return;
                if (isChecked) {
                    try {
                        // Same steps as the cash case, reading trade_weichat_money and tagging
                        // rows "wechat". The tag here must match the string the uncheck branch
                        // below compares against.
                        JSONArray trade_money = week.getJSONArray("trade_weichat_money");

                        for (int i = 0; i < trade_money.length(); i++) {

                            JSONObject jsonObject1 = trade_money.getJSONObject(i);
                            String order_code = jsonObject1.getString("order_code");
                            String number = jsonObject1.getString("number");
                            String price = jsonObject1.getString("price");
                            String pay_time = jsonObject1.getString("pay_time");
                            String name = "wechat";
                            jsonArraylist.add(new SalesReportBeen(name, order_code, number, price, pay_time));

                        }

                        adapter.notifyDataSetChanged();
                        llWeixin.setVisibility(View.VISIBLE);
                        // weiChats appends to date and weichatList, and points are built from
                        // weichatList only while mPointValuesWeiChat is empty.
                        weiChats();

                        if (lines.contains(weichat)) {
                            if (mPointValuesWeiChat.size() == 0) {
                                salesReportLineCharUtil.getAxisPoints(weichatList, mPointValuesWeiChat);
                                weekLinechar.setLineChartData(data);
                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (jsonArraylist.size() > 0) {
                        for (int i = 0; i < jsonArraylist.size(); i++) {

                            String name = jsonArraylist.get(i).getName();
                            if (name.equals("wechat")) {

                                jsonArraylist.remove(i);
                                i--;
                            }

                        }
                        adapter.notifyDataSetChanged();
                    }
                    llWeixin.setVisibility(View.GONE);
                    // Clearing both the value list and the point list lets a later check start
                    // from an empty weichatList, so weiChats parses the series again.
                    if (weichatList.size() > 0 && mPointValuesWeiChat.size() > 0) {
                        weichatList.clear();
                        mPointValuesWeiChat.clear();
                        weekLinechar.setLineChartData(data);
                    }
                }
                break;
            case R.id.cb_alipay:
                if (week == null) return;
                if (isChecked) {
                    try {
                        // Alipay case: key trade_alipay_money, tag "alipay", legend row
                        // llZhifubao, series alipay.
                        JSONArray trade_money = week.getJSONArray("trade_alipay_money");

                        for (int i = 0; i < trade_money.length(); i++) {

                            JSONObject jsonObject1 = trade_money.getJSONObject(i);
                            String order_code = jsonObject1.getString("order_code");
                            String number = jsonObject1.getString("number");
                            String price = jsonObject1.getString("price");
                            String pay_time = jsonObject1.getString("pay_time");
                            String name = "alipay";
                            jsonArraylist.add(new SalesReportBeen(name, order_code, number, price, pay_time));

                        }

                        adapter.notifyDataSetChanged();
                        llZhifubao.setVisibility(View.VISIBLE);
                        alipays();

                        if (lines.contains(alipay)) {
                            if (mPointValuesAlipay.size() == 0) {
                                salesReportLineCharUtil.getAxisPoints(alipayList, mPointValuesAlipay);
                                weekLinechar.setLineChartData(data);
                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (jsonArraylist.size() > 0) {
                        for (int i = 0; i < jsonArraylist.size(); i++) {

                            String name = jsonArraylist.get(i).getName();
                            if (name.equals("alipay")) {

                                jsonArraylist.remove(i);
                                i--;
                            }

                        }
                        adapter.notifyDataSetChanged();
                    }
                    llZhifubao.setVisibility(View.GONE);
                    // The emptied alipayList is what lets initLineCharData or a later check parse
                    // this series again.
                    if (alipayList.size() > 0 && mPointValuesAlipay.size() > 0) {
                        alipayList.clear();
                        mPointValuesAlipay.clear();
                        weekLinechar.setLineChartData(data);
                    }
                }
                break;
            case R.id.cb_bankcard:
                if (week == null) return;
                if (isChecked) {
                    try {
                        // Bank card case: key trade_bank_money, tag "bank", legend row
                        // llYinhangka, series bank.
                        JSONArray trade_money = week.getJSONArray("trade_bank_money");

                        for (int i = 0; i < trade_money.length(); i++) {

                            JSONObject jsonObject1 = trade_money.getJSONObject(i);
                            String order_code = jsonObject1.getString("order_code");
                            String number = jsonObject1.getString("number");
                            String price = jsonObject1.getString("price");
                            String pay_time = jsonObject1.getString("pay_time");
                            String name = "bank";
                            jsonArraylist.add(new SalesReportBeen(name, order_code, number, price, pay_time));

                        }

                        adapter.notifyDataSetChanged();
                        llYinhangka.setVisibility(View.VISIBLE);
                        banks();

                        if (lines.contains(bank)) {
                            if (mPointValuesBank.size() == 0) {
                                salesReportLineCharUtil.getAxisPoints(bankList, mPointValuesBank);
                                weekLinechar.setLineChartData(data);
                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (jsonArraylist.size() > 0) {
                        for (int i = 0; i < jsonArraylist.size(); i++) {

                            String name = jsonArraylist.get(i).getName();
                            if (name.equals("bank")) {

                                jsonArraylist.remove(i);
                                i--;
                            }

                        }
                        adapter.notifyDataSetChanged();
                    }
                    llYinhangka.setVisibility(View.GONE);
                    if (bankList.size() > 0 && mPointValuesBank.size() > 0) {
                        bankList.clear();
                        mPointValuesBank.clear();
                        weekLinechar.setLineChartData(data);
                    }
                }
                break;
            case R.id.cb_membership:
                if (week == null) return;
                if (isChecked) {
                    try {
                        // Membership case: key trade_vip_money, tag "vip", legend row llHuiyuanka,
                        // series vip.
                        JSONArray trade_money = week.getJSONArray("trade_vip_money");

                        for (int i = 0; i < trade_money.length(); i++) {

                            JSONObject jsonObject1 = trade_money.getJSONObject(i);
                            String order_code = jsonObject1.getString("order_code");
                            String number = jsonObject1.getString("number");
                            String price = jsonObject1.getString("price");
                            String pay_time = jsonObject1.getString("pay_time");
                            String name = "vip";
                            jsonArraylist.add(new SalesReportBeen(name, order_code, number, price, pay_time));

                        }

                        adapter.notifyDataSetChanged();
                        llHuiyuanka.setVisibility(View.VISIBLE);

                        vips();

                        if (lines.contains(vip)) {
                            if (mPointValuesVip.size() == 0) {
                                salesReportLineCharUtil.getAxisPoints(vipList, mPointValuesVip);
                                weekLinechar.setLineChartData(data);
                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (jsonArraylist.size() > 0) {
                        for (int i = 0; i < jsonArraylist.size(); i++) {

                            String name = jsonArraylist.get(i).getName();
                            if (name.equals("vip")) {

                                jsonArraylist.remove(i);
                                i--;
                            }

                        }
                        adapter.notifyDataSetChanged();
                    }
                    llHuiyuanka.setVisibility(View.GONE);
                    if (vipList.size() > 0 && mPointValuesVip.size() > 0) {
                        vipList.clear();
                        mPointValuesVip.clear();
                        weekLinechar.setLineChartData(data);
                    }
                }
                break;
            case R.id.cb_coupons:
                if (week == null) return;
                if (isChecked) {
                    try {
                        // Coupon case: key trade_coupon_money, tag "coupon", legend row
                        // llYouhuiquan, series coupon.
                        JSONArray trade_money = week.getJSONArray("trade_coupon_money");

                        for (int i = 0; i < trade_money.length(); i++) {

                            JSONObject jsonObject1 = trade_money.getJSONObject(i);
                            String order_code = jsonObject1.getString("order_code");
                            String number = jsonObject1.getString("number");
                            String price = jsonObject1.getString("price");
                            String pay_time = jsonObject1.getString("pay_time");
                            String name = "coupon";
                            jsonArraylist.add(new SalesReportBeen(name, order_code, number, price, pay_time));

                        }

                        adapter.notifyDataSetChanged();
                        llYouhuiquan.setVisibility(View.VISIBLE);
                        coupons();
                        if (lines.contains(coupon)) {
                            if (mPointValuesCoupon.size() == 0) {
                                salesReportLineCharUtil.getAxisPoints(couponList, mPointValuesCoupon);
                                weekLinechar.setLineChartData(data);
                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (jsonArraylist.size() > 0) {
                        for (int i = 0; i < jsonArraylist.size(); i++) {

                            String name = jsonArraylist.get(i).getName();
                            if (name.equals("coupon")) {

                                jsonArraylist.remove(i);
                                i--;
                            }

                        }
                        adapter.notifyDataSetChanged();
                    }
                    llYouhuiquan.setVisibility(View.GONE);
                    if (couponList.size() > 0 && mPointValuesCoupon.size() > 0) {
                        couponList.clear();
                        mPointValuesCoupon.clear();
                        weekLinechar.setLineChartData(data);
                    }
                }
                break;
            case R.id.cb_discount:
                if (week == null) return;
                if (isChecked) {
                    try {
                        // The discount and refund cases read the keys discount and refund with no
                        // trade_ prefix, the same keys that discounts() and refunds() read from
                        // the chart response.
                        JSONArray trade_money = week.getJSONArray("discount");

                        for (int i = 0; i < trade_money.length(); i++) {

                            JSONObject jsonObject1 = trade_money.getJSONObject(i);
                            String order_code = jsonObject1.getString("order_code");
                            String number = jsonObject1.getString("number");
                            String price = jsonObject1.getString("price");
                            String pay_time = jsonObject1.getString("pay_time");
                            String name = "discount";
                            jsonArraylist.add(new SalesReportBeen(name, order_code, number, price, pay_time));

                        }

                        adapter.notifyDataSetChanged();
                        llDazhe.setVisibility(View.VISIBLE);
                        discounts();
                        if (lines.contains(discount)) {
                            if (mPointValuesDiscount.size() == 0) {
                                salesReportLineCharUtil.getAxisPoints(discountList, mPointValuesDiscount);
                                weekLinechar.setLineChartData(data);
                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (jsonArraylist.size() > 0) {
                        for (int i = 0; i < jsonArraylist.size(); i++) {

                            String name = jsonArraylist.get(i).getName();
                            if (name.equals("discount")) {

                                jsonArraylist.remove(i);
                                i--;
                            }

                        }
                        adapter.notifyDataSetChanged();
                    }
                    llDazhe.setVisibility(View.GONE);
                    if (discountList.size() > 0 && mPointValuesDiscount.size() > 0) {
                        discountList.clear();
                        mPointValuesDiscount.clear();
                        weekLinechar.setLineChartData(data);
                    }
                }
                break;
            case R.id.cb_refund:
                if (week == null) return;
                if (isChecked) {
                    try {
                        // Refund case: key refund, tag "refund", legend row llTuikuan, series
                        // refund.
                        JSONArray trade_money = week.getJSONArray("refund");

                        for (int i = 0; i < trade_money.length(); i++) {

                            JSONObject jsonObject1 = trade_money.getJSONObject(i);
                            String order_code = jsonObject1.getString("order_code");
                            String number = jsonObject1.getString("number");
                            String price = jsonObject1.getString("price");
                            String pay_time = jsonObject1.getString("pay_time");
                            String name = "refund";
                            jsonArraylist.add(new SalesReportBeen(name, order_code, number, price, pay_time));

                        }

                        adapter.notifyDataSetChanged();
                        llTuikuan.setVisibility(View.VISIBLE);
                        refunds();
                        if (lines.contains(refund)) {
                            if (mPointValuesRefund.size() == 0) {
                                salesReportLineCharUtil.getAxisPoints(refundList, mPointValuesRefund);
                                weekLinechar.setLineChartData(data);
                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (jsonArraylist.size() > 0) {
                        for (int i = 0; i < jsonArraylist.size(); i++) {

                            String name = jsonArraylist.get(i).getName();
                            if (name.equals("refund")) {

                                jsonArraylist.remove(i);
                                i--;
                            }

                        }
                        adapter.notifyDataSetChanged();
                    }
                    llTuikuan.setVisibility(View.GONE);
                    // As in the other cases, the series is emptied only when both its value list
                    // and its point list hold data.
                    if (refundList.size() > 0 && mPointValuesRefund.size() > 0) {
                        refundList.clear();
                        mPointValuesRefund.clear();
                        weekLinechar.setLineChartData(data);
                    }
                }
                break;
        }
    }

    @Override
    public void requestData(String response) {
        // A null response is ignored, which leaves week and the rows as they were.
        if (response != null) {
            RecyclerViewString = response;
            initData(response);
            // Apply box states that were toggled while week was still null.
            if (week != null) {
                // Cash is replayed only when unchecked, because initData has already added the
                // cash rows. Replaying a checked cash box would add a second copy of every cash
                // row.
                if (!cbCash.isChecked()) onCheckedChanged(cbCash, false);
                // The other seven boxes are replayed with their current state. A checked box gets
                // its rows, plus its series if week_lineChar is already set. An unchecked box runs
                // the removal branch, which finds none of its rows and hides its legend row.
                for (CheckBox cb : new CheckBox[]{cbWechat, cbAlipay, cbBankcard, cbMembership, cbCoupons, cbDiscount, cbRefund}) {
                    onCheckedChanged(cb, cb.isChecked());
                }
            }
            // This covers the cash rows added by initData in the case where no replayed handler
            // notified the adapter.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Required by SrView. This fragment takes no action for these three responses.
     */
    @Override
    public void requestNameData(String response) {

    }

    @Override
    public void requestPayData(String response) {

    }

    @Override
    public void requestShopNameData(String response) {

    }

    @Override
    public void requestLineCharData(String response) {
        // A null response is ignored, which leaves week_lineChar and every series unchanged.
        if (response != null) {
            LingString = response;
            try {
                // A JSONException from any parser stops initLineCharData part-way. Values and
                // points filled before the failure stay in their lists, and the final
                // setLineChartData is skipped.
                initLineCharData(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The trade_money chart object is keyed by day, and each value is an object with an int price.
     * Keys go to date and prices go to score, then both lists are reversed together so that
     * date[i] still belongs with score[i]. Example: starting empty, keys met as d1, d2, d3 with
     * prices 5, 8, 2 give date [d3, d2, d1] and score [2, 8, 5].
     */
    private void moneys() throws JSONException {
        // With no chart response yet this leaves score empty, which other code reads as cash not
        // parsed.
        if (week_lineChar == null) return;
        JSONObject trade_money_lineChar = week_lineChar.getJSONObject("trade_money");
        Iterator it = trade_money_lineChar.keys();// 获得key的迭代器

        while (it.hasNext()) {
            String key = (String) it.next(); // 获得key
            date.add(key);
            // getInt throws JSONException when price is missing or not numeric. A fractional
            // amount such as 12.5 is cut to 12.
            int price = trade_money_lineChar.getJSONObject(key).getInt("price");
            score.add(price);
        }
        Collections.reverse(date);
        Collections.reverse(score);

    }

    /**
     * Same parsing as moneys for trade_weichat_money into weichatList. A missing key throws
     * JSONException to the caller: onCheckedChanged catches and prints it, and in initLineCharData
     * it ends the method and reaches requestLineCharData.
     */
    private void weiChats() throws JSONException {
        if (week_lineChar != null) {
            JSONObject trade_money_lineChar = week_lineChar.getJSONObject("trade_weichat_money");
            Iterator it = trade_money_lineChar.keys();// 获得key的迭代器

            while (it.hasNext()) {
                String key = (String) it.next(); // 获得key
                date.add(key);
                int price = trade_money_lineChar.getJSONObject(key).getInt("price");
                weichatList.add(price);
            }
            Collections.reverse(date);
            // Reversing weichatList together with date keeps each amount at the same index as the
            // day key added in the same loop.
            Collections.reverse(weichatList);
        }
    }

    /**
     * Reads trade_vip_money into vipList with the same key-and-price layout, appending and then
     * reversing.
     */
    private void vips() throws JSONException {
        if (week_lineChar != null) {
            JSONObject trade_money_lineChar = week_lineChar.getJSONObject("trade_vip_money");
            Iterator it = trade_money_lineChar.keys();// 获得key的迭代器

            while (it.hasNext()) {
                String key = (String) it.next(); // 获得key
                date.add(key);
                int price = trade_money_lineChar.getJSONObject(key).getInt("price");
                vipList.add(price);
            }
            Collections.reverse(date);
            Collections.reverse(vipList);
        }
    }

    /**
     * Reads trade_coupon_money into couponList. It is called both from the coupon check branch and
     * from initLineCharData when that list is empty.
     */
    private void coupons() throws JSONException {
        if (week_lineChar != null) {
            JSONObject trade_money_lineChar = week_lineChar.getJSONObject("trade_coupon_money");
            Iterator it = trade_money_lineChar.keys();// 获得key的迭代器

            while (it.hasNext()) {
                String key = (String) it.next(); // 获得key
                date.add(key);
                int price = trade_money_lineChar.getJSONObject(key).getInt("price");
                couponList.add(price);
            }
            Collections.reverse(date);
            Collections.reverse(couponList);
        }
    }

    /**
     * Reads the discount object into discountList. Unlike the other keys it has no trade_ prefix,
     * matching the key the discount check branch reads from week.
     */
    private void discounts() throws JSONException {
        if (week_lineChar != null) {
            JSONObject trade_money_lineChar = week_lineChar.getJSONObject("discount");
            Iterator it = trade_money_lineChar.keys();// 获得key的迭代器

            while (it.hasNext()) {
                String key = (String) it.next(); // 获得key
                date.add(key);
                int price = trade_money_lineChar.getJSONObject(key).getInt("price");
                discountList.add(price);
            }
            Collections.reverse(date);
            Collections.reverse(discountList);
        }
    }

    /**
     * Reads the refund object into refundList, with the same appending to date and reversal as the
     * other parsers.
     */
    private void refunds() throws JSONException {
        if (week_lineChar != null) {
            JSONObject trade_money_lineChar = week_lineChar.getJSONObject("refund");
            Iterator it = trade_money_lineChar.keys();// 获得key的迭代器

            while (it.hasNext()) {
                String key = (String) it.next(); // 获得key
                date.add(key);
                int price = trade_money_lineChar.getJSONObject(key).getInt("price");
                refundList.add(price);
            }
            Collections.reverse(date);
            Collections.reverse(refundList);
        }
    }

    /**
     * Reads trade_bank_money into bankList. It runs from the bank card branch and from
     * initLineCharData only while bankList is empty.
     */
    private void banks() throws JSONException {
        if (week_lineChar != null) {
            JSONObject trade_money_lineChar = week_lineChar.getJSONObject("trade_bank_money");
            Iterator it = trade_money_lineChar.keys();// 获得key的迭代器

            while (it.hasNext()) {
                String key = (String) it.next(); // 获得key
                date.add(key);
                int price = trade_money_lineChar.getJSONObject(key).getInt("price");
                bankList.add(price);
            }
            Collections.reverse(date);
            Collections.reverse(bankList);
        }
    }

    /**
     * Reads trade_alipay_money into alipayList. As in every parser, a null week_lineChar means
     * nothing is appended and the list stays empty until the chart response arrives.
     */
    private void alipays() throws JSONException {
        if (week_lineChar != null) {
            JSONObject trade_money_lineChar = week_lineChar.getJSONObject("trade_alipay_money");
            Iterator it = trade_money_lineChar.keys();// 获得key的迭代器

            while (it.hasNext()) {
                String key = (String) it.next(); // 获得key
                date.add(key);
                int price = trade_money_lineChar.getJSONObject(key).getInt("price");
                alipayList.add(price);
            }
            Collections.reverse(date);
            Collections.reverse(alipayList);
        }
    }


}
