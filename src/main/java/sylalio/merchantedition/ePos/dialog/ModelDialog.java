/*
 * Lets the user pick one of five business modes from a grid, in a dialog sized to 90% of the
 * screen width and 60% of its height. The current choice is read from the "model" integer in the
 * private "Setting" preferences and handed to the adapter. A tap stores the tapped position there,
 * updates the shared Text.isDinnerOrSnack flag, closes the dialog and then notifies the registered
 * listener.
 */
package sylalio.merchantedition.ePos.dialog;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.MyDialog;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.adapter.ModelAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 模式选择弹出框
 */
public class ModelDialog {
    private MyDialog myDialog;
    private View view;
    private WindowManager windowManager;
    private Context context;
    private GridView grid_model;
    private List<String> modelList = new ArrayList<>();
    private ModelAdapter modelAdapter;
    private SharedPreferences sharedPreferences;
    private ConformListener mConformListener;

    public ModelDialog(WindowManager windowManager, Context context) {
        this.windowManager = windowManager;
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.model_layout2, null);
        myDialog = new MyDialog(context, 0, 0, view, R.style.DialogTheme);
        Window window = myDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        lp.width = width * 90 / 100;
        lp.height = height * 60 / 100;
        window.setAttributes(lp);
        myDialog.show();
        initView();
        initData();
    }

    private void initData() {
        // The order of these five labels fixes the stored indexes 0 to 4, so reordering them
        // changes what saved values mean.
        modelList.add(context.getResources().getString(R.string.hotel_restaurant));
        modelList.add(context.getResources().getString(R.string.coffee_shop_bar_ket));
        modelList.add(context.getResources().getString(R.string.conv_market));
        modelList.add(context.getResources().getString(R.string.hairdressing));
        modelList.add(context.getResources().getString(R.string.other));
        sharedPreferences = context.getSharedPreferences("Setting", Context.MODE_PRIVATE);
        // Defaults to 0, the first label, when nothing has been saved yet.
        int model = sharedPreferences.getInt("model", 0);
        modelAdapter = new ModelAdapter(context, model, modelList);
        grid_model.setAdapter(modelAdapter);
        grid_model.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putInt("model", position);
                // apply writes to disk in the background, but the in-memory preferences already
                // hold the new value for later reads.
                edit.apply();
                // Only the first mode maps to 0, and positions 1 to 4 all map to 1. Both this flag
                // and the preference are set before the listener runs, so the listener sees the
                // new mode.
                Text.isDinnerOrSnack = position == 0 ? 0 : 1;
                myDialog.dismiss();
                mConformListener.onConformClick();//处理改变模式后的界面显示
            }
        });
    }

    private void initView() {
        //getlayout
        grid_model = (GridView) view.findViewById(R.id.grid_model);
    }

    public void setOnConformListener(ConformListener conformListener) {
        this.mConformListener = conformListener;
    }

    public interface ConformListener {
        void onConformClick();
    }
}
