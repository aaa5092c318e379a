/*
 * Shows a timed no-connection alert while the device is offline and dismisses the current alert
 * when the connection returns, for as long as the activity is resumed. onResume subscribes to the
 * connection observable from Injection and passes each Boolean to onInternetConnectionUpdated.
 * onPause clears the subscription, so nothing runs while paused. Views looked up by id are cached
 * in a lazily created map.
 */
package com.prilenia.activities.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.homeautomation.signature.R;
import com.prilenia.base.views.AlertManager;
import com.prilenia.helpers.AppUtils;
import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.lordemex.data.application.Injection;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public class InternetAwareActivity extends AppCompatActivity {
    private HashMap viewCache;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private final int getNoInternetMessage() {
        // Chooses the message resource: on the home Wi-Fi it is ui8_connect_to_atom_ap, otherwise
        // the generic no-connection text.
        return AppUtils.isOnHomeWifi(this) ? R.string.ui8_connect_to_atom_ap : R.string.no_internet_connection;
    }

    private final void onInternetConnectionUpdated(boolean isConnected) {
        if (isConnected) {
            // Called on every true emission, whether or not a no-connection alert is showing.
            AlertManager.Companion.dismissCurrent();
        } else {
            AlertManager.showTimedAlert(this, getNoInternetMessage(), false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.compositeDisposable.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Disposable subscribe = Injection.provideInternetConnectionUpdates().getInternetConnectionObservable().subscribe(new Consumer<Boolean>() {
            @Override
            public final void accept(Boolean connected) {
                InternetAwareActivity internetAwareActivity = InternetAwareActivity.this;
                // A null emission throws here before the value is unboxed.
                Intrinsics.checkNotNullExpressionValue(connected, "it");
                internetAwareActivity.onInternetConnectionUpdated(connected);
            }
        });
        Intrinsics.checkNotNullExpressionValue(subscribe, "Injection.provideInterne\u2026etConnectionUpdated(it) }");
        RxSubscribeKt.clearWith(subscribe, this.compositeDisposable);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(i, findViewById);
        return findViewById;
    }
}
