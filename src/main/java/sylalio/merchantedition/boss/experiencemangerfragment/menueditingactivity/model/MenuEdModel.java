/*
 * Menu item submission: dish fields as Strings plus a File, with the outcome reported to the given
 * listener.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.menueditingactivity.model;

import java.io.File;

public interface MenuEdModel {
    void getData(String store_id, String dish_des, String dish_name, String category_id, String original_price, String price, String discount_name,String kindshop, File file, MenCallbackListener menCallbackListener);
}
