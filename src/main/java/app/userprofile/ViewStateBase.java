/*
 * Empty abstract class that declares no fields or methods for subclasses.
 */
package app.userprofile;

public abstract class ViewStateBase {
}
