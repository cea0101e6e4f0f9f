package com.pelnono.apps.android.app.activity

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import apiserver.ScreenTest
import com.pelnono.presentation.dispatch.DispatchActivity
import com.tippingcanoe.hukd.R
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Activation through the e-mailed link: opened in the app (DispatchActivity resolves it to the activation screen),
 * the link activates the new account; opened again, the used link shows the app's error (the replacement's 20018).
 */
@RunWith(RobolectricTestRunner::class)
class AccountActivationActivityTest : ScreenTest() {

    @Test
    fun linkActivatesThenTheUsedLinkShowsTheError() {
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "sign-up-or-login").post(FormBody.Builder()
            .add("current_screen", "sign_up_regulation_acceptance").add("email", "joiner@deals.example").add("username", "joiner")
            .add("password", "joiner1").add("accept_regulation", "true").build()).build()).execute().close()
        val link = server.activationLink("joiner@deals.example")!!

        val activation = open(link)
        assertTrue(texts(activation).toString(), idleUntil { "Your account is now activated" in texts(activation) })
        assertTrue("joiner" in texts(activation))
        // Both read on the activated screen's blue.
        val blue = (activation.contentView.background as GradientDrawable).color!!.defaultColor
        assertTrue(listOf(R.id.account_activation_username, R.id.account_activation_result)
            .all { ColorUtils.calculateContrast(activation.findViewById<TextView>(it)!!.currentTextColor, blue) >= 4.5 })

        val used = open(link)
        assertTrue(texts(used).toString(), idleUntil { "This activation link is not valid any more." in texts(used) })
        assertTrue("Activation failed" in texts(used))
    }

    /** The activation screen that DispatchActivity, given [link] as an e-mail's link opens the app, starts. */
    private fun open(link: String): AccountActivationActivity {
        val dispatch = start(DispatchActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, DispatchActivity::class.java))
        idleUntil { shadowOf(dispatch).peekNextStartedActivity() != null }
        return start(AccountActivationActivity::class.java, shadowOf(dispatch).nextStartedActivity)
    }
}
