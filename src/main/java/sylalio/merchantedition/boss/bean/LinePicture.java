package sylalio.merchantedition.boss.bean;

/**
 * Trend chart point of one period: income and number of guests.
 */
public class LinePicture {

    public static class DayBean {
        private int money;
        private int peo;
    }

    public static class WeekBean {
        private int money;
        private int peo;
    }

    public static class MonthBean {
        private int money;
        private int peo;
    }

    public static class YearBean {
        private int money;
        private int peo;
    }
}
