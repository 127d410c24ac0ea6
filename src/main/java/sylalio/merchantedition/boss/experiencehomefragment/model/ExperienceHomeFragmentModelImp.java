/*
 * Fetches two things for the boss home screen with separate POSTs built the same way: company id
 * and language from Text, no cookies. Each non-null reply string goes unparsed to its own listener
 * method, and network failures pass on only the exception message. The two calls are independent
 * and may complete in either order.
 */
package sylalio.merchantedition.boss.experiencehomefragment.model;

import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Home dashboard figures and trend chart data of the shop in Text.boss_company_id; both replies are
 * passed on raw.
 */
public class ExperienceHomeFragmentModelImp implements ExperienceHomeFragmentModel {

    @Override
    public void getdata(final EHFCallbackListener eHFCallbackListener) {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.BOSS_HOME);
        // Text.boss_company_id is read when the call is made, so it must be set before either
        // method runs.
        params.addBodyParameter("company_id", Text.boss_company_id);
        params.addHeader("Accept-Language", Text.language);
        params.setUseCookie(false);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null body triggers no callback, so the listener hears neither success nor
                // failure.
                if (result != null) {
                    eHFCallbackListener.homesuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Dashboard failures go to homefail, whereas the chart request below reports
                // through fail, so a listener must handle both.
                eHFCallbackListener.homefail(ex.getMessage());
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
    public void getLineCharData(final EHFCallbackListener eHFCallbackListener) {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.BOSS_LINECHAR);
        params.addBodyParameter("company_id", Text.boss_company_id);
        params.addHeader("Accept-Language", Text.language);
        params.setUseCookie(false);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    eHFCallbackListener.lineCharSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                eHFCallbackListener.fail(ex.getMessage());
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
