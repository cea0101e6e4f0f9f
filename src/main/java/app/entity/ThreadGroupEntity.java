/*
 * An immutable link between one group id and one thread id. Two links are equal only when both ids
 * match.
 */
package app.entity;

public final class ThreadGroupEntity {
    public final long groupId;
    public final long threadId;

    public ThreadGroupEntity(long groupId, long threadId) {
        this.groupId = groupId;
        this.threadId = threadId;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ThreadGroupEntity)) {
            return false;
        }
        ThreadGroupEntity entity = (ThreadGroupEntity)object;
        if (this.groupId != entity.groupId) {
            return false;
        }
        return this.threadId == entity.threadId;
    }

    @Override
    public int hashCode() {
        // Each id is folded to 32 bits by XOR of its halves. For example, groupId 3 and threadId 4
        // give 3 * 31 + 4 = 97.
        return (int)(this.groupId ^ this.groupId >>> 32) * 31 + (int)(this.threadId ^ this.threadId >>> 32);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ThreadGroupEntity(groupId=");
        stringBuilder.append(this.groupId);
        stringBuilder.append(", threadId=");
        stringBuilder.append(this.threadId);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
