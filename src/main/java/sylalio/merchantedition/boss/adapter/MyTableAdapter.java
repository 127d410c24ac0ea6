/*
 * Binds a list of TableList.DataBean items to RecyclerView rows inflated from item_ca_ma, each
 * showing a 1-based sequence number, the item's name, and edit and delete buttons. The list
 * arrives after construction through setList, which swaps the reference and redraws every row;
 * until then the adapter reports no rows. Taps on either button go to the ItemClickListener given
 * to setOnItemClickListener, along with the row's layout position. The handlers call that listener
 * directly, so it has to be set before any tap.
 */
package sylalio.merchantedition.boss.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.boss.bean.TableList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class MyTableAdapter extends RecyclerView.Adapter<MyTableAdapter.ViewHolder> {
    /**
     * Null until setList is called; getItemCount turns that into zero rows, so binding never reads
     * it while it is null.
     */
    private List<TableList.DataBean> list;
    private Context context;
    private ItemClickListener mItemClickListener;

    public MyTableAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself and rebinds all rows; passing null clears the display.
     */
    public void setList(List<TableList.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ca_ma, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions are zero-based, so the first row shows 1, the second 2, and so on.
        holder.tv_position.setText(""+(position+1));
        holder.cate.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list stops the RecyclerView from binding rows before setList has
        // run.
        return list == null ? 0 : list.size();
    }

    /**
     * Declared non-static so its click handlers can reach the adapter's mItemClickListener field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View itemView1;
        private TextView tv_position;
        private TextView cate;
        private TextView tv_edit;
        private TextView tv_dele;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView1 = itemView;
            //序号、分类、编辑、删除
            tv_position = (TextView) itemView.findViewById(R.id.tv_position);
            cate = (TextView) itemView.findViewById(R.id.tv_cate);
            tv_edit = (TextView) itemView.findViewById(R.id.tv_edit);
            tv_dele = (TextView) itemView.findViewById(R.id.tv_dele);

            //编辑
            tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition gives the row's current zero-based index, the same index
                    // the listener can use on the list passed to setList.
                    mItemClickListener.onItemEditClick(getLayoutPosition());
                }
            });
            //删除
            tv_dele.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemDeleteClick(getLayoutPosition());
                }
            });
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Both callbacks receive zero-based positions, not the number shown in tv_position.
     */
    public interface ItemClickListener {
        void onItemEditClick(int position);

        void onItemDeleteClick(int position);
    }
}
