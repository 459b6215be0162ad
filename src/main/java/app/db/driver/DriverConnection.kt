/*
 * Wraps one Database as an SqlDriver, where prepare sorts each SQL text by its first keyword into
 * a statement that can return rows or one that only runs it, and close closes the database.
 */
package app.db.driver

import connector.SqlDriver
import database.Database
import java.util.Locale

class DriverConnection(val db: Database) : SqlDriver {
    override fun prepare(sql: String): SqlStatement {
        // Picks the statement class by the first three letters of the first keyword,
        // skipping leading whitespace and SQL comments.
        val upper = sql.trim().uppercase(Locale.ROOT)
        // The keyword search stops two characters before the end, so text shorter than three
        // characters keeps start at -1 and becomes an EmptyResultStatement.
        val end = upper.length - 2
        var start = -1
        if (end >= 0) {
            var index = 0
            scan@ while (index < end) {
                val c = upper[index]
                // Characters at or below a space are skipped, while a lone '-' or a '/' not
                // followed by '*' counts as the keyword start.
                if (c > ' ') {
                    if (c != '-') {
                        if (c == '/') {
                            var close = index + 1
                            if (upper[close] == '*') {
                                // Block comment: jump past the closing "*/".
                                do {
                                    close = upper.indexOf('*', close + 1)
                                    if (close < 0) {
                                        // An unclosed block comment leaves start at -1, so the SQL
                                        // is treated as returning no rows.
                                        break@scan
                                    }
                                } while (close + 1 < end && upper[close + 1] != '/')
                                index = close + 2
                                continue
                            }
                        }
                        start = index
                        break
                    }
                    if (upper[index + 1] != '-') {
                        start = index
                        break
                    }
                    // Line comment: jump to the end of the line.
                    index = upper.indexOf('\n', index + 2)
                    if (index < 0) {
                        break
                    }
                }
                // This also steps past a skipped character or past the newline that ended a line
                // comment.
                index++
            }
        }
        val command =
            if (start >= 0 && start <= upper.length) {
                upper.substring(start, minOf(start + 3, upper.length))
            } else {
                null
            }
        return when (command) {
            "SEL", "WIT", "PRA" -> RowStatement(db, sql).apply {
                // Start with empty binding arrays.
                intValues = IntArray(0)
                longValues = LongArray(0)
                doubleValues = DoubleArray(0)
                stringValues = emptyArray()
                blobValues = emptyArray()
            }
            else -> EmptyResultStatement(db, sql)
        }
    }

    override fun close() {
        db.close()
    }
}
