package sylalio.merchantedition.app;

import sylalio.merchantedition.eKitchen.service.DemoIntentService;
import sylalio.merchantedition.eKitchen.service.DemoPushService;

import android.app.Application;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.xutils.x;

/**
 * The application: initialises xUtils (x.http()), Universal-Image-Loader and the shared speech
 * synthesizer, and gives the code a Context through getInstace().
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /** Spoken announcements of eQueu and eKitchen. */
    public static SpeechSynthesizer mSpeechSynthesizer;

    public static MyApplication getInstace() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(this);
        mSpeechSynthesizer.initTts(TtsMode.MIX);
        // Getui push (kitchen alerts): DemoIntentService gets the client id and the messages.
        PushManager.getInstance().initialize(this, DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this, DemoIntentService.class);
    }
}
