/*
 * Mutable per-thread counter holder with timestamps, version and count.
 */
package app.entity;

public final class ThreadCounterDraft {
    public long threadId;

    public long lastUpdated;

    public long lastSeen;

    public int version;

    public int count;
}
