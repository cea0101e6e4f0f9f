package com.pelnono.presentation.customappicon

import android.content.ComponentName
import android.content.pm.PackageManager
import apiserver.ComposeNodes
import apiserver.ScreenTest
import apiserver.SeedUser
import app.home.AppInstanceInfoCache
import app.model.Authenticated
import appbase.BaseApplication
import com.pelnono.apps.android.app.activity.AdvancedUserProfileEditionActivity
import com.pelnono.apps.android.presentation.MainScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the profile editor's settings entry "App icon", the user picks the Night icon: its launcher activity-alias
 * is enabled and the manifest's default one disabled; the tier-locked icons can't be picked by a user without a tier.
 */
@RunWith(RobolectricTestRunner::class)
class CustomAppIconActivityTest : ScreenTest() {

    @Test
    fun pickedIconEnablesItsLauncherAlias() {
        SeedUser.signInWithProfile(server)
        val session = (app as BaseApplication).appComponent.appInstanceInfoCacheProvider.get() as AppInstanceInfoCache
        idleUntil { session.getAuthState() is Authenticated }
        // The intent as the Profile tab's edit action builds it; its settings list holds the app icon entry.
        val editor = start(AdvancedUserProfileEditionActivity::class.java, android.content.Intent(app, AdvancedUserProfileEditionActivity::class.java)
            .putExtra("com.tippingcanoe.hukd.extra:user_id", session.getAuthState().authenticatedUserId!!))
        idleUntil { MainScreen.row(editor.window.decorView, "App icon") != null }
        MainScreen.row(editor.window.decorView, "App icon")!!.performClick()
        val intent = shadowOf(editor).nextStartedActivity
        assertEquals(CustomAppIconActivity::class.java.name, intent.component!!.className)

        val activity = start(CustomAppIconActivity::class.java, intent)
        idleUntil { ComposeNodes.find(activity, "Night") != null }
        assertNull(ComposeNodes.find(activity, "Tier 3"))
        ComposeNodes.click(ComposeNodes.find(activity, "Night")!!)

        val night = ComponentName(app, "com.pelnono.apps.android.presentation.AppIconNight")
        val classic = ComponentName(app, "com.pelnono.apps.android.presentation.AppIconClassic")
        idleUntil { app.packageManager.getComponentEnabledSetting(night) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED }
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getComponentEnabledSetting(night))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.packageManager.getComponentEnabledSetting(classic))
    }
}
