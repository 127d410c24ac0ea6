/*
 * Wraps a list of untyped key/value maps. Inside this package the simple name Class means this
 * type, not java.lang.Class, because same-package types take precedence over the implicit
 * java.lang import.
 */
package sylalio.merchantedition.eService.entity.myBill;

import java.util.List;
import java.util.Map;

public class Class {
    private List<Map<Object,Object>> objs;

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
