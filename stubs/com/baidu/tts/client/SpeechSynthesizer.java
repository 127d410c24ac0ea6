// Stand-in for the Baidu TTS SDK's com.baidu.tts.client.SpeechSynthesizer (not served by any registry).
// Only the members the app calls. speak(String) hands the text on to Android's own TextToSpeech;
// the Baidu parameters, keys and model files are accepted and ignored.
package com.baidu.tts.client;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.baidu.tts.auth.AuthInfo;

public class SpeechSynthesizer {

    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    public static final String PARAM_TTS_LICENCE_FILE = "tts_licence_file";
    public static final String PARAM_SPEAKER = "spd_speaker";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_DEFAULT = "MIX_MODE_DEFAULT";

    private static SpeechSynthesizer instance;

    private Context context;
    private SpeechSynthesizerListener listener;
    private TextToSpeech tts;
    private int utterance;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setParam(String key, String value) {
        return 0;
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo();
    }

    /** Binds Android's TextToSpeech engine; 0 = started. */
    public int initTts(TtsMode mode) {
        if (context == null) {
            return -1;
        }
        if (tts == null) {
            tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                }
            });
        }
        return 0;
    }

    public int loadEnglishModel(String textModelFile, String speechModelFile) {
        return 0;
    }

    /** Queues the text on Android's TextToSpeech; 0 = queued. */
    public int speak(String text) {
        if (tts == null && initTts(TtsMode.MIX) != 0) {
            return -1;
        }
        return tts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(utterance++)) == TextToSpeech.SUCCESS ? 0 : -1;
    }
}
