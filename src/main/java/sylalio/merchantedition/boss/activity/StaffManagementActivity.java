/*
 * Shows the shop's staff in a swipeable list and lets the user add, edit and delete staff through
 * a StaffPre presenter that reports back through the StaffView callbacks. onCreate binds the
 * views, then asks the presenter for the list, which arrives in getData and is handed to a new
 * adapter. Each row's right swipe menu offers edit at position 0 and delete at position 1, and the
 * header's add icon opens the add dialog. Every result callback shows a prompt that runnable
 * dismisses two seconds later. On a matching success message the screen finishes and relaunches
 * itself so that it reloads.
 */
package sylalio.merchantedition.boss.activity;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.MyApplication;
import sylalio.merchantedition.boss.adapter.MyStaffAdapter;
import sylalio.merchantedition.boss.bean.Staff;
import sylalio.merchantedition.boss.experiencemangerfragment.staffmanagementactivity.presenter.StaffPre;
import sylalio.merchantedition.boss.experiencemangerfragment.staffmanagementactivity.presenter.StaffPreImp;
import sylalio.merchantedition.boss.experiencemangerfragment.staffmanagementactivity.view.StaffView;
import sylalio.merchantedition.dialog.DialogUtil;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

//员工管理类
public class StaffManagementActivity extends BaseActivity implements StaffView, View.OnClickListener {

    MyImageViewOne ivGoBack;
    TextView title;
    ImageView ivAdd;
    SwipeMenuRecyclerView stmRecyc;
    /**
     * Null until getData runs, so editStaff and the swipe listener rely on the list having arrived
     * before they read it by adapter position.
     */
    private List<Staff.DataBean> list;
    private MyStaffAdapter adapter;
    /**
     * Holds the most recently opened add or edit dialog, so addSuccess and vieweditSuccess can
     * dismiss it. Each new dialog overwrites it.
     */
    private Dialog dialog;
    /**
     * Used only to post runnable with a 2000 ms delay after each prompt.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_management);
        // Views must be bound before the fetch, because getData passes the result to initAdapter,
        // which uses stmRecyc.
        initView();
        initData();
    }

    //从服务器拿取数据数据
    private void initData() {
        // A new presenter is built for each request, with this activity as its view. send's result
        // comes back through getData.
        StaffPre staffPre = new StaffPreImp(this);
        staffPre.send();
    }

    //填入适配器
    private void initAdapter(List<Staff.DataBean> list) {
        // Each call builds a fresh layout manager and adapter, replacing any earlier ones.
        // swipeMenuCreator and swipeMenuItemClickListener are field initializers, so they are
        // already set by the time onCreate runs.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        stmRecyc.setLayoutManager(manager);
        stmRecyc.setSwipeMenuCreator(swipeMenuCreator);
        stmRecyc.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        adapter = new MyStaffAdapter(this, list);
        stmRecyc.setAdapter(adapter);

    }


    /**
     * 初始化布局
     */
    private void initView() {
        ivGoBack = (MyImageViewOne) findViewById(R.id.iv_goBack);
        ivGoBack.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        ivAdd = (ImageView) findViewById(R.id.iv_add);
        // Clicks on both the back and add icons go to onClick, which dispatches on the view id.
        ivAdd.setOnClickListener(this);
        stmRecyc = (SwipeMenuRecyclerView) findViewById(R.id.stm_recyc);

        title.setText(R.string.staff_management);
        ivAdd.setVisibility(View.VISIBLE);
    }

    //新增员工数据
    private void addStaff() {
        // Inflated with no parent because the view becomes the dialog's whole content.
        View view = LayoutInflater.from(this).inflate(R.layout.sm_item, null);
        ImageView im = (ImageView) view.findViewById(R.id.iv_exit);
        final EditText name = (EditText) view.findViewById(R.id.et_staff_name);
        final TextView room = (TextView) view.findViewById(R.id.et_staff_waiter);
        final EditText worknum = (EditText) view.findViewById(R.id.et_staff_worknum);
        final EditText phone = (EditText) view.findViewById(R.id.et_staff_staff_phone);
        final EditText pwd = (EditText) view.findViewById(R.id.et_staff_pwd);
        TextView confirm = (TextView) view.findViewById(R.id.btn_staff_confirm);

        final Dialog myDialog = new Dialog(this, R.style.myTodayIncome);
        // Stored so addSuccess can close this dialog once the server accepts the new staff member.
        dialog = myDialog;
        myDialog.setContentView(view);
        WindowManager.LayoutParams params = myDialog.getWindow().getAttributes();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        int width = d.getWidth();
        int height = d.getHeight();
        // Integer math multiplies first, so on a 1080 px wide screen the dialog is 97200 / 100 =
        // 972 px wide.
        params.width = width * 90 / 100;
        myDialog.getWindow().setAttributes(params);
        // A colour value of 0 is fully transparent, so only the inflated layout's own background
        // shows.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        myDialog.show();
        // The close icon dismisses without sending anything.
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            //确认添加数据
            @Override
            public void onClick(View view) {
                // Values are trimmed of surrounding whitespace, and empty fields are sent as empty
                // strings.
                String pername = name.getText().toString().trim();
                String worknumber = worknum.getText().toString().trim();
                String mobile = phone.getText().toString().trim();
                String password = pwd.getText().toString().trim();
                StaffPre staffPre = new StaffPreImp(StaffManagementActivity.this);
                // The argument order is name, password, work number, mobile. The dialog stays open
                // until addSuccess dismisses it, so it remains up after addFail.
                staffPre.sendAdd(pername, password, worknumber, mobile);
            }
        });
    }

    //编辑员工数据
    private void editStaff(final int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.sm_item, null);
        ImageView im = (ImageView) view.findViewById(R.id.iv_exit);
        final EditText name = (EditText) view.findViewById(R.id.et_staff_name);
        final TextView room = (TextView) view.findViewById(R.id.et_staff_waiter);
        final EditText worknum = (EditText) view.findViewById(R.id.et_staff_worknum);
        final EditText phone = (EditText) view.findViewById(R.id.et_staff_staff_phone);
        final EditText pwd = (EditText) view.findViewById(R.id.et_staff_pwd);
        TextView confirm = (TextView) view.findViewById(R.id.btn_staff_confirm);
        final Dialog myDialog = new Dialog(this, R.style.myTodayIncome);
        dialog = myDialog;
        myDialog.setContentView(view);
        WindowManager.LayoutParams params = myDialog.getWindow().getAttributes();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        int width = d.getWidth();
        int height = d.getHeight();
        params.width = width * 90 / 100;
        myDialog.getWindow().setAttributes(params);
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        myDialog.show();
        // Name, work number and mobile are prefilled from the row, and the password field starts
        // empty.
        name.setText(list.get(position).getPername());
        worknum.setText(list.get(position).getWorknumber());
        phone.setText(list.get(position).getMobile());
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pername = name.getText().toString().trim();
                String worknumber = worknum.getText().toString().trim();
                String mobile = phone.getText().toString().trim();
                String password = pwd.getText().toString().trim();
                StaffPre staffPre = new StaffPreImp(StaffManagementActivity.this);
                // The user and role ids are read from list at click time, so if initData has
                // replaced list since then, position indexes the new list.
                staffPre.editEmployee(list.get(position).getUser_id(), pername, password, worknumber, mobile, list.get(position).getRole_id());
            }
        });
    }

    @Override
    public void getData(List<Staff.DataBean> data) {
        // The same list reference is kept here and given to the adapter, so the swipe listener's
        // removals change what the adapter was built with.
        list = data;
        initAdapter(data);
    }

    //添加数据成功
    @Override
    public void addSuccess(String msg) {
        // Closes the add dialog before showing the result prompt.
        dialog.dismiss();
        DialogUtil.promptdialog(this, R.drawable.daright, msg);
        handler.postDelayed(runnable, 2000);
        // Only this exact success text closes the screen and starts a new copy of it, which reruns
        // onCreate and fetches a fresh list. Any other message is shown with the success icon and
        // leaves the screen open.
        if (msg.equals("添加成功")) {
            finish();
            net();
        }
    }

    //添加数据失败
    @Override
    public void addFail(String msg) {
        DialogUtil.promptdialog(this, R.drawable.error, msg);
        handler.postDelayed(runnable, 2000);
    }

    //删除员工数据成功
    @Override
    public void viewdeleteSuccess(String msg) {
        DialogUtil.promptdialog(this, R.drawable.daright, msg);
        handler.postDelayed(runnable, 2000);
        // The message is compared with the string resource, so the presenter's text must match it
        // exactly for the screen to reload.
        if (msg.equals(MyApplication.getInstace().getString(R.string.staff_deleted_successfully))) {
            finish();
            net();
        }

    }

    //删除员工数据失败
    @Override
    public void viewdeleteFail(String msg) {
        DialogUtil.promptdialog(this, R.drawable.error, msg);
        handler.postDelayed(runnable, 2000);
        // Fetches the list again, bringing back the row that the swipe listener removed locally
        // before the server answered.
        initData();
    }

    //编辑员工数据成功
    @Override
    public void vieweditSuccess(String msg) {
        // Closes the edit dialog that is held in dialog.
        dialog.dismiss();
        DialogUtil.promptdialog(this, R.drawable.daright, msg);
        handler.postDelayed(runnable, 2000);
        if (msg.equals(MyApplication.getInstace().getString(R.string.staff_edit_successfully))) {
            finish();
            net();
        }
    }

    //编辑员工数据失败
    @Override
    public void vieweditFail(String msg) {
        DialogUtil.promptdialog(this, R.drawable.error, msg);
        // The edit dialog stays open here, so the user can correct the fields and confirm again.
        handler.postDelayed(runnable, 2000);
    }

    //存活2秒，结束进度
    Runnable runnable = new Runnable() {
        // Every callback posts this runnable 2000 ms after showing a prompt, so each prompt closes
        // itself.
        @Override
        public void run() {
            DialogUtil.dismiss();
        }
    };

    //跳转页面
    private void net() {
        Intent intent = new Intent(this, StaffManagementActivity.class);
        startActivity(intent);
        // Starting a new instance after finish gives the effect of a reload, using the custom
        // enter and stay animations.
        overridePendingTransition(R.anim.miaokai, R.anim.stay);
    }

    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // 各种文字和图标属性设置。
            int width = getResources().getDimensionPixelSize(R.dimen.size70);
            // MATCH_PARENT makes each menu button as tall as its row.
            int height = ViewGroup.LayoutParams.MATCH_PARENT; // 高度和Item的高度一致。

            // Added first, so it sits at menu position 0, which the click listener treats as edit.
            SwipeMenuItem deleteItem = new SwipeMenuItem(StaffManagementActivity.this)
                    .setBackground(R.color.grays)
                    .setTextColor(Color.WHITE)
                    .setText(R.string.editor)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);
            // Second item, at menu position 1, which the click listener handles as delete.
            SwipeMenuItem deleteItem1 = new SwipeMenuItem(StaffManagementActivity.this)
                    .setBackground(R.drawable.selector_red)
                    .setTextColor(Color.WHITE)
                    .setText(R.string.DeleteText)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem1);
        }
    };
    //监听事件
    SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 关闭菜单。
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition();
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            // Only the right-hand menu is populated, so any other direction is ignored.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                switch (menuPosition) {
                    case 0:
                        editStaff(adapterPosition);
                        // Refetches while the edit dialog is open. getData then replaces list and
                        // the adapter.
                        initData();
                        break;
                    case 1:
                        StaffPre staffpre = new StaffPreImp(StaffManagementActivity.this);
                        // The user id must be read before the row is removed, because the removal
                        // shifts every later position by one.
                        staffpre.deleteEmployee(list.get(adapterPosition).getUser_id());
                        list.remove(adapterPosition);
                        // Redraws the whole list straight away, without waiting for the server's
                        // reply. viewdeleteFail refetches to undo the removal.
                        adapter.notifyDataSetChanged();
                        break;
                }
            }

        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_add) {
            addStaff();
        } else if (id == R.id.iv_goBack) {
            finish();
        }
    }
}
