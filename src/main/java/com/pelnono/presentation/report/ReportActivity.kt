/*
 * Hosts the report flow: it reads the report type and origin from the launching intent, hands them
 * to ReportViewModel on first creation, and renders ReportScreen with Compose. Injection comes
 * first, then the extras are read, the view model obtained, the command presenter and image loader
 * built, and only then is content set, since ReportScreen takes the title and loader computed
 * earlier. A missing or mistyped extra stops creation with a RuntimeException.
 */
package com.pelnono.presentation.report

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import base.BaseActivity
import com.tippingcanoe.hukd.R
import command.GlobalCommandHandlerFactory
import viewmodel.AssistedViewModelFactory
import app.home.AppInstanceInfoCache
import app.image.ImageLoader
import app.image.ImageLoaderFactory
import extensions.injectActivity
import dagger.android.DispatchingAndroidInjector
import androidx.core.content.IntentCompat
import javax.inject.Inject
import app.core3.CommentOrigin
import androidx.lifecycle.ViewModelProvider
import report.ReportViewModel
import app.analytics.AnalyticsScreen
import viewmodel.AssistedViewModelFactoryHolder
import ui.contentViewGroup

class ReportActivity : BaseActivity(), AnalyticsScreen {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var reportViewModelFactory: AssistedViewModelFactory
    @Inject
    lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory
    @Inject
    lateinit var imageRequestProviderFactory: ImageLoaderFactory
    @Inject
    lateinit var appInstanceInfoCache: AppInstanceInfoCache

    /**
     * Set in onCreate from imageRequestProviderFactory; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imageRequestProvider: ImageLoader

    lateinit var viewModel: ReportViewModel

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, the order Dagger Android injection expects.
        injectActivity(this)
        super.onCreate(savedInstanceState)

        val reportType = intent?.let {
            // API 33 and up use the typed lookup; older versions use the deprecated untyped call,
            // which the @Suppress covers, with a safe cast that gives null on a wrong type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra("state:report_type", CommentOrigin::class.java)
            } else {
                it.getSerializableExtra("state:report_type") as? CommentOrigin
            }
        } ?: throw RuntimeException("Extra state:report_type should be set.")

        val reportOrigin = intent?.let {
            IntentCompat.getParcelableExtra(it, "state:report_origin", ReportOriginParcelable::class.java)
        } ?: throw RuntimeException("Extra state:report_origin should be set.")

        // Arguments go to the factory only on first creation; after recreation extras is null.
        val extras = if (savedInstanceState == null) {
            Bundle().also {
                it.putSerializable("state:report_type", reportType)
                it.putParcelable("state:report_origin", reportOrigin)
            }
        } else {
            null
        }

        val viewModelFactory = AssistedViewModelFactoryHolder(reportViewModelFactory, this, extras)
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(ReportViewModel::class.java)

        val globalCommandBinding = globalCommandHandlerFactory.createActivityPresenter(
            this,
            this,
            contentViewGroup(this),
            appInstanceInfoCache
        )

        // The when has no else branch, so it compiles only while COMMENT and THREAD cover every
        // CommentOrigin value.
        val title = when (viewModel.reportType) {
            CommentOrigin.COMMENT -> resources.getString(R.string.report_flow_comment_title)
            CommentOrigin.THREAD -> resources.getString(R.string.report_flow_deal_title)
        }

        imageRequestProvider = imageRequestProviderFactory.create()

        setContent {
            ReportScreen(
                imageRequestProvider = imageRequestProvider,
                title = title,
                globalCommandBinding = globalCommandBinding
            )
        }
    }
}
