/*
 * Pairs one DaCai entry with the list of XiaoCai entries that belong to it in an order. Both are
 * stored by reference as given and stay null until they are set.
 */
package sylalio.merchantedition.eService.entity.myBill;

import java.util.List;

/*
我的订单类：里面有大菜数据和子类的菜的数据集合
 */
public class Cai {
    private DaCai daCai;
    private List<XiaoCai> xiaoCaiList;

    public Cai() {
    }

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

    public List<XiaoCai> getXiaoCaiList() {
        return xiaoCaiList;
    }

    public void setXiaoCaiList(List<XiaoCai> xiaoCaiList) {
        this.xiaoCaiList = xiaoCaiList;
    }

    @Override
    public String toString() {
        // Nested values print through their own toString methods, so the list shows each XiaoCai
        // in turn.
        return "Cai{" +
                "daCai=" + daCai +
                ", xiaoCaiList=" + xiaoCaiList +
                '}';
    }
}
