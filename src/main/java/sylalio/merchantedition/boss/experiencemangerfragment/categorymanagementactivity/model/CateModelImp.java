/*
 * Performs the food category requests: list, delete, rename and add. Each is an asynchronous
 * xUtils POST whose outcome goes to a CateCallbackListener. Result messages are string resources
 * read from the Context given at construction, so that context must stay usable until the
 * responses arrive. Delete, edit and add read an integer msg field from the JSON body to decide
 * the outcome. Cancellation and completion callbacks do nothing.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.categorymanagementactivity.model;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.boss.bean.CateMa;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CateModelImp  implements CateMode{
    /**
     * Used only to look up message strings inside the response callbacks.
     */
    private Context context;
    public CateModelImp(Context context) {
        this.context = context;
    }
    @Override
    public void getdata( final CateCallbackListener cateCallbackListener) {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.LIST_OF_DISHES);
        params.addBodyParameter("company_id", Text.boss_company_id);
        // Text.language is both sent as the Accept-Language header and mapped to a numeric
        // language parameter below.
        params.addHeader("Accept-Language", Text.language);
        // "zh" maps to "0", "en" to "1", and any other value, for example "fr", to "2".
        // Text.language must not be null, because equals is called on it.
        if (Text.language.equals("zh")) {
            params.addBodyParameter("language", "0");
        } else if (Text.language.equals("en")) {
            params.addBodyParameter("language", "1");
        } else {
            params.addBodyParameter("language", "2");
        }
        // Cookies are not sent with this request.
        params.setUseCookie(false);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result);
                if (result != null) {

                    Gson gson=new Gson();
                    // The whole body is mapped onto CateMa and only its data list is passed on. A
                    // body without a data field yields a null list.
                    CateMa cateMa = gson.fromJson(result, CateMa.class);
                    List<CateMa.DataBean> data = cateMa.getData();
                    cateCallbackListener.gobackdata(data);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any network failure reports the generic error string.
                cateCallbackListener.gobackdataFail(context.getResources().getString(R.string.error));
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
    public void getDeleteData(String id, final CateCallbackListener cateCallbackListener) {
        RequestParams paramsdelete = new RequestParams(HttpContants.URL + HttpContants.DELETE_DISHES_CATEGORY);
        // Only the category id is sent. This request sets no language header and leaves cookie use
        // at its default.
        paramsdelete.addBodyParameter("category_id", id);
        x.http().post(paramsdelete, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        String msg = jsonObject.getString("msg");
                        // msg 1 means deleted, and any other number, for example 0, reports
                        // deleteFail. A missing msg key lands in the JSONException handler with no
                        // callback. A non-numeric msg throws NumberFormatException, which that
                        // handler does not catch.
                        if (Integer.parseInt(msg) == 1) {
                            //删除成功
                            cateCallbackListener.deleteSuccess(context.getResources().getString(R.string.deleteSuccessful));
                        } else {
                            cateCallbackListener.deleteFail(context.getResources().getString(R.string.deleteFail));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                cateCallbackListener.deleteFail(context.getResources().getString(R.string.deleteFail));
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
    public void getEditData(String id, String name, final CateCallbackListener cateCallbackListener) {
        RequestParams paramsdelete = new RequestParams(HttpContants.URL + HttpContants.EDIT_FOOD_CATEGORY);
        // The category is identified by id and renamed to name.
        paramsdelete.addBodyParameter("category_id", id);
        paramsdelete.addBodyParameter("name", name);
        paramsdelete.addHeader("Accept-Language", Text.language);
        paramsdelete.setUseCookie(false);
        x.http().post(paramsdelete, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result);
                if (result != null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        String msg = jsonObject.getString("msg");
                        // Same rule as delete: 1 gives the success string and any other number
                        // gives the error string.
                        if (Integer.parseInt(msg) == 1) {
                            cateCallbackListener.gobackEditSuccess(context.getResources().getString(R.string.sucess));
                        } else {
                            cateCallbackListener.gobackEditFail(context.getResources().getString(R.string.error));

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                cateCallbackListener.gobackEditFail(context.getResources().getString(R.string.error));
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
    public void getAddData(String name, final CateCallbackListener cateCallbackListener) {
        // TextUtils.isEmpty treats null and "" alike. Either one fails at once with add_not_empty,
        // and no request is sent.
        if(TextUtils.isEmpty(name)){
            cateCallbackListener.gobackAddFail(context.getResources().getString(R.string.add_not_empty));


        }else {
            RequestParams paramsdelete = new RequestParams(HttpContants.URL + HttpContants.ADD_FOOD_CATEGORY);
            paramsdelete.addBodyParameter("catename", name);
            // The new category is tied to the company through Text.boss_company_id.
            paramsdelete.addBodyParameter("company_id", Text.boss_company_id);
            paramsdelete.addHeader("Accept-Language", Text.language);
            paramsdelete.setUseCookie(false);
            x.http().post(paramsdelete, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    System.out.println("添加分类" + result);
                    if (result != null) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(result);
                            String msg = jsonObject.getString("msg");
                            // msg 0 and msg 2 both report addFail, and 1 reports addSuccess. Any
                            // other number, for example 3, matches no branch, so no callback
                            // fires.
                            if (Integer.parseInt(msg) == 0) {
                                //添加失败
                                cateCallbackListener.gobackAddFail(context.getResources().getString(R.string.addFail));


                            } else if (Integer.parseInt(msg) == 1) {
                                //添加成功
                                cateCallbackListener.gobackAddSuccess(context.getResources().getString(R.string.addSuccess));

                            } else if (Integer.parseInt(msg) == 2) {
                                cateCallbackListener.gobackAddFail(context.getResources().getString(R.string.addFail));


                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A null ex.getMessage() is logged as the text "null".
                    Log.e("onError: ", String.valueOf(ex.getMessage()));
                    // Network errors report the same addFail text as a rejected add, so the
                    // listener cannot tell the two apart.
                    cateCallbackListener.gobackAddFail(context.getResources().getString(R.string.addFail));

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
