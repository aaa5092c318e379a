/*
 * Shows a doorbell alert whenever a DoorbellAlertInfo broadcast arrives, but only while the
 * activity is resumed. onResume subscribes to the event bus and onPause clears that subscription,
 * so each resume creates a fresh one. The parent's internet-status subscription runs alongside it
 * in the parent's own container.
 */
package com.prilenia.activities.base;

import android.view.View;

import com.prilenia.base.views.AlertManager;
import com.prilenia.cameras.activities.CameraStreamingActivity;
import com.prilenia.viewmodel.DoorbellAlertInfo;
import com.prilenia.ui8.eventbus.EventBus;
import com.prilenia.ui8.extensions.RxSubscribeKt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public class DoorbellAlertActivity extends InternetAwareActivity {
    private HashMap viewCache;
    /**
     * Holds this class's bus subscription. clear() disposes it but leaves the container usable for
     * the next onResume, which dispose() would not.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Example: on a CameraStreamingActivity showing camera X, an alert for X passes false and one
     * for camera Y passes true. Any other activity always passes true. areEqual treats two null
     * ids as equal.
     */
    private final void onDoorbellNotification(DoorbellAlertInfo doorbellAlertInfo) {
        // The flag is false only when this screen already streams the alerting camera
        AlertManager.Companion.showDoorbell(this, doorbellAlertInfo.getCameraId(), !(this instanceof CameraStreamingActivity) || !Intrinsics.areEqual(((CameraStreamingActivity) this).getCameraId(), doorbellAlertInfo.getCameraId()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.compositeDisposable.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Disposable subscribe = EventBus.INSTANCE.registerBroadcast(DoorbellAlertInfo.class).subscribe(new Consumer<DoorbellAlertInfo>() {
            @Override
            public final void accept(DoorbellAlertInfo doorbellAlertInfo) {
                Intrinsics.checkNotNullParameter(doorbellAlertInfo, "doorbellAlertInfo");
                DoorbellAlertActivity.this.onDoorbellNotification(doorbellAlertInfo);
            }
        });
        Intrinsics.checkNotNullExpressionValue(subscribe, "AlertBus.register(Doorbe\u2026tion(doorbellAlertInfo) }");
        // Hands the subscription over together with compositeDisposable, the container that
        // onPause clears.
        RxSubscribeKt.clearWith(subscribe, this.compositeDisposable);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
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
