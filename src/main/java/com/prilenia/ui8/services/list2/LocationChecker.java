/*
 * Fetches the controller's weather records, keeps the first one, and tells a listener whether its
 * location has both a region and a country. It shows a progress bar on the given MessageView
 * during the fetch. A new fetch starts only when none is running, and hasValidLocation stays false
 * until a fetch has completed with a usable location.
 */
package com.prilenia.ui8.services.list2;

import android.text.TextUtils;

import com.prilenia.support.MessageView;
import com.prilenia.util.CollectionUtils;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.account.ControllerWeatherRequest;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.domain.account.tasks.ControllerWeatherLoader;
import com.lordemex.domain.util.AccountErrors;

import rx.Subscription;

public class LocationChecker {
    private final LocationCheckListener listener;

    private Subscription subscription;
    private final MessageView view;
    private ControllerWeatherRequest.WeatherData weatherData;

    public LocationChecker(LocationCheckListener listener, MessageView view) {
        this.listener = listener;
        this.view = view;
    }

    private void setLoading(boolean loading) {
        view.showProgressBar(loading);
    }

    public boolean hasValidLocation() {
        // Valid means both the region and the country are non-empty; for example, a location with
        // a region but an empty country is invalid.
        return weatherData != null && weatherData.location != null && !TextUtils.isEmpty(weatherData.location.region) &&
               !TextUtils.isEmpty(weatherData.location.country);
    }

    public void loadLocation() {
        if (RxJavaUtils.isUnSubscribed(subscription)) {
            setLoading(true);
            subscription = AccountErrors.logAndSuppressErrors(new ControllerWeatherLoader(Injection.provideControllerKey()))
                    .map(wrappers -> CollectionUtils.isNullOrEmpty(wrappers) ? null : wrappers.get(0))
                    .subscribe(wrapper -> {
                        RxJavaUtils.unSubscribe(subscription);
                        setLoading(false);
                        weatherData = wrapper == null ? null : wrapper.weather;
                        listener.onLocationChecked(hasValidLocation());
                    });
        }
    }

    /**
     * Unsubscribing a running fetch means its result, and the listener call, no longer arrive.
     */
    public void cancel() {
        RxJavaUtils.unSubscribe(subscription);
    }

    public interface LocationCheckListener {
        void onLocationChecked(boolean success);
    }
}
