/*
 * Shows a yearly sales report with a RecyclerView of order rows and a hellocharts line chart. Each
 * payment type (cash, WeChat, Alipay, bank card, member card, coupon, discount, refund) has its
 * own list rows and its own chart line. https() asks the SrPreImp presenter for list data and
 * chart data. requestData stores the list JSON in year and fills the cash rows.
 * requestLineCharData stores the chart JSON in yearlineChar and draws the cash line. After that,
 * eight checkboxes route through onCheckedChanged to add or remove one payment type's rows and
 * points. That method does nothing until year has been set.
 */
package sylalio.merchantedition.boss.fragment;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.MyApplication;
import sylalio.merchantedition.boss.adapter.MyCashYearAdapter;
import sylalio.merchantedition.boss.bean.SalesReportBeen;
import sylalio.merchantedition.boss.experiencereportsfragment.salesreportactivity.presenter.SrPre;
import sylalio.merchantedition.boss.experiencereportsfragment.salesreportactivity.presenter.SrPreImp;
import sylalio.merchantedition.boss.experiencereportsfragment.salesreportactivity.view.SrView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按年选择页
 */
public class SalesYearFragment extends BaseFragment implements SrView, CompoundButton.OnCheckedChangeListener {

    private String RecyclerViewString;
    /**
     * Holds the "year" object from the list response, set in requestData. It stays null until that
     * callback runs, and every checkbox branch is skipped while it is null.
     */
    private JSONObject year;
    /**
     * Built in initDataAdapter over jsonArraylist, so every change to that list must be followed
     * by notifyDataSetChanged for the RecyclerView to show it.
     */
    private MyCashYearAdapter adapter;
    //引用控件
    LinearLayout llTuikuan;
    LinearLayout llDazhe;
    RecyclerView recyclerviewCash;
    LinearLayout llHuiyuanka;
    LinearLayout llYouhuiquan;
    LinearLayout llZhifubao;
    LinearLayout llYinhangka;
    LinearLayout llWeixin;
    LinearLayout llXianjin;
    CheckBox cbCash;
    CheckBox cbWechat;
    CheckBox cbAlipay;
    CheckBox cbBankcard;
    CheckBox cbMembership;
    CheckBox cbRefund;
    CheckBox cbCoupons;
    CheckBox cbDiscount;
    //图表视图控件
    LineChartView yearLinechar;
    String[] name = {"现金", "微信", "支付宝", "银行卡", "会员卡", "优惠券", "打折", "退款"};
    //图标
    int[] pic = {R.drawable.cash_pay, R.drawable.wechat_pay, R.drawable.alipay_pay, R.drawable.bankcard_pay, R.drawable.membershipcard_pay,
            R.drawable.coupon_pay, R.drawable.discount_pay, R.drawable.refund_pay};

    //创建list数组集合装载数据
    private ArrayList<SalesReportBeen> jsonArraylist = new ArrayList();

    //初始化点
    private List<PointValue> mPointValues = new ArrayList();//现金点
    /**
     * Each PointValue list feeds the Line built from it below. Points are added to these lists
     * later, after the Line objects already exist, and setLineChartData(data) is then called again
     * to redraw.
     */
    private List<PointValue> mPointValuesWeiChat = new ArrayList();//微信点
    private List<PointValue> mPointValuesAlipay = new ArrayList();//支付宝点
    private List<PointValue> mPointValuesBank = new ArrayList();//银行卡点
    private List<PointValue> mPointValuesVip = new ArrayList();//会员卡点
    private List<PointValue> mPointValuesCoupon = new ArrayList();//优惠券点
    private List<PointValue> mPointValuesDiscount = new ArrayList();//打折点
    private List<PointValue> mPointValuesRefund = new ArrayList();//退款点
    //X轴标签
    private List<AxisValue> mAxisXValues = new ArrayList();
    //x轴数据
    List<String> date = new ArrayList<String>();
    //点的数据序列
    List<Integer> score = new ArrayList<Integer>();

    //微信
    List<Integer> weichatList = new ArrayList<Integer>();
    //支付宝
    List<Integer> alipayList = new ArrayList<Integer>();
    //银行卡
    List<Integer> bankList = new ArrayList<Integer>();
    //会员卡
    List<Integer> vipList = new ArrayList<Integer>();
    //优惠券
    List<Integer> couponList = new ArrayList<Integer>();
    //打折
    List<Integer> discountList = new ArrayList<Integer>();
    //退款
    List<Integer> refundList = new ArrayList<Integer>();

    //线段列表
    List<Line> lines = new ArrayList<Line>();
    //线段
    Line line = new Line(mPointValues).setColor(MyApplication.getInstace().getResources().getColor(R.color.tabindicatorcolor));
    /**
     * One Line per payment type, each built over its own point list. The vip and refund lines get
     * the same colour resource, so only the layout rows tell those two apart on screen. The lines
     * reach the chart only after lineChar adds them to lines.
     */
    Line weichat = new Line(mPointValuesWeiChat).setColor(MyApplication.getInstace().getResources().getColor(R.color.green));
    Line alipay = new Line(mPointValuesAlipay).setColor(MyApplication.getInstace().getResources().getColor(R.color.report));
    Line bank = new Line(mPointValuesBank).setColor(MyApplication.getInstace().getResources().getColor(R.color.bank));
    Line vip = new Line(mPointValuesVip).setColor(MyApplication.getInstace().getResources().getColor(R.color.set_font_color));
    Line coupon = new Line(mPointValuesCoupon).setColor(MyApplication.getInstace().getResources().getColor(R.color.red_soil));
    Line discount = new Line(mPointValuesDiscount).setColor(MyApplication.getInstace().getResources().getColor(R.color.orange));
    Line refund = new Line(mPointValuesRefund).setColor(MyApplication.getInstace().getResources().getColor(R.color.set_font_color));
    //数据
    LineChartData data = new LineChartData();
    /**
     * Holds the "year" object from the chart response, set in requestLineCharData. Every series
     * parser below returns without change while it is null, so a box checked before chart data
     * arrives adds list rows but no points.
     */
    private JSONObject yearlineChar;
    private String LingString;

    /**
     * Sets up the page in a fixed order. It finds all views, empties the data lists, attaches
     * listeners and the adapter, starts both requests, and then configures the chart. The adapter
     * must exist before https() so that requestData has an adapter to notify.
     */
    @Override
    protected void initView(View view) {

//引用控件
        yearLinechar = (LineChartView) view.findViewById(R.id.xsbb_year_linechar);//图表视图控件
        cbCash = (CheckBox) view.findViewById(R.id.cb_cash);//现金多选框
        cbWechat = (CheckBox) view.findViewById(R.id.cb_wechat);//微信多选框
        cbAlipay = (CheckBox) view.findViewById(R.id.cb_alipay);//支付宝多选框
        cbBankcard = (CheckBox) view.findViewById(R.id.cb_bankcard);//银行卡多选框
        cbMembership = (CheckBox) view.findViewById(R.id.cb_membership);//会员卡多选框
        cbRefund = (CheckBox) view.findViewById(R.id.cb_refund);//退款多选框
        recyclerviewCash = (RecyclerView) view.findViewById(R.id.recyclerview_cash);//列表
        cbCoupons = (CheckBox) view.findViewById(R.id.cb_coupons);//优惠券多选框
        cbDiscount = (CheckBox) view.findViewById(R.id.cb_discount);//打折多选框
        llTuikuan = (LinearLayout) view.findViewById(R.id.ll_tuikuan);
        llDazhe = (LinearLayout) view.findViewById(R.id.ll_dazhe);
        llYouhuiquan = (LinearLayout) view.findViewById(R.id.ll_youhuiquan);
        llHuiyuanka = (LinearLayout) view.findViewById(R.id.ll_huiyuanka);
        llYinhangka = (LinearLayout) view.findViewById(R.id.ll_yinhangka);
        llZhifubao = (LinearLayout) view.findViewById(R.id.ll_zhifubao);
        llWeixin = (LinearLayout) view.findViewById(R.id.ll_weixin);
        llXianjin = (LinearLayout) view.findViewById(R.id.ll_xianjin);

        // The series and point lists are instance fields, so they are emptied here so that values
        // from an earlier setup of this fragment are not drawn again next to new ones.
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

        // Listeners are attached before any data is loaded. A checkbox event arriving this early
        // falls through the year != null guards and has no effect.
        initListener();
        //初始化列表数据
        initDataAdapter();
        //请求原始列表数据
        https();
        //视图
        lineChar();
    }

    /**
     * All eight checkboxes share one listener, this fragment, and onCheckedChanged tells them
     * apart by view id.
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

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sales_year;
    }

    /**
     * 图表对象
     * 设置点
     * 设置线条
     * 数据装载和数据显示
     */
    private void lineChar() {
        //退款点
        refund.setPointRadius(1);
        // The seven payment lines get only a point radius of 1 and value labels. Only the cash
        // line further down also gets stroke width, circle shape and the line, point and fill
        // flags, so the others keep the library defaults for those.
        refund.setHasLabels(true);
        //打折点
        discount.setPointRadius(1);
        discount.setHasLabels(true);
        //优惠券点
        coupon.setPointRadius(1);
        coupon.setHasLabels(true);
        //会员卡点
        vip.setPointRadius(1);
        vip.setHasLabels(true);
        //银行卡点
        bank.setPointRadius(1);
        bank.setHasLabels(true);
        //支付宝点
        alipay.setPointRadius(1);
        alipay.setHasLabels(true);
        //微信点
        weichat.setPointRadius(1);
        weichat.setHasLabels(true);
        // 粗度  1-
        line.setStrokeWidth(1);
        //形态 点
        line.setShape(ValueShape.CIRCLE);
        // 圆点大小
        line.setPointRadius(1);
        line.setCubic(false);// 曲线是否平滑，即是曲线还是折线
        line.setFilled(false);// 是否填充曲线的面积
        line.setHasLabels(true);// 曲线的数据坐标是否加上备注
        line.setHasLines(true);// 是否用直线显示。如果为false 则没有曲线只有点显示

        line.setHasPoints(true);// 是否显示圆点

        //线段加入列表
        lines.add(line);
        // Lines are added in a fixed order, cash first. The lines.contains checks in
        // onCheckedChanged need each Line to be in this list, so a series dropped from here would
        // never be plotted.
        lines.add(weichat);
        lines.add(alipay);
        lines.add(bank);
        lines.add(vip);
        lines.add(coupon);
        lines.add(discount);
        lines.add(refund);


        //折线数据容器加入折线
        data.setLines(lines);
        //设置数据标签颜色
        data.setValueLabelsTextColor(MyApplication.getInstace().getResources().getColor(R.color.tabindicatorcolor));
        // Label text uses the cash line colour and has no background box. The X axis below reads
        // its labels from mAxisXValues, which stays empty until requestLineCharData fills it, and
        // that axis is attached as the bottom axis.
        data.setValueLabelBackgroundEnabled(false);
        //坐标轴X
        Axis axisX = new Axis();
        //X轴标签倾斜显示
        axisX.setHasTiltedLabels(true);
        //x轴字体颜色
        axisX.setTextColor(MyApplication.getInstace().getResources().getColor(R.color.light_black));
        //x轴坐标轴名
        axisX.setName("");
        //x轴字体大小
        axisX.setTextSize(10);
        //x轴字符长度
        axisX.setMaxLabelChars(8);
        //分配x轴
        axisX.setValues(mAxisXValues);
        //数据加上x轴
        data.setAxisXBottom(axisX);
        //显示x轴网格线
        axisX.setHasLines(true);
        //坐标轴Y
        Axis axisY = new Axis();
        //Y轴左边坐标轴 字体名字
        axisY.setName("");
        //设置字体颜色
        axisY.setTextColor(MyApplication.getInstace().getResources().getColor(R.color.light_black));
        //Y轴字体大小
        axisY.setTextSize(10);

        //加Y轴数据
        data.setAxisYLeft(axisY);

        //绘制数据
        // 可选择手势或者触摸点
        yearLinechar.setInteractive(true);
        //水平方向缩放
        yearLinechar.setZoomType(ZoomType.HORIZONTAL);
        //设置最大放大倍数
        yearLinechar.setMaxZoom(2f);
        //设置滚动轴方向
        yearLinechar.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        //设置数据
        yearLinechar.setLineChartData(data);
        //设置是否显示
        yearLinechar.setVisibility(View.VISIBLE);


        //设置x轴显示数据个数
        final Viewport v = new Viewport(yearLinechar.getMaximumViewport());
        // Copies the maximum viewport so its top and bottom are kept, then narrows X to 0..7. That
        // shows eight index positions at a time: with twelve points at x = 0..11, only 0..7 are
        // visible at first and the rest are reached by horizontal scrolling.
        v.left = 0;
        v.right = 7;
        yearLinechar.setCurrentViewport(v);
    }

    //X轴标签方法
    private static void getAxisXLables(List<String> date, List<AxisValue> mAxisXValues) {
        // Label i is placed at x = i, the same index getAxisPoints uses for the i-th value. For
        // example, date ["key0", "key1"] gives AxisValue(0) labelled "key0" and AxisValue(1)
        // labelled "key1". Entries are appended, so a list that is already filled gets duplicate
        // positions.
        for (int i = 0; i < date.size(); i++) {
            mAxisXValues.add(new AxisValue(i).setLabel(date.get(i)));
        }
    }

    //点的方法
    private static void getAxisPoints(List<Integer> score, List<PointValue> mPointValues) {
        // Turns the i-th int into a point at x = i, y = value. For example, score [1200, 800]
        // gives (0, 1200.0) and (1, 800.0). Callers run this only while the target list is empty,
        // so points are not doubled.
        for (int i = 0; i < score.size(); i++) {
            mPointValues.add(new PointValue(i, Float.parseFloat(score.get(i).toString())));
        }
    }

    /**
     * 初始化列表适配器
     */
    private void initDataAdapter() {
        // The adapter is handed the same jsonArraylist object that requestData and
        // onCheckedChanged later modify, which is why those methods notify it instead of creating
        // a new adapter.
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        recyclerviewCash.setLayoutManager(manager1);
        adapter = new MyCashYearAdapter(getActivity(), jsonArraylist);
        recyclerviewCash.setAdapter(adapter);
    }

    /**
     * 所有多选框的监听事件
     *
     * @param buttonView
     * @param isChecked
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


        // Every case follows one pattern. Checking a box appends that type's rows, tagged with a
        // fixed name, shows its layout, parses its series and plots it if it has no points yet.
        // Unchecking a box removes rows with that tag, then clears the series and hides the
        // layout.
        switch (buttonView.getId()) {
            case R.id.cb_cash:     //监听现金
                // Until requestData has set year, a check or uncheck changes nothing, and the box
                // state no longer matches what is shown.
                if (year != null) {
                    //处于选中状态
                    if (isChecked) {
                        try {
                            if (year != null) {
                                // getJSONArray throws JSONException if the key is missing. An
                                // exception partway through the loop leaves the rows already added
                                // in jsonArraylist and skips the notify, layout and chart steps.
                                JSONArray trade_money = year.getJSONArray("trade_money");
                                for (int i = 0; i < trade_money.length(); i++) {
                                    JSONObject jsonObject1 = trade_money.getJSONObject(i);
                                    String order_code = jsonObject1.getString("order_code");
                                    String number = jsonObject1.getString("number");
                                    String price = jsonObject1.getString("price");
                                    String pay_time = jsonObject1.getString("pay_time");
                                    String name = "money";
                                    // Rows are appended, not replaced. requestData has already
                                    // added "money" rows on load, and checking cash adds another
                                    // copy of each.
                                    jsonArraylist.add(new SalesReportBeen(name, order_code, number, price, pay_time));

                                }
                                adapter.notifyDataSetChanged();
                                llXianjin.setVisibility(View.VISIBLE);
                                // moneys appends to both date and score. Points are built only
                                // when mPointValues is empty, so values appended while points
                                // already exist stay in score but are not plotted.
                                moneys();
                                if (lines.contains(line) && mPointValues.size() == 0) {
                                    getAxisPoints(score, mPointValues);
                                    yearLinechar.setLineChartData(data);
                                }
                            }
                        } catch (JSONException e) {
                            // Parse errors are only printed. The checkbox stays checked even if
                            // nothing was added.
                            e.printStackTrace();
                        }

                    } else {
                        // Removal is by the "money" tag only, so rows of other payment types keep
                        // their positions and order.
                        if (jsonArraylist.size() > 0) {
                            //快速删除
                            for (int i = 0; i < jsonArraylist.size(); i++) {
                                // Stepping i back after a removal re-reads the index the next row
                                // has shifted into. With tags [money, money, wechat], index 0 is
                                // removed twice, and then wechat at 0 is kept and the loop ends.
                                String name = jsonArraylist.get(i).getName();
                                if (name.equals("money")) {
                                    jsonArraylist.remove(i);
                                    i--;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // The series is cleared only when both the values and the points are
                        // non-empty. The cash layout is hidden only inside this check, so
                        // unchecking before any points exist leaves it visible.
                        if (score.size() > 0 && mPointValues.size() > 0) {
                            score.clear();
                            mPointValues.clear();
                            yearLinechar.setLineChartData(data);
                            llXianjin.setVisibility(View.GONE);
                        }
                    }
                }
                break;


            // Same pattern as cash, with the "wechat" tag, trade_weichat_money, weichatList and
            // the weichat line.
            case R.id.cb_wechat:      //监听微信
                if (year != null) {    //如果==null跳出程序
                    //处于选中状态
                    if (isChecked) {
                        try {
                            if (year != null) {
                                // The rows are read from the list response and the series from the
                                // chart response through weiChats(), under the same key name.
                                JSONArray trade_weichat_money = year.getJSONArray("trade_weichat_money");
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
                                weiChats();
                                if (lines.contains(weichat) && mPointValuesWeiChat.size() == 0) {
                                    getAxisPoints(weichatList, mPointValuesWeiChat);
                                    yearLinechar.setLineChartData(data);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (jsonArraylist.size() > 0) {
                            //快速删除
                            for (int i = 0; i < jsonArraylist.size(); i++) {
                                String name = jsonArraylist.get(i).getName();
                                if (name.equals("wechat")) {
                                    jsonArraylist.remove(i);
                                    i--;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // Clearing weichatList along with the points lets a later re-check parse
                        // the series again from yearlineChar.
                        if (weichatList.size() > 0 && mPointValuesWeiChat.size() > 0) {
                            weichatList.clear();
                            mPointValuesWeiChat.clear();
                            yearLinechar.setLineChartData(data);
                            llWeixin.setVisibility(View.GONE);
                        }
                    }
                }
                break;


            // Same pattern with the "alipay" tag and the trade_alipay_money key.
            case R.id.cb_alipay:     //监听支付宝
                if (year != null) {
                    //处于选中状态
                    if (isChecked) {
                        try {
                            if (year != null) {
                                JSONArray trade_alipay_money = year.getJSONArray("trade_alipay_money");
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
                                    getAxisPoints(alipayList, mPointValuesAlipay);
                                    yearLinechar.setLineChartData(data);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (jsonArraylist.size() > 0) {
                            //快速删除
                            for (int i = 0; i < jsonArraylist.size(); i++) {
                                String name = jsonArraylist.get(i).getName();
                                if (name.equals("alipay")) {
                                    jsonArraylist.remove(i);
                                    i--;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                        if (alipayList.size() > 0 && mPointValuesAlipay.size() > 0) {
                            alipayList.clear();
                            mPointValuesAlipay.clear();
                            yearLinechar.setLineChartData(data);
                            llZhifubao.setVisibility(View.GONE);
                        }
                    }
                }
                break;


            // Same pattern with the "bank" tag and the trade_bank_money key.
            case R.id.cb_bankcard:   //监听银行卡
                if (year != null) {
                    //处于选中状态
                    if (isChecked) {
                        try {
                            if (year != null) {
                                JSONArray trade_bank_money = year.getJSONArray("trade_bank_money");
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
                                    getAxisPoints(bankList, mPointValuesBank);
                                    yearLinechar.setLineChartData(data);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (jsonArraylist.size() > 0) {
                            //快速删除
                            for (int i = 0; i < jsonArraylist.size(); i++) {
                                String name = jsonArraylist.get(i).getName();
                                if (name.equals("bank")) {
                                    jsonArraylist.remove(i);
                                    i--;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                        if (bankList.size() > 0 && mPointValuesBank.size() > 0) {
                            bankList.clear();
                            mPointValuesBank.clear();
                            yearLinechar.setLineChartData(data);
                            llYinhangka.setVisibility(View.GONE);
                        }
                    }
                }
                break;


            // Same pattern with the "vip" tag and the trade_vip_money key. The member-card line
            // shares its colour with the refund line.
            case R.id.cb_membership://监听会员卡
                if (year != null) {
                    //处于选中状态
                    if (isChecked) {
                        try {
                            if (year != null) {
                                JSONArray trade_vip_money = year.getJSONArray("trade_vip_money");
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
                                    getAxisPoints(vipList, mPointValuesVip);
                                    yearLinechar.setLineChartData(data);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (jsonArraylist.size() > 0) {
                            //快速删除
                            for (int i = 0; i < jsonArraylist.size(); i++) {
                                String name = jsonArraylist.get(i).getName();
                                if (name.equals("vip")) {
                                    jsonArraylist.remove(i);
                                    i--;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                        if (vipList.size() > 0 && mPointValuesVip.size() > 0) {
                            vipList.clear();
                            mPointValuesVip.clear();
                            yearLinechar.setLineChartData(data);
                            llHuiyuanka.setVisibility(View.GONE);
                        }
                    }
                }
                break;


            case R.id.cb_coupons: //监听优惠券
                if (year != null) {
                    //处于选中状态
                    if (isChecked) {
                        try {

                            // In this branch only the outer year check guards the parse.
                            // Everything else matches the other cases, with the "coupon" tag and
                            // trade_coupon_money.
                            JSONArray trade_coupon_money = year.getJSONArray("trade_coupon_money");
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
                                getAxisPoints(couponList, mPointValuesCoupon);
                                yearLinechar.setLineChartData(data);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        if (jsonArraylist.size() > 0) {
                            //快速删除
                            for (int i = 0; i < jsonArraylist.size(); i++) {
                                String name = jsonArraylist.get(i).getName();
                                if (name.equals("coupon")) {
                                    jsonArraylist.remove(i);
                                    i--;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                        if (couponList.size() > 0 && mPointValuesCoupon.size() > 0) {
                            couponList.clear();
                            mPointValuesCoupon.clear();
                            yearLinechar.setLineChartData(data);
                            llYouhuiquan.setVisibility(View.GONE);
                        }
                    }
                }
                break;


            case R.id.cb_discount: //监听打折
                if (year != null) {
                    //处于选中状态
                    if (isChecked) {
                        try {
                            if (year != null) {
                                // This local JSONArray named discount hides the discount Line
                                // field inside this block, which is why the contains check below
                                // writes this.discount.
                                JSONArray discount = year.getJSONArray("discount");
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
                                // this.discount is the Line field. Plain discount here would be
                                // the JSONArray above, and contains would always be false.
                                if (lines.contains(this.discount) && mPointValuesDiscount.size() == 0) {
                                    getAxisPoints(discountList, mPointValuesDiscount);
                                    yearLinechar.setLineChartData(data);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (jsonArraylist.size() > 0) {
                            //快速删除
                            for (int i = 0; i < jsonArraylist.size(); i++) {
                                String name = jsonArraylist.get(i).getName();
                                if (name.equals("discount")) {
                                    jsonArraylist.remove(i);
                                    i--;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                        if (discountList.size() > 0 && mPointValuesDiscount.size() > 0) {
                            discountList.clear();
                            mPointValuesDiscount.clear();
                            yearLinechar.setLineChartData(data);
                            llDazhe.setVisibility(View.GONE);
                        }
                    }
                }
                break;


            case R.id.cb_refund://监听退款
                if (year != null) {
                    //处于选中状态
                    if (isChecked) {
                        try {
                            if (year != null) {
                                // The local refund array hides the refund Line field in the same
                                // way, so the chart check below uses this.refund.
                                JSONArray refund = year.getJSONArray("refund");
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
                                if (lines.contains(this.refund) && mPointValuesRefund.size() == 0) {
                                    getAxisPoints(refundList, mPointValuesRefund);
                                    yearLinechar.setLineChartData(data);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (jsonArraylist.size() > 0) {
                            //快速删除
                            for (int i = 0; i < jsonArraylist.size(); i++) {
                                String name = jsonArraylist.get(i).getName();
                                if (name.equals("refund")) {
                                    jsonArraylist.remove(i);
                                    i--;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                        if (refundList.size() > 0 && mPointValuesRefund.size() > 0) {
                            refundList.clear();
                            mPointValuesRefund.clear();
                            yearLinechar.setLineChartData(data);
                            llTuikuan.setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 以下方法解析折线数据
     * 解析支付宝数据
     *
     * @throws JSONException
     */
    private void alipays() throws JSONException {

        // Each series parser walks the keys of one object inside yearlineChar in the order keys()
        // returns them. Each key goes into the shared date list and its "price" goes into the
        // series list, so date grows with every series parsed.
        if (yearlineChar != null) {

            JSONObject trade_money_lineChar = yearlineChar.getJSONObject("trade_alipay_money");
            Iterator<String> keys = trade_money_lineChar.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                date.add(key);
                // getInt throws JSONException if "price" is missing or not numeric. The exception
                // reaches the caller's catch, and the values already appended remain.
                int price = trade_money_lineChar.getJSONObject(key).getInt("price");
                alipayList.add(price);
            }
            // Only this parser requests a redraw itself. The others rely on the setLineChartData
            // call made after them in onCheckedChanged.
            yearLinechar.invalidate();
        }
    }

    /**
     * 解析银行卡数据
     *
     * @throws JSONException
     */
    private void banks() throws JSONException {
        // Fills bankList from trade_bank_money the same way alipays fills alipayList, without the
        // redraw.
        if (yearlineChar != null) {
            JSONObject trade_money_lineChar = yearlineChar.getJSONObject("trade_bank_money");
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
     * 解析优惠券数据
     *
     * @throws JSONException
     */
    private void coupons() throws JSONException {
        // Fills couponList from trade_coupon_money using the key/price pattern.
        if (yearlineChar != null) {
            JSONObject trade_money_lineChar = yearlineChar.getJSONObject("trade_coupon_money");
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
     * 解析打折数据
     *
     * @throws JSONException
     */
    private void discounts() throws JSONException {
        // Reads the "discount" object, which has the same key name as the discount array in the
        // list response.
        if (yearlineChar != null) {
            JSONObject trade_money_lineChar = yearlineChar.getJSONObject("discount");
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
     * 解析退款数据
     *
     * @throws JSONException
     */
    private void refunds() throws JSONException {
        // Reads the "refund" object into refundList.
        if (yearlineChar != null) {
            JSONObject trade_money_lineChar = yearlineChar.getJSONObject("refund");
            Iterator<String> keys = trade_money_lineChar.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                date.add(key);
                int price = trade_money_lineChar.getJSONObject(key).getInt("price");
                refundList.add(price);
            }
        }
    }

    /**
     * 解析微信数据
     *
     * @throws JSONException
     */
    private void weiChats() throws JSONException {
        // Reads trade_weichat_money into weichatList.
        if (yearlineChar != null) {
            JSONObject trade_money_lineChar = yearlineChar.getJSONObject("trade_weichat_money");
            Iterator<String> keys = trade_money_lineChar.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                date.add(key);
                int price = trade_money_lineChar.getJSONObject(key).getInt("price");
                weichatList.add(price);
            }
        }
    }

    /**
     * 解析原始现金数据
     *
     * @throws JSONException
     */
    private void moneys() throws JSONException {
        // Called from requestLineCharData on load and again whenever cash is checked. Each call
        // appends to score and date, and nothing removes the earlier entries at that point.
        if (yearlineChar != null) {
            JSONObject trade_money_lineChar = yearlineChar.getJSONObject("trade_money");
            Iterator<String> keys = trade_money_lineChar.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                date.add(key);
                int price = trade_money_lineChar.getJSONObject(key).getInt("price");
                score.add(price);
            }
        }
    }

    /**
     * 解析会员卡（VIP）数据
     *
     * @throws JSONException
     */
    private void vips() throws JSONException {
        // Reads trade_vip_money into vipList.
        if (yearlineChar != null) {
            JSONObject trade_money_lineChar = yearlineChar.getJSONObject("trade_vip_money");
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
     * 处理列表数据
     *
     * @param string
     */
    @Override
    public void requestData(String string) {
        // A null response is ignored, and year then stays null, which keeps every checkbox branch
        // inactive.
        if (string != null) {
            RecyclerViewString = string;
            try {

                // The "year" object is kept so that checkbox events can later read each payment
                // type's array from it without a new request.
                year = new JSONObject(string).getJSONObject("year");

                JSONArray trade_money = year.getJSONArray("trade_money");
                for (int i = 0; i < trade_money.length(); i++) {
                    JSONObject jsonObject1 = trade_money.getJSONObject(i);
                    String order_code = jsonObject1.getString("order_code");
                    String number = jsonObject1.getString("number");
                    String price = jsonObject1.getString("price");
                    String pay_time = jsonObject1.getString("pay_time");
                    String name = "money";
                    jsonArraylist.add(new SalesReportBeen(name, order_code, number, price, pay_time));
                }
                // Only cash rows are loaded here, tagged "money", the same tag that unchecking
                // cash removes.
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理折线数据
     * 继承方法
     *
     * @param string
     */
    @Override
    public void requestLineCharData(String string) {
        // A null response leaves yearlineChar null, so no series can be parsed and the chart keeps
        // only its configured empty lines.
        if (string != null) {
            LingString = string;
            try {
                JSONObject jsonObjectline = new JSONObject(string);

                yearlineChar = jsonObjectline.getJSONObject("year");
                moneys();
                // Axis labels are built only once, while mAxisXValues is empty. Dates appended
                // later by the other series parsers do not change the labels, and points keep
                // using plain index positions.
                if (date != null && date.size() > 0 && mAxisXValues.size() == 0) {
                    getAxisXLables(date, mAxisXValues);
                }
                // Plots the cash line on load if it is in lines and has no points yet. The same
                // check in the cash case then skips plotting until the points are cleared.
                if (lines.contains(line) && mPointValues.size() == 0) {
                    getAxisPoints(score, mPointValues);
                    yearLinechar.setLineChartData(data);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 总收款数据
     *
     * @param string
     */
    @Override
    public void requestPayData(String string) {

    }

    /**
     * 门店名称数据
     *
     * @param string
     */
    @Override
    public void requestNameData(String string) {

    }

    /**
     * 门店昵称
     * （继承的方法）
     *
     * @param string
     */
    @Override
    public void requestShopNameData(String string) {
    }

    /**
     * 请求数据
     * 现金，微信，支付宝，银行卡，会员卡，优惠券，打折，退款
     */
    private void https() {
        // The presenter is bound to this fragment as its SrView. send() requests the list data and
        // sendLintChar() the chart data, and both run after initDataAdapter has set up the
        // adapter.
        SrPre srPre = new SrPreImp(this);
        srPre.send();
        srPre.sendLintChar();
    }
}
