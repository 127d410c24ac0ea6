package sylalio.merchantedition.eKitchen.entity;

/**
 * A dish category of the kitchen filter (one entry of the dish-category list); select marks the
 * cell picked in CategoryDialog.
 */
public class eKitchenCategoryInfo {

    private String category_id;
    private String name;
    private String enname;
    private String frname;
    private boolean select;

    public String getCategory_id() {
        return category_id;
    }

    public String getName() {
        return name;
    }

    public String getEnname() {
        return enname;
    }

    public String getFrname() {
        return frname;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
