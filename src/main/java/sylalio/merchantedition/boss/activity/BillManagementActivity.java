/*
 * Shows the bills of the boss's company in a pull-to-refresh list and opens the send-bill screen
 * when a row's state is clicked. onCreate finds the views and registers the refresh listener.
 * onResume asks the layout to autoRefresh, and the registered refresh callback calls getBillData,
 * which sends an HTTP GET filtered by Text.boss_company_id. The response string is turned into
 * BillInfo objects by parseJsonObject; those objects replace the adapter's list, and the
 * state-click listener captures that same list, so a clicked position maps to the bill shown in
 * that row.
 */
package sylalio.merchantedition.boss.activity;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.boss.adapter.BillListAdapter;
import sylalio.merchantedition.boss.bean.BillInfo;
import sylalio.merchantedition.pulltorefresh.BaseRefreshListener;
import sylalio.merchantedition.pulltorefresh.PullToRefreshLayout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BillManagementActivity extends BaseActivity implements View.OnClickListener {
    TextView title;

    MyImageViewOne ivGoBack;
    private ListView billListView;
    /**
     * Created once in initView; every successful load replaces its list and its state-click
     * listener.
     */
    public BillListAdapter billAdapter;
    /**
     * Looked up in initView, so it is non-null before refushLayout and onResume use it.
     */
    private PullToRefreshLayout bill_refrsh_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_manage);
        // initView must run first, because initData dereferences bill_refrsh_layout when it
        // registers the refresh listener.
        initView();
        initData();
    }

    private void initData() {
        refushLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate and each return from
        // Boss_SendBillActivity, so the bill list is reloaded each time the screen shows.
        bill_refrsh_layout.autoRefresh();
    }

    private void getBillData() {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.BILLS);
        // The filter is the literal "company_id", a pipe, then the company id; for an id of 12 it
        // is "company_id|12".
        params.addBodyParameter("filter", "company_id" + "|" + Text.boss_company_id);
        params.addHeader("Accept-Language", Text.language);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // parseJsonObject catches JSONException itself, so a malformed response gives an
                // empty or partial list here rather than an exception.
                final List<BillInfo> billInfos = parseJsonObject(result);
                billAdapter.setBillInfoList(billInfos);
                // finishRefresh is also called from onError and onCancelled, so the layout can be
                // pulled again to retry.
                bill_refrsh_layout.finishRefresh();
                // Set again after each load so the anonymous listener holds the same final list
                // the adapter just received, and position indexes into it.
                billAdapter.setStateClickListener(new BillListAdapter.stateClickListener() {
                    @Override
                    public void onStateClick(int position) {
                        String order_code = billInfos.get(position).getOrder_code();
                        String number = billInfos.get(position).getNumber() ;
                        Intent intent = new Intent(BillManagementActivity.this,Boss_SendBillActivity.class);
                        intent.putExtra("code",order_code);
                        intent.putExtra("number",number);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                bill_refrsh_layout.finishRefresh();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                bill_refrsh_layout.finishRefresh();
            }

            @Override
            public void onFinished() {
            }
        });

    }

    private void refushLayout() {
        // Only refresh does any work; loadMore is empty because initView turns load-more off with
        // setCanLoadMore(false).
        bill_refrsh_layout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                getBillData();
            }

            @Override
            public void loadMore() {

            }
        });
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        ivGoBack = (MyImageViewOne) findViewById(R.id.iv_goBack);
        ivGoBack.setOnClickListener(this);
        billListView = (ListView) findViewById(R.id.billListView);
        billListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        bill_refrsh_layout = (PullToRefreshLayout) findViewById(R.id.bill_refrsh_layout);
        bill_refrsh_layout.setCanLoadMore(false);
        billAdapter = new BillListAdapter(BillManagementActivity.this);
        billListView.setAdapter(billAdapter);
        title.setText(R.string.order_management);
    }

    @Override
    public void onClick(View v) {
        // Only ivGoBack has this listener, so any click closes the screen.
        finish();
    }

    /**
     * 解析水单的JSON
     */
    private List<BillInfo> parseJsonObject(String json) {
        // Expects an object with a "meta" object holding "reasonCode" and "reason" strings, and a
        // "bills" object whose "data" array holds one object per bill. If meta, bills or data is
        // missing, a JSONException is thrown before any bill is read and the method returns an
        // empty list.
        List<BillInfo> billInfoList = new ArrayList<>();
        try {

            billInfoList.clear();

            JSONObject jsonObjectqq = new JSONObject(json);
            JSONObject meta = jsonObjectqq.getJSONObject("meta");

            String reasonCode = meta.getString("reasonCode");
            String reason = meta.getString("reason");

            //获取数据
            JSONObject jsonObjectqq1 = jsonObjectqq.getJSONObject("bills");
            JSONArray data = jsonObjectqq1.getJSONArray("data");

            // A JSONException partway through stops the loop; bills already added are kept and
            // returned.
            for (int i = 0; i < data.length(); i++) {
                JSONObject jsonObject = data.getJSONObject(i);

                BillInfo billInfo =new BillInfo();

                // The isNull guards skip keys that are absent or JSON null, which leaves that
                // BillInfo field at whatever default BillInfo gives it.
                if (!jsonObject.isNull("pay_id")) billInfo.setPay_id(jsonObject.getString("pay_id"));
                if (!jsonObject.isNull("company_id")) billInfo.setCompany_id(jsonObject.getString("company_id"));
                if (!jsonObject.isNull("table_id")) billInfo.setTable_id(jsonObject.getString("table_id"));
                if (!jsonObject.isNull("number")) billInfo.setNumber(jsonObject.getString("number"));
                if (!jsonObject.isNull("name")) billInfo.setName(jsonObject.getString("name"));
                if (!jsonObject.isNull("count")) billInfo.setCount(jsonObject.getString("count"));
                if (!jsonObject.isNull("waiter")) billInfo.setWaiter(jsonObject.getString("waiter"));
                if (!jsonObject.isNull("type")) billInfo.setType(jsonObject.getString("type"));
                if (!jsonObject.isNull("order_code")) billInfo.setOrder_code(jsonObject.getString("order_code"));
                if (!jsonObject.isNull("order_status")) billInfo.setOrder_status(jsonObject.getString("order_status"));
                if (!jsonObject.isNull("pay_time")) billInfo.setPay_time(jsonObject.getString("pay_time"));
               if (!jsonObject.isNull("price"))  billInfo.setPrice(jsonObject.getString("price"));
                if (!jsonObject.isNull("discount"))   billInfo.setDiscount(jsonObject.getString("discount"));

                // A moling of "" or "0" is stored as "0.00", and other values are kept as sent:
                // "0" becomes "0.00" while "1.5" stays "1.5". If the key is absent or null, moling
                // is not set at all.
                if (!jsonObject.isNull("moling")){
                    String moling = jsonObject.getString("moling");
                    if (moling!=null &&!"".equals(moling)&&!"0".equals(moling)){
                        billInfo.setMoling(jsonObject.getString("moling"));
                    }else {
                        billInfo.setMoling("0.00");
                    }
                }

                if (!jsonObject.isNull("trade_type")) billInfo.setTrade_type(jsonObject.getString("trade_type"));
                if (!jsonObject.isNull("trade_weichat")) billInfo.setTrade_weichat(jsonObject.getString("trade_weichat"));
                if (!jsonObject.isNull("trade_weichat_money")) billInfo.setTrade_weichat_money(jsonObject.getString("trade_weichat_money"));
                if (!jsonObject.isNull("trade_alipay")) billInfo.setTrade_alipay(jsonObject.getString("trade_alipay"));
                if (!jsonObject.isNull("trade_alipay_money")) billInfo.setTrade_alipay_money(jsonObject.getString("trade_alipay_money"));
                if (!jsonObject.isNull("trade_bank")) billInfo.setTrade_bank(jsonObject.getString("trade_bank"));
                if (!jsonObject.isNull("trade_bank_money")) billInfo.setTrade_bank_money(jsonObject.getString("trade_bank_money"));
                if (!jsonObject.isNull("trade_vip_money")) billInfo.setTrade_vip_money(jsonObject.getString("trade_vip_money"));
                if (!jsonObject.isNull("trade_vip")) billInfo.setTrade_vip(jsonObject.getString("trade_vip"));
                if (!jsonObject.isNull("trade_coupon")) billInfo.setTrade_coupon(jsonObject.getString("trade_coupon"));
                if (!jsonObject.isNull("trade_coupon_money")) billInfo.setTrade_coupon_money(jsonObject.getString("trade_coupon_money"));
                if (!jsonObject.isNull("code_pay")) billInfo.setCode_pay(jsonObject.getString("code_pay"));
                if (!jsonObject.isNull("finalprice")) billInfo.setFinalprice(jsonObject.getString("finalprice"));
                if (!jsonObject.isNull("iswx")) billInfo.setIswx(jsonObject.getString("iswx"));
                if (!jsonObject.isNull("userid")) billInfo.setUserid(jsonObject.getString("userid"));
                if (!jsonObject.isNull("ennumber")) billInfo.setEnnumber(jsonObject.getString("ennumber"));
                if (!jsonObject.isNull("frnumber")) billInfo.setFrnumber(jsonObject.getString("frnumber"));
                if (!jsonObject.isNull("enname")) billInfo.setEnname(jsonObject.getString("enname"));
                if (!jsonObject.isNull("frname")) billInfo.setFrname(jsonObject.getString("frname"));
                if (!jsonObject.isNull("table_category_id"))billInfo.setTable_category_id(jsonObject.getString("table_category_id"));
                if (!jsonObject.isNull("status")) billInfo.setStatus(jsonObject.getString("status"));
                if (!jsonObject.isNull("personnum")) billInfo.setPersonnum(jsonObject.getString("personnum"));
                if (!jsonObject.isNull("ewhat")) billInfo.setEwhat(jsonObject.getString("ewhat"));
                if (!jsonObject.isNull("dwhat")) billInfo.setDwhat(jsonObject.getString("dwhat"));
                if (!jsonObject.isNull("imageurl")) billInfo.setImageurl(jsonObject.getString("imageurl"));
                if (!jsonObject.isNull("change")) billInfo.setChange(jsonObject.getString("change"));


                // Unlike the other fields, trade_money is read without an isNull guard, so a bill
                // lacking it throws and ends parsing for this bill and all later ones.
                String trade_money = jsonObject.getString("trade_money");
                billInfo.setTrade_money(trade_money);
                // When change is present and trade_money is not exactly "0", the stored
                // trade_money becomes their numeric sum as a double string. For example, "50" plus
                // "5" gives "55.0". When trade_money is exactly "0" it stays "0" whatever change
                // is, but "0.00" is not equal to "0" and still goes through the sum. Both values
                // must parse as doubles; NumberFormatException is not a JSONException and is not
                // caught by this method.
                if (!jsonObject.isNull("change")){
                    String change = jsonObject.getString("change");
                    billInfo.setChange(change);
                    if (!trade_money.equals("0")){
                        double aDouble = Double.parseDouble(trade_money);
                        double change1 = Double.parseDouble(change);
                        billInfo.setTrade_money(aDouble + change1 + "");

                    }else {
                        billInfo.setTrade_money("0");
                    }

                }


                // Each entry must have "method" and "amount". Its position is set to i, the index
                // of the enclosing bill in data, which ties the payment entry back to its bill
                // row.
                if (!jsonObject.isNull("other_trade")){
                    JSONArray other_trade1 = jsonObject.getJSONArray("other_trade");
                    List<BillInfo.OtherTradeBean> otherTradeList = new ArrayList<>();
                    for (int j = 0; j <other_trade1.length() ; j++) {
                        JSONObject jsonObject2 = other_trade1.getJSONObject(j);
                        String method = jsonObject2.getString("method");
                        String amount = jsonObject2.getString("amount");
                        BillInfo.OtherTradeBean otherTradeBean = new BillInfo.OtherTradeBean();
                        otherTradeBean.setMethod(method);
                        otherTradeBean.setAmount(amount);
                        otherTradeBean.setPosition(i);
                        otherTradeList.add(otherTradeBean);
                    }
                    billInfo.setOther_trade(otherTradeList);
                }
                billInfoList.add(billInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Never null: an empty list is returned when nothing could be parsed.
        return billInfoList;
    }
}
