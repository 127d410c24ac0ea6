/*
 * Receives receipt lists grouped by day, week, month and year; RrPreImp implements it and forwards
 * each list to the matching RrView method.
 */
package sylalio.merchantedition.boss.experiencereportsfragment.receiptreportactivity.model;

import sylalio.merchantedition.boss.bean.Receipt;

import java.util.List;

public interface RrCallbackListener {


    /**
     * @param dayList 返回按天统计的数据
     */
    void callbackDay(List<Receipt.DayBean> dayList);
    void callbackMonth(List<Receipt.MonthBean> monthList);
    void callbackWeek(List<Receipt.WeekBean> weekList);
    void callbackYear(List<Receipt.YearBean> yearList);
}
