/*
 * Shows a petty-cash summary for one period: a tab picks day, week, month or year, and each pick
 * sends a GET request with the company id and period type. When the request completes, the JSON
 * reply fills the list adapter with entries, the pie chart with two percentage slices, and three
 * text fields with the type-"0" total, the other total and their difference. Replies to superseded
 * requests are dropped by comparing a captured sequence number with requestSeq. Tapping a pie
 * slice filters the list by entry type.
 */
package sylalio.merchantedition.boss.activity;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.boss.adapter.ChangerAdapter;
import sylalio.merchantedition.boss.bean.ChangerInfo;
import sylalio.merchantedition.boss.widget.ListViewForScrollView;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PrettyCashActivity extends BaseActivity implements View.OnClickListener {

    MyImageViewOne ivGoBack;
    TextView title;
    ImageView ivAdd;
    TabLayout staTablayout;
    private TextView tv_income;
    /**
     * Set up in initData with pattern "#0.00", so every amount shows two decimals and at least one
     * integer digit, e.g. 0.5 becomes "0.50".
     */
    private DecimalFormat formatter;
    private TextView tv_expenditure;
    private TextView tv_zong;
    private PieChartView srPcv;
    private ImageView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_unit_price;
    private TextView tv_4;
    private ChangerAdapter changerAdapter;
    ListViewForScrollView list_view;
    /**
     * Raw reply body of the current request. It is reset to "" when each request starts and
     * written only by the current request's onSuccess, so onFinished parses an empty string when
     * no reply arrived.
     */
    private String str;
    /**
     * Counts requests started. Each callback compares its captured value with this to tell whether
     * it belongs to the latest request.
     */
    private int requestSeq;
    /**
     * Full entry list from the latest reply, or empty after an error. The pie slice listener
     * filters this list.
     */
    private List<ChangerInfo.DataBean> data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pretty_cash);
        initView();
        initData();
    }

    private void initData() {
        String pattern = "#0.00";
        formatter = new DecimalFormat();
        formatter.applyPattern(pattern);
        // Tabs are added in the order day, week, month, year, and the switch in onTabSelected
        // relies on these positions.
        staTablayout.addTab(staTablayout.newTab().setText(getResources().getString(R.string.day)));
        staTablayout.addTab(staTablayout.newTab().setText(getResources().getString(R.string.week)));
        staTablayout.addTab(staTablayout.newTab().setText(getResources().getString(R.string.month)));
        staTablayout.addTab(staTablayout.newTab().setText(getResources().getString(R.string.years)));
        // The first period is loaded directly because the listener is attached after the tabs are
        // added and so does not fire for the initially selected tab.
        initPrettyCashData("day");
        staTablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position maps to the request type: 0 to "day", 1 to "week", 2 to "month", 3 to
                // "year". Any other position sends no request.
                switch (tab.getPosition()) {

                    case 0:
                        initPrettyCashData("day");
                        break;
                    case 1:
                        initPrettyCashData("week");
                        break;
                    case 2:
                        initPrettyCashData("month");
                        break;
                    case 3:
                        initPrettyCashData("year");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab that is already selected does nothing, so it does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Sends one request for the given period type and updates the list, chart and totals from the
     * reply. The callbacks are delivered to the UI thread, which is why they can touch views
     * directly.
     */
    private void initPrettyCashData(String type) {
        // Resets the column captions of the list header view that initView inflated.
        tv_2.setText(getResources().getString(R.string.project));
        tv_3.setText(getResources().getString(R.string.time2));
        tv_unit_price.setText(getResources().getString(R.string.Operator));
        tv_4.setText(getResources().getString(R.string.subPrice));
        // Cleared so that a failed request leaves nothing from an earlier reply for onFinished to
        // parse.
        str="";
        // Each tab switch starts a new request; replies to any earlier request are ignored.
        final int seq = ++requestSeq;
        RequestParams params =new RequestParams(HttpContants.URL+HttpContants.PERRYCASH);
        params.addParameter("company_id", Text.boss_company_id);
        params.addParameter("type", type);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.println(result);
                // A late reply from an earlier tab does not overwrite str, which belongs to the
                // newest request.
                if (seq == requestSeq) {
                    str=result;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println(ex.toString());
                if (seq == requestSeq) {
                    // On failure of the current request, the list, chart and the three totals are
                    // emptied, so figures from the previous period are not left on screen.
                    data = new ArrayList<ChangerInfo.DataBean>();
                    changerAdapter.setData(data);
                    initPie(new ArrayList<SliceValue>());
                    tv_expenditure.setText("");
                    tv_income.setText("");
                    tv_zong.setText("");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after both success and error. An outdated request must stop here
                // so it does not redraw with the current request's data.
                if (seq != requestSeq) {
                    return;
                }
                Gson gson =new Gson();
                // Gson returns null for the empty string left after an error, and the following
                // check then ends the method.
                ChangerInfo changerInfo=gson.fromJson(str, ChangerInfo.class);
                // Nothing was received (e.g. the request failed)
                if (changerInfo == null || changerInfo.getData() == null) {
                    return;
                }
                data = changerInfo.getData();
                changerAdapter.setData(data);
                double  outNumber=0;
                double  inNumber=0;
                // Sums amounts per side: type "0" goes to inNumber, and every other type goes to
                // outNumber. Amounts arrive as strings and are parsed with Double.parseDouble.
                for (int i = 0; i < data.size(); i++) {
                    String type = data.get(i).getType();
                    SliceValue sliceValue= new SliceValue();
                    if(type.equals("0")){
                        inNumber+=Double.parseDouble(data.get(i).getAmount());
                    }else{
                        outNumber+=Double.parseDouble(data.get(i).getAmount());
                    }
                }
                // Each side's share as a percentage of the combined total. For example, 30.00 of
                // type "0" and 70.00 of other types give slices of 30 and 70.
                double TotalNumber = inNumber + outNumber;
                float  aFloat = ((float) inNumber / (float)TotalNumber)*100;
                float  aFloat1 = ((float) outNumber / (float)TotalNumber)*100;
                ArrayList<SliceValue> pieList=new ArrayList<>();
                // The label uses (int), which truncates the percentage: 33.33 shows as "33%".
                pieList.add(new SliceValue(aFloat, Color.parseColor("#3FCAEA")).setLabel((int)aFloat+"%\n"+getResources().getString(R.string.expenditure)));
                pieList.add(new SliceValue(aFloat1, Color.parseColor("#FDBB4D")).setLabel((int)aFloat1+"%\n"+getResources().getString(R.string.Account_advance)));
                initPie(pieList);
                float paidPrice=0.00f;
                // Sums the type-"0" amounts again, this time as floats for display.
                for (int i = 0; i < data.size(); i++) {
                    if(data.get(i).getType().equals("0")){
                        paidPrice+=Float.parseFloat(data.get(i).getAmount());
                    }
                }
                // The type-"0" total is shown with a leading minus, e.g. 30.00 becomes "-30.00".
                tv_expenditure.setText("-" + formatter.format(paidPrice));
                float receivePrice=0;
                for (int i = 0; i < data.size(); i++) {
                    if(!data.get(i).getType().equals("0")){
                        receivePrice+=Float.parseFloat(data.get(i).getAmount());
                    }
                }
                tv_income.setText(formatter.format(receivePrice));
                // Net figure is the other total minus the type-"0" total: 70.00 - 30.00 = 40.00.
                float finalTotalPrice=receivePrice-paidPrice;
                tv_zong.setText(formatter.format(finalTotalPrice));
            }
        });
    }
    /**
     * Replaces the chart data with the given slices, using labels drawn inside the slices without
     * a background. It also reattaches the touch listener each time, so a call with an empty list
     * blanks the chart.
     */
    private void initPie(ArrayList<SliceValue> pieList) {
        PieChartData pd = new PieChartData();
        pd.setHasLabels(true);
        pd.setHasLabelsOnlyForSelected(false);
        pd.setHasLabelsOutside(false);
        pd.setValues(pieList);
        pd.setValueLabelBackgroundEnabled(false);
        srPcv.setPieChartData(pd);
        srPcv.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int arcIndex, SliceValue value) {
                // Slice 0 shows entries whose type is not "1". Any other slice shows entries whose
                // type is not "0". Both filter the full data list, so moving between slices never
                // narrows an already filtered list.
                if(arcIndex==0){
                    List<ChangerInfo.DataBean> inList = new ArrayList<ChangerInfo.DataBean>();
                    float finalPriceIn = 0.00f;
                    for (int i = 0; i < data.size(); i++) {
                                if(!data.get(i).getType().equals("1")){
                                    inList.add(data.get(i));
                                    finalPriceIn +=Float.parseFloat(data.get(i).getAmount());
                                }
                            }
                    changerAdapter.setData(inList);
                }else{
                    float finalPriceOut = 0.00f;
                    List<ChangerInfo.DataBean> outList = new ArrayList<ChangerInfo.DataBean>();
                    for (int i = 0; i < data.size(); i++) {
                                if(!data.get(i).getType().equals("0")){
                                    outList.add(data.get(i));
                                    finalPriceOut +=Float.parseFloat(data.get(i).getAmount());
                                }
                            }
                    changerAdapter.setData(outList);
                }
            }

            @Override
            public void onValueDeselected() {

            }
        });

    }

    /**
     * Binds the views and the back button. It builds the list with a header row and the adapter
     * that initPrettyCashData later fills.
     */
    private void initView() {
        ivGoBack = (MyImageViewOne) findViewById(R.id.iv_goBack);
        ivGoBack.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        ivAdd = (ImageView) findViewById(R.id.iv_add);
        staTablayout = (TabLayout) findViewById(R.id.sta_sjbb_tablayout);
        title.setText(R.string.epay);
        list_view = (ListViewForScrollView) findViewById(R.id.list_view);
        tv_income = (TextView) findViewById(R.id.tv_income);
        tv_expenditure = (TextView) findViewById(R.id.tv_expenditure);
        tv_zong = (TextView) findViewById(R.id.tv_zong);
        srPcv = (PieChartView) findViewById(R.id.srPcv);

        // The header row is inflated separately. Its caption fields are kept in tv_1 through tv_4
        // and tv_unit_price so initPrettyCashData can set them.
        View view = LayoutInflater.from(PrettyCashActivity.this).inflate(R.layout.pie_list_item2, null);
        tv_1 = ((ImageView) view.findViewById(R.id.tv_1));
        tv_2 = ((TextView) view.findViewById(R.id.tv_2));
        tv_3= ((TextView) view.findViewById(R.id.tv_3));
        tv_4 = ((TextView) view.findViewById(R.id.tv_4));
        tv_unit_price = ((TextView) view.findViewById(R.id.tv_unit_price));
        // The header is added before setAdapter, which ListView on older Android versions
        // requires.
        list_view.addHeaderView(view);
        changerAdapter = new ChangerAdapter(PrettyCashActivity.this);
        list_view.setAdapter(changerAdapter);
        // This overrides the title set a few lines earlier, so betty_cash is the one shown.
        title.setText(R.string.betty_cash);

    }

    /**
     * Only the back button registers this listener, so any click closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
