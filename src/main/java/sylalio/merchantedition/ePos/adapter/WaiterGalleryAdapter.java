/*
 * Feeds a gallery-style strip of waiters, showing each name in the language chosen by
 * Text.language and enlarging the item at selectItem. setList replaces the data and setSelectItem
 * moves the emphasis, and each triggers a redraw. getView reads both on every row, and rows reuse
 * a tagged ViewHolder.
 */
package sylalio.merchantedition.ePos.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.entity.WaiterInfo;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uuzuche.lib_zxing.DisplayUtil;

import java.util.List;

public class WaiterGalleryAdapter extends BaseAdapter {

    private Context context;
    private List<WaiterInfo> list;
    /**
     * Defaults to 0, so the first item is drawn enlarged before setSelectItem is ever called.
     */
    private int selectItem;

    public WaiterGalleryAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<WaiterInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero items, so the strip can be shown before setList is called.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelectItem(int selectItem) {
        // The redraw happens only when the index changes, so calling setSelectItem again with the
        // current index does no work.
        if (this.selectItem != selectItem) {
            this.selectItem = selectItem;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.waiter_item, null);
            viewHolder.img_waiter_icon = convertView.findViewById(R.id.img_waiter_icon);
            viewHolder.tv_waiter_name = convertView.findViewById(R.id.tv_waiter_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        WaiterInfo waiterInfo = list.get(position);

        // A null entry leaves the name text as the recycled view had it.
        if (waiterInfo != null){
            // "zh" picks getPername and "en" picks getEnpername. Any other value, including an
            // unrecognised one, falls through to getFrpername. Text.language must be non-null,
            // since equals is called on it.
            if(Text.language.equals("zh")){
                viewHolder.tv_waiter_name.setText(waiterInfo.getPername());
            }else if(Text.language.equals("en")){
                viewHolder.tv_waiter_name.setText(waiterInfo.getEnpername());
            }else{
                viewHolder.tv_waiter_name.setText(waiterInfo.getFrpername());
            }
        }
        // The selected item gets an icon 100dp wide, converted to pixels by DisplayUtil.dip2px,
        // and 18sp text. Every other item gets 80dp and 14sp. Both branches assign fresh
        // LayoutParams and a text size, so a reused view never keeps the other state's size.
        if (selectItem == position) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(context,100f), LinearLayout.LayoutParams.WRAP_CONTENT);
            viewHolder.img_waiter_icon.setLayoutParams(layoutParams);
            viewHolder.tv_waiter_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // Focusability follows selection, so only the enlarged item's name can take focus.
            viewHolder.tv_waiter_name.setFocusable(true);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(context,80f), LinearLayout.LayoutParams.WRAP_CONTENT);
            viewHolder.img_waiter_icon.setLayoutParams(layoutParams);
            viewHolder.tv_waiter_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            viewHolder.tv_waiter_name.setFocusable(false);
        }
        return convertView;
    }

    private class ViewHolder{
        private ImageView img_waiter_icon;
        private TextView tv_waiter_name;
    }
}
