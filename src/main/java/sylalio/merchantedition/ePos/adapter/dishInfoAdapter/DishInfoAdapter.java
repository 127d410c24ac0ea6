/*
 * Renders the ordering screen's dish list from ShopInfo entries: each row shows the name by
 * language, the price to two decimals, either the ordered count or a sold-out text, and minus/plus
 * buttons. Button clicks are passed to the NumClickListener together with the row's ShopInfo; the
 * adapter itself only reads getNumber, so a new count appears only once the rows are rebuilt, for
 * example through setDishInfoList. The type given at construction decides whether each row loads
 * the dish image with Glide or hides the image view.
 */
package sylalio.merchantedition.ePos.adapter.dishInfoAdapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.entity.ShopInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 点餐界面的菜品列表：图片、名称、价格、库存状态、已点份数与 −/+（type 1 为列表，2 为不带图片的紧凑行）。
 * 行的位置与列表下标一致。
 */
public class DishInfoAdapter extends BaseAdapter {

    private Context context;
    /**
     * Row mode: 1 shows and loads each dish image, any other value removes the image view from the
     * row layout.
     */
    private int type;
    private List<ShopInfo> dishInfoList;
    private NumClickListener numClickListener;
    /**
     * At least one integer digit and exactly two decimals, e.g. 5 becomes "5.00" and 0.5 becomes
     * "0.50".
     */
    private DecimalFormat formatter = new DecimalFormat("#0.00");

    public DishInfoAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setDishInfoList(List<ShopInfo> dishInfoList) {
        this.dishInfoList = dishInfoList;
        notifyDataSetChanged();
    }

    /**
     * Clicks made before a listener is set are silently ignored by the null checks in the click
     * handlers.
     */
    public void setOnNumClickListener(NumClickListener numClickListener) {
        this.numClickListener = numClickListener;
    }

    @Override
    public int getCount() {
        return dishInfoList == null ? 0 : dishInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return dishInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dishinfo_adapter_item, null);
        }
        ImageView iv_image = (ImageView) convertView.findViewById(R.id.iv_dishImage_dishItem);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_dishName_dishItem);
        TextView tv_price = (TextView) convertView.findViewById(R.id.tv_dishPrice_dishItem);
        TextView tv_number = (TextView) convertView.findViewById(R.id.tv_dishNumber_dishItem);
        ImageView iv_minus = (ImageView) convertView.findViewById(R.id.iv_minus_dishItem);
        ImageView iv_plus = (ImageView) convertView.findViewById(R.id.iv_plus_dishItem);

        // Final so the click handlers capture this row's dish; since the handlers are re-set on
        // every bind, a recycled view never keeps an earlier row's dish.
        final ShopInfo shopInfo = dishInfoList.get(position);
        if (Text.language.equals("zh")) {
            tv_name.setText(shopInfo.getName());
        } else if (Text.language.equals("en")) {
            tv_name.setText(shopInfo.getEnname());
        } else {
            tv_name.setText(shopInfo.getFrname());
        }
        String disprice = shopInfo.getDisprice();
        // The discounted price wins when non-empty, e.g. price "12" with disprice "9.5" shows
        // "9.50"; a price string that is not a number makes parseDouble throw here.
        String price = (disprice != null && !"".equals(disprice)) ? disprice : shopInfo.getPrice();
        tv_price.setText(Text.currencyText + formatter.format(Double.parseDouble(price)));

        String stock = shopInfo.getStock();
        // Sold out means stock is exactly "0" or contains a minus sign, such as "-3"; a null stock
        // counts as available.
        boolean soldOut = stock != null && (stock.equals("0") || stock.contains("-"));
        if (soldOut) {
            tv_number.setText(R.string.dish_sold_out);
        } else {
            tv_number.setText(String.valueOf(shopInfo.getNumber()));
        }
        // Minus shows only when at least one portion is ordered and the dish is not sold out;
        // INVISIBLE keeps the row layout from shifting.
        iv_minus.setVisibility(shopInfo.getNumber() > 0 && !soldOut ? View.VISIBLE : View.INVISIBLE);
        iv_plus.setVisibility(soldOut ? View.INVISIBLE : View.VISIBLE);

        if (type == 1) {
            iv_image.setVisibility(View.VISIBLE);
            // The image is fetched over https from the HttpContants.IMAGEURL host joined with the
            // dish's image path, and the same drawable stands in while loading and on failure.
            Glide.with(context)
                    .load("https://" + HttpContants.IMAGEURL + "/" + shopInfo.getImage())
                    .error(R.drawable.background4)
                    .placeholder(R.drawable.background4)
                    .into(iv_image);
        } else {
            // GONE so the compact row reserves no space for the image.
            iv_image.setVisibility(View.GONE);
        }

        iv_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (numClickListener != null) {
                    numClickListener.addDish(shopInfo);
                }
            }
        });
        iv_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (numClickListener != null) {
                    numClickListener.reduceDish(shopInfo);
                }
            }
        });
        return convertView;
    }

    /**
     * Implemented by the ordering screen; each call carries the ShopInfo of the row whose button
     * was pressed.
     */
    public interface NumClickListener {
        void addDish(ShopInfo shopInfo);

        void reduceDish(ShopInfo shopInfo);
    }
}
