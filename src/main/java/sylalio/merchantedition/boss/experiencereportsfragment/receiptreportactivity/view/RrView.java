/*
 * Receives receipt lists for day, week, month and year from RrPreImp, one method per period; each
 * list is the same object the model handed to the presenter.
 */
package sylalio.merchantedition.boss.experiencereportsfragment.receiptreportactivity.view;

import sylalio.merchantedition.boss.bean.Receipt;

import java.util.List;

public interface RrView {

    /**
     * @param dayList 返回按天的数据
     */
    void getcallbackDay(List<Receipt.DayBean> dayList);

    void getcallbackMonth(List<Receipt.MonthBean>monthList);

    void getcallbackWeek(List<Receipt.WeekBean>weekList);


    void getcallbackYear(List<Receipt.YearBean>yearList);
}
