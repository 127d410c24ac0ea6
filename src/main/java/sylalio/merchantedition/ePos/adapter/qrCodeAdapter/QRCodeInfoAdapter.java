/*
 * Shows scan-to-order bills in an Android list. A caller passes a list of QRCodeInfo to
 * setQrCodeInfoList, which stores it and redraws. getView fills one reused row per bill with the
 * table id, the price at two decimals, the pay time and a status badge. The badge text, text color
 * and background are all chosen from the order status string.
 */
package sylalio.merchantedition.ePos.adapter.qrCodeAdapter;

import sylalio.merchantedition.MyCustom.MyStyleTextView;
import sylalio.merchantedition.R;
import sylalio.merchantedition.ePos.entity.qrCodeInfo.QRCodeInfo;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 扫码点餐账单
 */
public class QRCodeInfoAdapter extends BaseAdapter {
    private Context context;
    private List<QRCodeInfo> qrCodeInfoList;
    private DecimalFormat formatter;

    public QRCodeInfoAdapter (Context context){
        this.context = context;
        // The price cell uses this pattern, so a price of 18 shows as "18.00" and 0.5 as "0.50".
        String pattern = "#0.00"; // 保留两位小数
        formatter = new DecimalFormat();
        formatter.applyPattern(pattern); // 设置小数位数控制
    }

    public void setQrCodeInfoList(List<QRCodeInfo> qrCodeInfoList){
        this.qrCodeInfoList = qrCodeInfoList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list can be attached before data arrives.
        if(qrCodeInfoList != null){
            return qrCodeInfoList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Reads the list directly, so a non-null list must have been set first.
        return qrCodeInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Row views are looked up once and kept in a holder stored on the row's tag.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.qrcode_item,null);
            viewHolder.tv_billNumber_QRCodeItem = (MyStyleTextView) convertView.findViewById(R.id.tv_billNumber_QRCodeItem);
            viewHolder.tv_prices_QRCodeItem = (MyStyleTextView) convertView.findViewById(R.id.tv_prices_QRCodeItem);
            viewHolder.tv_time_QRCodeItem = (MyStyleTextView) convertView.findViewById(R.id.tv_time_QRCodeItem);
            viewHolder.tv_state_QRCodeItem = (MyStyleTextView) convertView.findViewById(R.id.tv_state_QRCodeItem);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if(qrCodeInfoList != null){
            QRCodeInfo qrCodeInfo = qrCodeInfoList.get(position);

            String table_id = qrCodeInfo.getTable_id();
            // The table id counts as absent when it is null, empty, or the literal text "null".
            // The cell is then set to empty, so it does not keep a reused row's earlier value.
            if(table_id == null || "".equals(table_id) || table_id.equals("null")){
                viewHolder.tv_billNumber_QRCodeItem.setText("");
            }else {
                viewHolder.tv_billNumber_QRCodeItem.setText(table_id);
            }
            // The price goes through the two-decimal formatter, while the pay time is shown as the
            // raw string.
            viewHolder.tv_prices_QRCodeItem.setText(formatter.format(qrCodeInfo.getPrice()));
            viewHolder.tv_time_QRCodeItem.setText(qrCodeInfo.getPay_time());

            /**
             * 判断状态
             * 0、-1：显示支付，1：显示已结账
             */
            String order_status = qrCodeInfo.getOrder_status();

            // equals is called on the status, so every bill needs a non-null order_status.
            if(order_status.equals("0") || order_status.equals("-1")){//未支付
                viewHolder.tv_state_QRCodeItem.setText(context.getResources().getString(R.string.pay));
                // Text, color and background are set together in each branch, so a reused row
                // keeps none of the other status's styling.
                viewHolder.tv_state_QRCodeItem.setTextColor(Color.parseColor("#ffffff"));
                viewHolder.tv_state_QRCodeItem.setBackgroundResource(R.drawable.confirm_background_selecotr);
            }else if(order_status.equals("1")) {//已结帐
                // A status of "1" shows the checked-out string on a different background with
                // colored text.
                viewHolder.tv_state_QRCodeItem.setText(context.getResources().getString(R.string.kehuduan_myOrder_alreadyCheckOut));
                viewHolder.tv_state_QRCodeItem.setBackgroundResource(R.drawable.query_bill_item_yimaidan_selector);
                viewHolder.tv_state_QRCodeItem.setTextColor(Color.parseColor("#D2BB90"));
            }
        }

        return convertView;
    }

    class ViewHolder{
        MyStyleTextView tv_billNumber_QRCodeItem;
        MyStyleTextView tv_prices_QRCodeItem;
        MyStyleTextView tv_time_QRCodeItem;
        MyStyleTextView tv_state_QRCodeItem;
    }
}
