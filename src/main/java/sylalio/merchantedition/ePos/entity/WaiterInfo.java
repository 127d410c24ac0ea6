package sylalio.merchantedition.ePos.entity;

/**
 * 员工（showuser 的一行），由 Gson 解析：与点餐端的 eService.entity.WaiterInfo 是同一个类，收银端以此名引用
 */
public class WaiterInfo extends sylalio.merchantedition.eService.entity.WaiterInfo {
}
