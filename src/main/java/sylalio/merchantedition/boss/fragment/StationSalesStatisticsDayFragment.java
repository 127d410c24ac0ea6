/*
 * Shows one day's sales per station as a list and as a pie chart of each row's share of the summed
 * table_num. initView asks the SssPreImp presenter for data and fills a fixed table of colour
 * resources, and the day result comes back through resultDay. resultDay has initData build a
 * sorted list of StationSalesStatistics, total its table_num and draw the chart. It then creates a
 * fresh adapter over that list and the colour table. The chart gives row i the colour at index i
 * of that table, and the same table is handed to the adapter.
 */
package sylalio.merchantedition.boss.fragment;

import sylalio.merchantedition.R;
import sylalio.merchantedition.boss.adapter.MyTDAdapter;
import sylalio.merchantedition.boss.bean.BossStatistics;
import sylalio.merchantedition.boss.bean.StationSalesStatistics;
import sylalio.merchantedition.boss.experiencereportsfragment.stationsalesstatisticsactivity.presenter.SssPre;
import sylalio.merchantedition.boss.experiencereportsfragment.stationsalesstatisticsactivity.presenter.SssPreImp;
import sylalio.merchantedition.boss.experiencereportsfragment.stationsalesstatisticsactivity.view.SssView;
import sylalio.merchantedition.toast.ToastUtils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

public class StationSalesStatisticsDayFragment extends BaseFragment implements SssView {

    RecyclerView sssRecycler;
    PieChartView sssPieChar;
    /**
     * Rows for the current day result. Each initData call builds a new list, which is then passed
     * to a new adapter.
     */
    private List<StationSalesStatistics> list;
    private ArrayList<SliceValue> pieList;
    /**
     * Sum of table_num over all rows, used as the denominator for every slice percentage.
     */
    int numbs = 0;
    private int part;
    /**
     * Colour resource IDs indexed by row position, filled once in initView.
     */
    private List<Integer> colourList = new ArrayList<>();
    private int i1;

    @Override
    protected void initView(View view) {
        sssRecycler = (RecyclerView) view.findViewById(R.id.sss_recycler);
        sssPieChar = (PieChartView) view.findViewById(R.id.sss_pieChar);
        // The request is sent before initColourList runs, and initPicChar reads colourList by
        // index, so the colours must be in place by the time resultDay is handled.
        SssPre presenter = new SssPreImp(this);
        presenter.send();
        initColourList();
    }

    private void initColourList() {
        // Adds 89 colour resources in a fixed order. Chart row i takes entry i, so the chart
        // relies on having no more rows than entries.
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

    @Override
    public int getLayoutId() {
        return R.layout.fragment_station_sales_statistics_day;
    }

    /*
    请求回来
     */
    @Override
    public void resultDay(List<BossStatistics.DayBean> daybeen) {
        // A null or empty result only shows the no-data toast; the list, chart and adapter are
        // left as they were.
        if (daybeen == null || daybeen.size() <= 0) {
            ToastUtils.toast(getResources().getString(R.string.nodata));
        }
        if (daybeen != null && daybeen.size() > 0) {
            // initData runs first because it builds the list that initAdapter passes to the new
            // adapter.
            initData(daybeen);
            initAdapter();
        }

    }

    @Override
    public void resultWeek(List<BossStatistics.WeekBean> week) {

    }

    @Override
    public void resultMonth(List<BossStatistics.MonthBean> month) {

    }

    @Override
    public void resultYear(List<BossStatistics.YearBean> year) {

    }

    /*
    加载数据
     */
    private void initData(List<BossStatistics.DayBean> daybeen) {
        // A new list is created on each call rather than cleared, so any earlier adapter keeps the
        // old list object.
        list = new ArrayList<>();
        if (daybeen != null) {
            for (int i = 0; i < daybeen.size(); i++) {
                String number = daybeen.get(i).getNumber();
                String all_price = daybeen.get(i).getAll_price();
                String table_num = daybeen.get(i).getTable_num();
                // table_num arrives as a string. Integer.parseInt throws NumberFormatException on
                // text that is not a whole number, including empty text.
                int num = Integer.parseInt(table_num);
                StationSalesStatistics sss = new StationSalesStatistics(number, all_price, num);
                list.add(sss);
            }
            // Sorting by the natural order of StationSalesStatistics and then reversing the list
            // puts the rows in that order from highest to lowest.
            Collections.sort(list);
            Collections.reverse(list);
        }
        // numbs is a field that is reset here, so each call totals only the current list. part
        // ends holding the last row's table_num, which after the descending sort is the smallest.
        numbs = 0;
        for (int i = 0; i < list.size(); i++) {
            part = list.get(i).getTable_num();
            numbs += part;
        }
        // The chart is drawn only when the summed table_num is positive.
        if (numbs > 0) {
            initPicChar();
        }
    }

    //透明度
    public int getColorWithAlpha(float alpha, int baseColor) {
        // Uses the same alpha packing as elsewhere: alpha 0.5 becomes 127 in the top byte, so base
        // 0xFF00FF00 becomes 0x7F00FF00.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }

    /*
    饼状图
     */
    private void initPicChar() {
        pieList = new ArrayList<>();
        SliceValue sliceValue = null;
        // numbs becomes a float so the divisions below are float divisions; integer division would
        // truncate every share smaller than the total to zero.
        Float money_count = Float.parseFloat(String.valueOf(numbs));
        for (int i = 0; i < list.size(); i++) {
            // Rows with table_num 0 get no slice, but i still advances, so each later row keeps
            // the colour at its own index.
            if (list.get(i).getTable_num() != 0) {
                // Share in percent: with table_num values 3 and 1 the total is 4, giving slices of
                // 75 and 25.
                float xianjin = (list.get(i).getTable_num() / money_count) * 100;
                sliceValue = new SliceValue();
                sliceValue.setValue(xianjin);
                // Resolves the colour resource for this row to an ARGB value, then sets it to half
                // opacity.
                sliceValue.setColor(getColorWithAlpha(0.5f, this.getResources().getColor(colourList.get(i))));
                pieList.add(sliceValue);
            }
        }
        PieChartData pieChartData = new PieChartData(pieList);
        pieChartData.setHasLabels(false);//显示表格上的数据
        pieChartData.setHasLabelsOnlyForSelected(false);
        pieChartData.setHasLabelsOutside(true);//数据是否在外面
        sssPieChar.setPieChartData(pieChartData);//将数据设置到View控件中
    }
    /*
    创建适配器
     */

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        sssRecycler.setLayoutManager(manager);
        // A new adapter is built for each non-empty result and receives the same colour list that
        // the chart indexes.
        MyTDAdapter adapter = new MyTDAdapter(getActivity(), list, colourList);
        sssRecycler.setAdapter(adapter);
    }

}
