/*
 * Draws a grid of tables from TableInfo entries, choosing colours and texts from the table's
 * status string and its tot count. Status "1" shows the bill count and a price prefixed with
 * Text.currencyText. Status "0" shows the person count and a fixed resource string. The table
 * number is set for every entry. Data is supplied by setTableInfos, which triggers a redraw; until
 * then the grid reports zero cells.
 */
package sylalio.merchantedition.ePos.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.entity.TableInfo;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class TableGridAdapter extends BaseAdapter {

    private Context context;
    private List<TableInfo> tableInfos;

    public TableGridAdapter(Context context) {
        this.context = context;
    }

    public void setTableInfos(List<TableInfo> tableInfos) {
        this.tableInfos = tableInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero cells, so getView is not called before data is set.
        if (tableInfos != null) {
            return tableInfos.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return tableInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.table_grid_item, null);
            viewHolder = new ViewHolder();
            viewHolder.itemView_table = (RelativeLayout) convertView.findViewById(R.id.itemView_table);
            viewHolder.tv_number = (TextView) convertView.findViewById(R.id.tv_tableName_taiWei);
            viewHolder.tv_priceOrkaitai = (TextView) convertView.findViewById(R.id.tv_priceOrkaitai_taiWei);
            viewHolder.tv_zhandanOrpersonNum = (TextView) convertView.findViewById(R.id.tv_zhandanOrpersonNum_taiWei);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TableInfo tableInfo = tableInfos.get(position);

        // Both values must be non-null, since equals is called on them below.
        String status = tableInfo.getStatus();
        String number = tableInfo.getTot();

        if (status.equals("1")) {
            // Under status "1", a tot of "0" selects the opened-but-no-bill background with all
            // three texts in one colour. Any other tot selects the opened background and a second
            // colour.
            if(number.equals("0")){
                viewHolder.itemView_table.setBackgroundResource(R.drawable.alltaiwei_opened_but_no_bill);
                viewHolder.tv_number.setTextColor(Color.parseColor("#E56534"));
                viewHolder.tv_priceOrkaitai.setTextColor(Color.parseColor("#E56534"));
                viewHolder.tv_zhandanOrpersonNum.setTextColor(Color.parseColor("#E56534"));
            }else{
                viewHolder.itemView_table.setBackgroundResource(R.drawable.alltaiwei_item_background_opened);
                viewHolder.tv_number.setTextColor(Color.parseColor("#fecc83"));
                viewHolder.tv_priceOrkaitai.setTextColor(Color.parseColor("#fecc83"));
                viewHolder.tv_zhandanOrpersonNum.setTextColor(Color.parseColor("#fecc83"));
            }
            // The count line is tot followed by the BillText resource; for example, a tot of "3"
            // shows "3" directly followed by that text. The price line is Text.currencyText
            // followed by the price.
            viewHolder.tv_zhandanOrpersonNum.setText(tableInfo.getTot() + context.getResources().getString(R.string.BillText));
            viewHolder.tv_priceOrkaitai.setText(Text.currencyText + tableInfo.getPrice());
        } else if (status.equals("0")) {
            viewHolder.itemView_table.setBackgroundResource(R.drawable.alltaiwei_item_background_notopen);
            viewHolder.tv_number.setTextColor(Color.parseColor("#E56534"));
            viewHolder.tv_zhandanOrpersonNum.setTextColor(Color.parseColor("#8c8881"));
            viewHolder.tv_priceOrkaitai.setTextColor(Color.parseColor("#E56534"));
            viewHolder.tv_zhandanOrpersonNum.setText(tableInfo.getPersonnum() + context.getResources().getString(R.string.person_position));
            viewHolder.tv_priceOrkaitai.setText(context.getResources().getString(R.string.kehuduan_AllTaiWei_item_table));
        }
        // Set for every status. For a status other than "1" or "0", this is the only field
        // updated, so the other texts and the colours stay as the recycled view left them.
        viewHolder.tv_number.setText(tableInfo.getNumber());
        return convertView;
    }

    class ViewHolder {
        TextView tv_number;
        TextView tv_zhandanOrpersonNum;
        TextView tv_priceOrkaitai;
        RelativeLayout itemView_table;
    }
}
