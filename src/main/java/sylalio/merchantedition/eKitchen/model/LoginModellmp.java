/*
 * Performs the kitchen account's login and logout over HTTP with xUtils and keeps the session in
 * the "ekitchen_login" shared preferences. eserveLogin picks the server base address, posts a JSON
 * body and parses the reply with Gson. On a success reason code it stores the token and licence
 * fields before calling LoginSucess; failures are turned into a reason string for LoginError.
 * eserveOutLogin posts with the bearer token and, on success, blanks the stored fields. Login
 * registers the device through enterPush and a successful logout unregisters it through exitPush;
 * both are posts whose replies are ignored, and all results reach the caller asynchronously
 * through LoginModelCallback.
 */
package sylalio.merchantedition.eKitchen.model;

import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.eQueu.entity.LoginInfo;
import sylalio.merchantedition.utils.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LoginModellmp implements LoginModel {
    /**
     * Used only to open the shared preferences file that holds the session.
     */
    private Context context;

    public LoginModellmp(Context context) {
        this.context = context;
    }

    @Override
    public void eserveLogin(final String company_username, final String password, final boolean type, final LoginModelCallback callback) {
        // A username containing a lowercase "s" switches the global HttpContants.URL to the
        // alternate host, so "shop1" selects it and "cafe1" keeps the main host. The choice
        // persists for eserveOutLogin, enterPush and exitPush until something sets it again.
        if (company_username.contains("s")) {
            HttpContants.URL = "https://alt.service.example/";
        } else {
            HttpContants.URL = "https://www.service.example/";
        }
        RequestParams requestParams = new RequestParams(HttpContants.URL + HttpContants.URI_LOGIN);
        Map<String, String> params = new HashMap<>();
        params.put("username", company_username);
        params.put("password", password);
        // Fixed role value; enterPush and exitPush send the same "7".
        params.put("role_id", "7");
        requestParams.addHeader("Accept", "application/json");
        requestParams.addHeader("Content-Type", "application/json;charset=utf-8");
        requestParams.addHeader("Accept-Language", Text.language);

        // The map becomes a flat JSON object with keys username, password and role_id, sent as the
        // raw request body rather than as form fields.
        JSONObject jsonObject = new JSONObject(params);
        String jsons = jsonObject.toString();
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(jsons);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {


                Gson gson = new Gson();
                LoginInfo loginInfo = gson.fromJson(result, LoginInfo.class);

                // A reason code containing "SUCCESS" anywhere counts as success; any other code
                // sends the whole meta object's toString as the error text.
                if (loginInfo.getMeta().getReasonCode().contains("SUCCESS")) {
                    // saveLoginInfo completes the flow by calling LoginSucess with the same type
                    // flag.
                    saveLoginInfo(loginInfo, callback, type);
                } else {
                    callback.LoginError(loginInfo.getMeta().toString());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                String toast = "";
                // For these two status messages, the JSON error body is taken from ex.toString()
                // after a fixed-length prefix: 43 characters for Unauthorized, 42 for Bad Request.
                // For any other message toast stays empty, new JSONObject("") throws, and the
                // catch reports ex.toString() instead.
                if (ex.getMessage().equals("Unauthorized")) {
                    toast = ex.toString().substring(43);

                } else if (ex.getMessage().equals("Bad Request")) {

                    toast = ex.toString().substring(42);


                }
                try {
                    JSONObject jsonObject = new JSONObject(toast);
                    JSONObject meta = jsonObject.getJSONObject("meta");
                    // The value is discarded, but getString throws JSONException when reasonCode
                    // is absent, so a meta without it falls back to the raw exception text.
                    meta.getString("reasonCode");
                    String reason = meta.getString("reason");

                    callback.LoginError(reason);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.LoginError(ex.toString());
                }

            }

            // Cancellation and completion are ignored, so a cancelled login never reaches the
            // callback.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    @Override
    public void eserveOutLogin(String token, final LoginModelCallback callback) {

        // Uses whatever base URL the last eserveLogin or LoginPrelmp.getLoginState chose.
        RequestParams requestParams = new RequestParams(HttpContants.URL + HttpContants.URI_LOGOUT);
        requestParams.addHeader("Accept", "application/json");
        requestParams.addHeader("Content-Type", "application/json;charset=utf-8");
        requestParams.addHeader("Accept-Language", Text.language);
        // The token travels only as a bearer credential; no request body is set.
        requestParams.addHeader("Authorization", "Bearer " + token);

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Any successful response counts as logged out; the body is not inspected.
                clearLoginInfo(callback);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
                // Uses contains here, unlike the equals checks in eserveLogin. An unauthorized
                // reply goes to LoginUnauthorized and leaves the stored session untouched.
                if (ex.getMessage().contains("Unauthorized")) {
                    callback.LoginUnauthorized();

                } else {
                    callback.LoginOutError(ex.toString());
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

    private void saveLoginInfo(LoginInfo loginInfo, LoginModelCallback callback, boolean type) {
        // Device registration starts before the session is stored, and its outcome does not affect
        // the login result.
        enterPush(loginInfo.getData().getLicense().getCompany_id());
        // Same file and keys that LoginPrelmp reads in getLoginState and for the logout token.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ekitchen_login", Context.MODE_PRIVATE);
        SharedPreferences.Editor loginEditor = sharedPreferences.edit();
        loginEditor.putBoolean("login_state", true);
        loginEditor.putString("auth_code", loginInfo.getData().getLicense().getAuth_code());
        loginEditor.putString("token", loginInfo.getToken());
        loginEditor.putString("company_id", loginInfo.getData().getLicense().getCompany_id());
        loginEditor.putString("company_name", loginInfo.getData().getLicense().getCompany_name());


        // apply writes to disk asynchronously, but the in-memory preferences already hold the
        // values, so reads made right after LoginSucess see them.
        loginEditor.apply();
        callback.LoginSucess(type);
    }

    private void clearLoginInfo(LoginModelCallback callback) {
        // Unregistration reads Text.ekitchen_company_id and Text.cid, which clearing the
        // preferences below does not change.
        exitPush();

        SharedPreferences sharedPreferences = context.getSharedPreferences("ekitchen_login", Context.MODE_PRIVATE);
        SharedPreferences.Editor loginEditor = sharedPreferences.edit();

        // Keys are overwritten with false or empty strings rather than removed; getLoginState
        // treats login_state false as signed out.
        loginEditor.putBoolean("login_state", false);
        loginEditor.putString("auth_code", "");
        loginEditor.putString("password", "");
        loginEditor.putString("token", "");
        loginEditor.putString("company_id", "");
        loginEditor.putString("company_name", "");


        loginEditor.apply();
        // Logout success is reported right after apply, without waiting for exitPush's reply.
        callback.LoginOutSuccess();
    }


    /**
     * 退出时传送的信息
     */
    public void exitPush() {
        // Posts form-encoded fields with statu "1" to the OUTPUSH endpoint; errors are only
        // printed and success is ignored.
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.OUTPUSH);
        params.addBodyParameter("statu", "1");
        params.addBodyParameter("role_id", "7");
        params.addBodyParameter("company_id", Text.ekitchen_company_id);
        params.addBodyParameter("device_cid", Text.cid);
        params.addBodyParameter("device_id", Utils.getMyUUID());

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {
            }

            // 返回错误时发出
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println("错误" + ex.toString());
            }

            @Override
            public void onFinished() {
            }

            // 成功时发出
            @Override
            public void onSuccess(String result) {
            }
        });
    }

    /**
     * 进入时传送的信息
     */
    public void enterPush(String company_id) {
        // Posts the company, device identifiers, role and a local timestamp to the GETGETUICID
        // endpoint; the reply and any error are discarded.
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.GETGETUICID);
        params.addBodyParameter("company_id", company_id);
        params.addBodyParameter("device_cid", Text.cid);
        params.addBodyParameter("device_id", Utils.getMyUUID());
        params.addBodyParameter("role_id", "7");
        params.addBodyParameter("create_time", getCurrentTime());


        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {
            }

            // 返回错误时发出
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {


            }

            @Override
            public void onFinished() {
            }

            // 成功时发出
            @Override
            public void onSuccess(String result) {


            }
        });
    }


    /**
     * 当前时间的格式化字符串
     */
    public String getCurrentTime() {
        // Gives a 24-hour local timestamp, so 3:05:09 pm ends in "15:05:09"; a new formatter is
        // built on each call.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sDateFormat.format(new Date());
        return date;
    }
}
