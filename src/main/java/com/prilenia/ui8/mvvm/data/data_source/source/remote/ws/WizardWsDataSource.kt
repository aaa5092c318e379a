/*
 * Sends wizard commands to the current controller and returns each reply as a single ResultCommon.
 * The commands cover learn, include and exclude, security include, authentication mode, Z-Wave
 * network reset and reconstruct, and the device-specific key. Every method follows the same path:
 * it builds a body with WizardReqBodyBuilder, gets the controller connection service from
 * Injection, and flatMaps into executeRequest with a ControllerRequest that wraps that body. It
 * then subscribes on the network scheduler and delivers on the main scheduler. The only state the
 * methods share is nmaRequestManger, and nothing in the class enforces an order between start and
 * stop calls.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.ws

import com.lordemex.data.application.Injection
import com.lordemex.data.ezlo.hub.nma.models.pojo.ResultCommon
import com.lordemex.data.ezlo.hub.nma.models.request.builder.WizardReqBodyBuilder
import com.lordemex.data.models.devices.DeviceProtocol
import com.lordemex.data.ezlo.models.ControllerRequest

import io.reactivex.Single

/**
 * The class uses nmaRequestManger only for its rxSchedulers, which supply the network and main
 * schedulers for every request.
 */
class WizardWsDataSource(val nmaRequestManger: NmaRequestManager)
{
    /**
     * The ControllerRequest takes its id from the body, so both carry the same id. responseType has
     * to stay in step with the ResultCommon type in the return type.
     */
    fun startLearn(): Single<ResultCommon>
    {
        // The body is built when the method is called, not when the Single is subscribed. Its id
        // is therefore fixed at call time, and every re-subscription of the returned Single reuses
        // the same body and id.
        val requestBody = WizardReqBodyBuilder.startLearn()

        // subscribeOn covers the whole upstream chain, so the service lookup, the key read and the
        // request all run on the network scheduler, while success and error arrive on the main
        // scheduler. The controller key is read inside flatMap, so the key used is the one current
        // when the service emits. A null key becomes an empty controllerId instead of an error.
        return Injection.provideControllerConnectionsService()
            .flatMap { ws ->
                ws.executeRequest<ResultCommon>(
                    ControllerRequest(
                        id = requestBody.id,
                        controllerId = Injection.provideControllerKey() ?: "",
                        body = requestBody,
                        responseType = ResultCommon::class.java,
                        isRelayOnly = false
                    )
                )
            }
            .subscribeOn(nmaRequestManger.rxSchedulers.getNetwork())
            .observeOn(nmaRequestManger.rxSchedulers.getMain())
    }

    /**
     * This method runs the same pipeline as startLearn and only the builder call differs. A change
     * to the request fields or schedulers has to be repeated in every method of this class.
     */
    fun startExclude(): Single<ResultCommon>
    {
        val requestBody = WizardReqBodyBuilder.startExclude()

        return Injection.provideControllerConnectionsService()
            .flatMap { ws ->
                ws.executeRequest<ResultCommon>(
                    ControllerRequest(
                        id = requestBody.id,
                        controllerId = Injection.provideControllerKey() ?: "",
                        body = requestBody,
                        responseType = ResultCommon::class.java,
                        isRelayOnly = false
                    )
                )
            }
            .subscribeOn(nmaRequestManger.rxSchedulers.getNetwork())
            .observeOn(nmaRequestManger.rxSchedulers.getMain())
    }

    /**
     * No state records whether an exclude is running, so this request is sent even without an
     * earlier startExclude.
     */
    fun stopExclude(): Single<ResultCommon>
    {
        val requestBody = WizardReqBodyBuilder.stopExclude()

        return Injection.provideControllerConnectionsService()
            .flatMap { ws ->
                ws.executeRequest<ResultCommon>(
                    ControllerRequest(
                        id = requestBody.id,
                        controllerId = Injection.provideControllerKey() ?: "",
                        body = requestBody,
                        responseType = ResultCommon::class.java,
                        isRelayOnly = false
                    )
                )
            }
            .subscribeOn(nmaRequestManger.rxSchedulers.getNetwork())
            .observeOn(nmaRequestManger.rxSchedulers.getMain())
    }

    /**
     * The protocol reaches the request only through WizardReqBodyBuilder.startInclude. The
     * ControllerRequest fields are the same as for the commands that take no parameters.
     */
    fun startInclude(protocol: DeviceProtocol): Single<ResultCommon>
    {
        val requestBody = WizardReqBodyBuilder.startInclude(protocol)

        return Injection.provideControllerConnectionsService()
            .flatMap { ws ->
                ws.executeRequest<ResultCommon>(
                    ControllerRequest(
                        id = requestBody.id,
                        controllerId = Injection.provideControllerKey() ?: "",
                        body = requestBody,
                        responseType = ResultCommon::class.java,
                        isRelayOnly = false
                    )
                )
            }
            .subscribeOn(nmaRequestManger.rxSchedulers.getNetwork())
            .observeOn(nmaRequestManger.rxSchedulers.getMain())
    }

    /**
     * The protocol is passed again because this class keeps no record of the protocol given to
     * startInclude.
     */
    fun stopInclude(protocol: DeviceProtocol): Single<ResultCommon>
    {
        val requestBody = WizardReqBodyBuilder.stopInclude(protocol)

        return Injection.provideControllerConnectionsService()
            .flatMap { ws ->
                ws.executeRequest<ResultCommon>(
                    ControllerRequest(
                        id = requestBody.id,
                        controllerId = Injection.provideControllerKey() ?: "",
                        body = requestBody,
                        responseType = ResultCommon::class.java,
                        isRelayOnly = false
                    )
                )
            }
            .subscribeOn(nmaRequestManger.rxSchedulers.getNetwork())
            .observeOn(nmaRequestManger.rxSchedulers.getMain())
    }

    /**
     * The deviceId goes into the body as a builder argument and is unrelated to requestBody.id,
     * which still becomes the ControllerRequest id.
     */
    fun include2GigDevice(model: String, deviceId: Int): Single<ResultCommon>
    {
        val requestBody = WizardReqBodyBuilder.include2GigDevice(model, deviceId)

        return Injection.provideControllerConnectionsService()
            .flatMap { ws ->
                ws.executeRequest<ResultCommon>(
                    ControllerRequest(
                        id = requestBody.id,
                        controllerId = Injection.provideControllerKey() ?: "",
                        body = requestBody,
                        responseType = ResultCommon::class.java,
                        isRelayOnly = false
                    )
                )
            }
            .subscribeOn(nmaRequestManger.rxSchedulers.getNetwork())
            .observeOn(nmaRequestManger.rxSchedulers.getMain())
    }

    /**
     * Like every method here, this one emits the single ResultCommon reply or an error, with no
     * retry or timeout added in this class.
     */
    fun stopSecurityInclude(): Single<ResultCommon>
    {
        val requestBody = WizardReqBodyBuilder.stopSecurityInclude()

        return Injection.provideControllerConnectionsService()
            .flatMap { ws ->
                ws.executeRequest<ResultCommon>(
                    ControllerRequest(
                        id = requestBody.id,
                        controllerId = Injection.provideControllerKey() ?: "",
                        body = requestBody,
                        responseType = ResultCommon::class.java,
                        isRelayOnly = false
                    )
                )
            }
            .subscribeOn(nmaRequestManger.rxSchedulers.getNetwork())
            .observeOn(nmaRequestManger.rxSchedulers.getMain())
    }

    /**
     * The array is handed to the builder at call time, before any subscription, so its contents
     * are read at that moment.
     */
    fun selectAuthenticationMode(authenticationMode: Array<String>): Single<ResultCommon>
    {
        val requestBody = WizardReqBodyBuilder.selectAuthenticationMode(authenticationMode)

        return Injection.provideControllerConnectionsService()
            .flatMap { ws ->
                ws.executeRequest<ResultCommon>(
                    ControllerRequest(
                        id = requestBody.id,
                        controllerId = Injection.provideControllerKey() ?: "",
                        body = requestBody,
                        responseType = ResultCommon::class.java,
                        isRelayOnly = false
                    )
                )
            }
            .subscribeOn(nmaRequestManger.rxSchedulers.getNetwork())
            .observeOn(nmaRequestManger.rxSchedulers.getMain())
    }
    /**
     * The method asks for no confirmation. The reset request goes out as soon as the returned
     * Single is subscribed and the connection service emits.
     */
    fun resetZwaveNetwork(): Single<ResultCommon>
    {
        val requestBody = WizardReqBodyBuilder.resetZwaveNetwork()

        return Injection.provideControllerConnectionsService()
            .flatMap { ws ->
                ws.executeRequest<ResultCommon>(
                    ControllerRequest(
                        id = requestBody.id,
                        controllerId = Injection.provideControllerKey() ?: "",
                        body = requestBody,
                        responseType = ResultCommon::class.java,
                        isRelayOnly = false
                    )
                )
            }
            .subscribeOn(nmaRequestManger.rxSchedulers.getNetwork())
            .observeOn(nmaRequestManger.rxSchedulers.getMain())
    }

    /**
     * Each subscription sends another request, and because the body is built once, two
     * subscriptions send two requests with the same body and id.
     */
    fun reconstructZwaveNetwork(): Single<ResultCommon>
    {
        val requestBody = WizardReqBodyBuilder.reconstructZwaveNetwork()

        return Injection.provideControllerConnectionsService()
            .flatMap { ws ->
                ws.executeRequest<ResultCommon>(
                    ControllerRequest(
                        id = requestBody.id,
                        controllerId = Injection.provideControllerKey() ?: "",
                        body = requestBody,
                        responseType = ResultCommon::class.java,
                        isRelayOnly = false
                    )
                )
            }
            .subscribeOn(nmaRequestManger.rxSchedulers.getNetwork())
            .observeOn(nmaRequestManger.rxSchedulers.getMain())
    }

    /**
     * The key is passed straight to the builder with no range check here, so zero or negative
     * values are sent as given.
     */
    fun setDeviceSpecificKey(key: Int): Single<ResultCommon>
    {
        val requestBody = WizardReqBodyBuilder.setDeviceSpecificKey(key)

        return Injection.provideControllerConnectionsService()
            .flatMap { ws ->
                ws.executeRequest<ResultCommon>(
                    ControllerRequest(
                        id = requestBody.id,
                        controllerId = Injection.provideControllerKey() ?: "",
                        body = requestBody,
                        responseType = ResultCommon::class.java,
                        isRelayOnly = false
                    )
                )
            }
            .subscribeOn(nmaRequestManger.rxSchedulers.getNetwork())
            .observeOn(nmaRequestManger.rxSchedulers.getMain())
    }
}
