/*
 * Holds one second-level dish category shown under a top-level CaiXi on the ordering screen, with
 * names in three languages and its own selection flag. It has no behaviour beyond its accessors
 * and toString. Its only link to the parent category is the parent_id string, which nothing here
 * checks against any CaiXi.
 */
package sylalio.merchantedition.eService.entity.dishInfo;

/*
这是首页点餐界面的左边菜系中的子类菜系数据
 */
public class ChildCaiXi {
    //二级菜系id
    private String category_id;
    //二级菜系中文名字
    private String name;

    //二级菜系的父类id
    private String parent_id;
    //二级菜系所属的餐馆的公司id
    private String company_id;
    //子类菜系的英文名字
    private String enname;
    //子类菜系的法文名字
    private String frname;
    //子类菜系是否被选中
    private int isCheckedChild = 0;

    /**
     * Leaves all Strings null and isCheckedChild at 0, the same default as the field initializer.
     */
    public ChildCaiXi() {
    }

    /**
     * Replaces the field default with whatever value is passed, so only passing 0 keeps the child
     * unselected.
     */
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

    /**
     * The flag is an int rather than a boolean. Nothing here restricts it to 0 and 1, so callers
     * must agree on the values they use.
     */
    public int getIsCheckedChild() {
        return isCheckedChild;
    }

    public void setIsCheckedChild(int isCheckedChild) {
        this.isCheckedChild = isCheckedChild;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null. For example, a child with
        // only name set to A prints category_id='null', name='A' and so on, with isCheckedChild=0
        // at the end.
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
