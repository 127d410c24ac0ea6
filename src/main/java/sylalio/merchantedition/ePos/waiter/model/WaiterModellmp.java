/*
 * Wraps the staff endpoints. Each public method builds a POST with company_id and its own fields,
 * then hands it to postList or postMsg. postList parses a JSON array of WaiterInfo with Gson and
 * reports through returnWaiterData. postMsg reads the msg field and reports through returnMsg.
 * Both helpers add the Accept-Language header at send time. Errors have no separate callback: a
 * failed list request yields an empty list, and a failed operation yields the exception message.
 */
package sylalio.merchantedition.ePos.waiter.model;

import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.entity.WaiterInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工数据：列表与查询由 returnWaiterData 返回（从不返回 null），其余操作由 returnMsg 返回 "1" 或错误文字。
 */
public class WaiterModellmp implements WaiterModel {

    @Override
    public void getWaterData(WaiterModelCallback waiterModelCallback) {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.SHOWUSER);
        params.addBodyParameter("company_id", Text.epos_company_id);
        // Lists all staff of the company. It shares postList, and so the same reply handling, with
        // searchStaff.
        postList(params, waiterModelCallback);
    }

    @Override
    public void addStaffData(String workNumber, String perName, String phoneNumber, String pass, WaiterModelCallback waiterModelCallback) {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.ADDSHOPUSERS);
        params.addBodyParameter("company_id", Text.epos_company_id);
        // These field names are also used by editStaff, so a change to the server's names has to
        // be made in both places.
        params.addBodyParameter("worknumber", workNumber);
        params.addBodyParameter("pername", perName);
        params.addBodyParameter("mobile", phoneNumber);
        params.addBodyParameter("password", pass);
        postMsg(params, waiterModelCallback);
    }

    @Override
    public void searchStaff(String name, WaiterModelCallback waiterModelCallback) {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.SEARCHUSER);
        params.addBodyParameter("company_id", Text.epos_company_id);
        params.addBodyParameter("name", name);
        // name is sent as given. The reply is parsed as the same WaiterInfo array as the full
        // list.
        postList(params, waiterModelCallback);
    }

    @Override
    public void editStaff(String perName, String phoneNumber, String id, String workNumber, WaiterModelCallback waiterModelCallback) {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.EDIT);
        params.addBodyParameter("company_id", Text.epos_company_id);
        // user_id identifies the staff member. Unlike addStaffData, no password field is sent.
        params.addBodyParameter("user_id", id);
        params.addBodyParameter("pername", perName);
        params.addBodyParameter("worknumber", workNumber);
        params.addBodyParameter("mobile", phoneNumber);
        postMsg(params, waiterModelCallback);
    }

    @Override
    public void deleteStaff(String id, WaiterModelCallback waiterModelCallback) {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.DELUSER);
        params.addBodyParameter("company_id", Text.epos_company_id);
        params.addBodyParameter("user_id", id);
        postMsg(params, waiterModelCallback);
    }

    @Override
    public void verifyStaffPassword(String key, String pass, WaiterModelCallback waiterModelCallback) {
        // Sends key as admin_id together with the password. The outcome comes back as msg text
        // through returnMsg, like the other operations.
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.CHECKDISCOUNTBYSTAFF);
        params.addBodyParameter("company_id", Text.epos_company_id);
        params.addBodyParameter("admin_id", key);
        params.addBodyParameter("password", pass);
        postMsg(params, waiterModelCallback);
    }

    private void postList(RequestParams params, final WaiterModelCallback callback) {
        params.addHeader("Accept-Language", Text.language);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // list stays null when Gson throws, and Gson returns null for an empty reply. Both
                // cases fall back to an empty list below.
                List<WaiterInfo> list = null;
                try {
                    list = new Gson().fromJson(result, new TypeToken<List<WaiterInfo>>() {
                    }.getType());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                callback.returnWaiterData(list != null ? list : new ArrayList<WaiterInfo>());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request looks the same to the caller as a company with no staff.
                callback.returnWaiterData(new ArrayList<WaiterInfo>());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void postMsg(RequestParams params, final WaiterModelCallback callback) {
        params.addHeader("Accept-Language", Text.language);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // This default is kept when the reply is not JSON, and optString also keeps it
                // when msg is missing. For example, {"msg":"1"} gives "1", while {"code":0} gives
                // "error".
                String msg = "error";
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    msg = jsonObject.optString("msg", msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.returnMsg(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The exception message goes through the same returnMsg as a server reply, so only
                // its text tells the two apart. A null message becomes "null".
                callback.returnMsg(String.valueOf(ex.getMessage()));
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
