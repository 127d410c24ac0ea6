/*
 * Renders StationSalesStatistics entries as ranked rows from taiday_buju, with a white rank number
 * on a half-transparent colour taken from colourList at the row's index. The entry's number, table
 * count and total price fill the other cells. The holder also looks up the row container ll_item,
 * whose click listener is cleared on each bind. list and colourList are read at bind time, and
 * colourList needs an entry for every row.
 */
package sylalio.merchantedition.boss.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.boss.bean.StationSalesStatistics;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class MySYAdapter extends RecyclerView.Adapter<MySYAdapter.ViewHolder> {

    private Context context;
    private List<StationSalesStatistics> list;
    private List<Integer> colourList;

    public MySYAdapter(Context context, List<StationSalesStatistics> list, List<Integer> colourList) {
        this.context = context;
        this.list = list;
        this.colourList = colourList;
    }

    @Override
    public MySYAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot false keeps RecyclerView in charge of adding the row while still applying
        // its XML layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.taiday_buju, parent, false);
        MySYAdapter.ViewHolder holder = new MySYAdapter.ViewHolder(view);
        return holder;


    }

    /**
     * 获得具有透明度的颜色
     *
     * @param fraction 透明度
     * @param rgb      颜色值
     * @return 具有透明度的颜色
     */
    public static int getColorWithAlpha(float fraction, int rgb) {
        // The top byte comes from fraction scaled by 255 and clamped: 0.5f yields 127, that is
        // 0x7F000000.
        int alpha = Math.min(255, Math.max(0, (int) (fraction * 255.0f))) << 24;

        // Strips rgb's alpha so alpha and colour add without overlap: 0x7F000000 + 0x00FF0000
        // gives 0x7FFF0000.
        int rgb1 = 0x00ffffff & rgb;
        return alpha + rgb1;
    }

    @Override
    public void onBindViewHolder(MySYAdapter.ViewHolder holder, final int position) {
        // 1-based rank: the first row reads "1".
        holder.tvRank.setText((position + 1) + "");
        holder.tvRank.setTextColor(context.getResources().getColor(R.color.white));
        // Half opacity over the colour resource at colourList.get(position), so colourList shorter
        // than list throws IndexOutOfBoundsException.
        holder.tvRank.setBackground(new ColorDrawable(getColorWithAlpha(0.5f, context.getResources().getColor(colourList.get(position)))));
        holder.names.setText(list.get(position).getNum());
        holder.tvNos.setText(list.get(position).getTable_num() + "");
        holder.tvSubtotal.setText(list.get(position).getAll_price());
        // Removes any click listener set on ll_item, so tapping a row runs no handler from this
        // adapter.
        holder.llItem.setOnClickListener(null);
    }


    @Override
    public int getItemCount() {
        // Null list means an empty view rather than a crash.
        return list != null ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvRank;
        TextView names;
        TextView tvNos;
        TextView tvSubtotal;
        LinearLayout llItem;


        public ViewHolder(View itemView) {
            super(itemView);
            // ll_item is needed only for the listener reset in onBindViewHolder.
            llItem= (LinearLayout) itemView.findViewById(R.id.ll_item);
            tvRank = (TextView) itemView.findViewById(R.id.tv_rank);
            names = (TextView) itemView.findViewById(R.id.names);
            tvNos = (TextView) itemView.findViewById(R.id.tv_nos);
            tvSubtotal = (TextView) itemView.findViewById(R.id.tv_subtotal);

        }
    }
}
