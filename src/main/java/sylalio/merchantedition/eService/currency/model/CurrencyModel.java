/*
 * Declares two currency operations that return nothing and hand results back through the given
 * callback.
 */
package sylalio.merchantedition.eService.currency.model;

public interface CurrencyModel {
    /**
     * 获取货币种类
     */
    void getCurrency(CurrencyModelCallback currencyModelCallback);
    void setCurrency(String monetaryId,CurrencyModelCallback cashierCallback);
}
