/*
 * Field-less DialogCommand: any two instances are equal, so the hash and the text form are fixed
 * values shared by all of them.
 */
package app.display;

public final class DisplayConfirmationDialogCommand extends DialogCommand {

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof DisplayConfirmationDialogCommand)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 4;
    }

    @Override
    public final String toString() {
        return "DisplayConfirmationDialogCommand(type=4)";
    }
}
