/*
 * Stateless screen action with a shared INSTANCE. equals accepts any StopRefreshAnimation and
 * hashCode is a fixed constant, so every instance compares and hashes alike.
 */
package app.screen;

public final class StopRefreshAnimation extends ScreenAction {
    public static final StopRefreshAnimation INSTANCE = new StopRefreshAnimation();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof StopRefreshAnimation);
    }

    @Override
    public final int hashCode() {
        return -290944386;
    }

    @Override
    public final String toString() {
        return "StopRefreshAnimation";
    }
}
