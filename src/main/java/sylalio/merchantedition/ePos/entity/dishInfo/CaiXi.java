/*
 * Holds one CaiXi record as a mutable bean: six string ids and names, a list of ChildCaiXi entries
 * and an int flag, all reached through accessors with no validation. The list gives a two-level
 * shape, CaiXi over ChildCaiXi, and toString shows it by nesting each child's own text.
 */
package sylalio.merchantedition.ePos.entity.dishInfo;

import java.util.List;

public class CaiXi {
    private String category_id;
    private String name;
    private String parent_id;
    private String company_id;
    private String enname;
    private String frname;

    /**
     * Null after the no-argument constructor. The full constructor and the setter keep the
     * caller's list itself rather than a copy, and the getter returns that same list. Adding or
     * removing entries through either side therefore changes this object.
     */
    private List<ChildCaiXi> childCaiXiList;
    /**
     * Defaults to 0. Any int passed to the full constructor or the setter is stored unchecked.
     */
    private int isChecked = 0;

    public CaiXi() {
    }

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

    public List<ChildCaiXi> getChildCaiXiList() {
        return childCaiXiList;
    }

    public void setChildCaiXiList(List<ChildCaiXi> childCaiXiList) {
        this.childCaiXiList = childCaiXiList;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public String toString() {
        // A null childCaiXiList prints as null. Otherwise the list's own toString is used, which
        // for standard JDK lists puts each ChildCaiXi's toString between brackets.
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
