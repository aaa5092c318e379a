/*
 * Exposes device operations as RxJava 1 Observables by building one domain request object per call
 * and returning its perform() stream. The class holds no state of its own. The only shared state
 * it touches is DataCoreManager.deviceRefreshManager, which the command and dashboard calls mark
 * busy for the device. That marking sits in doOnSubscribe, so nothing is marked until the returned
 * Observable is subscribed.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.rest

import com.prilenia.core.DataCoreManager
import com.prilenia.util2.NumberUtils
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommand
import com.lordemex.domain.controller.requests.DeleteDeviceAction
import com.lordemex.domain.controller.requests.ExecuteDeviceCommand
import com.lordemex.domain.controller.requests.RenameDevice
import com.lordemex.domain.controller.requests.SetDeviceOnDashboard
import com.lordemex.domain.controller.requests.SetDeviceRoom
import com.lordemex.domain.device.source.DevicesWithStaticDataSource
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData
import rx.Observable
import rx.schedulers.Schedulers

class DeviceMmsDataSource {

    fun deleteDevice(deviceId: String, needToReloadEngine: Boolean): Observable<String> {
        val deleteDeviceAction = DeleteDeviceAction(deviceId, needToReloadEngine)

        return deleteDeviceAction.perform()
    }

    /**
     * After observeOn, the null check and every subscriber callback run on an IO thread. A null
     * list from the source becomes an empty list, so subscribers never receive null.
     */
    fun devices(): Observable<List<DeviceWithStaticData>> {
       return DevicesWithStaticDataSource().perform()
           .observeOn(Schedulers.io())
           .map { devices ->
               devices ?: emptyList()
           }
    }

    fun sendCommandToDevice(httpDevice: HttpDevice, command: ControlStateCommand): Observable<Any?> {
        val deviceId: String = httpDevice.idPK
        val service: String? = command.service
        val parameters = command.parameters

        val sensorAction = ExecuteDeviceCommand(command.action, deviceId, service, parameters)
        // markBusy runs once per subscription, before the request itself is subscribed.
        return sensorAction.perform().doOnSubscribe { DataCoreManager.deviceRefreshManager.markBusy(deviceId) }
    }

    fun setDeviceFavorite(deviceId: String, enable: Boolean): Observable<String> {
        val setDeviceDashboardAction = SetDeviceOnDashboard(deviceId, enable)
        return setDeviceDashboardAction.perform().doOnSubscribe { DataCoreManager.deviceRefreshManager.markBusy(deviceId) }
    }

    fun setDeviceName(deviceId: String, name: String): Observable<String> {
        val renameDeviceAction = RenameDevice(deviceId, name)
        return renameDeviceAction.perform()
    }

    fun setDeviceToRoom(deviceId: String, roomId: String): Observable<String> {
        // The String room id becomes an Int through NumberUtils.parseInt, with 0 passed as the
        // second argument.
        val setDeviceRoomAction = SetDeviceRoom(deviceId, NumberUtils.parseInt(roomId, 0))
        return setDeviceRoomAction.perform()
    }
}
