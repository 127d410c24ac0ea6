/*
 * Static helpers for the version name, a per-installation id, Gson parsing of server answers into
 * Company and ShopInfo, and arithmetic over cart lines held as ShopInfo. dishPrice picks each
 * price, and getSumPrices prices one line from its dish, its selected teshuyaoqiu entries and its
 * peitao entries. getTotalPrice and getDishBeanList both reuse getSumPrices, so the cart total and
 * each dish's order_price follow the same rule.
 */
package sylalio.merchantedition.utils;

import sylalio.merchantedition.app.MyApplication;
import sylalio.merchantedition.ePos.entity.Company;
import sylalio.merchantedition.ePos.entity.ShopInfo;
import sylalio.merchantedition.ePos.entity.orderBean.DishBean;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import java.util.UUID;

public class Utils {

    /** The app's versionName, or "" if it cannot be read. */
    public static String getVersionNumber(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** An id for this installation: made once, then kept in prefs "device"/"uuid". */
    public static String getMyUUID() {
        SharedPreferences sp = MyApplication.getInstace().getSharedPreferences("device", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        // A null, not an empty string, marks a missing id. apply updates the in-memory preferences
        // at once, so later calls in the same process read the same id even before it reaches
        // disk.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    /** The shop record of a showcompany answer (a JSON object with shopname, company_id, ...). */
    public static Company parseJsonToCompany(String json) {
        // Unlike the dish parsers below, this does not catch a malformed answer, so Gson's
        // exception reaches the caller.
        return new Gson().fromJson(json, Company.class);
    }

    // ---- ePos/eService ordering: dishes and cart (ShopInfo lines) ----

    /**
     * getDishList 的回复 {"msg":"1","data":[菜品…]} → 菜品列表；无菜品时为空列表，回复无法解析时为 null。
     */
    public static List<ShopInfo> pareJsonFromDish(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A missing or non-array data gives an empty list; msg is not checked.
            JSONArray data = jsonObject.optJSONArray("data");
            List<ShopInfo> list = new ArrayList<>();
            if (data != null) {
                Gson gson = new Gson();
                for (int i = 0; i < data.length(); i++) {
                    // Each element is turned back into a string so that Gson, not org.json, maps
                    // its fields.
                    list.add(gson.fromJson(data.getJSONObject(i).toString(), ShopInfo.class));
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including an element that is not an object, discards the elements
            // already parsed and returns null.
            return null;
        }
    }

    /**
     * getDishInfo 的回复 {"msg":"1","data":{菜品}} → 该菜品（含特殊要求与配套菜品）；无法解析时为 null。
     */
    public static ShopInfo pareJsonFromDish2(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            return new Gson().fromJson(jsonObject.getJSONObject("data").toString(), ShopInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 深拷贝一个菜品（选项与份数各自独立），作为购物车的新一行。
     */
    public static ShopInfo setNewShopInfo(ShopInfo shopInfo) {
        Gson gson = new Gson();
        // The JSON round trip builds new nested lists, so changing the selections or numbers on
        // the cart line leaves the source dish untouched. Only fields that Gson writes survive the
        // copy.
        return gson.fromJson(gson.toJson(shopInfo), ShopInfo.class);
    }

    /**
     * 一行的金额：(菜价 + 所选特殊要求价) × 份数 + Σ 配套菜品价 × 其份数（优惠价优先，保留两位小数）。
     */
    public static double getSumPrices(ShopInfo shopInfo) {
        // Example: price 20, disprice "18", one selected entry at 2, number 3, and one peitao
        // entry at 5 with number 2 give (18 + 2) × 3 + 5 × 2 = 70.
        double unit = dishPrice(shopInfo.getPrice(), shopInfo.getDisprice());
        if (shopInfo.getTeshuyaoqiu() != null) {
            for (ShopInfo.TeshuyaoqiuBean bean : shopInfo.getTeshuyaoqiu()) {
                if (bean.getArr() != null) {
                    for (ShopInfo.TeshuyaoqiuBean.ArrBean arrBean : bean.getArr()) {
                        if (arrBean.isSelect()) {
                            unit += dishPrice(arrBean.getPrice(), arrBean.getDisprice());
                        }
                    }
                }
            }
        }
        // Selected entries scale with the line's number, while peitao entries are added once, each
        // times its own number.
        double sum = unit * shopInfo.getNumber();
        if (shopInfo.getPeitao() != null) {
            for (ShopInfo.PeitaoBean bean : shopInfo.getPeitao()) {
                if (bean.getArr() != null) {
                    for (ShopInfo.PeitaoBean.ArrBeanX arrBeanX : bean.getArr()) {
                        sum += dishPrice(arrBeanX.getPrice(), arrBeanX.getDisprice()) * arrBeanX.getNumber();
                    }
                }
            }
        }
        // Rounds to cents: 3 × 11.111 = 33.333 becomes 3333.3, which rounds to 3333 and returns
        // 33.33.
        return Math.round(sum * 100) / 100.0;
    }

    private static double dishPrice(String price, String disprice) {
        // A non-empty disprice always wins, "0" included. Null and empty both count as 0, and a
        // non-numeric string throws NumberFormatException out of getSumPrices.
        String p = (disprice != null && !"".equals(disprice)) ? disprice : price;
        if (p == null || "".equals(p)) {
            return 0;
        }
        return Double.parseDouble(p);
    }

    /** 购物车总金额 */
    public static double getTotalPrice(List<ShopInfo> cartList) {
        double total = 0;
        for (ShopInfo shopInfo : cartList) {
            total += getSumPrices(shopInfo);
        }
        return Math.round(total * 100) / 100.0;
    }

    /** 购物车总份数 */
    public static int getAllNumbers(List<ShopInfo> cartList) {
        int number = 0;
        for (ShopInfo shopInfo : cartList) {
            // Counts dish numbers only, without peitao numbers; an empty cart gives 0.
            number += shopInfo.getNumber();
        }
        return number;
    }

    /**
     * 购物车各行 → 下单的 dishes：label_id 为所选特殊要求的 id，garnish_id/garnish_part 为所选配套菜品的 id 与份数（逗号分隔），
     * order_price 为该行金额。
     */
    public static List<DishBean> getDishBeanList(List<ShopInfo> cartList, String waiter) {
        List<DishBean> dishBeans = new ArrayList<>();
        for (ShopInfo shopInfo : cartList) {
            StringBuilder labelIds = new StringBuilder();
            if (shopInfo.getTeshuyaoqiu() != null) {
                for (ShopInfo.TeshuyaoqiuBean bean : shopInfo.getTeshuyaoqiu()) {
                    if (bean.getArr() != null) {
                        for (ShopInfo.TeshuyaoqiuBean.ArrBean arrBean : bean.getArr()) {
                            if (arrBean.isSelect()) {
                                // The comma goes only before the second and later ids: ids 3 and 7
                                // give "3,7", and no selection gives "".
                                labelIds.append(labelIds.length() > 0 ? "," : "").append(arrBean.getId());
                            }
                        }
                    }
                }
            }
            StringBuilder garnishIds = new StringBuilder();
            StringBuilder garnishParts = new StringBuilder();
            if (shopInfo.getPeitao() != null) {
                for (ShopInfo.PeitaoBean bean : shopInfo.getPeitao()) {
                    if (bean.getArr() != null) {
                        for (ShopInfo.PeitaoBean.ArrBeanX arrBeanX : bean.getArr()) {
                            // Entries with number 0 are left out. Ids and numbers are appended
                            // together, so the i-th part in garnish_part belongs to the i-th id in
                            // garnish_id.
                            if (arrBeanX.getNumber() > 0) {
                                garnishIds.append(garnishIds.length() > 0 ? "," : "").append(arrBeanX.getId());
                                garnishParts.append(garnishParts.length() > 0 ? "," : "").append(arrBeanX.getNumber());
                            }
                        }
                    }
                }
            }
            String claim = shopInfo.getClaim() == null ? "" : shopInfo.getClaim();
            // A dish_id that is not an integer throws, and no list is returned. The amount is
            // formatted with two decimals, so 70.0 becomes "70.00".
            dishBeans.add(new DishBean(claim, Integer.parseInt(shopInfo.getDish_id()), garnishIds.toString(),
                    garnishParts.toString(), labelIds.toString(), new DecimalFormat("#0.00").format(getSumPrices(shopInfo)),
                    waiter, shopInfo.getNumber()));
        }
        return dishBeans;
    }
}
