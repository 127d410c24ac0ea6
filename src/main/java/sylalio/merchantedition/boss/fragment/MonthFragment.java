/*
 * Shows this month's sales ranking as a list and a pie chart of each dish's share of units sold.
 * When the network is available, initView creates the adapter over monthArrayList and colourList,
 * requests the data through SraPresenterImp and fills the colour list. If there is no network, it
 * shows a toast and does none of these. The month reply arrives in getMothData, which builds
 * SalesRankingBean rows, orders them, sums the parts in initData and draws the slices in
 * initPicChar. The list and the chart share colourList and the row order of monthArrayList.
 */
package sylalio.merchantedition.boss.fragment;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.IsInternetUtil;
import sylalio.merchantedition.boss.adapter.MyMonthAdapter;
import sylalio.merchantedition.boss.bean.SalesRanking;
import sylalio.merchantedition.boss.bean.SalesRankingBean;
import sylalio.merchantedition.boss.experiencereportsfragment.salesrankingactivity.presenter.SraPresenter;
import sylalio.merchantedition.boss.experiencereportsfragment.salesrankingactivity.presenter.SraPresenterImp;
import sylalio.merchantedition.boss.experiencereportsfragment.salesrankingactivity.view.SraView;
import sylalio.merchantedition.toast.ToastUtils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * 本月排名
 */
public class MonthFragment extends BaseFragment implements SraView {
    PieChartView srMonthPcv;
    RecyclerView srMonthRecycler;
    /**
     * This list is filled once per load by getMothData. The adapter receives the same list object,
     * and notifyDataSetChanged refreshes it after filling.
     */
    private List<SalesRankingBean> monthArrayList = new ArrayList<>();
    private ArrayList<SliceValue> pieList = new ArrayList<>();
    /**
     * This is the running total of parts across all rows. It starts at zero and is only added to,
     * and initPicChar divides by it.
     */
    int numbs = 0;
    private List<Integer> colourList = new ArrayList<>();
    private MyMonthAdapter adapter;
    private int part;
    private int index;

    /**
     * 初始化控件
     *
     * @param view 要查找的布局
     */
    @Override
    protected void initView(View view) {
        srMonthPcv = (PieChartView) view.findViewById(R.id.sr_month_pcv);
        srMonthRecycler = (RecyclerView) view.findViewById(R.id.sr_month_recycler);
        // The lists are cleared because the fragment's fields can outlive its view. Without the
        // clear, a rebuilt view would make getMothData skip its work, since monthArrayList would
        // not be empty.
        pieList.clear();
        monthArrayList.clear();
        colourList.clear();
        srMonthRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        initInternet();
    }

    /**
     * 判断有没有网络
     */
    private void initInternet() {
        if (IsInternetUtil.isNetworkAvalible(getActivity())) {
            // The adapter must exist before the request so getMothData can call
            // notifyDataSetChanged on it. The colours are added to the same list object the
            // adapter already holds.
            initAdapter();
            requestHttp();
            initColourList();
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 初始化颜色集合
     */
    private void initColourList() {
        // The order here fixes the colour of each ranking position. Row i uses entry i modulo the
        // list size, so rows past the last entry wrap back to Chartreuse.
        colourList.add(R.color.Chartreuse);
        colourList.add(R.color.Chocolate);
        colourList.add(R.color.Coral);
        colourList.add(R.color.CornflowerBlue);
        colourList.add(R.color.Crimson);
        colourList.add(R.color.Cyan);
        colourList.add(R.color.DarkCyan);
        colourList.add(R.color.DarkGoldenRod);
        colourList.add(R.color.DarkGray);
        colourList.add(R.color.DarkGreen);
        colourList.add(R.color.DarkKhaki);
        colourList.add(R.color.DarkMagenta);
        colourList.add(R.color.DarkOliveGreen);
        colourList.add(R.color.Darkorange);
        colourList.add(R.color.DarkOrchid);
        colourList.add(R.color.DarkRed);
        colourList.add(R.color.DarkSalmon);
        colourList.add(R.color.DarkSeaGreen);
        colourList.add(R.color.BurlyWood);
        colourList.add(R.color.CadetBlue);
        colourList.add(R.color.DarkTurquoise);
        colourList.add(R.color.DarkViolet);
        colourList.add(R.color.DeepPink);
        colourList.add(R.color.DeepSkyBlue);
        colourList.add(R.color.DimGray);
        colourList.add(R.color.DodgerBlue);
        colourList.add(R.color.Feldspar);
        colourList.add(R.color.FireBrick);
        colourList.add(R.color.ForestGreen);
        colourList.add(R.color.Fuchsia);
        colourList.add(R.color.Gainsboro);
        colourList.add(R.color.Gold);
        colourList.add(R.color.GoldenRod);
        colourList.add(R.color.Gray);
        colourList.add(R.color.GreenYellow);
        colourList.add(R.color.HotPink);
        colourList.add(R.color.IndianRed);
        colourList.add(R.color.Khaki);
        colourList.add(R.color.LawnGreen);
        colourList.add(R.color.LightSalmon);
        colourList.add(R.color.LightSeaGreen);
        colourList.add(R.color.LightSkyBlue);
        colourList.add(R.color.LightSlateBlue);
        colourList.add(R.color.LightSlateGray);
        colourList.add(R.color.LightSteelBlue);
        colourList.add(R.color.Lime);
        colourList.add(R.color.LimeGreen);
        colourList.add(R.color.Magenta);
        colourList.add(R.color.Maroon);
        colourList.add(R.color.MediumAquaMarine);
        colourList.add(R.color.MediumBlue);
        colourList.add(R.color.MediumOrchid);
        colourList.add(R.color.MediumPurple);
        colourList.add(R.color.MediumSeaGreen);
        colourList.add(R.color.MediumSlateBlue);
        colourList.add(R.color.MediumSpringGreen);
        colourList.add(R.color.MediumTurquoise);
        colourList.add(R.color.MediumVioletRed);
        colourList.add(R.color.MidnightBlue);
        colourList.add(R.color.MistyRose);
        colourList.add(R.color.Moccasin);
        colourList.add(R.color.NavajoWhite);
        colourList.add(R.color.Olive);
        colourList.add(R.color.Orange);
        colourList.add(R.color.OrangeRed);
        colourList.add(R.color.Orchid);
        colourList.add(R.color.PaleGoldenRod);
        colourList.add(R.color.PaleTurquoise);
        colourList.add(R.color.PaleVioletRed);
        colourList.add(R.color.PeachPuff);
        colourList.add(R.color.Peru);
        colourList.add(R.color.Black);
        colourList.add(R.color.Blue);
        colourList.add(R.color.BlueViolet);
        colourList.add(R.color.Brown);
        colourList.add(R.color.DarkBlue);
        colourList.add(R.color.Navy);
        colourList.add(R.color.Indigo);
        colourList.add(R.color.DarkSlateBlue);
        colourList.add(R.color.DarkSlateGray);
        colourList.add(R.color.LightGoldenRodYellow);
        colourList.add(R.color.LemonChiffon);
        colourList.add(R.color.LightBlue);
        colourList.add(R.color.LightCoral);
        colourList.add(R.color.LightCyan);
        colourList.add(R.color.LightGrey);
        colourList.add(R.color.LightGreen);
        colourList.add(R.color.LightPink);
        colourList.add(R.color.BlanchedAlmond);
    }

    private void initData() {
        for (int i = 0; i < monthArrayList.size(); i++) {
            part = monthArrayList.get(i).getPart();
            numbs += part;
        }
        // A zero total would make every share a division by zero, so no chart is drawn when all
        // parts are 0.
        if (numbs > 0) {
            initPicChar();
        }
    }

    /**
     * 当前月份请求数据
     */
    private void requestHttp() {
        SraPresenter sraPresenter = new SraPresenterImp(this);
        sraPresenter.sendMessage();
    }

    /**
     * 给颜色设置透明度
     * @param alpha 透明度，0到1
     * @param baseColor 原颜色
     * @return 带透明度的颜色
     */
    public int getColorWithAlpha(float alpha, int baseColor) {
        // The alpha is scaled to 0..255 and clamped, then shifted into the top byte. For example,
        // 0.5 gives 127 (0x7F), so base colour 0xFF336699 becomes 0x7F336699. An alpha of 1.5
        // clamps to 255.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        // Adding works like OR here because the alpha byte and the masked RGB bits never overlap.
        return a + rgb;
    }

    /**
     * 生成饼状图
     */
    private void initPicChar() {
        Float money_count = Float.parseFloat(String.valueOf(numbs));
        SliceValue sliceValue = null;
        for (int i = 0; i < monthArrayList.size(); i++) {
            // Rows with zero parts get no slice, but the colour index still follows the row
            // position i, so a slice keeps the colour of its row.
            if (monthArrayList.get(i).getPart() != 0) {
                // The share is a percentage of the total. Parts 3 and 1 give 75 and 25. The label
                // truncates, so a share of 1 out of 3 gives 33.33 and the label "33%".
                float xianjin = (monthArrayList.get(i).getPart() / money_count) * 100;
                sliceValue = new SliceValue();
                sliceValue.setValue(xianjin);
                sliceValue.setColor(getColorWithAlpha(0.5f, getResources().getColor(colourList.get(i % colourList.size()))));
                sliceValue.setLabel((int) xianjin + "%");
                pieList.add(sliceValue);
            }
        }
        PieChartData data = new PieChartData(pieList);
        //是否显示文字，如果false就只显示一个灰色的圈 ,显示的是图中的%
        data.setHasLabels(false);
        //是否只在选中状态时显示值
        data.setHasLabelsOnlyForSelected(false);
        // This only takes effect if labels are switched on, because setHasLabels(false) above
        // hides them.
        data.setHasLabelsOutside(true);
        srMonthPcv.setPieChartData(data);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        srMonthRecycler.setLayoutManager(manager);
        adapter = new MyMonthAdapter(getActivity(), monthArrayList, colourList);
        srMonthRecycler.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_month;
    }

    @Override
    public void getDayData(List<SalesRanking.DayBean> dayList) {

    }

    @Override
    public void getWeekData(List<SalesRanking.WeekBean> weekList) {

    }

    @Override
    public void getMothData(List<SalesRanking.MonthBean> monthList) {
        // An empty reply only shows the no-data toast. A reply that arrives while monthArrayList
        // already holds rows is ignored, so repeated callbacks do not duplicate rows or add to
        // numbs again.
        if (monthList.size() > 0) {
            if (monthArrayList.size() == 0) {
                for (int i = 0; i < monthList.size(); i++) {
                    String dish_name = monthList.get(i).getDish_name();
                    String part = monthList.get(i).getPart();
                    // TextUtils.isEmpty already covers null and "". Either one becomes "0" so the
                    // parsing below does not fail on missing values.
                    if (TextUtils.isEmpty(part) || part.equals("")) {
                        part = "0";
                    }
                    String dish_price = monthList.get(i).getDish_price();
                    if (TextUtils.isEmpty(dish_price) || dish_price.equals("")) {
                        dish_price = "0";
                    }
                    // The row total is price times parts. For example, price "12.5" and part "3"
                    // give 37.5, stored as "37.5". The part must be a whole number, because
                    // Integer.parseInt throws on something like "2.5".
                    Float zongjia = Float.parseFloat(dish_price) * Float.parseFloat(part);

                    SalesRankingBean salesRankingBean = new SalesRankingBean(dish_name, dish_price, Integer.parseInt(part),zongjia.toString());
                    monthArrayList.add(salesRankingBean);
                }
                if (monthArrayList.size() > 0) {
                    // The rows are sorted by SalesRankingBean's own compareTo and then reversed,
                    // giving the opposite of that natural order. This runs before initData so the
                    // chart colours follow the displayed order.
                    Collections.sort(monthArrayList);
                    Collections.reverse(monthArrayList);
                    initData();
                    adapter.notifyDataSetChanged();
                }
            }

        } else {
            ToastUtils.toast(getResources().getString(R.string.nodata));
        }
    }

    @Override
    public void getYearData(List<SalesRanking.YearBean> yearList) {

    }

}
