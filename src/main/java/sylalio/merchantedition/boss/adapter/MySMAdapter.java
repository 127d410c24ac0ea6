/*
 * Shows one ranked row per StationSalesStatistics entry, each inflated from taiday_buju.
 * onBindViewHolder numbers rows from 1 and paints the rank cell white-on-colour, taking the colour
 * resource at the same index of colourList and blending it to half opacity through
 * getColorWithAlpha. It then fills the number, table count and total price from the entry.
 * colourList must be at least as long as list.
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

public class MySMAdapter extends RecyclerView.Adapter<MySMAdapter.ViewHolder> {

    private Context context;

    private List<StationSalesStatistics> list;
    private List<Integer> colourList;

    public MySMAdapter(Context context, List<StationSalesStatistics> list,List<Integer> colourList) {

        this.context = context;
        this.list = list;
        this.colourList=colourList;
    }

    @Override
    public MySMAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the row's XML layout params without
        // adding the view; RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.taiday_buju, parent, false);
        MySMAdapter.ViewHolder holder = new MySMAdapter.ViewHolder(view);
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
        // Scales fraction to 0..255, clamps it and moves it into the top byte. For example, 0.5f
        // gives 127.5, truncated to 127, so alpha is 0x7F000000, while 1.5f clamps to 255.
        int alpha = Math.min(255, Math.max(0, (int) (fraction * 255.0f))) << 24;

        // Clears rgb's own alpha byte so the addition below cannot carry into it: 0xFF336699
        // becomes 0x00336699, and with alpha 0x7F000000 the result is 0x7F336699.
        int rgb1 = 0x00ffffff & rgb;
        return alpha + rgb1;
    }

    @Override
    public void onBindViewHolder(MySMAdapter.ViewHolder holder, final int position) {
        // Rank is the 1-based position: row 0 shows "1", row 4 shows "5".
        holder.tvRank.setText((position+1)+"");
        holder.tvRank.setTextColor(context.getResources().getColor(R.color.white));
        // colourList holds colour resource ids, resolved through getColor before blending; a
        // position at or past colourList's size throws IndexOutOfBoundsException.
        holder.tvRank.setBackground(new ColorDrawable(getColorWithAlpha(0.5f, context.getResources().getColor(colourList.get(position)))));
        holder.names.setText(list.get(position).getNum());
        // Concatenating with "" turns the table count into a String for setText.
        holder.tvNos.setText(list.get(position).getTable_num() + "");
        holder.tvSubtotal.setText(list.get(position).getAll_price());
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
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
