/*
 * Shows order rows in an Android list. A caller passes a list of OrderInfo to setOrderInfoList,
 * which stores it and asks the list to redraw. getView then fills one reused row per order with
 * its code, its price after Text.currencyText, and a check image. The check image appears only
 * while the static flag Eservice_ShopInfoActivity.isBillOperation is nonzero. That flag is read
 * each time a row is bound, so a change to it shows only after rows are bound again.
 */
package sylalio.merchantedition.ePos.adapter.orderListAdapter;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.entity.orderInfo.OrderInfo;
import sylalio.merchantedition.eService.ui.Eservice_ShopInfoActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 订单列表Adapter
 */
public class OrderListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until setOrderInfoList is called; getCount treats null as zero rows, so the list can be
     * attached before any data arrives.
     */
    private List<OrderInfo> orderInfoList;

    public OrderListAdapter(Context context){
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference and triggers a rebind of every visible row.
     */
    public void setOrderInfoList(List<OrderInfo> orderInfoList){
        this.orderInfoList = orderInfoList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if(orderInfoList !=  null){
            return orderInfoList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Reads the list directly, so it is only valid after a non-null list has been set.
        return orderInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so an id follows the position and not the order.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Inflating and looking up the child views happens only for a new row; a reused row brings
        // its holder back through its tag.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.order_list_adapter_item,null);
            viewHolder.iv_isChecked_item = (MyImageViewOne) convertView.findViewById(R.id.iv_isChecked_item);
            viewHolder.tv_code_orderItem = (TextView) convertView.findViewById(R.id.tv_code_orderItem);
            viewHolder.tv_sumPrice_orderItem = (TextView) convertView.findViewById(R.id.tv_sumPrice_orderItem);
            viewHolder.tv_bill_orderItem = (TextView) convertView.findViewById(R.id.tv_bill_orderItem);
            viewHolder.tv_changeTable_orderItem = (TextView) convertView.findViewById(R.id.tv_changeTable_orderItem);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
       OrderInfo orderInfo = orderInfoList.get(position);
        if(orderInfo != null){
            viewHolder.tv_code_orderItem.setText(orderInfo.getOrder_code());
            // With a currencyText of "¥" and a price of 30, the cell reads "¥ 30".
            viewHolder.tv_sumPrice_orderItem.setText(Text.currencyText + " " + orderInfo.getPrice());

            /**
             * 设置订单的选择状况
             */
            int isChecked = orderInfo.getIsChecked();
            // A value of 0 draws the empty box and 1 draws the ticked box.
            if(isChecked == 0){
                viewHolder.iv_isChecked_item.setImageResource(R.drawable.checked_normal);
            }else if (isChecked == 1){
                viewHolder.iv_isChecked_item.setImageResource(R.drawable.checked_selected);
            }

            /***
             * 只有在结账操作时才显示选择框
             */
            if (Eservice_ShopInfoActivity.isBillOperation == 0){
                // A value of 0 for isBillOperation hides the box, and any other value shows it.
                viewHolder.iv_isChecked_item.setVisibility(View.GONE);
            }else {
                viewHolder.iv_isChecked_item.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }


    class ViewHolder{
         /**
         * 是否被选中
         */
        MyImageViewOne iv_isChecked_item;
        TextView tv_code_orderItem;
        TextView tv_sumPrice_orderItem;
        TextView tv_bill_orderItem;
        TextView tv_changeTable_orderItem;
    }
}
