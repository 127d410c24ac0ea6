/*
 * Binds one group's add-on items to rows that show a localized name, a price, and a chosen count
 * with plus and minus icons. The name comes from the Chinese, English or French field of each
 * Peitao, chosen by the shared Text.language setting. The price is the discount price when one is
 * present. PeiTaosAdapter creates one of these adapters for each group row it binds and feeds it
 * through setPeitaoList. showToastDialog is a separate helper that shows a given layout as a toast
 * centered vertically.
 */
package sylalio.merchantedition.eService.adapter.dishInfoAdapter;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.entity.Peitao;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.List;

/*****
 * 描述：
 * 		实现类继承BaseAdapter，重写实现四种方法
 ****/
public class PeiTaoAdapter extends BaseAdapter{
	private Context context;
	private List<Peitao> peitaoList;
	/**
	 * Formats prices with the pattern #0.00, so 4 prints as 4.00 and 3.456 as 3.46.
	 */
	private DecimalFormat formatter;
	
	public PeiTaoAdapter(Context context) {
		super();
		this.context = context;
		String pattern = "#0.00";
		formatter = new DecimalFormat();  
		formatter.applyPattern(pattern);  
	}
	
	public void setPeitaoList(List<Peitao> peitaoList) {
		this.peitaoList = peitaoList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if(peitaoList != null) {
			return peitaoList.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return peitaoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		final ViewHolder viewHolder;
		if(convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.dishinfo_peitaoadapter_item, null);
			viewHolder.tv_peitaoName = (TextView)convertView.findViewById(R.id.tv_peitaoName);
			viewHolder.tv_peitaoPrice = (TextView)convertView.findViewById(R.id.tv_peitaoPrice);
			viewHolder.tv_peitaoNumber = (TextView)convertView.findViewById(R.id.tv_peitaoNumber);
			viewHolder.iv_minus_peitao = (MyImageViewOne)convertView.findViewById(R.id.iv_minus_peitao);
			viewHolder.iv_plus_peitao = (MyImageViewOne)convertView.findViewById(R.id.iv_plus_peitao);
			
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		//赋值
		Peitao peitao = peitaoList.get(position);
		if(peitao != null) {
			
			//中英法文名
			if (Text.language.equals("zh")) {
				viewHolder.tv_peitaoName.setText(peitao.getName());  //名字（中文）
			}else if(Text.language.equals("en")){
				viewHolder.tv_peitaoName.setText(peitao.getEnname());  //名字（英文）
			}else{
				viewHolder.tv_peitaoName.setText(peitao.getFrname());  //名字（法文）
			}
			
			//价格
			String disprice = peitao.getDisprice();  //判断是否有优惠价
			// A non-empty disprice replaces the regular price. The currency text is joined with no
			// space, so 3.5 appears as the currency text directly followed by 3.50.
			if((disprice != null) && (!"".equals(disprice))) {
				viewHolder.tv_peitaoPrice.setText(Text.currencyText + formatter.format(Double.parseDouble(disprice)));  //优惠价
			}else {
				viewHolder.tv_peitaoPrice.setText(Text.currencyText + formatter.format(Double.parseDouble(peitao.getPrice())));  //原价
			}
			
			//数量
			final int number = peitao.getNumber();
			// Counts from 1 to 999 print as digits, 1000 and above print as "--", and zero or
			// negative counts print as "0". The plus icon switches to its selected image only when
			// the count is positive; both branches set it, so a recycled row does not keep the
			// previous item's icon.
			if(number > 0) {
				if (number >= 1000) {  //数量达到1000时显示--
					viewHolder.tv_peitaoNumber.setText("--");
				}else{
					viewHolder.tv_peitaoNumber.setText(""+number);
				}

				viewHolder.iv_plus_peitao.setImageResource(R.drawable.plus2_selected_new);
			}else {
				viewHolder.tv_peitaoNumber.setText("0");
				viewHolder.iv_plus_peitao.setImageResource(R.drawable.plus2_normal_new);
			}
			
		}
		return convertView;
	}
	
	/**
	 * 弹框
	 */
	public void showToastDialog(int layoutId) {
		// The layout is inflated without a parent and used as the toast's whole view; no duration
		// is set here.
		View toastRoot = LayoutInflater.from(context).inflate(layoutId, null);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setView(toastRoot);
        toast.show();
	}
	
	/*
	 *** ViewHolder暂存器, 三种作用:
	 *** 1.节省内存空间.2.优化listView和GridView界面滑动卡顿问题.3.保存控件中的数据和状态
	 */
	class ViewHolder{
		TextView tv_peitaoName;
		TextView tv_peitaoPrice;
		TextView tv_peitaoNumber;
		MyImageViewOne iv_minus_peitao;
		MyImageViewOne iv_plus_peitao;
	}

}
