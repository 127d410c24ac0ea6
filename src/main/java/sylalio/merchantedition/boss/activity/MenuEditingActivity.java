/*
 * The dish form's flows share a few fields. dish_id and category_id come from the extras or the
 * category picker, file comes from the image picker, and categories comes from CatePreImp, which
 * reloads on every onResume. Saving hands every field to MenuEdPresenterImp: its success callback
 * toasts and goes back to the list, while failure shows an error dialog that a delayed runnable
 * closes. The back key and the back icon both go through backToList.
 */
package sylalio.merchantedition.boss.activity;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.boss.bean.CateMa;
import sylalio.merchantedition.boss.experiencemangerfragment.categorymanagementactivity.presenter.CatePre;
import sylalio.merchantedition.boss.experiencemangerfragment.categorymanagementactivity.presenter.CatePreImp;
import sylalio.merchantedition.boss.experiencemangerfragment.categorymanagementactivity.view.CateView;
import sylalio.merchantedition.boss.experiencemangerfragment.menueditingactivity.presenter.MenuEdPresenter;
import sylalio.merchantedition.boss.experiencemangerfragment.menueditingactivity.presenter.MenuEdPresenterImp;
import sylalio.merchantedition.boss.experiencemangerfragment.menueditingactivity.view.MenuView;
import sylalio.merchantedition.dialog.DialogUtil;
import sylalio.merchantedition.toast.ToastUtils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Dish form: "caipin" 0 adds a dish, 1 edits the dish given by the extras. The category comes from
 * the shop's dish categories; an existing dish also leads to its special requirements and side
 * dishes. Leaving the form reopens the dish list, which finished itself.
 */
public class MenuEditingActivity extends BaseActivity implements MenuView, CateView, View.OnClickListener {
    /**
     * Request code by which onActivityResult recognises a result from the image picker.
     */
    private static final int PICK_IMAGE = 1;

    MyImageViewOne ivGoBack;
    TextView title;
    ImageView ivDishImage;
    EditText etDishName;
    EditText etDishPrice;
    EditText etDishDisprice;
    EditText etDishDiscountname;
    EditText etDishUnit;
    EditText etDishContent;
    TextView tvDishCategory;
    TextView tvCategoryManage;
    TextView tvSpecial;
    TextView tvSideDish;
    TextView btnDishSave;

    /**
     * Stays empty unless the form was opened for editing; it is passed unchanged to the presenter
     * and to SpecialActivity.
     */
    private String dish_id = "";
    /**
     * Null for a new dish until a category is picked; save() sends it as is, so saving without a
     * choice sends null.
     */
    private String category_id;
    /**
     * Stays null unless the user picks a picture; save() passes it unchanged.
     */
    private File file;
    /**
     * Filled by updata(). chooseCategory() indexes it by the tapped row, so it must still match
     * the names that the open picker shows.
     */
    private List<CateMa.DataBean> categories = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * Closes the error dialog that requestFail shows, two seconds after the failure.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            DialogUtil.dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_editing);
        ivGoBack = (MyImageViewOne) findViewById(R.id.iv_goBack);
        title = (TextView) findViewById(R.id.title);
        ivDishImage = (ImageView) findViewById(R.id.iv_dish_image);
        etDishName = (EditText) findViewById(R.id.et_dish_name);
        etDishPrice = (EditText) findViewById(R.id.et_dish_price);
        etDishDisprice = (EditText) findViewById(R.id.et_dish_disprice);
        etDishDiscountname = (EditText) findViewById(R.id.et_dish_discountname);
        etDishUnit = (EditText) findViewById(R.id.et_dish_unit);
        etDishContent = (EditText) findViewById(R.id.et_dish_content);
        tvDishCategory = (TextView) findViewById(R.id.tv_dish_category);
        tvCategoryManage = (TextView) findViewById(R.id.tv_category_manage);
        tvSpecial = (TextView) findViewById(R.id.tv_special);
        tvSideDish = (TextView) findViewById(R.id.tv_side_dish);
        btnDishSave = (TextView) findViewById(R.id.btn_dish_save);
        ivGoBack.setOnClickListener(this);
        ivDishImage.setOnClickListener(this);
        tvDishCategory.setOnClickListener(this);
        tvCategoryManage.setOnClickListener(this);
        tvSpecial.setOnClickListener(this);
        tvSideDish.setOnClickListener(this);
        btnDishSave.setOnClickListener(this);

        Intent intent = getIntent();
        // The default of 0 means an intent without this extra opens the add form.
        if (intent.getIntExtra("caipin", 0) == 1) {
            title.setText(R.string.editor);
            dish_id = intent.getStringExtra("dish_id");
            category_id = intent.getStringExtra("category_id");
            tvDishCategory.setText(intent.getStringExtra("catename"));
            etDishName.setText(intent.getStringExtra("name"));
            etDishPrice.setText(intent.getStringExtra("price"));
            etDishDisprice.setText(intent.getStringExtra("disprice"));
            etDishDiscountname.setText(intent.getStringExtra("discountname"));
            etDishUnit.setText(intent.getStringExtra("danwei"));
            etDishContent.setText(intent.getStringExtra("content"));
            String image = intent.getStringExtra("image");
            if (!TextUtils.isEmpty(image)) {
                // Stored images are paths relative to the image host, joined to it over https.
                Glide.with(this).load("https://" + HttpContants.IMAGEURL + "/" + image).into(ivDishImage);
            }
        } else {
            title.setText(R.string.add_dish);
            // Requirements and side dishes belong to an existing dish, so the add form hides both
            // links.
            tvSpecial.setVisibility(View.GONE);
            tvSideDish.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on return from the category screen.
        CatePre catePre = new CatePreImp(this, this);
        catePre.send();
    }

    private void save() {
        MenuEdPresenter presenter = new MenuEdPresenterImp(this, this);
        // Every text field is trimmed. The argument order is dish_id, content, name, category_id,
        // price, disprice, discountname, unit, file, and it must match MenuEdPresenter.send.
        presenter.send(dish_id, etDishContent.getText().toString().trim(), etDishName.getText().toString().trim(),
                category_id, etDishPrice.getText().toString().trim(), etDishDisprice.getText().toString().trim(),
                etDishDiscountname.getText().toString().trim(), etDishUnit.getText().toString().trim(), file);
    }

    private void chooseCategory() {
        // If no categories have loaded yet, the dialog shows an empty list.
        String[] names = new String[categories.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = categories.get(i).getName();
        }
        new AlertDialog.Builder(this).setTitle(R.string.please_select_a_type)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the row index in names; it matches categories because names was
                        // built from that list in the same order.
                        category_id = categories.get(which).getCategory_id();
                        tvDishCategory.setText(categories.get(which).getName());
                    }
                }).show();
    }

    private void backToList() {
        // A new list screen is started before finishing, so every way of leaving the form lands on
        // the dish list.
        startActivity(new Intent(this, CommoditManagementActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_goBack:
                backToList();
                break;
            case R.id.iv_dish_image:
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
                break;
            case R.id.tv_dish_category:
                chooseCategory();
                break;
            case R.id.tv_category_manage:
                // When this screen returns, onResume reloads the categories, so new or renamed
                // ones appear in the picker.
                intent = new Intent(this, CategoryManagementActivity.class);
                intent.putExtra("Identifier", 0);
                startActivity(intent);
                break;
            case R.id.tv_special:
            case R.id.tv_side_dish:
                intent = new Intent(this, SpecialActivity.class);
                // One screen serves both links: recognition is 1 for side dishes and 0 for special
                // requirements, and the dish and category ids tell it which dish to edit.
                intent.putExtra("recognition", v.getId() == R.id.tv_side_dish ? 1 : 0);
                intent.putExtra("dish_id", dish_id);
                intent.putExtra("category_id", category_id);
                startActivity(intent);
                break;
            case R.id.btn_dish_save:
                save();
                break;
        }
    }

    /**
     * Copies the picked picture into the cache, so it can be sent as a file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no URI, leaves the previous image and file unchanged.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // The same cache name is reused, so a later pick overwrites the earlier copy.
                File picked = new File(getCacheDir(), "dish_image.jpg");
                // openInputStream may return null; in.read then throws a NullPointerException,
                // which the catch below handles.
                try (InputStream in = getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(picked)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // Checking > 0 suffices: read returns 0 only for an empty buffer, and it
                    // returns -1 at the end.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                // Set only after the copy has finished, so a failed copy keeps the earlier choice.
                file = picked;
                Glide.with(this).load(picked).into(ivDishImage);
            } catch (Exception e) {
                // Any failure is only logged; the form keeps its previous picture.
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the list as the back icon does, and it consumes the key so the default
        // finish does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backToList();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void requestSuccess(String string) {
        ToastUtils.toast(string);
        backToList();
    }

    @Override
    public void requestFail(String string) {
        DialogUtil.promptdialog(this, R.drawable.error, string);
        // Each failure posts its own dismiss, two seconds later.
        handler.postDelayed(runnable, 2000);
    }

    @Override
    public void updata(List<CateMa.DataBean> list) {
        categories.clear();
        if (list != null) {
            categories.addAll(list);
        }
    }

    @Override
    public void updataFail(String data) {
        ToastUtils.toast(data);
    }

    /**
     * This screen only loads categories, so the CateView callbacks for deleting, adding and
     * editing do nothing here.
     */
    @Override
    public void viewDeleteSuccess(String data) {
    }

    @Override
    public void viewDeleteFail(String data) {
    }

    @Override
    public void addSuccess(String data) {
    }

    @Override
    public void addFail(String data) {
    }

    @Override
    public void editSuccess(String data) {
    }

    @Override
    public void editFail(String data) {
    }
}
