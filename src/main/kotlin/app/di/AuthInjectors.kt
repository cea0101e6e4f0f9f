package app.di

import android.content.Context
import androidx.lifecycle.ViewModel
import app.auth.ThirdPartyAuthenticatorBundle
import app.bridge.CleanAfterLogOutBridge
import app.cleanup.CleanupHolder
import app.continuation2.PostDeviceUseCase
import app.coroutine2.DeviceRepositoryImpl
import app.database.RepositoryBundle
import app.flow2.CoroutineDispatcherProvider
import app.home.AppInstanceInfoCache
import app.image.ImageLoaderFactory
import app.logout.CleanAfterLogOutUseCase
import app.logout.LogOutUseCase
import app.logout.UpdatePushTokenUseCase
import app.network.api.DeviceApi
import app.network.api.DeviceApiAdapter
import app.signup.FeedActivityRouter
import app.signup.LoginConfirmationFragment
import app.signup.ShareActivityRouter
import app.signup.SignupConfirmationFragment
import app.signup.SignupRegulationAcceptanceFragment
import app.signup.ThirdPartyAuthFragment
import app.tracking.EventTracker
import app.ui.actions.DestinationIntents
import app.viewmodel.ViewModelFactory
import bridges.ActivityBridge
import com.tippingcanoe.hukd.R
import com.pelnono.database.PepperDatabase_Impl
import com.pelnono.presentation.logout.LogoutActivity
import com.squareup.moshi.Moshi
import coroutine.flow.PepperPreferencesStore
import dagger.android.AndroidInjector
import dagger.internal.MapBuilder
import javax.inject.Provider
import logout.LogoutViewModel
import preferences.DeviceInfoLocalStore
import retrofit2.Retrofit
import usecase.IsUserAuthenticatedUseCase

/** An injector factory that fills the fields of its instance with [inject]. */
private fun injectorOf(inject: (Any) -> Unit) = Provider<AndroidInjector.Factory<*>> {
    AndroidInjector.Factory<Any> { AndroidInjector { inject(it) } }
}

/**
 * The injector factories of the sign-up and login steps that inject themselves (AndroidSupportInjection in onAttach):
 * the start steps' sign-in services, the regulation step's links, the confirmation steps' avatar loader; and the log-out
 * screen's (its view model LogoutViewModel over the app's LogOutUseCase, the main screen's intent, the tracker).
 */
internal fun AppComponent.authInjectorFactories(): Map<Class<*>, Provider<AndroidInjector.Factory<*>>> {
    val startStep = injectorOf { (it as ThirdPartyAuthFragment<*>).thirdPartyAuthenticatorBundle =
        ThirdPartyAuthenticatorBundle((contextProvider.get() as Context).getString(R.string.google_server_client_id)) }
    return mapOf(
        FeedActivityRouter::class.java to startStep,
        ShareActivityRouter::class.java to startStep,
        SignupRegulationAcceptanceFragment::class.java to injectorOf {
            (it as SignupRegulationAcceptanceFragment).destinationUtilsBridge = DestinationIntents
            it.appInstanceInfoCache = appInstanceInfoCacheProvider.get() as AppInstanceInfoCache
        },
        LoginConfirmationFragment::class.java to injectorOf {
            (it as LoginConfirmationFragment).mInjectedTransformationFactory = ImageLoaderFactory(contextProvider.get() as Context)
        },
        SignupConfirmationFragment::class.java to injectorOf {
            (it as SignupConfirmationFragment).mInjectedTransformationFactory = ImageLoaderFactory(contextProvider.get() as Context)
        },
        LogoutActivity::class.java to injectorOf {
            (it as LogoutActivity).viewModelFactory = ViewModelFactory(
                MapBuilder.newMapBuilder<Class<out ViewModel>, Provider<ViewModel>>(1).put(LogoutViewModel::class.java, Provider {
                    LogoutViewModel(
                        LogOutUseCase(cleanAfterLogOutUseCase(), isUserAuthenticatedUseCaseProvider.get() as IsUserAuthenticatedUseCase,
                            authenticatedUserRepository()),
                        instanceProvider.get() as CoroutineDispatcherProvider,
                    )
                }).build()
            )
            it.navigator = ActivityBridge()
            it.tracker = eventTrackerProvider.get() as EventTracker
        },
    )
}

/**
 * What a log-out, or the deletion of the account, clears (CleanAfterLogOutUseCase): the session, the user's data in the
 * app database and its preferences, and the device's push registration made again without the user.
 */
internal fun AppComponent.cleanAfterLogOutUseCase(): CleanAfterLogOutUseCase {
    val context = contextProvider.get() as Context
    val dispatchers = instanceProvider.get() as CoroutineDispatcherProvider
    val devices = DeviceRepositoryImpl(DeviceApiAdapter((retrofitProvider.get() as Retrofit).create(DeviceApi::class.java),
        moshiProvider.get() as Moshi), DeviceInfoLocalStore(context, dispatchers, null))
    val database = (pepperDatabaseProvider.get() as PepperDatabase_Impl).databaseWrapper()
    return CleanAfterLogOutUseCase(
        UpdatePushTokenUseCase(devices, postDeviceUseCaseProvider.get() as PostDeviceUseCase),
        PepperPreferencesStore(pepperUserActivityTracker()),
        CleanupHolder(RepositoryBundle(database, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, dispatchers)),
        authenticatedUserRepository(),
        CleanAfterLogOutBridge(context),
    )
}
