/*
 * getdata posts once for the shop in Text.boss_company_id, maps the reply onto Receipt with Gson,
 * and calls the four listener methods in the fixed order day, week, month, year, all from a single
 * reply.
 */
package sylalio.merchantedition.boss.experiencereportsfragment.receiptreportactivity.model;

import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.boss.bean.Receipt;

import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 收款报表的model层: one RECEIP_REPORT answer holds the day, week, month and year lists; each goes to its
 * callback (an absent list as an empty one, since the pages call size() on it).
 */
public class RrModelImp implements RrModel {

    @Override
    public void getdata(final RrCallbackListener listener) {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.RECEIP_REPORT);
        params.addBodyParameter("company_id", Text.boss_company_id);
        params.addHeader("Accept-Language", Text.language);
        params.setUseCookie(false);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Neither a parse failure nor a null bean is guarded here; both stop the callbacks
                // before callbackDay.
                Receipt bean = new Gson().fromJson(result, Receipt.class);
                listener.callbackDay(orEmpty(bean.getDay()));
                listener.callbackWeek(orEmpty(bean.getWeek()));
                listener.callbackMonth(orEmpty(bean.getMonth()));
                listener.callbackYear(orEmpty(bean.getYear()));
            }

            // Network errors are ignored, so the listener receives nothing.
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

    /**
     * Returns a new ArrayList only for null; a present list is passed on as the same object.
     */
    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }
}
