/*
 * Serves controllers remote-first. The list is fetched from the last account's credentials
 * service, guest controllers are appended when enabled, then the table is cleared and the fresh
 * list is saved and emitted once. Any failure on that path falls back to the rows already stored
 * through the DAO, and a 404 also starts a clear of the table. clearData and removeController turn
 * DAO deletions into true, or into false on error.
 */
package com.lordemex.data.controller.repository

import com.lordemex.data.application.Injection
import com.lordemex.data.controller.persistence.ControllersDao
import com.lordemex.data.service.mios.models.configuration.Controller
import com.lordemex.data.utils.ConfigurationUtils
import com.lordemex.data.utils.toV2

import io.reactivex.Observable
import io.reactivex.Single

import timber.log.Timber

import retrofit2.HttpException
import java.net.HttpURLConnection

/**
 * Concrete implementation of a controllers repository.
 */
class ControllersMainRepository constructor(private val controllersDao: ControllersDao) : ControllersRepository {

    /**
     * Gets the controllers from the remote service and caches them in the local storage
     *
     * @return the controllers from the remote service
     */
    private fun getControllersRemotely(): Single<List<Controller.Simple>> {
        val credentialsService = Injection.provideAccounts().lastAccount?.credentialsService
                ?: return Single.error(RuntimeException("Service not available"))
        // Only the first emitted list is used. The table is cleared before the save so that
        // controllers missing from the new list don't linger, because the REPLACE insert only
        // overwrites conflicting rows; a failed clear becomes false and does not stop the save.
        return credentialsService.controllers
                .toV2()
                .flatMap {
                    if (ConfigurationUtils.isGuestUserEnabled()) {
                        addGuestControllers(it)
                    } else {
                        Observable.just(it)
                    }
                }
                .flatMapSingle { controllers -> clearData().map { controllers } }
                .doOnNext {
                    controllersDao.saveControllers(it)
                    Timber.d("Controllers saved to database. Size: " + it.size)
                }
                .firstOrError()
    }

    private fun addGuestControllers(controllers: List<Controller.Simple>): Observable<List<Controller.Simple>> {

        val credentialsService = Injection.provideAccounts().lastAccount?.credentialsService
                ?: return Observable.error(RuntimeException("Service not available"))

        // A failed guest request becomes an empty list, so 3 owned controllers with a failing
        // guest call still yield those 3.
        return credentialsService.guestControllers.toV2()
                .onErrorReturn {
                    Timber.d("Guest controllers error: " + it.message)
                    emptyList()
                }
                .map { controllers + it }
    }


    override fun clearData(): Single<Boolean> {
        return controllersDao.deleteControllers()
                .map { true }
                .onErrorReturn { false }
                .doOnSuccess { Timber.d("Cached controllers cleared") }
    }

    override fun getControllers(): Observable<List<Controller.Simple>> {
        // Deferred, so the DAO is only queried if the remote path fails.
        val localObservable = Single.fromCallable { controllersDao.getControllers() }

        return getControllersRemotely()
                .doOnError {
                    if (it is HttpException && it.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                        // This subscription starts before the cached read below, and its result is
                        // ignored.
                        clearData().subscribe()
                    }

                    Timber.d("Error getting controllers. Return cached.")
                }
                .onErrorResumeNext {
                    localObservable
                }
                .toObservable()
    }

    override fun removeController(controller: Controller.Simple): Single<Boolean> {
        // Any number of deleted rows, zero included, maps to true; only an error gives false.
        return controllersDao.deleteController(controller.pKDevice)
                .map { true }
                .onErrorReturn { false }

    }
}
