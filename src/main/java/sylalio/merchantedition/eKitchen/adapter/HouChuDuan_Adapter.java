/*
 * RecyclerView adapter for the kitchen order board. Each item is a list of order lines that share
 * one card, headed by the table and time taken from its first line. Binding fills the card with
 * one inflated row per line, and each row's button tells the listener which status that line
 * should move to. The complete button reports the first line's code. The text shown for each dish
 * comes from dishText, which picks names in the app language through name().
 */
package sylalio.merchantedition.eKitchen.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.eKitchen.entity.eKitchenOrderInfo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Order cards of the kitchen board: one card per order (inner list), one row per dish line. A
 * line's status button moves it on (0 waiting → 1 cooking → 2 done); the card's complete button
 * reports the order code.
 */
public class HouChuDuan_Adapter extends RecyclerView.Adapter<HouChuDuan_Adapter.CardHolder> {

    private Context context;
    private List<List<eKitchenOrderInfo>> data = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void completeClick(String code);

        void stateClick(String orders_id, String order_status);
    }

    public HouChuDuan_Adapter(Context context) {
        this.context = context;
    }

    public void setData(List<List<eKitchenOrderInfo>> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(context).inflate(R.layout.ekitchen_order_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        // Every inner list must hold at least one line, because its first line supplies the table
        // number, the time and the order code.
        List<eKitchenOrderInfo> lines = data.get(position);
        final eKitchenOrderInfo first = lines.get(0);
        // The table number has no French variant, so passing null makes other non-English,
        // non-Chinese languages fall back to number.
        holder.tv_table.setText(context.getString(R.string.ekitchen_table, name(first.getNumber(), first.getEnnumber(), null)));
        holder.tv_time.setText(first.getCreate_time());
        // Rows left from a recycled card are removed before this order's lines are added;
        // otherwise the old dishes would remain.
        holder.linear_lines.removeAllViews();
        for (final eKitchenOrderInfo line : lines) {
            View row = LayoutInflater.from(context).inflate(R.layout.ekitchen_order_line, holder.linear_lines, false);
            ((TextView) row.findViewById(R.id.tv_dish_name)).setText(dishText(line));
            TextView tv_state = (TextView) row.findViewById(R.id.tv_dish_state);
            // Status "0" shows "start cooking" and requests "1"; any other status shows "cooked"
            // and requests "2".
            final boolean waiting = "0".equals(line.getStatu());
            tv_state.setText(waiting ? R.string.ekitchen_start_cooking : R.string.ekitchen_cooked);
            tv_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it must be set by then.
                    itemClickListener.stateClick(line.getOrders_id(), waiting ? "1" : "2");
                }
            });
            holder.linear_lines.addView(row);
        }
        holder.tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.completeClick(first.getCode());
            }
        });
    }

    /** Name in the app language, count, labels, garnishes, remarks and the rush mark. */
    private String dishText(eKitchenOrderInfo line) {
        // For example, in a Chinese locale, name "Rice" with part 2, one label "Spicy" and one
        // garnish "Egg" with part 1 gives "Rice x2 [Spicy] +Egg x1".
        StringBuilder text = new StringBuilder(name(line.getName(), line.getEnname(), line.getFrname()));
        text.append(" x").append(line.getPart());
        // The labels and garnishes are iterated directly, so each line needs non-null lists.
        for (eKitchenOrderInfo.Label label : line.getLabels()) {
            text.append(" [").append(name(label.getName(), label.getEname(), label.getFrname())).append(']');
        }
        for (eKitchenOrderInfo.Garnish garnish : line.getGarnishes()) {
            text.append(" +").append(name(garnish.getName(), garnish.getEnname(), null)).append(" x").append(garnish.getPart());
        }
        if (line.getDish_claim() != null && !line.getDish_claim().isEmpty()) {
            text.append('\n').append(line.getDish_claim());
        }
        if (line.getClaim() != null && !line.getClaim().isEmpty()) {
            text.append('\n').append(line.getClaim());
        }
        // A remind value that is "0", empty or missing adds nothing; any other value appends the
        // rush text on its own line.
        if (line.getRemind() != null && !line.getRemind().isEmpty() && !"0".equals(line.getRemind())) {
            text.append('\n').append(context.getString(R.string.ekitchen_remind));
        }
        return text.toString();
    }

    /**
     * Picks enname for "en", frname for any other language not starting with "zh", and name for
     * languages starting with "zh". A null or empty pick falls back to name; for example, "fr"
     * with a null frname returns name.
     */
    private String name(String name, String enname, String frname) {
        String shown = name;
        if (Text.language.equals("en")) {
            shown = enname;
        } else if (!Text.language.startsWith("zh")) {
            shown = frname;
        }
        return shown == null || shown.isEmpty() ? name : shown;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        TextView tv_table;
        TextView tv_time;
        LinearLayout linear_lines;
        TextView tv_complete;

        CardHolder(View itemView) {
            super(itemView);
            tv_table = (TextView) itemView.findViewById(R.id.tv_table_ekitchen);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time_ekitchen);
            linear_lines = (LinearLayout) itemView.findViewById(R.id.linear_lines_ekitchen);
            tv_complete = (TextView) itemView.findViewById(R.id.tv_complete_ekitchen);
        }
    }
}
