/*
 * Shows a list of strings with one entry highlighted, using the model_layout3 row layout. The
 * highlighted index is fixed when the adapter is built, and no setter changes it afterwards.
 * getView compares each position with that index to choose the selected or the normal background
 * and text colour, and reuses rows through a tagged ViewHolder.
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

public class ModelAdapter extends BaseAdapter {

    private Context context;
    private List<String> modelBeans;
    /**
     * Set only by the constructor, so moving the highlight means building a new adapter. A value
     * outside 0 to size-1 leaves every row in the normal style.
     */
    private int pos;

    public ModelAdapter(Context context, int pos, List<String> modelBeans) {
        this.context = context;
        this.pos = pos;
        this.modelBeans = modelBeans;
    }

    @Override
    public int getCount() {
        // The list is used without a null check, so the constructor must receive a non-null list.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.model_layout3, null);
            viewHolder.tv_model_name = (TextView) convertView.findViewById(R.id.tv_model_name);
            viewHolder.rela_model = (RelativeLayout) convertView.findViewById(R.id.rela_model);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each branch resets both the background and the text colour, since convertView may come
        // from a row that was styled the other way.
        if(pos==position){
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
