/*
 * Empty abstract class with no members; it serves only as a type.
 */
package app.threaddetail;

public abstract class LoadingStateMapping {
}
