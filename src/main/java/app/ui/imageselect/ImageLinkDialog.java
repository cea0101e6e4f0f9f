package app.ui.imageselect;

import app.core.ContentHolder;

import app.follow.FollowCallbacks;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import dialogs.DialogParams;
import dialogs.ExecuteCommandRoutine;

public class ImageLinkDialog extends ExecuteCommandRoutine {

  public EditText imageUrlField;

  public images.ImagePicker callback;

  @Override
  public final Dialog V0(Bundle savedInstanceState) {
    LayoutInflater inflater = this.W().getLayoutInflater();
    View view = inflater.inflate(com.tippingcanoe.hukd.R.layout.dialog_add_image_hyperlink, null);

    this.imageUrlField = view.findViewById(com.tippingcanoe.hukd.R.id.image_url);
    ContentHolder builder = new ContentHolder(this.W());
    DialogParams params = (DialogParams) builder.content;
    params.view = view;

    SingleChoiceListener positiveListener = new SingleChoiceListener(this, 0);
    params.positiveButtonText = params.context.getText(com.tippingcanoe.hukd.R.string.dialog_button_ok);
    params.positiveButtonListener = positiveListener;
    params.negativeButtonText = params.context.getText(com.tippingcanoe.hukd.R.string.dialog_button_cancel);
    params.negativeButtonListener = null;

    return builder.create();
  }

  @Override
  public final void m0(Bundle savedInstanceState) {
    this.g0 = true;
    this.callback = ((FollowCallbacks) this.X_3).getSecondaryAction();
  }
}
