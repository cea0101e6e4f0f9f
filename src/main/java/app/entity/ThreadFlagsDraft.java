package app.entity;

/**
 * threadId, groupId, locationId and eventId start at -1 to mean unset; the flags start false.
 */
public final class ThreadFlagsDraft {
    public long threadId = -1L;
    public boolean pinned;
    public boolean hidden;
    public boolean locked;
    public boolean sticky;
    public long groupId = -1L;
    public long locationId = -1L;
    public long updatedAt;
    public long eventId = -1L;
    // A private message as MessageJsonReader reads it (ids of the sender and recipient users).
    public long messageId;
    public long conversationId;
    public boolean read;
    public long sent;
    public boolean infraction;
    public boolean canReply;
    public long sender;
    public boolean senderConnectedUser;
    public long recipient;

}
