/*
 * Presenter for station sales statistics. send() asks the model for data with this object as the
 * listener. The day, week, month and year callbacks hand their lists, unchanged, to the view's
 * resultDay, resultWeek, resultMonth and resultYear. Because the callback names differ from the
 * view's, this class is the only place that maps one set onto the other.
 */
package sylalio.merchantedition.boss.experiencereportsfragment.stationsalesstatisticsactivity.presenter;

import sylalio.merchantedition.boss.bean.BossStatistics;
import sylalio.merchantedition.boss.experiencereportsfragment.stationsalesstatisticsactivity.model.SssCallbackListener;
import sylalio.merchantedition.boss.experiencereportsfragment.stationsalesstatisticsactivity.model.SssModel;
import sylalio.merchantedition.boss.experiencereportsfragment.stationsalesstatisticsactivity.model.SssModelImp;
import sylalio.merchantedition.boss.experiencereportsfragment.stationsalesstatisticsactivity.view.SssView;

import java.util.List;

public class SssPreImp implements SssPre,SssCallbackListener{

    private SssView sssView;
    private SssModel sssModel;

    public SssPreImp(SssView sssView) {
        this.sssView = sssView;
        // Each presenter creates its own SssModelImp, so the model is tied to that implementation.
        sssModel = new SssModelImp();
    }

    @Override
    public void send() {
        sssModel.getdata(this);
    }

    @Override
    public void callbackDay(List<BossStatistics.DayBean> dayList) {
        sssView.resultDay(dayList);
    }

    @Override
    public void callbackWeek(List<BossStatistics.WeekBean> weekList) {
        sssView.resultWeek(weekList);
    }

    @Override
    public void callbackMonth(List<BossStatistics.MonthBean> monthList) {
        sssView.resultMonth(monthList);
    }

    @Override
    public void callbackYear(List<BossStatistics.YearBean> yearList) {
        sssView.resultYear(yearList);
    }
}
