/*
 * Builds the insert-link dialog from fragment arguments. onCreate copies the insert range, URL and
 * title from the arguments, and onCreateDialog pre-fills the two fields and wires OK to
 * InsertLinkClickListener. onActivityCreated binds the parent fragment as the listener that
 * receives the result. Arguments must be set before onCreate, because requireArguments throws
 * without them.
 */
package app.ui.imageselect;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;


/** Dialog for inserting a link from the rich text edit box. */
public class InsertLinkDialog extends DialogFragment {

  // the start or end index of the added hyperlink.
  public int insertStart = 0;
  public int insertEnd = 0;

  public String url;
  public String title;

  public InsertLinkListener listener;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    BaseBundle args = requireArguments();
    // Missing range keys default to 0, and a missing URL or title stays null.
    insertStart = args.getInt("arg:insert_start", 0);
    insertEnd = args.getInt("arg:insert_end", 0);
    url = args.getString("arg:url");
    title = args.getString("arg:title");
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    Activity activity = requireActivity();
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    LayoutInflater inflater = activity.getLayoutInflater();
    View view = inflater.inflate(com.tippingcanoe.hukd.R.layout.dialog_add_hyperlink, null);

    EditText titleField = (EditText) view.findViewById(com.tippingcanoe.hukd.R.id.title);
    EditText urlField = (EditText) view.findViewById(com.tippingcanoe.hukd.R.id.url);
    titleField.setText(title);

    // Position the cursor at the end of the title by default.
    titleField.requestFocus();
    // Selecting at the text length, for example 5 for "Hello", puts the cursor after the last
    // character rather than at the start.
    titleField.setSelection(titleField.getText().length());
    urlField.setText(url);

    builder.setView(view);

    // The click listener reads the fields when OK is pressed, so it sees what the user typed, not
    // the initial values.
    InsertLinkClickListener positiveListener = new InsertLinkClickListener(this, urlField, titleField);
    builder.setPositiveButton(com.tippingcanoe.hukd.R.string.dialog_button_ok, positiveListener);
    // Cancel has no listener and just closes the dialog.
    builder.setNegativeButton(com.tippingcanoe.hukd.R.string.dialog_button_cancel, null);

    return builder.create();
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    try {
      // A parent that is not an InsertLinkListener makes the cast fail, and that failure is
      // rethrown as a ClassCastException whose message names the parent.
      listener = (InsertLinkListener) getParentFragment();
    } catch (ClassCastException e) {
      throw new ClassCastException(getParentFragment().toString()
          + " must implement AddImageDialogListener.");
    }
  }
}
