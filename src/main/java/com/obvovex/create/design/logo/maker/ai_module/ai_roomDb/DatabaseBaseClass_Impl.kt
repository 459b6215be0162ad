/*
 * Backs the app's prompt store, whose only tracked table is `prompt_history`. Its open helper
 * comes from PromptDbCallback, and PromptConverter is registered as a required type converter. No
 * auto-migrations are reported. clearAllTables empties that table inside a transaction, then
 * compacts the file. onOpened must receive the opened database before the invalidation tracker can
 * report any changes.
 */
package com.obvovex.create.design.logo.maker.ai_module.ai_roomDb

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker as l_2
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.db.PromptDbCallback
import prompt.PromptConverter
import prompt.PromptConverter_Impl
import kotlin.reflect.KClass

class DatabaseBaseClass_Impl : DatabaseBaseClass() {
    private val promptConverter: Lazy<PromptConverter> = lazy { PromptConverter_Impl(this) }

    override fun getAutoMigrations(map: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper = PromptDbCallback(this).openHelper(config)

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = mutableSetOf()

    /**
     * PromptConverter is listed with an empty list of dependent classes.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = linkedMapOf<Class<*>, List<Class<*>>>(PromptConverter::class.java to emptyList())

    /**
     * Change notifications are watched only for `prompt_history`, with no shadow-table or view
     * mappings.
     */
    override fun createInvalidationTracker(): l_2 = l_2(this, linkedMapOf<String, String>(), linkedMapOf<String, Set<String>>(), "prompt_history")

    /** Deletes every stored prompt. */
    override fun clearAllTables() {
        // Blocking delete and vacuum work is refused on the main thread.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `prompt_history`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // After the transaction closes, a full WAL checkpoint moves the log into the main
            // database file.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open.
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    /** The database has been opened: its invalidation tracker starts watching it. */
    fun onOpened(db: SupportSQLiteDatabase) {
        @Suppress("DEPRECATION")
        mDatabase = db
        // The tracker is initialised only after the database field is assigned.
        internalInitInvalidationTracker(db)
    }
}
