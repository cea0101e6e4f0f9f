/*
 * Immutable Enableable carrying only an enabled flag and no icon.
 */
package app.display;


public final class EnableableState implements EnableableItem, Enableable {

    /**
     * Backs isEnabled() and is the only field used in equality and hashing.
     */
    public final boolean isEnabled;

    public EnableableState(final boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    @Override
    public final IconDisplayModel getIcon() {
        // Always null: this state carries no icon.
        return null;
    }

    @Override
    public final boolean equals(final Object o) {
        // Identity returns true early; otherwise only another EnableableState with the same flag
        // is equal.
        boolean b = true;
        if (this != o) {
            if (!(o instanceof EnableableState)) {
                return false;
            }
            final EnableableState enableableState = (EnableableState)o;
            if (this.isEnabled != enableableState.isEnabled) {
                b = false;
            }
        }
        return b;
    }

    @Override
    public final int hashCode() {
        // 1231 for true and 1237 for false, matching Boolean.hashCode.
        return this.isEnabled ? 1231 : 1237;
    }

    @Override
    public final boolean isEnabled() {
        return this.isEnabled;
    }

    @Override
    public final String toString() {
        return "List(isEnabled=" + this.isEnabled + ")";
    }
}
