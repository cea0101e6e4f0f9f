/*
 * Abstract base with no members, extended by states such as ThreadLoadedState.
 */
package app.adapter.delegates;

public abstract class ThreadState {
}
