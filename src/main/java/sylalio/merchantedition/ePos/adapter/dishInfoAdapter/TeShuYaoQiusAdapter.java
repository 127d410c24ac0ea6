/*
 * Displays a dish's special-request groups: each outer row holds the group name and a
 * HorizontalListView of options whose adapter is built anew on every bind. Selection lives in each
 * option's select flag; a click clears every option in the group and then toggles the clicked one,
 * so at most one option per group is selected. After a click both the inner and outer lists
 * refresh and the ItemRequirementClickListener is told to recompute.
 */
package sylalio.merchantedition.ePos.adapter.dishInfoAdapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.custom.HorizontalListView;
import sylalio.merchantedition.ePos.entity.ShopInfo;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 菜品的特殊要求组：每组一行，组内选项横向排列；点选一个选项即单选该组（再点一次取消），然后通知监听者重新计价。
 */
public class TeShuYaoQiusAdapter extends BaseAdapter {

    private Context context;
    /**
     * One entry per request group; its options come from the group's arr list.
     */
    private List<ShopInfo.TeshuyaoqiuBean> teshuyaoqiuList;
    private ItemRequirementClickListener itemRequirementClickListener;

    public TeShuYaoQiusAdapter(Context context) {
        this.context = context;
    }

    public void setTeshuyaoqiuList(List<ShopInfo.TeshuyaoqiuBean> teshuyaoqiuList) {
        this.teshuyaoqiuList = teshuyaoqiuList;
        notifyDataSetChanged();
    }

    public void setOnItemRequirementClickListener(ItemRequirementClickListener itemRequirementClickListener) {
        this.itemRequirementClickListener = itemRequirementClickListener;
    }

    @Override
    public int getCount() {
        return teshuyaoqiuList == null ? 0 : teshuyaoqiuList.size();
    }

    @Override
    public Object getItem(int position) {
        return teshuyaoqiuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dishinfo_head_teshuqaoqiulist_item, null);
        }
        TextView tv_teshusName = (TextView) convertView.findViewById(R.id.tv_teshusName);
        HorizontalListView yaoQiuListView = (HorizontalListView) convertView.findViewById(R.id.yaoQiuListView);
        ShopInfo.TeshuyaoqiuBean bean = teshuyaoqiuList.get(position);
        tv_teshusName.setText(name(bean.getName(), bean.getEnname(), bean.getFrname()));
        // Final so the inner adapter and its click handlers read this group's option list.
        final List<ShopInfo.TeshuyaoqiuBean.ArrBean> arr = bean.getArr();
        yaoQiuListView.setAdapter(new BaseAdapter() {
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

            // The index is final so the click handler knows which option it was bound to.
            @Override
            public View getView(final int i, View view, ViewGroup parent) {
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.yaoqiuadaper_item, null);
                }
                TextView tv_yaoqiu = (TextView) view.findViewById(R.id.tv_yaoqiu);
                ShopInfo.TeshuyaoqiuBean.ArrBean arrBean = arr.get(i);
                tv_yaoqiu.setText(name(arrBean.getName(), arrBean.getEnname(), arrBean.getFrname()));
                // Selected options get the filled background with white text, others the normal
                // background with dark grey text.
                if (arrBean.isSelect()) {
                    tv_yaoqiu.setBackgroundResource(R.drawable.query_bill_item_maidan_background);
                    tv_yaoqiu.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tv_yaoqiu.setBackgroundResource(R.drawable.more_button_select_normal);
                    tv_yaoqiu.setTextColor(Color.parseColor("#333333"));
                }
                tv_yaoqiu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The old state is read before clearing, otherwise the toggle would always
                        // see false; e.g. clicking the selected option 2 clears all and leaves
                        // none selected, while clicking option 1 clears all and selects option 1.
                        boolean wasSelected = arr.get(i).isSelect();
                        for (ShopInfo.TeshuyaoqiuBean.ArrBean b : arr) {
                            b.setSelect(false);
                        }
                        arr.get(i).setSelect(!wasSelected);
                        // This refreshes the inner option row; the next line refreshes the outer
                        // list too, which rebinds it with a new inner adapter.
                        notifyDataSetChanged();
                        TeShuYaoQiusAdapter.this.notifyDataSetChanged();
                        if (itemRequirementClickListener != null) {
                            itemRequirementClickListener.onRequirementItemClick();
                        }
                    }
                });
                return view;
            }
        });
        return convertView;
    }

    /**
     * Exact "zh" gives Chinese, exact "en" English, anything else French, with no fallback for an
     * empty name.
     */
    private static String name(String zh, String en, String fr) {
        if (Text.language.equals("zh")) {
            return zh;
        } else if (Text.language.equals("en")) {
            return en;
        }
        return fr;
    }

    public interface ItemRequirementClickListener {
        void onRequirementItemClick();
    }
}
