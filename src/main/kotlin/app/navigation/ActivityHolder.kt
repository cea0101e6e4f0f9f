package app.navigation

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NavUtils

/**
 * A stack of activity intents started together (as TaskStackBuilder does): [addIntent] puts the
 * target's parent screens (the manifest's parentActivityName chain) before it, [intents] can also
 * be appended to directly, and [build] gives the stack with the task flags on its first intent.
 */
class ActivityHolder(private val context: Context) {

    val intents = ArrayList<Intent>()

    /** Adds [intent] after the parent screens of the activity it opens. */
    fun addIntent(intent: Intent): ActivityHolder {
        val component = intent.component ?: intent.resolveActivity(context.packageManager)
        if (component != null) {
            addParentStack(component)
        }
        intents.add(intent)
        return this
    }

    private fun addParentStack(component: ComponentName) {
        val insertAt = intents.size
        try {
            var parent = NavUtils.getParentActivityIntent(context, component)
            while (parent != null) {
                intents.add(insertAt, parent)
                parent = NavUtils.getParentActivityIntent(context, parent.component!!)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            throw IllegalArgumentException(e)
        }
    }

    /** The intents to start, the first one starting a new task over Home with the old one cleared. */
    fun build(): Array<Intent> =
        Array(intents.size) { index ->
            val intent = Intent(intents[index])
            if (index == 0) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME)
            }
            intent
        }
}
