/*
 * Lists and edits either dish categories or table categories, chosen once by the int extra
 * "Identifier" (0 uses CatePre and MyCaMaAdapter, 1 uses StationPre and MyTableAdapter). onCreate
 * binds the views, builds the presenters and the loading dialog, then calls identifiers() to
 * request the list. Results come back through the CateView and StationView callbacks implemented
 * here, which fill the adapter and dismiss the loading dialog. Add, edit and delete each show the
 * loading dialog and call a presenter; a success callback re-runs identifiers() so the refreshed
 * list closes the dialog, while a failure callback closes it directly. The plus icon toggles the
 * add-input row with a rotate animation, and isChecked tracks which way it last turned.
 */
package sylalio.merchantedition.boss.activity;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.MyDialog;
import sylalio.merchantedition.boss.adapter.MyCaMaAdapter;
import sylalio.merchantedition.boss.adapter.MyTableAdapter;
import sylalio.merchantedition.boss.bean.CateMa;
import sylalio.merchantedition.boss.bean.Station;
import sylalio.merchantedition.boss.bean.TableList;
import sylalio.merchantedition.boss.experiencemangerfragment.categorymanagementactivity.presenter.CatePre;
import sylalio.merchantedition.boss.experiencemangerfragment.categorymanagementactivity.presenter.CatePreImp;
import sylalio.merchantedition.boss.experiencemangerfragment.categorymanagementactivity.view.CateView;
import sylalio.merchantedition.boss.experiencemangerfragment.stationmanagementactivity.presenter.StationPre;
import sylalio.merchantedition.boss.experiencemangerfragment.stationmanagementactivity.presenter.StationPreImp;
import sylalio.merchantedition.boss.experiencemangerfragment.stationmanagementactivity.view.StationView;
import sylalio.merchantedition.ePos.custom.LoadingDialog;
import sylalio.merchantedition.toast.ToastUtils;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class CategoryManagementActivity extends BaseActivity implements CateView, StationView,View.OnClickListener {

    /**
     * Read from the "Identifier" extra with default 0 in initView; it decides which presenter is
     * queried and which adapter is attached, so both choices must agree.
     */
    private int identifier;
    MyImageViewOne ivGoBack;
    TextView title;
    ImageView ivAdd;
    RecyclerView camaRecyc;
    LinearLayout llcatema;
    SwipeRefreshLayout camaSrfl;
    Button btnCon;
    EditText etLeibie;
    LinearLayout llCate;
    private CatePre catePre;
    private StationPre stationPre;
    private LoadingDialog loadingDialog;
    private MyCaMaAdapter adapter;
    private MyTableAdapter tableAdapter;
    /**
     * True while the add-input row is hidden, so the next rotateAnim call shows it; each call
     * flips the flag.
     */
    private boolean isChecked = true;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_management);
        initView();
        initData();

        // Shown before the first request and closed by updata, queryTableList or a failure
        // callback.
        loadingDialog.showLoadingDialog();
        identifiers();
    }

    /**
     * Sends the list request for the current mode; for an identifier other than 0 or 1 no request
     * is sent.
     */
    private void identifiers() {
        if (identifier == 0) {
            catePre.send();
        } else if (identifier == 1) {
            stationPre.floorHttp();

        }

    }

    private void initData() {
        loadingDialog = new LoadingDialog(this);
        //列表实例化
        catePre = new CatePreImp(this, this);
        // Both presenters are always built, even though only one is used for a given identifier.
        stationPre = new StationPreImp(this, this);

    }

    private void initView() {
        identifier = getIntent().getIntExtra("Identifier", 0);
        ivGoBack = (MyImageViewOne) findViewById(R.id.iv_goBack);
        ivGoBack.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        ivAdd = (ImageView) findViewById(R.id.iv_add);
        ivAdd.setOnClickListener(this);
        camaRecyc = (RecyclerView) findViewById(R.id.cama_recyc);
        llcatema = (LinearLayout) findViewById(R.id.llcatema);
        camaSrfl = (SwipeRefreshLayout) findViewById(R.id.cama_srfl);
        etLeibie = (EditText) findViewById(R.id.et_leibie);
        btnCon = (Button) findViewById(R.id.btn_con);
        btnCon.setOnClickListener(this);
        llCate = (LinearLayout) findViewById(R.id.ll_cate);
        title.setText(R.string.category_management);
        ivAdd.setImageResource(R.drawable.add_manager);
        ivAdd.setVisibility(View.VISIBLE);

        // On pull-to-refresh the request is sent and the spinner is stopped at once, without
        // waiting for the response.
        camaSrfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //当松手后将执行
                identifiers();
                camaSrfl.setRefreshing(false);


            }
        });
         LinearLayoutManager manager = new LinearLayoutManager(this);
        camaRecyc.setLayoutManager(manager);
        // Only the adapter for the current mode is created, so updata relies on identifier being 0
        // and queryTableList on it being non-zero.
        if (identifier == 0) {
            adapter = new MyCaMaAdapter(this);
            camaRecyc.setAdapter(adapter);
        } else {
            tableAdapter = new MyTableAdapter(this);

            camaRecyc.setAdapter(tableAdapter);
        }

    }

    /**
     * Runs when the confirm button in the input row is pressed: sends the trimmed name as a new
     * entry, turns the plus icon back (the row is shown at this point, so this hides it), then
     * requests the list again.
     */
    private void fenlei() {
        String category_name = etLeibie.getText().toString().trim();
        //分类 editeText

        identifiersAdd(category_name);
        rotateAnim();
        //动画效果
        identifiers();
    }

    private void identifiersAdd(String name)
    {
        // Reads the same extra again rather than the identifier field; the result is the same
        // value.
        int Identifier = getIntent().getIntExtra("Identifier", 0);
        if (Identifier == 0) {
            loadingDialog.showLoadingDialog();
            catePre.sendAdd(name);
        } else if (Identifier == 1) {
            loadingDialog.showLoadingDialog();
            stationPre.addSort(name);
        }

    }

    /**
     * Picks the forward or reverse rotation from isChecked; the row's visibility changes only in
     * onAnimationEnd, so it appears or disappears after the rotation finishes.
     */
    private void rotateAnim() {
        if (isChecked) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.add_rotate);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    llCate.setVisibility(View.VISIBLE);
                    //动画结束时显示布局
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            ivAdd.startAnimation(animation);
            // Keeps the icon at its rotated end position instead of snapping back.
            animation.setFillAfter(true);//保存动画效果
            isChecked = false;
        } else {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.add_rotate_nol);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    llCate.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            ivAdd.startAnimation(animation);
            animation.setFillAfter(true);
            isChecked = true;
        }
    }

    @Override
    public void updata(final List<CateMa.DataBean> list) {
        loadingDialog.dismissLoadingDialog();
        //列表
        adapter.setList(list);
        adapter.setOnItemClickListener(new MyCaMaAdapter.ItemClickListener() {
            @Override
            public void onDeleteClick(int position) {
                final CateMa.DataBean dataBean = list.get(position);
                //删除源数据
                deleteDishCategoty(dataBean);
            }

            @Override
            public void onEditClick(int position) {

                final CateMa.DataBean dataBean = list.get(position);
                editDishCategoty(dataBean);
            }
        });


    }

    /**
     * Shows a confirmation dialog that cannot be cancelled by back or an outside touch; cancel
     * only closes it, confirm closes it, shows the loading dialog and sends the entry's category
     * id for deletion.
     */
    private void deleteDishCategoty(final CateMa.DataBean dataBean) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.delete, null);
        TextView tv_quxiao = (TextView) inflate.findViewById(R.id.tv_quxiao);
        TextView tv_queding = (TextView) inflate.findViewById(R.id.tv_queding);
        final Dialog dialog = new android.support.v7.app.AlertDialog.Builder(this).setView(inflate).setCancelable(false).show();

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialogyuanjiao);

        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String category_id = dataBean.getCategory_id();
                dialog.dismiss();
                loadingDialog.showLoadingDialog();

                catePre.sendDeleteId(category_id);

            }
        });
    }

    //edit


    private void editDishCategoty(final CateMa.DataBean dataBean) {
        // Opens an edit dialog pre-filled with the current name. On press, empty text only shows a
        // toast and leaves the dialog open; an unchanged name closes the dialog without a request;
        // any other name closes it and sends the category id with the new name.
        View inflate = LayoutInflater.from(this).inflate(R.layout.caiming, null);
        final EditText editText = (EditText) inflate.findViewById(R.id.editText);
        editText.setText(dataBean.getName());
        TextView button = (TextView) inflate.findViewById(R.id.button);
        final Dialog dialog = new android.support.v7.app.AlertDialog.Builder(this).setView(inflate).show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialogyuanjiao);
        //动画效果
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale);
        inflate.setAnimation(animation);
        animation.start();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = editText.getText().toString().trim();
                if (!trim.equals("")) {
                    if (!dataBean.getName().equals(trim)) {
                        dialog.dismiss();
                        loadingDialog.showLoadingDialog();
                        catePre.sendEdit(dataBean.getCategory_id(), trim);

                    } else {
                        dialog.dismiss();
                    }

                } else {
                    ToastUtils.toast(getResources().getString(R.string.add_not_empty));
                }

            }
        });
    }


    /**
     * Shows the presenter's message and closes the loading dialog, since no list refresh follows.
     */
    @Override
    public void updataFail(String message) {
        ToastUtils.toast(message);
        loadingDialog.dismissLoadingDialog();
    }

    /**
     * Success callbacks leave the loading dialog open; the list request from identifiers() ends in
     * updata or queryTableList, which closes it.
     */
    @Override
    public void viewDeleteSuccess(String message) {

        identifiers();
        ToastUtils.toast(getResources().getString(R.string.sucess));
    }

    /**
     * Failure callbacks show a generic error text and ignore the message argument.
     */
    @Override
    public void viewDeleteFail(String message) {
        ToastUtils.toast(getResources().getString(R.string.error));
        loadingDialog.dismissLoadingDialog();

    }

    @Override
    public void addSuccess(String message) {
        identifiers();

        ToastUtils.toast(getResources().getString(R.string.sucess));
    }

    @Override
    public void addFail(String message) {
        ToastUtils.toast(getResources().getString(R.string.error));
        loadingDialog.dismissLoadingDialog();
    }

    @Override
    public void editSuccess(String message) {
        identifiers();
        ToastUtils.toast(getResources().getString(R.string.sucess));
    }

    @Override
    public void editFail(String message) {
        ToastUtils.toast(getResources().getString(R.string.error));
        loadingDialog.dismissLoadingDialog();
    }


    @Override
    public void getData(List<Station.DataBean> list) {

    }

    /**
     * Table-mode counterpart of updata: closes the loading dialog, fills tableAdapter and wires
     * delete and edit clicks to entries of the captured list.
     */
    @Override
    public void queryTableList(final List<TableList.DataBean> list) {
        loadingDialog.dismissLoadingDialog();
        tableAdapter.setList(list);
        tableAdapter.setOnItemClickListener(new MyTableAdapter.ItemClickListener() {
            @Override
            public void onItemDeleteClick(int position) {
                final TableList.DataBean dataBean = list.get(position);
                //删除源数据
                deleteTable(dataBean);

            }

            @Override
            public void onItemEditClick(int position) {
                final TableList.DataBean dataBean = list.get(position);
                editTable(dataBean);

            }
        });

    }

    /**
     * Opens the rename dialog for a table category in a MyDialog whose width is 90% of the screen
     * width, for example 1080 px gives 90 * 1080 / 100 = 972 px. Pressing the button shows the
     * loading dialog, sends the table category id with the trimmed text, and closes the dialog.
     */
    private void editTable(final TableList.DataBean dataBean) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.caiming, null);
        final EditText editText = (EditText) inflate.findViewById(R.id.editText);
        editText.setText(dataBean.getName());
        TextView button = (TextView) inflate.findViewById(R.id.button);
        final MyDialog myDialog = new MyDialog(this, 0, 0, inflate, R.style.DialogTheme);
        WindowManager.LayoutParams params = myDialog.getWindow().getAttributes();
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        display.getHeight();

        // Multiplying before dividing keeps the integer result precise; 90 * width stays far below
        // the int limit for real screen sizes.
        params.width = 90 * width / 100;
        myDialog.getWindow().setAttributes(params);
        // A transparent background so only the inflated layout's own shape is visible.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        myDialog.show();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.showLoadingDialog();
                stationPre.editSort(dataBean.getTable_category_id(), editText.getText().toString().trim());

                myDialog.dismiss();
            }
        });
    }

    /**
     * Same 90%-wide MyDialog as editTable, used as a delete confirmation; confirm sends the table
     * category id to stationPre.deleteSort and closes the dialog.
     */
    private void deleteTable(final TableList.DataBean dataBean) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.delete, null);
        TextView tv_quxiao = (TextView) inflate.findViewById(R.id.tv_quxiao);
        TextView tv_queding = (TextView) inflate.findViewById(R.id.tv_queding);

        final MyDialog myDialog = new MyDialog(this, 0, 0, inflate, R.style.DialogTheme);
        WindowManager.LayoutParams params = myDialog.getWindow().getAttributes();
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        display.getHeight();

        params.width = 90 * width / 100;
        myDialog.getWindow().setAttributes(params);
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        myDialog.show();

        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        tv_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String category_id = dataBean.getTable_category_id();
                loadingDialog.showLoadingDialog();
                stationPre.deleteSort(category_id);

                myDialog.dismiss();
            }
        });


    }

    /**
     * Station results follow the same pattern as the category ones: success refreshes the list,
     * which closes the loading dialog; failure closes it directly.
     */
    @Override
    public void stationDeleteSuccess(String message) {

        ToastUtils.toast(getResources().getString(R.string.sucess));
        identifiers();

    }

    @Override
    public void stationDeleteFail(String message) {
        ToastUtils.toast(getResources().getString(R.string.error));
        loadingDialog.dismissLoadingDialog();
    }

    @Override
    public void stationAddSuccess(String message) {
        ToastUtils.toast(getResources().getString(R.string.sucess));
        identifiers();

    }

    @Override
    public void stationAddFail(String message) {
        ToastUtils.toast(getResources().getString(R.string.error));
        loadingDialog.dismissLoadingDialog();
    }

    @Override
    public void stationEditSuccess(String message) {
        ToastUtils.toast(getResources().getString(R.string.sucess));
        identifiers();

    }

    @Override
    public void stationEditFail(String message) {
        ToastUtils.toast(getResources().getString(R.string.error));
        loadingDialog.dismissLoadingDialog();
    }

    @Override
    public void addTableSuccess(String msg) {

    }

    @Override
    public void addTableFail(String msg) {

    }

    @Override
    public void deleteTableSuccess(String msg) {

    }

    @Override
    public void deleteTableFail(String msg) {

    }

    @Override
    public void vieweditTableSuccess(String msg) {

    }

    @Override
    public void vieweditTableFail(String msg) {

    }

    /**
     * The back icon closes the screen, the plus icon only toggles the input row, and the confirm
     * button submits the new entry.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goBack:
                finish();
                break;
            case R.id.iv_add:
                rotateAnim();//点击加号
                break;
            case R.id.btn_con:
                fenlei();//点击确定
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
