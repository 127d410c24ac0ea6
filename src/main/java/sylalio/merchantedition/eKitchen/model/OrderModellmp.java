/*
 * Sends the kitchen board's four requests: the category list, the pending orders, finishing an
 * order and changing a line's status. Each is a POST that params() builds with company_id and the
 * language header. post() runs the request and passes the body to that request's Answer, which
 * parses it and calls the matching callback method. Any parse exception or network error becomes
 * the failure marker instead. The garnish flag decides whether replies and failures go to
 * returnGarnishMsg or to returnMsg.
 */
package sylalio.merchantedition.eKitchen.model;

import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.eKitchen.entity.eKitchenCategoryInfo;
import sylalio.merchantedition.eKitchen.entity.eKitchenOrderInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.List;

/**
 * Kitchen board requests for the company in Text.ekitchen_company_id. Every request answers the
 * callback, also on failure ("0"), so the caller's loading dialog always closes.
 */
public class OrderModellmp implements OrderModel {

    @Override
    public void getCategoryData(final OrderModelCallback callback) {
        post(params(HttpContants.GETDISHCATEGORY_URL), new Answer() {
            @Override
            public void onAnswer(String result) {
                // A TypeToken is needed because Gson cannot get a generic List's element type from
                // a class literal.
                List<eKitchenCategoryInfo> list = new Gson().fromJson(result, new TypeToken<List<eKitchenCategoryInfo>>() {
                }.getType());
                callback.returnCategoryData(list);
            }
        }, callback, false);
    }

    @Override
    public void getOrderData(String category_id, final OrderModelCallback callback) {
        RequestParams params = params(HttpContants.URI_GETHOUCHU);
        params.addBodyParameter("category_id", category_id);
        post(params, new Answer() {
            @Override
            public void onAnswer(String result) {
                // One inner list per order: the lines of that order still to be cooked.
                List<List<eKitchenOrderInfo>> list = new Gson().fromJson(result, new TypeToken<List<List<eKitchenOrderInfo>>>() {
                }.getType());
                callback.returnOrderData(list);
            }
        }, callback, false);
    }

    @Override
    public void allDone(String dishes_id, int num, final OrderModelCallback callback) {
        RequestParams params = params(HttpContants.ALLDONE);
        params.addBodyParameter("code", dishes_id);
        // num is sent as the "type" form field in decimal text, so 1 becomes "1".
        params.addBodyParameter("type", String.valueOf(num));
        post(params, new Answer() {
            @Override
            public void onAnswer(String result) throws JSONException {
                // Only the reply's msg field reaches the caller; a reply without msg throws
                // JSONException, which post turns into returnMsg("0").
                callback.returnMsg(new JSONObject(result).getString("msg"));
            }
        }, callback, false);
    }

    @Override
    public void changeState(String order_id, String distribution_status, final OrderModelCallback callback) {
        RequestParams params = params(HttpContants.GETHOUCHUSTATUS);
        params.addBodyParameter("orders_id", order_id);
        params.addBodyParameter("statu", distribution_status);
        // garnish is true here, so both the msg and any failure go to returnGarnishMsg rather than
        // returnMsg.
        post(params, new Answer() {
            @Override
            public void onAnswer(String result) throws JSONException {
                callback.returnGarnishMsg(new JSONObject(result).getString("msg"));
            }
        }, callback, true);
    }

    private RequestParams params(String path) {
        RequestParams params = new RequestParams(HttpContants.URL + path);
        params.addBodyParameter("company_id", Text.ekitchen_company_id);
        params.addHeader("Accept-Language", Text.language);
        return params;
    }

    private interface Answer {
        /**
         * It may throw so that parsing errors end up in post's single catch instead of being
         * handled in each request.
         */
        void onAnswer(String result) throws Exception;
    }

    private void post(RequestParams params, final Answer answer, final OrderModelCallback callback, final boolean garnish) {
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Exceptions from answer are caught, including any thrown by the callback it
                // calls, so a callback that throws also leads to fail() after it has run.
                try {
                    answer.onAnswer(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    fail();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and HTTP errors also end in fail(); onCancelled and onFinished do
                // nothing.
                System.out.println(ex.toString());
                fail();
            }

            // Routes the "0" marker by the garnish flag; for example, a failed changeState calls
            // returnGarnishMsg("0"), and a failed getOrderData calls returnMsg("0").
            private void fail() {
                if (garnish) {
                    callback.returnGarnishMsg("0");
                } else {
                    callback.returnMsg("0");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
