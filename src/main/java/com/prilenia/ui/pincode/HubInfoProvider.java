package com.prilenia.ui.pincode;

import com.lordemex.data.models.devices.DeviceProtocol;
import com.lordemex.data.service.mios.models.controller.userdata.device.Device;
import com.lordemex.data.utils.InjectionUtils;
import com.lordemex.domain.controller2.AccountDevicesSource;
import com.lordemex.domain.usecase.controller.status.ServerClock;
import com.lordemex.domain.device.source.UserDevicesSource;
import com.lordemex.domain.util.AppRxSchedulers;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

/**
 * Provides information about the hub.
 */
public final class HubInfoProvider {

    public HubInfoProvider(AppRxSchedulers rxSchedulers) {
        Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulers");
    }


    /**
     * The offset is read when this method is called, not on subscription, since Single.just takes
     * a ready value.
     */
    public final Single<TimeZone> getTimeZone() {
        Single<TimeZone> single = Single.just(AccountDevicesSource.getGmtOffset()).map(GmtOffsetToTimeZone.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(single, "Single.just(GetHttpUserD\u2026t()\n                    }");
        return single;
    }

    public final Single<Long> getLastUpdateTimestamp() {
        // Multiplied by a long literal, so the product is long even if the timestamp is an int:
        // 1500 becomes 1500000.
        Single<Long> single = Single.just(ServerClock.getServerTimeSeconds() * 1000L);
        Intrinsics.checkNotNullExpressionValue(single, "Single.just(GetHttpStatu\u2026rollerTimestamp() * 1000)");
        return single;
    }

    public final Single<String> getFirmwareVersion() {
        // A missing firmware version fails in the extractor and becomes an empty string. Stripping
        // runs after that fallback, so it also sees the empty string.
        Single<String> single = RxJavaInterop.toV2Single(InjectionUtils.getUserDataObservable().take(1).map(FirmwareVersionExtractor.INSTANCE).onErrorReturn(EmptyStringOnError.INSTANCE).map(AsteriskStripper.INSTANCE).toSingle());
        Intrinsics.checkNotNullExpressionValue(single, "RxJavaInterop.toV2Single\u2026             .toSingle())");
        return single;
    }

    public final Observable<List<DeviceProtocol>> getDeviceProtocols() {
        rx.Observable<List<Device>> devicesObservable = new UserDevicesSource().execute();
        Intrinsics.checkNotNullExpressionValue(devicesObservable, "GetAllDevicesUseCase().perform()");
        // Only the first device list is used, and the stream completes after it.
        Observable<List<DeviceProtocol>> map = com.prilenia.ui8.extensions.RxInteropKt.toV2Observable(devicesObservable).take(1L).map(DeviceListToProtocols.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(map, "GetAllDevicesUseCase().p\u2026OM_PLUGIN).toList()\n    }");
        return map;
    }
}
