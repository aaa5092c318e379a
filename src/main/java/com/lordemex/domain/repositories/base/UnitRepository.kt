/*
 * Declares the operations the app needs on a controller unit: reading and saving its dashboard
 * configuration, discovering, connecting to, checking, removing and disconnecting from
 * controllers, checking logins, and reading weather, device protocols, firmware version, hub info
 * and server time. Every operation returns an RxJava Single, Observable or Completable, so results
 * arrive asynchronously and failures come through the stream's error signal instead of being
 * thrown to the caller.
 */
package com.lordemex.domain.repositories.base

import android.content.Context

import com.lordemex.data.ezlo.hub.nma.models.pojo.AtomHubInfo
import com.lordemex.data.models.devices.DeviceProtocol
import com.lordemex.data.service.mios.models.account.ControllerWeatherRequest
import com.lordemex.data.service.mios.models.configuration.Controller
import com.lordemex.data.service.mios.models.configuration.DashboardConfiguration

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.Calendar

interface UnitRepository {

    fun getDashboardConfiguration(unitId: String): Observable<DashboardConfiguration>
    /**
     * The local username may be null but the password may not; the Single emits one string when
     * discovery succeeds.
     */
    fun discoverController(
        context: Context,
        controllerId: String,
        localControllerUsername: String?,
        localControllerPassword: String
    ): Single<String>

    fun removeUnit(id: String): Completable

    fun authenticate(username: String, password: String): Single<Boolean>

    fun connectToController(
        controllerId: String,
        domainInfo: Controller.Details,
        favourite: Boolean
    ): Completable

    fun getWeatherData(): Single<ControllerWeatherRequest.GetData>

    fun getDeviceProtocols(): Single<List<DeviceProtocol>>

    fun isUnitConnected(): Single<Boolean>

    fun disconnect(): Completable

    fun updateDashboardConfiguration(
        configId: String,
        dashboardConfiguration: DashboardConfiguration
    ): Single<Boolean>

    fun verifyLogin(username: String, password: String): Single<Boolean>

    fun getFirmwareVersion(): Single<String>

    fun getAtomHubInfo(): Single<AtomHubInfo>

    fun getServerTime(): Single<Calendar>

    fun checkUnitOnline(unitId: String?): Single<Boolean>

    /**
     * Neither exception carries a message, so the two can only be told apart by type.
     */
    class UnitNotFoundRepository : RuntimeException()
    class HaveToConfirmUnitChange : RuntimeException()
}
