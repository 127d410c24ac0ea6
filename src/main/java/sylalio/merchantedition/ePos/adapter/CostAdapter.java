/*
 * Binds a list of Cost entries to two-column rows showing each cost's name and its price with two
 * decimals. Row views are reused through a ViewHolder kept in each view's tag.
 */
package sylalio.merchantedition.ePos.adapter;

import sylalio.merchantedition.MyCustom.MyStyleTextView;
import sylalio.merchantedition.R;
import sylalio.merchantedition.ePos.entity.myBill.Cost;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 费用Adapter
 */
public class CostAdapter extends BaseAdapter {
    private Context context;
    private DecimalFormat formatter;
    private List<Cost> costList;

    public CostAdapter(Context context) {
        this.context = context;
        String pattern = "#0.00";
        formatter = new DecimalFormat();
        // The #0.00 pattern renders 7 as "7.00" and 2.5 as "2.50".
        formatter.applyPattern(pattern);
    }

    /**
     * Keeps the caller's list and redraws; while the list is null, getCount reports no rows.
     */
    public void setCostList(List<Cost> costList) {
        this.costList = costList;
        this.notifyDataSetChanged();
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
        return costList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Child views are looked up once per inflated row; a recycled row gets its holder back
        // from the tag.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mybill_cost_list_item,null);
            viewHolder.tv_costName_costItem = convertView.findViewById(R.id.tv_costName_costItem);
            viewHolder.tv_costPrice_costItem = convertView.findViewById(R.id.tv_costPrice_costItem);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }

        Cost cost = costList.get(position);
        // A null entry skips binding, so a recycled row keeps its previous texts.
        if (cost != null) {
            // A non-numeric price is only printed; the name is already set by then, and the price
            // view is cleared so it does not keep the text of the recycled row.
            try {
                viewHolder.tv_costName_costItem.setText(cost.getCostName());
                // Example: a price of "15" is parsed to 15.0 and shown as "15.00".
                viewHolder.tv_costPrice_costItem.setText(formatter.format(Double.parseDouble(cost.getCostPrice())));
            } catch (NumberFormatException e) {
                viewHolder.tv_costPrice_costItem.setText("");
                System.out.println(e.toString());
            }
        }
        return convertView;
    }

    class ViewHolder {
        MyStyleTextView tv_costName_costItem;
        MyStyleTextView tv_costPrice_costItem;
    }
}
