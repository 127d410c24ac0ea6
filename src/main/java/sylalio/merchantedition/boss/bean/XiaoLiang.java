/*
 * Declares an empty class with no fields, methods or behavior.
 */
package sylalio.merchantedition.boss.bean;

public class XiaoLiang {
}
