/*
 * Hosts the thread submission form. The companion builds an intent carrying the thread type,
 * navigation source, an optional shared link and an optional thread id. onCreate reads these
 * extras and, on first creation, adds one form fragment with them as arguments: the pager fragment
 * when isDealOrVoucher() holds, otherwise the single fragment. A thread id makes the form an edit,
 * which also picks the toolbar title. The form id and navigation source are saved across
 * recreation, while the type and thread id are read from the intent again each time.
 */
package com.pelnono.apps.android.presentation.submissionform

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsScreen
import app.util.generateId
import app.deal.post.MerchantFormViewModel
import app.dialog.ConfirmationListener
import app.header.ToolbarActivity
import app.ids.LongId
import app.injection.injectAndroid
import com.pelnono.presentation.model.PreFilledFields
import com.pelnono.presentation.submissionform.SubmissionFormNavigationSource
import com.pelnono.presentation.thread.ThreadType
import com.pelnono.presentation.thread.ThreadType.DEAL
import com.pelnono.presentation.thread.ThreadType.DISCUSSION
import com.pelnono.presentation.thread.ThreadType.FEEDBACK
import com.pelnono.presentation.thread.ThreadType.VOUCHER
import com.tippingcanoe.hukd.R
import dagger.android.DispatchingAndroidInjector
import display.model.DrareRenStep
import javax.inject.Inject
import drareren.DrareRenPagerFragment
import drareren.BelraRoFragment
import submission.form.SubmissionFormViewModel

class PostThreadActivity : ToolbarActivity(), AnalyticsScreen, ConfirmationListener {
    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Both are created lazily on first access through the injected factory, so neither may be
     * touched before injectAndroid in onCreate.
     */
    private val essentialsViewModel by viewModels<SubmissionFormViewModel> { viewModelFactory }
    private val formViewModel by viewModels<MerchantFormViewModel> { viewModelFactory }

    /**
     * Set in both branches of onCreate: a new id on first creation, the saved one on recreation;
     * onSaveInstanceState writes it back.
     */
    private lateinit var formId: String
    private lateinit var navigationSource: SubmissionFormNavigationSource
    private lateinit var threadType: ThreadType
    /**
     * Non-null only when the intent carried a thread id extra, which makes the form an edit.
     */
    private var threadId: LongId? = null

    /**
     * Returns the lateinit field, so it throws if asked for before injectAndroid has run in
     * onCreate.
     */
    override fun androidInjector() = androidInjector

    /**
     * Only a confirmation with which == 2 closes the form; any other value leaves it open.
     */
    override fun onConfirmed(which: Int) {
        if (which == 2) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate because fragments restored there may call
        // androidInjector(), and the lateinit fields must already be set by then.
        injectAndroid()
        super.onCreate(savedInstanceState)

        // A missing extras bundle or thread type fails at once with IllegalStateException, since
        // the fragment choice and the title below depend on it.
        threadType = intent.extras?.let { bundle ->
            BundleCompat.getParcelable(bundle, "com.tippingcanoe.hukd.extra:thread_type", ThreadType::class.java)
        } ?: error("no thread type found in intent")

        val sharedLink = intent.extras?.getString("com.tippingcanoe.hukd.extra:shared_link")

        // The key check is needed because Bundle.getLong returns 0 for a missing key, which would
        // otherwise turn every new post into an edit of thread 0.
        threadId = intent.extras?.let { bundle ->
            bundle.takeIf { it.containsKey("com.tippingcanoe.hukd.extra:thread_id") }?.getLong("com.tippingcanoe.hukd.extra:thread_id")
        }?.let { longId ->
            LongId(longId.toLong())
        }

        // Only on first creation: after recreation the fragment manager restores the fragment
        // added here, so adding it again would put a second form on screen.
        if (savedInstanceState == null) {
            formId = generateId()

            navigationSource = intent.extras?.let { bundle ->
                BundleCompat.getParcelable(bundle, "com.tippingcanoe.hukd.extra:navigation_source", SubmissionFormNavigationSource::class.java)
            } ?: error("no navigation source found in intent")

            supportFragmentManager.commit {
                // Only the pager fragment receives the shared link.
                val fragment = if (threadType.isDealOrVoucher()) {
                    DrareRenPagerFragment().apply {
                        // The activity's form id, source and thread id: the pager's own properties of these names are unset here.
                        arguments = bundleOf(
                            "arg:thread_type" to threadType,
                            "arg:form_id" to this@PostThreadActivity.formId,
                            "arg_navigation_source" to this@PostThreadActivity.navigationSource,
                            "arg:shared_link" to sharedLink,
                        ).apply {
                            // The thread id key is written only for an edit, so the fragment can
                            // tell a new post from an edit by whether the key is present.
                            this@PostThreadActivity.threadId?.also { putLong("arg:thread_id", it.value) }
                        }
                    }
                } else {
                    BelraRoFragment().apply {
                        // The activity's values: the fragment's own properties of these names are unset here.
                        arguments = bundleOf(
                            "arg:thread_type" to this@PostThreadActivity.threadType,
                            "arg:form_id" to this@PostThreadActivity.formId,
                            "arg_navigation_source" to this@PostThreadActivity.navigationSource,
                        ).apply {
                            this@PostThreadActivity.threadId?.value?.also { putLong("arg:thread_id", it) }
                        }
                    }
                }

                add(R.id.content, fragment)
            }

            // Runs once per new form; on recreation the activity-scoped view model is kept and
            // this call is skipped.
            formViewModel.refresh()
        } else {
            // Falls back to a fresh id and to NONE when the saved state lacks them, so these
            // lateinit fields are never left unset on a restored activity.
            formId = savedInstanceState.getString("state:form_id", generateId())
            navigationSource = BundleCompat.getParcelable(savedInstanceState, "state:navigation_source", SubmissionFormNavigationSource::class.java) ?: SubmissionFormNavigationSource.NONE
        }

        val isEdit = threadId != null

        // Set the title name of the activity
        supportActionBar?.apply {
            val actionString = getString(
                when {
                    // Example: a VOUCHER intent with thread id 42 picks
                    // activity_title_edit_voucher_thread, and without an id it picks
                    // multi_step_form_header_voucher_title; DEAL and REFERRAL_OFFER share their
                    // titles.
                    isEdit -> when (threadType) {
                        DEAL, ThreadType.REFERRAL_OFFER -> R.string.activity_title_edit_deal_thread
                        VOUCHER -> R.string.activity_title_edit_voucher_thread
                        DISCUSSION -> R.string.multi_step_form_edit_header_discussion_title
                        FEEDBACK -> R.string.multi_step_form_edit_header_feedback_title
                    }

                    else -> when (threadType) {
                        DEAL, ThreadType.REFERRAL_OFFER -> R.string.multi_step_form_header_deal_title
                        VOUCHER -> R.string.multi_step_form_header_voucher_title
                        DISCUSSION -> R.string.multi_step_form_header_discussion_title
                        FEEDBACK -> R.string.multi_step_form_header_feedback_title
                    }
                }
            )

            setTitle(actionString)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // A new intent delivered to the running form sends the essentials view model back to
        // ESSENTIALS_STEP; the new intent's extras are not read here.
        essentialsViewModel.onStepChanged(DrareRenStep.ESSENTIALS_STEP)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // For these types home is always consumed and super is never called: it only sets
            // loading when no submission is already under way.
            if (threadType.isDealOrVoucher()) {
                with(essentialsViewModel) {
                    if (!this.stateFlow.value.isSubmitting) {
                        setLoading(true)
                    }
                }

                return true
            }
        }

        // Other items, and home for the remaining types, go to super, except for DISCUSSION and
        // FEEDBACK. Example: home on FEEDBACK returns false, leaving the item unhandled.
        return if (threadType !in listOf(DISCUSSION, FEEDBACK)) {
            super.onOptionsItemSelected(item)
        } else false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Keeps one form id across recreation so the restored fragment and view models still refer
        // to the same form.
        outState.putString("state:form_id", formId)
        // Stored as a Parcelable and read back with BundleCompat.getParcelable in onCreate; the key
        // must stay the same in both places.
        outState.putParcelable("state:navigation_source", navigationSource)
    }

    companion object {
        /**
         * The intent that opens the form for [threadType]: a new post, or the edit of [threadId]
         * when given. [sharedLink] prefills the link step.
         */
        fun createIntent(
            context: Context,
            threadType: ThreadType,
            navigationSource: SubmissionFormNavigationSource,
            sharedLink: String? = null,
            threadId: Long? = null,
            preFilledFields: PreFilledFields? = null,
        ): Intent = Intent(context, PostThreadActivity::class.java).apply {
            // The casts pick the Parcelable overload of putExtra, matching the
            // BundleCompat.getParcelable reads in onCreate.
            putExtra("com.tippingcanoe.hukd.extra:thread_type", threadType as Parcelable)
            putExtra("com.tippingcanoe.hukd.extra:navigation_source", navigationSource as Parcelable)
            sharedLink?.let { putExtra("com.tippingcanoe.hukd.extra:shared_link", it) }
            // Stored as a Long, which onCreate reads back with getLong.
            threadId?.let { putExtra("com.tippingcanoe.hukd.extra:thread_id", it) }
            preFilledFields?.let { putExtra("com.tippingcanoe.hukd.extra:pre_filled_fields", it) }
        }

        /**
         * Opens the form for a new thread, or for the edit of [threadId] when given. An edit started from a screen
         * comes back to it with the form's result, under the request code the thread screens read it with (22149,
         * AbstractThreadActivity: "key:update_pending").
         */
        fun start(
            context: Context,
            threadType: ThreadType,
            navigationSource: SubmissionFormNavigationSource,
            threadId: Long?,
        ) {
            val intent = createIntent(context, threadType, navigationSource, threadId = threadId)
            // A new thread, or an edit started from a non-Activity context, goes through plain
            // startActivity and returns no result.
            if (threadId != null && context is Activity) context.startActivityForResult(intent, 22149) else context.startActivity(intent)
        }
    }
}
