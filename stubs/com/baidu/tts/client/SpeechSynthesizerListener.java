// Stand-in for the Baidu TTS SDK's callback interface com.baidu.tts.client.SpeechSynthesizerListener
// (not served by any registry); the methods the app implements.
package com.baidu.tts.client;

public interface SpeechSynthesizerListener {

    void onSynthesizeStart(String utteranceId);

    void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress);

    void onSynthesizeFinish(String utteranceId);

    void onSpeechStart(String utteranceId);

    void onSpeechProgressChanged(String utteranceId, int progress);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, SpeechError error);
}
