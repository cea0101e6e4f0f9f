/*
 * A base fragment for a rich-content text editor. It reads its mode and inputs from the arguments,
 * builds a RichContentEditorDelegate that does the editing work, and offers a toolbar validate
 * action that passes the built content to the subclass. Once the activity is created it starts a
 * smileys loader. When that load completes, a smiley manager is installed. Depending on the action
 * and on whether the fragment was restored, the editor then shows empty, is filled from an
 * argument holder, or is filled from a cursor query keyed by a RichContentKey. For the quote
 * action, the queried content is rebuilt into one quote block before it reaches the delegate.
 */
package app.ui.editor

import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.loader.app.LoaderManager
import app.content.contracts.ContentUris
import app.smileys.DefaultSmileyManager
import app.data.cursor.UriCursorLoader
import app.follow.EditorCallback
import app.follow.EditorHost
import app.follow.FollowCallbacks
import app.follow.RichContentEditorDelegate
import app.presentation.loading.ComposeFragmentUtils
import androidx.appcompat.content.res.AppCompatResources
import app.loading.Loader
import app.messages.loaders.SmileysLoader
import extensions.showKeyboard2
import styling.CardStyler
import app.tagged.LoaderManagerCompat
import androidx.core.widget.doAfterTextChanged
import media.ImagePicker
import app.ui.imageselect.InsertLinkListener
import com.pelnono.apps.android.api.content.RichContentHolder
import com.pelnono.apps.android.text.style.PepperQuoteSpan
import com.pelnono.apps.android.widget.EmptyView
import com.pelnono.richcontent.RichContentKey
import com.tippingcanoe.hukd.R

/**
 * Subclasses supply the editor type, placeholder text, validate icon, the handler for validated
 * content and the restore-skip rule. Smiley loading goes through the base class loader hooks, and
 * the rich-content query goes through the LoaderCallbacks overrides.
 */
abstract class ContentEditorFragment : BaseFragment(), LoaderManager.LoaderCallbacks<Cursor>, FollowCallbacks,
    InsertLinkListener, EditorHost, MenuProvider, EditorCallback {
    /**
     * Assigned in onViewCreated. The menu code checks isInitialized before reading it, because the
     * menu can be prepared earlier.
     */
    lateinit var textEditor: EditText
    lateinit var tipsView: ComposeView
    /**
     * Built in onCreate, so it exists before any view, menu or loader callback uses it.
     */
    lateinit var editorDelegate: RichContentEditorDelegate

    /**
     * Read from "arg:action" and 0 when the key is absent. readArguments and onLoadComplete branch
     * on the values 0 to 4.
     */
    var action: Int = 0
    /**
     * Set only for actions 2 and 3 and used as the selection key of the rich-content cursor query.
     */
    var contentKey: RichContentKey? = null
    /**
     * Set only for actions 1 and 4. onLoadComplete asserts it non-null for those actions.
     */
    var initialContent: RichContentHolder? = null
    /**
     * Read only for action 2, where it is passed to the quote span built in onLoadFinished.
     */
    var quoteUsername: String? = null
    var autoRequestFocus = true
    var showValidateButton = true
    /**
     * True only when onCreate received no saved state. onLoadComplete uses it to choose between
     * the restore path and the per-action dispatch.
     */
    var isFirstStart = true
    /**
     * Kept from onCreateMenu so text changes can toggle it directly. It stays null when
     * showValidateButton is false.
     */
    var validateItem: MenuItem? = null
    var isSubmitting: Boolean = false

    var isEditorReady: Boolean = false

    abstract fun getEditorType(): Int

    abstract fun getPlaceholderText(): String

    abstract fun getValidateIconResId(): Int

    abstract fun onContentValidated(holder: RichContentHolder)

    abstract fun shouldSkipRestore(): Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before the smileys load completes, because onLoadComplete reads it to decide
        // whether to dispatch on the action.
        isFirstStart = savedInstanceState == null
        readArguments(requireArguments())
        editorDelegate = RichContentEditorDelegate(
            this,
            getEditorType(),
            R.id.text_editor,
            -1,
            getPlaceholderText()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_content_editor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The delegate receives the view before textEditor is looked up, so the view with
        // R.id.text_editor must be in this layout.
        editorDelegate.onViewCreated(view, savedInstanceState)
        textEditor = view.findViewById(R.id.text_editor)
        textEditor.hint = getPlaceholderText()
        tipsView = view.findViewById(R.id.tips_compose_view)
        editorDelegate.editorCallback = this
        // Keeps the validate item enabled only while the text has non-whitespace content. For
        // example, "  " disables it and " a " enables it.
        textEditor.doAfterTextChanged {
            validateItem?.let {
                it.isEnabled = TextUtils.getTrimmedLength(textEditor.text) > 0
            }
        }
        // Registered with the view lifecycle owner, so the provider goes away with the view rather
        // than with the fragment.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
    }

    final override fun onMenuClosed(menu: Menu) {
    }

    final override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        // When the button is disabled by arguments, nothing is inflated and validateItem stays
        // null, so every later use of it is skipped.
        if (showValidateButton) {
            inflater.inflate(R.menu.fragment_content_editor, menu)
            validateItem = menu.findItem(R.id.menu_validate)
            val context = requireContext()
            val icon = AppCompatResources.getDrawable(context, getValidateIconResId())
            if (icon != null) {
                val tintList = ContextCompat.getColorStateList(context, R.color.bg_validation_icon)
                // mutate() keeps the tint from changing other users of the same drawable resource.
                // A null icon is still assigned below, which leaves the item without an icon.
                icon.mutate().setTintList(tintList)
            }
            validateItem!!.icon = icon
            // Hidden while the empty view is up. showContent invalidates the menu so this line
            // runs again once content is visible.
            validateItem!!.isVisible = !isEmptyViewShown()
        }
    }

    /**
     * Uses the same trimmed-length rule as the text listener, so a rebuilt menu starts in the
     * correct enabled state.
     */
    final override fun onPrepareMenu(menu: Menu) {
        validateItem?.let { item ->
            item.isEnabled =
                ::textEditor.isInitialized && TextUtils.getTrimmedLength(
                    textEditor.text
                ) > 0
        }
    }

    /**
     * Consumes only the validate item. The Compose view lifecycle is released first. When
     * buildRichContent returns null, the click is still consumed but the subclass is not called.
     */
    final override fun onMenuItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.menu_validate) {
            ComposeFragmentUtils.releaseViewLifecycle(this)
            val holder = editorDelegate.buildRichContent()
            if (holder != null) {
                onContentValidated(holder)
            }
            true
        } else {
            false
        }

    final override fun getSecondaryAction(): ImagePicker? = editorDelegate.imagePickerState

    final override fun onResume() {
        super.onResume()
    }

    /**
     * Returns true only when the picker was open and has been closed. The smiley button is
     * asserted non-null, so this must not be called before the delegate has one.
     */
    fun closeSmileyPicker(): Boolean {
        val delegate = editorDelegate
        val smileysButton = delegate.smileyButton!!
        var closed = false
        if (smileysButton.isChecked) {
            smileysButton.isChecked = false
            delegate.hideSmileys()
            closed = true
        }
        return closed
    }

    /**
     * True while a loader is registered under the smileys id, whether or not it has finished.
     */
    open val isSmileysLoading: Boolean
        get() = LoaderManager.getInstance(this).getLoader<Any>(R.id.loader_query_smileys) != null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        editorDelegate.saveInstanceState(outState)
    }

    final override fun clearSelection() {
        editorDelegate.clearSelection()
    }

    final override fun getPrimaryAction(): ImagePicker? = editorDelegate.imagePickerState

    final override fun onDestroy() {
        // Drops queued mention-change messages so none is handled after the fragment is gone.
        editorDelegate.mentionSuggestions.handler.removeMessages(R.id.handler_mention_changed)
        super.onDestroy()
    }

    /**
     * Clears the insets listener on the activity content view and nulls the view references the
     * delegate holds, so the delegate keeps no destroyed views.
     */
    final override fun onDestroyView() {
        val delegate = editorDelegate
        val activity = delegate.fragment.activity
        if (activity != null) {
            val content = activity.findViewById<View>(android.R.id.content)
            ViewCompat.setOnApplyWindowInsetsListener(content, null)
        }
        delegate.editor = null
        delegate.textFormatter = null
        delegate.smileysContainer = null
        super.onDestroyView()
    }

    /**
     * Validates the arguments for the chosen action and throws IllegalArgumentException when a
     * required key is absent. Actions 2 and 3 need the key, action 2 also needs the string stored
     * as quoteUsername, and actions 1 and 4 need a holder.
     */
    open fun readArguments(arguments: Bundle) {
        autoRequestFocus =
            arguments.getBoolean("arg:auto_request_focus", true)
        showValidateButton =
            arguments.getBoolean("arg:arg_show_toolbar_validate_button", true)
        action = arguments.getInt("arg:action")
        when (action) {
            2 -> {
                if (!arguments.containsKey("arg:rich_content_key")) {
                    throw IllegalArgumentException("ARG_RICH_CONTENT_KEY must be set.")
                }
                if (!arguments.containsKey("arg:rich_content_string")) {
                    throw IllegalArgumentException("ARG_QUOTE_USERNAME must be set.")
                }
                this.contentKey = BundleCompat.getParcelable(
                    arguments,
                    "arg:rich_content_key",
                    RichContentKey::class.java
                )
                this.quoteUsername =
                    arguments.getString("arg:rich_content_string")
                return
            }

            3 -> {
                if (!arguments.containsKey("arg:rich_content_key")) {
                    throw IllegalArgumentException("ARG_RICH_CONTENT_KEY must be set.")
                }
                this.contentKey = BundleCompat.getParcelable(
                    arguments,
                    "arg:rich_content_key",
                    RichContentKey::class.java
                )
                return
            }

            else -> {
                // Only actions 1 and 4 continue to the holder check. Action 0 and any unknown
                // value return with contentKey and initialContent left null.
                when (action) {
                    4 -> {}
                    1 -> {}
                    else -> return
                }
                if (!arguments.containsKey("arg:rich_content_holder")) {
                    throw IllegalArgumentException("ARG_RICH_CONTENT_HOLDER must be set.")
                }
                this.initialContent = BundleCompat.getParcelable(
                    arguments,
                    "arg:rich_content_holder",
                    RichContentHolder::class.java
                )
            }
        }
    }

    final override fun getEmptyView(): EmptyView {
        return emptyView
    }

    /**
     * False when there is no empty view, so the validate item is then shown.
     */
    final override fun isEmptyViewShown(): Boolean {
            val view: View? = emptyView
            return view != null && view.visibility == View.VISIBLE
        }

    final override fun getErrorType(): EmptyView.Type {
        return EmptyView.Type.EMPTY_NONE
    }

    final override fun getErrorEmptyType(): EmptyView.Type = EmptyView.Type.EMPTY_NONE

    final override fun openLink(uri: Uri) {
        editorDelegate.openLink(uri)
    }

    /**
     * Shows the empty view until the smileys load completes. Sizes and the editor-only flag are
     * put into arguments only when no smileys loader exists yet. Otherwise the existing loader is
     * reused and the null arguments are ignored.
     */
    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        editorDelegate.onFragmentCreated(savedInstanceState)
        showEmptyView()
        var smileyArgs: Bundle? = null
        if (LoaderManager.getInstance(this).getLoader<Any>(R.id.loader_query_smileys) == null) {
            smileyArgs = Bundle(2)
            smileyArgs.putStringArray(
                "arg:sizes",
                arrayOf("__smiley_18dp", "__smiley_24dp")
            )
            smileyArgs.putBoolean("arg:only_available_in_editor", true)
        }
        LoaderManager.getInstance(this).initLoader(
            R.id.loader_query_smileys,
            smileyArgs,
            loaderCallback
        )
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to the image picker, which is asserted non-null.
        editorDelegate.imagePickerState!!.handleActivityResult(requestCode, resultCode, data)
    }

    final override fun getEditorLoaderManager(): LoaderManagerCompat = LoaderManagerCompat.getInstance(this)

    final override fun showContent() {
        super.showContent()
        // Rebuilds the menu so the validate item's visibility is computed again now that the empty
        // view is hidden.
        activity!!.invalidateMenu()
    }

    /**
     * Only the rich-content loader is expected here, and it holds nothing that needs releasing.
     */
    final override fun onLoaderReset(loader: androidx.loader.content.Loader<Cursor>) {
        when (loader.id) {
            R.id.loader_query_rich_content -> {}
            else -> throw IllegalArgumentException("Unknown loader id: 16842960")
        }
    }

    /**
     * Queries the four rich-content columns for one object id and type, both taken from the key in
     * the arguments, ordered by type and then id. The arguments and key are asserted non-null.
     */
    final override fun onCreateLoader(id: Int, args: Bundle?): androidx.loader.content.Loader<Cursor> {
        when (id) {
            R.id.loader_query_rich_content -> {
                val key = BundleCompat.getParcelable(
                    args!!,
                    "arg:rich_content_key",
                    RichContentKey::class.java
                )!!
                return UriCursorLoader(
                    context,
                    ContentUris.richContentUri,
                    arrayOf(
                        "rich_content_object_id",
                        "rich_content_object_type",
                        "rich_content_content",
                        "rich_content_tags_info"
                    ),
                    "rich_content_object_id = ? AND rich_content_object_type = ?",
                    arrayOf(
                        key.objectId.toString(),
                        key.objectType.toString()
                    ),
                    "rich_content_object_type, rich_content_object_id"
                )
            }

            else -> throw IllegalArgumentException("Unknown loader id: $id")
        }
    }

    final override fun showMessage(message: String) {
        editorDelegate.showMessage(message)
    }

    final override fun showTitle(title: String) {
        editorDelegate.showTitle(title)
    }

    final override fun onLinkInserted(start: Int, end: Int, name: String, id: String) {
        editorDelegate.insertHyperlink(start, end, name, id)
    }

    /**
     * Only the smileys loader is accepted; any other id is passed to the superclass and then
     * fails. Size index 0 installs a fresh DefaultSmileyManager, and index 1 installs the loaded
     * snapshot.
     */
    override fun onLoadComplete(loaderId: Int, loader: Loader, sizeIndex: Int, data: Bundle?) {
        // Any other id is handed to the superclass and then throws.
        if (loaderId != R.id.loader_query_smileys) {
            super.onLoadComplete(loaderId, loader, sizeIndex, data)
            throw NullPointerException()
        }
        val smileysLoader = loader as SmileysLoader
        when (sizeIndex) {
            0 -> {
                val manager = DefaultSmileyManager()
                editorDelegate.smileyManager = manager
                editorDelegate.smileysContainer?.setSmileyManager(manager)
            }

            1 -> {
                val snapshot = smileysLoader.smileyResult
                editorDelegate.smileyManager = snapshot
                editorDelegate.smileysContainer?.setSmileyManager(snapshot)
            }
        }
        // A restored fragment does not dispatch on the action again. It only shows the content and
        // refocuses, unless the subclass skips this.
        if (!isFirstStart) {
            if (!shouldSkipRestore()) {
                showContent()
                if (autoRequestFocus) {
                    textEditor.requestFocus()
                    textEditor.showKeyboard2(true)
                }
            }
        } else {
            // Action 0 shows an empty editor. Actions 1 and 4 fall through to load initialContent.
            // Actions 2 and 3 query the content, which is shown in onLoadFinished. Other values
            // return and leave the empty view up.
            when (action) {
                0 -> {
                    showContent()
                    if (autoRequestFocus) {
                        textEditor.requestFocus()
                        textEditor.showKeyboard2(true)
                    }
                    return
                }

                1, 4 -> {}
                2, 3 -> {
                    val key = this.contentKey
                    val loaderManager = LoaderManager.getInstance(this)
                    loaderManager.initLoader(
                        R.id.loader_query_rich_content,
                        if (loaderManager.getLoader<Any>(R.id.loader_query_rich_content) == null) {
                            Bundle(1).apply {
                                putParcelable("arg:rich_content_key", key)
                            }
                        } else {
                            null
                        },
                        this
                    )
                    return
                }

                else -> return
            }
            showContent()
            editorDelegate.setRichContent(this.initialContent!!)
            if (autoRequestFocus) {
                textEditor.requestFocus()
                textEditor.showKeyboard2(true)
            }
        }
    }

    override fun onLoaderChanged(loaderId: Int, loader: Loader) {
        if (loaderId != R.id.loader_query_smileys) {
            super.onLoaderChanged(loaderId, loader)
            throw NullPointerException()
        }
    }

    override fun createLoaderById(loaderId: Int, args: Bundle?): Loader {
        if (loaderId != R.id.loader_query_smileys) {
            super.createLoaderById(loaderId, args)
            throw NullPointerException()
        }
        return SmileysLoader(context, args)
    }

    /**
     * Returns loaderCount + 1 slots with the smileys id in the last one and zeros elsewhere. For
     * example, loaderCount 2 gives [0, 0, smileys id].
     */
    override fun getLoaderIds(loaderCount: Int): IntArray {
        val ids = IntArray(loaderCount + 1)
        ids[loaderCount] = R.id.loader_query_smileys
        return ids
    }

    /**
     * Every load start switches the empty view to loading.
     */
    final override fun onBeforeLoad(loaderId: Int) {
        emptyView!!.type = EmptyView.Type.LOADING
        showEmptyView()
    }

    final override fun onLoadFinished(loader: androidx.loader.content.Loader<Cursor>, data: Cursor?) {
        val cursor = data
        when (loader.id) {
            R.id.loader_query_rich_content -> {
                // A null or empty cursor leaves the editor unchanged, but the loader is still
                // destroyed and the content still shown.
                if (cursor != null && cursor.count > 0) {
                    var holder = RichContentHolder.fromCursor(requireContext(), cursor)!!
                    if (this.action == 2) {
                        // Rebuild the loaded content as a single quote span, keeping only the smiley ranges.
                        val context = requireContext()
                        val quotedText = holder.content
                        val username = this.quoteUsername
                        val resources = context.resources
                        val quoteSpanGapWidth = resources.getDimensionPixelSize(R.dimen.content_quote_span_gap_width)
                        val quoteSpanStripeWidth = resources.getDimensionPixelSize(
                            R.dimen.content_quote_span_stripe_width
                        )
                        val quoteSpanColor = ContextCompat.getColor(context, R.color.content_quote_span)
                        // The builder starts from the same text that the quote span receives
                        // unmodified as quotedText.
                        val builder = StringBuilder(holder.content)
                        val starts = holder.starts
                        val ends = holder.ends
                        val headlineSpans = holder.headlineSpans
                        val strikethroughSpans = holder.strikeSpans
                        val italicSpans = holder.italicSpans
                        val boldSpans = holder.boldSpans
                        val imageSpans = holder.imageSpans
                        val urlSpans = holder.urlSpans
                        val mentionSpans = holder.userMentionSpans
                        val bulletSpans = holder.bulletSpans
                        val separatorSpans = holder.separatorSpans
                        val quoteSpans = holder.quoteSpans
                        val externalImageSpans = holder.externalImageSpans
                        val smileyIds = holder.fixedHeights
                        // The range arrays hold every span group. Smiley ranges start at the
                        // offset that addCounts11 returns from the eleven group sizes, and there
                        // is one range per fixedHeights entry.
                        if (starts != null && ends != null) {
                            if (quoteSpans != null) {
                                val separatorCount = separatorSpans?.size ?: 0
                                CardStyler.blankOutRanges(builder, quoteSpans, starts, ends, separatorCount)
                            }
                            if (separatorSpans != null) {
                                CardStyler.blankOutRanges(builder, separatorSpans, starts, ends, 0)
                            }
                            // Drop zero-width spaces and shift the smiley ranges that follow them.
                            while (true) {
                                // Runs until no zero-width space remains. Each deletion shortens
                                // the text by one, so each smiley start or end after it moves back
                                // by one. For example, a deletion at index 4 turns [6, 8) into [5,
                                // 7) and leaves [2, 3) unchanged.
                                val index = builder.indexOf("\u200b")
                                if (index <= -1) {
                                    break
                                }
                                builder.delete(index, index + 1)
                                var rangeIndex = RichContentHolder.addCounts11(
                                    separatorSpans?.size ?: 0,
                                    quoteSpans?.size ?: 0,
                                    bulletSpans?.size ?: 0,
                                    mentionSpans?.size ?: 0,
                                    urlSpans?.size ?: 0,
                                    imageSpans?.size ?: 0,
                                    externalImageSpans?.size ?: 0,
                                    boldSpans?.size ?: 0,
                                    italicSpans?.size ?: 0,
                                    strikethroughSpans?.size ?: 0,
                                    headlineSpans?.size ?: 0
                                )
                                // Asserts that fixedHeights exists.
                                val rangeEnd = smileyIds!!.size + rangeIndex
                                while (rangeIndex < rangeEnd) {
                                    if (index < starts[rangeIndex]) {
                                        starts[rangeIndex] = starts[rangeIndex] - 1
                                    }
                                    if (index < ends[rangeIndex]) {
                                        ends[rangeIndex] = ends[rangeIndex] - 1
                                    }
                                    rangeIndex++
                                }
                            }
                        }
                        val quoteSpan = arrayOf(
                            PepperQuoteSpan(
                                quotedText, username, quoteSpanColor, quoteSpanGapWidth,
                                quoteSpanStripeWidth, 0
                            )
                        )
                        var rangeIndex = RichContentHolder.addCounts11(
                            separatorSpans?.size ?: 0,
                            quoteSpans?.size ?: 0,
                            bulletSpans?.size ?: 0,
                            mentionSpans?.size ?: 0,
                            urlSpans?.size ?: 0,
                            imageSpans?.size ?: 0,
                            externalImageSpans?.size ?: 0,
                            boldSpans?.size ?: 0,
                            italicSpans?.size ?: 0,
                            strikethroughSpans?.size ?: 0,
                            headlineSpans?.size ?: 0
                        )
                        // Slot 0 spans the whole rebuilt text for the quote span, and slots 1 to n
                        // copy the smiley ranges. For example, two smileys and a 40-character
                        // builder give starts [0, s1, s2] and ends [40, e1, e2].
                        val newStarts = IntArray(smileyIds!!.size + 1)
                        val newEnds = IntArray(smileyIds.size + 1)
                        newStarts[0] = 0
                        newEnds[0] = builder.length
                        var i = 1
                        while (i < 1 + smileyIds.size) {
                            newStarts[i] = starts!![rangeIndex]
                            newEnds[i] = ends!![rangeIndex]
                            i++
                            rangeIndex++
                        }
                        // Appended after newEnds[0] was taken, so the two line breaks fall outside
                        // the quote range.
                        builder.append("\n\n")
                        // The new holder has a fresh key, the single quote span and the smiley
                        // heights with their ranges. Every other span group is null.
                        holder = RichContentHolder(
                            RichContentKey(), builder.toString(), null, quoteSpan, null, null,
                            null, null, null, null, null, null, null, null, holder.fixedHeights, newStarts, newEnds
                        )
                    }
                    editorDelegate.setRichContent(holder)
                }
                // The loader is destroyed after one delivery, so its result is not delivered
                // again.
                LoaderManager.getInstance(this).destroyLoader(R.id.loader_query_rich_content)
                if (autoRequestFocus) {
                    textEditor.requestFocus()
                    textEditor.showKeyboard2(true)
                }
                showContent()
                return
            }

            else -> throw IllegalArgumentException("Unknown loader id: " + loader.id)
        }
    }

    companion object {
        @JvmStatic
        fun createKeyArgs(startIndex: Int, key: RichContentKey): Bundle {
            val bundle = Bundle(startIndex + 2)
            bundle.putInt("arg:action", 3)
            bundle.putParcelable("arg:rich_content_key", key)
            return bundle
        }

        @JvmStatic
        fun createEmptyArgs(startIndex: Int): Bundle {
            val bundle = Bundle(startIndex + 1)
            bundle.putInt("arg:action", 0)
            return bundle
        }
    }
}
