/*
 * Logs the kiosk merchant in and out with xUtils posts and keeps the session in the "eQueue_login"
 * preferences, whose token QueueModellmp.queueCall later reads back as its bearer token.
 * eQuqueLogin first rewrites the static HttpContants.URL, and every request these models build
 * afterwards is prefixed with it, so the host picked at login also serves logout and the queue
 * calls. A successful login fills both the preferences and the static Text company fields. Logout
 * blanks the same six keys. getOpenPassword queries with whatever Text.equeue_company_id holds at
 * that moment.
 */
package sylalio.merchantedition.eQueu.model;

import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.eQueu.entity.LoginInfo;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.HashMap;
import java.util.Map;

/**
 * Kiosk merchant login (api/v2/login, api/v2/logout), kept in prefs "eQueue_login"
 * (login_state, auth_code, password, token, company_id, company_name).
 */
public class LoginModellmp implements LoginModel {
    /**
     * Sent as role_id in every login body that loginParams builds.
     */
    private static final String ROLE_ID = "8";
    /**
     * Used only to open the preferences in prefs().
     */
    private Context context;

    public LoginModellmp(Context context) {
        this.context = context;
    }

    /** Silent login with the default kiosk account: only its token is kept, the kiosk stays logged out. then (if any) runs when it is over. */
    @Override
    public void defaultLogin(String account, String password, final Runnable then) {
        // The host is not chosen here, so the request goes to whatever HttpContants.URL was last
        // set to.
        x.http().post(loginParams(account, password), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LoginInfo loginInfo = new Gson().fromJson(result, LoginInfo.class);
                // The token is kept only when meta exists and its reason code contains SUCCESS.
                // login_state and the company keys are left untouched, so the kiosk still counts
                // as logged out.
                if (loginInfo.getMeta() != null && loginInfo.getMeta().getReasonCode().contains("SUCCESS")) {
                    prefs().edit().putString("token", loginInfo.getToken()).apply();
                }
            }

            // Failures are dropped without a message, but then still runs from onFinished.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so then runs once
                // whatever the outcome.
                if (then != null) then.run();
            }
        });
    }

    @Override
    public void eQuqueLogin(String account, final String password, final boolean isInternal, final LoginModelCallback callback) {
        // Same host rule as LoginPrelmp.getLoginState: an "s" in the account picks the emenu host.
        if (account.contains("s")) {
            // HttpContants.URL is a shared static, so this choice redirects every later request.
            // For example, the account "shop1" contains "s" and picks this host, while "1001"
            // falls to the other one.
            HttpContants.URL = "https://emenu.shop.example/";
        } else {
            HttpContants.URL = "https://www.shop.example/";
        }
        // loginParams reads HttpContants.URL when it is called, which is why the host is set
        // first.
        x.http().post(loginParams(account, password), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LoginInfo loginInfo = new Gson().fromJson(result, LoginInfo.class);
                // A substring test, so any reason code containing SUCCESS is taken as a success.
                if (loginInfo.getMeta().getReasonCode().contains("SUCCESS")) {
                    LoginInfo.LicenseBean license = loginInfo.getData().getLicense();
                    // apply() writes to disk in the background, but the values are visible to
                    // readers of these preferences at once. The password is stored exactly as it
                    // was given.
                    prefs().edit().putBoolean("login_state", true)
                            .putString("auth_code", license.getAuth_code())
                            .putString("password", password)
                            .putString("token", loginInfo.getToken())
                            .putString("company_id", license.getCompany_id())
                            .putString("company_name", license.getCompany_name())
                            .apply();
                    // The same company values go into Text, which getOpenPassword and
                    // QueueModellmp.params read directly.
                    Text.equeue_company_id = license.getCompany_id();
                    Text.company_name = license.getCompany_name();
                    // isInternal is passed back unchanged, so the caller can tell which login path
                    // finished.
                    callback.LoginSucess(isInternal);
                } else {
                    // The whole meta object, as text, becomes the error message.
                    callback.LoginError(loginInfo.getMeta().toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Turns an HTTP error body into its meta.reason text where possible.
                callback.LoginError(reason(ex));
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
    public void eQueueOutLogin(String token, final LoginModelCallback callback) {
        // Sent to the host that the last eQuqueLogin chose.
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.URI_LOGOUT);
        params.addHeader("Accept", "application/json");
        params.addHeader("Accept-Language", Text.language);
        params.addHeader("Authorization", "Bearer " + token);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The six keys that login writes are reset to false or empty strings rather than
                // removed.
                prefs().edit().putBoolean("login_state", false).putString("auth_code", "").putString("password", "")
                        .putString("token", "").putString("company_id", "").putString("company_name", "").apply();
                callback.LoginOutSuccess();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A 401 is reported separately from other failures, and the preferences are left
                // as they were on every error path.
                if (ex instanceof HttpException && ((HttpException) ex).getCode() == 401) {
                    callback.LoginUnauthorized();
                } else {
                    callback.LoginOutError(reason(ex));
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

    /** The kiosk's open password (MD5, as PasswordDialog compares it), from the kiosk device record (api/v2/devices). */
    @Override
    public void getOpenPassword() {
        // The query uses whatever company id Text holds at this moment.
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.DEVICE);
        params.addQueryStringParameter("company_id", Text.equeue_company_id);
        params.addHeader("Accept", "application/json");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Text.openPass changes only when the body parses and has open_password;
                    // otherwise it keeps its earlier value.
                    Text.openPass = new JSONObject(result).getString("open_password");
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
     * The same preferences file that QueueModellmp.queueCall reads the token from.
     */
    private SharedPreferences prefs() {
        return context.getSharedPreferences("eQueue_login", Context.MODE_PRIVATE);
    }

    /**
     * Shared by both login methods. The body is the JSON of username, password and role_id.
     */
    private static RequestParams loginParams(String account, String password) {
        RequestParams requestParams = new RequestParams(HttpContants.URL + HttpContants.URI_LOGIN);
        Map<String, String> params = new HashMap<>();
        params.put("username", account);
        params.put("password", password);
        params.put("role_id", ROLE_ID);
        requestParams.addHeader("Accept", "application/json");
        requestParams.addHeader("Content-Type", "application/json;charset=utf-8");
        requestParams.addHeader("Accept-Language", Text.language);
        // Sends the JSON string as the request body instead of form fields.
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(new JSONObject(params).toString());
        return requestParams;
    }

    /** meta.reason of an error answer, else the error text. */
    static String reason(Throwable ex) {
        // The result of an HttpException is the error body. For example, {"meta":{"reason":"Wrong
        // password"}} gives "Wrong password".
        if (ex instanceof HttpException) {
            try {
                return new JSONObject(((HttpException) ex).getResult()).getJSONObject("meta").getString("reason");
            } catch (Exception ignored) {
            }
        }
        // Used when the error is not an HttpException or its body has no meta.reason.
        return ex.toString();
    }
}
