/*
 * Carries one customer evaluation of a restaurant visit: three separate ratings, a free-text
 * comment, the table it came from, the restaurant's company id, the staff member, a status and a
 * time. Every field, including the ratings and the time, is a String. Any number parsing, range
 * checking or date handling therefore happens outside this class, which only stores and returns
 * values.
 */
package sylalio.merchantedition.eService.entity.guKeDianPing;

/*
评价菜的实体类、
 */
public class Score {
    private String evaluate_id;//评分id
    /**
     * Because the ratings are Strings, values are compared as text, not as numbers. For example,
     * "4" and "4.0" are unequal, and "10" sorts before "9".
     */
    private String taste;//食物口味评分
    private String attitude;//服务态度评分
    private String environment;//环境评分
    private String comment;//评论
    private String tel;//电话 ==餐馆桌号
    private String company_id;//所在餐馆的公司id
    /**
     * Nothing in this class defines which strings mean rated or not rated. Any value, including
     * null, is stored unchanged.
     */
    private String statu;//是否评分了
    private String waiter;//员工
    private String evatime;//评分时间

    /**
     * Leaves every field null, so toString on a fresh instance prints 'null' for all ten fields.
     */
    public Score() {
    }

    /**
     * Takes ten Strings in the same order as the fields. Since every parameter has the same type,
     * passing two of them in swapped positions, such as taste and attitude, still compiles and
     * silently stores the wrong ratings.
     */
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
        // Prints every field in declaration order, each quoted, with null shown as the text null.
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
