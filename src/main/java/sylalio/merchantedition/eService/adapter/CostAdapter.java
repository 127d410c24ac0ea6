/*
 * Shows the cost lines of a bill, one row per Cost, with its name and its price formatted to two
 * decimals by a default-locale DecimalFormat. setCostList replaces the list and triggers a redraw,
 * and getView reads it directly by position.
 */
package sylalio.merchantedition.eService.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.eService.entity.myBill.Cost;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

public class CostAdapter extends BaseAdapter {
    private Context context;
    private List<Cost> costList;
    private DecimalFormat formatter;
    public CostAdapter(Context context) {
        this.context = context;
        String pattern = "#0.00";// 小数点后取两位数字
        formatter = new DecimalFormat();
        formatter.applyPattern(pattern);
    }

    public void setCostList(List<Cost> costList) {
        this.costList = costList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (costList != null) {
            return costList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Assumes the list has been set; position must be below getCount.
        return costList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A row view is inflated only when none is recycled; both TextViews are cached in a
        // ViewHolder tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mybill_cost_list_item, null);
            viewHolder.tv_costName_costItem = (TextView) convertView.findViewById(R.id.tv_costName_costItem);
            viewHolder.tv_costPrice_costItem = (TextView) convertView.findViewById(R.id.tv_costPrice_costItem);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Cost cost = costList.get(position);
        if (cost != null) {
            try {
                viewHolder.tv_costName_costItem.setText(cost.getCostName());
                // The price is set only when the name is non-empty; otherwise the price view keeps
                // whatever a recycled row last showed. Example: "12.5" is shown as "12.50", or
                // "12,50" under a comma locale.
                if (!cost.getCostName().isEmpty()){
                    viewHolder.tv_costPrice_costItem.setText(formatter.format(Double.parseDouble(cost.getCostPrice())));
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
                viewHolder.tv_costPrice_costItem.setText(cost.getCostPrice());
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_costName_costItem;//费用名称
        TextView tv_costPrice_costItem;//费用价格
    }
}
