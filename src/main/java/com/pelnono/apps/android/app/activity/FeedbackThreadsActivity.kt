/*
 * Hosts the feedback threads tab fragment. On first creation it adds the fragment with a tab
 * (TAB_INFO when none is given) and tracking info taken from the extras; on recreation it finds
 * that fragment again by tag. onNewIntent reuses the same fragment to switch tabs and pass on new
 * tracking info. The menu opens the post form for a feedback thread or refreshes the fragment.
 */
package com.pelnono.apps.android.app.activity

import presentation.threadlist.FeedbackThreadsFragment
import app.header.AppBarTabActivity
import app.logging.LogCategory
import app.threaddetail2.Logger
import app.compose.widgets.ComposeSupport
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.bririnia.BririNiaViewModel
import com.pelnono.apps.android.presentation.submissionform.PostThreadActivity
import com.pelnono.presentation.submissionform.SubmissionFormNavigationSource
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import javax.inject.Inject

class FeedbackThreadsActivity : AppBarTabActivity(), HasAndroidInjector {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var viewPagerFragment: FeedbackThreadsFragment? = null

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are set before the base
        // class restores state.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        val fm = supportFragmentManager
        // Without extras an empty bundle stands in, so the tab default below always has somewhere
        // to go.
        val extras = intent.extras ?: Bundle(1)
        if (!extras.containsKey("com.tippingcanoe.hukd.extra:tab")) {
            extras.putInt("com.tippingcanoe.hukd.extra:tab", TAB_INFO)
        }
        // Only a first creation adds the fragment, because a recreated activity gets it back from
        // the fragment manager.
        if (savedInstanceState == null) {
            val tab = extras.getInt("com.tippingcanoe.hukd.extra:tab", TAB_INFO)
            val trackingInformation = extras.getString("com.tippingcanoe.hukd.extra:extra_tracking_information")
            val fragment = FeedbackThreadsFragment()
            fragment.arguments = bundleOf(
                "arg:selected_tab" to tab,
                "arg:extra_tracking_information" to trackingInformation
            )
            viewPagerFragment = fragment
            fm.beginTransaction()
                .add(R.id.content, fragment, "FeedbackViewPagerFragment")
                .commit()
        } else {
            // Restored by the same tag that was used in the add, so both names must match.
            viewPagerFragment = fm.findFragmentByTag("FeedbackViewPagerFragment") as FeedbackThreadsFragment?
        }

        ComposeSupport.observeLifecycle(this, ViewModelProvider(this, viewModelFactory).get(BririNiaViewModel::class.java))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_feedback_threads, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        Logger.log(LogCategory.LEGACY_JAVA, "FeedbackThreadsActivity", "onNewIntent() intent = " + intent.toString(), null)
        intent.extras?.let { extras ->
            if (extras.containsKey("com.tippingcanoe.hukd.extra:tab")) {
                val tab: Int = extras.getInt("com.tippingcanoe.hukd.extra:tab", TAB_INFO)
                viewPagerFragment!!.getViewPager().currentItem = tab
            }
            // Tracking info is passed on even when absent, in which case getString gives null.
            val trackingInformation = extras.getString("com.tippingcanoe.hukd.extra:extra_tracking_information")
            viewPagerFragment!!.pushExtraTrackingInformation(trackingInformation)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_post_thread -> {
                val type = ThreadType.FEEDBACK
                val source = SubmissionFormNavigationSource.NONE
                PostThreadActivity.start(this@FeedbackThreadsActivity, type, source, null)

                // Returns true so the item counts as handled and does not reach super.
                return true
            }
            R.id.menu_refresh -> {
                if (viewPagerFragment != null) {
                    viewPagerFragment!!.refreshData()
                } else {
                    Logger.log(LogCategory.LEGACY_JAVA, "FeedbackThreadsActivity", "refreshDataForCurrentFragment: mFragment is null!", null)
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Default tab index used when neither the intent nor onNewIntent supplies one.
         */
        const val TAB_INFO = 0
    }
}
