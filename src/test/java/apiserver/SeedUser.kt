package apiserver

import app.preferences.entity.CounterEntity
import app.usecase.UserRepositoryImpl
import com.pelnono.apps.android.app.PepperApplication
import java.util.concurrent.Executors
import keys.Key
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment

/**
 * The replacement's seed user (dealhunter) signed in as the app signs in: the login screen's post to [server], then the
 * token pair, the user's id, name and messaging flags stored (as UserInfoSync stores them) where the app's clients read it (PepperApplication's preferences database). Call it off the main
 * thread: the databases refuse it. Answers the access token.
 */
object SeedUser {
    fun signIn(server: PepperApiServer, email: String = "dealhunter@deals.example", password: String = "secret1"): String {
        val login = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "sign-up-or-login")
            .post(FormBody.Builder().add("current_screen", "login").add("email", email)
                .add("password", password).build()).build()).execute().body!!.string()
        val user = JSONObject(login).getJSONObject("data").getJSONObject("screen_information").getJSONObject("user")
        val pair = user.getJSONObject("access_token")
        PepperApplication.preferencesStatic.authenticatedUserDao().insertUsers(listOf(
            CounterEntity(Key.ACCESS_TOKEN, pair.getString("token")),
            CounterEntity(Key.ACCESS_TOKEN_SECRET, pair.getString("secret")),
            CounterEntity(Key.USER_ID, user.getLong("user_id").toString()), CounterEntity(Key.NAME, user.getString("username")),
            CounterEntity(Key.CAN_ACCESS_INBOX, user.getBoolean("can_access_inbox").toString()),
            CounterEntity(Key.CAN_MESSAGE, user.getBoolean("can_message").toString())))
        return pair.getString("token")
    }

    /** [signIn] off the main thread, then the user's profile kept as the app's profile refresh keeps it (id, name, inbox and
     * referral links): the app counts the user signed in only then. */
    fun signInWithProfile(server: PepperApiServer, email: String = "dealhunter@deals.example", password: String = "secret1") =
        Executors.newSingleThreadExecutor().submit {
            signIn(server, email, password)
            val users = (RuntimeEnvironment.getApplication() as PepperApplication).appComponent.userRepositoryProvider.get() as UserRepositoryImpl
            runBlocking { users.syncUser(true, null) }
        }.get()
}
