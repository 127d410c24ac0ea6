/*
 * Shows a day's takings split by payment method, as a list of seven rows and a pie chart. initView
 * binds the views and calls initInternet, which, when online, sends the request through RrPreImp
 * and attaches MyReceiAdapter to listPays; offline it only shows a toast. Results arrive in
 * getcallbackDay, which appends the day entries, rebuilds listPays and the pie from the last entry
 * and refreshes the adapter. The week, month and year callbacks do nothing.
 */
package sylalio.merchantedition.boss.fragment;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.IsInternetUtil;
import sylalio.merchantedition.boss.adapter.MyReceiAdapter;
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

public class ReceiptFragment extends BaseFragment implements RrView {

    RecyclerView staRecycler;
    PieChartView reDayPcv;

    /**
     * Every day entry received so far; getcallbackDay appends and nothing clears it, so only the
     * last entry feeds the display.
     */
    private List<Receipt.DayBean> list = new ArrayList<>();
    /**
     * Amounts copied from the last day entry by initData; they keep their earlier values, null at
     * first, when list is empty.
     */
    private String trade_money;
    private String trade_weichat_money;
    private String trade_alipay_money;
    private String trade_bank_money;
    private String trade_vip_money;
    private String trade_coupon_money;
    private ArrayList<SliceValue> pieList;
    private MyReceiAdapter adapter;
    private List<String> currencyList = new ArrayList<>();
    /**
     * Rows shown by MyReceiAdapter. It is never reassigned, only cleared and refilled, so it stays
     * the list that initAdapter handed to the adapter.
     */
    private List<Pays> listPays = new ArrayList<>();
    private String discount;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_receipt;
    }

    @Override
    protected void initView(View view) {
        staRecycler = (RecyclerView) view.findViewById(R.id.sta_recycler);
        reDayPcv = (PieChartView) view.findViewById(R.id.re_day_pcv);
        initInternet();
    }

    private void initInternet() {
        if (IsInternetUtil.isNetworkAvalible(getActivity())) {
            // initAdapter must run before getcallbackDay, which calls
            // adapter.notifyDataSetChanged. The load dialog is dismissed right after send and
            // initAdapter return.
            DialogUtil.showLoadDialog(getActivity());
            RrPre rrPre = new RrPreImp(this);
            rrPre.send();
            initAdapter();
            DialogUtil.dismiss();
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
        }
    }

    private void initData() {
        // names, imgs and price are parallel arrays of seven in the order cash, WeChat, Alipay,
        // bank card, membership card, coupon, discount. Adding a payment method means extending
        // all three and the slice list in initPicChar.
        String names[] = {getResources().getString(R.string.CashText), getResources().getString(R.string.WeChatText),
                getResources().getString(R.string.AliPayText), getResources().getString(R.string.BankcardText),
                getResources().getString(R.string.MembershipText), getResources().getString(R.string.CouponsText),
                getResources().getString(R.string.DiscountText)};
        int imgs[] = {R.drawable.cash_pay, R.drawable.wechat_pay, R.drawable.alipay_pay, R.drawable.bankcard_pay,
                R.drawable.membershipcard_pay, R.drawable.coupon_pay, R.drawable.discount_pay};
        //遍历list数据
        for (int i = 0; i < list.size(); i++) {
            trade_money = list.get(i).getTrade_money();
            trade_weichat_money = list.get(i).getTrade_weichat_money();
            trade_alipay_money = list.get(i).getTrade_alipay_money();
            trade_bank_money = list.get(i).getTrade_bank_money();
            trade_vip_money = list.get(i).getTrade_vip_money();
            trade_coupon_money = list.get(i).getTrade_coupon_money();
            discount = list.get(i).getDiscount();
        }
        String price[] = {trade_money, trade_weichat_money, trade_alipay_money, trade_bank_money, trade_vip_money, trade_coupon_money, discount};
        // Clearing first makes the rows replace the previous set instead of adding to it.
        listPays.clear();
        for (int j = 0; j < names.length; j++) {
            Pays pays = new Pays(names[j], imgs[j], price[j]);
            listPays.add(pays);
        }
        // Any single non-empty amount lets the pie be drawn. initPicChar then parses all seven, so
        // a non-numeric value throws NumberFormatException there.
        if (!TextUtils.isEmpty(trade_money) || !TextUtils.isEmpty(trade_weichat_money) || !TextUtils.isEmpty(trade_alipay_money) ||
                !TextUtils.isEmpty(trade_bank_money) || !TextUtils.isEmpty(trade_vip_money) || !TextUtils.isEmpty(trade_coupon_money) || !TextUtils.isEmpty(discount)) {
            //初始化饼状图
            initPicChar();
        }
    }

    /**
     * Builds a pie slice only for each payment method whose share is non-zero, in the fixed order
     * cash through discount.
     */
    private void initPicChar() {
        pieList = new ArrayList<>();
        // Each value is turned into a percentage of the total. For example, with cash 30 and
        // WeChat 70 and everything else 0, the total is 100 and the slices are 30% and 70%. A
        // total of 0 gives zero shares.
        Float money_count = parseMoney(trade_money) + parseMoney(trade_weichat_money) + parseMoney(trade_alipay_money) + parseMoney(trade_bank_money)
                + parseMoney(trade_vip_money) + parseMoney(trade_coupon_money) + parseMoney(discount);//传入的数值总和
        float xianjin = money_count == 0 ? 0 : (parseMoney(trade_money) / money_count * 100);
        float weixin = money_count == 0 ? 0 : (parseMoney(trade_weichat_money) / money_count * 100);
        float zhifubao = money_count == 0 ? 0 : (parseMoney(trade_alipay_money) / money_count * 100);
        float yinhangka = money_count == 0 ? 0 : (parseMoney(trade_bank_money) / money_count * 100);
        float huiyuanka = money_count == 0 ? 0 : (parseMoney(trade_vip_money) / money_count * 100);
        float youhuiquan = money_count == 0 ? 0 : (parseMoney(trade_coupon_money) / money_count * 100);
        float dazhe = money_count == 0 ? 0 : (parseMoney(discount) / money_count * 100);
        // This Line is the bean holding a percentage and a colour resource id, not the chart
        // library's Line; the local list shadows the list field.
        List<Line> list = new ArrayList<>();
        //判断现金是否为0
        if (xianjin != 0) {
            Line line = new Line(xianjin, R.color.cash);
            list.add(line);
        }
        if (weixin != 0) {
            Line line = new Line(weixin, R.color.wechat);
            list.add(line);
        }
        if (zhifubao != 0) {
            Line line = new Line(zhifubao, R.color.alipay);
            list.add(line);
        }
        if (yinhangka != 0) {
            Line line = new Line(yinhangka, R.color.bankcard);
            list.add(line);
        }
        if (huiyuanka != 0) {
            Line line = new Line(huiyuanka, R.color.membershipcard);
            list.add(line);
        }
        if (youhuiquan != 0) {
            Line line = new Line(youhuiquan, R.color.coupon);
            list.add(line);
        }
        if (dazhe != 0) {
            Line line = new Line(dazhe, R.color.discount);
            list.add(line);
        }
        for (int i = 0; i < list.size(); i++) {
            if (list != null && list.size() > 0) {
                SliceValue sliceValue = new SliceValue();
                sliceValue.setValue(list.get(i).getMoney());
                // Each resource colour is drawn at half opacity through getColorWithAlpha.
                sliceValue.setColor(getColorWithAlpha(0.5f, ContextCompat.getColor(getActivity(), list.get(i).getColor())));
                // The label truncates the share, so 33.33 becomes "33%"; labels are switched off
                // below, so it does not appear on the chart.
                sliceValue.setLabel((int) list.get(i).getMoney() + "%");
                pieList.add(sliceValue);
            }
        }
        // Replaces the chart's data each time, so a repeated callback redraws the slices instead
        // of stacking them.
        PieChartData pieData = new PieChartData(pieList);
        pieData.setHasLabels(false);
        pieData.setHasLabelsOnlyForSelected(false);
        pieData.setHasLabelsOutside(false);
        reDayPcv.setPieChartData(pieData);
    }


    /**
     * Replaces the alpha byte of baseColor and keeps its RGB. The alpha is clamped to 0..255: 0.5
     * gives (int) 127.5 = 127, so 0xFF112233 becomes 0x7F112233. The addition works like OR
     * because the low 24 bits of a are zero. For alpha 1, 255 << 24 is a negative int, which is
     * the usual packed ARGB form.
     */
    public int getColorWithAlpha(float alpha, int baseColor) {
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }

    /**
     * 日报
     */
    private void initAdapter() {
        // Binds listPays to the recycler once; later updates arrive through notifyDataSetChanged.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        staRecycler.setLayoutManager(manager);
        adapter = new MyReceiAdapter(getActivity(), listPays);
        staRecycler.setAdapter(adapter);
    }

    /**
     * A null list adds nothing, but the rows and the pie are still rebuilt from the amount fields
     * as they stand.
     */
    @Override
    public void getcallbackDay(List<Receipt.DayBean> list) {
        if (list != null) {
            this.list.addAll(list);
        }
        initData();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getcallbackWeek(List<Receipt.WeekBean> list) {

    }

    @Override
    public void getcallbackMonth(List<Receipt.MonthBean> list) {

    }

    @Override
    public void getcallbackYear(List<Receipt.YearBean> list) {

    }


}
