/*
 * Sits between a CurrencyView and a CurrencyModellmp: view actions go to the model with this
 * object as the callback, and model results come back here and are turned into view calls. The
 * view must be non-null, since every callback calls it without a check.
 */
package sylalio.merchantedition.eService.currency.presenter;

import sylalio.merchantedition.eService.currency.model.CurrencyModelCallback;
import sylalio.merchantedition.eService.currency.model.CurrencyModellmp;
import sylalio.merchantedition.eService.currency.view.CurrencyView;

public class CurrencyPrelmp implements CurrencyPre, CurrencyModelCallback {
    private CurrencyView currencyView;
    private CurrencyModellmp currencyModellmp;

    public CurrencyPrelmp(CurrencyView currencyView) {
        this.currencyView = currencyView;
        currencyModellmp=new CurrencyModellmp();
    }

    @Override
    public void getCurrency() {
        currencyModellmp.getCurrency(this);
    }

    @Override
    public void setCurrency(String id) {
        currencyModellmp.setCurrency(id,this);
    }

    @Override
    public void returnMoneyType(String json) {
        currencyView.returnMoneyType(json);
    }

    @Override
    public void returnSetCurrenyData(String jsonResult) {
        // Only the exact string "1" counts as success; any other text, such as "1 " or "true",
        // reports an error, and a null result throws NullPointerException because equals is called
        // on it.
        if (jsonResult.equals("1")){
            currencyView.setCurrencySucess();
        }else {
            currencyView.setCurrencyError();
        }

    }
}
