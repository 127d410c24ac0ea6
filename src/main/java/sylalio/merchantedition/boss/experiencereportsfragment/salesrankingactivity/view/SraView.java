/*
 * Display side of the sales ranking, receiving day, week, month and year lists; its method names
 * mirror SraCallbackListener, so the presenter relays each call under the same name.
 */
package sylalio.merchantedition.boss.experiencereportsfragment.salesrankingactivity.view;

import sylalio.merchantedition.boss.bean.SalesRanking;

import java.util.List;

public interface SraView {

    void getDayData(List<SalesRanking.DayBean>dayList);
    void getWeekData(List<SalesRanking.WeekBean>weekList);
    void getMothData(List<SalesRanking.MonthBean>monthList);
    void getYearData(List<SalesRanking.YearBean>yearList);
}
