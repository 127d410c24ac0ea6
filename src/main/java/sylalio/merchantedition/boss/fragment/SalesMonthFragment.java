/*
 * Shows a month of sales as an order list and a line chart, both split by payment type, with one
 * checkbox per type that adds or removes that type's rows, its layout and its chart series.
 * initView binds the views, empties the field lists, wires the listeners, adapter and chart, and
 * then sends two requests through the presenter. The list response comes back in requestData,
 * which parses its "month" object and replays the boxes' states through onCheckedChanged. The
 * chart response comes back in requestLineCharData, which parses its own "month" object and loads
 * the series of the boxes already ticked. Every checkbox branch waits for month, and every series
 * loader waits for month_lineChar, so each response handler applies the box states that were set
 * before it arrived.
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
 * Acts both as the presenter's view and as the single listener for all eight boxes. The lists are
 * fields of the instance, so they outlive a rebuilt view, and initView empties them for that
 * reason.
 */
public class SalesMonthFragment extends BaseFragment implements SrView, CompoundButton.OnCheckedChangeListener {


    LineChartView monthLinechar;
    CheckBox cbCash;
    CheckBox cbWechat;
    CheckBox cbAlipay;
    CheckBox cbBankcard;
    CheckBox cbRefund;
    CheckBox cbCoupons;
    CheckBox cbDiscount;
    CheckBox cbMembership;
    RecyclerView recyclerviewCash;
    /**
     * Each layout is shown when its box is ticked and hidden when it is unticked: llTuikuan goes
     * with cbRefund, llDazhe with cbDiscount, llYouhuiquan with cbCoupons, llHuiyuanka with
     * cbMembership, llYinhangka with cbBankcard, llZhifubao with cbAlipay, llWeixin with cbWechat
     * and llXianjin with cbCash.
     */
    LinearLayout llTuikuan;

    LinearLayout llDazhe;
    LinearLayout llYouhuiquan;
    LinearLayout llHuiyuanka;
    LinearLayout llYinhangka;
    LinearLayout llZhifubao;
    LinearLayout llWeixin;
    LinearLayout llXianjin;//现金

    /**
     * Eight labels and eight drawables at matching indexes, so index 0 pairs the first label with
     * cash_pay and index 7 pairs the last label with refund_pay; an entry added to one array needs
     * one at the same place in the other.
     */
    String[] name = {"现金", "微信", "支付宝", "银行卡", "会员卡", "优惠券", "打折", "退款"};
    int[] pic = {R.drawable.cash_pay, R.drawable.wechat_pay, R.drawable.alipay_pay, R.drawable.bankcard_pay, R.drawable.membershipcard_pay, R.drawable.coupon_pay,
            R.drawable.discount_pay, R.drawable.refund_pay};


    // 列表对应切换属性
    private MyCashYearAdapter adapter;
    /**
     * Set by initData from the list response. While it is null, every branch of onCheckedChanged
     * does nothing.
     */
    private JSONObject month;
    // 折线数据
    private JSONObject month_lineChar;

    /**
     * Rows handed to the adapter in initAdapter. Each row carries a type tag as its name ("money",
     * "wechat", "alipay", "bank", "vip", "coupon", "discount" or "refund"), and the unticked
     * branches match on that tag to remove only that type's rows.
     */
    private ArrayList<SalesReportBeen> jsonArraylist = new ArrayList<>();


    /**
     * The lookups must come first because the listener, adapter and chart setup all use the views
     * they fill. The requests are sent last, after the adapter and chart exist, since both
     * response handlers use them.
     */
    @Override
    protected void initView(View view) {

        monthLinechar = (LineChartView) view.findViewById(R.id.month_linechar);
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

        // The loaders only ever append to these lists, and the point-building steps only run while
        // a point list is empty. Clearing them here stops values from an earlier view being added
        // to or plotted again.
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

        initListener();
        initAdapter();
        // The chart helper receives every Line, the chart data, the axis list, the line list and
        // the view. lines.contains checks later depend on what this call puts into lines.
        salesReportLineCharUtil.initLineChart(line, weichat, alipay, bank, vip, coupon, discount, refund, data, mAxisXValues, lines, monthLinechar);
        https();
    }

    /**
     * Builds a fresh presenter on this view for each call and issues both requests. The list data
     * comes back in requestData and the chart data in requestLineCharData, in either order.
     */
    private void https() {

        SrPre srPre = new SrPreImp(this);
        srPre.send();
        srPre.sendLintChar();

    }

    /**
     * All eight boxes share this fragment as their listener, so every tick goes through
     * onCheckedChanged and is told apart there by view id.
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
     * Builds the adapter over jsonArraylist. Every later change to that list is followed by
     * notifyDataSetChanged so the view shows it.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerviewCash.setLayoutManager(manager);
        adapter = new MyCashYearAdapter(getActivity(), jsonArraylist);
        recyclerviewCash.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sales_month;
    }

    /**
     * Appends one "money" row per entry of month.trade_money. On a parse failure the stack trace
     * is printed and nothing is rethrown, so rows appended before the failing entry remain.
     */
    private void initData(String string) {
        try {
            // month is assigned before trade_money is read. A response whose month object lacks
            // trade_money therefore still makes the checkbox branches work.
            month = new JSONObject(string).getJSONObject("month");
            JSONArray trade_money = month.getJSONArray("trade_money");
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
            e.printStackTrace();
        }
    }


    /**
     * The chart response draws the cash line at start, if its box is ticked, and the line of any
     * other box already ticked; the other lines are filled when their boxes are ticked.
     */
    private void initLineCharData(String lineChar) throws JSONException {
        // Setting this first is what lets every loader below run; each loader does nothing while
        // it is null.
        month_lineChar = new JSONObject(lineChar).getJSONObject("month");

        moneys();
        // The axis labels are built only once, while mAxisXValues is still empty. date keeps
        // growing with each later loader call, but those additions do not reach the axis here.
        if (date != null && date.size() > 0 && mAxisXValues.size() == 0) {
            salesReportLineCharUtil.getAxisXLables(date, mAxisXValues);
        }
        // An unticked cash box keeps its dates for the axis but plots no points.
        if (!cbCash.isChecked()) score.clear();
        // The point list is built only while it is empty, so a second response or a re-tick does
        // not add the cash points twice.
        if (lines.contains(line) && mPointValues.size() == 0) {
            salesReportLineCharUtil.getAxisPoints(score, mPointValues);
            monthLinechar.setLineChartData(data);
        }
        // Types ticked before this response arrived get their lines here.
        if (cbWechat.isChecked() && weichatList.size() == 0) weiChats();
        if (cbAlipay.isChecked() && alipayList.size() == 0) alipays();
        if (cbBankcard.isChecked() && bankList.size() == 0) banks();
        if (cbMembership.isChecked() && vipList.size() == 0) vips();
        if (cbCoupons.isChecked() && couponList.size() == 0) coupons();
        if (cbDiscount.isChecked() && discountList.size() == 0) discounts();
        if (cbRefund.isChecked() && refundList.size() == 0) refunds();
        // Each call passes one type's box, the shared line list, that type's Line, its values and
        // its points. The five arguments must stay paired by type, for example cbAlipay with
        // alipay, alipayList and mPointValuesAlipay.
        salesReportLineCharUtil.plotIfChecked(cbWechat, lines, weichat, weichatList, mPointValuesWeiChat);
        salesReportLineCharUtil.plotIfChecked(cbAlipay, lines, alipay, alipayList, mPointValuesAlipay);
        salesReportLineCharUtil.plotIfChecked(cbBankcard, lines, bank, bankList, mPointValuesBank);
        salesReportLineCharUtil.plotIfChecked(cbMembership, lines, vip, vipList, mPointValuesVip);
        salesReportLineCharUtil.plotIfChecked(cbCoupons, lines, coupon, couponList, mPointValuesCoupon);
        salesReportLineCharUtil.plotIfChecked(cbDiscount, lines, discount, discountList, mPointValuesDiscount);
        salesReportLineCharUtil.plotIfChecked(cbRefund, lines, refund, refundList, mPointValuesRefund);
        // One final set applies all the series changes above to the view together.
        monthLinechar.setLineChartData(data);
    }


    /**
     * Created when the fragment is constructed, before initView uses it for the chart setup.
     */
    SalesReportLineCharUtil salesReportLineCharUtil = new SalesReportLineCharUtil();

    /**
     * A tick loads that type's rows from month, shows its layout and, when chart data has already
     * arrived, builds its points. An untick removes the rows with that type's tag, clears its
     * values and points, and hides the layout. A call made before month is set changes nothing,
     * which is why requestData replays the boxes afterwards.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_cash:
                if (month != null) {
                    if (isChecked) {
                        try {
                            // This cash branch repeats what initData loads, so any cash rows
                            // already present are removed first.
                            for (int i = 0; i < jsonArraylist.size(); i++) {
                                if (jsonArraylist.get(i).getName().equals("money")) {
                                    jsonArraylist.remove(i);
                                    // Stepping back keeps the index on the row that slid into the
                                    // freed slot. For rows [money, money, wechat], i=0 removes
                                    // one, i becomes -1 and then 0, so the second money row is
                                    // also removed, leaving [wechat].
                                    i--;
                                }
                            }
                            // A missing key or field throws before setVisibility. The layout then
                            // stays as it was, and rows appended up to the failing entry remain
                            // unnotified.
                            JSONArray trade_money = month.getJSONArray("trade_money");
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

                            // This does nothing until the chart response has set month_lineChar;
                            // initLineCharData then loads cash itself.
                            moneys();
                            // The points come from score only if the cash line is in lines and has
                            // no points yet. Otherwise a second tick would add the same points
                            // again.
                            if (lines.contains(line) && mPointValues.size() == 0) {
                                salesReportLineCharUtil.getAxisPoints(score, mPointValues);
                                monthLinechar.setLineChartData(data);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The size check only skips the loop and the notify call when there are no
                        // rows at all.
                        if (jsonArraylist.size() > 0) {
                            for (int i = 0; i < jsonArraylist.size(); i++) {
                                if (jsonArraylist.get(i).getName().equals("money")) {
                                    jsonArraylist.remove(i);
                                    i--;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // The chart is redrawn only when both the values and the points are
                        // non-empty. The legend row is hidden either way.
                        if (score.size() > 0 && mPointValues.size() > 0) {
                            score.clear();
                            mPointValues.clear();
                            monthLinechar.setLineChartData(data);
                        }
                        llXianjin.setVisibility(View.GONE);
                    }
                }
                break;

            // Same steps as cash for the wechat tag, reading trade_weichat_money from both
            // responses, without first removing existing wechat rows.
            case R.id.cb_wechat:
                if (month != null) {
                    if (isChecked) {
                        try {
                            JSONArray trade_weichat_money = month.getJSONArray("trade_weichat_money");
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
                            // The series reads trade_weichat_money from the chart response and
                            // appends to both date and weichatList.
                            weiChats();
                            if (lines.contains(weichat) && mPointValuesWeiChat.size() == 0) {
                                salesReportLineCharUtil.getAxisPoints(weichatList, mPointValuesWeiChat);
                                monthLinechar.setLineChartData(data);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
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
                        // As with cash, both lists must be non-empty before anything is cleared
                        // and redrawn. The layout is hidden in every case.
                        if (weichatList.size() > 0 && mPointValuesWeiChat.size() > 0) {
                            weichatList.clear();
                            mPointValuesWeiChat.clear();
                            monthLinechar.setLineChartData(data);
                        }
                        llWeixin.setVisibility(View.GONE);
                    }
                }
                break;

            // Same pattern, driven by the alipay tag and the trade_alipay_money key.
            case R.id.cb_alipay:
                if (month != null) {
                    if (isChecked) {
                        try {
                            JSONArray trade_alipay_money = month.getJSONArray("trade_alipay_money");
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
                            alipays();
                            if (lines.contains(alipay) && mPointValuesAlipay.size() == 0) {
                                salesReportLineCharUtil.getAxisPoints(alipayList, mPointValuesAlipay);
                                monthLinechar.setLineChartData(data);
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
                        if (alipayList.size() > 0 && mPointValuesAlipay.size() > 0) {
                            alipayList.clear();
                            mPointValuesAlipay.clear();
                            monthLinechar.setLineChartData(data);
                        }
                        llZhifubao.setVisibility(View.GONE);
                    }
                }
                break;
            // Same pattern, driven by the bank tag and the trade_bank_money key.
            case R.id.cb_bankcard:
                if (month != null) {
                    if (isChecked) {
                        try {
                            JSONArray trade_bank_money = month.getJSONArray("trade_bank_money");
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
                            banks();
                            if (lines.contains(bank) && mPointValuesBank.size() == 0) {
                                salesReportLineCharUtil.getAxisPoints(bankList, mPointValuesBank);
                                monthLinechar.setLineChartData(data);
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
                        if (bankList.size() > 0 && mPointValuesBank.size() > 0) {
                            bankList.clear();
                            mPointValuesBank.clear();
                            monthLinechar.setLineChartData(data);
                        }
                        llYinhangka.setVisibility(View.GONE);
                    }
                }
                break;
            // Same pattern, driven by the vip tag and the trade_vip_money key.
            case R.id.cb_membership:
                if (month != null) {
                    if (isChecked) {
                        try {
                            JSONArray trade_vip_money = month.getJSONArray("trade_vip_money");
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
                            vips();
                            if (lines.contains(vip) && mPointValuesVip.size() == 0) {
                                salesReportLineCharUtil.getAxisPoints(vipList, mPointValuesVip);
                                monthLinechar.setLineChartData(data);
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
                        if (vipList.size() > 0 && mPointValuesVip.size() > 0) {
                            vipList.clear();
                            mPointValuesVip.clear();
                            monthLinechar.setLineChartData(data);
                        }
                        llHuiyuanka.setVisibility(View.GONE);
                    }
                }

                break;

            // Same pattern, driven by the coupon tag and the trade_coupon_money key.
            case R.id.cb_coupons:
                if (month != null) {
                    if (isChecked) {
                        try {
                            JSONArray trade_coupon_money = month.getJSONArray("trade_coupon_money");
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
                            coupons();
                            if (lines.contains(coupon) && mPointValuesCoupon.size() == 0) {
                                salesReportLineCharUtil.getAxisPoints(couponList, mPointValuesCoupon);
                                monthLinechar.setLineChartData(data);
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
                        if (couponList.size() > 0 && mPointValuesCoupon.size() > 0) {
                            couponList.clear();
                            mPointValuesCoupon.clear();
                            monthLinechar.setLineChartData(data);
                        }
                        llYouhuiquan.setVisibility(View.GONE);
                    }
                }

                break;
            case R.id.cb_discount:
                if (month != null) {
                    if (isChecked) {
                        try {
                            // This local array shares its name with the Line field discount and
                            // hides it for the rest of the block.
                            JSONArray discount = month.getJSONArray("discount");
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
                            discounts();
                            // this. picks the Line field. The bare name would pass the local
                            // JSONArray, lines.contains would be false, and the points would never
                            // be built.
                            if (lines.contains(this.discount) && mPointValuesDiscount.size() == 0) {
                                salesReportLineCharUtil.getAxisPoints(discountList, mPointValuesDiscount);
                                monthLinechar.setLineChartData(data);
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
                        if (discountList.size() > 0 && mPointValuesDiscount.size() > 0) {
                            discountList.clear();
                            mPointValuesDiscount.clear();
                            monthLinechar.setLineChartData(data);

                        }
                        llDazhe.setVisibility(View.GONE);
                    }
                }
                break;

            case R.id.cb_refund:
                if (month != null) {
                    if (isChecked) {
                        try {
                            // As in the discount branch, this local array hides the Line field
                            // refund, so the check below uses this.refund.
                            JSONArray refund = month.getJSONArray("refund");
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
                            refunds();
                            // this.refund is the Line; without this. the contains check would test
                            // the JSONArray instead.
                            if (lines.contains(this.refund) && mPointValuesRefund.size() == 0) {
                                salesReportLineCharUtil.getAxisPoints(refundList, mPointValuesRefund);
                                monthLinechar.setLineChartData(data);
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
                        if (refundList.size() > 0 && mPointValuesRefund.size() > 0) {
                            refundList.clear();
                            mPointValuesRefund.clear();
                            monthLinechar.setLineChartData(data);
                        }
                        llTuikuan.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * Every loader, for every type, appends its keys here and then reverses the whole list, so it
     * mixes keys from each series loaded so far.
     */
    List<String> date = new ArrayList<>();//折线横坐标上标注的值
    List<Integer> score = new ArrayList<>();//图表的数据集合

    /**
     * One value list per non-cash type. Each is filled by its loader, and only while it is empty
     * in initLineCharData.
     */
    List<Integer> weichatList = new ArrayList<>();
    List<Integer> alipayList = new ArrayList<>();
    List<Integer> bankList = new ArrayList<>();
    List<Integer> vipList = new ArrayList<>();
    List<Integer> couponList = new ArrayList<>();
    List<Integer> discountList = new ArrayList<>();
    List<Integer> refundList = new ArrayList<>();


    /**
     * Point lists, one per series, each handed to the constructor of its Line below.
     */
    private List<PointValue> mPointValues = new ArrayList<>();
    private List<PointValue> mPointValuesWeiChat = new ArrayList<>();
    private List<PointValue> mPointValuesAlipay = new ArrayList<>();
    private List<PointValue> mPointValuesBank = new ArrayList<>();
    private List<PointValue> mPointValuesVip = new ArrayList<>();
    private List<PointValue> mPointValuesCoupon = new ArrayList<>();
    private List<PointValue> mPointValuesDiscount = new ArrayList<>();
    private List<PointValue> mPointValuesRefund = new ArrayList<>();
    private List<AxisValue> mAxisXValues = new ArrayList<>();//横坐标数据

    /**
     * data is the object handed to the chart on every redraw. lines is what the lines.contains
     * checks test.
     */
    LineChartData data = new LineChartData();
    List<Line> lines = new ArrayList<>();
    /**
     * Field initializers run in textual order, so each point list already exists when its Line is
     * built. The colors are read through the application instance at construction, so it must
     * exist before this fragment is created.
     */
    Line line = new Line(mPointValues).setColor(MyApplication.getInstace().getResources().getColor(R.color.tabindicatorcolor));
    Line weichat = new Line(mPointValuesWeiChat).setColor(MyApplication.getInstace().getResources().getColor(R.color.green));
    Line alipay = new Line(mPointValuesAlipay).setColor(MyApplication.getInstace().getResources().getColor(R.color.report));
    Line bank = new Line(mPointValuesBank).setColor(MyApplication.getInstace().getResources().getColor(R.color.bank));
    /**
     * vip and refund use the same color resource.
     */
    Line vip = new Line(mPointValuesVip).setColor(MyApplication.getInstace().getResources().getColor(R.color.set_font_color));
    Line coupon = new Line(mPointValuesCoupon).setColor(MyApplication.getInstace().getResources().getColor(R.color.red_soil));
    Line discount = new Line(mPointValuesDiscount).setColor(MyApplication.getInstace().getResources().getColor(R.color.orange));
    Line refund = new Line(mPointValuesRefund).setColor(MyApplication.getInstace().getResources().getColor(R.color.set_font_color));

    /**
     * Last non-null list response, stored by requestData.
     */
    private String RecyclerViewString;
    /**
     * Last non-null chart response, stored by requestLineCharData.
     */
    private String LingString;

    /**
     * A null response leaves the list as it was. A non-null one is kept in RecyclerViewString, its
     * cash rows are appended and the boxes ticked or unticked before it arrived are applied.
     */
    @Override
    public void requestData(final String string) {
        if (string != null) {
            RecyclerViewString = string;
            initData(string);
            if (month != null) {
                // Cash is replayed only when unticked: initData has just appended the cash rows,
                // and this call removes them again and hides the layout.
                if (!cbCash.isChecked()) onCheckedChanged(cbCash, false);
                // Each of the other seven boxes is replayed with its current state. A ticked box
                // appends its rows and shows its layout; an unticked one removes its tag's rows
                // and hides its layout.
                for (CheckBox cb : new CheckBox[]{cbWechat, cbAlipay, cbBankcard, cbMembership, cbCoupons, cbDiscount, cbRefund}) {
                    onCheckedChanged(cb, cb.isChecked());
                }
            }
            // Covers the case where month is still null after parsing, when no replay has notified
            // the adapter.
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void requestNameData(String string) {

    }

    @Override
    public void requestPayData(String string) {

    }

    @Override
    public void requestShopNameData(String string) {

    }

    /**
     * A null response is ignored. Parse errors are printed and not rethrown, so the chart keeps
     * whatever it already showed.
     */
    @Override
    public void requestLineCharData(final String string) {
        if (string != null) {
            LingString = string;
            try {
                initLineCharData(string);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 现金
     */
    private void moneys() throws JSONException {
        // Reads the trade_money object of the chart response. Each key goes to date and that
        // entry's price, read with getInt, goes to score; a missing or non-numeric price throws
        // and leaves the values appended so far unreversed.
        if (month_lineChar != null) {
            JSONObject trade_money_lineChar = month_lineChar.getJSONObject("trade_money");
            Iterator iterator = trade_money_lineChar.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                date.add(key);
                int price = trade_money_lineChar.getJSONObject(key).getInt("price");
                score.add(price);
            }
            // Both lists are reversed as wholes, not only their new entries. For keys k1, k2, k3
            // with prices 10, 20, 30 on empty lists, date becomes [k3, k2, k1] and score becomes
            // [30, 20, 10].
            Collections.reverse(date);  //倒序排列的集合
            Collections.reverse(score);  //倒序排列的集合
        }
    }

    /**
     * 微信
     */
    private void weiChats() throws JSONException {
        // Same steps as moneys over trade_weichat_money, appending into the shared date and into
        // weichatList.
        if (month_lineChar != null) {
            JSONObject trade_money_lineChar = month_lineChar.getJSONObject("trade_weichat_money");
            Iterator iterator = trade_money_lineChar.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                date.add(key);
                int price = trade_money_lineChar.getJSONObject(key).getInt("price");
                weichatList.add(price);
            }
            Collections.reverse(date);  //倒序排列的集合
            Collections.reverse(weichatList);  //倒序排列的集合
        }
    }

    /**
     * 会员卡
     */
    private void vips() throws JSONException {
        // Same steps over trade_vip_money into vipList; date is reversed again as a whole.
        if (month_lineChar != null) {
            JSONObject trade_money_lineChar = month_lineChar.getJSONObject("trade_vip_money");
            Iterator iterator = trade_money_lineChar.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                date.add(key);
                int price = trade_money_lineChar.getJSONObject(key).getInt("price");
                vipList.add(price);
            }
            Collections.reverse(date);  //倒序排列的集合
            Collections.reverse(vipList);  //倒序排列的集合
        }
    }

    /**
     * 优惠券
     */
    private void coupons() throws JSONException {
        // Same steps over trade_coupon_money into couponList.
        if (month_lineChar != null) {
            JSONObject trade_money_lineChar = month_lineChar.getJSONObject("trade_coupon_money");
            Iterator iterator = trade_money_lineChar.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                date.add(key);
                int price = trade_money_lineChar.getJSONObject(key).getInt("price");
                couponList.add(price);
            }
            Collections.reverse(date);  //倒序排列的集合
            Collections.reverse(couponList);  //倒序排列的集合
        }
    }


    /**
     * 打折
     */
    private void discounts() throws JSONException {
        // Reads the discount object rather than a trade_ key, appending into discountList.
        if (month_lineChar != null) {
            JSONObject trade_money_lineChar = month_lineChar.getJSONObject("discount");
            Iterator iterator = trade_money_lineChar.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                date.add(key);
                int price = trade_money_lineChar.getJSONObject(key).getInt("price");
                discountList.add(price);
            }
            Collections.reverse(date);  //倒序排列的集合
            Collections.reverse(discountList);  //倒序排列的集合
        }
    }

    /**
     * 退款
     */
    private void refunds() throws JSONException {
        // Reads the refund object, appending into refundList; date gets the refund keys too.
        if (month_lineChar != null) {
            JSONObject trade_money_lineChar = month_lineChar.getJSONObject("refund");
            Iterator iterator = trade_money_lineChar.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                date.add(key);
                int price = trade_money_lineChar.getJSONObject(key).getInt("price");
                refundList.add(price);
            }
            Collections.reverse(date);  //倒序排列的集合
            Collections.reverse(refundList);  //倒序排列的集合
        }
    }

    /**
     * 银行卡
     */
    private void banks() throws JSONException {
        // Same steps over trade_bank_money into bankList.
        if (month_lineChar != null) {
            JSONObject trade_money_lineChar = month_lineChar.getJSONObject("trade_bank_money");
            Iterator iterator = trade_money_lineChar.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                date.add(key);
                int price = trade_money_lineChar.getJSONObject(key).getInt("price");
                bankList.add(price);
            }
            Collections.reverse(date);  //倒序排列的集合
            Collections.reverse(bankList);  //倒序排列的集合
        }
    }

    /**
     * 支付宝
     */
    private void alipays() throws JSONException {
        // Same steps over trade_alipay_money into alipayList.
        if (month_lineChar != null) {
            JSONObject trade_money_lineChar = month_lineChar.getJSONObject("trade_alipay_money");
            Iterator iterator = trade_money_lineChar.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                date.add(key);
                int price = trade_money_lineChar.getJSONObject(key).getInt("price");
                alipayList.add(price);
            }
            Collections.reverse(date);  //倒序排列的集合
            Collections.reverse(alipayList);  //倒序排列的集合
        }
    }
}
