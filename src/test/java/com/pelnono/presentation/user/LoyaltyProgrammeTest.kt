package com.pelnono.presentation.user

import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import apiserver.ComposeNodes
import apiserver.ScreenTest
import com.pelnono.apps.android.presentation.MainScreen
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the launcher: the Profile tab's header shows the signed-in user's loyalty tier and points, counted by the replacement
 * from what the user did (the seed user posted two threads, one of them hot: 20 + 50 points, the Silver tier, level 2);
 * a tap on them opens the programme's screen, which shows the same tier and points, what is left to the next tier and the
 * tiers' rewards, a tapped one with its details.
 */
@RunWith(RobolectricTestRunner::class)
class LoyaltyProgrammeTest : ScreenTest() {

    @Test
    fun theProfilesLoyaltyCardOpensTheProgramme() {
        signIn()
        val activity = MainScreen.start()
        MainScreen.tab(activity, R.id.bottom_item_profile)
        val title = { activity.findViewById<TextView>(R.id.profile_text_user_title) }
        idleUntil { !title()?.text.isNullOrEmpty() }
        assertEquals("Level 2 \u00b7 70 points", title().text.toString())

        title().performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(LoyaltyProgramDetailActivity::class.java.name, opened.component!!.className)
        val programme = start(LoyaltyProgramDetailActivity::class.java, opened)
        val shown = { text: String -> ComposeNodes.find(programme, text, SemanticsProperties.Text) != null }
        idleAnimatedUntil { shown("70 points") && shown("Gold, from 150 points") }
        assertTrue(shown("Level 2") && shown("70 points") && shown("80 points to the next level"))
        // The programme's rewards, tier by tier; a tapped one shows its details.
        assertTrue(shown("Silver, from 50 points") && shown("Gold, from 150 points"))
        ComposeNodes.click(ComposeNodes.find(programme, "Early access to sale events")!!)
        idleAnimatedUntil { shown("Sale events open for you an hour before everyone else.") }
        assertTrue(shown("Sale events open for you an hour before everyone else."))
    }
}
