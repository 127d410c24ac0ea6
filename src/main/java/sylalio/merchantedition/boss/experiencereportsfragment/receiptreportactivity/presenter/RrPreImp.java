/*
 * Connects the receipt report view to its model. send() asks the model for data and passes this
 * presenter as the listener. Each period callback then hands its list, unchanged, to the matching
 * RrView method. The presenter keeps no report data of its own; its only state is the view and
 * model references set in the constructor.
 */
package sylalio.merchantedition.boss.experiencereportsfragment.receiptreportactivity.presenter;

import sylalio.merchantedition.boss.bean.Receipt;
import sylalio.merchantedition.boss.experiencereportsfragment.receiptreportactivity.model.RrCallbackListener;
import sylalio.merchantedition.boss.experiencereportsfragment.receiptreportactivity.model.RrModel;
import sylalio.merchantedition.boss.experiencereportsfragment.receiptreportactivity.model.RrModelImp;
import sylalio.merchantedition.boss.experiencereportsfragment.receiptreportactivity.view.RrView;

import java.util.List;

public class RrPreImp implements RrPre,RrCallbackListener {

    private RrView rrView;
    private RrModel rrModel;

    public RrPreImp(RrView rrView) {
        this.rrView = rrView;
        // The model is built here rather than passed in, so each presenter owns its own RrModelImp
        // and switching implementations means editing this line.
        rrModel = new RrModelImp();

    }


    @Override
    public void send() {
        rrModel.getdata(this);
    }

    @Override
    public void callbackDay(List<Receipt.DayBean> dayList) {
        rrView.getcallbackDay(dayList);
    }

    @Override
    public void callbackWeek(List<Receipt.WeekBean> weekList) {
        rrView.getcallbackWeek(weekList);
    }

    @Override
    public void callbackMonth(List<Receipt.MonthBean> monthList) {
        rrView.getcallbackMonth(monthList);
    }

    @Override
    public void callbackYear(List<Receipt.YearBean> yearList) {
        rrView.getcallbackYear(yearList);
    }
}
