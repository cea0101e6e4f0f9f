package com.pelnono.apps.android.app.activity

import android.content.Intent
import android.widget.EditText
import apiserver.ScreenTest
import apiserver.SeedUser
import app.usecase.UserRepositoryImpl
import com.pelnono.apps.android.app.PepperApplication
import com.pelnono.apps.android.presentation.MainScreen.idleUntil
import com.tippingcanoe.hukd.R
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 40: the signed-in user changes the bio on the profile editor and saves it; the replacement keeps the new bio. */
@RunWith(RobolectricTestRunner::class)
class AdvancedUserProfileEditionActivityTest : ScreenTest() {
    @Before
    fun signedIn() {
        SeedUser.signInWithProfile(server)
    }

    @Test
    fun savedBioReachesTheServer() {
        val me = user()
        // The intent as the Profile tab's edit action builds it.
        val intent = Intent(RuntimeEnvironment.getApplication(), AdvancedUserProfileEditionActivity::class.java)
            .putExtra("com.tippingcanoe.hukd.extra:user_id", me.getLong("user_id"))
        val activity = Robolectric.buildActivity(AdvancedUserProfileEditionActivity::class.java, intent).setup().get()
        val bio = { activity.findViewById<EditText>(R.id.edit_user_description) }
        idleUntil { bio() != null && activity.editionFragment.saveMenuItem != null }
        bio().setText("Hunting kitchen deals since 2019.")
        shadowOf(activity).clickMenuItem(R.id.menu_validate)
        idleUntil { user().optString("description") == "Hunting kitchen deals since 2019." }
        assertEquals("Hunting kitchen deals since 2019.", user().optString("description"))
    }

    /** The signed-in user as the replacement keeps it (GET user). */
    private fun user(): JSONObject {
        val client = OkHttpClient()
        val login = JSONObject(client.newCall(Request.Builder().url(server.baseUrl() + "sign-up-or-login").post(FormBody.Builder()
            .add("current_screen", "login").add("email", "dealhunter@deals.example").add("password", "secret1").build()).build())
            .execute().body!!.string())
        val token = login.getJSONObject("data").getJSONObject("screen_information").getJSONObject("user").getJSONObject("access_token").getString("token")
        return JSONObject(client.newCall(Request.Builder().url(server.baseUrl() + "user")
            .header("Authorization", "OAuth oauth_token=\"$token\"").build()).execute().body!!.string()).getJSONObject("data")
    }
}
