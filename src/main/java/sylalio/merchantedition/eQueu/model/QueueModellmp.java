/*
 * Sends the queue requests of the kiosk and the board as xUtils form posts. params() adds host,
 * language and company_id. post() wraps the xUtils callback, so each request only supplies an
 * Answer with ok and failed. Gson and org.json parse errors raised in ok are routed to failed, so
 * a bad body ends like a network error. The fallbacks differ: the floor and party-size lists
 * become empty lists, queueCall reports a 401 separately, and the rest send "0". Only queueCall
 * adds a bearer token, read from the "eQueue_login" preferences that LoginModellmp writes.
 */
package sylalio.merchantedition.eQueu.model;

import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.eQueu.entity.FloorInfo;
import sylalio.merchantedition.eQueu.entity.QueueInfo;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * Queue traffic of the kiosk and the board, for the shop Text.equeue_company_id. Parameters follow
 * the callers (QueuePrelmp, ShowNumberActivity), not the names in QueueModel.
 */
public class QueueModellmp implements QueueModel {
    /**
     * Needed only to read the stored token in queueCall.
     */
    private Context context;

    public QueueModellmp(Context context) {
        this.context = context;
    }

    @Override
    public void getFloorData(final QueueModelCallBack callBack) {
        // The answer is a JSON array of floors.
        post(params(HttpContants.URI_TABLECATEGORY), new Answer() {
            @Override
            void ok(String result) {
                List<FloorInfo> list = new Gson().fromJson(result, new TypeToken<ArrayList<FloorInfo>>() {
                }.getType());
                callBack.returnFloorData(list);
            }

            @Override
            void failed(Throwable ex) {
                // A failure still calls back, with an empty list.
                callBack.returnFloorData(new ArrayList<FloorInfo>());
            }
        });
    }

    @Override
    public void getAllQueueData(QueueModelCallBack callBack) {
        // Parsed and reported by list(), as the area and history requests are.
        list(params(HttpContants.URI_AllQUEUE), callBack);
    }

    /** Queue of one area (its Chinese name). */
    @Override
    public void getFloorData(String floorName, QueueModelCallBack callBack) {
        RequestParams params = params(HttpContants.URI_SELECTQUEUE);
        // Narrows the company's queue to one area; company_id is already in the body.
        params.addBodyParameter("area", floorName);
        list(params, callBack);
    }

    @Override
    public void getHistoryData(QueueModelCallBack callBack) {
        list(params(HttpContants.URI_HISTORY), callBack);
    }

    /** Calls a guest: the call is recorded and the entry comes back. */
    @Override
    public void setSortQueueData(String queueNumber, final QueueModelCallBack callBack) {
        RequestParams params = params(HttpContants.CALLNUMBER);
        params.addBodyParameter("queueNumber", queueNumber);
        post(params, new Answer() {
            @Override
            void ok(String result) {
                // The answer is parsed as a single entry, not a list.
                callBack.returnQueueData(new Gson().fromJson(result, QueueInfo.class));
            }

            @Override
            void failed(Throwable ex) {
                callBack.returnMsg("0");
            }
        });
    }

    /** Sets the state of an entry ("2" = seated); answer {"msg":"1"} on success. */
    @Override
    public void setQueueStates(String state, String queueNumber, final QueueModelCallBack callBack) {
        RequestParams params = params(HttpContants.URI_QUEUESTATUS);
        params.addBodyParameter("status", state);
        params.addBodyParameter("queueNumber", queueNumber);
        post(params, new Answer() {
            @Override
            void ok(String result) throws JSONException {
                // A body without msg throws JSONException, which post() turns into failed and so
                // into "0".
                callBack.returnMsg(new JSONObject(result).getString("msg"));
            }

            @Override
            void failed(Throwable ex) {
                callBack.returnMsg("0");
            }
        });
    }

    @Override
    public void getPerson(final QueueModelCallBack callBack) {
        post(params(HttpContants.URI_CALLPERSONNUM), new Answer() {
            @Override
            void ok(String result) {
                // The answer is a JSON array of strings; a failure gives an empty list.
                List<String> list = new Gson().fromJson(result, new TypeToken<ArrayList<String>>() {
                }.getType());
                callBack.returnPersonNumber(list);
            }

            @Override
            void failed(Throwable ex) {
                callBack.returnPersonNumber(new ArrayList<String>());
            }
        });
    }

    /** Takes a number for (area, party size, phone) with the kiosk's token; 401 asks for a new login. */
    @Override
    public void queueCall(String area, String personNum, String mobile, final QueueModelCallBack callBack) {
        RequestParams params = params(HttpContants.URI_QUEUENUMBER);
        // The token is read on each call, and the lookup gives an empty string when none is
        // stored.
        params.addHeader("Authorization", "Bearer " + context.getSharedPreferences("eQueue_login", Context.MODE_PRIVATE).getString("token", ""));
        params.addBodyParameter("area", area);
        params.addBodyParameter("personNum", personNum);
        params.addBodyParameter("mobile", mobile);
        post(params, new Answer() {
            @Override
            void ok(String result) {
                callBack.returnQueueData(new Gson().fromJson(result, QueueInfo.class));
            }

            @Override
            void failed(Throwable ex) {
                // A 401 goes to unauthorized instead of the "0" message, so the caller can ask for
                // a new login.
                if (ex instanceof HttpException && ((HttpException) ex).getCode() == 401) {
                    callBack.unauthorized();
                } else {
                    callBack.returnMsg("0");
                }
            }
        });
    }

    /** Asks the server to tell the shop's queue boards to refresh; nothing is called back. */
    @Override
    public void sendPushMessage(QueueModelCallBack callBack) {
        RequestParams params = params(HttpContants.SERVICE_URL);
        // The body carries company_id from params() plus this content field.
        params.addBodyParameter("content", " ");
        post(params, new Answer() {
            // Neither outcome calls back, so the caller learns nothing of success or failure.
            @Override
            void ok(String result) {
            }

            @Override
            void failed(Throwable ex) {
            }
        });
    }

    /**
     * Shared by every request whose answer is a JSON array of queue entries.
     */
    private void list(RequestParams params, final QueueModelCallBack callBack) {
        post(params, new Answer() {
            @Override
            void ok(String result) {
                List<QueueInfo> list = new Gson().fromJson(result, new TypeToken<ArrayList<QueueInfo>>() {
                }.getType());
                callBack.returnQueueData(list);
            }

            @Override
            void failed(Throwable ex) {
                callBack.returnMsg("0");
            }
        });
    }

    /**
     * company_id and the language are read when the request is built, so each call uses the shop
     * currently held in Text.
     */
    private static RequestParams params(String path) {
        RequestParams params = new RequestParams(HttpContants.URL + path);
        params.addHeader("Accept-Language", Text.language);
        params.addBodyParameter("company_id", Text.equeue_company_id);
        return params;
    }

    private static void post(RequestParams params, final Answer answer) {
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    answer.ok(result);
                } catch (JsonParseException | JSONException e) {
                    answer.failed(e);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                answer.failed(ex);
            }

            // A cancelled request calls neither ok nor failed.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Kept apart from the xUtils callback so each request writes only two methods; ok may throw
     * JSONException for post() to catch.
     */
    private abstract static class Answer {
        abstract void ok(String result) throws JSONException;

        abstract void failed(Throwable ex);
    }
}
