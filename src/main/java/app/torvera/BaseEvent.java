/*
 * Empty abstract root type with no members; subclasses add all content.
 */
package app.torvera;

public abstract class BaseEvent {
}
