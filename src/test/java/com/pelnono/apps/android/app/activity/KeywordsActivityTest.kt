package com.pelnono.apps.android.app.activity

import android.widget.EditText
import android.widget.TextView
import apiserver.ScreenTest
import apiserver.SeedUser
import app.usecase.UserRepositoryImpl
import com.pelnono.apps.android.app.PepperApplication
import com.pelnono.apps.android.presentation.MainScreen
import com.pelnono.apps.android.presentation.MainScreen.idleUntil
import com.pelnono.apps.android.presentation.MainScreen.texts
import com.tippingcanoe.hukd.R
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import presentation.threadlist.ThreadListFragment

/** A signed-in user adds a keyword alert from the alerts screen; the replacement keeps it and the list shows it. */
@RunWith(RobolectricTestRunner::class)
class KeywordsActivityTest : ScreenTest() {
    @Before
    fun signedIn() {
        SeedUser.signInWithProfile(server)
    }

    /**
     * The alerts screen opened from the Profile tab's empty Deal alerts page; two keywords added there, a blank one
     * refused with the app's message, one deleted from its editor (gone from the replacement and the local table); the
     * Profile tab's alerts feed shows the threads that match.
     */
    @Test
    fun addedAlertIsListed() {
        // From the launcher: the Profile tab's empty Deal alerts page offers the keyword alerts.
        val main = MainScreen.start()
        val profile = MainScreen.tab(main, R.id.bottom_item_profile)
        val offer = { MainScreen.find(profile.requireView()) { it is TextView && it.text.toString() == "Keyword alerts" && it.isShown } }
        idleUntil { offer() != null }
        offer()!!.performClick()
        val keywords = Robolectric.buildActivity(KeywordsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = keywords.findViewById<android.view.View>(android.R.id.content)!!
        for (word in listOf("kettle", "headphones", "   ")) {
            idleUntil { keywords.findViewById<EditText>(R.id.row_keywords_new_keyword_text) != null }
            keywords.findViewById<EditText>(R.id.row_keywords_new_keyword_text)!!.performClick()
            val editIntent = shadowOf(keywords).nextStartedActivityForResult
            assertEquals(EditKeywordActivity::class.java.name, editIntent.intent.component!!.className)
            val edit = Robolectric.buildActivity(EditKeywordActivity::class.java, editIntent.intent).setup().get()
            idleUntil { edit.findViewById<EditText>(R.id.edit_keyword_text) != null }
            edit.findViewById<EditText>(R.id.edit_keyword_text)!!.setText(word)
            edit.saveButton.performClick()
            if (word.isBlank()) {
                idleUntil { "This field is required." in texts(edit.window.decorView) }
                assertTrue(texts(edit.window.decorView), "This field is required." in texts(edit.window.decorView))
                continue
            }
            idleUntil { edit.isFinishing }
            shadowOf(keywords).receiveResult(editIntent.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
            idleUntil { layOut(list); word in texts(list) }
        }
        assertTrue(subscriptions(), "kettle" in subscriptions() && "headphones" in subscriptions())

        MainScreen.row(list, "kettle")!!.performClick()
        val edit = Robolectric.buildActivity(EditKeywordActivity::class.java, shadowOf(keywords).nextStartedActivityForResult.intent).setup().get()
        edit.deleteButton.performClick()
        idleUntil { edit.isFinishing }
        assertTrue(subscriptions(), "kettle" !in subscriptions() && "headphones" in subscriptions())
        val stored = Executors.newSingleThreadExecutor().submit<String> { PepperApplication.databaseStatic
            .query("SELECT subscribed_keywords_label FROM subscribed_keywords", null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.joinToString() } }.get()
        assertEquals("headphones", stored)

        // Back on the Deal alerts page, pulled to refresh.
        (profile.childFragmentManager.fragments.single { it.isResumed } as ThreadListFragment).onRefresh()
        idleUntil { "Noise-cancelling headphones" in texts(profile.requireView()) }
        assertTrue(texts(profile.requireView()), "Noise-cancelling headphones" in texts(profile.requireView()))
        assertTrue(texts(profile.requireView()), "kettle" !in texts(profile.requireView()).lowercase() && "55 inch TV" !in texts(profile.requireView()))
    }

    /** One layout pass of [view] at a phone screen's size (the list's rows bound as it lays them out). */
    private fun layOut(view: android.view.View) {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** The signed-in user's keyword subscriptions as the replacement keeps them. */
    private fun subscriptions(): String {
        val client = OkHttpClient()
        val login = JSONObject(client.newCall(Request.Builder().url(server.baseUrl() + "sign-up-or-login").post(FormBody.Builder()
            .add("current_screen", "login").add("email", "dealhunter@deals.example").add("password", "secret1").build()).build())
            .execute().body!!.string())
        val token = login.getJSONObject("data").getJSONObject("screen_information").getJSONObject("user").getJSONObject("access_token").getString("token")
        return client.newCall(Request.Builder().url(server.baseUrl() + "keyword-v2/subscriptions")
            .header("Authorization", "OAuth oauth_token=\"$token\"").build()).execute().body!!.string()
    }
}
