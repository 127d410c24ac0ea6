/*
 * Holds a list of maps whose keys and values are typed Object, so nothing here checks what each
 * map contains.
 */
package sylalio.merchantedition.ePos.entity.myBill;

import java.util.List;
import java.util.Map;

/**
 * 菜品要求列表，每项为一个键值对
 */
public class Class {
    /**
     * Inside this package the simple name Class resolves to this type rather than java.lang.Class,
     * so code here needing the built-in one must write its full name.
     */
    private List<Map<Object, Object>> objs;

    public Class() {
    }

    public Class(List<Map<Object, Object>> objs) {
        this.objs = objs;
    }

    public List<Map<Object, Object>> getObjs() {
        return objs;
    }

    public void setObjs(List<Map<Object, Object>> objs) {
        this.objs = objs;
    }

    @Override
    public String toString() {
        return "Class{" +
                "objs=" + objs +
                '}';
    }
}
