/*
 * Empty abstract class that declares no fields or methods.
 */
package app.ui.state;

public abstract class BaseEntry
{
}
