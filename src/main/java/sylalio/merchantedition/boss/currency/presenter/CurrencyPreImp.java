/*
 * Connects a CurrencyView to CurrencyModelImp. send() asks the model for the currency and passes
 * this presenter as the callback. The resolved symbol is then forwarded unchanged to the view's
 * request method.
 */
package sylalio.merchantedition.boss.currency.presenter;

import sylalio.merchantedition.boss.currency.model.CallbackCurrency;
import sylalio.merchantedition.boss.currency.model.CurrencyModel;
import sylalio.merchantedition.boss.currency.model.CurrencyModelImp;
import sylalio.merchantedition.boss.currency.view.CurrencyView;

public class CurrencyPreImp implements CurrencyPre,CallbackCurrency  {
    private CurrencyView currencyView;
    private CurrencyModel currencyModel;
    public CurrencyPreImp(CurrencyView curencyView){
        this.currencyView=curencyView;
        currencyModel=new CurrencyModelImp();
    }
    @Override
    public void send() {
        currencyModel.getParameter(this);
    }

    @Override
    public void returnResult(String string) {
        currencyView.request(string);
    }
}
