/*
 * Shows Payament entries in a RecyclerView and reports taps through an optional
 * OnItemClickListener. Each row is drawn as selected or not from the entry's own getSelect flag.
 * The adapter never changes those flags. To move the highlight, a caller must update the flags in
 * the list and then notify the adapter.
 */
package sylalio.merchantedition.ePos.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.ePos.entity.Payament;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class MoreListAdapter extends RecyclerView.Adapter {

    private List<Payament> dataList;
    private Context context;
    /**
     * May be null, and clicks are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped row view and its layout position at the moment of the click.
     */
    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }

    public MoreListAdapter(List<Payament> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false lets the layout's own layout params
        // apply without adding the view to the parent twice.
        View view = LayoutInflater.from(context).inflate(R.layout.more_layout,viewGroup,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Every bind sets both the background and the text colour, so a recycled holder never
        // keeps the previous item's look.
        boolean isSelect = dataList.get(i).getSelect();
        if (isSelect){
            holder.pay_mehtod_background.setBackground(context.getResources().getDrawable(R.drawable.add_minus_notopen));
            holder.pay_mehtod_name.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            holder.pay_mehtod_background.setBackground(context.getResources().getDrawable(R.drawable.add_minus_notopen_background));
            holder.pay_mehtod_name.setTextColor(context.getResources().getColor(R.color.naiyou));
        }
        holder.pay_mehtod_name.setText(dataList.get(i).getPayment());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView pay_mehtod_name;
        private RelativeLayout pay_mehtod_background;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            pay_mehtod_name = (TextView) itemView.findViewById(R.id.pay_mehtod_name);
            pay_mehtod_background = (RelativeLayout) itemView.findViewById(R.id.pay_mehtod_background);
            // The click handler is attached once per holder, not on every bind. Both the listener
            // field and getLayoutPosition are read at click time. The reported position therefore
            // follows the holder after reuse, and a listener set after the holders exist still
            // receives clicks.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener!=null){
                        onItemClickListener.onItemClick(v,getLayoutPosition());
                    }
                }
            });
        }
    }
}
