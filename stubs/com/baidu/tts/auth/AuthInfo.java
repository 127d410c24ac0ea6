// Stand-in for the Baidu TTS SDK's com.baidu.tts.auth.AuthInfo (not served by any registry).
// The stand-in needs no licence, so authorisation always succeeds.
package com.baidu.tts.auth;

import com.baidu.tts.aop.tts.TtsError;

public class AuthInfo {

    public boolean isSuccess() {
        return true;
    }

    public TtsError getTtsError() {
        return new TtsError();
    }
}
