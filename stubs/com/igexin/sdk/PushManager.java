// Stand-in for the Getui push SDK (com.igexin.sdk, not served by Maven). initialize/registerPushIntentService are the
// SDK's start-up calls (made in MyApplication). There is no Getui server here: the outside side (a test, the start
// example) hands in what Getui would deliver with deliverClientId(cid) and deliverPayload(text); both reach the
// registered GTIntentService subclass as the SDK's callbacks would.
package com.igexin.sdk;

import android.content.Context;

import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;

public class PushManager {

    private static final PushManager instance = new PushManager();

    private Context context;
    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<? extends PushService> pushService) {
        this.context = context.getApplicationContext();
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentService) {
        this.context = context.getApplicationContext();
        this.intentService = intentService;
    }

    /** Hands the app a client id, as Getui does once after start-up. */
    public void deliverClientId(String cid) {
        service().onReceiveClientId(context, cid);
    }

    /** Hands the app a transmitted message (its payload as UTF-8 bytes), as Getui does for each push. */
    public void deliverPayload(String payload) {
        GTTransmitMessage msg = new GTTransmitMessage();
        msg.setPayload(payload.getBytes(StandardCharsets.UTF_8));
        service().onReceiveMessageData(context, msg);
    }

    private GTIntentService service() {
        if (context == null || intentService == null) {
            throw new IllegalStateException("PushManager: registerPushIntentService was not called");
        }
        try {
            GTIntentService service = intentService.newInstance();
            service.attach(context);
            return service;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
