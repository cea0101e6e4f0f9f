package com.pelnono.presentation.creatorprogram

import viewmodel.AssistedViewModelFactoryHolder

import app.image.ImageLoaderFactory

import submission.CreatorProgramSubmissionScreen
import submission.CreatorProgramSubmissionViewModel

import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import app.analytics.event.CompositeTrackingPixelEvent
import app.analytics.event.AnalyticsEventName

import creatorfactory.CreatorProgramSubmissionViewModelFactory

import app.home.AppInstanceInfoCache
import app.image.ImageLoader

import command.GlobalCommandHandlerFactory

import javax.inject.Inject

/**
 * Hosts the creator program submission form and forwards view model commands to the global command
 * handler.
 */
class CreatorProgramSubmissionActivity : AppCompatActivity(), HasAndroidInjector {

    /**
     * The [HasAndroidInjector] implementation.
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /**
     * The factory for [CreatorProgramSubmissionViewModel].
     */
    @Inject
    lateinit var creatorProgramSubmissionViewModelFactory: CreatorProgramSubmissionViewModelFactory

    /**
     * The [CreatorProgramSubmissionViewModel] instance.
     */
    private lateinit var viewModel: CreatorProgramSubmissionViewModel

    /**
     * The [ImageLoaderFactory] instance.
     */
    @Inject
    lateinit var imageRequestProviderFactory: ImageLoaderFactory

    /**
     * The [ImageLoader] instance.
     */
    private lateinit var imageRequestProvider: ImageLoader

    /**
     * The [AppInstanceInfoCache] instance.
     */
    @Inject
    lateinit var appInstanceInfoCache: AppInstanceInfoCache

    /**
     * The [GlobalCommandHandlerFactory] instance.
     */
    @Inject
    lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory

    /**
     * Lets fragments or other components hosted here be injected from this activity's injector.
     */
    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    /**
     * Called when the activity is starting.
     *
     * @param savedInstanceState the last saved state if there is one
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Perform injection
        AndroidInjection.inject(this)

        // Perform the super call
        super.onCreate(savedInstanceState)

        // Instantiate the viewModel
        viewModel = ViewModelProvider(
            this,
            AssistedViewModelFactoryHolder(creatorProgramSubmissionViewModelFactory, this, null)
        )[CreatorProgramSubmissionViewModel::class.java]

        // Instantiate the globalCommandHandler
        val commandHandler = globalCommandHandlerFactory.create(this, appInstanceInfoCache)

        // Instantiate the imageRequestProvider
        imageRequestProvider = imageRequestProviderFactory.create()

        // Set the activity content
        setContent {
            // The view model and image provider are assigned above, so they are initialized before
            // composition reads them.
            CreatorProgramSubmissionScreen(
                viewModel = viewModel,
                imageRequestProvider = imageRequestProvider
            )
        }

        // Observe the [viewModel] commands
        viewModel.commands.observe(this) { command ->
            commandHandler.handleCommand(command)
        }
    }

    /**
     * Called when the activity will start interacting with the user.
     */
    override fun onResume() {
        // Perform the super call
        super.onResume()

        // Fire the tracking event
        viewModel.tracker.dispatch(
            CompositeTrackingPixelEvent(
                eventName = AnalyticsEventName.CREATOR_PROGRAM_FORM_SCREEN_VIEW,
                ocularContextScreenName = "creator_program_form"
            )
        )
    }
}
