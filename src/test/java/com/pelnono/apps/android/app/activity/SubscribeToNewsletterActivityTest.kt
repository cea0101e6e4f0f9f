package com.pelnono.apps.android.app.activity

import android.content.Intent
import android.widget.EditText
import apiserver.ScreenTest
import app.fragment.NewsletterSubscribeFragment
import com.pelnono.apps.android.widget.EmptyView
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 50, the newsletter: the e-mail given on the newsletter screen (the about settings' entry) is subscribed by the API replacement. */
@RunWith(RobolectricTestRunner::class)
class SubscribeToNewsletterActivityTest : ScreenTest() {

    @Test
    fun subscriptionIsConfirmed() {
        signIn()
        val activity = start(SubscribeToNewsletterActivity::class.java, Intent(app, SubscribeToNewsletterActivity::class.java))
        activity.findViewById<EditText>(R.id.subscribe_to_newsletter_email).setText("dealhunter@deals.example")
        activity.findViewById<android.view.View>(R.id.subscribe_to_newsletter_subscribe).performClick()

        val form = activity.supportFragmentManager.findFragmentByTag("RegisterToNewsletterF") as NewsletterSubscribeFragment
        assertTrue(idleUntil { form.emptyView?.type == EmptyView.Type.SUBSCRIBE_TO_NEWSLETTER_SUBSCRIBED })
    }
}
