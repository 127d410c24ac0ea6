/*
 * Shows a monthly two-line chart of money and people counts. initView binds the chart and calls
 * initInternet, which clears every series and, when the network is up, asks
 * ExperienceHomeFragmentPresenterImp for chart data; otherwise it shows a toast. The presenter
 * answers through lineCharSuccess, which parses the JSON into date, money and people lists,
 * reverses them and hands them to LineCharUtil for axis labels and points. line and line1 are
 * constructed with mPointValues and mPointValuesB, which lineCharSuccess fills after
 * initLineChart.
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

public class MonthlineChartFragment extends BaseFragment implements ExperienceHomeFragmentView {
    /**
     * Points for the money series (line) and the people series (line1); each index matches the
     * same position in date.
     */
    private List<PointValue> mPointValues = new ArrayList<PointValue>();
    private List<PointValue> mPointValuesB = new ArrayList<PointValue>();
    /**
     * X-axis labels, filled once from date by getAxisXLables.
     */
    private List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();
    /**
     * Money values in response order, used only to find the largest amount, whose digit count goes
     * to initLineChart.
     */
    private List<Integer> moneyList = new ArrayList<>();
    List<String> date = new ArrayList<>();
    List<Integer> score = new ArrayList<>();
    List<Integer> scoreB = new ArrayList<>();
    LineChartData data = new LineChartData();
    List<Line> lines = new ArrayList<>();
    /**
     * The money series is greenish orange and the people series light earth; both colours are read
     * from application resources when the fragment object is created.
     */
    Line line = new Line(mPointValues).setColor(MyApplication.getInstace().getResources().getColor(R.color.greenish_orange));
    Line line1 = new Line(mPointValuesB).setColor(MyApplication.getInstace().getResources().getColor(R.color.light_earth));
    LineCharUtil lineCharUtil = new LineCharUtil();
    LineChartView homeMonthLinechar;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_monthline_chart;
    }


    @Override
    protected void initView(View view) {
        homeMonthLinechar = (LineChartView) view.findViewById(R.id.home_month_linechar);
        // Starts a recreated view from empty series, since lineCharSuccess only fills lists that
        // are empty.
        date.clear();
        score.clear();
        scoreB.clear();
        mPointValues.clear();
        mPointValuesB.clear();
        initInternet();
    }

    private void initInternet() {
        // Without a network no request is sent and the chart is left as it is.
        if (IsInternetUtil.isNetworkAvalible(getActivity())) {
            DialogUtil.showLoadDialog(getActivity());
            date.clear();
            score.clear();
            scoreB.clear();
            mPointValues.clear();
            mPointValuesB.clear();
            moneyList.clear();
            mAxisXValues.clear();
            //图表数据
            ExperienceHomeFragmentPresenter exper = new ExperienceHomeFragmentPresenterImp(this);
            exper.sendLineChar();
            // The load dialog is dismissed as soon as sendLineChar returns, whether or not
            // lineCharSuccess has run yet.
            DialogUtil.dismiss();
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Expects JSON shaped like {"month":{"<date>":{"money":n,"peo":n}}}. A missing key or a
     * non-integer value throws JSONException, which is logged and ends the method before the chart
     * is touched. A null string is ignored.
     */
    @Override
    public void lineCharSuccess(String string) {
        if (string != null) {
            try {
                JSONObject date1 = new JSONObject(string);
                JSONObject month = date1.getJSONObject("month");
                Iterator<String> keys = month.keys();
                // Keys are appended only when all three lists are empty, so a repeated callback
                // cannot duplicate dates. moneyList is cleared with them before each request, so
                // it holds only values from the latest response.
                if (date.size() == 0 && score.size() == 0 && scoreB.size() == 0) {
                    while (keys.hasNext()) {
                        String key = keys.next();
                        date.add(key);//遍历日期
                        JSONObject keysJson = month.getJSONObject(key);
                        int money = keysJson.getInt("money");
                        score.add(money);
                        moneyList.add(money);
                        int peo = keysJson.getInt("peo");
                        scoreB.add(peo);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // Reverses the order in which the keys were iterated; score and scoreB are reversed
            // with date so every index still matches its date. moneyList stays unreversed because
            // only its maximum is used. That maximum gives initLineChart its digit count: a
            // maximum of 12345 passes 5.
            Collections.reverse(date);
            Collections.reverse(score);
            Collections.reverse(scoreB);
            // Collections.max throws on an empty list, so a response whose "month" object has no
            // keys falls back to 0 and an empty chart is drawn.
            Integer integer = moneyList.isEmpty() ? 0 : Collections.max(moneyList);
            //初始化图表
            lineCharUtil.initLineChart(line, line1, data, mAxisXValues, String.valueOf(integer).length(), lines, homeMonthLinechar);
            // Labels are added only while mAxisXValues is empty, so a repeated callback without a
            // fresh initInternet does not append a second set.
            if (date != null && date.size() > 0 && mAxisXValues.size() == 0) {
                lineCharUtil.getAxisXLables(date, mAxisXValues);//获取x轴标签值
            }
            // Points are filled and the data is set only if initLineChart has put line into lines
            // and no points exist yet; otherwise the chart is just made visible.
            if (lines.contains(line) && mPointValues.size() == 0) {
                lineCharUtil.getAxisPoints(score, mPointValues);//获得坐标点
                lineCharUtil.getAxisPoints(scoreB, mPointValuesB);//获得坐标点
                //设置图表数据
                homeMonthLinechar.setLineChartData(data);
            }
            homeMonthLinechar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getFail(String string) {

    }

    @Override
    public void gethomeSuccess(String string) {

    }

    @Override
    public void gethomeFail(String string) {

    }
}
