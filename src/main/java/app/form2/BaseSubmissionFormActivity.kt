package app.form2

import activities.BaseActivity
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.home.AppInstanceInfoCache
import app.settings.SettingsDispatcher
import content.ContentHost
import contracts.InstanceInfoContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.common.bottomsheet.StateDispatcher
import app.presentation.loading.MenuSheetKt
import app.sync3.WrappedConnectionAdapter
import app.dispatch.Converters
import javax.inject.Inject
import app.ui.feed.FunctionObserver
import preferences.PreferenceHolder
import app.consent.ExitEvent
import privacy.OpenChoicesEvent
import privacy.PrivacyEvent
import privacy.PromptChoicesEvent
import privacy.ReloadEvent
import privacy.UpdateChoicesEvent
import app.consent.UserZalleTorViewModel
import app.reminder.creation.ReminderResultContracts
import results.ResultLauncher
import app.analytics.AnalyticsScreen
import app.adapter.delegates.ScopeValueSupplier
import submission.form.EmitNavigationLambda
import submission.form.SetLoadingStateLambda
import submission.form.SubmissionFormViewModel5

public abstract class BaseSubmissionFormActivity : BaseActivity(), AnalyticsScreen {
    public companion object {
        public const val DEFAULT_INDEX: Int = 0
    }

    @Inject
    public lateinit var androidInjector: WrappedConnectionAdapter

    @Inject
    public lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    public lateinit var appInstanceInfoCache: AppInstanceInfoCache
    public val viewModel: ViewModelLazy<SubmissionFormViewModel5> =
        ViewModelLazy(SubmissionFormViewModel5::class, ScopeValueSupplier(this, 7), { viewModelFactory }, ScopeValueSupplier(this, 8))
    public val sharedViewModel: ViewModelLazy<UserZalleTorViewModel> =
        ViewModelLazy(UserZalleTorViewModel::class, ScopeValueSupplier(this, 9), { viewModelFactory }, ScopeValueSupplier(this, 10))

    public lateinit var instanceInfoLauncher: ResultLauncher
    public lateinit var activityResultLauncher: ResultLauncher

    public val postViewModel: SubmissionFormViewModel5
        get() = (viewModel.value) as SubmissionFormViewModel5

    public abstract fun setUpContent()

    final override fun androidInjector(): WrappedConnectionAdapter = androidInjector

    final override fun onCreate(bundle: Bundle?) {
        // Injection runs before super.onCreate so injected fields exist when the view models and
        // launchers are set up.
        MenuSheetKt.injectActivity(this)
        super.onCreate(bundle)
        ContentHost.setContent(this, ThreadPreviewType.screenContent)
        // Result launchers are registered during onCreate, before the activity starts, as the
        // activity result API requires.
        activityResultLauncher = registerForActivityResult(
            ReminderResultContracts(4),
            PreferenceHolder(this, 7)
        )
        instanceInfoLauncher = registerForActivityResult(
            InstanceInfoContract(appInstanceInfoCache),
            SettingsDispatcher(13,
                { _: Bundle? ->
                    val formViewModel = postViewModel
                    formViewModel.viewModelScope.launch(Dispatchers.Default, block = EmitNavigationLambda(formViewModel, null) as suspend CoroutineScope.() -> Unit)
                    Unit },
                { finish()
                    Unit })
        )
        (sharedViewModel.value as UserZalleTorViewModel).events.observe(this,
            FunctionObserver(6) { option: PrivacyEvent ->
                if (option == ReloadEvent) {
                    val formViewModel = postViewModel
                    formViewModel.viewModelScope.launch(Dispatchers.Default, block = SetLoadingStateLambda(formViewModel, null) as suspend CoroutineScope.() -> Unit)
                } else if (option == OpenChoicesEvent || option == PromptChoicesEvent || option == UpdateChoicesEvent || option is ExitEvent) {
                    activityResultLauncher.launch(Converters.zalleTorIntent(baseContext, option is OpenChoicesEvent))
                }
                Unit })
        lifecycleScope.launch {
            // Collection restarts on each entry to CREATED and stops when the lifecycle drops
            // below it, so events are not handled after destruction.
            lifecycleRegistry.repeatOnLifecycle(Lifecycle.State.CREATED) {
                postViewModel.events.collect(StateDispatcher(this@BaseSubmissionFormActivity, 25))
            }
        }
        (sharedViewModel.value as UserZalleTorViewModel)
            .startLoading(applicationContext)
    }
}
