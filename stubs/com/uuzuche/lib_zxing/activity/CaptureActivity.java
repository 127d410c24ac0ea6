// Stand-in for com.uuzuche:lib_zxing's camera scanner (a camera device that can't be had here): instead of
// decoding a QR code it shows a text field; what the user types is returned as the scanned text
// (RESULT_SUCCESS), an empty field as RESULT_FAILED.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    public EditText input;
    public Button ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(this);
        input.setHint("code");
        ok = new Button(this);
        ok.setText("OK");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                Bundle bundle = new Bundle();
                bundle.putInt(CodeUtils.RESULT_TYPE, text.isEmpty() ? CodeUtils.RESULT_FAILED : CodeUtils.RESULT_SUCCESS);
                bundle.putString(CodeUtils.RESULT_STRING, text);
                Intent data = new Intent();
                data.putExtras(bundle);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        layout.addView(input);
        layout.addView(ok);
        setContentView(layout);
    }
}
