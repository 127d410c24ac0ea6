/*
 * Callbacks that a presenter uses to give the view the current currency code and the outcome of a
 * change.
 */
package sylalio.merchantedition.ePos.currency.view;

public interface CurrencyView {

    // 返回币种
    void returnMoneyType(String moneyType);

    // 修改币种失败
    void setCurrencyError();

    // 修改币种成功
    void setCurrencySucess();
}
