/*
 * List adapter for the live waiting queue and for its history view, with per-row buttons to call a
 * number (callLayout) and to confirm it (repastLayout). setQueueInfoList supplies the list
 * together with a flag that chooses the plain history style. In live mode the first three rows are
 * ranked with taller layouts, warm colors and a numbered badge, and the first row shows a loading
 * animation instead of a call button. Button taps go to the ItemClickListener given through
 * setOnItemClickListener. Text.isQueuingSwitch hides both buttons, and Text.language chooses how
 * the wait time text is localised.
 */
package sylalio.merchantedition.eQueu.adapter;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.eQueu.entity.QueueInfo;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 描述：等位列表适配器
 */
public class QueueAdapter extends BaseAdapter {
    private Context context;
    private List<QueueInfo> queueInfoList;
    /**
     * True when the list holds history entries; every row then gets the plain style and both
     * buttons are disabled.
     */
    private boolean isSelectHistory;
    /**
     * Receives button taps; it is not null-checked, so it has to be set before the user can tap a
     * row.
     */
    private ItemClickListener mItemClickListener;
    private MediaPlayer mediaPlayer;
    public QueueAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list and the display mode together and redraws; a null list gives zero rows.
     */
    public void setQueueInfoList(List<QueueInfo> queueInfoList, boolean isSelectHistory) {
        this.queueInfoList = queueInfoList;
        this.isSelectHistory = isSelectHistory;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        if(queueInfoList !=null){
            return queueInfoList.size();
        }else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return queueInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // First use of a row inflates the layout and caches every child view in the holder; later
        // calls reuse the holder from the tag.
        if(view==null){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.queue_adapter_item, null);
            viewHolder.tv_queueNumber = (TextView) view.findViewById(R.id.tv_queueNumber_queueItem);
            viewHolder.tv_waiteTime = (TextView) view.findViewById(R.id.tv_waiteTime_queueItem);
            viewHolder.callLayout = view.findViewById(R.id.callLayout_queueItem);
            viewHolder.repastLayout =  view.findViewById(R.id.repastLayout_queueItem);
            viewHolder.queueAdapterItemLayout = view.findViewById(R.id.queueAdapterItemLayout);
            viewHolder.iv_call = view.findViewById(R.id.iv_call);
            viewHolder.iv_conform = view.findViewById(R.id.iv_conform);
            viewHolder.rela_left = view.findViewById(R.id.rela_left);
            viewHolder.tv_number = view.findViewById(R.id.tv_number);
            viewHolder.tv_person = view.findViewById(R.id.tv_person);
            viewHolder.tv_call = view.findViewById(R.id.tv_call);
            viewHolder.gif_loading = view.findViewById(R.id.gif_loading);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        // i and queueInfo are final so the click listeners created below capture this row's
        // position and entry.
        final QueueInfo queueInfo = queueInfoList.get(i);
        if(queueInfo!=null){
           if(!isSelectHistory) {//未选择历史
               // The row layout's params are changed in place and set back, so the row height
               // follows its rank.
               ViewGroup.LayoutParams params = viewHolder.queueAdapterItemLayout.getLayoutParams();
                // Position picks the style: row 0 gets size250, row 1 size220, row 2 size190 and
                // every later row size160, with badges "1" to "3" only on the first three. For
                // example, position 5 falls to default and gets the plain background with dark
                // text.
                switch (i) {
                    case 0:
                        params.height = (int) context.getResources().getDimension(R.dimen.size250);
                        viewHolder.queueAdapterItemLayout.setLayoutParams(params);
                        viewHolder.queueAdapterItemLayout.setBackgroundColor(Color.parseColor("#ff6b49"));
                        viewHolder.rela_left.setVisibility(View.VISIBLE);
                        viewHolder.tv_number.setText("1");
                        viewHolder.tv_number.setBackground(context.getResources().getDrawable(R.drawable.top_radio1));
                        viewHolder.tv_queueNumber.setTextColor(context.getResources().getColor(R.color.white));
                        viewHolder.tv_queueNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size50));
                        viewHolder.tv_waiteTime.setTextColor(context.getResources().getColor(R.color.white));
                        viewHolder.tv_person.setTextColor(context.getResources().getColor(R.color.white));
                        viewHolder.iv_call.setBackground(context.getResources().getDrawable(R.drawable.call_selector));
                        viewHolder.iv_conform.setBackground(context.getResources().getDrawable(R.drawable.to_eat_selector));
                        // The front row hides the call icon and label and shows the gif in their
                        // place; its call area is made unclickable and given a transparent
                        // background.
                        viewHolder.iv_call.setVisibility(View.GONE);
                        viewHolder.tv_call.setVisibility(View.GONE);
                        viewHolder.gif_loading.setVisibility(View.VISIBLE);
                        viewHolder.callLayout.setClickable(false);
                        viewHolder.callLayout.setBackground(context.getResources().getDrawable(R.color.transparent));
                        break;
                    case 1:
                        params.height = (int) context.getResources().getDimension(R.dimen.size220);
                        viewHolder.queueAdapterItemLayout.setLayoutParams(params);
                        viewHolder.queueAdapterItemLayout.setBackgroundColor(Color.parseColor("#fd8251"));
                        viewHolder.rela_left.setVisibility(View.VISIBLE);
                        viewHolder.tv_number.setText("2");
                        viewHolder.tv_number.setBackground(context.getResources().getDrawable(R.drawable.top_radio2));
                        viewHolder.tv_queueNumber.setTextColor(context.getResources().getColor(R.color.white));
                        viewHolder.tv_waiteTime.setTextColor(context.getResources().getColor(R.color.white));
                        viewHolder.tv_person.setTextColor(context.getResources().getColor(R.color.white));
                        viewHolder.tv_queueNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size45));
                        viewHolder.iv_call.setBackground(context.getResources().getDrawable(R.drawable.call_selector));
                        viewHolder.iv_conform.setBackground(context.getResources().getDrawable(R.drawable.to_eat_selector));
                        // Rows 1 and 2 restore the call icon, label and clickable area, which is
                        // needed because a recycled view may last have been row 0.
                        viewHolder.iv_call.setVisibility(View.VISIBLE);
                        viewHolder.tv_call.setVisibility(View.VISIBLE);
                        viewHolder.gif_loading.setVisibility(View.GONE);
                        viewHolder.callLayout.setClickable(true);
                        viewHolder.callLayout.setBackground(context.getResources().getDrawable(R.drawable.call_background_selector));
                        break;
                    case 2:
                        params.height = (int) context.getResources().getDimension(R.dimen.size190);
                        viewHolder.queueAdapterItemLayout.setLayoutParams(params);
                        viewHolder.queueAdapterItemLayout.setBackgroundColor(Color.parseColor("#ffa05e"));
                        viewHolder.rela_left.setVisibility(View.VISIBLE);
                        viewHolder.tv_number.setText("3");
                        viewHolder.tv_number.setBackground(context.getResources().getDrawable(R.drawable.top_radio3));
                        viewHolder.tv_queueNumber.setTextColor(context.getResources().getColor(R.color.white));
                        viewHolder.tv_waiteTime.setTextColor(context.getResources().getColor(R.color.white));
                        viewHolder.tv_person.setTextColor(context.getResources().getColor(R.color.white));
                        viewHolder.tv_queueNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size40));
                        viewHolder.iv_call.setBackground(context.getResources().getDrawable(R.drawable.call_selector));
                        viewHolder.iv_conform.setBackground(context.getResources().getDrawable(R.drawable.to_eat_selector));
                        viewHolder.iv_call.setVisibility(View.VISIBLE);
                        viewHolder.tv_call.setVisibility(View.VISIBLE);
                        viewHolder.gif_loading.setVisibility(View.GONE);
                        viewHolder.callLayout.setClickable(true);
                        viewHolder.callLayout.setBackground(context.getResources().getDrawable(R.drawable.call_background_selector));
                        break;
                    default:
                        params.height = (int) context.getResources().getDimension(R.dimen.size160);
                        viewHolder.queueAdapterItemLayout.setLayoutParams(params);
                        viewHolder.queueAdapterItemLayout.setBackgroundColor(Color.parseColor("#fffcf7"));
                        // INVISIBLE rather than GONE hides the badge while keeping its space in
                        // the layout.
                        viewHolder.rela_left.setVisibility(View.INVISIBLE);
                        viewHolder.tv_queueNumber.setTextColor(Color.parseColor("#333333"));
                        viewHolder.tv_waiteTime.setTextColor(Color.parseColor("#333333"));
                        viewHolder.tv_person.setTextColor(Color.parseColor("#333333"));
                        viewHolder.tv_queueNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size35));
                        viewHolder.iv_call.setBackground(context.getResources().getDrawable(R.drawable.call_default_selector));
                        viewHolder.iv_conform.setBackground(context.getResources().getDrawable(R.drawable.to_eat_defalut_selector));
                        viewHolder.iv_call.setVisibility(View.VISIBLE);
                        viewHolder.tv_call.setVisibility(View.VISIBLE);
                        viewHolder.callLayout.setClickable(true);
                        viewHolder.callLayout.setBackground(context.getResources().getDrawable(R.drawable.call_background_selector));
                        viewHolder.gif_loading.setVisibility(View.GONE);
                        break;
                }
               // Live rows re-enable both buttons because a recycled view may come from history
               // mode.
               viewHolder.callLayout.setEnabled(true);
               viewHolder.repastLayout.setEnabled(true);
           }else{//选择历史的样式
               ViewGroup.LayoutParams params = viewHolder.queueAdapterItemLayout.getLayoutParams();
               params.height =(int) context.getResources().getDimension(R.dimen.size160);
               viewHolder.queueAdapterItemLayout.setLayoutParams(params);
               viewHolder.queueAdapterItemLayout.setBackgroundColor(Color.parseColor("#fffcf7"));
               viewHolder.rela_left.setVisibility(View.INVISIBLE);
               viewHolder.tv_queueNumber.setTextColor(Color.parseColor("#333333"));
               viewHolder.tv_person.setTextColor(Color.parseColor("#333333"));
               viewHolder.tv_waiteTime.setTextColor(Color.parseColor("#333333"));
               viewHolder.tv_queueNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.size35));
               viewHolder.iv_call.setBackground(context.getResources().getDrawable(R.drawable.call));
               viewHolder.iv_conform.setBackground(context.getResources().getDrawable(R.drawable.next));

               // History rows keep the buttons visible but disabled, so a disabled view takes the
               // touch without firing onClick.
               viewHolder.callLayout.setEnabled(false);
               viewHolder.repastLayout.setEnabled(false);
               viewHolder.iv_call.setVisibility(View.VISIBLE);
               viewHolder.tv_call.setVisibility(View.VISIBLE);
               viewHolder.gif_loading.setVisibility(View.GONE);
               viewHolder.callLayout.setClickable(true);
               viewHolder.callLayout.setBackground(context.getResources().getDrawable(R.drawable.call_background_selector));
           }
            viewHolder.tv_person.setText(queueInfo.getPersonNum());
            viewHolder.tv_queueNumber.setText(queueInfo.getQueueNumber());

            // The wait time is shown unchanged for "zh"; for "zh-TW" the simplified minutes word
            // is swapped for the traditional one, and for any other language for "mins". Outside
            // "zh", getWaitTime must not be null because replace is called on it.
            if(Text.language.equals("zh")){
                viewHolder.tv_waiteTime.setText(queueInfo.getWaitTime());
            }else if(Text.language.equals("zh-TW")){
                viewHolder.tv_waiteTime.setText(queueInfo.getWaitTime().replace("分钟","分鐘"));
            }else{
                viewHolder.tv_waiteTime.setText(queueInfo.getWaitTime().replace("分钟","mins"));
            }

            // When Text.isQueuingSwitch is false both buttons are removed from the layout, so they
            // take no space.
            if(!Text.isQueuingSwitch){
                viewHolder.callLayout.setVisibility(View.GONE);
                viewHolder.repastLayout.setVisibility(View.GONE);
            }else {
                viewHolder.callLayout.setVisibility(View.VISIBLE);
                viewHolder.repastLayout.setVisibility(View.VISIBLE);
            }
            // A new listener is set on every bind, replacing the one left from the view's previous
            // position.
            viewHolder.callLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClickListener.callClick(queueInfo.getQueueNumber(),i);
                }
            });
            // Final clickable rule that overrides the branch settings above: in live mode only row
            // 0 cannot be called; history rows stay clickable, but their disabled state still
            // blocks the tap.
            viewHolder.callLayout.setClickable(isSelectHistory || i != 0);
            viewHolder.repastLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClickListener.conformClick(queueInfo.getQueueNumber());
                }
            });
        }
        return view;
    }

    /**
     * Caches a row's child views so getView does not search the layout on every bind.
     */
    class ViewHolder{
        ImageView iv_call;
        ImageView iv_conform;
        TextView tv_person;
        TextView tv_queueNumber;
        TextView tv_waiteTime;
        TextView tv_number;
        TextView tv_call;
        LinearLayout queueAdapterItemLayout;
        LinearLayout callLayout;
        LinearLayout repastLayout;
        RelativeLayout rela_left;
        GifImageView gif_loading;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Callbacks for the two row buttons: callClick also receives the row position, conformClick
     * only the queue number.
     */
    public interface ItemClickListener{
        void callClick(String queueNumber,int pos);
        void conformClick(String queueNumber);
    }
}
