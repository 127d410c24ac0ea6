/*
 * Shows a centered grid of categories in a dialog 90% of the screen wide and reports the chosen
 * category id to a caller-supplied CategoryClickListener. The constructor inflates the layout,
 * sizes and shows the dialog, builds the adapter in initView, and then wires the clicks in
 * initData, which needs that adapter to exist already. Tapping a grid cell marks that entry as the
 * only selected one and passes its id. Tapping the all-categories text passes an empty string.
 * Either path dismisses the dialog, which in turn fires onDissMiss.
 */
package sylalio.merchantedition.eKitchen.dialog;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.MyDialog;
import sylalio.merchantedition.eKitchen.adapter.CuisineAdapter;
import sylalio.merchantedition.eKitchen.entity.eKitchenCategoryInfo;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

public class CategoryDialog {
    private MyDialog myDialog;
    private WindowManager windowManager;
    private Context context;
    private View view;

    private GridView cuisineGridView_ekitchen;
    private TextView tv_allCuisine_ekitchen;
    private CuisineAdapter cuisineAdapter;
    /**
     * The list is held by reference, so the selection flags set on a tap also change the caller's
     * own entries.
     */
    private List<eKitchenCategoryInfo> categoryInfos;
    private CategoryClickListener mCategoryClickListener;

    /**
     * Registered through setOnCategoryClickListener. Every callback is invoked without a null
     * check, so the listener must be set before the user can tap or dismiss the dialog.
     */
    public interface CategoryClickListener {
        public void onCategoryClick(String category_id);

        public void onDissMiss();
    }

    public CategoryDialog(WindowManager windowManager, Context context, List<eKitchenCategoryInfo> categoryInfos) {
        this.windowManager = windowManager;
        this.categoryInfos = categoryInfos;
        this.context = context;

        view = LayoutInflater.from(context).inflate(R.layout.ekitchen_category_login, null);
        myDialog = new MyDialog(context, 0, 0, view, R.style.DialogTheme);
        Window window = myDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        params.gravity = android.view.Gravity.CENTER;
        params.width = width * 90 / 100;
        window.setAttributes(params);

        myDialog.show();

        initView();
        initData();
    }

    private void initData() {
        cuisineAdapter.setCategoryInfos(categoryInfos);

        cuisineGridView_ekitchen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every flag is cleared first so that exactly one entry stays selected. The grid
                // position is used directly as an index into categoryInfos, so the adapter must
                // show the list in the same order.
                for (eKitchenCategoryInfo info : categoryInfos) {
                    info.setSelect(false);
                }
                categoryInfos.get(position).setSelect(true);
                cuisineAdapter.setCategoryInfos(categoryInfos);
                mCategoryClickListener.onCategoryClick(categoryInfos.get(position).getCategory_id());
                myDialog.dismiss();
            }
        });

        // This fires on every dismissal, including the ones that follow a pick or the
        // all-categories tap. In those cases the caller receives onCategoryClick first and
        // onDissMiss afterwards.
        myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mCategoryClickListener.onDissMiss();
            }
        });

        tv_allCuisine_ekitchen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes an empty id instead of a category id and leaves the selection flags as
                // they were.
                mCategoryClickListener.onCategoryClick("");
                myDialog.dismiss();
            }
        });
    }

    private void initView() {
        cuisineGridView_ekitchen = (GridView) view.findViewById(R.id.cuisineGridView_ekitchen);
        tv_allCuisine_ekitchen = (TextView) view.findViewById(R.id.tv_allCuisine_ekitchen);

        cuisineAdapter = new CuisineAdapter(context);
        cuisineGridView_ekitchen.setAdapter(cuisineAdapter);
    }

    public void setOnCategoryClickListener(CategoryClickListener categoryClickListener) {
        this.mCategoryClickListener = categoryClickListener;
    }
}
