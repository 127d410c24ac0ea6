/*
 * Posts the boss login form through HttpFactory to the backend replacement, waits on the main
 * looper for the callback to fill a one-slot answer, and parses that answer as JSON. The right
 * password must return the company id stored for that account, and a wrong one must return msg
 * "0".
 */
package sylalio.merchantedition.app;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import server.Store;
import sylalio.merchantedition.Backend;
import sylalio.merchantedition.httptool.HttpFactory;
import sylalio.merchantedition.httptool.ZCallback;

/** The boss LOGIN form through the app's own transport, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class BackendLoginTest {

    /**
     * JUnit makes a new instance for each test, so null here means no answer yet; a success and an
     * error both end the wait.
     */
    private final String[] answer = new String[1];
    private final ZCallback callback = new ZCallback() {
        public void onSuccess(String result) {
            answer[0] = result;
        }

        public void onError(String ex) {
            answer[0] = ex;
        }
    };

    @Before
    public void start() {
        Backend.start();
    }

    private JSONObject bossLogin(String user, String pass) throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("username", user);
        form.put("pass", pass);
        HttpFactory.create().postUrlcontext("https://www.merchant.example/" + HttpContants.LOGIN, new HashMap<String, String>(), form, callback);
        Backend.await(() -> answer[0] != null);
        // If nothing arrives within the wait, the answer is still null and the test errors here.
        return new JSONObject(answer[0]);
    }

    @Test
    public void bossLoginAnswersTheStoredCompanyId() throws Exception {
        JSONObject any = bossLogin("boss174", "123456").getJSONObject("any");
        assertEquals("登录成功", any.getString("res"));
        // The expected id is read from the Store instead of being written into the test.
        assertEquals(Store.shopWith("boss_accounts", "username", "boss174").companyId, any.getString("company_id"));
    }

    @Test
    public void bossLoginRefusesWrongPassword() throws Exception {
        assertEquals("0", bossLogin("boss174", "654321").getString("msg"));
    }
}
