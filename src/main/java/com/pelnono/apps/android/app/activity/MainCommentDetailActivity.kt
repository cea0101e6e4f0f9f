/*
 * Hosts one top-level comment with its replies in a CommentRepliesFragment, with a bottom input
 * bar for posting new comments. On a fresh start, onCreate reads the thread, comment and reply
 * settings from intent extras and passes them to the fragment as arguments. After recreation, it
 * reads them back from the saved state instead. Submitting runs the post-comment loader. Its
 * result in onLoaderResult, or an editor result in onActivityResult, clears the input, renews
 * formId, and may reload a comment in the fragment. isLoading and updateSubmitState decide whether
 * the bar accepts input. Thread data fills the menu fields, which onCreateOptionsMenu reads after
 * invalidateOptionsMenu.
 */
package com.pelnono.apps.android.app.activity

import app.thread.CommentClickListener
import app.thread.CommentScreenHandler
import androidx.core.widget.doAfterTextChanged
import app.thread.MainCommentDetailHost
import app.thread.UserListBaseActivity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageButton
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import app.adapter.delegates.DealThreadDataUpdate
import android.os.Parcelable
import com.pelnono.presentation.thread.ThreadType
import com.pelnono.presentation.threaddetail.ReplyTo
import com.tippingcanoe.hukd.R
import app.compose.widgets.ComposeSupport
import androidx.core.content.ContextCompat
import app.dialog.ConfirmationListener
import dagger.android.DispatchingAndroidInjector
import drawables.DrawableUtils
import app.ui.actions.ErrorUtils
import extensions.getParcelableExtraCompat
import app.ui.keyboard.KeyboardUtils.hideKeyboard
import extensions.showKeyboard2
import app.util.generateId
import app.fragment.CommentRepliesFragment
import dagger.android.HasAndroidInjector
import app.home.ExternalLinkOpener
import app.loading.Loader
import app.loaders.PostCommentLoader
import app.bririnia.BririNiaViewModel
import app.follow.MentionSuggestionsFragment
import app.popover.PopoverFactory
import extensions.injectActivity
import extensions.getBooleanExtra
import extensions.getLongExtra
import org.json.JSONObject
import com.pelnono.analytics.model.OcularContext
import app.comment2.CommentChildrenLoader
import app.comment2.CommentRepliesLoader
import app.comment2.PostCommentReplyUseCase
import androidx.core.os.BundleCompat
import extensions.getLongOrNull
import app.common.navigation.ThemeColors
import app.adapter.delegates.ThreadDataViewModel
import app.adapter.delegates.ThreadViewModel
import javax.inject.Inject
import kotlin.properties.Delegates

/**
 * Activity to show a main comment and its replies.
 *
 * Extras:
 *  - thread_id [Long]
 *  - thread_type [ThreadType]
 *  - comment_id [Long]
 *  - can_reply [Boolean]
 *  - show_thread_reply [Boolean]
 *  - comment_reply_id [Long] optional
 *  - extra_tracking_information [String] optional
 *  - welrezo_recommendation_id [String] optional
 *  - reply_to [ReplyTo] optional
 */
class MainCommentDetailActivity : UserListBaseActivity(1),
    ConfirmationListener,
    HasAndroidInjector {
    /**
     * Factory used by all three viewModels delegates below, so it must be injected before any of
     * those properties is first read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * This and the next two injected objects are passed only into PostCommentLoader in
     * createLoader.
     */
    @Inject
    lateinit var postCommentUseCase: CommentRepliesLoader

    @Inject
    lateinit var postCommentReplyUseCase: PostCommentReplyUseCase

    @Inject
    lateinit var editCommentUseCase: CommentChildrenLoader

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override val layoutResource: Int
        get() = R.layout.activity_main_comment_detail

    /**
     * Delegates.notNull throws IllegalStateException if read before it is set; both the
     * fresh-start and the restore branch of onCreate assign it.
     */
    var commentId: Long by Delegates.notNull()
    var threadId: Long by Delegates.notNull()
    /**
     * Per-submission form id: created in onCreate, regenerated after every cleared post, and saved
     * and restored with the instance state.
     */
    lateinit var formId: String
    private var recommendationId: String? = null
    /**
     * Link for the open-URI menu item; null when the thread data has no affiliated product URL.
     */
    var menuUri: Uri? = null
    /**
     * Tri-state: null until the first thread data arrives (no menu is inflated then), and true or
     * false afterwards or after a restore.
     */
    var openUriMenuItemVisible: Boolean? = null
    var isLocal: Boolean? = null

    /**
     * Read by updateSubmitState to lock the input bar; every loader result and reset here sets it
     * back to false.
     */
    var isLoading = false
    lateinit var fragment: CommentRepliesFragment
    lateinit var postCommentContainerView: View
    private lateinit var postCommentExpandImageButton: ImageButton
    lateinit var commentEditText: EditText
    private lateinit var submitCommentImageButton: ImageButton

    private lateinit var userMentionTextEditorDelegate: MentionSuggestionsFragment
    lateinit var threadType: ThreadType
    /**
     * Set from the reply_to extra on a fresh start; applyReplyTo replaces it with a copy that no
     * longer asks for the keyboard.
     */
    var replyTo: ReplyTo? = null

    /**
     * Created lazily on first access and scoped to this activity, through the injected factory.
     */
    val threadDetailViewModel: ThreadDataViewModel by viewModels { viewModelFactory }

    val replyViewModel: ThreadViewModel by viewModels { viewModelFactory }

    val commentDetailViewModel: BririNiaViewModel by viewModels { viewModelFactory }

    // The base's list mode (mode 0) hosts a list fragment; this screen runs in mode 1 (its own loaders), which reads neither.
    override fun createFragment(p0: Intent): app.fragment.BaseListFragment<*, *>? = null
    /**
     * No fragment tag is needed because createFragment supplies no list fragment.
     */
    override fun getFragmentTag(): String? = null

    /**
     * Only one loader id exists; createLoader, onLoaderResult and onLoaderReset throw
     * IllegalArgumentException for any other id.
     */
    override fun getLoaderIds(flags: Int): IntArray {
        return intArrayOf(R.id.loader_post_comment)
    }

    override fun createLoader(id: Int, args: Bundle?): Loader {
        return when (id) {
            // The loader gets the caller's args bundle unchanged, together with the three injected
            // use cases.
            R.id.loader_post_comment -> PostCommentLoader(
                baseContext,
                postCommentUseCase,
                postCommentReplyUseCase,
                editCommentUseCase,
                args
            )

            else -> throw IllegalArgumentException("Unknown loader id = $id")
        }
    }

    override fun onLoaderResult(id: Int, loader: Loader, error: Int, data: Bundle) {
        when (id) {
            R.id.loader_post_comment -> {
                loader as PostCommentLoader
                when (error) {
                    // For codes 1, 2 and 4 the input is cleared and a new formId is issued, so the
                    // next submission is treated as a new form. The fragment then reloads the
                    // returned comment id, if the result carries one.
                    1, 2, 4 -> {
                        // Clean up input field
                        commentEditText.setText(null)
                        formId = generateId()
                        val commentIdToLoad = data.getLongOrNull("arg:comment_id")
                        if (commentIdToLoad != null) {
                            fragment.loadComment(commentIdToLoad.toLong())
                        }
                        // The moderation card is shown only when the loader result sets
                        // arg:display_moderation; a missing key reads as false.
                        if (data.getBoolean("arg:display_moderation")) {
                            val popoverFactory = PopoverFactory(
                                getLayoutInflater(),
                                AnimationUtils.loadAnimation(
                                    this,
                                    R.anim.popover_slide_in_top
                                ),
                                AnimationUtils.loadAnimation(
                                    this,
                                    R.anim.popover_slide_out_top
                                ),
                                0
                            )
                            // The card is attached to the window's content root, so it overlays
                            // the whole screen rather than only the fragment.
                            val contentView = findViewById<ViewGroup>(android.R.id.content)
                            popoverFactory.showCard(
                                contentView,
                                R.drawable.ic_mascot_nerd_48dp,
                                R.string.onboarding_moderation_comment_title,
                                R.string.onboarding_moderation_comment_description,
                                ContextCompat.getColor(
                                    this,
                                    R.color.thread_detail_comment_moderation_onboarding_background
                                )
                            )
                        }
                        // Every branch ends by clearing isLoading and calling updateSubmitState,
                        // so the bar is unlocked whatever the outcome.
                        isLoading = false
                        updateSubmitState()
                        return
                    }

                    // These codes clear the form like a success, but reload nothing and show no
                    // snackbar.
                    20480, 20481, 20482, 20483, 20484 -> {
                        commentEditText.setText(null)
                        formId = generateId()
                        isLoading = false
                        updateSubmitState()
                        return
                    }

                    else -> {
                        // Any other code shows an error snackbar. For example, error 7 gives an
                        // analytics context of
                        // {"screen_name":"comment_replies","action":"comment_submission"}, and the
                        // typed text is kept so the user can retry.
                        val eventContext = getAnalyticsEvent()
                        eventContext.put("action", "comment_submission")
                        ErrorUtils.showErrorSnackbar(
                            this, error, data,
                            OcularContext(eventContext.toString())
                        )
                        isLoading = false
                        updateSubmitState()
                        return
                    }
                }
            }
            else -> throw IllegalArgumentException("Unknown loader id = $id")
        }
    }

    /**
     * A reset loader leaves no pending result, so the bar is unlocked here too.
     */
    override fun onLoaderReset(id: Int, loader: Loader) {
        when (id) {
            R.id.loader_post_comment -> {
                loader as PostCommentLoader
                isLoading = false
                updateSubmitState()
            }

            else -> throw IllegalArgumentException("Unknown loader id = $id")
        }
    }

    /**
     * Supplies the Dagger injector used by HasAndroidInjector.
     */
    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return androidInjector
    }

    /**
     * Request codes other than 22136 and 22145 go to the base class. For 22136, RESULT_OK and
     * RESULT_CANCELED both clear the input. Any other result code for 22136, and any result for
     * 22145, falls through to the extras handling at the end.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val isCommentEditorResult = requestCode == 22136
        if (!isCommentEditorResult && requestCode != 22145) {
            super.onActivityResult(requestCode, resultCode, data)
        } else if (isCommentEditorResult && resultCode == RESULT_OK) {
            // The input is cleared even when the OK result carries no data.
            commentEditText.setText(null)
            if (data == null) {
                return
            }
            // getLongExtra here returns null when the extra is absent, so a missing comment id
            // skips the reload.
            val postedCommentId = data.getLongExtra("com.tippingcanoe.hukd.extra:comment_id")
            if (postedCommentId != null) {
                fragment.loadComment(postedCommentId)
            }
            // Compared with true, so both a missing extra and false skip the popover.
            if (data.getBooleanExtra("com.tippingcanoe.hukd.extra:display_moderation") == true) {
                val popoverFactory = PopoverFactory(
                    LayoutInflater.from(baseContext),
                    AnimationUtils.loadAnimation(
                        this,
                        R.anim.popover_slide_in_top
                    ),
                    AnimationUtils.loadAnimation(
                        this,
                        R.anim.popover_slide_out_top
                    ),
                    0
                )
                val contentView = findViewById<ViewGroup>(android.R.id.content)
                popoverFactory.showCard(
                    contentView,
                    R.drawable.ic_mascot_nerd_48dp,
                    R.string.onboarding_moderation_comment_title,
                    R.string.onboarding_moderation_comment_description,
                    ContextCompat.getColor(
                        baseContext,
                        R.color.thread_detail_comment_moderation_onboarding_background
                    )
                )
            }
        } else if (isCommentEditorResult && resultCode == RESULT_CANCELED) {
            commentEditText.setText(null)
        } else if (data != null) {
            // Without extras nothing happens. An error status takes priority over rich content
            // when both keys are present.
            val extras = data.extras ?: return
            if (extras.containsKey("com.tippingcanoe.hukd.extra:error_status")) {
                // A stored status of 0 is not one of the silent codes, so it still shows a
                // snackbar.
                when (val error = extras.getInt("com.tippingcanoe.hukd.extra:error_status", 0)) {
                    // These errors show no snackbar.
                    20480, 20481, 20482, 20483, 20484 -> Unit
                    else -> ErrorUtils.showErrorSnackbar(
                        this, error, null,
                        OcularContext(getAnalyticsEvent().toString())
                    )
                }
            } else if (extras.containsKey("com.tippingcanoe.hukd.extra:rich_content_holder")) {
                // The text returned under rich_content_holder replaces the input. For example, a
                // 22145 result carrying "see above" puts exactly that text in the field.
                commentEditText.setText(extras.getString("com.tippingcanoe.hukd.extra:rich_content_holder"))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are set before the base
        // class or any restored fragment can use them.
        injectActivity(this)
        super.onCreate(savedInstanceState)
        // The mention delegate is told the ids of the input field and of the suggestion overlay,
        // and gets a host wrapping this activity.
        userMentionTextEditorDelegate = MentionSuggestionsFragment(
            MainCommentDetailHost(this),
            R.id.text, R.id.user_mention_suggestions_overlay, null
        )
        postCommentContainerView =
            findViewById(R.id.post_comment_container)
        postCommentExpandImageButton =
            findViewById(R.id.expand)
        commentEditText = findViewById(R.id.text)
        submitCommentImageButton =
            findViewById(R.id.submit)

        val sendDrawable =
            DrawableUtils.getDrawable(postCommentContainerView.context, R.drawable.ic_send_24dp)
        // The send icon is tinted with a color state list, so its color follows the enabled state
        // of the submit button.
        sendDrawable?.setTintList(getColorStateList(R.color.ic_send))

        val expandDrawable = DrawableUtils.getDrawable(
            postCommentExpandImageButton.context,
            R.drawable.ic_expand_fullscreen_24dp
        )
        // The expand icon tint is resolved against a fixed theme wrapper, not against the
        // activity's current theme.
        val theme = ContextThemeWrapper(this, R.style.Theme_Pepper)
        expandDrawable?.setTint(ThemeColors.resolve(theme, R.attr.colorMediumEmphasis))

        submitCommentImageButton.setImageDrawable(sendDrawable)
        postCommentExpandImageButton.setImageDrawable(expandDrawable)
        postCommentExpandImageButton.setOnClickListener(CommentClickListener(this, 1))
        // Every text change re-evaluates the submit button. It starts disabled until the field
        // holds non-blank text.
        commentEditText.doAfterTextChanged { updateSubmitState() }
        submitCommentImageButton.isEnabled = false
        submitCommentImageButton.setOnClickListener(CommentClickListener(this, 2))
        // The delegate binds to the whole view tree from the root and restores its own state from
        // the saved bundle.
        userMentionTextEditorDelegate.bindViews(
            postCommentContainerView.rootView,
            savedInstanceState
        )
        userMentionTextEditorDelegate.onFragmentCreated(savedInstanceState)

        // On a fresh start, thread_id, thread_type, comment_id, can_reply and show_thread_reply
        // are required; a missing one throws RuntimeException and the activity crashes. The reply
        // id, tracking string, recommendation id and reply_to are optional.
        if (savedInstanceState == null) {
            val threadIdExtra = intent?.getLongExtra("com.tippingcanoe.hukd.extra:thread_id")
                ?: throw RuntimeException("Extra com.tippingcanoe.hukd.extra:thread_id should be set.")
            threadId = threadIdExtra
            val type = intent?.getParcelableExtraCompat<ThreadType>(
                "com.tippingcanoe.hukd.extra:thread_type",
                ThreadType::class.java
            ) ?: throw RuntimeException("Extra com.tippingcanoe.hukd.extra:thread_type should be set.")
            threadType = type
            val topLevelCommentId = intent?.getLongExtra("com.tippingcanoe.hukd.extra:comment_id")
                ?: throw RuntimeException("Extra com.tippingcanoe.hukd.extra:comment_id should be set.")
            this.commentId = topLevelCommentId
            val topLevelGoToReplyId = intent?.getLongExtra("com.tippingcanoe.hukd.extra:comment_reply_id")
            val extraTrackingInformation = intent?.extras?.getString(
                "com.tippingcanoe.hukd.extra:extra_tracking_information"
            )
            recommendationId =
                intent?.extras?.getString("com.tippingcanoe.hukd.extra:welrezo_recommendation_id")
            replyTo = intent?.getParcelableExtraCompat<ReplyTo>(
                "com.tippingcanoe.hukd.extra:reply_to",
                ReplyTo::class.java
            )
            val topLevelCanReply = intent?.getBooleanExtra("com.tippingcanoe.hukd.extra:can_reply")
                ?: throw RuntimeException("Extra com.tippingcanoe.hukd.extra:can_reply should be set.")
            val showThreadReply = intent?.getBooleanExtra("com.tippingcanoe.hukd.extra:show_thread_reply")
                ?: throw RuntimeException("Extra com.tippingcanoe.hukd.extra:show_thread_reply should be set.")
            formId = generateId()
            val welrezoRecommendationId = recommendationId
            val fragment = CommentRepliesFragment()
            val args = Bundle()
            args.putLong("arg:thread_id", threadId)
            args.putParcelable("arg:thread_type", threadType)
            args.putLong("arg:comment_id", commentId)
            // Optional values are put into the fragment arguments only when present, so the
            // fragment can tell absence from a value.
            if (topLevelGoToReplyId != null) {
                args.putLong("arg:go_to_comment_reply_id", topLevelGoToReplyId)
            }
            if (extraTrackingInformation != null) {
                args.putString(
                    "arg:extra_tracking_information",
                    extraTrackingInformation
                )
            }
            if (welrezoRecommendationId != null) {
                args.putString("arg:welrezo_recommendation_id", welrezoRecommendationId)
            }
            args.putBoolean("arg:can_reply", topLevelCanReply)
            args.putBoolean("arg:show_thread_preview", showThreadReply)
            fragment.arguments = args
            this.fragment = fragment
            val transaction = supportFragmentManager.beginTransaction()
            // This tag must match the lookup in the restore branch below, because the restored
            // fragment is found by it, not added again.
            transaction.add(R.id.content, this.fragment, "MainCommentDetailFragment")
            transaction.commit()
        } else {
            // After recreation, identity comes from the saved state written in
            // onSaveInstanceState; a missing thread id, type, comment id or form id throws.
            val savedThreadId = savedInstanceState.getLongOrNull("state:thread_id")
                ?: throw RuntimeException("State state:thread_id should be set.")
            threadId = savedThreadId.toLong()
            val type = BundleCompat.getParcelable(
                savedInstanceState,
                "state:thread_type",
                ThreadType::class.java
            )
                ?: throw RuntimeException("State state:thread_type should be set.")
            threadType = type
            val parentCommentId = savedInstanceState.getLongOrNull("state:comment_id")
                ?: throw RuntimeException("State state:comment_id should be set.")
            this.commentId = parentCommentId.toLong()
            val parentFormId = savedInstanceState.getString("state:form_id")
                ?: throw RuntimeException("State state:form_id should be set.")
            formId = parentFormId

            // Restore the fragment added before.
            fragment =
                supportFragmentManager.findFragmentByTag("MainCommentDetailFragment") as CommentRepliesFragment
            // The key has a double colon and must match the one written in onSaveInstanceState
            // character for character.
            openUriMenuItemVisible =
                (savedInstanceState.getBoolean("state::open_uri_menu_item_visible"))
            isLocal = savedInstanceState.getBoolean("state:is_local")
        }
        // Observation is tied to this activity's lifecycle, so updates stop once it is destroyed.
        replyViewModel.publicState.observe(this, CommentScreenHandler(this, 0))

        // distinctUntilChanged skips equal consecutive values, so an unchanged thread does not
        // rebuild the menu.
        threadDetailViewModel.threadData.distinctUntilChanged().observe(this) { data ->
            // Update toolbar content
            val openUri = (data as? DealThreadDataUpdate)?.dealThreadData?.affiliatedProductUrl?.toString()
            // TextUtils.isEmpty covers both null and "". Data that is not a DealThreadDataUpdate
            // therefore hides the menu item and clears menuUri.
            menuUri = if (TextUtils.isEmpty(openUri)) null else Uri.parse(openUri)
            openUriMenuItemVisible = !TextUtils.isEmpty(openUri)
            // Stays null for data that is not a deal update; the menu treats null like false.
            isLocal = (data as? DealThreadDataUpdate)?.dealThreadData?.isLocal
            invalidateOptionsMenu()
        }

        ComposeSupport.observeLifecycle(this, commentDetailViewModel)
        onBackPressedDispatcher.addCallback(this, onBackPressed = CommentScreenHandler(this, 2))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Until thread data arrives, or when there is no URL, no menu resource is inflated at all.
        if ((openUriMenuItemVisible == true)) {
            getMenuInflater().inflate(R.menu.activity_deal_thread, menu)
            val openUriItem: MenuItem = menu.findItem(R.id.menu_open_thread_uri)
            var expandIcon: Drawable? = null
            // A local deal gets the local icon; a false or null isLocal gets the get-deal icon.
            if (isLocal == true) expandIcon = DrawableUtils.getDrawable(
                this,
                R.drawable.ic_local
            )
            else expandIcon = DrawableUtils.getDrawable(this, R.drawable.ic_get_deal_24dp)
            if (expandIcon != null) DrawableUtils.tint(
                this,
                expandIcon,
                R.color.white_navigation_icon, true
            )
            openUriItem.setIcon(expandIcon)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Pending mention-change messages are removed so none runs after destruction; a null
        // handler skips this.
        userMentionTextEditorDelegate.handler?.removeMessages(R.id.handler_mention_changed)
        super.onDestroy()
    }

    /**
     * An incoming intent that lacks any required extra is ignored, and the screen stays as it is.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Check thread id.
        val intentThreadId = intent.getLongExtra("com.tippingcanoe.hukd.extra:thread_id") ?: return
        val intentThreadType =
            intent.getParcelableExtraCompat<ThreadType>(
                "com.tippingcanoe.hukd.extra:thread_type",
                ThreadType::class.java
            )
                ?: return
        val intentCommentId = intent.getLongExtra("com.tippingcanoe.hukd.extra:comment_id") ?: return
        val intentGoToReplyId = intent.getLongExtra("com.tippingcanoe.hukd.extra:comment_reply_id")
        val intentReplyTo =
            intent.getParcelableExtraCompat<ReplyTo>(
                "com.tippingcanoe.hukd.extra:reply_to",
                ReplyTo::class.java
            )
        val intentExtraTrackingInformation =
            intent.getStringExtra("com.tippingcanoe.hukd.extra:extra_tracking_information")
        recommendationId =
            intent.extras?.getString("com.tippingcanoe.hukd.extra:welrezo_recommendation_id")
        val intentCanReply = intent.getBooleanExtra("com.tippingcanoe.hukd.extra:can_reply") ?: return
        val intentShowThreadReply =
            intent.getBooleanExtra("com.tippingcanoe.hukd.extra:show_thread_reply") ?: return

        // if it's actually the same, just update fragment.
        if (commentId == intentCommentId) {
            fragment.viewModel.load(
                intentThreadId, intentThreadType, intentCommentId,
                intentGoToReplyId, intentCanReply, intentExtraTrackingInformation,
                recommendationId, intentShowThreadReply, false
            )
            return
        }

        // Otherwise, launch a comment detail intent.
        runCommentDetailIntent(
            this,
            intentThreadId,
            intentThreadType,
            intentCommentId,
            intentGoToReplyId,
            intentReplyTo,
            intentExtraTrackingInformation,
            recommendationId,
            intentCanReply,
            intentShowThreadReply,
            false
        )
        // Close the current activity if the intent reordered it to the front.
        if ((intent.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
            // Only a delivery that was itself reordered to the front closes this instance, which
            // leaves the new one on top.
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        if (item.itemId == R.id.menu_open_thread_uri) {
            // With no URI the tap is still consumed (true is returned) but nothing opens.
            val uri = menuUri
            if (uri != null) {
                // Let the user pick an app to open the link.
                ExternalLinkOpener.open(
                    this,
                    uri, R.string.intent_chooser_open_with
                )
            }
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The toolbar click handler is attached once creation has finished.
        toolbar.setOnClickListener(CommentClickListener(this, 0))
    }

    /**
     * Holds everything the restore branch of onCreate requires, plus the mention delegate's recent
     * searches. Null menu flags are saved as false.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save recent searches of the mention delegate
        outState.putStringArrayList(
            "state:old_search",
            userMentionTextEditorDelegate.recentSearches
        )
        outState.putLong("state:thread_id", threadId)
        outState.putParcelable("state:thread_type", threadType)
        outState.putLong("state:comment_id", commentId)
        outState.putString("state:form_id", formId)
        outState.putBoolean("state::open_uri_menu_item_visible", openUriMenuItemVisible ?: false)
        outState.putBoolean("state:is_local", isLocal ?: false)
    }

    /**
     * A fresh object on each call, so the action key put in onLoaderResult never leaks into later
     * events.
     */
    fun getAnalyticsEvent(): JSONObject {
        return JSONObject().put("screen_name", "comment_replies")
    }

    /**
     * While loading, the expand button and the field are disabled too, not only the submit button.
     */
    fun updateSubmitState() {
        postCommentExpandImageButton.isEnabled = !this.isLoading
        commentEditText.isEnabled = !this.isLoading
        val submit: Boolean =
            (!isLoading && !TextUtils.isEmpty(commentEditText.text.toString().trim { it <= ' ' }))
        submitCommentImageButton.isEnabled = (submit)
    }

    /**
     * Only confirmation type 2 is handled; it hides the keyboard and finishes the screen, and any
     * other type throws.
     */
    override fun onConfirmed(type: Int) {
        when (type) {
            2 -> {
                // Hide keyboard, close activity.
                hideKeyboard(commentEditText)
                finish()
            }

            else -> throw IllegalArgumentException("Invalid ConfirmationDialogFragment type: $type")
        }
    }

    companion object {
        /**
         * The intent runCommentDetailIntent starts (R8 had merged this factory into
         * app.notification.CommentDetailLauncher.createCommentDetailIntent); destinations and
         * notifications start it themselves.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            threadId: Long,
            threadType: ThreadType,
            commentId: Long,
            goToReplyId: Long?,
            replyTo: ReplyTo?,
            extraTrackingInformation: String?,
            recommendationId: String?,
            canReply: Boolean,
            showThreadReply: Boolean,
            reorderToFront: Boolean
        ): Intent {
            // Builds the same extras as runCommentDetailIntent, but returns the intent instead of
            // starting it.
            val intent = Intent(context, MainCommentDetailActivity::class.java)
                .putExtra("com.tippingcanoe.hukd.extra:thread_id", threadId)
                .putExtra("com.tippingcanoe.hukd.extra:thread_type", threadType as Parcelable)
                .putExtra("com.tippingcanoe.hukd.extra:comment_id", commentId)
                .putExtra("com.tippingcanoe.hukd.extra:can_reply", canReply)
                .putExtra("com.tippingcanoe.hukd.extra:show_thread_reply", showThreadReply)
            if (goToReplyId != null) intent.putExtra("com.tippingcanoe.hukd.extra:comment_reply_id", goToReplyId.toLong())
            if (replyTo != null) intent.putExtra("com.tippingcanoe.hukd.extra:reply_to", replyTo)
            if (extraTrackingInformation != null) intent.putExtra("com.tippingcanoe.hukd.extra:extra_tracking_information", extraTrackingInformation)
            if (recommendationId != null) intent.putExtra("com.tippingcanoe.hukd.extra:welrezo_recommendation_id", recommendationId)
            // Reorder-to-front is added only on request; onNewIntent finishes the old instance
            // only when this flag is present.
            if (reorderToFront) intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            return intent
        }

        /**
         * Builds the intent with the same extras as createIntent and starts it right away with the
         * given context.
         */
        fun runCommentDetailIntent(
            context: Context,
            threadId: Long,
            threadType: ThreadType,
            commentId: Long,
            goToReplyId: Long?,
            replyTo: ReplyTo?,
            extraTrackingInformation: String?,
            recommendationId: String?,
            canReply: Boolean,
            showThreadReply: Boolean,
            reorderToFront: Boolean
        ) {
            val intent = Intent(context, MainCommentDetailActivity::class.java)
                .putExtra("com.tippingcanoe.hukd.extra:thread_id", threadId)
                .putExtra("com.tippingcanoe.hukd.extra:thread_type", threadType as Parcelable)
                .putExtra("com.tippingcanoe.hukd.extra:comment_id", commentId)
                .putExtra("com.tippingcanoe.hukd.extra:can_reply", canReply)
                .putExtra("com.tippingcanoe.hukd.extra:show_thread_reply", showThreadReply)
            if (goToReplyId != null) {
                intent.putExtra("com.tippingcanoe.hukd.extra:comment_reply_id", goToReplyId)
            }
            if (replyTo != null) {
                intent.putExtra("com.tippingcanoe.hukd.extra:reply_to", replyTo)
            }
            if (extraTrackingInformation != null) {
                intent.putExtra(
                    "com.tippingcanoe.hukd.extra:extra_tracking_information",
                    extraTrackingInformation
                )
            }
            if (recommendationId != null) {
                intent.putExtra("com.tippingcanoe.hukd.extra:welrezo_recommendation_id", recommendationId)
            }
            if (reorderToFront) {
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }
            context.startActivity(intent)
        }

        /**
         * Locks the input bar: it hides both buttons, drops any typed text and shows the disabled
         * hint with a tinted lock drawable.
         */
        fun disableCommenting(activity: MainCommentDetailActivity) {
            activity.postCommentExpandImageButton.setVisibility(View.GONE)
            activity.submitCommentImageButton.setVisibility(View.GONE)
            activity.commentEditText.setText(null)
            activity.commentEditText.setHint(R.string.post_comment_disabled)
            activity.commentEditText.isEnabled = (false)
            activity.commentEditText.setHintTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.thread_post_comment_disabled
                )
            )

            // Set the compound drawable
            DrawableUtils.setTintedDrawable(
                activity,
                activity.commentEditText,
                R.drawable.ic_lock,
                0,
                R.color.thread_post_comment_disabled,
                true
            )
        }

        /**
         * Undoes disableCommenting. The default hint is set only when no reply target exists, so a
         * reply hint stays in place. Clearing the compound drawables removes the lock icon.
         */
        fun enableCommenting(activity: MainCommentDetailActivity) {
            activity.postCommentExpandImageButton.setVisibility(View.VISIBLE)
            activity.submitCommentImageButton.setVisibility(View.VISIBLE)
            if (activity.replyTo == null) {
                activity.commentEditText.setHint(R.string.post_comment_hint)
            }
            activity.commentEditText.isEnabled = (true)
            activity.commentEditText.setHintTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.thread_hint_post_comment
                )
            )
            // All four sides are cleared, so any other compound drawable on the field is removed
            // as well.
            activity.commentEditText.setCompoundDrawables(null, null, null, null)
        }

        /**
         * Points the input at a reply target: the hint names the replied-to user, and the keyboard
         * can be opened once.
         */
        fun applyReplyTo(
            activity: MainCommentDetailActivity,
            replyTo: ReplyTo,
            applyHint: Boolean
        ) {
            // Set hint
            if (applyHint) {
                activity.commentEditText.setHint(
                    activity.getString(
                        R.string.post_comment_reply_to_hint,
                        replyTo.userName
                    )
                )
            }
            // Open the keyboard, if requested.
            if (replyTo.showKeyboard) {
                activity.commentEditText.showKeyboard2(true)
                // Keep the reply-to information without opening the keyboard again.
                activity.replyTo = (ReplyTo(
                    replyTo.userId,
                    replyTo.userName,
                    replyTo.commentId, false
                ))
            }
        }
    }
}
