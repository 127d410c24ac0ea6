package sylalio.merchantedition.eService.entity.myBill;

/**
 * 订单中主菜的配菜（小菜）. Only the element type of Cai.xiaoCaiList; no caller reads a member.
 */
public class XiaoCai {
}
