/*
 * Empty interface; it declares no methods.
 */
package app.follow;

public interface EditorCallback {
}
