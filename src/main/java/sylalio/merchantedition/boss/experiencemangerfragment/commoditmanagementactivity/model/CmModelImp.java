/*
 * Each method sends one POST for the shop in Text.boss_company_id and turns the reply into a
 * listener call. The list request is parsed with Gson and split into data or no-data; delete and
 * mark requests are judged only by msgIsOne. Delete messages come from the app-wide MyApplication
 * instance, since the class holds no Context. Cookies are off for all three.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.commoditmanagementactivity.model;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.MyApplication;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.boss.bean.Cmshop;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.List;

/**
 * Dish list of the shop, dish removal and the hot/recommended marks.
 */
public class CmModelImp implements CmModel {

    @Override
    public void getdata(final CmCallbackListener cmCallbackListener) {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.FOOD_LIST);
        params.addBodyParameter("company_id", Text.boss_company_id);
        params.addHeader("Accept-Language", Text.language);
        params.setUseCookie(false);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    // Parse errors are not caught here; a body Gson cannot map as a Cmshop throws
                    // inside this callback.
                    Cmshop cmshop = new Gson().fromJson(result, Cmshop.class);
                    List<Cmshop.DataBean> data = cmshop.getData();
                    // A missing data field and an empty list both go to cmNoDataCallBack, as do
                    // network errors below, so the listener cannot tell these cases apart.
                    if (data != null && data.size() > 0) {
                        cmCallbackListener.cmCallback(data);
                    } else {
                        cmCallbackListener.cmNoDataCallBack();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                cmCallbackListener.cmNoDataCallBack();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void getDeleteData(String dish_id, final CmCallbackListener cmCallbackListener) {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.DELETE_DISHES);
        params.addBodyParameter("company_id", Text.boss_company_id);
        params.addBodyParameter("dish_id", dish_id);
        // This request and getSelectData send no Accept-Language header, unlike the list request.
        params.setUseCookie(false);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Only msg equal to "1" counts as removed; any other msg, a non-JSON body or null
                // yields the failure text.
                if (msgIsOne(result)) {
                    cmCallbackListener.callbackDeleteItemSuccess(MyApplication.getInstace().getString(R.string.remove_success_dishes));
                } else {
                    cmCallbackListener.callbackDeleteItemFail(MyApplication.getInstace().getString(R.string.remove_fail_dishes));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                cmCallbackListener.callbackDeleteItemFail(MyApplication.getInstace().getString(R.string.remove_fail_dishes));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * state "1" toggles the hot mark, "2" the recommended mark.
     */
    @Override
    public void getSelectData(String store_id, String state, final CmCallbackListener cmCallbackListener) {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.SETDISH);
        params.addBodyParameter("company_id", Text.boss_company_id);
        params.addBodyParameter("dish_id", store_id);
        // state is passed through unchecked, so values other than "1" and "2" still reach the
        // server.
        params.addBodyParameter("state", state);
        params.setUseCookie(false);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (msgIsOne(result)) {
                    // Success and failure here carry no message and no new mark value, unlike the
                    // delete callbacks.
                    cmCallbackListener.selectSuccess();
                } else {
                    cmCallbackListener.selectError();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                cmCallbackListener.selectError();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Reads msg from a top-level JSON object: {"msg":"1"} gives true, {"msg":"0"} false, and a
     * null body, a body that is not an object or a missing msg gives false rather than throwing.
     */
    private static boolean msgIsOne(String result) {
        try {
            return result != null && "1".equals(new JSONObject(result).getString("msg"));
        } catch (JSONException e) {
            return false;
        }
    }
}
