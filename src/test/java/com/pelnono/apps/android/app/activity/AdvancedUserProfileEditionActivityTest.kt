package com.pelnono.apps.android.app.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import apiserver.ComposeNodes
import apiserver.ScreenTest
import apiserver.SeedUser
import com.pelnono.apps.android.presentation.MainScreen
import com.pelnono.apps.android.presentation.UserProfileActivity
import com.tippingcanoe.hukd.R
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 40: the signed-in user changes the bio and picks an avatar from the album on the profile editor and saves; the
 * replacement keeps both, and the user's public profile shows the new bio and the avatar.
 */
@RunWith(RobolectricTestRunner::class)
class AdvancedUserProfileEditionActivityTest : ScreenTest() {

    @Test
    fun savedBioAndAvatarShowOnTheProfile() {
        SeedUser.signInWithProfile(server)
        val token = signIn()
        val userId = JSONObject(api("user", token)).getJSONObject("data").getLong("user_id")
        // The intent as the Profile tab's edit action builds it.
        val activity = start(AdvancedUserProfileEditionActivity::class.java,
            Intent(app, AdvancedUserProfileEditionActivity::class.java).putExtra("com.tippingcanoe.hukd.extra:user_id", userId))
        assertTrue(idleUntil { activity.findViewById<EditText>(R.id.edit_user_description) != null && activity.editionFragment.saveMenuItem != null })

        // The avatar: "Choose from album", and the picture the album hands back.
        activity.findViewById<View>(R.id.edit_user_profile_image).performClick()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() is AlertDialog })
        val choices = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        choices.performItemClick(choices.getChildAt(1), 1, choices.adapter.getItemId(1))
        val album = shadowOf(activity).nextStartedActivityForResult
        val picture = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4e, 0x47)) }
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        MainScreen.idleUntil { true }
        activity.findViewById<EditText>(R.id.edit_user_description).setText("Hunting kitchen deals since 2019.")
        shadowOf(activity).clickMenuItem(R.id.menu_validate)
        // The main looper's clock goes on while the save runs (MainScreen's wait).
        MainScreen.idleUntil { "Hunting kitchen deals since 2019." in api("user", token) && "avatars" in api("user", token) }
        val saved = api("user", token)
        assertTrue(saved, "Hunting kitchen deals since 2019." in saved && "avatars" in saved)

        val profile = start(UserProfileActivity::class.java, UserProfileActivity.createIntent(app, userId, 0, null, false))
        assertTrue(idleUntil { ComposeNodes.find(profile, "Hunting kitchen deals since 2019.", SemanticsProperties.Text) != null })
        assertTrue(ComposeNodes.find(profile) { "Profile picture" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } != null)
    }
}
