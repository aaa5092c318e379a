/*
 * Provides a single Room database, stored as Controllers.db, whose only entity is
 * Controller.Simple and whose DAO comes from controllersDao(). getInstance builds it lazily from
 * the application context and returns that same instance on every later call.
 */
package com.lordemex.data.controller.persistence

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.lordemex.data.service.mios.models.configuration.Controller

import kotlin.jvm.JvmStatic

/**
 * The Room database that stores the controllers.
 */
@Database(entities = [(Controller.Simple::class)], version = 1, exportSchema = false)
abstract class ControllersDatabase : RoomDatabase() {
    abstract fun controllersDao(): ControllersDao

    companion object {
        /**
         * Volatile, so that a thread reading a non-null value also sees the fully built database.
         */
        @Volatile private var instance: ControllersDatabase? = null

        private fun buildDatabase(context: Context) =
                Room.databaseBuilder(context.applicationContext,
                        ControllersDatabase::class.java, "Controllers.db")
                        .allowMainThreadQueries()
                        .build()

        /**
         * Returns the singleton instance of the database
         */
        @JvmStatic
        fun getInstance(context: Context): ControllersDatabase {

            if (instance == null) {
                synchronized(this) {
                    // Checked again inside the lock because another thread may have built the
                    // database while this one waited; without this check, two databases could be
                    // built.
                    if (instance == null) {
                        instance = buildDatabase(context)
                    }
                }
            }
            return instance!!
        }
    }
}
