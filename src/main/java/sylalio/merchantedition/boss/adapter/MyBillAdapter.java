/*
 * Draws one list row per bill line from a list fixed at construction, and marks returned dishes by
 * appending a localized return label to the name and colouring it red. Rows are recycled, and
 * every view is rewritten on each call.
 */
package sylalio.merchantedition.boss.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.boss.bean.BillBean;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** Dish lines of the bill detail: name, quantity, unit price, line price; returned dishes in red. */
public class MyBillAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference and never replaced, so callers change rows by editing this list and
     * calling notifyDataSetChanged; it must be non-null.
     */
    private List<BillBean> list;

    public MyBillAdapter(Context context, List<BillBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bill_line, parent, false);
        }
        BillBean bean = list.get(position);
        TextView name = convertView.findViewById(R.id.tv_bill_name);
        // For a returned dish named "Tea" this shows "Tea (" + the back_bill string + ")"; for a
        // normal line it shows the name alone.
        name.setText(bean.isBack() ? bean.getName() + " (" + context.getString(R.string.back_bill) + ")" : bean.getName());
        // Black is set explicitly for normal lines because a recycled row may still be red from a
        // returned dish.
        name.setTextColor(bean.isBack() ? Color.RED : Color.BLACK);
        ((TextView) convertView.findViewById(R.id.tv_bill_num)).setText(bean.getNum());
        ((TextView) convertView.findViewById(R.id.tv_bill_order_price)).setText(bean.getOrder_price());
        ((TextView) convertView.findViewById(R.id.tv_bill_price)).setText(bean.getPrice());
        return convertView;
    }
}
