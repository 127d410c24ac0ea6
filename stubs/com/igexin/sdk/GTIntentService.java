// Stand-in for the Getui push SDK (com.igexin.sdk, not served by Maven): the service the SDK calls back with the
// client id and the transmitted messages. Here PushManager (the outside side) creates the registered subclass and
// calls these callbacks.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    void attach(Context context) {
        attachBaseContext(context);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onReceiveServicePid(Context context, int pid) {
    }

    public void onReceiveClientId(Context context, String clientid) {
    }

    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    }

    public void onReceiveOnlineState(Context context, boolean online) {
    }

    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }
}
