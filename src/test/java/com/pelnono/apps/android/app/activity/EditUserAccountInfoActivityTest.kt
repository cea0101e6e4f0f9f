package com.pelnono.apps.android.app.activity

import android.content.ComponentName
import android.content.Intent
import android.widget.EditText
import apiserver.ScreenTest
import com.tippingcanoe.hukd.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 47, the account's e-mail address and password: a too short new password gets the app's message; a new password and
 * a new e-mail address, each typed twice and validated, reach the API.
 */
@RunWith(RobolectricTestRunner::class)
class EditUserAccountInfoActivityTest : ScreenTest() {
    @Test
    fun newPasswordAndEmailReachTheApi() {
        val token = signIn()

        val password = edit(57345)
        type(password, R.id.edit_account_info_current_password, "secret1")
        type(password, R.id.edit_account_info_new_value, "abc")
        type(password, R.id.edit_account_info_confirm_new_value, "abc")
        shadowOf(password).clickMenuItem(R.id.menu_validate)
        assertTrue(idleUntil { "Passwords must be at least 6 characters long." in texts(password) })
        type(password, R.id.edit_account_info_new_value, "secret22")
        type(password, R.id.edit_account_info_confirm_new_value, "secret22")
        shadowOf(password).clickMenuItem(R.id.menu_validate)
        assertTrue(idleUntil { password.isFinishing })

        val email = edit(57344)
        type(email, R.id.edit_account_info_new_value, "hunter@deals.example")
        type(email, R.id.edit_account_info_confirm_new_value, "hunter@deals.example")
        shadowOf(email).clickMenuItem(R.id.menu_validate)
        assertTrue(idleUntil { email.isFinishing })

        val login = JSONObject(api("sign-up-or-login", token, mapOf("current_screen" to "login", "email" to "hunter@deals.example",
            "password" to "secret22")))
        assertEquals("hunter@deals.example", login.getJSONObject("data").getJSONObject("screen_information").getJSONObject("user").getString("email"))
    }

    /** The account screen for one change, from its manifest entry with the kind of change the screen takes. */
    private fun edit(type: Int): EditUserAccountInfoActivity {
        val activity = start(EditUserAccountInfoActivity::class.java, Intent().setComponent(ComponentName(app, EditUserAccountInfoActivity::class.java))
            .putExtra("com.tippingcanoe.hukd.extra:edit_type", type))
        idleUntil { true }
        return activity
    }

    private fun type(activity: EditUserAccountInfoActivity, field: Int, text: String) = activity.findViewById<EditText>(field)!!.setText(text)
}
