/*
 * An immutable record that pairs a thread id with a hidden flag. Equality and hash use both
 * values.
 */
package app.entity;

public final class PinnedThreadMetadataEntity {
    public final long threadId;
    public final boolean hidden;

    public PinnedThreadMetadataEntity(long threadId, boolean hidden) {
        this.threadId = threadId;
        this.hidden = hidden;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PinnedThreadMetadataEntity)) {
            return false;
        }
        PinnedThreadMetadataEntity entity = (PinnedThreadMetadataEntity)object;
        if (this.threadId != entity.threadId) {
            return false;
        }
        return this.hidden == entity.hidden;
    }

    @Override
    public int hashCode() {
        // Example: threadId 2 and hidden true give 2 * 31 + 1231 = 1293; with hidden false the
        // result is 1299.
        return (int)(this.threadId ^ this.threadId >>> 32) * 31 + (this.hidden ? 1231 : 1237);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PinnedThreadMetadataEntity(threadId=");
        stringBuilder.append(this.threadId);
        stringBuilder.append(", hidden=");
        stringBuilder.append(this.hidden);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
