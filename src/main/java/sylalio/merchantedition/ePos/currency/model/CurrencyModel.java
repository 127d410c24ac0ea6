/*
 * Contract for reading and changing the stored currency, with results reported through a
 * CurrencyModelCallback.
 */
package sylalio.merchantedition.ePos.currency.model;

public interface CurrencyModel {

    // 获取币种
    void getCurrency(CurrencyModelCallback currencyModelCallback);

    // 设置币种
    void setCurrency(String moneyType, CurrencyModelCallback currencyModelCallback);
}
