/*
 * Builds and at once shows a one-button dialog from the all_served_layout layout, sized to 90% of
 * the screen width. A tap on that button is passed to a caller-supplied listener, and then the
 * dialog dismisses itself. The constructor does all the setup, so the caller attaches the listener
 * afterwards through setOnConformClickListener, and it must be in place before the user can tap.
 */
package sylalio.merchantedition.eKitchen.dialog;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.MyDialog;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class AllServedDialog {

    private MyDialog myDialog;
    private WindowManager windowManager;
    private Context context;
    private View view;
    private ImageView btn_conform;
    private ConformClickListener mConformClickListener;

    public AllServedDialog(WindowManager windowManager, Context context) {
        this.windowManager = windowManager;
        this.context = context;

        view = LayoutInflater.from(context).inflate(R.layout.all_served_layout, null);
        myDialog = new MyDialog(context, 0, 0, view, R.style.DialogTheme);
        Window window = myDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // The width is multiplied before it is divided, so integer arithmetic keeps its precision:
        // a 1080-pixel display gives 1080 * 90 / 100 = 972.
        params.width = width * 90 / 100;
        window.setAttributes(params);
        myDialog.show();

        // initView must run before initData, because the click handler is attached to the button
        // that initView looks up.
        initView();
        initData();
    }

    private void initData() {
        btn_conform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnConformClickListener must
                // have been called first; the callback runs before the dialog closes.
                mConformClickListener.onConformClick();
                myDialog.dismiss();
            }
        });
    }

    private void initView() {
        btn_conform = (ImageView)view.findViewById(R.id.btn_conform);
    }

    public interface ConformClickListener{
        public void onConformClick();
    }

    public void setOnConformClickListener(ConformClickListener conformClickListener){
        this.mConformClickListener = conformClickListener;
    }
}
