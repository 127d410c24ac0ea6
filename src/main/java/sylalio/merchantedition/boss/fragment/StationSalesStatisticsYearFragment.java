/*
 * Shows one year's station statistics as a list and a pie chart. initView binds the two views,
 * asks an SssPreImp built on this fragment to send, and fills a table of colour resource ids. The
 * presenter answers through the SssView callbacks, and only resultYear acts on its data. It maps
 * each YearBean to a StationSalesStatistics, sorts the rows in reverse of their natural order and
 * binds them to a MySYAdapter. It then draws a pie in which each row with a non-zero table_num
 * gets a slice sized by its share of the summed table_num.
 */
package sylalio.merchantedition.boss.fragment;

import sylalio.merchantedition.R;
import sylalio.merchantedition.boss.adapter.MySYAdapter;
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

public class StationSalesStatisticsYearFragment extends BaseFragment implements SssView
{

    RecyclerView sssRecycler;
    PieChartView sssYerPieChar;

    /**
     * Rows built from the latest resultYear call; initData replaces this with a new list each
     * time, and initPicChar reads it by the same index it uses for colourList.
     */
    private List<StationSalesStatistics> list;
    private MySYAdapter adapter;
    private int index;

    /**
     * Sum of table_num over every row in list, used as the divisor for the slice percentages.
     */
    int numbs = 0;

    private ArrayList<SliceValue> pieList;
    /**
     * Colour resource ids, not colour values; initPicChar resolves each one with
     * getResources().getColor before changing its alpha.
     */
    private List<Integer> colourList = new ArrayList<>();
    /**
     * Scratch slot holding the current row's table_num while initData sums numbs.
     */
    private int part;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_station_sales_statistics_year;
    }

    @Override
    protected void initView(View view)
    {

        sssRecycler = (RecyclerView) view.findViewById(R.id.sss_recycler);
        sssYerPieChar = (PieChartView) view.findViewById(R.id.sss_yer_pieChar);
        // The presenter reports back through this fragment's SssView methods, and only resultYear
        // does anything with the result.
        SssPre sssPre = new SssPreImp(this);
        sssPre.send();

        initColourList();
    }

    private void initColourList()
    {
        this.colourList.add(R.color.Chartreuse);
        this.colourList.add(R.color.Chocolate);
        this.colourList.add(R.color.Coral);
        this.colourList.add(R.color.CornflowerBlue);
        this.colourList.add(R.color.Crimson);
        this.colourList.add(R.color.Cyan);
        this.colourList.add(R.color.DarkCyan);
        this.colourList.add(R.color.DarkGoldenRod);
        this.colourList.add(R.color.DarkGray);
        this.colourList.add(R.color.DarkGreen);
        this.colourList.add(R.color.DarkKhaki);
        this.colourList.add(R.color.DarkMagenta);
        this.colourList.add(R.color.DarkOliveGreen);
        this.colourList.add(R.color.Darkorange);
        this.colourList.add(R.color.DarkOrchid);
        this.colourList.add(R.color.DarkRed);
        this.colourList.add(R.color.DarkSalmon);
        this.colourList.add(R.color.DarkSeaGreen);

        this.colourList.add(R.color.BurlyWood);
        this.colourList.add(R.color.CadetBlue);
        this.colourList.add(R.color.DarkTurquoise);
        this.colourList.add(R.color.DarkViolet);
        this.colourList.add(R.color.DeepPink);
        this.colourList.add(R.color.DeepSkyBlue);
        this.colourList.add(R.color.DimGray);
        this.colourList.add(R.color.DodgerBlue);
        this.colourList.add(R.color.Feldspar);
        this.colourList.add(R.color.FireBrick);
        this.colourList.add(R.color.ForestGreen);
        this.colourList.add(R.color.Fuchsia);
        this.colourList.add(R.color.Gainsboro);
        this.colourList.add(R.color.Gold);
        this.colourList.add(R.color.GoldenRod);
        this.colourList.add(R.color.Gray);
        this.colourList.add(R.color.GreenYellow);
        this.colourList.add(R.color.HotPink);
        this.colourList.add(R.color.IndianRed);
        this.colourList.add(R.color.Khaki);
        this.colourList.add(R.color.LawnGreen);
        this.colourList.add(R.color.LightSalmon);
        this.colourList.add(R.color.LightSeaGreen);
        this.colourList.add(R.color.LightSkyBlue);
        this.colourList.add(R.color.LightSlateBlue);
        this.colourList.add(R.color.LightSlateGray);
        this.colourList.add(R.color.LightSteelBlue);
        this.colourList.add(R.color.Lime);
        this.colourList.add(R.color.LimeGreen);
        this.colourList.add(R.color.Magenta);
        this.colourList.add(R.color.Maroon);
        this.colourList.add(R.color.MediumAquaMarine);
        this.colourList.add(R.color.MediumBlue);
        this.colourList.add(R.color.MediumOrchid);
        this.colourList.add(R.color.MediumPurple);
        this.colourList.add(R.color.MediumSeaGreen);
        this.colourList.add(R.color.MediumSlateBlue);
        this.colourList.add(R.color.MediumSpringGreen);
        this.colourList.add(R.color.MediumTurquoise);
        this.colourList.add(R.color.MediumVioletRed);
        this.colourList.add(R.color.MidnightBlue);
        this.colourList.add(R.color.MistyRose);
        this.colourList.add(R.color.Moccasin);
        this.colourList.add(R.color.NavajoWhite);
        this.colourList.add(R.color.Olive);
        this.colourList.add(R.color.Orange);
        this.colourList.add(R.color.OrangeRed);
        this.colourList.add(R.color.Orchid);
        this.colourList.add(R.color.PaleGoldenRod);
        this.colourList.add(R.color.PaleTurquoise);
        this.colourList.add(R.color.PaleVioletRed);
        this.colourList.add(R.color.PeachPuff);
        this.colourList.add(R.color.Peru);
        this.colourList.add(R.color.Black);
        this.colourList.add(R.color.Blue);
        this.colourList.add(R.color.BlueViolet);
        this.colourList.add(R.color.Brown);
        this.colourList.add(R.color.DarkBlue);
        this.colourList.add(R.color.Navy);

        this.colourList.add(R.color.Indigo);
        this.colourList.add(R.color.DarkSlateBlue);
        this.colourList.add(R.color.DarkSlateGray);

        this.colourList.add(R.color.LightGoldenRodYellow);
        this.colourList.add(R.color.LemonChiffon);
        this.colourList.add(R.color.LightBlue);
        this.colourList.add(R.color.LightCoral);
        this.colourList.add(R.color.LightCyan);
        this.colourList.add(R.color.LightGrey);
        this.colourList.add(R.color.LightGreen);
        this.colourList.add(R.color.LightPink);
        this.colourList.add(R.color.BlanchedAlmond);

    }

    @Override
    public void resultDay(List<BossStatistics.DayBean> list)
    {

    }

    @Override
    public void resultWeek(List<BossStatistics.WeekBean> list)
    {

    }

    @Override
    public void resultMonth(List<BossStatistics.MonthBean> list){
    }

    @Override
    public void resultYear(List<BossStatistics.YearBean> list)
    {

        // A null or empty result only shows the no-data toast and leaves the list and the chart as
        // they were.
        if (list == null || list.size() <= 0)
        {
            ToastUtils.toast(getResources().getString(R.string.nodata));
        }
        // Only a non-empty list reaches initData, so initData is never handed null from here.
        if (list != null)
        {
            if (list.size() > 0)
            {
                List<BossStatistics.YearBean> serializable = list;
                initData(serializable);
            }
        }

    }
    private void initAdapter()
    {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        sssRecycler.setLayoutManager(manager);
        // The adapter receives list and colourList; initData calls this only after sorting, so
        // rows reach it in their final order.
        adapter = new MySYAdapter(getActivity(), list, colourList);
        sssRecycler.setAdapter(adapter);
    }

    private void initData(List<BossStatistics.YearBean> serializable)
    {
        // A fresh list on each call, so a second resultYear replaces the rows instead of appending
        // to them.
        list = new ArrayList<>();
        if (serializable != null)
        {
            for (int k = 0; k < serializable.size(); k++)
            {
                String number = serializable.get(k).getNumber();
                String all_price = serializable.get(k).getAll_price();
                String table_num = serializable.get(k).getTable_num();
                // table_num must be an integer string; null, empty or decimal text makes
                // Integer.parseInt throw NumberFormatException, and nothing here catches it.
                int num = Integer.parseInt(table_num);
                StationSalesStatistics stationSalesStatistics = new StationSalesStatistics(number, all_price, num);
                list.add(stationSalesStatistics);
            }
            // Sorting by StationSalesStatistics' own compareTo and then reversing leaves the rows
            // in the reverse of its natural order, and the adapter and chart both follow that
            // order.
            Collections.sort(list);
            Collections.reverse(list);
            initAdapter();
        }
        // numbs is reset here and then added to for every row.
        numbs = 0;
        for (int i = 0; i < list.size(); i++)
        {
            part = list.get(i).getTable_num();
            numbs += part;
        }
        // only draw the chart when there is a non-zero total to divide by
        if (numbs > 0)
        {
            initPicChar();
        }

    }

    // replaces the alpha channel of baseColor
    public int getColorWithAlpha(float alpha, int baseColor)
    {
        // Example: alpha 0.5 gives (int) 127.5 = 127, shifted to 0x7F000000; with baseColor
        // 0xFFFF7F50 the low 24 bits 0x00FF7F50 are added, giving 0x7FFF7F50. Scaled alpha is
        // clamped to 0..255, so 2.0 gives 255. Adding instead of OR works because the two parts
        // share no bits.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }

    private void initPicChar()
    {

        // A new slice list on each call, so a redraw never keeps slices from an earlier result.
        pieList = new ArrayList<>();

        // numbs is turned into a float so the division below is floating point; with int division
        // 1 / 4 would give 0 before the * 100.
        Float money_count = Float.parseFloat(String.valueOf(numbs));
        for (int i = 0; i < list.size(); i++)
        {
            float xianjin;
            // Rows with zero tables get no slice, but i still advances, so each slice takes the
            // colour at its own row position in list.
            if (list.get(i).getTable_num() != 0)
            {
                // Share of the total as a percentage. For example, table_num values 3 and 1 give 3
                // / 4.0 * 100 = 75 and 1 / 4.0 * 100 = 25.
                xianjin = list.get(i).getTable_num() / money_count * 100;
                SliceValue sliceValue = new SliceValue();
                sliceValue.setValue(xianjin);
                sliceValue.setColor(getColorWithAlpha(0.5F, getResources().getColor(this.colourList.get(i))));
                // The cast truncates toward zero, so 1 of 3 tables (33.33) is labelled "33%".
                sliceValue.setLabel((int) xianjin + "%");
                pieList.add(sliceValue);
            }


        }
        PieChartData pieChartData = new PieChartData(pieList);
        pieChartData.setHasLabels(false);//不显示标签
        pieChartData.setHasLabelsOnlyForSelected(false);//不用点击显示占的百分比
        pieChartData.setHasLabelsOutside(true);//占的百分比是否显示在饼图外面
        sssYerPieChar.setPieChartData(pieChartData);
    }

}
