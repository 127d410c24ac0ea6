// Stand-in for the Baidu TTS SDK's com.baidu.tts.auth.AuthInfo (not served by any registry).
// There is no licence server here, so authorisation always fails (the app only reads the result; speech still
// hands on to Android's TextToSpeech).
package com.baidu.tts.auth;

import com.baidu.tts.aop.tts.TtsError;

public class AuthInfo {

    public boolean isSuccess() {
        return false;
    }

    public TtsError getTtsError() {
        return new TtsError();
    }
}
