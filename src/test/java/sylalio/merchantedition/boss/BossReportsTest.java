/*
 * Checks the boss app's report screens against orders written straight into the store: sales by
 * payment type, bill details, dish ranking, receipts by method, per-table sales, e-payments, petty
 * cash and returned orders. setUp stores the two paid bills that most tests read, and the
 * petty-cash test alone reads the seed shop 174 instead. Most report screens are read through
 * page, which takes one fragment of the screen's pager by index. tillRefund drives the till side
 * to store a refund before a report reads it. The tests wait on Backend.await for each view to
 * load, then compare the text that shown joins from it, with fields separated by '|'.
 */
package sylalio.merchantedition.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sylalio.merchantedition.boss.BossTestSupport.row;
import static sylalio.merchantedition.boss.BossTestSupport.shown;
import static sylalio.merchantedition.boss.BossManageTestSupport.order;
import static sylalio.merchantedition.boss.BossManageTestSupport.pay;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.view.PieChartView;
import lecho.lib.hellocharts.view.LineChartView;
import server.Store;
import sylalio.merchantedition.Backend;
import sylalio.merchantedition.R;
import sylalio.merchantedition.boss.activity.BackBillActivity;
import sylalio.merchantedition.boss.activity.ExperienceActivity;
import sylalio.merchantedition.boss.activity.BillActivity;
import sylalio.merchantedition.boss.activity.BillActivityCancle;
import sylalio.merchantedition.boss.activity.EPayActivity;
import sylalio.merchantedition.boss.activity.PrettyCashActivity;
import sylalio.merchantedition.boss.activity.ReceiptReportActivity;
import sylalio.merchantedition.boss.activity.SalesRankingActivity;
import sylalio.merchantedition.boss.activity.SalesReportActivity;
import sylalio.merchantedition.boss.activity.StationSalesStatisticsActivity;
import sylalio.merchantedition.boss.fragment.ExperienceReportFragment;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.ePos.entity.BillInfo;
import sylalio.merchantedition.ePos.ui.Epos_MyBillInfoActivity;
import sylalio.merchantedition.ePos.ui.Epos_QueryBillActivity;
import sylalio.merchantedition.eService.OrderingTestSupport;
import sylalio.merchantedition.start.StartActivity;

/**
 * Issue 7: the report screens, over two bills paid today at two tables: A1 wings x2 + cola x2 = 30 in cash, B2 wings x1
 * + cola x2 = 20 by WeChat (stored as the till stores orders and the checkout marks them paid).
 */
@RunWith(RobolectricTestRunner.class)
public class BossReportsTest {

    private Store.Shop shop;
    private String cash, wechat;

    @Before
    public void setUp() {
        Backend.start();
        shop = BossManageTestSupport.ownShop();
        // The merchant name that the bill detail prints in tv_merchants.
        shop.info.put("company_name", "云厨小馆");
        String wings = BossManageTestSupport.dish(shop, "鸡翅", "10"), cola = BossManageTestSupport.dish(shop, "可乐", "5");
        cash = order(shop, BossManageTestSupport.table(shop, "A1"), "收银", wings, "2", cola, "2");
        pay(shop, cash, "trade_type", "现金", "trade_money", "30.00");
        wechat = order(shop, BossManageTestSupport.table(shop, "B2"), "收银", wings, "1", cola, "2");
        // The WeChat bill is paid through the trade_weichat fields instead of trade_type, and the
        // reports list it under WeChat.
        pay(shop, wechat, "trade_weichat", "微信", "trade_weichat_money", "20.00");
    }

    /** The page fragment of a report screen's pager whose view shows (after loading) what cond checks. */
    static View page(FragmentActivity a, int index) {
        // Builds and then drops the text of the whole window before the fragments are read; index
        // follows the fragment manager's list order, with 0 giving the day page.
        shown(a.getWindow().getDecorView());
        Fragment f = a.getSupportFragmentManager().getFragments().get(index);
        return f.getView();
    }

    /** A refund of the bill made at the till: its bill list, the bill, 退款 in cash with the shop's refund password. */
    private void tillRefund(String code, String amount) throws InterruptedException {
        // Points the till at this shop and gives the shop the refund password 8888. The bill
        // screen must have loaded that password, seen in Text.reverseChckoutAndRefound, before the
        // one typed below is used.
        Text.epos_company_id = shop.companyId;
        shop.info.put("refundpass", "8888");
        Epos_QueryBillActivity bills = Robolectric.buildActivity(Epos_QueryBillActivity.class).setup().get();
        ListView list = (ListView) bills.findViewById(R.id.billListView_queryBill);
        // Waits for exactly the two bills from setUp, so this helper fits only a shop holding
        // those two; the loop then clicks the row whose order code matches.
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        for (int i = 0; i < 2; i++)
            if (code.equals(((BillInfo) list.getAdapter().getItem(i)).getOrder_code())) list.performItemClick(null, i, i);
        Epos_MyBillInfoActivity bill = OrderingTestSupport.next(bills, Epos_MyBillInfoActivity.class);
        Backend.await(() -> "8888".equals(Text.reverseChckoutAndRefound));
        ((EditText) bill.findViewById(R.id.edt_refundAmount)).setText(amount);
        ((EditText) bill.findViewById(R.id.edt_refundReason)).setText("cold soup");
        ((EditText) bill.findViewById(R.id.edt_refundPassword)).setText("8888");
        // Taps refund, then the cash refund option, then confirm, in that order; the helper
        // returns only once a refunds row for the code is stored.
        for (int id : new int[]{R.id.tv_refund_myBill, R.id.cashRefundLayout, R.id.tv_confirm_myBill}) {
            Thread.sleep(510); // the bill screen ignores a second tap within 500 ms
            bill.findViewById(id).performClick();
        }
        Backend.await(() -> shop.first("refunds", "code", code) != null);
    }

    @Test
    public void salesReportByPaymentType() throws InterruptedException {
        // Refunds 12 on the cash bill; the refund appears in the list only once the refund filter
        // is ticked further down.
        tillRefund(cash, "12");
        SalesReportActivity a = Robolectric.buildActivity(SalesReportActivity.class).setup().get();
        View day = page(a, 0);
        ViewGroup list = (ViewGroup) day.findViewById(R.id.recyclerview_cash);
        LineChartView chart = (LineChartView) day.findViewById(R.id.day_linechar);
        Backend.await(() -> shown(list).contains(cash) && !chart.getLineChartData().getLines().get(0).getValues().isEmpty());
        assertFalse(shown(list).contains(wechat));
        float sum = 0;
        for (PointValue p : chart.getLineChartData().getLines().get(0).getValues()) sum += p.getY();
        assertEquals(30f, sum, 0.01);

        day.findViewById(R.id.cb_wechat).performClick();
        String rows = shown(list);
        assertTrue(rows, rows.contains(wechat) && rows.contains("20.00") && rows.contains("B2"));
        sum = 0;
        for (PointValue p : chart.getLineChartData().getLines().get(1).getValues()) sum += p.getY();
        assertEquals(20f, sum, 0.01);
        day.findViewById(R.id.cb_cash).performClick();
        assertFalse(shown(list).contains(cash));
        // With the refund filter on, the cash bill's code shows as a refund row of table A1 for
        // 12.00.
        day.findViewById(R.id.cb_refund).performClick();
        assertTrue(shown(row(list, cash)).contains("A1|12.00"));

        // Tapping a row opens the bill detail and hands over the order code as
        // yearList_Order_code.
        row(list, wechat).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(wechat, next.getStringExtra("yearList_Order_code"));
    }

    @Test
    public void aBillsDetail() {
        // Builds the intent the sales report would send, so the detail screen can be opened on its
        // own.
        Intent next = new Intent().putExtra("yearList_Order_code", wechat).putExtra("yearList_price", "20.00")
                .putExtra("yearList_Pay_time", BossManageTestSupport.now()).putExtra("yearList_number", "B2");
        BillActivity bill = Robolectric.buildActivity(BillActivity.class, next).setup().get();
        // Waits on all three parts (payments, dish lines and merchant name) before any of them is
        // asserted.
        Backend.await(() -> shown(bill.findViewById(R.id.zhangdan_pay_method_recyc)).contains("20.00")
                && shown(bill.findViewById(R.id.bill_recyc)).contains("可乐")
                && ((TextView) bill.findViewById(R.id.tv_merchants)).getText().length() > 0);
        assertEquals("云厨小馆", ((TextView) bill.findViewById(R.id.tv_merchants)).getText().toString());
        assertTrue(shown(bill.findViewById(R.id.zhangdan_pay_method_recyc)).contains("微信"));
        String lines = shown(bill.findViewById(R.id.bill_recyc));
        // Wings at 10 show as 10.0, while the payable total keeps two decimals.
        assertTrue(lines, lines.contains("鸡翅") && lines.contains("10.0"));
        assertEquals("20.00", ((TextView) bill.findViewById(R.id.tv_payable)).getText().toString());
    }

    @Test
    public void aBillsDetailShowsALabelledLineInTwoDecimals() {
        // Rice at 18 with the 加蛋 label at 2.2: each plate costs 18 + 2.2 = 20.20, and three cost
        // 60.60.
        String rice = BossManageTestSupport.dish(shop, "炒饭", "18");
        Object egg = shop.insert("labels", "dishgarnish_id", Store.rec("name", "加蛋", "price", "2.2", "disprice", "")).get("dishgarnish_id");
        String code = order(shop, BossManageTestSupport.table(shop, "C3"), "收银", rice, "3");
        // Puts the label on every order_dishes row of the order, then calls refreshTotal on the
        // order before it is paid.
        shop.update("order_dishes", "code", code, Store.rec("label_id", String.valueOf(egg)));
        Store.refreshTotal(shop, code);
        pay(shop, code, "trade_type", "现金", "trade_money", "60.60");
        BillActivity bill = Robolectric.buildActivity(BillActivity.class, new Intent().putExtra("yearList_Order_code", code)).setup().get();
        Backend.await(() -> shown(bill.findViewById(R.id.bill_recyc)).contains("炒饭"));
        String lines = shown(bill.findViewById(R.id.bill_recyc));
        // The line must read count 3, unit price 20.20 and amount 60.60, each with two decimals.
        assertTrue(lines, lines.contains("炒饭|3|20.20|60.60"));
    }

    @Test
    public void dishRankingReceiptsAndSalesPerTable() {
        SalesRankingActivity ranking = Robolectric.buildActivity(SalesRankingActivity.class).setup().get();
        ViewGroup dishes = (ViewGroup) page(ranking, 0).findViewById(R.id.sta_recycler);
        Backend.await(() -> shown(dishes).contains("鸡翅"));
        String rows = shown(dishes);
        // Cola sold 4 (2 + 2) for 20.0 and wings sold 3 (2 + 1) for 30.0; cola comes first, with
        // the larger count but the smaller sum.
        assertTrue(rows, rows.indexOf("可乐") < rows.indexOf("鸡翅"));
        assertTrue(rows, shown(row(dishes, "可乐")).contains("|4|20.0") && shown(row(dishes, "鸡翅")).contains("|3|30.0"));
        // One pie slice for each dish sold.
        assertEquals(2, ((PieChartView) page(ranking, 0).findViewById(R.id.sr_pcv)).getPieChartData().getValues().size());

        ReceiptReportActivity receipts = Robolectric.buildActivity(ReceiptReportActivity.class).setup().get();
        ViewGroup methods = (ViewGroup) page(receipts, 0).findViewById(R.id.sta_recycler);
        Backend.await(() -> shown(methods).contains("现金"));
        // Receipts per method are cash 30.00 and WeChat 20.00, with Alipay still listed at 0.00
        // although nothing was paid that way.
        assertTrue(shown(row(methods, "现金")).endsWith(" 30.00|"));
        assertTrue(shown(row(methods, "微信")).endsWith(" 20.00|"));
        assertTrue(shown(row(methods, "支付宝")).endsWith(" 0.00|"));

        StationSalesStatisticsActivity tables = Robolectric.buildActivity(StationSalesStatisticsActivity.class).setup().get();
        ViewGroup perTable = (ViewGroup) page(tables, 0).findViewById(R.id.sss_recycler);
        Backend.await(() -> shown(perTable).contains("A1"));
        // Each table has one bill: A1 for 30.00 and B2 for 20.00.
        assertTrue(shown(row(perTable, "A1")).endsWith("A1|1|30.00|"));
        assertTrue(shown(row(perTable, "B2")).endsWith("B2|1|20.00|"));
    }

    @Test
    public void aDishRankingWithMoreDishesThanPieColours() {
        // lines alternates dish id and quantity, as the trailing arguments of order expect: 90
        // dishes at 2, one of each, for 180.00.
        String[] lines = new String[180]; // 90 more dishes sold today, beside wings and cola: more than the 89 colours
        for (int i = 0; i < 90; i++) {
            lines[2 * i] = BossManageTestSupport.dish(shop, "菜" + i, "2");
            lines[2 * i + 1] = "1";
        }
        pay(shop, order(shop, BossManageTestSupport.table(shop, "C3"), "收银", lines), "trade_type", "现金", "trade_money", "180.00");
        SalesRankingActivity ranking = Robolectric.buildActivity(SalesRankingActivity.class).setup().get();
        ViewGroup dishes = (ViewGroup) page(ranking, 0).findViewById(R.id.sta_recycler);
        Backend.await(() -> shown(dishes).contains("鸡翅"));
        // The 90 new dishes plus wings and cola give 92 slices, so the pie must still hold one
        // slice per dish once the colours run out.
        assertEquals(92, ((PieChartView) page(ranking, 0).findViewById(R.id.sr_pcv)).getPieChartData().getValues().size());
    }

    @Test
    public void ePaymentsWithTheirDatesAndTableFilter() {
        // Looks up the A1 table and the wings by field instead of reusing ids from setUp: one
        // plate of wings at 10, paid by Alipay.
        String alipay = order(shop, shop.first("tables", "number", "A1").get("table_id").toString(), "收银",
                shop.first("dishes", "name", "鸡翅").get("dish_id").toString(), "1");
        pay(shop, alipay, "trade_alipay", "支付宝", "trade_alipay_money", "10.00");
        String earlier = order(shop, shop.first("tables", "number", "B2").get("table_id").toString(), "收银",
                shop.first("dishes", "name", "可乐").get("dish_id").toString(), "1");
        // One cola at 5 paid into trade_weichat_money, then its pay_time is moved to noon
        // yesterday so it lies outside today's page.
        pay(shop, earlier, "trade_weichat_money", "5.00");
        java.util.Calendar y = java.util.Calendar.getInstance();
        y.add(java.util.Calendar.DAY_OF_YEAR, -1);
        shop.update("orders", "code", earlier, Store.rec("pay_time", new java.text.SimpleDateFormat("yyyy-MM-dd 12:00:00").format(y.getTime())));

        EPayActivity a = Robolectric.buildActivity(EPayActivity.class).setup().get();
        View day = page(a, 0);
        TextView total = (TextView) day.findViewById(R.id.tv_zong);
        // Today's e-payments come to WeChat 20 + Alipay 10 = 30.00; the cash bill is not counted.
        Backend.await(() -> total.getText().toString().equals("30.00"));
        assertEquals("20.00", ((TextView) day.findViewById(R.id.tv_wechat)).getText().toString());
        assertEquals("10.00", ((TextView) day.findViewById(R.id.tv_alipay)).getText().toString());
        String rows = shown(day.findViewById(R.id.recyclerview_cash));
        // Each row reads code, table, amount and method.
        assertTrue(rows, rows.contains(wechat + "|B2|20.00|微信") && rows.contains(alipay + "|A1|10.00|支付宝"));

        // Once a day is chosen in the start picker and confirmed, the total grows to 35.00, taking
        // in yesterday's 5.
        day.findViewById(R.id.tv_start).performClick();
        View picker = BossManageTestSupport.dialog();
        BossManageTestSupport.tap(picker.findViewById(R.id.day), true);
        picker.findViewById(R.id.tv_conform).performClick();
        Backend.await(() -> total.getText().toString().equals("35.00"));
        String start = ((TextView) day.findViewById(R.id.tv_start)).getText().toString();
        // Opening the picker again and confirming without any change keeps the start date.
        day.findViewById(R.id.tv_start).performClick();
        BossManageTestSupport.dialog().findViewById(R.id.tv_conform).performClick();
        assertEquals(start, ((TextView) day.findViewById(R.id.tv_start)).getText().toString());

        // Filtering to table B2 leaves WeChat 20 + yesterday's 5 = 25.00 and no Alipay, since the
        // Alipay bill was at A1.
        day.findViewById(R.id.tv_area).performClick();
        Backend.await(() -> shown(BossManageTestSupport.dialog()).contains("B2"));
        ViewGroup areas = (ViewGroup) BossManageTestSupport.dialog().findViewById(R.id.recycler_category);
        row(areas, "B2").performClick();
        Backend.await(() -> total.getText().toString().equals("25.00"));
        assertEquals("0.00", ((TextView) day.findViewById(R.id.tv_alipay)).getText().toString());
    }

    @Test
    public void pettyCashByPeriodWithItsPie() {
        Text.boss_company_id = "174"; // the seed shop's petty cash: 买菜 -100 and 备用金 300 today, 纸巾 -50 three days ago
        PrettyCashActivity a = Robolectric.buildActivity(PrettyCashActivity.class).setup().get();
        TextView total = (TextView) a.findViewById(R.id.tv_zong);
        // Today's net is 300 − 100 = 200.00, with outgoings shown as negative.
        Backend.await(() -> total.getText().toString().equals("200.00"));
        assertEquals("-100.00", ((TextView) a.findViewById(R.id.tv_expenditure)).getText().toString());
        assertEquals("300.00", ((TextView) a.findViewById(R.id.tv_income)).getText().toString());
        ViewGroup list = (ViewGroup) a.findViewById(R.id.list_view);
        assertTrue(shown(list).contains("买菜") && shown(list).contains("备用金"));

        PieChartView pie = (PieChartView) a.findViewById(R.id.srPcv);
        // Selecting slice 0 narrows the list to that slice's entry, 买菜.
        pie.selectValue(new SelectedValue(0, 0, SelectedValue.SelectedValueType.NONE));
        assertTrue(shown(list).contains("买菜") && !shown(list).contains("备用金"));

        ((TabLayout) a.findViewById(R.id.sta_sjbb_tablayout)).getTabAt(1).select();
        // Tab 1 covers a longer period that takes in the -50 from three days ago, so the net is
        // 150.00 and outgoings are -150.00.
        Backend.await(() -> total.getText().toString().equals("150.00"));
        assertEquals("-150.00", ((TextView) a.findViewById(R.id.tv_expenditure)).getText().toString());
    }

    @Test
    public void returnedOrdersAndTheReturnedBillsDetail() {
        Map<String, Object> line = shop.find("order_dishes", "code", cash).get(1);
        shop.insert("order_returns", Store.rec("code", cash, "orders_id", line.get("orders_id"), "dish_id", line.get("dish_id"),
                "name", "可乐", "price", "5.00", "disprice", "", "part", "1", "create_time", BossManageTestSupport.now()));
        BackBillActivity a = Robolectric.buildActivity(BackBillActivity.class).setup().get();
        ViewGroup list = (ViewGroup) page(a, 0).findViewById(R.id.recycler_back_bill);
        Backend.await(() -> shown(list).contains(cash));
        assertTrue(shown(list).contains("可乐") && shown(list).contains("A1"));
        row(list, cash).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(cash, next.getStringExtra("code"));
        BillActivityCancle bill = Robolectric.buildActivity(BillActivityCancle.class, next).setup().get();
        // The returned line shows a (退单) mark with count 1, price 5.00 and amount 0.00, next to
        // the wings line.
        Backend.await(() -> shown(bill.findViewById(R.id.bill_recyc)).contains("退单"));
        String lines = shown(bill.findViewById(R.id.bill_recyc));
        assertTrue(lines, lines.contains("鸡翅") && lines.contains("可乐 (退单)|1|5.00|0.00"));
    }

    @Test
    public void theReportsTabOpensEachReport() {
        ExperienceActivity shell = Robolectric.buildActivity(ExperienceActivity.class).setup().get();
        // Opens the reports tab, then finds its fragment by type rather than by index.
        shell.findViewById(R.id.btn_report_experience).performClick();
        shown(shell.getWindow().getDecorView());
        View tab = null;
        for (Fragment f : shell.getSupportFragmentManager().getFragments())
            if (f instanceof ExperienceReportFragment) tab = f.getView();
        assertEquals("数据报告", ((TextView) tab.findViewById(R.id.title)).getText().toString());
        // entries and screens are parallel arrays, and tapping entries[i] must start screens[i];
        // the last one, iv_goBack, leads to StartActivity and also finishes the shell.
        int[] entries = {R.id.mtv_experiencereportfragment_sales_report, R.id.mtv_experiencereportfragment_sales_ranking,
                R.id.mtv_experiencereportfragment_receipt_report, R.id.mtv_experiencereportfragment_station_sales_statistics,
                R.id.mtv_experiencereportfragment_back_bill, R.id.mtv_experiencereportfragment_epay,
                R.id.mtv_experiencereportfragment_petty_cash, R.id.iv_goBack};
        Class<?>[] screens = {SalesReportActivity.class, SalesRankingActivity.class, ReceiptReportActivity.class,
                StationSalesStatisticsActivity.class, BackBillActivity.class, EPayActivity.class, PrettyCashActivity.class,
                StartActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tab.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(shell).getNextStartedActivity().getComponent().getClassName());
        }
        assertTrue(shell.isFinishing());
    }
}
