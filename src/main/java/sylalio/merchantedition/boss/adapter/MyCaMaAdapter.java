/*
 * Shows CateMa.DataBean names in a RecyclerView as numbered rows, each with edit and delete
 * buttons. setList replaces the data and redraws every row, and getItemCount treats a null list as
 * empty. Button listeners are attached once per ViewHolder and pass the row's layout position to
 * the ItemClickListener registered with setOnItemClickListener. That listener needs to be set
 * before a button is tapped.
 */
package sylalio.merchantedition.boss.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.boss.bean.CateMa;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class MyCaMaAdapter extends RecyclerView.Adapter<MyCaMaAdapter.ViewHolder>{
    private Context context;
    private List<CateMa.DataBean> list;
    private ItemClickListener mItemClickListener;

    public MyCaMaAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<CateMa.DataBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ca_ma, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Numbering starts at one: position 0 shows "1".
        holder.tv_position.setText(""+ (position+1));
        holder.cate.setText(list.get(position).getName());
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private View itemView1;
        private TextView tv_position;
        private TextView cate;
        private TextView tv_edit;
        private TextView tv_dele;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView1 = itemView;

            tv_position = (TextView) itemView.findViewById(R.id.tv_position);
            cate = (TextView) itemView.findViewById(R.id.tv_cate);

            tv_edit = (TextView) itemView.findViewById(R.id.tv_edit);
            tv_dele = (TextView) itemView.findViewById(R.id.tv_dele);

            // Attached once in the constructor; getLayoutPosition is read at click time, so a
            // recycled holder reports the row it shows now.
            tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onEditClick(getLayoutPosition());
                }
            });

            tv_dele.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onDeleteClick(getLayoutPosition());
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        // A null list, as before setList is first called, yields zero rows.
        return list == null ? 0 : list.size();
    }

    public interface ItemClickListener{
        void onEditClick(int position);
        void onDeleteClick(int position);
    }

    //对外提供方法
    public void setOnItemClickListener(ItemClickListener itemClickListener){
       // Only one listener is kept; a later call replaces it.
       this.mItemClickListener = itemClickListener;
    }

}
