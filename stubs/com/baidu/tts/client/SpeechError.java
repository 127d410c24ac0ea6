// Stand-in for the Baidu TTS SDK's com.baidu.tts.client.SpeechError (not served by any registry);
// only named as a callback parameter by the app.
package com.baidu.tts.client;

public class SpeechError {
}
