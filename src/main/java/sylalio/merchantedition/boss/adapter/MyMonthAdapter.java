/*
 * Fills ranking rows from SalesRankingBean items: a 1-based rank badge with white text, then the
 * dish name, dish price, part count and total amount. The badge background is the row's cycled
 * colour at half opacity, made by getColorWithAlpha. colourList must not be empty, since the
 * position is taken modulo its size.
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
 * Ranks dishes by position. Each rank badge uses the colour resource at the same index in
 * colourList, wrapping to its start when the data is longer.
 */
public class MyMonthAdapter extends RecyclerView.Adapter<MyMonthAdapter.ViewHolder> {



    private Context context;
    private List<SalesRankingBean> list ;
    private List<Integer> colourList;
    public MyMonthAdapter(Context context, List<SalesRankingBean> list, List<Integer> colourList) {
        this.context = context;
        this.list=list;
        this.colourList=colourList;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sr_recyc, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Clamps alpha × 255 to 0–255, moves it into the top byte, and keeps only the base colour's
     * RGB bits. Because the two parts do not overlap, adding them works like a bitwise OR: alpha
     * 0.5 gives (int)127.5 = 127 = 0x7F, and with base 0xFFFF0000 the result is 0x7FFF0000.
     */
    public int getColorWithAlpha(float alpha, int baseColor) {
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.paixu.setText(""+(position+1));
        holder.paixu.setTextColor(context.getResources().getColor(R.color.white));

        // The colour resource is resolved to ARGB first, and its own alpha is replaced by 0.5. The
        // index wraps, so row 5 with three colours uses colour 2.
        holder.paixu.setBackground(new ColorDrawable(getColorWithAlpha(0.5f,context.getResources().getColor(colourList.get(position % colourList.size())))));

        holder.tv_tablename.setText(list.get(position).getDish_name());
        holder.tv_price.setText(list.get(position).getDish_price());
        // Appending "" turns the values into text; an int passed straight to setText would be read
        // as a string resource id.
        holder.tv_num_open.setText(list.get(position).getPart()+"");
        holder.tv_amount.setText(list.get(position).getPrice_price()+"");



    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list!=null?list.size():0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView paixu,tv_tablename,tv_price,tv_num_open,tv_amount;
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
