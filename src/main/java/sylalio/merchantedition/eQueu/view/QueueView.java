/*
 * Callbacks through which queue data reaches a screen: floor lists, a default floor, queue entries
 * as a list or singly, and success, error or unauthorized results; ShowNumberActivity implements
 * it.
 */
package sylalio.merchantedition.eQueu.view;

import sylalio.merchantedition.eQueu.entity.FloorInfo;
import sylalio.merchantedition.eQueu.entity.QueueInfo;

import java.util.List;

public interface QueueView {
    public void returnFloorData(List<FloorInfo> floorInfos);
    public void returnDefaultFloor(String floorName);
    public void returnQueueData(List<QueueInfo> queueInfos);
    public void sucess();
    public void error();
    public void returnDialogFloorData(List<String> floorInfos);
    public void returnPersonNumber(List<String> numbers);
    public void returnQueueData(QueueInfo queueInfo);
    public void unauthorized();
}
