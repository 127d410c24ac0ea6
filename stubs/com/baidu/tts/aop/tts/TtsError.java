// Stand-in for the Baidu TTS SDK's error object returned by AuthInfo.getTtsError() (not served by any registry).
package com.baidu.tts.aop.tts;

public class TtsError {

    public String getDetailMessage() {
        return "no licence";
    }
}
