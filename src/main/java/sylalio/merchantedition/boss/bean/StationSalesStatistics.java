/*
 * Immutable row pairing a table number string and a total price string with the int table_num that
 * compareTo orders by.
 */
package sylalio.merchantedition.boss.bean;

/** A row of sales per table; sorts by table_num. */
public class StationSalesStatistics implements Comparable<StationSalesStatistics> {
    private String number;
    private String all_price;
    private int table_num;

    public StationSalesStatistics(String number, String all_price, int table_num) {
        this.number = number;
        this.all_price = all_price;
        this.table_num = table_num;
    }

    public String getNum() { return number; }
    public String getAll_price() { return all_price; }
    public int getTable_num() { return table_num; }

    /**
     * Ascending by table_num, so 3 sorts before 7; Integer.compare gives the sign without the
     * overflow that subtracting extreme values could cause.
     */
    @Override
    public int compareTo(StationSalesStatistics o) {
        return Integer.compare(table_num, o.table_num);
    }
}
