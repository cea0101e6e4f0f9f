/*
 * Mutable holder of conversation read-state values whose id stays -1 until it is assigned.
 */
package app.entity;

public final class ReadStateDraft {

    public long id = -1L;
    public int count;
    public long updated;
    public long syncDate;
    public long recentMessage;
    public boolean read;
    public boolean canReply;
    public boolean infraction;
    public long with;

}
