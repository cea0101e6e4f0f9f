package com.pelnono.apps.android.app.activity

import android.content.Intent
import apiserver.ScreenTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 45, an activation link already used: the activation screen shows the app's error for it (the replacement's 20018). */
@RunWith(RobolectricTestRunner::class)
class AccountActivationActivityTest : ScreenTest() {

    @Test
    fun usedLinkShowsTheError() {
        // The intent the app's destinations build for an activation link (DestinationIntents' account activation).
        val activity = start(AccountActivationActivity::class.java,
            Intent(app, AccountActivationActivity::class.java).putExtra("com.tippingcanoe.hukd.extra:hash_code", "used-link"))
        assertTrue(texts(activity).toString(), idleUntil { "This activation link is not valid any more." in texts(activity) })
        assertTrue("Activation failed" in texts(activity))
    }
}
