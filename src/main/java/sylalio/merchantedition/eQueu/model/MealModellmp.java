/*
 * Sends the meal-number requests through xUtils. Each one is built by params() on
 * HttpContants.URL, with the caller's token as a bearer header. The open list and the history
 * share list() and differ only by the history=1 query. Each request subclasses Answer, which turns
 * any transport error into returnMsg("0"), so only onSuccess differs per request.
 */
package sylalio.merchantedition.eQueu.model;

import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.eQueu.entity.MealNumberInfo;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Meal-number calling with the kiosk's token: the orders not yet picked up, or those picked up (history)
 * (api/v2/orders/call), calling a number (api/v2/orders/call/push) and marking it picked up (Push/removeCall).
 */
public class MealModellmp implements MealModel {

    @Override
    public void getListData(String token, MealModelCallback callback) {
        list(false, token, callback);
    }

    @Override
    public void getHistoryData(String token, MealModelCallback callback) {
        list(true, token, callback);
    }

    /** Calls the order whose meal number is voice, callTimes times. */
    @Override
    public void orderCall(String token, String callTimes, String voice, final MealModelCallback callback) {
        // A POST whose form body carries call_times and voice next to the auth headers.
        RequestParams params = params(HttpContants.ORDERCALL, token);
        params.addBodyParameter("call_times", callTimes);
        params.addBodyParameter("voice", voice);
        x.http().request(HttpMethod.POST, params, new Answer(callback) {
            @Override
            public void onSuccess(String result) {
                // The answer body is not read; success only tells the caller to reload.
                callback.returnCallMsg();
            }
        });
    }

    /** The order id was picked up: it leaves the list. */
    @Override
    public void requestPass(String token, String id, final MealModelCallback callback) {
        RequestParams params = params(HttpContants.REMOVECALL, token);
        params.addBodyParameter("id", id);
        x.http().request(HttpMethod.POST, params, new Answer(callback) {
            @Override
            public void onSuccess(String result) {
                try {
                    // The server's msg is passed on. A body that is not JSON or has no msg is
                    // reported as "0", the same code as a network failure.
                    callback.returnMsg(new JSONObject(result).getString("msg"));
                } catch (Exception e) {
                    callback.returnMsg("0");
                }
            }
        });
    }

    private void list(boolean history, String token, final MealModelCallback callback) {
        RequestParams params = params(HttpContants.MEALCALL, token);
        // Only the history list sends this flag; the open list sends none.
        if (history) params.addQueryStringParameter("history", "1");
        x.http().request(HttpMethod.GET, params, new Answer(callback) {
            @Override
            public void onSuccess(String result) {
                // The whole answer goes to the caller as one MealNumberInfo; any splitting of the
                // orders happens there.
                callback.returnMealListData(new Gson().fromJson(result, MealNumberInfo.class));
            }
        });
    }

    /**
     * Shared by all three requests, so each one carries the same Accept, language and bearer
     * headers.
     */
    private static RequestParams params(String path, String token) {
        RequestParams params = new RequestParams(HttpContants.URL + path);
        params.addHeader("Accept", "application/json");
        params.addHeader("Accept-Language", Text.language);
        params.addHeader("Authorization", "Bearer " + token);
        return params;
    }

    /**
     * Leaves onSuccess to each request and answers errors the same way for all of them.
     */
    private abstract static class Answer implements Callback.CommonCallback<String> {
        private final MealModelCallback callback;

        Answer(MealModelCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // "0" is the failure code, the same one requestPass uses for a body it cannot read.
            callback.returnMsg("0");
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }
}
