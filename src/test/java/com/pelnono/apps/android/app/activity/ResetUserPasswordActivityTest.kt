package com.pelnono.apps.android.app.activity

import android.content.Intent
import android.widget.EditText
import apiserver.ScreenTest
import com.pelnono.apps.android.widget.EmptyView
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A forgotten password: the e-mail sent from the reset screen reaches the API replacement, which confirms it. */
@RunWith(RobolectricTestRunner::class)
class ResetUserPasswordActivityTest : ScreenTest() {

    @Test
    fun resetRequestIsConfirmed() {
        // The intent DestinationIntents builds for the reset-password destination.
        val activity = start(ResetUserPasswordActivity::class.java, Intent(app, ResetUserPasswordActivity::class.java))
        activity.findViewById<EditText>(R.id.reset_user_password_username_or_email).setText("dealhunter@deals.example")
        activity.findViewById<android.view.View>(R.id.reset_user_password_reset_password).performClick()

        assertTrue(idleUntil { activity.resetPasswordFragment.emptyView.type == EmptyView.Type.RESET_USER_PASSWORD_EMAIL_SENT })
    }
}
