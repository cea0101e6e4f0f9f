/*
 * Edit text for rich content. When a commit listener is set it offers keyboards GIF insertion and
 * hands each committed content URI to that listener. A back press first hides a visible mention
 * suggestion panel. Every selection change goes to the selection listeners in start-then-end
 * order. Paste rewrites the clipboard to plain text before the normal paste runs. On save, each
 * PepperParcelableSpan is stored with its offsets in SavedState, and on restore it is put back on
 * the text. RichContentEditTextSavedStateCreator rebuilds that state from a parcel.
 */
package com.pelnono.apps.android.widget;


import styling.CardStyler;

import app.follow.MentionSuggestionsFragment;

import listeners.OnCommitContentListener;
import listeners.OnSelectionChangedListener;

import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnono.apps.android.text.style.PepperParcelableSpan;
import com.pelnono.apps.android.text.style.PepperSpanWithPosition;

import java.util.ArrayList;
import java.util.Iterator;

public class RichContentEditText extends AppCompatEditText {

    public final static int DEFAULT_FLAG;

    /**
     * Fetched once in the constructor and reused by the paste handling.
     */
    public final ClipboardManager clipboardManager;

    /**
     * Elements are cast to MentionSuggestionsFragment on back press, so only such objects may be
     * added.
     */
    public final ArrayList panels;
    /**
     * Elements are cast to OnSelectionChangedListener when the selection changes.
     */
    public final ArrayList selectionListeners;
    /**
     * Read only when an input connection is created, so it must be set beforehand; while null,
     * keyboards are not offered content insertion.
     */
    public OnCommitContentListener commitContentListener;

    static {
        DEFAULT_FLAG = 0;
    }

    public RichContentEditText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.panels = new ArrayList();
        this.selectionListeners = new ArrayList();
        this.clipboardManager = (ClipboardManager) this.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        if (inputConnection != null && this.commitContentListener != null) {
            // Only the GIF type is offered, so keyboards are told this field accepts nothing else.
            EditorInfoCompat.setContentMimeTypes(outAttrs, new String[]{"image/gif"});
            inputConnection =
                InputConnectionCompat.createWrapper(
                    inputConnection,
                    outAttrs,
                    (inputContentInfo, flags, opts) -> {
                        // The keyboard's content is read through a temporary grant; without it the
                        // commit is refused.
                        if ((flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
                            try {
                                // If the read grant cannot be taken, the commit is refused and the
                                // listener is not called.
                                inputContentInfo.requestPermission();
                            } catch (Exception e) {
                                return false;
                            }
                        }
                        // Returning true after this tells the keyboard the content was accepted.
                        this.commitContentListener.onContentCommitted(inputContentInfo.getContentUri());
                        return true;
                    }
                );
        }

        return inputConnection;
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // A back press hides the first visible suggestion panel and consumes the event; with no
        // panel visible it returns false so normal back handling goes on.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.panels != null) {
            Iterator panelsIt = this.panels.iterator();
            while (panelsIt.hasNext()) {
                MentionSuggestionsFragment panel = (MentionSuggestionsFragment) panelsIt.next();
                // Only one panel is hidden per press; with two visible panels, two presses are
                // needed.
                if (panel.suggestionsContainer.getVisibility() == View.VISIBLE) {
                    panel.hideSuggestions();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Unchecked cast: the state must be the one saved by onSaveInstanceState below.
        SavedState savedState = (SavedState) state;
        // The superclass restores the text first, so the span offsets below point into the
        // restored content.
        super.onRestoreInstanceState(savedState.getSuperState());
        Spannable spannable = this.getEditableText();
        Iterator spansIt = savedState.spans.iterator();
        while (spansIt.hasNext()) {
            PepperSpanWithPosition spanWithPosition = (PepperSpanWithPosition) spansIt.next();
            // Each span goes back at the offsets it had when saved, in saved order.
            spannable.setSpan(spanWithPosition.span, spanWithPosition.start, spanWithPosition.end, 33);
        }
        // Runs only after every span is back on the text.
        CardStyler.loadAllSpanImages(this);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        // A new list on every save, so spans from an earlier save never carry over.
        state.spans = new ArrayList();
        Spanned text = this.getEditableText();
        // The range covers the whole text, so a span starting at the very last character is
        // included.
        PepperParcelableSpan[] spans = text.getSpans(0, this.getEditableText().length(), PepperParcelableSpan.class);
        // Empty text or no spans leaves the list empty, and it is still written as a zero-length
        // array.
        if (spans.length > 0) {
            PepperParcelableSpan[] arr = spans;
            int len = arr.length;
            int i = 0;
            while (i < len) {
                PepperParcelableSpan span = arr[i];
                // Offsets are taken from the text now, because a span object does not carry its
                // own position.
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                ArrayList spansList = state.spans;
                spansList.add(new PepperSpanWithPosition(span, start, end));
                ++i;
            }
        }
        return state;
    }

    @Override
    public final void onSelectionChanged(int selStart, int selEnd) {
        int start = selStart;
        int end = selEnd;
        // Swaps the ends so listeners always receive the smaller offset first.
        if (selEnd < selStart) {
            start = selEnd;
            end = selStart;
        }
        // Each listener is called in list order with the ordered range.
        if (this.selectionListeners != null) {
            Iterator listenersIt = this.selectionListeners.iterator();
            while (listenersIt.hasNext()) {
                OnSelectionChangedListener listener = (OnSelectionChangedListener) listenersIt.next();
                listener.onSelectionChanged(start, end);
            }
        }
    }

    @Override
    public final boolean onTextContextMenuItem(int id) {
        // Only paste is intercepted; every id, including paste, still reaches the superclass,
        // which then pastes the rewritten clip.
        if (id == android.R.id.paste) {
            ClipboardManager clipboardManager = this.clipboardManager;
            ClipData primaryClip = clipboardManager.getPrimaryClip();

            ClipData stripFormattingClip = null;
            if (primaryClip != null) {
                int pasteItemCount = primaryClip.getItemCount();

                for (int i = 0; i < pasteItemCount; ++i) {
                    ClipData.Item pasteItem = primaryClip.getItemAt(i);
                    if (stripFormattingClip == null) {
                        // The first item starts a plain-text clip with no label, and later items
                        // are added as text. For example, a two-item clip with styled text and a
                        // URI becomes two plain-text items.
                        stripFormattingClip = ClipData.newPlainText(null, pasteItem.coerceToText(this.getContext()));
                    } else {
                        ClipData.Item plainItem = new ClipData.Item(pasteItem.coerceToText(this.getContext()));
                        stripFormattingClip.addItem(plainItem);
                    }
                }

                // A clip with no items leaves the clipboard as it was.
                if (stripFormattingClip != null) {
                    // The system clipboard itself keeps the plain version after the paste.
                    clipboardManager.setPrimaryClip(stripFormattingClip);
                }
            }
        }

        return super.onTextContextMenuItem(id);
    }

    public void setOnCommitContentListener(OnCommitContentListener listener) {
        this.commitContentListener = listener;
    }

    public static class SavedState extends BaseSavedState {

        public static final Parcelable.Creator<SavedState> CREATOR = new RichContentEditTextSavedStateCreator();

        /**
         * Holds PepperSpanWithPosition entries; it must be filled before writeToParcel, which
         * reads it without a null check.
         */
        public ArrayList spans;

        public SavedState(Parcel source) {
            super(source);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            PepperSpanWithPosition[] temp = new PepperSpanWithPosition[0];
            // The spans are written as one array after the superclass state, which is the order
            // RichContentEditTextSavedStateCreator reads back.
            out.writeParcelableArray((PepperSpanWithPosition[]) spans.toArray(temp), 0);
        }
    }
}
