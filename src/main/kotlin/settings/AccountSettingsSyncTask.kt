package settings

import android.content.Context
import app.api.ApiEndpoints
import app.api.HttpHeader
import app.api.PepperHttpClient
import app.sync.SyncableTask
import com.pelnono.apps.android.api.exception.AuthTokenRequiredSyncableException
import com.pelnono.apps.android.api.exception.ErrorSyncableException
import oauth.signpost.http.HttpParameters
import org.json.JSONException
import org.json.JSONObject
import java.net.MalformedURLException
import java.net.URL

/**
 * Posts one account setting group (as AccountSettingsPoster wrote it: {"name": group, "settings": {key: enabled}})
 * to user/account-settings, the counterpart of CompetitionSettingsSync's groups-and-values GET.
 */
class AccountSettingsSyncTask(context: Context, val settingGroup: String) : SyncableTask(context) {

    /** One attempt; 1 and 2 are the sync results that count as done (as the worker runners read them). */
    fun runTask(): Boolean {
        val result = count()
        return result == 1 || result == 2
    }

    override fun performRequest(client: PepperHttpClient): Int {
        if (!client.hasCredentials()) {
            throw AuthTokenRequiredSyncableException()
        }
        val params = HttpParameters()
        try {
            val group = JSONObject(settingGroup)
            params.put("settings_group", group.getString("name"), false)
            val settings = group.getJSONObject("settings")
            for (key in settings.keys()) {
                params.put("settings[$key]", if (settings.getBoolean(key)) "1" else "0", false)
            }
        } catch (e: JSONException) {
            throw ErrorSyncableException(e)
        }
        val urlBuilder = client.buffer
        urlBuilder.setLength(0)
        urlBuilder.append(ApiEndpoints.restApi("https://api.shop.example/rest_api/v2/"))
        urlBuilder.append("user").append('/').append("account-settings")
        try {
            val url = URL(urlBuilder.toString())
            urlBuilder.setLength(0)
            client.sendPost(url, null, params, arrayOf(HttpHeader("Pepper-JSON-Format", urlBuilder.toString())))
        } catch (e: MalformedURLException) {
            throw ErrorSyncableException(e)
        }
        return 1
    }
}
