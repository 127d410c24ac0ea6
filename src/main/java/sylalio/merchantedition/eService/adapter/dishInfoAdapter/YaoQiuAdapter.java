/*
 * Draws one row for each special-request option, showing its localized name and a checked or
 * unchecked style taken from the option's isCheckedYaoQiu flag. The flag is set by other code,
 * such as the click handler that TeShuYaoQiusAdapter attaches. This adapter only reads the flag on
 * each bind.
 */
package sylalio.merchantedition.eService.adapter.dishInfoAdapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.entity.YaoQiu;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/*****
 * 描述：
 * 		实现类继承BaseAdapter，重写实现四种方法
 ****/
public class YaoQiuAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Held by reference, so flag changes that other code makes on these YaoQiu objects appear
	 * after notifyDataSetChanged.
	 */
	private List<YaoQiu> yaoQiuList;
	
	public YaoQiuAdapter(Context context) {
		super();
		this.context = context;
		
	}
	
	public void setYaoQiuList(List<YaoQiu> yaoQiuList) {
		this.yaoQiuList = yaoQiuList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if(yaoQiuList != null) {
			return yaoQiuList.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return yaoQiuList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if(convertView == null) {
			viewHolder = new ViewHolder();
			
			convertView = LayoutInflater.from(context).inflate(R.layout.yaoqiuadaper_item, null);
			viewHolder.tv_yaoqiu = (TextView)convertView.findViewById(R.id.tv_yaoqiu);
			
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		//赋值
		YaoQiu yaoQiu = yaoQiuList.get(position);
		if(yaoQiu != null) {
			//选中后背景颜色改变
			if (yaoQiu.getIsCheckedYaoQiu() == 1) {
				viewHolder.tv_yaoqiu.setBackgroundResource(R.drawable.query_bill_item_maidan_background);
				viewHolder.tv_yaoqiu.setTextColor(Color.parseColor("#ffffff"));
			}else{
				viewHolder.tv_yaoqiu.setBackgroundResource(R.drawable.more_button_select_normal);
				viewHolder.tv_yaoqiu.setTextColor(Color.parseColor("#333333"));
			}
			
			
			//中英法文名
				if (Text.language.equals("zh")) {
					viewHolder.tv_yaoqiu.setText(yaoQiu.getName());
				}else if (Text.language.equals("en")) {
					viewHolder.tv_yaoqiu.setText(yaoQiu.getEnname());
				}else{
					viewHolder.tv_yaoqiu.setText(yaoQiu.getFrname());
				}
			
		}
		
		return convertView;
	}
	
	
	/*
	 *** ViewHolder暂存器, 三种作用:
	 *** 1.节省内存空间.2.优化listView和GridView界面滑动卡顿问题.3.保存控件中的数据和状态
	 */
	class ViewHolder{
		TextView tv_yaoqiu;  //特殊要求内容
	}

}
