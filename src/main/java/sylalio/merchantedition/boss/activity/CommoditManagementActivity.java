/*
 * Shows the dish list for management and lets the user delete dishes or open the editor to add
 * one. On start it checks the network, shows a wait dialog that blocks every key, and asks a
 * CmPresenter for the dishes; backview stores the list, rebuilds the swipe-menu RecyclerView and
 * closes the dialog. Swiping a row reveals a delete item that sends that dish's id to a new
 * presenter, and a matching success message makes the activity restart itself to reload.
 * Pull-to-refresh requests the data again without the wait dialog.
 */
package sylalio.merchantedition.boss.activity;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.IsInternetUtil;
import sylalio.merchantedition.app.MyApplication;
import sylalio.merchantedition.boss.adapter.MyComAdapter;
import sylalio.merchantedition.boss.bean.Cmshop;
import sylalio.merchantedition.boss.experiencemangerfragment.commoditmanagementactivity.presenter.CmPersenterImp;
import sylalio.merchantedition.boss.experiencemangerfragment.commoditmanagementactivity.presenter.CmPresenter;
import sylalio.merchantedition.boss.experiencemangerfragment.commoditmanagementactivity.view.CmView;
import sylalio.merchantedition.dialog.DialogUtil;
import sylalio.merchantedition.toast.ToastUtils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.List;

public class CommoditManagementActivity extends BaseActivity implements CmView ,View.OnClickListener{

    MyImageViewOne ivGoBack;
    TextView title;
    ImageView ivAdd;
    SwipeMenuRecyclerView cmmRecyc;
    LinearLayout llCmmm;
    SwipeRefreshLayout swShuaxin;
    private Handler handler = new Handler();
    private MyComAdapter adapter;
    private Dialog dialog;
    private String dish_id;
    /**
     * Set by backview and read by the swipe-menu listener, which uses the adapter position as an
     * index into it.
     */
    private List<Cmshop.DataBean> list;
    /**
     * Null until the first initAdapter call; afterwards it holds the divider at index 0, which
     * stops later calls from adding a second divider.
     */
    private RecyclerView.ItemDecoration itemDecorationAt;
    DefaultItemDecoration defaultItemDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodit_management);
        initView();
        // Runs after initView because it may show the list, and the refresh listener below is
        // registered only after this first load is started.
        initInternet();
        /**
         * 判断网络
         */
        swShuaxin.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //当松手后将执行

                initData();
                swShuaxin.setRefreshing(false);

            }
        });

    }


    /**
     * With no network only a toast is shown and no request is made, so the list stays empty until
     * a pull-to-refresh.
     */
    private void initInternet() {
        if (IsInternetUtil.isNetworkAvalible(this)) {
            showLoadDialog();
            initData();
        } else {
            Toast.makeText(CommoditManagementActivity.this, getResources().getString(R.string.network), Toast.LENGTH_SHORT).show();
        }

    }

    private void initData() {
        // A new presenter is built for every request.
        CmPresenter presenter = new CmPersenterImp(this);
        presenter.senddata();
    }

    /**
     * Runs on every backview, so the layout manager and adapter are replaced each time new data
     * arrives.
     */
    private void initAdapter() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        cmmRecyc.setLayoutManager(manager);
          defaultItemDecoration  = new DefaultItemDecoration(MyApplication.getInstace().getResources().getColor(R.color.gray));
        if (itemDecorationAt == null) {
            cmmRecyc.addItemDecoration(defaultItemDecoration);
        }

        itemDecorationAt = cmmRecyc.getItemDecorationAt(0);
        cmmRecyc.setSwipeMenuCreator(swipeMenuCreator);
        cmmRecyc.setSwipeMenuItemClickListener(swipeMenuItemClickListener);

        adapter = new MyComAdapter(this, list);
        cmmRecyc.setAdapter(adapter);
        /**
         * 绑定注册侧滑，跟上面的都是
         */

    }

    private void initView() {
        ivGoBack = (MyImageViewOne) findViewById(R.id.iv_goBack);
        ivGoBack.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        ivAdd = (ImageView) findViewById(R.id.iv_add);
        ivAdd.setOnClickListener(this);
        cmmRecyc = (SwipeMenuRecyclerView) findViewById(R.id.cmm_recyc);
        llCmmm = (LinearLayout) findViewById(R.id.ll_cmmm);
        swShuaxin = (SwipeRefreshLayout) findViewById(R.id.sw_shuaxin);
        ivAdd.setImageResource(R.drawable.add_manager);
        ivAdd.setVisibility(View.VISIBLE);
        title.setText(R.string.commodity_management);

    }

    /**
     * 第一步，创建菜单
     */

    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            /**
             *  宽度 和高度
             */
            int width = getResources().getDimensionPixelSize(R.dimen.size70);

            /**
             *  高度 每个item都占据全部高度
             *
             */
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            /**
             * 创建
             */
            SwipeMenuItem deleteItem = new SwipeMenuItem(CommoditManagementActivity.this)
                    .setBackground(R.drawable.selector_red)
                    .setImage(R.mipmap.ic_action_delete)
                    .setTextColor(Color.WHITE)
                    .setText(R.string.DeleteText)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);

        }
    };

    /**
     * 第二步 ：给 RecyclerView 设置监听
     */
    SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Closes the open menu before the request so the row slides back right away.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); //得到开口方向，左侧/右侧
            int adapterPosition = menuBridge.getAdapterPosition();
            //RecyclerView的Item的position
            int menuPosition = menuBridge.getPosition();//某个侧滑菜单的position

            // Only the right-side menu holds an item, and it is the only one there, so
            // menuPosition is not needed to tell items apart.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                /**
                 * 删除
                 */

                CmPresenter presenter = new CmPersenterImp(CommoditManagementActivity.this);
                 // Uses the row position as an index into list, which must still be the list the
                 // adapter was built from.
                 presenter.deleteItemData(list.get(adapterPosition).getDish_id());

            }


        }
    };

    @Override
    public void backview(List<Cmshop.DataBean> list) {
        // After the loop dish_id holds the id of the last dish; with an empty list it keeps its
        // previous value.
        for (int i = 0; i < list.size(); i++) {
            dish_id = list.get(i).getDish_id();
        }
        this.list = list;
        initAdapter();
        // dialog is null if no wait dialog has been shown yet.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void deleteItemSuccess(String message) {
        ToastUtils.toast(getResources().getString(R.string.remove_success_dishes));
        // Reloads only when the message equals the localized success text; any other message shows
        // the toast without a reload.
        if (message.equals(MyApplication.getInstace().getString(R.string.remove_success_dishes))) {
            net();
        }

    }

    @Override
    public void deleteItemFail(String message) {
        ToastUtils.toast(getResources().getString(R.string.remove_fail_dishes));

    }

    @Override
    public void cmNoData() {
        if (dialog != null) {
            dialog.dismiss();
        }
        ToastUtils.toast(getResources().getString(R.string.noorders));


    }

    /**
     * On success the activity reloads itself through net(); on error only a toast is shown.
     */
    @Override
    public void selectSuccess() {
        ToastUtils.toast(getResources().getString(R.string.sucess));
        net();

    }

    @Override
    public void selectError() {
        ToastUtils.toast(getResources().getString(R.string.error));


    }

    /**
     * Reloads by starting a fresh instance of this activity with the custom transition and
     * finishing the current one, instead of re-requesting data in place.
     */
    private void net() {
        /**
         * 刷新列表页
         *
         */
        Intent intent = new Intent(this, CommoditManagementActivity.class);
        startActivity(intent);
        //设置切换动画
        overridePendingTransition(R.anim.miaokai, R.anim.stay);
        finish();
    }

    /**
     * Blocking wait dialog: outside touches are ignored and the key listener consumes every key,
     * back included, so only backview or cmNoData can close it.
     */
    public void showLoadDialog() {
        dialog = new Dialog(this, R.style.customDialog);
        dialog.setContentView(R.layout.other_wait_table_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                /**
                 * 拦截所有按键，加载中不可关闭
                 */
                return true;
            }
        });
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            DialogUtil.dismiss();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goBack:
                finish();
                break;
            // Opens MenuEditingActivity with "caipin" set to 0 and finishes this screen, so the
            // list is not kept behind the editor.
            case R.id.iv_add:
                Intent intent = new Intent(this, MenuEditingActivity.class);
                intent.putExtra("caipin", 0);
                startActivity(intent);
                overridePendingTransition(R.anim.miaokai, R.anim.stay);
                finish();
                break;
            default:
                break;
        }

    }

}
