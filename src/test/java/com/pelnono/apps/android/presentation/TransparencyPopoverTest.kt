package com.pelnono.apps.android.presentation

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.preference.PreferenceManager
import apiserver.ScreenTest
import com.pelnono.apps.android.presentation.MainScreen.idleUntil
import com.pelnono.apps.android.presentation.MainScreen.texts
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The main screen's money-transparency popover (MainActivityCallback kind 3, its buttons TipClickListener), shown
 * from the launcher when the message is due: Learn more opens the FAQ page and closes it; Got it closes it and marks
 * the message as dealt with.
 */
@RunWith(RobolectricTestRunner::class)
class TransparencyPopoverTest : ScreenTest() {
    private val prefs by lazy { PreferenceManager.getDefaultSharedPreferences(app) }

    private fun popoverButton(id: Int): () -> View? {
        prefs.edit().putInt("show_onboarding_transparency_money", 1).commit()
        val content = MainScreen.start().findViewById<View>(R.id.activity_main_content)
        val button = { content.findViewById<View>(id) }
        idleUntil { button() != null }
        assertTrue(texts(content), "How we keep the app free" in texts(content))
        return button
    }

    @Test
    fun learnMoreOpensTheFaq() {
        val button = popoverButton(R.id.multi_purpose_card_start_button)
        button()!!.performClick()
        assertEquals(app.getString(R.string.faq_url), shadowOf(app).nextStartedActivity.dataString)
        idleUntil { button() == null }
    }

    /** A fling mostly downward, as a scroll starts, leaves it shown: only a sideways fling closes it. */
    @Test
    fun aDownwardFlingLeavesIt() {
        val button = popoverButton(R.id.multi_purpose_card_end_button)
        var card = button()!!
        while ((card.parent as View).id != R.id.activity_main_content) card = card.parent as View
        val start = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
            card.dispatchTouchEvent(MotionEvent.obtain(start, start + 10L * i, action, 40f, 40f + 200f * i, 0))
        }
        assertNotNull(button())
    }

    @Test
    fun gotItMarksTheMessageSeen() {
        val button = popoverButton(R.id.multi_purpose_card_end_button)
        button()!!.performClick()
        idleUntil { button() == null && prefs.getInt("show_onboarding_transparency_money", 1) == 0 }
    }
}
