/*
 * Fetches the bill list by POSTing company_id to URL plus GETNEWORDERSXJP and passes the raw reply
 * string to EposCallback. get sends no filter and reports through onSuccess or onError. getSort
 * adds a sort field and reports through sortOnSuccess or sortOnError, so a caller can tell the two
 * replies apart even when both are in flight.
 */
package sylalio.merchantedition.ePos.ui.epos_querybillactivity.model;

import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 账单列表：billinghistory（company_id）回复账单数组（BillInfo 的字段）。
 * getSort 多带 sort=sed（"-1" 待确认，"0" 未结账，"1" 已结账），只回该状态的账单。
 */
public class Epos_QueueModelImp implements Epos_QueueModel {

    @Override
    public void get(final EposCallback eposCallback) {
        // params(null) leaves out the sort field, so the server receives only company_id.
        x.http().post(params(null), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                eposCallback.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // An exception without a message arrives as the text "null", not as null.
                eposCallback.onError(String.valueOf(ex.getMessage()));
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
    public void getSort(String sed, final EposCallback eposCallback) {
        // sed is passed on unchecked. A null sed makes this request identical to get; only the
        // callbacks used differ.
        x.http().post(params(sed), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                eposCallback.sortOnSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                eposCallback.sortOnError(String.valueOf(ex.getMessage()));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private RequestParams params(String sed) {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.GETNEWORDERSXJP);
        params.addBodyParameter("company_id", Text.epos_company_id);
        // Only a non-null sed adds the sort field.
        if (sed != null) {
            params.addBodyParameter("sort", sed);
        }
        params.addHeader("Accept-Language", Text.language);
        return params;
    }
}
