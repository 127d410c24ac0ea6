/*
 * Receives the currency symbol string that the currency model resolves.
 */
package sylalio.merchantedition.boss.currency.model;

public interface CallbackCurrency {

    void  returnResult(String s);
}
