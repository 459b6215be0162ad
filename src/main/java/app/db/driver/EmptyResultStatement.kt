package app.db.driver

import database.Database
import errors.throwSqlError
import statement.SqliteStatement

/**
 * Statement for SQL that returns no rows: [step] just runs it and there are no columns to read.
 */
class EmptyResultStatement(
    db: Database,
    sql: String,
) : SqlStatement(db, sql) {
    /**
     * The statement is compiled when this object is built, not on the first step.
     */
    val stmt: SqliteStatement = db.compileStatement(sql)

    override fun step(): Boolean {
        checkNotClosed()
        // Run it; nothing to read back (no columns by definition).
        stmt.finish()
        // There is never a row, so every getter below throws after the closed check.
        return false
    }

    override fun reset() {}

    override fun getColumnCount(): Int {
        checkNotClosed()
        return 0
    }

    override fun getColumnName(i: Int): String {
        checkNotClosed()
        throwSqlError(21, "no row")
    }

    override fun isNull(i: Int): Boolean {
        checkNotClosed()
        throwSqlError(21, "no row")
    }

    override fun getLong(i: Int): Long {
        checkNotClosed()
        throwSqlError(21, "no row")
    }

    override fun getString(i: Int): String? {
        checkNotClosed()
        throwSqlError(21, "no row")
    }

    override fun close() {
        // The compiled statement is closed before the closed flag is set.
        stmt.close()
        closed = true
    }
}
