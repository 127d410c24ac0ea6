/*
 * Lists received amounts per payment method in a RecyclerView, using a list fixed at construction.
 * Each bound row shows the method name and its price formatted with two decimals. A row whose
 * price is exactly zero is collapsed to no size and hidden. Because holders are reused, every bind
 * sets visibility and size again in either direction.
 */
package sylalio.merchantedition.ePos.adapter.payMentAdapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.ePos.entity.Payament;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 已收总额的适配器
 */
public class RecyclerPayment extends RecyclerView.Adapter{
    private Context context;
    private List<Payament> dateList;
    /**
     * Uses the pattern "#0.00", so a price of 7 shows as "7.00" and 7.456 as "7.46".
     */
    public DecimalFormat formatter;

    /**
     * The list is kept by reference and must not be null, since getItemCount reads its size.
     */
    public RecyclerPayment(List<Payament> dateList, Context context) {
        this.dateList = dateList;
        this.context = context;

        String pattern = "#0.00"; // 保留两位小数
        formatter = new DecimalFormat();
        formatter.applyPattern(pattern); // 设置小数位数控制
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with the parent but without attaching gives the row layout params from
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.payment_recycler_adapter, viewGroup, false);
        PayMentViewHolder holder = new PayMentViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        PayMentViewHolder holder = (PayMentViewHolder) viewHolder;
        // 赋值
        holder.tv_payment_name.setText(dateList.get(i).getPayment());
        holder.tv_payment_price.setText(formatter.format(dateList.get(i).getPrice()));
        // Only an exact zero hides the row; 0.001 still shows, displayed as "0.00".
        if(dateList.get(i).getPrice().doubleValue() == 0.0){
            holder.setVisibility(false);
        }else {
            holder.setVisibility(true);
        }
    }

    @Override
    public int getItemCount() {
        return dateList.size();
    }

    class PayMentViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_payment_name;
        private TextView tv_payment_price;

        public PayMentViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_payment_name = (TextView) itemView.findViewById(R.id.tv_payment_name);
            tv_payment_price = (TextView) itemView.findViewById(R.id.tv_payment_price);
        }

        /**
         * 设置控件是否显示
         * @param visible
         */
        public void setVisibility(boolean visible){
            // A view without layout params gets new WRAP_CONTENT ones, so there is an object to
            // resize.
            if(itemView.getLayoutParams() == null){
                itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            ViewGroup.LayoutParams param = itemView.getLayoutParams();
            // Restoring WRAP_CONTENT and VISIBLE matters because a holder hidden for a zero price
            // may next be bound to a nonzero one.
            if(visible){
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                param.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setVisibility(View.VISIBLE);
            }else {
                // Zero size together with GONE makes the hidden row take no space in the list.
                param.height = 0;
                param.width = 0;
                itemView.setVisibility(View.GONE);
            }
            // Setting the params again makes the view lay out with the changed size.
            itemView.setLayoutParams(param);
        }
    }


}
