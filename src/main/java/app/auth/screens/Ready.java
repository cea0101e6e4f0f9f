/*
 * UiState subtype carrying one immutable enabled flag, fixed at construction.
 */
package app.auth.screens;

public final class Ready extends UiState {

    public final boolean enabled;

    public Ready(boolean enabled) {
        this.enabled = enabled;
    }
}
