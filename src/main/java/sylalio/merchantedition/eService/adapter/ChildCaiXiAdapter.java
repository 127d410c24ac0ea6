/*
 * Fills the nested ListView inside each CaiXiAdapter row, one TextView per ChildCaiXi. Each row
 * shows the name chosen by Text.language: "zh" gives name, "en" gives enname, and any other value
 * gives frname. setChildCaiXiList replaces the list and triggers a redraw. While the list is null,
 * getCount returns 0, so an adapter created without a list shows no rows.
 */
package sylalio.merchantedition.eService.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.entity.dishInfo.ChildCaiXi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/*
 * 所有的子菜系
 */
public class ChildCaiXiAdapter extends BaseAdapter {
    private Context context;
    private List<ChildCaiXi> childCaiXiList;

    public ChildCaiXiAdapter(Context context) {
        this.context = context;
    }

    public void setChildCaiXiList(List<ChildCaiXi> childCaiXiList) {
        this.childCaiXiList = childCaiXiList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (childCaiXiList != null) {
            return childCaiXiList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Assumes the list has been set; position must be below getCount.
        return childCaiXiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A row view is inflated only when none is recycled; the TextView is cached in a
        // ViewHolder tag for reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.dishinfo_childcaixiadapter_item, null);
            viewHolder.tv_childCaiXi_item = (TextView) convertView.findViewById(R.id.tv_childCaiXi_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ChildCaiXi childCaiXi = childCaiXiList.get(position);
        // A null item leaves the text from whatever item last used this recycled view.
        if (childCaiXi != null) {
            if (Text.language.equals("zh")) {
                //是中文的时候显示childCaiXi中的中文
                viewHolder.tv_childCaiXi_item.setText(childCaiXi.getName());
            } else if (Text.language.equals("en")) {
                //是英文的时候显示childCaiXi中的英文
                viewHolder.tv_childCaiXi_item.setText(childCaiXi.getEnname());
            } else {
                //其他情况下显示法文
                viewHolder.tv_childCaiXi_item.setText(childCaiXi.getFrname());
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_childCaiXi_item;
    }
}
