/*
 * Declares an empty public class with no fields or methods, only the implicit no-arg constructor.
 */
package sylalio.merchantedition.eService.entity;

public class ShuCai {
}
