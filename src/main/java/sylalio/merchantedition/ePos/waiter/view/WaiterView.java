/*
 * Callbacks through which a caller reports success, an error message, or the loaded list of
 * waiters.
 */
package sylalio.merchantedition.ePos.waiter.view;

import sylalio.merchantedition.ePos.entity.WaiterInfo;

import java.util.List;

/**
 * 描述：WaiterView 服务员列表
 */
public interface WaiterView {

    void successful();

    void error(String error);

    //返回服务员列表
    void returnWaiterData(List<WaiterInfo> waiterInfos);
}
