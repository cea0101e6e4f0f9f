package com.pelnono.presentation.creatorprogram

import android.content.Intent
import apiserver.ComposeNodes
import apiserver.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Job 30: the signed-in user fills in the creator program application and sends it; the API replacement accepts it
 * (creator-program/submission), the screen confirms it and closes. Nothing in the app opens the screen: a plain intent.
 */
@RunWith(RobolectricTestRunner::class)
class CreatorProgramSubmissionActivityTest : ScreenTest() {

    @Test
    fun sentApplicationIsConfirmed() {
        signIn()
        val activity = start(CreatorProgramSubmissionActivity::class.java, Intent(app, CreatorProgramSubmissionActivity::class.java))
        check(idleUntil { ComposeNodes.find(activity, "Send my application") != null }) { "shown" }
        ComposeNodes.type(ComposeNodes.find(activity, "Link to your channel", androidx.compose.ui.semantics.SemanticsActions.SetText)!!,
            "https://video.example/dealhunter")
        ComposeNodes.click(ComposeNodes.find(activity, "Send my application")!!)

        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals("Your application was sent.", ShadowToast.getTextOfLatestToast())
    }
}
