/*
 * Shows a list of named costs with prices and a line chart of cost figures, and lets the user add,
 * edit or delete costs. onCreate finds the views and sets up the chart through LineCharUtil. It
 * then asks CostPreImp presenters for the list and the chart data, which come back through the
 * CostView callbacks receivedata and lineChar. Adding and editing share one dialog layout. Editing
 * and deleting are reached by swiping a row to reveal two right-side menu items. costAddSucess
 * restarts the screen, and that restart is what reloads the list, because receivedata only fills a
 * list that is still empty.
 */
package sylalio.merchantedition.boss.activity;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.MyApplication;
import sylalio.merchantedition.boss.adapter.MyCostAdapter;
import sylalio.merchantedition.boss.bean.CostName;
import sylalio.merchantedition.boss.experiencemangerfragment.costmanagementactivity.presenter.CostPre;
import sylalio.merchantedition.boss.experiencemangerfragment.costmanagementactivity.presenter.CostPreImp;
import sylalio.merchantedition.boss.experiencemangerfragment.costmanagementactivity.view.CostView;
import sylalio.merchantedition.boss.linechar.LineCharUtil;
import sylalio.merchantedition.toast.ToastUtils;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONException;
import org.json.JSONObject;

public class CostManagementActivity extends BaseActivity implements CostView, View.OnClickListener {

    MyImageViewOne ivGoBack;
    TextView title;
    ImageView ivAdd;
    TextView tvTwoPrice;
    SwipeMenuRecyclerView cmRecyc;
    LineChartView costLinecharview;
    ImageView ivCostAdd;
    /**
     * Rows shown by MyCostAdapter. The swipe listener indexes this list by adapter position, so it
     * must keep the same order the adapter displays.
     */
    private List<CostName> list = new ArrayList<>();
    private MyCostAdapter adapter;
    private Handler handler = new Handler();
    /**
     * Points for the first chart line. This is the list passed to line's constructor, and lineChar
     * clears and refills it.
     */
    private List<PointValue> mPointValues = new ArrayList<>();
    private List<PointValue> mPointValuesB = new ArrayList<>();
    /**
     * X-axis labels. They are filled only by the first lineChar call that finds this list empty,
     * so later calls keep the first labels.
     */
    private List<AxisValue> mAxisXValues = new ArrayList<>();
    List<String> listA = new ArrayList<>();
    /**
     * 时间轴
     */
    List<String> date = new ArrayList<>();
    /**
     * 数据
     */
    List<Integer> listData = new ArrayList<>();
    List<Integer> score = new ArrayList<>();
    List<Integer> scoreB = new ArrayList<>();
    LineChartData data = new LineChartData();
    List<Line> lines = new ArrayList<>();
    /**
     * Both lines are built during field initialization from MyApplication's resources, before
     * onCreate runs. line is the one that lineChar fills with points.
     */
    Line line = new Line(mPointValues).setColor(MyApplication.getInstace().getResources().getColor(R.color.greenish_orange));
    Line line1 = new Line(mPointValuesB).setColor(MyApplication.getInstace().getResources().getColor(R.color.tabindicatorcolor));
    LineCharUtil lineCharUtil = new LineCharUtil();
    /**
     * Holds the add or edit dialog shown last, so net() can dismiss it before this screen
     * finishes.
     */
    private Dialog dialog;
    private String string;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_management);
        initView();
        // Runs after initView because it needs costLinecharview, and before either data request is
        // sent.
        lineCharUtil.initLineChart(line, line1, data, mAxisXValues, 5, lines, costLinecharview);
        initData();
        initLineChar();
    }

    private void initLineChar() {
        // A new presenter is made for each request, here and in the click handlers. None is kept
        // in a field.
        CostPre costPre = new CostPreImp(this);
        costPre.sendLineChar();
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        cmRecyc.setLayoutManager(manager);
        cmRecyc.setSwipeMenuCreator(swipeMenuCreator);
        cmRecyc.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        adapter = new MyCostAdapter(this, list);
        cmRecyc.setAdapter(adapter);
    }

    private void initData() {
        CostPre costPre = new CostPreImp(this);
        costPre.send();
    }

    private void initView() {
        ivGoBack = (MyImageViewOne) findViewById(R.id.iv_goBack);
        ivGoBack.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);

        ivAdd = (ImageView) findViewById(R.id.iv_add);
        tvTwoPrice = (TextView) findViewById(R.id.tv_two_price);
        cmRecyc = (SwipeMenuRecyclerView) findViewById(R.id.cm_recyc);
        costLinecharview = (LineChartView) findViewById(R.id.cost_linecharview);
        ivCostAdd = (ImageView) findViewById(R.id.iv_cost_add);
        ivCostAdd.setOnClickListener(this);

        title.setText(R.string.costing_management);
    }

    @Override
    public void receivedata(List<CostName> list) {
        // Only the first delivery into an empty list is used, so a repeated callback neither
        // duplicates rows nor builds a second adapter. If the first delivery is empty, the next
        // one is still accepted and initAdapter runs again.
        if (this.list.size() == 0) {
            this.list.addAll(list);
            initAdapter();
        }
    }

    @Override
    public void lineChar(String string) {
        try {
            // Expects a flat object whose keys are axis labels and whose values are integer
            // strings; a non-numeric value throws NumberFormatException, which is caught together
            // with JSONException.
            JSONObject jsonObject = new JSONObject(string);
            // Each key becomes an axis label and each value is parsed as an int, in the order
            // keys() yields them. Both lists are cleared first, so a new response replaces the old
            // one.
            Iterator it = jsonObject.keys();
            listA.clear();
            listData.clear();
            while (it.hasNext()) {
                String key = (String) it.next();
                listA.add(key);
                String values = jsonObject.getString(key);
                int i = Integer.parseInt(values);
                listData.add(i);
            }
            // The label shows the first value as read, before the reversal below. If keys() yields
            // a:"5", b:"7", c:"9", the label shows 5 and the chart gets labels c, b, a with values
            // 9, 7, 5.
            int s = listData.get(0);
            tvTwoPrice.setText("" + s);
            // Both lists are reversed so the chart runs opposite to the key order. date and score
            // then receive the reversed elements.
            Collections.reverse(listA);
            date.clear();
            mPointValues.clear();
            date.addAll(listA);
            Collections.reverse(listData);
            score.clear();
            mPointValues.clear();
            score.addAll(listData);
            // date is never null here. The size check skips labelling for an empty object, and the
            // mAxisXValues check stops labels from being added twice.
            if (date != null && date.size() > 0 && mAxisXValues.size() == 0) {
                lineCharUtil.getAxisXLables(date, mAxisXValues);
            }
            // mPointValues was just cleared, so only lines.contains(line) decides this branch.
            // Points are rebuilt from score on every call, and the chart data is set again so they
            // show.
            if (lines.contains(line) && mPointValues.size() == 0) {
                lineCharUtil.getAxisPoints(score, mPointValues);
                costLinecharview.setLineChartData(data);
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void costAddSucess(String string) {
        ToastUtils.toast(getResources().getString(R.string.sucess));
        // Restarts the screen so the new cost appears after a fresh load.
        net();
    }

    @Override
    public void costAddFail(String string) {
        // Nothing dismisses the dialog on failure, so the entries stay there to be corrected and
        // sent again.
        ToastUtils.toast(getResources().getString(R.string.error));
    }

    private void net() {
        // Starting a fresh instance and finishing this one reloads the list and chart from
        // scratch. Reloading in place would not work, since receivedata ignores data once list has
        // rows.
        startActivity(new Intent(this, CostManagementActivity.class));
        overridePendingTransition(R.anim.miaokai, R.anim.stay);
        // The dialog is closed before finish() so it does not outlive the finishing activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goBack:
                finish();
                break;
            case R.id.iv_cost_add:
                // Inflated with a null parent because the dialog supplies its own container.
                View inflate = LayoutInflater.from(this).inflate(R.layout.item_add_cost, null);
                final EditText name = inflate.findViewById(R.id.et_cost_name);
                final EditText money = inflate.findViewById(R.id.et_cost_money);
                Button cost_queren = inflate.findViewById(R.id.btn_cost_queren);
                // Stored in dialog so net() can close it after a successful add. Each tap replaces
                // the reference with the new dialog.
                dialog = new AlertDialog.Builder(this).setView(inflate).show();
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialogyuanjiao);
                cost_queren.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String names = name.getText().toString().trim();
                        String moneys = money.getText().toString().trim();
                        // Both fields are trimmed and must be non-empty. The price is passed on as
                        // text, with no numeric check here.
                        if (names.equals("")) {
                            ToastUtils.toast(getResources().getString(R.string.please_input_name));
                        } else if (moneys.equals("")) {
                            ToastUtils.toast(getResources().getString(R.string.please_input_price));
                        } else {
                            CostPre costPre = new CostPreImp(CostManagementActivity.this);
                            costPre.sendAdd(names, moneys);
                        }
                    }
                });
                break;
        }
    }

    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Each menu item is size70 wide and fills the row's full height.
            int width = getResources().getDimensionPixelSize(R.dimen.size70);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // 添加右侧的，如果不添加，则右侧不会出现菜单。
            {
                // The order items are added sets their menu positions: edit is position 0 and
                // delete is position 1, matching the cases in swipeMenuItemClickListener.
                SwipeMenuItem addItem = new SwipeMenuItem(CostManagementActivity.this)
                        .setBackground(R.color.grays)
                        .setTextColor(Color.WHITE)
                        .setText(R.string.editor)
                        .setWidth(width)
                        .setHeight(height);
                swipeRightMenu.addMenuItem(addItem);

                SwipeMenuItem deleteItem = new SwipeMenuItem(CostManagementActivity.this)
                        .setBackground(R.drawable.selector_red)
                        .setTextColor(Color.WHITE)
                        .setText(R.string.DeleteText)
                        .setWidth(width)
                        .setHeight(height);
                swipeRightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
            }
        }
    };
    SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed first, so it is already shut whether the tap leads to a delete
            // request or opens the edit dialog.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            // adapterPosition picks the row in list. position is the index of the tapped item
            // inside the right menu.
            int adapterPosition = menuBridge.getAdapterPosition();
            int position = menuBridge.getPosition();
            // Only right-side items are created in swipeMenuCreator, so only that direction is
            // handled.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                switch (position) {
                    case 1:
                        CostPre costPre = new CostPreImp(CostManagementActivity.this);
                        costPre.deleteItem(list.get(adapterPosition).getId());
                        break;
                    case 0:
                        View inflate = LayoutInflater.from(CostManagementActivity.this).inflate(R.layout.item_add_cost, null);
                        final EditText name = inflate.findViewById(R.id.et_cost_name);
                        final EditText money = inflate.findViewById(R.id.et_cost_money);
                        Button cost_queren = inflate.findViewById(R.id.btn_cost_queren);
                        // The dialog is pre-filled with the row's current name and price, so
                        // unchanged fields are sent back as they were.
                        String costname = list.get(adapterPosition).getCostname();
                        String price = list.get(adapterPosition).getPrice();
                        name.setText(costname);
                        money.setText(price);
                        dialog = new AlertDialog.Builder(CostManagementActivity.this).setView(inflate).show();
                        cost_queren.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String names = name.getText().toString().trim();
                                String moneys = money.getText().toString().trim();
                                CostPre costPre = new CostPreImp(CostManagementActivity.this);
                                // The edited values go through sendEdit with the row's id, with no
                                // empty-field check here.
                                costPre.sendEdit(list.get(adapterPosition).getId(), names, moneys);
                            }
                        });
                        break;
                }
            }
        }
    };

}
