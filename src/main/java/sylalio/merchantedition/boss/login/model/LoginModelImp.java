/*
 * Handles login and shop-opening requests by checking required fields locally, then posting form
 * fields to the server through xUtils and reporting back through LoginCallback. A blank required
 * field fails at once through callback.error, with no request sent. When login succeeds (msg
 * parses to 1), the company id is put in the static Text.boss_company_id and, with the username,
 * in the private preferences file "name" before success receives the response's res. The shop
 * request reads msg with org.json and answers with fixed texts. Results arrive asynchronously in
 * the anonymous handlers.
 */
package sylalio.merchantedition.boss.login.model;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.MyApplication;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.boss.bean.Login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 登录模块的实现类
 */

public class LoginModelImp implements LoginModel {
    /**
     * Used only to read the validation error strings.
     */
    private Context context;

    public LoginModelImp(Context context) {
        this.context = context;
    }

    //登录的业务接口 ,请求服务器
    @Override
    public void getData(final String name, final String pwd, final LoginCallback callback) {
        // The blank checks run before any request and call callback.error synchronously on the
        // caller's thread.
        if (TextUtils.isEmpty(name)) {
            callback.error(context.getString(R.string.account_cannot_be_empty));
        } else if (TextUtils.isEmpty(pwd)) {
            callback.error(context.getString(R.string.password_cannot_be_empty));
        } else {
            RequestParams params = new RequestParams(HttpContants.URL + HttpContants.LOGIN);
            //加入请求参数
            params.addBodyParameter("username", name);
            params.addBodyParameter("pass", pwd);
            //发起请求
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (result != null) {
                        //将返回的数据解析
                        Gson gson = new Gson();
                        Login login = gson.fromJson(result, Login.class);
                        String msg = login.getMsg();
                        // msg must be a numeric string: 1 means success and any other number means
                        // failure. A non-numeric or missing msg makes parseInt throw
                        // NumberFormatException.
                        if (Integer.parseInt(msg) == 1) {
                            Login.AnyBean any = login.getAny();
                            String res = any.getRes();
                            String company_id = any.getCompany_id();
                            // The company id goes both into the static field, for this process,
                            // and into the preferences file beside the username.
                            Text.boss_company_id = company_id;
                            //SharedPreferences文件保存
                            SharedPreferences sharedPreferences = MyApplication.getInstace().getSharedPreferences("name", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putString("name", name);
                            edit.putString("company_id", company_id);
                            // commit writes synchronously, so the stored values are saved before
                            // callback.success runs.
                            edit.commit();
                            callback.success(res);
                        } else {
                            Text.boss_company_id = "174";
                            callback.error("登录失败");
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Every network or server failure maps to the same message, and the exception
                    // itself is not passed on.
                    callback.error("登录失败");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    //立即开店
    @Override
    public void shopNow(String port, String phone, String email, String remark, String server, String address, String username, String shopname, final LoginCallback callback) {
        // Only phone is required; the other fields are posted as given, even when empty.
        if (TextUtils.isEmpty(phone)) {
            callback.error("手机号不能为空");
        } else {
            RequestParams params = new RequestParams(HttpContants.URL + HttpContants.SHOP_NOW);
            //加入请求参数
            params.addBodyParameter("port", port);
            params.addBodyParameter("phone", phone);
            params.addBodyParameter("email", email);
            params.addBodyParameter("remark", remark);
            params.addBodyParameter("server", server);
            params.addBodyParameter("address", address);
            params.addBodyParameter("username", username);
            params.addBodyParameter("shopname", shopname);
            //发起请求
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (result != null) {
                        //将返回的数据解析
                        try {
                            // Malformed JSON or a missing msg key throws JSONException, which is
                            // reported as a submission failure. A non-numeric msg makes parseInt
                            // throw NumberFormatException, which falls outside this catch.
                            JSONObject jsonObject = new JSONObject(result);
                            String msg = jsonObject.getString("msg");
                            if (Integer.parseInt(msg) == 1) {
                                // The success text is a fixed confirmation message, not one taken
                                // from the response.
                                callback.success("亲，提交成功，我们将在24小时内联系您哦");
                            } else {
                                callback.error("开店申请提交失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.error("开店申请提交失败");
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    callback.error("开店申请提交失败");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }

    }
}
