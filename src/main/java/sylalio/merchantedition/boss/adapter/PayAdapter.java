/*
 * Shows the payment rows of a bill, one per PaymentMethod, with the method name and amount as
 * given; the list is fixed at construction and there is no click handling.
 */
package sylalio.merchantedition.boss.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.boss.bean.PaymentMethod;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/** Payment rows of the bill detail: method name and amount. */
public class PayAdapter extends RecyclerView.Adapter<PayAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference and must be non-null; callers edit it and notify the adapter to change
     * rows.
     */
    private List<PaymentMethod> list;

    public PayAdapter(Context context, List<PaymentMethod> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.shui_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(list.get(position).getPayname());
        // The amount is shown as the raw string, with no formatting or currency added.
        holder.tvMoney.setText(list.get(position).getMoney());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_shui);
            tvMoney = itemView.findViewById(R.id.tv_rmb);
        }
    }
}
