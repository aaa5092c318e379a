/*
 * Fetches the Firebase messaging token, keeps it in private SharedPreferences together with the
 * app's version code, and uploads it to the server through RegisterPushToken. loadStoredToken
 * treats a token saved under another version as absent, so after an upgrade ensureRegistered
 * fetches a fresh one. A newly stored token is uploaded right away, but only while the persister
 * records the user as logged in, and resendToken uploads whatever valid token is stored.
 */
package com.prilenia.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lordemex.data.application.Injection;
import com.lordemex.data.persistence.Persister;
import com.lordemex.domain.account.RegisterPushToken;

import rx.Observable;

import timber.log.Timber;

/**
 * Helper class to obtain the Firebase Cloud Messaging token, store it and register it with the server.
 */
public class PushTokenRegistrar {

    private static final String PROPERTY_APP_VERSION = "appVersion";
    private static final String PROPERTY_REG_ID = "registration_id";

    private final Context context;

    public PushTokenRegistrar() {
        context = Injection.provideContext();
    }

    /**
     * Reads this app's installed version code; a missing own package is turned into an unchecked
     * exception.
     */
    private static int getVersionCode() {
        final Context context = Injection.provideContext();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public static String getToken(){
        return loadStoredToken();
    }

    // a stored token only counts for the app version it was saved with
    public static String loadStoredToken() {
        final SharedPreferences prefs = Injection.provideContext()
                .getSharedPreferences("PushRegistrationPreferences", Context.MODE_PRIVATE);

        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            return "";
        }

        // Integer.MIN_VALUE is the default, so a token saved without a version never matches,
        // since Android version codes are positive.
        final int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        final int currentVersion = getVersionCode();
        if (registeredVersion != currentVersion) {
            return "";
        }

        return registrationId;
    }

    /**
     * Runs asynchronously. Nothing happens unless the task is successful and its result is non-null.
     */
    private void requestToken(boolean registerToServer){
        // The listener runs on completion; with registerToServer false the token is stored and
        // then uploaded if the login flag allows it.
        FirebaseInstanceId
                .getInstance()
                .getInstanceId()
                .addOnCompleteListener(task -> {
                    if(task.isSuccessful()) {
                        if (task.getResult() != null) {
                            String token = task.getResult().getToken();
                            if(registerToServer) {
                                registerWithServer(token);
                            }
                            else{
                                storeToken(token);
                                Persister persister = Injection.providePersister();
                                // The login flag counts only when present and equal to "true"
                                // ignoring case; otherwise the token stays stored for a later
                                // upload.
                                if(persister.has(Persister.Keys.loggedIn) && String.valueOf(true).equalsIgnoreCase(persister.get(Persister.Keys.loggedIn))) {
                                    uploadToken();
                                }
                            }
                        }
                    }
                });
    }

    // fetches a new token only when no valid one is stored
    public static void ensureRegistered() {
        new PushTokenRegistrar().registerIfMissing();
    }

    // stores a token the messaging service issued in place of the stored one, and uploads it as fetchNewToken does
    public static void registerNewToken(String token) {
        new PushTokenRegistrar().storeToken(token);
        Persister persister = Injection.providePersister();
        if(persister.has(Persister.Keys.loggedIn) && String.valueOf(true).equalsIgnoreCase(persister.get(Persister.Keys.loggedIn))) {
            uploadToken();
        }
    }

    public static void resendToken() {
        uploadToken();
    }

    /**
     * The stored value is the argument itself, emitted by Observable.just. Failures are only logged and
     * leave the stored token unchanged.
     */
    private void registerWithServer(final String accountId) {

        Observable
                .just(accountId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::storeToken,
                        e -> Timber.e("exception on getting push notification token: " + e.getMessage()));
    }

    /**
     * Called only when no valid token is stored; the completion listener stores the fetched token
     * and may upload it.
     */
    private void fetchNewToken(){
        requestToken(false);
    }

    private void registerIfMissing() {
        String registrationIdOnFile = loadStoredToken();
        if (registrationIdOnFile.isEmpty()) {
            fetchNewToken();
        }
    }

    /**
     * Reads back the stored token, so nothing is uploaded when none is stored or the version
     * changed. Request errors become false, so only a true result is logged.
     */
    private static void uploadToken() {
        String token = loadStoredToken();
        if (TextUtils.isEmpty(token)) {
            Timber.e("Could not register push notifications token to mms, token is empty!");
        } else {
            new RegisterPushToken(token, getToken()).execute()
                    .onErrorReturn(e -> Boolean.FALSE)
                    .subscribe(res -> {
                        if (res) {
                            Timber.i("registered successfully push token");
                        }
                    }, Throwable::printStackTrace);
        }
    }

    /**
     * Writes the token with the current version code; apply updates the in-memory preferences at
     * once and saves to disk in the background, so an upload that follows can already read the
     * token.
     */
    private void storeToken(String token) {
        final SharedPreferences prefs = context.getSharedPreferences(
                "PushRegistrationPreferences", Context.MODE_PRIVATE);
        int appVersion = getVersionCode();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, token);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.apply();
    }
}
