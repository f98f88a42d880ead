/*
 * Provides the app's one Room database, named database_gy at schema version 2, built on first read
 * of db from the context that AppContext.get() returns. The 1-to-2 migration creates the
 * not_uploaded_log table, so a version 1 file is upgraded in place instead of failing to open.
 * Room generates the DAO accessor.
 */
package com.rensavo.gybooster.database.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.bridge.AppContext
import app.entity.LogFile
import dao.LogDao

@Database(entities = [LogFile::class], version = 2)
abstract class GYDatabase : RoomDatabase() {
    abstract fun notUploadedLogDao(): LogDao

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first reads of db build only one
         * instance. The block reads migration_1_2 only when it runs, after the companion has
         * finished initializing, so the later declaration is safe.
         */
        private val lazyDatabase = lazy {
            val context = AppContext.get()
            Room.databaseBuilder(context, GYDatabase::class.java, "database_gy")
                .addMigrations(migration_1_2)
                .build()
        }

        // Adds the table holding logs that have not been uploaded yet
        private val migration_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // This SQL must match the table Room derives from LogFile, because Room checks the
                // schema after migrating.
                database.execSQL("CREATE TABLE IF NOT EXISTS `not_uploaded_log` (`id` INTEGER, `json` TEXT NOT NULL, PRIMARY KEY(`id`))")
            }
        }

        val db: GYDatabase by lazyDatabase
    }
}
