package com.pelnono.apps.android.app.activity

import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import apiserver.ScreenTest
import app.model.AnonymousUser
import app.model.DestinationFieldName
import app.model.DestinationFieldType
import app.model.DestinationSection
import app.model.DestinationTab
import app.model.DestinationType
import app.ui.actions.DestinationIntents
import com.google.android.material.shape.MaterialShapeDrawable
import com.pelnono.analytics.model.OcularContext
import com.pelnono.calltoactions.PepperCallToActionsButton
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A sale-event page: an event destination opens the event's page, its header and the threads of its list; an event
 * that has not started shows its countdown.
 */
@RunWith(RobolectricTestRunner::class)
class EventActivityTest : ScreenTest() {

    @Test
    fun eventPageShowsItsThreads() {
        // The seed's "Tech week" event (1013: the TV and the headphones deals), on its "new" tab.
        val activity = open(1013L)

        assertTrue(idleUntil { texts(activity).containsAll(listOf("Tech week", "55 inch TV at a record low", "Noise-cancelling headphones")) })
        assertFalse("Kettle half price" in texts(activity))
        // The header's share button shows its word beside its icon.
        val share = activity.findViewById<PepperCallToActionsButton>(R.id.layout_activity_event_header_button_share)!!
        assertTrue(share.showText && share.uncheckedText == "SHARE" && share.uncheckedDrawable != null)
    }

    /** An event that has not started yet counts down to its start. */
    @Test
    fun eventNotStartedShowsItsCountdown() {
        // The seed's "Summer sale", a week from now.
        val activity = open((1000L..1100L).first { "Summer sale" in api("events/$it", "") })

        val countdown = activity.findViewById<TextView>(R.id.event_countdown)!!
        assertTrue(idleUntil { countdown.visibility == View.VISIBLE })
        assertEquals("Starts in 6 days", countdown.text.toString())
        // The header's texts (the counts' numbers too) read on the app bar.
        val appBar = (activity.findViewById<View>(R.id.appbar_layout)!!.background as MaterialShapeDrawable).fillColor!!.defaultColor
        val deals = activity.findViewById<TextView>(R.id.layout_activity_header_statistic_left)!!
        val colors = listOf(R.id.event_countdown, R.id.layout_activity_header_description, R.id.layout_activity_header_statistic_right)
            .map { activity.findViewById<TextView>(it)!!.currentTextColor } + deals.currentTextColor +
            (deals.text as Spanned).getSpans(0, 1, TextAppearanceSpan::class.java).single().textColor.defaultColor
        assertTrue(colors.all { ColorUtils.calculateContrast(it, appBar) >= 4.5 })
    }

    /** The event's page, as an event destination opens it. */
    private fun open(eventId: Long) = start(EventActivity::class.java, DestinationIntents.createIntents(app, OcularContext("home"),
        false, false, null, DestinationType.EVENT, DestinationTab.NEW, DestinationSection.UNKNOWN, DestinationFieldType.UNKNOWN,
        DestinationFieldName.UNKNOWN, null, null, null, eventId, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, false, AnonymousUser)!!.last())
}
