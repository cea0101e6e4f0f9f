/*
 * Drives the @-mention suggestion panel of a rich text editor. bindViews must run before
 * onFragmentCreated, because the latter uses the lateinit views it looks up. onFragmentCreated
 * attaches a MentionWatcher to the edit text, restores or starts the list of past searches and
 * creates a Handler that calls back into this class. A message with what
 * R.id.handler_mention_changed carries the typed query, which is recorded and used to start or
 * restart the user search loader; that loader's result code sets the empty-view text. A cursor
 * loader over the users URI fills the adapter, and a row click replaces the typed mention with the
 * chosen username and closes the panel.
 */
package app.follow

import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.loader.app.LoaderManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.GroupOrMentionPickerAdapter
import app.content.contracts.ContentUris
import app.data.cursor.UriCursorLoader
import app.feed.viewholder.TextItemViewHolder
import app.loaders.UserSearchLoader
import app.loading.Loader
import app.mention.MentionWatcher
import app.tagged.LoaderManagerCompat
import app.feed.viewholder.UserViewHolder
import app.ui.cursor.ItemCallbacks
import app.delegate.ListDelegate
import com.pelnono.apps.android.text.style.PepperUserMentionSpan
import com.pelnono.apps.android.widget.RichContentEditText
import styling.CardStyler
import com.tippingcanoe.hukd.R

class MentionSuggestionsFragment(
    @JvmField val host: EditorHost,
    private val editTextId: Int,
    private val bottomId: Int,
    @JvmField val parent: RichContentEditorDelegate?
) : ListDelegate(), LoaderManager.LoaderCallbacks<Cursor>, Handler.Callback, ItemCallbacks {
    /**
     * Fixed ids looked up in bindViews; the edit text and bottom view ids come from the
     * constructor instead.
     */
    private val containerId: Int = R.id.user_mention_suggestions_container
    private val listId: Int = R.id.user_mention_suggestions
    private val emptyId: Int = R.id.user_mention_empty_textview

    lateinit var editText: RichContentEditText
    lateinit var suggestionsContainer: View
    lateinit var suggestionsList: RecyclerView
    @JvmField var bottomView: View? = null
    lateinit var emptyTextView: TextView
    private lateinit var mentionWatcher: MentionWatcher
    /**
     * Each query passed through handleMessage is appended here. The list is restored from
     * "state:old_search" when a saved state exists and is not set until onFragmentCreated.
     */
    @JvmField var recentSearches: ArrayList<String>? = null
    lateinit var suggestionsAdapter: GroupOrMentionPickerAdapter
    lateinit var handler: Handler

    override fun handleMessage(msg: Message): Boolean {
        // Messages of any other kind are still reported as handled.
        if (msg.what != R.id.handler_mention_changed) {
            return true
        }
        val search = msg.obj as String
        recentSearches!!.add(search)
        emptyTextView.text = host.context.getString(R.string.empty_mention_loading)
        // The capacity of 6 matches the six arguments below: the username must start with the
        // query, results are sorted by username, and the request is for page 1 without badges.
        val args = Bundle(6)
        args.putString("arg:query", search)
        args.putBoolean("arg:username_must_start_with_query", true)
        args.putInt("arg:page", 1)
        args.putBoolean("arg:get_badges", false)
        args.putBoolean("arg:sort_by_username", true)
        args.putBoolean("arg:insert_in_list", false)
        val loaderManager = host.getEditorLoaderManager()
        val existingLoader = loaderManager.getLoader<Any>(R.id.loader_get_user)
        if (existingLoader == null) {
            loaderManager.initLoader(R.id.loader_get_user, args, callbacks)
        } else {
            loaderManager.restartLoader(R.id.loader_get_user, args, callbacks)
        }
        return true
    }

    override fun onCreatePostImageLoader(id: Int, args: Bundle?): Loader {
        if (id != R.id.loader_get_user) {
            super.onCreatePostImageLoader(id, args)
            throw NullPointerException()
        }
        // The bundle built in handleMessage reaches UserSearchLoader unchanged.
        return UserSearchLoader(host.context, args)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): androidx.loader.content.Loader<Cursor> {
        // The match is a prefix match: arg:username "ann" becomes the selection argument "ann%",
        // and rows come back ordered by username ignoring case. args must be non-null and carry
        // arg:username.
        if (id == R.id.loader_query_user) {
            return UriCursorLoader(
                host.context,
                ContentUris.usersUri,
                arrayOf(
                    "users_id", "users_username", "users_has_profile_user_type_banner",
                    "users_icon_list_url", "users_user_type_icon_url", "users_title", "users_title_style"
                ),
                "users_username LIKE ?",
                arrayOf<String?>(args!!.getString("arg:username") + "%"),
                "users_username COLLATE NOCASE ASC"
            )
        }
        throw IllegalArgumentException("Unknown loader id: $id")
    }

    override fun onLoadFinished(loader: androidx.loader.content.Loader<Cursor>, data: Cursor?) {
        val cursor = data as Cursor?
        if (loader.id == R.id.loader_query_user) {
            suggestionsAdapter.swapCursor(cursor)
            // The adapter takes the null or empty cursor first, so old rows are dropped before the
            // empty message is shown.
            if (cursor == null || cursor.count == 0) {
                emptyTextView.text = host.context.getString(R.string.empty_mention)
            }
            return
        }
        throw IllegalArgumentException("Unknown loader id: ${loader.id}")
    }

    override fun onLoaderReset(loader: androidx.loader.content.Loader<Cursor>) {
        if (loader.id == R.id.loader_query_user) {
            // Dropping the cursor on reset stops the adapter from reading a cursor the loader is
            // about to release.
            suggestionsAdapter.swapCursor(null)
            return
        }
        throw IllegalArgumentException("Unknown loader id: ${loader.id}")
    }

    override fun onPostImageLoaded(id: Int, loader: Loader, resultCode: Int, data: Bundle?) {
        if (id != R.id.loader_get_user) {
            super.onPostImageLoaded(id, loader, resultCode, data)
            throw NullPointerException()
        }
        // Result code 1 leaves the text as it is, 2 shows the plain empty message and any other
        // code shows the error message; data is not read.
        if (resultCode != 1) {
            if (resultCode != 2) {
                emptyTextView.text = host.context.getString(R.string.empty_mention_error)
            } else {
                emptyTextView.text = host.context.getString(R.string.empty_mention)
            }
        }
    }

    override fun onPostImageLoaderReset(id: Int, data: Loader) {
        if (id != R.id.loader_get_user) {
            super.onPostImageLoaderReset(id, data)
            throw NullPointerException()
        }
    }

    override fun getLoaderManager(): LoaderManagerCompat {
        return host.getEditorLoaderManager()
    }

    /**
     * Only the user search loader id is reported, whatever length is passed.
     */
    override fun getLoaderIds(length: Int): IntArray {
        return intArrayOf(R.id.loader_get_user)
    }

    override fun onFragmentCreated(savedInstanceState: Bundle?) {
        super.onFragmentCreated(savedInstanceState)
        suggestionsList.itemAnimator = null
        // Registering as a panel and creating the watcher both need editText, which bindViews
        // sets.
        editText.panels.add(this)
        mentionWatcher = MentionWatcher(editText, this)
        // A touch on the bottom view closes the panel and is consumed.
        bottomView?.setOnTouchListener { _, _ -> hideSuggestions(); true }
        emptyTextView.setOnTouchListener(ConsumeTouchListener(0))
        if (savedInstanceState == null) {
            recentSearches = ArrayList()
        } else {
            recentSearches = savedInstanceState.getStringArrayList("state:old_search")
        }
        // The handler is created after recentSearches is set, so any message it delivers finds the
        // list in place.
        handler = Handler(this)
    }

    /**
     * Runs after a row click and after a touch on the bottom view; the parent's text formatter is
     * shown again only when a parent exists.
     */
    fun hideSuggestions() {
        host.getEditorLoaderManager().destroyLoader(R.id.loader_query_user)
        suggestionsContainer.visibility = View.GONE
        bottomView?.visibility = View.GONE
        if (parent != null) {
            parent.textFormatter?.visibility = View.VISIBLE
        }
    }

    fun bindViews(rootView: View, savedInstanceState: Bundle?) {
        editText = rootView.findViewById(editTextId)
        suggestionsContainer = rootView.findViewById(containerId)
        suggestionsList = rootView.findViewById(listId)
        // findViewById returns null when bottomId is not under rootView, so every use of
        // bottomView is null-safe.
        bottomView = rootView.findViewById(bottomId)
        emptyTextView = rootView.findViewById(emptyId)
    }

    override fun onRowAction(view: View, holder: TextItemViewHolder) {}

    // The R8 row-click lambda (kind 2), read by MentionWatcher as the adapter's click listener: the
    // mention being typed before the caret becomes "@username " with a mention span (GroupOrMentionPickerAdapter's row click).
    @JvmField val clickListener = View.OnClickListener { v ->
        val tag = v.tag as UserViewHolder
        val selectionStart = editText.selectionStart
        // A range selection yields -1 and nothing is replaced; only a collapsed caret is used.
        val selectionIndex = if (selectionStart != editText.selectionEnd) -1 else selectionStart
        if (selectionIndex > -1) {
            val editable = editText.text!!
            val start = CardStyler.findMentionStart(editable, selectionIndex)
            if (start > -1) {
                val replacement = "@" + tag.userKey
                // Example: text "hi @an", caret at 6, start 3, userKey "anna". Range 3..6 becomes
                // "@anna " and the span covers 3..8, the five characters of "@anna", leaving the
                // trailing space outside it.
                editable.replace(start, selectionIndex, "$replacement ")
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge is not
                // absorbed into the mention span.
                editable.setSpan(PepperUserMentionSpan(tag.userId, null, null), start, replacement.length + start, 33)
            }
        }
        // The panel closes after every click, even when nothing was replaced.
        hideSuggestions()
    }
}
