package sylalio.merchantedition.ePos.entity;

/**
 * 今日收入（收银端）；今日收入界面只创建它，数据直接读取回复。
 */
public class IncomeToday {
}
