package app.injection

import app.di.AppComponent
import app.di.SubmissionFormInjector
import app.di.ThreadScreenInjector
import app.fragment.ThreadDetailFragment
import com.pelnono.apps.android.app.activity.PreferenceActivity
import com.pelnono.apps.android.presentation.submissionform.PostThreadActivity
import com.pelnono.presentation.userprivacychoices.UserZalleTorActivity
import dagger.android.AndroidInjector

/**
 * R8 merge of the older DI graph's screen subcomponents. `MultiRoleHolder(component, kind)` is the injector of one
 * screen (app/di ActivityMembersInjectorFactory 17/18, ActivityInjectorProvider 19/20, ActivityInjectorFactory2 16); as in
 * Dagger's subcomponent impls, [slotC] is the singleton component and [slotD] this subcomponent itself, the parent injector
 * that RepositoryProvider / ViewModelProvider hand to its fragments' ActivityInjectorProvider. Each kind injects its screen
 * as this version's graph (AppComponent) does.
 */
class MultiRoleHolder(component: AppComponent, @JvmField val kind: Int) : AndroidInjector<Any> {
    @JvmField val slotC: Any = component
    @JvmField val slotD: Any = this

    override fun inject(instance: Any) {
        val component = slotC as AppComponent
        when (kind) {
            17 -> SubmissionFormInjector(component).inject(instance as PostThreadActivity)
            18 -> component.injectScreen(instance as PreferenceActivity)
            19 -> ThreadScreenInjector(component).inject(instance as ThreadDetailFragment)
            20 -> component.injectScreen(instance as UserZalleTorActivity)
            // 16: drareren.BelraRoFormFragment (out of the build): the app-wide injector's binding for its class.
            else -> component.androidInjector().inject(instance)
        }
    }
}
