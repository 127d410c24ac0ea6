package sylalio.merchantedition.toast;

import sylalio.merchantedition.app.MyApplication;

import android.widget.Toast;

public class ToastUtils {

    /** Shows a short toast through the application context (call on the UI thread). */
    public static void toast(String text) {
        Toast.makeText(MyApplication.getInstace(), text, Toast.LENGTH_SHORT).show();
    }
}
