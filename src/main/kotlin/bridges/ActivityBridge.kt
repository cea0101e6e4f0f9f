package bridges

import android.app.Activity
import android.content.Intent

/**
 * Navigation helpers the screens call in its scope (`activityBridge.run { ... }`), set on the
 * activities and fragments by the injectors.
 */
class ActivityBridge {

    /**
     * The intent that opens the app's start screen (its launcher activity, the main screen). The
     * launcher intent comes with FLAG_ACTIVITY_NEW_TASK already set.
     */
    fun Activity.getMainActivityIntent(): Intent =
        packageManager.getLaunchIntentForPackage(packageName)
            ?: Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
