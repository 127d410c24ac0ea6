/*
 * Lists waiter names from WaiterInfo entries, one MyStyleTextView per row. Data is supplied by
 * setWaiterInfos, which replaces the list and triggers a redraw. Until then the count is zero.
 * Rows reuse a ViewHolder kept in the view's tag.
 */
package sylalio.merchantedition.ePos.adapter;

import sylalio.merchantedition.MyCustom.MyStyleTextView;
import sylalio.merchantedition.R;
import sylalio.merchantedition.ePos.entity.WaiterInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class WaiterAdapter extends BaseAdapter {

    private Context context;
    private List<WaiterInfo> waiterInfos;

    public WaiterAdapter(Context context) {
        this.context = context;
    }

    public void setWaiterInfos(List<WaiterInfo> waiterInfos) {
        this.waiterInfos = waiterInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the adapter can be attached before any data is set.
        if (waiterInfos!=null){
            return waiterInfos.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return waiterInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.other_waiter_item,null);
            // The found view is cast to MyStyleTextView, so the layout's tv_waiter_item must be of
            // that type or the cast fails when the row is first built.
            viewHolder.tv_waiterName_item = (MyStyleTextView) convertView.findViewById(R.id.tv_waiter_item);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        WaiterInfo waiterInfo = waiterInfos.get(position);
        // Null entries and empty names show a blank row.
        if (waiterInfo!=null&&!"".equals(waiterInfo.getPername())){
            viewHolder.tv_waiterName_item.setText(waiterInfo.getPername());
        }else{
            // Setting an empty string explicitly, rather than skipping the call, clears a name a
            // recycled row may still be showing.
            viewHolder.tv_waiterName_item.setText("");
        }
        return convertView;
    }

    class ViewHolder{
        MyStyleTextView tv_waiterName_item;
    }
}
