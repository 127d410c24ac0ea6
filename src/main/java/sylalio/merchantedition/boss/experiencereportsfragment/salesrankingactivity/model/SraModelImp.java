/*
 * getdata sends a single POST for the shop in Text.boss_company_id, maps the reply to SalesRanking
 * with Gson, and hands the day, week, month and year lists on in that order through four listener
 * calls.
 */
package sylalio.merchantedition.boss.experiencereportsfragment.salesrankingactivity.model;

import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.boss.bean.SalesRanking;

import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售排行的model层: one SALES_RANKING answer holds the day, week, month and year lists; each goes to its
 * callback (an absent list as an empty one, since the pages call size() on it).
 */
public class SraModelImp implements SraModel {

    @Override
    public void getdata(final SraCallbackListener callbackListener) {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.SALES_RANKING);
        params.addBodyParameter("company_id", Text.boss_company_id);
        params.addHeader("Accept-Language", Text.language);
        params.setUseCookie(false);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A failed parse or a null reply throws before getDayData; neither case is caught.
                SalesRanking bean = new Gson().fromJson(result, SalesRanking.class);
                callbackListener.getDayData(orEmpty(bean.getDay()));
                callbackListener.getWeekData(orEmpty(bean.getWeek()));
                callbackListener.getMothData(orEmpty(bean.getMonth()));
                callbackListener.getYearData(orEmpty(bean.getYear()));
            }

            // Errors, cancellation and completion are all ignored; a failed request leaves the
            // listener uncalled.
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
     * Swaps only null for a fresh empty list; a non-null list is forwarded unchanged.
     */
    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }
}
