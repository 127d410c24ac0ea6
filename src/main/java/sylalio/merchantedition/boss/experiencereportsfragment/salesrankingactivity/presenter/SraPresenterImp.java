/*
 * Mediates between the sales ranking view and model. sendMessage() asks the model for data with
 * this presenter as the listener. Each of the four period callbacks passes its list straight to
 * the SraView method with the same name. No filtering, sorting or null checks happen here, so
 * whatever the model delivers reaches the view as is.
 */
package sylalio.merchantedition.boss.experiencereportsfragment.salesrankingactivity.presenter;

import sylalio.merchantedition.boss.bean.SalesRanking;
import sylalio.merchantedition.boss.experiencereportsfragment.salesrankingactivity.model.SraCallbackListener;
import sylalio.merchantedition.boss.experiencereportsfragment.salesrankingactivity.model.SraModel;
import sylalio.merchantedition.boss.experiencereportsfragment.salesrankingactivity.model.SraModelImp;
import sylalio.merchantedition.boss.experiencereportsfragment.salesrankingactivity.view.SraView;

import java.util.List;

public class SraPresenterImp implements SraPresenter,SraCallbackListener{

    private SraView sraView;
    private SraModel sraModel;

    public SraPresenterImp(SraView sraView) {
        this.sraView = sraView;
        // A new SraModelImp is created for each presenter, so the model cannot be swapped without
        // editing this constructor.
        sraModel = new SraModelImp();
    }

    @Override
    public void sendMessage() {
        sraModel.getdata(this);
    }

    @Override
    public void getDayData(List<SalesRanking.DayBean> dataList) {
        sraView.getDayData(dataList);
    }

    @Override
    public void getWeekData(List<SalesRanking.WeekBean> weekList) {
        sraView.getWeekData(weekList);
    }

    @Override
    public void getMothData(List<SalesRanking.MonthBean> monthList) {
        sraView.getMothData(monthList);
    }

    @Override
    public void getYearData(List<SalesRanking.YearBean> yearList) {
        sraView.getYearData(yearList);
    }
}
