/*
 * Binds each BackBillBean of the given list to an item_back_bill row, and passes row clicks to an
 * optional listener. The adapter keeps the caller's list, not a copy, so changes to it show only
 * after the caller notifies the adapter.
 */
package sylalio.merchantedition.boss.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.boss.bean.BackBillBean;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/** Returned-order rows: order code, table, dish, price and time; a row click reports its position. */
public class BackBillAdapter extends RecyclerView.Adapter<BackBillAdapter.ViewHolder> {
    private Context context;
    private List<BackBillBean> list;
    /**
     * Optional: clicks are ignored while it is null. It can be set after the rows are bound,
     * because each click reads the field at that moment.
     */
    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public BackBillAdapter(Context context, List<BackBillBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_back_bill, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Text is shown as the bean returns it; a null value leaves the view empty.
        BackBillBean bean = list.get(position);
        holder.code.setText(bean.getCode());
        holder.table.setText(bean.getTable_name());
        holder.dish.setText(bean.getDish_name());
        holder.price.setText(bean.getPrice());
        holder.time.setText(bean.getCreate_time());
        // A new listener is set on each bind, replacing the one left over from the holder's
        // previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at click time, so it stays right after rows above were
                    // inserted or removed. It can be NO_POSITION (-1) while the row is being
                    // removed.
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView code, table, dish, price, time;

        public ViewHolder(View itemView) {
            super(itemView);
            code = itemView.findViewById(R.id.tv_back_code);
            table = itemView.findViewById(R.id.tv_back_table);
            dish = itemView.findViewById(R.id.tv_back_dish);
            price = itemView.findViewById(R.id.tv_back_price);
            time = itemView.findViewById(R.id.tv_back_time);
        }
    }
}
