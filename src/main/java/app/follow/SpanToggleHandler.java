/*
 * Adds or removes one style on the delegate's editor text: bold (type 0), italic (1), bullet (2)
 * or strikethrough (any other type). The return value becomes the button's checked state through
 * SelectionToggleListener. At a caret it places an empty style span or strips the spans found
 * there. Over a selection it adds, splits or merges spans through static helpers on
 * RichContentEditorDelegate. Bullets work line by line and also enable or disable the delegate's
 * separator button.
 */
package app.follow;

import android.text.Editable;

import com.pelnono.apps.android.text.style.PepperBoldSpan;
import com.pelnono.apps.android.text.style.PepperBulletSpan;
import com.pelnono.apps.android.text.style.PepperItalicSpan;
import com.pelnono.apps.android.text.style.PepperStrikethroughSpan;

public final class SpanToggleHandler extends SelectionToggleListener {

    public final int type;
    /**
     * The superclass receives delegate.editor as its EditText target, so selection reads and text
     * edits use the same editor.
     */
    public final RichContentEditorDelegate delegate;

    public SpanToggleHandler(RichContentEditorDelegate delegate, int type) {
        super(delegate.editor);
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public final boolean toggleAtCursor(int index) {
        // Stays false unless a new span is added, so the button ends up checked exactly when the
        // caret now carries the style.
        boolean handled = false;

        switch (this.type) {
            case 0: {
                Editable text = this.delegate.editor.getText();
                PepperBoldSpan[] spans = text.getSpans(index, index, PepperBoldSpan.class);

                // With no bold span at the caret, an empty span is placed at index so that text
                // typed next can be styled.
                if ((spans == null) || (spans.length == 0)) {
                    handled = true;
                    RichContentEditorDelegate.setBoldSpan(text, index, index);
                } else if (spans.length == 1) {
                    PepperBoldSpan span = spans[0];

                    // Cursor at the span end: re-add the span so text typed there is not styled
                    if (index == text.getSpanEnd(span)) {
                        int start = text.getSpanStart(span);
                        int end = text.getSpanEnd(span);

                        text.removeSpan(span);
                        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the re-added span no
                        // longer grows when text is typed at its end.
                        text.setSpan(new PepperBoldSpan(1), start, end, 33);
                    } else {
                        text.removeSpan(span);
                    }
                } else {
                    for (PepperBoldSpan span : spans) {
                        text.removeSpan(span);
                    }
                }

                return handled;
            }
            // Same rules as bold, applied to italic spans.
            case 1: {
                Editable text = this.delegate.editor.getText();
                PepperItalicSpan[] spans = text.getSpans(index, index, PepperItalicSpan.class);

                if ((spans == null) || (spans.length == 0)) {
                    handled = true;
                    RichContentEditorDelegate.setItalicSpan(text, index, index);
                } else if (spans.length == 1) {
                    PepperItalicSpan span = spans[0];

                    if (index == text.getSpanEnd(span)) {
                        int start = text.getSpanStart(span);
                        int end = text.getSpanEnd(span);

                        text.removeSpan(span);
                        text.setSpan(new PepperItalicSpan(2), start, end, 33);
                    } else {
                        text.removeSpan(span);
                    }
                } else {
                    for (PepperItalicSpan span : spans) {
                        text.removeSpan(span);
                    }
                }

                return handled;
            }
            case 2: {
                RichContentEditorDelegate richContentEditor = this.delegate;
                Editable text = richContentEditor.editor.getEditableText();
                PepperBulletSpan[] spans = text.getSpans(index, index, PepperBulletSpan.class);

                // With no bullet at the caret, a bullet is inserted there; otherwise every bullet
                // span found at the caret is removed.
                if ((spans == null) || (spans.length <= 0)) {
                    handled = true;
                    richContentEditor.insertBulletAt(text, index);
                } else {
                    for (PepperBulletSpan span : spans) {
                        richContentEditor.removeBulletSpan(text, span);
                    }
                }

                // The separator button is disabled right after a bullet is added and enabled after
                // bullets are removed.
                richContentEditor.separatorButton.setEnabled(!handled);
                return handled;
            }
            // Same rules as bold, applied to strikethrough spans.
            default: {
                Editable text = this.delegate.editor.getText();
                PepperStrikethroughSpan[] spans = text.getSpans(index, index, PepperStrikethroughSpan.class);

                if ((spans == null) || (spans.length == 0)) {
                    handled = true;
                    RichContentEditorDelegate.setStrikethroughSpan(text, index, index);
                } else if (spans.length == 1) {
                    PepperStrikethroughSpan span = spans[0];

                    if (index == text.getSpanEnd(span)) {
                        int start = text.getSpanStart(span);
                        int end = text.getSpanEnd(span);

                        text.removeSpan(span);
                        text.setSpan(new PepperStrikethroughSpan(), start, end, 33);
                    } else {
                        text.removeSpan(span);
                    }
                } else {
                    for (PepperStrikethroughSpan span : spans) {
                        text.removeSpan(span);
                    }
                }

                return handled;
            }
        }
    }

    @Override
    public final boolean toggleRange(int start, int end) {
        // Starts true and turns false only when the selection lay wholly inside one span and was
        // cut out of it.
        boolean handled = true;

        switch (this.type) {
            case 0: {
                Editable text = this.delegate.editor.getText();
                // Searching one character past each end also finds spans that merely touch the
                // selection, so they get merged with it; e.g. selection 5..8 also finds a span
                // 2..5.
                PepperBoldSpan[] spans = text.getSpans(start - 1, end + 1, PepperBoldSpan.class);

                if ((spans == null) || (spans.length == 0)) {
                    RichContentEditorDelegate.setBoldSpan(text, start, end);
                } else if (spans.length == 1) {
                    PepperBoldSpan span = spans[0];

                    int spanStart = text.getSpanStart(span);
                    int spanEnd = text.getSpanEnd(span);

                    // If the selection lies inside one span, the style is removed from the
                    // selection only. E.g. span 2..10 with selection 4..6 leaves spans 2..4 and
                    // 6..10, and an exact match 2..10 leaves nothing.
                    if ((spanStart <= start) && (end <= spanEnd)) {
                        text.removeSpan(span);

                        if (spanStart < start) {
                            RichContentEditorDelegate.setBoldSpan(text, spanStart, start);
                        }

                        if (end < spanEnd) {
                            RichContentEditorDelegate.setBoldSpan(text, end, spanEnd);
                        }
                        handled = false;
                    } else {
                        // The single span overlaps or touches the selection without containing it,
                        // so it is merged into one styled range.
                        RichContentEditorDelegate.mergeBoldSpans(text, spans, start, end);
                    }
                } else {
                    // Two or more nearby spans are merged together with the selection.
                    RichContentEditorDelegate.mergeBoldSpans(text, spans, start, end);
                }

                return handled;
            }
            case 1: {
                Editable text = this.delegate.editor.getText();
                // Same rules as bold, applied to italic spans.
                PepperItalicSpan[] spans = text.getSpans(start - 1, end + 1, PepperItalicSpan.class);

                if ((spans == null) || (spans.length == 0)) {
                    RichContentEditorDelegate.setItalicSpan(text, start, end);
                } else if (spans.length == 1) {
                    PepperItalicSpan span = spans[0];

                    int spanStart = text.getSpanStart(span);
                    int spanEnd = text.getSpanEnd(span);

                    if ((spanStart <= start) && (end <= spanEnd)) {
                        text.removeSpan(span);

                        if (spanStart < start) {
                            RichContentEditorDelegate.setItalicSpan(text, spanStart, start);
                        }

                        if (end < spanEnd) {
                            RichContentEditorDelegate.setItalicSpan(text, end, spanEnd);
                        }
                        handled = false;
                    } else {
                        RichContentEditorDelegate.mergeItalicSpans(text, spans, start, end);
                    }
                } else {
                    RichContentEditorDelegate.mergeItalicSpans(text, spans, start, end);
                }

                return handled;
            }
            case 2: {
                RichContentEditorDelegate richContentEditor = this.delegate;
                Editable text = richContentEditor.editor.getEditableText();

                String body = text.toString();
                // Works line by line; split with limit -1 keeps trailing empty strings, so a
                // selection ending in a newline yields a final empty line.
                String selection = body.substring(start, end);

                boolean allHaveBullets = true;
                int offset = start;

                for (String line : selection.split("\n", -1)) {
                    PepperBulletSpan[] spans = text.getSpans(offset, offset + line.length(), PepperBulletSpan.class);

                    // The line end is where a missing bullet gets inserted. The next line's offset
                    // is taken from insertBulletAt's returned position plus one for the newline,
                    // which accounts for the text it inserted.
                    int insertAt = offset + line.length();

                    if ((spans == null) || (spans.length == 0)) {
                        allHaveBullets = false;
                        insertAt = richContentEditor.insertBulletAt(text, insertAt);
                    }

                    offset = insertAt + 1;
                }

                // Bullets are removed only when every selected line already had one. A mixed
                // selection instead gets bullets on the lines that lacked them, and the button
                // ends checked.
                if (allHaveBullets) {
                    PepperBulletSpan[] spans = text.getSpans(start, end, PepperBulletSpan.class);

                    if (spans != null) {
                        for (PepperBulletSpan span : spans) {
                            richContentEditor.removeBulletSpan(text, span);
                        }
                    }
                }

                richContentEditor.separatorButton.setEnabled(allHaveBullets);
                return !allHaveBullets;
            }
            default: {
                Editable text = this.delegate.editor.getText();
                // Same rules as bold, applied to strikethrough spans.
                PepperStrikethroughSpan[] spans = text.getSpans(start - 1, end + 1, PepperStrikethroughSpan.class);

                if ((spans == null) || (spans.length == 0)) {
                    RichContentEditorDelegate.setStrikethroughSpan(text, start, end);
                } else if (spans.length == 1) {
                    PepperStrikethroughSpan span = spans[0];

                    int spanStart = text.getSpanStart(span);
                    int spanEnd = text.getSpanEnd(span);

                    if ((spanStart <= start) && (end <= spanEnd)) {
                        text.removeSpan(span);

                        if (spanStart < start) {
                            RichContentEditorDelegate.setStrikethroughSpan(text, spanStart, start);
                        }

                        if (end < spanEnd) {
                            RichContentEditorDelegate.setStrikethroughSpan(text, end, spanEnd);
                        }
                        handled = false;
                    } else {
                        RichContentEditorDelegate.mergeStrikethroughSpans(text, spans, start, end);
                    }
                } else {
                    RichContentEditorDelegate.mergeStrikethroughSpans(text, spans, start, end);
                }

                return handled;
            }
        }
    }
}
