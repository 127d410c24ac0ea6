/*
 * Lists the tables offered when moving an order to another table, one row per TableInfo showing
 * its number; the item id equals the position, so a click maps back to the list index.
 */
package sylalio.merchantedition.ePos.adapter.orderListAdapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.ePos.entity.TableInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 换台时可选的餐桌列表（行位置即 Text.tableInfos 的下标）
 */
public class TableListAdapter extends BaseAdapter {

    private Context context;
    private List<TableInfo> tableInfoList;

    public TableListAdapter(Context context) {
        this.context = context;
    }

    public void setTableInfoList(List<TableInfo> tableInfoList) {
        this.tableInfoList = tableInfoList;
        // Rebuilds the visible rows from the newly supplied list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the view is empty until setTableInfoList supplies
        // tables.
        return tableInfoList == null ? 0 : tableInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return tableInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.table_list_item, null);
        }
        TextView tv_number = (TextView) convertView.findViewById(R.id.tv_tableNumber_tableItem);
        TableInfo tableInfo = tableInfoList.get(position);
        // The table's number is the only text shown on the row.
        tv_number.setText(tableInfo.getNumber());
        return convertView;
    }
}
