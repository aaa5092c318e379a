package com.lordemex.domain.repositories.base

import android.content.Context

import com.lordemex.data.ezlo.hub.nma.models.pojo.AtomHubInfo
import com.lordemex.data.models.devices.DeviceProtocol
import com.lordemex.data.service.mios.models.account.ControllerWeatherRequest
import com.lordemex.data.service.mios.models.configuration.Controller
import com.lordemex.data.service.mios.models.configuration.DashboardConfiguration

import i.a.b
import i.a.p_2
import i.a.y

import java.util.Calendar

/**
 * Methods without a unit or controller id name no target, so which controller they act on depends
 * on state kept by the implementation.
 */
interface UnitRepository {

    fun getDashboardConfiguration(unitId: String): p_2<DashboardConfiguration>
    fun discoverController(
        context: Context,
        controllerId: String,
        localControllerUsername: String,
        localControllerPassword: String
    ): y<String>

    fun removeUnit(id: String): b

    fun authenticate(username: String, password: String): y<Boolean>

    fun connectToController(
        controllerId: String,
        domainInfo: Controller.Details,
        favourite: Boolean
    ): b

    fun getWeatherData(): y<ControllerWeatherRequest.GetData>

    fun getDeviceProtocols(): y<List<DeviceProtocol>>

    fun isUnitConnected(): y<Boolean>

    fun disconnect(): b

    fun updateDashboardConfiguration(
        configId: String,
        dashboardConfiguration: DashboardConfiguration
    ): y<Boolean>

    fun verifyLogin(username: String, password: String): y<Boolean>

    fun getFirmwareVersion(): y<String>

    fun getAtomHubInfo(): y<AtomHubInfo>

    fun getServerTime(): y<Calendar>

    fun checkUnitOnline(unitId: String): y<Boolean>

    /**
     * Both are unchecked and carry no message, so callers can tell them apart only by type.
     */
    class UnitNotFoundRepository : RuntimeException()
    class HaveToConfirmUnitChange : RuntimeException()
}
