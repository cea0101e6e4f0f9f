/*
 * Keeps list bullets, quote blocks and link spans consistent in a rich text editor as the user
 * edits it, acting as a TextWatcher. beforeTextChanged records what is about to be removed: its
 * text, the quote markers and fixed-size spans over it, and bullet context. onTextChanged records
 * where the edit happened and what was inserted, and afterTextChanged uses both to repair the
 * text. Deletions drop the whole text of touched quote and fixed-size spans that are still
 * attached, insertions get line breaks beside quote markers and have links cut at the first
 * newline, and bullets are rebuilt after either. Edits the watcher makes itself set
 * suppressChanges so the nested callbacks they fire skip this work, and the nested
 * afterTextChanged clears the flag.
 */
package app.follow;

import androidx.fragment.app.Fragment;
import android.content.res.Resources;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

import app.delegate.ListDelegate;
import androidx.core.content.ContextCompat;
import styling.CardStyler;
import app.text.span.FixedSizeSpan;
import app.text.span.SpanMarker;
import com.pelnono.apps.android.api.exception.RichContentException;
import com.pelnono.apps.android.text.style.PepperBulletSpan;
import com.pelnono.apps.android.text.style.PepperURLSpan;
import com.pelnono.apps.android.widget.RichContentEditText;
import com.tippingcanoe.hukd.R;

public final class RichContentWatcher implements TextWatcher {
    /**
     * Quote markers overlapping the removed range, captured before a deletion; afterTextChanged
     * deletes the full text of each one still attached.
     */
    public SpanMarker[] quoteSpans;
    public PepperBulletSpan[] bulletSpans;
    /**
     * Fixed-size spans overlapping the removed range; each one still attached after the edit has
     * its whole text removed.
     */
    public FixedSizeSpan[] linkSpans;
    /**
     * 0 means host is a RichContentEditorDelegate, which adds and removes bullets itself; any
     * other value means host is a RichTextEditorFragment and bullets are built here. A mismatch
     * makes the casts in updateBullets throw, and afterTextChanged catches and reports that.
     */
    public final int mode;
    public final ListDelegate host;
    /**
     * Offset where the current edit starts, set in onTextChanged; updateBullets moves it back when
     * bullet text is removed.
     */
    public int cursor;
    /**
     * Set to true for each edit; a deletion that does not begin with a zero-width space keeps it
     * only if a bullet span touches the deletion start.
     */
    public boolean bulletPending;
    /**
     * Text inserted by the current edit, or an empty builder when the edit only removed text.
     */
    public Editable previousText;
    public boolean atBullet;
    /**
     * Text removed by the current edit; when non-empty, afterTextChanged takes the deletion path.
     */
    public Editable changedText;
    /**
     * Set just before the watcher edits the text itself so the nested callbacks skip; the nested
     * afterTextChanged resets it.
     */
    public boolean suppressChanges;
    public final RichContentEditText editor;


    public RichContentWatcher(@NonNull ListDelegate host,
                              @NonNull RichContentEditText editor,
                              int mode) {
        this.mode = mode;
        this.host = host;
        this.cursor = 0;
        this.bulletPending = false;
        this.previousText = null;
        this.atBullet = false;
        this.changedText = null;
        this.suppressChanges = false;
        this.editor = editor;
    }


    /**
     * Inserts a newline at cursor when a quote marker touches it and the next character is not
     * already a newline. Offsets 0 and text.length() are skipped, which also keeps charAt in
     * range.
     */
    public final void insertNewlineAtCursor(@NonNull Editable text) {
        if (cursor > 0 && cursor < text.length()) {
            char nextChar = text.charAt(cursor);
            if (nextChar != '\n') {
                final SpanMarker[] spans = text.getSpans(cursor, cursor, SpanMarker.class);
                if (spans.length > 0) {
                    suppressChanges = true;
                    text.insert(cursor, "\n");
                    // The caret goes back to cursor, before the new newline, where the deletion
                    // left it.
                    editor.setSelection(cursor);
                }
            }
        }
    }

    /**
     * Puts a newline after and then before the inserted text when a quote marker touches that edge
     * and the inserted text does not already end or start with one. The end goes first, so the
     * start offset, cursor, is not shifted by it. Example: "ab" typed at 5 with markers at both
     * edges gets a newline at 7, then one at 5.
     */
    public final void ensureNewlines(@NonNull Editable text) {
        boolean atEnd = false;
        if (previousText != null) {
            char lastChar = previousText.charAt(previousText.length()-1);
            atEnd = lastChar == '\n';
        }
        if (!atEnd) {
            // Offset just past the inserted text; previousText is non-null on the insertion path
            // that calls this.
            final SpanMarker[] spans = text.getSpans(cursor + previousText.length(), cursor + previousText.length(), SpanMarker.class);
            if (spans.length > 0) {
                suppressChanges = true;
                text.insert(cursor + previousText.length(), "\n");
                editor.setSelection(cursor + previousText.length() - 1);
            }
        }
        boolean atStart = false;
        if (cursor > 0 && previousText != null) {
            char firstChar = previousText.charAt(0);
            atStart = firstChar == '\n';
        }
        // No leading newline is added at offset 0. This insert does not set suppressChanges, so
        // its nested callbacks run the full handling.
        if (!atStart && cursor > 0) {
            final SpanMarker[] spans = text.getSpans(cursor, cursor, SpanMarker.class);
            if (spans.length > 0) {
                text.insert(cursor, "\n");
            }
        }
    }

    /**
     * When the insertion contains a newline, each link span covering the whole inserted range is
     * cut to end at the first inserted newline. Example: a link over 10..20 with "x\ny" inserted
     * at 12 is reset to 10..13, stopping where the newline sits.
     */
    public final void trimUrlSpans(@NonNull Editable text) {
        String raw = previousText.toString();
        if (raw.contains("\n")) {
            final int end = cursor + previousText.toString().indexOf("\n");
            final PepperURLSpan[] spans = text.getSpans(cursor, cursor + previousText.length(), PepperURLSpan.class);
            for (PepperURLSpan s : spans) {
                final int start = text.getSpanStart(s);
                final int end2 = text.getSpanEnd(s);
                // A span that starts or ends inside the insertion is left as it is.
                if (start <= cursor && cursor + previousText.length() <= end2) {
                    text.removeSpan(s);
                    // Exclusive-exclusive flags stop the cut link from growing when text is typed
                    // at either of its edges.
                    text.setSpan(s, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /**
     * Acts only if a bullet span overlaps cursor..cursor+previousText.length(). At a bullet
     * boundary it removes the bullet, and on insertion the typed newline too. Otherwise it clears
     * the overlapping bullet spans and, if bulletPending, puts a bullet back on each line of the
     * edited range.
     */
    public final void updateBullets(@NonNull Editable text) {
        PepperBulletSpan[] newSpans = text.getSpans(cursor, cursor + previousText.length(), PepperBulletSpan.class);
        // Remove current bullet spans or update the text if appropriate
        if (newSpans.length > 0) {
            if (atBullet) {
                int length = 0;
                // Only the editor delegate removes the bullet spans itself
                if (mode == 0) {
                    for (PepperBulletSpan b : bulletSpans) {
                        length += ((RichContentEditorDelegate) host).removeBulletSpan(text, b);
                    }
                }
                // Insertion only: cursor moves back by the length the delegate removed, then the
                // newline typed at the bullet is deleted.
                if (previousText.length() > 0) {
                    cursor -= length;
                    suppressChanges = true;
                    text.replace(cursor, cursor + 1, "");
                }
            } else {
                for (PepperBulletSpan s : newSpans) {
                    text.removeSpan(s);
                }
                if (bulletPending) {
                    // A limit of -1 keeps empty lines, so an empty edit still yields one line and
                    // one bullet at cursor. Example: "a\nb" inserted at 4 gives start 5 for "a"
                    // and 7 for "b" when no zero-width space is added.
                    String[] textLines = text.toString().substring(cursor, cursor + previousText.length()).split("\n", -1);
                    int delta = cursor;
                    for (String l : textLines) {
                        // End of this line, where its newline or the end of the text sits.
                        int start = delta + l.length();
                        if (mode == 0) {
                            // The delegate returns the offset to continue from.
                            start = ((RichContentEditorDelegate) host).insertBulletAt(text, start);
                        } else {
                            RichTextEditorFragment delegate = (RichTextEditorFragment) host;
                            String content = text.toString();
                            // '\0' stands for the end of the text, which counts as a line end.
                            char nextChar = start < content.length() ? content.charAt(start) : '\0';
                            boolean lineEnds = nextChar == '\n' || nextChar == '\0';
                            // Work out the bounds of the line the bullet belongs to
                            int spanStart;
                            int spanEnd;
                            if (start == 0 && lineEnds) {
                                spanStart = 0;
                                spanEnd = 0;
                            } else if (start == 0) {
                                spanEnd = CardStyler.findLineEnd(start, content);
                                spanStart = 0;
                            } else if (lineEnds) {
                                spanStart = CardStyler.findLineStart(start, content);
                                spanEnd = start;
                            } else {
                                spanStart = CardStyler.findLineStart(start, content);
                                spanEnd = CardStyler.findLineEnd(start, content);
                            }
                            // Bullet lines begin with a zero-width space; when one is missing it
                            // is added, and spanEnd and start shift past it.
                            if (spanStart >= text.length() || text.charAt(spanStart) != '\u200b') {
                                delegate.formatListener.suppressChanges = true;
                                text.insert(spanStart, "\u200b");
                                spanEnd++;
                                start++;
                            }
                            Fragment fragment = delegate.host;
                            Resources resources = fragment.getResources();
                            int gapWidth = resources.getDimensionPixelSize(R.dimen.content_list_span_gap_width);
                            int circleRadius = resources.getDimensionPixelSize(R.dimen.content_list_span_circle_radius);
                            int color = ContextCompat.getColor(fragment.requireContext(), R.color.content_quote_span);
                            // Inclusive-inclusive flags let the bullet grow as text is typed at
                            // either edge of its line.
                            text.setSpan(new PepperBulletSpan(color, gapWidth, circleRadius),
                                    spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                        // Skips the newline ending this line to reach the next line's start.
                        delta = start + 1;
                    }
                }
            }
        }
    }

    /**
     * Unless the watcher is editing, clears the last edit's state, then saves the text about to be
     * removed and the quote and fixed-size spans over it. A removed range that starts with a
     * zero-width space sets atBullet when a bullet span touches the range end.
     */
    @Override
    public final void beforeTextChanged(final CharSequence text,
                                        final int start,
                                        final int count,
                                        final int after) {
        if (!suppressChanges) {
            cursor = 0;
            previousText = null;
            changedText = null;
            quoteSpans = null;
            bulletSpans = null;
            atBullet = false;
            bulletPending = true;
            // Capture any context for the removed area
            if (count > 0) {
                final Editable editable = (Editable) text;
                final int end = start + count;
                changedText = (Editable) editable.subSequence(start, end);
                quoteSpans = editable.getSpans(start, end, SpanMarker.class);
                linkSpans = editable.getSpans(start, end, FixedSizeSpan.class);
                if (text.charAt(start) == '\u200B') {
                    // This could be a bullet deletion or may
                    // be caused by the deletion of a newline
                    bulletSpans = ((Editable) text).getSpans(end, end, PepperBulletSpan.class);
                    atBullet = bulletSpans.length > 0;
                } else {
                    // This could be a break in the span so check it
                    final PepperBulletSpan[] spans = ((Editable) text).getSpans(start, start, PepperBulletSpan.class);
                    bulletPending = spans != null && spans.length > 0;
                }
            }
        }
    }

    /**
     * Captures the text that was inserted
     */
    @Override
    public final void onTextChanged(final CharSequence text,
                                    final int start,
                                    final int before,
                                    final int count) {
        if (!suppressChanges) {
            // Set for every edit, including pure deletions, where it marks the deletion point.
            cursor = start;
            // Capture any context for the added area
            if (count > 0) {
                final int end = start + count;
                previousText = (Editable) text.subSequence(start, end);
                if (text.charAt(start) == '\n') {
                    // Could be a break in the bullet span or may be due to a
                    // typed newline.
                    // cursor at a new line. If there are bullet spans, then
                    // mark this as a potential bullet exit
                    bulletSpans = ((Editable) text).getSpans(end, end, PepperBulletSpan.class);
                    boolean hasSpans = bulletSpans.length > 0;
                    // Example: a newline typed at offset 6, right after a zero-width space at 5
                    // with a bullet span touching the end, is treated as a bullet exit.
                    atBullet = hasSpans && (cursor == 0 || text.charAt(cursor - 1) == '\u200B');
                }
            } else {
                // An empty builder rather than null, so updateBullets can read its length after a
                // pure deletion.
                previousText = new SpannableStringBuilder();
            }
        }
    }

    /**
     * Repairs spans and line breaks around the edited range
     */
    @Override
    public final void afterTextChanged(final Editable text) {
        // A deletion takes the first branch even if text was also inserted, so ensureNewlines and
        // trimUrlSpans run only for pure insertions.
        try {
            if (!suppressChanges) {
                if (!TextUtils.isEmpty(changedText)) {
                    boolean deleted = false;
                    if (quoteSpans != null && quoteSpans.length > 0) {
                        for (SpanMarker s : quoteSpans) {
                            final int start = text.getSpanStart(s);
                            final int end = text.getSpanEnd(s);
                            if (start > -1 && end > -1) {
                                // The nested afterTextChanged clears this flag, so it is set again
                                // on each pass of the loop.
                                suppressChanges = true;
                                // The whole quote block is removed, not only the deleted part.
                                text.replace(start, end, "");
                                deleted = true;
                            }
                        }
                    }
                    if (!deleted) insertNewlineAtCursor(text);
                    if (linkSpans != null && linkSpans.length > 0) {
                        for (FixedSizeSpan s : linkSpans) {
                            final int start = text.getSpanStart(s);
                            final int end = text.getSpanEnd(s);
                            if (start > -1 && end > -1) {
                                suppressChanges = true;
                                text.replace(start, end, "");
                            }
                        }
                    }
                } else if (!TextUtils.isEmpty(previousText)) {
                    ensureNewlines(text);
                    trimUrlSpans(text);
                }
                // Runs after deletions, insertions and empty edits alike.
                updateBullets(text);
            } else {
                // End of an edit the watcher made: its nested callbacks were skipped, and normal
                // handling resumes with the next edit.
                suppressChanges = false;
            }
        } catch (@NonNull final Exception ex) {
            // Errors are reported with the edit offset and whether text was added or removed,
            // rather than thrown out of the text callback.
            final RichContentException exception = new RichContentException(ex);
            exception.start = cursor;
            exception.sequenceAdded = !TextUtils.isEmpty(previousText);
            exception.sequenceDeleted = !TextUtils.isEmpty(changedText);
            reporting.ErrorReporter.report(exception);
        }
    }
}
