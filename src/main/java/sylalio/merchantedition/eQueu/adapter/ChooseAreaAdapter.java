/*
 * List adapter that shows one row per floor or area, labelled in the app's current language. The
 * caller hands over the list through setNewFloors, which also redraws the list; until then, or
 * after passing null, the adapter reports zero rows. Rows are recycled through a holder kept in
 * each view's tag.
 */
package sylalio.merchantedition.eQueu.adapter;

import sylalio.merchantedition.MyCustom.MyStyleTextView;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.eQueu.entity.FloorInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 描述： eQueu选择区域的适配器
 */
public class ChooseAreaAdapter extends BaseAdapter{
    private Context context;
    private List<FloorInfo> newFloors;

    public ChooseAreaAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference and asks the attached list view to redraw, so later
     * edits to the same list show only after another refresh.
     */
    public void setNewFloors(List<FloorInfo> newFloors) {
        this.newFloors = newFloors;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        if(newFloors!=null){
            return newFloors.size();
        }else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return newFloors.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder=null;
        // A new row is inflated, and its text view looked up, only when there is no view to
        // recycle; otherwise the holder comes back from the tag.
        if(view==null){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.choose_area_adapter_item, null);
            viewHolder.tv_areaNameItem = (MyStyleTextView) view.findViewById(R.id.tv_areaNameItem);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        FloorInfo floorInfo = newFloors.get(i);
        // A null entry skips binding, so a recycled row keeps showing the label of the floor it
        // last displayed.
        if(floorInfo!=null){
            // Text.language picks the label: "zh" uses getName, "en" uses getEnname, and any other
            // value falls back to getFrname.
            if (Text.language.equals("zh")) {
                viewHolder.tv_areaNameItem.setText(floorInfo.getName());
            } else if (Text.language.equals("en")) {
                viewHolder.tv_areaNameItem.setText(floorInfo.getEnname());
            } else {
                viewHolder.tv_areaNameItem.setText(floorInfo.getFrname());
            }
        }
        return view;
    }
    class ViewHolder{
        MyStyleTextView tv_areaNameItem;
    }
}
