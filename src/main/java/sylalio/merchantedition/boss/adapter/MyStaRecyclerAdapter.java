/*
 * Binds SalesRankingBean entries to dish ranking rows inflated from sr_recyc. Each bind writes a
 * 1-based rank in white on a background built from colourList by modulo indexing, then the dish
 * name, price, count and subtotal. getColorWithAlpha blends that colour to half opacity by
 * replacing its alpha byte.
 */
package sylalio.merchantedition.boss.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.boss.bean.SalesRankingBean;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Dish sales ranking rows. colourList supplies one colour resource id per position, wrapping to its
 * start when dataList is longer.
 */
public class MyStaRecyclerAdapter extends RecyclerView.Adapter<MyStaRecyclerAdapter.ViewHolder> {
    private List<SalesRankingBean> dataList;
    private Context context;
    private List<Integer> colourList;

    public MyStaRecyclerAdapter(Context context, List<SalesRankingBean> dataList,List<Integer> colourList) {
        this.dataList = dataList;
        this.context = context;
        this.colourList = colourList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating into viewGroup without attaching applies the row's XML layout params;
        // RecyclerView adds the view itself.
        View view1 = LayoutInflater.from(context).inflate(R.layout.sr_recyc, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view1);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        // Rank is position + 1, so the first row reads "1".
        holder.paixu.setText((position+1)+"");
        holder.paixu.setTextColor(context.getResources().getColor(R.color.white));
        // The modulo keeps the index inside colourList: with 5 colours, position 7 uses index 2.
        // An empty colourList makes the modulo throw ArithmeticException.
        holder.paixu.setBackground(new ColorDrawable(getColorWithAlpha(0.5f, context.getResources().getColor(colourList.get(position % colourList.size())))));
        holder.tv_tablename.setText(dataList.get(position).getDish_name());
        holder.tv_price.setText(dataList.get(position).getDish_price());
        // Count and subtotal are concatenated with "" so setText receives text, whatever their
        // declared type.
        holder.tv_num_open.setText(dataList.get(position).getPart()+"");
        holder.tv_amount.setText(dataList.get(position).getPrice_price()+"");
    }

    /**
     * 获得具有透明度的颜色
     *
     * @param fraction 透明度
     * @param rgb      颜色值
     * @return 具有透明度的颜色
     */
    public int getColorWithAlpha(float fraction, int rgb) {
        // fraction × 255, clamped to 0..255, becomes the alpha byte: 0.5f gives 127, or
        // 0x7F000000.
        int alpha = Math.min(255, Math.max(0, (int) (fraction * 255.0f))) << 24;

        // Keeps rgb's colour bits only, so 0xFF00AA00 with alpha 0x7F000000 becomes 0x7F00AA00.
        int rgb1 = 0x00ffffff & rgb;
        return alpha + rgb1;
    }
    @Override
    public int getItemCount() {
        // A null dataList shows nothing instead of throwing.
        return dataList != null ? dataList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * paixu takes the view with id tv_sorting and shows the rank.
         */
        private TextView paixu, tv_tablename, tv_price, tv_num_open, tv_amount;

        public ViewHolder(View itemView) {
            super(itemView);
            paixu = (TextView) itemView.findViewById(R.id.tv_sorting);
            tv_tablename = (TextView) itemView.findViewById(R.id.tv_tablename);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_num_open = (TextView) itemView.findViewById(R.id.tv_num_open);
            tv_amount = (TextView) itemView.findViewById(R.id.tv_amount);

        }
    }


}
