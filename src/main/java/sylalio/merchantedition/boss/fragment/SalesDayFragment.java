/*
 * Shows one day's sales split by payment type, as a list of order rows in a RecyclerView and a
 * line chart with one series per type. Eight check boxes, one per type, decide which types are
 * shown. When the view is built, the fragment empties its lists, wires the boxes, binds the
 * adapter and chart, and then calls SrPreImp's sendLintChar and send. Reply JSON enters through
 * requestLineCharData, which stores the chart's "day" object and builds series, and through
 * requestData, which stores the list's "day" object, adds cash rows and replays the box states.
 * onCheckedChanged adds or removes one type's rows, layout and series, reading from both stored
 * objects, and each reply handler fills in whatever the other could not yet do.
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
 * Implements SrView and is handed to SrPreImp as its view; requestData and requestLineCharData are
 * where reply JSON enters this class. As the OnCheckedChangeListener of all eight boxes, it tells
 * them apart in one switch on the view id.
 */
public class SalesDayFragment extends BaseFragment implements SrView, CompoundButton.OnCheckedChangeListener {


    //日销售

    private MyCashYearAdapter adapter;
    /**
     * Rows for every shown type at once. Each row's name holds a type tag ("money", "wechat",
     * "alipay", "bank", "vip", "coupon", "discount" or "refund"), and the uncheck branches match
     * that tag to remove only one type's rows. The list is handed to the adapter once, in
     * initAdapter, and from then on it is only changed in place and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<SalesReportBeen> jsonArraylist = new ArrayList<>();
    /**
     * The "day" object of the list reply, set by initData. While it is null, every case of
     * onCheckedChanged returns at once, so a toggle changes only the box's state.
     */
    private JSONObject day;
    private String RecyclerViewString;
    private String LingString;
    CheckBox cbAlipay;
    CheckBox cbBankcard;
    CheckBox cbCash;
    CheckBox cbCoupons;
    CheckBox cbDiscount;
    CheckBox cbMembership;
    CheckBox cbRefund;
    CheckBox cbWechat;

    RecyclerView recyclerviewCash;
    String[] name = {"现金", "微信", "支付宝", "银行卡", "会员卡", "优惠券", "打折", "退款"};
    int[] pic = {R.drawable.cash_pay, R.drawable.wechat_pay, R.drawable.alipay_pay, R.drawable.bankcard_pay,
            R.drawable.membershipcard_pay, R.drawable.coupon_pay, R.drawable.discount_pay, R.drawable.refund_pay};

    LineChartView dayLinechar;
    /**
     * One summary layout per payment type, made visible by the checked branch of the matching case
     * in onCheckedChanged and hidden by its unchecked branch.
     */
    LinearLayout llDazhe;
    LinearLayout llHuiyuanka;
    LinearLayout llTuikuan;
    LinearLayout llWeixin;
    LinearLayout llXianjin;
    LinearLayout llYinhangka;
    LinearLayout llYouhuiquan;
    LinearLayout llZhifubao;

    /**
     * Chart points, one list per type. Each list is passed to its Line once, when the Line fields
     * below are set up. After that the code only fills or empties the same list object and then
     * calls setLineChartData, so the link between list and Line rests on that single constructor
     * call.
     */
    private List<PointValue> mPointValues = new ArrayList<>();
    private List<PointValue> mPointValuesWeiChat = new ArrayList<>();
    private List<PointValue> mPointValuesAlipay = new ArrayList<>();
    private List<PointValue> mPointValuesBank = new ArrayList<>();
    private List<PointValue> mPointValuesVip = new ArrayList<>();
    private List<PointValue> mPointValuesCoupon = new ArrayList<>();
    private List<PointValue> mPointValuesDiscount = new ArrayList<>();
    private List<PointValue> mPointValuesRefund = new ArrayList<>();
    /**
     * X-axis labels. getAxisXLables builds them from date only while this list is empty, and
     * initView empties it so that a rebuilt view gets fresh labels.
     */
    private List<AxisValue> mAxisXValues = new ArrayList<>();
    /**
     * The "day" object of the chart reply. Each loader method reads one named sub-object from it,
     * and each does nothing while it is still null.
     */
    private JSONObject day_lineChar;
    /**
     * Label keys shared by every loader. Each loader appends the keys of its own sub-object here,
     * so after a cash load and a wechat load the list holds both sets. Only what is here at the
     * first axis build becomes labels.
     */
    List<String> date = new ArrayList<>();
    /**
     * Cash prices, one for each key that moneys() appends to date. The seven lists below hold the
     * same kind of values for the other types.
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
     * The chart model shown by dayLinechar. Each redraw passes this same object back to
     * setLineChartData after some point list has changed.
     */
    LineChartData data = new LineChartData();
    /**
     * The Lines that may be drawn. initLineCharData and the checked branches test membership here
     * before building a type's points, so those paths give no points to a Line that is not in this
     * list.
     */
    List<Line> lines = new ArrayList<Line>();
    /**
     * The colors are read through MyApplication when the fragment object is created, before any
     * view exists. vip and refund take the same color resource.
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


    @Override
    public int getLayoutId() {
        return R.layout.fragment_sales_day;
    }

    /**
     * Runs every time the view is built. The fragment's lists outlive the view, so they are
     * emptied here in place. The parsed day and day_lineChar objects are left as they are.
     */
    @Override
    protected void initView(View view) {
        dayLinechar = (LineChartView) view.findViewById(R.id.day_linechar);
        cbCash = (CheckBox) view.findViewById(R.id.cb_cash);
        cbWechat = (CheckBox) view.findViewById(R.id.cb_wechat);
        cbAlipay = (CheckBox) view.findViewById(R.id.cb_alipay);
        cbBankcard = (CheckBox) view.findViewById(R.id.cb_bankcard);
        cbMembership = (CheckBox) view.findViewById(R.id.cb_membership);
        cbCoupons = (CheckBox) view.findViewById(R.id.cb_coupons);
        cbDiscount = (CheckBox) view.findViewById(R.id.cb_discount);
        cbRefund = (CheckBox) view.findViewById(R.id.cb_refund);
        recyclerviewCash = (RecyclerView) view.findViewById(R.id.recyclerview_cash);
        llTuikuan = (LinearLayout) view.findViewById(R.id.ll_tuikuan);
        llDazhe = (LinearLayout) view.findViewById(R.id.ll_dazhe);
        llYouhuiquan = (LinearLayout) view.findViewById(R.id.ll_youhuiquan);
        llHuiyuanka = (LinearLayout) view.findViewById(R.id.ll_huiyuanka);
        llYinhangka = (LinearLayout) view.findViewById(R.id.ll_yinhangka);
        llZhifubao = (LinearLayout) view.findViewById(R.id.ll_zhifubao);
        llWeixin = (LinearLayout) view.findViewById(R.id.ll_weixin);
        llXianjin = (LinearLayout) view.findViewById(R.id.ll_xianjin);
        date.clear();
        score.clear();
        weichatList.clear();
        alipayList.clear();
        bankList.clear();
        vipList.clear();
        couponList.clear();
        discountList.clear();
        refundList.clear();

        // The point and label lists are emptied, not replaced, because the Line objects and the
        // chart code were given these exact list objects.
        mAxisXValues.clear();
        mPointValues.clear();
        mPointValuesWeiChat.clear();
        mPointValuesAlipay.clear();
        mPointValuesBank.clear();
        mPointValuesVip.clear();
        mPointValuesCoupon.clear();
        mPointValuesDiscount.clear();
        mPointValuesRefund.clear();
        jsonArraylist.clear();


        // Listeners go on before any data arrives; a box toggled before that is applied when the
        // list response arrives.
        initListener();
        // The adapter has to exist before any reply comes in, because requestData and every box
        // case call notifyDataSetChanged on it.
        initAdapter();
        // Gets every Line together with data, the axis list, lines and the chart view. Whatever
        // sits in lines after this call decides which series the later contains checks let
        // through.
        salesReportLineCharUtil.initLineChart(line, weichat,alipay,bank,vip,coupon,discount,refund,data, mAxisXValues, lines,dayLinechar);
        // Data is asked for last, once the boxes, the adapter and the chart are ready to take the
        // replies.
        https();
    }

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
     * Calls sendLintChar before send on a new SrPreImp bound to this fragment and keeps no
     * reference to it. Nothing here waits for a reply, and the reply handlers check each other's
     * stored state instead of relying on this order.
     */
    private void https() {
        SrPre srPre = new SrPreImp(this);
        srPre.sendLintChar();
        srPre.send();

    }

    private void initAdapter() {
        //后台获取默认选中的数据
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerviewCash.setLayoutManager(manager);
        // The adapter is bound to jsonArraylist only here. Every later change to the rows goes
        // through that list and then notifyDataSetChanged.
        adapter = new MyCashYearAdapter(getActivity(), jsonArraylist);
        recyclerviewCash.setAdapter(adapter);
    }

    /**
     * Turns the list reply into cash rows only; the other seven arrays are read from day later, by
     * onCheckedChanged. Rows are appended after anything jsonArraylist already holds. This method
     * does not notify the adapter; requestData does that after it returns.
     */
    private void initData(String json) {

        System.out.println(json);

        try {
            // If the reply has no "day" object, the exception is printed and day keeps its old
            // value, which is null on a first load. In that case every box case keeps returning
            // early.
            day = new JSONObject(json).getJSONObject("day");
            JSONArray trade_money = day.getJSONArray("trade_money");
            // Each entry needs order_code, number, price and pay_time. If a field is missing, the
            // loop stops at that entry and the rows added before it stay in the list.
            for (int i = 0; i < trade_money.length(); i++) {
                JSONObject jsonObject1 = trade_money.getJSONObject(i);
                String order_code = jsonObject1.getString("order_code");
                String number = jsonObject1.getString("number");
                String price = jsonObject1.getString("price");
                String pay_time = jsonObject1.getString("pay_time");
                // This tag is what the cash uncheck branch matches to remove these rows, so the
                // two strings have to stay equal.
                String name = "money";
                jsonArraylist.add(new SalesReportBeen(name, order_code, number, price, pay_time));

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses the chart response and draws the cash series, if its box is checked, and the series
     * of any other box already checked; the others are loaded when their box is checked.
     */
    private void initLineCharData(String lineChar) throws JSONException {
        // If "day" is missing, the exception is thrown here before any state changes, and
        // requestLineCharData prints it.
        day_lineChar = new JSONObject(lineChar).getJSONObject("day");
        // Cash prices and keys are loaded whatever the cash box says, so that date holds keys for
        // the axis labels.
        moneys();
        if (date != null && date.size() > 0) {
            // The labels are built only once. For example, if trade_money has the keys k1, k2 and
            // k3, date holds those three and the axis gets three labels. Keys that loaders add to
            // date later leave the axis as it is.
            if (mAxisXValues.size() == 0) {
                salesReportLineCharUtil.getAxisXLables(date,mAxisXValues);
            }

        }
        // An unchecked cash box keeps its dates for the axis but plots no points.
        if (!cbCash.isChecked()) {
            score.clear();
        }

        // Cash points are built only when its Line is among the drawable lines and has no points
        // yet, so a repeated reply does not add a second set to mPointValues. Because score was
        // emptied above for an unchecked box, the cash series then stays empty.
        if (lines.contains(line)) {
            if (mPointValues.size()==0) {
                salesReportLineCharUtil.getAxisPoints(score,mPointValues);
                dayLinechar.setLineChartData(data);
            }

        }

        // Types checked before this response arrived get their series here.
        if (cbWechat.isChecked() && weichatList.size() == 0) weiChats();
        if (cbAlipay.isChecked() && alipayList.size() == 0) alipays();
        if (cbBankcard.isChecked() && bankList.size() == 0) banks();
        if (cbMembership.isChecked() && vipList.size() == 0) vips();
        if (cbCoupons.isChecked() && couponList.size() == 0) coupons();
        if (cbDiscount.isChecked() && discountList.size() == 0) discounts();
        if (cbRefund.isChecked() && refundList.size() == 0) refunds();
        // plotIfChecked gets the box itself along with the Line, the price list and the point
        // list, so whether each of the seven non-cash series is drawn is settled there. Cash was
        // handled separately above.
        salesReportLineCharUtil.plotIfChecked(cbWechat, lines, weichat, weichatList, mPointValuesWeiChat);
        salesReportLineCharUtil.plotIfChecked(cbAlipay, lines, alipay, alipayList, mPointValuesAlipay);
        salesReportLineCharUtil.plotIfChecked(cbBankcard, lines, bank, bankList, mPointValuesBank);
        salesReportLineCharUtil.plotIfChecked(cbMembership, lines, vip, vipList, mPointValuesVip);
        salesReportLineCharUtil.plotIfChecked(cbCoupons, lines, coupon, couponList, mPointValuesCoupon);
        salesReportLineCharUtil.plotIfChecked(cbDiscount, lines, discount, discountList, mPointValuesDiscount);
        salesReportLineCharUtil.plotIfChecked(cbRefund, lines, refund, refundList, mPointValuesRefund);
        // One last redraw after every series is filled. If a loader threw earlier in this method,
        // this call is skipped and the chart keeps what the earlier redraws showed.
        dayLinechar.setLineChartData(data);
    }

    /**
     * Handles user taps and also the direct calls from applyCheckedBoxes, where isChecked is the
     * box's current state rather than a change. Each case follows the same steps. The JSON key
     * names an array of orders in day and an object of keyed prices in day_lineChar. The tag used
     * on add must match the tag used on remove in the same case.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_cash:
                //现金

                if (day == null) {
                    return;
                }


                if (isChecked) {

                    //显示列表
                    try {


                        // Cash rows are rebuilt from the stored day object on every check, without
                        // a new call to SrPreImp.
                        JSONArray trade_money = day.getJSONArray("trade_money");
                        for (int i = 0; i < trade_money.length(); i++) {
                            JSONObject jsonObject1 = trade_money.getJSONObject(i);
                            String order_code = jsonObject1.getString("order_code");
                            String number = jsonObject1.getString("number");
                            String price = jsonObject1.getString("price");
                            String pay_time = jsonObject1.getString("pay_time");
                            String name = "money";
                            jsonArraylist.add(new SalesReportBeen(name, order_code, number, price, pay_time));

                        }
                        // New rows go after the rows of types that are already shown, so the list
                        // follows the order in which boxes were checked.
                        adapter.notifyDataSetChanged();
                        llXianjin.setVisibility(View.VISIBLE);
                        //加载折线图数据
                        moneys();
                        if (lines.contains(line)) {
                            if (mPointValues.size()==0) {
                                salesReportLineCharUtil.getAxisPoints(score,mPointValues);
                                dayLinechar.setLineChartData(data);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {

                    if (jsonArraylist.size() > 0) {
                        for (int i = 0; i < jsonArraylist.size(); i++) {
                            if (jsonArraylist.get(i).getName().equals("money")) {
                                jsonArraylist.remove(i);
                                // Steps i back so that the row that slid into slot i is tested as
                                // well. For [money, money, wechat]: at i=0 the first row is
                                // removed, i goes to -1 and then back to 0, the second row is
                                // removed, and [wechat] is left.
                                i--;
                            }

                        }
                        adapter.notifyDataSetChanged();
                    }
                    //取消折线图

                    llXianjin.setVisibility(View.GONE);
                    // The series is cleared only when both its prices and its points are
                    // non-empty. Emptying score lets the next check reload it through moneys().
                    // Keys already added to date stay where they are.
                    if (score.size() > 0) {
                        if (mPointValues.size() > 0) {
                            score.clear();
                            mPointValues.clear();
                            dayLinechar.setLineChartData(data);
                        }
                    }


                }
                break;

            // Same steps as cash, with the "trade_weichat_money" key, the "wechat" tag, llWeixin
            // and the weichat lists. Here a JSONException is printed with System.out as text, not
            // as a stack trace.
            case R.id.cb_wechat:
                //微信

                if (day == null) {
                    return;
                }
                if (isChecked) {
                    //显示列表
                    try {

                        JSONArray trade_weichat_money = day.getJSONArray("trade_weichat_money");
                        for (int i = 0; i < trade_weichat_money.length(); i++) {
                            JSONObject jsonObject1 = trade_weichat_money.getJSONObject(i);
                            String order_code = jsonObject1.getString("order_code");
                            String number = jsonObject1.getString("number");
                            String price = jsonObject1.getString("price");
                            String pay_time = jsonObject1.getString("pay_time");
                            String name = "wechat";
                            jsonArraylist.add(new SalesReportBeen(name, order_code, number, price, pay_time));

                        }
                        adapter.notifyDataSetChanged();
                        llWeixin.setVisibility(View.VISIBLE);

                        //加载折线图数据
                        weiChats();
                        // weiChats() has just added prices if day_lineChar is set. Points are
                        // built from them only when the wechat Line is drawable and has no points
                        // yet.
                        if (lines.contains(weichat)) {
                            if (mPointValuesWeiChat.size()==0) {
                                salesReportLineCharUtil.getAxisPoints(weichatList,mPointValuesWeiChat);
                                dayLinechar.setLineChartData(data);
                            }

                        }
                    } catch (JSONException e) {
                        System.out.println(e.toString());
                    }
                } else {
                    if (jsonArraylist.size() > 0) {
                        for (int i = 0; i < jsonArraylist.size(); i++) {
                            if (jsonArraylist.get(i).getName().equals("wechat")) {
                                jsonArraylist.remove(i);
                                i--;
                            }

                        }
                        adapter.notifyDataSetChanged();
                    }
                    //取消折线图

                    llWeixin.setVisibility(View.GONE);
                    if (weichatList.size() > 0) {
                        if (mPointValuesWeiChat.size() > 0) {
                            weichatList.clear();
                            mPointValuesWeiChat.clear();
                            dayLinechar.setLineChartData(data);
                        }
                    }

                }

                break;

            // Same steps as cash, with the "trade_alipay_money" key, the "alipay" tag, llZhifubao
            // and the alipay lists.
            case R.id.cb_alipay:
                //支付宝

                if (day == null) {
                    return;
                }
                if (isChecked) {
                    //显示列表

                    try {

                        JSONArray trade_alipay_money = day.getJSONArray("trade_alipay_money");
                        for (int i = 0; i < trade_alipay_money.length(); i++) {
                            JSONObject jsonObject1 = trade_alipay_money.getJSONObject(i);
                            String order_code = jsonObject1.getString("order_code");
                            String number = jsonObject1.getString("number");
                            String price = jsonObject1.getString("price");
                            String pay_time = jsonObject1.getString("pay_time");
                            String name = "alipay";
                            jsonArraylist.add(new SalesReportBeen(name, order_code, number, price, pay_time));

                        }
                        adapter.notifyDataSetChanged();
                        llZhifubao.setVisibility(View.VISIBLE);

                        //加载折线图数据

                        alipays();
                        if (lines.contains(alipay)) {
                            if (mPointValuesAlipay.size()==0) {
                                salesReportLineCharUtil.getAxisPoints(alipayList,mPointValuesAlipay);
                                dayLinechar.setLineChartData(data);
                            }


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {

                    if (jsonArraylist.size() > 0) {
                        for (int i = 0; i < jsonArraylist.size(); i++) {
                            if (jsonArraylist.get(i).getName().equals("alipay")) {
                                jsonArraylist.remove(i);
                                i--;
                            }

                        }
                        adapter.notifyDataSetChanged();
                    }
                    //取消折线图

                    llZhifubao.setVisibility(View.GONE);
                    if (alipayList.size() > 0) {
                        if (mPointValuesAlipay.size() > 0) {
                            alipayList.clear();
                            mPointValuesAlipay.clear();
                            dayLinechar.setLineChartData(data);
                        }
                    }

                }
                break;

            // Same steps as cash, with the "trade_bank_money" key, the "bank" tag, llYinhangka and
            // the bank lists.
            case R.id.cb_bankcard:
                //银行卡

                if (day == null) {
                    return;
                }
                if (isChecked) {
                    //显示列表

                    try {
                        JSONArray trade_bank_money = day.getJSONArray("trade_bank_money");
                        for (int i = 0; i < trade_bank_money.length(); i++) {
                            JSONObject jsonObject1 = trade_bank_money.getJSONObject(i);
                            String order_code = jsonObject1.getString("order_code");
                            String number = jsonObject1.getString("number");
                            String price = jsonObject1.getString("price");
                            String pay_time = jsonObject1.getString("pay_time");
                            String name = "bank";
                            jsonArraylist.add(new SalesReportBeen(name, order_code, number, price, pay_time));

                        }
                        adapter.notifyDataSetChanged();
                        llYinhangka.setVisibility(View.VISIBLE);

                        //加载折线图数据

                        banks();
                        if (lines.contains(bank)) {
                            if (mPointValuesBank.size()==0) {
                                salesReportLineCharUtil.getAxisPoints(bankList,mPointValuesBank);
                                dayLinechar.setLineChartData(data);
                            }


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (jsonArraylist.size() > 0) {
                        for (int i = 0; i < jsonArraylist.size(); i++) {
                            if (jsonArraylist.get(i).getName().equals("bank")) {
                                jsonArraylist.remove(i);
                                i--;
                            }

                        }
                        adapter.notifyDataSetChanged();
                    }
                    //取消折线图

                    llYinhangka.setVisibility(View.GONE);
                    if (bankList.size() > 0) {
                        if (mPointValuesBank.size() > 0) {
                            bankList.clear();
                            mPointValuesBank.clear();
                            dayLinechar.setLineChartData(data);
                        }
                    }

                }

                break;

            // Same steps as cash, with the "trade_vip_money" key, the "vip" tag, llHuiyuanka and
            // the vip lists.
            case R.id.cb_membership:
                //会员卡

                if (day == null) {
                    return;
                }

                if (isChecked) {
                    //显示列表

                    try {
                        JSONArray trade_vip_money = day.getJSONArray("trade_vip_money");
                        for (int i = 0; i < trade_vip_money.length(); i++) {
                            JSONObject jsonObject1 = trade_vip_money.getJSONObject(i);
                            String order_code = jsonObject1.getString("order_code");
                            String number = jsonObject1.getString("number");
                            String price = jsonObject1.getString("price");
                            String pay_time = jsonObject1.getString("pay_time");
                            String name = "vip";
                            jsonArraylist.add(new SalesReportBeen(name, order_code, number, price, pay_time));

                        }
                        adapter.notifyDataSetChanged();
                        llHuiyuanka.setVisibility(View.VISIBLE);

                        //加载折线图数据

                        vips();
                        if (lines.contains(vip)) {
                            if (mPointValuesVip.size()==0) {
                                salesReportLineCharUtil.getAxisPoints(vipList,mPointValuesVip);
                               dayLinechar.setLineChartData(data);
                            }


                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    if (jsonArraylist.size() > 0) {
                        for (int i = 0; i < jsonArraylist.size(); i++) {
                            if (jsonArraylist.get(i).getName().equals("vip")) {
                                jsonArraylist.remove(i);
                                i--;
                            }

                        }
                        adapter.notifyDataSetChanged();
                    }

                    //取消折线图


                    llHuiyuanka.setVisibility(View.GONE);
                    if (vipList.size() > 0) {
                        if (mPointValuesVip.size() > 0) {
                            vipList.clear();
                            mPointValuesVip.clear();
                            dayLinechar.setLineChartData(data);
                        }
                    }

                }
                break;

            // Same steps as cash, with the "trade_coupon_money" key, the "coupon" tag,
            // llYouhuiquan and the coupon lists.
            case R.id.cb_coupons:
                //优惠券
                if (day == null) {
                    return;
                }
                if (isChecked) {
                    //显示列表
                    try {
                        JSONArray trade_coupon_money = day.getJSONArray("trade_coupon_money");
                        for (int i = 0; i < trade_coupon_money.length(); i++) {
                            JSONObject jsonObject1 = trade_coupon_money.getJSONObject(i);
                            String order_code = jsonObject1.getString("order_code");
                            String number = jsonObject1.getString("number");
                            String price = jsonObject1.getString("price");
                            String pay_time = jsonObject1.getString("pay_time");
                            String name = "coupon";
                            jsonArraylist.add(new SalesReportBeen(name, order_code, number, price, pay_time));

                        }
                        adapter.notifyDataSetChanged();
                        llYouhuiquan.setVisibility(View.VISIBLE);

                        //加载折线图数据

                        coupons();
                        if (lines.contains(coupon)) {
                            if (mPointValuesCoupon.size()==0) {
                                salesReportLineCharUtil.getAxisPoints(couponList,mPointValuesCoupon);
                                dayLinechar.setLineChartData(data);
                            }


                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (jsonArraylist.size() > 0) {
                        for (int i = 0; i < jsonArraylist.size(); i++) {
                            if (jsonArraylist.get(i).getName().equals("coupon")) {
                                jsonArraylist.remove(i);
                                i--;
                            }

                        }
                        adapter.notifyDataSetChanged();
                    }

                    //取消折线图

                    llYouhuiquan.setVisibility(View.GONE);
                    if (couponList.size() > 0) {
                        if (mPointValuesCoupon.size() > 0) {
                            couponList.clear();
                            mPointValuesCoupon.clear();
                            dayLinechar.setLineChartData(data);
                        }
                    }

                }
                break;

            // Same steps as cash, with the plain "discount" key in place of a "trade_..._money"
            // key, the "discount" tag, llDazhe and the discount lists.
            case R.id.cb_discount:
                //打折

                if (day == null) {
                    return;
                }


                if (isChecked) {
                    //显示列表

                    try {
                        // Inside this try block, this local array hides the Line field that has
                        // the same name.
                        JSONArray discount = day.getJSONArray("discount");
                        for (int i = 0; i < discount.length(); i++) {
                            JSONObject jsonObject1 = discount.getJSONObject(i);
                            String order_code = jsonObject1.getString("order_code");
                            String number = jsonObject1.getString("number");
                            String price = jsonObject1.getString("price");
                            String pay_time = jsonObject1.getString("pay_time");
                            String name = "discount";
                            jsonArraylist.add(new SalesReportBeen(name, order_code, number, price, pay_time));

                        }
                        adapter.notifyDataSetChanged();
                        llDazhe.setVisibility(View.VISIBLE);
                        //加载折线图数据

                        discounts();
                        // this.discount is needed to reach the Line field, because the local array
                        // named discount is in scope here.
                        if (lines.contains(this.discount)) {
                            if (mPointValuesDiscount.size()==0) {
                                salesReportLineCharUtil.getAxisPoints(discountList,mPointValuesDiscount);
                                dayLinechar.setLineChartData(data);
                            }


                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    if (jsonArraylist.size() > 0) {
                        for (int i = 0; i < jsonArraylist.size(); i++) {
                            if (jsonArraylist.get(i).getName().equals("discount")) {
                                jsonArraylist.remove(i);
                                i--;
                            }

                        }
                        adapter.notifyDataSetChanged();
                    }
                    //取消折线图

                    llDazhe.setVisibility(View.GONE);
                    if (discountList.size() > 0) {
                        if (mPointValuesDiscount.size() > 0) {
                            discountList.clear();
                            mPointValuesDiscount.clear();
                            dayLinechar.setLineChartData(data);
                        }
                    }

                }
                break;

            // Same steps as cash, with the plain "refund" key and tag, llTuikuan and the refund
            // lists.
            case R.id.cb_refund:
                //退款


                if (day == null) {
                    return;
                }

                if (isChecked) {
                    //退款显示列表


                    try {
                        // Inside this try block, this local array hides the refund Line field.
                        JSONArray refund = day.getJSONArray("refund");
                        for (int i = 0; i < refund.length(); i++) {
                            JSONObject jsonObject1 = refund.getJSONObject(i);
                            String order_code = jsonObject1.getString("order_code");
                            String number = jsonObject1.getString("number");
                            String price = jsonObject1.getString("price");
                            String pay_time = jsonObject1.getString("pay_time");
                            String name = "refund";
                            jsonArraylist.add(new SalesReportBeen(name, order_code, number, price, pay_time));

                        }
                        adapter.notifyDataSetChanged();
                        llTuikuan.setVisibility(View.VISIBLE);

                        //加载折线图数据
                        refunds();
                        // this.refund reaches the Line field past the local array of the same
                        // name.
                        if (lines.contains(this.refund)) {
                            if (mPointValuesRefund.size() == 0) {
                                salesReportLineCharUtil.getAxisPoints(refundList,mPointValuesRefund);
                                dayLinechar.setLineChartData(data);
                            }


                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else {

                    if (jsonArraylist.size() > 0) {
                        for (int i = 0; i < jsonArraylist.size(); i++) {
                            if (jsonArraylist.get(i).getName().equals("refund")) {
                                jsonArraylist.remove(i);
                                i--;
                            }

                        }
                        adapter.notifyDataSetChanged();
                    }
                    //取消折线图

                    llTuikuan.setVisibility(View.GONE);
                    if (refundList.size() > 0) {
                        if (mPointValuesRefund.size() > 0) {
                            refundList.clear();
                            mPointValuesRefund.clear();
                            dayLinechar.setLineChartData(data);
                        }
                    }

                }
                break;
        }
    }

    @Override
    public void requestNameData(String json) {

    }

    @Override
    public void requestPayData(String json) {

    }

    @Override
    public void requestShopNameData(String json) {

    }

    /**
     * Entry point for the chart reply. A null reply is ignored. Otherwise the raw text is kept in
     * LingString and parsed. A JSONException from any step of initLineCharData is printed, and the
     * chart keeps whatever was drawn before that step.
     */
    @Override
    public void requestLineCharData(String json) {
        if (json != null) {
            LingString = json;
            try {
                initLineCharData(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Entry point for the list reply. A null reply is ignored. Otherwise the cash rows are parsed,
     * the box states are replayed against the new day object, and the adapter is notified once at
     * the end. That final call also covers the cash rows that initData adds without notifying.
     */
    @Override
    public void requestData(String json) {
        if (json != null) {
            RecyclerViewString = json;
            initData(json);
            applyCheckedBoxes();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replays the box states now that day is set. Cash is handled only when its box is unchecked,
     * to strip the rows initData has just added; calling it with true would add the cash rows a
     * second time.
     */
    private void applyCheckedBoxes() {
        if (!cbCash.isChecked()) {
            onCheckedChanged(cbCash, false);
        }
        CheckBox[] others = {cbWechat, cbAlipay, cbBankcard, cbMembership, cbCoupons, cbDiscount, cbRefund};
        // The other seven are called with their real state. A checked box gets its rows, layout
        // and series. An unchecked box has its layout hidden and any rows with its tag removed. If
        // the chart reply has not come in yet, the loaders reached from here find day_lineChar
        // null and add nothing, and initLineCharData later loads the checked types whose lists are
        // still empty.
        for (CheckBox box : others) {
            onCheckedChanged(box, box.isChecked());
        }
    }

    /**
     * Reads the "trade_money" object of the chart reply. Its keys become axis labels, and each
     * value holds an integer "price". Called from initLineCharData and from the cash checked
     * branch. It only appends and never clears; its callers decide when score is emptied.
     */
    private void moneys() throws JSONException {
        if (day_lineChar != null) {
            JSONObject trade_money_lineChar = day_lineChar.getJSONObject("trade_money");
            // Each key adds one entry to date and one to score in the same step, so within one
            // call they stay aligned by index. For {"a":{"price":5},"b":{"price":8}}, the call
            // appends a and b to date and 5 and 8 to score, in the order that keys() returns them.
            Iterator<String> keys = trade_money_lineChar.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                date.add(key);
                // getInt throws if "price" is missing or not numeric, which stops the loop with
                // the earlier keys already added. A fractional price is cut toward zero, so 12.9
                // is plotted as 12.
                int price = trade_money_lineChar.getJSONObject(key).getInt("price");
                score.add(price);
            }
        }
    }

    /**
     * Same as moneys, reading the "trade_weichat_money" object into weichatList. Called from
     * initLineCharData when the box is checked and the list is empty, and from the wechat checked
     * branch. If the object is missing, the JSONException goes back to the caller.
     */
    private void weiChats() throws JSONException {
        if (day_lineChar != null) {
            JSONObject trade_money_lineChar = day_lineChar.getJSONObject("trade_weichat_money");
            Iterator<String> keys = trade_money_lineChar.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // These keys land after any keys already in the shared date list, so once cash
                // keys are there, date no longer lines up index by index with weichatList.
                date.add(key);
                int price = trade_money_lineChar.getJSONObject(key).getInt("price");
                weichatList.add(price);
            }
        }
    }

    /**
     * Same as moneys, reading the "trade_alipay_money" object into alipayList. Its keys are
     * appended to the shared date list as well.
     */
    private void alipays() throws JSONException {
        if (day_lineChar != null) {
            JSONObject trade_money_lineChar = day_lineChar.getJSONObject("trade_alipay_money");
            Iterator<String> keys = trade_money_lineChar.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                date.add(key);
                int price = trade_money_lineChar.getJSONObject(key).getInt("price");
                alipayList.add(price);
            }
        }
    }

    /**
     * Same as moneys, reading the "trade_bank_money" object into bankList. Its keys are appended
     * to the shared date list as well.
     */
    private void banks() throws JSONException {
        if (day_lineChar != null) {
            JSONObject trade_money_lineChar = day_lineChar.getJSONObject("trade_bank_money");
            Iterator<String> keys = trade_money_lineChar.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                date.add(key);
                int price = trade_money_lineChar.getJSONObject(key).getInt("price");
                bankList.add(price);
            }
        }
    }

    /**
     * Same as moneys, reading the "trade_vip_money" object into vipList. Its keys are appended to
     * the shared date list as well.
     */
    private void vips() throws JSONException {
        if (day_lineChar != null) {
            JSONObject trade_money_lineChar = day_lineChar.getJSONObject("trade_vip_money");
            Iterator<String> keys = trade_money_lineChar.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                date.add(key);
                int price = trade_money_lineChar.getJSONObject(key).getInt("price");
                vipList.add(price);
            }
        }
    }

    /**
     * Same as moneys, reading the "trade_coupon_money" object into couponList. Its keys are
     * appended to the shared date list as well.
     */
    private void coupons() throws JSONException {
        if (day_lineChar != null) {
            JSONObject trade_money_lineChar = day_lineChar.getJSONObject("trade_coupon_money");
            Iterator<String> keys = trade_money_lineChar.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                date.add(key);
                int price = trade_money_lineChar.getJSONObject(key).getInt("price");
                couponList.add(price);
            }
        }
    }

    /**
     * Same as moneys, reading the plain "discount" object into discountList. Its keys are appended
     * to the shared date list as well.
     */
    private void discounts() throws JSONException {
        if (day_lineChar != null) {
            JSONObject trade_money_lineChar = day_lineChar.getJSONObject("discount");
            Iterator<String> keys = trade_money_lineChar.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                date.add(key);
                int price = trade_money_lineChar.getJSONObject(key).getInt("price");
                discountList.add(price);
            }
        }
    }

    /**
     * Same as moneys, reading the plain "refund" object into refundList. Its keys are appended to
     * the shared date list as well.
     */
    private void refunds() throws JSONException {
        if (day_lineChar != null) {
            JSONObject trade_money_lineChar = day_lineChar.getJSONObject("refund");
            Iterator<String> keys = trade_money_lineChar.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                date.add(key);
                int price = trade_money_lineChar.getJSONObject(key).getInt("price");
                refundList.add(price);
            }
        }
    }

}
