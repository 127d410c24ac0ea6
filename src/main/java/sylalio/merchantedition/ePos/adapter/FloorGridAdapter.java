/*
 * Supplies a grid of floor names taken from FloorInfo entries. The list starts unset and arrives
 * later through setFloorInfos, which replaces it and triggers a redraw. Rows reuse a ViewHolder
 * stored in the view's tag, so the TextView lookup happens once per inflated row.
 */
package sylalio.merchantedition.ePos.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.ePos.entity.FloorInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class FloorGridAdapter extends BaseAdapter {

    private Context context;
    private List<FloorInfo> floorInfos;

    public FloorGridAdapter(Context context){
        this.context = context;
    }

    public void setFloorInfos(List<FloorInfo> floorInfos){
        this.floorInfos = floorInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero cells, so the grid can be attached before any data arrives
        // without getView being asked for an item.
        if (floorInfos!=null){
            return floorInfos.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return this.floorInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView==null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.floor_grid_item,null);
            viewHolder.tv_floorName_gridView = (TextView) convertView.findViewById(R.id.tv_floorName_gridView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // For a null entry the text is left untouched, so a recycled cell keeps whatever name it
        // last showed.
        FloorInfo floorInfo = floorInfos.get(position);
        if(floorInfo!=null){
            viewHolder.tv_floorName_gridView.setText(floorInfo.getName());
        }
        return convertView;
    }

    class ViewHolder{
        TextView tv_floorName_gridView;
    }
}
