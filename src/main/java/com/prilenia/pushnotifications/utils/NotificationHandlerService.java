/*
 * On each creation, onCreate opens the alerts screen and then stops the service, and onBind
 * returns null so the service cannot be bound.
 */
package com.prilenia.pushnotifications.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.prilenia.alerts.activities.AlertsActivity;
import com.prilenia.application.HomeAutomationApplication;
import com.prilenia.splash.activities.SplashActivity;
import com.prilenia.util2.AppUtils;

public class NotificationHandlerService extends Service{

    @Override
    public void onCreate() {
        super.onCreate();
        Intent intent = null;
        // When getTopActivityClass returns null, the intent comes from SplashActivity.createIntent
        // with AlertsActivity as its target; otherwise AlertsActivity is opened directly.
        if(AppUtils.getTopActivityClass(HomeAutomationApplication.application) == null)
        {
            intent = SplashActivity.createIntent(this, AlertsActivity.class);
        }
        else
            intent =  new Intent(this, AlertsActivity.class);
        // NEW_TASK is required to start an activity from a service context, and CLEAR_TASK drops
        // any activities already in that task first.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
