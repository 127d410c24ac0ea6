package sylalio.merchantedition.ePos.entity;

/**
 * 今日收入（收银端）：与 eService.entity.IncomeToday 是同一个类，收银端以此名引用
 */
public class IncomeToday extends sylalio.merchantedition.eService.entity.IncomeToday {
}
