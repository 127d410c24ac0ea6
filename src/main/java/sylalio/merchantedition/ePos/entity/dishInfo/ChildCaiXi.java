/*
 * Holds one ChildCaiXi record, the element type of a CaiXi's child list. It is a mutable bean with
 * the same six string fields as CaiXi plus its own int flag, each reached through a plain getter
 * and setter.
 */
package sylalio.merchantedition.ePos.entity.dishInfo;

public class ChildCaiXi {

    private String category_id;
    private String name;
    /**
     * Stored as given. Nothing here compares it with the category_id of the CaiXi whose list holds
     * this entry.
     */
    private String parent_id;
    private String company_id;
    private String enname;
    private String frname;

    /**
     * Separate from CaiXi's isChecked, so each level keeps its own flag. It starts at 0 and takes
     * any int from the constructor or the setter.
     */
    private int isCheckedChild = 0;

    public ChildCaiXi() {
    }

    public ChildCaiXi(String category_id, String name, String parent_id, String company_id, String enname, String frname, int isCheckedChild) {
        this.category_id = category_id;
        this.name = name;
        this.parent_id = parent_id;
        this.company_id = company_id;
        this.enname = enname;
        this.frname = frname;
        this.isCheckedChild = isCheckedChild;
    }


    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public String getFrname() {
        return frname;
    }

    public void setFrname(String frname) {
        this.frname = frname;
    }

    public int getIsCheckedChild() {
        return isCheckedChild;
    }

    public void setIsCheckedChild(int isCheckedChild) {
        this.isCheckedChild = isCheckedChild;
    }

    @Override
    public String toString() {
        // Unlike CaiXi.toString, this prints no nested list. Strings are quoted, so a null field
        // appears as 'null'.
        return "ChildCaiXi{" +
                "category_id='" + category_id + '\'' +
                ", name='" + name + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", company_id='" + company_id + '\'' +
                ", enname='" + enname + '\'' +
                ", frname='" + frname + '\'' +
                ", isCheckedChild=" + isCheckedChild +
                '}';
    }
}
