/*
 * Renders bill lines from Cai entries: name by language, part count, a unit price made of the dish
 * price plus each label's price, the label names, the dish remark, a returned marker, and the side
 * dishes in a nested list through BillChildDishAdapter. setClickSplit switches split mode, which
 * shows a check image on each non-returned line and sends row clicks to onItemCheck; otherwise a
 * row click goes to onItemCallClick. Returned lines ignore row clicks in both modes, and every
 * position handed to the listener is an index into caiList.
 */
package sylalio.merchantedition.ePos.adapter.myBillInfoAdapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.custom.CustomListView;
import sylalio.merchantedition.ePos.entity.myBill.Cai;
import sylalio.merchantedition.ePos.entity.myBill.DaCai;
import sylalio.merchantedition.ePos.entity.myBill.LabelBean;
import sylalio.merchantedition.eService.adapter.billInfoAdapter.BillChildDishAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 账单中的菜品行：名称、份数、单价（菜价加口味价）、口味、菜品备注、小菜；退掉的菜（statu 6）单独标出且不可点。
 * 分账模式下每行有勾选框（onItemCheck），否则点一行打开催单/退菜/加菜（onItemCallClick）。
 */
public class MyBillInfoAdapter extends BaseAdapter {

    private Context context;
    private List<Cai> caiList;
    /**
     * Starts off, so row clicks open call actions until split mode is switched on.
     */
    private boolean clickSplit = false;
    private OnItemClickListener onItemClickListener;
    private DecimalFormat formatter = new DecimalFormat("#0.00");

    public MyBillInfoAdapter(Context context) {
        this.context = context;
    }

    public void setCaiList(List<Cai> caiList) {
        this.caiList = caiList;
        notifyDataSetChanged();
    }

    public void setClickSplit(boolean clickSplit) {
        this.clickSplit = clickSplit;
        // Rebinds every row so check images appear or disappear at once.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mybill_info_item, null);
        }
        ImageView iv_check = (ImageView) convertView.findViewById(R.id.iv_check_billItem);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_dishName_billItem);
        TextView tv_part = (TextView) convertView.findViewById(R.id.tv_dishPart_billItem);
        TextView tv_price = (TextView) convertView.findViewById(R.id.tv_dishPrice_billItem);
        TextView tv_label = (TextView) convertView.findViewById(R.id.tv_label_billItem);
        TextView tv_claim = (TextView) convertView.findViewById(R.id.tv_claim_billItem);
        TextView tv_back = (TextView) convertView.findViewById(R.id.tv_back_billItem);
        CustomListView childList = (CustomListView) convertView.findViewById(R.id.childListView_billItem);

        Cai cai = caiList.get(position);
        final DaCai daCai = cai.getDaCai();
        if (Text.language.equals("zh")) {
            tv_name.setText(daCai.getName());
        } else if (Text.language.equals("en")) {
            tv_name.setText(daCai.getEnname());
        } else {
            tv_name.setText(daCai.getFrname());
        }
        tv_part.setText("x" + daCai.getPart());

        // The unit price starts from the dish's discounted price when present, else its regular
        // price.
        double unit = price(daCai.getPrice(), daCai.getDisprice());
        StringBuilder labels = new StringBuilder();
        List<LabelBean> label = daCai.getLabel();
        if (label != null) {
            // Each label adds its own price and name, e.g. a dish at 10 with labels at 1.5 and 0.5
            // shows "12.00"; names are joined by two spaces and the trailing ones trimmed.
            for (LabelBean labelBean : label) {
                unit += price(labelBean.getPrice(), labelBean.getDisprice());
                labels.append(labelBean.getName()).append("  ");
            }
        }
        tv_price.setText(Text.currencyText + formatter.format(unit));
        tv_label.setText(labels.toString().trim());
        // The label line is hidden when the dish has no labels.
        tv_label.setVisibility(labels.length() > 0 ? View.VISIBLE : View.GONE);
        String dishClaim = daCai.getDish_claim();
        tv_claim.setText(dishClaim);
        tv_claim.setVisibility(dishClaim != null && !"".equals(dishClaim) ? View.VISIBLE : View.GONE);

        // A line counts as returned when its back flag is set or its status is "6".
        final boolean back = daCai.isBack() || "6".equals(daCai.getStatu());
        tv_back.setVisibility(back ? View.VISIBLE : View.GONE);

        // A new child adapter per bind keeps a recycled row from showing another line's side
        // dishes.
        BillChildDishAdapter childDishAdapter = new BillChildDishAdapter(context);
        childDishAdapter.setXiaoCaiList(cai.getXiaoCaiList());
        childList.setAdapter(childDishAdapter);

        // The adapter only reads the select flag, so the image changes when rows are rebound after
        // the listener handles onItemCheck.
        if (clickSplit && !back) {
            iv_check.setVisibility(View.VISIBLE);
            iv_check.setImageResource(daCai.isSelect() ? R.drawable.checked_selected : R.drawable.checked_normal);
        } else {
            iv_check.setVisibility(View.GONE);
        }
        // Attached on every bind, but a GONE view takes no clicks, so this acts only while the
        // check image is shown.
        iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemCheck(position);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, or on a returned line, a row click does nothing.
                if (onItemClickListener == null || back) {
                    return;
                }
                if (clickSplit) {
                    onItemClickListener.onItemCheck(position);
                } else {
                    onItemClickListener.onItemCallClick(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Uses the discounted price when non-empty; a null or non-numeric string yields 0, since
     * RuntimeException covers both the NumberFormatException and the NullPointerException from
     * parseDouble, e.g. "abc" becomes 0.
     */
    private static double price(String price, String disprice) {
        String p = (disprice != null && !"".equals(disprice)) ? disprice : price;
        try {
            return Double.parseDouble(p);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Implemented by the bill screen; onItemCheck toggles a line in split mode, onItemCallClick
     * opens the line's actions.
     */
    public interface OnItemClickListener {
        void onItemCheck(int position);

        void onItemCallClick(int position);
    }
}
