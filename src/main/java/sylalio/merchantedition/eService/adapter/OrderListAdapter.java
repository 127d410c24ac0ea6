/*
 * Binds a list of orders to list rows, showing each order's code, its total price after the shared
 * currency text, and a check icon. Callers hand over the data through setOrderInfoList, which
 * replaces the list and asks the view to redraw. getView then reads each OrderInfo, and also reads
 * the static isBillOperation flag of Eservice_ShopInfoActivity, so the icon shows only while that
 * flag is nonzero.
 */
package sylalio.merchantedition.eService.adapter;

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
 * 订单列表界面 -- 适配器
 */
public class OrderListAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Held by reference and null until setOrderInfoList is called; while it is null, getCount
	 * reports zero rows.
	 */
	private List<OrderInfo> orderInfoList;
	

	public OrderListAdapter(Context context) {
		this.context = context;
	}
	
	public void setOrderInfoList(List<OrderInfo> orderInfoList) {
		this.orderInfoList = orderInfoList;
		// Without this call the list would keep drawing the old row count and contents.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (orderInfoList != null) {
			return orderInfoList.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return orderInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		final ViewHolder viewHolder;
		// A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
		// run only once for each inflated row.
		if(convertView == null){
			viewHolder = new ViewHolder();
			
			convertView = LayoutInflater.from(context).inflate(R.layout.order_list_adapter_item, null);
			viewHolder.iv_isChecked_item = (MyImageViewOne)convertView.findViewById(R.id.iv_isChecked_item);
			viewHolder.tv_code_orderItem = (TextView)convertView.findViewById(R.id.tv_code_orderItem);
			viewHolder.tv_sumPrice_orderItem = (TextView)convertView.findViewById(R.id.tv_sumPrice_orderItem);
			viewHolder.tv_bill_orderItem = (TextView)convertView.findViewById(R.id.tv_bill_orderItem);
			viewHolder.tv_changeTable_orderItem = (TextView)convertView.findViewById(R.id.tv_changeTable_orderItem);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		
		//赋值
		final OrderInfo orderInfo = orderInfoList.get(position);
		
		if (orderInfo != null) {
			viewHolder.tv_code_orderItem.setText(orderInfo.getOrder_code());  //订单号
			
			//总价
			viewHolder.tv_sumPrice_orderItem.setText(Text.currencyText + " " + orderInfo.getPrice()); //总价格
			
			int isChecked = orderInfo.getIsChecked();  //isChecked == 1 时,操作按钮显示选中效果
			
			if (isChecked == 0) {
				viewHolder.iv_isChecked_item.setImageResource(R.drawable.checked_normal);
			}else if (isChecked == 1) {
				viewHolder.iv_isChecked_item.setImageResource(R.drawable.checked_selected);
			}
			
			// The icon's visibility is decided on every bind from the activity's static flag, so a
			// change to the flag takes effect the next time each row is redrawn.
			if (Eservice_ShopInfoActivity.isBillOperation == 0) {  //是否是【结账】操作状态
				viewHolder.iv_isChecked_item.setVisibility(View.GONE);
			}else{
				viewHolder.iv_isChecked_item.setVisibility(View.VISIBLE);
			}
			
		}

		return convertView;
	}
	
	/*
	 *** 暂存器
	 */
	class ViewHolder{  
		MyImageViewOne iv_isChecked_item;  //复选框
		TextView tv_code_orderItem;  //订单号
		TextView tv_sumPrice_orderItem;  //总金额
		TextView tv_bill_orderItem;  //结账
		TextView tv_changeTable_orderItem; //换台
	}

}
