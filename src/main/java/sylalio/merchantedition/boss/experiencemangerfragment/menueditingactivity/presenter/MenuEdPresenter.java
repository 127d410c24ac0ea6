/*
 * Single entry point a menu edit screen calls to submit a dish's fields and a file.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.menueditingactivity.presenter;

import java.io.File;

public interface MenuEdPresenter {
    void send(String store_id, String dish_des, String dish_name, String category_id, String original_price, String price, String discount_name,String kindshop, File file);
}
