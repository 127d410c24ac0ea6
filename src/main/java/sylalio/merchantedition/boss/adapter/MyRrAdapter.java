/*
 * Adapts a list of SalesRanking.DayBean entries for a RecyclerView but uses the list only for its
 * size. getItemViewType returns 1 for every position, so onCreateViewHolder always inflates
 * item_one_buju into a OneViewHolder holding a PieChartView. The type 2 branch, with its
 * payment-method and amount text views, is never reached. onBindViewHolder sets no view content.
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

public class MyRrAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<SalesRanking.DayBean> list;


    public MyRrAdapter(Context context, List<SalesRanking.DayBean> list) {
        this.context = context;

        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // This value picks the case in onCreateViewHolder, so every row gets the pie chart layout.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Keeps the inherited result, RecyclerView.NO_ID, since no stable ids are set up here.
        return super.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // A viewType matching neither case leaves holder null.
        switch (viewType) {

            case 1:
                // View.inflate with a null root does not apply the layout root's own layout_
                // attributes, so RecyclerView gives the row default layout params.
                View view1 = View.inflate(context, R.layout.item_one_buju, null);
                holder = new OneViewHolder(view1);
                break;
            case 2:
                View view2 = View.inflate(context, R.layout.item_pay_buju, null);
                holder = new TwoViewHolder(view2);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the row position, not the view type. Only position 1 enters the case, and
        // there the holder is only cast.
        switch (position) {
            case 1:
                OneViewHolder holder1 = (OneViewHolder) holder;
                break;
        }

    }

    @Override
    public int getItemCount() {
        // list must be non-null; a null list throws NullPointerException here.
        return list.size();

    }


    public class OneViewHolder extends RecyclerView.ViewHolder {
        PieChartView pcv;

        public OneViewHolder(View itemView) {
            super(itemView);
            pcv = (PieChartView) itemView.findViewById(R.id.pcv);
        }
    }

    public class TwoViewHolder extends RecyclerView.ViewHolder {
        TextView tvPaymentMethod;
        TextView tvPayMoney;

        public TwoViewHolder(View itemView) {
            super(itemView);
            tvPaymentMethod = (TextView) itemView.findViewById(R.id.tv_payment_method);
            tvPayMoney = (TextView) itemView.findViewById(R.id.tv_pay_money);
        }
    }
}
