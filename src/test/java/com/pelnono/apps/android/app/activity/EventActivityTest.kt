package com.pelnono.apps.android.app.activity

import apiserver.ScreenTest
import app.model.AnonymousUser
import app.model.DestinationFieldName
import app.model.DestinationFieldType
import app.model.DestinationSection
import app.model.DestinationTab
import app.model.DestinationType
import app.ui.actions.DestinationIntents
import com.pelnono.analytics.model.OcularContext
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 11, a sale-event page: an event destination opens the event's page, its header and the threads of its list. */
@RunWith(RobolectricTestRunner::class)
class EventActivityTest : ScreenTest() {

    @Test
    fun eventPageShowsItsThreads() {
        // The seed's "Tech week" event (1013: the TV and the headphones deals), on its "new" tab.
        val intent = DestinationIntents.createIntents(app, OcularContext("home"), false, false, null, DestinationType.EVENT,
            DestinationTab.NEW, DestinationSection.UNKNOWN, DestinationFieldType.UNKNOWN, DestinationFieldName.UNKNOWN,
            null, null, null, 1013L, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, false, AnonymousUser)!!.last()
        val activity = start(EventActivity::class.java, intent)

        assertTrue(idleUntil { texts(activity).containsAll(listOf("Tech week", "55 inch TV at a record low", "Noise-cancelling headphones")) })
        assertFalse("Kettle half price" in texts(activity))
    }
}
