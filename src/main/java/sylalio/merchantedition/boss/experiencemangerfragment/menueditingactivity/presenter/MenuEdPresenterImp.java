/*
 * Submits a menu dish through MenuEdModelImp and reports the result to a MenuView. send passes all
 * nine arguments to the model in the same order, with this presenter as the listener. menuSuccess
 * and menuFail then forward the model's string to requestSuccess or requestFail.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.menueditingactivity.presenter;

import sylalio.merchantedition.boss.experiencemangerfragment.menueditingactivity.model.MenCallbackListener;
import sylalio.merchantedition.boss.experiencemangerfragment.menueditingactivity.model.MenuEdModel;
import sylalio.merchantedition.boss.experiencemangerfragment.menueditingactivity.model.MenuEdModelImp;
import sylalio.merchantedition.boss.experiencemangerfragment.menueditingactivity.view.MenuView;

import android.content.Context;

import java.io.File;

public class MenuEdPresenterImp implements MenuEdPresenter,MenCallbackListener {
    private MenuView menuView;
    private MenuEdModel menuEdModel;
    private Context context;
    public MenuEdPresenterImp(MenuView menuView,Context context) {
        this.menuView = menuView;
        this.context=context;
        menuEdModel=new MenuEdModelImp(context);
    }

    @Override
    public void send(String store_id, String dish_des, String dish_name, String category_id, String original_price, String price, String discount_name, String kindshop,File file) {
        // Argument order must match MenuEdModel.getData exactly. All arguments except the file are
        // Strings, so the compiler would not catch a swap.
        menuEdModel.getData(store_id,dish_des,dish_name,category_id,original_price,price,discount_name,kindshop,file,this);

    }

    @Override
    public void menuSuccess(String data) {
        menuView.requestSuccess(data);
    }

    @Override
    public void menuFail(String data) {
        menuView.requestFail(data);
    }
}
