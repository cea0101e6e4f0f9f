package apiserver

import app.preferences.entity.CounterEntity
import com.pelnono.apps.android.app.PepperApplication
import keys.Key
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * The replacement's seed user (dealhunter) signed in as the app signs in: the login screen's post to [server], then the
 * token pair stored where the app's clients read it (PepperApplication's preferences database). Call it off the main
 * thread: the databases refuse it.
 */
object SeedUser {
    fun signIn(server: PepperApiServer) {
        val login = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "sign-up-or-login")
            .post(FormBody.Builder().add("current_screen", "login").add("email", "dealhunter@deals.example")
                .add("password", "secret1").build()).build()).execute().body!!.string()
        val pair = JSONObject(login).getJSONObject("data").getJSONObject("screen_information")
            .getJSONObject("user").getJSONObject("access_token")
        PepperApplication.preferencesStatic.authenticatedUserDao().insertUsers(listOf(
            CounterEntity(Key.ACCESS_TOKEN, pair.getString("token")),
            CounterEntity(Key.ACCESS_TOKEN_SECRET, pair.getString("secret"))))
    }
}
