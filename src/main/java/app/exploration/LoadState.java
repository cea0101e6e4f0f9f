/*
 * Empty abstract base type that declares no state or behaviour.
 */
package app.exploration;

public abstract class LoadState {
}
