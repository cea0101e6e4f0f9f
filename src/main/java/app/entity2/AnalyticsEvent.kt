/*
 * Holds one analytics event together with its delivery state: a hash, a timestamp in milliseconds,
 * a failure counter, a sent flag, a sending strategy, the tracking pixel URL, an ocular context
 * and session data. copy is the only way to change anything, and it changes just the failure
 * counter and the sent flag. equals and hashCode cover all nine properties, so any change to
 * delivery state makes instances unequal.
 */
package app.entity2

import app.analytics.events2.SendingStrategy

class AnalyticsEvent
    (
    val hash: String,
    val dateInMilliseconds: Long,
    val sendingFailedCounter: Int,
    val isSent: Boolean,
    val sendingStrategy: SendingStrategy,
    val trackingPixelUrl: String,
    val ocularContext: String,
    val sessionUuid: String,
    val sessionCounter: Long
) {
    /** Returns a copy of this entity, optionally changing some properties.  */
    fun copy(
        sendingFailedCounter: Int = this.sendingFailedCounter,
        isSent: Boolean = this.isSent
    ): AnalyticsEvent {
        // Every property other than the two parameters carries over unchanged, so
        // copy(sendingFailedCounter = 3) on an event whose counter is 2 differs from the original
        // only in that counter.
        return AnalyticsEvent(
            hash = hash,
            dateInMilliseconds = dateInMilliseconds,
            trackingPixelUrl = trackingPixelUrl,
            ocularContext = ocularContext,
            sessionUuid = sessionUuid,
            sessionCounter = sessionCounter,
            sendingFailedCounter = sendingFailedCounter,
            sendingStrategy = sendingStrategy,
            isSent = isSent
        )
    }
    // Because isSent and sendingFailedCounter are compared, the same event before and after being
    // marked sent is not equal to itself.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticsEvent) return false
        if (hash != other.hash) return false
        if (dateInMilliseconds != other.dateInMilliseconds) return false
        if (sendingFailedCounter != other.sendingFailedCounter) return false
        if (isSent != other.isSent) return false
        if (sendingStrategy != other.sendingStrategy) return false

        if (trackingPixelUrl != other.trackingPixelUrl) return false
        if (ocularContext != other.ocularContext) return false
        if (sessionUuid != other.sessionUuid) return false
        return sessionCounter == other.sessionCounter
    }

    // Folds the same nine properties that equals compares with multiplier 31, which keeps equal
    // instances hashing alike; the Int counter is added as its raw value.
    override fun hashCode(): Int {
        var result = hash.hashCode()
        result = 31 * result + dateInMilliseconds.hashCode()
        result = 31 * result + sendingFailedCounter
        result = 31 * result + isSent.hashCode()
        result = 31 * result + sendingStrategy.hashCode()

        result = 31 * result + trackingPixelUrl.hashCode()
        result = 31 * result + ocularContext.hashCode()
        result = 31 * result + sessionUuid.hashCode()
        result = 31 * result + sessionCounter.hashCode()
        return result
    }

    // Prints every property; sendingStrategy appears through its own toString.
    override fun toString(): String {
        return "TrackingPixelEventEntity(hash=$hash, dateInMilliseconds=$dateInMilliseconds, sendingFailedCounter=$sendingFailedCounter, isSent=$isSent, sendingStrategy=$sendingStrategy, trackingPixelUrl=$trackingPixelUrl, ocularContext=$ocularContext, sessionUuid=$sessionUuid, sessionCounter=$sessionCounter)"
    }
}
