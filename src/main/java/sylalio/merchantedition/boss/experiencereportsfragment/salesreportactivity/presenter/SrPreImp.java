/*
 * Routes sales report requests and replies. Each send method calls one SrModel fetch with this
 * presenter as the listener, passing the shop id through untouched where there is one. Each fanhui
 * callback forwards the raw response string to the corresponding SrView request method. Responses
 * are not parsed here, so any decoding is left to the view.
 */
package sylalio.merchantedition.boss.experiencereportsfragment.salesreportactivity.presenter;

import sylalio.merchantedition.boss.experiencereportsfragment.salesreportactivity.model.SalpCallbackListener;
import sylalio.merchantedition.boss.experiencereportsfragment.salesreportactivity.model.SrModel;
import sylalio.merchantedition.boss.experiencereportsfragment.salesreportactivity.model.SrModelImp;
import sylalio.merchantedition.boss.experiencereportsfragment.salesreportactivity.view.SrView;

public class SrPreImp implements SrPre,SalpCallbackListener{

    private SrView srView;
    private SrModel srModel;

    public SrPreImp(SrView srView) {
        this.srView = srView;
        // The model is constructed here, not passed in.
        srModel = new SrModelImp();
    }

    @Override
    public void send() {
        srModel.getData(this);

    }

    @Override
    public void sendName(String shopid) {
        srModel.getNameData(shopid, this);
    }

    @Override
    public void sendPay(String shopid) {
        srModel.getPayData(shopid, this);
    }

    @Override
    public void sendShopName(String shopid) {
        srModel.getShopNameData(shopid, this);
    }

    @Override
    public void sendLintChar() {
        // This request's reply comes back through fanhuiLineChar and reaches the view as
        // requestLineCharData.
        srModel.getLineChartData(this);
    }

    @Override
    public void fanhui(String string) {
        srView.requestData(string);
    }

    @Override
    public void fanhuiName(String string) {
        srView.requestNameData(string);
    }

    @Override
    public void fanhuiShopName(String string) {
        srView.requestShopNameData(string);
    }

    @Override
    public void fanhuiPay(String string) {
        srView.requestPayData(string);
    }

    @Override
    public void fanhuiLineChar(String string) {
        srView.requestLineCharData(string);
    }
}
