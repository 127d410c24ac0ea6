/*
 * Shows the amounts already received, one row per payment method, in an Android list. A caller
 * passes a list of PayMent to setPayMentList, which stores it and asks for a redraw. getView then
 * writes each entry's method name and price string into a reused row. The name shown depends on
 * the static Text.language: with "zh" the stored name is shown unchanged, and otherwise four known
 * methods get fixed English labels. The price is shown exactly as the string from getPayPrice.
 */
package sylalio.merchantedition.ePos.adapter.payMentAdapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.entity.payMent.PayMent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 已收总额Adapter
 */
public class PayMentAdapter extends BaseAdapter {
    private Context context;
    private List<PayMent> payMentList;
    private DecimalFormat formatter;

    public PayMentAdapter(Context context){
        this.context = context;

        // The pattern keeps at least one integer digit and exactly two decimals, so 5 becomes
        // "5.00" and 12.5 becomes "12.50".
        String pattern = "#0.00"; // 保留两位小数
        formatter = new DecimalFormat();
        formatter.applyPattern(pattern); // 设置小数位数控制
    }

    public void setPayMentList(List<PayMent> payMentList){
        this.payMentList = payMentList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list can be shown before data arrives.
        if(payMentList != null){
            return payMentList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Reads the list directly, so a non-null list must have been set first.
        return payMentList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * 赋值的时候需要判断语言类型
     * @param position
     * @param convertView
     * @param viewGroup
     * @return
     */
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if(convertView == null){
         // 优化速度
            viewHolder = new ViewHolder();
            // The row views are looked up once here and kept in the holder stored on the row's
            // tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.payment_adapter_item,null);
            viewHolder.tv_payMentName_item = (TextView) convertView.findViewById(R.id.tv_payMentName_item);
            viewHolder.tv_payPrice_item = (TextView) convertView.findViewById(R.id.tv_payPrice_item);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PayMent payMent = payMentList.get(position);

        if (payMent != null) {
            // For any language other than "zh", known Chinese or English method names are mapped
            // to fixed English labels. An unknown name is shown as it is.
            if (!Text.language.equals("zh")) {
                // equals is called on this name, so each entry needs a non-null name in this
                // branch. With language "en", both "银行卡" and "Card" show "Bank Card", while
                // "Voucher" shows "Voucher".
                String payMentName = payMent.getPayMentName();
                //现金 微信 银行卡 支付宝
                if (payMentName.equals("现金") || payMentName.equals("Cash")) {
                    viewHolder.tv_payMentName_item.setText("Cash");
                } else if (payMentName.equals("微信") || payMentName.equals("Wechat")) {
                    viewHolder.tv_payMentName_item.setText("Wechat");

                } else if (payMentName.equals("银行卡") || payMentName.equals("Card")) {
                    viewHolder.tv_payMentName_item.setText("Bank Card");

                } else if (payMentName.equals("支付宝") || payMentName.equals("Alipay")) {
                    viewHolder.tv_payMentName_item.setText("Alipay");
                } else {
                    viewHolder.tv_payMentName_item.setText(payMentName);
                }
            }else {
                // With "zh" no mapping is applied, so a name stored in English stays in English.
                viewHolder.tv_payMentName_item.setText(payMent.getPayMentName());
            }
            String price = payMent.getPayPrice();
            // Shown as given; this adapter does not reformat the price string.
            viewHolder.tv_payPrice_item.setText(price);
        }
        return convertView;
    }

    class ViewHolder{
        TextView tv_payMentName_item;
        TextView tv_payPrice_item;
    }
}
