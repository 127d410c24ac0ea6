/*
 * Kitchen order screen that shows orders as cards in a two-column staggered grid and reloads them
 * through OrderPre every 10 seconds. Polling starts once the login check reports back through
 * isLogin or noLogin, and onDestroy stops it. categoryId is the shared filter: the dish tab sets
 * it through a category picker, and the table tab clears it. Each reload, manual refresh and poll
 * uses it. Card clicks mark an order done after confirmation or change its status. Successful
 * changes reload the list, and the loading dialog closes when the data, or an error, comes back.
 */
package sylalio.merchantedition.eKitchen.ui;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.eKitchen.adapter.HouChuDuan_Adapter;
import sylalio.merchantedition.eKitchen.custom.SpacesItemDecoration;
import sylalio.merchantedition.eKitchen.dialog.CategoryDialog;
import sylalio.merchantedition.eKitchen.dialog.ConformDialog;
import sylalio.merchantedition.eKitchen.entity.eKitchenCategoryInfo;
import sylalio.merchantedition.eKitchen.entity.eKitchenOrderInfo;
import sylalio.merchantedition.eKitchen.presenter.LoginPre;
import sylalio.merchantedition.eKitchen.presenter.LoginPrelmp;
import sylalio.merchantedition.eKitchen.presenter.OrderPre;
import sylalio.merchantedition.eKitchen.presenter.OrderPrelmp;
import sylalio.merchantedition.eKitchen.view.LoginView;
import sylalio.merchantedition.eKitchen.view.OrderView;
import sylalio.merchantedition.ePos.custom.LoadingDialog;
import sylalio.merchantedition.start.StartActivity;
import sylalio.merchantedition.toast.ToastUtils;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

public class EKitchenActivity extends BaseActivity implements View.OnClickListener, OrderView, LoginView {

    private ImageView iv_goBack_ekitchen;
    private LinearLayout anTaiWeiLayout;
    private LinearLayout anCaiPinLayout;
    private ImageView tv_login_ekitchen;
    private ImageView iv_refresh_ekitchen;

    private RecyclerView allDish_RecyclerView;
    private HouChuDuan_Adapter houChuDuan_adapter;
    private LoadingDialog loadingDialog;

    private OrderPre orderPre;

    private LoginPre loginPre;

    /**
     * An empty string means no category filter.
     */
    private String categoryId = "";

    /**
     * Created while the activity is constructed on the main thread, so the runnable and the views
     * it touches run on the main thread.
     */
    private Handler handler = new Handler();

    /**
     * Reloads with the current filter, then posts itself again, so polling continues every 10 s
     * until onDestroy removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            orderPre.getOrderData(categoryId);
            handler.postDelayed(this, 10 * 1000);
        }
    };
    /**
     * Stays 0 in the shown code and is passed as it is to allDone.
     */
    private int type = 0;
    private String order_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekitchen);
        // initView must run first, because initData puts the click listener on the adapter that
        // initView creates.
        initView();
        initData();
    }

    private void initData() {
        loadingDialog = new LoadingDialog(this);
        orderPre = new OrderPrelmp(this);
        // The presenters exist before getLoginState, because the login callbacks start polling
        // through orderPre.
        loginPre = new LoginPrelmp(this, this);
        loginPre.getLoginState();

        houChuDuan_adapter.setOnItemClickListener(new HouChuDuan_Adapter.ItemClickListener() {
            @Override
            public void completeClick(final String code) {
                // The order is marked done only after the user confirms in ConformDialog.
                ConformDialog conformDialog = new ConformDialog(getWindowManager(), EKitchenActivity.this);
                conformDialog.setOnConformClickListener(new ConformDialog.ConformClickListener() {
                    @Override
                    public void onConformClick() {
                        loadingDialog.showLoadingDialog();
                        orderPre.allDone(code, type);
                    }
                });
            }

            @Override
            public void stateClick(String orders_id, String order_status) {
                // Status changes go straight to the presenter with no confirmation step.
                EKitchenActivity.this.order_status = order_status;
                loadingDialog.showLoadingDialog();
                orderPre.changeState(orders_id, order_status);
            }
        });
    }

    private void initView() {
        iv_goBack_ekitchen = (ImageView) findViewById(R.id.iv_goBack_ekitchen);
        iv_goBack_ekitchen.setOnClickListener(this);

        anTaiWeiLayout = (LinearLayout) findViewById(R.id.anTaiWeiLayout);
        anTaiWeiLayout.setOnClickListener(this);

        anCaiPinLayout = (LinearLayout) findViewById(R.id.anCaiPinLayout);
        anCaiPinLayout.setOnClickListener(this);

        tv_login_ekitchen = (ImageView) findViewById(R.id.tv_login_ekitchen);
        tv_login_ekitchen.setOnClickListener(this);

        iv_refresh_ekitchen = (ImageView) findViewById(R.id.iv_refresh_ekitchen);
        iv_refresh_ekitchen.setOnClickListener(this);

        houChuDuan_adapter = new HouChuDuan_Adapter(this);
        allDish_RecyclerView = (RecyclerView) findViewById(R.id.allDish_RecyclerView);
        allDish_RecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Two vertical columns. GAP_HANDLING_NONE stops the manager from moving cards between
        // columns to fill gaps, and the span assignments are cleared before the manager is
        // attached.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        staggeredGridLayoutManager.invalidateSpanAssignments();
        allDish_RecyclerView.setLayoutManager(staggeredGridLayoutManager);
        //添加分割线
        RecyclerView.ItemDecoration decoration = new SpacesItemDecoration(8);
        allDish_RecyclerView.addItemDecoration(decoration);

        allDish_RecyclerView.setAdapter(houChuDuan_adapter);

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_goBack_ekitchen:
                // Finishing this activity triggers onDestroy, which stops the polling.
                intent = new Intent(this, StartActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.translate_enter1, R.anim.stay);
                finish();
                break;
            case R.id.anTaiWeiLayout:
                anTaiWeiLayout.setBackgroundColor(Color.parseColor("#E56534"));
                anCaiPinLayout.setBackgroundColor(Color.parseColor("#1f252c"));
                // The table tab shows every order again, so the category filter is dropped.
                categoryId = "";
                loadingDialog.showLoadingDialog();
                orderPre.getOrderData(categoryId);
                break;
            // Categories are loaded here, and the picker opens only when returnCategoryData
            // receives them.
            case R.id.anCaiPinLayout: {
                anTaiWeiLayout.setBackgroundColor(Color.parseColor("#1f252c"));
                anCaiPinLayout.setBackgroundColor(Color.parseColor("#E56534"));
                loadingDialog.showLoadingDialog();
                orderPre.getCategoryData();
            }
            break;
            case R.id.tv_login_ekitchen:
                // Like the back arrow, this finishes the activity, so polling stops.
                intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.translate_enter1, R.anim.stay);
                finish();
                break;
            case R.id.iv_refresh_ekitchen:
                loadingDialog.showLoadingDialog();
                orderPre.getOrderData(categoryId);
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // No key code is checked, so any key press leaves for StartActivity and finishes this
        // screen.
        Intent intent = new Intent(this, StartActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.translate_enter1, R.anim.stay);
        finish();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void returnCategoryData(final List<eKitchenCategoryInfo> categoryInfos) {
        loadingDialog.dismissLoadingDialog();
        // Picking a category sets the filter and reloads. Closing the picker without a pick leaves
        // the filter unchanged.
        CategoryDialog categoryDialog = new CategoryDialog(getWindowManager(), EKitchenActivity.this, categoryInfos);
        categoryDialog.setOnCategoryClickListener(new CategoryDialog.CategoryClickListener() {
            @Override
            public void onDissMiss() {
                // Without a category filter the highlight returns to the table tab; a picked
                // category keeps the dish tab highlighted.
                if (categoryId.equals("")) {
                    anTaiWeiLayout.setBackgroundColor(Color.parseColor("#E56534"));
                    anCaiPinLayout.setBackgroundColor(Color.parseColor("#1f252c"));
                }
            }


            @Override
            public void onCategoryClick(String id) {
                EKitchenActivity.this.categoryId = id;
                loadingDialog.showLoadingDialog();
                orderPre.getOrderData(categoryId);
            }
        });
    }

    @Override
    public void returnOrderData(List<List<eKitchenOrderInfo>> eKitchenOrderInfos) {
        loadingDialog.dismissLoadingDialog();
        // An empty list still reaches the adapter after the toast, so the old cards are cleared.
        if (eKitchenOrderInfos.size() == 0)
            ToastUtils.toast(getResources().getString(R.string.no_bill));
        houChuDuan_adapter.setData(eKitchenOrderInfos);
    }



    @Override
    public void garnishSuccessful() {
        // The loading dialog stays open here; returnOrderData closes it when the reload answers.
        orderPre.getOrderData(categoryId);
        ToastUtils.toast(getResources().getString(R.string.sucess));
    }

    @Override
    public void garnishError() {
        // No reload follows a failure, so the loading dialog is closed here.
        loadingDialog.dismissLoadingDialog();
        ToastUtils.toast(getResources().getString(R.string.error));
    }

    @Override
    public void successful() {
        // Like garnishSuccessful: the reload's returnOrderData closes the loading dialog.
        orderPre.getOrderData(categoryId);
        ToastUtils.toast(getResources().getString(R.string.sucess));
    }

    @Override
    public void Error() {
        loadingDialog.dismissLoadingDialog();
        ToastUtils.toast(getResources().getString(R.string.error));
    }

    @Override
    public void LoginUnauthorized() {

    }

    @Override
    public void LoginSucess() {

    }

    @Override
    public void LoginSecondSucess() {

    }

    @Override
    public void LoginError(String msg) {

    }

    @Override
    public void isLogin(String auth_code) {
        // Both login outcomes start the same polling after 1 s, and the loading dialog stays until
        // the first returnOrderData.
        handler.postDelayed(runnable, 1000);
        loadingDialog.showLoadingDialog();
    }

    @Override
    public void noLogin() {
        loadingDialog.showLoadingDialog();
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void loginOutSuccess() {
    }

    @Override
    public void loginOutError(String msg) {

    }


    @Override
    protected void onDestroy() {
        // Removes every pending post of the runnable, so it cannot post itself again after the
        // activity is gone.
        handler.removeCallbacks(this.runnable);
        super.onDestroy();
    }
}
