/*
 * Shows the year's sales ranking as a list and as a pie chart of each item's share of the total
 * quantity. initView clears the lists and, if the network check passes, sets the adapter on plist
 * and colourList, sends the request through SraPresenter, and fills the colour palette.
 * getYearData turns each year entry into a SalesRankingBean carrying price times quantity. It
 * sorts the beans, copies them into plist, builds the pie through initData and initPicChar, and
 * refreshes the adapter. The day, week and month callbacks do nothing here.
 */
package sylalio.merchantedition.boss.fragment;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.IsInternetUtil;
import sylalio.merchantedition.boss.adapter.MyYearAdapter;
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

public class YearFragment extends BaseFragment implements SraView{
    PieChartView srYearPcv;//扇形图
    RecyclerView srYearRecycler;//列表
    /**
     * Holds the parsed beans and acts as the guard: getYearData parses only while this list is
     * empty.
     */
    private List<SalesRankingBean> yearArrayList=new ArrayList<>();
    /**
     * The list the adapter shows; it is filled only from the sorted yearArrayList and is also the
     * source for the pie slices.
     */
    private List<SalesRankingBean> plist=new ArrayList<>();
    private ArrayList<SliceValue> pieList=new ArrayList<>();
    /**
     * Scratch value that the summing loop in initData overwrites on each pass.
     */
    private int part;
    private MyYearAdapter adapter;
    /**
     * Total quantity across plist; it is the denominator for every slice's percentage.
     */
    int numbs=0;
    private List<Integer> colourList=new ArrayList<>();
    @Override
    protected void initView(View view) {
        srYearPcv = (PieChartView)view.findViewById(R.id.sr_year_pcv);//扇形图
        srYearRecycler =(RecyclerView)view.findViewById(R.id.sr_year_recycler);
        srYearRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);//不显示阴影
        // Clearing on each view creation lets the empty-list guard in getYearData accept a fresh
        // reply.
        pieList.clear();
        plist.clear();
        yearArrayList.clear();
        colourList.clear();
        initInternet();//判断网络

    }

    /**
     * 判断是否有网络
     */
    private void initInternet()
    {
        if(IsInternetUtil.isNetworkAvalible(getActivity())){
            // The adapter is created before the request because getYearData calls
            // adapter.notifyDataSetChanged.
            initAdapter();
            requestHttp();//请求网络
            initColourList();
        }else{
            Toast.makeText(getActivity(),getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Stores colour resource ids, not colour values; initPicChar resolves them with
     * getResources().getColor. There are 89 entries, and slices pick entry i % 89, so the item at
     * index 89 reuses Chartreuse.
     */
    private void initColourList() {


        //增加颜色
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

    /**
     * 请求网络数据
     */
    private void requestHttp() {
        SraPresenter sraPresenter= new SraPresenterImp(this);

        // Replies come back through the SraView callbacks; only getYearData acts on them.
        sraPresenter.sendMessage();
    }

    /**
     * recyclerView设置适配器
     */
    private void initAdapter() {
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        srYearRecycler.setLayoutManager(manager);
        adapter=new MyYearAdapter(getActivity(),plist,colourList);///创建适配器
        srYearRecycler.setAdapter(adapter);//设置适配器

    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_year;
    }

    @Override
    public void getDayData(List<SalesRanking.DayBean> dataList) {

    }

    @Override
    public void getWeekData(List<SalesRanking.WeekBean> weekList) {

    }

    @Override
    public void getMothData(List<SalesRanking.MonthBean> monthList) {

    }

    @Override
    public void getYearData(List<SalesRanking.YearBean> yearList) {
        // An empty reply shows the "nodata" string and changes nothing else.
        if (yearList.size()>0) {
            if (yearArrayList.size()==0) {
                for (int i = 0; i < yearList.size(); i++) {
                    String dish_name = yearList.get(i).getDish_name();
                    String dish_price = yearList.get(i).getDish_price();
                    // A null or empty price counts as "0"; a non-numeric string makes parseFloat
                    // throw.
                    if (TextUtils.isEmpty(dish_price) || dish_price.equals("")) {
                        dish_price = "0";
                    }
                    Float danjia = Float.parseFloat(dish_price);
                    String part = yearList.get(i).getPart();
                    // A null or empty quantity also counts as "0". The same string is then parsed
                    // as both a Float and an Integer.
                    if (TextUtils.isEmpty(part) || part.equals("")) {
                        part = "0";
                    }
                    Float num = Float.parseFloat(part);
                    // Line total is unit price times quantity; for example, "12.5" and "4" give
                    // 50.0, stored as the string "50.0".
                    Float price_price = danjia * num;
                    SalesRankingBean salesReportBeen=new SalesRankingBean(dish_name,dish_price,Integer.parseInt(part),""+price_price);
                    yearArrayList.add(salesReportBeen);
                }
                if (yearArrayList.size()>0) {
                    // Sorts by SalesRankingBean's own compareTo, then reverses, giving the
                    // opposite of that order.
                    Collections.sort(yearArrayList);//排序
                    Collections.reverse(yearArrayList); //倒序排列
                    plist.addAll(yearArrayList);
                    // initData must run after plist is filled, because it sums quantities from
                    // plist.
                    initData();
                    adapter.notifyDataSetChanged();
                }
            }
        }else{
            ToastUtils.toast(getResources().getString(R.string.nodata));
        }
    }

    /**
     * 处理数据
     */
    private void initData() {
        // numbs is the sum of all quantities and is recomputed on each call.
        numbs=0;
        // For example, quantities 3, 0 and 5 give numbs 8.
        for (int i = 0; i <plist.size() ; i++) {
            part = plist.get(i).getPart();
            numbs+=part;
        }

        // The check uses the total quantity of all items.
        if (numbs>0) {
            // When every quantity is zero, no pie data is set.
            initPicChar();
        }

    }

    /**
     * 给颜色加上透明度
     */
    public  int getColorWithAlpha(float alpha, int baseColor) {
        // Scales alpha from 0 to 1 into a byte clamped to 0–255 and places it in the top 8 bits.
        // rgb keeps the low 24 bits of the colour, so adding the two cannot carry between them.
        // For example, 0.5 and 0xFFFF0000 give (int)127.5 = 127 = 0x7F, and the result is
        // 0x7FFF0000.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }

    private void initPicChar() {
        //初始化饼状图
        SliceValue sliceValue = null;
        // Converting to Float makes the division below floating-point; integer division would
        // round every share down to 0.
        Float money_count =Float.parseFloat(String.valueOf(numbs)) ;//总计
        for (int i = 0; i < plist.size(); i++) {
            if (plist.get(i).getPart()!=0){
                // For example, quantity 3 of a total of 8 gives 37.5, which the label truncates to
                // "37%".
                float xianjin = (plist.get(i).getPart() / money_count) * 100;//占比
                sliceValue = new SliceValue();
                sliceValue.setValue(xianjin);
                // Colours are indexed by position in plist, not by slice count, so skipping a zero
                // item does not shift the colours of later items.
                sliceValue.setColor(getColorWithAlpha(0.5f,getResources().getColor(colourList.get(i % colourList.size()).intValue())));
                sliceValue.setLabel(((int) xianjin) + "%");//占比
                pieList.add(sliceValue);
            }
            // A zero-quantity item adds no slice.
        }


        // pieList is cleared only in initView; the yearArrayList guard keeps slices from being
        // added twice for one view.
        PieChartData data = new PieChartData(pieList);
        data.setHasLabels(false);
        data.setHasLabelsOnlyForSelected(false);
        data.setHasLabelsOutside(true);
        srYearPcv.setPieChartData(data);
    }


}
