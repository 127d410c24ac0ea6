/*
 * Shows the week's money and visitor counts as two lines on one chart. initView finds the chart
 * and calls initInternet. If the network check passes, it opens a loading dialog, keeps a
 * reference to it and sends the line-chart request through the presenter. lineCharSuccess and
 * getFail both close that same dialog. lineCharSuccess reads the "week" object, reverses the order
 * of the entries, sets up the chart through LineCharUtil, fills the axis labels and points, then
 * shows the chart. Nothing in this class clears the data lists, so the size guards let one
 * fragment instance fill them only once.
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

import android.app.Dialog;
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

public class WeeklineChartFragment extends BaseFragment implements ExperienceHomeFragmentView{

    LineChartView  lcvWeek;//线性图表
    private List<PointValue> mPointValues = new ArrayList<PointValue>();//点的数据
    private List<PointValue> mPointValuesB = new ArrayList<PointValue>();//点的数据b
    private List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();//轴的数据
    private List<Integer> moneyList= new ArrayList<Integer>();//金额的集合
    List<String> date=new ArrayList<>();//存储用户需要显示的数据
    List<Integer> score =new ArrayList<>();//存储用户需要显示的金额
    List<Integer> scoreB =new ArrayList<>();//存储用户需要显示的人数
    LineChartData data =new LineChartData();
    List<Line >lines=new ArrayList<> ();
    /**
     * line is drawn from mPointValues, which holds money, and line1 from mPointValuesB, which
     * holds visitors; these are the two lists getAxisPoints fills in lineCharSuccess.
     */
    Line line=new Line(mPointValues).setColor(MyApplication.getInstace().getResources().getColor(R.color.greenish_orange));  //折线的颜色
    Line line1=new Line(mPointValuesB).setColor(MyApplication.getInstace().getResources().getColor(R.color.light_earth));  //折线的颜色
    LineCharUtil lineCharUtil=new LineCharUtil();
    // This page's own loading dialog; DialogUtil.dialog may hold another page's dialog by the
    // time the answer arrives.
    private Dialog loadDialog;
    @Override
    protected void initView(View view) {
        lcvWeek = (LineChartView)view.findViewById(R.id.lcv_week);
        initInternet();
    }

    /**
     * 判断是否有网络
     */
    private void initInternet()
    {
        if(IsInternetUtil.isNetworkAvalible(getActivity())){
            DialogUtil.showLoadDialog(getActivity());
            // Must run straight after showLoadDialog, while DialogUtil.dialog still holds the
            // dialog just opened.
            loadDialog = DialogUtil.dialog;
            initData();
        }else{
            Toast.makeText(getActivity(),getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 请求网络数据
     */
    private void initData() {
        ExperienceHomeFragmentPresenter expresenter=new ExperienceHomeFragmentPresenterImp(this);
        expresenter.sendLineChar();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_weekline_chart;
    }


    @Override
    public void gethomeSuccess(String json) {

    }

    @Override
    public void gethomeFail(String message) {

    }

    @Override
    public void lineCharSuccess(String json) {
        DialogUtil.dismiss(loadDialog);
        JSONObject year=null;
        try {
            JSONObject jsonObject = new JSONObject(json);
             year = jsonObject.getJSONObject("week");
            Iterator<String> keys=year.keys();
            // Parsing runs only while all three lists are empty, so a later reply to the same
            // instance leaves the first data in place.
            if (date.size()==0&&score.size()==0&&scoreB.size()==0) {
                while (keys.hasNext()){
                    String s=keys.next();
                    date.add(s);
                    // Each key maps to an object with integer "money" and "peo" fields; a missing
                    // field throws JSONException, and the method then returns without drawing,
                    // keeping any entries already added.
                    JSONObject json2=year.getJSONObject(s);
                    int  money=json2.getInt("money");
                    score.add(money);
                    moneyList.add(money);

                    int peo=json2.getInt("peo");
                    scoreB.add(peo);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // All three lists are reversed together, so index i still pairs a date with its money and
        // visitor count; keys read as A, B, C become C, B, A. moneyList is left unreversed because
        // it only feeds the maximum.
        Collections.reverse(date);//颠倒顺序
        Collections.reverse(score);//颠倒顺序
        Collections.reverse(scoreB);//颠倒顺序
        // Collections.max throws on an empty list, so an empty "week" object falls back to zero.
        Integer max = moneyList.isEmpty() ? 0 : Collections.max(moneyList);
        // Passes the digit count of the largest money value; for example, a maximum of 12500 gives
        // 5.
        lineCharUtil.initLineChart(line,line1,data,mAxisXValues,String.valueOf(max).length(),lines,lcvWeek);
        if (date!=null&&date.size()>0&&mAxisXValues.size()==0) {
            lineCharUtil.getAxisXLables(date,mAxisXValues);
        }
        // Points are filled and the data is set on the view only if initLineChart put line into
        // lines and no points exist yet.
        if (lines.contains(line)&&mPointValues.size()==0) {
            lineCharUtil.getAxisPoints(score,mPointValues);
            lineCharUtil.getAxisPoints(scoreB,mPointValuesB);

            lcvWeek.setLineChartData(data);
        }
        // Made visible even when the branch above was skipped, so an earlier chart stays on
        // screen.
        lcvWeek.setVisibility(View.VISIBLE);
    }

    @Override
    public void getFail(String message) {
        DialogUtil.dismiss(loadDialog);
    }

}
