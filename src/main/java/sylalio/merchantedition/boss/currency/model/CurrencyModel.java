/*
 * Contract for fetching the company's currency and reporting its symbol through a callback.
 */
package sylalio.merchantedition.boss.currency.model;

public interface CurrencyModel {
    void getParameter(CallbackCurrency callbackCurrency);
}
