/*
 * An immutable link between one location id and one thread id. Two links are equal only when both
 * ids match, in that order.
 */
package app.entity;

public final class ThreadLocationEntity {
    public final long locationId;
    public final long threadId;

    public ThreadLocationEntity(long locationId, long threadId) {
        this.locationId = locationId;
        this.threadId = threadId;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ThreadLocationEntity)) {
            return false;
        }
        ThreadLocationEntity entity = (ThreadLocationEntity)object;
        if (this.locationId != entity.locationId) {
            return false;
        }
        return this.threadId == entity.threadId;
    }

    @Override
    public int hashCode() {
        // Each id is folded to 32 bits by XOR of its halves. For example, locationId 1 and
        // threadId 1 give 1 * 31 + 1 = 32.
        return (int)(this.locationId ^ this.locationId >>> 32) * 31 + (int)(this.threadId ^ this.threadId >>> 32);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ThreadLocationEntity(locationId=");
        stringBuilder.append(this.locationId);
        stringBuilder.append(", threadId=");
        stringBuilder.append(this.threadId);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
