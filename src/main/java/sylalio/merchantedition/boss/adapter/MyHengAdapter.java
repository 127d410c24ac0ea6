/*
 * Shows a numbered, clickable list of strings and highlights one row in red. isClick holds a flag
 * for each row, kept parallel to listString. Binding pads the flags to the list length, and a tap
 * clears every flag, sets the tapped row's flag, redraws all rows and then calls the registered
 * listener.
 */
package sylalio.merchantedition.boss.adapter;

import sylalio.merchantedition.R;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class MyHengAdapter extends RecyclerView.Adapter<MyHengAdapter.ViewHolder> {

    private Context context;
    private List<String> listString;
    /**
     * The caller's flag list, changed in place here, so the caller sees which row is selected.
     */
    private List<Boolean> isClick;
    private OnClickListener onClickListener;
    /**
     * Receives the tapped view and its layout position, after the highlight has moved.
     */
    public interface OnClickListener {
        void setOnClickItemListener(View view,int p);
    }


    public MyHengAdapter(Context context, List<String> listString,List<Boolean> isClick) {
        this.context = context;
        this.listString = listString;
        this.isClick = isClick;

    }
    /**
     * Call before rows bind: the click handler is attached only to rows bound while a listener is
     * set.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;

    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.heng, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Row numbers start at 1, so position 0 shows "1".
        holder.posi.setText((position + 1) + "");
        holder.names.setText(listString.get(position));

        // Padding adds true only for index 0, so a list that starts with no flags highlights its
        // first row: no flags and three strings give [true, false, false]. Flags that already
        // exist are left as they are.
        if (listString.size() > 0) {
            for (int i = isClick.size(); i < listString.size(); i++) {
                isClick.add(i == 0);
            }
        }

        if (onClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Reads the holder's current layout position rather than the bind-time
                    // position, so the index stays right after items move without a rebind.
                    int p = holder.getLayoutPosition();

                    if (isClick != null && isClick.size() > 0) {
                        for (int i = 0; i < isClick.size(); i++) {
                            isClick.set(i, false);
                        }
                        isClick.set(p, true);
                        // A full refresh rebinds every row, which is what moves the red colour
                        // from the old row to the new one.
                        notifyDataSetChanged();
                    }
                    onClickListener.setOnClickItemListener(view, p);
                }
            });
        }




        // Selected rows use red_normal for the number and the name; all other rows use
        // default_font_color, so a recycled row never keeps an old colour.
        if (isClick != null && isClick.size() > 0) {
            if (isClick.get(position)) {
                holder.posi.setTextColor(ContextCompat.getColor(context,R.color.red_normal));
                holder.names.setTextColor(ContextCompat.getColor(context,R.color.red_normal));
            } else {
                holder.posi.setTextColor(ContextCompat.getColor(context,R.color.default_font_color));
                holder.names.setTextColor(ContextCompat.getColor(context,R.color.default_font_color));
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null string list shows no rows instead of throwing.
        return listString != null ? listString.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView posi;
        private TextView names;

        public ViewHolder(View itemView) {
            super(itemView);
            posi = (TextView) itemView.findViewById(R.id.tv_position);
            names = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
