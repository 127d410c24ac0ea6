/*
 * Shows the station (table) list in a swipeable RecyclerView and lets the user add, edit and
 * delete tables, pick a table category from a bottom wheel, and view or save each table's QR code.
 * A StationPreImp presenter runs the requests and answers through the StationView callbacks:
 * send() delivers rows to getData, and queryTableList fills the category names and beans that the
 * wheel and categoryId read by matching index. Each add, edit or delete shows the loading dialog
 * first; success calls send() again so getData redraws the list and closes the loading dialog,
 * while failure closes it directly and shows an error toast. Saving a QR code loads the image as a
 * bitmap on a worker thread, then checks storage permissions on the UI thread and writes a PNG to
 * the public Pictures folder.
 */
package sylalio.merchantedition.boss.activity;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.MyDialog;
import sylalio.merchantedition.boss.adapter.MyStationAdapter;
import sylalio.merchantedition.boss.bean.Station;
import sylalio.merchantedition.boss.bean.TableList;
import sylalio.merchantedition.boss.experiencemangerfragment.stationmanagementactivity.presenter.StationPre;
import sylalio.merchantedition.boss.experiencemangerfragment.stationmanagementactivity.presenter.StationPreImp;
import sylalio.merchantedition.boss.experiencemangerfragment.stationmanagementactivity.view.StationView;
import sylalio.merchantedition.ePos.custom.LoadingDialog;
import sylalio.merchantedition.toast.ToastUtils;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bumptech.glide.Glide;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Presenter results arrive through StationView, storage permission results through
 * EasyPermissions, per-row binding through MyStationAdapter.OnClickListener, and the add and back
 * buttons in the title bar through View.OnClickListener.
 */
public class StationManagementActivity extends BaseActivity implements StationView , EasyPermissions.PermissionCallbacks, MyStationAdapter.OnClickListener, View.OnClickListener {

    LinearLayout llStationManage;
    SwipeMenuRecyclerView smaRecyc;
    private AlertDialog dialog;
    Handler handler = new Handler();
    //分类弹出框的数据源和赋值型变量
    ArrayList<String> mArrayList = new ArrayList<>();
    //分类弹出框中当前选中的分类名称
    private String caiming;

    /**
     * Holds the rows last passed to getData; the edit, delete and QR handlers index it by adapter
     * position, so it must hold the same rows the adapter is showing.
     */
    private List<Station.DataBean> list;
    private MyStationAdapter adapter;
    /**
     * Created in initData during onCreate, so it already exists when onResume first calls
     * floorHttp.
     */
    private StationPre stationPre;
    ImageView ivAdd;
    MyImageViewOne ivGoBack;
    TextView title;
    /**
     * Shown before every request and closed either by getData after a reload or by one of the fail
     * callbacks.
     */
    private LoadingDialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_management);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate and the return from
        // CategoryManagementActivity, which both dialogs can open.
        stationPre.floorHttp();
    }

    /**
     * The loading dialog is shown before the presenter exists, so initView must already have built
     * loadingDialog; getData closes it when the first list arrives.
     */
    private void initData() {
        //查看网络请求
        loadingDialog.showLoadingDialog();
        stationPre = new StationPreImp(this,this);
        stationPre.send();
    }

    private void initView() {
        // Built first because initData shows it right after initView returns.
        loadingDialog = new LoadingDialog(this);
        llStationManage = findViewById(R.id.ll_station_manage);
        smaRecyc = findViewById(R.id.sma_recyc);
        ivAdd = findViewById(R.id.iv_add);
        ivAdd.setOnClickListener(this);
        ivGoBack = findViewById(R.id.iv_goBack);
        ivGoBack.setOnClickListener(this);
        title = findViewById(R.id.title);
        title.setText(R.string.station_management);
        ivAdd.setVisibility(View.VISIBLE);
        //自定义的分类管理的编辑和删除的侧滑
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        smaRecyc.setLayoutManager(linearLayoutManager);
        // 设置监听器。
        smaRecyc.setSwipeMenuCreator(swipeMenuCreator);
        smaRecyc.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        // The adapter starts without rows; getData hands it the list once the presenter answers.
        adapter = new MyStationAdapter(this);
        smaRecyc.setAdapter(adapter);
        adapter.onClickListener(this);
    }

    //站台管理界面点击添加弹出框
    private void addDialogs() {
        // Builds the add form, sizes it to 90% of the screen width and wires its buttons; the
        // category field is a TextView filled only by the wheel picker in fenleidialog.
        View dailogAddView = LayoutInflater.from(this).inflate(R.layout.station_dailog, null);
        LinearLayout ll_dialog = dailogAddView.findViewById(R.id.ll_dialog);
        ImageView exit = dailogAddView.findViewById(R.id.ib_back);
        TextView cate = dailogAddView.findViewById(R.id.et_cate);
        ImageView iv_classmange = dailogAddView.findViewById(R.id.iv_classmange);
        EditText et_tablename = dailogAddView.findViewById(R.id.et_tablename);
        EditText et_number_of_seats = dailogAddView.findViewById(R.id.et_number_of_seats);
        Button btn_sta_confir = dailogAddView.findViewById(R.id.btn_sta_confir);
        final MyDialog myDialog = new MyDialog(StationManagementActivity.this, 0, 0, dailogAddView, R.style.DialogTheme);
        WindowManager.LayoutParams lp = myDialog.getWindow().getAttributes();
        //设置dialog宽度
        Display disp = getWindowManager().getDefaultDisplay();
        int screenWidth = disp.getWidth();
        disp.getHeight();
        // Integer arithmetic truncates: a 1080 px screen gives 1080 * 90 / 100 = 972 px, and 1081
        // px also gives 972.
        lp.width = screenWidth * 90 / 100; // 宽度为屏幕90%
        myDialog.getWindow().setAttributes(lp);
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));//设置透明背景
        myDialog.show();
        iv_classmange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StationManagementActivity.this,CategoryManagementActivity.class);
                // CategoryManagementActivity receives the extra "Identifier" with the value 1.
                intent.putExtra("Identifier",1);
                startActivity(intent);
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        cate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fenleidialog(cate,ll_dialog);
            }
        });
        btn_sta_confir.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category text is the name chosen on the wheel, not an id; categoryId turns
                // it into an id just before sending.
                String station_name = cate.getText().toString().trim();
                String tablename = et_tablename.getText().toString().trim();
                String numseat= et_number_of_seats.getText().toString().trim();
                // If any of the three fields is empty after trimming, nothing happens and the
                // dialog stays open with no message.
                if (!TextUtils.isEmpty(station_name) && !TextUtils.isEmpty(tablename)&& !TextUtils.isEmpty(numseat)){
                    loadingDialog.showLoadingDialog();
                    // The form closes at once; the outcome appears as a toast from addTableSuccess
                    // or addTableFail.
                    myDialog.dismiss();
                    StationPre stationPre = new StationPreImp(StationManagementActivity.this,StationManagementActivity.this);
                    // The category id sent is the one of the category chosen on the wheel.
                    stationPre.addTable(categoryId(station_name),tablename,numseat);
                }
            }
        });
    }

    //站台管理界面点击编辑弹出框
    private void editDialogs(final int adapterPosition) {
        // Uses the same layout and sizing as addDialogs, but fills the fields from the chosen row
        // and sends an update for that row's table id instead of adding a new table.
        View dailogAddView = LayoutInflater.from(this).inflate(R.layout.station_dailog, null);
        LinearLayout ll_dialog = dailogAddView.findViewById(R.id.ll_dialog);
        ImageView exit = dailogAddView.findViewById(R.id.ib_back);
        TextView cate = dailogAddView.findViewById(R.id.et_cate);
        ImageView iv_classmange = dailogAddView.findViewById(R.id.iv_classmange);
        EditText et_tablename = dailogAddView.findViewById(R.id.et_tablename);
        EditText et_number_of_seats = dailogAddView.findViewById(R.id.et_number_of_seats);
        Button btn_sta_confir = dailogAddView.findViewById(R.id.btn_sta_confir);
        final MyDialog myDialog = new MyDialog(StationManagementActivity.this, 0, 0, dailogAddView, R.style.DialogTheme);
        WindowManager.LayoutParams lp = myDialog.getWindow().getAttributes();
        //设置dialog宽度
        Display disp = getWindowManager().getDefaultDisplay();
        int screenWidth = disp.getWidth();
        disp.getHeight();
        lp.width = screenWidth * 90 / 100; // 宽度为屏幕90%
        myDialog.getWindow().setAttributes(lp);
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));//设置透明背景
        myDialog.show();
        // These fields are filled from the row at adapterPosition; the category sent is the one
        // shown in cate when confirming.
        cate.setText(list.get(adapterPosition).getName());
        et_tablename.setText(list.get(adapterPosition).getNumber());
        et_number_of_seats.setText(list.get(adapterPosition).getPersonnum());
        iv_classmange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StationManagementActivity.this,CategoryManagementActivity.class);
                intent.putExtra("Identifier",1);
                startActivity(intent);
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        cate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fenleidialog(cate,ll_dialog);
            }
        });
        btn_sta_confir.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cate.getText().toString().trim();
                String tablename = et_tablename.getText().toString().trim();
                String numseat= et_number_of_seats.getText().toString().trim();
                // The form closes before the request; vieweditTableSuccess reloads the list and
                // vieweditTableFail closes the loading dialog.
                myDialog.dismiss();
                loadingDialog.showLoadingDialog();
                // Unlike the add form, this uses the shared stationPre field and needs the row at
                // adapterPosition to still be in list.
                stationPre.editTable(list.get(adapterPosition).getTable_id(),tablename,categoryId(cate.getText().toString().trim()),numseat);
            }
        });
    }

    //点击分类弹出的底部选择菜单
    private void fenleidialog(final TextView cate, final LinearLayout ll_dialog) {
        // Opens a full-width sheet at the bottom of the screen with a non-cyclic wheel over
        // mArrayList; only pressing the confirm button copies the selected name into cate.
        final View view = LayoutInflater.from(this).inflate(R.layout.item_sta_pop, null);
        final MyDialog myDialog = new MyDialog(this, 0, 0, view, R.style.DialogTheme);
        myDialog.setContentView(view);
        WindowManager.LayoutParams lp = myDialog.getWindow().getAttributes();
        Display disp = getWindowManager().getDefaultDisplay();
        int screenWidth = disp.getWidth();
        disp.getHeight();
        lp.width = screenWidth; // 宽度为屏幕宽度
        myDialog.getWindow().setAttributes(lp);
        myDialog.getWindow().setGravity(Gravity.BOTTOM);//内容框底部显示
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        myDialog.show();

        final WheelView mWheelView = (WheelView) view.findViewById(R.id.wv);
        Button button = (Button) view.findViewById(R.id.btn_confirm);
        mWheelView.setCyclic(false);  // 禁止循环滚动
        ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter(mArrayList);
        mWheelView.setAdapter(arrayWheelAdapter);
        // The selection listener only fires when the wheel moves, so this start value is what
        // confirm writes if the user never scrolls; with no categories it is null.
        caiming = mArrayList.isEmpty() ? null : mArrayList.get(0);
        mWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // caiming starts at the wheel's first category and follows the selection;
                // confirm writes it into cate.
                caiming = mArrayList.get(index);
            }
        });
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.enter);//加载动画资源文件
        // Plays the enter animation on the sheet content after the dialog is shown.
        view.startAnimation(shake);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cate is the TextView of whichever form opened the sheet, so the add and edit
                // forms each get their own choice.
                cate.setText(caiming);
                myDialog.dismiss();
            }
        });
    }

    /**
     * Gives every row the same right-side menu: two buttons, each R.dimen.size200 wide and as tall
     * as the row.
     */
    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.size200);

            // 1. MATCH_PARENT 自适应高度，保持和内容一样高；也可以指定菜单具体高度，也可以用WRAP_CONTENT。
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            // Added first, so it is menu position 0, which the click listener treats as edit.
            SwipeMenuItem deleteItem = new SwipeMenuItem(StationManagementActivity.this)
                    .setBackground(R.color.grays)
                    .setTextColor(Color.WHITE)
                    .setText(R.string.editor)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。

            // Added second, so it is menu position 1, which the click listener treats as delete.
            SwipeMenuItem closeItem = new SwipeMenuItem(StationManagementActivity.this).setBackground(R.drawable.selector_red)
                    .setTextColor(Color.WHITE)
                    .setText(R.string.DeleteText)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(closeItem); // 添加一个按钮到右侧菜单。
        }
    };

    /**
     * The menu is closed first, so it does not stay open under the edit dialog or the reloaded
     * list.
     */
    SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int position = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            // Only the right menu has items here, and case 0 and case 1 follow the order in which
            // swipeMenuCreator added the buttons.
            if (direction == -1) { // 右侧菜单
                switch (position) {
                    case 0:
                        // Edit opens only when rows have been loaded, since editDialogs fills its
                        // form from list.
                        if (list!=null && list.size()>0){
                            editDialogs(adapterPosition);
                        }

                        break;
                    case 1:
                        loadingDialog.showLoadingDialog();
                        // The table id comes from the row being swiped; deleteTableSuccess then
                        // reloads the list through send().
                        stationPre.deleteTable(list.get(adapterPosition).getTable_id());
                        break;
                }
            }
        }
    };

    /**
     * Stores the rows for the swipe and QR handlers, closes any loading dialog still open, and
     * passes the same list to the adapter so positions line up.
     */
    @Override
    public void getData(List<Station.DataBean> list) {
        this.list = list;
        loadingDialog.dismissLoadingDialog();
        adapter.setList(list);
    }
    //创建集合
    private List<TableList.DataBean> mOptionsItems;
    private String table_category_id;
    /**
     * Rebuilds the wheel's names from scratch on each call so repeated calls do not add
     * duplicates; mOptionsItems keeps the beans in the same order, which categoryId depends on.
     */
    @Override
    public void queryTableList(List<TableList.DataBean>list) {
        this.mOptionsItems=list;
        mArrayList.clear();
        for (int a =0;a<list.size();a++){
            String name = list.get(a).getName();
            mArrayList.add(name);
            // This is overwritten on every pass; the requests look the id up by name (categoryId).
            table_category_id = mOptionsItems.get(a).getTable_category_id();
        }
    }
    /**
     * Looks the name up by index in mArrayList and reads the id from the bean at that index: with
     * names ["A","B"], "B" gives index 1 and the id of mOptionsItems.get(1). If a name appears
     * twice, the first match wins; an unknown or empty name gives -1 and returns null.
     */
    private String categoryId(String name) {
        int i = mArrayList.indexOf(name);
        return i < 0 ? null : mOptionsItems.get(i).getTable_category_id();
    }

    @Override
    public void stationDeleteSuccess(String string) {

    }

    @Override
    public void stationDeleteFail(String string) {

    }

    @Override
    public void stationAddSuccess(String string) {

    }

    @Override
    public void stationAddFail(String string) {

    }

    @Override
    public void stationEditSuccess(String string) {

    }

    @Override
    public void stationEditFail(String string) {

    }

    /**
     * The loading dialog stays open here; send() leads to getData, which closes it once the new
     * list arrives.
     */
    @Override
    public void addTableSuccess(String string) {
        ToastUtils.toast(string);
        stationPre.send();
    }

    @Override
    public void addTableFail(String string) {
        // No reload follows a failure, so the loading dialog has to be closed here, and the toast
        // shows the generic error string instead of the message passed in.
        loadingDialog.dismissLoadingDialog();
        ToastUtils.toast(getResources().getString(R.string.error));
    }

    @Override
    public void deleteTableSuccess(String string) {
        // As with add, the list is reloaded through send() and getData closes the loading dialog.
        stationPre.send();
    }

    @Override
    public void deleteTableFail(String string) {
        loadingDialog.dismissLoadingDialog();
        ToastUtils.toast(getResources().getString(R.string.error));
    }

    @Override
    public void vieweditTableSuccess(String string) {
        // Reloads through send() so the edited row shows its new values; getData closes the
        // loading dialog.
        stationPre.send();
    }

    @Override
    public void vieweditTableFail(String string) {
        loadingDialog.dismissLoadingDialog();
        ToastUtils.toast(getResources().getString(R.string.error));
    }

    //带过渡动画重新打开本界面
    private void net() {
        // Starts this activity again with the miaokai enter animation while the current screen
        // stays in place.
        Intent intent = new Intent(this, StationManagementActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.miaokai, R.anim.stay);
    }
    /**
     * onPermissionsGranted does not check this code, because it is the only permission request
     * made here.
     */
    private static final int REQUEST_CODE_SAVE_IMG = 10;//图片保存方法的请求码

    /**
     * Before Android 6.0 storage permissions are granted at install time, so the image is saved at
     * once. From 6.0 on it saves only if both permissions are already held; otherwise
     * EasyPermissions asks for them and the result comes back through onPermissionsGranted or
     * onPermissionsDenied.
     */
    private void requestPermission() {
        //检查版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //请求权限
            String mPermissionList[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, mPermissionList)) {
                saveImage();
            } else {
                EasyPermissions.requestPermissions(this, "保存图片需要读取sd卡的权限", REQUEST_CODE_SAVE_IMG, mPermissionList);
            }
        } else {
            saveImage();
        }
    }

    //把二维码图片保存到系统相册目录
    private void saveImage() {
        // bitmap is set only by the worker thread in the QR save flow; if it is still null, this
        // returns without any message.
        if (bitmap == null) {
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The name includes the current time in milliseconds, so every save creates a new file
        // rather than replacing an earlier one.
        File file = new File(dir, "qrcode_" + System.currentTimeMillis() + ".png");
        try {
            // Creates the Pictures folder if it is missing; if the stream still cannot be opened,
            // the IOException leads to the error toast.
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // Asks the media scanner to index the new file so it shows up in the gallery.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            ToastUtils.toast(getResources().getString(R.string.sucess));
        } catch (IOException e) {
            ToastUtils.toast(getResources().getString(R.string.error));
        }
    }

    /**
     * Called from the QR loading thread, so the toast is posted to the UI thread.
     */
    private void showSaveError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.toast(getResources().getString(R.string.error));
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        saveImage();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads to the app settings screen; an ordinary denial does
        // nothing, and the user can tap save again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This code comes back when the user returns from the app settings screen opened in
        // onPermissionsDenied, and saving is tried again.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            saveImage();
        }
    }
    /**
     * Written by the QR loading thread and read by saveImage, which runs on the UI thread after
     * runOnUiThread posts requestPermission.
     */
    private Bitmap bitmap;
    /**
     * The adapter calls this for a row view and its position; position is captured, so the QR
     * dialog and the save flow both read list.get(position) when clicked.
     */
    @Override
    public void setOnClickListener(View view, final int position) {
        ImageView img_code = view.findViewById(R.id.tv_tion_point_code);
        img_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final View dialogView = LayoutInflater.from(StationManagementActivity.this).inflate(R.layout.qrcode,null);
                LinearLayout dialog_id = dialogView.findViewById(R.id.dialog_id);
                ImageView qrcode = dialogView.findViewById(R.id.iv_qrcode);
                ImageView guanbi = dialogView.findViewById(R.id.iv_guanbi);
                // The dialog is shown first so its window exists before it is resized to a fixed
                // 800 x 1200 px with a transparent background.
                final Dialog dialog = new AlertDialog.Builder(StationManagementActivity.this).setView(dialogView).show();
               WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.width = 800;//w表明宽度
                lp.height = 1200;
                dialog.getWindow().setAttributes(lp);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Glide loads the row's QR image from getDwhat() into the dialog.
                Glide.with(StationManagementActivity.this).load(list.get(position).getDwhat()).into(qrcode);
                Animation shake = AnimationUtils.loadAnimation(StationManagementActivity.this, R.anim.scale);//加载动画资源文件
                dialogView.setAnimation(shake);
                shake.start();//启动动画
                guanbi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Clicking the shown QR image opens a bottom sheet with save and cancel buttons.
                qrcode.setOnClickListener(new View.OnClickListener() {
                    private Dialog dialogSave;

                    @Override
                    public void onClick(View v) {
                        //点击保存二维码
                        View dialogViewSave = LayoutInflater.from(StationManagementActivity.this).inflate(R.layout.item_save_pic,null);
                        TextView baocun = dialogViewSave.findViewById(R.id.tv_pop_save);
                        TextView quxiao = dialogViewSave.findViewById(R.id.tv_pop_cancel);
                        dialogSave = new AlertDialog.Builder(StationManagementActivity.this).setView(dialogViewSave).show();
                        dialogSave.getWindow().setGravity(Gravity.BOTTOM);
                        dialogSave.getWindow().setBackgroundDrawableResource(R.drawable.dialogyuanjiao);
                        Animation shake = AnimationUtils.loadAnimation(StationManagementActivity.this, R.anim.enter);//加载动画资源文件
                        dialogViewSave.setAnimation(shake);
                        shake.start();//启动动画
                        quxiao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogSave.dismiss();
                            }
                        });
                        baocun.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogSave.dismiss();
                                // Glide's get() blocks until the image has loaded, so the load
                                // runs on a new thread instead of the UI thread.
                                new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Asks Glide for a 100 x 100 bitmap of the same image that
                                        // is shown in the dialog.
                                        bitmap = Glide.with(StationManagementActivity.this)
                                        .load(list.get(position).getDwhat())
                                        .asBitmap()
                                        .into(100, 100)
                                        .get();
                                        // The permission check can show system dialogs, so it is
                                        // posted back to the UI thread, which then goes on to
                                        // saveImage.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                requestPermission();
                                            }
                                        });
                                    } catch (InterruptedException e) {
                                        // An interrupted or failed load leaves bitmap unchanged,
                                        // and only the error toast is shown.
                                        e.printStackTrace();
                                        showSaveError();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                        showSaveError();
                                    }
                                }
                                }).start();
                            }
                        });
                    }
                });

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the add and back buttons registered in initView reach this method; any other id is
        // ignored.
        switch (v.getId()){
            case R.id.iv_add:
                addDialogs();
                break;
            case R.id.iv_goBack:
                finish();
                break;
            default:
                break;
        }
    }
}
