package com.pelnono.apps.android.app.activity

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import apiserver.ScreenTest
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 45, activation: a signed-in user asked to activate (ErrorUtils' "activate" snackbar opens this) gets the e-mail sent again. */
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
}
