package app.db

import Q1.I_2
import Q1.J_2
import W1.i
import W1.l_2
import Z1.a_2
import com.obvovex.create.design.logo.maker.ai_module.ai_roomDb.DatabaseBaseClass_Impl

class PromptDbCallback(
    @JvmField
    val database: DatabaseBaseClass_Impl
) : J_2(1, HASH, HASH_EQ) {
    companion object {
        /**
         * Must equal the identity_hash inserted in a; change both strings together.
         */
        private const val HASH = "4c3734aee8a39d8522ac3f81660304cc"
        private const val HASH_EQ = "a544de9b9dd3709365df10b439efec33"
    }

    override fun a(connection: a_2) {
        // Column names and types must match the expected columns built in g, or validation fails.
        a.a_2.t(connection, "CREATE TABLE IF NOT EXISTS `prompt_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `prompt_text` TEXT, `prompt_style` TEXT, `prompt_size` TEXT, `time_stamp` INTEGER)")
        a.a_2.t(
            connection,
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // The row id is fixed at 42, so REPLACE keeps exactly one identity row.
        a.a_2.t(
            connection,
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4c3734aee8a39d8522ac3f81660304cc')"
        )
    }

    override fun b(connection: a_2) {
        // Drops all stored prompt history.
        a.a_2.t(connection, "DROP TABLE IF EXISTS `prompt_history`")
    }

    override fun c(connection: a_2) {
    }

    override fun d(connection: a_2) {
        database.r(connection)
    }

    override fun e(connection: a_2) {
    }

    override fun f(connection: a_2) {
        fa.a_2.p(connection)
    }

    /**
     * Compares the live prompt_history table with the expected columns; any difference returns
     * false with both descriptions.
     */
    override fun g(connection: a_2): I_2 {
        val columnsPromptHistory = LinkedHashMap<String, i>()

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

        val existingTablePromptHistory = qa.a_2.q0(
            connection,
            "prompt_history"
        )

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
}
