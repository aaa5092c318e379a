package com.lordemex.data.controller.repository

import com.lordemex.data.service.mios.models.configuration.Controller

import io.reactivex.Observable
import io.reactivex.Single

/**
 * Main entry point for accessing controllers data.
 */
interface ControllersRepository {
    /**
     * Gets the controllers from the network, falling back to the cached ones on error
     *
     * @return the list of controllers available for the account.
     */
    fun getControllers(): Observable<List<Controller.Simple>>

    /**
     * Clears the cached controllers from the database.
     *
     * @return true if no errors occurred, otherwise false
     */
    fun clearData(): Single<Boolean>

    /**
     * Deletes controller
     *
     * @return true if no errors occurred, otherwise false
     */
    fun removeController(controller: Controller.Simple): Single<Boolean>

}
