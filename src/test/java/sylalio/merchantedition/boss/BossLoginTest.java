/*
 * Robolectric tests of BossLoginActivity against the backend replacement. Each test starts the
 * backend, fixes Chinese texts and company id 174, builds the activity, and reaches the forms of
 * the two region tabs through the pager adapter's fragments. Prompts and started activities are
 * read through BossTestSupport, and requests that go to the backend are waited for with
 * Backend.await. Text.boss_company_id and HttpContants.URL are static and outlive a test, so some
 * tests set them first.
 */
package sylalio.merchantedition.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static sylalio.merchantedition.boss.BossTestSupport.prompt;
import static sylalio.merchantedition.boss.BossTestSupport.started;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.BossApi;
import sylalio.merchantedition.Backend;
import sylalio.merchantedition.R;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;
import sylalio.merchantedition.boss.activity.BossLoginActivity;
import sylalio.merchantedition.boss.activity.ExperienceActivity;
import sylalio.merchantedition.boss.adapter.MyAdapter;
import sylalio.merchantedition.dialog.DialogUtil;
import sylalio.merchantedition.start.StartActivity;

/** Jobs 1-5: region tabs, login, trial, shop application, leaving the login screen. */
@RunWith(RobolectricTestRunner.class)
public class BossLoginTest {

    private BossLoginActivity login;

    @Before
    public void setUp() {
        Backend.start();
        // Prompts are compared with Chinese texts, so the language is fixed.
        Text.language = "zh";
        Text.boss_company_id = "174";
        login = Robolectric.buildActivity(BossLoginActivity.class).setup().get();
    }

    /** The form of region tab 0 (中国大陆) or 1 (Overseas). */
    private View page(int tab) {
        ViewPager vp = (ViewPager) login.findViewById(R.id.vp_boss);
        // Relies on the adapter returning the fragment instances already attached, whose views
        // exist after setup().
        return ((MyAdapter) vp.getAdapter()).getItem(tab).getView();
    }

    private void type(View v, int id, String text) {
        ((EditText) v.findViewById(id)).setText(text);
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        View p = page(0);
        // Fields are checked in order, account before password, and an empty field is refused at
        // once, without a request.
        p.findViewById(R.id.btn_login_boss).performClick();
        assertEquals("账号不能为空", prompt());
        type(p, R.id.et_account, "boss174");
        p.findViewById(R.id.btn_login_boss).performClick();
        assertEquals("密码不能为空", prompt());
        type(p, R.id.et_password, "wrong");
        p.findViewById(R.id.btn_login_boss).performClick();
        // Only the wrong password reaches the backend, so only its prompt has to be awaited.
        Backend.await(() -> prompt().equals("登录失败"));
        assertEquals("登录失败", prompt());
        assertNull(started(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void rightPasswordOnTheOverseasTabOpensTheShell() {
        // Starting from "0" shows that the later "174" comes from the login answer and not from
        // setUp.
        Text.boss_company_id = "0";
        View p = page(1);
        type(p, R.id.et_account, "boss174");
        type(p, R.id.et_password, "123456");
        p.findViewById(R.id.btn_login_boss).performClick();
        Backend.await(login::isFinishing);
        assertEquals(ExperienceActivity.class.getName(), started(login));
        assertEquals("174", Text.boss_company_id);
        // A login on the overseas tab switches the base URL to this host.
        assertEquals("https://emenu.merchant.example/", HttpContants.URL);
        SharedPreferences name = login.getSharedPreferences("name", 0);
        assertEquals("boss174", name.getString("name", ""));
        assertEquals("174", name.getString("company_id", ""));
        assertEquals(1, name.getInt("type", -1));
        // The saved account keeps the name, the company id and type 1, but no password.
        assertFalse(name.contains("password"));
    }

    @Test
    public void trialOpensTheShellWithoutLoggingIn() {
        Text.boss_company_id = "174";
        // The trial sends no request: the next activity starts synchronously, the base URL is set
        // to the other host, and the company id stays as it was.
        page(0).findViewById(R.id.mstv_boss).performClick();
        assertEquals(ExperienceActivity.class.getName(), started(login));
        assertTrue(login.isFinishing());
        assertEquals("https://www.merchant.example/", HttpContants.URL);
        assertEquals("174", Text.boss_company_id);
    }

    @Test
    public void shopApplicationNeedsAPhoneAndIsStored() {
        page(0).findViewById(R.id.btn_loginimmed_boss).performClick();
        // The form is reached through DialogUtil's static dialog field.
        Dialog form = DialogUtil.dialog;
        form.findViewById(R.id.btn_boss_commit).performClick();
        assertEquals("手机号不能为空", prompt());
        // Counted after the refused submit, so the check below proves that the one accepted submit
        // adds exactly one application.
        int before = BossApi.APPLICATIONS.size();
        ((EditText) form.findViewById(R.id.et_boss_phone)).setText("13800000001");
        ((EditText) form.findViewById(R.id.et_boss_shop_name)).setText("Noodle Bar");
        ((EditText) form.findViewById(R.id.et_boss_shop_address)).setText("1 Main St");
        form.findViewById(R.id.btn_boss_commit).performClick();
        Backend.await(() -> prompt().startsWith("亲，提交成功"));
        assertFalse(form.isShowing());
        assertEquals(before + 1, BossApi.APPLICATIONS.size());
        // The new application is appended, so its index is the old size.
        Map<String, Object> a = BossApi.APPLICATIONS.get(before);
        assertEquals("13800000001", a.get("phone"));
        assertEquals("Noodle Bar", a.get("shopname"));
        assertEquals("1 Main St", a.get("address"));
    }

    @Test
    public void backButtonAndBackKeyLeaveToTheHomeScreen() {
        login.findViewById(R.id.iv_fanhui).performClick();
        assertEquals(StartActivity.class.getName(), started(login));
        // A second activity is built because the first is already finishing after its back button;
        // the key goes straight to onKeyDown.
        BossLoginActivity other = Robolectric.buildActivity(BossLoginActivity.class).setup().get();
        other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(StartActivity.class.getName(), started(other));
        assertTrue(other.isFinishing());
        // The home screen's boss button leads back to this login screen.
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        home.findViewById(R.id.btn_boss).performClick();
        assertEquals(BossLoginActivity.class.getName(), started(home));
    }
}
