/*
 * Lists meal orders through MealPrelmp, which answers on the MealView methods. returnMealListData
 * fills the main list, whose rows can call or pass an order, and returnLeftListData fills the
 * second list, which has no buttons. isHistory decides which request load() sends and whether the
 * row buttons show. After a call or a pick-up the screen reloads from the server instead of
 * editing rows locally.
 */
package sylalio.merchantedition.eQueu.ui;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.MyApplication;
import sylalio.merchantedition.eQueu.entity.MealNumberInfo;
import sylalio.merchantedition.eQueu.presenter.MealPre;
import sylalio.merchantedition.eQueu.presenter.MealPrelmp;
import sylalio.merchantedition.eQueu.view.MealView;
import sylalio.merchantedition.start.StartActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Meal-number calling: the open orders (call a number, mark it picked up), the numbers called so far,
 * and the history of picked-up numbers.
 */
public class MealNumberActivity extends BaseActivity implements MealView, View.OnClickListener {
    private MealPre mealPre;
    private MealAdapter mealAdapter;
    private MealAdapter calledAdapter;
    private TextView tv_meal_history;
    /**
     * Starts false, so the first load fetches the open orders.
     */
    private boolean isHistory = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_number);
        // Only the main list gets call and pass buttons.
        mealAdapter = new MealAdapter(true);
        calledAdapter = new MealAdapter(false);
        ((ListView) findViewById(R.id.list_meal)).setAdapter(mealAdapter);
        ((ListView) findViewById(R.id.list_meal_called)).setAdapter(calledAdapter);
        tv_meal_history = (TextView) findViewById(R.id.tv_meal_history);
        tv_meal_history.setOnClickListener(this);
        findViewById(R.id.iv_goBack_meal).setOnClickListener(this);
        mealPre = new MealPrelmp(this, this);
        load();
    }

    private void load() {
        if (isHistory) {
            mealPre.getHistoryData();
        } else {
            mealPre.getListData();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_goBack_meal) {
            startActivity(new Intent(this, StartActivity.class));
            finish();
        } else {
            // The label names the mode the next tap switches to. In history mode it offers the
            // open orders.
            isHistory = !isHistory;
            tv_meal_history.setText(isHistory ? R.string.meal_open_orders : R.string.meal_history);
            load();
        }
    }

    @Override
    public void returnMealListData(List<MealNumberInfo.OrdersBean> ordersBeanList) {
        // setData copies the list, so later changes to the presenter's list do not alter the rows.
        mealAdapter.setData(ordersBeanList);
    }

    @Override
    public void returnLeftListData(List<MealNumberInfo.OrdersBean> ordersBeanList) {
        calledAdapter.setData(ordersBeanList);
    }

    @Override
    public void sucess() {
        Toast.makeText(this, getResources().getString(R.string.sucess), Toast.LENGTH_SHORT).show();
        // The reload drops the picked-up order from the list.
        load();
    }

    @Override
    public void returnCallMsg() {
        // Reloads after a call with no toast, so the called number appears in its new place.
        load();
    }

    @Override
    public void error() {
        Toast.makeText(this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
    }

    private class MealAdapter extends BaseAdapter {
        private final boolean withButtons;
        private List<MealNumberInfo.OrdersBean> data = new ArrayList<>();

        MealAdapter(boolean withButtons) {
            this.withButtons = withButtons;
        }

        void setData(List<MealNumberInfo.OrdersBean> data) {
            // Copies the list before notifying, so the rows only change on the next setData.
            this.data = new ArrayList<>(data);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            if (view == null) {
                // Rows are recycled, so the text, visibility and both listeners are set again each
                // time for the order now at position i.
                view = LayoutInflater.from(MealNumberActivity.this).inflate(R.layout.meal_number_item, parent, false);
            }
            final MealNumberInfo.OrdersBean order = data.get(i);
            ((TextView) view.findViewById(R.id.tv_meal_code)).setText(order.getCode());
            View call = view.findViewById(R.id.tv_meal_call);
            View pass = view.findViewById(R.id.tv_meal_pass);
            // Buttons show only in the main list and only outside history mode. After a toggle,
            // the rows follow once the reload calls setData.
            int buttons = withButtons && !isHistory ? View.VISIBLE : View.GONE;
            call.setVisibility(buttons);
            pass.setVisibility(buttons);
            call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The code is spoken on the device before the request that calls the order
                    // once, with its code as the voice value.
                    MyApplication.mSpeechSynthesizer.speak(getResources().getString(R.string.meal_call_voice, order.getCode()));
                    mealPre.orderCall("1", order.getCode());
                }
            });
            pass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the order id, not the meal code that the call button sends.
                    mealPre.requestPass(order.getId());
                }
            });
            return view;
        }
    }
}
