/*
 * Member-less base type for screen actions; StopRefreshAnimation is one, and the continuations
 * here pass them on.
 */
package app.screen;

public abstract class ScreenAction {
}
