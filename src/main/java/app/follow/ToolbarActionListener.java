package app.follow;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Checkable;

import app.presentation.loading.ComposeFragmentUtils;
import app.sponsored2.UiHelpersKt;
import app.ui.imageselect.AddHyperlinkDialogFragment;

import com.pelnono.apps.android.text.style.PepperSeparatorSpan;
import com.pelnono.apps.android.text.style.PepperURLSpan;
import com.pelnono.apps.android.widget.CheckableImageButton;
import com.tippingcanoe.hukd.R;

/**
 * Toolbar action chosen by mode: 0 opens the link dialog, 1 the image picker, 2 inserts a
 * separator, any other value toggles the smiley panel.
 */
public final class ToolbarActionListener extends SelectionToggleListener {

    public final int action;

    public ToolbarActionListener(RichContentEditorDelegate delegate, int mode) {
        super(delegate);
        this.action = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Checkable checkable = (Checkable) view;
                RichContentEditorDelegate delegate = (RichContentEditorDelegate) this.target;
                CheckableImageButton smileysButton = delegate.smileysButton;
                // Closes the smiley panel before the dialog opens.
                if (smileysButton.checked) {
                    smileysButton.setChecked(false);
                    delegate.hideSmileys();
                }
                int selectionStart = delegate.editText.getSelectionStart();
                int selectionEnd = delegate.editText.getSelectionEnd();
                if (selectionStart > selectionEnd) {
                    int swap = selectionStart;
                    selectionStart = selectionEnd;
                    selectionEnd = swap;
                }
                Editable text = delegate.editText.getText();
                String title = text.subSequence(selectionStart, selectionEnd).toString();
                PepperURLSpan[] spans;
                String url;
                // When editing an existing link, take over its whole range, address and text
                if (checkable.isChecked()
                        && (spans = text.getSpans(selectionStart, selectionEnd, PepperURLSpan.class)) != null
                        && spans.length > 0) {
                    selectionStart = text.getSpanStart(spans[0]);
                    selectionEnd = text.getSpanEnd(spans[0]);
                    url = spans[0].getURL();
                    title = text.subSequence(selectionStart, selectionEnd).toString();
                } else {
                    url = null;
                }
                AddHyperlinkDialogFragment dialog = new AddHyperlinkDialogFragment();
                // The dialog uses insert_start and insert_end to know which range to replace.
                Bundle bundle = new Bundle(4);
                bundle.putInt("arg:insert_start", selectionStart);
                bundle.putInt("arg:insert_end", selectionEnd);
                bundle.putString("arg:url", url);
                bundle.putString("arg:title", title);
                dialog.setArguments(bundle);
                dialog.show(delegate.host.Y(), "AddHyperlinkDialogFragment");
                return;
            }
            case 1: {
                ((RichContentEditorDelegate) this.target).imagePickerState.show(R.array.select_image_dialog_items_with_url_option);
                return;
            }
            case 2: {
                RichContentEditorDelegate delegate = (RichContentEditorDelegate) this.target;
                int selectionStart = delegate.editText.getSelectionStart();
                int selectionEnd = delegate.editText.getSelectionEnd();
                delegate.insertSpan(delegate.editText.getEditableText(), new PepperSeparatorSpan(delegate.separatorColor), delegate.separatorText, selectionStart, selectionEnd);
                return;
            }
            default: {
                Checkable checkable = (Checkable) view;
                RichContentEditorDelegate delegate = (RichContentEditorDelegate) this.target;
                // The button's checked state is flipped first, and the branch below acts on the
                // new state.
                checkable.toggle();
                if (checkable.isChecked()) {
                    // smileysHidden set means the keyboard is open, so the button is disabled
                    // until the layout change that follows.
                    if (delegate.smileysHidden) {
                        delegate.smileysButton.setEnabled(false);
                        ComposeFragmentUtils.releaseViewLifecycle(delegate.host);
                    } else {
                        delegate.showSmileys();
                    }
                } else {
                    delegate.smileysButton.setEnabled(false);
                    UiHelpersKt.showKeyboard2(delegate.editText, true);
                    if (!delegate.resizable) {
                        delegate.hideSmileys();
                    }
                }
                return;
            }
        }
    }

    @Override
    public final boolean toggleRange(int start, int end) {
        return false;
    }

    @Override
    public final boolean toggleAtCursor(int index) {
        return false;
    }
}
