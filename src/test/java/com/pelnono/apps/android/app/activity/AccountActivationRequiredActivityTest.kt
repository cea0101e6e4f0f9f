package com.pelnono.apps.android.app.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import apiserver.ScreenTest
import app.thread.display.ThreadInfo
import com.pelnono.apps.android.presentation.MainScreen
import com.tippingcanoe.hukd.R
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Activation: a signed-in user asked to activate (ErrorUtils' "activate" snackbar opens this) gets the e-mail sent again. */
@RunWith(RobolectricTestRunner::class)
class AccountActivationRequiredActivityTest : ScreenTest() {

    @Test
    fun resendSendsTheActivationEmail() {
        signIn()
        val activity = start(AccountActivationRequiredActivity::class.java, Intent(app, AccountActivationRequiredActivity::class.java))
        activity.findViewById<Button>(R.id.resend_activation_email).performClick()

        val sent = activity.getString(R.string.account_activation_required_activation_email_sent)
        assertTrue(idleUntil { activity.findViewById<TextView>(R.id.activation).text.toString() == sent })
    }

    /** The way in: a vote of a user who signed up and has not activated yet (the replacement's 403/20030) offers the prompt. */
    @Test
    fun notActivatedVoteLeadsToThePrompt() {
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "sign-up-or-login").post(FormBody.Builder()
            .add("current_screen", "sign_up_regulation_acceptance").add("email", "fresh@deals.example").add("username", "fresh")
            .add("password", "fresh12").add("accept_regulation", "true").build()).build()).execute().close()
        signIn("fresh@deals.example", "fresh12")
        val activity = MainScreen.start()
        val card = { MainScreen.find(activity.window.decorView) { it.tag is ThreadInfo && "55 inch TV" in MainScreen.texts(it) } }
        assertTrue(idleUntil { card() != null })
        card()!!.findViewById<View>(R.id.thread_card_vote_down)!!.performClick()
        val activate = { MainScreen.find(activity.window.decorView) { it is Button && it.isShown && it.text.toString() == "Activate" } }
        assertTrue(MainScreen.texts(activity.window.decorView), idleUntil { activate() != null })
        activate()!!.performClick()
        assertTrue(idleUntil { shadowOf(activity).nextStartedActivity?.component?.className == AccountActivationRequiredActivity::class.java.name })
    }
}
