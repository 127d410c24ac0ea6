/*
 * Backs a list of plain strings in which one entry is drawn as selected. setPostiton stores the
 * selected index and forces a redraw, and getView compares each row's position with it to pick the
 * highlighted or the normal styling. Rows are recycled through a ViewHolder kept in the view's
 * tag, so findViewById runs only when a row is first inflated.
 */
package sylalio.merchantedition.ePos.adapter;

import sylalio.merchantedition.R;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class CurrencyAdapter extends BaseAdapter {

    private Context context;
    private List<String> modelBeans;
    /**
     * Index of the highlighted row. It defaults to 0, so the first entry is highlighted until
     * setPostiton is called.
     */
    private int po;

    /**
     * notifyDataSetChanged makes the host view call getView again, which moves the highlight from
     * the old row to the new one. An index outside the list highlights nothing.
     */
    public void setPostiton(int po) {
        this.po = po;
        notifyDataSetChanged();
    }

    public CurrencyAdapter(Context context, List<String> modelBeans) {
        this.context = context;
        this.modelBeans = modelBeans;
    }

    @Override
    public int getCount() {
        return this.modelBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return this.modelBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView==null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.model_layout, null);
            viewHolder.tv_model_name = (TextView) convertView.findViewById(R.id.tv_model_name);
            viewHolder.rela_model = (RelativeLayout) convertView.findViewById(R.id.rela_model);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the background and the text colour, because a recycled row may still
        // carry the other state's styling.
        if(po==position){
            //处理背景
            viewHolder.rela_model.setBackground(context.getResources().getDrawable(R.drawable.query_bill_item_maidan_background2));
            viewHolder.tv_model_name.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            viewHolder.rela_model.setBackground(context.getResources().getDrawable(R.drawable.more_button_select_normal2));
            viewHolder.tv_model_name.setTextColor(Color.parseColor("#D2BB90"));
        }
        viewHolder.tv_model_name.setText(modelBeans.get(position));
        return convertView;
    }

    public class ViewHolder{
        private TextView tv_model_name;
        private RelativeLayout rela_model;
    }
}
