/*
 * Wraps a session ID string; equality, hash and text form depend only on that ID, so equal IDs
 * make equal instances.
 */
package app.session

class SessionDetails(val sessionId: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionDetails) return false
        return sessionId == other.sessionId
    }

    override fun hashCode(): Int = sessionId.hashCode()

    override fun toString(): String = "SessionDetails(sessionId=$sessionId)"

}
