/*
 * Shows the data-report menu of the experience edition. A back button and seven report entries all
 * share one click listener. Each entry opens its report screen: sales report, sales ranking,
 * receipts, per-store sales, returned orders, electronic payments and petty cash. initView binds
 * the views, sets the title and then calls initAdapter, which only empties the title list.
 */
package sylalio.merchantedition.boss.fragment;

import sylalio.merchantedition.MyCustom.MyImageViewOne;
import sylalio.merchantedition.MyCustom.MyStyleTextView;
import sylalio.merchantedition.R;
import sylalio.merchantedition.boss.activity.BackBillActivity;
import sylalio.merchantedition.boss.activity.EPayActivity;
import sylalio.merchantedition.boss.activity.PrettyCashActivity;
import sylalio.merchantedition.boss.activity.ReceiptReportActivity;
import sylalio.merchantedition.boss.activity.SalesRankingActivity;
import sylalio.merchantedition.boss.activity.SalesReportActivity;
import sylalio.merchantedition.boss.activity.StationSalesStatisticsActivity;
import sylalio.merchantedition.boss.adapter.MyViewPagerAdapter;
import sylalio.merchantedition.start.StartActivity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 体验版，数据报告
 */

public class ExperienceReportFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Looked up in initView; ivAdd and title get no click listener, while the back button and the
     * seven report entries all use this fragment.
     */
    MyImageViewOne ivGoBack;
    TextView title;
    ImageView ivAdd;
    MyStyleTextView mtvExperiencereportfragmentSalesReport;
    MyStyleTextView mtvExperiencereportfragmentSalesRanking;
    MyStyleTextView mtvExperiencereportfragmentReceiptReport;
    MyStyleTextView mtvExperiencereportfragmentStationSalesStatistics;
    MyStyleTextView mtv_experiencereportfragment_back_bill;
    MyStyleTextView mtv_experiencereportfragment_epay;
    MyStyleTextView mtv_experiencereportfragment_petty_cash;

    private MyViewPagerAdapter adapter;
    /**
     * Created at declaration, so both lists exist before initView runs and initAdapter can clear
     * listTitle without a null check.
     */
    private List<String> listTitle=new ArrayList<>();
    private List<Fragment> listFragment=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_experience_report;
    }

    /**
     * Each report entry gets its listener right after its lookup; an entry missing from the layout
     * would make findViewById return null and the setOnClickListener call would throw.
     */
    @Override
    protected void initView(View view) {
        ivGoBack = (MyImageViewOne) view.findViewById(R.id.iv_goBack);
        ivGoBack.setOnClickListener(this);
        title = (TextView) view.findViewById(R.id.title);
        ivAdd = (ImageView) view.findViewById(R.id.iv_add);
        mtvExperiencereportfragmentSalesReport = (MyStyleTextView) view.findViewById(R.id.mtv_experiencereportfragment_sales_report);
        mtvExperiencereportfragmentSalesReport.setOnClickListener(this);
        mtvExperiencereportfragmentSalesRanking = (MyStyleTextView) view.findViewById(R.id.mtv_experiencereportfragment_sales_ranking);
        mtvExperiencereportfragmentSalesRanking.setOnClickListener(this);
        mtvExperiencereportfragmentReceiptReport = (MyStyleTextView) view.findViewById(R.id.mtv_experiencereportfragment_receipt_report);
        mtvExperiencereportfragmentReceiptReport.setOnClickListener(this);
        mtvExperiencereportfragmentStationSalesStatistics = (MyStyleTextView) view.findViewById(R.id.mtv_experiencereportfragment_station_sales_statistics);
        mtvExperiencereportfragmentStationSalesStatistics.setOnClickListener(this);
          mtv_experiencereportfragment_back_bill = (MyStyleTextView) view.findViewById(R.id.mtv_experiencereportfragment_back_bill);
          mtv_experiencereportfragment_back_bill.setOnClickListener(this);
           mtv_experiencereportfragment_epay = (MyStyleTextView) view.findViewById(R.id.mtv_experiencereportfragment_epay);
        mtv_experiencereportfragment_epay.setOnClickListener(this);
           mtv_experiencereportfragment_petty_cash = (MyStyleTextView) view.findViewById(R.id.mtv_experiencereportfragment_petty_cash);
        mtv_experiencereportfragment_petty_cash.setOnClickListener(this);

        // The title is set before initAdapter, which only touches the lists and not the views.
        title.setText(R.string.data_report);
        initAdapter();

    }

    /**
     * Empties listTitle on each call; as it runs from initView, the list is empty whenever the
     * view is rebuilt.
     */
    private void initAdapter() {


        listTitle.clear();
    }

    @Override
    public void onClick(View v) {
        // One intent variable is reused by every report case; the back case builds its own.
        Intent intent;
        // Eight ids are handled; any other click is ignored.
        switch (v.getId()){
          case R.id.iv_goBack:
              // Returns to the start screen and finishes the host activity, so back does not come
              // to this menu again.
              Intent intentback = new Intent(getActivity(), StartActivity.class);
              startActivity(intentback);
              getActivity().finish();
              break;
            case R.id.mtv_experiencereportfragment_sales_report:
                 // Report screens are started on top of the host activity, which stays alive, so
                 // back returns to this menu.
                 intent = new Intent(getActivity(), SalesReportActivity.class);
                 startActivity(intent);
                break;
            case R.id.mtv_experiencereportfragment_sales_ranking:
                intent = new Intent(getActivity(), SalesRankingActivity.class);
                startActivity(intent);
                break;
            case R.id.mtv_experiencereportfragment_receipt_report:
                intent = new Intent(getActivity(), ReceiptReportActivity.class);
                startActivity(intent);
                break;
            case R.id.mtv_experiencereportfragment_station_sales_statistics:
                intent = new Intent(getActivity(), StationSalesStatisticsActivity.class);
                startActivity(intent);
                break;
            // Opens the returned-order screen.
            case R.id.mtv_experiencereportfragment_back_bill://退单
                intent = new Intent(getActivity(), BackBillActivity.class);
                startActivity(intent);
                break;
            case R.id.mtv_experiencereportfragment_epay:
                intent = new Intent(getActivity(), EPayActivity.class);
                startActivity(intent);
                break;
            case R.id.mtv_experiencereportfragment_petty_cash:
                // Opens the petty-cash report.
                intent = new Intent(getActivity(), PrettyCashActivity.class);
                startActivity(intent);
                break;
        }
    }


}
