package com.pelnono.apps.android.app.activity

import android.os.Looper
import android.widget.EditText
import androidx.preference.PreferenceFragmentCompat
import apiserver.ApiTestClient
import apiserver.ScreenTest
import app.fragment.EditAccountInfoFragment
import com.pelnono.apps.android.presentation.MainScreen
import com.tippingcanoe.hukd.R
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The account's e-mail address and password, each opened from its row in the settings: a too short new password,
 * a wrong current password, two different new e-mail addresses and another account's address each get the app's
 * message; a new password and a new e-mail address, each typed twice and validated, reach the API.
 */
@RunWith(RobolectricTestRunner::class)
class EditUserAccountInfoActivityTest : ScreenTest() {
    @Test
    fun newPasswordAndEmailReachTheApi() {
        val token = signIn()

        val passwordScreen = edit("Change password")
        val password = passwordScreen.get()
        type(password, R.id.edit_account_info_current_password, "secret1")
        type(password, R.id.edit_account_info_new_value, "abc")
        type(password, R.id.edit_account_info_confirm_new_value, "abc")
        shadowOf(password).clickMenuItem(R.id.menu_validate)
        read(password, "Passwords must be at least 6 characters long.")
        type(password, R.id.edit_account_info_current_password, "secret0")
        type(password, R.id.edit_account_info_new_value, "secret22")
        type(password, R.id.edit_account_info_confirm_new_value, "secret22")
        shadowOf(password).clickMenuItem(R.id.menu_validate)
        assertTrue(idleUntil { "This password is not valid." in texts(password) })
        type(password, R.id.edit_account_info_current_password, "secret1")
        shadowOf(password).clickMenuItem(R.id.menu_validate)
        assertTrue(idleUntil { password.isFinishing })
        // Android destroys a finished screen, and its snackbar goes with its window: the next screen's shows at once.
        passwordScreen.destroy()

        val email = edit("Change e-mail address").get()
        type(email, R.id.edit_account_info_new_value, "hunter@deals.example")
        type(email, R.id.edit_account_info_confirm_new_value, "hunter@deals.example.com")
        shadowOf(email).clickMenuItem(R.id.menu_validate)
        read(email, "The e-mail addresses do not match.")
        type(email, R.id.edit_account_info_new_value, "bargainbee@deals.example")
        type(email, R.id.edit_account_info_confirm_new_value, "bargainbee@deals.example")
        shadowOf(email).clickMenuItem(R.id.menu_validate)
        assertTrue(idleUntil { "This email address is not valid." in texts(email) })
        type(email, R.id.edit_account_info_new_value, "hunter@deals.example")
        type(email, R.id.edit_account_info_confirm_new_value, "hunter@deals.example")
        shadowOf(email).clickMenuItem(R.id.menu_validate)
        assertTrue(idleUntil { email.isFinishing })

        val login = JSONObject(api("sign-up-or-login", token, mapOf("current_screen" to "login", "email" to "hunter@deals.example",
            "password" to "secret22")))
        assertEquals("hunter@deals.example", login.getJSONObject("data").getJSONObject("screen_information").getJSONObject("user").getString("email"))
    }

    /** The current password typed last, after both new ones: Validate is offered at once, each field refreshing the menu. */
    @Test
    fun validateIsOfferedWhenTheCurrentPasswordComesLast() {
        // A user of its own: the other test changes the seed user's password and address.
        ApiTestClient(server).signUp("keyholder")
        signIn("keyholder@deals.example", "secret99")
        val password = edit("Change password").get()
        val fragment = password.supportFragmentManager.fragments.filterIsInstance<EditAccountInfoFragment>().first()
        type(password, R.id.edit_account_info_new_value, "secret22")
        type(password, R.id.edit_account_info_confirm_new_value, "secret22")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(fragment.validateMenuItem!!.isEnabled)
        type(password, R.id.edit_account_info_current_password, "secret99")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.validateMenuItem!!.isEnabled)
    }

    /** The account screen for one change, started by the settings row titled [row]. */
    private fun edit(row: String): ActivityController<EditUserAccountInfoActivity> {
        val settings = start(PreferenceActivity::class.java, PreferenceActivity.newIntent(app))
        val list = (settings.supportFragmentManager.findFragmentById(R.id.content) as PreferenceFragmentCompat).listView
        idleUntil { MainScreen.row(list, row) != null }
        MainScreen.row(list, row)!!.performClick()
        val screen = Robolectric.buildActivity(EditUserAccountInfoActivity::class.java, shadowOf(settings).nextStartedActivity).setup()
        idleUntil { true }
        return screen
    }

    /**
     * The snackbar's [message] shows, and the test waits out its time as a user reads it before the next try: Material holds
     * a snackbar queued behind a shown one only weakly, and a garbage collection meanwhile would lose it.
     */
    private fun read(activity: EditUserAccountInfoActivity, message: String) {
        assertTrue(idleUntil { message in texts(activity) })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        idleUntil { message !in texts(activity) }
    }

    private fun type(activity: EditUserAccountInfoActivity, field: Int, text: String) = activity.findViewById<EditText>(field)!!.setText(text)
}
