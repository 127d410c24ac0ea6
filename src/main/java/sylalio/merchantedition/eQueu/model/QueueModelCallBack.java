/*
 * Receives queue results: a list or a single QueueInfo, floors, person numbers, messages, a push
 * signal, or an unauthorized case.
 */
package sylalio.merchantedition.eQueu.model;

import sylalio.merchantedition.eQueu.entity.FloorInfo;
import sylalio.merchantedition.eQueu.entity.QueueInfo;

import java.util.List;

public interface QueueModelCallBack {
    void returnQueueData(List<QueueInfo> queueInfoList);

    void returnQueueData(QueueInfo queueInfo);

    void returnMsg(String msg);

    void returnFloorData(List<FloorInfo> arraylist);

    void returnPersonNumber(List<String> personList);

    void sendPushMessage();

    void unauthorized();
}
