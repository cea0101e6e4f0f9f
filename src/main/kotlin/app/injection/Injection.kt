package app.injection

import android.app.Activity
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjection
import dagger.android.support.AndroidSupportInjection

/** Fills the @Inject members of screens from the injector of the screen that hosts them. */
object Injection {

    /** Injects [fragment] through the first parent fragment, activity or application that has an injector. */
    @JvmStatic
    fun inject(fragment: Fragment) = AndroidSupportInjection.inject(fragment)
}

/** Injects [fragment]: see [Injection.inject]. */
fun inject(fragment: Fragment) = Injection.inject(fragment)

/** Injects this activity through the application's injector. */
fun Activity.injectAndroid() = AndroidInjection.inject(this)

/** The screens' name for [viewmodel.AssistedViewModelFactoryHolder]: a screen's factory, its owner and its default arguments. */
typealias ViewModelFactoryProvider = viewmodel.AssistedViewModelFactoryHolder
