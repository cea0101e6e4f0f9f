package com.pelnono.apps.android.app.activity

import android.content.Intent
import apiserver.ScreenTest
import app.home.AppInstanceInfoCache
import app.model.Authenticated
import appbase.BaseApplication
import com.pelnono.apps.android.widget.EmptyView
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 48, deleting the account: from the account settings' entry through the intro and the confirmation, the API replacement
 * deletes it and the app is signed out.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountActivityTest : ScreenTest() {

    @Test
    fun confirmedDeletionDeletesTheAccount() {
        val token = signIn()
        val intro = start(DeleteAccountIntroActivity::class.java, Intent(app, DeleteAccountIntroActivity::class.java))
        intro.findViewById<android.view.View>(R.id.fragment_delete_account_delete_primary_action).performClick()
        val activity = start(DeleteAccountActivity::class.java, shadowOf(intro).nextStartedActivity)
        activity.findViewById<android.view.View>(R.id.fragment_delete_account_delete_primary_action).performClick()

        assertTrue(idleUntil { activity.introFragment.getEmptyView()?.type == EmptyView.Type.ACCOUNT_DELETED })
        assertFalse("dealhunter" in api("user", token))
        val session = (app as BaseApplication).appComponent.appInstanceInfoCacheProvider.get() as AppInstanceInfoCache
        assertTrue(idleUntil { session.getAuthState() !is Authenticated })
    }
}
