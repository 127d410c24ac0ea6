/*
 * getData checks three required fields first and reports the first missing one through menuFail
 * without any network call. Otherwise it builds the request, and the reply or a network error ends
 * in a menuSuccess or menuFail call carrying a string from the held Context.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.menueditingactivity.model;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * Saves a dish in one multipart request: a new one when store_id is empty, else the dish with that
 * id. The image file is sent only when one was chosen.
 */
public class MenuEdModelImp implements MenuEdModel {
    /**
     * Used only to look up message strings.
     */
    private Context context;

    public MenuEdModelImp(Context context) {
        this.context = context;
    }

    @Override
    public void getData(String store_id, String dish_des, String dish_name, String category_id, String original_price, String price, String discount_name, String kindshop, File file, final MenCallbackListener menCallbackListener) {
        // Checks stop at the first gap, in the order name, original price, category: with name and
        // price both blank only the name message is sent; description, discount price, discount
        // name and unit are not checked.
        if (TextUtils.isEmpty(dish_name)) {
            menCallbackListener.menuFail(context.getString(R.string.please_input_name));
        } else if (TextUtils.isEmpty(original_price)) {
            menCallbackListener.menuFail(context.getString(R.string.please_input_price));
        } else if (TextUtils.isEmpty(category_id)) {
            menCallbackListener.menuFail(context.getString(R.string.please_select_a_type));
        } else {
            RequestParams params = new RequestParams(HttpContants.URL + HttpContants.EDITDISH);
            // Multipart encoding is needed so the optional image can travel as a file part beside
            // the text fields.
            params.setMultipart(true);
            params.addBodyParameter("company_id", Text.boss_company_id);
            // A null store_id is sent as an empty dish_id.
            params.addBodyParameter("dish_id", store_id == null ? "" : store_id);
            params.addBodyParameter("content", dish_des);
            params.addBodyParameter("name", dish_name);
            params.addBodyParameter("category_id", category_id);
            // original_price goes out as price and price as disprice, so the argument names differ
            // from the field names.
            params.addBodyParameter("price", original_price);
            params.addBodyParameter("disprice", price);
            params.addBodyParameter("discountname", discount_name);
            params.addBodyParameter("danwei", kindshop);
            // A file that no longer exists is skipped rather than failing the request.
            if (file != null && file.exists()) {
                params.addBodyParameter("image", file);
            }
            params.addHeader("Accept-Language", Text.language);
            params.setUseCookie(false);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // Only msg "1" counts as saved; other msg values, a null body and
                        // unparseable JSON all give edited_fail, the same text as a network error.
                        if (result != null && "1".equals(new JSONObject(result).getString("msg"))) {
                            menCallbackListener.menuSuccess(context.getString(R.string.edited_successfully));
                        } else {
                            menCallbackListener.menuFail(context.getString(R.string.edited_fail));
                        }
                    } catch (JSONException e) {
                        menCallbackListener.menuFail(context.getString(R.string.edited_fail));
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    menCallbackListener.menuFail(context.getString(R.string.edited_fail));
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }
}
