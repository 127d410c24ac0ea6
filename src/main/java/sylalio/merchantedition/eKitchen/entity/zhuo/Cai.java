/*
 * Pairs one DaCai with one XiaoCai. The no-argument constructor leaves both fields null, and the
 * setters accept null, so either field may be absent. toString prints the two through
 * concatenation.
 */
package sylalio.merchantedition.eKitchen.entity.zhuo;

public class Cai {
    private  DaCai daCai;
    private  XiaoCai xiaoCai;

    public Cai(DaCai daCai, XiaoCai xiaoCai) {
        this.daCai = daCai;
        this.xiaoCai = xiaoCai;
    }

    public Cai() {
    }

    public DaCai getDaCai() {
        return daCai;
    }

    public void setDaCai(DaCai daCai) {
        this.daCai = daCai;
    }

    public XiaoCai getXiaoCai() {
        return xiaoCai;
    }

    public void setXiaoCai(XiaoCai xiaoCai) {
        this.xiaoCai = xiaoCai;
    }

    @Override
    public String toString() {
        return "Cai{" +
                "daCai=" + daCai +
                ", xiaoCai=" + xiaoCai +
                '}';
    }

}
