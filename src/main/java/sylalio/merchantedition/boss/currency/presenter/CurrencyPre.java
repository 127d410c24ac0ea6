/*
 * Entry point a view uses to ask for the company's currency symbol.
 */
package sylalio.merchantedition.boss.currency.presenter;

public interface CurrencyPre {
    void  send();
}
