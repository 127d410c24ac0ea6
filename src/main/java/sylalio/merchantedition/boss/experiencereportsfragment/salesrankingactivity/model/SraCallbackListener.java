/*
 * Listener for sales ranking results per period; SraPresenterImp implements it and relays each
 * list to the SraView method of the same name.
 */
package sylalio.merchantedition.boss.experiencereportsfragment.salesrankingactivity.model;

import sylalio.merchantedition.boss.bean.SalesRanking;

import java.util.List;

public interface SraCallbackListener {
    void getDayData(List<SalesRanking.DayBean> dataList);
    void getWeekData(List<SalesRanking.WeekBean> weekList);
    void getMothData(List<SalesRanking.MonthBean> monthList);
    void getYearData(List<SalesRanking.YearBean> yearList);
}
