/*
 * Shows a numbered list of strings and highlights the row marked in a parallel list of Boolean
 * flags. The flags list comes from the caller and is changed in place: it is padded while binding
 * and rewritten on each tap. A tap clears every flag, sets the tapped row's flag and redraws all
 * rows. It then reports the view and position to the OnClickListener.
 */
package sylalio.merchantedition.boss.adapter;

import sylalio.merchantedition.R;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class MyCaiHoriAdapter extends RecyclerView.Adapter<MyCaiHoriAdapter.ViewHolder>{
    private Context context;
    private List<String> listString;
    private List<Boolean> isClick;
    private OnClickListener onClickListener;

    public MyCaiHoriAdapter(Context context, List<String> listString, List<Boolean> isClick) {
        this.context = context;
        this.listString = listString;
        this.isClick = isClick;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.heng, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.posi.setText(""+(position+1));
        holder.names.setText(listString.get(position));

        // Pads the flags to the length of listString so the lookup below stays in range. A new
        // flag is true only at index 0, so an empty flags list with three strings becomes true,
        // false, false and the first row starts highlighted.
        if (isClick.size() < listString.size()){
            for (int i = isClick.size(); i < listString.size(); i++){
                isClick.add(i == 0);
            }
        }

        //设置点击事件
        if (onClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    //设置点击状态:先把所有点击状态设置成false,然后再把对应的设置为true,最后再刷新一遍
                    if(isClick != null && isClick.size()>0){
                        for (int i = 0; i < isClick.size(); i++) {
                            isClick.set(i, false);
                        }
                        isClick.set(position, true);
                        notifyDataSetChanged();
                    }
                    onClickListener.setOnClickItemListener(v, position);
                }
            });
        }

        //设置颜色
        if(isClick != null && isClick.size()>0){
            if (isClick.get(position)){
                holder.posi.setTextColor(ContextCompat.getColor(context, R.color.red_normal));
                holder.names.setTextColor(ContextCompat.getColor(context, R.color.red_normal));
            }else {
                holder.posi.setTextColor(ContextCompat.getColor(context, R.color.default_font_color));
                holder.names.setTextColor(ContextCompat.getColor(context, R.color.default_font_color));
            }
        }
    }

    @Override
    public int getItemCount() {
        return listString != null ? listString.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private final TextView posi;
        private final TextView names;

        public ViewHolder(View itemView) {
            super(itemView);
            posi =(TextView) itemView.findViewById(R.id.tv_position);
            names =(TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnClickListener{
        void setOnClickItemListener(View view, int position);
    }

}
