/*
 * Posts the company id from Text.boss_company_id to the station sales statistics endpoint, with
 * the app language as Accept-Language and cookies off, and parses the JSON reply into one
 * BossStatistics. The four callbacks then run in the order day, week, month, year, all inside the
 * success handler. The error, cancel and finish handlers are empty, so a failed request calls none
 * of the callbacks.
 */
package sylalio.merchantedition.boss.experiencereportsfragment.stationsalesstatisticsactivity.model;

import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.boss.bean.BossStatistics;

import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 台位销售统计的model层: one STATION_SALES_STATISTICS answer holds the day, week, month and year lists; each goes to its
 * callback (an absent list as an empty one, since the pages call size() on it).
 */
public class SssModelImp implements SssModel {

    @Override
    public void getdata(final SssCallbackListener callbackListener) {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.STATION_SALES_STATISTICS);
        params.addBodyParameter("company_id", Text.boss_company_id);
        params.addHeader("Accept-Language", Text.language);
        params.setUseCookie(false);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Gson maps the body onto BossStatistics field by field; lists missing from the
                // JSON stay null, and orEmpty replaces them below.
                BossStatistics bean = new Gson().fromJson(result, BossStatistics.class);
                callbackListener.callbackDay(orEmpty(bean.getDay()));
                callbackListener.callbackWeek(orEmpty(bean.getWeek()));
                callbackListener.callbackMonth(orEmpty(bean.getMonth()));
                callbackListener.callbackYear(orEmpty(bean.getYear()));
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

    /**
     * Returns the list itself when present, otherwise a new empty ArrayList; for example, an
     * answer without a year list leads to callbackYear(empty list).
     */
    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }
}
