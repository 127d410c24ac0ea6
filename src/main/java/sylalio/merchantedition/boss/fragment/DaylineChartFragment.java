/*
 * Draws a daily line chart with two series, money and people, from the "day" object the presenter
 * returns. initView clears all lists, shows this page's loading dialog and asks the presenter for
 * data. lineCharSuccess closes that dialog and reads each day key into the date, score and scoreB
 * lists. It then passes the lists to LineCharUtil for axis labels and points, and shows the chart.
 * getFail only closes the dialog.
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

public class DaylineChartFragment extends BaseFragment implements  ExperienceHomeFragmentView {
    /**
     * mPointValues holds the money points for line, and mPointValuesB holds the people points for
     * line1.
     */
    private List<PointValue> mPointValues = new ArrayList<PointValue>();
    private List<PointValue> mPointValuesB = new ArrayList<PointValue>();
    private List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();
    LineChartView linechar;
    private List<Integer> moneyList = new ArrayList<Integer>();
    List<String> date = new ArrayList<String>();  //x轴日期,根据服务器返回的date决定
    List<Integer> score = new ArrayList<>();// 存放每天的收入
    List<Integer> scoreB = new ArrayList<>();// 存放每天的人数
    LineChartData data = new LineChartData();
    List<Line> lines = new ArrayList<>();//折线的封装集合
    /**
     * Colours are read from the application's resources when the field is set, before any view
     * exists.
     */
    Line line = new Line(mPointValues).setColor(MyApplication.getInstace().getResources().getColor(R.color.greenish_orange));
    Line line1 = new Line(mPointValuesB).setColor(MyApplication.getInstace().getResources().getColor(R.color.light_earth));
    LineCharUtil lineCharUtil = new LineCharUtil();
    // This page's own loading dialog; DialogUtil.dialog may hold another page's dialog by the
    // time the answer arrives.
    private Dialog loadDialog;


    @Override
    protected void initView(View view) {
        linechar = (LineChartView) view.findViewById(R.id.linechar);
        // Clearing every list first keeps the guards in lineCharSuccess working when the view is
        // created again.
        date.clear();
        score.clear();
        scoreB.clear();
        mPointValues.clear();
        mPointValuesB.clear();
        moneyList.clear();
        mAxisXValues.clear();
        initInternet();
    }
    private void initInternet() {
        if(IsInternetUtil.isNetworkAvalible(getActivity())) {
            DialogUtil.showLoadDialog(getActivity());
            loadDialog = DialogUtil.dialog;
            initData();
            // The dialog is dismissed when the response or failure arrives.
        }else{
            Toast.makeText(getActivity(), getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
        }
    }
    private void initData() {
        ExperienceHomeFragmentPresenter expresenter = new ExperienceHomeFragmentPresenterImp(this);
        expresenter.sendLineChar();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_dayline_chart;
    }

    @Override
    public void lineCharSuccess(String string) {
        // The dialog is closed before parsing, so it also goes away when parsing fails.
        DialogUtil.dismiss(loadDialog);
        //-解析json数据,日数据
        try {
            JSONObject jsonObject2 = new JSONObject(string);
            JSONObject day = jsonObject2.getJSONObject("day");
            Iterator<String> keys = day.keys();
            // Data is read only into empty lists, so a repeated response does not add the days
            // twice.
            if(date.size()==0&&score.size()==0&&scoreB.size()==0) {
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Each key becomes one x-axis label, in the order keys() returns them.
                    date.add(key);
                    JSONObject keyJson = day.getJSONObject(key);
                    // getInt throws a JSONException if "money" or "peo" is missing. The catch then
                    // returns without drawing anything.
                    int money = keyJson.getInt("money");
                    score.add(money);
                   moneyList.add(money);
                    int peo = keyJson.getInt("peo");
                    scoreB.add(peo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // An empty list is skipped because Collections.max throws on it.
        if (moneyList.isEmpty()) {
            return;
        }
        Integer max = Collections.max(moneyList);
        // The digit count of the highest money value is passed on, so a max of 12345 gives 5.
        lineCharUtil.initLineChart(line, line1, data, mAxisXValues, String.valueOf(max).length(), lines, linechar);
        if (date != null && date.size() > 0&&mAxisXValues.size()==0) {
            lineCharUtil.getAxisXLables(date, mAxisXValues);  //获取x轴的标注
        }
        //获取全部线条的数值
        if (lines.contains(line)&&mPointValues.size()==0) {
            lineCharUtil.getAxisPoints(score, mPointValues);  //获取坐标点
            lineCharUtil.getAxisPoints(scoreB, mPointValuesB);  //获取坐标点
            linechar.setLineChartData(data);
        }
        // The chart is made visible only after a response with at least one day.
        linechar.setVisibility(View.VISIBLE);
    }

    @Override
    public void getFail(String string) {
        DialogUtil.dismiss(loadDialog);
    }



    @Override
    public void gethomeSuccess(String string) {

    }

    @Override
    public void gethomeFail(String string) {

    }


}
