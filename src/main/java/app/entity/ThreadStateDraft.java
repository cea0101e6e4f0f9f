/*
 * Mutable thread-state holder whose id, threadId and updateId start at -1, so an unfilled id reads
 * as -1 rather than 0.
 */
package app.entity;

public final class ThreadStateDraft {

    public long id = -1L;
    public long threadId = -1L;
    public long updatedAt;
    public String title;
    public boolean closed;
    public boolean deleted;
    public boolean pinned;
    public long pinnedAt;
    // A thread update as ThreadUpdateReader reads it.
    public long updateId = -1L;
    public boolean canEdit;
    public long createdAt;
    public boolean priorityUpdate;
    public boolean topUpdate;
    public String status;
}
