package sylalio.merchantedition.start;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.eKitchen.ui.EKitchenActivity;
import sylalio.merchantedition.eQueu.ui.MealNumberActivity;
import sylalio.merchantedition.eQueu.ui.TakeNumberActivity;
import sylalio.merchantedition.eStore.EstoreActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The home screen: one entry per module. Opening a module finishes this screen; every module
 * starts a new one when it is left.
 */
public class StartActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        findViewById(R.id.btn_estore).setOnClickListener(this);
        findViewById(R.id.btn_equeue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, TakeNumberActivity.class));
                finish();
            }
        });
        findViewById(R.id.btn_meal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, MealNumberActivity.class));
                finish();
            }
        });
        findViewById(R.id.btn_ekitchen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, EKitchenActivity.class));
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_estore) {
            startActivity(new Intent(this, EstoreActivity.class));
            finish();
        }
    }
}
