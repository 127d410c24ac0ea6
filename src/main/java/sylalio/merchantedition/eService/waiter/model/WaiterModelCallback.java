/*
 * Has two result paths. returnWaiterData delivers a WaiterInfo list together with dialog, pay,
 * bean and sum, and returnMsg delivers a status string.
 */
package sylalio.merchantedition.eService.waiter.model;

import sylalio.merchantedition.ePos.entity.WaiterInfo;
import sylalio.merchantedition.eService.entity.myBill.Cai;

import android.app.Dialog;

import java.util.List;

public interface WaiterModelCallback {

    void returnWaiterData(List<WaiterInfo> list, Dialog dialog,double pay, Cai bean, String sum);

    void returnMsg(String msg);
}
