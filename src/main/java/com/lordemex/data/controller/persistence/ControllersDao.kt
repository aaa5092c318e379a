package com.lordemex.data.controller.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.lordemex.data.service.mios.models.configuration.Controller

import io.reactivex.Single

/**
 * Local storage of controllers
 */

@Dao
interface ControllersDao {
    /**
     * Returns the stored controllers
     *
     */
    @Query("SELECT * FROM controllers")
    fun getControllers(): List<Controller.Simple>

    /**
     * Saves the controllers
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveControllers(controllers : List<Controller.Simple>)

    /**
     * Deletes all controllers from the local storage
     */
    @Query("DELETE FROM controllers")
    fun deleteControllers(): Single<Int>

    /**
     * Deletes the controller with the given device key from the local storage
     */
    @Query("DELETE FROM controllers where pk_device = :pkDevice")
    fun deleteController(pkDevice: String): Single<Int>
}
