/*
 * Holds the integer codes that callers pass to the peripheral interface, grouped into nested
 * static classes with one class per concept: swipe results, PBOC transaction types, MAC and cipher
 * modes, key kinds, card and chip types, track selection, IC slots, contactless key modes,
 * parameter operations, LEDs and scanner side. There are no methods or state. Every member is a
 * compile-time constant, so javac copies its value into calling code, and changing a value means
 * recompiling the callers. Some groups use single distinct bits, which can be OR-ed into a mask.
 * Others are plain ordinals, and only one of them fits in a value.
 */
package com.selrelia.aidl.constant;

/**
 * 本类定义了调用外设接口需要使用到的定义
 */
public class Const {
    //读卡的结果
    public static class SwipResultType{
        //成功
        public static final int SUCCESS = 0x01;
        //参数有误
        public static final int PARAM_ERROR = 0x02;
        //数据长度有误
        public static final int DATALENGTH_ERROR = 0x03;
        //长度有误
        public static final int LENGTH_ERROR = 0x04;
        //读卡类型有误
        public static final int TYPE_ERROR = 0x05;
        //数据格式有误
        public static final int DATAFORMAT_ERROR = 0x06;
        //读卡超时
        public static final int READTRACK_TIMEOUT = 0x07;
        //刷卡失败
        public static final int SWIP_FAILED = 0x08;
    }

    /**
     * Codes run consecutively from 0x01 to 0x0E with no gaps or repeats. Each one selects a single
     * transaction type, so they are not combined.
     */
    public static class PBOCType{
        // 消费服务
        public static final int CONSUME = 0x01;
        // 消费撤销服务
        public static final int CONSUME_REVERSAL = 0x02;
        // 消费撤销（退货）服务
        public static final int CONSUME_REVERSAL_GOODS = 0x03;
        // 预授权服务
        public static final int TRANS_PREAUTH = 0x04;
        // 预授权撤销服务
        public static final int TRANS_PREAUTH_REVERSAL = 0x05;
        // 预授权完成请求服务
        public static final int TRANS_PREAUTH_COMPLETE = 0x06;
        // 余额查询服务
        public static final int TRANS_BALANCE = 0x07;
        // 可用余额查询（电子现金交易）
        public static final int EC_AVAILABLE_FUNDS_INQUIRY = 0x08;
        // 电子现金圈存（指定账户模式）
        public static final int EC_APPOINTED_LOAD = 0x09;
        // 电子现金圈存（非指定账户模式）
        public static final int EC_NOT_APPOINTED_LOAD = 0x0A;
        // 电子现金现金装载（脱机）
        public static final int EC_CASH_LOAD = 0x0B;
        //pboc logger
        public static final int  PBOC_LOGGER = 0x0C;
        //ec cash logger
        public static final int  EC_CASH_LOGGER = 0x0D;
        //简单流程
        public static final int SIMPLE_PROCESS = 0x0E;
    }

    /**
     * Ordinals 1 to 5 pick one MAC computation. They are not bits, so the values must not be OR-ed
     * together.
     */
    public static class MacType{
        public static final int MAC_X99 = 1;
        public static final int MAC_X919 = 2;
        public static final int MAC_ECB = 3;
        public static final int MAC_9606 = 4;
        public static final int MAC_CBC = 5;
    }

    /**
     * Ordinals 1 to 3 pick one kind of key.
     */
    public static class KeyType{
        public static final int PIN_KEY = 1;
        public static final int TRACK_KEY = 2;
        public static final int MAC_KEY = 3;
    }

    /**
     * Here CBC is 1 and ECB is 2, while MacType.MAC_ECB is 3 and MAC_CBC is 5. Constants with the
     * same name in the two groups are therefore not interchangeable.
     */
    public static class EecDecMode{
        public static final int CBC = 1;
        public static final int ECB = 2;
    }

    /**
     * Each card type is its own bit. For example, MAGCARD | RFCARD gives 0x05, and all three give
     * 0x07.
     */
    public static class CardType{
        public static final int MAGCARD = 0x01;
        public static final int ICCARD = 0x02;
        public static final int RFCARD = 0x04;
    }

    /**
     * Track bits combine the same way. For example, reading the second and third tracks is 0x02 |
     * 0x04 = 0x06.
     */
    public static class ReadModel{
        public static final int READ_FIRST_TRACK = 0x01;
        public static final int READ_SECOND_TRACK = 0x02;
        public static final int READ_THIRD_TRACK = 0x04;
    }

    /**
     * Slots are zero-based, so 0 is the valid IC1 slot and does not mean "no slot".
     */
    public static class ICCSlot{
        public static final int IC1 = 0x00;
        public static final int SAM1 = 0x01;
    }

    /**
     * Chip types run from 0 to 14 without gaps, with CPUCARD at 0.
     */
    public static class ICCType{

        public static final int CPUCARD = 0;
        public static final int SLE44X2 = 1;
        public static final int SLE44X8 = 2;
        public static final int AT88SC102 = 3;
        public static final int AT88SC1604 = 4;
        public static final int AT88SC1608 = 5;
        public static final int ISO7816 = 6;
        public static final int AT88SC153 = 7;
        public static final int AT24C01 = 8;
        public static final int AT24C02 = 9;
        public static final int AT24C04 = 10;
        public static final int AT24C08 = 11;
        public static final int AT24C16 = 12;
        public static final int AT24C33 = 13;
        public static final int AT24C64 = 14;
    }

    /**
     * These share numbers with CardType but not meanings. For example, 0x04 is RFCARD there and
     * M1CARD here.
     */
    public static class RFCType{
         public static final int ACARD = 0x01;
         public static final int BCARD = 0x02;
         public static final int M1CARD = 0x04;
    }

    /**
     * Key A and key B each have two encodings, 0x00/0x60 and 0x01/0x61, and the names carry the
     * value.
     */
    public static class RFKMode{
        public static final int KEYA_0X00 = 0x00;
        public static final int KEYB_0X01 = 0x01;
        public static final int KEYA_0X60 = 0x60;
        public static final int KEYB_0X61 = 0x61;
    }

    public static class PBOCParamOper{
        public static final int ADD= 1;
        public static final int REMOVE= 2;
        public static final int REMOVE_ALL= 3;
    }

    /**
     * Ordinals start at 1, so 0 is not an operation.
     */
    public static class LedOperation{
        /** 关灯 */
        public static final int TURN_OFF = 1;

        /** 开灯 */
        public static final int TURN_ON = 2;

        /** 灯闪烁 */
        public static final int BLINK = 3;
    }

    /**
     * Each colour is one bit. For example, BLUE | RED gives 0x09, and all four give 0x0F.
     */
    public static class LedColor{
        public static final int BLUE = 0x01;
        public static final int GREEN = 0x02; //2
        public static final int YELLOW = 0x04;//4
        public static final int RED = 0x08; //8
    }

    /**
     * BACK is 0 and FRONT is 1.
     */
    public static class ScanType{
        public static final int BACK = 0x00;
        public static final int FRONT = 0x01;
    }
}
