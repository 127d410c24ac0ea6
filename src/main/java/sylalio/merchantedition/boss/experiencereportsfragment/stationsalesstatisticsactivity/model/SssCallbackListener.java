/*
 * Listener for station sales statistics grouped by day, week, month and year; SssPreImp implements
 * it and relays each list to an SssView result method.
 */
package sylalio.merchantedition.boss.experiencereportsfragment.stationsalesstatisticsactivity.model;

import sylalio.merchantedition.boss.bean.BossStatistics;

import java.util.List;

public interface SssCallbackListener {

    void callbackDay(List<BossStatistics.DayBean> dayList);

    void callbackMonth(List<BossStatistics.MonthBean> monthList);

    void callbackWeek(List<BossStatistics.WeekBean> weekList);

    void callbackYear(List<BossStatistics.YearBean> yearList);
}
