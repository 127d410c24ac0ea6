package sylalio.merchantedition.ePos.entity;

/**
 * One table (station) of the shop as the table list answers it; every value is kept as text.
 */
public class TableInfo {
    private String table_id;
    private String catename;
    private String number;
    private String status;
    private String personnum;
    private String price;
    private String tot;

    public String getTable_id() {
        return table_id;
    }

    public void setTable_id(String table_id) {
        this.table_id = table_id;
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
}
