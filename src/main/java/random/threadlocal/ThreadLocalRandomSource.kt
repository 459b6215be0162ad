/*
 * Supplies a PlatformRandom backed by the calling thread's ThreadLocalRandom, fetched fresh on
 * each access rather than stored.
 */
package random.threadlocal

import randomness.PlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : PlatformRandom() {

    override val impl: Random
        get() = java.util.concurrent.ThreadLocalRandom.current()

    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
}
