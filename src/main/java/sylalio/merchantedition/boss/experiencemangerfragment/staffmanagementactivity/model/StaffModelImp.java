/*
 * Sends staff requests to the server and reports each outcome through the given
 * StaffCallbackListener. Every method builds a POST from HttpContants.URL plus an endpoint,
 * Text.boss_company_id as company_id, and Text.language as Accept-Language. Add and edit first
 * validate their fields and report the first empty one without sending anything. Add, delete and
 * edit responses carry a numeric msg code where 1 means success, while the list response is parsed
 * with Gson into Staff. The class holds no state, so calls are independent of each other.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.staffmanagementactivity.model;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.MyApplication;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.boss.bean.Staff;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @描述 model层
 */
public class StaffModelImp implements StaffModel {

    @Override
    public void getData(final StaffCallbackListener callbackListener) {
        // Only company_id goes in the body, so the list covers whichever company
        // Text.boss_company_id holds at call time.
        RequestParams params=new RequestParams(HttpContants.URL+HttpContants.STAFF_LIST);
        params.addBodyParameter("company_id", Text.boss_company_id);
        params.addHeader("Accept-Language",Text.language);
        // Every request in this class sets the same three things: cookies off, Accept-Language
        // from Text.language, and company_id in the body.
        params.setUseCookie(false);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null body produces no callback. Otherwise Gson maps the whole JSON onto Staff,
                // and the list from getData goes to the listener unfiltered.
                if (result!=null){
                    Gson gson=new Gson();
                    Staff staff = gson.fromJson(result, Staff.class);
                    List<Staff.DataBean> data = staff.getData();
                    callbackListener.data(data);
                }
            }

            // Errors, cancellation and completion are all ignored here, so after a failed list
            // request the listener receives no call.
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

    @Override
    public void getAddData(String pername, String password, String worknumber, String mobile, final StaffCallbackListener callbackListener) {
        // Fields are checked in the order name, password, work number, mobile, and the first null
        // or empty one sends its fixed message to addFail with nothing posted. Example: pername
        // "A" and password "" gives only the password message, even if mobile is also empty.
        if (TextUtils.isEmpty(pername)){
            callbackListener.addFail("姓名不能为空");
        }else if (TextUtils.isEmpty(password)){
            callbackListener.addFail("密码不能为空");
        }else if (TextUtils.isEmpty(worknumber)){
            callbackListener.addFail("工号不能为空");
        }else if (TextUtils.isEmpty(mobile)){
            callbackListener.addFail("电话不能为空");
        }else {
            // The body carries the four given fields plus company_id; no role is sent on add.
            RequestParams addparams=new RequestParams(HttpContants.URL+HttpContants.ADD_STAFF);
            addparams.addBodyParameter("pername",pername);
            addparams.addBodyParameter("password",password);
            addparams.addBodyParameter("worknumber",worknumber);
            addparams.addBodyParameter("mobile",mobile);
            addparams.addBodyParameter("company_id",Text.boss_company_id);
            addparams.addHeader("Accept-Language",Text.language);
            addparams.setUseCookie(false);
            x.http().post(addparams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // msg is read as a string and parsed as an int. A value of 1 calls addSuccess,
                    // 2 calls addFail with the message reserved for that code, and anything else
                    // calls addFail with the generic failure message. Example: {"msg":"2"} gives
                    // the code-2 message, and {"msg":"0"} gives the generic one.
                    if (result!=null){
                        try {
                            JSONObject jsonObject=new JSONObject(result);
                            String msg = jsonObject.getString("msg");
                            if (Integer.parseInt(msg)==1){
                                callbackListener.addSuccess("添加成功");
                            }else if (Integer.parseInt(msg)==2){
                                callbackListener.addFail("工号重复了哦，请换一个！");
                            }else {
                                callbackListener.addFail("添加失败");
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON or has no msg key throws JSONException and
                            // ends in the same generic failure as an unknown code.
                            e.printStackTrace();
                            callbackListener.addFail("添加失败");
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Transport or server errors report the generic add failure; isOnCallback is
                    // not consulted.
                    callbackListener.addFail("添加失败");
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

    @Override
    public void getDeleteEmployee(String user_id, final StaffCallbackListener callbackListener) {
        // Deletion is keyed by user_id together with company_id. Unlike add and edit, user_id is
        // not checked for emptiness before posting.
        RequestParams params=new RequestParams(HttpContants.URL+HttpContants.DELETE_STAFF);
        params.addBodyParameter("user_id",user_id);
        params.addBodyParameter("company_id", Text.boss_company_id);
        params.addHeader("Accept-Language",Text.language);
        params.setUseCookie(false);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Only msg 1 counts as deleted. Any other code, a malformed body, or a transport
                // error all call deleteFail with the same string resource. Example: {"msg":"0"}
                // leads to deleteFail.
                if (result!=null){
                    try {
                        JSONObject jsonObject=new JSONObject(result);
                        String msg = jsonObject.getString("msg");
                        if (Integer.parseInt(msg)==1){
                            callbackListener.deleteSuccess(MyApplication.getInstace().getString(R.string.staff_deleted_successfully));
                        }else {
                            callbackListener.deleteFail(MyApplication.getInstace().getString(R.string.staff_deleted_fail));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callbackListener.deleteFail(MyApplication.getInstace().getString(R.string.staff_deleted_fail));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callbackListener.deleteFail(MyApplication.getInstace().getString(R.string.staff_deleted_fail));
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
    public void getEditEmployee(String user_id, String pername, String password, String worknumber, String mobile, String role_id, final StaffCallbackListener callbackListener) {
        // Edit checks six fields in the order user_id, pername, password, worknumber, mobile,
        // role_id. It stops at the first null or empty one with that field's own editFail message,
        // so no request goes out with a missing field.
        if (TextUtils.isEmpty(user_id)){
            callbackListener.editFail("id不能为空");
        }else if (TextUtils.isEmpty(pername)){
            callbackListener.editFail("员工姓名不能为空");
        }else if (TextUtils.isEmpty(password)){
            callbackListener.editFail("密码不能为空");
        }else if (TextUtils.isEmpty(worknumber)){
            callbackListener.editFail("工号不能为空");
        }else if (TextUtils.isEmpty(mobile)){
            callbackListener.editFail("手机不能为空");
        }else if (TextUtils.isEmpty(role_id)){
            callbackListener.editFail("role_id不能为空");
        }else {
            // Every validated field is sent along with company_id. Because each one is required,
            // callers must pass the current values for fields they do not mean to change.
            RequestParams params=new RequestParams(HttpContants.URL+HttpContants.EDIT_EMPLOYEE);
            params.addBodyParameter("user_id",user_id);
            params.addBodyParameter("pername",pername);
            params.addBodyParameter("password",password);
            params.addBodyParameter("worknumber",worknumber);
            params.addBodyParameter("mobile",mobile);
            params.addBodyParameter("role_id",role_id);
            params.addBodyParameter("company_id", Text.boss_company_id);
            params.addHeader("Accept-Language",Text.language);
            params.setUseCookie(false);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Codes are handled as in delete: msg 1 gives editSuccess, while any other
                    // code or unparseable JSON gives editFail, both using string resources. A null
                    // body gives no call.
                    if (result!=null){
                        try {
                            JSONObject jsonObject=new JSONObject(result);
                            String msg = jsonObject.getString("msg");
                            if (Integer.parseInt(msg)==1){
                                callbackListener.editSuccess(MyApplication.getInstace().getString(R.string.staff_edit_successfully));
                            }else {
                                callbackListener.editFail(MyApplication.getInstace().getString(R.string.staff_edit_fail));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callbackListener.editFail(MyApplication.getInstace().getString(R.string.staff_edit_fail));
                        }
                    }
                }

                // A transport failure reports the same edit-failure string as a rejected edit, so
                // the caller cannot tell the two apart.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    callbackListener.editFail(MyApplication.getInstace().getString(R.string.staff_edit_fail));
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
}
