/*
 * Click handler for the rich editor toolbar's buttons other than the style buttons; it acts on a
 * RichContentEditorDelegate held as the superclass target. Action 0 opens InsertLinkDialog, filled
 * from the selection or from the link under it. Action 1 shows image source options, action 2
 * replaces the selection with a separator span, and any other value toggles the smiley panel
 * against the soft keyboard. onClick is overridden in full, so the selection toggle flow of
 * SelectionToggleListener never runs here.
 */
package app.follow;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Checkable;

import app.presentation.loading.ComposeFragmentUtils;
import extensions.ViewExtensionsKt;
import app.ui.imageselect.InsertLinkDialog;

import com.pelnono.apps.android.text.style.PepperSeparatorSpan;
import com.pelnono.apps.android.text.style.PepperURLSpan;
import com.pelnono.apps.android.widget.CheckableImageButton;
import com.tippingcanoe.hukd.R;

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
                CheckableImageButton smileysButton = delegate.smileyButton;
                // An open smiley panel is closed before the dialog appears.
                if (smileysButton.checked) {
                    smileysButton.setChecked(false);
                    delegate.hideSmileys();
                }
                int selectionStart = delegate.editor.getSelectionStart();
                int selectionEnd = delegate.editor.getSelectionEnd();
                // A backward selection is reordered, because subSequence needs start ≤ end.
                if (selectionStart > selectionEnd) {
                    int swap = selectionStart;
                    selectionStart = selectionEnd;
                    selectionEnd = swap;
                }
                Editable text = delegate.editor.getText();
                String title = text.subSequence(selectionStart, selectionEnd).toString();
                PepperURLSpan[] spans;
                String url;
                // When editing an existing link, take over its whole range, address and text
                if (checkable.isChecked()
                        && (spans = text.getSpans(selectionStart, selectionEnd, PepperURLSpan.class)) != null
                        && spans.length > 0) {
                    // Only the first link span found is used. E.g. a caret at 12 inside a link
                    // spanning 10..20 makes the dialog cover 10..20 with that link's URL and text.
                    selectionStart = text.getSpanStart(spans[0]);
                    selectionEnd = text.getSpanEnd(spans[0]);
                    url = spans[0].getURL();
                    title = text.subSequence(selectionStart, selectionEnd).toString();
                } else {
                    url = null;
                }
                InsertLinkDialog dialog = new InsertLinkDialog();
                // The range, URL and title are packed as dialog arguments; url stays null when no
                // existing link is being edited.
                Bundle bundle = new Bundle(4);
                bundle.putInt("arg:insert_start", selectionStart);
                bundle.putInt("arg:insert_end", selectionEnd);
                bundle.putString("arg:url", url);
                bundle.putString("arg:title", title);
                dialog.setArguments(bundle);
                dialog.show(delegate.fragment.getChildFragmentManager(), "AddHyperlinkDialogFragment");
                return;
            }
            case 1: {
                ((RichContentEditorDelegate) this.target).imagePickerState.showOptions(R.array.select_image_dialog_items_with_url_option);
                return;
            }
            case 2: {
                RichContentEditorDelegate delegate = (RichContentEditorDelegate) this.target;
                int selectionStart = delegate.editor.getSelectionStart();
                int selectionEnd = delegate.editor.getSelectionEnd();
                // The separator span uses the delegate's separatorColor and is handed
                // separatorDescription together with the raw selection bounds.
                delegate.replaceRangeWithSpan(delegate.editor.getEditableText(), new PepperSeparatorSpan(delegate.separatorColor), delegate.separatorDescription, selectionStart, selectionEnd);
                return;
            }
            default: {
                Checkable checkable = (Checkable) view;
                RichContentEditorDelegate delegate = (RichContentEditorDelegate) this.target;
                // Mirrors PanelToggleListener's default branch, with isHandlingChange and
                // isPortrait in the places of smileysHidden and resizable.
                checkable.toggle();
                if (checkable.isChecked()) {
                    if (delegate.isHandlingChange) {
                        delegate.smileyButton.setEnabled(false);
                        ComposeFragmentUtils.releaseViewLifecycle(delegate.fragment);
                    } else {
                        delegate.showSmileys();
                    }
                } else {
                    // Unchecking disables the button and shows the keyboard; hideSmileys runs at
                    // once only when isPortrait is false.
                    delegate.smileyButton.setEnabled(false);
                    ViewExtensionsKt.showKeyboard2(delegate.editor, true);
                    if (!delegate.isPortrait) {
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
