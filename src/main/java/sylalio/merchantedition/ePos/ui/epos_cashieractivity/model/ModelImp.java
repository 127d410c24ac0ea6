/*
 * Sends the cashier's member requests as form POSTs through xUtils and hands each raw reply string
 * back through the Callbacks method that matches the request. Every request is built by params,
 * which appends the endpoint path to URL and adds company_id and the Accept-Language header. It is
 * then posted by send, whose which code picks the success and error callback pair. company_id
 * comes from the static Text.epos_company_id, which Epos_LoginModelImp fills in at login, so a
 * call made before login sends whatever that field holds.
 */
package sylalio.merchantedition.ePos.ui.epos_cashieractivity.model;

import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 收银台的会员请求，原样把应答交给 Callbacks：
 * post = 按手机号登录会员（checkcustomer），postRegist = 只用手机号开会员（addcustomer），
 * sendRegistered = 带密码、姓名、手机号、头像开会员（addcustomer），postRegistCN = 按会员卡号查会员（getservice）。
 */
public class ModelImp implements Model {

    @Override
    public void post(String phone, final Callbacks callbacks) {
        // Member login sends only the phone, as mobile. Code 0 routes the reply to onSuccess or
        // onError.
        RequestParams params = params(HttpContants.LOGIN_URL);
        params.addBodyParameter("mobile", phone);
        send(params, 0, callbacks);
    }

    @Override
    public void postRegist(String phone, Callbacks callbacks) {
        // substring(1) drops the first character of VIP_REGIST before it is appended to URL.
        // sendRegistered builds the same address, so the two registration calls differ only in
        // their fields and callback pair.
        RequestParams params = params(HttpContants.VIP_REGIST.substring(1));
        params.addBodyParameter("mobile", phone);
        send(params, 1, callbacks);
    }

    @Override
    public void sendRegistered(String password, String employee, String phone, String path, Callbacks callbacks) {
        RequestParams params = params(HttpContants.VIP_REGIST.substring(1));
        params.addBodyParameter("password", password);
        params.addBodyParameter("username", employee);
        params.addBodyParameter("mobile", phone);
        // path goes up as a plain text value in the image field. No file is attached by this
        // request.
        params.addBodyParameter("image", path);
        send(params, 2, callbacks);
    }

    @Override
    public void postRegistCN(String path, Callbacks callbacks) {
        RequestParams params = params(HttpContants.GETSERVICE);
        // The path argument carries the card number, sent as number. Code 3, like any code above
        // 2, routes the reply to the Cn callbacks.
        params.addBodyParameter("number", path);
        send(params, 3, callbacks);
    }

    private RequestParams params(String path) {
        RequestParams params = new RequestParams(HttpContants.URL + path);
        params.addBodyParameter("company_id", Text.epos_company_id);
        params.addHeader("Accept-Language", Text.language);
        return params;
    }

    /**
     * Posts params asynchronously. which selects the callback pair: 0 is member login, 1 is
     * phone-only registration, 2 is full registration, and any other value is the card lookup.
     * onCancelled and onFinished are empty, so a cancelled request reaches no Callbacks method.
     */
    private void send(RequestParams params, final int which, final Callbacks callbacks) {
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (which == 0) callbacks.onSuccess(result);
                else if (which == 1) callbacks.onSuccessRegist(result);
                else if (which == 2) callbacks.onSuccessRegistered(result);
                else callbacks.onSuccessCn(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // String.valueOf turns a null message into the four-letter text "null", so an
                // exception without a message reaches the callback as "null" rather than as null.
                String error = String.valueOf(ex.getMessage());
                if (which == 0) callbacks.onError(error);
                else if (which == 1) callbacks.onErrorRegist(error);
                else if (which == 2) callbacks.onErrorRegistered(error);
                else callbacks.onErrorCn(error);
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
