/*
 * Declares an empty class with no fields or methods, only the implicit constructor.
 */
package sylalio.merchantedition.ePos.entity.dishInfo;

public class MyDishBean {
}
