/*
 * Groups a list of YaoQiu items under id, name, enname and frname, all Strings. The Javadoc sample
 * shows the matching keys. The layout mirrors Peitaos, with frname added and YaoQiu items in place
 * of Peitao.
 */
package sylalio.merchantedition.eService.entity;

import java.util.List;

public class Teshuyaoqiu {
    /**
     加载菜品的特殊要求
     "id":"2",
     "name":"辅料",
     "enname":"ingredient",
     "frname":"composant"
     */

    public Teshuyaoqiu() {
    }

    /**
     * Stores the caller's list reference directly, as setYaoQiuList also does. The no-arg
     * constructor leaves yaoQiuList null, so a caller must check for null before iterating.
     */
    public Teshuyaoqiu(String id, String name, String enname, String frname, List<YaoQiu> yaoQiuList) {
        this.id = id;
        this.name = name;
        this.enname = enname;
        this.frname = frname;
        this.yaoQiuList = yaoQiuList;
    }

    private String id;
    private String name;
    private String enname;
    private String frname;
    private List<YaoQiu> yaoQiuList;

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

    public String getFrname() {
        return frname;
    }

    public void setFrname(String frname) {
        this.frname = frname;
    }

    public List<YaoQiu> getYaoQiuList() {
        return yaoQiuList;
    }

    public void setYaoQiuList(List<YaoQiu> yaoQiuList) {
        this.yaoQiuList = yaoQiuList;
    }

    @Override
    public String toString() {
        // For the standard list classes, yaoQiuList is printed through List.toString, which calls
        // YaoQiu.toString on each element.
        return "Teshuyaoqiu{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", enname='" + enname + '\'' +
                ", frname='" + frname + '\'' +
                ", yaoQiuList=" + yaoQiuList +
                '}';
    }
}
