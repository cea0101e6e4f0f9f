/*
 * Shows a two-button AlertDialog whose texts are chosen by an integer type, and reports a positive
 * click back to its host. newInstance stores the type in the arguments and onCreate copies it into
 * dialogType. onCreateDialog builds the dialog from that type, and onActivityCreated resolves the
 * listener from the parent fragment or else the activity. Button clicks then reach onClick, which
 * forwards only the positive button and passes the same type back, so one host can tell several
 * confirmations apart.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.tippingcanoe.hukd.R;

import androidx.fragment.app.FragmentActivity;

import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;

/**
 * <p>
 * A modal dialog rendering with two action buttons which is used for asking different confirmation.
 * The root {@link FragmentActivity} or parent fragment must implement
 * {@link ConfirmationListener} otherwise a
 * {@link java.lang.ClassCastException} will be thrown.
 * </p>
 */
public class ConfirmationDialogFragment extends DialogFragment implements
        DialogInterface.OnClickListener {

    /**
     * Selects which set of texts is shown and is passed back on confirmation; valid values are 0
     * to 6, and onCreateDialog throws for any other value.
     */
    public int dialogType;

    /**
     * Assigned in onActivityCreated; onClick dereferences it, so it must be resolved before a
     * button can be pressed.
     */
    public ConfirmationListener confirmationListener;

    public ConfirmationDialogFragment() {
        // -1 is not a valid type; onCreate replaces it with the value from the arguments.
        dialogType = -1;
    }

    /**
     * Convenient method for creating a new instance of the dialog to be shown
     */
    public static ConfirmationDialogFragment newInstance(int dialogType) {
        // The type travels in the arguments Bundle, so it is restored when the system recreates
        // the fragment; for example, newInstance(1) stores arg:type=1.
        ConfirmationDialogFragment confirmationDialogFragment = new ConfirmationDialogFragment();
        Bundle args = new Bundle(1);
        args.putInt("arg:type", dialogType);
        confirmationDialogFragment.setArguments(args);
        return confirmationDialogFragment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        String title;
        String message;
        String positiveButtonTitle;
        String negativeButtonTitle;
        // Each case only chooses four strings: type 1 gives the delete-conversation title and
        // message with yes and cancel buttons, while type 5 labels its negative button keep
        // instead of cancel.
        switch (dialogType) {
            case 0:
                title = getString(R.string.confirmation_dialog_title_confirm_default_night_mode_change);
                message = getString(R.string.confirmation_dialog_message_confirm_default_night_mode_change);
                positiveButtonTitle = getString(R.string.confirmation_dialog_button_restart);
                negativeButtonTitle = getString(R.string.dialog_button_cancel);
                break;
            case 1:
                title = getString(R.string.confirmation_dialog_title_delete_conversation);
                message = getString(R.string.confirmation_dialog_message_delete_conversation);
                positiveButtonTitle = getString(R.string.dialog_button_yes);
                negativeButtonTitle = getString(R.string.dialog_button_cancel);
                break;
            case 2:
                title = getString(R.string.confirmation_dialog_title_discard_draft);
                message = getString(R.string.confirmation_dialog_message_discard_draft);
                positiveButtonTitle = getString(R.string.confirmation_dialog_button_discard);
                negativeButtonTitle = getString(R.string.dialog_button_cancel);
                break;
            case 3:
                title = getString(R.string.confirmation_dialog_title_discard_settings);
                message = getString(R.string.confirmation_dialog_message_discard_settings);
                positiveButtonTitle = getString(R.string.confirmation_dialog_button_discard);
                negativeButtonTitle = getString(R.string.dialog_button_cancel);
                break;
            case 4:
                title = getString(R.string.confirmation_dialog_title_unsubscribe_from_lorlaza);
                message = getString(R.string.confirmation_dialog_message_unsubscribe_from_lorlaza);
                positiveButtonTitle = getString(R.string.confirmation_dialog_button_unsubscribe_from_lorlaza);
                negativeButtonTitle = getString(R.string.dialog_button_cancel);
                break;
            case 5:
                title = getString(R.string.confirmation_dialog_title_cancel_loading_image);
                message = getString(R.string.confirmation_dialog_message_cancel_loading_image);
                positiveButtonTitle = getString(R.string.confirmation_dialog_button_discard);
                negativeButtonTitle = getString(R.string.confirmation_dialog_button_keep);
                break;
            case 6:
                title = getString(R.string.multi_step_form_edit_discard_warning_title);
                message = getString(R.string.multi_step_form_edit_discard_warning_description);
                positiveButtonTitle = getString(R.string.confirmation_dialog_button_discard);
                negativeButtonTitle = getString(R.string.dialog_button_cancel);
                break;
            // Types outside 0 to 6 fail here rather than producing a dialog without texts.
            default:
                throw new IllegalArgumentException("Invalid dialog type: " + dialogType);
        }
        AlertDialog.Builder alertDialogFactory = new AlertDialog.Builder(requireContext());
                alertDialogFactory.setTitle(title);
        alertDialogFactory.setMessage(message);
        // This fragment handles both buttons, and onClick tells them apart by its which argument.
        alertDialogFactory.setNegativeButton(negativeButtonTitle, this);
        alertDialogFactory.setPositiveButton(positiveButtonTitle, this);
        // Cancelling by back press or an outside touch calls no button handler, so the listener is
        // not notified, just as with the negative button.
        alertDialogFactory.setCancelable(true);
        return alertDialogFactory.create();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        androidx.fragment.app.Fragment parent = getParentFragment();
        // A parent fragment takes precedence and must implement the listener; when that cast fails
        // the activity is not tried as a fallback.
        if (parent != null) {
            try {
                confirmationListener = (ConfirmationListener) parent;
                return;
            } catch (ClassCastException e) {
                throw new ClassCastException(parent + " must implement ConfirmationDialogFragment.ConfirmationDialogListener.");
            }
        }
        // Reached only when there is no parent fragment; requireActivity throws if the fragment is
        // not attached.
        FragmentActivity activity = requireActivity();
        try {
            confirmationListener = (ConfirmationListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement ConfirmationDialogFragment.ConfirmationDialogListener.");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE; a negative click only lets the AlertDialog
        // dismiss itself, with no callback.
        if (which == -1) {
            confirmationListener.onConfirmed(dialogType);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the arguments lack arg:type, the type falls back to 2, which gives the discard-draft
        // texts. requireArguments throws when no arguments were set at all, as with the bare
        // constructor instead of newInstance.
        dialogType = requireArguments().getInt("arg:type", 2);
    }
}
