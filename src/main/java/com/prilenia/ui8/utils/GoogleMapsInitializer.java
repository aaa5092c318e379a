package com.prilenia.ui8.utils;

import android.content.Context;

import com.google.android.gms.maps.MapView;
import com.lordemex.data.utils.RxUtils;

import java.util.concurrent.Callable;

import rx.Observable;

import timber.log.Timber;

/**
 * The only purpose of this class is to initialize Google Maps.
 */
public final class GoogleMapsInitializer {

    /**
     * true means the work has not started yet. It is cleared before the work is scheduled, so
     * later calls return at once.
     */
    private static boolean initialized = true;

    /**
     * Initializes Google Maps in background, only on the first call.
     */
    public static void initializeGoogleMaps(final Context context) {
        if (initialized) {
            initialized = false;
            // Failures are only logged, and the log marks them as expected; callers are never
            // told.
            Observable.fromCallable(new Callable<Void>() {
                        @Override
                        public Void call() {
                            // Creates and drives a throwaway MapView to load Google Maps
                            MapView mapView = new MapView(context);
                            mapView.onCreate(null);
                            mapView.onDestroy();
                            return null;
                        }
                    }
            ).compose(RxUtils.applySchedulers())
                    .subscribe(v -> Timber.i("Initialised Google Maps."),
                            e -> Timber.i("[EXPECTED] Initialized Google Maps but got: " + e.getMessage()));

        }
    }
}
