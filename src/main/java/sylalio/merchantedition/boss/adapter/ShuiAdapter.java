/*
 * Lists Shui entries in rows from shui_item, showing each key beside its value reformatted as a
 * number with two decimals. The list is fixed at construction and must not be null, because
 * getItemCount calls size on it directly.
 */
package sylalio.merchantedition.boss.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.boss.bean.Shui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

public class ShuiAdapter extends RecyclerView.Adapter<ShuiAdapter.ViewHolder> {

    private Context context;
    private List<Shui> shuiList;

    public ShuiAdapter(Context context, List<Shui> shuiList) {
        this.context = context;
        this.shuiList = shuiList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.shui_item, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.tvShui.setText(shuiList.get(position).getKey());
        String values = shuiList.get(position).getValues();
        // Each value must parse as a double; a non-numeric string makes binding throw
        // NumberFormatException.
        double v = Double.parseDouble(values);
        // Always gives two decimals, at least one integer digit and no grouping: "0.5" shows 0.50
        // and "1234.567" shows 1234.57. Separator symbols follow the default locale.
        DecimalFormat    decimalFormat = new DecimalFormat("####0.00");
        holder.tvRmb.setText(""+decimalFormat.format(v));

    }

    @Override
    public int getItemCount() {
        return shuiList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvShui;
        TextView tvRmb;

        public ViewHolder(View itemView) {
            super(itemView);

            tvShui = itemView.findViewById(R.id.tv_shui);
            tvRmb = itemView.findViewById(R.id.tv_rmb);
        }
    }
}
