package com.pelnono.presentation.customappicon

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.customicon.coroutines.CardRepository
import app.customicon.coroutines.ChangeAppIconCommand
import app.customicon.coroutines.CustomAppIconComposable
import app.customicon.coroutines.CustomAppIconViewModel
import app.customicon.coroutines.CustomAppIcons
import app.customicon.coroutines.GlobalCommand
import app.home.AppInstanceInfoCache
import app.image.ImageLoader
import app.image.ImageLoaderFactory
import base.BaseActivity
import command.GlobalCommandHandlerFactory
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import kotlinx.coroutines.launch
import viewmodel.AssistedViewModelFactory
import viewmodel.AssistedViewModelFactoryHolder

/**
 * The screen where the user picks the app's launcher icon (the settings entry and the profile
 * menu open it with a plain intent). Its content is app.customicon's CustomAppIconScreen; a chosen
 * icon's launcher activity-alias is enabled (the others disabled) through the PackageManager.
 */
class CustomAppIconActivity : BaseActivity(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    @Inject lateinit var customAppIconViewModelFactory: AssistedViewModelFactory

    @Inject lateinit var imageRequestProviderFactory: ImageLoaderFactory

    @Inject lateinit var appInstanceInfoCache: AppInstanceInfoCache

    @Inject lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory

    lateinit var viewModel: CustomAppIconViewModel

    lateinit var imageRequestProvider: ImageLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(
            this,
            AssistedViewModelFactoryHolder(customAppIconViewModelFactory, this, null),
        )[CustomAppIconViewModel::class.java]
        val globalCommandHandler = globalCommandHandlerFactory.create(this, appInstanceInfoCache)
        imageRequestProvider = imageRequestProviderFactory.create()
        setContent {
            CustomAppIconComposable(this, 2).invoke(currentComposer, 0)
        }

        lifecycleScope.launch {
            viewModel.uiState.collect { command ->
                when (command) {
                    is ChangeAppIconCommand -> changeAppIcon(command.manifestAliasId)
                    is GlobalCommand -> globalCommandHandler.handleCommand(command.command)
                    CardRepository -> viewModel.selectManifestAlias(currentManifestAliasId(), isInit = false)
                }
            }
        }

        // A recreated view model restores its own choice (saved state).
        if (savedInstanceState == null) {
            viewModel.selectManifestAlias(currentManifestAliasId(), isInit = true)
        }
    }

    /** The icon whose alias is enabled now: one set enabled here, else the one the manifest enables. */
    private fun currentManifestAliasId(): ManifestAliasId =
        CustomAppIcons.all.firstOrNull {
            packageManager.getComponentEnabledSetting(ComponentName(this, it.manifestAliasId.aliasName)) ==
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        }?.manifestAliasId ?: CustomAppIcons.all.first().manifestAliasId

    /** Enables [manifestAliasId]'s launcher alias and disables the others (without killing the app), then shows it chosen. */
    private fun changeAppIcon(manifestAliasId: ManifestAliasId) {
        for (icon in CustomAppIcons.all) {
            val state = if (icon.manifestAliasId == manifestAliasId) {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            }
            packageManager.setComponentEnabledSetting(
                ComponentName(this, icon.manifestAliasId.aliasName), state, PackageManager.DONT_KILL_APP,
            )
        }
        viewModel.selectManifestAlias(manifestAliasId, isInit = false)
    }
}
