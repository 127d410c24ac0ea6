package sylalio.merchantedition.ePos.entity;

/**
 * One table (station) of the shop as the table list answers it: the same bean as the waiter screen's
 * eService.entity.TableInfo, under the name the till's code imports.
 */
public class TableInfo extends sylalio.merchantedition.eService.entity.TableInfo {
}
