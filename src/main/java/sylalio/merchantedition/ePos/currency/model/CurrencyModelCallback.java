/*
 * Receives the currency code that was read, and the reply to a currency change.
 */
package sylalio.merchantedition.ePos.currency.model;

public interface CurrencyModelCallback {

    // 返回币种
    void returnMoneyType(String moneyType);

    // 返回修改币种
    void returnSetCurrenyData(String data);
}
