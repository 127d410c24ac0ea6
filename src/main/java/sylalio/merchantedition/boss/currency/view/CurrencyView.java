/*
 * Receives the currency symbol once the presenter has resolved it.
 */
package sylalio.merchantedition.boss.currency.view;

public interface CurrencyView {

    void  request(String string);
}
