/*
 * Shows the year's money and visitor counts as two lines on one chart. initView finds the chart,
 * clears the data lists and calls initInternet, which sends the line-chart request through the
 * presenter if the network check passes. lineCharSuccess reads the "year" object in key order,
 * with no reversal. It sets up the chart through LineCharUtil, fills the axis labels and points,
 * adds a label per money value, and shows the chart. getFail does nothing.
 */
package sylalio.merchantedition.boss.fragment;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.IsInternetUtil;
import sylalio.merchantedition.app.MyApplication;
import sylalio.merchantedition.boss.experiencehomefragment.presenter.ExperienceHomeFragmentPresenter;
import sylalio.merchantedition.boss.experiencehomefragment.presenter.ExperienceHomeFragmentPresenterImp;
import sylalio.merchantedition.boss.experiencehomefragment.view.ExperienceHomeFragmentView;
import sylalio.merchantedition.boss.linechar.LineCharUtil;
import sylalio.merchantedition.dialog.DialogUtil;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONException;
import org.json.JSONObject;

public class YearlineChartFragment extends BaseFragment implements ExperienceHomeFragmentView{

    LineChartView yearLinechar;//线性图表
    private List<PointValue> mPointValues = new ArrayList<PointValue>();//点的数据
    private List<PointValue> mPointValuesB = new ArrayList<PointValue>();//点的数据b
    private List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();//轴的数据
    /**
     * Receives one label per money value from getAxisYLables, indexed by position.
     */
    private List<AxisValue> mAyisXValues = new ArrayList<AxisValue>();//轴的数据
    private List<Integer> moneyList= new ArrayList<Integer>();//金额的集合
    List<String> date=new ArrayList<>();//存储用户需要显示的数据
    List<Integer> score =new ArrayList<>();//存储用户需要显示的金额
    List<Integer> scoreB =new ArrayList<>();//存储用户需要显示的人数
    LineChartData data =new LineChartData();
    List<Line >lines=new ArrayList<> ();
    Line line=new Line(mPointValues).setColor(MyApplication.getInstace().getResources().getColor(R.color.greenish_orange));  //折线的颜色
    Line line1=new Line(mPointValuesB).setColor(MyApplication.getInstace().getResources().getColor(R.color.light_earth));  //折线的颜色
    LineCharUtil lineCharUtil=new LineCharUtil();
    @Override
    protected void initView(View view) {
        yearLinechar = (LineChartView)view.findViewById(R.id.year_linechar);//线性图表
        // The lists are cleared on each view creation so the parse guard below lets new data in.
        date.clear();
        moneyList.clear();
        mAxisXValues.clear();
        score.clear();
        scoreB.clear();
        mPointValues.clear();
        mPointValuesB.clear();
        initInternet();
    }
    /**
     * 请求网络数据
     */
    private void initData() {
        ExperienceHomeFragmentPresenter expresenter=new ExperienceHomeFragmentPresenterImp(this);
        expresenter.sendLineChar();
    }

    /**
     * 判断是否有网络
     */
    private void initInternet()
    {
        if(IsInternetUtil.isNetworkAvalible(getActivity())){
            // The dialog is closed as soon as sendLineChar returns, so it does not wait for the
            // reply; the callbacks never touch it.
            DialogUtil.showLoadDialog(getActivity());
            initData();
            DialogUtil.dismiss();
        }else{
            Toast.makeText(getActivity(),getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_yearline_chart;
    }




    @Override
    public void gethomeSuccess(String json) {

    }

    @Override
    public void gethomeFail(String message) {

    }

    @Override
    public void lineCharSuccess(String json) {
        JSONObject year=null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            year = jsonObject.getJSONObject("year");
            Iterator<String> keys=year.keys();
            // Parsing runs only while the lists are empty; initView clears them, so each view
            // creation accepts one reply.
            if (date.size()==0&&score.size()==0&&scoreB.size()==0) {
                while (keys.hasNext()){
                    String s=keys.next();
                    date.add(s);
                    // A missing "money" or "peo" field throws JSONException, and the method
                    // returns without drawing, keeping any entries already added.
                    JSONObject json2=year.getJSONObject(s);
                    int  money=json2.getInt("money");
                    moneyList.add(money);
                    int peo=json2.getInt("peo");
                    // Entries stay in the order keys() returns them, so date, score and scoreB
                    // stay aligned by index.
                    score.add(money);
                    scoreB.add(peo);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Collections.max throws on an empty list, so an empty list falls back to zero.
        Integer max = moneyList.isEmpty() ? 0 : Collections.max(moneyList);
        // Passes the digit count of the largest money value; for example, a maximum of 980 gives
        // 3.
        lineCharUtil.initLineChart(line,line1,data,mAxisXValues,String.valueOf(max).length(),lines,yearLinechar);
        if (date!=null&&date.size()>0&&mAxisXValues.size()==0) {
            lineCharUtil.getAxisXLables(date,mAxisXValues);
        }
        // Points, the extra labels and the chart data are applied only if initLineChart put line
        // into lines and no points exist yet.
        if (lines.contains(line)&&mPointValues.size()==0) {
            lineCharUtil.getAxisPoints(score,mPointValues);
            lineCharUtil.getAxisPoints(scoreB,mPointValuesB);
            getAxisYLables(score);
            yearLinechar.setLineChartData(data);
        }
        // Made visible even when the branch above was skipped.
        yearLinechar.setVisibility(View.VISIBLE);
    }
    /**
     * Appends, never replaces: score [120, 80] adds AxisValue(0) labelled "120" and AxisValue(1)
     * labelled "80" to mAyisXValues.
     */
    public void getAxisYLables(List<Integer> date) {
        for (int i = 0; i <date.size() ; i++) {
            mAyisXValues.add(new AxisValue(i).setLabel(""+String.valueOf(date.get(i))));
        }
    }

    @Override
    public void getFail(String message) {

    }
}
