/*
 * BaseAdapter that turns a list of eKitchenCategoryInfo into text cells, each named in the app
 * language and coloured by its select flag. setCategoryInfos stores the caller's list itself and
 * refreshes, so later changes to that list show on the next refresh.
 */
package sylalio.merchantedition.eKitchen.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.eKitchen.entity.eKitchenCategoryInfo;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells of the category grid in CategoryDialog; the selected category is highlighted.
 */
public class CuisineAdapter extends BaseAdapter {

    private Context context;
    private List<eKitchenCategoryInfo> categoryInfos = new ArrayList<>();

    public CuisineAdapter(Context context) {
        this.context = context;
    }

    public void setCategoryInfos(List<eKitchenCategoryInfo> categoryInfos) {
        this.categoryInfos = categoryInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categoryInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return categoryInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever setCategoryInfos supplies a new
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused when the list offers one; a new one is inflated only
        // otherwise.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ekitchen_cuisine_item, parent, false);
        }
        eKitchenCategoryInfo info = categoryInfos.get(position);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_cuisine_name);
        String name = info.getName();
        // English uses enname, any language that is neither Chinese nor English uses frname, and
        // Chinese keeps name. An empty or missing translation falls back to name; for example,
        // language "fr" with an empty frname shows name.
        if (Text.language.equals("en") && info.getEnname() != null && !info.getEnname().isEmpty()) {
            name = info.getEnname();
        } else if (!Text.language.startsWith("zh") && !Text.language.equals("en") && info.getFrname() != null && !info.getFrname().isEmpty()) {
            name = info.getFrname();
        }
        tv_name.setText(name);
        // The selected cell is drawn in the highlight colour, the others in the dark one.
        tv_name.setBackgroundColor(Color.parseColor(info.isSelect() ? "#E56534" : "#1f252c"));
        return convertView;
    }
}
