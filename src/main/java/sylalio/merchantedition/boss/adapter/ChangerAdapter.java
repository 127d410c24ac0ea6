/*
 * Turns petty-cash entries into list rows, marking expenditures with one colour and a minus sign
 * and every other entry with another colour and no sign. setData swaps the list and redraws.
 * getView reuses a recycled row when it is given one and rewrites all five views for the entry at
 * that position.
 */
package sylalio.merchantedition.boss.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.boss.bean.ChangerInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Petty-cash rows under the header pie_list_item2: colour mark, item, time, operator, amount. */
public class ChangerAdapter extends BaseAdapter {
    private Context context;
    /**
     * Empty until setData is called; setData keeps the caller's list object, which must be
     * non-null because getCount reads its size.
     */
    private List<ChangerInfo.DataBean> data = new ArrayList<>();

    public ChangerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ChangerInfo.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled row is given; because every view is set below on each
            // call, a reused row keeps nothing from its previous entry.
            convertView = LayoutInflater.from(context).inflate(R.layout.pie_list_item2, parent, false);
        }
        ChangerInfo.DataBean bean = data.get(position);
        // Only the exact string "0" counts as an expenditure, and null or any other type is drawn
        // as income. For type "0" and amount "12.50" the amount reads "-12.50"; for type "1" it
        // reads "12.50".
        boolean out = "0".equals(bean.getType());
        ((ImageView) convertView.findViewById(R.id.tv_1)).setImageResource(out ? R.color.wechat : R.color.bankcard);
        ((TextView) convertView.findViewById(R.id.tv_2)).setText(bean.getItem());
        ((TextView) convertView.findViewById(R.id.tv_3)).setText(bean.getTime());
        ((TextView) convertView.findViewById(R.id.tv_unit_price)).setText(bean.getOperator());
        ((TextView) convertView.findViewById(R.id.tv_4)).setText((out ? "-" : "") + bean.getAmount());
        return convertView;
    }
}
