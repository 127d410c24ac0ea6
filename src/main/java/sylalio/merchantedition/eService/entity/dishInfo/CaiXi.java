/*
 * Holds one top-level dish category for the left-hand category list on the ordering screen,
 * together with its second-level categories and a selection flag. It is a plain data holder.
 * Fields are filled either all at once through the full constructor or one by one through setters.
 * Nothing here checks or links the values, so keeping each child's parent_id equal to this
 * category_id is up to the callers that build the tree.
 */
package sylalio.merchantedition.eService.entity.dishInfo;

import java.util.List;

/*
这是首页点餐界面的左边菜系数据
 */
public class CaiXi {
    //一级菜系id
    private String category_id;
    //一级菜系名字
    private String name;

    /**
     * Only stored, returned and printed. No method in this class reads it or compares it with
     * anything.
     */
    private String parent_id;

    private String company_id;

    private String enname;

    /**
     * Each language name is a separate field with no fallback between them, so an unset enname or
     * frname stays null rather than taking the value of name.
     */
    private String frname;
    //二级菜系
    private List<ChildCaiXi> childCaiXiList;
    //一级菜系是否被选中
    private int isChecked = 0;

    /**
     * Leaves every String and the child list null. isChecked keeps its initializer value 0, so a
     * fresh category reads as unselected.
     */
    public CaiXi() {
    }

    /**
     * Assigns every field directly, with no checks. The child list is kept by reference, so later
     * changes the caller makes to that list show through getChildCaiXiList.
     */
    public CaiXi(String category_id, String name, String parent_id, String company_id, String enname, String frname, List<ChildCaiXi> childCaiXiList, int isChecked) {
        this.category_id = category_id;
        this.name = name;
        this.parent_id = parent_id;
        this.company_id = company_id;
        this.enname = enname;
        this.frname = frname;
        this.childCaiXiList = childCaiXiList;
        this.isChecked = isChecked;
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
     * Returns the stored list itself, or null when the object was built with the no-argument
     * constructor and setChildCaiXiList was never called.
     */
    public List<ChildCaiXi> getChildCaiXiList() {
        return childCaiXiList;
    }

    public void setChildCaiXiList(List<ChildCaiXi> childCaiXiList) {
        this.childCaiXiList = childCaiXiList;
    }

    public int getIsChecked() {
        return isChecked;
    }

    /**
     * Any int is accepted. Nothing here limits the flag to 0 or 1.
     */
    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public String toString() {
        // The child list is printed through List.toString, which calls ChildCaiXi.toString for
        // each element, so one call prints the whole two-level tree.
        return "CaiXi{" +
                "category_id='" + category_id + '\'' +
                ", name='" + name + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", company_id='" + company_id + '\'' +
                ", enname='" + enname + '\'' +
                ", frname='" + frname + '\'' +
                ", childCaiXiList=" + childCaiXiList +
                ", isChecked=" + isChecked +
                '}';
    }
}
