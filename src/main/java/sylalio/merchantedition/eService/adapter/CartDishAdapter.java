/*
 * Lists shopping-cart entries (ShopInfo), each with localized name, optional remark, line total,
 * quantity, the names of selected special requirements and a nested list of chosen side items. The
 * minus and plus buttons change the entry's number in place. When the entry has neither special
 * requirements nor side options, they copy that number onto matching dishes in
 * Eservice_ShopInfoActivity's static shopInfos and refresh its dishAdapter. getMainDishPrices
 * gives one unit's price as base price plus selected requirement prices, and getView multiplies it
 * by the quantity. Button taps, side-item taps and row taps all call mItemMatchingClickListener
 * directly, so it must be set before the user can tap.
 */
package sylalio.merchantedition.eService.adapter;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.adapter.dishInfoAdapter.shoppingCartDishAdapter.CartPeiTaoDishAdapter;
import sylalio.merchantedition.ePos.custom.CustomListView;
import sylalio.merchantedition.ePos.entity.ShopInfo;
import sylalio.merchantedition.eService.ui.Eservice_ShopInfoActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/*
 * 购物车购物篮所有菜品的适配器
 */
public class CartDishAdapter extends BaseAdapter {
    private Context context;
    private List<ShopInfo> cartDishInfoList;
    /**
     * Replaced on every bind, so it only refers to the adapter of the last bound row.
     */
    private CartPeiTaoDishAdapter peitaoAdapter;
    private DecimalFormat formatter;
    /**
     * Uses Locale.US symbols so the formatted text always has a '.' separator and
     * Double.parseDouble can read it back; formatter, with default-locale symbols, is used only
     * for display.
     */
    private DecimalFormat priceFormatter;
    private ItemMatchingClickListener mItemMatchingClickListener;

    public CartDishAdapter(Context context) {
        this.context = context;
        String pattern = "#0.00";// 小数点后取两位数字
        formatter = new DecimalFormat();
        formatter.applyPattern(pattern);
        priceFormatter = new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US));
    }

    public void setCartDishInfoList(List<ShopInfo> cartDishInfoList) {
        this.cartDishInfoList = cartDishInfoList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (cartDishInfoList != null) {
            return cartDishInfoList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return cartDishInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.cartdishadapter_item, null);
            viewHolder.tv_dishName = (TextView) convertView.findViewById(R.id.tv_dishName_cartItem);
            viewHolder.tv_dishPrice = (TextView) convertView.findViewById(R.id.tv_dishPrice_cartItem);
            viewHolder.tv_dishNumber = (TextView) convertView.findViewById(R.id.tv_dishNumber_cartItem);
            viewHolder.iv_minus = (MyImageViewOne) convertView.findViewById(R.id.iv_minus_cartItem);
            viewHolder.iv_plus = (MyImageViewOne) convertView.findViewById(R.id.iv_plus_cartItem);
            viewHolder.peitaoListView_cartItem = (CustomListView) convertView.findViewById(R.id.peitaoListView_cartItem);
            viewHolder.tv_teshu = (TextView) convertView.findViewById(R.id.tv_teshu);
            viewHolder.rela_parent = (RelativeLayout) convertView.findViewById(R.id.rela_parent);
            viewHolder.tv_remaks = (TextView) convertView.findViewById(R.id.tv_remaks);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listeners set below can capture it. Those listeners are reattached on
        // every bind, so a recycled row always acts on its current item and position.
        final ShopInfo dishInfo = cartDishInfoList.get(position);
        if (dishInfo != null) {
            if (Text.language.equals("zh")) {
                //是中文的时候显示中文
                viewHolder.tv_dishName.setText(dishInfo.getName());
            } else if (Text.language.equals("en")) {
                //是英文的时候显示英文
                viewHolder.tv_dishName.setText(dishInfo.getEnname());
            } else {
                viewHolder.tv_dishName.setText(dishInfo.getFrname());
            }
            // The remark view is hidden for a null or empty claim and shown with the claim text
            // otherwise.
            if (dishInfo.getClaim() == null || dishInfo.getClaim().equals("")) {
                viewHolder.tv_remaks.setVisibility(View.GONE);
            } else {
                viewHolder.tv_remaks.setVisibility(View.VISIBLE);
                viewHolder.tv_remaks.setText(dishInfo.getClaim());
            }
            // Example: price "10", no disprice, one selected requirement priced "1.5" and number 3
            // give a unit price of 11.5 and a displayed total of currencyText + "34.50".
            double mainDishPrices = getMainDishPrices(dishInfo);
            int number = dishInfo.getNumber();
            viewHolder.tv_dishPrice.setText(Text.currencyText + formatter.format(mainDishPrices * number));
            viewHolder.tv_dishNumber.setText("" + dishInfo.getNumber());

            List<ShopInfo.TeshuyaoqiuBean> teshuyaoqiu = dishInfo.getTeshuyaoqiu();
            // Selected option names from every requirement group are joined with two spaces each,
            // e.g. "Spicy  Large  ". If none is selected the view stays visible with empty text.
            if (teshuyaoqiu != null && teshuyaoqiu.size() > 0) {
                viewHolder.tv_teshu.setVisibility(View.VISIBLE);
                StringBuffer sb = new StringBuffer();
                for (ShopInfo.TeshuyaoqiuBean teshuyaoqiuBean : teshuyaoqiu) {
                    List<ShopInfo.TeshuyaoqiuBean.ArrBean> arr = teshuyaoqiuBean.getArr();
                    if (arr != null) {
                        for (ShopInfo.TeshuyaoqiuBean.ArrBean arrBean : arr) {
                            if (arrBean.isSelect()) {
                                if (Text.language.equals("zh")) {
                                    sb.append(arrBean.getName());
                                    sb.append("  ");
                                } else if (Text.language.equals("en")) {
                                    sb.append(arrBean.getEnname());
                                    sb.append("  ");
                                } else {
                                    sb.append(arrBean.getFrname());
                                    sb.append("  ");
                                }
                            }
                        }
                    }
                    // Runs once per group; the last call leaves the names from all groups.
                    viewHolder.tv_teshu.setText(sb.toString());
                }
            } else {
                viewHolder.tv_teshu.setVisibility(View.GONE);
            }

            // 获取配套菜品集合
            List<ShopInfo.PeitaoBean> peitaosList = dishInfo.getPeitao();
            // 筛选出被选中的配套菜品集合
            List<ShopInfo.PeitaoBean.ArrBeanX> ps = getPeiTaoList(peitaosList);
            // getPeiTaoList already returns an empty list for a null peitao, so both branches end
            // with an adapter; only the non-null branch forwards side-item taps to this adapter's
            // listener.
            if (peitaosList != null) {
                peitaoAdapter = new CartPeiTaoDishAdapter(context);
                peitaoAdapter.setPeitaoList(ps);
                viewHolder.peitaoListView_cartItem.setAdapter(peitaoAdapter);
                //设置对配套菜品的点击监听
                peitaoAdapter.setOnItemMatchingClickListener(new CartPeiTaoDishAdapter.ItemMatchingClickListener() {
                    @Override
                    public void onMatchingItemClick() {
                        mItemMatchingClickListener.onMatchingItemClick();
                    }
                });
            } else {
                peitaoAdapter = new CartPeiTaoDishAdapter(context);
                peitaoAdapter.setPeitaoList(null);
                viewHolder.peitaoListView_cartItem.setAdapter(peitaoAdapter);
            }
        }

        //点击减号
        viewHolder.iv_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count has no lower bound; reaching 0 or below removes the entry from the
                // cart further down.
                int number = dishInfo.getNumber();
                number--;
                viewHolder.tv_dishNumber.setText("" + number);
                dishInfo.setNumber(number);

                //判断该菜品是否有特殊要求，如果有的话则不改变主界面上对该菜品显示的数量，否则减1
                List<ShopInfo.TeshuyaoqiuBean> teshuyaoqiu = dishInfo.getTeshuyaoqiu();
                boolean isShowTeshu = false;
                if (teshuyaoqiu != null && teshuyaoqiu.size() > 0) {
                    isShowTeshu = true;
                }
                //判断该菜品是否有配套菜单，如果有的话则不改变主界面上对该菜品显示的数量，否则减1
                List<ShopInfo.PeitaoBean> peitao = dishInfo.getPeitao();
                if (peitao != null && peitao.size() > 0) {
                    isShowTeshu = true;
                }
                //没有特殊要求和配套菜品时，减1的时候在主界面的菜单中也同步数量
                if (!isShowTeshu) {
                    String dish_id = dishInfo.getDish_id();
                    // Every menu dish whose dish_id equals this one gets the new number; menu
                    // entries need a non-null dish_id, as equals is called on it.
                    for (int i = 0; i < Eservice_ShopInfoActivity.shopInfos.size(); i++) {
                        if (Eservice_ShopInfoActivity.shopInfos.get(i).getDish_id().equals(dish_id)) {
                            Eservice_ShopInfoActivity.shopInfos.get(i).setNumber(number);
                        }
                    }
                    Eservice_ShopInfoActivity.dishAdapter.setDishInfoList(Eservice_ShopInfoActivity.shopInfos);
                }

                //如果菜品数量小于等于0，则从购物篮菜品集合中删除该菜品
                if (number <= 0) {
                    // Removes by the captured position. The following notifyDataSetChanged rebinds
                    // the remaining rows, so their listeners pick up the new positions.
                    cartDishInfoList.remove(position);
                }
                notifyDataSetChanged();
                // The listener is told after the cart and menu data are updated.
                mItemMatchingClickListener.onMatchingItemClick();
            }
        });

        //点击加号
        viewHolder.iv_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count has no upper bound, and incrementing never removes an entry.
                int number = dishInfo.getNumber();
                number++;
                viewHolder.tv_dishNumber.setText("" + number);
                dishInfo.setNumber(number);
                String dish_id = dishInfo.getDish_id();

                //判断该菜品是否有特殊要求，如果有的话则不改变主界面上对该菜品显示的数量，否则加1
                List<ShopInfo.TeshuyaoqiuBean> teshuyaoqiu = dishInfo.getTeshuyaoqiu();
                boolean isShowTeshu = false;
                if (teshuyaoqiu != null && teshuyaoqiu.size() > 0) {
                    isShowTeshu = true;
                }
                //判断该菜品是否有配套菜单，如果有的话则不改变主界面上对该菜品显示的数量，否则加1
                List<ShopInfo.PeitaoBean> peitao = dishInfo.getPeitao();
                if (peitao != null && peitao.size() > 0) {
                    isShowTeshu = true;
                }
                //没有特殊要求和配套菜品时，加1的时候在主界面的菜单中也同步数量
                if (!isShowTeshu) {
                    for (int i = 0; i < Eservice_ShopInfoActivity.shopInfos.size(); i++) {
                        if (Eservice_ShopInfoActivity.shopInfos.get(i).getDish_id().equals(dish_id)) {
                            Eservice_ShopInfoActivity.shopInfos.get(i).setNumber(number);
                        }
                    }
                    Eservice_ShopInfoActivity.dishAdapter.setDishInfoList(Eservice_ShopInfoActivity.shopInfos);
                }
                notifyDataSetChanged();
                mItemMatchingClickListener.onMatchingItemClick();
            }
        });
        //点击跳转到对应的页面修改特殊要求和配套菜品
        viewHolder.rela_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the row's position so the listener can open the editor for that entry's
                // requirements and side items.
                mItemMatchingClickListener.onClickItemClick(position);
            }
        });
        return convertView;
    }


    /**
     * Same height calculation as CaiXiAdapter; an empty adapter yields a height of zero.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取listview的adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // The row count is read once before the loop; the divider term below uses max(0, count -
        // 1), so dividers are counted only between rows.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * 筛选出被选中的配套菜品集合
     *
     * @param peitaosList
     * @return
     */
    public List<ShopInfo.PeitaoBean.ArrBeanX> getPeiTaoList(List<ShopInfo.PeitaoBean> peitaosList) {
        // Flattens the options of every group in group order and keeps those with number above 0.
        // A null list or a group with a null arr contributes nothing.
        List<ShopInfo.PeitaoBean.ArrBeanX> peitaos = new ArrayList<>();
        peitaos.clear();
        if (peitaosList != null) {
            for (int i = 0; i < peitaosList.size(); i++) {
                ShopInfo.PeitaoBean ps = peitaosList.get(i);
                List<ShopInfo.PeitaoBean.ArrBeanX> peitaoList = ps.getArr();
                if (peitaoList != null) {
                    for (int j = 0; j < peitaoList.size(); j++) {
                        ShopInfo.PeitaoBean.ArrBeanX peitao = peitaoList.get(j);
                        if (peitao.getNumber() > 0) {
                            peitaos.add(peitao);
                        }
                    }
                }
            }
        }
        return peitaos;
    }

    /**
     * 根据主项菜品价格和选中的特殊要求来获取对应的单个单品的总价
     *
     * @param dishInfo
     * @return
     */
    public double getMainDishPrices(ShopInfo dishInfo) {
        //获取主项菜品的价格(单个)
        double mainDishPrice = 0;
        // A non-empty disprice takes precedence over price. Each string is parsed, rounded to two
        // decimals through priceFormatter and parsed again, e.g. "9.999" becomes "10.00" and then
        // 10.0. An unparsable string throws NumberFormatException to the caller.
        String disprice = dishInfo.getDisprice();
        if (disprice == null || "".equals(disprice)) {
            mainDishPrice = Double.parseDouble(priceFormatter.format(Double.parseDouble(dishInfo.getPrice())));
        } else {
            mainDishPrice = Double.parseDouble(priceFormatter.format(Double.parseDouble(disprice)));
        }

        //获取选择的特殊要求(单个)的总价
        double teshuPrices = 0;
        List<ShopInfo.TeshuyaoqiuBean> teshuyaoqius = dishInfo.getTeshuyaoqiu();
        if (teshuyaoqius != null) {
            for (int i = 0; i < teshuyaoqius.size(); i++) {
                ShopInfo.TeshuyaoqiuBean teshuyaoqiu = teshuyaoqius.get(i);
                List<ShopInfo.TeshuyaoqiuBean.ArrBean> yaoQiuList = teshuyaoqiu.getArr();
                if (yaoQiuList != null) {
                    for (int j = 0; j < yaoQiuList.size(); j++) {
                        ShopInfo.TeshuyaoqiuBean.ArrBean yaoQiu = yaoQiuList.get(j);
                        // Unselected options contribute 0; a selected option uses its non-empty
                        // disprice, otherwise its price.
                        double yaoqiuPrice = 0;
                        if (yaoQiu.isSelect()) {
                            String disprice1 = yaoQiu.getDisprice();
                            if (null != disprice1 && !"".equals(disprice1)) {
                                yaoqiuPrice = Double.parseDouble(priceFormatter.format(Double.parseDouble(disprice1)));
                            } else {
                                yaoqiuPrice = Double.parseDouble(priceFormatter.format(Double.parseDouble(yaoQiu.getPrice())));
                            }
                        }
                        teshuPrices = teshuPrices + yaoqiuPrice;
                    }
                }
            }
        }

        // The sum of already-rounded parts is not rounded again.
        double oneDishPrices = mainDishPrice + teshuPrices;
        return oneDishPrices;
    }


    class ViewHolder {
        TextView tv_dishName;
        TextView tv_dishPrice;
        TextView tv_dishNumber;
        MyImageViewOne iv_minus;
        MyImageViewOne iv_plus;
        CustomListView peitaoListView_cartItem;//配套listView
        TextView tv_teshu;//特殊要求
        RelativeLayout rela_parent;//总体Item
        TextView tv_remaks;//备注
    }

    public void setOnItemMatchingClickListener(ItemMatchingClickListener matchingClickListener) {
        this.mItemMatchingClickListener = matchingClickListener;
    }

    public interface ItemMatchingClickListener {
        //点击对应配套中的item选中或者取消选中的回调
        void onMatchingItemClick();

        //点击整个菜品item的回调
        void onClickItemClick(int position);
    }
}
