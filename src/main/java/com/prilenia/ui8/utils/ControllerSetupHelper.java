/*
 * Provides Rx helpers for setting up a controller. A connection is made only when the last
 * account's stored controller differs from the injected one: the controller list is fetched, the
 * entry whose pKDevice matches the injected key is picked, a controller is created on the last
 * account, and it is connected. Other helpers read notification status, optionally waiting for
 * connection readiness, and resolve a timezone id through TimezoneFetcher and match it against
 * controller timezones. The rest save weather settings and reshape strings. The connection path
 * and hasActiveController both read the injected controller and the last account, so they must
 * agree on the same key.
 */
package com.prilenia.ui8.utils;

import com.homeautomation.signature.R;
import com.prilenia.permissions.UserRoles;
import com.prilenia.presenter.ControllerStatusPresenter;
import com.prilenia.util2.ConnectionStateHolder;
import com.prilenia.util2.ConnectionType;
import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.google.TimezoneDetails;
import com.lordemex.data.service.mios.models.account.ControllerWeatherRequest;
import com.lordemex.data.service.mios.models.configuration.ControllerTimezone;
import com.lordemex.data.service.mios.models.configuration.Identity;
import com.lordemex.domain.account.tasks.SetControllerWeatherUseCase;
import com.lordemex.domain.usecases.controller.GetControllersUseCase;
import com.lordemex.domain.controller2.NotificationStatusUseCase;
import com.lordemex.domain.places.TimezoneFetcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class ControllerSetupHelper {

    private static final Pattern underscorePattern = Pattern.compile("_", Pattern.LITERAL);

    private static Observable<Void> connectIfNeeded() {
        // When the stored controller already matches, a single null is emitted and no network call
        // is made.
        return hasActiveController() ? Observable.just(null) : syncAndConnectController();
    }

    /**
     * Fetches the controllers, creates the current one on the last account and connects it.
     */
    private static Observable<Void> syncAndConnectController() {
        // The connect result is mapped to null, so subscribers see completion of a Void stream
        // rather than the connect value.
        return new GetControllersUseCase().execute()
                .map(ControllerSetupHelper::findCurrentController)
                .map(ControllerSetupHelper::createAccountController)
                .flatMap(Controller::connect)
                .map(b -> null);
    }

    public static Observable<Boolean> getNotificationStatus(boolean waitUntilReady) {
        // Users limited to notification permission get false at once, and the status use case is
        // never executed.
        final boolean canNotBeConnected = UserRoles.hasPermission(Identity.Permission.UserPermissionNotificationOnly);
        if (canNotBeConnected) return Observable.just(false);

        // observeOn(io) moves the flatMap and the readiness wait off the caller's thread. The
        // final observeOn delivers results on the main thread.
        return new NotificationStatusUseCase().execute()
                .observeOn(rx.schedulers.Schedulers.io())
                .flatMap((Boolean areNotificationsOn) -> {
                    Observable<Boolean> flatMapResult;
                    // With waitUntilReady set and notifications on, the emitted value becomes the
                    // connection readiness result, and a readiness error becomes false.
                    if (waitUntilReady && areNotificationsOn) {
                        flatMapResult = ControllerStatusPresenter
                                .observeConnectionReady()
                                .onErrorReturn(e -> false);
                    } else {
                        flatMapResult = Observable.just(areNotificationsOn);
                    }
                    return flatMapResult;
                }).doOnNext(areNotificationsOn -> {
                    // Every true value switches the shared connection type to remote access before
                    // it reaches the subscriber.
                    if (areNotificationsOn) {
                        ConnectionStateHolder.setConnectionType(ConnectionType.RemoteAccess.INSTANCE);
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Void> connectController() {
        return connectIfNeeded();
    }

    private static com.lordemex.data.service.mios.models.configuration.Controller.Simple findCurrentController(Iterable<com.lordemex.data.service.mios.models.configuration.Controller.Simple> controllers) {
    	String controllerKey;
    	if (Injection.provideController()!=null) {
    		controllerKey = Injection.provideController().getControllerKey();
		} else {
			// Without an injected controller, "0" is used as the key, so only a controller whose
			// pKDevice is "0" can match.
			controllerKey = "0";
		}
        // The filter is run to completion on the calling thread. If no controller matches, first()
        // throws NoSuchElementException, which surfaces as an error in syncAndConnectController.
        return Observable.from(controllers).filter(simple -> simple.pKDevice.equals(controllerKey)).toBlocking().first();
    }

    public static String normalizeUnderscores(CharSequence spannedText) {
        // The pattern is literal and the replacement is quoted, so each underscore becomes a
        // space. For example, "America_New_York" becomes "America New York".
        return underscorePattern.matcher(spannedText).replaceAll(Matcher.quoteReplacement(" "));
    }

    public static ControllerTimezone findTimezone(Iterable<ControllerTimezone> timezones, CharSequence timeZoneId, CharSequence localization) {
        // Returns the first timezone in iteration order whose localization contains both strings,
        // or null when none does.
        for (ControllerTimezone it : timezones) {
            if (matchesTimezone(it, timeZoneId, localization))
                return it;
        }

        return null;
    }

    public static Observable<String> getTimezoneId(String apiKey, String latitude, String longitude) {
        // A fetch error becomes null, and a null result or missing id becomes "", so this stream
        // emits "" instead of failing.
        return new TimezoneFetcher(apiKey, formatLocation(latitude, longitude)).execute()
                .onErrorReturn(e -> null).flatMap(
                        (TimezoneDetails timezoneDetails) -> {
                            String timeZoneId = timezoneDetails != null
                                    && timezoneDetails.timeZoneId != null ? timezoneDetails.timeZoneId : "";
                            return Observable.just(timeZoneId);
                        });
    }

    private static String formatLocation(String latitude, String longitude) {
        return Injection.provideContext().getString(R.string.location_formatter, latitude, longitude);
    }

    public static String getPrefixBeforeSlash(String text) {
        // text must contain "/", or indexOf returns -1 and substring throws. For example,
        // "Europe/Paris" gives "Europe".
        return text.substring(0, text.indexOf("/"));
    }

    private static boolean hasActiveController() {
        final Account account = Injection.provideAccounts().getLastAccount();
        if (account == null) return false;

        final Controller lastController = account.getLastController();
        if (lastController == null) return false;

        // With no injected controller, any stored controller counts as active, so connectIfNeeded
        // skips syncing.
        if (Injection.provideController()!=null) {
        	return lastController.getController().pKDevice.equals(Injection.provideController().getControllerKey());
		} else {
        	return true;
		}
    }

    private static boolean matchesTimezone(ControllerTimezone timezone, CharSequence timeZoneId, CharSequence localization) {
        return matchesLocalization(timezone, timeZoneId, localization);
    }

    private static boolean matchesLocalization(ControllerTimezone timezone, CharSequence timeZoneId, CharSequence localization) {
        // Both checks are substring tests on the localization text. The id is never compared to a
        // separate id field.
        return timezone.localization.contains(timeZoneId) && timezone.localization.contains(localization);
    }

    public static Observable<Boolean> saveWeatherRequest(String pKDevice, ControllerWeatherRequest.SaveData request) {
        return new SetControllerWeatherUseCase(pKDevice, request).execute();
    }

    private static Controller createAccountController(com.lordemex.data.service.mios.models.configuration.Controller.Simple it) {
        // Relies on a last account existing. Within syncAndConnectController, a null account fails
        // the stream.
        return Injection.provideAccounts().getLastAccount().createController(it);
    }
}
