/*
 * Mutable holder for an event id and its thread and merchant counts.
 */
package app.entity;

public final class EventStatisticDraft {
    public long id;
    public int activeThreadCount;
    public int merchantCount;
}
