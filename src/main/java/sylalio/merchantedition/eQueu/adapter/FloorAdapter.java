/*
 * List adapter for floor rows that labels each floor in the current language and marks selected
 * floors with white text on a highlighted background. setFloorInfoList swaps in a new list and
 * redraws; before that, or with null, no rows show. Selection is read from each FloorInfo's
 * isSelect, so a caller changes the highlight by updating entries and refreshing the adapter.
 */
package sylalio.merchantedition.eQueu.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.eQueu.entity.FloorInfo;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class FloorAdapter extends BaseAdapter {
    private List<FloorInfo> floorInfoList;
    private Context context;

    public FloorAdapter(Context context) {
        this.context = context;
    }

    /**
     * Holds the list by reference and triggers a redraw.
     */
    public void setFloorInfoList(List<FloorInfo> floorInfoList) {
        this.floorInfoList = floorInfoList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return floorInfoList != null ? floorInfoList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return floorInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.equeue_floor_item, null);
            viewHolder.tv_floor = view.findViewById(R.id.tv_floor);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // "zh" shows getName, "en" shows getEnname, and any other language shows getFrname.
        if (Text.language.equals("zh")) {
            viewHolder.tv_floor.setText(floorInfoList.get(i).getName());
        } else if (Text.language.equals("en")) {
            viewHolder.tv_floor.setText(floorInfoList.get(i).getEnname());
        } else {
            viewHolder.tv_floor.setText(floorInfoList.get(i).getFrname());
        }

        // Both branches set text color and background, because a recycled row would otherwise keep
        // the highlight of the floor it showed before.
        if (floorInfoList.get(i).isSelect()) {
            viewHolder.tv_floor.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.tv_floor.setBackground(context.getResources().getDrawable(R.drawable.floor_ischecked_background2));
        } else {
            viewHolder.tv_floor.setTextColor(Color.parseColor("#D2BB90"));
            viewHolder.tv_floor.setBackground(context.getResources().getDrawable(R.drawable.more_button_select_normal));
        }

        return view;
    }


    public class ViewHolder {
        private TextView tv_floor;
    }
}
