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
    @Query("SELECT * FROM controller_simples")
    fun getControllers(): List<Controller.Simple>

    /**
     * Saves the controllers
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveControllers(controllers : List<Controller.Simple>)

    /**
     * Deletes all controllers from the local storage
     */
    @Query("DELETE FROM controller_simples")
    fun deleteControllers(): Single<Int>

    /**
     * Deletes the controller with the given device key from the local storage
     */
    @Query("DELETE FROM controller_simples where pKDevice = :pkDevice")
    fun deleteController(pkDevice: String): Single<Int>
}
