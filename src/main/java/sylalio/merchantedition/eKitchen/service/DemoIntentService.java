/*
 * Receives callbacks from the push SDK's intent service. The client id is stored in Text.cid. Each
 * transmitted message is turned into a "com.oudicai.myapplication.showReceiver" broadcast for
 * ShowReceiver. Other callbacks are left empty.
 */
package sylalio.merchantedition.eKitchen.service;

import sylalio.merchantedition.app.Text;

import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class DemoIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        System.out.println("cid:" + clientid);
        Text.cid = clientid;
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // The payload bytes are decoded with the platform default charset.
        final String payload = new String(msg.getPayload());
        // The JSON work runs on a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(payload);
                    // Traced: {"contentType":1,"content":"x"} broadcasts "x". {"contentType":2}
                    // broadcasts nothing. {"a":1} broadcasts the whole payload. Text that is not
                    // JSON falls into the catch and is also broadcast whole.
                    if (!json.isNull("contentType")) {
                        if (json.getInt("contentType") == 1) {
                            if (!json.isNull("content")) {
                                String content = json.getString("content");
                                sendPushBroadcast(content);
                            }
                        }
                    } else {
                        sendPushBroadcast(payload);
                    }

                } catch (JSONException e) {

                    sendPushBroadcast(payload);
                }

            }
        }).start();
    }

    private void sendPushBroadcast(String content) {
        final Intent broadIntent = new Intent();
        // Only "zh" gets a title; for every other language the title is empty, which ShowReceiver
        // passes on to the notification.
        if (Text.language.equals("zh")) {
            broadIntent.putExtra("title", "云厨提醒您:");
        } else {
            broadIntent.putExtra("title", "");
        }
        broadIntent.putExtra("content", content);
        broadIntent.setAction("com.oudicai.myapplication.showReceiver");
        // Addressed to this app: since Android 8 an implicit broadcast no longer reaches a receiver
        // declared in the manifest, so ShowReceiver would never see it.
        broadIntent.setPackage(getPackageName());
        sendBroadcast(broadIntent);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

}
