/*
 * Fetches returned orders for the company in Text.boss_company_id from the server and shows them
 * in a list. initView finds the RecyclerView and starts the POST at once. The success callback
 * parses the JSON array into BackBillBean objects and attaches a new adapter. It also sets a click
 * listener that opens BillActivityCancle for the tapped order.
 */
package sylalio.merchantedition.boss.fragment;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.boss.activity.BillActivityCancle;
import sylalio.merchantedition.boss.adapter.BackBillAdapter;
import sylalio.merchantedition.boss.bean.BackBillBean;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Boss退单
 */

public class BackFragment extends BaseFragment {


    private RecyclerView recycler_back_bill;

    //设置类型
    private String type;
    @Override
    protected void initView(View view) {
        recycler_back_bill = (RecyclerView) view.findViewById(R.id.recycler_back_bill);
        initData();
    }

    /**
     * The type is read only when the request is built, so call this before initView runs, or the
     * request is sent with a null type.
     */
    public void setType(String type) {
        this.type = type;
    }

    private void initData() {
        //请求服务器，退单数据
        RequestParams requestParams = new RequestParams(HttpContants.URL + "Home/OrderReturned/getReturnedOrder");
        requestParams.addBodyParameter("company_id", Text.boss_company_id);
        requestParams.addBodyParameter("type", type);
        requestParams.addHeader("Accept-Language", Text.language);
        requestParams.setUseCookie(false);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JsonParser parser = new JsonParser();  //创建json解析器
                // The body must be a top-level JSON array. Each element becomes one BackBillBean,
                // in the server's order.
                JsonArray jsonArray = parser.parse(result).getAsJsonArray();

                Gson gson = new Gson();
                // Declared final so the click listener below can look up the tapped order by its
                // adapter position.
                final List<BackBillBean> backBillBeans = new ArrayList<BackBillBean>();
                for (JsonElement user : jsonArray) {
                    BackBillBean backBillBean = gson.fromJson(user, BackBillBean.class);
                    backBillBeans.add(backBillBean);
                }
                BackBillAdapter adapter = new BackBillAdapter(getActivity(), backBillBeans);
                // The layout manager and adapter are set only after a successful response, so the
                // list stays empty until data arrives.
                recycler_back_bill.setLayoutManager(new LinearLayoutManager(getActivity()));
                recycler_back_bill.setAdapter(adapter);
                //---设置item监听
                adapter.setOnItemClickListener(new BackBillAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                        Intent intent = new Intent(getActivity(), BillActivityCancle.class);
                        // The order's code and its create time go to the next screen. The time
                        // uses the key "yearList_Pay_time" as it stands, so the receiver must read
                        // that key.
                        intent.putExtra("code", backBillBeans.get(position).getCode());
                        intent.putExtra("yearList_Pay_time", backBillBeans.get(position).getCreate_time());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_back_bill;
    }
}
