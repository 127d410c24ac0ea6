/*
 * Binds StationSalesStatistics entries to ranked rows inflated from taiday_buju. The rank cell
 * gets the 1-based position in white over a half-opacity colour from colourList at the same index.
 * The name, table count and total price cells come from the entry. Both lists are read at bind
 * time, and colourList must have an entry for each row.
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

public class MyTDAdapter extends RecyclerView.Adapter<MyTDAdapter.ViewHolder> {

    private Context context;
    private List<StationSalesStatistics> list;
    private List<Integer> colourList;

    public MyTDAdapter(Context context, List<StationSalesStatistics> list,List<Integer> colourList) {

        this.context = context;
        this.list = list;
        this.colourList=colourList;
    }

    @Override
    public MyTDAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent is given with attachToRoot false so the layout's size attributes apply without
        // adding the view early.
        View view = LayoutInflater.from(context).inflate(R.layout.taiday_buju, parent, false);
        MyTDAdapter.ViewHolder holder = new MyTDAdapter.ViewHolder(view);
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
        // Scaled, clamped alpha in the top byte: fraction 0.5f gives 127, or 0x7F000000; values
        // above 1 clamp to 255.
        int alpha = Math.min(255, Math.max(0, (int) (fraction * 255.0f))) << 24;

        // Masks out rgb's alpha so the sum cannot carry: 0xFF123456 becomes 0x00123456, giving
        // 0x7F123456.
        int rgb1 = 0x00ffffff & rgb;
        return alpha + rgb1;
    }

    @Override
    public void onBindViewHolder(MyTDAdapter.ViewHolder holder, final int position) {
        // Ranks start at 1: position 2 shows "3".
        holder.tv_rank.setText((position+1)+"");
        holder.tv_rank.setTextColor(context.getResources().getColor(R.color.white));
        // Uses colourList.get(position) without wrapping, so a shorter colourList throws
        // IndexOutOfBoundsException.
        holder.tv_rank.setBackground(new ColorDrawable(getColorWithAlpha(0.5f, context.getResources().getColor(colourList.get(position)))));
        holder.names.setText(list.get(position).getNum());
        // The "" suffix turns the table count into a String for setText.
        holder.tv_nos.setText(list.get(position).getTable_num() + "");
        holder.tv_subtotal.setText(list.get(position).getAll_price());
    }

    @Override
    public int getItemCount() {
        // list must not be null here.
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_rank;
        private TextView  names;
        private TextView tv_nos,tv_subtotal;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_rank= (TextView) itemView.findViewById(R.id.tv_rank);
            names= (TextView) itemView.findViewById(R.id.names);
            tv_nos= (TextView) itemView.findViewById(R.id.tv_nos);
            tv_subtotal= (TextView) itemView.findViewById(R.id.tv_subtotal);

        }
    }
}
