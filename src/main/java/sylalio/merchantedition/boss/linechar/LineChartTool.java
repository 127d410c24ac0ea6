/*
 * Turns a list of key/value entries into a single orange polyline on a hellocharts LineChartView
 * and sets the visible window. Each entry's list index becomes its x coordinate, its value string
 * parsed as a number becomes y, and its key becomes the bottom-axis label at the same index, so
 * the three lists built in the loop stay aligned. The largest value sets the viewport top, with
 * headroom sized to its order of magnitude. The bottom is pinned at 0, and the current window
 * starts at x 0, so later points are reached by horizontal scrolling.
 */
package sylalio.merchantedition.boss.linechar;

import sylalio.merchantedition.boss.bean.EPayBean;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 折线图表工具类
 */

public class LineChartTool {
    private static final String TAG =  "Tools";

    /**
     * Both arguments must be non-null, and every entry's value must be a numeric string, or the
     * parse throws NumberFormatException before anything is drawn. An empty list yields a line
     * with no points and a top of 0.1.
     */
    public static void setChartViewData(List<EPayBean.DataBean.SeriesBean.Entity>heartList, LineChartView lineChart) {
        //图表数据点
        List<PointValue>  mPointValues = new ArrayList<> ();
        // X轴上的显示值  List<AxisValue> 必须与 mPointValues.size  一致  为了显示X轴的值是key而不是  1,2,3，4……
        List<AxisValue> axisXBottomValues = new ArrayList<>();
        List<Double> list = new ArrayList<>();
        for(int i =0;i<heartList.size();i++){
            // The value is parsed twice: once as a float for the point and once as a double for
            // the maximum search below.
            mPointValues.add(new PointValue(i,Float.parseFloat(heartList.get(i).getValue())));
            axisXBottomValues.add(new AxisValue(i).setLabel(heartList.get(i).getKey()));
            list.add(Double.parseDouble(heartList.get(i).getValue()));
        }
        int dataSize = heartList.size();//存储数据的数量
        // The empty check avoids the NoSuchElementException that Collections.max throws on an
        // empty list; 0 then falls into the smallest band below.
        double maxPoint = list.isEmpty() ? 0 : Collections.max(list);
        if (!list.isEmpty()) Collections.min(list);

        //折线
        Line line;

        //折线图的集合
        List<Line> lines = new ArrayList<Line>();

            line = new Line(mPointValues);
            line.setHasLabels(false);
            line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是圆形 （有三种 ：ValueShape.SQUARE  ValueShape.CIRCLE  ValueShape.DIAMOND）
            line.setPointRadius(2);//坐标点大小
            line.setCubic(false);//是否是平滑的曲线  默认是直线
            line.setFilled(false);//是否填充曲线的面积
            line.setHasLines(true);//是否用线显示  如果为false则没有曲线只有坐标点
            line.setHasPoints(true);//是否显示圆点 如果为false则没有圆点只有线显示
            line.setColor(Color.parseColor("#ef763a"));
            line.setPointColor(Color.BLACK);
            line.setStrokeWidth(1);//线段的粗细

            lines.add(line);

        LineChartData data = new LineChartData();//data是lineChartView 图表的数据
        data.setLines(lines);//给图表设置数据
        data.setBaseValue(Float.NEGATIVE_INFINITY);

        //坐标轴
        //添加x轴和y轴
        Axis axisX = new Axis(); //x轴
        axisX.setTextSize(12);//设置字体大小
        axisX.setTextColor(Color.parseColor("#666666"));//灰色
        axisX.setMaxLabelChars(10);

        axisX.setHasLines(true);

        //x 轴在底部
        axisX.setValues(axisXBottomValues);
        data.setAxisXBottom(axisX);

        Axis axisY = new Axis();     //y轴
        axisY.setTextSize(12);//设置字体大小
        axisY.setTextColor(Color.parseColor("#666666"));
        axisY.setHasLines(true);

        data.setAxisYLeft(axisY);

        //行为属性设置
        lineChart.setInteractive(true);//是否支持图表具有交互功能，点击，滑动
        lineChart.setScrollEnabled(true);//是否支持折线图可以水平移动，false为不可以移动
        lineChart.setLineChartData(data);
        lineChart.startDataAnimation();//数据显示动画
        lineChart.startDataAnimation(3);//数据显示动画，动画时长的控制
        lineChart.cancelDataAnimation();

        /**
         * 设置视图窗口大小 v.left v.top v.right v.bottom
         */
        final Viewport v = new Viewport(lineChart.getMaximumViewport());

        //自定义Y轴上限值 按最大值的数量级留出余量

        if (maxPoint < 1) {
            // Headroom equals the lower bound of maxPoint's decade: 0.5 gives 0.6, 56 gives 66,
            // and 4200 gives 5200. Negative values also land here and get 0.1 added. Concatenating
            // with an empty string and parsing again turns the double sum into a float.
            v.top = Float.parseFloat("" + (maxPoint + 0.1));
        } else if (maxPoint >= 1 && maxPoint < 10) {
            v.top = Float.parseFloat("" + (maxPoint + 1));
        } else if (maxPoint >= 10 && maxPoint < 100) {
            v.top = Float.parseFloat("" + (maxPoint + 10));
        } else if (maxPoint >= 100 && maxPoint < 1000) {
            v.top = Float.parseFloat("" + (maxPoint + 100));
        } else if (maxPoint >= 1000 && maxPoint < 10000) {
            v.top = Float.parseFloat("" + (maxPoint + 1000));
        } else if (maxPoint >= 10000 && maxPoint < 100000) {
            v.top = Float.parseFloat("" + (maxPoint + 10000));
        } else if (maxPoint >= 100000 && maxPoint < 1000000) {
            v.top = Float.parseFloat("" + (maxPoint + 100000));
        } else if (maxPoint >= 1000000 && maxPoint < 10000000) {
            v.top = Float.parseFloat("" + (maxPoint + 1000000));
        } else {
            // Values of 10,000,000 or more, and NaN, match none of the bands and get only 20
            // added.
            v.top = Float.parseFloat("" + (maxPoint + 20));
        }

        v.bottom = 0;


        // The y limits computed above become the chart's maximum viewport, and the edits below
        // shape the current window.
        lineChart.setMaximumViewport(v);
        v.left = 0;


        if (dataSize > 20) {
            v.right = 20;
        } else {
            v.right = dataSize;
        }

        v.right = 9;
        // The current window spans x 0 to 9, about ten points at a time, and with scrolling
        // enabled the user pans across the rest.
        lineChart.setCurrentViewport(v);
    }

}
