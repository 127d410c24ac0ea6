/*
 * Loads the e-pay report and the table list over HTTP with xUtils and turns the JSON replies into
 * EPayBean and TableInfo objects for an ErCallbackListener. Both requests carry
 * Text.boss_company_id. Each method returns at once, and the result arrives later through the
 * listener passed in. getCategory POSTs and delegates parsing to parseTableInfoResult, while
 * getData issues a GET and parses inline. The class holds no fields, so calls do not affect one
 * another.
 */
package sylalio.merchantedition.boss.experiencereportsfragment.epayreportacitivty.model;

import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.boss.bean.EPayBean;
import sylalio.merchantedition.ePos.entity.TableInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ErModellmp implements ErModel {
    @Override
    public void getCategory(final ErCallbackListener callbackListener) {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.GETTABLE_URL);
        params.addBodyParameter("company_id", Text.boss_company_id);
        // The Accept-Language header takes its value from Text.language, and cookies are disabled
        // for this request.
        params.addHeader("Accept-Language", Text.language);
        params.setUseCookie(false);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // JSON errors are caught inside the parser, so a malformed body still arrives here
                // as an empty or partly filled list and is delivered as success; error() is
                // reached only through onError.
                List<TableInfo> tableInfos = parseTableInfoResult(result);

                callbackListener.returnCategoryData(tableInfos);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callbackListener.error();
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
     * Expects a top-level JSON array whose objects each hold table_id, catename, number, status,
     * personnum, price and tot. getString turns numbers into text, so {"number":5} gives "5". The
     * first missing key or non-object element ends parsing, and the entries read before it are
     * kept.
     */
    private List<TableInfo> parseTableInfoResult(String result) {
        List<TableInfo> dates = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                TableInfo tableInfo = new TableInfo();
                tableInfo.setTable_id(jsonObject.getString("table_id"));
                tableInfo.setCatename(jsonObject.getString("catename"));
                tableInfo.setNumber(jsonObject.getString("number"));
                tableInfo.setStatus(jsonObject.getString("status"));
                tableInfo.setPersonnum(jsonObject.getString("personnum"));
                tableInfo.setPrice(jsonObject.getString("price"));
                tableInfo.setTot(jsonObject.getString("tot"));
                dates.add(tableInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dates;
    }

    @Override
    public void getData(String startTime, String endTime, String table_id,final ErCallbackListener erCallbackListener) {
        RequestParams requestParams = new RequestParams(HttpContants.URL + HttpContants.EPAY);
        requestParams.addBodyParameter("company_id", Text.boss_company_id);
        requestParams.addBodyParameter("start_time", startTime);
        requestParams.addBodyParameter("end_time", endTime);
        // A null table_id omits the parameter, so the request carries only the company and the
        // time range.
        if (table_id != null) {
            requestParams.addBodyParameter("table_id", table_id);
        }
        try {

            // Prints the request parameters to standard output; toJSONString declares
            // JSONException, hence the local catch.
            System.out.println(requestParams.toJSONString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike getCategory, this request is a GET and sets no language header or cookie option.
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                System.out.println(result);

                try {
                    EPayBean ePayBean = new EPayBean();
                    JSONObject jsonObject = new JSONObject(result);

                    EPayBean.MetaBean metaBean = new EPayBean.MetaBean();
                    // meta and data are read as strings and re-parsed, so either a nested object
                    // or a string holding JSON is accepted. A missing reasonCode or reason aborts
                    // into error().
                    String meta = jsonObject.getString("meta");
                    JSONObject metaObject = new JSONObject(meta);
                    metaBean.setReasonCode(metaObject.getString("reasonCode"));
                    metaBean.setReason(metaObject.getString("reason"));

                    ePayBean.setMeta(metaBean);

                    EPayBean.DataBean dataBean = new EPayBean.DataBean();
                    String data = jsonObject.getString("data");
                    JSONObject dataObject = new JSONObject(data);
                    JSONArray res = dataObject.getJSONArray("res");
                    List<EPayBean.DataBean.ResBean> resBeanList = new ArrayList<>();
                    EPayBean.DataBean.ResBean resBean;
                    // Every res element must carry all nine fields; one missing field throws, the
                    // whole response is dropped, and error() is called instead, so no partial
                    // report is delivered.
                    for (int i = 0; i < res.length(); i++) {

                        JSONObject resObject = res.getJSONObject(i);
                        resBean = new EPayBean.DataBean.ResBean();
                        resBean.setId(resObject.getString("id"));
                        resBean.setType(resObject.getString("type"));
                        resBean.setCode(resObject.getString("code"));
                        resBean.setTable_id(resObject.getString("table_id"));
                        resBean.setTable_name(resObject.getString("table_name"));
                        resBean.setCompanyid(resObject.getString("companyid"));
                        resBean.setPrice(resObject.getString("price"));
                        resBean.setCreate_time(resObject.getString("create_time"));
                        resBean.setTable_category_id(resObject.getString("table_category_id"));
                        resBeanList.add(resBean);
                    }
                    dataBean.setRes(resBeanList);


                    EPayBean.DataBean.SeriesBean seriesBean = new EPayBean.DataBean.SeriesBean();
                    JSONObject series = dataObject.getJSONObject("series");
                    Iterator<String> keys = series.keys();
                    String key, val;
                    List<EPayBean.DataBean.SeriesBean.Entity> list = new ArrayList<>();
                    EPayBean.DataBean.SeriesBean.Entity entity;
                    // Each key/value pair of series becomes one Entity, in the order keys() yields
                    // them. Values are coerced to text, so {"x":3} gives key "x" and value "3".
                    while (keys.hasNext()) {
                        key = keys.next();
                        val = series.getString(key);
                        entity = new EPayBean.DataBean.SeriesBean.Entity();
                        entity.setKey(key);
                        entity.setValue(val);
                        list.add(entity);
                    }
                    seriesBean.setList(list);
                    dataBean.setSeries(seriesBean);


                    ePayBean.setData(dataBean);
                    // Reached only after every section parsed, so for one response the listener
                    // gets either returnEpayData or error(), never both.
                    erCallbackListener.returnEpayData(ePayBean);

                } catch (JSONException e) {
                    erCallbackListener.error();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                erCallbackListener.error();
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
