/*
 * Shows stations (Station.DataBean) as rows with a number, an in-use status and an image loaded by
 * Glide. The list is not passed to the constructor: setList supplies and replaces it and refreshes
 * the whole view. Row taps go to the callback registered through onClickListener, along with the
 * tapped row's position. That callback must be registered before any row is tapped.
 */
package sylalio.merchantedition.boss.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.MyApplication;
import sylalio.merchantedition.boss.bean.Station;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class MyStationAdapter extends RecyclerView.Adapter<MyStationAdapter.ViewHolder> {

    private List<Station.DataBean> list;
    private Context context;
    /**
     * Set only by onClickListener(); a tap while it is still null throws NullPointerException in
     * the row click handler.
     */
    private OnClickListener mOnClickListener;

    public interface OnClickListener {
        void setOnClickListener(View v, int postion);
    }

    /**
     * Replaces the list reference and redraws every row; no per-item change notifications are
     * sent.
     */
    public void setList(List<Station.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Leaves list null, so getItemCount reports 0 rows until setList is called.
     */
    public MyStationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Registers the row-tap callback; calling it again replaces the earlier one.
     */
    public void onClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // A null root means the item_station root's layout_ attributes are ignored and the row
        // gets default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_station, null);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    private Bitmap bitmap;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.name.setText(list.get(position).getNumber());
        // A new listener is made on every bind and captures the position passed to this bind,
        // which is the value passed to the callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.setOnClickListener(v, position);
            }
        });
        String status = list.get(position).getStatus();
        // Status is parsed as an integer, so "1" and "01" both read as in use and "0" or "2" as
        // not used. A non-numeric status throws NumberFormatException.
        if (Integer.parseInt(status) == 1) {
            holder.status.setText(MyApplication.getInstace().getResources().getString(R.string.in_use));
        } else {
            holder.status.setText(MyApplication.getInstace().getResources().getString(R.string.not_used));
        }
        // absolute URLs are loaded as-is, relative paths are prefixed with the image host
        String dwhat = list.get(position).getDwhat();
        // Only the first character is tested, so any path starting with a lowercase "h" is loaded
        // directly. An empty dwhat throws StringIndexOutOfBoundsException.
        if (dwhat.substring(0, 1).equals("h")) {
            // Glide replaces any earlier request on a recycled point_code ImageView, so an old
            // row's image does not overwrite this one.
            Glide.with(context).load(list.get(position).getDwhat()).into(holder.point_code);
        } else {
            Glide.with(context).load(HttpContants.IMAGEURL + dwhat).into(holder.point_code);
        }

    }

    @Override
    public int getItemCount() {
        // Null-safe, covering the time before setList.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView status;
        private ImageView point_code;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_tion_name);
            status = (TextView) itemView.findViewById(R.id.tv_tion_status);
            point_code = (ImageView) itemView.findViewById(R.id.tv_tion_point_code);
        }
    }
}
