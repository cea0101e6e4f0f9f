/*
 * Action carrying whether a confirmation should be shown before closing. Equality and hashing
 * depend only on that flag.
 */
package belraro.state;

public final class CloseScreen extends BelraRoAction {
    public final boolean shouldShowConfirmation;

    public CloseScreen(boolean shouldShowConfirmation) {
        this.shouldShowConfirmation = shouldShowConfirmation;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloseScreen)) {
            return false;
        }
        return this.shouldShowConfirmation == ((CloseScreen) obj).shouldShowConfirmation;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so this equals
        // Boolean.hashCode(shouldShowConfirmation).
        return this.shouldShowConfirmation ? 1231 : 1237;
    }

    @Override // java.lang.Object
    public final String toString() {
        // The string form uses the labels Close and shouldShowConfirmationBeforeExiting, which
        // differ from the class and field names.
        return "Close(shouldShowConfirmationBeforeExiting=" + this.shouldShowConfirmation + ")";
    }
}
