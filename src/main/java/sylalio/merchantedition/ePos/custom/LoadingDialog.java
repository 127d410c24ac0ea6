/*
 * Shows and hides a loading dialog built from loading_alert, which touches outside the dialog do
 * not close.
 */
package sylalio.merchantedition.ePos.custom;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.MyDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 自定义loading提示框
 */
public class LoadingDialog {

    private Context context;
    private MyDialog myDialog;

    public LoadingDialog(Context context) {
        this.context=context;
    }

    public void showLoadingDialog(){
        // Each call builds and shows a new dialog and replaces myDialog, so dismissLoadingDialog
        // closes only the latest one.
        View view = LayoutInflater.from(context).inflate(R.layout.loading_alert, null);
        myDialog = new MyDialog(context, 0, 0, view, R.style.DialogTheme);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.show();
    }

    public void dismissLoadingDialog(){
        // Guards against a call made before any dialog has been shown.
        if (myDialog!=null){
            myDialog.dismiss();
        }
    }

    public MyDialog getMyDialog() {
        return myDialog;
    }
}
