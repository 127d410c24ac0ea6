/*
 * Shows SalesRanking.DayBean dishes as ranking rows in a RecyclerView. getItemViewType returns 3
 * for every position, so onCreateViewHolder always builds a ThreeViewHolder from item_three_buju.
 * onBindViewHolder then fills its ranking, dish name, price, count and subtotal text views from
 * the entry at that position. Holders for types 1 (a pie chart) and 2 (no views) are declared but
 * not created while the type stays 3.
 */
package sylalio.merchantedition.boss.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.boss.bean.SalesRanking;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import lecho.lib.hellocharts.view.PieChartView;

public class MySraAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SalesRanking.DayBean> list;

    public MySraAdapter(Context context,  List<SalesRanking.DayBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row is type 3, which selects item_three_buju and ThreeViewHolder below.
        return 3;
    }

    @Override
    public long getItemId(int position) {
        // Inherited result: RecyclerView.NO_ID, as stable ids are not enabled.
        return super.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any viewType other than 1, 2 or 3 returns a null holder.
        switch (viewType) {
            case 1:
                // A null root means the layout's root layout_ attributes are dropped and the row
                // gets RecyclerView's default params.
                View view1 = View.inflate(context, R.layout.item_one_buju, null);
                holder = new OneViewHolder(view1);
                break;
            case 2:
                // Its holder binds no views, so a type 2 row shows only the layout's static
                // content.
                View view2 = View.inflate(context, R.layout.item_two_buju, null);
                holder = new TwoViewHolder(view2);
                break;
            case 3:
                // The only branch reached under the current getItemViewType.
                View view3 = View.inflate(context, R.layout.item_three_buju, null);
                holder = new ThreeViewHolder(view3);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This switch uses the view type, not the position. With every holder a ThreeViewHolder,
        // every position is bound in case 3.
        switch (holder.getItemViewType()) {
            case 1:
                // Cast only; nothing is bound for a type 1 row.
                OneViewHolder holder1 = (OneViewHolder) holder;
                break;
            case 2:
                TwoViewHolder holder2 = (TwoViewHolder) holder;
                break;
            case 3:
                ThreeViewHolder holder3 = (ThreeViewHolder) holder;
                // Writes the raw 0-based position, so the first row reads "0" and the tenth "9".
                holder3.tvRanking.setText(String.valueOf(position));
                // All five fields come from the same list entry; list must have an element at
                // position.
                holder3.tvThreeName.setText(list.get(position).getDish_name());
                holder3.tvPrice.setText(list.get(position).getDish_price());
                holder3.tvSales.setText(list.get(position).getPart());
                holder3.tvSubtotal.setText(list.get(position).getPrice_price());
                break;

        }

    }

    @Override
    public int getItemCount() {
        // list must not be null, since size() is called without a check.
        return list.size();
    }

    public class OneViewHolder extends RecyclerView.ViewHolder {
        PieChartView pcv;

        public OneViewHolder(View itemView) {
            super(itemView);
            pcv = (PieChartView) itemView.findViewById(R.id.pcv);
        }
    }

    /**
     * Takes no view references from its layout.
     */
    public class TwoViewHolder extends RecyclerView.ViewHolder {

        public TwoViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ThreeViewHolder extends RecyclerView.ViewHolder {
        /**
         * Fields fill once per holder in the constructor and are reused on every rebind.
         */
        TextView tvRanking;
        TextView tvThreeName;
        TextView tvPrice;
        TextView tvSales;
        TextView tvSubtotal;

        public ThreeViewHolder(View itemView) {
            super(itemView);
            tvRanking = (TextView) itemView.findViewById(R.id.tv_ranking);
            tvThreeName = (TextView) itemView.findViewById(R.id.tv_three_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvSales = (TextView) itemView.findViewById(R.id.tv_sales);
            tvSubtotal = (TextView) itemView.findViewById(R.id.tv_subtotal);
        }
    }

}
