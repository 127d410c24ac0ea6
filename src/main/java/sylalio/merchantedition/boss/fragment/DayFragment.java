/*
 * Shows one day of sales ranking data as a pie chart and a matching list. When the network is up,
 * the adapter is bound to the shared lists, the presenter is asked for data, and the colour
 * palette is filled. getDayData turns the server strings into SalesRankingBean rows, sorts and
 * reverses them, then builds one slice per nonzero part. The adapter and the chart share
 * dayArrayList and colourList by reference, so both use the same order and colours. The week,
 * month and year callbacks do nothing here.
 */
package sylalio.merchantedition.boss.fragment;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.IsInternetUtil;
import sylalio.merchantedition.boss.adapter.MyStaRecyclerAdapter;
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
 * 饼状图-日frament
 */

public class DayFragment extends BaseFragment implements SraView {
    /**
     * Rows shown by both the list and the pie chart. They are filled only when the list is empty,
     * so one response per view is used.
     */
    private List<SalesRankingBean> dayArrayList = new ArrayList<>();
    /**
     * Slices for the chart. Only initView clears them, so slices from an earlier draw would stay
     * if the chart were built twice.
     */
    private ArrayList<SliceValue> pieList = new ArrayList<>();

    /**
     * Running total of every item's part, the denominator for slice percentages; initData
     * resets it before summing.
     */
    int numbs = 0;
    /**
     * Scratch value used while summing parts in initData.
     */
    private int part;

    PieChartView srPcv;
    RecyclerView staRecycler;

    //饼状图颜色
    private List<Integer> colourList=new ArrayList<>();

    private MyStaRecyclerAdapter adapter;

    @Override
    protected void initView(View view) {
        srPcv = (PieChartView) view.findViewById(R.id.sr_pcv);
        staRecycler = (RecyclerView) view.findViewById(R.id.sta_recycler);
        // The lists are cleared before loading so a re-created view does not show rows left over
        // from its last load.
        pieList.clear();
        dayArrayList.clear();
        colourList.clear();
        initInternet();
    }
    private void initInternet(){
        // With no network, nothing is bound or requested and a toast is shown instead.
        if(IsInternetUtil.isNetworkAvalible(getActivity())) {
            initRecyclerAdapter();
            requestHttp();
            initColourList();
        }else{
            Toast.makeText(getActivity(), getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each colour is picked by the item's index; the pie wraps to the start of this list with
     * more items than colours.
     */
    private void initColourList() {
        // Holds 89 colour resources. With more rows than that, row index 89 wraps back to the
        // first colour.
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
    private void requestHttp(){
        //--获取饼状图-日的数据
        SraPresenter sraPresenter = new SraPresenterImp(this);
        // The presenter is built with this fragment as its view, so the results come back through
        // getDayData and its siblings.
        sraPresenter.sendMessage();
    }
    private void initData(){
        // The total is reset first so a second call does not add to an old sum.
        staRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //饼状图初始化
        numbs = 0;
        for (int i = 0; i < dayArrayList.size(); i++) {
            part = dayArrayList.get(i).getPart();
            numbs += part;
        }
        // Draws the chart when the total of all parts is positive.
        if(numbs>0) {
            //初始饼状图
            initPicChar();
        }
    }

    /**
     * Creates color by combining given color and transparency. Alpha value of color is ignored.
     *
     * @param alpha alpha value from range <0, 1>, 0 means full transparency, 1 means no
     *              transparency.
     */
    public int getColorWithAlpha(float alpha, int baseColor) {
        // Example: alpha 0.5 gives (int)127.5 = 127, which is 0x7F000000 after the shift. A base
        // of 0xFF336699 keeps its rgb part, 0x336699, and the result is 0x7F336699. The clamp
        // keeps alpha within 0 to 255.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        // Adding works the same as OR here, because rgb only fills the low 24 bits and a only
        // fills the top 8.
        return a + rgb;
    }

    private void initPicChar() {
        // The total is turned into a float so the division below is not integer division. For
        // parts 3 and 1, the total is 4 and the slices are 75.0 and 25.0.
        Float money_count = Float.parseFloat(String.valueOf(numbs));
        SliceValue sliceValue = null;
        for (int i = 0; i <dayArrayList.size() ; i++) {
            // A zero part adds no slice.
            if(dayArrayList.get(i).getPart()!=0) {
                float xianjin = (dayArrayList.get(i).getPart() / money_count) * 100;
                sliceValue = new SliceValue();
                sliceValue.setValue(xianjin);
                // The row index picks the colour, which matches the index the adapter receives
                // with the same colourList.
                sliceValue.setColor(getColorWithAlpha(0.5f, getResources().getColor(colourList.get(i % colourList.size()))));
                // The label drops the fraction, so 33.33 becomes "33%". Labels may then add up to
                // less than 100.
                sliceValue.setLabel((int) xianjin + "%");
                pieList.add(sliceValue);
            }
        }
        PieChartData data = new PieChartData(pieList);
        data.setHasLabels(false);  //显示表情上的数据
        data.setHasLabelsOnlyForSelected(false); //手指触摸时显示数据，只有在setHasLabels为true时有用
        data.setHasLabelsOutside(true); //数据在饼图外面
        srPcv.setPieChartData(data);
    }


    private void initRecyclerAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        staRecycler.setLayoutManager(manager);
        // The adapter gets these same list objects, so sorting dayArrayList and then calling
        // notifyDataSetChanged updates the list on screen.
        adapter = new MyStaRecyclerAdapter(getActivity(), dayArrayList,colourList);
        staRecycler.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_day;
    }

    @Override
    public void getDayData(List<SalesRanking.DayBean> dataList) {
        // An empty response only shows the no-data toast.
        if(dataList.size()>0){
            if(dayArrayList.size()==0){
                for (int i = 0; i <dataList.size() ; i++) {
                    String part = dataList.get(i).getPart();
                    // TextUtils.isEmpty is true for both null and "", so a missing part counts as
                    // 0.
                    if(TextUtils.isEmpty(part)||part.equals("")){
                        part="0";
                    }
                    String dish_name = dataList.get(i).getDish_name();
                    String dish_price = dataList.get(i).getDish_price();
                    if(TextUtils.isEmpty(dish_price)||dish_price.equals("")){
                        dish_price="0";
                    }

                    // Example: part "3" and price "12.5" give a total of 37.5, stored as the
                    // string "37.5".
                    float num=Float.parseFloat(part);
                    float danjia=Float.parseFloat(dish_price);
                    float zongjia=danjia*num;
                    // The part is parsed as an int here, as well as a float above, so it has to be
                    // a whole-number string.
                    SalesRankingBean sales_reportBeen = new SalesRankingBean(dish_name, dish_price, Integer.parseInt(part),""+(zongjia));
                    dayArrayList.add(sales_reportBeen);
                }
                if (dayArrayList.size() > 0) {
                    //把list数据进行排序
                    Collections.sort(dayArrayList);
                    //反转
                    Collections.reverse(dayArrayList);

                    // initData runs before the adapter refresh, so the chart and the list show the
                    // same sorted rows.
                    initData();
                    adapter.notifyDataSetChanged();  //刷新adapter
                }
            }
        }else{
            ToastUtils.toast(getResources().getString(R.string.nodata));
        }
    }

    @Override
    public void getWeekData(List<SalesRanking.WeekBean> weekList) {

    }

    @Override
    public void getMothData(List<SalesRanking.MonthBean> monthList) {

    }

    @Override
    public void getYearData(List<SalesRanking.YearBean> yearList) {

    }
}
