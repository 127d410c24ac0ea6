/*
 * Supplies a ListView with one row per CaiXi, showing its name in the language held by
 * Text.language, a highlight when its isChecked flag is nonzero, and a nested ListView of its
 * ChildCaiXi entries fed by a fresh ChildCaiXiAdapter. setCaiXiList swaps the backing list and
 * triggers a redraw, and getView then reads that list directly. After binding, getView calls
 * setListViewHeightBasedOnChildren, which measures every nested row and writes the summed height
 * into the nested list's layout params, so all child rows show at full length inside the outer
 * row.
 */
package sylalio.merchantedition.eService.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.entity.dishInfo.CaiXi;
import sylalio.merchantedition.ePos.entity.dishInfo.ChildCaiXi;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

/*
 * 所有菜系：所有的菜系类（中餐,意餐,西餐...）
 */
public class CaiXiAdapter extends BaseAdapter {
    private Context context;
    private List<CaiXi> caiXiList;
    private ChildCaiXiAdapter childAdapter;
    private DecimalFormat formatter;

    public CaiXiAdapter(Context context) {
        this.context = context;
        // No DecimalFormatSymbols are given, so the separator follows the default locale, e.g. 3.5
        // may print as 3,50 under a French locale.
        String pattern = "#0.00";// 小数点后取两位数字
        formatter = new DecimalFormat();
        formatter.applyPattern(pattern);
    }

    /**
     * The list is stored by reference; later changes to it appear only after another
     * notifyDataSetChanged.
     */
    public void setCaiXiList(List<CaiXi> caiXiList) {
        this.caiXiList = caiXiList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (caiXiList != null) {
            return caiXiList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Assumes the list has been set; position must be below getCount.
        return caiXiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A row view is inflated only when none is recycled; its child views are cached in a
        // ViewHolder stored as the tag and reused on later binds.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.dishinfo_caixiadapter_item, null);
            viewHolder.tv_caixi_item = (TextView) convertView.findViewById(R.id.tv_caixi_item);
            viewHolder.childCaiXiListView = (ListView) convertView.findViewById(R.id.childCaiXiListView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // If the item is null, the row keeps the text, colors and nested adapter of whatever item
        // last used this recycled view.
        CaiXi caiXi = caiXiList.get(position);
        if (caiXi != null) {
            // Text.language must be non-null; "zh" selects name, "en" selects enname, and any
            // other value selects frname.
            if (Text.language.equals("zh")) {
                //是中文的时候显示caiXi中的中文
                viewHolder.tv_caixi_item.setText(caiXi.getName());
            } else if (Text.language.equals("en")) {
                //是英文的时候显示caiXi中的英文
                viewHolder.tv_caixi_item.setText(caiXi.getEnname());
            } else {
                //其他情况下显示法文
                viewHolder.tv_caixi_item.setText(caiXi.getFrname());
            }
            //用于记录该菜系是否被被点击
            //isChecked为0时菜系不被点击,为1时该菜系被点击
            int isChecked = caiXi.getIsChecked();
            // Only 0 counts as unchecked, and any other value highlights. Both branches set
            // background and text color, so a recycled row never keeps the previous item's
            // highlight.
            if (isChecked == 0) {
                viewHolder.tv_caixi_item.setBackgroundResource(R.color.white);
                viewHolder.tv_caixi_item.setTextColor(Color.parseColor("#333333"));
            } else {
                viewHolder.tv_caixi_item.setBackgroundResource(R.color.greenish_orange);
                viewHolder.tv_caixi_item.setTextColor(Color.parseColor("#ffffff"));
            }

            List<ChildCaiXi> childCaiXiList = caiXi.getChildCaiXiList();
            // With a null child list the nested ListView gets an empty adapter, so it shows no
            // rows and is sized to 0.
            if (null != childCaiXiList) {
                // A new child adapter is built on every bind; the childAdapter field only keeps
                // the most recent one.
                childAdapter = new ChildCaiXiAdapter(context);
                childAdapter.setChildCaiXiList(childCaiXiList);
                viewHolder.childCaiXiListView.setAdapter(childAdapter);
            } else {
                viewHolder.childCaiXiListView.setAdapter(new ChildCaiXiAdapter(context));
            }
        }

        //适配ListView高度
        setListViewHeightBasedOnChildren(viewHolder.childCaiXiListView);

        // The nested list has already been resized to its content before the row is returned.
        return convertView;
    }

    /**
     * Calls the adapter's getView for every row with no recycled view and measures it with both
     * specs 0 (unspecified), so each row reports its height with no width limit.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取listview的adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter the layout params are left untouched.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: 3 rows of 40px with a 1px divider give 120 + 2 = 122. An
        // empty adapter gives 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    class ViewHolder {
        TextView tv_caixi_item;
        ListView childCaiXiListView;
    }
}
