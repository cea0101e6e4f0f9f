/*
 * Declares no fields or methods, so every instance carries no data.
 */
package app.adapter.delegates;

public final class EmptyState {
}
