package bridges

import android.app.Activity
import android.content.Intent
import com.pelnono.apps.android.app.activity.AdvancedUserProfileEditionActivity

/** Starts the app's screens that a fragment opens from its menu. */
class ActivityBridge {
    fun startAdvancedUserProfileEdition(activity: Activity, userId: Long) {
        activity.startActivity(
            Intent(activity, AdvancedUserProfileEditionActivity::class.java)
                .putExtra("com.tippingcanoe.hukd.extra:user_id", userId)
        )
    }
}
