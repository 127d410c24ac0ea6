/*
 * Binds a list of BillInfo records to bill rows showing the table number, the price with two
 * decimals, pay time, currency text, order code and source. getView picks the state button's text,
 * background and text colour from the source and order_status, and for ordinary bills also from
 * code_pay. Row views are recycled through a ViewHolder kept in each view's tag. setBillInfoList
 * swaps the list and triggers a redraw.
 */
package sylalio.merchantedition.ePos.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.entity.BillInfo;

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

/**
 * 账单记录Adapter
 */
public class BillListAdapter extends BaseAdapter {
    private Context context;
    private DecimalFormat formatter;
    /**
     * Held by reference; while it is null, getCount reports zero rows.
     */
    private List<BillInfo> billInfoList;

    public BillListAdapter(Context context) {
        this.context = context;
        // Pattern #0.00 keeps at least one integer digit and exactly two decimals, so 12.5 becomes
        // "12.50" and 0.5 becomes "0.50".
        String pattern="#0.00";
        formatter=new DecimalFormat();
        formatter.applyPattern(pattern);
    }

    /**
     * The adapter reads the caller's list directly. notifyDataSetChanged makes the ListView call
     * getCount and getView again.
     */
    public void setBillInfoList(List<BillInfo> billInfoList) {
        this.billInfoList = billInfoList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives an empty ListView instead of a failure in getCount.
        if (billInfoList != null) {
            return billInfoList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return billInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a bill when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Child views are looked up only when a row is first inflated. Recycled rows get the
        // cached holder back from the tag.
        if(convertView == null){
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the item root's layout_ attributes from XML are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.querybill_bill_list_item,null);
            viewHolder.iv_call_img = convertView.findViewById(R.id.tv_call_querBillItem);
            viewHolder.tv_tableNumber_queryBillItem = convertView.findViewById(R.id.tv_tableNumber_queryBillItem);
            viewHolder.tv_prices_queryBillItem = convertView.findViewById(R.id.tv_prices_queryBillItem);
            viewHolder.tv_time_queryBillItem = convertView.findViewById(R.id.tv_time_queryBillItem);
            viewHolder.tv_state_queryBillItem = convertView.findViewById(R.id.tv_state_queryBillItem);
            viewHolder.tv_currentyTextOne = convertView.findViewById(R.id.tv_currentyTextOne);
            viewHolder.tv_qbb_bill = convertView.findViewById(R.id.tv_qbb_bill);
            viewHolder.tv_bill_laiyuan = convertView.findViewById(R.id.tv_bill_laiyuan);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // The texts and colours below are set on every call, which overwrites a recycled row's
        // values. Only the state view can keep its old content.
        BillInfo billInfo = billInfoList.get(position);
        viewHolder.tv_tableNumber_queryBillItem.setText(billInfo.getNumber());
        // The price string is parsed and then formatted, so "8" shows as "8.00" and "3.456" as
        // "3.46".
        viewHolder.tv_prices_queryBillItem.setText(formatter.format(Double.parseDouble(billInfo.getPrice())));
        viewHolder.tv_time_queryBillItem.setText(billInfo.getPay_time());
        viewHolder.tv_currentyTextOne.setText(Text.currencyText);// 货币单位
        viewHolder.tv_qbb_bill.setText(billInfo.getOrder_code());// 账单号
        viewHolder.tv_bill_laiyuan.setText(billInfo.getWaiter());


        //针对不同的状态，设置不同的背景样式
        String source = billInfo.getWaiter();// 账单来源
        String code_pay = billInfo.getCode_pay();//code_pay=1或2时显示清台
        String order_status = billInfo.getOrder_status();//order_status= -1未确认订单，order_status= 0已确认订单，order_status= 1已买单完成
        // A null, empty or literal "null" source becomes "", so the equals calls below cannot fail
        // and such bills take the default branch.
        if (source == null || "".equals(source) || source.equals("null")) {
            source = "";
        }
        if (order_status == null) {
            order_status = "";
        }
        // The takeaway and store-code sources share colours and the "0" and "1" cases. They differ
        // only for "-1": takeaway shows accept with the jiedan background, while store code shows
        // send with the xiadan background.
        if (source.equals("外卖")) {
            viewHolder.tv_tableNumber_queryBillItem.setTextColor(Color.parseColor("#ef763a"));
            viewHolder.tv_prices_queryBillItem.setTextColor(Color.parseColor("#D2BB90"));
            viewHolder.tv_time_queryBillItem.setTextColor(Color.parseColor("#D2BB90"));
            // For the takeaway and store code sources a missing status matches none of the cases
            // below; for it and other unmatched values the state view keeps whatever a recycled
            // row last showed.
            if (order_status.equals("0")) {
                viewHolder.tv_state_queryBillItem.setText(context.getResources().getString(R.string.pay));
                viewHolder.tv_state_queryBillItem.setBackgroundResource(R.drawable.bill_confirm_background_selecotr);
                viewHolder.tv_state_queryBillItem.setTextColor(Color.parseColor("#ffffff"));
            } else if (order_status.equals("1")) {
                viewHolder.tv_state_queryBillItem.setText(context.getResources().getString(R.string.kehuduan_myOrder_alreadyCheckOut));
                viewHolder.tv_state_queryBillItem.setBackgroundResource(R.drawable.query_bill_item_yimaidan_selector);
                viewHolder.tv_state_queryBillItem.setTextColor(Color.parseColor("#D2BB90"));
            } else if (order_status.equals("-1")) {
                viewHolder.tv_state_queryBillItem.setText(context.getResources().getString(R.string.accept));
                viewHolder.tv_state_queryBillItem.setBackgroundResource(R.drawable.jiedan_background_selector);
                viewHolder.tv_state_queryBillItem.setTextColor(Color.parseColor("#ffffff"));
            }

        } else if (source.equals("店铺码")) {
            viewHolder.tv_tableNumber_queryBillItem.setTextColor(Color.parseColor("#ef763a"));
            viewHolder.tv_prices_queryBillItem.setTextColor(Color.parseColor("#D2BB90"));
            viewHolder.tv_time_queryBillItem.setTextColor(Color.parseColor("#D2BB90"));
            if (order_status.equals("0")) {
                viewHolder.tv_state_queryBillItem.setText(context.getResources().getString(R.string.pay));
                viewHolder.tv_state_queryBillItem.setBackgroundResource(R.drawable.bill_confirm_background_selecotr);
                viewHolder.tv_state_queryBillItem.setTextColor(Color.parseColor("#ffffff"));
            } else if (order_status.equals("1")) {
                viewHolder.tv_state_queryBillItem.setText(context.getResources().getString(R.string.kehuduan_myOrder_alreadyCheckOut));
                viewHolder.tv_state_queryBillItem.setBackgroundResource(R.drawable.query_bill_item_yimaidan_selector);
                viewHolder.tv_state_queryBillItem.setTextColor(Color.parseColor("#D2BB90"));
            } else if (order_status.equals("-1")) {

                viewHolder.tv_state_queryBillItem.setText(context.getResources().getString(R.string.send));
                viewHolder.tv_state_queryBillItem.setBackgroundResource(R.drawable.xiadan_background_selector);
                viewHolder.tv_state_queryBillItem.setTextColor(Color.parseColor("#ffffff"));
            }

        } else {
            // Every other source, including an empty one, lands here.
            viewHolder.tv_tableNumber_queryBillItem.setTextColor(Color.parseColor("#ef763a"));
            viewHolder.tv_prices_queryBillItem.setTextColor(Color.parseColor("#D2BB90"));
            viewHolder.tv_time_queryBillItem.setTextColor(Color.parseColor("#D2BB90"));

            // Because order_status was already normalised, this catches an empty or literal "null"
            // status and shows pay.
            if (order_status == null || "".equals(order_status) || order_status.equals("null")) {
                viewHolder.tv_state_queryBillItem.setText(context.getResources().getString(R.string.pay));
                viewHolder.tv_state_queryBillItem.setBackgroundResource(R.drawable.bill_confirm_background_selecotr);
                viewHolder.tv_state_queryBillItem.setTextColor(Color.parseColor("#ffffff"));
            } else {
                // "-1" shows send and "1" shows checked out, as for the named sources. A status
                // other than "-1", "1" or "0" leaves the state view untouched.
                if (order_status.equals("-1")) {
                    viewHolder.tv_state_queryBillItem.setText(context.getResources().getString(R.string.send));
                    viewHolder.tv_state_queryBillItem.setBackgroundResource(R.drawable.xiadan_background_selector);
                    viewHolder.tv_state_queryBillItem.setTextColor(Color.parseColor("#ffffff"));

                } else if (order_status.equals("1")) {
                    viewHolder.tv_state_queryBillItem.setText(context.getResources().getString(R.string.kehuduan_myOrder_alreadyCheckOut));
                    viewHolder.tv_state_queryBillItem.setBackgroundResource(R.drawable.query_bill_item_yimaidan_selector);
                    viewHolder.tv_state_queryBillItem.setTextColor(Color.parseColor("#D2BB90"));
                } else if (order_status.equals("0")) {
                    // For status "0", a "扫码点餐" source always shows clear on the merchantlogin
                    // background. Every other source is decided by code_pay.
                    if(source.equals("扫码点餐")){
                        viewHolder.tv_state_queryBillItem.setText(context.getResources().getString(R.string.clear));
                        viewHolder.tv_state_queryBillItem.setBackgroundResource(R.drawable.merchantlogin_background_selector_service);
                        viewHolder.tv_state_queryBillItem.setTextColor(Color.parseColor("#ffffff"));

                    } else {

                        if (code_pay != null) {
                            // Example: code_pay "2" shows clear on the qingtai background, "5"
                            // shows pay, and a null code_pay shows pay in the else branch below.
                            if (code_pay.equals("1")||code_pay.equals("2")) {
                                viewHolder.tv_state_queryBillItem.setText(context.getResources().getString(R.string.clear));
                                viewHolder.tv_state_queryBillItem.setBackgroundResource(R.drawable.qingtai_other_background_selector_service);
                                viewHolder.tv_state_queryBillItem.setTextColor(Color.parseColor("#ffffff"));
                            } else if (!source.equals("扫码点餐") && !code_pay.equals("1") &&!code_pay.equals("2")) {
                                viewHolder.tv_state_queryBillItem.setText(context.getResources().getString(R.string.pay));
                                viewHolder.tv_state_queryBillItem.setBackgroundResource(R.drawable.bill_confirm_background_selecotr);
                                viewHolder.tv_state_queryBillItem.setTextColor(Color.parseColor("#ffffff"));
                            }
                        } else {
                            viewHolder.tv_state_queryBillItem.setText(context.getResources().getString(R.string.pay));
                            viewHolder.tv_state_queryBillItem.setBackgroundResource(R.drawable.bill_confirm_background_selecotr);
                            viewHolder.tv_state_queryBillItem.setTextColor(Color.parseColor("#ffffff"));
                        }


                    }

                }
            }

        }


        return convertView;
    }

    /**
     * One holder is created per inflated row and stored as its tag, so getView can rebind the row
     * without searching the layout again.
     */
    class ViewHolder{
        TextView tv_bill_laiyuan;// 帐单来源
        TextView tv_qbb_bill;// qbb账单号
        ImageView iv_call_img;
        TextView tv_tableNumber_queryBillItem;
        TextView tv_prices_queryBillItem ;
        TextView tv_time_queryBillItem ;
        TextView tv_state_queryBillItem;
        TextView tv_currentyTextOne;
    }
}
