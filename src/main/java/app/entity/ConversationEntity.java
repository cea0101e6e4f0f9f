/*
 * An immutable conversation record: the constructor sets nine final fields once. equals, hashCode
 * and toString are built from all nine fields. Two instances are equal only when every field
 * matches, and the hash folds the same nine fields, so equal instances always hash alike.
 */
package app.entity;

public final class ConversationEntity {

    public final long id;
    public final boolean canReply;
    public final int count;
    public final boolean infraction;
    public final boolean read;
    public final long recentMessage;
    public final long syncDate;
    public final long updated;
    public final long with;

    /**
     * The arguments are stored as given, in this order, with no range or sign checks.
     */
    public ConversationEntity(long id, boolean canReply, int count, boolean infraction, boolean read, long recentMessage, long syncDate, long updated, long with) {
        this.id = id;
        this.canReply = canReply;
        this.count = count;
        this.infraction = infraction;
        this.read = read;
        this.recentMessage = recentMessage;
        this.syncDate = syncDate;
        this.updated = updated;
        this.with = with;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ConversationEntity)) {
            return false;
        }
        ConversationEntity conversation = (ConversationEntity)object;
        // Fields are compared in declaration order, and the method returns at the first mismatch.
        if (this.id != conversation.id) {
            return false;
        }
        if (this.canReply != conversation.canReply) {
            return false;
        }
        if (this.count != conversation.count) {
            return false;
        }
        if (this.infraction != conversation.infraction) {
            return false;
        }
        if (this.read != conversation.read) {
            return false;
        }
        if (this.recentMessage != conversation.recentMessage) {
            return false;
        }
        if (this.syncDate != conversation.syncDate) {
            return false;
        }
        if (this.updated != conversation.updated) {
            return false;
        }
        return this.with == conversation.with;
    }

    @Override
    public int hashCode() {
        int trueHash, j, k, m, n;
        long l = this.id;
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves, then multiplies by
        // 31 to start the chain. For example, id 1 gives 1 * 31 = 31.
        int i = (int)(l ^ l >>> 32) * 31;
        boolean canReply = this.canReply;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false; trueHash keeps
        // the true value for the read flag below.
        trueHash = 1231;
        if (canReply) {
            j = 1231;
        } else {
            j = 1237;
        }
        k = (i + j) * 31 + this.count;
        // m saves the running hash through count times 31 before k is reused for the infraction
        // flag's 1231 or 1237.
        m = k * 31;
        if (this.infraction) {
            k = 1231;
        } else {
            k = 1237;
        }
        if (this.read) {
            n = trueHash;
        } else {
            n = 1237;
        }
        int head = ((m + k) * 31 + n) * 31;
        // Adds the four remaining long fields in declaration order, each folded like id.
        // Reordering them changes the hash values but not equality.
        return (((head + (int)(this.recentMessage ^ this.recentMessage >>> 32)) * 31 + (int)(this.syncDate ^ this.syncDate >>> 32)) * 31 + (int)(this.updated ^ this.updated >>> 32)) * 31 + (int)(this.with ^ this.with >>> 32);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ConversationEntity(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", canReply=");
        stringBuilder.append(this.canReply);
        stringBuilder.append(", count=");
        stringBuilder.append(this.count);
        stringBuilder.append(", infraction=");
        stringBuilder.append(this.infraction);
        stringBuilder.append(", read=");
        stringBuilder.append(this.read);
        stringBuilder.append(", recentMessage=");
        stringBuilder.append(this.recentMessage);
        stringBuilder.append(", syncDate=");
        stringBuilder.append(this.syncDate);
        stringBuilder.append(", updated=");
        stringBuilder.append(this.updated);
        stringBuilder.append(", with=");
        stringBuilder.append(this.with);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
