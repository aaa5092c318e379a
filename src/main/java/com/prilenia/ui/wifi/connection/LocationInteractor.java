/*
 * Sends a controller's coordinates and timezone to the hub, and keeps a local copy of the location
 * when the remote update fails. setLocation pushes latitude and longitude through the hub
 * repository, then either clears or saves the cached entry keyed by serial.
 * setLocationWithTimezone resolves a timezone id for the coordinates through a lookup service and
 * forwards that id, with the serial, to the hub. Both return a Single that fails at once when the
 * serial is null. The hub-type checks read the currently selected controller from a static store
 * each time they are called.
 */
package com.prilenia.ui.wifi.connection;

import com.homeautomation.signature.R;
import com.prilenia.ui8.analytics.SelectedControllerStore;
import com.prilenia.ui8.o1.a.b.b.account.ControllerLocationStore;
import com.prilenia.scenes.remote.HubRepository;
import com.prilenia.ui8.core.domain.interactor.base.BaseInteractor;
import com.prilenia.ui8.extensions.RxInteropKt;
import com.prilenia.ui8.utils.ControllerModels;
import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.nma.models.pojo.ResultCommon;
import com.lordemex.data.service.google.TimezoneDetails;
import com.lordemex.domain.places.TimezoneFetcher;
import com.lordemex.domain.util.RxSchedulersKt;

import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;

/**
 * Performs Unit interactions.
 */
public class LocationInteractor extends BaseInteractor {
    private final HubRepository unitNmaDataSource;
    private final ControllerLocationStore accountLocalDataSource;

    public LocationInteractor(final HubRepository unitNmaDataSource,
                              final ControllerLocationStore accountLocalDataSource) {
        Intrinsics.checkNotNullParameter(unitNmaDataSource, "unitNmaDataSource");
        Intrinsics.checkNotNullParameter(accountLocalDataSource, "accountLocalDataSource");
        this.unitNmaDataSource = unitNmaDataSource;
        this.accountLocalDataSource = accountLocalDataSource;
    }

    /**
     * Plain negation of isAtomOrPlugHub, so it does the same static lookup.
     */
    public final boolean isNotAtomOrPlugHub() {
        return !(isAtomOrPlugHub());
    }

    /**
     * True only when the selected controller type, read from the static store at call time, is
     * Atom or PlugHub. The store is read twice, once for each comparison.
     */
    public final boolean isAtomOrPlugHub() {
        return SelectedControllerStore.getSelectedControllerInfo() == ControllerModels.ControllerType.Atom
                || SelectedControllerStore.getSelectedControllerInfo() == ControllerModels.ControllerType.PlugHub;
    }

    /**
     * Sends the location to the unit. On success the locally cached location is cleared,
     * on failure the location is cached locally for the given serial.
     */
    public final Single<ResultCommon> setLocation(String serial, final double latitude, final double longitude) {
        // A null serial skips the remote call and yields an error Single. The serial is used only
        // as the key for the local cache, since updateUnitLocation receives just the coordinates.
        if (serial != null) {
            final String _serial = serial;
            // doOnSuccess and doOnError only add side effects. The ResultCommon or the error still
            // reaches the subscriber unchanged, so a failed update is both cached and reported.
            Single<ResultCommon> apply = unitNmaDataSource.updateUnitLocation(latitude, longitude).doOnSuccess(new Consumer<ResultCommon>() {
                public final void accept(ResultCommon it) {
                    accountLocalDataSource.clearLocation(_serial);
                }
            }).doOnError(new Consumer<Throwable>() {
                public final void accept(Throwable it) {
                    // The coordinates are narrowed to float for storage, which keeps about seven
                    // significant digits; for example, 51.50735123 is stored as roughly 51.50735.
                    accountLocalDataSource.saveLocation(_serial, (float) latitude, (float) longitude);
                }
            });
            Intrinsics.checkNotNullExpressionValue(apply, "unitNmaDataSource.setLoc\u2026), longitude.toFloat()) }");
            // Default schedulers are applied to the whole chain, side effects included. The
            // null-serial error below is returned without them.
            return RxSchedulersKt.applyDefaultSchedulersSingle(apply);
        }
        Single<ResultCommon> error = Single.error(new Throwable("There's no cached controller serial number"));
        Intrinsics.checkNotNullExpressionValue(error, "Single.error(Throwable(\"\u2026ntroller serial number\"))");
        return error;
    }

    /**
     * Looks up the timezone of the given coordinates and sets it on the unit.
     */
    public final Single<ResultCommon> setLocationWithTimezone(String serial, final double latitude, final double longitude) {
        if (serial != null) {
            final String _serial = serial;
            // The API key and the location query both come from string resources.
            // location_formatter receives the coordinates as their Double.toString text, for
            // example "40.7" and "-74.0".
            String timezoneApiKey = Injection.provideContext().getString(R.string.googlemaps_timezone_key);
            Intrinsics.checkNotNullExpressionValue(timezoneApiKey, "Injection.provideContext\u2026.googlemaps_timezone_key)");
            String formattedLocation = Injection.provideContext().getString(R.string.location_formatter, String.valueOf(latitude), String.valueOf(longitude));
            Intrinsics.checkNotNullExpressionValue(formattedLocation, "Injection.provideContext\u2026(), longitude.toString())");
            // The lookup returns an RxJava 1 Observable, so it is converted to an RxJava 2 Single
            // before chaining. How empty or multiple emissions are treated depends on toV2Single.
            Observable<TimezoneDetails> responseObservable = new TimezoneFetcher(timezoneApiKey, formattedLocation).perform();
            Intrinsics.checkNotNullExpressionValue(responseObservable, "GetGooglePlaceTimezoneBy\u2026mattedLocation).perform()");
            Single apply = RxInteropKt.toV2Single(responseObservable).flatMap(new Function<TimezoneDetails, SingleSource<? extends ResultCommon>>() {

                // Runs only after a timezone arrives. It logs the id and returns the hub's
                // updateTimezone Single, so the caller gets the hub's result, not the lookup's.
                public final SingleSource<? extends ResultCommon> apply(TimezoneDetails it) {
                    Intrinsics.checkNotNullParameter(it, "timezone");
                    timber.log.Timber.d("Setting timezone to " + it.timeZoneId);
                    // Uses the static accessor to reach the private repository field from inside
                    // the anonymous class.
                    HubRepository unitDataSource = getUnitNmaDataSource(LocationInteractor.this);
                    String timeZoneId = it.timeZoneId;
                    Intrinsics.checkNotNullExpressionValue(timeZoneId, "timezone.timeZoneId");
                    return unitDataSource.updateTimezone(timeZoneId, _serial);
                }
            }).doOnError(TimezoneErrorHandler.instance);
            Intrinsics.checkNotNullExpressionValue(apply, "GetGooglePlaceTimezoneBy\u2026Trace()\n                }");
            return apply;
        }
        Single<ResultCommon> error = Single.error(new Throwable("There's no cached controller serial number"));
        Intrinsics.checkNotNullExpressionValue(error, "Single.error(Throwable(\"\u2026ntroller serial number\"))");
        return error;
    }

    /**
     * Static accessors that expose the private fields; getUnitNmaDataSource is how the flatMap
     * function above reaches the hub repository.
     */
    public static final ControllerLocationStore getAccountLocalDataSource(LocationInteractor interactor) {
        return interactor.accountLocalDataSource;
    }

    public static final HubRepository getUnitNmaDataSource(LocationInteractor interactor) {
        return interactor.unitNmaDataSource;
    }
}
