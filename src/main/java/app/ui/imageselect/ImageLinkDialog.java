/*
 * Shows a dialog with one text field for an image URL. On OK, the typed text becomes the imageUrl
 * of the picker taken from the parent fragment, and that picker's host fragment is asked to show
 * it as the title. The picker is fetched in onActivityCreated, so OK does nothing while it is
 * still null. Cancel only closes the dialog.
 */
package app.ui.imageselect;

import app.follow.FollowCallbacks;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class ImageLinkDialog extends DialogFragment {

  public EditText imageUrlField;

  public media.ImagePicker callback;

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    LayoutInflater inflater = this.requireActivity().getLayoutInflater();
    View view = inflater.inflate(com.tippingcanoe.hukd.R.layout.dialog_add_image_hyperlink, null);

    this.imageUrlField = view.findViewById(com.tippingcanoe.hukd.R.id.image_url);
    AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
    builder.setView(view);

    builder.setPositiveButton(com.tippingcanoe.hukd.R.string.dialog_button_ok, (dialog, which) -> {
      media.ImagePicker act = this.callback;
      // With no picker bound, OK is a no-op instead of throwing.
      if (act == null) { return; }
      String url = this.imageUrlField.getText().toString();
      act.imageUrl = url;
      ((FollowCallbacks) act.getHostFragment()).showTitle(url);
    });
    builder.setNegativeButton(com.tippingcanoe.hukd.R.string.dialog_button_cancel, null);

    return builder.create();
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The parent fragment must implement FollowCallbacks; otherwise this cast throws
    // ClassCastException when the activity is created.
    this.callback = ((FollowCallbacks) this.getParentFragment()).getSecondaryAction();
  }
}
