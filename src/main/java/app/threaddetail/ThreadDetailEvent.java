/*
 * Marker interface for events posted to a ThreadDetailViewModel's events live data.
 */
package app.threaddetail;

public interface ThreadDetailEvent {}
