/*
 * Mutable income row whose natural order is by location, so sorting a list of these puts the rows
 * in the order of their set locations.
 */
package sylalio.merchantedition.ePos.entity.myBill;

/**
 * 今日收入的一行：名称、金额、图标（drawable，0 为无）；按 location 升序排列。
 */
public class TodayIncomeInfo implements Comparable<TodayIncomeInfo> {
    private String name;
    private String price;
    private int location;
    private int icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    @Override
    public int compareTo(TodayIncomeInfo o) {
        // Integer.compare avoids the overflow that subtracting two ints could cause, and equal
        // locations compare as 0.
        return Integer.compare(location, o.location);
    }
}
