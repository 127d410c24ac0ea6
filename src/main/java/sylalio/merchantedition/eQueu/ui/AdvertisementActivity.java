/*
 * Shows the shop name from Text.shopName and fetches the banner list for Text.equeue_company_id
 * with an xUtils GET. It then hands the first banner's image URL to the Universal Image Loader. A
 * failed, empty or unreadable answer leaves the image view as laid out. Every touch is swallowed,
 * and lifting a finger closes the screen.
 */
package sylalio.merchantedition.eQueu.ui;

import sylalio.merchantedition.R;
import sylalio.merchantedition.app.BaseActivity;
import sylalio.merchantedition.app.HttpContants;
import sylalio.merchantedition.app.Text;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Idle advert of the kiosk (opened by BackMain after 60 s without a touch): the shop's first banner
 * (api/v2/banners) over its name; any touch returns to the kiosk.
 */
public class AdvertisementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);
        ((TextView) findViewById(R.id.tv_advert_shop)).setText(Text.shopName);
        final ImageView iv_advert = (ImageView) findViewById(R.id.iv_advert);
        RequestParams params = new RequestParams(HttpContants.URL + HttpContants.GET_BANNER_EKOISK);
        // The shop is chosen by a query parameter, since this is a GET.
        params.addQueryStringParameter("company_id", Text.equeue_company_id);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONArray banners = new JSONArray(result);
                    // Only the first banner is shown; an empty array shows no image.
                    if (banners.length() > 0) {
                        ImageLoader.getInstance().displayImage(banners.getJSONObject(0).getString("image"), iv_advert);
                    }
                } catch (Exception ignored) {
                }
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The activity finishes on ACTION_UP, so the gesture that closes it does not begin any
        // other action.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            finish();
        }
        // Returning true without calling super keeps every touch away from the views of this
        // screen.
        return true;
    }
}
