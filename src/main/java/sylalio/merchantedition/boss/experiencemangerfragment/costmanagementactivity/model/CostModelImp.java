/*
 * Every request goes through post, which adds company_id, the given name/value pairs and the
 * language header, with cookies off. Each callback is an Answer subclass that supplies only
 * onSuccess, so every network error, even for the list and chart loads, reaches addFail. Add, edit
 * and delete share reply, which turns msg "1" into addSucess and anything else into addFail.
 */
package sylalio.merchantedition.boss.experiencemangerfragment.costmanagementactivity.model;

import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.boss.bean.CostName;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.List;

/**
 * 成本管理的model层: the shop's cost entries (HOME_COST), add/edit (COST_ADD, with "id" when editing),
 * the monthly cost chart (COST_LINE_CHART) and delete (COST_DELETE).
 */
public class CostModelImp implements CostMode {

    /**
     * kv alternates names and values, so {"id", "7"} adds id=7; an odd length reads past the end
     * and throws ArrayIndexOutOfBoundsException.
     */
    private void post(String path, String[] kv, final Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(HttpContants.URL + path);
        params.addBodyParameter("company_id", Text.boss_company_id);
        for (int i = 0; i < kv.length; i += 2) {
            params.addBodyParameter(kv[i], kv[i + 1]);
        }
        params.addHeader("Accept-Language", Text.language);
        params.setUseCookie(false);
        x.http().post(params, callback);
    }

    private abstract static class Answer implements Callback.CommonCallback<String> {
        private final CostCallback costCallback;

        Answer(CostCallback costCallback) {
            this.costCallback = costCallback;
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // String.valueOf turns a null exception message into the text "null" rather than
            // passing null on.
            costCallback.addFail(String.valueOf(ex.getMessage()));
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }

    @Override
    public void getdata(final CostCallback costCallback) {
        post(HttpContants.HOME_COST, new String[0], new Answer(costCallback) {
            @Override
            public void onSuccess(String result) {
                // The TypeToken keeps the List<CostName> element type that erasure would lose; the
                // body must be a top-level JSON array, and a failed parse is not caught.
                List<CostName> list = new Gson().fromJson(result, new TypeToken<List<CostName>>() {
                }.getType());
                costCallback.godata(list);
            }
        });
    }

    @Override
    public void getAdddata(String name, String propotion, CostCallback costCallback) {
        // Adding is editing with id null; the two requests differ only in that field.
        getEditdata(null, name, propotion, costCallback);
    }

    @Override
    public void getEditdata(String id, String name, String propotion, final CostCallback costCallback) {
        post(HttpContants.COST_ADD, new String[]{"id", id, "name", name, "propotion", propotion}, new Answer(costCallback) {
            @Override
            public void onSuccess(String result) {
                reply(result, costCallback);
            }
        });
    }

    /**
     * On msg "1" passes res, read with optString so a missing res does not throw; otherwise, and
     * on any exception including a null body, addFail receives the raw body.
     */
    private static void reply(String result, CostCallback costCallback) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if ("1".equals(jsonObject.getString("msg"))) {
                costCallback.addSucess(jsonObject.optString("res"));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        costCallback.addFail(result);
    }

    @Override
    public void getLineCharData(final CostCallback costCallback) {
        post(HttpContants.COST_LINE_CHART, new String[0], new Answer(costCallback) {
            @Override
            public void onSuccess(String result) {
                // The chart reply is forwarded unparsed; null is not filtered.
                costCallback.goLineChar(result);
            }
        });
    }

    /** CostCallback has no delete result; a deleted entry is reported like a saved one, so the screen reloads. */
    @Override
    public void getDelete(String id, final CostCallback costCallback) {
        post(HttpContants.COST_DELETE, new String[]{"id", id}, new Answer(costCallback) {
            @Override
            public void onSuccess(String result) {
                reply(result, costCallback);
            }
        });
    }
}
