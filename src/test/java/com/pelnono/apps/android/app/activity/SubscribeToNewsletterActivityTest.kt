package com.pelnono.apps.android.app.activity

import android.content.Intent
import android.widget.EditText
import apiserver.ScreenTest
import app.fragment.NewsletterSubscribeFragment
import com.pelnono.apps.android.widget.EmptyView
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The newsletter: on the newsletter screen (the about settings' entry) an address that is no e-mail address gets
 * the app's message, and the one typed then is subscribed by the API replacement; the screen recreated while it sends
 * (a theme change) still shows the answer.
 */
@RunWith(RobolectricTestRunner::class)
class SubscribeToNewsletterActivityTest : ScreenTest() {

    @Test
    fun subscriptionIsConfirmed() {
        signIn()
        val activity = start(SubscribeToNewsletterActivity::class.java, Intent(app, SubscribeToNewsletterActivity::class.java))
        val form = activity.supportFragmentManager.findFragmentByTag("RegisterToNewsletterF") as NewsletterSubscribeFragment
        subscribe(activity, "sorrel.bee-at-mail")
        assertTrue(idleUntil { form.emailLayout?.error != null })
        assertEquals("Please enter a valid email address.", form.emailLayout!!.error.toString())

        subscribe(activity, "sorrel.bee@mail.example")
        assertTrue(idleUntil { form.emptyView?.type == EmptyView.Type.SUBSCRIBE_TO_NEWSLETTER_SUBSCRIBED })
        assertTrue("sorrel.bee@mail.example" in server.newsletterAddresses())
    }

    @Test
    fun recreatedWhileSendingShowsTheAnswer() {
        val screen = Robolectric.buildActivity(SubscribeToNewsletterActivity::class.java, Intent(app, SubscribeToNewsletterActivity::class.java)).setup()
        subscribe(screen.get(), "dealhunter@deals.example")
        screen.recreate()
        val form = screen.get().supportFragmentManager.findFragmentByTag("RegisterToNewsletterF") as NewsletterSubscribeFragment
        assertTrue(idleUntil { form.emptyView?.type == EmptyView.Type.SUBSCRIBE_TO_NEWSLETTER_SUBSCRIBED })
    }

    private fun subscribe(activity: SubscribeToNewsletterActivity, email: String) {
        activity.findViewById<EditText>(R.id.subscribe_to_newsletter_email)!!.setText(email)
        activity.findViewById<android.view.View>(R.id.subscribe_to_newsletter_subscribe)!!.performClick()
    }
}
