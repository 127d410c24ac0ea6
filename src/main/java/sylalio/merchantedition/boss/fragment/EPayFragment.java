/*
 * Shows an electronic-payment report for a time range: a line chart, per-payment rows and totals,
 * with the start taken from the "time" argument and the end set to the current time. initView
 * binds the views, fills both range fields, sets up the list and chart, and asks the ErPrelmp
 * presenter for data. The presenter answers through the ErView callbacks: returnEpayData fills the
 * chart, the rows and the totals, returnCategoryData opens an area picker, and error shows a
 * toast. Tapping the area, start or end field opens a dialog, and choosing from it requests the
 * data again. The loading dialog is shown before every request and dismissed in each callback.
 */
package sylalio.merchantedition.boss.fragment;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.MyApplication;
import sylalio.merchantedition.app.MyDialog;
import sylalio.merchantedition.boss.adapter.CategoryAdapter;
import sylalio.merchantedition.boss.adapter.EpaySrAdapter;
import sylalio.merchantedition.boss.adapter.MyCashYearAdapter;
import sylalio.merchantedition.boss.bean.EPayBean;
import sylalio.merchantedition.boss.bean.SalesReportBeen;
import sylalio.merchantedition.boss.experiencereportsfragment.epayreportacitivty.presenter.ErPre;
import sylalio.merchantedition.boss.experiencereportsfragment.epayreportacitivty.presenter.ErPrelmp;
import sylalio.merchantedition.boss.experiencereportsfragment.epayreportacitivty.view.ErView;
import sylalio.merchantedition.boss.linechar.EPayLineCharUtil;
import sylalio.merchantedition.boss.linechar.LineChartTool;
import sylalio.merchantedition.boss.widget.PickerView;
import sylalio.merchantedition.ePos.custom.LoadingDialog;
import sylalio.merchantedition.ePos.entity.TableInfo;
import sylalio.merchantedition.toast.ToastUtils;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONObject;

/**
 * 描述：经营报表----电子支付报表
 */
public class EPayFragment extends BaseFragment implements ErView {

    private ArrayList<SalesReportBeen> jsonArraylist = new ArrayList<>();

    /**
     * name and pic are parallel arrays of eight entries each, so index i pairs a payment label
     * with its icon.
     */
    String[] name = {"现金", "微信", "支付宝", "银行卡", "会员卡", "优惠券", "打折", "退款"};//名称
    int[] pic = {R.drawable.cash_pay, R.drawable.wechat_pay, R.drawable.alipay_pay, R.drawable.bankcard_pay, R.drawable.membershipcard_pay, R.drawable.coupon_pay, R.drawable.discount_pay
            , R.drawable.refund_pay};
    private JSONObject day;

    @Override
    protected void initView(View view) {
        // The "time" argument becomes the start of the range; showStartTimeDialog later splits
        // this text, so it must have the "yyyy-MM-dd HH:mm..." shape.
        time = getArguments().getString("time");
        dayLinechar = (LineChartView) view.findViewById(R.id.day_linechar);
        recyclerviewCash = (RecyclerView) view.findViewById(R.id.recyclerview_cash);
        llTuikuan = (LinearLayout) view.findViewById(R.id.ll_tuikuan);
        llDazhe = (LinearLayout) view.findViewById(R.id.ll_dazhe);
        llYouhuiquan = (LinearLayout) view.findViewById(R.id.ll_youhuiquan);
        llHuiyuanka = (LinearLayout) view.findViewById(R.id.ll_huiyuanka);
        llYinhangka = (LinearLayout) view.findViewById(R.id.ll_yinhangka);
        llZhifubao = (LinearLayout) view.findViewById(R.id.ll_zhifubao);
        llWeixin = (LinearLayout) view.findViewById(R.id.ll_weixin);

        tv_zong = (TextView) view.findViewById(R.id.tv_zong);
        tv_wechat = (TextView) view.findViewById(R.id.tv_wechat);
        tv_alipay = (TextView) view.findViewById(R.id.tv_alipay);


        tv_area = (TextView) view.findViewById(R.id.tv_area);
        tv_start = (TextView) view.findViewById(R.id.tv_start);
        tv_end = (TextView) view.findViewById(R.id.tv_end);
        nestedScrollView = (NestedScrollView) view.findViewById(R.id.nestedScrollView);
        // Starts the scroll view at the top.
        nestedScrollView.scrollTo(0, 0);
        loadingDialog = new LoadingDialog(getActivity());
        // The pattern "#0.00" always prints two decimals and at least one integer digit, with no
        // grouping: 12.5 gives "12.50", 0.3 gives "0.30", 1234.5 gives "1234.50".
        String pattern = "#0.00";
        formatter = new DecimalFormat();
        formatter.applyPattern( pattern );

        // These lists are fields, so clearing them lets a repeated initView on the same instance
        // start empty instead of appending to old points.
        mAxisXValues.clear();
        mPointValues.clear();
        mPointValuesWeiChat.clear();
        mPointValuesAlipay.clear();
        mPointValuesBank.clear();
        mPointValuesVip.clear();
        mPointValuesCoupon.clear();
        mPointValuesDiscount.clear();
        mPointValuesRefund.clear();

        jsonArraylist.clear();
        // Order matters: initTime fills tv_start and tv_end before https reads them, initAdapter
        // creates epaySrAdapter before returnEpayData uses it, and https assigns erPre before the
        // click handlers set in onClick can call it.
        initTime();
        initAdapter();
        ePayLineCharUtil.initLineChart(line, data, mAxisXValues, lines, dayLinechar);
        https();
        onClick();
    }

    private void initTime() {
        tv_start.setText(time);
        // The end of the range is the moment the view is built, in the same "yyyy-MM-dd HH:mm:ss"
        // form the time dialog parses.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        tv_end.setText(simpleDateFormat.format(date));
    }

    private void onClick() {
        tv_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is dismissed by returnCategoryData or by error.
                loadingDialog.showLoadingDialog();
                erPre.getCategory();
            }
        });
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStartTimeDialog(1);
            }
        });
        tv_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStartTimeDialog(2);
            }
        });

    }

    private void https() {
        // erPre is created here, and every later request goes through this one presenter instance.
        erPre = new ErPrelmp(this);
        loadingDialog.showLoadingDialog();
        // Passes null as the area id; the area dialog makes the same call with a chosen table id
        // instead.
        erPre.getData(tv_start.getText().toString(),tv_end.getText().toString(),null);
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerviewCash.setLayoutManager(manager);
        epaySrAdapter = new EpaySrAdapter();
        recyclerviewCash.setAdapter(epaySrAdapter);
        // Nested scrolling is turned off so the list moves with the enclosing NestedScrollView
        // rather than scrolling on its own.
        recyclerviewCash.setHasFixedSize(true);
        recyclerviewCash.setNestedScrollingEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_epay;
    }

    @Override
    public void returnEpayData(EPayBean ePayBean) {
        // getData() must be non-null. The res list drives the totals and the rows, and the series
        // list drives the chart.
        resBeanList = ePayBean.getData().getRes();
        EPayBean.DataBean.SeriesBean series = ePayBean.getData().getSeries();
        list = series.getList();
        LineChartTool.setChartViewData(list, dayLinechar);
        // initPrice reads resBeanList, so it must run after the assignment above.
        initPrice();
        epaySrAdapter.setList(resBeanList);
        loadingDialog.dismissLoadingDialog();
    }

    @Override
    public void returnCategoryData(final List<TableInfo> floorInfos) {
        // The loading dialog is dismissed before the picker opens, so the two never show at once.
        loadingDialog.dismissLoadingDialog();
        showCategoryDialog(floorInfos);
    }

    @Override
    public void error() {
        loadingDialog.dismissLoadingDialog();
        // Any failed request ends here: the spinner is cleared and a data-is-empty toast is shown.
        ToastUtils.toast(getString(R.string.data_is_empty));
    }


    /**
     * 加载区域
     * @param floorInfos
     */
    private void showCategoryDialog(final List<TableInfo> floorInfos) {
        // The dialog lists the areas returned by the presenter, and tapping one filters the report
        // by that area.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.category_layout, null);
        final MyDialog myDialog = new MyDialog(getActivity(), 0, 0, view, R.style.DialogTheme);
        Window window = myDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        int width = d.getWidth();
        int height = d.getHeight();
        // Multiplying before dividing keeps integer precision: a 1080x1920 display gives an
        // 864x1152 dialog.
        params.width = width * 80 / 100;
        params.height = height * 60 / 100;
        window.setAttributes(params);
        myDialog.show();
        RecyclerView recycler_category = (RecyclerView) view.findViewById(R.id.recycler_category);
        recycler_category.setLayoutManager(new LinearLayoutManager(getActivity()));
        CategoryAdapter categoryAdapter = new CategoryAdapter();
        categoryAdapter.setList(floorInfos);
        recycler_category.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new CategoryAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                myDialog.dismiss();
                loadingDialog.showLoadingDialog();
                // Uses the current start and end texts plus the tapped entry's table id;
                // floorInfos is final so the listener can index into it.
                erPre.getData(tv_start.getText().toString(),tv_end.getText().toString(),floorInfos.get(position).getTable_id());
            }
        });
    }



    /**
     * 加载时间
     * @param type
     */
    private void showStartTimeDialog(final int type) {
        // type 1 edits the start and any other value edits the end, which the click handlers pass
        // as 2.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.time_layout, null);
        final MyDialog myDialog = new MyDialog(getActivity(), 0, 0, view, R.style.DialogTheme);
        Window window = myDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        int width = d.getWidth();
        int height = d.getHeight();
        params.width = width * 80 / 100;
        window.setAttributes(params);
        myDialog.show();
        // Five wheels for year, month, day, hour and minute; seconds are not offered and are
        // always written back as "00".
        final PickerView year = (PickerView) view.findViewById(R.id.year);
        final PickerView month = (PickerView) view.findViewById(R.id.month);
        final PickerView day = (PickerView) view.findViewById(R.id.day);
        final PickerView hour = (PickerView) view.findViewById(R.id.hour);
        final PickerView picker_minute = (PickerView) view.findViewById(R.id.picker_minute);

        TextView tv_conform = (TextView) view.findViewById(R.id.tv_conform);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);


        // The start must be "yyyy-MM-dd HH:mm[:ss]" with a single space; any other shape makes
        // split[1] or split1[2] throw ArrayIndexOutOfBounds. It is read back from tv_start, so a
        // changed start is what the wheels show next time.
        String[] split = tv_start.getText().toString().split(" ");
        String[] split1 = split[0].split("-");
        String[] split2 = split[1].split(":");

        // i1 to i5 are the start's year, month, day, hour and minute, and t1 to t5 below are the
        // same parts of the end.
        String i1 = split1[0];
        String i2 = split1[1];
        String i3 = split1[2];
        String i4 = split2[0];
        String i5 = split2[1];

        String endTime = tv_end.getText().toString();
        String[] split3 = endTime.split(" ");
        String[] split4 = split3[0].split("-");
        String[] split5 = split3[1].split(":");
        String t1 = split4[0];
        String t2 = split4[1];
        String t3 = split4[2];
        String t4 = split5[0];
        String t5 = split5[1];
        // The shared select fields are seeded with the values being edited, so confirming without
        // moving a wheel rewrites the same time with seconds set to "00".
        if (type == 1) {
            selectYear = i1 + "";
            selectMonth = i2 + "";
            selectDay = i3 + "";
            selectHour = i4 + "";
            selectMinute = i5 + "";
        } else {
            selectYear = t1 + "";
            selectMonth = t2 + "";
            selectDay = t3 + "";
            selectHour = t4 + "";
            selectMinute = t5 + "";
        }
        List<String> data = new ArrayList();
        List<String> data1 = new ArrayList();
        List<String> data2 = new ArrayList();
        List<String> data3 = new ArrayList();
        List<String> data4 = new ArrayList();
        // Year choices run from ten years before the argument year up to the later of the start
        // and end years, e.g. start 2015 and end 2024 gives 2005..2024, 20 entries; the start
        // year is always in the list.
        int ss = Integer.parseInt(i1) - 10;
        for (int t = ss; t <= Math.max(Integer.parseInt(i1), Integer.parseInt(t1)); t++) {
            data.add(t + "");
        }
        // The month wheel runs "00" to "12", 13 entries beginning at zero, so an entry's index
        // equals its number; that lets setSelected(Integer.parseInt(i2)) pass the month directly,
        // e.g. "07" selects index 7. Values below 10 get a leading zero so the confirmed text
        // keeps two-digit fields.
        for (int t = 0; t < 13; t++) {
            if (t < 10) {
                data1.add("0" + t);
            } else {
                data1.add(t + "");
            }
        }
        // Days run "00" to "31" (32 entries), indexed the same way as the months.
        for (int t = 0; t < 32; t++) {
            if (t < 10) {
                data2.add("0" + t);
            } else {
                data2.add(t + "");
            }
        }

        // Hours run "00" to "24" (25 entries) and minutes "00" to "60" (61 entries), each index
        // equal to its number.
        for (int t = 0; t < 25; t++) {
            if (t < 10) {
                data3.add("0" + t);
            } else {
                data3.add(t + "");
            }
        }
        for (int t = 0; t < 61; t++) {
            if (t < 10) {
                data4.add("0" + t);
            } else {
                data4.add(t + "");
            }
        }

        year.setData(data);
        month.setData(data1);
        day.setData(data2);
        hour.setData(data3);
        picker_minute.setData(data4);

        // The year wheel lands on the year being edited: the start year, or the end year (the last
        // entry if the end year is not in the list).
        if (data.size() > 0) {
            int yearIndex = data.indexOf(type == 1 ? i1 : t1);
            year.setSelected(yearIndex >= 0 ? yearIndex : data.size() - 1);
        } else {
            year.setSelected(0);
        }
        // Each wheel except the year selects by numeric value, which works because every list
        // starts at "00".
        if (type == 1) {
            month.setSelected(Integer.parseInt(i2));
            day.setSelected(Integer.parseInt(i3));
            hour.setSelected(Integer.parseInt(i4));
            picker_minute.setSelected(Integer.parseInt(i5));
        } else {
            month.setSelected(Integer.parseInt(t2));
            day.setSelected(Integer.parseInt(t3));
            hour.setSelected(Integer.parseInt(t4));
            picker_minute.setSelected(Integer.parseInt(t5));

        }
        // Each listener overwrites its select field whenever its wheel changes, so confirm reads
        // the latest picks.
        year.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selectYear = text;
            }
        });
        month.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selectMonth = text;
            }
        });
        day.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selectDay = text;
            }
        });
        hour.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selectHour = text;
            }
        });
        picker_minute.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selectMinute = text;
            }
        });

        // Builds the new text from the five picks plus ":00", e.g. hour "09" and minute "30" end
        // in " 09:30:00". It then requests data for both current texts with a null area, so an
        // earlier area choice is not carried into this request.
        tv_conform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (type == 1) {
                    tv_start.setText(selectYear + "-" + selectMonth + "-" + selectDay + " " + selectHour + ":" + selectMinute + ":" + "00");
                    loadingDialog.showLoadingDialog();
                    erPre.getData(tv_start.getText().toString(),tv_end.getText().toString(),null);
                } else {
                    tv_end.setText(selectYear + "-" + selectMonth + "-" + selectDay + " " + selectHour + ":" + selectMinute + ":" + "00");
                    loadingDialog.showLoadingDialog();
                    erPre.getData(tv_start.getText().toString(),tv_end.getText().toString(),null);
                }


                // The dialog closes after the request is started; the loading dialog stays until a
                // callback dismisses it.
                myDialog.dismiss();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling leaves tv_start and tv_end unchanged; the select fields are reseeded
                // the next time the dialog opens.
                myDialog.cancel();
            }
        });
    }


    /**
     * 设置价格数据
     */
    private void initPrice() {
        // Sums the rows from the last response. Each price must parse as a double, and an empty
        // list prints "0.00" for all three totals.
        double zong = 0.0;
        double wechat = 0.0;
        double alipay = 0.0;
        for (EPayBean.DataBean.ResBean resBean:resBeanList) {
            zong += Double.parseDouble(resBean.getPrice());
            // Type "0" counts toward the WeChat total and every other type toward the Alipay
            // total, so zong always equals their sum; e.g. "10.5" with type "0" and "4" with type
            // "1" give 14.50, 10.50 and 4.00.
            if (resBean.getType().equals("0")){
                wechat += Double.parseDouble(resBean.getPrice());
            }else {
                alipay = alipay+Double.parseDouble(resBean.getPrice());
            }
        }
        tv_zong.setText(formatter.format(zong));
        tv_wechat.setText(formatter.format(wechat));
        tv_alipay.setText(formatter.format(alipay));
    }


    /**
     * The chart filled by LineChartTool from the series list in each response.
     */
    LineChartView dayLinechar;

    RecyclerView recyclerviewCash;
    private String time;
    private EpaySrAdapter epaySrAdapter;
    /**
     * Replaced by each returnEpayData call and read by initPrice.
     */
    private List<EPayBean.DataBean.ResBean> resBeanList;
    private List<EPayBean.DataBean.SeriesBean.Entity> list;


    /**
     * Point lists, one per payment kind; mPointValues backs the line built below.
     */
    private List<PointValue> mPointValues = new ArrayList<PointValue>();
    private List<PointValue> mPointValuesWeiChat = new ArrayList<PointValue>();//微信折线
    private List<PointValue> mPointValuesAlipay = new ArrayList<PointValue>();//支付宝折线
    private List<PointValue> mPointValuesBank = new ArrayList<PointValue>();//银行卡折线
    private List<PointValue> mPointValuesVip = new ArrayList<PointValue>();//会员卡折线
    private List<PointValue> mPointValuesCoupon = new ArrayList<PointValue>();//优惠券折线
    private List<PointValue> mPointValuesDiscount = new ArrayList<PointValue>();//打折折线
    private List<PointValue> mPointValuesRefund = new ArrayList<PointValue>();//退款折线
    //最下面的数据
    LinearLayout llTuikuan;
    LinearLayout llDazhe;
    LinearLayout llYouhuiquan;
    LinearLayout llHuiyuanka;
    LinearLayout llYinhangka;
    LinearLayout llZhifubao;
    LinearLayout llWeixin;

    /**
     * Axis labels handed to EPayLineCharUtil.initLineChart together with data, lines and line.
     */
    private List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();
    LineChartData data = new LineChartData();
    List<Line> lines = new ArrayList<Line>();
    /**
     * Built during field initialisation, before initView, so MyApplication's instance must already
     * exist when the fragment is constructed.
     */
    Line line = new Line(mPointValues).setColor(MyApplication.getInstace().getResources().getColor(R.color.tabindicatorcolor));

    TextView tv_area;
    TextView tv_start;
    TextView tv_end;

    TextView tv_zong;
    TextView tv_wechat;
    TextView tv_alipay;

    NestedScrollView nestedScrollView;
    /**
     * Stays null until https runs.
     */
    private ErPre erPre;
    private MyCashYearAdapter adapter;
    EPayLineCharUtil ePayLineCharUtil = new EPayLineCharUtil();
    /**
     * Assigned in initView and used by initPrice for all three totals.
     */
    public DecimalFormat formatter;
    private LoadingDialog loadingDialog;


    /**
     * Picks held between opening the time dialog and confirming it; the start and end dialogs
     * share these fields.
     */
    private String selectYear = "";
    private String selectMonth = "";
    private String selectDay = "";
    private String selectHour = "";
    private String selectMinute = "";

    private String LingString;
    private String RecyclerViewString;
}
