/*
 * Lists CostName entries in the cost_three_layout row, with the cost name in one text view and the
 * price in the other. The price carries the currency code from the "currency" SharedPreferences,
 * read again on every bind.
 */
package sylalio.merchantedition.boss.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.boss.bean.CostName;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class MyCostAdapter extends RecyclerView.Adapter<MyCostAdapter.ViewHolder> {
    private List<CostName> list;
    private Context context;

    /**
     * Keeps the caller's list by reference, so the caller must call a notify method after changing
     * it; a null list fails in getItemCount.
     */
    public MyCostAdapter(Context context, List<CostName> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cost_three_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.tvCostname.setText(list.get(position).getCostname());

        // If no currency has been stored, the price shows with a leading space, e.g. " 8", because
        // the default is "".
        SharedPreferences loginApp = context.getSharedPreferences("currency",Context.MODE_PRIVATE);
        String currency = loginApp.getString("currency", "");
        holder.tvThreePrice.setText(currency+" "+list.get(position).getPrice());

    }


    @Override
    public int getItemCount() {
        // Row count follows the list directly, so an empty list shows no rows.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCostname;
        TextView tvThreePrice;

        public ViewHolder(View itemView) {
            super(itemView);

            tvCostname = (TextView) itemView.findViewById(R.id.tv_costname);
            tvThreePrice = (TextView) itemView.findViewById(R.id.tv_three_price);
        }
    }
}
