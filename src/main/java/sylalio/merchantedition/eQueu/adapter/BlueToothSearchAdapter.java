/*
 * Adapts a list of BlueToothInfo to list rows that show each device's name and address. The list
 * is kept by reference, not copied, so changes made through the owner's reference show up once the
 * adapter is notified.
 */
package sylalio.merchantedition.eQueu.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.ePos.entity.BlueToothInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Bluetooth devices found by BlueToothDialog; the dialog adds to the same list and notifies.
 */
public class BlueToothSearchAdapter extends BaseAdapter {
    private Context context;
    private List<BlueToothInfo> blueToothInfos;

    public BlueToothSearchAdapter(Context context, List<BlueToothInfo> blueToothInfos) {
        this.context = context;
        this.blueToothInfos = blueToothInfos;
    }

    @Override
    public int getCount() {
        // Read from the shared list on every call, so the count follows any additions.
        return blueToothInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return blueToothInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when items are inserted before it.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a row only when there is no view to reuse. Both text views are set on every
        // call, so a reused row never keeps the previous device's name or address.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.bluetooth_search_item, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.tv_bluetooth_name)).setText(blueToothInfos.get(i).getName());
        ((TextView) view.findViewById(R.id.tv_bluetooth_address)).setText(blueToothInfos.get(i).getAddress());
        return view;
    }
}
