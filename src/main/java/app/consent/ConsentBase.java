/*
 * Empty abstract class with no fields or methods; ExitEvent extends it.
 */
package app.consent;

public abstract class ConsentBase
{
}
