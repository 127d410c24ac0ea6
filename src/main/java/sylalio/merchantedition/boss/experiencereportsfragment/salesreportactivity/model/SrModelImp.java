/*
 * Every method funnels into post, which adds company_id, a code field, the language header and no
 * cookies, then hands the body to a one-method Result. Each public method only picks the path and
 * code and names the listener method that gets the raw body; nothing is parsed. Failures are
 * ignored, so a request that errors leaves the listener uncalled.
 */
package sylalio.merchantedition.boss.experiencereportsfragment.salesreportactivity.model;

import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 销售报表的model层: the sales list (SALES_REPORT) and chart (SALES_LINE_CHAR) of all four periods,
 * and for one order its lines (SALES_HTTP, or SALES_HTTP2 on hosts without "www"), its payment
 * (SALES_DATA) and the shop name (SALES_SHOP_NAME_DATA). Raw answers go to the listener.
 */
public class SrModelImp implements SrModel {

    /**
     * Receives the raw body of a successful request.
     */
    private interface Result {
        void on(String result);
    }

    /**
     * code is added on every request, even when null, as for the list, chart and shop-name calls.
     */
    private static void post(String path, String code, final Result result) {
        RequestParams params = new RequestParams(HttpContants.URL + path);
        params.addBodyParameter("company_id", Text.boss_company_id);
        params.addBodyParameter("code", code);
        params.addHeader("Accept-Language", Text.language);
        params.setUseCookie(false);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The body is passed on as received, null included; nothing here filters it.
                result.on(s);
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
    public void getData(final SalpCallbackListener callbackListener) {
        post(HttpContants.SALES_REPORT, null, new Result() {
            public void on(String result) {
                callbackListener.fanhui(result);
            }
        });
    }

    @Override
    public void getNameData(String shopid, final SalpCallbackListener callbackListener) {
        // The whole base URL is searched for "www" anywhere in it: a match picks SALES_HTTP, any
        // other base SALES_HTTP2.
        post(HttpContants.URL.contains("www") ? HttpContants.SALES_HTTP : HttpContants.SALES_HTTP2, shopid, new Result() {
            public void on(String result) {
                callbackListener.fanhuiName(result);
            }
        });
    }

    /** The shop is the boss's company; the argument (null, or an order code) is not needed. */
    @Override
    public void getShopNameData(String shopid, final SalpCallbackListener callbackListener) {
        post(HttpContants.SALES_SHOP_NAME_DATA, null, new Result() {
            public void on(String result) {
                callbackListener.fanhuiShopName(result);
            }
        });
    }

    @Override
    public void getPayData(String shopid, final SalpCallbackListener callbackListener) {
        // The argument travels as code, the same field getNameData uses.
        post(HttpContants.SALES_DATA, shopid, new Result() {
            public void on(String result) {
                callbackListener.fanhuiPay(result);
            }
        });
    }

    @Override
    public void getLineChartData(final SalpCallbackListener callbackListener) {
        post(HttpContants.SALES_LINE_CHAR, null, new Result() {
            public void on(String result) {
                callbackListener.fanhuiLineChar(result);
            }
        });
    }
}
