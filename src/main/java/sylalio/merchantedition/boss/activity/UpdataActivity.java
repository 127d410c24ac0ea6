/*
 * Lists, adds, edits and deletes the entries attached to one dish, picking every endpoint from the
 * "recognition" intent extra: 1 selects the XIAOCAI endpoints and any other value the LABEL ones.
 * init reads the extras, stores a new list request in the shared params field, binds the views,
 * posts the request and builds the adapter. The activity itself is the callback for that list
 * request, and onSuccess refills the shared list. Edit and delete dialogs opened from row clicks
 * post their own requests and then reload through init or nets. Each outcome appears as a toast or
 * as a prompt that a shared runnable closes 2 s later. The add icon toggles a rotation that shows
 * or hides the add form.
 */
package sylalio.merchantedition.boss.activity;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.boss.adapter.MyUpAdapter;
import sylalio.merchantedition.boss.bean.Game;
import sylalio.merchantedition.dialog.DialogUtil;
import sylalio.merchantedition.toast.ToastUtils;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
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

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UpdataActivity extends BaseActivity implements Callback.CommonCallback<String>, View.OnClickListener {
    MyImageViewOne ivGoBack;
    TextView title;
    ImageView ivAdd;
    RecyclerView upRecyc;
    EditText etLeibie;
    TextView btnCon;
    LinearLayout llCate;
    /**
     * True means the next rotateAnim call plays the opening rotation and shows llCate. False means
     * it plays the reverse rotation and hides llCate.
     */
    private boolean isChecked = true;

    /**
     * Holds the list request built by init or nets. initData adds its parameters to whatever
     * request is stored here.
     */
    private RequestParams params;
    /**
     * Shared with the adapter. onSuccess clears and refills this same list object rather than
     * replacing it. The edit and delete handlers read entries from it by row position.
     */
    private List<Game.DataBean> list = new ArrayList<>();
    private MyUpAdapter adapter;
    /**
     * Value 1 selects GET_XIAOCAI, ADD_FIRSTXIAOCAI and the matching back navigation. Any other
     * value, including the default 0 when the extra is missing, selects the LABEL endpoints.
     */
    private int recognition;
    private String dish_id1;
    private AlertDialog dialog;
    /**
     * Main-thread handler used to delay closing the prompt dialogs and to delay the reload after
     * an edit.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updata);
        init();
    }

    //得到经单个菜品的所有口味数据
    private void init() {
        Intent intent = getIntent();
        // getIntExtra returns 0 when the extra is absent, which takes the GET_LABEL branch.
        recognition = intent.getIntExtra("recognition", 0);
        dish_id1 = intent.getStringExtra("dish_id1");
        if (recognition == 1) {
            //小菜
            params = new RequestParams(HttpContants.URL + HttpContants.GET_XIAOCAI);
        } else {
            //口味
            params = new RequestParams(HttpContants.URL + HttpContants.GET_LABEL);
        }
        // A fresh RequestParams is created above on every call, so repeated reloads do not pile up
        // body parameters. initView must run before initAdapter because it binds upRecyc.
        initView();

        initData();
        initAdapter();
    }

    private void initData() {
        // company_id and dish_id scope the list to this company's dish. The Accept-Language header
        // carries the app's current language.
        params.addBodyParameter("company_id", Text.boss_company_id);
        params.addBodyParameter("dish_id", dish_id1);
        params.addHeader("Accept-Language", Text.language);
        params.setUseCookie(false);
        // Passes the activity itself as the callback, so the response lands in the onSuccess
        // defined further down.
        x.http().post(params, UpdataActivity.this);
    }

    /**
     * Called again on every init, so each reload installs a new adapter over the same list and
     * wires the row listener again.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(UpdataActivity.this);//布局
        upRecyc.setLayoutManager(manager);
        adapter = new MyUpAdapter(UpdataActivity.this, list);
        upRecyc.setAdapter(adapter);
        // Each time the adapter reports a row view with its position, the edit and delete labels
        // of that row are wired to act on the entry at that position.
        adapter.setOnClickListener(new MyUpAdapter.OnClicklistener() {
            @Override
            public void setOnClickListener(View view, final int position) {

                TextView tvEdit = (TextView) view.findViewById(R.id.tv_edit);
                TextView tvDele = (TextView) view.findViewById(R.id.tv_dele);

                tvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editStaff(position);
                    }
                });

                tvDele.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds a confirmation dialog. The actual delete request is sent only
                        // from its confirm button.
                        View inflate = LayoutInflater.from(UpdataActivity.this).inflate(R.layout.delete_buju, null);
                        //初始化控件
                        TextView cacel = (TextView) inflate.findViewById(R.id.tv_quxiao_up);
                        TextView sure = (TextView) inflate.findViewById(R.id.tv_queding_up);
                        final Dialog myDialog = new Dialog(UpdataActivity.this, R.style.myTodayIncome);
                        myDialog.setContentView(inflate);
                        WindowManager.LayoutParams params = myDialog.getWindow().getAttributes();
                        Display d = getWindowManager().getDefaultDisplay();
                        int width = d.getWidth();
                        int height = d.getHeight();
                        // The dialog is 90% of the display width. For example, a 1080-pixel-wide
                        // display gives 1080 * 90 / 100 = 972 pixels.
                        params.width = width * 90 / 100;
                        myDialog.getWindow().setAttributes(params);
                        //设置背景透明
                        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        myDialog.show();
                        //设置点击事件
                        cacel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                myDialog.dismiss();
                            }
                        });
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // A null support_id marks an entry keyed by supporting_id, which
                                // is deleted through DEL_FIRSTXIAOCAI. Otherwise the entry is
                                // deleted through DELETE_DELFIRSTLABEL using support_id.
                                String support_id = list.get(position).getSupport_id();
                                RequestParams  params = null;
                                if (support_id == null) {
                                    //删除的是一级小菜
                                    String supporting_id = list.get(position).getSupporting_id();
                                    params = new RequestParams(HttpContants.URL + HttpContants.DEL_FIRSTXIAOCAI);
                                    params.addBodyParameter("company_id", Text.boss_company_id);
                                    params.addBodyParameter("supporting_id", supporting_id);
                                } else {
                                    //删除的是二级口味
                                      params=new RequestParams(HttpContants.URL+HttpContants.DELETE_DELFIRSTLABEL);
                                    params.addBodyParameter("company_id", Text.boss_company_id);
                                    params.addBodyParameter("support_id", support_id);

                                }
                                x.http().post(params, new Callback.CommonCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        if (result!=null) {
                                            try {
                                                JSONObject object = new JSONObject(result);
                                                String msg = object.getString("msg");
                                                // The server reports its status as a numeric string
                                                // in "msg", and "1" means success. Any other number
                                                // shows the failure toast.
                                                if (Integer.parseInt(msg)==1) {
                                                    ToastUtils.toast(getResources().getString(R.string.deleteSuccessful));
                                                    // Reloads the list with init, which also rebinds the
                                                    // views and rebuilds the adapter.
                                                    init();
                                                } else {
                                                    ToastUtils.toast(getResources().getString(R.string.deleteFail));
                                                }
                                                myDialog.dismiss();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                        // Transport failure: shows the failure toast and closes
                                        // the confirmation dialog so the user is not left on it.
                                        ToastUtils.toast(getResources().getString(R.string.deleteFail));
                                        myDialog.dismiss();

                                    }

                                    @Override
                                    public void onCancelled(Callback.CancelledException cex) {

                                    }

                                    @Override
                                    public void onFinished() {

                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    //初始化控件
    private void initView() {
        ivGoBack = (MyImageViewOne) findViewById(R.id.iv_goBack);
        ivGoBack.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        ivAdd = (ImageView) findViewById(R.id.iv_add);
        ivAdd.setOnClickListener(this);
        upRecyc = (RecyclerView) findViewById(R.id.up_recyc);
        etLeibie = (EditText) findViewById(R.id.et_leibie);
        btnCon = (TextView) findViewById(R.id.btn_con);
        btnCon.setOnClickListener(this);
        llCate = (LinearLayout) findViewById(R.id.ll_cate);
        // Hides the title and shows the add icon, which toggles the add form through rotateAnim.
        title.setVisibility(View.INVISIBLE);
        ivAdd.setVisibility(View.VISIBLE);
        ivAdd.setImageResource(R.drawable.add_manager);
    }

    //最终确认
    private void fenlei() {
        // The input is trimmed, so text made only of spaces counts as empty: a prompt toast
        // appears and no request is sent.
        String leibie = etLeibie.getText().toString().trim();
        if (leibie.equals("")) {
            ToastUtils.toast(getResources().getString(R.string.cate_prim));
        } else {
            Intent intent = getIntent();
            // Re-reads the extras into a local recognition, so the add endpoint follows the intent
            // even though the field holds the same value.
            int recognition = intent.getIntExtra("recognition", 0);
            dish_id1 = intent.getStringExtra("dish_id1");
            RequestParams params;
            if (recognition == 1) {
                //一级小菜
                params = new RequestParams(HttpContants.URL + HttpContants.ADD_FIRSTXIAOCAI);
            } else {
                //口味分类
                params = new RequestParams(HttpContants.URL + HttpContants.ADD_FIRSTLABEL);
            }

            params.addBodyParameter("company_id", Text.boss_company_id);
            params.addBodyParameter("dish_id", dish_id1);
            params.addBodyParameter("name", leibie);
            params.addHeader("Accept-Language", Text.language);
            params.setUseCookie(false);

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (result != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String msg = jsonObject.getString("msg");
                            if (Integer.parseInt(msg) == 1) {
                                // After the add icon has opened the form, isChecked is false here,
                                // so this call plays the reverse rotation and hides the form. init
                                // then reloads the list.
                                rotateAnim();
                                init();
                                DialogUtil.promptdialog(UpdataActivity.this, R.drawable.daright, getResources().getString(R.string.addSuccess));
                                // The success or failure prompt stays up for 2000 ms before
                                // runnable closes it.
                                handler.postDelayed(runnable, 2000);
                            } else {
                                DialogUtil.promptdialog(UpdataActivity.this, R.drawable.error, getResources().getString(R.string.addFail));
                                handler.postDelayed(runnable, 2000);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    DialogUtil.promptdialog(UpdataActivity.this, R.drawable.error, getResources().getString(R.string.addFail));
                    handler.postDelayed(runnable, 2000);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // onFinished runs after success, error or cancellation, so the input box is
                    // cleared in every case.
                    etLeibie.setText("");
                }
            });

        }
    }

    /**
     * Shared runnable that closes whichever prompt DialogUtil.promptdialog last opened. It is
     * posted with a delay after every prompt.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            DialogUtil.dismiss();
        }
    };

    //旋转
    private void rotateAnim() {
        // Alternates between the two animations. llCate changes visibility only when the animation
        // ends, not when it starts.
        if (isChecked) {
            Animation rotate = AnimationUtils.loadAnimation(this, R.anim.add_rotate);
            rotate.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    llCate.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            ivAdd.startAnimation(rotate);
            // Fill-after keeps the icon in its end rotation until the next toggle plays the
            // opposite animation.
            rotate.setFillAfter(true);
            isChecked = false;
        } else {
            Animation rotate2 = AnimationUtils.loadAnimation(this, R.anim.add_rotate_nol);
            rotate2.setAnimationListener(new Animation.AnimationListener() {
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
            ivAdd.startAnimation(rotate2);
            rotate2.setFillAfter(true);
            isChecked = true;
        }
    }

    /**
     * Handles the list request from initData. Gson maps the JSON into Game, and its data replaces
     * the contents of the shared list. notifyDataSetChanged then redraws the adapter built by
     * initAdapter.
     */
    @Override
    public void onSuccess(String result) {
        if (result != null) {
            Gson gson = new Gson();
            Game game = gson.fromJson(result, Game.class);
            List<Game.DataBean> data = game.getData();
            list.clear();
            list.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

    //修改口味
    private void editStaff(final int adapterPosition) {
        // The edit dialog opens with the entry's current name filled in.
        View inflate = LayoutInflater.from(this).inflate(R.layout.edit_buju_fenlei, null);

        final EditText et_kouwei = (EditText) inflate.findViewById(R.id.et_kouwei);
        final Button btn_queren = (Button) inflate.findViewById(R.id.btn_queren);
        et_kouwei.setText(list.get(adapterPosition).getName());

        final Dialog myDialog = new Dialog(this, R.style.myTodayIncome);

        myDialog.setContentView(inflate);
        WindowManager.LayoutParams params = myDialog.getWindow().getAttributes();
        Display d = getWindowManager().getDefaultDisplay();
        int width = d.getWidth();
        int height = d.getHeight();
        params.width = width * 90 / 100;
        myDialog.getWindow().setAttributes(params);
        //设置背景透明
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        myDialog.show();
        btn_queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = et_kouwei.getText().toString().trim();
                // Uses the same support_id test as delete. A null value edits through
                // EDIT_FIRSTXIAOCAI keyed by supporting_id. Otherwise it edits through
                // GET_LABELFENLEI keyed by support_id. Both send the entry's own dish_id and the
                // new name.
                String support_id = list.get(adapterPosition).getSupport_id();
                String dish_id = list.get(adapterPosition).getDish_id();
                RequestParams params = null;
                if (support_id == null) {
                    //编辑一级小菜
                    String supporting_id = list.get(adapterPosition).getSupporting_id();
                    params = new RequestParams(HttpContants.URL + HttpContants.EDIT_FIRSTXIAOCAI);//一级
                    params.addBodyParameter("supporting_id", supporting_id);

                } else {
                    //编辑二级口味
                    params = new RequestParams(HttpContants.URL + HttpContants.GET_LABELFENLEI);
                    params.addBodyParameter("support_id", support_id);
                }
                params.addBodyParameter("company_id", Text.boss_company_id);
                params.addBodyParameter("dish_id", dish_id);
                params.addBodyParameter("name", name);
                params.addHeader("Accept-Language", Text.language);
                params.setUseCookie(false);
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (result != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String msg = jsonObject.getString("msg");
                                if (Integer.parseInt(msg) == 1) {
                                    DialogUtil.promptdialog(UpdataActivity.this, R.drawable.daright, getResources().getString(R.string.sucess));
                                    handler.postDelayed(runnable, 2000);
                                    myDialog.dismiss();
                                    // Empties the list and redraws first, so the old rows
                                    // disappear. Then 500 ms later nets requests fresh data into
                                    // the same adapter.
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            nets();
                                        }
                                    }, 500);

                                } else {
                                    DialogUtil.promptdialog(UpdataActivity.this, R.drawable.error, getResources().getString(R.string.operationFailedText));
                                    handler.postDelayed(runnable, 2000);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        DialogUtil.promptdialog(UpdataActivity.this, R.drawable.error, getResources().getString(R.string.operationFailedText));
                        handler.postDelayed(runnable, 2000);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });

    }

    //请求网络
    private void nets() {
        // Rebuilds the list request the same way init does, then posts it. Unlike init, it does
        // not rebind the views or rebuild the adapter.
        Intent intent = getIntent();
        recognition = intent.getIntExtra("recognition", 0);
        dish_id1 = intent.getStringExtra("dish_id1");
        if (recognition == 1) {
            //小菜
            params = new RequestParams(HttpContants.URL + HttpContants.GET_XIAOCAI);
        } else {
            //口味
            params = new RequestParams(HttpContants.URL + HttpContants.GET_LABEL);
        }
        initData();
    }

    //点击
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goBack:

                // Going back opens SpecialActivity for the same dish. The recognition extra is
                // forwarded only when it is 1. The activity then finishes with a bottom-to-top
                // transition.
                if (recognition == 1) {
                    Intent intentjia = new Intent(UpdataActivity.this, SpecialActivity.class);
                    intentjia.putExtra("recognition", 1);
                    intentjia.putExtra("dish_id", dish_id1);
                    startActivity(intentjia);
                } else {
                    Intent intentjia = new Intent(UpdataActivity.this, SpecialActivity.class);
                    intentjia.putExtra("dish_id", dish_id1);
                    startActivity(intentjia);
                }
                finish();
                overridePendingTransition(R.anim.from_bottom_to_top, R.anim.from_top_to_bottom);
                break;
            case R.id.iv_add:
                // Only toggles the add form. The entry itself is submitted from btn_con.
                rotateAnim();
                break;
            case R.id.btn_con:
                //最终确认
                fenlei();
                break;

        }
    }

}
