/*
 * Immutable pair of id and name, both fixed by the constructor and exposed only through getters.
 */
package sylalio.merchantedition.ePos.entity;

/**
 * 楼层（餐桌分类）
 */
public class FloorInfo {

    private String id;
    private String name;

    public FloorInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
