/*
 * Implements the station requests as xUtils HTTP POSTs to endpoints built from HttpContants.URL.
 * Every request carries the static Text.boss_company_id as company_id and Text.language as the
 * Accept-Language header, and turns cookies off. The two list queries parse the reply with Gson
 * and pass its data list on; the add, delete and edit calls read the reply's msg field, treat 1 as
 * success, and send a message from the Context's string resources. post returns at once, so
 * results reach the listener later from onSuccess, except for getAddTable's input checks, which
 * answer before any request is made.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.stationmanagementactivity.model;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.boss.bean.Station;
import sylalio.merchantedition.boss.bean.TableList;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class StationModelImp implements StationModel {

    /**
     * Used only to look up result message strings, so it must be non-null when any reply or
     * getAddTable check runs.
     */
    private Context context;

    public StationModelImp(Context context) {
        this.context = context;
    }

    //用xutils获取数据
    @Override
    public void getData(final StationCallbackListener callbackListener) {
        //获取数据(台位管理)
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.STATIONMANAGE);
        // company_id is read from the static Text.boss_company_id when the request is built, so it
        // must already be set before this call.
        params.addBodyParameter("company_id", Text.boss_company_id);
        params.addHeader("Accept-Language", Text.language);
        // With cookies off, the request depends only on the parameters and header set here; every
        // method in this class builds its request this way.
        params.setUseCookie(false);
        // post is asynchronous: this method returns before the reply, which arrives later in
        // onSuccess.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null body is ignored and the listener is not called.
                if (result != null) {
                    Gson gson = new Gson();
                    // Gson maps the JSON reply onto Station, and its data array becomes the list
                    // handed to data(); a reply without a data field leaves that list null, which
                    // the listener then receives.
                    Station station = gson.fromJson(result, Station.class);
                    List<Station.DataBean> data = station.getData();
                    callbackListener.data(data);
                }
            }

            // Errors, cancellation and completion all do nothing here and in every other request
            // below, so in those cases the listener hears nothing.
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
    public void getTableData(final StationCallbackListener callbackListener) {
        //获取数据(台位展示)
        RequestParams paramsTable = new RequestParams(HttpContants.URL + HttpContants.QUERY_TABLE_SORT);
        // Same request shape as getData, but the reply is parsed as TableList and delivered
        // through queryTableList instead of data().
        paramsTable.addBodyParameter("company_id", Text.boss_company_id);
        paramsTable.addHeader("Accept-Language", Text.language);
        paramsTable.setUseCookie(false);
        x.http().post(paramsTable, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    Gson gson = new Gson();
                    TableList tableList = gson.fromJson(result, TableList.class);
                    List<TableList.DataBean> data = tableList.getData();
                    callbackListener.queryTableList(data);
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

    @Override
    public void getAddSort(String catename, final StationCallbackListener callbackListener) {
        //获取数据(添加台位菜类)
        RequestParams paramsTable = new RequestParams(HttpContants.URL + HttpContants.ADD_TABLE_SORT);
        // The category name is sent as given, with no empty check here, unlike the table fields in
        // getAddTable.
        paramsTable.addBodyParameter("catename", catename);
        paramsTable.addBodyParameter("company_id", Text.boss_company_id);
        paramsTable.addHeader("Accept-Language", Text.language);
        paramsTable.setUseCookie(false);
        x.http().post(paramsTable, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        // The reply must be a JSON object with a msg field: for {"msg":"1"}
                        // parseInt gives 1 and addSuccess fires, while {"msg":"0"} leads to
                        // addFail.
                        JSONObject jsonObject = new JSONObject(result);
                        String msg = jsonObject.getString("msg");
                        if (Integer.parseInt(msg) == 1) {
                            callbackListener.addSuccess(context.getResources().getString(R.string.addcs));
                        } else {
                            callbackListener.addFail(context.getResources().getString(R.string.addcf));
                        }
                    } catch (JSONException e) {
                        // A missing msg field or a reply that is not JSON ends here: the trace is
                        // printed and neither listener method is called.
                        e.printStackTrace();
                    }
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

    @Override
    public void getDeleteSort(String id, final StationCallbackListener callbackListener) {
        //获取数据（删除台位菜类）
        RequestParams paramsTable = new RequestParams(HttpContants.URL + HttpContants.DELETE_TABLE_SORT);
        // The category id goes as table_category_id together with the company id; the outcome
        // follows the same msg rule as getAddSort.
        paramsTable.addBodyParameter("table_category_id", id);
        paramsTable.addBodyParameter("company_id", Text.boss_company_id);
        paramsTable.addHeader("Accept-Language", Text.language);
        paramsTable.setUseCookie(false);
        x.http().post(paramsTable, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String msg = jsonObject.getString("msg");
                        if (Integer.parseInt(msg) == 1) {
                            // Messages come from getResources(), so their text follows the app's
                            // current locale.
                            callbackListener.deleteSuccess(context.getResources().getString(R.string.dcs));
                        } else {
                            callbackListener.deleteFail(context.getResources().getString(R.string.dcf));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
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

    @Override
    public void getEditSort(String id, String name, final StationCallbackListener callbackListener) {
        //获取数据（编辑台位菜类）
        RequestParams paramsTable = new RequestParams(HttpContants.URL + HttpContants.EDIT_TABLE_SORT);
        // Edit sends the category id and its new name unchanged, with no local checks.
        paramsTable.addBodyParameter("table_category_id", id);
        paramsTable.addBodyParameter("name", name);
        paramsTable.addBodyParameter("company_id", Text.boss_company_id);
        paramsTable.addHeader("Accept-Language", Text.language);
        paramsTable.setUseCookie(false);
        x.http().post(paramsTable, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String msg = jsonObject.getString("msg");
                        if (Integer.parseInt(msg) == 1) {
                            // The outcome goes to editSuccess or editFail, which table edits do
                            // not use; they have their own editTable methods.
                            callbackListener.editSuccess(context.getResources().getString(R.string.edited_successfully));
                        } else {
                            callbackListener.editFail(context.getResources().getString(R.string.edited_fail));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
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

    @Override
    public void getAddTable(String category, String tablename, String tablenum, final StationCallbackListener callbackListener) {
        //获取数据(添加台位)
        if (category.equals("选择分类")) {
            callbackListener.addTableFail(context.getResources().getString(R.string.please_select_a_type));
        } else if (TextUtils.isEmpty(tablename)) {
            callbackListener.addTableFail(context.getResources().getString(R.string.patn));
        } else if (TextUtils.isEmpty(tablenum)) {
            callbackListener.addTableFail(context.getResources().getString(R.string.patnum));
        } else {
            // Reached only when all three checks pass.
            RequestParams paramsTable = new RequestParams(HttpContants.URL + HttpContants.ADD_TALBE);
            // The category value is the id of the category chosen on the wheel.
            paramsTable.addBodyParameter("category", category);
            paramsTable.addBodyParameter("tablename", tablename);
            // tablenum is sent as entered; it is not parsed, so any non-empty text passes the
            // check above.
            paramsTable.addBodyParameter("tablenum", tablenum);
            paramsTable.addBodyParameter("company_id", Text.boss_company_id);
            paramsTable.addHeader("Accept-Language", Text.language);
            paramsTable.setUseCookie(false);
            x.http().post(paramsTable, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The raw reply is printed to standard output before it is parsed.
                    System.out.println("添加台：" + result);
                    if (result != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String msg = jsonObject.getString("msg");
                            if (Integer.parseInt(msg) == 1) {
                                // Table results use addTableSuccess and addTableFail, separate
                                // from the category add callbacks, so the listener can tell which
                                // add finished.
                                callbackListener.addTableSuccess(context.getResources().getString(R.string.add_table_success));
                            } else {
                                callbackListener.addTableFail(context.getResources().getString(R.string.add_table_fail));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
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
    }

    @Override
    public void getDeleteTalbe(String table_id, final StationCallbackListener callbackListener) {
        //获取数据（删除台位）
        RequestParams paramsTable = new RequestParams(HttpContants.URL + HttpContants.DELETE_TABLE);
        // Deleting a table sends only its table_id and the company id.
        paramsTable.addBodyParameter("table_id", table_id);
        paramsTable.addBodyParameter("company_id", Text.boss_company_id);
        paramsTable.addHeader("Accept-Language", Text.language);
        paramsTable.setUseCookie(false);
        x.http().post(paramsTable, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String msg = jsonObject.getString("msg");
                        if (Integer.parseInt(msg) == 1) {
                            // context.getString resolves the same way as getResources().getString
                            // in the category methods, so all messages follow the same locale.
                            callbackListener.deleteTableSuccess(context.getString(R.string.delete_station_successfully));
                        } else {
                            callbackListener.deleteTableFail(context.getString(R.string.delete_station_fail));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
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

    @Override
    public void getEditTable(String table_id, String name, String category_id, String number, final StationCallbackListener callbackListener) {
        //获取数据（编辑台位）
        RequestParams paramsTable = new RequestParams(HttpContants.URL + HttpContants.EDIT_TABLE);
        // All four table fields are sent as given, with none of the checks that getAddTable makes.
        paramsTable.addBodyParameter("table_id", table_id);
        paramsTable.addBodyParameter("name", name);
        paramsTable.addBodyParameter("category_id", category_id);
        paramsTable.addBodyParameter("number", number);
        paramsTable.addBodyParameter("company_id", Text.boss_company_id);
        paramsTable.addHeader("Accept-Language", Text.language);
        paramsTable.setUseCookie(false);
        x.http().post(paramsTable, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String msg = jsonObject.getString("msg");
                        // Same msg == 1 rule; the result goes to editTableSuccess or
                        // editTableFail.
                        if (Integer.parseInt(msg) == 1) {
                            callbackListener.editTableSuccess(context.getString(R.string.taiwan_station_edited_successfully));
                        } else {
                            callbackListener.editTableFail(context.getString(R.string.taiwan_station_edited_fail));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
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
}
