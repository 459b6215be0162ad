/*
 * Room open-helper delegate for schema version 1. Its one table, prompt_history, stores prompt
 * text, style, size and a timestamp. openHelper wraps this delegate in a RoomOpenHelper with the
 * identity hashes and builds the SQLite helper from the configuration's factory. Room then calls
 * createAllTables on a new file, onPreMigrate and dropAllTables around upgrades, onValidateSchema
 * to compare the live table with the expected one, and onOpen once the database is usable.
 */
package app.db

import androidx.room.DatabaseConfiguration
import androidx.room.RoomOpenHelper
import androidx.room.RoomOpenHelper.ValidationResult as I_2
import androidx.room.util.TableInfo.Column as i
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo as l_2
import androidx.sqlite.db.SupportSQLiteDatabase as a_2
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.obvovex.create.design.logo.maker.ai_module.ai_roomDb.DatabaseBaseClass_Impl

class PromptDbCallback(
    @JvmField
    val database: DatabaseBaseClass_Impl
) : RoomOpenHelper.Delegate(1) {
    companion object {
        /**
         * Must equal the hash literal that createAllTables writes into room_master_table, because
         * RoomOpenHelper compares the stored value with it on open. HASH_EQ is passed as the
         * second, legacy hash it also accepts.
         */
        private const val HASH = "4c3734aee8a39d8522ac3f81660304cc"
        private const val HASH_EQ = "a544de9b9dd3709365df10b439efec33"
    }

    override fun createAllTables(connection: a_2) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `prompt_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `prompt_text` TEXT, `prompt_style` TEXT, `prompt_size` TEXT, `time_stamp` INTEGER)")
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // OR REPLACE keeps this a single row even if the statement runs again on an existing file.
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4c3734aee8a39d8522ac3f81660304cc')"
        )
    }

    override fun dropAllTables(connection: a_2) {
        // Only the entity table goes; room_master_table is left in place.
        connection.execSQL("DROP TABLE IF EXISTS `prompt_history`")
    }

    override fun onCreate(connection: a_2) {
    }

    override fun onOpen(connection: a_2) {
        database.onOpened(connection)
    }

    override fun onPostMigrate(connection: a_2) {
    }

    override fun onPreMigrate(connection: a_2) {
        // Removes Room-managed FTS sync triggers before any migration runs.
        dropFtsSyncTriggers(connection)
    }

    override fun onValidateSchema(connection: a_2): I_2 {
        val columnsPromptHistory = LinkedHashMap<String, i>()

        // The arguments go through the local i. Primary-key position 1 and the not-null flag make
        // id the sole key. The other columns use position 0, meaning outside the key, and allow
        // null, matching the CREATE TABLE.
        columnsPromptHistory["id"] = i(1, "id", "INTEGER", null, true, 1)

        columnsPromptHistory["prompt_text"] = i(0, "prompt_text", "TEXT", null, false, 1)

        columnsPromptHistory["prompt_style"] = i(0, "prompt_style", "TEXT", null, false, 1)

        columnsPromptHistory["prompt_size"] = i(0, "prompt_size", "TEXT", null, false, 1)

        columnsPromptHistory["time_stamp"] = i(0, "time_stamp", "INTEGER", null, false, 1)

        // Foreign keys and indices: the table has none
        val expectedTablePromptHistory = l_2(
            "prompt_history",
            columnsPromptHistory,
            LinkedHashSet(),
            LinkedHashSet()
        )

        val existingTablePromptHistory = TableInfo.read(
            connection,
            "prompt_history"
        )

        // Any difference in column names, types, nullability or key position makes this false. The
        // message carries both layouts so the failure shows what differs.
        if (!expectedTablePromptHistory.equals(existingTablePromptHistory)) {
            return I_2(
                false,
                "prompt_history(com.obvovex.create.design.logo.maker.ai_module.ai_roomDb.PromptRecord).\n" +
                        " Expected:\n" + expectedTablePromptHistory + "\n" +
                        " Found:\n" + existingTablePromptHistory
            )
        }

        return I_2(true, null)
    }

    /** The open helper of the database, checked against this schema's identity hashes. */
    fun openHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, this, HASH, HASH_EQ)
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(callback)
            .build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    /** A column as the schema expects it: primary-key position, name, type, default, not-null, origin. */
    private fun i(primaryKeyPosition: Int, name: String, type: String, defaultValue: String?, notNull: Boolean, createdFrom: Int) =
        TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)
}
