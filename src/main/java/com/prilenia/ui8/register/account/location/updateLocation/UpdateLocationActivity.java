/*
 * Hosts LocationSetupFragment and turns its save requests into account API calls. getRouter and
 * getAccountState both return this activity, so saveLocation, saveGeoTag and setAccountData all
 * pass through report. report counts each request while it runs and records any success.
 * finishWhenAnswered reads those fields, together with stepEnded, to decide when to close.
 */
package com.prilenia.ui8.register.account.location.updateLocation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.homeautomation.signature.R;
import com.lordemex.data.service.mios.models.account.ControllerWeatherRequest;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.AccountApi;
import com.prilenia.ui8.AccountApiImpl;
import com.prilenia.ui8.base.BaseActivity;
import com.prilenia.ui8.register.account.AccountDataSetter;
import com.prilenia.ui8.register.account.LocationSaver;
import com.prilenia.ui8.register.account.SetupAccountFragment;
import com.prilenia.ui8.register.account.location.setup.LocationSetupFragment;
import com.prilenia.ui8.register.account.location.utils.geocoder.AppAddress;
import com.prilenia.ui8.register.account.models.AccountDataWrapper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Lets the user check or change the location of the account and controller, starting from the
 * given address. Each save goes to the account or the controller; once one succeeds the screen
 * answers RESULT_OK, and leaving without a save answers RESULT_CANCELED. The screen closes when the
 * location step has ended and a save has succeeded, or all have answered; saves still running go on.
 */
public class UpdateLocationActivity extends BaseActivity<Presenter>
        implements LocationSetupFragment.LocationSetupHost, LocationSaver, AccountDataSetter {

    /**
     * Key of the optional address extra; onCreate reads it back as a Parcelable, so it gets null
     * when createIntent was given no address.
     */
    private static final String EXTRA_ADDRESS = "UPDATE_LOCATION_ADDRESS";

    private final AccountApi accountApi = new AccountApiImpl();
    private boolean stepEnded;
    /**
     * Set by the first successful save and never cleared, so the result stays OK from then on.
     */
    private boolean saved;
    /**
     * Saves started minus saves answered; raised in report before subscribing and lowered only
     * after the callback has run.
     */
    private int savesPending;

    public static Intent createIntent(Context context, @Nullable AppAddress address) {
        Intent intent = new Intent(context, UpdateLocationActivity.class);
        if (address != null) {
            intent.putExtra(EXTRA_ADDRESS, address);
        }
        return intent;
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar becomes the action bar, which shows the location fragment's search header.
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        toolbar.setId(R.id.toolbar);
        content.addView(toolbar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        content.addView(container, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setContentView(content);
        // Set before any save, so leaving by back or skip without a successful save answers
        // canceled.
        setResult(Activity.RESULT_CANCELED);
        // On recreation the fragment manager restores the fragment itself; replacing it again
        // would start the step over.
        if (savedInstanceState == null) {
            AppAddress address = getIntent().getParcelableExtra(EXTRA_ADDRESS);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, LocationSetupFragment.newInstance(address, true))
                    .commit();
        }
    }

    @Override
    public LocationSaver getRouter() {
        return this;
    }

    @Override
    public AccountDataSetter getAccountState() {
        return this;
    }

    @Override
    public void onSkipRequested() {
        // Finishes at once without waiting for saves still running; the result is whatever report
        // has set so far.
        finish();
    }

    @Override
    public void onDetached(Class<? extends SetupAccountFragment> listener) {
        stepEnded = true;
        finishWhenAnswered();
    }

    private void finishWhenAnswered() {
        // Example: with two saves pending and the step ended, a first answer of false leaves one
        // pending and no success, so the screen stays; a second answer of true then finishes it.
        // Had the first answered true, the screen would close while the second still runs.
        if (stepEnded && (saved || savesPending == 0)) {
            finish();
        }
    }

    @Override
    public void saveLocation(ControllerWeatherRequest.Location location, Action1<Boolean> callback, String pinLocation) {
        report(accountApi.saveWeatherLocation(location, pinLocation), callback);
    }

    @Override
    public void saveGeoTag(GeoTag geoTag, Action1<Boolean> callback) {
        report(accountApi.updateGeofence(geoTag), callback);
    }

    @Override
    public void setAccountData(AccountDataWrapper data, Action1<Boolean> callback) {
        report(accountApi.updateAccount(data.toAccountData()), callback);
    }

    /** A failure reports false; a success also becomes this screen's result. */
    private void report(Observable<Boolean> request, Action1<Boolean> callback) {
        savesPending++;
        // first takes only the first emission; an error, or a completion without any item (which
        // first turns into an error), becomes false.
        request.first()
                .onErrorReturn(error -> Boolean.FALSE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (Boolean.TRUE.equals(result)) {
                        saved = true;
                        setResult(Activity.RESULT_OK);
                    }
                    if (callback != null) {
                        callback.call(result);
                    }
                    // Lowered after the callback, so a save the callback itself starts is counted
                    // before this one leaves the count, and the screen does not close between
                    // them.
                    savesPending--;
                    finishWhenAnswered();
                });
    }
}
