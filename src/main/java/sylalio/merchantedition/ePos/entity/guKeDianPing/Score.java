/*
 * Holds one Score record in the guKeDianPing package as a mutable bean of ten String fields. Each
 * field has a getter and setter that store and return the value unchanged. The full constructor
 * sets every field, the no-argument one leaves them all null, and toString prints all ten. Values
 * pass through as text with no parsing or range checks.
 */
package sylalio.merchantedition.ePos.entity.guKeDianPing;

public class Score {
    private String evaluate_id;
    /**
     * taste, attitude and environment are held as Strings, not numbers. A caller that adds or
     * averages them must parse each one and decide how to treat null or non-numeric text.
     */
    private String taste;
    private String attitude;
    private String environment;

    private String comment;
    private String tel;
    private String company_id;
    private String statu;
    private String waiter;
    /**
     * Kept as raw text with no date type or format applied, so sorting or comparing these values
     * needs parsing by the caller.
     */
    private String evatime;

    public Score() {
    }

    public Score(String evaluate_id, String taste, String attitude, String environment, String comment, String tel, String company_id, String statu, String waiter, String evatime) {
        this.evaluate_id = evaluate_id;
        this.taste = taste;
        this.attitude = attitude;
        this.environment = environment;
        this.comment = comment;
        this.tel = tel;
        this.company_id = company_id;
        this.statu = statu;
        this.waiter = waiter;
        this.evatime = evatime;
    }

    public String getEvaluate_id() {
        return evaluate_id;
    }

    public void setEvaluate_id(String evaluate_id) {
        this.evaluate_id = evaluate_id;
    }

    public String getTaste() {
        return taste;
    }

    public void setTaste(String taste) {
        this.taste = taste;
    }

    public String getAttitude() {
        return attitude;
    }

    public void setAttitude(String attitude) {
        this.attitude = attitude;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getStatu() {
        return statu;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public String getWaiter() {
        return waiter;
    }

    public void setWaiter(String waiter) {
        this.waiter = waiter;
    }

    public String getEvatime() {
        return evatime;
    }

    public void setEvatime(String evatime) {
        this.evatime = evatime;
    }

    @Override
    public String toString() {
        // Includes tel and comment along with every other field, so logging this result writes
        // those values out in full.
        return "Score{" +
                "evaluate_id='" + evaluate_id + '\'' +
                ", taste='" + taste + '\'' +
                ", attitude='" + attitude + '\'' +
                ", environment='" + environment + '\'' +
                ", comment='" + comment + '\'' +
                ", tel='" + tel + '\'' +
                ", company_id='" + company_id + '\'' +
                ", statu='" + statu + '\'' +
                ", waiter='" + waiter + '\'' +
                ", evatime='" + evatime + '\'' +
                '}';
    }
}
