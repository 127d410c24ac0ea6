package sylalio.merchantedition.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sylalio.merchantedition.boss.BossaTestSupport.row;
import static sylalio.merchantedition.boss.BossaTestSupport.shown;
import static sylalio.merchantedition.boss.BossbTestSupport.order;
import static sylalio.merchantedition.boss.BossbTestSupport.pay;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;
import server.Store;
import sylalio.merchantedition.Backend;
import sylalio.merchantedition.R;
import sylalio.merchantedition.boss.activity.BillActivity;
import sylalio.merchantedition.boss.activity.SalesReportActivity;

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
        shop = BossbTestSupport.ownShop();
        shop.info.put("company_name", "云厨小馆");
        String wings = BossbTestSupport.dish(shop, "鸡翅", "10"), cola = BossbTestSupport.dish(shop, "可乐", "5");
        cash = order(shop, BossbTestSupport.table(shop, "A1"), "收银", wings, "2", cola, "2");
        pay(shop, cash, "trade_type", "现金", "trade_money", "30.00");
        wechat = order(shop, BossbTestSupport.table(shop, "B2"), "收银", wings, "1", cola, "2");
        pay(shop, wechat, "trade_weichat", "微信", "trade_weichat_money", "20.00");
    }

    /** The page fragment of a report screen's pager whose view shows (after loading) what cond checks. */
    static View page(FragmentActivity a, int index) {
        shown(a.getWindow().getDecorView());
        Fragment f = a.getSupportFragmentManager().getFragments().get(index);
        return f.getView();
    }

    @Test
    public void salesReportByPaymentTypeAndABillsDetail() {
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

        row(list, wechat).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(wechat, next.getStringExtra("yearList_Order_code"));
        BillActivity bill = Robolectric.buildActivity(BillActivity.class, next).setup().get();
        Backend.await(() -> shown(bill.findViewById(R.id.zhangdan_pay_method_recyc)).contains("20.00")
                && shown(bill.findViewById(R.id.bill_recyc)).contains("可乐")
                && ((TextView) bill.findViewById(R.id.tv_merchants)).getText().length() > 0);
        System.out.println("DBG pay=" + shown(bill.findViewById(R.id.zhangdan_pay_method_recyc)) + " lines=" + shown(bill.findViewById(R.id.bill_recyc)) + " m=" + ((TextView) bill.findViewById(R.id.tv_merchants)).getText());
        assertEquals("云厨小馆", ((TextView) bill.findViewById(R.id.tv_merchants)).getText().toString());
        assertTrue(shown(bill.findViewById(R.id.zhangdan_pay_method_recyc)).contains("微信"));
        String lines = shown(bill.findViewById(R.id.bill_recyc));
        assertTrue(lines, lines.contains("鸡翅") && lines.contains("10.0"));
        assertEquals("20.00", ((TextView) bill.findViewById(R.id.tv_payable)).getText().toString());
    }
}
