/*
 * Presenter between a MealView and MealModellmp. Each request reads the token from the
 * "eQueue_login" shared preferences and passes it to the model with this presenter as the
 * callback. Only getListData handles a missing token, by running the default-account login first.
 * Returned lists are sorted and filtered here before they reach the view.
 */
package sylalio.merchantedition.eQueu.presenter;

import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.eQueu.entity.MealNumberInfo;
import sylalio.merchantedition.eQueu.model.LoginModellmp;
import sylalio.merchantedition.eQueu.model.MealModelCallback;
import sylalio.merchantedition.eQueu.model.MealModellmp;
import sylalio.merchantedition.eQueu.view.MealView;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MealPrelmp implements MealPre, MealModelCallback {
    private Context context;
    private MealModellmp mealModellmp;
    private MealView mealView;
    /**
     * Orders whose call_status is "1"; the list is reused and rebuilt on every list refresh.
     */
    private List<MealNumberInfo.OrdersBean> mLeftList = new ArrayList<>();

    public MealPrelmp(MealView mealView, Context context) {
        this.context = context;
        this.mealView = mealView;
        mealModellmp = new MealModellmp();
    }

    @Override
    public void getListData() {
        final SharedPreferences shared = context.getSharedPreferences("eQueue_login", Context.MODE_PRIVATE);
        String token = shared.getString("token", "");
        if (token.isEmpty()) {
            // The kiosk never logged in on this device: its default account's token first (as LoginPrelmp.getLoginState).
            new LoginModellmp(context).defaultLogin(Text.eQueue_default, "1111", new Runnable() {
                @Override
                public void run() {
                    // The token is read again when the runnable runs, not reused from the empty
                    // value read above; shared is final so this inner class can capture it.
                    mealModellmp.getListData(shared.getString("token", ""), MealPrelmp.this);
                }
            });
        } else {
            mealModellmp.getListData(token, this);
        }
    }

    @Override
    public void orderCall(String s1, String s2) {
        SharedPreferences shared = context.getSharedPreferences("eQueue_login", Context.MODE_PRIVATE);
        // An empty token is sent as is here; unlike getListData, no default login is attempted.
        String token = shared.getString("token", "");
        mealModellmp.orderCall(token, s1, s2, this);
    }

    @Override
    public void requestPass(String s3) {
        SharedPreferences shared = context.getSharedPreferences("eQueue_login", Context.MODE_PRIVATE);
        String token = shared.getString("token", "");
        mealModellmp.requestPass(token, s3, this);
    }

    @Override
    public void getHistoryData() {
        SharedPreferences shared = context.getSharedPreferences("eQueue_login", Context.MODE_PRIVATE);
        String token = shared.getString("token", "");
        mealModellmp.getHistoryData(token,this);
    }

    @Override
    public void returnMealListData(MealNumberInfo mealNumberInfo) {
        // Cleared first so repeated refreshes do not pile up old orders.
        mLeftList.clear();
        List<MealNumberInfo.OrdersBean> data = mealNumberInfo.getOrders();
        // Sorts the model's list in place by OrdersBean's natural order, so the full list and the
        // filtered subset share that order.
        Collections.sort(data);
        for (MealNumberInfo.OrdersBean dataBean1 : data) {
            String call_status = dataBean1.getCall_status();
            //只添加call_status为1的数据
            if ("1".equals(call_status)) {
                mLeftList.add(dataBean1);
            }

        }

        // The view gets the whole sorted list and the call_status "1" subset as two separate
        // calls.
        mealView.returnMealListData(data);
        mealView.returnLeftListData(mLeftList);
    }

    @Override
    public void returnMsg(String msg) {
        // Only the exact string "1" means success; any other value, including an empty string, is
        // reported as an error.
        if (msg.equals("1"))
            mealView.sucess();
        else mealView.error();
    }

    @Override
    public void returnCallMsg() {
        mealView.returnCallMsg();
    }

}
