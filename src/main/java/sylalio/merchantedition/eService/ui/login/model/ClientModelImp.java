/*
 * Sends the waiter login and logout requests with xUtils and turns each reply into one
 * ClientCallback call. Both requests use the headers built by request(), and failures from either
 * go through reason() so the server's message reaches the user. On login, the shared Text fields
 * and the stored token are set before onSuccess is called, so the next screen can already read
 * them.
 */
package sylalio.merchantedition.eService.ui.login.model;

import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.MyApplication;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.ui.login.model.Epos_LoginModelImp;

import android.content.Context;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 服务员端登录/退出：u 为账号，m 为密码，JSON 发往 api/v2/login。
 * 登录成功时记下公司号（服务员端与其使用的账单界面）和 token（prefs epos_token/token，账单作废时读取），读取店铺的币种和店名，
 * 以 meta.reason 回调 onSuccess；失败以 meta.reason 回调 onError。退出带 Bearer token 发往 api/v2/logout。
 */
public class ClientModelImp implements ClientModel {

    @Override
    public void get(String u, String m, final ClientCallback callback) {
        // Headers come from request(); the body is the JSON built below.
        RequestParams params = request(HttpContants.URL + HttpContants.URI_LOGIN);
        JSONObject body = new JSONObject();
        try {
            body.put("username", u);
            body.put("password", m);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent as raw JSON text rather than form fields.
        params.setAsJsonContent(true);
        params.setBodyContent(body.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject meta = jsonObject.getJSONObject("meta");
                    // Any reasonCode containing "SUCCESS" counts as success; otherwise the
                    // server's reason goes to onError and nothing is stored.
                    if (!meta.getString("reasonCode").contains("SUCCESS")) {
                        callback.onError(meta.getString("reason"));
                        return;
                    }
                    // A reply without data.license.company_id or token throws here and ends in the
                    // catch below as onError.
                    String company_id = jsonObject.getJSONObject("data").getJSONObject("license").getString("company_id");
                    Text.eServer_Company_Id = company_id;
                    Text.epos_company_id = company_id;
                    MyApplication.getInstace().getSharedPreferences("epos_token", Context.MODE_PRIVATE).edit()
                            .putString("token", jsonObject.getString("token")).commit();
                    Epos_LoginModelImp.loadShop();
                    callback.onSuccess(meta.getString("reason"));
                } catch (Exception e) {
                    // String.valueOf turns a null exception message into "null", so onError never
                    // receives null.
                    callback.onError(String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // HTTP errors report the server's meta.reason when the body has one.
                callback.onError(reason(ex));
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
    public void getlogout(String token, final ClientCallback callback) {
        RequestParams params = request(HttpContants.URL + HttpContants.URI_LOGOUT);
        // The token read by the settings screen is sent as a Bearer header; this request carries
        // no body.
        params.addHeader("Authorization", "Bearer " + token);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The stored token is removed whenever the request succeeds, and the raw reply
                // text is passed to outSuccess.
                MyApplication.getInstace().getSharedPreferences("epos_token", Context.MODE_PRIVATE).edit()
                        .remove("token").commit();
                callback.outSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.outError(reason(ex));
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
     * Shared by login and logout; cookies are turned off, so the token header is the only session
     * data sent.
     */
    private static RequestParams request(String url) {
        RequestParams params = new RequestParams(url);
        params.addHeader("Accept", "application/json");
        params.addHeader("Content-Type", "application/json;charset=utf-8");
        // Text.language is the code chosen on the settings screen, such as "en" or "zh-TW".
        params.addHeader("Accept-Language", Text.language);
        params.setUseCookie(false);
        return params;
    }

    /** meta.reason of an HTTP error's JSON body, else the error's message. */
    private static String reason(Throwable ex) {
        if (ex instanceof HttpException) {
            try {
                return new JSONObject(((HttpException) ex).getResult()).getJSONObject("meta").getString("reason");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached for non-HTTP errors and for HTTP errors whose body is not JSON or lacks
        // meta.reason; a null message becomes "null".
        return String.valueOf(ex.getMessage());
    }
}
