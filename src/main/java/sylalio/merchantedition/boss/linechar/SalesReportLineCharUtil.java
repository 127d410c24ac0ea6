/*
 * Configures a hellocharts line chart for up to eight sales series and builds the x labels and
 * point lists those series draw from. getAxisXLables and getAxisPoints append to lists the caller
 * owns, using index i as the x coordinate, so labels and points line up by position. plotIfChecked
 * fills a series' point list once, and only while its checkbox is ticked and its line is among the
 * chart's lines. initLineChart styles the lines, appends them to the caller's list, attaches the
 * axes, enables horizontal zoom up to 2x and horizontal scrolling, and opens on x 0 to 7.
 */
package sylalio.merchantedition.boss.linechar;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.MyApplication;

import android.view.View;
import android.widget.CheckBox;

import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 销售报表使用的折线图
 */

public class SalesReportLineCharUtil {
    /**
     * The lines must arrive already built. Only the main line gets full styling (circle points,
     * width 1, straight unfilled segments), while the seven others get a point radius of 1 and
     * value labels. All eight are appended to the caller's lines list in the order line, weichat,
     * alipay, bank, vip, coupon, discount, refund, and that list becomes the chart's lines.
     */
    public void initLineChart(Line line, Line weichat, Line alipay, Line bank, Line vip, Line coupon, Line discount, Line refund, LineChartData data, List<AxisValue> mAxisXValues, List<Line> lines, LineChartView lineChar) {
        refund.setPointRadius(1);
        refund.setHasLabels(true);  //显示数据标签

        discount.setPointRadius(1);
        discount.setHasLabels(true);  //显示数据标签

        coupon.setPointRadius(1);
        coupon.setHasLabels(true);  //显示数据标签

        vip.setPointRadius(1);
        vip.setHasLabels(true);  //显示数据标签

        bank.setPointRadius(1);
        bank.setHasLabels(true);  //显示数据标签

        alipay.setPointRadius(1);
        alipay.setHasLabels(true);  //显示数据标签

        weichat.setPointRadius(1);
        weichat.setHasLabels(true);  //显示数据标签


        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是圆形 （有三种 ：ValueShape.SQUARE  ValueShape.CIRCLE  ValueShape.DIAMOND）
        line.setPointRadius(1);//坐标点大小
        line.setStrokeWidth(1);//线段的粗细
        line.setCubic(false);//是否是平滑的曲线
        line.setFilled(false);//是否填充曲线的面积
        line.setHasLabels(true);//曲线的数据坐标是否加上备注
        line.setHasLines(true);//是否用线显示  如果为false则没有曲线只有坐标点
        line.setHasPoints(true);//是否显示圆点 如果为false则没有圆点只有线显示

        lines.add(line);
        lines.add(weichat);
        lines.add(alipay);
        lines.add(bank);
        lines.add(vip);
        lines.add(coupon);
        lines.add(discount);
        lines.add(refund);

        data.setLines(lines);
        // The label text color is read from app resources through the application singleton, and
        // backgrounds are off, so labels draw as bare text.
        data.setValueLabelsTextColor(MyApplication.getInstace().getResources().getColor(R.color.tabindicatorcolor));
        data.setValueLabelBackgroundEnabled(false);

        Axis axisX = new Axis();  //X轴
        axisX.setHasTiltedLabels(true);  //X轴下面坐标轴字体是斜的显示还是直的，true是斜的显示

        axisX.setTextColor(MyApplication.getInstace().getResources().getColor(R.color.light_black));     //设置字体颜色
        axisX.setName("");
        axisX.setTextSize(10);  //设置字体大小

        axisX.setMaxLabelChars(8); //坐标标签最多的字符数
        axisX.setValues(mAxisXValues);   //填充X轴的坐标名称

        data.setAxisXBottom(axisX);   //x 轴在底部
        axisX.setHasLines(true); //x 轴分割线

        // Y轴根据数据的大小自动设置上限
        Axis axisY = null;

        axisY = new Axis();
        axisY.setName("");
        axisY.setTextColor(MyApplication.getInstace().getResources().getColor(R.color.light_black));
        axisY.setTextSize(10);//设置字体大小

        data.setAxisYLeft(axisY);  //Y轴设置在左边
        //设置行为属性，支持缩放、滑动以及平移
        lineChar.setInteractive(true);
        // Zoom and container scrolling are horizontal only, so the user can stretch the dates up
        // to twice and pan along them while the y range stays fixed.
        lineChar.setZoomType(ZoomType.HORIZONTAL);
        lineChar.setMaxZoom((float) 2);//最大放大比例
        lineChar.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChar.setLineChartData(data);
        lineChar.setVisibility(View.VISIBLE);
        /**注：当前窗口只显示X轴上的前7个数据，其余通过滑动查看
         */
        Viewport v = new Viewport(lineChar.getMaximumViewport());
        v.left = 0;
        v.right = 7;
        // The chart opens on x 0 to 7, roughly the first seven or eight dates, and keeps the
        // maximum viewport's y range.
        lineChar.setCurrentViewport(v);
    }

    //得到X轴的显示的坐标点(日期)
    public void getAxisXLables(List<String> date, List<AxisValue> mAxisXValues) {
        for (int i = 0; i < date.size(); i++) {
            // Label i sits at x = i, matching the points from getAxisPoints; for example,
            // ["a","b"] gives labels at 0 and 1. Results are appended after any existing entries.
            mAxisXValues.add(new AxisValue(i).setLabel(date.get(i)));
        }
    }

    //图表的每个点的显示
    public void getAxisPoints(List<Integer> score, List<PointValue> mPointValues) {
        for (int i = 0; i < score.size(); i++) {
            // Each Integer is converted to a float through its string form, so [3, 5] becomes
            // (0,3) and (1,5). A null element throws NullPointerException.
            mPointValues.add(new PointValue(i, Float.parseFloat(score.get(i).toString())));
        }
    }

    /** Plots a series whose box is checked, if its line is drawn and has no points yet. */
    public void plotIfChecked(CheckBox box, List<Line> lines, Line line, List<Integer> values, List<PointValue> points) {
        // The empty check keeps repeated calls from appending the same series twice. An unchecked
        // box, or a line not in lines, leaves points untouched.
        if (box.isChecked() && lines.contains(line) && points.size() == 0) {
            getAxisPoints(values, points);
        }
    }
}
