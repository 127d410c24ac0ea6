package sylalio.merchantedition.eKitchen.entity.zhuo;

/**
 * Side dish of a Cai; only the type is used (Cai holds one).
 */
public class XiaoCai {
}
