/*
 * Holds a submission form behind a privacy consent check and a sign-in step, with a centred
 * spinner shown until the form may appear. Consent outcomes arrive as events from the shared
 * privacy view model. Some outcomes open the privacy choices screen, whose accepted result, like a
 * direct BuildType event, starts SetLoadingStateLambda on the gate view model. The gate view
 * model's step events then either open the sign-in flow or call the subclass's setUpContent, and
 * leaving either screen finishes the activity.
 */
package app.form2

import base.BaseActivity
import android.app.Activity
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.pelnono.analytics.model.OcularContext
import com.pelnono.presentation.mssu.MssuResultContract
import com.pelnono.presentation.userprivacychoices.UserZalleTorActivity
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import org.json.JSONObject
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.home.AppInstanceInfoCache
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject
import app.consent.ExitEvent
import app.consent.BuildType
import app.consent.ConsentBase
import app.consent.RecentActivityTooltipModel
import app.consent.SaveChoicesAndFinish
import app.consent.ThreadPreviewType
import app.consent.UserZalleTorViewModel
import app.analytics.AnalyticsScreen
import submission.form.EmitNavigationLambda
import submission.form.SetLoadingStateLambda
import submission.form.SubmissionFormGateViewModel

/**
 * Subclasses get injection, both view models and the whole gate flow from the final onCreate, and
 * only supply setUpContent.
 */
public abstract class BaseSubmissionFormActivity : BaseActivity(), AnalyticsScreen {
    public companion object {
        public const val DEFAULT_INDEX: Int = 0
    }

    @Inject
    public lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    public lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    public lateinit var appInstanceInfoCache: AppInstanceInfoCache
    /**
     * Both lazies build through the injected viewModelFactory on first access and keep their
     * instances in this activity's viewModelStore, so neither may be read before
     * AndroidInjection.inject has run.
     */
    public val viewModel: ViewModelLazy<SubmissionFormGateViewModel> =
        ViewModelLazy(SubmissionFormGateViewModel::class, { viewModelStore }, { viewModelFactory }, { defaultViewModelCreationExtras })
    public val sharedViewModel: ViewModelLazy<UserZalleTorViewModel> =
        ViewModelLazy(UserZalleTorViewModel::class, { viewModelStore }, { viewModelFactory }, { defaultViewModelCreationExtras })

    public lateinit var instanceInfoLauncher: ActivityResultLauncher<Pair<OcularContext, Bundle>>
    public lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    public val postViewModel: SubmissionFormGateViewModel
        get() = (viewModel.value) as SubmissionFormGateViewModel

    /**
     * Called from the step collector each time FORM is emitted, so it may run more than once
     * during one activity's life.
     */
    public abstract fun setUpContent()

    final override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    final override fun onCreate(bundle: Bundle?) {
        // Injection comes before super.onCreate and everything below, since the view model lazies
        // read viewModelFactory and MssuResultContract is built from appInstanceInfoCache.
        AndroidInjection.inject(this)
        super.onCreate(bundle)
        // The gate shows progress while consent and sign-in are settled (ScreenContentLambda's layout, not joined).
        setContent { Box(Modifier.fillMaxSize()) { CircularProgressIndicator(Modifier.align(Alignment.Center)) } }
        // Result launchers are registered during onCreate, before the activity starts, as the
        // activity result API requires.
        // The privacy choices screen's answer: accepted, the form goes on to the sign-in step; left, the gate closes.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val formViewModel = postViewModel
                // Launched in viewModelScope rather than the activity's scope, so the work
                // outlives a configuration change and is cancelled only when the view model is
                // cleared.
                formViewModel.viewModelScope.launch(Dispatchers.Default) { SetLoadingStateLambda(formViewModel) }
            } else finish()
        }
        instanceInfoLauncher = registerForActivityResult(
            MssuResultContract(appInstanceInfoCache)
        ) { bundle: Bundle? ->
            // Signed in: the form opens; the sign-up left: the gate closes.
            if (bundle != null) {
                val formViewModel = postViewModel
                formViewModel.viewModelScope.launch(Dispatchers.Default) { EmitNavigationLambda(formViewModel) }
            } else finish()
        }
        (sharedViewModel.value as UserZalleTorViewModel).events.observe(this,
            Observer { option: ConsentBase ->
                if (option == BuildType) {
                    // BuildType leads straight to the same SetLoadingStateLambda call as an
                    // accepted privacy result; the four options tested next open the privacy
                    // screen instead, and any other option is ignored.
                    val formViewModel = postViewModel
                    formViewModel.viewModelScope.launch(Dispatchers.Default) { SetLoadingStateLambda(formViewModel) }
                } else if (option == RecentActivityTooltipModel || option == ThreadPreviewType || option == SaveChoicesAndFinish || option is ExitEvent) {
                    // The privacy choices screen; only its notifications permission page when consent is given and that prompt is due.
                    activityResultLauncher.launch(Intent(baseContext, UserZalleTorActivity::class.java).putExtra(
                        "com.pelnono.presentation.extra:ONLY_SHOW_NOTIFICATIONS_PERMISSION_SCREEN", option == RecentActivityTooltipModel))
                }
            })
        // The observer and this collector are attached before startLoading runs at the end of
        // onCreate.
        lifecycleScope.launch {
            // Because collection runs from CREATED rather than STARTED, steps are handled, and
            // sign-in launched, even while the activity is stopped, until it is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                postViewModel.events.collect { step ->
                    when (step) {
                        SubmissionFormGateViewModel.Step.FORM -> setUpContent()
                        // The sign-in request carries an analytics context whose JSON is
                        // {"screen_name":"deal_post_description"}, together with an empty extras
                        // bundle.
                        SubmissionFormGateViewModel.Step.SIGN_IN -> instanceInfoLauncher.launch(
                            Pair(OcularContext(JSONObject().put("screen_name", "deal_post_description").toString()), bundleOf()))
                    }
                }
            }
        }
        (sharedViewModel.value as UserZalleTorViewModel)
            .startLoading(applicationContext)
    }
}
