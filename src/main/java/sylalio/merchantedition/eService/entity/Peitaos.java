/*
 * Groups a list of Peitao items under an id, a name and an enname, all Strings. The Javadoc sample
 * gives the matching keys.
 */
package sylalio.merchantedition.eService.entity;

import java.util.List;

public class Peitaos {
    /**
     加载菜品的配套
     "id":"2",
     "name":"辅料",
     "enname":"ingredient"
     */

    private String id;
    private String name;
    private String enname;

    public Peitaos() {
    }

    public Peitaos(String id, String name, String enname, List<Peitao> peitaoList) {
        this.id = id;
        this.name = name;
        this.enname = enname;
        this.peitaoList = peitaoList;
    }

    /**
     * Declared below the constructors. Both the four-argument constructor and setPeitaoList store
     * the caller's list reference, so the caller and this object share one list. The no-arg
     * constructor leaves it null.
     */
    private List<Peitao> peitaoList;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public List<Peitao> getPeitaoList() {
        return peitaoList;
    }

    public void setPeitaoList(List<Peitao> peitaoList) {
        this.peitaoList = peitaoList;
    }

    @Override
    public String toString() {
        // For the standard list classes, peitaoList is printed through List.toString, which calls
        // Peitao.toString on each item, so the output is nested.
        return "Peitaos{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", enname='" + enname + '\'' +
                ", peitaoList=" + peitaoList +
                '}';
    }
}
