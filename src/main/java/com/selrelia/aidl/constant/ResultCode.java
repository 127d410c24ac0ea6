/*
 * Collects the result and status codes that peripheral calls return, grouped into nested classes
 * for EMV/PBOC outcomes, opening the card reader, PIN entry, printer status and scanning. Success
 * and status values are positive. The error groups count down from -10000 separately, so -10000
 * means a reader, PIN or scan failure depending on which call returned it. Like Const, it holds
 * only compile-time constants with no behaviour.
 */
package com.selrelia.aidl.constant;

/**
 * 返回结果定义
 */
public class ResultCode {

    /**
     * This is an inner class rather than a static one, but its members are constant variables, so
     * ResultCode.PbocResultCode.EMV_TC is read without any instance. Values run from 0x01 to 0x12
     * in order, and each hex value equals the decimal in its comment. For example, 0x0C is 12 for
     * SCRIPT_ERROR, and 0x12 is 18 for EMV_PARAM_ERROR.
     */
    public class PbocResultCode{
        //返回成功，完成EMV流程,AbsPbocResult对象的pbocResult属性值为1
        public final static int EMV_COMPLETE = 0x01;
        //TC交易类型，不联机,AbsPbocResult对象的pbocResult属性值为2
        public final static int EMV_TC = 0x02;
        //返回成功，完成EMV流程,联机拒绝,AbsPbocResult对象的pbocResult属性值为3
        public final static int EMV_AAC = 0x03;
        //返回不支持的应用，,AbsPbocResult对象的pbocResult属性值为4
        public final static int NOT_SUPPORT_APP = 0x04;
        //返回脱机数据认证失败，,AbsPbocResult对象的pbocResult属性值为5
        public final static int OFFLINE_DATA_AUTHENTICATION_FAILURE = 0x05;
        //返回持卡人认证失败，,AbsPbocResult对象的pbocResult属性值为6
        public final static int CARDHOLDER_AUTHENTICATION_FAILURE = 0x06;
        //返回卡片已锁,AbsPbocResult对象的pbocResult属性值为7
        public final static int CARD_LOCK = 0x07;
        //返回卡片已过期,AbsPbocResult对象的pbocResult属性值为8
        public final static int EXPIRE_CARD = 0x08;
        //返回卡未生效 AbsPbocResult对象的pbocResult属性值为9
        public final static int CARD_NOT_EFFECT = 0x09;
        //电子现金余额不足（联机成功后非接读卡器分配的交易类型）
        public final static int E_CASH_BALANCE_NOT_ENOUGH = 0x0A;
        //电子现金圈存时超过单笔限额或大于账户限额
        public final static int EC_DEPOSIT_AMOUNT_BEYOND_LIMIT = 0x0B;
        //脚本执行失败,AbsPbocResult对象的pbocResult属性值为12
        public final static int SCRIPT_ERROR = 0x0C;
        //脚本超过了该卡要求的最大脚本数
        public final static int SCRIPT_LIMIT_ERROR = 0x0D;
        // 未满足限定条件,AbsPbocResult对象的pbocResult属性值为14
        public final static int TRANS_AMT_LIMITOVER = 0x0E;
        //纯电子现金卡成功读卡但是拒绝在线
        public final static int PURE_E_CASH_CARD_REFUSE_ONLINE = 0x0F;
        //卡片拒绝,AbsPbocResult对象的pbocResult属性值为16
        public final static int CARD_REFUSE = 0x10;
        //读非接卡电子钱包的最后一笔交易记录，处理失败,AbsPbocResult对象的pbocResult属性值为17
        public final static int READ_LAST_RECORD_FAIL= 0x11;
        //流程发生参数错误,AbsPbocResult对象的pbocResult属性值为18
        public final static int EMV_PARAM_ERROR= 0x12;
    }

    /**
     * 开启读卡器的异常代码
     */
    public static class OpenCardReaderErrorCode {
        /**
         * 开启读卡器出错
         */
        public static final int OPEN_CARDREADER_ERROR = -10000;

        /**
         * 开启读卡器出错--不支持的卡类型
         */
        public static final int OPEN_CARDREADER_NO_SUPPORT_CARD = -10001;

        /**
         * 开启读卡器出错--超时
         */
        public static final int OPEN_CARDREADER_OUTTIME = -10002;

        /**
         * 开启读卡器出错--取消
         */
        public static final int OPEN_CARDREADER_CANCEL = -10003;
    }

    /**
     * This top-level code is positive 10002, while PininputErrorCode.PININPUT_ERROR is -10000. The
     * qualified name therefore decides which value is used. Inside PininputErrorCode, the simple
     * name refers to the nested -10000.
     */
    public static final int PININPUT_ERROR = 10002;
    /**
     * 密码键盘的异常代码
     */
    public static class PininputErrorCode{
        /**
         * 密码键盘输入错误
         */
        public static final int PININPUT_ERROR = -10000;
    }

    /**
     * 打印机的异常代码
     */
    public static class PrintCode{
        /**
         * 打印机工作正常
         */
        public static final int PRINT_NORMAL = 1;

        /**
         * 打印机缺纸
         */
        public static final int PRINT_OUT_OF_PAPER = 2;

        /**
         * 打印机过热
         */
        public static final int PRINT_OVER_HEATED = 3;

        /**
         * CatBios闪存读写错误
         */
        public static final int PRINT_FLASH_READWRITE_ERROR = 4;

        /**
         * 打印机忙
         */
        public static final int PRINT_BUSY = 5;

        /**
         * 打印机其他错误（字库不存在或损坏）
         */
        public static final int PRINT_OTHER_ERROR  = 6;
    }

    /**
     * 扫描接口的异常代码
     */
    public static class ScanErrorCode {

        /**
         * 扫码失败
         */
        public static final int SCAN_FAILED = -10000;

        /**
         * 取消扫描
         */
        public static final int SCAN_CANCEL = -10001;

        /**
         * 扫码异常
         */
        public static final int SCAN_OTHER_ERROR = -10002;

    }
}
