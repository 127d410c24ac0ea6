/*
 * Sends login and logout POST requests through xUtils and reports their outcomes through
 * EkitchenCallback. get posts the caller's JSON body to the given URL. On success it reads token,
 * data.license and meta from the reply, stores the company id in Text and the token in the
 * ekitchen SharedPreferences, and calls loginSuccess for the LOGIN_LICENSE_SUCCESS code. getlogout
 * posts to the fixed logout address with the token as the Authorization header. For Unauthorized
 * and Bad Request errors, both error handlers cut the error text at a fixed offset, parse the rest
 * as JSON, and fall back to the raw error text when that fails.
 */
package sylalio.merchantedition.eKitchen.login.model;

import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.MyApplication;
import sylalio.merchantedition.app.Text;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Ekitchen_LoginModelImp implements Ekitchen_LoginModel {
    /**
     * Overwritten with the license status each time a login reply parses that far. Because the
     * field lives on the instance, one object keeps the value from its most recent login.
     */
    private String status;
    @Override
    public void get(String url, String accept, String type, String language, String jsonObject, final EkitchenCallback ekitchenCallback) {
        RequestParams params=new RequestParams(url);
        params.addHeader("Accept",accept);
        params.addHeader("Content-Type",type);
        params.addHeader("Accept-Language",language);
        // The body string is sent exactly as the caller gave it. It is not checked here to be
        // valid JSON.
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject);
        // The post is asynchronous, so get returns before any callback method runs.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject1= null;
                try {
                    // Any missing key from here on throws JSONException, which is printed and then
                    // reported through loginFail.
                    jsonObject1 = new JSONObject(s);
                    String token=jsonObject1.getString("token");
                    JSONObject jsonObject2=jsonObject1.getJSONObject("data");
                    JSONObject jsonObject3=jsonObject2.getJSONObject("license");
                    String company_id= jsonObject3.getString("company_id");
                    // This shared static is assigned before meta is read. A reply lacking meta
                    // therefore still updates Text.ekitchen_company_id, but the token below is not
                    // saved and loginFail receives the exception message.
                    Text.ekitchen_company_id =company_id;
                    status=jsonObject3.getString("status");
                    String auth_code=jsonObject3.getString("auth_code");
                    JSONObject jsonObject4=jsonObject1.getJSONObject("meta");
                    String reasonCode=jsonObject4.getString("reasonCode");
                    String reason=jsonObject4.getString("reason");
                    // The token is written under the key token before the reason code is checked,
                    // so it is stored whatever code the reply carries. apply() writes to disk
                    // asynchronously.
                    SharedPreferences sp= MyApplication.getInstace().getSharedPreferences("ekitchen",Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit=sp.edit();
                    edit.putString("token",token);
                    edit.apply();
                    if (reasonCode.equals("LOGIN_LICENSE_SUCCESS")){
                        // The second argument passed here is the license auth_code, not
                        // reasonCode.
                        ekitchenCallback.loginSuccess(reason,auth_code);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ekitchenCallback.loginFail(e.getMessage(),"");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                System.out.println(throwable.toString());
                String err=throwable.toString();
                String reasonCode;
                String reason;
                JSONObject jsonObject4;
                // Matching on the exception message alone: any status other than Unauthorized or
                // Bad Request, or a failure with no response, is reported with the error text.
                if ("Unauthorized".equals(throwable.getMessage())){
                    // Keeps the error text from index 43 onward and parses it as JSON. If that
                    // text is not JSON, or meta lacks reasonCode or reason, the catch reports the
                    // whole error string with an empty code.
                    String err1=err.substring(43);
                    try {
                        jsonObject4 = new JSONObject(err1);
                        jsonObject4 =jsonObject4.getJSONObject("meta");
                        reasonCode=jsonObject4.getString("reasonCode");
                        reason=jsonObject4.getString("reason");
                        ekitchenCallback.loginFail(reason,reasonCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ekitchenCallback.loginFail(err,"");
                    }
                }else if ("Bad Request".equals(throwable.getMessage())){
                    // Same approach as the branch above, but cut at index 42.
                    String err1=err.substring(42);
                    try {
                        jsonObject4 = new JSONObject(err1);
                        jsonObject4 =jsonObject4.getJSONObject("meta");
                        reasonCode=jsonObject4.getString("reasonCode");
                        reason=jsonObject4.getString("reason");
                        // validationError is required here. If meta has a reason but no
                        // validationError, getString throws, and the catch reports the raw error
                        // text instead.
                        String validationError=jsonObject4.getString("validationError");
                        // Joins reason and validationError on two lines. For example, reason
                        // Invalid and validationError email required become Invalid, a newline,
                        // then email required.
                        ekitchenCallback.loginFail(reason+"\n"+validationError,reasonCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ekitchenCallback.loginFail(err,"");
                    }
                }else {
                    ekitchenCallback.loginFail(err,"");
                }

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });


    }
    @Override
    public void getlogout(String accept, String type, String language, String token, final EkitchenCallback ekitchenCallback) {
        // No body is set for this request; the only inputs sent are the headers below.
        RequestParams params=new RequestParams(HttpContants.URL+HttpContants.URI_LOGOUT);
        params.addHeader("Accept",accept);
        params.addHeader("Content-Type",type);
        params.addHeader("Accept-Language",language);
        // The token goes into the header exactly as given, so any scheme prefix must already be
        // part of it.
        params.addHeader("Authorization",token);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                System.out.println(s);
                // A null body produces no callback at all.
                if (s!=null){
                    JSONObject jsonObject1= null;
                    try {
                        jsonObject1 = new JSONObject(s);
                        // getString coerces the meta value to text. When meta is a JSON object,
                        // the whole object text becomes the reason, and the SUCCESS check below
                        // matches that word anywhere inside it.
                        String reason=jsonObject1.getString("meta");
                        if (reason.contains("SUCCESS")){
                            ekitchenCallback.logoutSuccess(reason);
                        }else {
                            ekitchenCallback.logoutFail(reason,"");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ekitchenCallback.logoutFail(e.getMessage(),"");
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                System.out.println(throwable.toString());
                String err=throwable.toString();
                String reasonCode;
                String reason;
                JSONObject jsonObject4;
                // Mirrors the login error handler: fixed cut offsets for the two matched messages,
                // and the raw error text with an empty code for everything else.
                if ("Unauthorized".equals(throwable.getMessage())){
                    String er1=err.substring(43);
                    try {
                        jsonObject4 = new JSONObject(er1);
                        jsonObject4 =jsonObject4.getJSONObject("meta");
                        reasonCode=jsonObject4.getString("reasonCode");
                        reason=jsonObject4.getString("reason");
                        ekitchenCallback.logoutFail(reason,reasonCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ekitchenCallback.logoutFail(err,"");
                    }
                }
                else if ("Bad Request".equals(throwable.getMessage())){
                    String er1=err.substring(42);
                    try {
                        jsonObject4 = new JSONObject(er1);
                        jsonObject4 =jsonObject4.getJSONObject("meta");
                        reasonCode=jsonObject4.getString("reasonCode");
                        reason=jsonObject4.getString("reason");
                        String validationError=jsonObject4.getString("validationError");
                        ekitchenCallback.logoutFail(reason+"\n"+validationError,reasonCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ekitchenCallback.logoutFail(err,"");
                    }
                }else {
                    ekitchenCallback.logoutFail(err,"");
                }

            }

            // Cancellation triggers no EkitchenCallback method, so a cancelled request ends
            // without any outcome reaching the caller.
            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }
}
