/*
 * Handles OK in the insert-link dialog by reading the URL and title fields and passing them,
 * together with the dialog's insert range, to the dialog's listener.
 */
package app.ui.imageselect;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

/** DialogInterface.OnClickListener for the insert link dialog's positive button. */
public final class InsertLinkClickListener implements DialogInterface.OnClickListener {
  public final InsertLinkDialog _dialog;
  public final EditText _urlField;
  public final EditText _titleField;

  public InsertLinkClickListener(InsertLinkDialog dialog, EditText _urlField, EditText _titleField) {
    this._dialog = dialog;
    this._urlField = _urlField;
    this._titleField = _titleField;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    String url = _urlField.getText().toString();
    String title = _titleField.getText().toString();
    // An empty URL inserts nothing. A blank title falls back to the URL, so URL "a.com" with an
    // empty title inserts "a.com" as both.
    if (!TextUtils.isEmpty(url)) {
      if (TextUtils.isEmpty(title)) { title = url; }
      _dialog.listener.onLinkInserted(_dialog.insertStart, _dialog.insertEnd, url, title);
    }
  }
}
