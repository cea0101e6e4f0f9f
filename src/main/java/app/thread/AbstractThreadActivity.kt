/*
 * Base activity for a thread screen that takes a thread id and type from its launch intent or
 * saved state, queues a background visit report that waits for a network connection, and runs an
 * inline comment form. The form's text field, send button and expand button are enabled or
 * disabled from one posting flag and the current text. Sending goes through a post-comment loader.
 * Its result either clears the form, asks the thread fragment to load the new comment and may show
 * a moderation card, or it shows an error snackbar. Results from the comment editor, the thread
 * edit form and MssuActivity arrive in onActivityResult and refresh the thread or the form. The
 * companion picks the concrete activity from the thread type id.
 */
package app.thread

import com.pelnono.presentation.mssu.MssuActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import app.adapter.delegates.ThreadDataViewModel
import app.adapter.delegates.ThreadEvent
import app.adapter.delegates.ThreadViewModel
import app.analytics.AnalyticsScreen
import app.analytics.OcularSource
import app.comment2.CommentChildrenLoader
import app.comment2.CommentRepliesLoader
import app.comment2.PostCommentReplyUseCase
import app.util.generateId
import app.dialog.ConfirmationListener
import app.display.ColorAttribute
import app.follow.EditorHost
import app.follow.MentionSuggestionsFragment
import app.fragment.ThreadDetailFragment
import androidx.fragment.app.FragmentActivity
import app.window.SystemBars
import androidx.lifecycle.distinctUntilChanged
import app.loading.Loader
import app.loaders.PostCommentLoader
import app.logging.LogCategory
import app.model.OcularContextMapper
import app.notification.schedule.PressedNotificationReportScheduler
import app.popover.PopoverFactory
import dagger.android.AndroidInjection
import app.ui.keyboard.KeyboardUtils.hideKeyboard
import app.threaddetail2.Logger
import androidx.activity.addCallback
import androidx.core.widget.doAfterTextChanged
import app.dialog.ConfirmationDialogFragment
import app.threaddetail.ScrollToTop
import app.ui.actions.ErrorUtils
import app.fragment.BaseListFragment
import app.tagged.LoaderManagerCompat
import androidx.core.os.BundleCompat
import extensions.getLongOrNull
import drawables.DrawableUtils
import app.common.navigation.ThemeColors
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.app.activity.DealThreadActivity
import com.pelnono.apps.android.app.activity.DiscussionThreadActivity
import com.pelnono.apps.android.app.activity.FeedbackThreadActivity
import com.pelnono.backroundjobs.worker.PostVisitThreadWorker
import com.pelnono.presentation.comment.CommentSortBy
import com.pelnono.presentation.csat.ShowCsatParams
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import java.util.concurrent.TimeUnit

/**
 * Implements EditorHost for the mention helper, ConfirmationListener for the discard-draft dialog,
 * and OcularSource so that analytics contexts are built from getOcularEvents.
 */
abstract class AbstractThreadActivity : UserListBaseActivity(1), EditorHost, OcularSource, AnalyticsScreen, ConfirmationListener {
    /**
     * Created in onCreate over the R.id.text input, the same view as commentInput, and the
     * suggestions overlay. Its recent searches are saved in onSaveInstanceState, and its handler's
     * pending mention message is removed in onDestroy.
     */
    lateinit var mentionHelper: MentionSuggestionsFragment
    /**
     * Supplies the WorkManager that receives the visit report in onCreate. It must be set before
     * that point, or the lateinit access throws.
     */
    lateinit var workScheduler: PressedNotificationReportScheduler
    /**
     * Read once in onCreate to build both view models, so it must be set before the provider is
     * created.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * This and the next two fields are handed unchanged to every PostCommentLoader made in
     * createLoader.
     */
    lateinit var commentApi: CommentRepliesLoader
    lateinit var commentDataStore: PostCommentReplyUseCase
    lateinit var commentRepository: CommentChildrenLoader
    /**
     * Dereferenced with !! in onNewIntent, after a successful post, and on results for 22149 and
     * MSSU, so it must be set before any of those run. The navigation click and the error-status
     * branch in onActivityResult tolerate null.
     */
    @JvmField var threadPresenter: ThreadDetailFragment? = null
    /**
     * Gets a fresh generateId value on each new launch, on each accepted new intent, and after a
     * successful or ignorable post. On recreation it is restored, and a missing or empty saved
     * value is replaced by a new id.
     */
    var formId: String? = null
    /**
     * While true, updateSubmitEnabled disables the input, send and expand buttons. Every loader
     * result or reset clears it, and it is kept across recreation.
     */
    var isPostingMessage = false
    /**
     * These four views are looked up in onCreate. Touching them before that point throws an
     * uninitialized-lateinit error.
     */
    lateinit var commentInput: EditText
    lateinit var submitButton: ImageButton
    lateinit var expandButton: ImageButton
    lateinit var postCommentContainer: View
    /**
     * Taken from the extras or the saved state. It goes into the visit report's input data, and on
     * a new intent it is passed to loadThread.
     */
    var welrezoRecommendationId: String? = null
    /**
     * Restored and saved alongside the recommendation id. On a new intent it is passed to
     * loadThread.
     */
    var extraTrackingInformation: String? = null
    /**
     * -1 marks an unset id. The visit report is queued only for a value above -1, and onNewIntent
     * ignores a thread whose id is not above -1.
     */
    @JvmField var threadId: Long = -1L
    /**
     * -1 marks an unset type. onNewIntent maps it with ThreadType.fromId, and createIntent routes
     * 3 to discussions, 4 to feedback and anything else to deals.
     */
    @JvmField var threadTypeId: Long = -1L
    /**
     * Both view models come from the same activity-scoped provider. Each is observed with
     * ThreadStateObserver, this one in mode 1 behind distinctUntilChanged.
     */
    lateinit var threadPostViewModel: ThreadDataViewModel
    lateinit var threadViewModel: ThreadViewModel
    @JvmField var commentSortBy: CommentSortBy = CommentSortBy.OLDEST_FIRST

    final override fun getContext(): Context = this

    // The mention helper's loaders (EditorHost) run in this activity's loader manager.
    final override fun getEditorLoaderManager(): LoaderManagerCompat = LoaderManagerCompat.getInstance(this)

    // The base's list mode (mode 0) hosts a list fragment; this screen runs in mode 1 (its own loaders), which reads neither.
    final override fun createFragment(p0: Intent): BaseListFragment<*, *>? = null
    final override fun getFragmentTag(): String? = null

    abstract val contentTitle: String?

    abstract fun bindThreadData(threadEvent: ThreadEvent)

    abstract fun setPosting(posting: Boolean)

    /**
     * Only confirmation type 2 is expected here, which is the discard-draft dialog raised by the
     * back callback. Any other id throws, so a new dialog type shown by this activity needs its
     * own branch. Confirming hides the keyboard on the input and then finishes, dropping the
     * draft.
     */
    final override fun onConfirmed(id: Int) {
        if (id != 2) {
            throw IllegalArgumentException("Invalid ConfirmationDialogFragment type:$id")
        }
        hideKeyboard(this.commentInput)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected members are in place before the
        // base class's creation code runs.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        SystemBars.applySystemBarColors(
            window,
            this,
            true,
            !SystemBars.isNightMode(this),
            ColorAttribute(R.attr.colorSurface),
            ColorAttribute(R.attr.colorSurface),
            R.style.Theme_Pepper
        )
        // A first launch reads the intent extras. A recreated activity reads only the saved
        // bundle, so values changed by onNewIntent carry over only because onSaveInstanceState
        // writes the current fields.
        if (savedInstanceState == null) {
            val extras: Bundle? = intent.extras
            if (extras != null) {
                // A missing id becomes -1, which skips the visit report below.
                this.threadId = extras.getLong("com.tippingcanoe.hukd.extra:thread_id", -1L)
                this.extraTrackingInformation =
                    extras.getString("com.tippingcanoe.hukd.extra:extra_tracking_information")
                this.welrezoRecommendationId =
                    extras.getString("com.tippingcanoe.hukd.extra:welrezo_recommendation_id")
                this.threadTypeId = extras.getLong("com.tippingcanoe.hukd.extra:thread_type_id", -1L)
                this.formId = generateId()
                // With the moderation flag, an onboarding card slides in over the coordinator
                // layout on a first launch only. A recreation does not show it again.
                if (extras.getBoolean("com.tippingcanoe.hukd.extra:moderation")) {
                    PopoverFactory(
                        LayoutInflater.from(this),
                        AnimationUtils.loadAnimation(this, R.anim.popover_slide_in_top),
                        AnimationUtils.loadAnimation(this, R.anim.popover_slide_out_top),
                        0
                    ).showCard(
                        findViewById<ViewGroup>(R.id.coordinator_layout),
                        R.drawable.ic_mascot_nerd_48dp,
                        R.string.onboarding_moderation_thread_title,
                        R.string.onboarding_moderation_thread_description,
                        ContextCompat.getColor(this, R.color.thread_detail_update_pending_onboarding_background)
                    )
                }
                // The visit report needs a real thread id. Without one, nothing is queued and
                // nothing is logged.
                if (this.threadId > -1L) {
                    val ocularContext: OcularContext? = BundleCompat.getParcelable(
                        extras,
                        "com.tippingcanoe.hukd.extra:ocular_context",
                        OcularContext::class.java
                    )
                    // Without an ocular context, only a warning is logged and no report is queued.
                    if (ocularContext != null) {
                        val workScheduler = this.workScheduler
                        val ocularContext2 = OcularContextMapper.toOcularContext2(ocularContext)
                        // The event time is captured now, when the screen opens, not when the
                        // worker runs. The worker may start much later, once the CONNECTED
                        // constraint is met.
                        val currentTimeMillis: Long = System.currentTimeMillis()
                        val constraints = Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                        // The five keys here are the worker's whole input. The recommendation id
                        // may be null, in which case it is stored as absent.
                        val inputData = Data.Builder()
                            .putString("ocular_context", ocularContext2.jsonEncodedContent)
                            .putLong("event_date", currentTimeMillis)
                            .putLong("thread_id", this.threadId)
                            .putLong("thread_type_id", this.threadTypeId)
                            .putString("welrezo_recommendation_id", this.welrezoRecommendationId)
                            .build()
                        // With linear backoff of 2 minutes, WorkManager waits about 2, then 4,
                        // then 6 minutes between retries of a failed run.
                        val workRequest: OneTimeWorkRequest =
                            OneTimeWorkRequest.Builder(PostVisitThreadWorker::class.java)
                                .setConstraints(constraints)
                                .setInputData(inputData)
                                .setBackoffCriteria(BackoffPolicy.LINEAR, 2L, TimeUnit.MINUTES)
                                .build()
                        // The work is enqueued plainly, not as unique work, so every fresh launch
                        // with a context queues its own report. Recreations never queue one
                        // because they skip this branch.
                        workScheduler.workManager.enqueue(workRequest)
                    } else {
                        Logger.warn(LogCategory.LEGACY_JAVA, "ThreadActivity", "onCreate() ocularContext is NULL.")
                    }
                }
            } else {
                // finish() does not return from onCreate, so the view model and view setup below
                // still run before the activity is torn down.
                finish()
            }
        } else {
            // A recreated form keeps its id, so the same form id carries over across a
            // configuration change.
            this.formId = savedInstanceState.getString("state:form_id")
            if (TextUtils.isEmpty(this.formId)) {
                this.formId = generateId()
            }
            this.threadId = savedInstanceState.getLong("state:thread_id", -1L)
            this.threadTypeId = savedInstanceState.getLong("state:thread_type_id", -1L)
            this.extraTrackingInformation =
                savedInstanceState.getString("state:extra_tracking_information")
            this.welrezoRecommendationId =
                savedInstanceState.getString("state:welrezo_recommendation_id")
            // The default is the field's current value, which is still false at this point.
            this.isPostingMessage =
                savedInstanceState.getBoolean("state:is_posting_message", this.isPostingMessage)
        }
        // The provider is scoped to this activity, so both view models survive configuration
        // changes and keep their observed data.
        val viewModelResolver = ViewModelProvider(this, this.viewModelFactory)
        this.threadViewModel = viewModelResolver.get(ThreadViewModel::class.java)
        this.threadPostViewModel = viewModelResolver.get(ThreadDataViewModel::class.java)
        this.mentionHelper = MentionSuggestionsFragment(
            this,
            R.id.text,
            R.id.user_mention_suggestions_overlay,
            null
        )
        this.postCommentContainer = findViewById(R.id.post_comment_container)
        this.expandButton = findViewById(R.id.expand)
        this.commentInput = findViewById(R.id.text)
        this.submitButton = findViewById(R.id.submit)
        // The send icon gets a colour state list, so its colour can follow the button's enabled
        // state.
        val drawable: Drawable? = DrawableUtils.getDrawable(this, R.drawable.ic_send_24dp)
        if (drawable != null) {
            drawable.setTintList(ContextCompat.getColorStateList(this, R.color.ic_send))
        }
        // The expand icon is tinted with colorMediumEmphasis resolved under Theme_Pepper through a
        // wrapper, not from the activity's current theme.
        val drawable2: Drawable? = DrawableUtils.getDrawable(this, R.drawable.ic_expand_fullscreen_24dp)
        if (drawable2 != null) {
            DrawableUtils.tint(
                drawable2,
                ThemeColors.resolve(
                    ContextThemeWrapper(this, R.style.Theme_Pepper),
                    R.attr.colorMediumEmphasis
                ),
                true
            )
        }
        // If a drawable could not be loaded, it is null here and the button is simply left without
        // an image.
        this.submitButton.setImageDrawable(drawable)
        this.expandButton.setImageDrawable(drawable2)
        // Both buttons share PostCommentClickListener, told apart by its first argument: 0 for
        // expand, 1 for submit.
        this.expandButton.setOnClickListener(PostCommentClickListener(0, this))
        // The send button's state is recomputed after every edit, so typing the first non-blank
        // character enables it.
        this.commentInput.doAfterTextChanged { updateSubmitEnabled() }
        // The send button starts disabled because the field starts empty. The text watcher or
        // updateSubmitEnabled turns it on later.
        this.submitButton.setEnabled(false)
        this.submitButton.setOnClickListener(PostCommentClickListener(1, this))
        // The helper gets the root of the whole view tree, not the container, together with the
        // saved bundle for its own restore.
        this.mentionHelper.bindViews(this.postCommentContainer.rootView, savedInstanceState)
        this.mentionHelper.onFragmentCreated(savedInstanceState)
        // distinctUntilChanged on the thread data stops a repeated equal value from notifying the
        // observer again.
        this.threadViewModel.publicState.observe(this, ThreadStateObserver(this, 0))
        this.threadPostViewModel.threadData.distinctUntilChanged().observe(this, ThreadStateObserver(this, 1))
        // Back with a draft asks first (confirmation type 2, see onConfirmed); without one the keyboard goes and the screen closes.
        onBackPressedDispatcher.addCallback(this) {
            // The draft check here does not trim. A field holding only spaces asks for
            // confirmation even though the send button stays disabled for it.
            if (!TextUtils.isEmpty(commentInput.text)) ConfirmationDialogFragment.newInstance(2).show(supportFragmentManager, "ConfirmationDialogFragment")
            else { hideKeyboard(commentInput); finish() }
        }
    }

    /**
     * A mention-changed message still queued on the helper's handler would otherwise run after the
     * views are gone. A null handler means there is nothing to remove.
     */
    final override fun onDestroy() {
        val handler: Handler? = this.mentionHelper.handler
        if (handler != null) {
            handler.removeMessages(R.id.handler_mention_changed)
        }
        super.onDestroy()
    }

    /**
     * A new intent reuses this instance for another thread. It is acted on only when both id keys
     * are present, and it reloads only when both ids are above -1.
     */
    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val logCategory = LogCategory.LEGACY_JAVA
        Logger.debug(logCategory, "ThreadActivity", "onNewIntent() intent = " + intent, null)
        val extras: Bundle? = intent.extras
        if (extras != null && extras.containsKey("com.tippingcanoe.hukd.extra:thread_id")
            && extras.containsKey("com.tippingcanoe.hukd.extra:thread_type_id")
        ) {
            // These two fields are overwritten as soon as both keys exist, even when the ids read
            // below turn out to be -1 and the thread is not reloaded.
            this.extraTrackingInformation =
                extras.getString("com.tippingcanoe.hukd.extra:extra_tracking_information")
            this.welrezoRecommendationId =
                extras.getString("com.tippingcanoe.hukd.extra:welrezo_recommendation_id")
            val threadId: Long = extras.getLong("com.tippingcanoe.hukd.extra:thread_id", -1L)
            val threadTypeId: Long = extras.getLong("com.tippingcanoe.hukd.extra:thread_type_id", -1L)
            val showCsatParams: ShowCsatParams? = BundleCompat.getParcelable(
                extras,
                "com.tippingcanoe.hukd.extra:show_csat_params",
                ShowCsatParams::class.java
            )
            val reorderMainCommentDetailActivityToFront: Boolean =
                extras.getBoolean("com.tippingcanoe.hukd.extra:reorder_main_comment_detail_activity_to_front", false)
            extras.getBoolean("com.tippingcanoe.hukd.extra:ask_for_history_item", false)
            if (threadId > -1L && threadTypeId > -1L) {
                // Switching threads starts a new form, so a post made from here is tied to the new
                // id.
                this.formId = generateId()
                this.threadId = threadId
                this.threadTypeId = threadTypeId
                val threadPresenter = this.threadPresenter
                val threadType: ThreadType = ThreadType.fromId(threadTypeId)
                val commentId: Long? = extras.getLongOrNull("com.tippingcanoe.hukd.extra:comment_id")
                val isGoToBottom: Boolean = extras.getBoolean("com.tippingcanoe.hukd.extra:go_to_bottom", false)
                // The fragment's view model does the reload. The comment id, bottom flag and CSAT
                // parameters only travel along to it.
                threadPresenter!!.viewModel.loadThread(
                    threadId,
                    threadType,
                    reorderMainCommentDetailActivityToFront,
                    commentId,
                    isGoToBottom,
                    this.extraTrackingInformation,
                    this.welrezoRecommendationId,
                    showCsatParams
                )
            } else {
                Logger.warn(logCategory, "ThreadActivity", "onNewIntent() threadId or threadTypeId are not set.")
            }
        }
    }

    final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // This is wired in onPostCreate, after onCreate has finished, and it reads
        // navigationButton from the subclass. A tap posts ScrollToTop to the fragment's event
        // stream, and nothing happens if the presenter or its view model is null.
        this.navigationButton.setOnClickListener { threadPresenter?.viewModel?.eventsLiveData?.value = ScrollToTop }
    }

    /**
     * Builds a new context on each call from the string form of the current analytics events.
     */
    final override fun getOcularContext(): OcularContext
        = OcularContext(getOcularEvents().toString())

    /**
     * Mirrors onCreate's restore branch key for key, and also stores the mention helper's recent
     * searches.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList("state:old_search", this.mentionHelper.recentSearches)
        outState.putString("state:form_id", this.formId)
        outState.putLong("state:thread_id", this.threadId)
        outState.putString("state:extra_tracking_information", this.extraTrackingInformation)
        outState.putString("state:welrezo_recommendation_id", this.welrezoRecommendationId)
        outState.putLong("state:thread_type_id", this.threadTypeId)
        outState.putBoolean("state:is_posting_message", this.isPostingMessage)
    }

    abstract val navigationButton: View

    /**
     * Only one loader is managed, whatever id is asked for.
     */
    final override fun getLoaderIds(id: Int): IntArray {
        return intArrayOf(R.id.loader_post_comment)
    }

    /**
     * Every accepted branch ends by clearing isPostingMessage and calling updateSubmitEnabled, so
     * the form is usable again after any outcome. An unknown id throws before the re-enable runs.
     */
    final override fun onLoaderResult(id: Int, loader: Loader, resultCode: Int, resultBundle: Bundle?) {
        when (id) {
            R.id.loader_post_comment -> {
                loader as PostCommentLoader

                when (resultCode) {
                    // The comment went through: clear the form and show it
                    1, 2, 4 -> {
                        this.commentInput.setText(null)
                        this.formId = generateId()

                        // The !! means a success code that arrives with no bundle throws here.
                        val commentId = resultBundle!!.getLong("arg:comment_id", -1L)
                        // A missing id defaults to -1, so the thread is not reloaded, although the
                        // form has already been cleared.
                        if (commentId > -1L) {
                            this.threadPresenter!!.loadThread(commentId)
                        }
                        if (resultBundle.getBoolean("arg:display_moderation")) {
                            val popoverFactory = PopoverFactory(
                                this.layoutInflater,
                                AnimationUtils.loadAnimation(this, R.anim.popover_slide_in_top),
                                AnimationUtils.loadAnimation(this, R.anim.popover_slide_out_top),
                                0
                            )
                            val content = this.findViewById<ViewGroup>(android.R.id.content)
                            val icon = R.drawable.ic_mascot_nerd_48dp
                            popoverFactory.showCard(
                                content,
                                icon,
                                R.string.onboarding_moderation_comment_title,
                                R.string.onboarding_moderation_comment_description,
                                ContextCompat.getColor(
                                    this,
                                    R.color.thread_detail_comment_moderation_onboarding_background
                                )
                            )
                        }
                    }
                    // Statuses that get no error snackbar; the form is reset
                    20480, 20481, 20482, 20483, 20484 -> {
                        this.commentInput.setText(null)
                        this.formId = generateId()
                    }
                    else -> {
                        // The action key is added to the analytics events before they are turned
                        // into the context attached to the snackbar.
                        val analyticsParams = getOcularEvents()
                        analyticsParams.put("action", "comment_submission")
                        ErrorUtils.showErrorSnackbar(this, resultCode, resultBundle, OcularContext(analyticsParams.toString()))
                    }
                }

                this.isPostingMessage = false
            }
            else -> throw IllegalArgumentException("Unknown loader id = $id")
        }

        this.updateSubmitEnabled()
    }

    /**
     * A reset loader never delivers a result, so the posting flag is cleared here to keep the form
     * from staying disabled.
     */
    final override fun onLoaderReset(id: Int, loader: Loader) {
        when (id) {
            R.id.loader_post_comment -> {
                loader as PostCommentLoader
                this.isPostingMessage = false
            }
            else -> throw IllegalArgumentException("Unknown loader id = $id")
        }

        this.updateSubmitEnabled()
    }

    final override fun createLoader(id: Int, args: Bundle?): Loader {
        val loader: Loader = when (id) {
            // The loader gets the base context and the three comment collaborators. The args
            // bundle passes through as given.
            R.id.loader_post_comment -> PostCommentLoader(this.baseContext, this.commentApi, this.commentDataStore, this.commentRepository, args)
            else -> throw IllegalArgumentException("Unknown loader id = $id")
        }

        return loader
    }

    /**
     * Called after the thread edit form returns OK with key:update_pending set. It is open, so a
     * subclass may replace the card.
     */
    open fun showUpdatePendingOnboarding() {
        val popoverFactory = PopoverFactory(
            LayoutInflater.from(this),
            AnimationUtils.loadAnimation(this, R.anim.popover_slide_in_top),
            AnimationUtils.loadAnimation(this, R.anim.popover_slide_out_top),
            0
        )
        val content = this.findViewById<ViewGroup>(android.R.id.content)
        popoverFactory.showCard(
            content,
            R.drawable.ic_update_pending_48dp,
            R.string.onboarding_update_pending_edition_title,
            R.string.onboarding_update_pending_edition_description,
            ContextCompat.getColor(this, R.color.thread_detail_update_pending_onboarding_background)
        )
    }

    /**
     * For example, while a post is in flight all three controls are off. When idle, text "  \n"
     * trims to empty with the it <= ' ' test, so only send stays off, and text " a " enables it.
     */
    fun updateSubmitEnabled() {
        this.expandButton.setEnabled(!this.isPostingMessage)
        this.commentInput.setEnabled(!this.isPostingMessage)
        this.submitButton.setEnabled(!this.isPostingMessage && !TextUtils.isEmpty(this.commentInput.text.toString().trim { it <= ' ' }))
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 22136 and 22145 are the request codes for creating and editing a comment. They share the
        // error and rich-content handling below.
        val isCreateComment = requestCode == 22136
        val isEditComment = requestCode == 22145

        when {
            isCreateComment || isEditComment -> {
                // A successful create clears the field before anything else, even when no data
                // intent comes back.
                if (isCreateComment && resultCode == Activity.RESULT_OK) {
                    this.commentInput.setText(null)
                    if (data == null) {
                        return
                    }

                    val commentId = data.getLongExtra("com.tippingcanoe.hukd.extra:comment_id", -1L)
                    if (commentId > -1L) {
                        this.threadPresenter!!.loadThread(commentId)
                    }

                    if (data.getBooleanExtra("com.tippingcanoe.hukd.extra:display_moderation", false)) {
                        val popoverFactory = PopoverFactory(LayoutInflater.from(this), AnimationUtils.loadAnimation(this, R.anim.popover_slide_in_top), AnimationUtils.loadAnimation(this, R.anim.popover_slide_out_top), 0)
                        val content = this.findViewById<ViewGroup>(android.R.id.content)
                        val icon = R.drawable.ic_mascot_nerd_48dp
                        popoverFactory.showCard(
                            content,
                            icon,
                            R.string.onboarding_moderation_comment_title,
                            R.string.onboarding_moderation_comment_description,
                            ContextCompat.getColor(this, R.color.thread_detail_comment_moderation_onboarding_background)
                        )
                    }
                } else if (isCreateComment && resultCode == Activity.RESULT_CANCELED) {
                    // A cancelled create also discards the inline draft.
                    this.commentInput.setText(null)
                } else {
                    // This branch covers every edit result and create results other than OK and
                    // CANCELED. Any of these may carry an error status or rich content.
                    if (data == null) {
                        return
                    }

                    val exceptionBundle = data.extras ?: return
                    if (exceptionBundle.containsKey("com.tippingcanoe.hukd.extra:error_status")) {
                        if (this.threadPresenter != null) {
                            // The 0 default is never used, because the key was checked just above.
                            val errorStatus = exceptionBundle.getInt("com.tippingcanoe.hukd.extra:error_status", 0)
                            // The same five statuses that onLoaderResult treats quietly also skip
                            // the snackbar here.
                            if (this.isIgnorableLoaderStatus(errorStatus)) {
                                return
                            }

                            ErrorUtils.showErrorSnackbar(this, errorStatus, null, getOcularContext())
                        }
                    } else if (exceptionBundle.containsKey("com.tippingcanoe.hukd.extra:rich_content_holder")) {
                        // Rich content returned by the editor is put back into the inline field as
                        // its draft.
                        this.commentInput.setText(exceptionBundle.getString("com.tippingcanoe.hukd.extra:rich_content_holder"))
                        return
                    }
                }
            }
            requestCode == 22149 -> {
                // The thread's edit form (PostThreadActivity.start) saved the thread: the screen shows it as it now stands.
                if (resultCode == Activity.RESULT_OK) {
                    this.threadPresenter!!.viewModel.reloadCurrentThread()
                }
                if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra(
                        "key:update_pending",
                        false
                    )
                ) {
                    this.showUpdatePendingOnboarding()
                }
            }
            // On success, the send button is re-evaluated and the current thread is reloaded.
            requestCode == MssuActivity.MSSU_REQ_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    this.updateSubmitEnabled()
                    this.threadPresenter!!.viewModel.reloadCurrentThread()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // Error statuses for which no error snackbar is shown
    private fun isIgnorableLoaderStatus(loaderStatus: Int): Boolean {
        // These are the same five codes as the quiet branch in onLoaderResult. Changing the list
        // in one place means changing it in the other.
        return when (loaderStatus) {
            20480, 20481, 20482, 20483, 20484 -> {
                true
            }
            else -> false
        }
    }

    companion object {
        /**
         * Routes by type id: 3 goes to DiscussionThreadActivity and 4 to FeedbackThreadActivity,
         * and neither receives the type id, tracking, recommendation, CSAT or reorder values.
         * Every other id, including -1, goes to DealThreadActivity with all arguments. For
         * example, type 4 yields a feedback intent with false as its seventh argument.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            ocularContext: OcularContext,
            isFromNotification: Boolean,
            threadId: Long,
            threadTypeId: Long,
            commentId: Long,
            isGoToMessageBoard: Boolean,
            extraTrackingInformation: String?,
            welrezoRecommendationId: String?,
            isGoToBottom: Boolean,
            showCsatParams: ShowCsatParams?,
            reorderMainCommentDetailActivityToFront: Boolean
        ): Intent {
            val intent: Intent =
                if (threadTypeId == 3L) {
                    DiscussionThreadActivity.createIntent(
                        context,
                        ocularContext,
                        isFromNotification,
                        threadId,
                        commentId,
                        isGoToMessageBoard,
                        false,
                        isGoToBottom
                    )
                } else if (threadTypeId == 4L) {
                    FeedbackThreadActivity.createIntent(
                        context,
                        ocularContext,
                        isFromNotification,
                        threadId,
                        commentId,
                        isGoToMessageBoard,
                        false,
                        isGoToBottom
                    )
                } else {
                    DealThreadActivity.createIntent(
                        context,
                        ocularContext,
                        isFromNotification,
                        threadId,
                        threadTypeId,
                        commentId,
                        isGoToMessageBoard,
                        false,
                        extraTrackingInformation,
                        welrezoRecommendationId,
                        isGoToBottom,
                        showCsatParams,
                        reorderMainCommentDetailActivityToFront
                    )
                }
            return intent
        }

        @JvmStatic
        fun startThreadActivity(
            activity: FragmentActivity,
            ocularContext: OcularContext,
            threadId: Long,
            threadTypeId: Long,
            extraTrackingInformation: String?,
            welrezoRecommendationId: String?
        ) {
            // Opens a thread from its start without a target comment: comment id -1, no message
            // board, no go-to-bottom, no CSAT and no reorder. isFromNotification is always passed
            // as true.
            activity.startActivity(
                createIntent(
                    activity,
                    ocularContext,
                    true,
                    threadId,
                    threadTypeId,
                    -1L,
                    false,
                    extraTrackingInformation,
                    welrezoRecommendationId,
                    false,
                    null,
                    false
                )
            )
        }
    }
}
