/*
 * An immutable link between one event id and one thread id. Two links are equal only when both ids
 * match.
 */
package app.entity;

public final class ThreadEventEntity {
    public final long eventId;
    public final long threadId;

    public ThreadEventEntity(long eventId, long threadId) {
        this.eventId = eventId;
        this.threadId = threadId;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ThreadEventEntity)) {
            return false;
        }
        ThreadEventEntity entity = (ThreadEventEntity)object;
        if (this.eventId != entity.eventId) {
            return false;
        }
        return this.threadId == entity.threadId;
    }

    @Override
    public int hashCode() {
        // Each id is folded to 32 bits by XOR of its halves. For example, eventId 1 and threadId 2
        // give 1 * 31 + 2 = 33.
        return (int)(this.eventId ^ this.eventId >>> 32) * 31 + (int)(this.threadId ^ this.threadId >>> 32);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ThreadEventEntity(eventId=");
        stringBuilder.append(this.eventId);
        stringBuilder.append(", threadId=");
        stringBuilder.append(this.threadId);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
