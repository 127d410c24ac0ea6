// Stand-in for the Baidu TTS SDK's com.baidu.tts.client.TtsMode (not served by any registry).
package com.baidu.tts.client;

public enum TtsMode {
    MIX
}
