/*
 * Holds a session as a numeric id, a uuid, the time of last activity in milliseconds and an event
 * counter. equals and hashCode both cover all four properties.
 */
package app.entity2

class Session(
    val id: Int,
    val lastActivityInMilliseconds : Long,
    val eventCounter: Long,
    val uuid: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Session) return false

        // Two sessions with the same id and uuid but eventCounter 4 and 5 are unequal.
        if (id != other.id) return false
        if (uuid != other.uuid) return false
        if (lastActivityInMilliseconds != other.lastActivityInMilliseconds) return false

        return eventCounter == other.eventCounter
    }
    override fun hashCode(): Int {
        // Starts from the raw id, then folds uuid, last activity and counter with multiplier 31,
        // matching what equals compares.
        var result = id
        result = 31 * result + uuid.hashCode()
        result = 31 * result + lastActivityInMilliseconds.hashCode()
        result = 31 * result + eventCounter.hashCode()
        return result
    }
    override fun toString(): String {
        return "SessionEntity(id=$id, uuid=$uuid, lastActivityInMilliseconds=$lastActivityInMilliseconds, eventCounter=$eventCounter)"
    }
}
