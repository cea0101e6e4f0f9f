/*
 * Drives a thread post or edit form. It reads the thread ids and a form id from the arguments, or
 * restores them after recreation. It then loads smileys and, for an existing thread, requests an
 * edit lock before querying and binding the thread row. Two loader paths run side by side: this
 * class's androidx cursor callbacks serve only the thread query, while `loaderCallback` with
 * `createLoaderById` and `onLoadComplete` serves the smileys, post and lock tasks. The required
 * order is: injection in `onAttach`, state in `onCreate`, loaders in `onActivityCreated`, then the
 * lock, then the thread query. A submission goes through `startPostThreadLoader`, and
 * `handleThreadAction` routes each result code to finishing, opening a thread screen, showing an
 * error, or passing the code to the subclass.
 */
package app.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import androidx.core.view.MenuProvider
import androidx.lifecycle.ViewModelProvider
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import app.analytics.AnalyticsScreen
import app.core4.AppBarController
import androidx.core.os.BundleCompat
import dagger.android.support.AndroidSupportInjection
import ui.form.multistep.FormViewModel
import app.loaders.ThreadStatusTask
import app.loading.Loader as ContentLoader
import app.repository.ThreadEditRepository
import app.repository.ThreadRepository
import app.richcontent.SmileyManager
import app.richcontent.SmileysCursorLoader
import app.richcontent.SmileysSnapshot
import app.sync3.WrappedConnectionAdapter
import app.loaders.BelraRoLoader
import app.ui.actions.EndReasonUtil
import app.ui.actions.ErrorUtils
import app.ui.editor.BaseFragment
import app.util.generateId
import com.pelnono.apps.android.app.activity.DealThreadActivity
import com.pelnono.apps.android.app.activity.DiscussionThreadActivity
import com.pelnono.apps.android.app.activity.FeedbackThreadActivity
import com.pelnono.apps.android.widget.EmptyView
import com.pelnono.presentation.csat.ShowCsatParams
import com.pelnono.presentation.model.BelraRoUserPreFilledFields
import com.tippingcanoe.hukd.R
import javax.inject.Inject

/**
 * Base class which presents several abstract functions to implement, so that a thread fragment can
 * be created.
 */
abstract class BaseThreadFragment : BaseFragment(), LoaderManager.LoaderCallbacks<Cursor>,
        AnalyticsScreen, MenuProvider {

    /**
     * Set by `setNavigationHost`, and only when the smileys load reports result 1; it stays null
     * otherwise.
     */
    @JvmField var navigationHost: SmileyManager? = null
    @JvmField @Inject var adProvider: WrappedConnectionAdapter? = null
    @JvmField @Inject var threadRepository: ThreadRepository? = null
    @JvmField @Inject var editRepository: ThreadEditRepository? = null
    @JvmField @Inject var postRepository: AppBarController? = null
    /**
     * Read from the arguments only on first creation and not written in `onSaveInstanceState`, so
     * it is null after the fragment is recreated.
     */
    @JvmField var preFilledFields: BelraRoUserPreFilledFields? = null
    /**
     * Dereferenced with `!!` in `onActivityCreated`, so injection must already have run.
     */
    @JvmField @Inject var viewModelFactory: ViewModelProvider.Factory? = null

    /**
     * Created in `onActivityCreated` and scoped to this fragment; after smileys load it is asked
     * to validate the next step when `threadTypeId` is 1.
     */
    @JvmField var threadViewModel: FormViewModel? = null

    /**
     * Set by the edit-lock results and read by `onTypeChanged` to choose between a retry button
     * and the button from `EndReasonUtil`.
     */
    @JvmField var showRetryButton: Boolean = false
    /**
     * Generated once on first creation and restored afterwards, so every post request from this
     * screen carries the same id across recreation.
     */
    @JvmField var formId: String? = null

    /**
     * True on first creation so that the first smileys completion requests the edit lock. It is
     * cleared right after that request and saved, so a recreated fragment does not request the
     * lock again.
     */
    @JvmField var shouldLoadThread = false
    /**
     * -1 means no existing thread; `canSubmitReply` and `handleThreadAction` branch on this value.
     */
    @JvmField var threadId: Long = -1L
    @JvmField var threadTypeId: Long = -1L

    abstract fun getSmileySizes(): Array<String>
    abstract fun getThreadUri(): Uri
    abstract fun getThreadProjection(): Array<String>
    /**
     * Called with the cursor already moved to its first row; the projection must include
     * `threads_id`, which `onLoadFinished` reads first.
     */
    abstract fun bindThreadCursor(cursor: Cursor)
    abstract fun isEditAllowed(): Boolean
    /**
     * Receives a bundle that already holds the form id, thread id and type id; returning false
     * cancels the submission before any loading view or loader starts.
     */
    abstract fun prepareFormBundle(args: Bundle): Boolean
    /**
     * Receives the form-level result codes listed in `handleThreadAction`, after earlier form
     * errors have been cleared.
     */
    abstract fun handleFormAction(action: Int, result: Bundle)

    override fun onAttach(activity: Context) {
        // Injection runs before `super.onAttach`, so the injected fields are set before the base
        // class's attach logic runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // A null state means first creation: the values come from the arguments, and `args!!`
        // requires the fragment to have arguments.
        if (null == savedInstanceState) {
            formId = generateId()
            threadId = args!!.getLong("arg:thread_id", -1L)
            threadTypeId = args.getLong("arg:thread_type_id", -1L)
            preFilledFields = BundleCompat.getParcelable(
                    args,
                    "arg:pre-filled_fields",
                    BelraRoUserPreFilledFields::class.java
            )
            shouldLoadThread = true
        } else {
            // On restore, the keys written in `onSaveInstanceState` replace the arguments; thread
            // ids that are missing from the state read as 0, not -1.
            formId = savedInstanceState.getString("state:form_id")
            threadId = savedInstanceState.getLong("state:thread_id")
            threadTypeId = savedInstanceState.getLong("state:thread_type_id")
            shouldLoadThread = savedInstanceState.getBoolean("state:should_load_thread")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        threadViewModel = ViewModelProvider(
            this, viewModelFactory!!
        ).get(FormViewModel::class.java)
        // On restore, an existing thread query loader is reattached so that its callbacks reach
        // this new instance. The null args are safe because an existing loader is reused without
        // calling `onCreateLoader`. The guard matters: without a loader, `onCreateLoader` would
        // hit `args!!` on null.
        if (null != savedInstanceState) {
            val loaderManager = LoaderManager.getInstance(this)
            if (loaderManager.getLoader<Any>(R.id.loader_query_thread) != null) {
                loaderManager.initLoader(R.id.loader_query_thread, null, this)
            }
        }
        // Arguments are built only when no smileys loader exists, because `initLoader` ignores
        // them for a loader it reuses.
        var args1: Bundle? = null
        if (LoaderManager.getInstance(this).getLoader<Any>(R.id.loader_query_smileys) == null) {
            args1 = Bundle(2)
            args1.putStringArray("arg:sizes", getSmileySizes())
            args1.putBoolean("arg:only_available_in_editor", true)
        }
        LoaderManager.getInstance(this).initLoader(R.id.loader_query_smileys, args1, loaderCallback)

        // Tying the provider to `viewLifecycleOwner` removes the menu when the view is destroyed,
        // so it is not added twice after view recreation.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("state:form_id", formId)
        outState.putLong("state:thread_id", threadId)
        outState.putLong("state:thread_type_id", threadTypeId)
        outState.putBoolean("state:should_load_thread", shouldLoadThread)
    }

    /**
     * This class handles its own three loader ids and passes every other id to the base class.
     */
    override fun onLoaderChanged(id: Int, loader: ContentLoader) {
        when (id) {
            R.id.loader_post_thread, R.id.loader_post_thread_lock_edit_form, R.id.loader_query_smileys -> {
            }
            else -> super.onLoaderChanged(id, loader)
        }
    }

    /**
     * Queries the thread row by `threadId`. It is called after the edit lock succeeds, and results
     * arrive in `onCreateLoader`/`onLoadFinished` through this fragment's cursor callbacks.
     */
    fun startThreadLoader() {
        val loaderManager = LoaderManager.getInstance(this)
        if (loaderManager.getLoader<Any>(R.id.loader_get_thread) == null) {
            val args = Bundle(1)
            args.putLong("arg:thread_id", threadId)
            loaderManager.initLoader(R.id.loader_query_thread, args, this)
        }
    }

    final override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Each state restore resets the empty view to the loading type until a loader result
        // replaces it.
        emptyView.setType(EmptyView.Type.LOADING)
        showEmptyView()
    }

    /**
     * No cursor is kept past `onLoadFinished`, so a reset of the thread query needs no cleanup;
     * any other id throws.
     */
    final override fun onLoaderReset(loader: Loader<Cursor>) {
        val id = loader.id
        when (id) {
            R.id.loader_query_thread -> {
            }
            else -> throw IllegalArgumentException("Unknown loader id = $id")
        }
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        // The form menu is inflated only while the form is open.
        if (!isFormClosed()) {
            inflater.inflate(R.menu.fragment_post_thread, menu)
        }
    }

    final override fun onPrepareMenu(menu: Menu) {
    }

    final override fun onMenuClosed(menu: Menu) {
    }

    final override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        if (id != R.id.loader_query_thread) {
            throw IllegalArgumentException("Unknown loader id = $id")
        }
        // The selection is bound as a string argument, e.g. thread 42 becomes `threads_id = ?`
        // with `["42"]`.
        val threadId = args!!.getLong("arg:thread_id", -1L)
        return CursorLoader(
                requireContext(),
                getThreadUri(),
                getThreadProjection(),
                "threads_id = ?",
                arrayOf(threadId.toString()),
                null
        )
    }

    final override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // A null cursor is ignored, while an empty one finishes the activity because no row
        // matched the thread id.
        if (data != null) {
            val id = loader.id
            if (id != R.id.loader_query_thread) {
                throw IllegalArgumentException("Unknown loader id = $id")
            }
            loader as CursorLoader
            if (data.moveToFirst()) {
                // `getColumnIndex` returns -1 when `threads_id` is absent from the projection, and
                // `getLong(-1)` would then fail.
                threadId = data.getLong(data.getColumnIndex("threads_id"))
                bindThreadCursor(data)
                // The thread query is destroyed once bound, so later content changes do not rebind
                // the form over user edits.
                LoaderManager.getInstance(this).destroyLoader(R.id.loader_query_thread)
                startThreadContent()
            } else {
                requireActivity().finish()
            }
        }
    }

    override fun createLoaderById(id: Int, args: Bundle?): ContentLoader {
        return when (id) {
            R.id.loader_query_smileys -> {
                SmileysCursorLoader(requireContext(), args)
            }
            R.id.loader_post_thread -> {
                BelraRoLoader(requireContext(), args, postRepository, threadRepository)
            }
            R.id.loader_post_thread_lock_edit_form -> {
                ThreadStatusTask(requireContext(), args, editRepository)
            }
            else -> super.createLoaderById(id, args)
        }
    }

    /**
     * Smileys come first, then exactly one of three paths. Example: with `threadId` 42 and
     * `shouldLoadThread` true, the edit lock is requested. After recreation the flag is false, so
     * type 1 validates the next step and any other type goes straight to `startThreadContent`.
     */
    override fun onLoadComplete(id: Int, loader: ContentLoader, result: Int, data: Bundle?) {
        when (id) {
            R.id.loader_query_smileys -> {
                loader as SmileysCursorLoader
                if (result == 1) {
                    setNavigationHost(loader.snapshot)
                }

                if (threadId > -1 && shouldLoadThread) {
                    startLockEditFormLoader()
                    shouldLoadThread = false
                } else if (threadTypeId == 1L) {
                    threadViewModel!!.validateNextStep()
                } else {
                    startThreadContent()
                }
            }
            R.id.loader_post_thread -> {
                loader as BelraRoLoader
                handleThreadAction(loader, result, data ?: Bundle())
            }
            R.id.loader_post_thread_lock_edit_form -> {
                loader as ThreadStatusTask
                // Result codes of the edit lock request
                when (result) {
                    61486 -> emptyView.setType(
                            EmptyView.Type.NOT_ALLOWED_TO_EDIT_THIS_THREAD
                    )
                    61510 -> requireActivity().finish()
                    1 -> {
                        // Lock result 1 clears the retry flag and starts the thread query.
                        showRetryButton = false
                        startThreadLoader()
                    }
                    // These codes set the retry flag before showing the error, so `onTypeChanged`
                    // offers a retry button; the next group leaves the flag as it was. Unlisted
                    // codes are ignored.
                    0, 4, 5, 6, 8, 9, 11, 12 -> {
                        showRetryButton = true
                        ErrorUtils.showErrorInEmptyView(
                            this,
                            result,
                            data,
                            false
                        )
                    }
                    2, 3, 10, 61508 -> ErrorUtils.showErrorInEmptyView(
                        this,
                        result,
                        data,
                        false
                    )
                    20480, 20481, 20482, 20483, 20484 -> requireActivity().finish()
                    else -> {
                    }
                }
            }
            else -> super.onLoadComplete(id, loader, result, data)
        }
    }

    override fun getAdProvider(): WrappedConnectionAdapter? {
        return adProvider
    }

    /**
     * Handles each result of the post loader; subclasses may override it.
     */
    open fun handleThreadAction(loader: BelraRoLoader, result: Int, data: Bundle) {
        when (result) {
            // These result codes are deliberately left without any handling.
            61458, 61498, 61499, 61541 -> {
            }
            // Result 1 on an existing thread ends an edit: it returns `RESULT_OK` with the
            // update-pending flag and finishes. Nothing happens if the fragment is detached.
            1 -> if (threadId != -1L) {
                val displayUpdatePending = data.getBoolean(
                        "arg:display_update_pending",
                        false
                )
                val result = Intent()
                result.putExtra("key:update_pending", displayUpdatePending)

                val activity = activity
                if (activity != null) {
                    activity.setResult(Activity.RESULT_OK, result)
                    activity.finish()
                }
            } else {
                // For a new thread the id comes from the result data; the local `threadId` shadows
                // the field, which stays -1.
                val displayModeration = data.getBoolean("arg:display_moderation")
                val showCsatParams = BundleCompat.getParcelable(
                        data,
                        "arg:thread_show_csat_params",
                        ShowCsatParams::class.java
                )

                val threadId = data.getLong("arg:thread_id", -1L)
                if (threadId == -1L) {
                    ErrorUtils.showErrorInEmptyView(
                            this,
                            4,
                            data,
                            true
                    )
                    return
                }
                // The screen opened depends on the type: 3 opens a discussion, 4 opens feedback,
                // and 1 or 2 open a deal. Any other type shows an error and stays on the form.
                val threadTypeId = data.getLong("arg:thread_type_id", -1L)
                if (threadTypeId == 3L) {
                    val activity: Activity = requireActivity()
                    activity.startActivity(
                            DiscussionThreadActivity.createIntent(
                                    activity,
                                    ocularContext,
                                    true,
                                    threadId,
                                    -1L,
                                    false,
                                    displayModeration,
                                    false
                            )
                    )
                    activity.finish()
                } else if (threadTypeId == 4L) {
                    val activity: Activity = requireActivity()
                    activity.startActivity(
                            FeedbackThreadActivity.createIntent(
                                    activity,
                                    ocularContext,
                                    true,
                                    threadId,
                                    -1L,
                                    false,
                                    displayModeration,
                                    false
                            )
                    )
                    activity.finish()
                } else {
                    if (threadTypeId != 1L && threadTypeId != 2L) {
                        ErrorUtils.showErrorInEmptyView(
                                this,
                                61471,
                                data,
                                true
                        )
                        return
                    }
                    val activity: Activity = requireActivity()
                    activity.startActivity(
                            DealThreadActivity.createIntent(
                                    activity,
                                    ocularContext,
                                    true,
                                    threadId,
                                    threadTypeId,
                                    -1L,
                                    false,
                                    displayModeration,
                                    null,
                                    null,
                                    false,
                                    showCsatParams,
                                    false
                            )
                    )
                    activity.finish()
                }
            }
            2, 4, 61506, 61508, 61510, 61531, 61543 -> ErrorUtils.showErrorInEmptyView(
                this,
                result,
                data,
                true
            )
            // Form-level codes clear earlier field errors and are handed to the subclass.
            15, 40964, 40965, 40968, 40971, 40976, 40978, 40979, 40981, 40982, 40983, 40988, 40989, 40991, 40992, 40993, 40995 -> {
                clearFormErrors()
                handleFormAction(
                    result,
                    data
                )
            }
            else -> {
                // Any unlisted code clears form errors and shows a snackbar; `activity` may be
                // null here.
                clearFormErrors()
                ErrorUtils.showErrorSnackbar(
                    activity,
                    result,
                    data,
                    ocularContext
                )
            }
        }
    }

    fun startPostThreadLoader() {
        val loaderManager = LoaderManager.getInstance(this)
        // An existing post loader means a submission is already in flight, so a second tap does
        // nothing.
        if (loaderManager.getLoader<Any>(R.id.loader_post_thread) != null) return

        val args = Bundle()
        args.putString("arg:form_id", formId)
        args.putLong("arg:thread_id", threadId)
        args.putLong("arg:thread_type_id", threadTypeId)

        if (prepareFormBundle(args)) {
            emptyView.setType(EmptyView.Type.LOADING)
            showEmptyView()
            loaderManager.initLoader(R.id.loader_post_thread, args, loaderCallback)
        }
    }

    fun canSubmitReply(): Boolean {
        // Example: a new thread (`threadId` -1) can be submitted only when `isEditAllowed` is
        // false; an existing thread can be submitted whenever the form is open.
        return (threadId != -1L || !isEditAllowed()) && !isFormClosed()
    }

    fun startLockEditFormLoader() {
        val args = Bundle(2)
        args.putLong("arg:thread_id", threadId)
        args.putLong("arg:thread_type_id", threadTypeId)
        // There is no guard here; if the lock loader already exists, `initLoader` reuses it and
        // ignores these args.
        LoaderManager.getInstance(this)
                .initLoader(R.id.loader_post_thread_lock_edit_form, args, loaderCallback)
    }

    final override fun onTypeChanged(type: EmptyView.Type) {
        // A retry button replaces the default button chosen by `EndReasonUtil` only while
        // `showRetryButton` is set.
        if (showRetryButton) {
            emptyView.setButtonProperties2(
                    R.string.empty_button_retry,
                    RetryClickListener(this)
            )
        } else {
            EndReasonUtil.setupEmptyButton(this, type)
        }
    }

    open fun setNavigationHost(snapshot: SmileysSnapshot) {
        navigationHost = snapshot
    }

    override fun getLoaderIds(currentLoaderCount: Int): IntArray {
        // The array grows by three: the first `currentLoaderCount` slots stay zero here and the
        // last three hold this class's ids. For example, a count of 2 gives `[0, 0, smileys, post,
        // lock]`.
        return IntArray(currentLoaderCount + 3).also {
            it[currentLoaderCount] = R.id.loader_query_smileys
            it[currentLoaderCount + 1] = R.id.loader_post_thread
            it[currentLoaderCount + 2] = R.id.loader_post_thread_lock_edit_form
        }
    }

}
