/*
 * Exercises the boss app's four-tab shell, ExperienceActivity: switching tabs, the home
 * dashboard's figures and charts built from stored orders and costs, and the settings tab's shop
 * details, language switch and log-out. setUp puts the shared static fields Text.language and
 * Text.boss_company_id to known values. tearDown sets the language back, because the settings test
 * leaves it at English. open builds the shell and keeps it in the field that text reads, so open
 * must run before any call to text.
 */
package sylalio.merchantedition.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sylalio.merchantedition.boss.BossTestSupport.shop;
import static sylalio.merchantedition.boss.BossTestSupport.shown;
import static sylalio.merchantedition.boss.BossTestSupport.started;
import static sylalio.merchantedition.boss.BossTestSupport.uniq;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.view.LineChartView;
import server.Store;
import sylalio.merchantedition.Backend;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.boss.activity.ExperienceActivity;
import sylalio.merchantedition.boss.adapter.ExperienceActivityAdapter;
import sylalio.merchantedition.start.StartActivity;

/** Jobs 6-10 and 25-28: the four-tab shell, home dashboard, currency, trend charts and the settings tab. */
@RunWith(RobolectricTestRunner.class)
public class BossShellTest {

    private ExperienceActivity shell;

    @Before
    public void setUp() {
        Backend.start();
        Text.language = "zh";
        Text.boss_company_id = "174";
    }

    @After
    public void tearDown() {
        Text.language = "zh";
    }

    private ExperienceActivity open() {
        shell = Robolectric.buildActivity(ExperienceActivity.class).setup().get();
        return shell;
    }

    private String text(int id) {
        return ((TextView) shell.findViewById(id)).getText().toString();
    }

    @Test
    public void bottomTabsSwitchThePages() {
        open();
        ViewPager pager = (ViewPager) shell.findViewById(R.id.vp_experience);
        int[] tabs = {R.id.btn_report_experience, R.id.btn_mangement_experience, R.id.btn_seting_experience, R.id.btn_home_experience};
        // pages[i] is the pager page expected after tapping tabs[i]; finishing on home leaves page
        // 0 selected.
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            shell.findViewById(tabs[i]).performClick();
            assertEquals(pages[i], pager.getCurrentItem());
        }
        // With home selected last, tv_1 carries the highlight colour and tv_4 the plain one.
        assertEquals(shell.getResources().getColor(R.color.greenish_orange), ((TextView) shell.findViewById(R.id.tv_1)).getCurrentTextColor());
        assertEquals(shell.getResources().getColor(R.color.light_light_black), ((TextView) shell.findViewById(R.id.tv_4)).getCurrentTextColor());
        shell.findViewById(R.id.btn_mangement_experience).performClick();
        assertTrue(shown(pager).contains("商品管理"));
        // Back from the shell starts StartActivity and finishes the shell.
        shell.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(StartActivity.class.getName(), started(shell));
        assertTrue(shell.isFinishing());
    }

    @Test
    public void homeShowsTheFiguresOfTheStoredOrdersAndCosts() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        String lastMonth = new SimpleDateFormat("yyyy-MM", Locale.US).format(c.getTime());
        Store.Shop own = BossManageTestSupport.ownShop();
        // Four paid orders: two today (30.50 with count 2, and 10 with count 3), one three days
        // ago (7, count 4) and one last month (200). The fifth has no pay_time and must count
        // nowhere.
        own.insert("orders", "code", Store.rec("code", "H" + uniq(), "price", "30.50", "count", "2", "pay_time", today + " 12:00:00"));
        own.insert("orders", "code", Store.rec("code", "H" + uniq(), "price", "10", "count", "3", "pay_time", today + " 13:00:00"));
        Calendar ago = Calendar.getInstance();
        ago.add(Calendar.DAY_OF_YEAR, -3);
        own.insert("orders", "code", Store.rec("code", "H" + uniq(), "price", "7", "count", "4", "pay_time", new SimpleDateFormat("yyyy-MM-dd 12:00:00", Locale.US).format(ago.getTime())));
        own.insert("orders", "code", Store.rec("code", "H" + uniq(), "price", "200", "pay_time", lastMonth + "-10 12:00:00"));
        own.insert("orders", "code", Store.rec("code", "H" + uniq(), "allprice", "99")); // not paid
        own.insert("costs", Store.rec("costname", "rent", "price", "80", "create_time", lastMonth + "-05 10:00:00"));
        // money_type 2 makes the currency $, and fraction is shown as the service score.
        own.info.put("money_type", "2");
        own.info.put("fraction", "4.6");

        open();
        Backend.await(() -> text(R.id.experience_home_mytv_today_income).endsWith("$") && !text(R.id.experience_home_mytv_total_sales).isEmpty());
        // Today's money is 30.50 + 10 = 40.50, and total sales are 30.50 + 10 + 7 + 200 = 247.50.
        // Today has 2 orders and 2 + 3 = 5 guests, and the unpaid 99 is in none of these figures.
        assertEquals("40.50", text(R.id.experience_home_mytv_money));
        assertEquals("总销售额 247.50", text(R.id.experience_home_mytv_total_sales));
        assertEquals("2", text(R.id.experience_home_mytv_order_num));
        assertEquals("5", text(R.id.experience_home_mytv_traffic_was));
        assertEquals("4.6", text(R.id.experience_home_mytv_service_quality));
        assertEquals("80.00", text(R.id.tv_last_month_cost_consumption));
        // Last month's profit is its sales less the 80 cost: 200 − 80 = 120.00. It is 127.00 when
        // the date three days ago also falls in last month, as happens in the first days of a
        // month.
        assertEquals(ago.get(Calendar.MONTH) == c.get(Calendar.MONTH) ? "127.00" : "120.00", text(R.id.tv_last_month_profit));
        assertEquals("今日收入 $", text(R.id.experience_home_mytv_today_income));
        // The currency sign is also saved to the currency preferences.
        assertEquals("$", shell.getSharedPreferences("currency", Context.MODE_PRIVATE).getString("currency", ""));

        // the day chart: 7 days, the last point is today's income
        LineChartView chart = (LineChartView) shell.findViewById(R.id.linechar);
        Backend.await(() -> chart.getLineChartData().getLines().size() == 2 && !chart.getLineChartData().getLines().get(1).getValues().isEmpty());
        Line money = chart.getLineChartData().getLines().get(1);
        assertEquals(7, money.getValues().size());
        // Index 6 is today: 40.50 truncated to 40.
        assertEquals(40, (int) money.getValues().get(6).getY());
        // the week chart, oldest first: the last point is the 7 days ending today
        LineChartView week = (LineChartView) shell.findViewById(R.id.lcv_week);
        Backend.await(() -> week.getLineChartData().getLines().size() == 2);
        // Moves ago to six days back, the first day of the 7-day window ending today, which is the
        // label of index 3 on the week chart.
        ago.add(Calendar.DAY_OF_YEAR, -3);
        assertEquals(new SimpleDateFormat("MM-dd", Locale.US).format(ago.getTime()), new String(week.getLineChartData().getAxisXBottom().getValues().get(3).getLabelAsChars()));
        assertEquals(47, (int) week.getLineChartData().getLines().get(1).getValues().get(3).getY());
        assertEquals(9, (int) week.getLineChartData().getLines().get(0).getValues().get(3).getY());
        shell.findViewById(R.id.iv_goBack).performClick();
        assertEquals(StartActivity.class.getName(), started(shell));
    }

    @Test
    public void settingsShowTheShopSwitchLanguageAndLogOut() {
        open();
        shell.findViewById(R.id.btn_seting_experience).performClick();
        Backend.await(() -> text(R.id.tv_shopname).length() > 0);
        // The shop name comes from the shop's company_name, and the photo counts as loaded once
        // Glide has set a GlideDrawable.
        assertEquals(String.valueOf(shop().info.get("company_name")), text(R.id.tv_shopname));
        ImageView photo = (ImageView) shell.findViewById(R.id.iv_experiencesetingfragment_photo);
        Backend.await(() -> photo.getDrawable() instanceof GlideDrawable);
        assertTrue(photo.getDrawable() instanceof GlideDrawable);

        // Choosing English saves en to the language preferences and to Text.language, then
        // restarts the shell.
        shell.findViewById(R.id.rb_experiencesetingfragment_english).performClick();
        assertEquals("en", shell.getSharedPreferences("language", Context.MODE_PRIVATE).getString("language", ""));
        assertEquals("en", Text.language);
        assertEquals(ExperienceActivity.class.getName(), started(shell));
        assertTrue(shell.isFinishing());
        open();
        shell.findViewById(R.id.btn_seting_experience).performClick();
        ViewPager pager = (ViewPager) shell.findViewById(R.id.vp_experience);
        // getItem(3) is the settings fragment, whose title now reads Settings.
        android.view.View settings = ((ExperienceActivityAdapter) pager.getAdapter()).getItem(3).getView();
        assertEquals("Settings", ((TextView) settings.findViewById(R.id.title)).getText().toString());

        // Sets a different id first, so the checks below show the exit writing 174 back, clearing
        // the name preference to an empty string and keeping company_id at 174.
        Text.boss_company_id = "999";
        shell.findViewById(R.id.rb_experiencesetingfragment_exit).performClick();
        assertEquals("174", Text.boss_company_id);
        SharedPreferences name = shell.getSharedPreferences("name", Context.MODE_PRIVATE);
        assertEquals("", name.getString("name", "x"));
        assertEquals("174", name.getString("company_id", ""));
        assertEquals(StartActivity.class.getName(), started(shell));
    }
}
