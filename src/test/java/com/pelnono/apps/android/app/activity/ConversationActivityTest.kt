package com.pelnono.apps.android.app.activity

import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.ActionBarContextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import apiserver.ApiTestClient
import apiserver.ScreenTest
import com.pelnono.apps.android.presentation.MainScreen
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A private message: signed in, the user writes to another from the conversation screen; the message reaches the API replacement. */
@RunWith(RobolectricTestRunner::class)
class ConversationActivityTest : ScreenTest() {

    @Test
    fun sentMessageReachesTheConversation() {
        // The device's id (Settings.Secure.ANDROID_ID, which Robolectric leaves unset): the messages go out with it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val token = signIn()
        // As a profile's "message" button starts it.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ConversationActivity.startConversation(host, "bargainbee", 1001L)
        val activity = start(ConversationActivity::class.java, shadowOf(host).nextStartedActivity)

        activity.findViewById<EditText>(R.id.text).setText("Is the kettle still available?")
        idleUntil { activity.findViewById<View>(R.id.submit).isEnabled }
        activity.findViewById<View>(R.id.submit).performClick()

        assertTrue(idleUntil { "Is the kettle still available?" in api("conversation/with-user-name/bargainbee/messages", token) })
    }

    /**
     * A long press on a message opens the conversation's action mode, its Copy among the actions (its icons' colour
     * threw); the overflow dots show on the red toolbar as on the action mode's bar.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the dots drawn
    fun longPressOnAMessageOpensItsActions() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // A user of its own: the other test's conversation opens empty (its rows' text views share the composer's id).
        ApiTestClient(server).signUp("chatter")
        signIn("chatter@deals.example", "secret99")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ConversationActivity.startConversation(host, "bargainbee", 1001L)
        val activity = start(ConversationActivity::class.java, shadowOf(host).nextStartedActivity)
        activity.findViewById<EditText>(R.id.text)!!.setText("Still for sale?")
        idleUntil { activity.findViewById<View>(R.id.submit)!!.isEnabled }
        activity.findViewById<View>(R.id.submit)!!.performClick()
        idleUntil { MainScreen.row(activity.window.decorView, "Still for sale?") != null }
        val row = MainScreen.row(activity.window.decorView, "Still for sale?")!!
        (MainScreen.find(row) { it.isLongClickable } ?: row).performLongClick()
        assertTrue(idleUntil { "Copy" in texts(activity) })
        for (bar in listOf(activity.findViewById<View>(R.id.toolbar)!!, MainScreen.find(activity.window.decorView) { it is ActionBarContextView }!!)) {
            val dots = MainScreen.find(bar) { it.contentDescription == "More options" }!!
            val (left, top) = (dots.left + (dots.parent as View).left) to (dots.top + (dots.parent as View).top)
            val shown = MainScreen.drawn(bar)
            assertTrue((left until left + dots.width).maxOf { x -> (top until top + dots.height).maxOf { y ->
                ColorUtils.calculateContrast(shown.getPixel(x, y), shown.getPixel(1, 1)) } } >= 3)
        }
    }
}
