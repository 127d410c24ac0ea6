/*
 * Shows add-on groups, each row holding a localized group title and a nested ListView of that
 * group's add-ons. On every bind, getView builds a fresh PeiTaoAdapter for the group's list and
 * installs it on the nested view. It then calls setListViewHeightBasedOnChildren so the nested
 * list is tall enough to show all of its rows at once. The peiTaoAdapter field is shared by all
 * rows and keeps only the adapter from the most recent bind.
 */
package sylalio.merchantedition.eService.adapter.dishInfoAdapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.entity.Peitao;
import sylalio.merchantedition.ePos.entity.Peitaos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/*****
 * 描述：
 * 		实现类继承BaseAdapter，重写实现四种方法
 ****/
public class PeiTaosAdapter extends BaseAdapter{
	private Context context;
	private List<Peitaos> peitaosList;
	private PeiTaoAdapter peiTaoAdapter;
	
	public PeiTaosAdapter(Context context) {
		super();
		this.context = context;
	}
	
	public void setPeitaosList(List<Peitaos> peitaosList) {
		this.peitaosList = peitaosList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if(peitaosList != null) {
			return peitaosList.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return peitaosList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if(convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.dishinfo_peitaosadapter_item, null);
			viewHolder.tv_name = (TextView)convertView.findViewById(R.id.tv_peitaosName);
			viewHolder.peiTaoListView = (ListView) convertView.findViewById(R.id.peiTaoListView);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		//赋值
		Peitaos peitaos = peitaosList.get(position);
		if(peitaos != null) {
			
			//中英法文名
			if (Text.language.equals("zh")) {
				viewHolder.tv_name.setText(peitaos.getName());  //名字
			}else if(Text.language.equals("en")){
				viewHolder.tv_name.setText(peitaos.getEnname());  //名字
			}else{
				viewHolder.tv_name.setText(peitaos.getFrname());  //名字
			}
			
			//配套
			List<Peitao> peitaoList = peitaos.getPeitaoList();
			if(peitaoList != null) {
				viewHolder.peiTaoListView.setVisibility(View.VISIBLE);
				peiTaoAdapter = new PeiTaoAdapter(context);
				peiTaoAdapter.setPeitaoList(peitaoList);
				viewHolder.peiTaoListView.setAdapter(peiTaoAdapter);
			}else {
				viewHolder.peiTaoListView.setVisibility(View.GONE);
				peiTaoAdapter = new PeiTaoAdapter(context);
				peiTaoAdapter.setPeitaoList(null);
				viewHolder.peiTaoListView.setAdapter(peiTaoAdapter);
			}
		}
		
		// This runs after the adapter is set because the height is measured from that adapter's
		// rows. It also runs when peitaos is null, and then it sizes whatever adapter the reused
		// row last held.
		setListViewHeightBasedOnChildren(viewHolder.peiTaoListView);
		return convertView;
	}
	
	/* 
	 ***listview适配器中有listview时listview显示问题，
	         添加此方法 setListViewHeightBasedOnChildren
	 */
	public void setListViewHeightBasedOnChildren(ListView listView){
	        // 获取ListView对应的Adapter
	        ListAdapter listAdapter = listView.getAdapter();
	        if (listAdapter == null) {
	            return;
	        }
	        // Each row is built fresh with a null convertView and measured with spec 0, which is
	        // MeasureSpec.UNSPECIFIED, so each height is the row's own wanted height with no limit
	        // from the parent.
	        int totalHeight = 0;
	        int len = listAdapter.getCount();
	        for (int size = 0; size < len; size++) {
	            View listItem = listAdapter.getView(size, null, listView);
	            listItem.measure(0, 0); // 计算子项View 的宽高
	            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
	        }

	        // listView.getDividerHeight()获取子项间分隔符占用的高度
	        // params.height最后得到整个ListView完整显示需要的高度
	        ViewGroup.LayoutParams params = listView.getLayoutParams();
	        // Dividers sit only between rows: 3 rows of 40 with divider 2 give 120 + 2*2 = 124. An
	        // empty adapter gives no divider.
	        params.height = totalHeight + listView.getDividerHeight()* Math.max(0, listAdapter.getCount() - 1);
	        // Setting the layout params again makes the view request a new layout with the fixed
	        // height.
	        listView.setLayoutParams(params);
	  }
	    
	
	
	/*
	 *** ViewHolder暂存器, 三种作用:
	 *** 1.节省内存空间.2.优化listView和GridView界面滑动卡顿问题.3.保存控件中的数据和状态
	 */
	class ViewHolder{
		TextView tv_name;
		ListView peiTaoListView;
	}

}
