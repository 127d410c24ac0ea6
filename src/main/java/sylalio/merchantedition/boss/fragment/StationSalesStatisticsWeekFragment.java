/*
 * Shows one week's station sales as a pie chart and a list. initView binds the views, asks the
 * presenter to send its request and loads a palette of 89 colour resources. Of the SssView
 * callbacks, only resultWeek acts. It converts each WeekBean into a StationSalesStatistics, sorts
 * the rows and reverses them, and totals the table counts. It then draws a slice for every
 * non-zero row as its share of that total and hands the rows and palette to a new MySWAdapter. The
 * fields list, numbs and colourList link these steps, so initData must come before initAdapter.
 */
package sylalio.merchantedition.boss.fragment;

import sylalio.merchantedition.R;
import sylalio.merchantedition.boss.adapter.MySWAdapter;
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

public class StationSalesStatisticsWeekFragment extends BaseFragment implements SssView {

    RecyclerView sssRecycler;
    PieChartView sssWeekPieChar;
    /**
     * Replaced by a new instance on every initAdapter call.
     */
    private MySWAdapter adapter;
    /**
     * Rows from the latest initData call, shared by the pie chart and the adapter, so index i
     * means the same row in both.
     */
    private List<StationSalesStatistics> list;
    /**
     * Holds the current row's count while the total is being summed.
     */
    private int part;
    private int i1;
    private ArrayList<SliceValue> pieList;
    /**
     * Total table count and the denominator for every slice. A value of zero skips drawing.
     */
    int numbs = 0;
    /**
     * Holds colour resource ids, which are resolved to ARGB in initPicChar. The same list is also
     * given to the adapter.
     */
    private List<Integer> colourList = new ArrayList<>();

    @Override
    protected void initView(View view) {
        sssRecycler = ((RecyclerView) view.findViewById(R.id.sss_recycler));
        sssWeekPieChar = ((PieChartView) view.findViewById(R.id.sss_week_pieChar));
        // The presenter receives this fragment as its view, and answers arrive through the result*
        // callbacks.
        SssPre sssPre = new SssPreImp(this);
        sssPre.send();
        initColourList();
    }

    //存放颜色资源文件
    private void initColourList(){
        // Position matters: entry i colours row i, so inserting or reordering entries shifts the
        // colour of every later row.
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

    //初始化Adapter
    private void initAdapter(){
        // Without a layout manager, the RecyclerView draws nothing. The default orientation is
        // vertical.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        sssRecycler.setLayoutManager(manager);
        //创建Adapter，并指定数据集
        adapter = new MySWAdapter(getActivity(), list, colourList);
        //设置Adapter
        sssRecycler.setAdapter(adapter);
    }

    /**
     * Builds a fresh list on every call, so repeated results replace the old rows and never add to
     * them.
     */
    private void initData(List<BossStatistics.WeekBean> list1){
        list = new ArrayList<>();
        if (list1!=null){
            for (int i = 0; i < list1.size(); i++) {
                String number = list1.get(i).getNumber();
                String all_price = list1.get(i).getAll_price();
                String table_num = list1.get(i).getTable_num();
                // A null or non-integer table_num makes Integer.parseInt throw
                // NumberFormatException, which aborts this refresh.
                int num = Integer.parseInt(table_num);
                StationSalesStatistics cateringStatistics = new StationSalesStatistics(number,all_price,num);
                list.add(cateringStatistics);
            }
            // Leaves the rows in reverse natural order. StationSalesStatistics must be Comparable
            // for Collections.sort.
            Collections.sort(list);
            Collections.reverse(list);
        }

        // numbs is a field that is reset here, so each call sums only the current list.
        numbs = 0;
        for (int i = 0; i < list.size(); i++) {
            part = list.get(i).getTable_num();
            numbs = (numbs + part);
        }
        // Prevents a division by zero in initPicChar. With an all-zero week, the previously drawn
        // chart is left unchanged.
        if (numbs > 0) {
            initPicChar();
        }
    }

    /**
     * Keeps the rgb of baseColor and sets a new alpha byte. Example: 0.5 gives 0x7F, turning
     * 0xFF336699 into 0x7F336699.
     */
    public int getColorWithAlpha(float alpha, int baseColor) {
        // Clamping keeps the alpha within 0..255. A negative alpha becomes 0 and anything above
        // 1.0 becomes 255.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        // The alpha and rgb parts occupy separate bits, so this sum equals a bitwise OR.
        return a + rgb;
    }

    //初始化饼状图
    private void initPicChar(){
        pieList = new ArrayList<>();
        // The Float forces float division below. Integer division would turn every share under 100
        // percent into 0.
        Float money_count = Float.parseFloat(String.valueOf(numbs));
        SliceValue sliceValue = null;
        float xianjin = 0;
        for (int i = 0; i < list.size(); i++) {
            // Rows with a zero count are left out of the pie, but i keeps counting rows, so
            // colours stay matched to the list.
            if (list.get(i).getTable_num() == 0) {

            } else {
                // Example: counts 5, 3 and 2 give a total of 10, producing slices of 50, 30 and
                // 20.
                xianjin = (list.get(i).getTable_num() / money_count) * 100;
                sliceValue = new SliceValue();
                sliceValue.setValue(xianjin);
                // Slices are drawn half transparent. The palette must have at least as many
                // entries as there are rows.
                sliceValue.setColor(getColorWithAlpha(0.5f, getResources().getColor(colourList.get(i))));
                pieList.add(sliceValue);
            }
        }
        PieChartData data = new PieChartData(pieList);
        data.setHasLabels(false);
        data.setHasLabelsOnlyForSelected(false);//不用点击显示占的百分比
        data.setHasLabelsOutside(true);//占的百分比显示在饼图外面
        sssWeekPieChar.setPieChartData(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_station_sales_statistics_week;
    }

    @Override
    public void resultDay(List<BossStatistics.DayBean> list) {
    }

    @Override
    public void resultWeek(List<BossStatistics.WeekBean> list) {
        // For a null or empty week, only the no-data toast shows, and the previous rows and chart
        // remain.
        if (list == null || list.size() <= 0) {
            ToastUtils.toast(getResources().getString(R.string.nodata));
        }
        if (list != null && list.size() > 0) {
            initData(list);
            // Comes after initData so that the adapter is built over the new list.
            initAdapter();
        }
    }

    @Override
    public void resultMonth(List<BossStatistics.MonthBean> list) {
    }

    @Override
    public void resultYear(List<BossStatistics.YearBean> list) {
    }
}
