package sylalio.merchantedition.dialog;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.MyDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Helpers around one shared dialog: a prompt (icon and message) or a loading spinner. Showing one
 * replaces the reference; dismiss() closes whatever dialog is held.
 */
public class DialogUtil {

    public static Dialog dialog;

    /** Shows an icon (e.g. R.drawable.daright or R.drawable.error) with a message. */
    public static void promptdialog(Context context, int icon, String message) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null);
        ((ImageView) view.findViewById(R.id.iv_prompt)).setImageResource(icon);
        ((TextView) view.findViewById(R.id.tv_prompt)).setText(message);
        dialog = new MyDialog(context, 0, 0, view, R.style.DialogTheme);
        dialog.show();
    }

    public static void showLoadDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        dialog = new MyDialog(context, 0, 0, view, R.style.DialogTheme);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dismiss() {
        dismiss(dialog);
    }

    /** Closes the given dialog if it is showing. */
    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its screen was already closed (callers dismiss a prompt 2 s later)
            }
        }
    }
}
