/*
 * An immutable event statistic: an event id with active-thread and merchant counts. equals,
 * hashCode and toString use all three.
 */
package app.entity;

public final class EventStatisticEntity {
    public final long eventId;
    public final int activeThreadCount;
    public final int merchantCount;

    /**
     * activeThreadCount comes first and eventId second, unlike the field order, so callers must
     * pass the arguments in this order.
     */
    public EventStatisticEntity(final int activeThreadCount, final long eventId, final int merchantCount) {
        this.eventId = eventId;
        this.activeThreadCount = activeThreadCount;
        this.merchantCount = merchantCount;
    }

    @Override
    public boolean equals(final Object o) {
        // The break is reached when o is another instance with equal eventId and
        // activeThreadCount. It is also reached when o is this very object, where merchantCount
        // trivially matches itself.
        Label_0099: {
            if (this != o) {
                if (!(o instanceof EventStatisticEntity)) {
                    return false;
                }
                final EventStatisticEntity eventStatisticEntity = (EventStatisticEntity)o;
                if (this.eventId == eventStatisticEntity.eventId && this.activeThreadCount == eventStatisticEntity.activeThreadCount) {
                    break Label_0099;
                }
                return false;
            }
        }
        return this.merchantCount == ((EventStatisticEntity)o).merchantCount;
    }

    @Override
    public int hashCode() {
        // Example: eventId 1, activeThreadCount 2 and merchantCount 3 give (31 + 2) * 31 + 3 =
        // 1026.
        return ((int)(this.eventId ^ this.eventId >>> 32) * 31 + this.activeThreadCount) * 31 + this.merchantCount;
    }

    @Override
    public String toString() {
        return "EventStatisticEntity(eventId=" + this.eventId + ", activeThreadCount=" + this.activeThreadCount + ", merchantCount=" + this.merchantCount + ")";
    }
}
