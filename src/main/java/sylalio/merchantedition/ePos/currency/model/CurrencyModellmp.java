/*
 * Exchanges the shop's currency with the server through xUtils POST requests that carry
 * Text.epos_company_id. getCurrency parses money_type and symbol from the reply, applies a
 * non-empty symbol through setSymbol, and then reports money_type; setCurrency posts a new
 * money_type and reports the reply's msg. On success or error each call answers its callback once,
 * with "" for a failed request or an unparseable reply; a cancelled request produces no callback.
 */
package sylalio.merchantedition.ePos.currency.model;

import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 币种：getCurrency 读取店铺的币种编号（1..21）并把它的符号设为 Text.currencyText（账单界面显示的货币符），
 * setCurrency 保存新的编号，回复 msg（"1" 为成功，出错时为 ""，从不为 null）。
 */
public class CurrencyModellmp implements CurrencyModel {

    @Override
    public void getCurrency(final CurrencyModelCallback currencyModelCallback) {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.CURRENCY);
        params.addBodyParameter("company_id", Text.epos_company_id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Defaults to "" so the callback still runs with an empty value when the reply is
                // not valid JSON.
                String moneyType = "";
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    moneyType = jsonObject.optString("money_type");
                    // The symbol is stored before the callback runs, so screens refreshed from the
                    // callback already show the new symbol.
                    setSymbol(jsonObject.optString("symbol"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                currencyModelCallback.returnMoneyType(moneyType);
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
    public void setCurrency(String moneyType, final CurrencyModelCallback currencyModelCallback) {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.SAVEMONEYTYPE);
        params.addBodyParameter("company_id", Text.epos_company_id);
        params.addBodyParameter("money_type", moneyType);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String msg = "";
                try {
                    // optString gives "" when the reply has no msg field.
                    msg = new JSONObject(result).optString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                currencyModelCallback.returnSetCurrenyData(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                currencyModelCallback.returnSetCurrenyData("");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /** The shop's symbol becomes the one the screens show (Text.currencyText / currencySymbol). */
    static void setSymbol(String symbol) {
        // A null or empty symbol leaves the current symbol in place.
        if (symbol != null && !"".equals(symbol)) {
            Text.currencyText = symbol;
            Text.currencySymbol = symbol;
        }
    }
}
