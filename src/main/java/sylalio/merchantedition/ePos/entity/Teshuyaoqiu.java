/*
 * Read-only group of YaoQiu choices with a name in three languages. Having no setters, it is
 * filled reflectively, and its id is never read here.
 */
package sylalio.merchantedition.ePos.entity;

import java.util.List;

/**
 * 特殊要求的一组（组名与其中的可选要求）
 */
public class Teshuyaoqiu {

    private String id;
    private String name;
    private String enname;
    private String frname;
    private List<YaoQiu> yaoQiuList;

    public String getName() {
        return name;
    }

    public String getEnname() {
        return enname;
    }

    public String getFrname() {
        return frname;
    }

    public List<YaoQiu> getYaoQiuList() {
        return yaoQiuList;
    }
}
