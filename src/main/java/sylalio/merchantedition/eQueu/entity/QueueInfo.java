/*
 * Holds the fields of one live queue entry, all as strings, with getters and setters that store
 * values unchanged. DetailsDialog reads the number, person number, area, mobile and wait count
 * from it.
 */
package sylalio.merchantedition.eQueu.entity;

public class QueueInfo {
    private String queueNumber;
    private String personNum;
    private String area;
    private String mobile;
    private String waitperson;//等待人数
    private String waitTime;

    public String getQueueNumber() {
        return queueNumber;
    }

    public void setQueueNumber(String queueNumber) {
        this.queueNumber = queueNumber;
    }

    public String getPersonNum() {
        return personNum;
    }

    public void setPersonNum(String personNum) {
        this.personNum = personNum;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(String waitTime) {
        this.waitTime = waitTime;
    }

    /**
     * Kept as a String. DetailsDialog puts it into its text unchanged, so any number formatting
     * must be done before it is set.
     */
    public String getWaitperson() {
        return waitperson;
    }

    public void setWaitperson(String waitperson) {
        this.waitperson = waitperson;
    }
}
