/*
 * Shows a week's dish sales ranking as a list and a pie chart. When the network is available,
 * initView binds a MyWeekAdapter to the fragment's arrayList and colourList, asks an
 * SraPresenterImp to send its request, and fills the colour table. Of the SraView callbacks only
 * getWeekData acts, and only on its first non-empty delivery per view. It builds one
 * SalesRankingBean per dish with a total of price times count and sorts the rows in reverse of
 * their natural order. It then draws a pie whose slices are each dish's share of all parts sold
 * and tells the adapter to refresh.
 */
package sylalio.merchantedition.boss.fragment;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.IsInternetUtil;
import sylalio.merchantedition.boss.adapter.MyWeekAdapter;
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

public class WeekFragment extends BaseFragment implements SraView
{

    PieChartView srPcv;
    RecyclerView sr_week_recycler;
    /**
     * Rows shared with the adapter. getWeekData fills this only while it is empty and initView
     * clears it, so it is filled at most once per view.
     */
    List<SalesRankingBean> arrayList = new ArrayList<>();
    private MyWeekAdapter adapter;

    /**
     * Sum of getPart() over every dish. It is the divisor for the pie percentages, and it is reset
     * at the start of each initData call.
     */
    int numbs = 0;

    /**
     * Slices for srPcv; initPicChar appends to this list and only initView clears it.
     */
    private ArrayList<SliceValue> pieList = new ArrayList<>();
    /**
     * Colour resource ids that the adapter and the pie both receive; the pie picks one by row
     * position.
     */
    private List<Integer> colourList = new ArrayList<>();

    /**
     * Scratch slot holding the current row's part while initData sums numbs.
     */
    private int part;
    private int index;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_week;
    }

    @Override
    protected void initView(View view)
    {
        srPcv = (PieChartView) view.findViewById(R.id.sr_pcv);
        sr_week_recycler = (RecyclerView) view.findViewById(R.id.sr_week_recycler);
        // Clearing the three lists first keeps a re-created view from appending to rows, slices
        // and colours left by an earlier one.
        pieList.clear();
        arrayList.clear();
        colourList.clear();
        initInternet();

    }

    private void initInternet()
    {
        // Without a network the adapter, the request and the colour table are all skipped, and
        // only a toast shows.
        boolean isNet = IsInternetUtil.isNetworkAvalible(getActivity());
        if (isNet)
        {
            // The adapter is created before the request is sent, so it exists by the time
            // getWeekData calls notifyDataSetChanged.
            initWeekAdapter();
            requestHttp();
            initColourList();
        } else
        {
            Toast.makeText(getActivity(), getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
        }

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


    private void requestHttp()
    {

        SraPresenter sraPresenter = new SraPresenterImp(this);
        sraPresenter.sendMessage();

    }

    @Override
    public void getDayData(List<SalesRanking.DayBean> dataList)
    {

    }

    @Override
    public void getWeekData(List<SalesRanking.WeekBean> weekList)
    {
        // weekList must be non-null because size() is read before any check; an empty list only
        // shows the no-data toast.
        if (weekList.size() > 0)
        {
            // Only the first non-empty delivery after initView is used; later ones are ignored
            // while arrayList still holds rows.
            boolean flag = arrayList.size() == 0;
            if (flag)
            {
                for (int i = 0; i < weekList.size(); i++)
                {
                    String part = weekList.get(i).getPart();
                    // A missing part or price counts as zero, so such a dish still gets a row,
                    // with a zero total.
                    if (TextUtils.isEmpty(part) || part.equals(""))
                    {
                        part = "0";

                    }
                    String dish_name = weekList.get(i).getDish_name();
                    String dish_price = weekList.get(i).getDish_price();
                    if (TextUtils.isEmpty(dish_price) || dish_price.equals(""))
                    {
                        dish_price = "0";
                    }
                    // Example: part "3" and dish_price "12.5" give 12.5 * 3 = 37.5, stored as the
                    // text "37.5". part must also be an integer string, because Integer.parseInt
                    // below throws NumberFormatException on text such as "2.5" that
                    // Float.parseFloat accepts.
                    float num = Float.parseFloat(part);
                    float danjia = Float.parseFloat(dish_price);
                    Float zongjia = danjia * num;
                    SalesRankingBean salesRankingBean = new SalesRankingBean(dish_name, dish_price, Integer.parseInt(part), zongjia.toString());
                    arrayList.add(salesRankingBean);
                }
                if (arrayList.size() > 0)
                {
                    // Sorting and then reversing leaves the dishes in the reverse of
                    // SalesRankingBean's natural order, and list rows, slices and colours all
                    // follow this order.
                    Collections.sort(arrayList);
                    Collections.reverse(arrayList);
                    initData();
                    // The adapter already holds arrayList, so a refresh is enough to show the new
                    // rows.
                    adapter.notifyDataSetChanged();
                }

            }
        } else
        {
            ToastUtils.toast(getResources().getString(R.string.nodata));
        }

    }

    @Override
    public void getMothData(List<SalesRanking.MonthBean> monthList)
    {

    }

    @Override
    public void getYearData(List<SalesRanking.YearBean> yearList)
    {

    }

    /**
     * Recomputes numbs, then draws the pie only when there is a non-zero total to divide by.
     */
    private void initData()
    {
        numbs = 0;
        for (int i = 0; i < arrayList.size(); i++)
        {
            part = arrayList.get(i).getPart();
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
        // Example: alpha 0.5 gives 127 in the top byte, 0x7F000000; with baseColor 0xFF1E90FF the
        // result is 0x7F1E90FF. The scaled alpha is clamped to 0..255 before shifting.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }

    private void initPicChar()
    {
        SliceValue sliceValue = null;
        // numbs is turned into a float so each share below is computed in floating point; int
        // division would make 1 / 4 * 100 equal 0.
        Float money_count = Float.parseFloat(String.valueOf(numbs));
        for (int i = 0; i < arrayList.size(); i++)
        {

            // Dishes with a zero part get no slice, but i still advances, so each slice keeps the
            // colour of its row position.
            if (arrayList.get(i).getPart() != 0)
            {
                float xianjin;
                // Example: parts 5, 3 and 2 give a total of 10 and slices of 50, 30 and 20
                // percent.
                xianjin = arrayList.get(i).getPart() / money_count * 100;
                sliceValue = new SliceValue();
                sliceValue.setValue(xianjin);
                // The modulo wraps the colour index back to the start once there are more dishes
                // than colours.
                sliceValue.setColor(getColorWithAlpha(0.5F, getResources().getColor(this.colourList.get(i % this.colourList.size()))));
                // The cast truncates toward zero, so 1 part of 3 (33.33) is labelled "33%".
                sliceValue.setLabel((int) xianjin + "%");
                pieList.add(sliceValue);
            }
        }

        // pieList is not reset here, and the empty-arrayList guard in getWeekData keeps this to
        // one pass per view.
        PieChartData pieChartData = new PieChartData(pieList);
        pieChartData.setHasLabels(false);//不显示标签
        pieChartData.setHasLabelsOnlyForSelected(false);//不用点击显示占的百分比
        pieChartData.setHasLabelsOutside(true);//占的百分比是否显示在饼图外面
        srPcv.setPieChartData(pieChartData);
    }

    public void initWeekAdapter()
    {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        sr_week_recycler.setLayoutManager(manager);
        // Both field lists are passed as the same objects that getWeekData and initColourList fill
        // later, and notifyDataSetChanged in getWeekData shows the new rows.
        adapter = new MyWeekAdapter(getActivity(), arrayList, colourList);
        sr_week_recycler.setAdapter(adapter);
    }

}
