/*
 * Lists TodayIncomeInfo entries in a RecyclerView. Each row shows an icon, a name, and a price
 * prefixed with Text.currencyText. The list is passed in at construction and read directly on
 * every count and bind, with no setter. Changes to the contents must therefore go into that same
 * list, followed by a notify call on the adapter.
 */
package sylalio.merchantedition.ePos.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.entity.myBill.TodayIncomeInfo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class TodayIncomeAdapter extends RecyclerView.Adapter {

    private List<TodayIncomeInfo> todayIncomeInfos;
    private Context context;

    public TodayIncomeAdapter(List<TodayIncomeInfo> todayIncomeInfos, Context context) {
        this.todayIncomeInfos = todayIncomeInfos;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.today_income_item,viewGroup,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // getIcon is treated as a drawable resource id and applied as the ImageView's background,
        // not as its image source.
        holder.income_image.setBackgroundResource(todayIncomeInfos.get(i).getIcon());
        holder.income_text.setText(todayIncomeInfos.get(i).getName());
        // The price is appended straight after the currency text with no separator added.
        holder.income_price.setText(Text.currencyText+todayIncomeInfos.get(i).getPrice());
    }

    @Override
    public int getItemCount() {
        // The constructor's list must be non-null, because size is called on it without a check.
        return todayIncomeInfos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView income_image;
        private TextView income_text;
        private TextView income_price;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            income_image = (ImageView) itemView.findViewById(R.id.income_image);
            income_text = (TextView) itemView.findViewById(R.id.income_text);
            income_price = (TextView) itemView.findViewById(R.id.income_price);
        }
    }
}
