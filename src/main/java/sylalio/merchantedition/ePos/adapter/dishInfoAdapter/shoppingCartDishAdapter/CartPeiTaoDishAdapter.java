/*
 * Lists the side dishes chosen for one cart line, each row showing the name in the Text.language
 * language, the count as "xN" and a subtotal of unit price times count. The list arrives through
 * setPeitaoList, which refreshes the view, and with no list the adapter shows zero rows. Rows only
 * read the beans and leave their numbers unchanged.
 */
package sylalio.merchantedition.ePos.adapter.dishInfoAdapter.shoppingCartDishAdapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.entity.ShopInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 购物车一行下所选的配套菜品（名称、份数、小计）
 */
public class CartPeiTaoDishAdapter extends BaseAdapter {

    private Context context;
    private List<ShopInfo.PeitaoBean.ArrBeanX> peitaoList;
    private ItemMatchingClickListener itemMatchingClickListener;
    /**
     * Two decimals with at least one integer digit, e.g. 7.5 shows as "7.50".
     */
    private DecimalFormat formatter = new DecimalFormat("#0.00");

    public CartPeiTaoDishAdapter(Context context) {
        this.context = context;
    }

    public void setPeitaoList(List<ShopInfo.PeitaoBean.ArrBeanX> peitaoList) {
        this.peitaoList = peitaoList;
        notifyDataSetChanged();
    }

    public void setOnItemMatchingClickListener(ItemMatchingClickListener itemMatchingClickListener) {
        this.itemMatchingClickListener = itemMatchingClickListener;
    }

    @Override
    public int getCount() {
        return peitaoList == null ? 0 : peitaoList.size();
    }

    @Override
    public Object getItem(int position) {
        return peitaoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cart_peitao_item, null);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name_cartPeitao);
        TextView tv_number = (TextView) convertView.findViewById(R.id.tv_number_cartPeitao);
        TextView tv_price = (TextView) convertView.findViewById(R.id.tv_price_cartPeitao);
        ShopInfo.PeitaoBean.ArrBeanX item = peitaoList.get(position);
        // Exact "zh" gives the Chinese name, exact "en" the English one, and any other value the
        // French name.
        if (Text.language.equals("zh")) {
            tv_name.setText(item.getName());
        } else if (Text.language.equals("en")) {
            tv_name.setText(item.getEnname());
        } else {
            tv_name.setText(item.getFrname());
        }
        tv_number.setText("x" + item.getNumber());
        String disprice = item.getDisprice();
        String price = (disprice != null && !"".equals(disprice)) ? disprice : item.getPrice();
        // The subtotal multiplies the unit price by the count, e.g. disprice "2.5" with number 3
        // shows "7.50"; an empty disprice uses the regular price, and a non-numeric price makes
        // parseDouble throw.
        tv_price.setText(Text.currencyText + formatter.format(Double.parseDouble(price) * item.getNumber()));
        return convertView;
    }

    public interface ItemMatchingClickListener {
        void onMatchingItemClick();
    }
}
