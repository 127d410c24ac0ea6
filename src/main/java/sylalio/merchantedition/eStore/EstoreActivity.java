/*
 * A screen that shows a title from a string resource and sends the user back to the start screen.
 * Both the back image click and the back key start StartActivity and then call finish(), so this
 * screen does not stay underneath the new start screen. The add icon is only looked up here.
 */
package sylalio.merchantedition.eStore;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.MyApplication;
import sylalio.merchantedition.start.StartActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class EstoreActivity extends BaseActivity implements View.OnClickListener {
    MyImageViewOne ivGoBack;// 返回键
    TextView title;// 标题
    ImageView ivAdd;// 添加+图标（界面备用）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estore);
        initView();
    }

    // 初始化视图
    private void initView() {
        // The back image is the only view that gets this activity as its click listener.
        ivGoBack = (MyImageViewOne) findViewById(R.id.iv_goBack);
        ivGoBack.setOnClickListener(this);
        // The title text comes from the application's resources, not this activity's.
        title = (TextView) findViewById(R.id.title);
        ivAdd = (ImageView) findViewById(R.id.iv_add);

        // 标题
        title.setText(MyApplication.getInstace().getResources()
                .getString(R.string.kc));
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        // onClick does not check which view was clicked, so any view later given this listener
        // would also lead to the start screen.
        Intent intent = new Intent(EstoreActivity.this, StartActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 重写返回键（与点击事件统一）
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key navigates. It starts a fresh start screen before
        // finishing this one.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(EstoreActivity.this, StartActivity.class);
            startActivity(intent);
            finish();
        }
        // Every key, back included, is still passed on to the default handling after the check
        // above.
        return super.onKeyDown(keyCode, event);
    }
}
