package com.pelnono.presentation.creatorprogram

import android.content.ComponentName
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import apiserver.ComposeNodes
import apiserver.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * An application to the creator programme: sent with no channel link it gets the app's message; with a link and
 * a message it reaches the API replacement (creator-program/submission), the app confirms it and the screen closes. The
 * screen starts from its manifest entry: nothing in the app starts it (no route, destination, link or row names it).
 */
@RunWith(RobolectricTestRunner::class)
class CreatorProgramSubmissionActivityTest : ScreenTest() {

    @Test
    fun applicationReachesTheApi() {
        signIn()
        val activity = start(CreatorProgramSubmissionActivity::class.java,
            Intent().setComponent(ComponentName(app, CreatorProgramSubmissionActivity::class.java)))
        assertTrue(idleUntil { ComposeNodes.find(activity, "Send my application") != null })

        ComposeNodes.click(ComposeNodes.find(activity, "Send my application")!!)
        assertTrue(idleUntil { ComposeNodes.find(activity, "Add the link to your channel.", SemanticsProperties.Text) != null })

        ComposeNodes.type(ComposeNodes.find(activity, "Link to your channel", SemanticsActions.SetText)!!, "https://video.example/dealhunter")
        ComposeNodes.type(ComposeNodes.find(activity, "Your message", SemanticsActions.SetText)!!, "I post deals weekly")
        ComposeNodes.click(ComposeNodes.find(activity, "Send my application")!!)
        assertTrue(idleUntil { activity.isFinishing })
        assertEquals("Your application was sent.", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("https://video.example/dealhunter", "I post deals weekly"),
            server.creatorProgramSubmissions().single().let { listOf(it["channel_url"], it["message"]) })
    }
}
