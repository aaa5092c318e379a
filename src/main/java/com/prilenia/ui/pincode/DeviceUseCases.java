/*
 * Exposes room-related domain requests as RxJava 2 streams. getRooms reads account user data and
 * emits its room lists. The three Boolean methods each run one room request and reduce it to true
 * when it emits a value and false on any error. Every method builds an RxJava 1 chain and converts
 * it with RxJavaInterop as the last step.
 */
package com.prilenia.ui.pincode;

import com.lordemex.data.service.mios.models.controller.userdata.http.Room;
import com.lordemex.domain.controller2.AccountDevicesSource;
import com.lordemex.domain.controller3.CreateRoom;
import com.lordemex.domain.controller3.DeleteRoom;
import com.lordemex.domain.controller3.RenameRoom;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;

public final class DeviceUseCases {
    public final Observable<List<Room>> getRooms() {
        AccountDevicesSource accountDevicesSource = new AccountDevicesSource();
        NonNullPredicate nonNullPredicate = NonNullPredicate.INSTANCE;
        Object roomsFilter = nonNullPredicate;
        // INSTANCE is a static non-null singleton, so the wrap always happens. filter needs an rx
        // Func1, and NonNullPredicate is a Kotlin Function1, which FunctionWrapper adapts.
        if (nonNullPredicate != null) {
            roomsFilter = new FunctionWrapper(nonNullPredicate);
        }
        // Null user-data emissions are dropped before RoomsExtractor dereferences them, so it
        // never receives null.
        rx.Observable<List<Room>> roomsObservable = accountDevicesSource.execute().filter((Func1) roomsFilter).map(RoomsExtractor.INSTANCE);
        Observable<List<Room>> rooms = RxJavaInterop.toV2Observable(roomsObservable);
        Intrinsics.checkNotNullExpressionValue(rooms, "RxJavaInterop.toV2Observable(roomsObservable)");
        return rooms;
    }

    public final Single<Boolean> isNameAvailable(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        rx.Observable<String> execute = new CreateRoom(name).execute();
        // The success value itself is ignored; only whether CreateRoom emits or fails matters.
        // onErrorReturn sits before toSingle, so the request must emit exactly one value. Zero or
        // several values make toSingle fail, and that failure is not turned into false.
        Single<Boolean> single = RxJavaInterop.toV2Single(execute.map(NameSuccessToTrue.INSTANCE).onErrorReturn(NameErrorToFalse.INSTANCE).toSingle());
        Intrinsics.checkNotNullExpressionValue(single, "RxJavaInterop.toV2Single\u2026oomObservable.toSingle())");
        return single;
    }

    public final Single<Boolean> renameDevice(String id, String name) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        rx.Observable<String> execute = new RenameRoom(id, name).execute();
        // Same shape as isNameAvailable, using RenameRoom with the id and the new name.
        Single<Boolean> single = RxJavaInterop.toV2Single(execute.map(RenameSuccessToTrue.INSTANCE).onErrorReturn(RenameErrorToFalse.INSTANCE).toSingle());
        Intrinsics.checkNotNullExpressionValue(single, "RxJavaInterop.toV2Single\u2026oomObservable.toSingle())");
        return single;
    }

    public final Single<Boolean> isIdAvailable(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        rx.Observable<String> execute = new DeleteRoom(id).execute();
        // Same shape again with DeleteRoom: true when it emits its one value, false when it
        // errors.
        Single<Boolean> single = RxJavaInterop.toV2Single(execute.map(IdSuccessToTrue.INSTANCE).onErrorReturn(IdErrorToFalse.INSTANCE).toSingle());
        Intrinsics.checkNotNullExpressionValue(single, "RxJavaInterop.toV2Single\u2026oomObservable.toSingle())");
        return single;
    }
}
