/*
 * Holds one past queue entry as plain strings for display, plus an int selection flag that list
 * code can toggle. Values pass through the constructor or setters unchanged; no field is validated
 * or parsed.
 */
package sylalio.merchantedition.eQueu.entity;

public class HistoryInfo {
    private String queueNumber;
    private String personNum;
    private String waitTime;
    private String area;
    private String mobile;
    private int isChecked = 0; //是否被选中，0 被不选中 1是选中

    /**
     * Leaves every string null and isChecked at 0, not selected.
     */
    public HistoryInfo(){}

    /**
     * Copies all six values as given; nothing is checked, so isChecked may hold values other than
     * 0 or 1.
     */
    public HistoryInfo(String queueNumber, String personNum, String waitTime, String area, String mobile, int isChecked) {
        this.queueNumber = queueNumber;
        this.personNum = personNum;
        this.waitTime = waitTime;
        this.area = area;
        this.mobile = mobile;
        this.isChecked = isChecked;
    }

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

    public String getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(String waitTime) {
        this.waitTime = waitTime;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public String toString() {
        return "HistoryInfo{" +
                "queueNumber='" + queueNumber + '\'' +
                ", personNum='" + personNum + '\'' +
                ", waitTime='" + waitTime + '\'' +
                ", area='" + area + '\'' +
                ", mobile='" + mobile + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
