/*
 * Supplies the pretty-cash layout id to BaseFragment and, once the view exists, looks up its pie
 * chart and recycler view into fields; no data, adapter or chart content is set on them here.
 */
package sylalio.merchantedition.boss.fragment;

import sylalio.merchantedition.R;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import lecho.lib.hellocharts.view.PieChartView;

public class PrettyCashFragment extends BaseFragment {
    private PieChartView pie_chart_view;
    private RecyclerView recyclerview;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_pretty_cash;
    }
    @Override
    protected void initView(View view) {
        pie_chart_view = (PieChartView) view.findViewById(R.id.pie_chart_view);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
    }
}
