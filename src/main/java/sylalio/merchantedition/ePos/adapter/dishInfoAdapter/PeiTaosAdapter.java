/*
 * Shows a dish's side-dish groups: each outer row holds the group name and an inner ListView whose
 * adapter is created anew on every bind over that group's arr list. Minus and plus on an inner row
 * change the ArrBeanX number in place, update that row's count text through changed, and then call
 * the ItemMatchingClickListener so the caller can recompute the price. Because counts live in the
 * beans, they survive views being recycled or rebuilt.
 */
package sylalio.merchantedition.ePos.adapter.dishInfoAdapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.entity.ShopInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 菜品的配套菜品组：每组一行，组内每个配套菜品有 −/+ 改变份数，改变后通知监听者重新计价。
 */
public class PeiTaosAdapter extends BaseAdapter {

    private Context context;
    /**
     * One entry per side-dish group; each group's options are in its arr list.
     */
    private List<ShopInfo.PeitaoBean> peitaosList;
    private ItemMatchingClickListener itemMatchingClickListener;
    /**
     * Two decimals with at least one integer digit, e.g. 3 shows as "3.00".
     */
    private DecimalFormat formatter = new DecimalFormat("#0.00");

    public PeiTaosAdapter(Context context) {
        this.context = context;
    }

    public void setPeitaosList(List<ShopInfo.PeitaoBean> peitaosList) {
        this.peitaosList = peitaosList;
        notifyDataSetChanged();
    }

    public void setOnItemMatchingClickListener(ItemMatchingClickListener itemMatchingClickListener) {
        this.itemMatchingClickListener = itemMatchingClickListener;
    }

    @Override
    public int getCount() {
        return peitaosList == null ? 0 : peitaosList.size();
    }

    @Override
    public Object getItem(int position) {
        return peitaosList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dishinfo_peitaosadapter_item, null);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_peitaosName);
        ListView peiTaoListView = (ListView) convertView.findViewById(R.id.peiTaoListView);
        ShopInfo.PeitaoBean bean = peitaosList.get(position);
        tv_name.setText(name(bean.getName(), bean.getEnname(), bean.getFrname()));
        // Final so the inner anonymous adapter can read this group's options.
        final List<ShopInfo.PeitaoBean.ArrBeanX> arr = bean.getArr();
        // A fresh inner adapter per bind means a recycled outer row always lists the options of
        // the group now at this position.
        peiTaoListView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return arr == null ? 0 : arr.size();
            }

            @Override
            public Object getItem(int i) {
                return arr.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup parent) {
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.dishinfo_peitaoadapter_item, null);
                }
                TextView tv_peitaoName = (TextView) view.findViewById(R.id.tv_peitaoName);
                TextView tv_peitaoPrice = (TextView) view.findViewById(R.id.tv_peitaoPrice);
                // Final so the click handlers can rewrite this row's count text directly without
                // rebuilding the list.
                final TextView tv_peitaoNumber = (TextView) view.findViewById(R.id.tv_peitaoNumber);
                ImageView iv_minus = (ImageView) view.findViewById(R.id.iv_minus_peitao);
                ImageView iv_plus = (ImageView) view.findViewById(R.id.iv_plus_peitao);
                final ShopInfo.PeitaoBean.ArrBeanX item = arr.get(i);
                tv_peitaoName.setText(name(item.getName(), item.getEnname(), item.getFrname()));
                String disprice = item.getDisprice();
                // The discounted price is used when non-empty, e.g. price "3" with an empty
                // disprice shows "3.00".
                String price = (disprice != null && !"".equals(disprice)) ? disprice : item.getPrice();
                tv_peitaoPrice.setText(Text.currencyText + formatter.format(Double.parseDouble(price)));
                tv_peitaoNumber.setText(String.valueOf(item.getNumber()));
                iv_minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count stops at zero: a minus click at 0 changes nothing and does not
                        // notify the listener.
                        if (item.getNumber() > 0) {
                            item.setNumber(item.getNumber() - 1);
                            changed(tv_peitaoNumber, item);
                        }
                    }
                });
                iv_plus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Plus has no upper limit, and every click notifies the listener.
                        item.setNumber(item.getNumber() + 1);
                        changed(tv_peitaoNumber, item);
                    }
                });
                return view;
            }
        });
        return convertView;
    }

    /**
     * Shows the new count first and then notifies the listener, so the caller sees the bean
     * already updated when it recomputes.
     */
    private void changed(TextView tv_number, ShopInfo.PeitaoBean.ArrBeanX item) {
        tv_number.setText(String.valueOf(item.getNumber()));
        if (itemMatchingClickListener != null) {
            itemMatchingClickListener.onMatchingItemClick();
        }
    }

    /**
     * Exact "zh" gives Chinese, exact "en" English, anything else French, with no fallback when
     * the chosen name is empty.
     */
    private static String name(String zh, String en, String fr) {
        if (Text.language.equals("zh")) {
            return zh;
        } else if (Text.language.equals("en")) {
            return en;
        }
        return fr;
    }

    /**
     * The call carries no data; the listener reads the updated numbers from the beans it handed to
     * setPeitaosList.
     */
    public interface ItemMatchingClickListener {
        void onMatchingItemClick();
    }
}
