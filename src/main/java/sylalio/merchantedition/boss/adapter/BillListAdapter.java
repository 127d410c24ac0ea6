/*
 * Feeds a list view with BillInfo rows and styles each row's state button from the bill's waiter
 * and order_status strings. setBillInfoList swaps in the data and asks for a redraw. getCount
 * treats a null list as empty, while getItem and getView read the list directly. getView reuses
 * recycled rows through a ViewHolder kept in the view's tag. It writes the number, formatted
 * price, pay time, currency text, order code and waiter, then picks the state button's text,
 * background and color. Taps on that button reach the listener given to setStateClickListener as
 * the row index.
 */
package sylalio.merchantedition.boss.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.boss.bean.BillInfo;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

public class BillListAdapter extends BaseAdapter {

    private List<BillInfo> billInfoList;
    private Context context;
    /**
     * Gets the row index when a state button is tapped; holds null until setStateClickListener is
     * called.
     */
    private stateClickListener stateClickListener;
    private DecimalFormat formatter;//价格精度格式

    //初始化
    public BillListAdapter(Context context) {
        this.context = context;
        // With this pattern a price has at least one integer digit and exactly two decimals, so
        // "5" shows as 5.00 and "0.5" as 0.50.
        String pattern = "#0.00";
        // The no-argument constructor takes the default locale's symbols, so the decimal separator
        // follows the device locale.
        formatter=new DecimalFormat();
        formatter.applyPattern(pattern);
    }

    /**
     * 设置数据适配器
     * @param billInfoList
     */
    public void setBillInfoList(List<BillInfo> billInfoList) {
        // The list is kept by reference and read by getCount, getItem and getView;
        // notifyDataSetChanged makes the list view rebuild its rows from it.
        this.billInfoList = billInfoList;
        //更新
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (billInfoList != null) {
            //有数据时再返回数据集合的个数
            return billInfoList.size();
        } else {
            //没数据时默认返回0
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return billInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row index serves as the id, so an id names a position rather than a particular bill.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        //相同缓冲条目重复出现的优化处理
        ViewHolder holder;
        // A null view means nothing can be recycled, so the row layout is inflated and its
        // children are looked up once and cached in the tag; a recycled view just hands back its
        // holder.
        if (view == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so layout params declared on the item's root element
            // are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.querybill_bill_list_item, null);
            holder.iv_call_img=(ImageView) view.findViewById(R.id.tv_call_querBillItem);
            holder.tv_tableNumber_queryBillItem = (TextView) view.findViewById(R.id.tv_tableNumber_queryBillItem);
            holder.tv_prices_queryBillItem = (TextView) view.findViewById(R.id.tv_prices_queryBillItem);
            holder.tv_time_queryBillItem = (TextView) view.findViewById(R.id.tv_time_queryBillItem);
            holder.tv_state_queryBillItem = (TextView) view.findViewById(R.id.tv_state_queryBillItem);
            holder.tv_currentyTextOne = (TextView) view.findViewById(R.id.tv_currentyTextOne);
            holder.tv_qbb_bill = (TextView) view.findViewById(R.id.tv_qbb_bill);
            holder.tv_bill_laiyuan = (TextView) view.findViewById(R.id.tv_bill_laiyuan);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        // The text fields below are rewritten on every call because a recycled holder still shows
        // the previous row's values.
        BillInfo billInfo = billInfoList.get(i);
        holder.tv_tableNumber_queryBillItem.setText(billInfo.getNumber());
        // The price string is parsed to a double before formatting, so it has to hold a number;
        // "8.5" is shown as 8.50.
        holder.tv_prices_queryBillItem.setText(formatter.format(Double.parseDouble(billInfo.getPrice())));//保留2位小数点
        holder.tv_time_queryBillItem.setText(billInfo.getPay_time());
        holder.tv_currentyTextOne.setText(Text.currencyText);//设置货币单位
        holder.tv_qbb_bill.setText(billInfo.getOrder_code());
        holder.tv_bill_laiyuan.setText(billInfo.getWaiter());
        String waiter = billInfo.getWaiter();
        String code_pay = billInfo.getCode_pay();
        // A null status is turned into an empty string so the equals checks below can run on it.
        String order_status = billInfo.getOrder_status() == null ? "" : billInfo.getOrder_status();
        // Null, empty and the literal text "null" all count as no waiter, which sends the row to
        // the last branch.
        if(waiter == null || "".equals(waiter) || waiter.equals("null")){
            waiter = "";
        }
        //根据订单来源(waiter)和订单状态(order_status)设置状态按钮的文字和样式
        if (waiter.equals("外卖")) {
            // Each of the three source branches gives the number, price and time the same colors;
            // they differ only in the state button.
            holder.tv_tableNumber_queryBillItem.setTextColor(Color.parseColor("#ef763a"));
            holder.tv_prices_queryBillItem.setTextColor(Color.parseColor("#D2BB90"));
            holder.tv_time_queryBillItem.setTextColor(Color.parseColor("#D2BB90"));
            // For "外卖", status "0" shows R.string.pay, "1" shows the checked-out text in the muted
            // color, and "-1" shows R.string.accept on the jiedan background.
            if (order_status.equals("0")) {
                holder.tv_state_queryBillItem.setText(context.getResources().getString(R.string.pay));
                holder.tv_state_queryBillItem.setBackgroundResource(R.drawable.bill_confirm_background_selecotr);
                holder.tv_state_queryBillItem.setTextColor(Color.parseColor("#ffffff"));
            } else if (order_status.equals("1")) {
                holder.tv_state_queryBillItem.setText(context.getResources().getString(R.string.kehuduan_myOrder_alreadyCheckOut));
                holder.tv_state_queryBillItem.setBackgroundResource(R.drawable.query_bill_item_yimaidan_selector);
                holder.tv_state_queryBillItem.setTextColor(Color.parseColor("#D2BB90"));
            } else if (order_status.equals("-1")){
                holder.tv_state_queryBillItem.setText(context.getResources().getString(R.string.accept));
                holder.tv_state_queryBillItem.setBackgroundResource(R.drawable.jiedan_background_selector);
                holder.tv_state_queryBillItem.setTextColor(Color.parseColor("#ffffff"));
            }
        } else if(waiter.equals("店铺码")){
            // "店铺码" matches the "外卖" branch except that status "-1" shows R.string.send on the
            // xiadan background instead of accept.
            holder.tv_tableNumber_queryBillItem.setTextColor(Color.parseColor("#ef763a"));
            holder.tv_prices_queryBillItem.setTextColor(Color.parseColor("#D2BB90"));
            holder.tv_time_queryBillItem.setTextColor(Color.parseColor("#D2BB90"));
            if (order_status.equals("0")){//正常
                holder.tv_state_queryBillItem.setText(context.getResources().getString(R.string.pay));
                holder.tv_state_queryBillItem.setBackgroundResource(R.drawable.bill_confirm_background_selecotr);
                holder.tv_state_queryBillItem.setTextColor(Color.parseColor("#ffffff"));
            } else if(order_status.equals("1")){//已结账
                holder.tv_state_queryBillItem.setText(context.getResources().getString(R.string.kehuduan_myOrder_alreadyCheckOut));
                holder.tv_state_queryBillItem.setBackgroundResource(R.drawable.query_bill_item_yimaidan_selector);
                holder.tv_state_queryBillItem.setTextColor(Color.parseColor("#D2BB90"));
            } else if(order_status.equals("-1")){
                holder.tv_state_queryBillItem.setText(context.getResources().getString(R.string.send));
                holder.tv_state_queryBillItem.setBackgroundResource(R.drawable.xiadan_background_selector);
                holder.tv_state_queryBillItem.setTextColor(Color.parseColor("#ffffff"));
            }
        }else {
            holder.tv_tableNumber_queryBillItem.setTextColor(Color.parseColor("#ef763a"));
            holder.tv_prices_queryBillItem.setTextColor(Color.parseColor("#D2BB90"));
            holder.tv_time_queryBillItem.setTextColor(Color.parseColor("#D2BB90"));

            // For any other waiter, an empty or "null" status shows the pay button.
            if (order_status == null || "".equals(order_status) || order_status.equals("null")){
                holder.tv_state_queryBillItem.setText(context.getResources().getString(R.string.pay));
                holder.tv_state_queryBillItem.setBackgroundResource(R.drawable.bill_confirm_background_selecotr);
                holder.tv_state_queryBillItem.setTextColor(Color.parseColor("#ffffff"));
            }else {
                // Statuses "-1" and "1" look the same here as for "店铺码".
                if (order_status.equals("-1")){
                    holder.tv_state_queryBillItem.setText(context.getResources().getString(R.string.send));
                    holder.tv_state_queryBillItem.setBackgroundResource(R.drawable.xiadan_background_selector);
                    holder.tv_state_queryBillItem.setTextColor(Color.parseColor("#ffffff"));
                }else if (order_status.equals("1")) {
                    holder.tv_state_queryBillItem.setText(context.getResources().getString(R.string.kehuduan_myOrder_alreadyCheckOut));
                    holder.tv_state_queryBillItem.setBackgroundResource(R.drawable.query_bill_item_yimaidan_selector);
                    holder.tv_state_queryBillItem.setTextColor(Color.parseColor("#D2BB90"));
                }else if (order_status.equals("0")){
                    // For status "0" the button depends on how the order came in. Waiter "扫码点餐"
                    // shows R.string.clear on the service background. Code_pay "1" or "2" shows
                    // clear on the qingtai background. Any other code_pay, null included, shows
                    // pay. Example: waiter "" with code_pay "2" gives clear; with code_pay "3" it
                    // gives pay.
                    if (waiter.equals("扫码点餐")) {
                        holder.tv_state_queryBillItem.setText(context.getResources().getString(R.string.clear));
                        holder.tv_state_queryBillItem.setBackgroundResource(R.drawable.merchantlogin_background_selector_service);
                        holder.tv_state_queryBillItem.setTextColor(Color.parseColor("#ffffff"));
                    } else if (code_pay != null){
                        if (code_pay.equals("1") || code_pay.equals("2")){
                            holder.tv_state_queryBillItem.setText(context.getResources().getString(R.string.clear));
                            holder.tv_state_queryBillItem.setBackgroundResource(R.drawable.qingtai_other_background_selector_service);
                            holder.tv_state_queryBillItem.setTextColor(Color.parseColor("#ffffff"));
                        }else if (waiter.equals("扫码点餐") || code_pay.equals("1") || code_pay.equals("2")){

                        }else {//只能去结账
                            holder.tv_state_queryBillItem.setText(context.getResources().getString(R.string.pay));
                            holder.tv_state_queryBillItem.setBackgroundResource(R.drawable.bill_confirm_background_selecotr);
                            holder.tv_state_queryBillItem.setTextColor(Color.parseColor("#ffffff"));
                        }
                    } else {
                        holder.tv_state_queryBillItem.setText(context.getResources().getString(R.string.pay));
                        holder.tv_state_queryBillItem.setBackgroundResource(R.drawable.bill_confirm_background_selecotr);
                        holder.tv_state_queryBillItem.setTextColor(Color.parseColor("#ffffff"));
                    }
                }
            }
        }

        // A new listener is attached on every bind, replacing the one from the view's previous
        // row, so the reported index is always the current row's.
        final int position = i;
        holder.tv_state_queryBillItem .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateClickListener.onStateClick(position);
            }
        });
        return view;
    }



    // 设置状态点击事件
    public void setStateClickListener(stateClickListener stateClickListener){
        // Holds one listener; a later call replaces the earlier one.
        this.stateClickListener = stateClickListener;
    }

    //　状态点击事件接口
    public interface stateClickListener{
        /**
         * Gets the adapter position of the row whose state button was tapped, which can be passed
         * to getItem.
         */
        public void onStateClick(int position);
    }

    /**
     * Caches one inflated row's child views and is stored as that row's tag, so findViewById runs
     * once per row view.
     */
    class ViewHolder {
        ImageView iv_call_img;
        TextView tv_tableNumber_queryBillItem;
        TextView tv_prices_queryBillItem;
        TextView tv_time_queryBillItem;
        TextView tv_state_queryBillItem;
        TextView tv_currentyTextOne;
        TextView tv_qbb_bill,tv_bill_laiyuan;
    }
}
