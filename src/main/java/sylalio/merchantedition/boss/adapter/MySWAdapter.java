/*
 * Lists StationSalesStatistics entries as ranked rows inflated from taiday_buju. Each bind writes
 * the 1-based rank and gives the rank cell a half-transparent background from colourList at the
 * same index. It then writes the entry's number, table count and total price. Unlike the rank text
 * in the sibling adapters, the rank text colour is not set here, so it keeps whatever the layout
 * defines.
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
import android.widget.TextView;

import java.util.List;

public class MySWAdapter extends RecyclerView.Adapter<MySWAdapter.ViewHolder> {

    private Context context;
    private List<StationSalesStatistics> list;
    private List<Integer> colourList;

    public MySWAdapter(Context context, List<StationSalesStatistics> list,List<Integer> colourList) {

        this.context = context;
        this.list = list;
        this.colourList=colourList;
    }

    @Override
    public MySWAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the layout's width and height attributes
        // take effect.
        View view = LayoutInflater.from(context).inflate(R.layout.taiday_buju, parent, false);
        MySWAdapter.ViewHolder holder = new MySWAdapter.ViewHolder(view);
        return holder;


    }

    @Override
    public void onBindViewHolder(MySWAdapter.ViewHolder holder, final int position) {
        // Row 0 shows rank "1"; the text is rebuilt on every bind, so recycled rows never keep an
        // old rank.
        holder.tvRank.setText((position+1)+"");
        // Needs colourList.size() > position; each entry is a colour resource id, not an ARGB
        // value, and is resolved via getColor first.
        holder.tvRank.setBackground(new ColorDrawable(getColorWithAlpha(0.5f, context.getResources().getColor(colourList.get(position)))));
        holder.names.setText(list.get(position).getNum());
        // The "" suffix converts the count to text before setText.
        holder.tvNos.setText(list.get(position).getTable_num() + "");
        holder.tvSubtotal.setText(list.get(position).getAll_price());
    }

    /**
     * 获得具有透明度的颜色
     *
     * @param fraction 透明度
     * @param rgb      颜色值
     * @return 具有透明度的颜色
     */
    public static int getColorWithAlpha(float fraction, int rgb) {
        // Alpha byte from fraction, clamped to 0..255: 0.5f gives 127, so the top byte is 0x7F; a
        // negative fraction gives 0.
        int alpha = Math.min(255, Math.max(0, (int) (fraction * 255.0f))) << 24;

        // Keeps only the low 24 colour bits, so the alpha built above is the only alpha in the
        // sum: 0x7F000000 + 0x00336699 = 0x7F336699.
        int rgb1 = 0x00ffffff & rgb;
        return alpha + rgb1;
    }

    @Override
    public int getItemCount() {
        // Zero rows when list is null.
        return list != null ? list.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvRank;
        TextView names;
        TextView tvNos;
        TextView tvSubtotal;


        public ViewHolder(View itemView) {
            super(itemView);
            tvRank = (TextView) itemView.findViewById(R.id.tv_rank);
            names = (TextView) itemView.findViewById(R.id.names);
            tvNos = (TextView) itemView.findViewById(R.id.tv_nos);
            tvSubtotal = (TextView) itemView.findViewById(R.id.tv_subtotal);

        }
    }
}
