/*
 * Sends the ePos login, logout and call-service requests and turns their replies into EposCallback
 * calls. Each request starts from request, which sets the headers and turns cookies off. Login
 * then posts a JSON body, while logout posts none. A successful login stores Text.epos_company_id,
 * which the other models send as company_id, so loadShop and any company-scoped request depend on
 * a prior login. HTTP failures for login and logout go through fail, which prefers the server's
 * meta fields over the bare exception message.
 */
package sylalio.merchantedition.ePos.ui.login.model;

import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.MyApplication;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.currency.model.CurrencyModelCallback;
import sylalio.merchantedition.ePos.currency.model.CurrencyModellmp;

import android.content.Context;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 收银端登录/退出：JSON 发往 api/v2/login（回复 token、data.license.company_id、meta.reasonCode/reason）。
 * 登录成功时记下公司号（收银端与其使用的点餐界面）和 token（prefs epos_token/token），并读取店铺的币种和店名（loadShop）。
 * 请求头：token 非空时作 Authorization Bearer，encoding 为 Content-Type，accept 为 Accept。
 */
public class Epos_LoginModelImp implements Epos_LoginModel {

    @Override
    public void get(String url, String token, String encoding, String accept, String data, final EposCallback eposCallback) {
        RequestParams params = request(url, token, encoding, accept);
        // setAsJsonContent together with setBodyContent sends data as the raw request body instead
        // of as form fields.
        params.setAsJsonContent(true);
        params.setBodyContent(data);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject meta = jsonObject.getJSONObject("meta");
                    // Any reasonCode that does not contain SUCCESS counts as a rejection. For
                    // example, a code of SUCCESS passes, while a code without that substring stops
                    // here and sends the server's code and reason to loginFail before anything is
                    // stored.
                    if (!meta.getString("reasonCode").contains("SUCCESS")) {
                        eposCallback.loginFail(meta.getString("reasonCode"), meta.getString("reason"));
                        return;
                    }
                    // A reply without data.license.company_id throws here and ends in the catch
                    // below as loginFail with an empty code.
                    String company_id = jsonObject.getJSONObject("data").getJSONObject("license").getString("company_id");
                    Text.epos_company_id = company_id;
                    Text.eServer_Company_Id = company_id;
                    // commit writes synchronously, so the token is already saved when loginSuccess
                    // is called.
                    MyApplication.getInstace().getSharedPreferences("epos_token", Context.MODE_PRIVATE).edit()
                            .putString("token", jsonObject.getString("token")).commit();
                    // loadShop runs only after the company id is set, because its SHOWCOMPANY
                    // request sends Text.epos_company_id. It is asynchronous, so shop data may
                    // arrive after loginSuccess.
                    loadShop();
                    eposCallback.loginSuccess(meta.getString("reason"));
                } catch (Exception e) {
                    // Parse errors, such as a reply without meta, land here with an empty code and
                    // the exception message.
                    eposCallback.loginFail("", String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // true sends the outcome to loginFail.
                fail(ex, eposCallback, true);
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
    public void getlogout(String url, String token, String encoding, String accept, final EposCallback eposCallback) {
        RequestParams params = request(url, token, encoding, accept);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The stored token is removed only after the logout request succeeds. A failed
                // logout leaves it in place.
                MyApplication.getInstace().getSharedPreferences("epos_token", Context.MODE_PRIVATE).edit()
                        .remove("token").commit();
                eposCallback.logoutSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // false sends the outcome to logoutFail.
                fail(ex, eposCallback, false);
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
    public void getCallService(String token, String encoding, String accept, String data, final EposCallback eposCallback) {
        // Unlike login, this request posts form fields (company_id and content) with the headers
        // the caller supplies.
        RequestParams params = request(HttpContants.URL + HttpContants.SERVICE_URL, token, encoding, accept);
        params.addBodyParameter("company_id", Text.epos_company_id);
        params.addBodyParameter("content", data);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                eposCallback.callServiceSuccess(result);
            }

            // Errors are ignored, so only a successful reply ever reaches the callback.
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

    /** The shop's currency (Text.currencyText, as the currency dialog sets it) and name (Text.shopName, as the kiosk reads it). */
    public static void loadShop() {
        // Both callback methods are empty, so this class does nothing with the currency result
        // itself.
        new CurrencyModellmp().getCurrency(new CurrencyModelCallback() {
            @Override
            public void returnMoneyType(String moneyType) {
            }

            @Override
            public void returnSetCurrenyData(String data) {
            }
        });
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.SHOWCOMPANY);
        params.addBodyParameter("company_id", Text.epos_company_id);
        params.addHeader("Accept-Language", Text.language);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Only shopname is read. A reply without it throws here and leaves
                    // Text.shopName unchanged.
                    Text.shopName = new JSONObject(result).getString("shopname");
                } catch (Exception e) {
                    e.printStackTrace();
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
     * Builds the params shared by the calls in this class from the caller's header values. For
     * example, a token of "abc" gives the header Authorization: Bearer abc, while a null or empty
     * token adds no Authorization header. Cookies are turned off for these requests.
     */
    private static RequestParams request(String url, String token, String encoding, String accept) {
        RequestParams params = new RequestParams(url);
        params.addHeader("Accept", accept);
        params.addHeader("Content-Type", encoding);
        params.addHeader("Accept-Language", Text.language);
        if (token != null && !"".equals(token)) {
            params.addHeader("Authorization", "Bearer " + token);
        }
        params.setUseCookie(false);
        return params;
    }

    /** An HTTP error carries the server's JSON body: its meta.reasonCode and meta.reason go to the callback. */
    private static void fail(Throwable ex, EposCallback callback, boolean login) {
        // These defaults, an empty code and the exception message, are used as they stand for any
        // error that is not an HttpException.
        String code = "";
        String reason = String.valueOf(ex.getMessage());
        if (ex instanceof HttpException) {
            // The HTTP status code is the fallback, for example "401" when the error body has no
            // readable meta. A readable meta replaces it. If meta has reasonCode but no reason,
            // the code is replaced and the reason keeps the exception message, because getString
            // throws between the two assignments.
            code = String.valueOf(((HttpException) ex).getCode());
            try {
                JSONObject meta = new JSONObject(((HttpException) ex).getResult()).getJSONObject("meta");
                code = meta.getString("reasonCode");
                reason = meta.getString("reason");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (login) {
            callback.loginFail(code, reason);
        } else {
            callback.logoutFail(code, reason);
        }
    }
}
