/*
 * Queue actions: floors (by first-load flag or by name), all or sorted queues, status changes,
 * history, push messages, person numbers and queue calls.
 */
package sylalio.merchantedition.eQueu.presenter;

public interface QueuePre {
    void getFloorData(boolean b);

    void getAllQueueData();

    void setSortQueueData(String s);

    void setQueueStates(String s, String s1);

    void getHistoryData();

    void getFloorData(String name);

    void sendPushMessage();

    void getPerson();

    void queueCall(String s,String s1,String s2);
}
