/*
 * Runs a table's ordering screen: it shows a paged, searchable and category-filtered dish menu,
 * builds a cart, sends the cart as an order and manages the table's bills for the day. Dish pages
 * come from the getDishList endpoint and land in the static shopInfos list, which DishInfoAdapter
 * renders. Reaching the bottom of the list fetches the next page, while a pull, a search or a
 * category choice restarts from page 1. Taps and the row plus button both go through
 * addDishToShopCart: plain dishes change cartList directly, and dishes with options first fetch
 * their details and open an options dialog. Sending posts cartList as JSON and replaces the shared
 * Text.code order code, and the bill dialog lists, adds, merges, restores or moves bills. Whenever
 * the list restarts, page, isLoadMore and category_id must be reset together, because every dish
 * request reads them.
 */
package sylalio.merchantedition.eService.ui;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.MyDialog;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.adapter.ShopInfoAddAdapter;
import sylalio.merchantedition.ePos.adapter.dishInfoAdapter.DishInfoAdapter;
import sylalio.merchantedition.ePos.adapter.dishInfoAdapter.PeiTaosAdapter;
import sylalio.merchantedition.ePos.adapter.dishInfoAdapter.TeShuYaoQiusAdapter;
import sylalio.merchantedition.ePos.adapter.orderListAdapter.TableListAdapter;
import sylalio.merchantedition.ePos.custom.CustomListView;
import sylalio.merchantedition.ePos.custom.CustomPopuWindow;
import sylalio.merchantedition.ePos.custom.GlideRoundTransform;
import sylalio.merchantedition.ePos.custom.MyListview;
import sylalio.merchantedition.ePos.custom.NiceImageView;
import sylalio.merchantedition.ePos.entity.DishInfo;
import sylalio.merchantedition.ePos.entity.Peitao;
import sylalio.merchantedition.ePos.entity.Peitaos;
import sylalio.merchantedition.ePos.entity.SendOrderInfo;
import sylalio.merchantedition.ePos.entity.ShopInfo;
import sylalio.merchantedition.ePos.entity.Teshuyaoqiu;
import sylalio.merchantedition.ePos.entity.YaoQiu;
import sylalio.merchantedition.ePos.entity.dishInfo.CaiXi;
import sylalio.merchantedition.ePos.entity.dishInfo.ChildCaiXi;
import sylalio.merchantedition.ePos.entity.orderInfo.OrderInfo;
import sylalio.merchantedition.ePos.ui.Epos_MyBill_NonCheckoutActivity;
import sylalio.merchantedition.eService.adapter.CaiXiAdapter;
import sylalio.merchantedition.eService.adapter.CartDishAdapter;
import sylalio.merchantedition.eService.adapter.OrderListAdapter;
import sylalio.merchantedition.pulltorefresh.BaseRefreshListener;
import sylalio.merchantedition.pulltorefresh.PullToRefreshLayout;
import sylalio.merchantedition.toast.ToastUtils;
import sylalio.merchantedition.utils.Utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.tts.client.SpeechSynthesizer;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as its own click handler: each view registered with setOnClickListener(this) is dispatched
 * by view id in onClick. That includes views inflated later in the bill dialog and in the category
 * popup, so their ids need cases in that switch.
 */
public class Eservice_ShopInfoActivity extends BaseActivity implements View.OnClickListener {

    private static final String APP_ID = "YOUR_APP_ID";
    private static final String API_KEY = "YOUR_API_KEY";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";
    private MyImageViewOne searchLayout;
    private RelativeLayout relativeLayout2;
    private PullToRefreshLayout pull_to_refresh_layout;
    private PopupWindow popupWindow;
    private ListView cuisineListView_shopInfo;
    private ListView dishsListView;
    private CaiXiAdapter caiXiAdapter;
    private List<CaiXi> caiXiList = new ArrayList<>();
    private TextView tv_all_shopInfo;
    private int isShowDishInfoLayout = 0;
    private Dialog dialog;

    private static final String SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female.dat";
    private static final String SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male.dat";
    private static final String TEXT_MODEL_NAME = "bd_etts_text.dat";
    private static final String LICENSE_FILE_NAME = "temp_license_2017-02-03";
    private static final String ENGLISH_SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female_en.dat";
    private static final String ENGLISH_SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male_en.dat";
    private static final String ENGLISH_TEXT_MODEL_NAME = "bd_etts_text_en.dat";
    private static final String SAMPLE_DIR_NAME = "baiduTTS";
    private static final String TAG = "JiaoHaoDuanActivity";
    private String mSampleDirPath;

    private DisplayImageOptions options;
    public static SpeechSynthesizer mSpeechSynthesizer;
    private static List<ShopInfo> oldShopInfos;
    /**
     * Public and static, so it outlives this activity instance and can be read outside the class.
     * It is replaced on refresh, search and category choice, and it grows on load-more. It can be
     * null until the first response is parsed, and menu row positions index straight into it.
     */
    public static List<ShopInfo> shopInfos;
    public static DishInfo newDishInfo;
    public static int isShowCoverLayout = 0;
    /**
     * 0 means tapping a bill row makes that bill current. 1 means the bill dialog is in select
     * mode, where taps toggle each row's check for merge or restore. The tv_operatingBill button
     * flips it, and opening the dialog or adding a bill sets it back to 0.
     */
    public static int isBillOperation = 0;
    private LinearLayout billListLayout;
    private LinearLayout operatingBillLayout;
    private ListView billListView;
    private ListView allTaiWeiListView;
    /**
     * Holds the msg field of the last send, table-change, restore or merge response. Each of those
     * clears it before posting and reads it in onFinished, where "1" alone counts as success.
     */
    private String msg = "";
    private TextView tv_Merger;
    private TextView tv_Restore;
    /**
     * The bill row last tapped in the bill dialog. The change-table and open-bill handlers set it
     * before they use its code or price.
     */
    private OrderInfo orderInfo;
    /**
     * Today's bills for the current table. paresJsonToOrderList clears and refills this same
     * object, but adding a bill assigns a new list, so adapters get it again through
     * setOrderInfoList after each change.
     */
    private List<OrderInfo> orderInfoList = new ArrayList<>();
    private String comFrom = "";
    private String order;
    private Dialog myBillListDialog;

    private ImageView ball;
    /**
     * True while the bottom bar is hiding or hidden. closeBottomLayout sets it before animating,
     * so repeated scroll-down events start only one hide, and showBottomLayout clears it once the
     * bar is visible again.
     */
    private boolean flag = false;
    public ImageView iv_shoppingCart_shopInfo;
    public FrameLayout billNumberLayout_shopInfo;
    public TextView tv_billNumber_shopInfo;
    public TextView tv_totalPrice_shopInfo;
    public LinearLayout tv_sendOrder_shopInfo;
    /**
     * Static time of the last accepted tap, in milliseconds, shared by every isFastDoubleClick
     * call.
     */
    private static long lastClickTime;
    public LinearLayout cuisineImageLayout;
    private int[] startLocation;
    public static DishInfoAdapter dishAdapter;
    /**
     * Created each time the cart dialog opens, so it is null before that. parentReduceDish and the
     * send handler check for null before touching it.
     */
    public CartDishAdapter cartDishAdapter;
    /**
     * Dishes chosen for the next order. A plain dish appears once and carries a count. A dish with
     * options gets a new entry for each confirmed options dialog, because every entry can carry
     * different choices.
     */
    private List<ShopInfo> cartList = new ArrayList<>();
    /**
     * The remarks box of the most recently opened cart dialog. It stays null until the cart has
     * been opened, so sending reads it only when it is set.
     */
    private EditText edt_generalRemarks;
    private ViewGroup anim_mask_layout;
    private ImageView tv_cancel_right;
    private EditText edt_search_right;
    private List<ChildCaiXi> childCaiXiList;
    private Dialog sendOrderDialog;
    /**
     * formatter uses the device locale's symbols and is only used to display text. priceFormatter
     * pins US symbols, so its output always uses '.' as the decimal separator and can be fed back
     * to Double.parseDouble in every locale.
     */
    public static DecimalFormat formatter;
    public static DecimalFormat priceFormatter;
    public ImageView iv_shadow_shopInfo;
    private RelativeLayout relativeLayoutLeft;
    private RelativeLayout relativeLayoutRight;

    private TextView tv_operatingBill;
    private TextView tv_addNewBill;
    private OrderListAdapter orderAdapter;
    private TableListAdapter tableAdapter;
    private MyDialog myDialog;
    private ImageView iv_more_ShopInfo;
    /**
     * Paging cursor for getDishList. page is 1-based and category_id "0" means all categories.
     * isLoadMore is true while a load-more request is in flight.
     */
    private boolean isLoadMore = false;
    private int page = 1;
    private String category_id = "0";
    private ImageView iv_newBill;
    private LinearLayout relativeLayout;
    private ImageView iv_toCashier;
    private TextView tv_tableNumber;
    private ImageView iv_goBack;
    private TextView totalPriceCurrency;
    private LinearLayout searchLayout_right;
    private LinearLayout deleteLayout_right;
    /**
     * The "view" intent extra. It selects the DishInfoAdapter type in initView.
     */
    private String view = "";
    private ImageView shop_info_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epos__shop_info);
        //初始化页面的一些状态标记
        isShowCoverLayout = 0;
        isShowDishInfoLayout = 0;
        isBillOperation = 0;

        //初始化组件
        initView();
        // An empty PopupWindow is created up front, and caixiPopuwindow configures it each time it
        // opens. The "All" click and the category taps dismiss it, so it must exist before any of
        // those run.
        popupWindow = new PopupWindow();

        pull_to_refresh_layout.autoRefresh();
        // A pull resets paging to page 1 and reloads both the dish list and the category tree.
        // loadMore is left empty because paging here is driven by the list's scroll listener, and
        // initView turns the layout's own load-more off.
        pull_to_refresh_layout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                page = 1;
                isLoadMore = false;
                getAllDish();
                getDishCategory();
            }

            @Override
            public void loadMore() {

            }
        });

        /****************************加载更多*******************************/
        dishsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            //上一次记录的第一条可见条目的位置
            int lastVisibleItemPosition = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Load-more fires only once scrolling stops with the last row visible. With 20
                // rows loaded, getCount() is 20, so the check becomes getLastVisiblePosition() ==
                // 19.
                if (scrollState == SCROLL_STATE_IDLE &&
                        view.getLastVisiblePosition() == (view.getCount() - 1)) {

                    // Blocks a second page request while one is in flight. Both the success and
                    // the error callback clear the flag again.
                    if (isLoadMore == true) {
                        return;
                    }
                    isLoadMore = true;

                    dishAdapter.setDishInfoList(shopInfos);

                    // The page is advanced before the request is sent, and rolled back if the page
                    // fails. With page 2 shown, this asks for page 3.
                    page = page + 1;
                    //加载更多功能的代码
                    showLoadDialog();
                    // Same body as the other list requests except the page number. It sends no
                    // search term, so after a search this continues with page 2 of the plain
                    // category list.
                    RequestParams params = new RequestParams(HttpContants.URL + "Home/Dish/getDishList");
                    params.addBodyParameter("company_id", Text.eServer_Company_Id);
                    params.addBodyParameter("page", page);
                    params.addBodyParameter("channel_id", "1");
                    params.addBodyParameter("category_id", category_id);
                    params.addBodyParameter("pagesize", "20");
                    params.addHeader("Accept-Language", Text.language);
                    params.setUseCookie(false);
                    x.http().post(params, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            isLoadMore = false;
                            // This local list shadows the static field, so the static one is named
                            // in full below. A null parse result steps the page back, so the next
                            // scroll asks for the same page again.
                            List<ShopInfo> shopInfos = Utils.pareJsonFromDish(result);

                            if (shopInfos != null) {
                                // New rows are appended, not swapped in: 20 loaded rows plus a
                                // 20-row page gives 40. The adapter then gets the grown list.
                                Eservice_ShopInfoActivity.shopInfos.addAll(shopInfos);

                                dishAdapter.setDishInfoList(Eservice_ShopInfoActivity.shopInfos);
                            } else {
                                page = page - 1;
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // A failed page steps back, for example from 3 to 2, so the next stop
                            // at the bottom asks for page 3 again.
                            page = page - 1;
                            isLoadMore = false;
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int
                    visibleItemCount, int totalItemCount) {
                // A growing first visible position means scrolling down, which hides the bottom
                // bar, and a shrinking one shows it again. Equal positions return early, so
                // lastVisibleItemPosition changes only on real movement.
                if (firstVisibleItem > lastVisibleItemPosition) {
                    closeBottomLayout();
                } else if (firstVisibleItem < lastVisibleItemPosition) {
                    showBottomLayout();
                } else {
                    return;
                }
                lastVisibleItemPosition = firstVisibleItem;
            }

        });

        /*************************点击菜品加入购物车******************/
        dishsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes shopInfos directly, which relies on the adapter rows being
                // in the same order as that static list and on the list having no header rows.
                ShopInfo shopInfo = shopInfos.get(position);
                addDishToShopCart(shopInfo);
            }
        });

        /*************************DisInfoAdapter设置监听*****************************************/
        dishAdapter.setOnNumClickListener(new DishInfoAdapter.NumClickListener() {
            @Override
            public void addDish(ShopInfo shopInfo) {
                addDishToShopCart(shopInfo);
            }

            @Override
            public void reduceDish(ShopInfo shopInfo) {
                parentReduceDish(shopInfo.getDish_id());
            }
        });

    }

    private void initView() {
        // Each extra read here may be null. comFrom and order are only stored, and a null view
        // keeps adapter type 1 below.
        Intent intent = getIntent();
        comFrom = intent.getStringExtra("comFrom");
        order = intent.getStringExtra("order");
        view = intent.getStringExtra("view");
        // "#0.00" always gives two decimals and at least one integer digit, so 0.5 formats as
        // "0.50" and 12 as "12.00".
        String pattern = "#0.00";
        formatter = new DecimalFormat();
        formatter.applyPattern(pattern);
        priceFormatter = new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US));

        //设置图片圆角
        options = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(20))
                .cacheInMemory()
                .cacheOnDisc()
                .build();

        searchLayout = (MyImageViewOne) findViewById(R.id.searchLayout);
        searchLayout.setOnClickListener(this);

        relativeLayout = (LinearLayout) findViewById(R.id.relativeLayout);
        iv_newBill = (ImageView) findViewById(R.id.iv_newBill);
        iv_newBill.setOnClickListener(this);

        iv_toCashier = (ImageView) findViewById(R.id.iv_toCashier);
        // The cashier shortcut is hidden on this screen.
        iv_toCashier.setVisibility(View.GONE);

        //下拉菜产生的阴影
        iv_shadow_shopInfo = (ImageView) findViewById(R.id.iv_shadow_shopInfo);
        iv_shadow_shopInfo.setOnClickListener(this);

        relativeLayout2 = (RelativeLayout) findViewById(R.id.relativeLayout2);
        pull_to_refresh_layout = (PullToRefreshLayout) findViewById(R.id.pull_to_refresh_layout);
        // Turns off the pull layout's built-in load-more, so the only paging is the scroll
        // listener in onCreate.
        pull_to_refresh_layout.setCanLoadMore(false);

        iv_more_ShopInfo = (ImageView) findViewById(R.id.iv_more_ShopInfo);
        iv_more_ShopInfo.setVisibility(View.VISIBLE);
        iv_more_ShopInfo.setOnClickListener(this);

        cuisineImageLayout = (LinearLayout) findViewById(R.id.cuisineImageLayout);
        cuisineImageLayout.setOnClickListener(this);
        tv_totalPrice_shopInfo = (TextView) findViewById(R.id.tv_totalPrice_shopInfo);

        iv_shoppingCart_shopInfo = (ImageView) findViewById(R.id.iv_shoppingCart_shopInfo);
        iv_shoppingCart_shopInfo.setOnClickListener(this);

        billNumberLayout_shopInfo = (FrameLayout) findViewById(R.id.billNumberLayout_shopInfo);
        tv_billNumber_shopInfo = (TextView) findViewById(R.id.tv_billNumber_shopInfo);


        dishsListView = (ListView) findViewById(R.id.dishsListView);
        dishsListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // A view extra of "list" gives type 1, any other non-null value gives 2, and a missing
        // extra keeps 1.
        int type = 1;
        if (view != null) {
            if (view.equals("list")) {
                type = 1;
            } else {
                type = 2;
            }
        }
        dishAdapter = new DishInfoAdapter(this, type);
        // The adapter starts with no data and gets rows once the first dish response arrives.
        dishAdapter.setDishInfoList(null);

        dishsListView.setAdapter(dishAdapter);


        tv_tableNumber = (TextView) findViewById(R.id.tv_tableNumber_shopInfo);
        tv_tableNumber.setOnClickListener(this);
        tv_sendOrder_shopInfo = (LinearLayout) findViewById(R.id.tv_sendOrder_shopInfo);
        tv_sendOrder_shopInfo.setOnClickListener(this);

        iv_goBack = (ImageView) findViewById(R.id.iv_goBack_shopInfo);
        iv_goBack.setOnClickListener(this);

        totalPriceCurrency = (TextView) findViewById(R.id.totalPriceCurrency);
        totalPriceCurrency.setText(Text.currencyText);

        // Reads the table chosen on the previous screen. Eservice_AllTaiWeiActivity.tableInfo must
        // be set before this activity starts, or this line throws.
        tv_tableNumber.setText(Eservice_AllTaiWeiActivity.tableInfo.getNumber());

        //搜索搜索框出现删除按钮的布局
        relativeLayoutLeft = (RelativeLayout) findViewById(R.id.relativeLayoutLeft);
        relativeLayoutRight = (RelativeLayout) findViewById(R.id.relativeLayoutRight);
        searchLayout_right = (LinearLayout) findViewById(R.id.searchLayout_right);
        searchLayout_right.setOnClickListener(this);
        deleteLayout_right = (LinearLayout) findViewById(R.id.deleteLayout_right);
        deleteLayout_right.setOnClickListener(this);
        tv_cancel_right = (ImageView) findViewById(R.id.tv_cancel_right);
        tv_cancel_right.setOnClickListener(this);
        edt_search_right = (EditText) findViewById(R.id.edt_search_right);
        edt_search_right.setTypeface(Text.tf);

        shop_info_back = (ImageView) findViewById(R.id.shop_info_back);
        shop_info_back.setOnClickListener(this);

        //搜索框文本变化事件
        edt_search_right.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The clear button shows only while the box holds text. INVISIBLE, rather than
                // GONE, keeps its space in the layout, so the box does not shift as the button
                // appears.
                String s = edt_search_right.getText().toString();
                if (s == null || "".equals(s)) {
                    deleteLayout_right.setVisibility(View.INVISIBLE);
                } else {
                    deleteLayout_right.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edt_search_right.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter searches only on key-down, so one press sends one request, and only when
                // the box is non-empty. Returning false lets the key event go on to its default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //弹出搜索出的菜
                    String s = edt_search_right.getText().toString();
                    if (s != null && !"".equals(s)) {
                        getNewDishListFromSearch(s);
                    }
                }
                return false;
            }
        });


    }

    /**
     * 通过查询的菜名从网络获取菜单数据
     *
     * @param name
     */
    public void getNewDishListFromSearch(String name) {
        // A search always starts from page 1 of all categories and sends the typed name as
        // "search".
        showLoadDialog();
        page = 1;
        isLoadMore = false;
        category_id = "0";
        RequestParams params = new RequestParams(HttpContants.URL + "Home/Dish/getDishList");
        params.addBodyParameter("company_id", Text.eServer_Company_Id);
        params.addBodyParameter("search", name);
        params.addBodyParameter("page", page);
        params.addBodyParameter("channel_id", "1");
        params.addBodyParameter("category_id", category_id);
        params.addBodyParameter("pagesize", "20");
        params.addHeader("Accept-Language", Text.language);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                if (dialog != null) {
                    dialog.dismiss();
                }
                List<ShopInfo> shopInfos = Utils.pareJsonFromDish(result);
                // Each result gets is_spec worked out again: "1" if it has special requirements or
                // side options, otherwise "0". For example, a dish with an empty requirement list
                // and one side option gets "1". addDishToShopCart uses this value to decide
                // whether to open the options dialog.
                if (shopInfos != null && shopInfos.size() > 0) {

                    for (ShopInfo shopInfo : shopInfos) {
                        if (shopInfo.getTeshuyaoqiu() != null && shopInfo.getTeshuyaoqiu().size() > 0) {
                            shopInfo.setIs_spec("1");
                        } else if (shopInfo.getPeitao() != null && shopInfo.getPeitao().size() > 0) {
                            shopInfo.setIs_spec("1");
                        } else {
                            shopInfo.setIs_spec("0");
                        }
                    }
                    // The static list is replaced, so later taps and load-more pages work against
                    // the search results.
                    Eservice_ShopInfoActivity.shopInfos = shopInfos;


                    dishAdapter.setDishInfoList(shopInfos);


                } else {
                    // An empty result or a failed request shows the no-result toast, then reloads
                    // every dish from page 1.
                    showToastDialog(R.layout.no_callservice_dialog);
                    page = 1;
                    isLoadMore = false;
                    category_id = "0";
                    getAllDish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showToastDialog(R.layout.no_callservice_dialog);
                page = 1;
                isLoadMore = false;
                category_id = "0";
                getAllDish();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


    }


    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.iv_goBack_shopInfo:
                finish();
                break;
            case R.id.shop_info_back:
                // The back arrow in the header opens the category popup rather than leaving the
                // screen.
                caixiPopuwindow();
                break;
            case R.id.deleteLayout_right:
                // Clearing the text also hides the clear button through the text watcher.
                edt_search_right.setText("");
                break;

            case R.id.iv_newBill:
                // The wait dialog is closed by getOrderList's onFinished, which runs whether or
                // not the list loads.
                showLoadDialog();
                showMyOrderListDialog();
                break;

            case R.id.searchLayout:
                // Swaps the plain header for the search bar and empties the search box.
                relativeLayoutRight.setVisibility(View.VISIBLE);
                relativeLayoutLeft.setVisibility(View.GONE);
                edt_search_right.setText("");
                break;
            case R.id.iv_more_ShopInfo:
                // Opens the more screen with the source tag, then finishes this one, so Back does
                // not come back here.
                Intent intent = new Intent(this, Eservice_MoreActivity.class);
                intent.putExtra("from", "Epos_ShopInfoActivity");
                startActivity(intent);
                finish();
                break;
            case R.id.iv_shoppingCart_shopInfo:
                showShoppingCart();
                break;
            case R.id.tv_all_shopInfo:
                // "All" clears every category check, highlights itself and reloads page 1 with
                // category "0".
                resetCaixiList();
                caiXiAdapter.setCaiXiList(caiXiList);

                tv_all_shopInfo.setBackgroundResource(R.drawable.confirm_background_selecotr);
                tv_all_shopInfo.setTextColor(Color.parseColor("#ffffff"));

                page = 1;
                isLoadMore = false;
                category_id = "0";
                getAllDish();
                popupWindow.dismiss();
                break;
            case R.id.tv_cancel_right:
                // Leaving search resets paging to all categories, reloads, and brings the plain
                // header back.
                page = 1;
                isLoadMore = false;
                category_id = "0";
                getAllDish();
                relativeLayoutRight.setVisibility(View.GONE);
                relativeLayoutLeft.setVisibility(View.VISIBLE);
                break;

            case R.id.tv_operatingBill:
                // Each toggle between browse and select mode also unchecks every bill, so a
                // selection never carries from one mode into the other.
                if (isBillOperation == 0) {
                    operatingBillLayout.setVisibility(View.VISIBLE);
                    isBillOperation = 1;
                } else if (isBillOperation == 1) {
                    operatingBillLayout.setVisibility(View.GONE);
                    isBillOperation = 0;
                }

                if (orderInfoList.size() > 0) {
                    for (int i = 0; i < orderInfoList.size(); i++) {
                        OrderInfo orderInfo = orderInfoList.get(i);
                        orderInfo.setIsChecked(0);
                    }
                }
                if (orderAdapter != null) {
                    orderAdapter.setOrderInfoList(orderInfoList);
                }
                break;
            case R.id.tv_addNewBill:
                // A new bill exists only on this device until an order is sent. It gets a fresh
                // code and price "0.00" and goes first, so [A, B] becomes [new, A, B]. The loop
                // copies each old bill i-1 into slot i.
                isBillOperation = 0;
                OrderInfo orderInfo1 = new OrderInfo();
                orderInfo1.setOrder_code(getOrderNumber());
                orderInfo1.setIsChecked(0);
                orderInfo1.setPrice("0.00");
                List<OrderInfo> newOrderInfoList = new ArrayList<>();
                newOrderInfoList.add(orderInfo1);
                for (int i = 1; i < orderInfoList.size() + 1; i++) {
                    newOrderInfoList.add(orderInfoList.get(i - 1));
                }

                orderInfoList = newOrderInfoList;
                if (orderAdapter != null) {
                    orderAdapter.setOrderInfoList(orderInfoList);
                }

                break;
            case R.id.tv_Restore:
                // isChecked is 0 or 1, so the sum counts the checked bills. Restore runs only when
                // exactly one is checked: checks [0, 1, 0] sum to 1 and send the second bill's
                // code. An empty list does nothing.
                if (orderInfoList.size() > 0) {

                    int checkedNumber = 0;
                    for (int i = 0; i < orderInfoList.size(); i++) {
                        OrderInfo orderInfo = orderInfoList.get(i);
                        int isChecked = orderInfo.getIsChecked();
                        checkedNumber += isChecked;
                    }
                    if (checkedNumber == 1) {
                        String strCode = "";
                        for (int i = 0; i < orderInfoList.size(); i++) {
                            OrderInfo orderInfo = orderInfoList.get(i);
                            if (orderInfo.getIsChecked() == 1) {
                                strCode = orderInfo.getOrder_code();
                            }
                        }
                        showLoadDialog();
                        restoreBillMethod(strCode);
                    } else {
                        showToastDialog(R.layout.please_choose_one_bill);
                    }
                }
                break;
            case R.id.tv_Merger:
                // A merge needs at least two bills and at least two checked. For example, with
                // three bills checked [1, 0, 1], the sum is 2.
                if (orderInfoList.size() > 1) {
                    int number = 0;
                    for (int i = 0; i < orderInfoList.size(); i++) {
                        int isChecked = orderInfoList.get(i).getIsChecked();
                        number += isChecked;
                    }
                    if (number > 1) {
                        OrderInfo orderInfo = null;
                        OrderInfo paidOrder = null;
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < orderInfoList.size(); i++) {
                            orderInfo = orderInfoList.get(i);
                            if (orderInfo.getIsChecked() == 1) {
                                // Checked codes are joined with commas and the trailing comma is
                                // cut below, so codes A and C give "A,C". The last checked bill
                                // with a positive trade_weichat_money is kept in paidOrder.
                                sb.append(orderInfo.getOrder_code());
                                sb.append(",");
                                if (!TextUtils.isEmpty(orderInfo.getTrade_weichat_money()) && Double.parseDouble(orderInfo.getTrade_weichat_money()) > 0) {
                                    paidOrder = orderInfo;
                                }
                            }
                        }
                        String str = sb.toString();
                        str = str.substring(0, str.length() - 1);

                        showLoadDialog();


                        // If a checked order has a positive amount in the trade_weichat_money field,
                        // the merge is stopped with a failure hint.
                        if (paidOrder != null) {
                            if (Double.parseDouble(paidOrder.getTrade_weichat_money()) > 0) {
                                showToastDialog(R.layout.shibai);
                                dialog.dismiss();
                                // This break leaves the switch, so mergerOrderMethod is not
                                // reached and the wait dialog was already dismissed on the line
                                // above.
                                break;
                            }

                        }

                        mergerOrderMethod(str);
                    } else {
                        showToastDialog(R.layout.merge_error_dialog);
                    }
                } else {
                    showToastDialog(R.layout.merge_error_dialog);
                }
                break;
            case R.id.tv_tableNumber_shopInfo:
                // Tapping the table label makes it focusable and single-line with marquee
                // ellipsizing, so a long table name can scroll.
                tv_tableNumber.setFocusable(true);
                tv_tableNumber.setFocusableInTouchMode(true);
                tv_tableNumber.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tv_tableNumber.setSingleLine(true);
                break;
            case R.id.tv_sendOrder_shopInfo:
                // A second tap within 500 ms is ignored, so one order is not posted twice.
                if (isFastDoubleClick()) {
                    return;
                }
                if (cartList.size() <= 0) {
                    Toast.makeText(this, getResources().getString(R.string.YouHavenNotChosenTheGoodsYetText), Toast.LENGTH_LONG).show();
                } else {
                    showLoadDialogSendOrder();
                    // The total is read from the displayed label, so it is sent exactly as
                    // formatter rendered it for the device locale, not recomputed from the cart.
                    final String allprice = tv_totalPrice_shopInfo.getText().toString();
                    String claim = "";
                    // Remarks exist only if the cart dialog has been opened. Without it an empty
                    // claim is sent.
                    if (edt_generalRemarks != null) {
                        claim = edt_generalRemarks.getText().toString().trim();
                    }
                    String company_id = Text.eServer_Company_Id;
                    String count = Text.count;
                    final String create_time = getCurrentTimeOther();
                    // An empty waiter name is filled with a language-dependent default and written
                    // back into the shared Text.wariter, so later orders reuse it.
                    if (Text.wariter == null || "".equals(Text.wariter)) {
                        if (Text.language.equals("zh")) {
                            Text.wariter = "收银员";
                        } else {
                            Text.wariter = "Cashier";
                        }
                    }
                    RequestParams params = new RequestParams(HttpContants.URL + HttpContants.ORDER_URL);
                    SendOrderInfo orderBean = new SendOrderInfo();
                    // With no current code, the new order number becomes the code. Otherwise the
                    // previous code is also sent as oldcode next to the new one. Either way
                    // Text.code changes before the request returns; a failed send restores it.
                    final String codeBefore = Text.code;
                    if ("".equals(Text.code)) {
                        Text.code = getOrderNumber();
                        orderBean.setCode(Text.code);
                    } else {
                        String oldCode = Text.code;
                        Text.code = getOrderNumber();
                        orderBean.setCode(Text.code);
                        orderBean.setOldcode(oldCode);
                    }

                    orderBean.setAllprice(allprice);
                    orderBean.setClaim(claim);
                    orderBean.setCompany_id(company_id);
                    orderBean.setCount(count);
                    orderBean.setCreate_time(create_time);
                    // The cart is turned into the order's dish list by Utils.getDishBeanList, with
                    // an empty string as its second argument.
                    orderBean.setDishes(Utils.getDishBeanList(cartList, ""));
                    orderBean.setTable_id(Text.table_id);
                    orderBean.setWaiter(Text.wariter);

                    Gson gson = new Gson();
                    // Gson serializes the bean, and setAsJsonContent sends that string as a JSON
                    // body instead of form fields.
                    String js = gson.toJson(orderBean);

                    // Cleared before posting, so a "1" left over from an earlier request cannot
                    // count as success here.
                    msg = "";
                    params.setAsJsonContent(true);
                    params.setBodyContent(js);
                    params.addHeader("Accept-Language", Text.language);
                    params.setUseCookie(false);
                    x.http().post(params, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (!jsonObject.isNull("msg")) {
                                    msg = jsonObject.getString("msg");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // After an error msg stays "", so onFinished takes the failure branch
                            // and puts the previous order code back.
                            System.out.println(ex.toString());
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {
                            if (sendOrderDialog != null) {
                                sendOrderDialog.dismiss();
                            }
                            // On success the badge and total are reset and the unpaid-bill screen
                            // opens. finish() only schedules the close, so the kitchen push and
                            // the cart clearing below still run in this call.
                            if (msg.equals("1")) {
                                ToastUtils.toast(getResources().getString(R.string.sucess));
                                billNumberLayout_shopInfo.setVisibility(View.INVISIBLE);
                                tv_billNumber_shopInfo.setText("0");
                                tv_totalPrice_shopInfo.setText("0.00");
                                Intent intent = new Intent(Eservice_ShopInfoActivity.this, Epos_MyBill_NonCheckoutActivity.class);
                                startActivity(intent);
                                finish();

                                // The kitchen message is sent with the table number shown on this
                                // screen and a text chosen by language.
                                String table = Eservice_AllTaiWeiActivity.tableInfo.getNumber();
                                if (Text.language.equals("zh")) {
                                    sendPushMessageToEkitchen(table, "您有一条新的订单");
                                } else {
                                    sendPushMessageToEkitchen(table, "You have a new order");
                                }

                                //上传完成后把数据都清除
                                cartList.clear();
                                // The cart adapter exists only once the cart dialog has been opened.
                                if (cartDishAdapter != null) {
                                    cartDishAdapter.setCartDishInfoList(cartList);
                                }
                            } else {
                                Text.code = codeBefore;
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens a full-width dialog for adding a dish that is not on the menu: pick a category from
     * caiXiList, enter a name and price, and createDish saves it and puts it in the cart.
     */
    private void createAddDialog() {
        // A one-element array, so the category click callback can store the chosen id where the
        // add-button callback can read it. Anonymous classes cannot reassign a captured local
        // String.
        final String[] cateId = {""};
        View view = LayoutInflater.from(this).inflate(R.layout.shopinfo_add_layout, null);
        final ListView list_add = (ListView) view.findViewById(R.id.list_add);
        final LinearLayout linear_add = (LinearLayout) view.findViewById(R.id.linear_add);
        final EditText tv_shopinfo_add_name = (EditText) view.findViewById(R.id.tv_shopinfo_add_name);
        final EditText tv_shopinfo_add_price = (EditText) view.findViewById(R.id.tv_shopinfo_add_price);
        final TextView tv_shopinfo_add_cate = (TextView) view.findViewById(R.id.tv_shopinfo_add_cate);
        TextView btn_shopinfo_add = (TextView) view.findViewById(R.id.btn_shopinfo_add);
        final Dialog myDialog = new Dialog(this, R.style.myTodayIncome);
        myDialog.setContentView(view);


        WindowManager.LayoutParams params = myDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        params.width = width;
        myDialog.getWindow().setAttributes(params);
        // Colour 0 is fully transparent, so only the inflated layout's own background shows.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        myDialog.show();
        ShopInfoAddAdapter addAdapter = new ShopInfoAddAdapter(caiXiList, this);
        list_add.setAdapter(addAdapter);
        list_add.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name;
                // Names follow the language: zh uses name, en uses enname, and any other language
                // uses frname.
                if (Text.language.equals("zh")) {
                    name = caiXiList.get(position).getName();
                } else if (Text.language.equals("en")) {
                    name = caiXiList.get(position).getEnname();
                } else {
                    name = caiXiList.get(position).getFrname();
                }

                cateId[0] = caiXiList.get(position).getCategory_id();
                tv_shopinfo_add_cate.setText(name);
                linear_add.setVisibility(View.VISIBLE);
                list_add.setVisibility(View.GONE);
            }
        });
        tv_shopinfo_add_cate.setOnClickListener(new View.OnClickListener() {
            // Tapping the chosen category swaps back from the form to the category list to pick
            // again.
            @Override
            public void onClick(View v) {
                linear_add.setVisibility(View.GONE);
                list_add.setVisibility(View.VISIBLE);
            }
        });
        btn_shopinfo_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: name, price, then category. The category counts as missing
                // while its label still reads the prompt string.
                if (tv_shopinfo_add_name.getText().toString().trim().equals("")) {
                    ToastUtils.toast(getResources().getString(R.string.please_input_name));
                } else if (tv_shopinfo_add_price.getText().toString().trim().equals("")) {
                    ToastUtils.toast(getResources().getString(R.string.please_input_price));
                } else if (tv_shopinfo_add_cate.getText().equals(getResources().getString(R.string.please_select_a_classification))) {
                    ToastUtils.toast(getResources().getString(R.string.please_select_a_classification));
                } else {
                    createDish(myDialog, tv_shopinfo_add_name.getText().toString().trim(), tv_shopinfo_add_price.getText().toString().trim(), cateId[0]);
                }

            }
        });
    }

    /**
     * Posts the new dish to editdish, sending the entered price as both the price and the
     * disprice. Only a reply with msg "1" adds the returned dish to the cart; otherwise the dialog
     * stays open.
     */
    private void createDish(final Dialog myDialog, String name, String price, String category_id) {
        RequestParams requestParams = new RequestParams(HttpContants.URL + "Home/Dishman/editdish");
        requestParams.addBodyParameter("company_id", Text.eServer_Company_Id);
        requestParams.addBodyParameter("content", "");
        requestParams.addBodyParameter("name", name);
        requestParams.addBodyParameter("category_id", category_id);
        requestParams.addBodyParameter("price", price);
        requestParams.addBodyParameter("disprice", price);
        requestParams.addBodyParameter("is_del", "1");
        requestParams.addBodyParameter("unit", "");

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println("res" + result);
                try {
                    ShopInfo addDish = new ShopInfo();
                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.getString("msg");
                    if (msg.equals("1")) {
                        String data = jsonObject.getString("data");
                        JSONObject object = new JSONObject(data);
                        addDish.setDish_id(object.getString("dish_id"));
                        addDish.setCatename(object.getString("catename"));
                        addDish.setImage(object.getString("image"));
                        // Optional fields are read only when present. Required ones use getString,
                        // which throws JSONException when a field is missing, so nothing is added
                        // in that case.
                        if (!object.isNull("encatename")) {
                            addDish.setEncatename(object.getString("encatename"));
                        }
                        if (!object.isNull("category_id")) {
                            addDish.setCategory_id(object.getString("category_id"));
                        }
                        addDish.setName(object.getString("name"));
                        // The one entered name fills the en and fr name fields too, so the dish
                        // shows its name in every language.
                        addDish.setEnname(object.getString("name"));
                        addDish.setFrname(object.getString("name"));
                        addDish.setPrice(object.getString("price"));
                        addDish.setDisprice(object.getString("disprice"));
                        addDish.setContent(object.getString("content"));
                        if (!object.isNull("encontent")) {
                            addDish.setEncontent(object.getString("encontent"));
                        }

                        addDish.setStock(object.getString("stock"));

                        if (!object.isNull("danwei")) {
                            addDish.setDanwei(object.getString("danwei"));
                        } else {
                            // A missing danwei becomes "", not null.
                            addDish.setDanwei("");
                        }
                        addDish.setClaim("");
                        addDish.setNumber(1);
                        cartList.add(addDish);
                        // cartDishAdapter is set here because this method is reached only from the
                        // add button inside the open cart dialog.
                        cartDishAdapter.setCartDishInfoList(cartList);

                        billNumberLayout_shopInfo.setVisibility(View.VISIBLE);
                        tv_billNumber_shopInfo.setText((Utils.getAllNumbers(cartList)) + "");
                        tv_totalPrice_shopInfo.setText(formatter.format(Utils.getTotalPrice(cartList)));
                        // The add dialog closes only after the dish is in the cart.
                        myDialog.dismiss();
                    }
                } catch (JSONException e) {
                    System.out.println("错误" + e.toString());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Reloads the current page and category into shopInfos and ends the pull-to-refresh. Callers
     * set page and category_id first, usually to 1 and "0".
     */
    public void getAllDish() {
        // The old rows are bound again right away, so the screen keeps showing them until the
        // response replaces them.
        dishAdapter.setDishInfoList(shopInfos);

        RequestParams params = new RequestParams(HttpContants.URL + "Home/Dish/getDishList");
        params.addBodyParameter("company_id", Text.eServer_Company_Id);
        params.addBodyParameter("page", page);
        params.addBodyParameter("category_id", category_id);
        params.addBodyParameter("pagesize", "20");
        params.addBodyParameter("channel_id", "1");
        params.addHeader("Accept-Language", Text.language);
        params.setUseCookie(false);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // The list is replaced, not appended. The parse result may be null, which
                // onFinished treats as empty.
                shopInfos = Utils.pareJsonFromDish(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success and failure alike, so the pull-to-refresh spinner always
                // stops. A list never loaded counts as empty.
                pull_to_refresh_layout.finishRefresh();
                if (shopInfos == null || shopInfos.size() < 1) {
                    showToastDialog(R.layout.no_callservice_dialog);
                } else {
                    dishAdapter.setDishInfoList(shopInfos);
                }
            }
        });


    }

    /**
     * Takes one unit of a dish off both the cart and the menu count. For a cart count of 2 the
     * entry becomes 1, and for a count of 1 the entry is removed. The badge and total are then
     * recomputed from cartList.
     */
    private void parentReduceDish(String dish_id) {
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).getDish_id().equals(dish_id)) {
                int number = cartList.get(i).getNumber();
                if (number > 0) {
                    number--;
                    if (number == 0) {
                        cartList.remove(i);
                    } else {
                        cartList.get(i).setNumber(number);
                    }
                }
            }
        }
        if (cartDishAdapter != null) {
            cartDishAdapter.notifyDataSetChanged();
        }
        // shopInfos must be non-null here. This is reached only from a row's minus button, so a
        // list has been loaded.
        for (int i = 0; i < shopInfos.size(); i++) {
            if (shopInfos.get(i).getDish_id().equals(dish_id)) {
                int number = shopInfos.get(i).getNumber();
                // The menu count stops at 0; a row already at 0 stays 0.
                if (number > 0) {
                    number--;
                    shopInfos.get(i).setNumber(number);
                }
            }
        }
        if (dishAdapter != null) {
            dishAdapter.notifyDataSetChanged();
        }
        billNumberLayout_shopInfo.setVisibility(View.VISIBLE);
        tv_billNumber_shopInfo.setText((Utils.getAllNumbers(cartList)) + "");
        tv_totalPrice_shopInfo.setText(formatter.format(Utils.getTotalPrice(cartList)));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Sets the shared Text.isStop flag each time this screen becomes visible.
        Text.isStop = 9;
    }

    /**
     * Each call creates a new wait dialog and stores it in the shared dialog field, which the
     * request callbacks dismiss. Its key listener returns true for every key, so Back cannot close
     * it; only a dismiss from code does.
     */
    public void showLoadDialog() {
        dialog = new Dialog(this, R.style.customDialog);
        dialog.setContentView(R.layout.other_wait_table_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
    }

    /**
     * The order-sending wait dialog has its own field, so dialogs opened through showLoadDialog do
     * not replace it before the send's onFinished dismisses it.
     */
    public void showLoadDialogSendOrder() {
        sendOrderDialog = new Dialog(this, R.style.customDialog);
        sendOrderDialog.setContentView(R.layout.other_wait_table_dialog);
        sendOrderDialog.setCanceledOnTouchOutside(false);
        sendOrderDialog.show();
        sendOrderDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
    }


    /**
     * Shows the given layout in a dialog and dismisses it after 1500 ms, using a Timer task.
     */
    public void showDialogOther(int id) {
        dialog = new Dialog(this, R.style.customDialog);
        dialog.setContentView(id);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 1500);

    }

    /**
     * Opens the category popup at the bottom over a shadow view. Each call builds a new
     * CaiXiAdapter. When categories are loaded, its rows get handlers that pick a category or
     * sub-category and load page 1 of it.
     */
    public void caixiPopuwindow() {
        // The shadow is hidden again by the dismiss listener set below, however the popup closes.
        iv_shadow_shopInfo.setVisibility(View.VISIBLE);
        CustomPopuWindow customPopuWindow = new CustomPopuWindow();
        View view = customPopuWindow.initView(Eservice_ShopInfoActivity.this, R.layout.epos_shop_cart_sort);
        tv_all_shopInfo = (TextView) view.findViewById(R.id.tv_all_shopInfo);
        tv_all_shopInfo.setOnClickListener(this);
        cuisineListView_shopInfo = (ListView) view.findViewById(R.id.cuisineListView_shopInfo);
        cuisineListView_shopInfo.setOverScrollMode(View.OVER_SCROLL_NEVER);

        Display display = getWindowManager().getDefaultDisplay();
        int popupWidth = display.getWidth();
        int popupHeight = display.getHeight();

        // The popup fills the width and three fifths of the height, so a 1920-pixel-high screen
        // gives a 1152-pixel popup.
        customPopuWindow.initPopuwindow(popupWindow, Eservice_ShopInfoActivity.this, WindowManager.LayoutParams.MATCH_PARENT, popupHeight * 3 / 5, R.style.mypopwindow_anim_style);

        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_shadow_shopInfo.setVisibility(View.GONE);
            }
        });

        // Before any categories have loaded, a plain adapter with no list is shown and no row
        // handlers are attached.
        if (caiXiList.size() < 1) {
            caiXiAdapter = new CaiXiAdapter(Eservice_ShopInfoActivity.this);
            caiXiAdapter.setCaiXiList(null);
            cuisineListView_shopInfo.setAdapter(caiXiAdapter);
        } else {
            caiXiAdapter = new CaiXiAdapter(Eservice_ShopInfoActivity.this) {
                @Override
                public View getView(final int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    final TextView tv_caixi_item = (TextView) view.findViewById(R.id.tv_caixi_item);
                    final ListView childCaiXiListView = (ListView) view.findViewById(R.id.childCaiXiListView);

                    tv_caixi_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CaiXi caiXi = Eservice_ShopInfoActivity.this.caiXiList.get(position);
                            // The old check is read before all are cleared. The tapped category
                            // ends checked only if it was unchecked, so tapping a checked one
                            // leaves none checked but still reloads it.
                            int isChecked = caiXi.getIsChecked();
                            resetCaixiList();

                            if (isChecked == 0) {
                                caiXi.setIsChecked(1);
                            }
                            caiXiAdapter.setCaiXiList(Eservice_ShopInfoActivity.this.caiXiList);

                            tv_caixi_item.setBackgroundResource(R.drawable.confirm_background_selecotr);
                            tv_caixi_item.setTextColor(Color.parseColor("#ffffff"));

                            // Choosing a category dims the "All" button.
                            tv_all_shopInfo.setBackgroundResource(R.drawable.floor_background_normal);
                            tv_all_shopInfo.setTextColor(Color.parseColor("#333333"));

                            final List<ChildCaiXi> childCaiXiList = caiXi.getChildCaiXiList();
                            // If the category has sub-categories, their list is shown and the
                            // popup stays open for a choice. Otherwise it is dismissed at the end
                            // of this handler.
                            if (childCaiXiList != null) {
                                childCaiXiListView.setVisibility(View.VISIBLE);
                            }
                            //网络查询商品数据

                            page = 1;
                            isLoadMore = false;
                            // The new category starts at page 1, so a later load-more continues
                            // within it.
                            category_id = caiXi.getCategory_id();
                            showLoadDialog();
                            RequestParams params = new RequestParams(HttpContants.URL + "Home/Dish/getDishList");
                            params.addBodyParameter("company_id", Text.eServer_Company_Id);
                            params.addBodyParameter("page", page);
                            params.addBodyParameter("channel_id", "1");
                            params.addBodyParameter("category_id", category_id);
                            params.addBodyParameter("pagesize", "20");
                            params.addHeader("Accept-Language", Text.language);
                            params.setUseCookie(false);

                            x.http().post(params, new Callback.CommonCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    // The static list becomes this category's first page,
                                    // replacing any search or load-more results.
                                    shopInfos = Utils.pareJsonFromDish(result);
                                    dishAdapter.setDishInfoList(shopInfos);
                                }

                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }

                                @Override
                                public void onCancelled(CancelledException cex) {

                                }

                                @Override
                                public void onFinished() {

                                }
                            });

                            if (childCaiXiList == null) {
                                popupWindow.dismiss();
                            }
                        }
                    });

                    // The row's category is captured here for the sub-category click handler
                    // below.
                    final CaiXi caiXi = Eservice_ShopInfoActivity.this.caiXiList.get(position);
                    childCaiXiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                            // A sub-category narrows the list to its own category_id from page 1.
                            // The popup is closed before the request is sent.
                            ChildCaiXi childCaiXi = caiXi.getChildCaiXiList().get(position1);
                            //选择子类
                            page = 1;
                            isLoadMore = false;
                            category_id = childCaiXi.getCategory_id();
                            showLoadDialog();
                            RequestParams params = new RequestParams(HttpContants.URL + "Home/Dish/getDishList");
                            params.addBodyParameter("company_id", Text.eServer_Company_Id);
                            params.addBodyParameter("page", page);
                            params.addBodyParameter("channel_id", "1");
                            params.addBodyParameter("category_id", category_id);
                            params.addBodyParameter("pagesize", "20");
                            params.addHeader("Accept-Language", Text.language);
                            params.setUseCookie(false);
                            popupWindow.dismiss();
                            x.http().post(params, new Callback.CommonCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    shopInfos = Utils.pareJsonFromDish(result);
                                    dishAdapter.setDishInfoList(shopInfos);

                                }

                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }

                                @Override
                                public void onCancelled(CancelledException cex) {

                                }

                                @Override
                                public void onFinished() {

                                }
                            });
                        }
                    });
                    return view;
                }
            };
            caiXiAdapter.setCaiXiList(caiXiList);
            cuisineListView_shopInfo.setAdapter(caiXiAdapter);
        }
    }

    //获取分类列表
    public void getDishCategory() {
        // Loads the category tree into caiXiList through parseDishCategoryFromJson. A failed
        // request leaves the list as it was.
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.GETDISHCATEGORY_URL);
        params.addBodyParameter("company_id", Text.eServer_Company_Id);
        params.addHeader("Accept-Language", Text.language);
        params.setUseCookie(false);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                parseDishCategoryFromJson(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    //解析json
    public void parseDishCategoryFromJson(String result) {
        try {
            // The list is cleared before parsing. A malformed element stops the loop in the catch
            // and leaves only the categories parsed before it.
            caiXiList.clear();
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                CaiXi caiXi = new CaiXi();
                caiXi.setCategory_id(jsonObject.getString("category_id"));
                caiXi.setName(jsonObject.getString("name"));
                caiXi.setParent_id(jsonObject.getString("parent_id"));
                caiXi.setCompany_id(jsonObject.getString("company_id"));
                caiXi.setEnname(jsonObject.getString("enname"));
                caiXi.setFrname(jsonObject.getString("frname"));
                caiXi.setIsChecked(0);

                // Every category must have a child array, or getJSONArray throws. An empty array
                // leaves the child list null, and the popup reads null as "no sub-categories".
                JSONArray array = jsonObject.getJSONArray("child");
                if (array.length() > 0) {
                    // Each category gets its own child list, so categories never share children.
                    // The field ends up holding the last parsed category's children.
                    childCaiXiList = new ArrayList<>();
                    childCaiXiList.clear();
                    for (int j = 0; j < array.length(); j++) {
                        JSONObject jsonObject1 = array.getJSONObject(j);
                        ChildCaiXi childCaiXi = new ChildCaiXi();
                        childCaiXi.setCategory_id(jsonObject1.getString("category_id"));
                        childCaiXi.setName(jsonObject1.getString("name"));
                        childCaiXi.setParent_id(jsonObject1.getString("parent_id"));
                        childCaiXi.setCompany_id(jsonObject1.getString("company_id"));
                        childCaiXi.setEnname(jsonObject1.getString("enname"));
                        childCaiXi.setFrname(jsonObject1.getString("frname"));
                        childCaiXiList.add(childCaiXi);
                    }
                    caiXi.setChildCaiXiList(childCaiXiList);
                }
                caiXiList.add(caiXi);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true for a call within 500 ms after the last accepted one, and a rejected call does
     * not move lastClickTime. Taps at 1000, 1300 and 1600 ms are accepted, rejected (gap 300) and
     * accepted (gap 600). A gap of 0 or less counts as accepted.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }



    /**
     * Unchecks every category, so at most the one set afterwards is checked.
     */
    public void resetCaixiList() {
        if (caiXiList.size() > 0) {
            for (int i = 0; i < caiXiList.size(); i++) {
                CaiXi caiXi = caiXiList.get(i);
                caiXi.setIsChecked(0);
            }
        }
    }

    /**
     * Shows the inflated layout as a toast centred vertically, with the default toast duration.
     */
    public void showToastDialog(int id) {
        View view = LayoutInflater.from(this).inflate(id, null);
        Toast toast = new Toast(this);

        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);

        toast.setView(view);
        toast.show();

    }

    /**
     * Price of one cart line: (main price + checked requirement prices) × count + side dishes,
     * where each side is priced times its own number, not times the dish count. Each price uses
     * disprice when it is non-empty, otherwise price. For example, disprice 10, one checked
     * requirement at 2, count 3 and one side at 5 with number 2 give (10 + 2) × 3 + 10 = 46.00. A
     * count of 0 or less gives 0.
     */
    public static double getOneDishPrices(DishInfo dishInfo) {
        double mainDishPrice = 0;
        String disprice = dishInfo.getDisprice();

        if (disprice != null && !"".equals(disprice)) {
            // Rounds to two decimals through the US-symbol formatter before parsing back, so 9.999
            // becomes "10.00" and then 10.0 in any locale.
            mainDishPrice = Double.parseDouble(priceFormatter.format(Double.parseDouble(disprice)));
        } else {
            // With no discounted price, this falls back to the list price of the dishInfo
            // argument.
            mainDishPrice = Double.parseDouble(priceFormatter.format(Double.parseDouble(dishInfo.getPrice())));
        }

        double teshuPrices = 0;
        List<Teshuyaoqiu> teshuyaoqius = dishInfo.getTeshuyaoqius();
        if (teshuyaoqius != null) {
            for (int i = 0; i < teshuyaoqius.size(); i++) {
                Teshuyaoqiu teshuyaoqiu = teshuyaoqius.get(i);
                List<YaoQiu> yaoQiuList = teshuyaoqiu.getYaoQiuList();
                if (yaoQiuList != null) {
                    for (int j = 0; j < yaoQiuList.size(); j++) {
                        YaoQiu yaoQiu = yaoQiuList.get(j);
                        double yaoqiuPrice = 0.00;
                        if (yaoQiu.getIsCheckedYaoQiu() == 1) {
                            String disprice1 = yaoQiu.getDisprice();
                            if (disprice1 != null && !"".equals(disprice1)) {
                                yaoqiuPrice = Double.parseDouble(priceFormatter.format(Double.parseDouble(disprice1)));
                            } else {
                                yaoqiuPrice = Double.parseDouble(priceFormatter.format(Double.parseDouble(yaoQiu.getPrice())));
                            }

                        }
                        // Unchecked requirements add 0.
                        teshuPrices += yaoqiuPrice;
                    }
                }
            }
        }
        double peitaoPrices = 0;
        List<Peitaos> peitaosList = dishInfo.getPeitaosList();
        if (peitaosList != null) {
            for (int i = 0; i < peitaosList.size(); i++) {
                Peitaos peitaos = peitaosList.get(i);
                List<Peitao> peitaoList1 = peitaos.getPeitaoList();
                if (peitaoList1 != null) {
                    for (int j = 0; j < peitaoList1.size(); j++) {
                        Peitao peitao = peitaoList1.get(j);
                        double peiPrice = 0.00;
                        String disPrice = peitao.getDisprice();
                        if (disPrice != null && !"".equals(disPrice)) {
                            // Side prices are not rounded one by one; only the final total is
                            // rounded.
                            peiPrice = Double.parseDouble(disPrice);
                        } else {
                            peiPrice = Double.parseDouble(peitao.getPrice());
                        }
                        int number = peitao.getNumber();
                        peiPrice = number * peiPrice;
                        peitaoPrices += peiPrice;
                    }
                }
            }
        }
        double oneDishPrices = 0;
        int number = dishInfo.getNumber();
        if (number > 0) {
            // The sum is rounded once more to two decimals, so the result always has at most two
            // decimal places.
            oneDishPrices = Double.parseDouble(priceFormatter.format((mainDishPrice + teshuPrices) * number + peitaoPrices));
        }
        return oneDishPrices;
    }

    /**
     * 当前时间（年-月-日 时:分:秒）
     *
     * @return
     */
    public String getCurrentTimeOther() {
        // Uses the device's default locale for the digits.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sDateFormat.format(new java.util.Date());
        return date;
    }

    /**
     * 生成订单号
     *
     * @return
     */
    public String getOrderNumber() {

        // Builds a code of "0", the table id, a yyMMddHHmmss timestamp and a two-digit random
        // number. Table id 7 gives "07", then 12 timestamp digits, then 2 random digits, 16
        // characters in all. Two codes for one table in the same second can differ only in the
        // random part.
        String table_id = Text.table_id;
        String time = getCurrentTime();
        String randomNum = getRadomNum();
        return "0" + table_id + time + randomNum;
    }

    /**
     * 当前时间
     *
     * @return
     */
    public String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
        String time = sdf.format(new Date(System.currentTimeMillis()));
        return time;
    }

    /**
     * 随机数
     *
     * @return
     */
    public String getRadomNum() {
        // Math.random() is in [0, 1), so times 90 and truncated it is 0 to 89, and adding 10 gives
        // 10 to 99, always two digits.
        return String.valueOf(((int) (Math.random() * 90) + 10));
    }

    /**
     * 返回当前特殊要求的总价格
     *
     * @param dishInfo
     * @return
     */
    public static double getTeShuYaoQiuPrices(DishInfo dishInfo) {
        // Sums the checked requirements exactly as getOneDishPrices does, without the main price,
        // the sides or the count. A null list gives 0.
        double teshuPrices = 0;
        List<Teshuyaoqiu> teshuyaoqius = dishInfo.getTeshuyaoqius();
        if (teshuyaoqius != null) {
            for (int i = 0; i < teshuyaoqius.size(); i++) {
                Teshuyaoqiu teshuyaoqiu = teshuyaoqius.get(i);
                List<YaoQiu> yaoQiuList = teshuyaoqiu.getYaoQiuList();
                if (yaoQiuList != null) {
                    for (int j = 0; j < yaoQiuList.size(); j++) {
                        YaoQiu yaoQiu = yaoQiuList.get(j);
                        double yaoqiuPrice = 0.00;
                        if (yaoQiu.getIsCheckedYaoQiu() == 1) {
                            String disprice1 = yaoQiu.getDisprice();
                            if (disprice1 != null && !"".equals(disprice1)) {
                                yaoqiuPrice = Double.parseDouble(priceFormatter.format(Double.parseDouble(disprice1)));
                            } else {
                                yaoqiuPrice = Double.parseDouble(priceFormatter.format(Double.parseDouble(yaoQiu.getPrice())));
                            }
                        }
                        teshuPrices += yaoqiuPrice;
                    }
                }
            }
        }
        return teshuPrices;
    }

    /**
     * 向厨房发推送消息
     */
    public void sendPushMessageToEkitchen(String tableName, String content) {
        // Sends the kitchen message and ignores the reply; every callback is empty.
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.EKITCHEN_PUSH_URL);
        params.addBodyParameter("company_id", Text.eServer_Company_Id);
        params.addBodyParameter("table", tableName);
        params.addBodyParameter("content", content);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {


            }
        });

    }

    public void showMyOrderListDialog() {
        // Every opening starts in browse mode, so tapping a row opens a bill rather than checking
        // it.
        isBillOperation = 0;
        View inflate = LayoutInflater.from(this).inflate(R.layout.bill_list_dialog, null);
        myBillListDialog = new Dialog(this, R.style.billListDialog_anim_style);
        myBillListDialog.setContentView(inflate);
        myBillListDialog.setCanceledOnTouchOutside(true);
        Window window = myBillListDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();


        // The dialog sits at the top, moved down by relativeLayout's current height. If that view
        // has not been laid out yet, its height is 0.
        window.setGravity(Gravity.TOP);

        int heightTwo = relativeLayout.getHeight();
        lp.y = heightTwo;
        window.setAttributes(lp);

        myBillListDialog.show();

        tv_operatingBill = (TextView) inflate.findViewById(R.id.tv_operatingBill);
        tv_operatingBill.setOnClickListener(this);
        tv_addNewBill = (TextView) inflate.findViewById(R.id.tv_addNewBill);
        tv_addNewBill.setOnClickListener(this);

        operatingBillLayout = (LinearLayout) inflate.findViewById(R.id.operatingBillLayout);
        tv_Merger = (TextView) inflate.findViewById(R.id.tv_Merger);
        tv_Merger.setOnClickListener(this);

        tv_Restore = (TextView) inflate.findViewById(R.id.tv_Restore);
        tv_Restore.setOnClickListener(this);

        billListView = (ListView) inflate.findViewById(R.id.billListView_billDialog);
        billListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        billListLayout = (LinearLayout) inflate.findViewById(R.id.billListLayout);
        allTaiWeiListView = (ListView) inflate.findViewById(R.id.allTaiWeiListView);
        allTaiWeiListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Opens on the bill list. Changing a bill's table swaps this list for the table list
        // inside the same dialog.
        billListLayout.setVisibility(View.VISIBLE);
        allTaiWeiListView.setVisibility(View.GONE);

        // Loads the bills and closes the wait dialog opened by the caller.
        getOrderList();

    }

    /**
     * Asks for the current table's bills dated today (yyyy-MM-dd) and builds their adapter in
     * onFinished. onFinished also runs after a failure, so orderInfoList then keeps its previous
     * contents.
     */
    public void getOrderList() {
        final String time = getTime();
        String company_id = Text.eServer_Company_Id;
        String table_id = Text.table_id;
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.GETTABLECODE_URL);
        params.addBodyParameter("company_id", company_id);
        params.addBodyParameter("table_id", table_id);
        params.addHeader("Accept-Language", Text.language);
        params.setUseCookie(false);
        params.addBodyParameter("create_time", time);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                paresJsonToOrderList(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (dialog != null) {
                    dialog.dismiss();
                }

                if (orderInfoList.size() > 0) {
                    // An anonymous subclass wires each row's buttons in getView, capturing the row
                    // position for the click handlers.
                    orderAdapter = new OrderListAdapter(Eservice_ShopInfoActivity.this) {
                        @Override
                        public View getView(final int position, View convertView, ViewGroup parent) {
                            View view1 = super.getView(position, convertView, parent);
                            MyImageViewOne iv_isChecked_item = (MyImageViewOne) view1.findViewById(R.id.iv_isChecked_item);
                            LinearLayout itemLayout = (LinearLayout) view1.findViewById(R.id.itemLayout);
                            TextView tv_changeTable = (TextView) view1.findViewById(R.id.tv_changeTable_orderItem);
                            TextView tv_bill_orderItem = (TextView) view1.findViewById(R.id.tv_bill_orderItem);
                            TextView tv_sumPrice = (TextView) view1.findViewById(R.id.tv_sumPrice_orderItem);

                            // Tapping the row body and tapping the check icon do the same thing;
                            // the mode decides what that is.
                            itemLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hangDianJiShiJian(position);
                                }
                            });
                            iv_isChecked_item.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hangDianJiShiJian(position);
                                }
                            });

                            tv_changeTable.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Eservice_ShopInfoActivity.this.orderInfo = Eservice_ShopInfoActivity.this.orderInfoList.get(position);
                                    String s = tv_sumPrice.getText().toString();
                                    // A bill whose shown total equals the currency text plus
                                    // " 0.00" (the adapter's format) cannot move to another table.
                                    if (s.equals(Text.currencyText + " 0.00")) {
                                        showToastDialog(R.layout.bill_sumprices_null_dialog);
                                    } else {
                                        billListLayout.setVisibility(View.GONE);
                                        allTaiWeiListView.setVisibility(View.VISIBLE);
                                        tableAdapter = new TableListAdapter(Eservice_ShopInfoActivity.this);
                                        tableAdapter.setTableInfoList(Text.tableInfos);
                                        allTaiWeiListView.setAdapter(tableAdapter);
                                        allTaiWeiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                                                // The chosen table's id and the tapped bill's code
                                                // go to changeTheBillToOtherTable, which shows its
                                                // own result.
                                                String newTableId = Text.tableInfos.get(position1).getTable_id();
                                                String code = Eservice_ShopInfoActivity.this.orderInfo.getOrder_code();
                                                showLoadDialog();
                                                changeTheBillToOtherTable(newTableId, code);
                                            }
                                        });
                                    }
                                }
                            });

                            tv_bill_orderItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Eservice_ShopInfoActivity.this.orderInfo = Eservice_ShopInfoActivity.this.orderInfoList.get(position);
                                    // Text.code is set to this bill before the price check, so it
                                    // changes even when the bill does not open.
                                    Text.code = Eservice_ShopInfoActivity.this.orderInfo.getOrder_code();
                                    // The bill price is rounded to two decimals first. A price of
                                    // "0.004" rounds to 0.00, fails the check and shows the
                                    // message instead of opening the bill.
                                    double sumPrices = Double.parseDouble(Eservice_ShopInfoActivity.priceFormatter.format(Double.parseDouble(Eservice_ShopInfoActivity.this.orderInfo.getPrice())));

                                    if (sumPrices > 0) {
                                        if (myBillListDialog != null) {
                                            myBillListDialog.dismiss();
                                        }
                                        Intent intent = new Intent(Eservice_ShopInfoActivity.this, Epos_MyBill_NonCheckoutActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        showToastDialog(R.layout.not_goto_epos_mybill_noncheckout_activity);
                                    }
                                }
                            });
                            return view1;
                        }
                    };
                    orderAdapter.setOrderInfoList(orderInfoList);

                    billListView.setAdapter(orderAdapter);
                } else {
                    // With no bills, the no-result toast shows and an empty adapter replaces any
                    // earlier one.
                    showToastDialog(R.layout.no_callservice_dialog);
                    orderAdapter = new OrderListAdapter(Eservice_ShopInfoActivity.this);
                    orderAdapter.setOrderInfoList(null);
                    billListView.setAdapter(orderAdapter);
                }
            }
        });

    }

    /**
     * In browse mode, the tapped bill becomes the current order code and the dialog closes. In
     * select mode, only that row's check flips between 0 and 1 and the list is bound again.
     */
    private void hangDianJiShiJian(int position) {
        orderInfo = orderInfoList.get(position);
        if (isBillOperation == 0) {
            //显示某个订单上的信息
            Text.code = orderInfo.getOrder_code();
            if (myBillListDialog != null) {
                myBillListDialog.dismiss();
            }
        } else {
            for (int i = 0; i < orderInfoList.size(); i++) {
                OrderInfo orderInfo = orderInfoList.get(i);
                if (i == position) {
                    int isChecked = orderInfo.getIsChecked();
                    if (isChecked == 0) {
                        orderInfo.setIsChecked(1);
                    } else if (isChecked == 1) {
                        orderInfo.setIsChecked(0);
                    }
                }
            }
            orderAdapter.setOrderInfoList(orderInfoList);
        }
    }

    /**
     * Today's date as yyyy-MM-dd, the create_time filter for every bill query here.
     */
    public String getTime() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = sDateFormat.format(new Date());
        return date;
    }

    //解析得到的订单信息
    public void paresJsonToOrderList(String result) {
        // Gson parses the body before anything is cleared, so a malformed body throws and leaves
        // the old bills in place. On success the same list object is refilled.
        List<OrderInfo> list = new Gson().fromJson(result, new TypeToken<List<OrderInfo>>() {
        }.getType());
        orderInfoList.clear();
        orderInfoList.addAll(list);
    }

    //修改订单的表号
    public void changeTheBillToOtherTable(String newTableId, String code) {
        // Moves the bill with this code from the current table to newTableId, also sending the
        // current table's name. On success the current code is cleared and the screen closes.
        msg = "";
        RequestParams requestParams = new RequestParams(HttpContants.URL + HttpContants.EXCHANGE_TABLE);
        requestParams.addBodyParameter("company_id", Text.eServer_Company_Id);
        requestParams.addBodyParameter("table_id", Text.table_id);
        requestParams.addBodyParameter("change_table_id", newTableId);
        requestParams.addBodyParameter("code", code);
        requestParams.addBodyParameter("table_name", Text.tableNumber);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (!jsonObject.isNull("msg")) {
                        msg = jsonObject.getString("msg");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (msg.equals("1")) {
                    if (myBillListDialog != null) {
                        myBillListDialog.dismiss();
                    }
                    Text.code = "";
                    showToastDialog(R.layout.table_change_ok);
                    finish();
                } else {
                    showToastDialog(R.layout.table_change_error);
                }

            }
        });
    }

    //还原账单
    public void restoreBillMethod(String strCode) {
        // Sends the one checked code as "str". On success the bill list is loaded again through
        // getOrderListAnother.
        msg = "";
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.RETURN_ORDER);
        params.addBodyParameter("str", strCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (!jsonObject.isNull("msg")) {
                        msg = jsonObject.getString("msg");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (msg.equals("1")) {
                    showToastDialog(R.layout.bill_return_ok);
                    getOrderListAnother();
                } else {
                    showToastDialog(R.layout.bill_return_error);
                }
            }
        });
    }

    //得到订单的信息
    public void getOrderListOther() {
        // Sends the same bill query as getOrderList, but updates the existing orderAdapter instead
        // of building one, so that adapter must already exist.
        final String time = getTime();
        String company_id = Text.eServer_Company_Id;
        String table_id = Text.table_id;
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.GETTABLECODE_URL);
        params.addBodyParameter("company_id", company_id);
        params.addBodyParameter("table_id", table_id);
        params.addHeader("Accept-Language", Text.language);
        params.setUseCookie(false);
        params.addBodyParameter("create_time", time);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                paresJsonToOrderList(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (orderInfoList.size() > 0) {
                    orderAdapter.setOrderInfoList(orderInfoList);
                } else {
                    showToastDialog(R.layout.no_callservice_dialog);
                    orderAdapter.setOrderInfoList(null);
                }
            }
        });
    }

    //合并订单
    public void mergerOrderMethod(String str) {
        // Sends the comma-joined codes as "str". The merged bill's code is read in onSuccess,
        // where the JSON object is still in hand.
        msg = "";
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.MERGEORDER);
        params.addBodyParameter("str", str);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (!jsonObject.isNull("msg")) {
                        msg = jsonObject.getString("msg");
                    }
                    if (msg.equals("1")) {
                        Text.code = jsonObject.getString("code");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // A successful merge closes the bill dialog and shows the merge-ok toast.
                // Reopening the dialog loads the list again.
                if (msg.equals("1")) {
                    if (myBillListDialog != null) {
                        myBillListDialog.dismiss();
                    }
                    showToastDialog(R.layout.bill_merge_ok);
                } else {
                    showToastDialog(R.layout.bill_merge_error);
                }
            }
        });
    }

    /**
     * Used after a restore: it refreshes the bill list and makes the first bill the current order.
     * If no bills are left, it shows the toast and closes the screen.
     */
    public void getOrderListAnother() {
        final String time = getTime();
        String company_id = Text.eServer_Company_Id;
        String table_id = Text.table_id;
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.GETTABLECODE_URL);
        params.addBodyParameter("company_id", company_id);
        params.addBodyParameter("table_id", table_id);
        params.addHeader("Accept-Language", Text.language);
        params.setUseCookie(false);
        params.addBodyParameter("create_time", time);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                paresJsonToOrderList(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (orderInfoList.size() > 0) {
                    orderAdapter.setOrderInfoList(orderInfoList);
                    Text.code = orderInfoList.get(0).getOrder_code();
                } else {
                    showToastDialog(R.layout.no_callservice_dialog);
                    finish();
                }
            }
        });
    }

    /**
     * Runs only when the bar is GONE. It slides the bar up from Text.height pixels below over 500
     * ms and makes it VISIBLE when the animation ends, then allows the next hide.
     */
    private void showBottomLayout() {
        if (relativeLayout2.getVisibility() == View.GONE) {
            relativeLayout2.clearAnimation();
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, Text.height, 0);
            translateAnimation.setDuration(500);
            relativeLayout2.startAnimation(translateAnimation);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    relativeLayout2.setVisibility(View.VISIBLE);
                    flag = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Slides the bar down by Text.height over 500 ms and sets it GONE at the end. The flag, not
     * the visibility, decides whether a hide starts.
     */
    private void closeBottomLayout() {
        if (flag == false) {
            flag = true;
            relativeLayout2.clearAnimation();
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, Text.height);
            translateAnimation.setDuration(500);
            relativeLayout2.startAnimation(translateAnimation);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    relativeLayout2.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Options dialog for a dish just fetched from the server, holding image, name, a count
     * stepper, a live price, special requirements and a side-dish footer. Confirm adds this
     * ShopInfo to the cart as a new entry.
     */
    private void showSpecialRequirements(ShopInfo shopInfo) {
        View view = LayoutInflater.from(Eservice_ShopInfoActivity.this).inflate(R.layout.special_layout, null);
        myDialog = new MyDialog(Eservice_ShopInfoActivity.this, 0, 0, view, R.style.DialogTheme);
        Window window1 = myDialog.getWindow();
        WindowManager.LayoutParams params = window1.getAttributes();  //获取对话框当前的参数值
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        // The dialog takes 80% of each screen dimension, so a 1080-pixel-wide screen gives 864
        // pixels.
        params.width = width * 80 / 100;   //宽度设置为屏幕的0.8
        params.height = height * 80 / 100;  //高度设置为屏幕的0.8
        window1.setAttributes(params);
        myDialog.show();

        ListView teshuyaoqiuListView = (ListView) view.findViewById(R.id.teshuyaoqiuListView_dishInfo);
        teshuyaoqiuListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        View headView = LayoutInflater.from(Eservice_ShopInfoActivity.this).inflate(R.layout.dishinfo_head_layout, null);
        EditText edt_generalRemarks = (EditText) headView.findViewById(R.id.edt_generalRemarks);
        NiceImageView iv_dishImage_dishInfo = (NiceImageView) headView.findViewById(R.id.iv_dishImage_dishInfo);
        MyImageViewOne iv_minus_dishInfo = (MyImageViewOne) headView.findViewById(R.id.iv_minus_dishInfo);
        MyImageViewOne iv_add_dishInfo = (MyImageViewOne) headView.findViewById(R.id.iv_add_dishInfo);
        TextView tv_number_dishInfo = (TextView) headView.findViewById(R.id.tv_number_dishInfo);
        ImageView backView = (ImageView) headView.findViewById(R.id.iv_backFromDishInfo);
        TextView tv_dishName_dishInfo = (TextView) headView.findViewById(R.id.tv_dishName_dishInfo);
        TextView tv_dishPriceCurrency = (TextView) headView.findViewById(R.id.tv_dishPriceCurrency);
        tv_dishPriceCurrency.setText(Text.currencyText);
        TextView tv_dishPrice_dishInfo = (TextView) headView.findViewById(R.id.tv_dishPrice_dishInfo);

        View footView = LayoutInflater.from(Eservice_ShopInfoActivity.this).inflate(R.layout.dishinfo_foot_layout, null);
        CustomListView peiTaoListView = (CustomListView) footView.findViewById(R.id.peiTaoListView);
        peiTaoListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The header row is added as not selectable, so tapping it triggers no list item click.
        teshuyaoqiuListView.addHeaderView(headView, null, false);
        teshuyaoqiuListView.addFooterView(footView);


        TextView tv_confirm_shopInfo = (TextView) view.findViewById(R.id.tv_confirm_shopInfo);

        TeShuYaoQiusAdapter teShuYaoQiusAdapter = new TeShuYaoQiusAdapter(Eservice_ShopInfoActivity.this);
        teShuYaoQiusAdapter.setTeshuyaoqiuList(shopInfo.getTeshuyaoqiu());
        teshuyaoqiuListView.setAdapter(teShuYaoQiusAdapter);

        final PeiTaosAdapter peiTaosAdapter = new PeiTaosAdapter(this);
        peiTaoListView.setAdapter(peiTaosAdapter);
        peiTaosAdapter.setPeitaosList(shopInfo.getPeitao());

        Glide.with(this)
                .load("https://" + HttpContants.IMAGEURL + "/" + shopInfo.getImage())
                .error(R.drawable.background4)
                .placeholder(R.drawable.background4)
                .into(iv_dishImage_dishInfo);
        if (Text.language.equals("zh")) {
            tv_dishName_dishInfo.setText(shopInfo.getName());
        } else if (Text.language.equals("en")) {
            tv_dishName_dishInfo.setText(shopInfo.getEnname());
        } else {
            tv_dishName_dishInfo.setText(shopInfo.getFrname());
        }
        // The price label is recomputed with Utils.getSumPrices from shopInfo after every change
        // of count, requirement or side.
        tv_dishPrice_dishInfo.setText(formatter.format(Utils.getSumPrices(shopInfo)));

        iv_add_dishInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is parsed from the label's text, so the label must always hold a plain
                // integer.
                int number = Integer.parseInt(tv_number_dishInfo.getText().toString());
                number++;
                tv_number_dishInfo.setText(number + "");
                shopInfo.setNumber(number);

                tv_dishPrice_dishInfo.setText(formatter.format(Utils.getSumPrices(shopInfo)));
            }
        });
        iv_minus_dishInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number = Integer.parseInt(tv_number_dishInfo.getText().toString());
                number--;
                // The minus button stops at 0 and writes the clamped value to both the label and
                // shopInfo.
                if (number < 0) {
                    number = 0;
                    tv_number_dishInfo.setText("0");
                } else {
                    tv_number_dishInfo.setText(number + "");
                }

                shopInfo.setNumber(number);
                tv_dishPrice_dishInfo.setText(formatter.format(Utils.getSumPrices(shopInfo)));
            }

        });
        teShuYaoQiusAdapter.setOnItemRequirementClickListener(new TeShuYaoQiusAdapter.ItemRequirementClickListener() {
            @Override
            public void onRequirementItemClick() {

                tv_dishPrice_dishInfo.setText(formatter.format(Utils.getSumPrices(shopInfo)));

            }
        });

        peiTaosAdapter.setOnItemMatchingClickListener(new PeiTaosAdapter.ItemMatchingClickListener() {
            @Override
            public void onMatchingItemClick() {

                tv_dishPrice_dishInfo.setText(formatter.format(Utils.getSumPrices(shopInfo)));
            }
        });

        tv_confirm_shopInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                // Remarks come from this dialog's own header field, not from the cart dialog's
                // field of the same name.
                shopInfo.setClaim(edt_generalRemarks.getText().toString());
                // Always appended as a new entry, even when the same dish is already in the cart,
                // since each entry keeps its own options. The menu row counts are not touched
                // here.
                cartList.add(shopInfo);

                billNumberLayout_shopInfo.setVisibility(View.VISIBLE);
                tv_billNumber_shopInfo.setText((Utils.getAllNumbers(cartList)) + "");
                tv_totalPrice_shopInfo.setText(formatter.format(Utils.getTotalPrice(cartList)));
            }
        });
    }

    /**
     * Opens the cart as a full-width bottom sheet at 75% of the screen height. Each opening builds
     * a new CartDishAdapter over the live cartList.
     */
    private void showShoppingCart() {
        View view = LayoutInflater.from(Eservice_ShopInfoActivity.this).inflate(R.layout.cart_layout, null);
        myDialog = new MyDialog(Eservice_ShopInfoActivity.this, 0, 0, view, R.style.DialogTheme);
        Window window1 = myDialog.getWindow();
        WindowManager.LayoutParams params = window1.getAttributes();  //获取对话框当前的参数值
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        params.width = width;   //宽度设置为屏幕宽度
        params.height = height * 75 / 100;  //高度设置为屏幕的0.75
        params.gravity = Gravity.BOTTOM;
        window1.setAttributes(params);
        myDialog.show();

        TextView tv_myBill = (TextView) view.findViewById(R.id.tv_myBill);
        LinearLayout emptyCartLayout = (LinearLayout) view.findViewById(R.id.emptyCartLayout);
        // Stored in the field so a later order send can read these remarks after the sheet closes.
        edt_generalRemarks = (EditText) view.findViewById(R.id.edt_generalRemarks);
        CustomListView shoppingCartListView = (CustomListView) view.findViewById(R.id.shoppingCartListView);
        shoppingCartListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        ImageView img_add = (ImageView) view.findViewById(R.id.img_add);

        cartDishAdapter = new CartDishAdapter(Eservice_ShopInfoActivity.this);
        shoppingCartListView.setAdapter(cartDishAdapter);
        cartDishAdapter.setCartDishInfoList(cartList);

        tv_myBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty Text.code means this table has no bill yet, so there is nothing to
                // open.
                if (Text.code.equals("")) {
                    Toast.makeText(Eservice_ShopInfoActivity.this, getResources().getString(R.string.not_to_mybillText), Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(Eservice_ShopInfoActivity.this, Epos_MyBill_NonCheckoutActivity.class);
                    startActivity(intent);
                }

            }
        });

        emptyCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the cart keeps the badge visible, now showing 0 items and a total of
                // 0.00.
                cartList.clear();
                cartDishAdapter.setCartDishInfoList(cartList);

                billNumberLayout_shopInfo.setVisibility(View.VISIBLE);
                tv_billNumber_shopInfo.setText((Utils.getAllNumbers(cartList)) + "");
                tv_totalPrice_shopInfo.setText(formatter.format(Utils.getTotalPrice(cartList)));
            }
        });

        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createAddDialog();
            }
        });

        // Count changes inside the cart only refresh the badge and total. Tapping an entry opens
        // the edit dialog for that cart position.
        cartDishAdapter.setOnItemMatchingClickListener(new CartDishAdapter.ItemMatchingClickListener() {
            @Override
            public void onMatchingItemClick() {
                billNumberLayout_shopInfo.setVisibility(View.VISIBLE);
                tv_billNumber_shopInfo.setText((Utils.getAllNumbers(cartList)) + "");
                tv_totalPrice_shopInfo.setText(formatter.format(Utils.getTotalPrice(cartList)));
            }

            @Override
            public void onClickItemClick(int position) {
                showSpecialRequirements2(position);
            }
        });

    }

    /**
     * The same options dialog as showSpecialRequirements, but it edits the cart entry at position
     * in place instead of adding a new one.
     */
    private void showSpecialRequirements2(final int position) {
        View view = LayoutInflater.from(Eservice_ShopInfoActivity.this).inflate(R.layout.special_layout, null);
        myDialog = new MyDialog(Eservice_ShopInfoActivity.this, 0, 0, view, R.style.DialogTheme);
        Window window1 = myDialog.getWindow();
        WindowManager.LayoutParams params = window1.getAttributes();  //获取对话框当前的参数值
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        params.width = width * 80 / 100;   //宽度设置为屏幕的0.8
        params.height = height * 80 / 100;  //高度设置为屏幕的0.8
        window1.setAttributes(params);
        myDialog.show();

        MyListview teshuyaoqiuListView = (MyListview) view.findViewById(R.id.teshuyaoqiuListView_dishInfo);
        teshuyaoqiuListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        View headView = LayoutInflater.from(Eservice_ShopInfoActivity.this).inflate(R.layout.dishinfo_head_layout, null);
        EditText edt_generalRemarks = (EditText) headView.findViewById(R.id.edt_generalRemarks);
        final NiceImageView iv_dishImage_dishInfo = (NiceImageView) headView.findViewById(R.id.iv_dishImage_dishInfo);
        MyImageViewOne iv_minus_dishInfo = (MyImageViewOne) headView.findViewById(R.id.iv_minus_dishInfo);
        MyImageViewOne iv_add_dishInfo = (MyImageViewOne) headView.findViewById(R.id.iv_add_dishInfo);
        final TextView tv_number_dishInfo = (TextView) headView.findViewById(R.id.tv_number_dishInfo);
        ImageView backView = (ImageView) headView.findViewById(R.id.iv_backFromDishInfo);
        TextView tv_dishName_dishInfo = (TextView) headView.findViewById(R.id.tv_dishName_dishInfo);
        TextView tv_dishPriceCurrency = (TextView) headView.findViewById(R.id.tv_dishPriceCurrency);
        tv_dishPriceCurrency.setText(Text.currencyText);
        TextView tv_dishPrice_dishInfo = (TextView) headView.findViewById(R.id.tv_dishPrice_dishInfo);

        View footView = LayoutInflater.from(Eservice_ShopInfoActivity.this).inflate(R.layout.dishinfo_foot_layout, null);
        CustomListView peiTaoListView = (CustomListView) footView.findViewById(R.id.peiTaoListView);
        peiTaoListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        teshuyaoqiuListView.addHeaderView(headView, null, false);
        teshuyaoqiuListView.addFooterView(footView);


        TextView tv_confirm_shopInfo = (TextView) view.findViewById(R.id.tv_confirm_shopInfo);

        ShopInfo shopInfo = cartList.get(position);

        // The count label starts from the entry's own number, because the plus and minus buttons
        // parse their starting value from it.
        tv_number_dishInfo.setText(shopInfo.getNumber() + "");

        TeShuYaoQiusAdapter teShuYaoQiusAdapter = new TeShuYaoQiusAdapter(Eservice_ShopInfoActivity.this);
        teShuYaoQiusAdapter.setTeshuyaoqiuList(shopInfo.getTeshuyaoqiu());
        teshuyaoqiuListView.setAdapter(teShuYaoQiusAdapter);

        PeiTaosAdapter peiTaosAdapter = new PeiTaosAdapter(Eservice_ShopInfoActivity.this);
        peiTaoListView.setAdapter(peiTaosAdapter);
        peiTaosAdapter.setPeitaosList(shopInfo.getPeitao());

        // Unlike the add dialog, this image is drawn with rounded corners of radius 20.
        Glide.with(this)
                .load("https://" + HttpContants.IMAGEURL + "/" + shopInfo.getImage())
                .error(R.drawable.background4)
                .placeholder(R.drawable.background4)
                .transform(new GlideRoundTransform(this, 20))
                .into(iv_dishImage_dishInfo);
        if (Text.language.equals("zh")) {
            tv_dishName_dishInfo.setText(shopInfo.getName());
        } else if (Text.language.equals("en")) {
            tv_dishName_dishInfo.setText(shopInfo.getEnname());
        } else {
            tv_dishName_dishInfo.setText(shopInfo.getFrname());
        }
        tv_dishPrice_dishInfo.setText(formatter.format(Utils.getSumPrices(shopInfo)));

        iv_add_dishInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number = Integer.parseInt(tv_number_dishInfo.getText().toString());
                number++;
                tv_number_dishInfo.setText(number + "");
                shopInfo.setNumber(number);

                tv_dishPrice_dishInfo.setText(formatter.format(Utils.getSumPrices(shopInfo)));
            }
        });
        iv_minus_dishInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number = Integer.parseInt(tv_number_dishInfo.getText().toString());
                number--;
                if (number < 0) {
                    number = 0;
                    tv_number_dishInfo.setText("0");
                } else {
                    tv_number_dishInfo.setText(number + "");
                }

                shopInfo.setNumber(number);
                tv_dishPrice_dishInfo.setText(formatter.format(Utils.getSumPrices(shopInfo)));
            }

        });
        teShuYaoQiusAdapter.setOnItemRequirementClickListener(new TeShuYaoQiusAdapter.ItemRequirementClickListener() {
            @Override
            public void onRequirementItemClick() {

                tv_dishPrice_dishInfo.setText(formatter.format(Utils.getSumPrices(shopInfo)));

            }
        });

        peiTaosAdapter.setOnItemMatchingClickListener(new PeiTaosAdapter.ItemMatchingClickListener() {
            @Override
            public void onMatchingItemClick() {

                tv_dishPrice_dishInfo.setText(formatter.format(Utils.getSumPrices(shopInfo)));
            }
        });

        tv_confirm_shopInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                shopInfo.setClaim(edt_generalRemarks.getText().toString());
                // The edited entry is written back to the same slot, so the cart order does not
                // change.
                cartList.set(position, shopInfo);
                cartDishAdapter.setCartDishInfoList(cartList);

                // Menu counts are synced only for dishes whose is_spec is not "1". A dish with
                // options can have several cart entries, so one entry's count does not stand for
                // it.
                for (int i = 0; i < shopInfos.size(); i++) {
                    String dish_id = shopInfos.get(i).getDish_id();
                    if (dish_id.equals(shopInfo.getDish_id())) {
                        if (!shopInfos.get(i).getIs_spec().equals("1")) {
                            shopInfos.get(i).setNumber(shopInfo.getNumber());
                        }
                    }
                }
                dishAdapter.notifyDataSetChanged();

                billNumberLayout_shopInfo.setVisibility(View.VISIBLE);
                tv_billNumber_shopInfo.setText((Utils.getAllNumbers(cartList)) + "");
                tv_totalPrice_shopInfo.setText(formatter.format(Utils.getTotalPrice(cartList)));
            }
        });
    }

    /**
     * Adds a dish through one of two paths chosen by is_spec. "1" fetches the full dish and opens
     * the options dialog; anything else bumps or creates one cart entry at once.
     */
    private void addDishToShopCart(ShopInfo shopInfo1) {
        // 库存为0或为负时不加入购物车
        if (!shopInfo1.getStock().equals("0") && !shopInfo1.getStock().contains("-")) {
            if (shopInfo1.getIs_spec().equals("1")) {
                showLoadDialog();
                RequestParams params = new RequestParams(HttpContants.URL + "Home/Dish/getDishInfo");
                params.addBodyParameter("company_id", Text.eServer_Company_Id);
                params.addBodyParameter("dish_id", shopInfo1.getDish_id());
                params.addHeader("Accept-Language", Text.language);
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The dialog opens only on success; a failed request just closes the wait
                        // dialog.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // The full dish is fetched by id, passed through Utils.setNewShopInfo and
                        // given count 1 before the dialog opens.
                        ShopInfo shopInfo = Utils.pareJsonFromDish2(result);
                        ShopInfo newShop = Utils.setNewShopInfo(shopInfo);
                        newShop.setNumber(1);
                        showSpecialRequirements(newShop);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            } else {
                String dish_id = shopInfo1.getDish_id();
                boolean isHave = false;
                int position = 0;
                // Finds the first cart entry with the same dish id. Plain dishes keep a single
                // entry, so that entry holds the whole count.
                for (int i = 0; i < cartList.size(); i++) {
                    if (cartList.get(i).getDish_id().equals(dish_id)) {
                        isHave = true;
                        position = i;
                        break;
                    }
                }

                if (isHave) {
                    // An existing entry's count goes up by one, for example 2 to 3, and the new
                    // value is written to both the cart entry and the menu row.
                    int number1 = cartList.get(position).getNumber();
                    number1++;
                    shopInfo1.setNumber(number1);
                    cartList.get(position).setNumber(number1);
                } else {
                    // A new dish goes in at index 0, so the cart lists the newest first. The cart
                    // holds the object returned by Utils.setNewShopInfo, and the menu row's count
                    // is set separately.
                    ShopInfo newShop = Utils.setNewShopInfo(shopInfo1);
                    newShop.setNumber(1);
                    shopInfo1.setNumber(1);
                    cartList.add(0, newShop);
                }

                // The menu is refreshed to show the new count, and the badge and total are
                // recomputed from cartList.
                dishAdapter.notifyDataSetChanged();
                billNumberLayout_shopInfo.setVisibility(View.VISIBLE);
                tv_billNumber_shopInfo.setText((Utils.getAllNumbers(cartList)) + "");
                tv_totalPrice_shopInfo.setText(formatter.format(Utils.getTotalPrice(cartList)));
            }
        }
    }


}
