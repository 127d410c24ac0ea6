/*
 * Two currency actions with no callback parameter and no return value, so results must arrive some
 * other way.
 */
package sylalio.merchantedition.eService.currency.presenter;

public interface CurrencyPre {
    void getCurrency();
    void setCurrency(String monetaryId);
}
