/*
 * Activity that runs in one of two modes, chosen by the "recognition" intent extra: mode 1 manages
 * CaiPin groups, and any other value manages Special groups. In each mode the horizontal recycHeng
 * list shows group names as tabs and the vertical getRecyc list shows the selected group's child
 * rows; tapping a tab copies that group's children into the list behind the row adapter. Loads,
 * adds, edits and deletes go through a new SpecialPreImp each time, which answers through the
 * SpecialView callbacks; the load callbacks parse JSON with Gson and refill the shared lists in
 * place. After a successful add, edit or delete the lists are emptied and a reload is posted 500
 * ms later, while every prompt dialog is closed 2 s after it appears by the shared runnable.
 */
package sylalio.merchantedition.boss.activity;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.boss.adapter.MyCaiAdapter;
import sylalio.merchantedition.boss.adapter.MyCaiHoriAdapter;
import sylalio.merchantedition.boss.adapter.MyHengAdapter;
import sylalio.merchantedition.boss.adapter.MySelectAdapter;
import sylalio.merchantedition.boss.bean.CaiPin;
import sylalio.merchantedition.boss.bean.Special;
import sylalio.merchantedition.boss.experiencemangerfragment.specialactivity.presenter.SpecialPre;
import sylalio.merchantedition.boss.experiencemangerfragment.specialactivity.presenter.SpecialPreImp;
import sylalio.merchantedition.boss.experiencemangerfragment.specialactivity.view.SpecialView;
import sylalio.merchantedition.dialog.DialogUtil;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SpecialView to receive presenter results, MyHengAdapter.OnClickListener for tab taps
 * in the Special mode, and View.OnClickListener for the header and add buttons registered in
 * initView.
 */
public class SpecialActivity extends BaseActivity implements SpecialView, MyHengAdapter.OnClickListener, View.OnClickListener {
    /**
     * Tab names for the Special mode, handed to MyHengAdapter; the code only clears and refills it
     * in place, never reassigns it, and notifies the adapter after each change.
     */
    List<String> listString = new ArrayList<String>();

    /**
     * Tab names for mode 1, handed to MyCaiHoriAdapter and kept in place the same way as
     * listString.
     */
    List<String> listStringCai = new ArrayList<>();
    /**
     * Created with the activity on the main thread; it runs the 2 s prompt dismissal and the 500
     * ms reloads.
     */
    Handler handler = new Handler();
    /**
     * Holds the AlertDialog last opened by deleteSpecial or editStaff, so the success callbacks
     * can close it.
     */
    private AlertDialog dialog;
    private Special special;
    /**
     * Groups from the last Special response; a tab position from MyHengAdapter is used directly as
     * an index into it.
     */
    private List<Special.DataBean> data;
    /**
     * Children of the selected Special group and the backing list of MySelectAdapter; row
     * positions index into it.
     */
    private List<Special.DataBean.ChildBean> listIntent = new ArrayList<Special.DataBean.ChildBean>();
    private MyHengAdapter adapter;
    private MySelectAdapter mySelectAdapter;
    private MyCaiHoriAdapter adapterHori;
    /**
     * Children of the selected CaiPin group and the backing list of MyCaiAdapter; row positions
     * index into it.
     */
    List<CaiPin.DataBean.ChildBean> listCaiPin = new ArrayList<>();
    private MyCaiAdapter caiAdapter;
    /**
     * Groups from the last CaiPin response; tab positions from MyCaiHoriAdapter index into it.
     */
    private List<CaiPin.DataBean> dataCai;
    /**
     * Set once in onCreate; 1 selects the CaiPin mode, and any other value, including 0 when the
     * extra is missing, selects the Special mode. The success callbacks read it to pick which
     * reload to run.
     */
    private int recognition;
    /**
     * Id of the selected CaiPin group, set to the first group on each load and to the tapped group
     * on a tab tap; addXiaoCai sends it with new rows.
     */
    private String supporting_id;
    /**
     * Shared by whichever tab adapter the chosen mode creates, and cleared on every load and
     * reload.
     */
    private List<Boolean> isClick = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special);
        // Must run first, because both mode setups use recycHeng and getRecyc found here.
        initView();

        Intent intent = getIntent();
        recognition = intent.getIntExtra("recognition", 0);
        // Both branches build the tab list, start the load, then build the row list; the load's
        // callback notifies both adapters.
        if (recognition == 1) {
            title.setText(R.string.food_package);
            initCaiData();
            initCaiPinData();
            initCaiPinAdapter();
        } else {
            title.setText(R.string.specialRequirement);
            initNameData();
            initData();
            initAdapter();
        }

    }

    /**
     * Looks up the views and makes this activity the click listener for back, iv_add, iv_jiahao
     * and btn_add, all handled in onClick.
     */
    private void initView() {
        ivGoBack = (MyImageViewOne) findViewById(R.id.iv_goBack);
        ivGoBack.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        ivAdd = (ImageView) findViewById(R.id.iv_add);
        ivAdd.setOnClickListener(this);
        recycHeng = (RecyclerView) findViewById(R.id.recyc_heng);
        ivJiahao = (ImageView) findViewById(R.id.iv_jiahao);
        ivJiahao.setOnClickListener(this);
        etAlableName = (EditText) findViewById(R.id.et_alable_name);
        etLableName = (EditText) findViewById(R.id.et_lable_name);
        etDiscountName = (EditText) findViewById(R.id.et_discount_name);
        btnAdd = (TextView) findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(this);
        getRecyc = (RecyclerView) findViewById(R.id.get_recyc);
    }

    /**
     * Horizontal tab list for mode 1. For example, tapping tab 2 sets supporting_id from
     * dataCai.get(2), so later adds go to that group, and shows that group's children.
     */
    private void initCaiData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycHeng.setLayoutManager(manager);
        adapterHori = new MyCaiHoriAdapter(this, listStringCai, isClick);
        recycHeng.setAdapter(adapterHori);
        adapterHori.setOnClickListener(new MyCaiHoriAdapter.OnClickListener() {
            @Override
            public void setOnClickItemListener(View view, int position) {
                supporting_id = dataCai.get(position).getSupporting_id();
                if (listCaiPin.size() >= 0) {
                    // Cleared before addAll so rows from the previously selected group do not
                    // remain.
                    listCaiPin.clear();
                    List<CaiPin.DataBean.ChildBean> child = dataCai.get(position).getChild();
                    listCaiPin.addAll(child);
                    caiAdapter.notifyDataSetChanged();
                }
            }

        });
    }

    /**
     * Vertical row list for mode 1; the edit and delete views of a row get their listeners only
     * when the row itself is clicked, and each click replaces them with listeners bound to that
     * row's position.
     */
    private void initCaiPinAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        getRecyc.setLayoutManager(manager);
        caiAdapter = new MyCaiAdapter(this, listCaiPin);
        getRecyc.setAdapter(caiAdapter);
        caiAdapter.setOnClicklistener(new MyCaiAdapter.OnClicklistener() {
            @Override
            public void OnClickListener(View view, int position) {
                TextView tvEdit = (TextView) view.findViewById(R.id.tsyq_tv_edit);
                TextView tvDele = (TextView) view.findViewById(R.id.tsyq_tv_dele);
                tvDele.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteXiaoCai(position);
                    }
                });
                tvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editCaiPin(position);
                    }
                });
            }
        });
    }

    /**
     * Opens a confirmation dialog; on confirm it sends a delete for the row, and the result comes
     * back in requestDeleteSuccess or requestDeleteFail.
     */
    private void deleteXiaoCai(final int position) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.delete_buju, null);
        final TextView cacel = (TextView) inflate.findViewById(R.id.tv_quxiao_up);
        final TextView sure = (TextView) inflate.findViewById(R.id.tv_queding_up);
        final Dialog myDialog = new Dialog(this, R.style.myTodayIncome);
        myDialog.setContentView(inflate);
        WindowManager.LayoutParams params = myDialog.getWindow().getAttributes();
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        display.getHeight();
        // Integer math with the multiply first: a 1080 px display gives 97200 / 100 = 972 px,
        // while dividing first would give 10 * 90 = 900.
        params.width = width * 90 / 100;
        myDialog.getWindow().setAttributes(params);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // shows.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        myDialog.show();
        cacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from listCaiPin when confirm is pressed, not when the dialog
                // opens.
                String garnish_id = listCaiPin.get(position).getGarnish_id();
                SpecialPre specialPre = new SpecialPreImp(SpecialActivity.this, SpecialActivity.this);
                specialPre.sendXiaoCaiDelete(garnish_id);
                myDialog.dismiss();
            }
        });
    }

    /**
     * Opens an edit dialog prefilled from the row; on confirm it sends the entered values with the
     * row's ids and closes the dialog straight away, before the result arrives.
     */
    private void editCaiPin(final int position) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.edit_buju, null);
        final ImageView exit = (ImageView) inflate.findViewById(R.id.iv_exit);
        final EditText name = (EditText) inflate.findViewById(R.id.et_up_name);
        final EditText price = (EditText) inflate.findViewById(R.id.et_up_price);
        final EditText disprice = (EditText) inflate.findViewById(R.id.et_up_disprice);
        final Button btn_carry_out = (Button) inflate.findViewById(R.id.btn_carry_out);
        final Dialog myDialog = new Dialog(this, R.style.myTodayIncome);
        myDialog.setContentView(inflate);
        WindowManager.LayoutParams params = myDialog.getWindow().getAttributes();
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        display.getHeight();
        params.width = width * 90 / 100;
        myDialog.getWindow().setAttributes(params);
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        myDialog.show();
        name.setText(listCaiPin.get(position).getName());
        price.setText(listCaiPin.get(position).getPrice());
        disprice.setText(listCaiPin.get(position).getDisprice());

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        btn_carry_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String names = name.getText().toString().trim();
                String prices = price.getText().toString().trim();
                String disprices = disprice.getText().toString().trim();
                String garnish_id = listCaiPin.get(position).getGarnish_id();
                // This local shadows the field, so the edit carries the row's own supporting_id
                // rather than the selected tab's.
                String supporting_id = listCaiPin.get(position).getSupporting_id();
                SpecialPre specialPre = new SpecialPreImp(SpecialActivity.this, SpecialActivity.this);
                specialPre.sendXiaoCaiEdit(garnish_id, names, prices, disprices, supporting_id);
                myDialog.dismiss();
            }
        });
    }

    /**
     * Reads dish_id from the launching intent and starts the CaiPin load, whose result arrives in
     * xiaocai(); it also runs again after every change through updataCai.
     */
    private void initCaiPinData() {
        Intent intent = getIntent();
        String dish_id = intent.getStringExtra("dish_id");
        SpecialPre specialPreXiaoCai = new SpecialPreImp(this, this);
        specialPreXiaoCai.xiaocai(dish_id);
    }

    /**
     * Tab list for the Special mode; the activity itself is the listener, so taps arrive in
     * setOnClickItemListener below.
     */
    private void initNameData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycHeng.setLayoutManager(manager);
        adapter = new MyHengAdapter(this, listString, isClick);
        recycHeng.setAdapter(adapter);
        adapter.setOnClickListener(this);

    }

    /**
     * Row list for the Special mode, wired like initCaiPinAdapter: edit and delete listeners are
     * bound to a row's position when the row is clicked, and long clicks do nothing.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        getRecyc.setLayoutManager(manager);
        mySelectAdapter = new MySelectAdapter(this, listIntent);
        getRecyc.setAdapter(mySelectAdapter);
        mySelectAdapter.setOnClickListener(new MySelectAdapter.OnClickListener() {
            @Override
            public void setOnLongClickListener(View view, int position) {

            }

            @Override
            public void setOnClickItemListener(View view, final int position) {
                TextView tv_edit = (TextView) view.findViewById(R.id.tsyq_tv_edit);
                TextView tv_dele = (TextView) view.findViewById(R.id.tsyq_tv_dele);
                tv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editStaff(position);

                    }
                });
                tv_dele.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteSpecial(position);
                    }
                });
            }
        });
    }

    /**
     * Unlike deleteXiaoCai, the id is captured when the dialog opens. The AlertDialog goes into
     * the shared field, and confirm closes it before sending the delete.
     */
    private void deleteSpecial(final int position) {
        final String dishgarnish_id = listIntent.get(position).getDishgarnish_id();
        View inflate = LayoutInflater.from(this).inflate(R.layout.delete_buju, null);
        TextView cacel = (TextView) inflate.findViewById(R.id.tv_quxiao_up);
        TextView sure = (TextView) inflate.findViewById(R.id.tv_queding_up);
        dialog = new AlertDialog.Builder(this).setView(inflate).show();
        // Gives the dialog window the rounded background drawable in place of the default one.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialogyuanjiao);
        // Plays the scale animation on the dialog content as it appears.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale);
        inflate.setAnimation(animation);
        animation.start();
        cacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SpecialPre specialPre = new SpecialPreImp(SpecialActivity.this, SpecialActivity.this);
                specialPre.sendDelete(dishgarnish_id);
            }
        });
    }


    /**
     * Reads dish_id from the launching intent and starts the Special load, whose result arrives in
     * request().
     */
    private void initData() {
        Intent intent = getIntent();
        String category_id = intent.getStringExtra("category_id");
        String dish_id = intent.getStringExtra("dish_id");
        SpecialPre specialPre = new SpecialPreImp(this, this);
        specialPre.send(dish_id);
    }

    /**
     * Checks the name first, then the price; an empty name shows only the name prompt even when
     * the price is empty too. The discount price may be empty. The fields are cleared as soon as
     * the request is sent, before any result.
     */
    private void addXiaoCai() {
        String name = etAlableName.getText().toString().trim();
        String price = etLableName.getText().toString().trim();
        String disprice = etDiscountName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            DialogUtil.promptdialog(this, R.drawable.error, getResources().getString(R.string.lab));
            // Queues the shared runnable to close the prompt after 2000 ms.
            handler.postDelayed(runnable, 2000);
        } else if (TextUtils.isEmpty(price)) {
            DialogUtil.promptdialog(this, R.drawable.error, getResources().getString(R.string.lab_price));
            handler.postDelayed(runnable, 2000);
        } else {
            SpecialPre specialPre = new SpecialPreImp(this, this);
            specialPre.sendXiaoCaiAdd(name, price, disprice, supporting_id);
            etAlableName.setText("");
            etLableName.setText("");
            etDiscountName.setText("");
        }
    }

    /**
     * Called once an add, edit or delete has succeeded, so the refetch reads the changed data. The
     * lists are cleared and the adapters notified first, so no row keeps a stale position while the
     * refetch is pending.
     */
    private void updataCai() {
        listStringCai.clear();
        isClick.clear();
        listCaiPin.clear();
        adapterHori.notifyDataSetChanged();
        caiAdapter.notifyDataSetChanged();
        // Until initCaiPinData runs and xiaocai() refills the lists, both lists stay empty.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initCaiPinData();
            }
        }, 500);
    }

    /**
     * Special-mode twin of addXiaoCai with the same checks and clearing, sending support_id, the
     * id of the selected Special group, through sendAdd.
     */
    private void addhttp() {
        String name = etAlableName.getText().toString().trim();
        String price = etLableName.getText().toString().trim();
        String disprice = etDiscountName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            DialogUtil.promptdialog(this, R.drawable.error, getResources().getString(R.string.lab));
            handler.postDelayed(runnable, 2000);
        } else if (TextUtils.isEmpty(price)) {
            DialogUtil.promptdialog(this, R.drawable.error, getResources().getString(R.string.lab_price));
            handler.postDelayed(runnable, 2000);
        } else {
            SpecialPre specialPre = new SpecialPreImp(this, this);
            specialPre.sendAdd(name, price, disprice, support_id);
            etAlableName.setText("");
            etLableName.setText("");
            etDiscountName.setText("");
        }
    }

    /**
     * Posted after every prompt; it closes whatever prompt DialogUtil is showing.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            DialogUtil.dismiss();
        }
    };
    /**
     * View fields assigned in initView.
     */
    TextView btnAdd;
    MyImageViewOne ivGoBack;
    TextView title;
    EditText etAlableName;
    EditText etLableName;
    EditText etDiscountName;
    ImageView ivAdd;
    RecyclerView recycHeng;
    ImageView ivJiahao;
    RecyclerView getRecyc;
    /**
     * Id of the selected Special group, set by request() and by tab taps and sent by addhttp;
     * editStaff uses a local of the same name instead.
     */
    private String support_id;

    /**
     * Special-mode twin of updataCai: empties the lists and notifies both adapters, then reloads
     * through initData after 500 ms.
     */
    private void updataSpecial() {
        listString.clear();
        listIntent.clear();
        isClick.clear();
        adapter.notifyDataSetChanged();
        mySelectAdapter.notifyDataSetChanged();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 500);

    }

    /**
     * Opens the edit dialog prefilled from the row and stores it in the shared field. The confirm
     * handler does not close it; requestEditSuccess does, so after a failed edit the dialog stays
     * open with the entered values.
     */
    private void editStaff(final int adapterPosition) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.edit_buju, null);
        final ImageView exit = (ImageView) inflate.findViewById(R.id.iv_exit);
        final EditText name = (EditText) inflate.findViewById(R.id.et_up_name);
        final EditText price = (EditText) inflate.findViewById(R.id.et_up_price);
        final EditText disprice = (EditText) inflate.findViewById(R.id.et_up_disprice);
        final Button btn_carry_out = (Button) inflate.findViewById(R.id.btn_carry_out);
        dialog = new AlertDialog.Builder(this).setView(inflate).show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialogyuanjiao);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale);
        inflate.setAnimation(animation);
        animation.start();
        name.setText(listIntent.get(adapterPosition).getName());
        price.setText(listIntent.get(adapterPosition).getPrice());
        disprice.setText(listIntent.get(adapterPosition).getDisprice());
        final String dishgarnish_id = listIntent.get(adapterPosition).getDishgarnish_id();
        // Shadows the field, so the edit sends the row's own support_id.
        final String support_id = listIntent.get(adapterPosition).getSupport_id();
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_carry_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shopname = name.getText().toString().trim();
                String pricesss = price.getText().toString().trim();
                String dispricesss = disprice.getText().toString().trim();
                SpecialPre specialPre = new SpecialPreImp(SpecialActivity.this, SpecialActivity.this);
                specialPre.sendEdit(dishgarnish_id, shopname, pricesss, dispricesss, support_id);
            }
        });
    }

    // -----------------接口回调-----------------------------

    @Override
    public void setOnClickItemListener(View view, int position) {
        // Tab tap in the Special mode: the position indexes data from the last request(),
        // support_id is recorded so addhttp adds to this group, and listIntent is replaced with
        // the group's children.
        support_id = data.get(position).getSupport_id();
        if (listIntent.size() >= 0) {
            listIntent.clear();
            List<Special.DataBean.ChildBean> child = data.get(position).getChild();
            listIntent.addAll(child);
            mySelectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void request(String result) {
        // A null result is ignored. A non-null result with an empty data list leaves the lists
        // empty.
        if (result != null) {
            Gson gson = new Gson();
            // Tab i is built from data.get(i), which keeps tab positions in line with indexes into
            // data.
            special = gson.fromJson(result, Special.class);
            data = special.getData();
            // Each response replaces the lists, so two reloads in a row do not repeat the tabs.
            listString.clear();
            listIntent.clear();
            isClick.clear();
            for (int i = 0; i < data.size(); i++) {

                String name = data.get(i).getName();
                String support_id = data.get(i).getSupport_id();
                listString.add(name);
            }
            // With data, the first group is selected by default; with an empty list, support_id
            // keeps whatever value it had before.
            if (!data.isEmpty()) {
                support_id = data.get(0).getSupport_id();
                List<Special.DataBean.ChildBean> child = data.get(0).getChild();
                listIntent.addAll(child);
            }
            adapter.notifyDataSetChanged();
            mySelectAdapter.notifyDataSetChanged();

        }


    }

    /**
     * Shows the server's result text with the success icon, then reloads the lists of the current
     * mode.
     */
    @Override
    public void requestAddSuccess(String result) {
        System.out.println(result);
        DialogUtil.promptdialog(this, R.drawable.daright, result);
        handler.postDelayed(runnable, 2000);
        if (recognition == 1) updataCai(); else updataSpecial();

    }

    /**
     * Shows the failure text only; the lists stay as they were, though the add methods have
     * already cleared the input fields.
     */
    @Override
    public void requestAddFail(String result) {
        System.out.println(result);
        DialogUtil.promptdialog(this, R.drawable.error, result);
        handler.postDelayed(runnable, 2000);
    }

    /**
     * Success path for both edit dialogs: prompt, close the shared AlertDialog if any, then
     * reload.
     */
    @Override
    public void requestEditSuccess(String result) {
        DialogUtil.promptdialog(this, R.drawable.daright, result);
        handler.postDelayed(runnable, 2000);
        // The shared AlertDialog field is null in recognition 1 mode, where the dialogs are plain
        // Dialog locals.
        if (dialog != null) dialog.dismiss();
        if (recognition == 1) updataCai(); else updataSpecial();
    }

    /**
     * Shows the failure text; the lists are left unchanged and no reload runs.
     */
    @Override
    public void requestEditFail(String result) {
        DialogUtil.promptdialog(this, R.drawable.error, result);
        handler.postDelayed(runnable, 2000);

    }

    /**
     * Success path for both delete flows, ending in the reload for the current mode.
     */
    @Override
    public void requestDeleteSuccess(String result) {
        DialogUtil.promptdialog(this, R.drawable.daright, result);
        handler.postDelayed(runnable, 2000);
        // The same shared field as requestEditSuccess; null if deleteSpecial or editStaff has never
        // opened a dialog.
        if (dialog != null) dialog.dismiss();
        if (recognition == 1) updataCai(); else updataSpecial();
    }

    /**
     * Shows the failure text and leaves the lists unchanged.
     */
    @Override
    public void requestDeleteFail(String result) {
        DialogUtil.promptdialog(this, R.drawable.error, result);
        handler.postDelayed(runnable, 2000);
    }

    /**
     * CaiPin counterpart of request(): parses the JSON into dataCai, rebuilds the tab names in
     * group order and shows the first group's children.
     */
    @Override
    public void xiaocai(String result) {
        if (result != null) {
            Gson gson = new Gson();
            CaiPin caiPin = gson.fromJson(result, CaiPin.class);
            dataCai = caiPin.getData();
            // As in request(), each response replaces the lists.
            listStringCai.clear();
            listCaiPin.clear();
            isClick.clear();
            for (int i = 0; i < dataCai.size(); i++) {
                String name = dataCai.get(i).getName();
                listStringCai.add(name);
            }
            // The first group becomes the selected one, so addXiaoCai targets it until another tab
            // is tapped.
            if (!dataCai.isEmpty()) {
                supporting_id = dataCai.get(0).getSupporting_id();
                List<CaiPin.DataBean.ChildBean> child = dataCai.get(0).getChild();
                listCaiPin.addAll(child);
            }
            adapterHori.notifyDataSetChanged();
            caiAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Single handler for the views registered in initView, dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goBack:
                this.finish();
                break;
            case R.id.btn_add:
                // 添加新数据
                int recognition = getIntent().getIntExtra("recognition", 0);
                if (recognition == 1) {
                    addXiaoCai();
                } else {
                    addhttp();
                }

                break;
            // Registered in initView but has no action.
            case R.id.iv_add:

                break;
            // Opens UpdataActivity, passing dish_id under the key "dish_id1" and adding
            // recognition 1 only in mode 1, then finishes this activity.
            case R.id.iv_jiahao:
                // 跳转到修改界面
                Intent intent11 = getIntent();
                String dish_id = intent11.getStringExtra("dish_id");

                int intExtra = intent11.getIntExtra("recognition", 0);
                if (intExtra == 1) {
                    Intent intentjia = new Intent(this, UpdataActivity.class);
                    intentjia.putExtra("recognition", 1);
                    intentjia.putExtra("dish_id1", dish_id);
                    startActivity(intentjia);
                    // Replaces the default transition with the slide animations for this activity
                    // change.
                    overridePendingTransition(R.anim.from_bottom_to_top, R.anim.from_top_to_bottom);
                    this.finish();
                } else {
                    Intent intentjia = new Intent(this, UpdataActivity.class);
                    intentjia.putExtra("dish_id1", dish_id);
                    startActivity(intentjia);
                    overridePendingTransition(R.anim.from_bottom_to_top, R.anim.from_top_to_bottom);
                    this.finish();
                }
                break;
        }
    }
}
