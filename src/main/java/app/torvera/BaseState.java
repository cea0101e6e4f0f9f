/*
 * Empty abstract base type with no members; state subclasses define everything.
 */
package app.torvera;

public abstract class BaseState {
}
