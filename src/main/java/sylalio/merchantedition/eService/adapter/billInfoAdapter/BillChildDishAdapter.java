/*
 * Shows the child dishes of a bill, one row each with name, portion count, unit price and line
 * total. The unit price is the discounted price when one is given, otherwise the regular price.
 * Both prices are formatted with two decimals by one DecimalFormat held by the adapter.
 */
package sylalio.merchantedition.eService.adapter.billInfoAdapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.ePos.entity.myBill.XiaoCai;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

/*****
 * 描述：子菜
 ****/
public class BillChildDishAdapter extends BaseAdapter{
	private Context context;
	private List<XiaoCai> xiaoCaiList;
	private DecimalFormat formatter;
	
	public BillChildDishAdapter(Context context) {
		super();
		this.context = context;
		
		// Pattern #0.00 keeps at least one integer digit and exactly two decimals, so 12.5 prints
		// as 12.50 and 0.5 as 0.50.
		String pattern = "#0.00";
		formatter = new DecimalFormat();  
		formatter.applyPattern(pattern);  
	}
	
	public void setXiaoCaiList(List<XiaoCai> xiaoCaiList) {
		this.xiaoCaiList = xiaoCaiList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (xiaoCaiList != null) {
			return xiaoCaiList.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return xiaoCaiList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder	viewHolder;
		
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.epos_billchilddish_item, null);
			viewHolder.tv_childDishName = (TextView)convertView.findViewById(R.id.tv_childDishName_billQuery);  //菜名
			viewHolder.tv_childDishNum = (TextView)convertView.findViewById(R.id.tv_childDishNum_billQuery);  //份量
			viewHolder.tv_childDishUnitPrice = (TextView)convertView.findViewById(R.id.tv_childDishUnitPrice_billQuery);  //单价
			viewHolder.tv_childDishPrices = (TextView)convertView.findViewById(R.id.tv_childDishPrices_billQuery);  //总价
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		
		// 赋值
		XiaoCai xiaoCai = xiaoCaiList.get(position);
		viewHolder.tv_childDishName.setText(xiaoCai.getName());  //菜名
		viewHolder.tv_childDishNum.setText(xiaoCai.getPart());  //份量
		
		//单价,价格内容不为空,代表有折扣,否则无折扣
		double price = 0;
		String disprice = xiaoCai.getDisprice();
		
		// A null or empty disprice means there is no discount, so the regular price is parsed
		// instead; price text that is not numeric throws NumberFormatException here.
		if ((disprice != null) && (!"".equals(disprice))) {
			price = Double.parseDouble(disprice);
		}else{
			price = Double.parseDouble(xiaoCai.getPrice());
		}
		viewHolder.tv_childDishUnitPrice.setText(formatter.format(price));  //单价
		
		// The line total is portion count times unit price: part "3" with disprice "2.5" gives
		// 7.5, shown as 7.50. The part must be an integer string, since Integer.parseInt throws on
		// text such as "1.5".
		viewHolder.tv_childDishPrices.setText(formatter.format(Integer.parseInt(xiaoCai.getPart()) * price));  //总价
		
		
		
		return convertView;
	}
	
	/*
	 *** 暂存器
	 */
	class ViewHolder{
		TextView tv_childDishName;  //菜名
		TextView tv_childDishNum;  //份量
		TextView tv_childDishUnitPrice;  //单价
		TextView tv_childDishPrices;  //总价
	}

}
