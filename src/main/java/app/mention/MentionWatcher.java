/*
 * Drives mention autocompletion in a rich text editor. As the caret moves, it finds a mention
 * start before the caret with CardStyler.findMentionStart, shows the host fragment's suggestion
 * list, and feeds the typed text to a user-search loader. When a space or newline is typed after a
 * mention, the word is compared with the first suggestion; on a match, onTextChanged records the
 * range and span, and afterTextChanged then replaces the word with the nickname and attaches the
 * span. beforeTextChanged removes any mention span that an edit overlaps.
 */
package app.mention;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.GroupOrMentionPickerAdapter;
import listeners.OnSelectionChangedListener;
import app.follow.EditorHost;
import app.follow.MentionSuggestionsFragment;
import app.follow.RichContentEditorDelegate;
import styling.CardStyler;
import app.tagged.LoaderManagerCompat;
import app.text.span.SpanMarker;
import app.ui.cursor.CursorRecyclerAdapter;

import com.pelnono.apps.android.text.style.PepperUserMentionSpan;
import com.pelnono.apps.android.widget.RichContentEditText;
import com.tippingcanoe.hukd.R;

import divider.decoration.LocationSeparatorDecoration;

public final class MentionWatcher implements OnSelectionChangedListener, TextWatcher
{
    public final RichContentEditText editText;
    public final MentionSuggestionsFragment host;
    /**
     * Last value passed to updateQuery, including its first trigger character; null while no query
     * is active.
     */
    public String query;
    /**
     * Set by onTextChanged and consumed once by afterTextChanged.
     */
    public boolean replacePending = false;
    /**
     * Span for the top suggestion when it matches the typed word; null when nothing matched.
     */
    public PepperUserMentionSpan pendingMention;
    /**
     * Index of the mention's start character found by findMentionStart.
     */
    public int mentionStart;
    /**
     * Index of the typed space or newline, which is the exclusive end of the mention word.
     */
    public int mentionEnd;
    /**
     * Tracks whether suggestions are visible, so onSelectionChanged shows the list once and hides
     * it once.
     */
    public boolean suggestionsShown = false;

    public MentionWatcher(RichContentEditText richContentEditText, MentionSuggestionsFragment mentionSuggestionsFragment) {
        this.editText = richContentEditText;
        this.host = mentionSuggestionsFragment;
        // Registering for both text and selection callbacks means construction alone makes the
        // watcher active.
        this.editText.addTextChangedListener(this);
        this.editText.selectionListeners.add(this);
    }

    /**
     * Applies a new query unless it equals the current one and z is false; z forces a reload when
     * the list has just been shown. A non-null query has its first character dropped, so "xjoh"
     * searches "joh", and it initialises or restarts the user loader. A null query shows the
     * empty-start prompt and destroys the loader.
     */
    public final void updateQuery(String str, boolean z) {
        String substring;
        // The equality check handles null on both sides, so repeated nulls or equal strings are
        // skipped when not forced.
        if (z || !(this.query == str || (this.query != null && this.query.equals(str)))) {
            this.query = str;
            if (str != null) {
                substring = str.substring(1);
            } else {
                substring = null;
            }
            EditorHost editorHost = this.host.host;
            if (substring != null) {
                LoaderManagerCompat loaderManagerCompat = editorHost.getEditorLoaderManager();
                Bundle bundle = new Bundle(3);
                bundle.putString("arg:username", substring);
                bundle.putBoolean("arg:sort_by_username", true);
                bundle.putBoolean("arg:insert_in_list", false);
                // initLoader on first use, restartLoader afterwards so the new bundle replaces the
                // previous arguments.
                if (loaderManagerCompat.getLoader(R.id.loader_query_user) == null) {
                    loaderManagerCompat.initLoader(R.id.loader_query_user, bundle, this.host);
                } else {
                    loaderManagerCompat.restartLoader(R.id.loader_query_user, bundle, this.host);
                }
                // Non-empty terms missing from recentSearches are also posted to the handler after
                // 500 ms.
                if (!TextUtils.isEmpty(substring) && !this.host.recentSearches.contains(substring)) {
                    Message obtain = Message.obtain();
                    obtain.what = R.id.handler_mention_changed;
                    obtain.obj = substring;
                    // Removing earlier messages debounces: typing "a", "ab", "abc" within 500 ms
                    // leaves only "abc" queued.
                    this.host.handler.removeMessages(R.id.handler_mention_changed);
                    this.host.handler.sendMessageDelayed(obtain, 500L);
                    return;
                }
                return;
            }
            MentionSuggestionsFragment mentionSuggestionsFragment = this.host;
            mentionSuggestionsFragment.emptyTextView.setText(editorHost.getContext().getString(R.string.empty_mention_start));
            LoaderManagerCompat loaderManagerCompat2 = editorHost.getEditorLoaderManager();
            if (loaderManagerCompat2.getLoader(R.id.loader_query_user) != null) {
                loaderManagerCompat2.destroyLoader(R.id.loader_query_user);
            }
        }
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Runs only after onTextChanged found a matching suggestion. The flag is cleared first
        // because replace re-enters this watcher; otherwise the replacement would repeat. The text
        // after the start character up to mentionEnd becomes the nickname, so a typed "JOHN"
        // matched to "john" reads "john". Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        if (this.replacePending && this.pendingMention != null) {
            this.replacePending = false;
            editable.replace(this.mentionStart + 1, this.mentionEnd, this.pendingMention.getNickname());
            editable.setSpan(this.pendingMention, this.mentionStart, this.mentionEnd, 33);
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // i4 is the end of the range about to be replaced. Any mention span overlapping it is
        // removed, so editing part of a mention turns it back into plain text. With a pure
        // insertion, i4 equals i, and only spans that strictly contain i are removed.
        int i4 = i + i2;
        Spannable spannable = (Spannable) charSequence;
        for (PepperUserMentionSpan pepperUserMentionSpan : spannable.getSpans(i, i4, PepperUserMentionSpan.class)) {
            if (i < spannable.getSpanEnd(pepperUserMentionSpan) && spannable.getSpanStart(pepperUserMentionSpan) < i4) {
                spannable.removeSpan(pepperUserMentionSpan);
            }
        }
    }

    @Override // listeners.OnSelectionChangedListener
    public final void onSelectionChanged(int i, int i2) {
        int i3;
        boolean z = this.suggestionsShown;
        if (i == i2) {
            i3 = i;
        } else {
            i3 = -1;
        }
        if (i3 > -1) {
            Editable text = this.editText.getText();
            // No mention lookup happens while the caret sits inside a SpanMarker or an existing
            // mention span.
            if (text.getSpans(i3, i3, SpanMarker.class).length == 0 && text.getSpans(i3, i3, PepperUserMentionSpan.class).length == 0) {
                int C = CardStyler.findMentionStart(text, i3);
                boolean z2 = false;
                if (C > -1) {
                    // On first show, the adapter, layout manager and divider are built once and
                    // reused afterwards. The container and bottom view are shown, the formatter
                    // and smileys are hidden, and z2 marks the fresh show so that updateQuery
                    // forces a reload.
                    if (!this.suggestionsShown) {
                        this.suggestionsShown = true;
                        MentionSuggestionsFragment mentionSuggestionsFragment = this.host;
                        if (mentionSuggestionsFragment.suggestionsAdapter == null) {
                            Context context = mentionSuggestionsFragment.host.getContext();
                            mentionSuggestionsFragment.suggestionsAdapter = new GroupOrMentionPickerAdapter(mentionSuggestionsFragment, context);
                            mentionSuggestionsFragment.suggestionsAdapter.setClickListener(mentionSuggestionsFragment.clickListener);
                            mentionSuggestionsFragment.suggestionsList.setLayoutManager(new LinearLayoutManager(context));
                            RecyclerView recyclerView = mentionSuggestionsFragment.suggestionsList;
                            LocationSeparatorDecoration divider = new LocationSeparatorDecoration(context, Boolean.FALSE);
                            divider.separatorPadding = context.getResources().getDimensionPixelSize(R.dimen.row_user_suggestion_mention_user_divider_padding_left);
                            recyclerView.addItemDecoration(divider);
                            mentionSuggestionsFragment.suggestionsList.setAdapter(mentionSuggestionsFragment.suggestionsAdapter);
                        }
                        mentionSuggestionsFragment.suggestionsContainer.setVisibility(View.VISIBLE);
                        View view = mentionSuggestionsFragment.bottomView;
                        if (view != null) {
                            view.setVisibility(View.VISIBLE);
                        }
                        RichContentEditorDelegate richContentEditorDelegate = mentionSuggestionsFragment.parent;
                        if (richContentEditorDelegate != null) {
                            richContentEditorDelegate.textFormatter.setVisibility(View.GONE);
                            richContentEditorDelegate.hideSmileys();
                        }
                        z2 = true;
                    }
                    // (i3 - C) - 1 counts the characters typed after the start character, and at
                    // least 3 are needed. With a start at 10 and the caret at 14 the count is 3,
                    // and text 10..14 is queried. With the caret at 13 the count is 2, and the
                    // query is cleared.
                    if ((i3 - C) - 1 >= 3) {
                        updateQuery(text.subSequence(C, i3).toString(), z2);
                        return;
                    } else {
                        updateQuery(null, z2);
                        return;
                    }
                }
            }
        }
        // Reached whenever no mention applies at the caret; if suggestions were shown, the query
        // is cleared and the list hidden.
        if (z) {
            updateQuery(null, false);
            this.suggestionsShown = false;
            this.host.hideSuggestions();
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        char charAt;
        // Acts only when the change inserts exactly one space or newline and the caret is
        // collapsed.
        if (i3 == 1 && ((charAt = charSequence.charAt(i)) == ' ' || charAt == '\n')) {
            RichContentEditText richContentEditText = this.editText;
            int selectionStart = richContentEditText.getSelectionStart();
            int i4 = -1;
            if (selectionStart == richContentEditText.getSelectionEnd()) {
                i4 = selectionStart;
            }
            if (i4 > -1) {
                // The search starts at the typed character; the mention word lies between C+1 and
                // i, excluding the start character and the space.
                int C = CardStyler.findMentionStart(charSequence, i);
                this.mentionStart = C;
                if (C > -1) {
                    // replacePending is set whenever a start is found; if no suggestion matches,
                    // pendingMention stays null and afterTextChanged does nothing.
                    this.replacePending = true;
                    String obj = charSequence.subSequence(C + 1, i).toString();
                    CursorRecyclerAdapter cursorRecyclerAdapter = this.host.suggestionsAdapter;
                    PepperUserMentionSpan pepperUserMentionSpan = null;
                    if (cursorRecyclerAdapter != null) {
                        Cursor cursor = cursorRecyclerAdapter.cursor;
                        // Only the first cursor row, the top suggestion, is compared, ignoring
                        // case; a match builds a span from that row's users_id and users_username.
                        if (cursor != null && cursor.moveToFirst()) {
                            String string = cursor.getString(cursor.getColumnIndex("users_username"));
                            if (obj.toLowerCase().equals(string.toLowerCase())) {
                                pepperUserMentionSpan = new PepperUserMentionSpan(cursor.getLong(cursor.getColumnIndex("users_id")), null, string);
                            }
                        }
                    }
                    this.pendingMention = pepperUserMentionSpan;
                    this.mentionEnd = i;
                }
            }
        }
    }
}
