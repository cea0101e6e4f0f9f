/*
 * Callback receiving the integer type of a dialog the user confirmed.
 */
package app.dialog;

public interface ConfirmationListener {
    void onConfirmed(int dialogType);
}
