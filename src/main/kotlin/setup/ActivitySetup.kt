package setup

import android.app.Activity
import dagger.android.AndroidInjection

/** What an activity does before super.onCreate: its @Inject fields are filled from the application's injector. */
object ActivitySetup {

    @JvmStatic
    fun install(activity: Activity) {
        AndroidInjection.inject(activity)
    }
}
