package sylalio.merchantedition.boss.bean;

/** A pie slice of the receipt report: its share and colour resource. */
public class Line {
    private float money;
    private int color;

    public Line(float money, int color) {
        this.money = money;
        this.color = color;
    }

    public float getMoney() { return money; }
    public int getColor() { return color; }
}
