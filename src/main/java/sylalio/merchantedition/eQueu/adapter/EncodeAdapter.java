/*
 * List adapter that shows the name of each entry in a list given at construction, one text row per
 * entry, reusing rows through a holder kept in each view's tag.
 */
package sylalio.merchantedition.eQueu.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.eQueu.entity.EncodeInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class EncodeAdapter extends BaseAdapter {
    private Context context;
    private List<EncodeInfo> encodeBeans;

    /**
     * The list is kept by reference and must not be null, since getCount calls size on it
     * directly; changes to that list appear only after notifyDataSetChanged.
     */
    public EncodeAdapter(Context context, List<EncodeInfo> encodeBeans) {
        this.context = context;
        this.encodeBeans = encodeBeans;
    }

    @Override
    public int getCount() {
        return encodeBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return encodeBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A row is inflated and its text view found only when there is no view to recycle;
        // recycled views carry their holder in the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.encede_item, null);
            viewHolder.tv_encode_name = (TextView) view.findViewById(R.id.tv_encode_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv_encode_name.setText(encodeBeans.get(i).getName());
        return view;
    }

    public class ViewHolder {
        private TextView tv_encode_name;
    }

}
