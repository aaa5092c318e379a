/*
 * Builds the hub request objects and repositories that sit on top of an NmaRequestManager. The
 * manager itself is built from the app's Rx schedulers. Each method first runs the Kotlin runtime
 * non-null check on every argument, which throws before any object is built, then constructs and
 * returns a new instance. Nothing is cached here, so whether callers share one object depends on
 * how the caller scopes the binding. Every method except provideNmaRestDataSource and
 * provideNmaRequestManager takes an NmaRequestManager, the type provideNmaRequestManager builds.
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.ui8.o1.a.b.b.account.ControllerLocationStore;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.prilenia.scenes.remote.HouseModeRepositoryImpl;
import com.prilenia.scenes.remote.HubDeviceRequests;
import com.prilenia.scenes.remote.HubRepository;
import com.prilenia.scenes.remote.PinCodeRepository;
import com.prilenia.scenes.remote.RoomRepository;
import com.prilenia.scenes.remote.SceneApi;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.NmaToMmsMapper;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.NmaRestDataSource;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.base.RestDataSource;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.ws.NmaRequestManager;
import com.lordemex.domain.util.AppRxSchedulers;

import kotlin.jvm.internal.Intrinsics;

public final class NmaModule {
  public final HubDeviceRequests provideNmaClient(NmaRequestManager nmaRequestManger) {
    Intrinsics.checkNotNullParameter(nmaRequestManger, "nmaRequestManger");
    return new HubDeviceRequests(nmaRequestManger);
  }

  public final HouseModeRepositoryImpl provideNmaRepository(NmaRequestManager nmaRequestManger, BroadcastRepository broadcastApp) {
    Intrinsics.checkNotNullParameter(nmaRequestManger, "nmaRequestManger");
    Intrinsics.checkNotNullParameter(broadcastApp, "broadcastApp");
    // A new NmaToMmsMapper is created on each call rather than injected, so this repository's
    // mapper is never shared with another object.
    return new HouseModeRepositoryImpl(nmaRequestManger, new NmaToMmsMapper(), broadcastApp);
  }

  public final NmaRestDataSource provideNmaRestDataSource(RestDataSource restDataSource) {
    Intrinsics.checkNotNullParameter(restDataSource, "restDataSource");
    return new NmaRestDataSource(restDataSource);
  }

  public final NmaRequestManager provideNmaRequestManager(AppRxSchedulers rxSchedulers) {
    Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulers");
    return new NmaRequestManager(rxSchedulers);
  }

  public final PinCodeRepository provideNmaDispatcher(NmaRequestManager nmaRequestManger) {
    Intrinsics.checkNotNullParameter(nmaRequestManger, "nmaRequestManger");
    return new PinCodeRepository(nmaRequestManger);
  }

  public final RoomRepository provideNmaStore(NmaRequestManager nmaRequestManger) {
    Intrinsics.checkNotNullParameter(nmaRequestManger, "nmaRequestManger");
    return new RoomRepository(nmaRequestManger);
  }

  public final SceneApi provideNmaFetcher(NmaRequestManager nmaRequestManger) {
    Intrinsics.checkNotNullParameter(nmaRequestManger, "nmaRequestManger");
    return new SceneApi(nmaRequestManger);
  }

  public final HubRepository provideAccountNmaSource(ControllerLocationStore accountLocalDataSource, NmaRequestManager nmaRequestManger) {
    Intrinsics.checkNotNullParameter(accountLocalDataSource, "accountLocalDataSource");
    Intrinsics.checkNotNullParameter(nmaRequestManger, "nmaRequestManger");
    // The constructor takes the manager first and the location store second, the reverse of this
    // method's parameter order.
    return new HubRepository(nmaRequestManger, accountLocalDataSource);
  }
}
