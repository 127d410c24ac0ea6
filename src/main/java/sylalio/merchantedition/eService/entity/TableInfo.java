/*
 * Holds one row of seven String fields: table_id, catename, number, status, personnum, price and
 * tot. Values are stored and returned as given, with no conversion, defaults or checks.
 */
package sylalio.merchantedition.eService.entity;

public class TableInfo {
    private String table_id;
    private String catename;
    /**
     * number, personnum, price and tot are kept as Strings. Compared as text, "10" sorts before
     * "9", so parse them before comparing or adding them.
     */
    private String number;
    private String status;
    private String personnum;
    private String price;
    private String tot;

    /**
     * Leaves all seven fields null until setters run.
     */
    public TableInfo() {
    }

    /**
     * Seven positional String parameters, in the same order as the fields. The compiler cannot
     * catch two swapped arguments.
     */
    public TableInfo(String table_id, String catename, String number, String status, String personnum, String price, String tot) {
        this.table_id = table_id;
        this.catename = catename;
        this.number = number;
        this.status = status;
        this.personnum = personnum;
        this.price = price;
        this.tot = tot;
    }

    public String getTable_id() {
        return table_id;
    }

    public void setTable_id(String table_id) {
        this.table_id = table_id;
    }

    public String getCatename() {
        return catename;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPersonnum() {
        return personnum;
    }

    public void setPersonnum(String personnum) {
        this.personnum = personnum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTot() {
        return tot;
    }

    public void setTot(String tot) {
        this.tot = tot;
    }

    @Override
    public String toString() {
        // Every field is printed in single quotes, so a null value shows as 'null'.
        return "TableInfo{" +
                "table_id='" + table_id + '\'' +
                ", catename='" + catename + '\'' +
                ", number='" + number + '\'' +
                ", status='" + status + '\'' +
                ", personnum='" + personnum + '\'' +
                ", price='" + price + '\'' +
                ", tot='" + tot + '\'' +
                '}';
    }
}
