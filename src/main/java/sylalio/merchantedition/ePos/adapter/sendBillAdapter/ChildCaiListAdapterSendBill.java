/*
 * Supplies the rows of the list nested inside each sent-bill row, one per XiaoCai. Each row shows
 * a name chosen by app language, the part prefixed with "x", and a price with the currency text in
 * front. The parent adapter creates one of these for every row it binds and hands it a list
 * through setXiaoCaiList. It then calls getView for every position while measuring the nested
 * list's height.
 */
package sylalio.merchantedition.ePos.adapter.sendBillAdapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.entity.myBill.XiaoCai;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

public class ChildCaiListAdapterSendBill extends BaseAdapter {

    private Context context;
    private List<XiaoCai> xiaoCaiList;
    /**
     * Same "#0.00" pattern as the parent adapter: always exactly two decimals.
     */
    private DecimalFormat formatter;

    public ChildCaiListAdapterSendBill(Context context) {
        this.context = context;
        String pattern = "#0.00";
        formatter = new DecimalFormat();
        formatter.applyPattern(pattern);
    }

    /**
     * Keeps the given reference; a null list makes getCount report 0.
     */
    public void setXiaoCaiList(List<XiaoCai> xiaoCaiList) {
        this.xiaoCaiList = xiaoCaiList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (xiaoCaiList != null) {
            return xiaoCaiList.size();
        }else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return xiaoCaiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null ;
        // Child views are found once per inflated row and cached in the tag for recycled rows.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.billquery_sendlayou_childitem,null);

            viewHolder.tv_number_ChildItem = (TextView) convertView.findViewById(R.id.tv_number_ChildItem);
            viewHolder.tv_peiTaoName_ChildItem = (TextView) convertView.findViewById(R.id.tv_peiTaoName_ChildItem);
            viewHolder.tv_price_ChildItem = (TextView) convertView.findViewById(R.id.tv_price_ChildItem);

            convertView.setTag(viewHolder);
        }
        else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        XiaoCai xiaoCai = xiaoCaiList.get(position);
        // "zh" shows getName and "en" shows getEnname; every other language value shows getFrname.
        if (Text.language.equals("zh")){
            viewHolder.tv_peiTaoName_ChildItem.setText( xiaoCai.getName());
        }
        else if (Text.language.equals("en")){
            viewHolder.tv_peiTaoName_ChildItem.setText( xiaoCai.getEnname());
        }
        else{
            viewHolder.tv_peiTaoName_ChildItem.setText( xiaoCai.getFrname());
        }

        // The part is shown as text after "x", so a part of "2" displays "x2".
        viewHolder.tv_number_ChildItem.setText("x"+xiaoCai.getPart());

        double price ;
        String disprice = xiaoCai.getDisprice();
        // A discounted price wins when present; as in the parent row, the text "null" is
        // treated as missing.
        if (disprice != null && !"".equals(disprice) && !"null".equals(disprice)){
            price = Double.parseDouble(disprice);
        }
        else{
            // There is no fallback here: a null or non-numeric plain price makes parseDouble
            // throw, where the parent row would fall back to 0.
            price = Double.parseDouble(xiaoCai.getPrice());
        }

        // For example, a price of "3" shows Text.currencyText followed by "3.00".
        viewHolder.tv_price_ChildItem.setText(Text.currencyText+formatter.format(price));

        return convertView;
    }

    class ViewHolder{
        TextView tv_number_ChildItem;// 套餐点的份数
        TextView tv_peiTaoName_ChildItem;//iTemname
        TextView tv_price_ChildItem;
    }


}
