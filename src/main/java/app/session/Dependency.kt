/*
 * Pairs a coroutine Mutex with an optional, mutable Subscriber and compares instances by both;
 * because subscriber feeds equals and hashCode, assigning it changes the instance's hash.
 */
package app.session

import sessions.Subscriber

import kotlinx.coroutines.sync.Mutex

class Dependency(val mutex: Mutex) {

    var subscriber: Subscriber? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Dependency) return false
        if (mutex != other.mutex) return false
        if (subscriber != other.subscriber) return false
        return true
    }

    override fun hashCode(): Int = mutex.hashCode() * 31 + (subscriber?.hashCode() ?: 0)

    override fun toString(): String = "Dependency(mutex=$mutex, subscriber=$subscriber)"
}
