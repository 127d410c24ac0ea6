// Stand-in for the Getui push SDK (com.igexin.sdk, not served by Maven): the SDK's background service. The real one
// keeps the connection to Getui's servers; this one does nothing. The app subclasses it (eKitchen.service.DemoPushService).
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
