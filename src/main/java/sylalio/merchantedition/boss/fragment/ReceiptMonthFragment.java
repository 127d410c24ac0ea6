/*
 * Shows one month's takings split by payment method, as a seven-row list and a pie chart. initView
 * binds the two views and, when a network is available, starts the RrPre request and builds the
 * adapter over listPays; otherwise it only shows a toast. The presenter reports back through the
 * RrView callbacks, and only getcallbackMonth acts here. It appends the beans to list and runs
 * initData, which copies the last bean's seven amounts into fields and rebuilds listPays. If any
 * amount is non-empty, initData then draws the chart from those same fields through initPicChar.
 */
package sylalio.merchantedition.boss.fragment;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.IsInternetUtil;
import sylalio.merchantedition.boss.adapter.MyReceiMonthAdapter;
import sylalio.merchantedition.boss.bean.Line;
import sylalio.merchantedition.boss.bean.Pays;
import sylalio.merchantedition.boss.bean.Receipt;
import sylalio.merchantedition.boss.experiencereportsfragment.receiptreportactivity.presenter.RrPre;
import sylalio.merchantedition.boss.experiencereportsfragment.receiptreportactivity.presenter.RrPreImp;
import sylalio.merchantedition.boss.experiencereportsfragment.receiptreportactivity.view.RrView;
import sylalio.merchantedition.dialog.DialogUtil;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * sylalio/merchantedition.boss.fragment
 * 老板版
 * 经营报表
 * 月
 */

public class ReceiptMonthFragment extends BaseFragment implements RrView{

    /**
     * Bound in initView; initPicChar replaces its data each time it runs.
     */
    PieChartView reMonthPcv;
    RecyclerView staRecycler;

    private MyReceiMonthAdapter adapter;
    /**
     * Replaced with a new list on each initPicChar call, holding only the non-zero slices.
     */
    private ArrayList<SliceValue> pieList;

    /**
     * These seven amounts are strings taken from the last MonthBean in list; they stay null until
     * a callback delivers at least one bean, and keep their old values if list is empty.
     */
    private String trade_money;//现金支付
    private String trade_weichat_money;//微信支付
    private String trade_alipay_money;//支付宝支付
    private String trade_bank_money;//银行卡支付
    private String trade_vip_money;//会员卡支付
    private String trade_coupon_money;//优惠券支付
    private  String discount;//折扣

    /**
     * Cleared and refilled with seven rows on each initData call.
     */
    private List<Pays> listPays = new ArrayList<>();
    /**
     * Only grows: getcallbackMonth appends without clearing, and initData reads just the last
     * element, so the final bean of the latest callback wins.
     */
    private List<Receipt.MonthBean> list = new ArrayList<>();
    private List<String> currencyList = new ArrayList<>();

    @Override
    protected void initView(View view) {
        reMonthPcv = (PieChartView) view.findViewById(R.id.re_month_pcv);
        staRecycler = (RecyclerView) view.findViewById(R.id.sta_recycler);

        // The views must be bound before this call, since the adapter and the chart use
        // staRecycler and reMonthPcv.
        initInternet();
    }

    //网络连接请求
    private void initInternet() {
        if (IsInternetUtil.isNetworkAvalible(getActivity())){
            // The dialog is dismissed as soon as send() and initAdapter() return, so it covers
            // only that stretch of this method.
            DialogUtil.showLoadDialog(getActivity());

            RrPre diPre = new RrPreImp(this);
            diPre.send();

            // initData and getcallbackMonth call notifyDataSetChanged on the adapter made here, so
            // they depend on it existing when they run.
            initAdapter();

            DialogUtil.dismiss();
        }else {
            // Without a network no request is sent and no adapter is built.
            Toast.makeText(getActivity(), getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
        }
    }


    //数据
    private void initData() {
        // names, imgs and the later currencyList array are parallel: index 0 to 6 is cash, WeChat,
        // Alipay, bank card, membership card, coupon and discount, and Pays row i takes element i
        // of each.
        String[] names = {
                getResources().getString(R.string.CashText), getResources().getString(R.string.WeChatText),
                getResources().getString(R.string.AliPayText), getResources().getString(R.string.BankcardText),
                getResources().getString(R.string.MembershipText), getResources().getString(R.string.CouponsText),
                getResources().getString(R.string.DiscountText)};
        int[] imgs = {
                R.drawable.cash_pay, R.drawable.wechat_pay, R.drawable.alipay_pay,
                R.drawable.bankcard_pay, R.drawable.membershipcard_pay, R.drawable.coupon_pay,
                R.drawable.discount_pay};


        // Each pass overwrites the fields, so only the last bean counts; with beans A and B, the
        // rows and the chart show B's amounts.
        for (int i = 0; i < list.size(); i++) {
            trade_money = list.get(i).getTrade_money();
            trade_weichat_money = list.get(i).getTrade_weichat_money();
            trade_alipay_money = list.get(i).getTrade_alipay_money();
            trade_bank_money = list.get(i).getTrade_bank_money();
            trade_vip_money = list.get(i).getTrade_vip_money();
            trade_coupon_money = list.get(i).getTrade_coupon_money();
            discount = list.get(i).getDiscount();
        }
        // This local array hides the field of the same name; its entries may be null when no bean
        // has arrived.
        String[] currencyList = {trade_money,trade_weichat_money,trade_alipay_money,trade_bank_money,trade_vip_money,trade_coupon_money,discount};

        // The adapter is built over this same list object, so clearing first keeps it at exactly
        // seven rows however often this runs.
        listPays.clear();
        for (int i = 0; i < names.length; i++) {
            Pays s = new Pays(names[i], imgs[i],currencyList[i] );
            listPays.add(s);
        }

        adapter.notifyDataSetChanged();

        // TextUtils.isEmpty is true for null or empty strings, so the chart is drawn only when at
        // least one of the seven amounts has text.
        if (!TextUtils.isEmpty(trade_money)||!TextUtils.isEmpty(trade_weichat_money)||!TextUtils.isEmpty(trade_alipay_money)||
                !TextUtils.isEmpty(trade_bank_money)||!TextUtils.isEmpty(trade_vip_money)||!TextUtils.isEmpty(trade_coupon_money)||
                !TextUtils.isEmpty(discount)){
            initPicChar();//饼状图
        }

    }

    //饼状图
    private void initPicChar() {
        pieList = new ArrayList<>();

        Float sumMoney = parseMoney(trade_money)+parseMoney(trade_weichat_money)+ parseMoney(trade_alipay_money)+parseMoney(trade_bank_money)+
                parseMoney(trade_vip_money)+parseMoney(trade_coupon_money)+parseMoney(discount);//总钱数
        // With a zero total the divisor becomes 1, so each share is its parsed amount times 100;
        // when all amounts are zero, every share is zero, no Line is added and the chart gets an
        // empty slice list.
        if (sumMoney == 0) {
            sumMoney = 1f;
        }
        // Each share is a percentage of the total: cash 30 and WeChat 70 give a sum of 100, so the
        // shares are 30.0 and 70.0.
        float cashMoney = (parseMoney(trade_money)/sumMoney)*100;
        float wechatMoney = (parseMoney(trade_weichat_money)/sumMoney)*100;
        float alipayMoney =( parseMoney(trade_alipay_money)/sumMoney)*100;
        float bankMoney = (parseMoney(trade_bank_money)/sumMoney)*100;
        float membershipMoney = (parseMoney(trade_vip_money)/sumMoney)*100;
        float couponMoney = (parseMoney(trade_coupon_money)/sumMoney)*100;
        float discountMoney = (parseMoney(discount)/sumMoney)*100;

        // Line pairs a percentage with a colour resource id; zero shares are left out so the pie
        // has no empty slices, and the slices keep the payment order above.
        ArrayList<Line> listLine = new ArrayList<>();

        if (cashMoney!=0.00){
            Line cashLine = new Line(cashMoney,R.color.cash);
            listLine.add(cashLine);
        }
        if (wechatMoney!=0.00){
            Line wechatLine = new Line(wechatMoney,R.color.wechat);
            listLine.add(wechatLine);
        }
        if (alipayMoney!=0.00){
            Line alipayLine = new Line(alipayMoney,R.color.alipay);
            listLine.add(alipayLine);
        }
        if (bankMoney!=0.00){
            Line bankLine = new Line(bankMoney,R.color.bankcard);
            listLine.add(bankLine);
        }
        if (membershipMoney!=0.00){
            Line membershipLine = new Line(membershipMoney,R.color.membershipcard);
            listLine.add(membershipLine);
        }
        if (couponMoney!=0.00){
            Line couponLine = new Line(couponMoney,R.color.coupon);
            listLine.add(couponLine);
        }
        if (discountMoney!=0.00){
            Line discountLine = new Line(discountMoney,R.color.discount);
            listLine.add(discountLine);
        }

        for (int i = 0; i < listLine.size(); i++) {
            if (listLine!=null&&listLine.size()>0){
                SliceValue sliceValue = new SliceValue();
                sliceValue.setValue(listLine.get(i).getMoney());
                // The resource id is resolved to a colour, which is then drawn at half opacity.
                sliceValue.setColor(getColorWithAlpha(0.5f,ContextCompat.getColor(getActivity(),listLine.get(i).getColor())));
                // Casting to int truncates, so a share of 33.33 gives the label 33%; labels are
                // switched off below, so this text is not shown.
                String a = String.valueOf((int) listLine.get(i).getMoney());
                sliceValue.setLabel(a+"%");
                pieList.add(sliceValue);
            }
        }

        PieChartData pieData = new PieChartData(pieList);
        pieData.setHasLabels(false);//不显示标签
        // 标签不只在选中时显示
        pieData.setHasLabelsOnlyForSelected(false);
        // 标签不显示在饼图外侧
        pieData.setHasLabelsOutside(false);
        reMonthPcv.setPieChartData(pieData);
    }

    public int getColorWithAlpha(float alpha, int baseColor) {
        // alpha is scaled to 0-255, clamped, then moved to the top byte: 0.5 gives (int)127.5 =
        // 127, i.e. 0x7F000000.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        // The mask keeps the base colour's RGB with a zero top byte, so adding acts as OR: base
        // 0xFF336699 becomes 0x7F336699.
        return a + rgb;
    }


    //适配器
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        staRecycler.setLayoutManager(layoutManager);

        // The adapter is given listPays itself, so later clear and add calls on that list show up
        // after notifyDataSetChanged.
        adapter = new MyReceiMonthAdapter(getActivity(),listPays);
        staRecycler.setAdapter(adapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_receipt_month;
    }

    /**
     * Left empty: this fragment reacts only to the month callback.
     */
    @Override
    public void getcallbackDay(List<Receipt.DayBean> dayBeanList) {

    }

    @Override
    public void getcallbackWeek(List<Receipt.WeekBean> weekBeanList) {

    }

    @Override
    public void getcallbackMonth(List<Receipt.MonthBean> monthBeanList) {
        // A null list is skipped, but initData still runs and rebuilds the rows from whatever list
        // already holds.
        if (monthBeanList!=null){
            list.addAll(monthBeanList);
        }
        initData();

        adapter.notifyDataSetChanged();
    }

    @Override
    public void getcallbackYear(List<Receipt.YearBean> yearBeanList) {

    }
}
