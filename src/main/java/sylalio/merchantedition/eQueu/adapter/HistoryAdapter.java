/*
 * List adapter for past queue entries, showing each entry's queue number and wait time on a row
 * whose background marks whether the entry is checked. The caller passes the list through
 * setHistoryInfoList, which redraws; a null list shows no rows. Rows are recycled through a holder
 * stored in each view's tag.
 */
package sylalio.merchantedition.eQueu.adapter;

import sylalio.merchantedition.MyCustom.MyStyleTextView;
import sylalio.merchantedition.R;
import sylalio.merchantedition.eQueu.entity.HistoryInfo;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 描述：eQueu 历史等位
 */
public class HistoryAdapter extends BaseAdapter {
    private Context context;
    private List<HistoryInfo> historyInfoList;

    public HistoryAdapter(Context context) {
        this.context = context;
    }
    /**
     * Keeps the caller's list directly, so later edits to it appear only after another refresh.
     */
    public void setHistoryInfoList(List<HistoryInfo> historyInfoList) {
        this.historyInfoList = historyInfoList;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        if(historyInfoList!=null){
            return historyInfoList.size();
        }else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return historyInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder=null;
        if(view==null){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.history_adapter_item, null);
            viewHolder.tv_queueNumber = (TextView) view.findViewById(R.id.tv_queueNumber_historyItem);
            viewHolder.tv_waiteTime = (MyStyleTextView) view.findViewById(R.id.tv_waiteTime_historyItem);
            viewHolder.historyAdapterItemLayout = view.findViewById(R.id.historyAdapterItemLayout);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        HistoryInfo historyInfo = historyInfoList.get(i);
        // A null entry skips all binding, leaving the recycled row's old number, time and
        // background in place.
        if(historyInfo !=null){
            int isChecked = historyInfo.getIsChecked();
            // isChecked 0 gives the lighter background and 1 the darker one; any other value sets
            // no background, so a recycled row keeps the color it last had.
            if(isChecked==0){
                viewHolder.historyAdapterItemLayout.setBackgroundColor(Color.parseColor("#f9f7f3"));
            }else if(isChecked==1){
                viewHolder.historyAdapterItemLayout.setBackgroundColor(Color.parseColor("#DFDDD8"));
            }
            viewHolder.tv_queueNumber.setText(historyInfo.getQueueNumber());
            viewHolder.tv_waiteTime.setText(historyInfo.getWaitTime());
        }
        return view;
    }
    class ViewHolder{
        TextView tv_queueNumber;
        MyStyleTextView tv_waiteTime;
        LinearLayout historyAdapterItemLayout;
    }
}
