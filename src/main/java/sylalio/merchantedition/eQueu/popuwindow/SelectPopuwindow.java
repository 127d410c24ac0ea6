/*
 * Builds a drop-down popup that lists the given strings and shows it at once below the parent
 * layout, as wide as the parent and 500 pixels high. The constructor runs initView, which
 * inflates, configures and shows the window, and then initData, which fills the list and wires the
 * row taps. Tapping a row hands that row's string to the registered ItemClickListener and
 * dismisses the popup, so a listener must be set through setOnItemClickListener before the user
 * taps anything.
 */
package sylalio.merchantedition.eQueu.popuwindow;

import sylalio.merchantedition.R;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.util.List;

public class SelectPopuwindow {
    private Context context;
    private PopupWindow popWindow;
    private View parentView;
    private ListView floor_listView;
    private RelativeLayout parent;
    private List<String> floorList;
    private ItemClickListener mItemClickListener;

    public SelectPopuwindow(RelativeLayout parent, Context context, List<String> floorList) {
        this.context = context;
        this.parent = parent;
        this.floorList = floorList;
        initView();
        initData();

    }

    private void initData() {
        ArrayAdapter<String> floorAdapter = null;
        try {
            // Each string is bound to the tv_name TextView of one equeue_floor_dialog_item row; if
            // construction throws, the adapter stays null and the list shows no rows.
            floorAdapter = new ArrayAdapter<String>(context, R.layout.equeue_floor_dialog_item, R.id.tv_name, floorList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        floor_listView.setAdapter(floorAdapter);
        floor_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes floorList directly because the adapter is backed by that
                // same list.
                mItemClickListener.onItemClick(floorList.get(position));
                popWindow.dismiss();
            }
        });
    }

    private void initView() {
        parentView = LayoutInflater.from(context).inflate(R.layout.floor_dialog_layout, null);
        floor_listView = (ListView) parentView.findViewById(R.id.list_floor);

        popWindow = new PopupWindow(context);
        popWindow.setContentView(parentView);
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        // Focusable plus outside-touchable lets a tap outside the window close it.
        popWindow.setOutsideTouchable(true);
        // A background drawable is set so outside touches can dismiss the window; the fully
        // transparent color leaves the layout's own look unchanged.
        popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // getWidth returns 0 until the parent has been laid out, so the parent should already be
        // measured when this popup is built.
        int width = parent.getWidth();
        popWindow.setWidth(width);
        popWindow.setHeight(500);
        showUp2(parent);
    }


    /**
     * 在控件下方显示弹窗
     *
     * @param v
     */
    public void showUp2(View v) {
        parentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = parentView.getMeasuredHeight();
        int width = parentView.getMeasuredWidth();

        int[] location = new int[2];
        v.getLocationOnScreen(location);

        // Anchors the popup under the bottom-left corner of v.
        popWindow.showAsDropDown(v);


    }

    public void setOnItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    /**
     * Callback that receives the text of the tapped row.
     */
    public interface ItemClickListener {
        /**
         * 选中楼层时回调
         *
         * @param floor
         */
        void onItemClick(String floor);
    }
}
