/*
 * params builds the shared base of every request and post sends it, handing a non-null body to a
 * Result's ok or a network error to its fail. The two loads forward the raw body only when
 * hasGroups finds a non-empty data array. Add, edit and delete run through helpers that map
 * msgIsOne to the matching success or failure listener call, with a string from the held Context.
 * A load that fails or comes back empty produces no callback.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.specialactivity.model;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Special-requirement items (labels) and side dishes (xiaocai) of one dish. Lists are passed on
 * raw, and only when they hold at least one group, because the screen opens group 0 at once.
 */
public class SpecialModelImp implements SpecialModel {
    /**
     * Used only for the success and failure strings.
     */
    private Context context;

    public SpecialModelImp(Context context) {
        this.context = context;
    }

    /**
     * Sets company_id, the language header and no cookies; callers append the fields of their
     * endpoint.
     */
    private RequestParams params(String path) {
        RequestParams params = new RequestParams(HttpContants.URL + path);
        params.addBodyParameter("company_id", Text.boss_company_id);
        params.addHeader("Accept-Language", Text.language);
        params.setUseCookie(false);
        return params;
    }

    /**
     * Bridges the library callback to each request's handling: ok gets the body, fail covers
     * network errors and, in the write helpers, refusals.
     */
    private interface Result {
        void ok(String result);

        void fail();
    }

    private void post(RequestParams params, final Result r) {
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null body calls neither ok nor fail, so the listener hears nothing.
                if (result != null) {
                    r.ok(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                r.fail();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * True only for a JSON object whose data is a non-empty array: {"data":[{}]} gives true,
     * {"data":[]} or a data that is not an array gives false, and a body that is not an object
     * gives false instead of throwing.
     */
    private static boolean hasGroups(String result) {
        try {
            JSONArray data = new JSONObject(result).optJSONArray("data");
            return data != null && data.length() > 0;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * No null check is needed, since post only calls ok with a non-null body.
     */
    private static boolean msgIsOne(String result) {
        try {
            return "1".equals(new JSONObject(result).getString("msg"));
        } catch (JSONException e) {
            return false;
        }
    }

    @Override
    public void getSpecial(String dish_id, final CallbackListener callbackListener) {
        RequestParams params = params(HttpContants.GETLABEL);
        params.addBodyParameter("dish_id", dish_id);
        post(params, new Result() {
            @Override
            public void ok(String result) {
                if (hasGroups(result)) {
                    callbackListener.requestResurt(result);
                }
            }

            // Load failures are dropped; the listener gets no error call.
            @Override
            public void fail() {
            }
        });
    }

    @Override
    public void getXiaoCai(String dish_id, final CallbackListener callbackListener) {
        RequestParams params = params(HttpContants.GET_XIAOCAI);
        params.addBodyParameter("dish_id", dish_id);
        post(params, new Result() {
            @Override
            public void ok(String result) {
                if (hasGroups(result)) {
                    callbackListener.xiaoCairoResurt(result);
                }
            }

            @Override
            public void fail() {
            }
        });
    }

    /**
     * A msg other than "1" calls this Result's own fail, so a refusal by the server and a network
     * error give the same addFail text.
     */
    private void add(RequestParams params, final CallbackListener l) {
        post(params, new Result() {
            @Override
            public void ok(String result) {
                if (msgIsOne(result)) {
                    l.requestResurtAddSuccess(context.getString(R.string.addSuccess));
                } else {
                    fail();
                }
            }

            @Override
            public void fail() {
                l.requestResurtAddFail(context.getString(R.string.addFail));
            }
        });
    }

    /**
     * Same pattern as add, reporting through the edit listener methods.
     */
    private void edit(RequestParams params, final CallbackListener l) {
        post(params, new Result() {
            @Override
            public void ok(String result) {
                if (msgIsOne(result)) {
                    l.requestResurtEditSuccess(context.getString(R.string.edited_successfully));
                } else {
                    fail();
                }
            }

            @Override
            public void fail() {
                l.requestResurtEditFail(context.getString(R.string.edited_fail));
            }
        });
    }

    /**
     * Same pattern as add, reporting through the delete listener methods.
     */
    private void delete(RequestParams params, final CallbackListener l) {
        post(params, new Result() {
            @Override
            public void ok(String result) {
                if (msgIsOne(result)) {
                    l.requestResurtDeleteSuccess(context.getString(R.string.deleteSuccessful));
                } else {
                    fail();
                }
            }

            @Override
            public void fail() {
                l.requestResurtDeleteFail(context.getString(R.string.deleteFail));
            }
        });
    }

    @Override
    public void getSpecialAdd(String labname, String price, String disprice, String info_id, CallbackListener callbackListener) {
        RequestParams params = params(HttpContants.ADD_LABEL);
        params.addBodyParameter("name", labname);
        params.addBodyParameter("price", price);
        params.addBodyParameter("disprice", disprice);
        // Special items send their group as support_id, while side dishes use supporting_id; the
        // keys differ per endpoint.
        params.addBodyParameter("support_id", info_id);
        add(params, callbackListener);
    }

    @Override
    public void getSpecialEdit(String label_id, String labname, String price, String disprice, String info_id, CallbackListener callbackListener) {
        RequestParams params = params(HttpContants.Edit_LABEL);
        // The item id travels as dishgarnish_id, the same key getSpecialDelete uses.
        params.addBodyParameter("dishgarnish_id", label_id);
        params.addBodyParameter("name", labname);
        params.addBodyParameter("price", price);
        params.addBodyParameter("disprice", disprice);
        params.addBodyParameter("support_id", info_id);
        edit(params, callbackListener);
    }

    @Override
    public void getSpecialDelete(String dishgarnish_id, CallbackListener callbackListener) {
        RequestParams params = params(HttpContants.DELETE_DELLABEL);
        params.addBodyParameter("dishgarnish_id", dishgarnish_id);
        // Deletion sends only the item id besides company_id.
        delete(params, callbackListener);
    }

    /**
     * SpecialActivity passes name, price, discount price and the group's supporting_id in these
     * slots (the parameter names do not describe them).
     */
    @Override
    public void getXiaoCaiAdd(String labelname, String cooktime, String complick, String company_id, CallbackListener callbackListener) {
        // The side-dish add uses the same add helper, so its messages match the special-item add.
        RequestParams params = params(HttpContants.ADD_XIAO_CAI);
        params.addBodyParameter("name", labelname);
        params.addBodyParameter("price", cooktime);
        params.addBodyParameter("disprice", complick);
        // The argument named company_id fills supporting_id; the shop's own company_id is already
        // set by params.
        params.addBodyParameter("supporting_id", company_id);
        add(params, callbackListener);
    }

    /**
     * Slots as in getXiaoCaiAdd, after the side dish's garnish_id.
     */
    @Override
    public void getXiaoCaiEdit(String label_id, String labelname, String cooktime, String complick, String company_id, CallbackListener callbackListener) {
        RequestParams params = params(HttpContants.EDIT_XIAOCAI);
        // The side dish id travels as garnish_id, matching getXiaoCaiDelete.
        params.addBodyParameter("garnish_id", label_id);
        params.addBodyParameter("name", labelname);
        params.addBodyParameter("price", cooktime);
        params.addBodyParameter("disprice", complick);
        params.addBodyParameter("supporting_id", company_id);
        edit(params, callbackListener);
    }

    @Override
    public void getXiaoCaiDelete(String garnish_id, CallbackListener callbackListener) {
        RequestParams params = params(HttpContants.DEL_XIAOCAI);
        params.addBodyParameter("garnish_id", garnish_id);
        delete(params, callbackListener);
    }
}
