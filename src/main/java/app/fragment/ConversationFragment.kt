/*
 * Shows one private-message conversation, fed by a local cursor query over stored messages and by
 * app loaders that fetch newer or older pages, send messages, load smiley sets and delete the
 * conversation. The local query is keyed by conversationId once it is known and by username before
 * that. Its first non-null delivery starts the remote latest-messages fetch once, guarded by
 * doFirstRequest. Ids that a fetch, a send or the cursor reveals are written back into fields, and
 * when the conversation id first appears the local query is destroyed and rebuilt on it. Posting
 * is guarded by isPostingMessage, which keeps the input disabled until a send loader reports back,
 * and all conversation state survives recreation through onSaveInstanceState and onCreate.
 */
package app.fragment

import com.pelnono.presentation.mssu.MssuActivity
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.view.ActionMode
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actions.MessageActions
import org.json.JSONObject
import app.ui.editor.BaseGroupFragment
import cursorloader.ArgBufferStatusTask
import app.smileys.DefaultSmileyManager
import app.dialog.ConfirmationListener
import app.follow.PanelToggleListener
import app.follow.RichContentWatcher
import app.follow.RichTextEditorFragment
import app.util.generateId
import app.merge.OnboardingFlowUseCase
import drawables.DrawableUtils
import app.loaders.ConversationByUsernameLoader
import app.loaders.ConversationFromBufferTask
import app.loaders.ConversationLoader
import app.loaders.SendMessageTask
import app.loaders.UserMessagingStatusLoader
import app.logging.LogCategory
import app.adapters.ConversationsHost
import app.adapters.MessagesAdapter
import app.popover.PopoverFactory
import provider.MessageActionsProvider
import app.messages.loaders.MessagesCursorLoader
import app.messages.loaders.SmileysLoader
import account.cleanup.GetUserWithStatsUseCase
import account.cleanup.GetUserByUsernameUseCase
import account.cleanup.UserProfileUseCase
import app.analytics.AnalyticsScreen
import app.home.AppInstanceInfoCache
import app.ui.keyboard.KeyboardUtils
import app.ui.actions.EndReasonUtil
import app.ui.actions.ErrorUtils
import androidx.core.os.BundleCompat
import dagger.android.support.AndroidSupportInjection
import app.common.navigation.ThemeColors
import app.threaddetail2.Logger
import app.snackbar.Snackbars
import app.feed.viewholder.TextItemViewHolder
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.snackbar.Snackbar
import com.pelnono.apps.android.widget.EmptyView.Type
import com.pelnono.apps.android.widget.SmileysContainerView
import com.pelnono.richcontent.RichContentKey
import com.tippingcanoe.hukd.R

/**
 * Serves as the cursor-loader callback for R.id.loader_query_messages and hands every other loader
 * to the base class's loaderCallback, receiving their results in createLoaderById, onLoadComplete
 * and onLoaderChanged. It is also the action-mode callback for a selected message and the
 * confirmation target for deleting the conversation.
 */
class ConversationFragment : BaseGroupFragment<RecyclerView, MessagesAdapter>(), ConversationsHost, AnalyticsScreen, ActionMode.Callback, ConfirmationListener, MessageActionsProvider {
    /**
     * Returned as is by getMessageActions for MessageActionsProvider.
     */
    @JvmField
    var messageActions: MessageActions? = null

    /**
     * Source of the auth state: onCreate and the sign-in result read the inbox and messaging
     * permissions from it, and each post reads the signed-in user id from it, falling back to -1.
     */
    @JvmField
    var userSession: AppInstanceInfoCache? = null

    /**
     * Passed only to ConversationByUsernameLoader, which serves both the latest and the previous
     * message fetch.
     */
    var messageFormatter: OnboardingFlowUseCase? = null

    /**
     * Passed to the user status loader, both message fetches and both send tasks.
     */
    var messageRequests: UserProfileUseCase? = null

    /**
     * Used only by UserMessagingStatusLoader.
     */
    var userRequests: GetUserWithStatsUseCase? = null

    /**
     * Passed only to ConversationByUsernameLoader.
     */
    var conversationRequests: GetUserByUsernameUseCase? = null
    /**
     * Non-null while the message-selection action mode shows; onDestroyActionMode clears it, and
     * hidesOptionsMenu and finishActionMode read it.
     */
    var actionMode: ActionMode? = null
    /**
     * When false in onActivityCreated, the user status loader checks inbox access before any query
     * runs. When that check or the sign-in result still finds it false, the empty view shows
     * CANNOT_SEND_MESSAGES.
     */
    var canAccessInbox: Boolean = false
    /**
     * Consulted only for result 61478 of the latest-messages fetch: the list shows if it is true,
     * otherwise the CANNOT_SEND_MESSAGES empty view shows.
     */
    var canMessage: Boolean = false
    /**
     * Sent with each post as arg:form_id. It is generated on a fresh fragment, generated again
     * after send results 1, 2 or 4, and otherwise restored from saved state.
     */
    var formId: String? = null
    /**
     * Set true on a fresh start and after a successful sign-in. When false, onActivityCreated
     * shows NOT_LOGGED_IN instead of querying.
     */
    var userLoggedIn: Boolean = false
    var messageInput: EditText? = null
    var postMessageContainer: View? = null
    /**
     * Created in onCreate and bound to this fragment's widgets in onViewCreated; onDestroyView
     * nulls its view references, but the delegate itself stays for the fragment's life.
     */
    var editorDelegate: RichTextEditorFragment? = null
    var submitButton: ImageButton? = null
    /**
     * Query key while conversationId is -1. When empty, it is filled from the first cursor row and
     * set as the activity title.
     */
    var username: String? = null
    /**
     * True until the first non-null delivery of the local query, which then calls
     * requestLatestMessages exactly once. It is saved across recreation and set true again by
     * reset.
     */
    var doFirstRequest: Boolean = true
    /**
     * -1 means not known yet; the local query and both message fetches then key on username
     * instead. It is learned from arguments, saved state, the first cursor row, or the results of
     * sends and fetches.
     */
    var conversationId: Long = -1
    /**
     * Forwarded to the latest-messages fetch as arg:insert_conversation.
     */
    var insertConversation: Boolean = false
    /**
     * True from the send tap until a send loader completes or changes. While it is true,
     * updateInputState keeps both the field and the submit button disabled.
     */
    var isPostingMessage: Boolean = false
    /**
     * -1 until known; sent with each post as arg:recipient_id.
     */
    var recipientId: Long = -1

    /**
     * Binds the editor delegate to this view's widgets and listeners, then prepares the composer,
     * whose send tap starts loader_post_message.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val richContentKey = if (savedInstanceState == null) null else BundleCompat.getParcelable(savedInstanceState, "state:rich_content_key", RichContentKey::class.java)

        val controller = editorDelegate
        controller!!.editText = view.findViewById(controller.textViewId)
        controller.contentView = view.findViewById(controller.editTextId)

        controller.smileysContainer = view.findViewById(controller.smileysContainerId) as SmileysContainerView
        // The smileys panel's parent view becomes the delegate's container.
        controller.container = controller.smileysContainer!!.getParent() as ViewGroup

        controller.editText!!.setOnCommitContentListener(controller)
        // Resources are reached through the delegate's host and its activity, so the !! calls
        // throw if either is missing at this point.
        val resources = controller.host!!.getActivity()!!.getApplication().getApplicationContext().getResources()!!
        // Read from a boolean resource. When it is false, a long press that unchecks the smiley
        // button also hides the panel.
        controller.resizable = resources.getBoolean(R.bool.rich_content_editor_delegate_portrait)
        // The delegate receives this view's layout changes; onDestroyView removes the listener
        // again.
        view.addOnLayoutChangeListener(controller)

        val insertPhoto = view.findViewById<ImageButton?>(R.id.insert_image)

        controller.smileysButton = view.findViewById(R.id.insert_smiley)
        controller.smileysButton!!.setEnabled(false)
        // The smiley button and the text field share one listener class, told apart only by the
        // second argument, 1 and 0.
        controller.smileysButton!!.setOnClickListener(PanelToggleListener(controller, 1))
        controller.editText!!.setOnClickListener(PanelToggleListener(controller, 0))
        // A long press on the text unchecks the smiley button and, if the editor isn't resizable,
        // hides the panel. Returning false leaves the long press unconsumed, so the field's
        // default handling still runs.
        controller.editText!!.setOnLongClickListener {
            val checkableImageButton = controller.smileysButton
            if (checkableImageButton!!.isChecked) {
                checkableImageButton.isChecked = false
                if (!controller.resizable) {
                    controller.hideSmileys()
                }
            }
            false
        }
        controller.smileysContainer!!.setOnSmileySelectedListener(controller)
        controller.smileysContainer!!.setSmileyManager(controller.spanStyle)

        // The watcher is stored on the delegate and has suppressChanges set before it is attached
        // to the text field.
        val formatListener = RichContentWatcher(controller, controller.editText, 1)
        controller.formatListener = formatListener
        formatListener.suppressChanges = true
        controller.editText!!.addTextChangedListener(formatListener)

        // The smileys panel starts hidden.
        controller.hideSmileys()

        (layoutManager as LinearLayoutManager).reverseLayout = true


        postMessageContainer = view.findViewById(R.id.post_message_container)
        messageInput = view.findViewById<EditText?>(R.id.text)
        submitButton = view.findViewById<ImageButton?>(R.id.submit)

        val context: Context? = this.context
        // The send icon gets the R.color.ic_send state list as its tint; when the drawable can't
        // be loaded the button keeps its layout image.
        val submitDrawable = DrawableUtils.getDrawable(context!!, R.drawable.ic_send_24dp)
        if (submitDrawable != null) {
            submitDrawable.setTintList(ContextCompat.getColorStateList(context!!, R.color.ic_send))
            submitButton!!.setImageDrawable(submitDrawable)
        }

        messageInput!!.setOnFocusChangeListener(FocusChangeDispatcher(this, 0))
        // Each text change re-evaluates the submit button, which is enabled only for non-blank
        // text while no post runs.
        messageInput!!.doAfterTextChanged { updateInputState() }
        // Starts disabled because the field starts empty.
        submitButton!!.setEnabled(false)
        // A tap first ends any selection action mode, then either marks blank text with an error
        // on the field or posts the trimmed text.
        submitButton!!.setOnClickListener {
            finishActionMode()
            // Trimmed text: input made only of spaces trims to empty and gets the error below
            // instead of being posted.
            val messageLength = messageInput!!.text.toString().trim()
            if (TextUtils.isEmpty(messageLength)) {
                messageInput!!.error = getString(R.string.post_textual_content_error_text_empty)
            } else {
                KeyboardUtils.hideKeyboard(this)
                val loaderManager = LoaderManager.getInstance(this)
                // While a post loader exists, a second tap does nothing, so repeated taps start
                // only one send. The field itself is cleared when createLoaderById builds the
                // task.
                if (loaderManager.getLoader<Any?>(R.id.loader_post_message) == null) {
                    // Seven entries: form id, conversation id, username, content, recipient, user
                    // id and ocular context.
                    val arguments = Bundle(7)
                    arguments.putString("arg:form_id", formId)
                    arguments.putLong("arg:conversation_id", conversationId)
                    arguments.putString("arg:username", username)
                    arguments.putString("arg:content", messageLength)
                    arguments.putLong("arg:recipient_id", recipientId)
                    val session = userSession!!.getAuthState()
                    // Without a signed-in user id the post carries -1.
                    arguments.putLong("arg:user_id", session.authenticatedUserId ?: -1L)
                    arguments.putParcelable("arg:ocular_context", ocularContext)
                    loaderManager.initLoader(R.id.loader_post_message, arguments, loaderCallback)
                    // Disables the field and the button until onLoadComplete or onLoaderChanged
                    // for a send loader resets the flag.
                    isPostingMessage = true
                    updateInputState()
                }
            }
        }
    }

    override fun onRowAction(view: View, holder: TextItemViewHolder) {
    }

    /**
     * Lists the nine app-loader ids, the same for every type. The local cursor query
     * R.id.loader_query_messages is absent and goes through onCreateLoader instead.
     */
    override fun getLoaderIds(type: Int): IntArray {
        return intArrayOf(
            R.id.loader_get_user,
            R.id.loader_query_smileys,
            R.id.loader_query_smileys_editor,
            R.id.loader_get_messages_latest,
            R.id.loader_get_messages_previous,
            R.id.loader_post_message,
            R.id.loader_post_message_again,
            R.id.loader_delete_buffer_message,
            R.id.loader_delete_conversation
        )
    }

    override fun getMessageActions(): MessageActions? {
        return messageActions
    }

    /**
     * Builds the local message query: by conversation id when args carry one, otherwise by
     * username matched against the sender, the recipient or the conversation name. For example,
     * with conversation 42 the selection is messages_conversation_id = ? bound to "42". args must
     * be non-null here; queryMessages2 passes null only when the loader already exists, and
     * LoaderManager doesn't call onCreateLoader then.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        if (id == R.id.loader_query_messages) {
            val loader: MessagesCursorLoader
            if (args!!.containsKey(ARG_CONVERSATION_ID)) {
                val conversationId: Long = args.getLong(ARG_CONVERSATION_ID)
                loader = MessagesCursorLoader(
                    requireContext(), "messages_conversation_id = ?",
                    arrayOf<String?>(conversationId.toString())
                )
                // Only the id branch records the conversation id on the loader.
                loader.conversationId = conversationId
            } else {
                val username = args.getString(ARG_USERNAME)
                loader = MessagesCursorLoader(
                    requireContext(),
                    "users_sender_username = ? OR users_recipient_username = ? OR messages_conversation_name = ?",
                    arrayOf<String?>(username, username, username)
                )
            }
            return loader
        }
        // Every other cursor loader id is built by the base class.
        return super.onCreateLoader(id, args)
    }

    /**
     * Maps each app-loader id to its task. Both message fetches use the same loader class and
     * differ only in the arguments that requestLatestMessages and onEndReached build.
     */
    override fun createLoaderById(id: Int, args: Bundle?): app.loading.Loader {
        when (id) {
            R.id.loader_get_user -> return UserMessagingStatusLoader(
                requireContext(),
                userRequests,
                messageRequests,
                args
            )

            R.id.loader_get_messages_previous, R.id.loader_get_messages_latest -> return ConversationByUsernameLoader(
                requireContext(),
                args,
                messageRequests,
                conversationRequests,
                messageFormatter
            )

            R.id.loader_post_message -> {
                // The field is cleared when the send task is created, which happens only for a new
                // post because the send handler checks first that no post loader exists. The text
                // was already copied into args.
                val messageInput: TextView? = this.messageInput
                if (messageInput != null) {
                    messageInput.setText(null)
                }
                return SendMessageTask(requireContext(), args, messageRequests)
            }

            R.id.loader_post_message_again -> return ConversationFromBufferTask(
                requireContext(),
                args,
                messageRequests
            )

            R.id.loader_query_smileys -> return SmileysLoader(requireContext(), args)

            // Same loader class as the list's smileys; the editor's args add
            // arg:only_available_in_editor.
            R.id.loader_query_smileys_editor -> return SmileysLoader(requireContext(), args)

            R.id.loader_delete_conversation -> return ConversationLoader(requireContext(), args)

            R.id.loader_delete_buffer_message -> {
                val loader = ArgBufferStatusTask(requireContext(), args)
                loader.bufferId = -1L
                return loader
            }

            else -> return super.createLoaderById(id, args)
        }
    }

    /**
     * Handles each delivery of the local message query. It sets the composer from the loader's
     * canReply, fills an unknown username, conversationId and recipientId from the first row,
     * swaps the adapter cursor, and on the first delivery starts the remote fetch.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        if (loader.id == R.id.loader_query_messages) {
            val l = loader as MessagesCursorLoader

            // Row count before the swap, compared afterwards to detect exactly one new row.
            val oldCount: Int = recyclerAdapter!!.getCursorCount()
            var hasCursor = false
            if (data != null) {
                hasCursor = true

                // canReply is read from the loader, not from the cursor.
                if (l.canReply) {
                    editorDelegate!!.smileysButton!!.setVisibility(View.VISIBLE)
                    postMessageContainer!!.setEnabled(true)
                    submitButton!!.setVisibility(View.VISIBLE)
                    messageInput!!.setHint(R.string.conversation_hint_post_message)
                    messageInput!!.setHintTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.conversation_hint_post_message
                        )
                    )
                    // Removes the lock icon that the cannot-reply branch places on the field.
                    messageInput!!.setCompoundDrawables(null, null, null, null)
                } else {
                    editorDelegate!!.smileysButton!!.setVisibility(View.GONE)
                    postMessageContainer!!.setEnabled(false)
                    submitButton!!.setVisibility(View.GONE)
                    // When replying isn't allowed, any draft is discarded.
                    messageInput!!.setText(null)
                    messageInput!!.setHint(R.string.conversation_hint_cannot_reply)
                    val context = requireContext()
                    messageInput!!.setHintTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.conversation_post_message_disabled
                        )
                    )
                    DrawableUtils.setTintedDrawable(
                        context,
                        messageInput!!,
                        R.drawable.ic_lock,
                        0,
                        R.color.conversation_post_message_disabled,
                        true
                    )
                }

                // Runs only while no username is known. The other party is the recipient when the
                // first row was sent by the signed-in user (messages_sender_connected_user 1),
                // otherwise the sender.
                if (TextUtils.isEmpty(username)) {
                    if (data.moveToFirst()) {
                        if (data.getInt(data.getColumnIndex("messages_sender_connected_user")) == 1) {
                            username =
                                data.getString(data.getColumnIndex("users_recipient_username"))
                        } else {
                            username =
                                data.getString(data.getColumnIndex("users_sender_username"))
                        }

                        // The resolved name becomes the activity title.
                        activity!!.setTitle(username)
                    }
                }
            }

            // A null cursor is swapped in too, which empties the list.
            recyclerAdapter!!.swapCursor(data)
            restorePendingPosition()

            // Scrolls only when the count grew by exactly one, for example from 10 rows to 11
            // after a send; a jump from 10 to 30 leaves the position alone.
            if (oldCount + 1 == recyclerAdapter!!.getCursorCount()) {
                scrollToTop()
            }

            if (hasCursor) {
                var count: Int = data!!.count
                // Each fill below runs only while its field is unset and the cursor has rows, and
                // always reads the first row.
                if (count > 0 && conversationId == -1L && data.moveToFirst()) {
                    conversationId =
                        data.getLong(data.getColumnIndex("messages_conversation_id"))
                }
                if (count > 0 && TextUtils.isEmpty(username) && data.moveToFirst()) {
                    username = data.getString(data.getColumnIndex("users_recipient_username"))
                }

                if (count > 0 && recipientId == -1L && data.moveToFirst()) {
                    recipientId =
                        data.getLong(data.getColumnIndex("messages_recipient"))
                }

                // The first non-null delivery starts the remote fetch once. Later deliveries with
                // zero rows set EMPTY_NONE, which onTypeChanged turns into a visible composer.
                if (this.doFirstRequest) {
                    this.doFirstRequest = false
                    requestLatestMessages()
                } else if (count == 0) {
                    emptyView!!.type = Type.EMPTY_NONE
                }
            }
        } else {
            super.onLoadFinished(loader, data)
        }
    }

    /**
     * The composer shows whenever the list does.
     */
    override fun showRecyclerView() {
        super.showRecyclerView()
        postMessageContainer!!.setVisibility(View.VISIBLE)
    }

    /**
     * With EMPTY_NONE the composer stays visible over the empty list; any other empty type hides
     * it.
     */
    override fun showEmptyView() {
        super.showEmptyView()
        if (emptyView!!.type != Type.EMPTY_NONE) {
            postMessageContainer!!.setVisibility(View.GONE)
        }
    }

    /**
     * For the local message query the adapter drops its cursor here; every other loader is passed
     * to the base class.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        if (loader.id == R.id.loader_query_messages) {
            recyclerAdapter?.swapCursor(null)
        } else {
            super.onLoaderReset(loader)
        }
    }

    /**
     * Loads older messages, using the last row's messages_sent time as arg:after. When that value
     * is 0 or less, nothing is requested.
     */
    override fun onEndReached(view: RecyclerView?) {
        val messagesSent = recyclerAdapter!!.getLongFromLast("messages_sent")
        if (messagesSent > 0) {
            val args = Bundle(3)
            // Keyed by conversation id when known; the username fallback is logged.
            if (conversationId > -1) {
                args.putLong(ARG_CONVERSATION_ID, conversationId)
            } else {
                Logger.log(
                    LogCategory.LEGACY_JAVA,
                    "ConversationFragment",
                    "requestPreviousMessages() without conversationId."
                )
                args.putString(ARG_USERNAME, username)
            }

            args.putBoolean(ARG_MARK_AS_READ, true)
            args.putLong(ARG_AFTER, messagesSent)

            // initLoader reuses a live loader with this id, so a fetch already running isn't
            // restarted and its first args stay in effect.
            LoaderManager.getInstance(this)
                .initLoader(R.id.loader_get_messages_previous, args, loaderCallback)

            // Tail type 0 stays set while the request runs; onLoadComplete sets 1 or 2 from the
            // result.
            recyclerAdapter!!.setTailType(0)
        }
    }

    override fun onPageChanged(recyclerView: RecyclerView?, dx: Int, dy: Int) {
    }

    override fun getErrorType(): Type {
        return Type.INTERNAL_ERROR
    }

    /**
     * The composer is visible only for EMPTY_NONE; every other empty-view type hides it.
     */
    override fun onTypeChanged(type: Type) {
        EndReasonUtil.setupEmptyButton(this, type)
        postMessageContainer!!.setVisibility(if (type == Type.EMPTY_NONE) View.VISIBLE else View.GONE)
    }

    override fun getOcularEvents(): JSONObject
        = JSONObject().put("screen_name", "private_message_conversation")

    /**
     * Starts the remote fetch of the newest page, keyed by conversation id or username as
     * queryMessages2 is. It asks for messages to be marked read and passes insertConversation.
     * Because initLoader reuses a live loader, refresh and reset destroy the loader first.
     */
    fun requestLatestMessages() {
        val args = Bundle(3)
        if (conversationId > -1) {
            args.putLong(ARG_CONVERSATION_ID, conversationId)
        } else {
            args.putString(ARG_USERNAME, username)
        }

        args.putBoolean(ARG_MARK_AS_READ, true)
        args.putBoolean(ARG_INSERT_CONVERSATION, insertConversation)

        LoaderManager.getInstance(this).initLoader(R.id.loader_get_messages_latest, args, loaderCallback)
    }

    /**
     * Switches to the conversation with [username] (ConversationActivity.onNewIntent): the current conversation's id
     * is forgotten and its loaders dropped, so the local query runs again by username and its first delivery fetches
     * the latest messages, as on a first start.
     */
    fun reset(username: String?, insertConversation: Boolean) {
        this.username = username
        this.insertConversation = insertConversation
        conversationId = -1
        recipientId = -1
        doFirstRequest = true
        LoaderManager.getInstance(this).destroyLoader(R.id.loader_get_messages_latest)
        LoaderManager.getInstance(this).destroyLoader(R.id.loader_query_messages)
        queryMessages2()
    }

    /** The toolbar's refresh: fetches the latest messages again (the running fetch is dropped, which initLoader alone would reuse). */
    fun refresh() {
        LoaderManager.getInstance(this).destroyLoader(R.id.loader_get_messages_latest)
        requestLatestMessages()
    }

    /** The screen's menu is hidden while the message selection's action mode shows its own actions. */
    fun hidesOptionsMenu(): Boolean = actionMode != null

    /**
     * The field is enabled only while no post runs and the composer container is enabled, which
     * tracks canReply. The button also needs non-blank text: " hi " enables it, but " " doesn't.
     * The trim removes every character up to and including the space character.
     */
    fun updateInputState() {
        messageInput!!.setEnabled(!isPostingMessage && postMessageContainer!!.isEnabled)
        submitButton!!.setEnabled(!isPostingMessage && !TextUtils.isEmpty(messageInput!!.getText().toString().trim { it <= ' ' }))
    }

    /**
     * Dispatches app-loader results by loader id, comparing result codes as given. Codes a branch
     * doesn't list fall through to a snackbar, the fragment error handler, or nothing, depending
     * on the loader.
     */
    override fun onLoadComplete(loaderId: Int, loader: app.loading.Loader, result: Int, data: Bundle?) {
        when (loaderId) {
            // On result 1 the inbox and messaging flags come from the result bundle, defaulting to
            // false. With inbox access the local query starts; otherwise the empty view blocks the
            // screen.
            R.id.loader_get_user -> {
                val loader = loader as UserMessagingStatusLoader?
                if (result == 1) {
                    canAccessInbox = data!!.getBoolean(ARG_CAN_ACCESS_INBOX, false)
                    canMessage = data.getBoolean(ARG_CAN_MESSAGES, false)
                    if (this.canAccessInbox) {
                        this.queryMessages2()
                    } else {
                        emptyView!!.type = Type.CANNOT_SEND_MESSAGES
                    }
                } else {
                    ErrorUtils.showErrorSnackbar(activity, result, data, this.ocularContext)
                }
            }

            R.id.loader_post_message -> {
                val loader = loader as SendMessageTask?
                when (result) {
                    1 -> {
                        if (conversationId == -1L) {
                            conversationId = data!!.getLong(ARG_CONVERSATION_ID, -1)

                            // The destroy is needed because queryMessages2 supplies new args only
                            // when no loader exists.
                            LoaderManager.getInstance(this)
                                .destroyLoader(R.id.loader_query_messages)
                            this.queryMessages2()
                        }
                        this.formId = generateId()
                    }
                    2, 4 -> this.formId =
                        generateId()
                    61451, 61455, 61477, 61479, 61480, 61488, 61527, 61534 -> {}
                    else -> ErrorUtils.showErrorSnackbar(activity, result, data, this.ocularContext)
                }
                // Every result ends the posting state, whatever its code.
                isPostingMessage = false
                updateInputState()
            }

            // Same flow as a post, except the local query isn't rebuilt. Results 2 and 4 renew
            // formId and still show the error snackbar.
            R.id.loader_post_message_again -> {
                val loader = loader as ConversationFromBufferTask?
                if (result == 1) {
                    if (conversationId == -1L) {
                        conversationId = data!!.getLong(ARG_CONVERSATION_ID, -1)
                    }
                    this.formId = generateId()
                } else {
                    if (result == 2 || result == 4) {
                        this.formId = generateId()
                    }
                    ErrorUtils.showErrorSnackbar(activity, result, data, this.ocularContext)
                }
                isPostingMessage = false
                updateInputState()
            }

            // The list's two row binders get the loaded smiley set and every row rebinds. Without
            // an adapter the result is dropped.
            R.id.loader_query_smileys -> {
                val loader = loader as SmileysLoader?
                if (result == 1) {
                    val adapter = recyclerAdapter
                    if (adapter != null) {
                        val smileyManager = loader!!.smileyResult
                        adapter.senderBinder.menu = smileyManager
                        adapter.receiverBinder.imageLoader = smileyManager
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            // The loaded set replaces the DefaultSmileyManager that onCreate gave the editor. The
            // panel is updated only while its view exists.
            R.id.loader_query_smileys_editor -> {
                val loader = loader as SmileysLoader?
                if (result == 1) {
                    val controller = editorDelegate
                    val smileyManager = loader!!.smileyResult
                    controller!!.spanStyle = smileyManager
                    val smileysContainer = controller.smileysContainer
                    if (smileysContainer != null) {
                        smileysContainer.setSmileyManager(smileyManager)
                        controller.smileysContainer!!.invalidate()
                    }
                }
            }

            // Result 1 records the recipient and, when the conversation id was unknown and the
            // result supplies one above -1, rebuilds the local query by that id. Result 2 records
            // the recipient and shows the list directly. Result 61478 shows the list only if
            // canMessage is true. Any other result goes to the fragment-level error handler.
            R.id.loader_get_messages_latest -> {
                val loader = loader as ConversationByUsernameLoader?
                when (result) {
                    1 -> {
                        if (data!!.containsKey(ARG_RECIPIENT_ID)) {
                            recipientId = data.getLong(ARG_RECIPIENT_ID)
                        }

                        if (conversationId == -1L) {
                            conversationId = data.getLong(ARG_CONVERSATION_ID, -1)

                            if (conversationId > -1) {
                                LoaderManager.getInstance(this)
                                    .destroyLoader(R.id.loader_query_messages)

                                this.queryMessages2()
                            }
                        }
                    }
                    2 -> {
                        if (data!!.containsKey(ARG_RECIPIENT_ID)) {
                            recipientId = data.getLong(ARG_RECIPIENT_ID)
                        }

                        this.showRecyclerView()
                    }
                    61478 -> {
                        if (data!!.containsKey(ARG_RECIPIENT_ID)) {
                            recipientId = data.getLong(ARG_RECIPIENT_ID)
                        }

                        if (this.canMessage) {
                            this.showRecyclerView()
                        } else {
                            emptyView!!.type = Type.CANNOT_SEND_MESSAGES
                        }
                    }

                    else -> ErrorUtils.handleFragmentError(this, result, data, this.ocularContext)
                }
            }

            // Results 1, 2 and 61478 set tail type 2. Result 4 sets 1, and the listed errors set 1
            // and show a snackbar. Any other result leaves the tail at the 0 set by onEndReached.
            R.id.loader_get_messages_previous -> {
                val loader = loader as ConversationByUsernameLoader?
                when (result) {
                    1, 2, 61478 -> recyclerAdapter!!.setTailType(2)
                    4 -> recyclerAdapter!!.setTailType(1)

                    0, 5, 6, 8, 9, 10, 11, 12, 61534, 61535 -> {
                        recyclerAdapter!!.setTailType(1)
                        ErrorUtils.showErrorSnackbar(activity, result, data, this.ocularContext)
                    }
                }
            }

            // Results 1 and 2 finish the activity with RESULT_DELETED_USER_CONVERSATION. The
            // listed failures show an error popover over the activity content, using the result's
            // arg:error_message, or a generic text when that is absent or empty.
            R.id.loader_delete_conversation -> {
                val loader = loader as ConversationLoader?
                when (result) {
                    1, 2 -> {
                        val activity: Activity = requireActivity()
                        activity.setResult(RESULT_DELETED_USER_CONVERSATION)
                        activity.finish()
                    }

                    0, 4, 5, 6, 8, 9, 10, 11, 12, 61534, 61535 -> {
                        val replyView = requireActivity().findViewById<ViewGroup?>(android.R.id.content)
                        if (replyView != null) {
                            val context: Context = requireContext()
                            val errorMessage = data?.getString(ARG_ERROR_MESSAGE)
                            val message = if (TextUtils.isEmpty(errorMessage))
                                this.getString(R.string.snackbar_error_unknown)
                            else
                                errorMessage
                            val popoverFactory = PopoverFactory(
                                LayoutInflater.from(context),
                                AnimationUtils.loadAnimation(context, R.anim.popover_slide_in_top),
                                AnimationUtils.loadAnimation(context, R.anim.popover_slide_out_top),
                                0
                            )
                            popoverFactory.createImageCard(
                                R.drawable.ic_mascot_oops_48dp, ContextCompat.getColor(
                                    context,
                                    R.color.popover_error
                                ), replyView, getString(R.string.popover_error), message
                            )
                        }
                    }
                }
            }

            // The posting flag and the input are reset whatever the result; only results other
            // than 1 show a snackbar.
            R.id.loader_delete_buffer_message -> {
                val loader = loader as ArgBufferStatusTask?
                isPostingMessage = false
                this.updateInputState()
                if (result != 1) {
                    ErrorUtils.showErrorSnackbar(
                        activity,
                        result,
                        data,
                        this.ocularContext
                    )
                }
            }

            else -> super.onLoadComplete(loaderId, loader, result, data)
        }
    }

    /**
     * Only the two send loaders react: their posting state is cleared so the input works again.
     * The other listed ids are ignored, and unknown ids go to the base class.
     */
    override fun onLoaderChanged(loaderId: Int, loader: app.loading.Loader) {
        when (loaderId) {
            R.id.loader_delete_buffer_message, R.id.loader_get_messages_previous, R.id.loader_get_messages_latest, R.id.loader_get_user,
            R.id.loader_query_smileys, R.id.loader_query_smileys_editor, R.id.loader_delete_conversation -> {}
            R.id.loader_post_message -> {
                val loader = loader as SendMessageTask?
                isPostingMessage = false
                updateInputState()
            }

            R.id.loader_post_message_again -> {
                val loader = loader as ConversationFromBufferTask?
                isPostingMessage = false
                updateInputState()
            }

            else -> super.onLoaderChanged(loaderId, loader)
        }
    }

    override fun getErrorEmptyType(): Type {
        return Type.EMPTY_NONE
    }

    /**
     * Creates the adapter, starts both smiley loaders and attaches the adapter. It then chooses
     * what to show: the local query, an inbox permission check, or the NOT_LOGGED_IN view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // The editor delegate restores its own state from the saved bundle.
        editorDelegate!!.onFragmentCreated(savedInstanceState)
        val context = this.requireContext()
        recyclerAdapter = MessagesAdapter(
            this.resources, this, context, DefaultSmileyManager(),
            ContextCompat.getColor(context, R.color.message_date_time),
            ContextCompat.getColor(context, R.color.message_error)
        )
        // Args are built only when no loader exists yet, because initLoader ignores args for an
        // existing loader, which keeps its first ones across recreation.
        val createdSmileyLoader =
            LoaderManager.getInstance(this).getLoader<Any?>(R.id.loader_query_smileys) == null


        val smileyLoaderArgs = if (createdSmileyLoader) {
            val args = Bundle(1)
            args.putStringArray(
                ARG_SIZES,
                arrayOf<String?>("__smiley_16dp", "__smiley_18dp", "__smiley_24dp")
            )
            args
        } else {
            null
        }
        LoaderManager.getInstance(this)
            .initLoader(R.id.loader_query_smileys, smileyLoaderArgs, loaderCallback)


        val createdEditorSmileyLoader = LoaderManager.getInstance(this)
            .getLoader<Any?>(R.id.loader_query_smileys_editor) == null
        val editorSmileyLoaderArgs: Bundle?

        if (createdEditorSmileyLoader) {
            editorSmileyLoaderArgs = Bundle(2)
            editorSmileyLoaderArgs.putStringArray(
                ARG_SIZES, arrayOf<String?>(
                    "__smiley_16dp",
                    "__smiley_18dp",
                    "__smiley_24dp"
                )
            )
            // The editor's smiley loader differs from the list's only by this flag.
            editorSmileyLoaderArgs.putBoolean(ARG_ONLY_AVAILABLE_IN_EDITOR, true)
        } else {
            editorSmileyLoaderArgs = null
        }
        LoaderManager.getInstance(this).initLoader(
            R.id.loader_query_smileys_editor, editorSmileyLoaderArgs,
            loaderCallback
        )
        this.setRecyclerAdapter(recyclerAdapter)


        // show messages
        if (this.userLoggedIn) {
            // With inbox access known, the query starts at once. Otherwise the user status loader
            // checks access and onLoadComplete continues from its result.
            if (this.canAccessInbox) {
                this.queryMessages2()
            } else {
                // check if we can access inbox
                val args = Bundle(1)
                args.putBoolean(ARG_LOGGED_IN_USER, true)

                LoaderManager.getInstance(this).initLoader(R.id.loader_get_user, args, loaderCallback)
            }
        } else {
            emptyView!!.type = Type.NOT_LOGGED_IN
        }
    }

    /**
     * Starts or reattaches the local message query, with this fragment as callback. Args are built
     * only when no loader exists, so switching from username to conversation id needs the loader
     * destroyed first, as reset and the fetch and send handlers do.
     */
    fun queryMessages2() {
        val loaderManager = LoaderManager.getInstance(this)

        var args: Bundle? = null
        if (loaderManager.getLoader<Any?>(R.id.loader_query_messages) == null) {
            args = Bundle(1)

            if (conversationId > -1) {
                args.putLong(ARG_CONVERSATION_ID, conversationId)
                Logger.error(
                    LogCategory.LEGACY_JAVA,
                    "ConversationFragment",
                    "queryMessages() select with conv id = " + conversationId
                )
            } else {
                Logger.error(
                    LogCategory.LEGACY_JAVA,
                    "ConversationFragment",
                    "queryMessages() select with username = $username"
                )
                args.putString(ARG_USERNAME, username)
            }
        }

        loaderManager.initLoader(R.id.loader_query_messages, args, this)
    }

    /**
     * After the sign-in screen returns RESULT_OK, permissions are read from the new auth state.
     * With inbox access the empty view shows loading and the query starts; otherwise
     * CANNOT_SEND_MESSAGES shows. The options menu is then rebuilt for the new state, and any
     * other request code or result does nothing here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            MssuActivity.MSSU_REQ_CODE -> if (resultCode == Activity.RESULT_OK) {
                this.userLoggedIn = true
                this.canAccessInbox = userSession!!.getAuthState().authenticatedCanAccessInbox
                this.canMessage = userSession!!.getAuthState().authenticatedCanSendMessages

                if (this.canAccessInbox) {
                    emptyView!!.type = Type.LOADING
                    this.queryMessages2()
                } else {
                    emptyView!!.type = Type.CANNOT_SEND_MESSAGES
                }
                activity!!.invalidateOptionsMenu()
            }
        }
    }

    /**
     * Injection runs before super.onAttach, so injected members are set before any later lifecycle
     * step reads them.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Creates the editor delegate with the default smiley set, then restores the conversation
     * state: from the arguments on a fresh start, from saved state otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        editorDelegate = RichTextEditorFragment(this)
        val spanStyle = DefaultSmileyManager()
        editorDelegate!!.spanStyle = spanStyle
        val smileysContainer = editorDelegate!!.smileysContainer
        if (smileysContainer != null) {
            smileysContainer.setSmileyManager(spanStyle)
            editorDelegate!!.smileysContainer!!.invalidate()
        }

        if (savedInstanceState == null) {
            // Arguments must exist on a fresh start; a missing conversation id or recipient
            // defaults to -1.
            conversationId = args!!.getLong(ARG_CONVERSATION_ID, -1)
            username = args.getString(ARG_USERNAME)
            recipientId = args.getLong(ARG_RECIPIENT_ID, -1)
            canAccessInbox = userSession!!.getAuthState().authenticatedCanAccessInbox
            canMessage = userSession!!.getAuthState().authenticatedCanSendMessages
            // A fresh fragment assumes a signed-in user.
            this.userLoggedIn = true
            insertConversation = args.getBoolean(ARG_INSERT_CONVERSATION, false)
            this.formId = generateId()
        } else {
            // Each restored flag keeps its current value when its key is absent.
            doFirstRequest =
                savedInstanceState.getBoolean(STATE_DO_FIRST_REQUEST, doFirstRequest)
            userLoggedIn =
                savedInstanceState.getBoolean(STATE_USER_LOGGED_IN, userLoggedIn)
            canAccessInbox =
                savedInstanceState.getBoolean(STATE_CAN_ACCESS_INBOX, canAccessInbox)
            canMessage = savedInstanceState.getBoolean(STATE_CAN_MESSAGE, canMessage)
            isPostingMessage =
                savedInstanceState.getBoolean(STATE_IS_POSTING_MESSAGE, isPostingMessage)
            username = savedInstanceState.getString(STATE_USERNAME)
            conversationId = savedInstanceState.getLong(STATE_CONVERSATION_ID, -1)
            recipientId = savedInstanceState.getLong(STATE_RECIPIENT_ID, -1)

            insertConversation = savedInstanceState.getBoolean(STATE_INSERT_CONVERSATION, false)
            // formId is restored exactly as saved, including null.
            this.formId = savedInstanceState.getString(STATE_FORM_ID)
        }
    }

    /**
     * Saves every field that onCreate restores, under the same keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_DO_FIRST_REQUEST, doFirstRequest)
        outState.putBoolean(STATE_USER_LOGGED_IN, userLoggedIn)
        outState.putBoolean(STATE_CAN_ACCESS_INBOX, canAccessInbox)
        outState.putBoolean(STATE_CAN_MESSAGE, canMessage)
        outState.putBoolean(STATE_IS_POSTING_MESSAGE, isPostingMessage)
        outState.putLong(STATE_CONVERSATION_ID, conversationId)
        outState.putLong(STATE_RECIPIENT_ID, recipientId)
        outState.putString(STATE_USERNAME, username)
        outState.putBoolean(STATE_INSERT_CONVERSATION, insertConversation)
        outState.putString(STATE_FORM_ID, formId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_conversation, container, false)
    }

    /**
     * Detaches the delegate from the views being destroyed before super runs, so it holds no
     * references to old widgets.
     */
    override fun onDestroyView() {
        val controller = editorDelegate
        val hostView = controller!!.host!!.view
        if (hostView != null) {
            hostView.removeOnLayoutChangeListener(controller)
        }
        controller.container = null
        controller.editText = null
        controller.smileysContainer = null
        super.onDestroyView()
    }

    /**
     * Deleting the conversation shows loading and starts the delete loader unless one already
     * exists; any other dialog type throws.
     */
    override fun onConfirmed(type: Int) {
        when (type) {
            DIALOG_TYPE_DELETE_CONVERSATION -> {
                emptyView!!.type = Type.LOADING

                val loaderManager = LoaderManager.getInstance(this)
                if (loaderManager.getLoader<Any?>(R.id.loader_delete_conversation) == null) {
                    val args = Bundle(1)
                    // conversationId is sent as is, which is -1 while it is still unknown.
                    args.putLong(ARG_CONVERSATION_ID, conversationId)

                    loaderManager.initLoader(R.id.loader_delete_conversation, args, loaderCallback)
                }
            }

            else -> throw IllegalArgumentException("Invalid ConfirmationDialogFragment type: " + type)
        }
    }

    /**
     * Each action reads the row at adapter.selectedPosition from the adapter cursor. Copy puts
     * rich_content_content on the clipboard; information shows the sent time and, for a received
     * message, the sender; share sends the text through ACTION_SEND. Every click ends the action
     * mode.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        val id = item.getItemId()

        if (id == R.id.menu_copy) {
            val context = this.requireContext()
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE)
                    as ClipboardManager?
            if (clipboard != null) {
                val adapter = recyclerAdapter

                var content: String? = null
                // If the cursor can't move to the selected row, a null text is copied.
                if (adapter!!.cursor != null && adapter.cursor!!.moveToPosition(adapter.selectedPosition)) {
                    content = adapter.cursor!!
                        .getString(adapter.cursor!!.getColumnIndex("rich_content_content"))
                }

                val clip = ClipData.newPlainText(null, content)
                clipboard.setPrimaryClip(clip)

                Snackbars.showSnackbarResId(
                    requireActivity(),
                    Snackbar.LENGTH_SHORT,
                    R.string.snackbar_message_copied
                )
            }
        } else if (id == R.id.menu_information) {
            val adapter = recyclerAdapter

            var connectedUser = false
            // True when the signed-in user sent the message; it picks between the sent and the
            // received wording.
            if (adapter!!.cursor != null && adapter.cursor!!.moveToPosition(adapter.selectedPosition)) {
                connectedUser =
                    1 == adapter.cursor!!.getInt(adapter.cursor!!.getColumnIndex("messages_sender_connected_user"))
            }


            val adapter1 = this.recyclerAdapter
            // The adapter's shared builder is cleared and reused for the formatted time; when the
            // row can't be read it stays empty.
            val time = adapter1!!.sharedBuilder
            time.setLength(0)

            if (adapter1.cursor != null && adapter1.cursor!!.moveToPosition(adapter1.selectedPosition)) {
                val timeTimestamp = adapter1.cursor!!
                    .getLong(adapter1.cursor!!.getColumnIndex("messages_sent"))
                adapter1.timeFormatter!!.format(time, timeTimestamp)
            }


            val timeString = time.toString()

            var username: String? = null

            val adapter2 = this.recyclerAdapter
            if (adapter2!!.cursor != null && adapter2.cursor!!.moveToPosition(adapter2.selectedPosition)) {
                username = adapter2.cursor!!
                    .getString(adapter2.cursor!!.getColumnIndex("users_sender_username"))
            }


            AlertDialog.Builder(
                this.activity
            )
                .setTitle(R.string.dialog_text_title_information)
                .setMessage(
                    if (connectedUser)
                        getString(R.string.dialog_text_message_information_sent, timeString)
                    else
                        getString(
                            R.string.dialog_text_message_information_receive,
                            timeString,
                            username
                        )
                )
                .create()
                .show()
        } else if (id == R.id.menu_share) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.setType("text/plain")


            val adapter = recyclerAdapter
            var content: String? = null
            if (adapter!!.cursor != null && adapter.cursor!!.moveToPosition(adapter.selectedPosition)) {
                content = adapter.cursor!!
                    .getString(adapter.cursor!!.getColumnIndex("rich_content_content"))
            }


            intent.putExtra(Intent.EXTRA_TEXT, content)
            startActivity(intent)
        }

        // Returning true marks the click as handled.
        mode.finish()
        return true
    }

    /**
     * Inflates the message menu and tints each icon with the high-emphasis color resolved through
     * an R.style.Theme_Pepper wrapper.
     */
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        val inflater = mode.getMenuInflater()
        inflater.inflate(R.menu.fragment_conversation_context_menu_message, menu)

        val context: Context = this.requireContext()
        val wrapper = ContextThemeWrapper(context, R.style.Theme_Pepper)
        val iconColor = ThemeColors.resolve(wrapper, R.attr.colorHighEmphasis)

        val count = menu.size()
        for (i in 0..<count) {
            val item = menu.getItem(i)
            val drawable = item.getIcon()
            if (drawable != null) {
                DrawableUtils.tint(
                    drawable,
                    iconColor,
                    true
                )
            }
        }

        return true
    }

    /**
     * Returning false reports that the menu was not changed.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }

    /**
     * Clears the selection in the adapter and both binders, then rebinds every row so none shows
     * as selected.
     */
    override fun onDestroyActionMode(mode: ActionMode) {
        actionMode = null


        val adapter = recyclerAdapter
        adapter!!.selectedPosition = -1
        adapter.senderBinder.selectedId = -1L
        adapter.receiverBinder.timestamp = -1L
        adapter.notifyDataSetChanged()
    }

    fun finishActionMode() {
        val actionMode = this.actionMode
        actionMode?.finish()
    }

    /**
     * Keys for the argument and result bundles shared with the loaders; the STATE_ keys back
     * onSaveInstanceState and onCreate.
     */
    companion object {
        private const val ARG_LOGGED_IN_USER = "arg:logged_in_user"
        private const val ARG_CONVERSATION_ID = "arg:conversation_id"
        private const val ARG_USERNAME = "arg:username"
        private const val ARG_RECIPIENT_ID = "arg:recipient_id"
        private const val ARG_MARK_AS_READ = "arg:mark_as_read"
        private const val ARG_INSERT_CONVERSATION = "arg:insert_conversation"
        private const val ARG_AFTER = "arg:after"
        private const val ARG_CAN_ACCESS_INBOX = "arg:can_access_inbox"
        private const val ARG_CAN_MESSAGES = "arg:can_messages"
        private const val ARG_ERROR_MESSAGE = "arg:error_message"
        private const val ARG_SIZES = "arg:sizes"
        private const val ARG_ONLY_AVAILABLE_IN_EDITOR = "arg:only_available_in_editor"

        private const val DIALOG_TYPE_DELETE_CONVERSATION: Int = 1

        /**
         * Set as the activity result after a successful conversation delete.
         */
        const val RESULT_DELETED_USER_CONVERSATION: Int = 61454

        private const val STATE_DO_FIRST_REQUEST = "state:do_first_request"
        private const val STATE_USER_LOGGED_IN = "state:user_logged_in"
        private const val STATE_CAN_ACCESS_INBOX = "state:can_access_inbox"
        private const val STATE_CAN_MESSAGE = "state:can_message"
        private const val STATE_RECIPIENT_ID = "state:recipient_id"
        private const val STATE_IS_POSTING_MESSAGE = "state:is_posting_message"
        private const val STATE_USERNAME = "state:username"
        private const val STATE_CONVERSATION_ID = "state:conversation_id"
        private const val STATE_INSERT_CONVERSATION = "state:insert_conversation"
        private const val STATE_FORM_ID = "state:form_id"
    }
}
