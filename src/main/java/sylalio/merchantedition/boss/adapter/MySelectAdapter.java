/*
 * Lists the items of one special-requirement group, each with a 1-based number and a
 * "name:price(disprice)" label. Taps and long presses go to one optional listener with the row
 * view and its current position. The list is fixed at construction, and a null list gives zero
 * rows.
 */
package sylalio.merchantedition.boss.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.boss.bean.Special;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Special-requirement items of one group as "name:price(disprice)"; a row tap goes to the listener
 * with the row view.
 */
public class MySelectAdapter extends RecyclerView.Adapter<MySelectAdapter.ViewHolder> {
    private Context context;
    private List<Special.DataBean.ChildBean> list;
    /**
     * May be null or set after rows are bound, since each handler checks it at the moment of the
     * tap.
     */
    private OnClickListener onClickListener;

    public MySelectAdapter(Context context, List<Special.DataBean.ChildBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_buju_teshuyaoqiu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Special.DataBean.ChildBean item = list.get(position);
        // Shows position + 1, so the first row reads "1".
        holder.tvPosition.setText((position + 1) + "");
        // With name "No onion", price "2" and disprice "1" the label reads "No onion:2(1)"; a null
        // field shows as "null" through string concatenation.
        holder.tvCate.setText(item.getName() + ":" + item.getPrice() + "(" + item.getDisprice() + ")");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // getLayoutPosition gives the position as currently laid out, which can differ
                    // from the bound position after the data has changed but before the next
                    // layout.
                    onClickListener.setOnClickItemListener(v, holder.getLayoutPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onClickListener != null) {
                    onClickListener.setOnLongClickListener(v, holder.getLayoutPosition());
                }
                // Returning true consumes the long press, so the normal click handler does not
                // also fire for it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPosition, tvCate;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPosition = (TextView) itemView.findViewById(R.id.tv_position);
            tvCate = (TextView) itemView.findViewById(R.id.tsyq_tv_cate);
        }
    }

    /**
     * Callback pair: the first method is called on a long press and the second on a tap; both
     * receive the tapped row view and its layout position.
     */
    public interface OnClickListener {
        void setOnLongClickListener(View view, int position);

        void setOnClickItemListener(View view, int position);
    }
}
