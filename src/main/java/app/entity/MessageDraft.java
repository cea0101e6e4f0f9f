package app.entity;

/**
 * Ids start at -1 to mark them as unset; the other fields default to zero or null.
 */
public final class MessageDraft {

    public long id = -1L;
    public long conversationId = -1L;
    public long sentAt;
    public int status;
    public String body;
    public int flags;
    // A location as LocationJsonReader reads it (id above is the location id).
    public long parentId;
    public String name;
    public int depth;
    public int childrenCount;
    public int order;

}
