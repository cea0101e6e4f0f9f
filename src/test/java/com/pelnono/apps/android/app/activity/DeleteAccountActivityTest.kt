package com.pelnono.apps.android.app.activity

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ScreenTest
import app.home.AppInstanceInfoCache
import app.model.Authenticated
import appbase.BaseApplication
import com.pelnono.apps.android.presentation.MainScreen
import com.pelnono.apps.android.widget.EmptyView
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Deleting the account: from the account settings' "Delete account" row through the intro and the confirmation,
 * the API replacement deletes it and the app is signed out: the Profile tab then offers to log in, and the log-in steps
 * know the account's address no more.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountActivityTest : ScreenTest() {

    @Test
    fun confirmedDeletionDeletesTheAccount() {
        val token = signIn()
        val settings = start(EditAccountSettingsActivity::class.java, EditAccountSettingsActivity.createIntent(app, 1000L))
        val row = { MainScreen.find(settings.window.decorView) { it is TextView && it.text.toString() == "Delete account" } }
        assertTrue(idleUntil { row() != null })
        generateSequence(row()!!) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        assertTrue(idleUntil { shadowOf(settings).peekNextStartedActivity() != null })
        val intro = start(DeleteAccountIntroActivity::class.java, shadowOf(settings).nextStartedActivity)
        intro.findViewById<View>(R.id.fragment_delete_account_delete_primary_action).performClick()
        val activity = start(DeleteAccountActivity::class.java, shadowOf(intro).nextStartedActivity)
        activity.findViewById<View>(R.id.fragment_delete_account_delete_primary_action).performClick()

        assertTrue(idleUntil { activity.introFragment.getEmptyView()?.type == EmptyView.Type.ACCOUNT_DELETED })
        assertFalse("dealhunter" in api("user", token))
        val session = (app as BaseApplication).appComponent.appInstanceInfoCacheProvider.get() as AppInstanceInfoCache
        assertTrue(idleUntil { session.getAuthState() !is Authenticated })
        val main = MainScreen.start()
        MainScreen.tab(main, R.id.bottom_item_profile)
        assertTrue(idleUntil { MainScreen.find(main.window.decorView) { it is Button && it.isShown && it.text.toString() == "Log in" } != null })
        assertTrue("No account uses this e-mail address." in api("sign-up-or-login", "", mapOf("current_screen" to "login_password_prompt",
            "email" to "dealhunter@deals.example", "password" to "secret1")))
    }
}
