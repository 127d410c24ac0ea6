/*
 * Shows CaiPin.DataBean.ChildBean items in a RecyclerView as numbered rows of name, price and
 * discount price. The list handed to the constructor is the one read, and it counts as zero rows
 * when null. A row tap passes the tapped view and the row's layout position to the OnClicklistener
 * given to setOnClicklistener.
 */
package sylalio.merchantedition.boss.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.boss.bean.CaiPin;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class MyCaiAdapter extends RecyclerView.Adapter<MyCaiAdapter.ViewHolder>{
    private Context context;
    private List<CaiPin.DataBean.ChildBean> listCaiPin;
    private OnClicklistener setOnClicklistener;

    public MyCaiAdapter(Context context, List<CaiPin.DataBean.ChildBean> listCaiPin) {
        this.context = context;
        this.listCaiPin = listCaiPin;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the root layout params of
        // item_buju_teshuyaoqiu are kept.
        View view = LayoutInflater.from(context).inflate(R.layout.item_buju_teshuyaoqiu, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvPosition.setText((position+1)+"");
        // Builds name:price(disprice); a name "A" with price "10" and disprice "8" reads A:10(8).
        holder.tvCate.setText(listCaiPin.get(position).getName() + ":" + listCaiPin.get(position).getPrice() + "(" + listCaiPin.get(position).getDisprice() + ")");
        // The listener is reattached on every bind and reads the position from the holder when
        // clicked, so a moved row reports where it is now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition();
                setOnClicklistener.OnClickListener(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listCaiPin != null ? listCaiPin.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvPosition,tvCate,tvEdit,tvDele;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPosition = (TextView) itemView.findViewById(R.id.tv_position);
            tvCate = (TextView) itemView.findViewById(R.id.tsyq_tv_cate);
            tvEdit = (TextView) itemView.findViewById(R.id.tsyq_tv_edit);
            tvDele = (TextView) itemView.findViewById(R.id.tsyq_tv_dele);
        }
    }

    public void setOnClicklistener(OnClicklistener setOnClicklistener) {
        // Holds one listener; rows read this field at click time, so it can be set after binding.
        this.setOnClicklistener = setOnClicklistener;
    }
    public interface OnClicklistener{
        void OnClickListener(View view, int position);
    }


}
