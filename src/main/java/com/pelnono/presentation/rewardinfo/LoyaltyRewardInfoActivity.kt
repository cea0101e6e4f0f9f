/*
 * Shows the loyalty reward info screen for a tier level that the launching intent must supply
 * under "arg:tier_level". After injection, onCreate builds the view model through an assisted
 * factory, passes it the tier, and sets the Compose screen. It then hands each command from
 * viewModel.flow to a global command handler, with collection tied to the STARTED lifecycle state.
 * Without the tier extra, onCreate throws before any of this is built.
 */
package com.pelnono.presentation.rewardinfo

import loyaltyfactory.LoyaltyRewardInfoViewModelFactory

import flows.collectWithLifecycle

import loyalty.LoyaltyRewardInfoScreen
import loyalty.LoyaltyRewardInfoViewModel

import bundles.getInteger

import imagerequest.ImageRequestProviderFactory

import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity

import app.home.AppInstanceInfoCache
import common.ImageRequestProvider

import command.GlobalCommandHandlerFactory

import viewmodel.AssistedViewModelFactory

import javax.inject.Inject

class LoyaltyRewardInfoActivity : AppCompatActivity(), HasAndroidInjector {

    /**
     * Injected fields are set by AndroidInjection.inject at the start of onCreate, so nothing may
     * read them before that call.
     */
    @Inject
    lateinit var loyaltyRewardInfoViewModelFactory: LoyaltyRewardInfoViewModelFactory

    private lateinit var viewModel: LoyaltyRewardInfoViewModel

    @Inject
    lateinit var imageRequestProviderFactory: ImageRequestProviderFactory
    /**
     * This is created in onCreate from the injected factory and passed to the Compose screen.
     */
    private lateinit var imageRequestProvider: ImageRequestProvider

    @Inject
    lateinit var appInstanceInfoCache: AppInstanceInfoCache

    @Inject
    lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Perform injection
        AndroidInjection.inject(this)

        // Perform the super call
        super.onCreate(savedInstanceState)
        // A null result, from missing extras or a missing key, ends the activity's creation with a
        // RuntimeException.
        val tierLevel = intent.extras?.getInteger("arg:tier_level")
            ?: throw RuntimeException("Argument arg:tier_level should be set.")

        imageRequestProvider = imageRequestProviderFactory.create()
        // On a fresh start the tier is passed as the "state:default_tier_level" argument; after
        // recreation savedInstanceState is non-null, so no arguments are passed.
        val arguments =
            if (savedInstanceState == null) bundleOf("state:default_tier_level" to tierLevel) else null

        // Instantiate the viewModel
        viewModel = ViewModelProvider(
            this,
            AssistedViewModelFactory(loyaltyRewardInfoViewModelFactory, this, arguments)
        )[LoyaltyRewardInfoViewModel::class.java]
        // This runs on every onCreate, recreation included, so the view model always receives the
        // tier from the current intent.
        viewModel.setTierLevel(tierLevel)

        // Instantiate the globalCommandHandler
        val commandHandler = globalCommandHandlerFactory.create(this, appInstanceInfoCache)

        // Set the activity content
        setContent {
            LoyaltyRewardInfoScreen(
                viewModel = viewModel,
                imageRequestProvider = imageRequestProvider
            )
        }

        // Each collected command is passed, together with this activity, to the handler created
        // above.
        collectWithLifecycle(this, Lifecycle.State.STARTED, viewModel.flow) { command ->
            commandHandler.handle(this, command)
        }
    }
}
