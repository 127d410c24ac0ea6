package sylalio.merchantedition.eService.currency.model;

import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 服务员端币种：getCurrency 把 CURRENCY 的原始回复交给 returnMoneyType（并把其中的符号设为 Text.currencyText），
 * setCurrency 保存币种编号，回复 msg（"1" 为成功，出错时为 ""）。
 */
public class CurrencyModellmp implements CurrencyModel {

    @Override
    public void getCurrency(final CurrencyModelCallback currencyModelCallback) {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.CURRENCY);
        params.addBodyParameter("company_id", Text.eServer_Company_Id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    String symbol = new JSONObject(result).optString("symbol");
                    if (!"".equals(symbol)) {
                        Text.currencyText = symbol;
                        Text.currencySymbol = symbol;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                currencyModelCallback.returnMoneyType(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                currencyModelCallback.returnMoneyType("");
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
    public void setCurrency(String monetaryId, final CurrencyModelCallback cashierCallback) {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.SAVEMONEYTYPE);
        params.addBodyParameter("company_id", Text.eServer_Company_Id);
        params.addBodyParameter("money_type", monetaryId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String msg = "";
                try {
                    msg = new JSONObject(result).optString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cashierCallback.returnSetCurrenyData(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                cashierCallback.returnSetCurrenyData("");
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
