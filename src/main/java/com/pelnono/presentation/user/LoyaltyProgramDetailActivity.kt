/*
 * Hosts the points and rewards detail screen in Compose. After Dagger injection it gets a
 * PointsAndRewardsViewModel through an assisted factory, builds a command handler and an image
 * loader, and sets ProgramDetailContent as the UI. Snackbar events from the view model go to the
 * global command handler, and each resume dispatches a screen-view analytics event.
 */
package com.pelnono.presentation.user

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.home.AppInstanceInfoCache
import app.image.ImageLoader
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import command.GlobalCommandHandlerFactory
import app.common.navigation.Command
import viewmodel.AssistedViewModelFactory
import app.home.DateFormatterFactory
import app.image.ImageLoaderFactory
import app.userprofile.PointsAndRewardsViewModel
import app.userprofile.ProgramDetailContent
import presentation.threadlist.FunctionObserver
import app.analytics.event.AnalyticsEventName
import app.analytics.event.CompositeTrackingPixelEvent
import viewmodel.AssistedViewModelFactoryHolder
import javax.inject.Inject

class LoyaltyProgramDetailActivity : BaseActivity(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    @Inject
    lateinit var loyaltyProgramDetailViewModelFactory: AssistedViewModelFactory

    lateinit var viewModel: PointsAndRewardsViewModel

    lateinit var imageRequestProvider: ImageLoader

    @Inject lateinit var imageRequestProviderFactory: ImageLoaderFactory

    @Inject lateinit var dateFormatterFactory: DateFormatterFactory

    @Inject lateinit var appInstanceInfoCache: AppInstanceInfoCache

    @Inject lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate and before any use of the injected factories
        // below; reading a lateinit field earlier throws UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(
            this,
            AssistedViewModelFactoryHolder(loyaltyProgramDetailViewModelFactory, this, null),
        )[PointsAndRewardsViewModel::class.java]
        val globalCommandHandler = globalCommandHandlerFactory.create(this, appInstanceInfoCache)
        // viewModel and imageRequestProvider are lateinit and set here rather than injected, so
        // both exist before setContent hands this activity to the composable.
        imageRequestProvider = imageRequestProviderFactory.create()
        setContent {
            ProgramDetailContent(this)
        }

        viewModel.snackbarEvents.observe(
            this,
            FunctionObserver { event ->
                globalCommandHandler.handleCommand(event as Command)
            },
        )

        // Only on a fresh start; after recreation the retained view model keeps its loading state.
        if (savedInstanceState == null) {
            viewModel.updateLoading(loading = false)
        }
    }

    override fun onResume() {
        super.onResume()

        // Fires on every resume, including a return from another screen, so each time the screen
        // becomes visible is counted.
        viewModel.analyticsDispatcher.dispatch(
            CompositeTrackingPixelEvent(
                eventName = AnalyticsEventName.POINTS_AND_REWARDS_SCREEN_VIEW,
                ocularContext = PointsAndRewardsViewModel.createOcularContext(),
            ),
        )
    }
}
