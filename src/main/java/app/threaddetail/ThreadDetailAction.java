/*
 * Abstract base for the actions a ThreadDetailViewModel2 passes to its sortFilterObserver.
 */
package app.threaddetail;

public abstract class ThreadDetailAction {}
