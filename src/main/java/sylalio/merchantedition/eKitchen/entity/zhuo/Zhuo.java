/*
 * Holds a list of Cai objects. The list reference is stored exactly as passed, and it stays null
 * after the no-argument constructor.
 */
package sylalio.merchantedition.eKitchen.entity.zhuo;

import java.util.List;

public class Zhuo {
    private List<Cai> cais;


    public Zhuo(List<Cai> cais) {
        this.cais = cais;
    }

    public Zhuo() {
    }

    public List<Cai> getCais() {
        return cais;
    }

    public void setCais(List<Cai> cais) {
        this.cais = cais;
    }

    @Override
    public String toString() {
        return "Zhuo{" +
                "cais=" + cais +
                '}';
    }

}
