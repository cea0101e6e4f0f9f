/*
 * Empty abstract class that declares no fields or methods.
 */
package app.thread3;

public abstract class SheetState
{
}
