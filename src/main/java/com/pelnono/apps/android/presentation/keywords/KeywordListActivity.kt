/*
 * Shows the keyword list with Compose and reloads it at start and whenever an activity launched
 * through the result launcher returns. The injected ViewModelFactory backs the lazily created
 * KeywordListViewModel, and the view model's commands are forwarded to a handler built for this
 * activity. Injection must run before viewModel is first read, because the lazy delegate needs
 * viewModelFactory.
 */
package com.pelnono.apps.android.presentation.keywords

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import command.GlobalCommandHandlerFactory
import contracts.ActivityLaunchContract
import app.home.AppInstanceInfoCache
import core.ImageRequestProvider
import di.AndroidInjectorOwner
import images.ImageRequestProviderFactory
import injection.ActivityInjector
import injector.DispatchingInjector
import javax.inject.Inject
import keywordlist.KeywordListViewModel
import viewmodel.ViewModelFactory

class KeywordListActivity : AppCompatActivity(), AndroidInjectorOwner {

    @Inject
    lateinit var imageRequestProviderFactory: ImageRequestProviderFactory

    @Inject
    lateinit var androidInjector: DispatchingInjector

    lateinit var imageRequestProvider: ImageRequestProvider

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: KeywordListViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory

    @Inject
    lateinit var appInstanceInfoCache: AppInstanceInfoCache

    lateinit var activityResultLauncher: ActivityResultLauncher<Intent?>

    companion object {
        const val defaultValue = 0
    }

    override fun androidInjector(): DispatchingInjector = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInjector.inject(this)
        super.onCreate(savedInstanceState)
        // Assigned before setContent, which passes it into the composable.
        imageRequestProvider = imageRequestProviderFactory.create()
        setContent {
            KeywordListScreen(viewModel, imageRequestProvider)
        }
        val globalCommandHandler = globalCommandHandlerFactory.create(this, appInstanceInfoCache)
        // With the activity as owner, commands arrive only while it is started, and the observer
        // is removed on destroy.
        viewModel.commands.observe(this) { command -> globalCommandHandler.handle(command) }
        viewModel.loadKeywords()

        // Registered in onCreate, before the activity is started, as the result API requires. The
        // callback ignores the result and only reloads.
        activityResultLauncher = registerForActivityResult(ActivityLaunchContract(9)) {
            viewModel.loadKeywords()
        }
    }
}
