/*
 * Builds bill rows from a list of Cai, each showing the main dish name with its side dishes on
 * indented lines below it, the part count as "xN" and the price prefixed with Text.currencyText.
 * The list is swapped in through setCaiList, which refreshes the view; with no list the adapter
 * reports zero rows. Names go through name, which falls back from French to English to Chinese so
 * a missing translation still shows some text.
 */
package sylalio.merchantedition.ePos.adapter.billInfoAdapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.entity.myBill.Cai;
import sylalio.merchantedition.ePos.entity.myBill.DaCai;
import sylalio.merchantedition.ePos.entity.myBill.XiaoCai;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 已点账单的菜品行：名称（按语言）、份数、单价，小菜列在名称下面。
 */
public class BillDishAdapter extends BaseAdapter {

    private Context context;
    private List<Cai> caiList;

    public BillDishAdapter(Context context) {
        this.context = context;
    }

    public void setCaiList(List<Cai> caiList) {
        this.caiList = caiList;
        // Tells the list the data changed so every visible row is rebuilt from the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return caiList == null ? 0 : caiList.size();
    }

    @Override
    public Object getItem(int position) {
        return caiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent with attach set to false gives the row the parent's layout
            // parameters while leaving attachment to the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.bill_dish_item, parent, false);
        }
        Cai cai = caiList.get(position);
        DaCai daCai = cai.getDaCai();
        StringBuilder name = new StringBuilder(name(daCai.getName(), daCai.getEnname(), daCai.getFrname()));
        if (cai.getXiaoCaiList() != null) {
            for (XiaoCai xiaoCai : cai.getXiaoCaiList()) {
                // Each side dish is appended on its own indented line with its count, e.g. a main
                // dish "Rice" with one side dish "Egg" of part 2 reads "Rice\n  + Egg x2".
                name.append("\n  + ").append(name(xiaoCai.getName(), xiaoCai.getEnname(), xiaoCai.getFrname()))
                        .append(" x").append(xiaoCai.getPart());
            }
        }
        // The discounted price wins when it is non-empty; the chosen string is shown as stored,
        // without number formatting.
        String price = daCai.getDisprice() == null || "".equals(daCai.getDisprice()) ? daCai.getPrice() : daCai.getDisprice();
        ((TextView) convertView.findViewById(R.id.tv_name_billDishItem)).setText(name);
        ((TextView) convertView.findViewById(R.id.tv_part_billDishItem)).setText("x" + daCai.getPart());
        ((TextView) convertView.findViewById(R.id.tv_price_billDishItem)).setText(Text.currencyText + price);
        return convertView;
    }

    private String name(String zh, String en, String fr) {
        // French is used only when the language neither starts with "zh" nor equals "en" and a
        // French name exists; e.g. language "fr" with an empty French name falls through to the
        // English check.
        if (!Text.language.startsWith("zh") && !"en".equals(Text.language) && fr != null && !"".equals(fr)) {
            return fr;
        }
        // Any language other than exactly "zh" takes the English name when present, so "zh-TW" and
        // a French setting without a French name both land here.
        if (!"zh".equals(Text.language) && en != null && !"".equals(en)) {
            return en;
        }
        // The Chinese name is the last resort and may itself be null or empty.
        return zh;
    }
}
