package app.di

import android.content.Context
import app.auth.ThirdPartyAuthenticatorBundle
import app.home.AppInstanceInfoCache
import app.image.ImageLoaderFactory
import app.signup.FeedActivityRouter
import app.signup.LoginConfirmationFragment
import app.signup.ShareActivityRouter
import app.signup.SignupConfirmationFragment
import app.signup.SignupRegulationAcceptanceFragment
import app.signup.ThirdPartyAuthFragment
import app.ui.actions.DestinationIntents
import dagger.android.AndroidInjector
import javax.inject.Provider

/** An injector factory that fills the fields of its instance with [inject]. */
private fun injectorOf(inject: (Any) -> Unit) = Provider<AndroidInjector.Factory<*>> {
    AndroidInjector.Factory<Any> { AndroidInjector { inject(it) } }
}

/**
 * The injector factories of the sign-up and login steps that inject themselves (AndroidSupportInjection in onAttach):
 * the start steps' sign-in services, the regulation step's links, the confirmation steps' avatar loader.
 */
internal fun AppComponent.authInjectorFactories(): Map<Class<*>, Provider<AndroidInjector.Factory<*>>> {
    val startStep = injectorOf { (it as ThirdPartyAuthFragment<*>).thirdPartyAuthenticatorBundle = ThirdPartyAuthenticatorBundle() }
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
    )
}
