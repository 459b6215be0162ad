/*
 * Runs statements and transactions on one DriverConnection. transaction and runTransaction share
 * one path, and the block gets a TransactionScope that points back at this runner.
 */
package app.db.driver

import connector.SqlDriver
import scope.TransactionProvider
import scope.TransactionScope
import transactions.TransactionHost
import transactions.TransactionType

class TransactionRunner(
    @JvmField val connection: DriverConnection,
) : TransactionHost, TransactionProvider {
    override suspend fun withStatement(
        sql: String,
        block: (SqlStatement) -> Any?,
    ): Any? {
        val statement = connection.prepare(sql)
        // use closes the statement after the block, also when the block throws.
        return statement.use { block(it) }
    }

    override suspend fun inTransaction(): Any? {
        return connection.db.inTransaction()
    }

    override fun getConnection(): SqlDriver = connection

    override suspend fun transaction(
        type: TransactionType,
        block: suspend (TransactionScope) -> Any?,
    ): Any? = runTransaction(type, block)

    suspend fun runTransaction(
        type: TransactionType,
        block: suspend (TransactionScope) -> Any?,
    ): Any? {
        val db = connection.db
        db.inTransaction()
        // Ordinal 0 begins a deferred transaction, 1 an immediate one and 2 an exclusive one.
        when (type.ordinal) {
            0 -> db.beginDeferred()
            1 -> db.beginImmediate()
            2 -> db.beginExclusive()
            else -> throw NoWhenBranchMatchedException()
        }
        try {
            val result = block(TransactionScope(this, 1))
            // Success is marked only after the block returns. If the block throws, endTransaction
            // still runs in finally without that mark.
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
            db.inTransaction()
        }
    }
}
