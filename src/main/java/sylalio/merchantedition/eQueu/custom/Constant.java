/*
 * Holds paired Chinese (_CN) and English (_US) display strings for the ticket printer's status.
 * Each status has one constant per language, so a caller picks the status by the printer's state
 * and the suffix by language. Adding a status means adding both strings.
 */
package sylalio.merchantedition.eQueu.custom;

/**
 * USB ticket printer messages, Chinese and English, by printer status (see TakeNumberActivity.checkStatus).
 */
public class Constant {
    public static final String Receive_CN = "接收数据";
    public static final String Receive_US = "Receive";
    /**
     * The State_ strings are prefixes for a status text. For example, State_US followed by
     * Normal_US reads "Printer state: Printer normal".
     */
    public static final String State_CN = "打印机状态：";
    public static final String State_US = "Printer state: ";
    public static final String Normal_CN = "打印机正常";
    public static final String Normal_US = "Printer normal";
    public static final String NoConnectedOrNoOnPower_CN = "打印机未连接或未上电";
    public static final String NoConnectedOrNoOnPower_US = "Printer not connected or not powered on";
    public static final String PrinterAndLibraryNotMatch_CN = "打印机和调用库不匹配";
    public static final String PrinterAndLibraryNotMatch_US = "Printer and library do not match";
    public static final String PrintHeadOpen_CN = "打印头打开";
    public static final String PrintHeadOpen_US = "Print head open";
    public static final String CutterNotReset_CN = "切刀未复位";
    public static final String CutterNotReset_US = "Cutter not reset";
    public static final String PrintHeadOverheated_CN = "打印头过热";
    public static final String PrintHeadOverheated_US = "Print head overheated";
    public static final String BlackMarkError_CN = "黑标错误";
    public static final String BlackMarkError_US = "Black mark error";
    /**
     * PaperExhausted reports the paper as used up, while PaperWillExhausted is the warning that
     * comes before it.
     */
    public static final String PaperExhausted_CN = "纸尽";
    public static final String PaperExhausted_US = "Paper exhausted";
    public static final String PaperWillExhausted_CN = "纸将尽";
    public static final String PaperWillExhausted_US = "Paper nearly exhausted";
    /**
     * Abnormal is a general fault message, separate from the specific states above.
     */
    public static final String Abnormal_CN = "打印机异常";
    public static final String Abnormal_US = "Printer abnormal";
}
