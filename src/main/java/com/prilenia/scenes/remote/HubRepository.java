/*
 * Issues hub commands over the controller connection and returns RxJava Singles. Each request
 * method builds a WsRequestBody with a body builder and flatMaps the Single from
 * Injection.provideControllerConnectionsService() into one of the Controller*Call adapters. It
 * then subscribes on the network scheduler and delivers on the main scheduler, both taken from the
 * NmaRequestManager. fetchTimeZone chains fetchHubInfo with LocationTimezoneLookup, and
 * updateUnitLocation clears the pending location entry in the persister after success. No state is
 * kept besides the request manager.
 */
package com.prilenia.scenes.remote;

import com.prilenia.ui8.o1.a.b.b.account.ControllerLocationStore;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.ws.NmaRequestManager;
import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.nma.models.pojo.AtomHubInfo;
import com.lordemex.data.ezlo.hub.nma.models.pojo.CommonRespBody;
import com.lordemex.data.ezlo.hub.nma.models.pojo.Gateways;
import com.lordemex.data.ezlo.hub.nma.models.pojo.ResultCommon;
import com.lordemex.data.ezlo.hub.nma.models.request.builder.AccountReqBodyBuilder;
import com.lordemex.data.ezlo.hub.nma.models.request.builder.HubReqBodyBuilder;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody;

import io.reactivex.Single;

import java.util.Date;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class HubRepository
{
	//	Fields
	private final NmaRequestManager nmaRequestManager;

	//	Constructor
	public HubRepository(
		@NotNull final NmaRequestManager nmaRequestManager,
		@NotNull final ControllerLocationStore accountLocalDataSource
	)
	{
		// The request manager is used only for its network and main schedulers.
		this.nmaRequestManager = nmaRequestManager;
	}

	@NotNull
	public final Single<TimeZone> fetchTimeZone()
	{
		// flatMap calls the lookup on the main scheduler, where fetchHubInfo delivers; a hub info
		// error skips the lookup and is passed straight to the subscriber.
		final Single single = this.fetchHubInfo().flatMap(LocationTimezoneLookup.INSTANCE);
		Intrinsics.checkNotNullExpressionValue(single, "requestInfo()\n          \u2026          }\n            }");
		return single;
	}

	@NotNull
	public final Single<Long> getCurrentTime()
	{
		// Single.just evaluates the Date immediately, so every subscriber of this Single gets the
		// millisecond time of the call, not the time of subscription.
		final Single single = Single.just(new Date().getTime());
		Intrinsics.checkNotNullExpressionValue(single, "Single.just(Date().time)");
		return single;
	}

	@NotNull
	public final Single<Gateways> fetchGateways()
	{
		final NmaRequestManager nmaRequestManager = this.nmaRequestManager;
		final boolean data = false;
		final WsRequestBody body = HubReqBodyBuilder.INSTANCE.getGateways();
		// The connections service arrives as a Single, so flatMap starts the gateways request only
		// once a service is emitted.
		final Single<Gateways> singleGate = Injection.provideControllerConnectionsService().flatMap(new ControllerGatewaysCall<>(body, data));
		// subscribeOn moves the connection lookup and the request onto the network scheduler;
		// observeOn then hands the result to the main scheduler.
		final Single<Gateways> sSingle = singleGate.subscribeOn(nmaRequestManager.getRxSchedulers().getNetwork());
		final Single<Gateways> mSingle = sSingle.observeOn(nmaRequestManager.getRxSchedulers().getMain());
		Intrinsics.checkNotNullExpressionValue(mSingle, "Injection.provideControl\u2026erveOn(rxSchedulers.main)");
		return mSingle;
	}

	@NotNull
	public final Single<AtomHubInfo> fetchHubInfo()
	{
		final NmaRequestManager nmaRequestManager = this.nmaRequestManager;
		final boolean flag = false;
		// The body is built when fetchHubInfo is called, not at subscription.
		final WsRequestBody body = AccountReqBodyBuilder.INSTANCE.getInfo();
		final Single<AtomHubInfo> infoSingle = Injection.provideControllerConnectionsService().flatMap(new ControllerHubInfoCall<>(body, flag));
		final Single<AtomHubInfo> subscribeSingle = infoSingle.subscribeOn(nmaRequestManager.getRxSchedulers().getNetwork());
		final Single<AtomHubInfo> observeSingle = subscribeSingle.observeOn(nmaRequestManager.getRxSchedulers().getMain());
		Intrinsics.checkNotNullExpressionValue(observeSingle, "Injection.provideControl\u2026erveOn(rxSchedulers.main)");

		return observeSingle;
	}

	@NotNull
	public final Single<ResultCommon> updateUnitLocation(
		final double lat,
		final double lng
	)
	{
		final NmaRequestManager nmaRequestManager = this.nmaRequestManager;
		// The coordinates go straight into the body builder; no range check is done here.
		final WsRequestBody body = HubReqBodyBuilder.INSTANCE.setUnitLocation(lat, lng);
		// ControllerResultCall gets the flag true here, as in updateTimezone, while the fetch and
		// firmware calls pass false.
		final Single location = Injection.provideControllerConnectionsService()
			.flatMap(new ControllerResultCall<>(body, true));
		final Single single = location.subscribeOn(nmaRequestManager.getRxSchedulers().getNetwork());
		// Because doOnSuccess is chained after observeOn, the persister entry is cleared on the
		// main scheduler; on error it is left as it was.
		final Single<ResultCommon> observedeOnSingle = single.observeOn(nmaRequestManager.getRxSchedulers().getMain());
		Intrinsics.checkNotNullExpressionValue(observedeOnSingle, "Injection.provideControl…erveOn(rxSchedulers.main)");
		//	Once the location is sent, the pending location flag is no longer needed
		final Single<ResultCommon> returnSingle = observedeOnSingle.doOnSuccess(ClearLocationFlag.INSTANCE);
		Intrinsics.checkNotNullExpressionValue(returnSingle, "nmaRequestManager.reques…zlo] = null\n            }");
		return returnSingle;
	}

	@NotNull
	public final Single<ResultCommon> updateTimezone(
		@NotNull final String timezoneValue,
		@NotNull final String controllerId
	)
	{
		// Null arguments throw here, before any body or request is built.
		Intrinsics.checkNotNullParameter(timezoneValue, "timezoneValue");
		Intrinsics.checkNotNullParameter(controllerId, "controllerId");
		final NmaRequestManager nmaRequestManager = this.nmaRequestManager;
		final boolean flag = true;
		// Both the time zone value and the controller id are carried in the body, while the
		// ControllerRequest still uses the injected controller key.
		final WsRequestBody wsBody = HubReqBodyBuilder.INSTANCE.setTimezone(timezoneValue, controllerId);
		final Single binder = Injection.provideControllerConnectionsService()
			.flatMap(new ControllerTimezoneCall<>(wsBody, flag));
		final Single sSingle = binder.subscribeOn(nmaRequestManager.getRxSchedulers().getNetwork());
		final Single mSingle = sSingle.observeOn(nmaRequestManager.getRxSchedulers().getMain());
		Intrinsics.checkNotNullExpressionValue(mSingle, "Injection.provideControl…erveOn(rxSchedulers.main)");
		return mSingle;
	}

	@NotNull
	public final Single<CommonRespBody> updateLatestFirmware(
		@NotNull final String source,
		@NotNull final String version
	)
	{
		Intrinsics.checkNotNullParameter(source, "source");
		Intrinsics.checkNotNullParameter(version, "version");

		final NmaRequestManager nmaRequestManager = this.nmaRequestManager;
		final boolean flag = false;
		// The firmware source and version go into the body built by updateLatestH2Firmware, and
		// the reply is read as CommonRespBody.
		final WsRequestBody wsBody = HubReqBodyBuilder.INSTANCE.updateLatestH2Firmware(source, version);
		final Single fwBinder = Injection.provideControllerConnectionsService()
			.flatMap(new ControllerFirmwareCall<>(wsBody, flag));
		final Single sSingle = fwBinder.subscribeOn(nmaRequestManager.getRxSchedulers().getNetwork());
		final Single mSinge = sSingle.observeOn(nmaRequestManager.getRxSchedulers().getMain());

		Intrinsics.checkNotNullExpressionValue(mSinge, "Injection.provideControl\u2026erveOn(rxSchedulers.main)");
		return mSinge;
	}



}
