/*
 * Feeds a list view with one row per CaiXi category, showing the category name in the language
 * held in Text.language; the item id equals the row position, so a click maps straight back to the
 * list index.
 */
package sylalio.merchantedition.ePos.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.entity.dishInfo.CaiXi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 新建临时菜品对话框中的分类列表（行位置即分类下标）
 */
public class ShopInfoAddAdapter extends BaseAdapter {

    private List<CaiXi> caiXiList;
    private Context context;

    public ShopInfoAddAdapter(List<CaiXi> caiXiList, Context context) {
        this.caiXiList = caiXiList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the view shows nothing instead of failing before a
        // list is supplied.
        return caiXiList == null ? 0 : caiXiList.size();
    }

    @Override
    public Object getItem(int position) {
        return caiXiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating without a parent means the list attaches the row itself, and the root
            // layout parameters from the item layout are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.shopinfo_add_item, null);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_cateName_addItem);
        CaiXi caiXi = caiXiList.get(position);
        // Only an exact "zh" shows the Chinese name and an exact "en" the English one; every other
        // language value, including a regional form such as "zh-TW", shows the French name.
        if (Text.language.equals("zh")) {
            tv_name.setText(caiXi.getName());
        } else if (Text.language.equals("en")) {
            tv_name.setText(caiXi.getEnname());
        } else {
            tv_name.setText(caiXi.getFrname());
        }
        return convertView;
    }
}
