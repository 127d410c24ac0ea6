/*
 * Fetches the company's currency symbol with an asynchronous xUtils POST and passes it to a
 * CallbackCurrency. The response is read twice: first as a MoneyBean, whose symbol is used when
 * present, then as a raw JSONObject, whose numeric money_type is mapped to a fixed symbol. The
 * callback fires at most once per request. It does not fire on a network error, a cancellation, a
 * null body or an unmapped type.
 */
package sylalio.merchantedition.boss.currency.model;

import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.entity.MoneyBean;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CurrencyModelImp implements CurrencyModel {

    @Override
    public void getParameter(final CallbackCurrency callbackCurrency) {
        // The company id is read from Text.boss_company_id when getParameter runs, and each call
        // sends a new request.
        RequestParams requestParams=new RequestParams(HttpContants.URL+HttpContants.CURRENCY);
        requestParams.addBodyParameter("company_id", Text.boss_company_id);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (s != null) {
                    MoneyBean moneyBean=new Gson().fromJson(s, MoneyBean.class);
                    // The server symbol is used only when msg is not the string "0" and the symbol
                    // is non-empty. For example, msg "1" with symbol "RM" returns "RM", while msg
                    // "0" or an empty symbol falls through to money_type.
                    if (!"0".equals(moneyBean.getMsg()) && moneyBean.getSymbol() != null && !moneyBean.getSymbol().isEmpty()) {
                        callbackCurrency.returnResult(moneyBean.getSymbol());
                    } else {
                        // Fall back to the numeric currency type
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // A missing or JSON-null money_type skips the mapping, so no symbol is
                            // returned.
                            if (!jsonObject.isNull("money_type")) {
                                String money_type = jsonObject.getString("money_type");
                                // Each code maps to a fixed symbol, for example "3" gives "€" and
                                // "5" gives "RM". Any code other than 1 to 6 reaches default and
                                // returns nothing.
                                switch (money_type) {
                                    case "1":
                                        callbackCurrency.returnResult("¥");
                                        break;
                                    case "2":
                                        callbackCurrency.returnResult("$");
                                        break;
                                    case "3":
                                        callbackCurrency.returnResult("€");
                                        break;
                                    case "6":
                                        callbackCurrency.returnResult("đ");
                                        break;
                                    case "4":
                                        callbackCurrency.returnResult("₩");
                                        break;
                                    case "5":
                                        callbackCurrency.returnResult("RM");
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed body only prints the stack trace, and the callback is
                            // not invoked.
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Errors, cancellation and completion do nothing, so a failed request leaves the
            // caller without a result.
            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
