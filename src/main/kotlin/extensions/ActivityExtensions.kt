package extensions

import android.app.Activity
import dagger.android.AndroidInjection

// The activity helper its importers (GroupListActivity, ExplorationThreadListActivity) name in this package, written
// from their use (the tree's R8-merged copies sit in app/presentation/loading, out of the build).

/** Injects the activity's members from the application's injector (a HasAndroidInjector application, else it throws). */
fun injectActivity(activity: Activity) = AndroidInjection.inject(activity)
