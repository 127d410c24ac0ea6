/*
 * Lists the first-level groups of a dish as numbered rows showing each group's name, and on a tap
 * passes the row view and its layout position to one optional listener. The list is fixed at
 * construction, a null list yields zero rows, and there is no long-press handling.
 */
package sylalio.merchantedition.boss.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.boss.bean.Game;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * First-level groups of a dish with a 1-based index; a row tap goes to the listener with the row
 * view.
 */
public class MyUpAdapter extends RecyclerView.Adapter<MyUpAdapter.ViewHolder> {
    private Context context;
    private List<Game.DataBean> list;
    /**
     * Read at tap time, so it can be set or cleared after binding; when it is null, taps are
     * ignored.
     */
    private OnClicklistener onClicklistener;

    public MyUpAdapter(Context context, List<Game.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnClickListener(OnClicklistener onClicklistener) {
        this.onClicklistener = onClicklistener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ca_ma, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Numbering is 1-based: the third row reads "3".
        holder.tvPosition.setText((position + 1) + "");
        holder.tvCate.setText(list.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClicklistener != null) {
                    // Uses the layout position at tap time rather than the bound position, so the
                    // index matches what is on screen even if the list has moved since binding.
                    onClicklistener.setOnClickListener(v, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With a null list the count is 0, so onBindViewHolder, which reads the list without a
        // check, is never reached.
        return list != null ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPosition, tvCate;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPosition = (TextView) itemView.findViewById(R.id.tv_position);
            tvCate = (TextView) itemView.findViewById(R.id.tv_cate);
        }
    }

    public interface OnClicklistener {
        void setOnClickListener(View view, int position);
    }
}
