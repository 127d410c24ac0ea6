/*
 * Renders a ranking of SalesRankingBean items into rows inflated from sr_recyc: a 1-based rank on
 * a tinted badge, then dish name, unit price, portion count and amount. Both lists are fixed at
 * construction and are read directly at bind time; a null ranking list yields no rows. The badge
 * colour cycles through colourList by row position and is drawn at half opacity through
 * getColorWithAlpha.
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

//本周排行
public class MyWeekAdapter extends RecyclerView.Adapter<MyWeekAdapter.ViewHolder> {

    private List<SalesRankingBean> weekList;
    /**
     * Colour resource ids, resolved through getResources at bind time; it must hold at least one
     * entry whenever a row binds, since the row index is taken modulo its size.
     */
    private List<Integer> colourList;
    private Context context;

    /**
     * Each bound row reads the colour at its own position, wrapping to the start of colourList when
     * weekList is longer.
     */
    public MyWeekAdapter(Context context, List<SalesRankingBean> weekList, List<Integer> colourList) {
        this.context = context;
        this.weekList = weekList;
        this.colourList = colourList;
    }

    @Override
    public MyWeekAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view1 = LayoutInflater.from(context).inflate(R.layout.sr_recyc, parent, false);
        ViewHolder holder = new ViewHolder(view1);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyWeekAdapter.ViewHolder holder, int position) {
        //排序，菜名，单价，份数，金额
        holder.paixu.setText(position + 1 + "");
        // The rank text is forced to white so it stays readable on every badge colour.
        holder.paixu.setTextColor(context.getResources().getColor(R.color.white));
        // With three colours, row 4 uses colourList index 4 % 3 = 1; alpha 0.5 becomes 127 in the
        // top byte, so each badge is half transparent.
        holder.paixu.setBackground(new ColorDrawable(getColorWithAlpha(0.5f, context.getResources().getColor(colourList.get(position % colourList.size())))));
        holder.tv_tablename.setText(weekList.get(position).getDish_name());
        holder.tv_price.setText(weekList.get(position).getDish_price());
        // The portion count is joined to an empty string so setText receives text rather than a
        // number.
        holder.tv_num_open.setText(weekList.get(position).getPart() + "");
        holder.tv_amount.setText(weekList.get(position).getPrice_price());

    }

    @Override
    public int getItemCount() {
        return weekList != null ? weekList.size() : 0;
    }

    /**
     * Scales alpha from 0..1 to 0..255, clamps it, shifts it into the top byte and adds the base
     * colour's low 24 RGB bits; the two parts never overlap, so the addition acts like a bitwise
     * OR. Example: 0.5 with 0xFF3366CC gives (int) 127.5 = 127 = 0x7F, so the result is
     * 0x7F3366CC.
     */
    public int getColorWithAlpha(float alpha, int baseColor) {
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }

    /**
     * Looks up the five row views once per inflated row so binding only sets their contents.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView paixu;
        private TextView tv_tablename;
        private TextView tv_price;
        private TextView tv_num_open;
        private TextView tv_amount;

        public ViewHolder(View itemView) {
            super(itemView);

            //序号、货台名、单价、份数、金额
            paixu = itemView.findViewById(R.id.tv_sorting);
            tv_tablename = itemView.findViewById(R.id.tv_tablename);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_num_open = itemView.findViewById(R.id.tv_num_open);
            tv_amount = itemView.findViewById(R.id.tv_amount);
        }
    }
}
