/*
 * Configures a hellocharts line chart for the electronic payment report from a Line and X labels
 * that the caller builds, then shows the chart scrolled to its start. The caller passes the Line,
 * the LineChartData to fill, the X axis values and the list the line is appended to. The method
 * styles the line, attaches both axes to the data, sets the data on the view, and sets the
 * viewport last.
 */
package sylalio.merchantedition.boss.linechar;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.MyApplication;

import android.view.View;

import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 电子支付报表的折线图: the one-line version of SalesReportLineCharUtil.initLineChart.
 */
public class EPayLineCharUtil {
    public void initLineChart(Line line, LineChartData data, List<AxisValue> mAxisXValues, List<Line> lines, LineChartView lineChar) {
        line.setShape(ValueShape.CIRCLE);
        line.setPointRadius(1);
        line.setStrokeWidth(1);
        line.setCubic(false);
        line.setFilled(false);
        line.setHasLabels(true);
        line.setHasLines(true);
        line.setHasPoints(true);
        // The line is appended, so any lines already in the list are kept and drawn together with
        // it.
        lines.add(line);
        data.setLines(lines);
        data.setValueLabelsTextColor(MyApplication.getInstace().getResources().getColor(R.color.tabindicatorcolor));
        data.setValueLabelBackgroundEnabled(false);

        Axis axisX = new Axis();
        axisX.setHasTiltedLabels(true);
        axisX.setTextColor(MyApplication.getInstace().getResources().getColor(R.color.light_black));
        axisX.setTextSize(10);
        // Space is reserved for labels of up to 8 characters, and tilting keeps dense labels from
        // overlapping under each point.
        axisX.setMaxLabelChars(8);
        axisX.setValues(mAxisXValues);
        axisX.setHasLines(true);
        data.setAxisXBottom(axisX);

        Axis axisY = new Axis();
        axisY.setTextColor(MyApplication.getInstace().getResources().getColor(R.color.light_black));
        axisY.setTextSize(10);
        data.setAxisYLeft(axisY);

        lineChar.setInteractive(true);
        lineChar.setZoomType(ZoomType.HORIZONTAL);
        // Zoom works only horizontally and goes no further than 2x, and the chart scrolls sideways
        // inside its container.
        lineChar.setMaxZoom((float) 2);
        lineChar.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChar.setLineChartData(data);
        lineChar.setVisibility(View.VISIBLE);
        // Copies the full data range, then narrows it to x from 0 to 7 so the first points show at
        // once and the rest are reached by scrolling. This has to follow setLineChartData, because
        // the maximum viewport is computed from the data.
        Viewport v = new Viewport(lineChar.getMaximumViewport());
        v.left = 0;
        v.right = 7;
        lineChar.setCurrentViewport(v);
    }
}
