/*
 * Lets the user pick a waiter from a horizontal gallery and enter a password, in a dialog 90% of
 * the screen width and the full screen height. Selecting a gallery item highlights it through the
 * adapter and remembers that waiter's user id. Confirm hands the id and the trimmed password to
 * the ConfirmListener and then dismisses. Tapping the top area dismisses without any callback.
 */
package sylalio.merchantedition.ePos.dialog;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.MyDialog;
import sylalio.merchantedition.ePos.adapter.WaiterGalleryAdapter;
import sylalio.merchantedition.ePos.entity.WaiterInfo;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;

public class WaiterDialog {
    private MyDialog myDialog;
    private View view;
    private WindowManager windowManager;
    private RelativeLayout rela_top;
    private Gallery waiter_gallery;
    private ImageView btn_confirm;
    private Context context;
    private WaiterGalleryAdapter waiterGalleryAdapter;
    private EditText edit_pwd;
    private List<WaiterInfo> waiterInfos;
    private ConfirmListener mConfirmListener;
    /**
     * Id of the selected waiter. It stays "" until a selection event arrives, so confirming before
     * that reports an empty id.
     */
    String waiter = "";

    public WaiterDialog(Context context, WindowManager windowManager, List<WaiterInfo> waiterInfos) {
        this.context = context;
        this.windowManager = windowManager;
        // Held by reference and also given to the adapter. The selection and confirm handlers
        // check its size at the moment they run.
        this.waiterInfos = waiterInfos;
        view = LayoutInflater.from(context).inflate(R.layout.waiter_layout, null);
        myDialog = new MyDialog(context, 0, 0, view, R.style.DialogTheme);
        Window window = myDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        lp.width = width * 90 / 100;
        lp.height = height;
        window.setAttributes(lp);
        myDialog.show();
        initView();
        initData();
    }

    private void initView() {
        //getlayout
        rela_top = (RelativeLayout) view.findViewById(R.id.rela_top);
        waiter_gallery = (Gallery) view.findViewById(R.id.waiter_gallery);
        edit_pwd = (EditText) view.findViewById(R.id.edit_pwd);
        btn_confirm = (ImageView) view.findViewById(R.id.btn_confirm);
        waiterGalleryAdapter = new WaiterGalleryAdapter(context);
        waiter_gallery.setAdapter(waiterGalleryAdapter);
    }

    private void initData() {
        waiter_gallery.setVisibility(View.VISIBLE);
        waiterGalleryAdapter.setList(waiterInfos);
        waiter_gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                waiterGalleryAdapter.setSelectItem(position);
                // Guards get(position) against an empty list, and the id is reset to "" in that
                // case.
                if (waiterInfos.size() > 0) {
                    waiter = waiterInfos.get(position).getUser_id();
                } else {
                    waiter = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pass = edit_pwd.getText().toString().trim();
                // The typed password is kept only when there are waiters. With an empty list, both
                // values sent are "".
                if (waiterInfos.size() > 0) {

                } else {
                    pass = "";
                }
                // Called before dismiss, so the listener runs while the dialog is still showing.
                // It must be registered first, since it is called without a check.
                mConfirmListener.confirm(waiter, pass);
                myDialog.dismiss();
            }
        });
        // Closing from the top area skips the listener, so the caller gets no result at all.
        rela_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
    }

    public void setOnConfirmListener(ConfirmListener confirmListener) {
        this.mConfirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void confirm(String waiter, String pass);

    }
}
