/*
 * Holds one dining area's names in three fields plus its company id. It also carries a select flag
 * that callers toggle to mark the chosen area.
 */
package sylalio.merchantedition.eQueu.entity;

/**
 * One dining area (table category) of the shop, as listed by the tablecategory endpoint.
 */
public class FloorInfo {
    private String name;
    private String enname;
    private String frname;
    private String company_id;
    /**
     * select defaults to false, so a newly built or parsed area starts unselected.
     */
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
