package sylalio.merchantedition.eService.waiter.view;

import sylalio.merchantedition.ePos.entity.WaiterInfo;
import sylalio.merchantedition.eService.entity.myBill.Cai;

import android.app.Dialog;

import java.util.List;

// MVP:W层（接口类）
public interface WaiterView {

    // 返回服务员数据集合，对应的提示框，角色，菜本身
    void returnWaiterData(List<WaiterInfo> waiterInfos, Dialog waiterDialog, double totalPrices, Cai cai, String type);

    // 点菜，上菜，售贵成功
    void successful();

    // 显示点菜，上菜，售贵错误的原因
    void error(String msg);
}
