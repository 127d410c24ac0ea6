/*
 * Shows today's bills in one ListView that switches between BillListAdapter for status-filtered
 * bills and QRCodeInfoAdapter for scan-to-order bills. The sort and showQrCode fields select the
 * source: loadBills() calls the presenter, unfiltered or by status, or posts the QR-code request
 * itself, and results come back through the Epos_QueueView callbacks or the xUtils callback.
 * Opening a bill first copies its fields into Text so the next screen can read them; which screen
 * opens depends on status, waiter and code_pay. The list reloads on resume, on each tab tap, after
 * a clear-table request and on the broadcast.
 */
package sylalio.merchantedition.ePos.ui;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.adapter.BillListAdapter;
import sylalio.merchantedition.ePos.adapter.qrCodeAdapter.QRCodeInfoAdapter;
import sylalio.merchantedition.ePos.entity.BillInfo;
import sylalio.merchantedition.ePos.entity.qrCodeInfo.QRCodeInfo;
import sylalio.merchantedition.ePos.ui.epos_querybillactivity.presenter.Epos_QueuePreImp;
import sylalio.merchantedition.ePos.ui.epos_querybillactivity.view.Epos_QueueView;
import sylalio.merchantedition.toast.ToastUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询账单：今天的账单（全部 / 待确认 / 未结账 / 已结账）和扫码点餐账单。
 * 点一张账单按它的状态打开：待确认 → 确认订单；未结账 → 收银；已结账 → 账单详情（可退款、打印、反结账）；清台 → qingtai。
 * 长按一张账单打开已点账单（Epos_BillInfoActivity）。收到 "Epos_QueryBillActivity" 广播时重新加载。
 */
public class Epos_QueryBillActivity extends BaseActivity implements Epos_QueueView, View.OnClickListener {

    private ImageView iv_goBack_queryBill;
    private TextView tv_all_queryBill, tv_pending_queryBill, tv_unpaid_queryBill, tv_paid_queryBill, tv_qrCode_queryBill;
    private ListView billListView_queryBill;
    private TextView tv_noBill_queryBill;
    private BillListAdapter billListAdapter;
    private QRCodeInfoAdapter qrCodeInfoAdapter;
    /**
     * Replaced rather than mutated by showBills; the click handlers index into whichever list
     * matches the adapter currently set on the ListView.
     */
    private List<BillInfo> billInfoList = new ArrayList<>();
    private List<QRCodeInfo> qrCodeInfoList = new ArrayList<>();
    private Epos_QueuePreImp presenter;
    private String sort = null;//null 全部；"-1"/"0"/"1" 按状态
    /**
     * While true, loadBills ignores sort; each status tab sets this back to false along with its
     * own sort value.
     */
    private boolean showQrCode = false;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's extras are not read; any broadcast with this action just reloads the
            // current view.
            loadBills();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epos__query_bill);
        iv_goBack_queryBill = (ImageView) findViewById(R.id.iv_goBack_queryBill);
        tv_all_queryBill = (TextView) findViewById(R.id.tv_all_queryBill);
        tv_pending_queryBill = (TextView) findViewById(R.id.tv_pending_queryBill);
        tv_unpaid_queryBill = (TextView) findViewById(R.id.tv_unpaid_queryBill);
        tv_paid_queryBill = (TextView) findViewById(R.id.tv_paid_queryBill);
        tv_qrCode_queryBill = (TextView) findViewById(R.id.tv_qrCode_queryBill);
        tv_noBill_queryBill = (TextView) findViewById(R.id.tv_noBill_queryBill);
        billListView_queryBill = (ListView) findViewById(R.id.billListView_queryBill);
        // All six views share onClick, which tells them apart by id.
        for (View v : new View[]{iv_goBack_queryBill, tv_all_queryBill, tv_pending_queryBill, tv_unpaid_queryBill, tv_paid_queryBill, tv_qrCode_queryBill}) {
            v.setOnClickListener(this);
        }
        billListAdapter = new BillListAdapter(this);
        // Both adapters live for the whole activity; the list swaps between them, and the click
        // listeners compare getAdapter() with qrCodeInfoAdapter to pick the list to index.
        qrCodeInfoAdapter = new QRCodeInfoAdapter(this);
        billListView_queryBill.setAdapter(billListAdapter);
        billListView_queryBill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (billListView_queryBill.getAdapter() == qrCodeInfoAdapter) {
                    openQrCodeBill(qrCodeInfoList.get(position));
                } else {
                    openBill(billInfoList.get(position));
                }
            }
        });
        billListView_queryBill.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (billListView_queryBill.getAdapter() == qrCodeInfoAdapter) {
                    // Scan-to-order rows have no long-press action; returning false leaves the
                    // event unconsumed.
                    return false;
                }
                setBill(billInfoList.get(position));
                startActivity(new Intent(Epos_QueryBillActivity.this, Epos_BillInfoActivity.class));
                return true;
            }
        });
        presenter = new Epos_QueuePreImp(this);
        // Registered here and unregistered in onDestroy, so broadcasts also reload the list while
        // the screen is in the background.
        registerReceiver(receiver, new IntentFilter("Epos_QueryBillActivity"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes statuses changed by the screens opened from this
        // list.
        loadBills();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Tabs only set the filter; the shared loadBills() call after the switch fetches the data,
        // and back returns early so nothing is loaded.
        switch (v.getId()) {
            case R.id.iv_goBack_queryBill:
                finish();
                return;
            case R.id.tv_all_queryBill:
                sort = null;
                showQrCode = false;
                break;
            case R.id.tv_pending_queryBill:
                sort = "-1";
                showQrCode = false;
                break;
            case R.id.tv_unpaid_queryBill:
                sort = "0";
                showQrCode = false;
                break;
            case R.id.tv_paid_queryBill:
                sort = "1";
                showQrCode = false;
                break;
            case R.id.tv_qrCode_queryBill:
                showQrCode = true;
                break;
        }
        loadBills();
    }

    /**
     * Picks one of three requests from the filter state; results land in showBills through the
     * presenter callbacks or in getQrCodeList's own callback.
     */
    private void loadBills() {
        if (showQrCode) {
            getQrCodeList();
        } else if (sort == null) {
            presenter.send();
        } else {
            presenter.sendSort(sort);
        }
    }

    private void showBills(String data) {
        List<BillInfo> list = null;
        try {
            list = new Gson().fromJson(data, new TypeToken<List<BillInfo>>() {
            }.getType());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        billInfoList = list != null ? list : new ArrayList<BillInfo>();
        // Restores the bill adapter when the QR-code list was showing, which also points the click
        // listeners back at billInfoList.
        if (billListView_queryBill.getAdapter() != billListAdapter) {
            billListView_queryBill.setAdapter(billListAdapter);
        }
        billListAdapter.setBillInfoList(billInfoList);
        tv_noBill_queryBill.setVisibility(billInfoList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuccess(String data) {
        showBills(data);
    }

    @Override
    public void onError(String data) {
        // Both presenter error paths only toast; the previous list stays on screen.
        ToastUtils.toast(getResources().getString(R.string.operationFailedText));
    }

    @Override
    public void sortOnSuccess(String data) {
        showBills(data);
    }

    @Override
    public void sortOnError(String data) {
        ToastUtils.toast(getResources().getString(R.string.operationFailedText));
    }

    /**
     * 打开账单前记下它，后面的界面读这些值。
     */
    private void setBill(BillInfo billInfo) {
        Text.billInfo = billInfo;
        Text.code = billInfo.getOrder_code();
        // Null number, table id and count become empty strings; the order code is copied as is,
        // null included.
        Text.tableNumber = billInfo.getNumber() == null ? "" : billInfo.getNumber();
        Text.table_id = billInfo.getTable_id() == null ? "" : billInfo.getTable_id();
        Text.count = billInfo.getCount() == null ? "" : billInfo.getCount();
    }

    /**
     * 按列表上显示的状态按钮打开（与 BillListAdapter 的判断一致）。
     */
    private void openBill(BillInfo billInfo) {
        setBill(billInfo);
        // A null waiter becomes an empty string so the equals checks below cannot throw.
        String source = billInfo.getWaiter() == null ? "" : billInfo.getWaiter();
        String status = billInfo.getOrder_status();
        String codePay = billInfo.getCode_pay();
        // Example: status "-1" opens Epos_SendBillActivity, "1" opens Epos_MyBillInfoActivity, and
        // "0" with waiter "扫码点餐" clears the table, while "0" with waiter "外卖" goes to the cashier
        // even when code_pay is "1". Any other status, null included, also opens the cashier.
        if ("-1".equals(status)) {
            startActivity(new Intent(this, Epos_SendBillActivity.class));
        } else if ("1".equals(status)) {
            Intent intent = new Intent(this, Epos_MyBillInfoActivity.class);
            intent.putExtra("comeFromWhereToMyBill", "queryBill");
            startActivity(intent);
        } else if ("0".equals(status) && !source.equals("外卖") && !source.equals("店铺码")
                && (source.equals("扫码点餐") || "1".equals(codePay) || "2".equals(codePay))) {
            // This branch sends the clear-table request directly instead of opening a screen;
            // setBill has still run.
            clearTable(billInfo);
        } else {
            Intent intent = new Intent(this, Epos_CashierActivity.class);
            intent.putExtra("toCashier", "queryBill");
            startActivity(intent);
        }
    }

    private void openQrCodeBill(QRCodeInfo qrCodeInfo) {
        // Only the order code and table id are recorded here; Text.billInfo and the other fields
        // keep whatever an earlier bill set.
        Text.code = qrCodeInfo.getOrder_code();
        Text.table_id = qrCodeInfo.getTable_id() == null ? "" : qrCodeInfo.getTable_id();
        // An order with status "1" only toasts; any other status opens the cashier.
        if ("1".equals(qrCodeInfo.getOrder_status())) {
            ToastUtils.toast(getResources().getString(R.string.kehuduan_myOrder_alreadyCheckOut));
        } else {
            Intent intent = new Intent(this, Epos_CashierActivity.class);
            intent.putExtra("toCashier", "queryBill");
            startActivity(intent);
        }
    }

    //清台
    private void clearTable(BillInfo billInfo) {
        // Posts company id, order code and table id; a "msg" of "1" in the JSON reply counts as
        // success, any other value as failure, and a reply that is not JSON is only logged.
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.QINGTAI);
        params.addBodyParameter("company_id", Text.epos_company_id);
        params.addBodyParameter("code", billInfo.getOrder_code());
        params.addBodyParameter("table_id", billInfo.getTable_id());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if ("1".equals(new JSONObject(result).optString("msg"))) {
                        ToastUtils.toast(getResources().getString(R.string.sucess));
                    } else {
                        ToastUtils.toast(getResources().getString(R.string.operationFailedText));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.toast(getResources().getString(R.string.operationFailedText));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancellation, so the list is reloaded
                // whatever the outcome.
                loadBills();
            }
        });
    }

    //扫码点餐账单
    private void getQrCodeList() {
        // Posts only the company id and parses the reply as a JSON array of QRCodeInfo.
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.GETQRCODELIST);
        params.addBodyParameter("company_id", Text.epos_company_id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<QRCodeInfo> list = null;
                try {
                    list = new Gson().fromJson(result, new TypeToken<List<QRCodeInfo>>() {
                    }.getType());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // A reply arriving after the user switched to a status tab is discarded so it
                // cannot replace the bill list.
                if (!showQrCode) {
                    return;
                }
                qrCodeInfoList = list != null ? list : new ArrayList<QRCodeInfo>();
                // Setting the adapter on each reply also makes the click listeners index into
                // qrCodeInfoList.
                billListView_queryBill.setAdapter(qrCodeInfoAdapter);
                qrCodeInfoAdapter.setQrCodeInfoList(qrCodeInfoList);
                tv_noBill_queryBill.setVisibility(qrCodeInfoList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors only toast; the adapter is not switched, so whatever list was showing
                // stays on screen.
                ToastUtils.toast(getResources().getString(R.string.operationFailedText));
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
