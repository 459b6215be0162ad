/*
 * Wraps a coroutine Semaphore that caps concurrent work at maxConcurrent; all instances compare
 * equal and share one hash code.
 */
package app.logo.sync

import kotlinx.coroutines.sync.Semaphore

class ConcurrencyLimiter(maxConcurrent: Int, val owner: SemaphoreOwner) {
    val semaphore: Semaphore = Semaphore(maxConcurrent)

    override fun equals(obj: Any?): Boolean = obj is ConcurrencyLimiter

    override fun hashCode(): Int = ConcurrencyLimiter::class.java.hashCode()
}
