/*
 * Shows one row per Pays entry: the payment method name with its icon on the left, and the amount
 * prefixed with the stored currency code. Each bind resolves the icon resource again and reads the
 * currency preference again.
 */
package sylalio.merchantedition.boss.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.boss.bean.Pays;
import sylalio.merchantedition.boss.bean.Receipt;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class MyReceiAdapter extends RecyclerView.Adapter<MyReceiAdapter.ViewHolder> {

    private Context context;
    private List<Pays> listPays ;
    private List<Receipt.DayBean> list ;
    private Drawable drawable;
    /**
     * Only the payment list is stored; the caller keeps the reference and must notify after
     * changing it.
     */
    public MyReceiAdapter(Context context, List<Pays> listPays) {
        this.context = context;
        this.listPays=listPays;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recei_item_buju, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_payment_method.setText(listPays.get(position).getName());
        // getPicture must return a drawable resource id. setCompoundDrawables draws with the
        // bounds already on the drawable, so bounds are set first from its minimum size; otherwise
        // the icon has zero size.
        drawable = context.getResources().getDrawable(listPays.get(position).getPicture());
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.tv_payment_method.setCompoundDrawables(drawable, null, null, null);

        // With no stored currency, the default "" leaves a leading space before the amount.
        SharedPreferences loginApp = context.getSharedPreferences("currency",Context.MODE_PRIVATE);
        String currency = loginApp.getString("currency", "");
        holder.tv_recei_money.setText(currency+" "+listPays.get(position).getPrice());
    }


    @Override
    public int getItemCount() {
        // Row count follows the payment list; a null list throws here.
        return listPays.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView tv_payment_method,tv_recei_money;
        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            tv_payment_method = (TextView) itemView.findViewById(R.id.tv_payment_method);
            tv_recei_money = (TextView) itemView.findViewById(R.id.tv_recei_money);

        }

    }
}
