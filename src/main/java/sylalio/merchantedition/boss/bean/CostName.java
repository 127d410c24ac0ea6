/*
 * One cost entry with an id, a name and a price, all text and read through getters only.
 */
package sylalio.merchantedition.boss.bean;

/** One cost entry (Home/Bossbase/cost). */
public class CostName {
    private String id;
    private String costname;
    private String price;
    public String getId() { return id; }
    public String getCostname() { return costname; }
    public String getPrice() { return price; }
}
