/*
 * Relays currency requests from a CurrencyView to its own CurrencyModellmp and turns the model's
 * callbacks into view calls. It passes itself as the callback, so every reply comes back here
 * before it reaches the view.
 */
package sylalio.merchantedition.ePos.currency.presenter;

import sylalio.merchantedition.ePos.currency.model.CurrencyModelCallback;
import sylalio.merchantedition.ePos.currency.model.CurrencyModellmp;
import sylalio.merchantedition.ePos.currency.view.CurrencyView;

public class CurrencyPrelmp implements CurrencyPre, CurrencyModelCallback {

    private CurrencyView currencyView;
    private CurrencyModellmp currencyModellmp;


    /**
     * Each presenter builds its own model, and the view given here receives every reply.
     */
    public CurrencyPrelmp(CurrencyView currencyView) {
        this.currencyView = currencyView;
        currencyModellmp = new CurrencyModellmp();
    }

    @Override
    public void getCurrency() {
        currencyModellmp.getCurrency(this);
    }

    @Override
    public void setCurrency(String moneyType) {
        currencyModellmp.setCurrency(moneyType,this);
    }

    @Override
    public void returnMoneyType(String moneyType) {
        currencyView.returnMoneyType(moneyType);
    }

    @Override
    public void returnSetCurrenyData(String data) {
        // Only the exact reply "1" counts as success; any other string goes to setCurrencyError.
        if (data.equals("1")){
            currencyView.setCurrencySucess();
        }else{
            currencyView.setCurrencyError();
        }
    }
}
