package com.prilenia.pushnotifications.utils;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.prilenia.push.PushTokenRegistrar;
import com.prilenia.ui8.eventbus.EventBus;
import com.prilenia.viewmodel.DoorbellAlertInfo;
import com.lordemex.data.utils.Json;

import java.io.IOException;

/**
 *
 * FcmIntentService
 * <p/>
 * Notification Service is callback method for push to display the notification
 * when new push notification is arrived.
 *
 */




public class FcmIntentService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);


        // The alert text is looked up under the "default" key first; getNotification().getBody() is only the fallback
        // when that key is absent.
        String alertMessage = remoteMessage.getData().get("default");
        if (alertMessage == null && remoteMessage.getNotification() != null) {
            alertMessage = remoteMessage.getNotification().getBody();
        }
        PushPayload pushPayload = null;
        String appPayload = remoteMessage.getData().get("apppayload");
        // A parse failure is only logged. pushPayload then stays null, so the message is shown as
        // an ordinary alert.
        try {
            if (appPayload != null) {
                pushPayload = Json.get().fromJson(appPayload, PushPayload.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (pushPayload != null) {
            // A payload with a DeviceID becomes a doorbell event on the EventBus. It returns
            // early, so no system notification is posted for it.
            if (pushPayload.deviceId != null) {
                timber.log.Timber.d("Doorbell notification");
                EventBus.INSTANCE.publishResponse(new DoorbellAlertInfo(pushPayload.deviceId.toString()));
                return;
            }
        }
        timber.log.Timber.d("Alert notification");
        NotificationHelper.showNotification(alertMessage, this, createAlertIntent());
    }


    protected PendingIntent createAlertIntent()
    {
        Intent intent = new Intent(this, NotificationHandlerService.class);
        // With request code 0 and the same Intent on every call, each alert shares one
        // PendingIntent rather than getting its own.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    @Override
    public void onNewToken(String s) {
        // Calls the superclass first, then stores and registers the new push token.
        super.onNewToken(s);
        PushTokenRegistrar.registerNewToken(s);
    }

}
