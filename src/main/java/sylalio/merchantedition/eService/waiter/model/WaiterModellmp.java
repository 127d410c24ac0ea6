package sylalio.merchantedition.eService.waiter.model;

import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.entity.WaiterInfo;
import sylalio.merchantedition.eService.entity.myBill.Cai;

import android.app.Dialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务员端员工数据：员工列表连同调用方的提示框、金额、菜与类型原样交给 returnWaiterData（列表从不为 null），
 * 员工的增、查、改、删与密码验证由 returnMsg 返回 "1" 或错误文字（查找结果同样走 returnWaiterData）。
 */
public class WaiterModellmp implements WaiterModel {

    @Override
    public void getWaterData(final Dialog dialog, final double pay, final Cai bean, final String sum, final WaiterModelCallback callback) {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.SHOWUSER);
        params.addBodyParameter("company_id", Text.eServer_Company_Id);
        postList(params, dialog, pay, bean, sum, callback);
    }

    @Override
    public void addStaffData(String workNo, String perName, String mobile, String password, WaiterModelCallback callback) {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.ADDSHOPUSERS);
        params.addBodyParameter("company_id", Text.eServer_Company_Id);
        params.addBodyParameter("worknumber", workNo);
        params.addBodyParameter("pername", perName);
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("password", password);
        postMsg(params, callback);
    }

    @Override
    public void searchStaff(String name, WaiterModelCallback callback) {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.SEARCHUSER);
        params.addBodyParameter("company_id", Text.eServer_Company_Id);
        params.addBodyParameter("name", name);
        postList(params, null, 0, null, "", callback);
    }

    @Override
    public void editStaff(String work_no, String mobile, String user_id, String name, WaiterModelCallback callback) {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.EDIT);
        params.addBodyParameter("company_id", Text.eServer_Company_Id);
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("pername", name);
        params.addBodyParameter("worknumber", work_no);
        params.addBodyParameter("mobile", mobile);
        postMsg(params, callback);
    }

    @Override
    public void deleteStaff(String user_id, WaiterModelCallback callback) {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.DELUSER);
        params.addBodyParameter("company_id", Text.eServer_Company_Id);
        params.addBodyParameter("user_id", user_id);
        postMsg(params, callback);
    }

    @Override
    public void verifyStaffPassword(String admin_id, String password, WaiterModelCallback callback) {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.CHECKDISCOUNTBYSTAFF);
        params.addBodyParameter("company_id", Text.eServer_Company_Id);
        params.addBodyParameter("admin_id", admin_id);
        params.addBodyParameter("password", password);
        postMsg(params, callback);
    }

    private void postList(RequestParams params, final Dialog dialog, final double pay, final Cai bean, final String sum,
                          final WaiterModelCallback callback) {
        params.addHeader("Accept-Language", Text.language);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<WaiterInfo> list = null;
                try {
                    list = new Gson().fromJson(result, new TypeToken<List<WaiterInfo>>() {
                    }.getType());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                callback.returnWaiterData(list != null ? list : new ArrayList<WaiterInfo>(), dialog, pay, bean, sum);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.returnWaiterData(new ArrayList<WaiterInfo>(), dialog, pay, bean, sum);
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
                String msg = "error";
                try {
                    msg = new JSONObject(result).optString("msg", msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.returnMsg(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
