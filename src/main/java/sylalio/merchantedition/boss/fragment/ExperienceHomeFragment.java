/*
 * Shows the boss home page of the experience edition: a set of sales figures and a tabbed pager of
 * four trend charts. initView binds the views, then checks the network; only when online does it
 * build the tabs and ask its presenter for home data and line-chart data. A currency request is
 * sent in every case. Results come back through the view callbacks, and gethomeSuccess fills the
 * figure fields from JSON. The back button opens the start screen and closes the host activity.
 */
package sylalio.merchantedition.boss.fragment;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.IsInternetUtil;
import sylalio.merchantedition.app.MyApplication;
import sylalio.merchantedition.boss.adapter.MyViewPagerAdapter;
import sylalio.merchantedition.boss.bean.LinePicture;
import sylalio.merchantedition.boss.bean.Prices;
import sylalio.merchantedition.boss.currency.presenter.CurrencyPre;
import sylalio.merchantedition.boss.currency.presenter.CurrencyPreImp;
import sylalio.merchantedition.boss.currency.view.CurrencyView;
import sylalio.merchantedition.boss.experiencehomefragment.presenter.ExperienceHomeFragmentPresenter;
import sylalio.merchantedition.boss.experiencehomefragment.presenter.ExperienceHomeFragmentPresenterImp;
import sylalio.merchantedition.boss.experiencehomefragment.view.ExperienceHomeFragmentView;
import sylalio.merchantedition.dialog.DialogUtil;
import sylalio.merchantedition.start.StartActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.PointValue;

/**
 * 老板版体验版，首页
 */

public class ExperienceHomeFragment extends BaseFragment implements ExperienceHomeFragmentView,CurrencyView,View.OnClickListener {


    /**
     * View references looked up once in initView; any use before initView runs would find them
     * null.
     */
    MyImageViewOne ivGoBack;
    TextView title;
    ImageView ivAdd;
    TextView experienceHomeMytvTodayIncome;
    TextView experienceHomeMytvMoney;
    TextView experienceHomeMytvTotalSales;
    TextView experienceHomeMytvOrderNum;
    TextView experienceHomeMytvTrafficWas;
    TextView experienceHomeMytvPerCapitaConsumption;
    TextView experienceHomeMytvServiceQuality;
    TabLayout staTablayout;
    ViewPager staVp;
    ImageView ivLastMonthCostConsumptionImg;
    TextView tvLastMonthCostConsumption;
    ImageView ivLastMonthProfitImg;
    TextView tvLastMonthProfit;

    /**
     * Built only on the online path of initInternet, so offline these stay null and the pager has
     * no adapter.
     */
    private MyViewPagerAdapter adapter;
    private List<String> listTitle;
    private List<Fragment> listFragment;

    private LinePicture.DayBean day;
    private LinePicture.WeekBean week;
    private LinePicture.MonthBean month;
    private LinePicture.YearBean year;

    private List<PointValue> pointValues;
    private List<Line> lines;

    /**
     * Two-decimal formatter set up in initView, before any request is sent, and used by home for
     * the day price.
     */
    private DecimalFormat formatter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_experience_home;
    }

    @Override
    protected void initView(View view) {
        // "#0.00" always keeps one integer digit and two decimals, so 0.5 becomes "0.50" and 12
        // becomes "12.00".
        String pattern="#0.00";//保留两位小数
        formatter=new DecimalFormat();
        formatter.applyPattern(pattern);
        ivGoBack = (MyImageViewOne) view.findViewById(R.id.iv_goBack);
        ivGoBack.setOnClickListener(this);
        title = (TextView) view.findViewById(R.id.title);
        ivAdd = (ImageView) view.findViewById(R.id.iv_add);
        experienceHomeMytvTodayIncome = (TextView) view.findViewById(R.id.experience_home_mytv_today_income);
        experienceHomeMytvMoney = (TextView) view.findViewById(R.id.experience_home_mytv_money);
        experienceHomeMytvTotalSales = (TextView) view.findViewById(R.id.experience_home_mytv_total_sales);
        experienceHomeMytvOrderNum = (TextView) view.findViewById(R.id.experience_home_mytv_order_num);
        experienceHomeMytvTrafficWas = (TextView) view.findViewById(R.id.experience_home_mytv_traffic_was);
        experienceHomeMytvPerCapitaConsumption = (TextView) view.findViewById(R.id.experience_home_mytv_per_capita_consumption);
        experienceHomeMytvServiceQuality = (TextView) view.findViewById(R.id.experience_home_mytv_service_quality);


        staTablayout = (TabLayout) view.findViewById(R.id.sta_tablayout);
        staVp = (ViewPager) view.findViewById(R.id.sta_vp);
        ivLastMonthCostConsumptionImg = (ImageView) view.findViewById(R.id.iv_last_month_cost_consumption_img);
        tvLastMonthCostConsumption = (TextView) view.findViewById(R.id.tv_last_month_cost_consumption);
        ivLastMonthProfitImg = (ImageView) view.findViewById(R.id.iv_last_month_profit_img);
        tvLastMonthProfit = (TextView) view.findViewById(R.id.tv_last_month_profit);

        title.setText(R.string.the_boss);

        // Runs before currencyRequest, so the loading dialog and tabs are set up first; the
        // currency request does not depend on the network check.
        initInternet();


        currencyRequest();


    }

    /**
     * Passes this fragment as the CurrencyView, whose request callback stores the returned symbol
     * and appends it to the income label.
     */
    private void currencyRequest() {
        CurrencyPre currencyPre=new CurrencyPreImp(this);
        currencyPre.send();
    }

    //适配器初始化
    private void initAdapter() {
        // Titles and fragments are matched by index, so initData must have filled both lists, in
        // the same order, before this runs. The charts are children of this page, so they come back
        // with it when the shell recreates its view.
        adapter = new MyViewPagerAdapter(getChildFragmentManager(), MyApplication.getInstace(), listTitle, listFragment);
        // The pager needs its adapter before setupWithViewPager, which creates one tab per adapter
        // page from the adapter titles.
        staVp.setAdapter(adapter);
        staTablayout.setupWithViewPager(staVp);
        staVp.setCurrentItem(0);
        // Custom tab views are set only after setupWithViewPager, because that call rebuilds the
        // tab list and would drop them; the loop covers all four tabs.
        for (int i = 0; i < staTablayout.getTabCount(); i++) {
            staTablayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
    }


    /**
     * Fills both lists with four entries at matching indexes: 0 day, 1 week, 2 month, 3 year. Each
     * call creates new chart fragments.
     */
    private void initData() {
        listTitle = new ArrayList<>();
        listTitle.add(getResources().getString(R.string.daily_trend));
        listTitle.add(getResources().getString(R.string.weekly_trend));
        listTitle.add(getResources().getString(R.string.month_trend));
        listTitle.add(getResources().getString(R.string.years_trend));

        listFragment = new ArrayList<>();
        listFragment.add(new DaylineChartFragment());
        listFragment.add(new WeeklineChartFragment());
        listFragment.add(new MonthlineChartFragment());
        listFragment.add(new YearlineChartFragment());
    }

    private void initInternet() {
        boolean b = IsInternetUtil.isNetworkAvalible(getActivity());
        // Offline, only a toast is shown: no tabs, no home request, so the figure fields keep
        // whatever the layout gives them.
        if (b != true) {
            String net = getResources().getString(R.string.network);
            Toast.makeText(getActivity(), net, Toast.LENGTH_SHORT).show();
        } else {
            // The dialog opens before the pages and requests are set up and is closed as soon as
            // both send calls return.
            DialogUtil.showLoadDialog(getActivity());
            initData();
            initAdapter();
            // This fragment is the presenter's view, so the home response arrives at
            // gethomeSuccess or gethomeFail, and the chart response at lineCharSuccess or getFail.
            ExperienceHomeFragmentPresenter expresenter = new ExperienceHomeFragmentPresenterImp(this);
            expresenter.send();
            expresenter.sendLineChar();
            DialogUtil.dismiss();
        }
    }

    @Override
    public void lineCharSuccess(String linecha) {//线性图
    }

    @Override
    public void getFail(String fail) {
    }

    @Override
    public void gethomeSuccess(String s) {
        // Parses and shows the home figures.
        home(s);//首页数据
    }

    /**
     * Gson maps the JSON to Prices; day_price and all_price must be numeric strings, because
     * Double.parseDouble throws on any other text, and a null field throws before parsing.
     */
    private void home(String s) {
        Gson gson = new Gson();
        Prices prices = gson.fromJson(s, Prices.class);

        // Only the exact text "0" takes this branch; "0.0" goes through the formatter and still
        // shows "0.00", and "12.5" shows "12.50".
        if (prices.getDay_price().equals("0")){
            experienceHomeMytvMoney.setText("0.00");
        }else {
            experienceHomeMytvMoney.setText(formatter.format(Double.parseDouble(prices.getDay_price())));
        }
        // "####0.00" formats like "#0.00" without grouping, so 1234.5 shows as "1234.50" after the
        // total-sales label and a space.
        DecimalFormat dF = new DecimalFormat("####0.00");
        String all_price = prices.getAll_price();
        double v = Double.parseDouble(all_price);
        experienceHomeMytvTotalSales.setText((getResources().getString(R.string.total_saless)+" "+dF.format(v)));
        // Cost price is shown as received, with no formatting.
        tvLastMonthCostConsumption.setText(prices.getCost_price());
        // TextUtils.isEmpty treats both null and "" as empty, so either shows "0.00"; other values
        // are shown unformatted.
        if (TextUtils.isEmpty(prices.getProfit_price())) {//利润为空时显示0.00
            tvLastMonthProfit.setText("0.00");
        } else {
            tvLastMonthProfit.setText(prices.getProfit_price());
        }
        // Order count, service score, per-capita spend and traffic are shown as the raw strings
        // from the response.
        experienceHomeMytvOrderNum.setText(prices.getNum());
        experienceHomeMytvServiceQuality.setText(prices.getFraction());
        experienceHomeMytvPerCapitaConsumption.setText(prices.getPrice_people());
        experienceHomeMytvTrafficWas.setText(prices.getPeople());
    }

    @Override
    public void gethomeFail(String s) {

    }

    @Override
    public void request(String s) {//货币符
        // Saves the symbol in the private "currency" preferences under the key "currency"; apply
        // writes it asynchronously.
        SharedPreferences currency = getActivity().getSharedPreferences("currency", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = currency.edit();
        edit.putString("currency",s);
        edit.apply();
        // Reads the label's current text and appends the symbol, so each call adds one more " "
        // plus symbol to it.
        String replace = experienceHomeMytvTodayIncome.getText().toString();
        experienceHomeMytvTodayIncome.setText(replace+" "+s);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so every click here opens
        // StartActivity and finishes the host activity.
        Intent intentback = new Intent(getActivity(), StartActivity.class);
        startActivity(intentback);
        getActivity().finish();
    }

}
