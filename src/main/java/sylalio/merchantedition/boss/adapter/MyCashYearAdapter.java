/*
 * Shows SalesReportBeen records in a RecyclerView, one row per order with its table number, order
 * code, price and pay time. Tapping a row opens BillActivity for that record. The list given to
 * the constructor is read directly and counts as zero rows when null. A number stored as the text
 * "null" is replaced by "店铺码" both in the row and in the data passed to BillActivity.
 */
package sylalio.merchantedition.boss.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.boss.activity.BillActivity;
import sylalio.merchantedition.boss.bean.SalesReportBeen;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class MyCashYearAdapter extends RecyclerView.Adapter<MyCashYearAdapter.ViewHolder>{
    private Context context;
    private ArrayList<SalesReportBeen> list;

    public MyCashYearAdapter(Context context, ArrayList<SalesReportBeen> jsonArraylist) {
        this.context = context;
        // Kept by reference, so later changes to the caller's list reach the adapter once it is
        // notified.
        list = jsonArraylist;
    }

    @Override
    public MyCashYearAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cash_buju, parent, false);
        MyCashYearAdapter.ViewHolder holder = new MyCashYearAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyCashYearAdapter.ViewHolder holder, final int position) {
        //每个条目设置数据
        SalesReportBeen salesReportBeen = list.get(position);
        String order_code = salesReportBeen.getOrder_code();
        String pay_time = salesReportBeen.getPay_time();
        String number = salesReportBeen.getNumber();
        String price = salesReportBeen.getPrice();
        //在这里给条目设置数据
        if (number.equals("null")){
            holder.tvSame.setText("店铺码");
        }else{
            holder.tvSame.setText(number);
        }
        holder.tvOrderNum.setText(order_code);
        holder.tvMoney.setText(price);
        holder.tvTime.setText(pay_time);

        //给每个条目设置监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //整个条目被点击时进入账单界面，并把当前条目的数据带过去
                // The record is read again from the list when clicked, using the position captured
                // at bind time.
                SalesReportBeen salesReportBeen = list.get(position);
                String order_code = salesReportBeen.getOrder_code();
                String pay_time = salesReportBeen.getPay_time();
                String number = salesReportBeen.getNumber();
                String price = salesReportBeen.getPrice();

                //在这里进行页面的跳转
                Intent intent = new Intent(context, BillActivity.class);
                //向下一个页面传递参数
                intent.putExtra("yearList_price", price);
                // The extras use the yearList_ keys, and the number gets the same "null"
                // replacement as the row text so the extra matches what the row showed.
                intent.putExtra("yearList_Order_code", order_code);
                intent.putExtra("yearList_Pay_time", pay_time);
                if (number.equals("null")){
                    intent.putExtra("yearList_number", "店铺码");
                }else{
                    intent.putExtra("yearList_number", number);
                }
                // Started from the context passed to the constructor; without
                // FLAG_ACTIVITY_NEW_TASK that context needs to be an Activity.
                context.startActivity(intent);
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvOrderNum, tvSame, tvMoney, tvTime;
        public ViewHolder(View itemView) {
            super(itemView);
            tvOrderNum = (TextView) itemView.findViewById(R.id.tv_order_num);//订单编号设置
            tvSame = (TextView) itemView.findViewById(R.id.tv_same);//台号设置
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);//金额设置
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);//时间设置
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    //点击事件监听接口
    public interface OnClickListener{
        public void setOnClickItemListener(View view, int position);
        public void setOnLongClickListener(View view, int position);
    }

}
