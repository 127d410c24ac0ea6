/*
 * Pairs one DaCai with its list of XiaoCai, exposing both through plain getters and setters and a
 * toString that nests their own toString output.
 */
package sylalio.merchantedition.ePos.entity.myBill;

import java.util.List;

/**
 * 主菜包括其小菜实体类
 */
public class Cai {

    private DaCai daCai;

    private List<XiaoCai> xiaoCaiList;

    /**
     * Leaves both fields null until the setters or the two-argument constructor supply them.
     */
    public Cai() {
    }

    /**
     * Stores both references as given, with no null or empty-list check.
     */
    public Cai(DaCai daCai, List<XiaoCai> xiaoCaiList) {
        this.daCai = daCai;
        this.xiaoCaiList = xiaoCaiList;
    }

    public DaCai getDaCai() {
        return daCai;
    }

    public void setDaCai(DaCai daCai) {
        this.daCai = daCai;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<XiaoCai> getXiaoCaiList() {
        return xiaoCaiList;
    }

    public void setXiaoCaiList(List<XiaoCai> xiaoCaiList) {
        this.xiaoCaiList = xiaoCaiList;
    }

    @Override
    public String toString() {
        return "Cai{" +
                "daCai=" + daCai +
                ", xiaoCaiList=" + xiaoCaiList +
                '}';
    }


}
