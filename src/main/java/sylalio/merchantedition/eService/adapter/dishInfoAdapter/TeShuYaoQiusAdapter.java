/*
 * Shows special-request groups, each row holding a localized group title and a horizontal list of
 * that group's options. On every bind, getView builds a new YaoQiuAdapter subclass over the
 * group's options. When one of its rows is tapped, that option becomes the only checked one: the
 * handler rewrites the isCheckedYaoQiu flags on the YaoQiu objects and redraws. Because the choice
 * is stored in those objects, it survives rebinding and row recycling.
 * setListViewHeightBasedOnChildren is a helper that sets a HorizontalListView's width.
 */
package sylalio.merchantedition.eService.adapter.dishInfoAdapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.custom.HorizontalListView;
import sylalio.merchantedition.ePos.entity.Teshuyaoqiu;
import sylalio.merchantedition.ePos.entity.YaoQiu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

/*****
 * 描述：
 * 		实现类继承BaseAdapter，重写实现四种方法
 ****/
public class TeShuYaoQiusAdapter extends BaseAdapter{
	private Context context;
	private List<Teshuyaoqiu> teshuyaoqiuList;
	private YaoQiuAdapter yaoQiuAdapter;
	private DecimalFormat formatter;
	
	public TeShuYaoQiusAdapter(Context context) {
		super();
		this.context = context;
		
		String pattern = "#0.00";
		formatter = new DecimalFormat();  
		formatter.applyPattern(pattern);  
	}
	
	public void setTeshuyaoqiuList(List<Teshuyaoqiu> teshuyaoqiuList) {
		this.teshuyaoqiuList = teshuyaoqiuList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (teshuyaoqiuList != null) {
			return teshuyaoqiuList.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return teshuyaoqiuList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		ViewHolder	viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.dishinfo_head_teshuqaoqiulist_item, null);
			viewHolder.tv_teshusName = (TextView)convertView.findViewById(R.id.tv_teshusName);
			viewHolder.yaoQiuListView = (HorizontalListView)convertView.findViewById(R.id.yaoQiuListView);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		//赋值
		Teshuyaoqiu teshuyaoqiu = teshuyaoqiuList.get(position);
		
		if (Text.language.equals("zh")) {
			viewHolder.tv_teshusName.setText(teshuyaoqiu.getName());
		}else if (Text.language.equals("en")) {
			viewHolder.tv_teshusName.setText(teshuyaoqiu.getEnname());
		}else{
			viewHolder.tv_teshusName.setText(teshuyaoqiu.getFrname());
		}
			
		
		// Declared final so the click listener below can read the same list that the inner adapter
		// draws.
		final List<YaoQiu> yaoQiuList = teshuyaoqiu.getYaoQiuList();
		
		if (yaoQiuList != null) {
			// The anonymous subclass keeps YaoQiuAdapter's drawing and only adds click handling
			// after super.getView has bound the row.
			yaoQiuAdapter = new YaoQiuAdapter(context){
				@Override
				public View getView(final int position, View convertView,
						ViewGroup viewGroup) {
					View view = super.getView(position, convertView, viewGroup);
					
					TextView tv_yaoqiu = (TextView)view.findViewById(R.id.tv_yaoqiu); //特殊要求
					// A view holds a single click listener, so rebinding a recycled row replaces
					// the old listener with one that uses the new position.
					tv_yaoqiu.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							// 屏蔽所有,后点击哪个就会显示那个（单选操作）		
							for (int i = 0; i < yaoQiuList.size(); i++) {
								// Clearing every flag first and then setting the tapped one keeps
								// at most one option checked: tapping the option at position 2 of
								// three leaves the flags 0, 0, 1.
								YaoQiu yaoQiu = yaoQiuList.get(i);
								yaoQiu.setIsCheckedYaoQiu(0);
							}
							
							//点击哪个就会显示那个
							YaoQiu yaoQiu = yaoQiuList.get(position);
							// Here position is the inner getView's parameter, which shadows the
							// outer one, so it indexes the option list, not the group list.
							yaoQiu.setIsCheckedYaoQiu(1);
							
							// Called from inside the listener, this resolves to the inner adapter,
							// so only this group's options redraw with their new colors.
							notifyDataSetChanged();
						}
					});
					
					
			return view;
				}
			};
			yaoQiuAdapter.setYaoQiuList(yaoQiuList);
			viewHolder.yaoQiuListView.setAdapter(yaoQiuAdapter);
		}else {
			// An empty adapter is set so a recycled row does not keep the previous group's
			// options.
			yaoQiuAdapter = new YaoQiuAdapter(context);
			yaoQiuAdapter.setYaoQiuList(null);
			viewHolder.yaoQiuListView.setAdapter(yaoQiuAdapter);
		}
		
		return convertView;
	}
	
	
	
	
	public  void setListViewHeightBasedOnChildren(HorizontalListView listView) {   
		        // 获取ListView对应的Adapter   
		        ListAdapter listAdapter = listView.getAdapter();   
		        if (listAdapter == null) {   
		            return;   
		        }      
		   
		        // Sums each option's measured width, then adds the view's minimum width once for
		        // each gap: widths 50, 60 and 70 with a minimum width of 10 give 180 + 2*10 = 200.
		        int totalWidth = 0;   
		        int len = listAdapter.getCount();   
		        for (int i = 0; i < len; i++) {  
		            // listAdapter.getCount()返回数据项的数目   
		            View listItem = listAdapter.getView(i, null, listView);   
		            // 计算子项View 的宽高   
		            listItem.measure(0, 0);    
		            // 统计所有子项的总宽度   
		            totalWidth += listItem.getMeasuredWidth();   
		        }   
		   
		        ViewGroup.LayoutParams params = listView.getLayoutParams();   
		        // params.width最后得到整个列表完整显示需要的宽度
		        params.width = totalWidth   + listView.getMinimumWidth()* (listAdapter.getCount() - 1);   
		        listView.setLayoutParams(params);   
    }

	
	/*
	 *** ViewHolder暂存器, 三种作用:
	 *** 1.节省内存空间.2.优化listView和GridView界面滑动卡顿问题.3.保存控件中的数据和状态
	 */
	class ViewHolder{
		HorizontalListView yaoQiuListView;  //特殊要求集合
		TextView tv_teshusName;  //特殊要求中英文标题
	}

}
