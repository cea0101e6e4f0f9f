package com.pelnono.apps.android.presentation

import apiserver.ScreenTest
import app.compose.widgets.ComposeSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 38, another user's profile: the intent a profile link builds loads that user's header from the API replacement. */
@RunWith(RobolectricTestRunner::class)
class UserProfileActivityTest : ScreenTest() {

    @Test
    fun profileShowsTheUser() {
        // The seed's second user (1001), as DestinationIntents opens a profile.
        val activity = start(UserProfileActivity::class.java, UserProfileActivity.createIntent(app, 1001L, 0, null, false))

        idleUntil { activity.headerFragment.viewModel.state.value.header != null }
        val header = activity.headerFragment.viewModel.state.value.header!!
        assertEquals("bargainbee", ComposeSupport.resolveTextWithContext(header.username, activity).toString())
    }
}
