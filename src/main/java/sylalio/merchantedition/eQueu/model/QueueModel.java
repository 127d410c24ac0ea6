/*
 * Declares queue operations that report results through a QueueModelCallBack; only some of them
 * take a token.
 */
package sylalio.merchantedition.eQueu.model;

public interface QueueModel {
    void getFloorData(QueueModelCallBack callBack);

    void setQueueStates(String token, String queueState,  QueueModelCallBack callBack);

    void setSortQueueData(String floor, QueueModelCallBack callBack);

    /**
     * Overloads getFloorData with a token; the caller picks the variant, and both report through
     * the callback.
     */
    void getFloorData(String token, QueueModelCallBack callBack);

    void getPerson(QueueModelCallBack callBack);

    void getAllQueueData(QueueModelCallBack callBack);

    void getHistoryData(QueueModelCallBack callBack);

    void queueCall(String token, String callTimes, String voice,QueueModelCallBack callBack);

    void sendPushMessage(QueueModelCallBack callBack);
}
