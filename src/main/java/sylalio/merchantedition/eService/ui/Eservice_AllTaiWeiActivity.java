/*
 * Loads floors and then tables each time the screen resumes. The floor request's onFinished starts
 * the table-status request, so tables load after the floors even when the floor request fails.
 * Each table row fills allTables plus three maps keyed by table_id, and showFloor filters
 * allTables into shownTables by floorId. The table grid indexes shownTables, and pickTable reads
 * the maps to decide whether to open the order screen at once or ask for a guest count first.
 */
package sylalio.merchantedition.eService.ui;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.adapter.FloorGridAdapter;
import sylalio.merchantedition.ePos.adapter.TableGridAdapter;
import sylalio.merchantedition.ePos.entity.FloorInfo;
import sylalio.merchantedition.ePos.entity.TableInfo;
import sylalio.merchantedition.start.StartActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 餐桌图（收银端与服务员端共用）：按楼层显示餐桌，空台显示座位数，开台显示账单数与金额。
 * 选中一张桌后设置 tableInfo、Text.table_id、Text.tableNumber、Text.code（该桌最近一张未结账单，没有则为空），
 * Text.count（该账单的人数；空台先问人数），Text.tableInfos 为全部餐桌（换台用），然后打开点餐界面。
 */
public class Eservice_AllTaiWeiActivity extends BaseActivity {

    /**
     * Static, so it outlives this activity and holds the last table picked.
     */
    public static TableInfo tableInfo;

    private GridView floorGridView;
    private GridView tableGridView;
    private TextView tv_noTable;
    private FloorGridAdapter floorAdapter;
    private TableGridAdapter tableAdapter;
    private List<FloorInfo> floorInfos = new ArrayList<>();
    private List<TableInfo> allTables = new ArrayList<>();
    private List<TableInfo> shownTables = new ArrayList<>();
    /**
     * Maps table_id to its floor's category id, the code of its open bill and that bill's guest
     * count. All three are rebuilt on each table load.
     */
    private Map<String, String> tableCategory = new HashMap<>();
    private Map<String, String> openCodes = new HashMap<>();
    private Map<String, String> openCounts = new HashMap<>();
    /**
     * An empty id means no filter, so every table shows until a floor is tapped.
     */
    private String floorId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eservice_alltaiwei);
        floorGridView = (GridView) findViewById(R.id.floorGridView_allTaiWei);
        tableGridView = (GridView) findViewById(R.id.tableGridView_allTaiWei);
        tv_noTable = (TextView) findViewById(R.id.tv_noTable_allTaiWei);
        ImageView iv_goBack = (ImageView) findViewById(R.id.iv_goBack_allTaiWei);
        iv_goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Eservice_AllTaiWeiActivity.this, StartActivity.class));
                finish();
            }
        });
        // the till's bill list
        findViewById(R.id.tv_bills_allTaiWei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Eservice_AllTaiWeiActivity.this, sylalio.merchantedition.ePos.ui.Epos_QueryBillActivity.class));
            }
        });
        floorAdapter = new FloorGridAdapter(this);
        floorGridView.setAdapter(floorAdapter);
        tableAdapter = new TableGridAdapter(this);
        tableGridView.setAdapter(tableAdapter);
        floorGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Filters the tables already loaded; no new request is sent.
                floorId = floorInfos.get(position).getId();
                showFloor();
            }
        });
        tableGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes shownTables, which is the list last given to the adapter by
                // showFloor.
                pickTable(shownTables.get(position));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return, so bills opened or closed elsewhere show when the user comes
        // back.
        getFloors();
    }

    private void getFloors() {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.FLOORS_URL);
        // Uses the eService company id, not the queue's equeue_company_id.
        params.addBodyParameter("company_id", Text.eServer_Company_Id);
        params.addHeader("Accept-Language", Text.language);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Cleared before parsing. A parse error part way through keeps the floors read
                // before it.
                floorInfos.clear();
                try {
                    JSONArray array = new JSONArray(result);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        floorInfos.add(new FloorInfo(object.getString("id"), object.getString("name")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The adapter gets the same list object this activity fills.
                floorAdapter.setFloorInfos(floorInfos);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // xUtils runs onFinished after success, error or cancel, so the tables still load
                // without floors.
                getTables();
            }
        });
    }

    private void getTables() {
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.TABLESTATUS);
        params.addBodyParameter("company_id", Text.eServer_Company_Id);
        params.addHeader("Accept-Language", Text.language);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                allTables.clear();
                tableCategory.clear();
                openCodes.clear();
                openCounts.clear();
                try {
                    JSONArray array = new JSONArray(result);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        TableInfo table = new TableInfo();
                        table.setTable_id(object.getString("table_id"));
                        table.setCatename(object.getString("catename"));
                        table.setNumber(object.getString("number"));
                        table.setStatus(object.getString("status"));
                        table.setPersonnum(object.getString("personnum"));
                        table.setPrice(object.getString("price"));
                        table.setTot(object.getString("tot"));
                        // optString gives "" for a missing key. For example, a row
                        // {"table_id":"7",…} with no code maps "7" to "", and pickTable then
                        // treats table 7 as free.
                        tableCategory.put(table.getTable_id(), object.optString("category_id"));
                        openCodes.put(table.getTable_id(), object.optString("code"));
                        openCounts.put(table.getTable_id(), object.optString("count"));
                        allTables.add(table);
                    }
                } catch (JSONException e) {
                    // getString throws on a missing required field, which ends the loop; the
                    // tables read before it are kept.
                    e.printStackTrace();
                }
                // Text.tableInfos gets its own copy, so a later clear of allTables does not empty
                // it.
                Text.tableInfos = new ArrayList<>(allTables);
                // Refilters with the current floorId, so the chosen floor stays shown after a
                // reload.
                showFloor();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void showFloor() {
        shownTables.clear();
        for (TableInfo table : allTables) {
            // A floor with no matching tables leaves shownTables empty, and the empty-table notice
            // then shows.
            if ("".equals(floorId) || floorId.equals(tableCategory.get(table.getTable_id()))) {
                shownTables.add(table);
            }
        }
        tableAdapter.setTableInfos(shownTables);
        tv_noTable.setVisibility(shownTables.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void pickTable(TableInfo table) {
        tableInfo = table;
        Text.table_id = table.getTable_id();
        Text.tableNumber = table.getNumber();
        String code = openCodes.get(table.getTable_id());
        // A missing map entry is treated like an empty code, which means a free table.
        Text.code = code == null ? "" : code;
        if (!"".equals(Text.code)) {
            // An open table keeps the server's guest count, and no prompt is shown.
            Text.count = openCounts.get(table.getTable_id());
            startActivity(new Intent(this, Eservice_ShopInfoActivity.class));
            // Returns so that the guest-count dialog is not built for an open table.
            return;
        }
        // a free table: the number of guests, the table's seats by default; an empty entry is refused
        final EditText edt_count = new EditText(this);
        edt_count.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Prefilled with the table's seat count.
        edt_count.setText(table.getPersonnum());
        final AlertDialog countDialog = new AlertDialog.Builder(this).setTitle(R.string.NumberOfPersonnelText)
                .setView(edt_count).setPositiveButton(R.string.order_confirm, null).show();
        countDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String count = edt_count.getText().toString().trim();
                // Only an empty entry is refused; "0" passes this test and is stored as the count.
                if (!"".equals(count)) {
                    countDialog.dismiss();
                    Text.count = count;
                    startActivity(new Intent(Eservice_AllTaiWeiActivity.this, Eservice_ShopInfoActivity.class));
                }
            }
        });
    }
}
