/*
 * Receives either a list of WaiterInfo staff records or a message string from a staff request.
 */
package sylalio.merchantedition.ePos.waiter.model;

import sylalio.merchantedition.ePos.entity.WaiterInfo;

import java.util.List;

public interface WaiterModelCallback {
    void returnWaiterData(List<WaiterInfo> list);

    void returnMsg(String msg);
}
