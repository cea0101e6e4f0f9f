package app.ui.imageselect;

import app.core.ContentHolder;

import android.app.Activity;
import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import dialogs.DialogParams;
import dialogs.ExecuteCommandRoutine;

/** Dialog for inserting a link from the rich text edit box. */
public class InsertLinkDialog extends ExecuteCommandRoutine {

  // the start or end index of the added hyperlink.
  public int insertStart = 0;
  public int insertEnd = 0;

  public String url;
  public String title;

  public InsertLinkListener listener;

  @Override
  public final void p0(Bundle savedInstanceState) {
    super.p0(savedInstanceState);
    BaseBundle args = H;
    insertStart = args.getInt("arg:insert_start", 0);
    insertEnd = args.getInt("arg:insert_end", 0);
    url = args.getString("arg:url");
    title = args.getString("arg:title");
  }

  @Override
  public final Dialog V0(Bundle savedInstanceState) {
    Activity activity = W();
    ContentHolder builder = new ContentHolder(activity);
    LayoutInflater inflater = activity.getLayoutInflater();
    View view = inflater.inflate(com.tippingcanoe.hukd.R.layout.dialog_add_hyperlink, null);

    EditText titleField = (EditText) view.findViewById(com.tippingcanoe.hukd.R.id.title);
    EditText urlField = (EditText) view.findViewById(com.tippingcanoe.hukd.R.id.url);
    titleField.setText(title);

    // Position the cursor at the end of the title by default.
    titleField.requestFocus();
    titleField.setSelection(titleField.getText().length());
    urlField.setText(url);

    DialogParams params = (DialogParams) builder.content;
    params.view = view;

    InsertLinkClickListener positiveListener = new InsertLinkClickListener(this, urlField, titleField);
    params.positiveButtonText = params.context.getText(com.tippingcanoe.hukd.R.string.dialog_button_ok);
    params.positiveButtonListener = positiveListener;
    params.negativeButtonText = params.context.getText(com.tippingcanoe.hukd.R.string.dialog_button_cancel);
    params.negativeButtonListener = null;

    Dialog dialog = builder.create();
    return dialog;
  }

  @Override
  public final void m0(Bundle savedInstanceState) {
    this.g0 = true;
    try {
      listener = (InsertLinkListener) this.X_3;
    } catch (ClassCastException e) {
      throw new ClassCastException(this.X_3.toString()
          + " must implement AddImageDialogListener.");
    }
  }
}
