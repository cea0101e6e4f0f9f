package com.pelnono.apps.android.app.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import apiserver.ComposeNodes
import apiserver.ScreenTest
import app.fragment.EditProfileSettingsFragment
import coil.result
import com.pelnono.apps.android.presentation.MainActivity
import com.pelnono.apps.android.presentation.MainScreen
import com.pelnono.apps.android.presentation.UserProfileActivity
import com.tippingcanoe.hukd.R
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * From the launcher: the signed-in user opens the profile editor from the Profile tab's menu, changes the bio and
 * picks an avatar from the album, and saves; the replacement keeps both, the editor keeps showing the bio, and the Profile
 * tab's header, the editor opened again and the user's public profile show the new bio and the avatar.
 */
@RunWith(RobolectricTestRunner::class)
class AdvancedUserProfileEditionActivityTest : ScreenTest() {

    @Test
    fun savedBioAndAvatarShowOnTheProfile() {
        val token = signIn()
        val userId = JSONObject(api("user", token)).getJSONObject("data").getLong("user_id")
        val main = MainScreen.start()
        MainScreen.tab(main, R.id.bottom_item_profile)
        val activity = openEditor(main)

        // The avatar: "Choose from album", and the picture the album hands back.
        activity.findViewById<View>(R.id.edit_user_profile_image)!!.performClick()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() is AlertDialog })
        val choices = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        choices.performItemClick(choices.getChildAt(1), 1, choices.adapter.getItemId(1))
        val album = shadowOf(activity).nextStartedActivityForResult
        val picture = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4e, 0x47)) }
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        MainScreen.idleUntil { true }
        activity.findViewById<EditText>(R.id.edit_user_description)!!.setText("Hunting kitchen deals since 2019.")
        shadowOf(activity).clickMenuItem(R.id.menu_validate)
        // The main looper's clock goes on while the save runs (MainScreen's wait).
        MainScreen.idleUntil { "Hunting kitchen deals since 2019." in api("user", token) && "avatars" in api("user", token) }
        val avatar = JSONObject(api("user", token)).getJSONObject("data").getString("icon_detail_url")
        MainScreen.idleUntil { activity.findViewById<EditText>(R.id.edit_user_description)!!.text.toString() == "Hunting kitchen deals since 2019." }
        activity.finish()

        // The Profile tab's header, and the editor opened again: the bio, and the avatar's address requested.
        MainScreen.idleUntil { main.findViewById<TextView>(R.id.profile_text_description)!!.text.toString() == "Hunting kitchen deals since 2019." }
        MainScreen.idleUntil { main.findViewById<ImageView>(R.id.profile_image)!!.result?.request?.data == avatar }
        val again = openEditor(main)
        assertEquals("Hunting kitchen deals since 2019.", again.findViewById<EditText>(R.id.edit_user_description)!!.text.toString())
        MainScreen.idleUntil { again.findViewById<ImageView>(R.id.edit_user_profile_image)!!.result?.request?.data == avatar }

        val profile = start(UserProfileActivity::class.java, UserProfileActivity.createIntent(app, userId, 0, null, false))
        assertTrue(idleUntil { ComposeNodes.find(profile, "Hunting kitchen deals since 2019.", SemanticsProperties.Text) != null })
        assertTrue(ComposeNodes.find(profile) { "Profile picture" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } != null)
    }

    /** The editor turned (recreated) shows its settings section once, and the camera badge on the avatar offers the picture choices. */
    @Test
    fun turnedEditorShowsOneSettingsSectionAndItsCameraBadgeOffersThePictures() {
        val token = signIn()
        val userId = JSONObject(api("user", token)).getJSONObject("data").getLong("user_id")
        val screen = Robolectric.buildActivity(AdvancedUserProfileEditionActivity::class.java,
            Intent(app, AdvancedUserProfileEditionActivity::class.java).putExtra("com.tippingcanoe.hukd.extra:user_id", userId)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val editor = screen.get()
        assertEquals(1, editor.editionFragment.childFragmentManager.fragments.count { it is EditProfileSettingsFragment })
        editor.findViewById<View>(R.id.edit_user_profile_change_image)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)
    }

    /** The Profile tab's menu item that opens the profile editor, tapped; the editor once it shows the user. */
    private fun openEditor(main: MainActivity): AdvancedUserProfileEditionActivity {
        shadowOf(main).clickMenuItem(R.id.menu_profile_settings)
        val editor = start(AdvancedUserProfileEditionActivity::class.java, shadowOf(main).nextStartedActivity)
        assertTrue(idleUntil { editor.findViewById<EditText>(R.id.edit_user_description) != null && editor.editionFragment.saveMenuItem != null })
        return editor
    }
}
