package extensions

import android.app.Activity
import android.content.Intent
import dagger.android.AndroidInjection

// The activity helpers its importers (GroupListActivity, ExplorationThreadListActivity) name in this package; written by
// mainact-23b from their use (the tree's R8-merged copies sit in app/presentation/loading, out of the build).

/** Injects the activity's members from the application's injector (a HasAndroidInjector application, else it throws). */
fun injectActivity(activity: Activity) = AndroidInjection.inject(activity)

/** The long extra [name], or null when the intent has none. */
fun Intent.getLongExtra(name: String): Long? = extras?.getLongOrNull(name)
