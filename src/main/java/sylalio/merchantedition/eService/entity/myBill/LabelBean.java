package sylalio.merchantedition.eService.entity.myBill;

/**
 * 口味标签. Only the element type of DaCai.label; no caller reads a member.
 */
public class LabelBean {
}
