/*
 * Receives currency results as raw strings: the currency list JSON and the set-currency result.
 */
package sylalio.merchantedition.eService.currency.model;

public interface CurrencyModelCallback {
    void returnMoneyType(String json);
    void returnSetCurrenyData(String jsonResult);
}
