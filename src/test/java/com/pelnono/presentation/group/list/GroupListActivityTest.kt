package com.pelnono.presentation.group.list

import android.content.Intent
import android.view.View
import android.widget.TextView
import apiserver.ScreenTest
import com.pelnono.apps.android.presentation.MainScreen
import com.pelnono.presentation.exploration.ExplorationThreadListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The groups: the drawer's intent (AppInstanceInfoCache.showGroups) lists the replacement's groups; a group tapped
 * opens its own threads only, and from the discussions' groups a group's discussion opens.
 */
@RunWith(RobolectricTestRunner::class)
class GroupListActivityTest : ScreenTest() {

    @Test
    fun listsTheGroupsAndOpensAGroupsThreads() {
        val groups = start(GroupListActivity::class.java,
            Intent(app, GroupListActivity::class.java).putExtra("com.pelnono.presentation.extra:section_value", "deals"))
        assertTrue(idleUntil { texts(groups).containsAll(listOf("Electronics", "Home & Living")) })

        val electronics = start(ExplorationThreadListActivity::class.java, tapAndFollow(groups, "Electronics"))
        assertTrue(idleUntil { texts(electronics).containsAll(listOf("55 inch TV at a record low", "Noise-cancelling headphones")) })
        assertFalse("Kettle half price" in texts(electronics))

        val discussionGroups = start(GroupListActivity::class.java,
            Intent(app, GroupListActivity::class.java).putExtra("com.pelnono.presentation.extra:section_value", "discussions"))
        idleUntil { "Home & Living" in texts(discussionGroups) }
        val home = start(ExplorationThreadListActivity::class.java, tapAndFollow(discussionGroups, "Home & Living"))
        idleUntil { "Which robot vacuum is worth it?" in texts(home) }
        assertEquals(1008L, tapAndFollow(home, "Which robot vacuum is worth it?").getLongExtra("com.tippingcanoe.hukd.extra:thread_id", 0))
    }

    /** The row of [activity] showing [text] tapped; answers the intent of the screen it started. */
    private fun tapAndFollow(activity: android.app.Activity, text: String): Intent {
        val shown = MainScreen.find(activity.window.decorView) { it is TextView && it.text.toString() == text && it.isShown }!!
        generateSequence(shown) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }
}
