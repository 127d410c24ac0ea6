package sylalio.merchantedition.eQueu.entity;

/**
 * One entry of the print charset list: the label shown and its number.
 */
public class EncodeInfo {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
