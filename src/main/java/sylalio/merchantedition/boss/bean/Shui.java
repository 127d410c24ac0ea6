package sylalio.merchantedition.boss.bean;

/** A tax row of the bill detail. */
public class Shui {
    private String key;
    private String values;

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getValues() { return values; }
    public void setValues(String values) { this.values = values; }
}
