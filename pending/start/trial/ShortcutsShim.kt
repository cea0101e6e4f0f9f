// TRIAL ONLY (never built): stands in for app/startup/ShortcutsCoroutine.kt, which waits on MainActivity,
// DiscussionThreadsActivity, ShortcutHelper and UserRepositoryImpl, so the start can be run before they join.
package app.startup
import android.content.Context
import com.pelnono.apps.android.app.PepperApplication
internal suspend fun PepperApplication.shortcuts(context: Context) {}
