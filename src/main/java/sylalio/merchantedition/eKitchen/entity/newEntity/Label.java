package sylalio.merchantedition.eKitchen.entity.newEntity;

/**
 * Label of a DishInfo line; only the type is used (DishInfo keeps a list of them).
 */
public class Label {
}
