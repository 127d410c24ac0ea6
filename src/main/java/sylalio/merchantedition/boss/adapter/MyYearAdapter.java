/*
 * Fills rows from sr_recyc with a yearly SalesRankingBean ranking: a 1-based rank on a coloured
 * badge, dish name, unit price, portions and amount. The ranking and colour lists are taken once
 * in the constructor and read on every bind; a null ranking list gives an empty view. Each badge
 * colour is picked from colourList by row position and made half transparent by getColorWithAlpha.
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

//今年排行
public class MyYearAdapter extends RecyclerView.Adapter<MyYearAdapter.ViewHolder> {

    private List<SalesRankingBean> yearArrayList;
    /**
     * Holds colour resource ids looked up at bind time; it needs at least one entry whenever a row
     * binds, because the position is reduced modulo its size.
     */
    private List<Integer> colourList;
    private Context context;

    /**
     * Each bound row takes the colour at its position, wrapping to the start of colourList when
     * yearArrayList is longer.
     */
    public MyYearAdapter(Context context, List<SalesRankingBean> yearArrayList, List<Integer> colourList) {
        this.context = context;
        this.yearArrayList = yearArrayList;
        this.colourList = colourList;

    }

    @Override
    public MyYearAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view1 = LayoutInflater.from(context).inflate(R.layout.sr_recyc, parent, false);
        ViewHolder holder = new ViewHolder(view1);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyYearAdapter.ViewHolder holder, int position) {
        //排序，菜名，单价，份数，金额
        holder.paixu.setText(position + 1 + "");
        // White rank text keeps the number legible over any badge colour.
        holder.paixu.setTextColor(context.getResources().getColor(R.color.white));
        // For five colours, row 7 takes colourList index 7 % 5 = 2; alpha 0.5 turns into 127, so
        // the badge is drawn at roughly half opacity.
        holder.paixu.setBackground(new ColorDrawable(getColorWithAlpha(0.5f, context.getResources().getColor(colourList.get(position % colourList.size())))));
        holder.tv_tablename.setText(yearArrayList.get(position).getDish_name());
        holder.tv_price.setText(yearArrayList.get(position).getDish_price());
        // Appending an empty string converts the portion count to text before it reaches setText.
        holder.tv_num_open.setText(yearArrayList.get(position).getPart() + "");
        holder.tv_amount.setText(yearArrayList.get(position).getPrice_price());

    }

    @Override
    public int getItemCount() {
        // A null ranking list counts as zero rows, so onBindViewHolder is never called with it.
        return yearArrayList != null ? yearArrayList.size() : 0;
    }

    /**
     * Turns a 0..1 alpha into 0..255, clamps it, puts it in bits 24 to 31 and adds the base
     * colour's RGB bits; because those bit ranges are disjoint, adding equals OR-ing. For 0.5 and
     * 0xFF00AA33 this gives 0x7F00AA33; an alpha above 1 clamps to 0xFF and a negative one to 0.
     */
    public int getColorWithAlpha(float alpha, int baseColor) {
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }

    /**
     * Caches the rank, name, price, portion and amount views of one row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView paixu;
        private TextView tv_tablename;
        private TextView tv_price;
        private TextView tv_num_open;
        private TextView tv_amount;

        public ViewHolder(View itemView) {
            super(itemView);

            paixu = itemView.findViewById(R.id.tv_sorting);
            tv_tablename = itemView.findViewById(R.id.tv_tablename);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_num_open = itemView.findViewById(R.id.tv_num_open);
            tv_amount = itemView.findViewById(R.id.tv_amount);
        }
    }
}
