package sylalio.merchantedition.boss.bean;

import java.util.List;

/** One dish line of an order (and, in label, its special requirements). */
public class Games {
    private String name;
    private String part;
    private String price;
    private String disprice;
    private List<Games> label;

    public String getName() { return name; }
    public String getPart() { return part; }
    public String getPrice() { return price; }
    public String getDisprice() { return disprice; }
    public List<Games> getLabel() { return label; }
}
