/*
 * Builds the rows of a sent-bill list. Each row shows one Cai's main dish (DaCai): its remark, a
 * name picked by app language, its part, a summed price and its label names. It also nests a
 * second ListView, fed by ChildCaiListAdapterSendBill, for the Cai's XiaoCai entries. setCaiList
 * swaps the data and triggers a redraw, after which getView fills a recycled or newly inflated row
 * through its ViewHolder. Every getView call ends by resizing the nested list through
 * setListViewHeightBasedOnChildren, which sets its height to the measured heights of all its rows
 * plus dividers.
 */
package sylalio.merchantedition.ePos.adapter.sendBillAdapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.entity.myBill.Cai;
import sylalio.merchantedition.ePos.entity.myBill.DaCai;
import sylalio.merchantedition.ePos.entity.myBill.LabelBean;
import sylalio.merchantedition.ePos.entity.myBill.XiaoCai;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

public class CaiListAdapterSendBill extends BaseAdapter {

    private Context context;
    private List<Cai> caiList;
    private ChildCaiListAdapterSendBill childAdapter;
   /**
    * The "#0.00" pattern keeps at least one integer digit and exactly two decimals, so 5 prints as
    * "5.00" and 0.5 as "0.50".
    */
   private DecimalFormat formatter;

    public CaiListAdapterSendBill(Context context) {
        this.context = context;
        String pattern = "#0.00";
        formatter = new DecimalFormat();
        formatter.applyPattern(pattern);
    }

    /**
     * Stores the caller's list itself rather than a copy; null is accepted and makes getCount
     * return 0.
     */
    public void setCaiList(List<Cai> caiList) {
        this.caiList = caiList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (caiList != null) {
            return caiList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return caiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across calls to setCaiList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Views are looked up only when a row is first inflated and are kept in the tag. A
        // recycled row keeps the text and visibility from its previous item until the code below
        // overwrites them.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.billquery_sendlayout_item, null);

            viewHolder.childDishListView_sendBillItem = (ListView) convertView.findViewById(R.id.childDishListView_sendBillItem);
            viewHolder.tv_dishNumber_sendLayoutItem = (TextView) convertView.findViewById(R.id.tv_dishNumber_sendLayoutItem);
            viewHolder.tv_name_sendLayoutItem = (TextView) convertView.findViewById(R.id.tv_name_sendLayoutItem);
            viewHolder.tv_requirement_sendLayoutItem = (TextView) convertView.findViewById(R.id.tv_requirement_sendLayoutItem);
            viewHolder.tv_price_sendLayoutItem = (TextView) convertView.findViewById(R.id.tv_price_sendLayoutItem);
            viewHolder.tv_remark_sendLayoutItem = (TextView) convertView.findViewById(R.id.tv_remark_sendLayoutItem);

            convertView.setTag(viewHolder);
        }
        else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Cai cai = caiList.get(position);
        if (cai != null) {
            DaCai daCai = cai.getDaCai();   // 这里一定是主菜品

            String claim = daCai.getDish_claim();
            // A null or empty claim hides the remark line. Otherwise the line shows the
            // R.string.beizhu text followed directly by the claim.
            if (claim != null && !"".equals(claim)) {
                viewHolder.tv_remark_sendLayoutItem.setVisibility(View.VISIBLE);
                viewHolder.tv_remark_sendLayoutItem.setText(context.getResources().getString(R.string.beizhu) + claim);
            } else {
                viewHolder.tv_remark_sendLayoutItem.setVisibility(View.GONE);
            }

            // "zh" uses getName and "en" uses getEnname; any other language value falls through to
            // getFrname.
            if (Text.language.equals("zh")){
                viewHolder.tv_name_sendLayoutItem.setText(daCai.getName());
            }
            else if (Text.language.equals("en")){
                viewHolder.tv_name_sendLayoutItem.setText(daCai.getEnname());
            }
            else {
                viewHolder.tv_name_sendLayoutItem.setText(daCai.getFrname());
            }

            viewHolder.tv_dishNumber_sendLayoutItem.setText(daCai.getPart());

            double sum = 0;
            // 点式价格 取打折后的
            String disprice = daCai.getDisprice();
            double price;
            // The discounted price wins unless it is null, empty or the literal text "null". In
            // that case the plain price is parsed, and a parse failure leaves price at 0. For
            // example, disprice "" with price "abc" gives 0.
            if (disprice != null && !"".equals(disprice) && !disprice.equals("null")) {
                price = Double.parseDouble(disprice);
            } else {
                price = 0;
                try {
                    price = Double.parseDouble(daCai.getPrice());
                } catch (Exception e) {

                }
            }

            double yaoqiuPrice = 0;
            // Each label adds its own discounted price, or its plain price if that is missing. For
            // example, a base of 10 with labels of 1.5 and 2 gives 13.5, shown as "13.50".
            if (daCai.getLabel() != null){
                // 点式中菜品的加价
                List<LabelBean> label = daCai.getLabel();
                for (int x = 0 ; x < label.size() ; x++){
                    LabelBean bean = label.get(x);
                    String disprice_yaoqiu = bean.getDisprice();
                    double yaoQiuPrice;
                    // Unlike the base price, a bad number is not tolerated here; it makes
                    // parseDouble throw.
                    if (disprice_yaoqiu != null && !"".equals(disprice_yaoqiu) && !disprice_yaoqiu.equals("null")){
                        yaoQiuPrice = Double.parseDouble(disprice_yaoqiu);
                    }
                    else{
                        yaoQiuPrice = Double.parseDouble(bean.getPrice());
                    }

                    yaoqiuPrice = yaoqiuPrice + yaoQiuPrice;
                }
            }

            sum = price + yaoqiuPrice;

            // Unlike the child rows, this total is shown without Text.currencyText in front.
            viewHolder.tv_price_sendLayoutItem.setText(formatter.format(sum));

            List<LabelBean> lable = daCai.getLabel();
            String lableText;
            // A null label list hides the line. A non-empty list joins the names, each followed by
            // two spaces, so ["Spicy","Large"] shows "Spicy  Large  ". An empty list shows the
            // line with empty text.
            if (lable == null){
                viewHolder.tv_requirement_sendLayoutItem.setVisibility(View.GONE);
            } else{

                viewHolder.tv_requirement_sendLayoutItem.setVisibility(View.VISIBLE);
                StringBuffer sb = new StringBuffer();
                for (int y = 0 ; y < lable.size() ;y++){
                    LabelBean bean = lable.get(y);
                    lableText = bean.getName();
                    sb.append(lableText);
                    sb.append("  ");
                }

                lableText = sb.toString();
                viewHolder.tv_requirement_sendLayoutItem.setText(lableText);
            }

            // 每一个小菜的adapter设置
            List<XiaoCai> xiaoCaiList = cai.getXiaoCaiList();
            // A fresh child adapter is built every time a row is bound, and the childAdapter field
            // only holds the most recently created one.
            if (xiaoCaiList != null) {
                viewHolder.childDishListView_sendBillItem.setVisibility(View.VISIBLE);
                childAdapter = new ChildCaiListAdapterSendBill(context);
                childAdapter.setXiaoCaiList(xiaoCaiList);
                viewHolder.childDishListView_sendBillItem.setAdapter(childAdapter);
            } else {
                viewHolder.childDishListView_sendBillItem.setVisibility(View.GONE);
            }
        }

        /**
         * 设置ListView高度
         * 获得子Item的高度，自定义ListView的高度
         */
        setListViewHeightBasedOnChildren(viewHolder.childDishListView_sendBillItem);


        return convertView;
    }


    /**
     * Returns with no change if the list has no adapter. Otherwise it asks the adapter for a new
     * view of each row, passing null so nothing is recycled. It measures each row with measure(0,
     * 0), both specs unspecified, so each reports its own wanted height, and sums those heights.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter

        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;

        int len = listAdapter.getCount();

        for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目

            View listItem = listAdapter.getView(i, null, listView);

            // Measuring is required before getMeasuredHeight returns a usable value.
            listItem.measure(0, 0); // 计算子项的宽高

            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度

        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // Dividers sit only between rows, e.g. 3 rows of 40px with a 2px divider gives 124; with
        // zero rows the height is 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));

        listView.setLayoutParams(params);
    }


    /**
     * Caches the row's views so findViewById runs only once per inflated row.
     */
    class  ViewHolder{
        ListView childDishListView_sendBillItem;
        TextView tv_dishNumber_sendLayoutItem;
        TextView tv_name_sendLayoutItem;
        TextView tv_requirement_sendLayoutItem;
        TextView tv_price_sendLayoutItem;
        TextView tv_remark_sendLayoutItem;
    }

}
