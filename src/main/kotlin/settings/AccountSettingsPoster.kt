package settings

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.pelnono.apps.android.api.content.SettingGroup
import com.pelnono.apps.android.backgroundjob.worker.PostUserAccountSettingsWorker
import org.json.JSONObject

/**
 * EditAccountSettingsActivity's back press: each setting group is posted by a PostUserAccountSettingsWorker
 * (input extra:setting_group, read back by AccountSettingsSyncTask), once the network is up.
 */
class AccountSettingsPoster(val workManager: WorkManager) {

    fun postSettings(groups: List<SettingGroup>) {
        for (group in groups) {
            val settings = JSONObject()
            for (setting in group.settings) {
                settings.put(setting.key, setting.enabled)
            }
            val json = JSONObject().put("name", group.groupName).put("settings", settings).toString()
            val request = OneTimeWorkRequest.Builder(PostUserAccountSettingsWorker::class.java)
                .setInputData(Data.Builder().putString("com.tippingcanoe.hukd.extra:setting_group", json).build())
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            workManager.enqueue(request)
        }
    }
}
