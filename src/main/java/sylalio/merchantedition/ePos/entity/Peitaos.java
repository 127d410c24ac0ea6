/*
 * Read-only group with a name in three languages and a list of Peitao items. Having no setters, it
 * is filled reflectively, and its id is never read here.
 */
package sylalio.merchantedition.ePos.entity;

import java.util.List;

/**
 * 配套菜品的一组（组名与其中的配套菜品）
 */
public class Peitaos {

    private String id;
    private String name;
    private String enname;
    private String frname;
    private List<Peitao> peitaoList;

    public String getName() {
        return name;
    }

    public String getEnname() {
        return enname;
    }

    public String getFrname() {
        return frname;
    }

    public List<Peitao> getPeitaoList() {
        return peitaoList;
    }
}
