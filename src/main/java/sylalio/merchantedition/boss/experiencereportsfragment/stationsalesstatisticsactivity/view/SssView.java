/*
 * Declares the callbacks that deliver statistics lists to a view, with one method each for year,
 * month, week and day results.
 */
package sylalio.merchantedition.boss.experiencereportsfragment.stationsalesstatisticsactivity.view;

import sylalio.merchantedition.boss.bean.BossStatistics;

import java.util.List;

public interface SssView {
    void resultYear(List<BossStatistics.YearBean> yearList);

    void resultMonth(List<BossStatistics.MonthBean> monthList);

    void resultWeek(List<BossStatistics.WeekBean> weekList);

    void resultDay(List<BossStatistics.DayBean> dayList);
}
