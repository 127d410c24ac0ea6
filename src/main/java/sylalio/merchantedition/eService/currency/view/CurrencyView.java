/*
 * Receives the currency list as raw JSON, plus a success or failure signal for setting a currency.
 */
package sylalio.merchantedition.eService.currency.view;

public interface CurrencyView {
    void returnMoneyType(String json);
    void setCurrencySucess();
    void setCurrencyError();
}
