/*
 * Presenter entry points that a view calls to read or change the currency.
 */
package sylalio.merchantedition.ePos.currency.presenter;

public interface CurrencyPre {

    // 获取币种
    void getCurrency();

    // 设置币种
    void setCurrency(String moneyType);
}
