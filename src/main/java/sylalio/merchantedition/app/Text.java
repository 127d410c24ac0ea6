/*
 * Holds app-wide state as public static fields that any class can read and overwrite. These
 * include company ids per module, printer and Bluetooth settings, currency symbols, the current
 * table, bill and member, and screen size. Nothing here guards or saves the values, so they last
 * only while the class stays loaded.
 */
package sylalio.merchantedition.app;

import sylalio.merchantedition.bluetooth.BluetoothService;
import sylalio.merchantedition.ePos.entity.BillInfo;
import sylalio.merchantedition.ePos.entity.TableInfo;
import sylalio.merchantedition.ePos.entity.vipInfo.VipInfo;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class Text {

    /**
     * Holds a currency code, while currencyText and currencySymbol hold the '￥' sign; all three
     * are set independently.
     */
    public static String MONEY ="RMB";

    /**
     * Stays null until assigned, as do tf and vipInfo.
     */
    public static BluetoothService service;

    /**
     * The five company ids all start as "174" but are separate fields, so setting one leaves the
     * others unchanged.
     */
    public static String ekitchen_company_id = "174";

    public static String epos_company_id = "174";

    public static String eServer_Company_Id = "174";

    public static String equeue_company_id = "174";

    public static String boss_company_id ="174";

    public static String openPass = "";

    public static Typeface tf;

    public static VipInfo vipInfo;

    public static int printByte = 32;

    public static String encode = "GBK";

    public static boolean isQueuingSwitch = true;

    public static boolean isEqueueBanner = false;

    public static int wight = 0;

    public static int height = 0;

    public static String table_category_id = "";

    public static String language = "zh";

    public static String cid = "";


    public static int isStop=0;

    /**
     * 货币类型符
     */
    public static String currencyText = "￥";

    /**
     * 货币符
     */
    public static String currencySymbol = "￥";

    public static String reverseChckoutAndRefound= "";

    public static String bluetoothName = "";

    public static String address = "";

    public static String adre = "";

    public static String discountReason = "";

    public static String table_id = "";

    public static String tableNumber     = "";

    //0=正餐，1=小吃
    public static int isDinnerOrSnack =0;

    public static String wariter = "";

    public static String count = "";

    /**
     * Both lists start empty rather than null. The second holds the eService TableInfo type, hence
     * the fully qualified name.
     */
    public static List<TableInfo> tableInfos = new ArrayList<>();

    public static List<sylalio.merchantedition.eService.entity.TableInfo> tableInfos_service = new ArrayList<>();

    public static String code = "";

    public static String shopName = "";

    public static int toMore =-1;

    /**
     * Starts as a fresh BillInfo, so it is non-null before any assignment.
     */
    public static BillInfo billInfo = new BillInfo();

    public static int toCashier =-1;

    public static double totalPrice= 0;

    public static int loaction = 0;

    public static String eQueue_default = "664499153";

    public static String company_name = "";

}
