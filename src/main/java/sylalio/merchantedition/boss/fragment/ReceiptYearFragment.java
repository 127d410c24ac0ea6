/*
 * Shows yearly receipt totals by payment method as a seven-row list and as a pie chart of each
 * method's share. initView binds the views and, when the network is available, creates the adapter
 * over listPays and asks the RrPreImp presenter for data. The year result arrives through
 * getcallbackYear, which copies the amounts into string fields. initData then rebuilds listPays in
 * place and, if any amount is present, initPicChar turns the amounts into percentage slices. The
 * adapter and the list stay the same objects across refreshes, so rows change without rebinding
 * the RecyclerView.
 */
package sylalio.merchantedition.boss.fragment;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.IsInternetUtil;
import sylalio.merchantedition.boss.adapter.MyReceiYearAdapter;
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
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

public class ReceiptYearFragment extends BaseFragment implements RrView {

    RecyclerView staRecycler;
    TextView textView6;
    PieChartView reYearPcv;
    /**
     * Amounts for each payment method are kept as the strings the result carries and are null
     * until the first year result arrives.
     */
    private String trade_money;
    private String trade_weichat_money;
    private String trade_alipay_money;
    private String trade_bank_money;
    private String trade_vip_money;
    private String trade_coupon_money;
    private String discount;
    /**
     * This list is shared with the adapter built in initAdapter, so it is only cleared and
     * refilled, never replaced.
     */
    private ArrayList<Pays> listPays = new ArrayList<>();
    private MyReceiYearAdapter adapter;
    /**
     * Holds the nonzero percentage shares paired with their colour resource, cleared and rebuilt
     * on each chart draw.
     */
    private ArrayList<Line> arrayList = new ArrayList<>();
    private List<SliceValue> pieList;

    @Override
    protected void initView(View view) {
        staRecycler = (RecyclerView) view.findViewById(R.id.sta_recycler);
        textView6 = (TextView) view.findViewById(R.id.textView6);
        reYearPcv = (PieChartView) view.findViewById(R.id.re_year_pcv);
        initInternet();

    }

    private void initInternet() {
        boolean networkAvalible = IsInternetUtil.isNetworkAvalible(getActivity());
        // Without a network nothing is requested, so the list and chart stay empty and only the
        // toast appears.
        if (networkAvalible) {
            DialogUtil.showLoadDialog(getActivity());
            // The adapter is created before the request is sent because getcallbackYear calls
            // notifyDataSetChanged on it.
            initAdapter();
            RrPre presenter = new RrPreImp(this);
            presenter.send();
            DialogUtil.dismiss();
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_receipt_year;
    }
    /*
    加载数据
     */

    private void initData() {
        //name
        String[] str = new String[7];
        // The three arrays built here are matched by index, so row i takes name str[i], icon
        // piIndex[i] and amount pri[i]; their orders must stay in step.
        str[0] = getResources().getString(R.string.CashText);
        str[1] = getResources().getString(R.string.WeChatText);
        str[2] = getResources().getString(R.string.AliPayText);
        str[3] = getResources().getString(R.string.BankcardText);
        str[4] = getResources().getString(R.string.MembershipText);
        str[5] = getResources().getString(R.string.CouponsText);
        str[6] = getResources().getString(R.string.DiscountText);
        //pic_index
        int[] piIndex = {R.drawable.cash_pay, R.drawable.wechat_pay, R.drawable.alipay_pay, R.drawable.bankcard_pay, R.drawable.membershipcard_pay, R.drawable.coupon_pay, R.drawable.discount_pay};
        //price
        String[] pri = {trade_money, trade_weichat_money, trade_alipay_money, trade_bank_money, trade_vip_money, trade_coupon_money, discount};
        listPays.clear();
        for (int i = 0; i < str.length; i++) {
            Pays pays = new Pays(str[i], piIndex[i], pri[i]);
            listPays.add(pays);
        }
        //饼状图
        if (!TextUtils.isEmpty(trade_money) || !TextUtils.isEmpty(trade_weichat_money) || !TextUtils.isEmpty(trade_alipay_money)
                || !TextUtils.isEmpty(trade_bank_money) || !TextUtils.isEmpty(trade_vip_money) || !TextUtils.isEmpty(trade_coupon_money)
                || !TextUtils.isEmpty(discount)) {
            // If all seven amounts are null or empty the chart is not redrawn, so any chart drawn
            // earlier stays on screen.
            initPicChar();
        }
    }
    /*
    饼状图
     */

    private void initPicChar() {

        pieList = new ArrayList<>();

        // Sums all seven amounts; each share below is its amount divided by this total, times 100.
        // For example, cash 30 and WeChat 70 give a total of 100 and shares of 30 and 70.
        Float money_count = parseMoney(trade_money) + parseMoney(trade_weichat_money) + parseMoney(trade_alipay_money) + parseMoney(trade_bank_money)
                + parseMoney(trade_vip_money) + parseMoney(trade_coupon_money) + parseMoney(discount);
        // With a zero total every share would be 0/0, which is NaN in float, so an empty chart is
        // set and the method returns.
        if (money_count == 0) {
            reYearPcv.setPieChartData(new PieChartData(pieList));
            return;
        }

        float xianjin = (parseMoney(trade_money) / money_count) * 100;
        float weixin = (parseMoney(trade_weichat_money) / money_count) * 100;
        float denglu = (parseMoney(trade_alipay_money) / money_count) * 100;
        float huiyuanka = (parseMoney(trade_bank_money) / money_count) * 100;
        float yuefu = (parseMoney(trade_vip_money) / money_count) * 100;
        float zhaoling = (parseMoney(trade_coupon_money) / money_count) * 100;
        float qita = (parseMoney(discount) / money_count) * 100;



        // Only methods with a nonzero share get a slice, so a method with no takings leaves no
        // empty slice. Slice order follows the fixed method order below.
        arrayList.clear();
        if (xianjin != 0) {
            Line line = new Line(xianjin, R.color.cash);
            arrayList.add(line);
        }
        if (weixin != 0) {
            Line line = new Line(weixin, R.color.wechat);
            arrayList.add(line);
        }
        if (denglu != 0) {
            Line line = new Line(denglu, R.color.alipay);
            arrayList.add(line);
        }
        if (huiyuanka != 0) {
            Line line = new Line(huiyuanka, R.color.bankcard);
            arrayList.add(line);
        }
        if (yuefu != 0) {
            Line line = new Line(yuefu, R.color.membershipcard);
            arrayList.add(line);
        }
        if (zhaoling != 0) {
            Line line = new Line(zhaoling, R.color.coupon);
            arrayList.add(line);
        }
        if (qita != 0) {
            Line line = new Line(qita, R.color.discount);
            arrayList.add(line);
        }
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList != null && arrayList.size() > 0) {
                SliceValue sliceValue = new SliceValue();
                sliceValue.setValue(arrayList.get(i).getMoney());
                // Line carries a colour resource ID, which is resolved here to an ARGB value and
                // then drawn at half opacity.
                sliceValue.setColor(getColorWithAlpha(0.5f, ContextCompat.getColor(getActivity(), arrayList.get(i).getColor())));
                // The cast truncates the percentage, so 33.3 becomes "33%". The labels stay hidden
                // because setHasLabels(false) is set below.
                sliceValue.setLabel((int) arrayList.get(i).getMoney() + "%");
                pieList.add(sliceValue);
            }
        }

        PieChartData pieChartData = new PieChartData(pieList);
        pieChartData.setHasLabels(false);//显示表格上的数据
        pieChartData.setHasLabelsOnlyForSelected(false);
        pieChartData.setHasLabelsOutside(false);//数据是否在外面
        reYearPcv.setPieChartData(pieChartData);//将数据设置到View控件中


    }
    /*
    创建适配器
     */

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        staRecycler.setLayoutManager(manager);
        adapter = new MyReceiYearAdapter(getActivity(), listPays);
        staRecycler.setAdapter(adapter);
    }


    @Override
    public void getcallbackDay(List<Receipt.DayBean> list) {

    }

    @Override
    public void getcallbackWeek(List<Receipt.WeekBean> list) {

    }

    @Override
    public void getcallbackMonth(List<Receipt.MonthBean> list) {

    }

    @Override
    public void getcallbackYear(List<Receipt.YearBean> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Each pass overwrites the fields, so with several entries only the last entry's
                // amounts remain. An empty list leaves the previous values in place.
                trade_money = list.get(i).getTrade_money();
                trade_weichat_money = list.get(i).getTrade_weichat_money();
                trade_alipay_money = list.get(i).getTrade_alipay_money();
                trade_bank_money = list.get(i).getTrade_bank_money();
                trade_vip_money = list.get(i).getTrade_vip_money();
                trade_coupon_money = list.get(i).getTrade_coupon_money();
                discount = list.get(i).getDiscount();

            }
            // initData refills listPays with seven rows on every call, and the adapter shares that
            // list.
            initData();
            adapter.notifyDataSetChanged();
        }
    }
    /*
        饼状图颜色透明度 colourwithalpha
         */

    public int getColorWithAlpha(float alpha, int baseColor) {
        // Clamps alpha*255 to 0..255 and moves it into the top byte; alpha 0.5 gives 127 (127.5
        // truncated), which becomes 0x7F000000.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        // Keeps only the red, green and blue bytes of the base colour and drops its own alpha.
        int rgb = 0x00ffffff & baseColor;
        // The two parts share no bits, so adding them is the same as OR-ing them; base 0xFF336699
        // with alpha 0.5 gives 0x7F336699.
        return a + rgb;
    }
}
