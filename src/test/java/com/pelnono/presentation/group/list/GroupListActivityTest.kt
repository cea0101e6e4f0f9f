package com.pelnono.presentation.group.list

import android.content.Intent
import apiserver.ScreenTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 8, the groups: the drawer's intent (AppInstanceInfoCache.showGroups) lists the replacement's groups. */
@RunWith(RobolectricTestRunner::class)
class GroupListActivityTest : ScreenTest() {

    @Test
    fun listsTheGroups() {
        val activity = start(GroupListActivity::class.java,
            Intent(app, GroupListActivity::class.java).putExtra("com.pelnono.presentation.extra:section_value", "deals"))

        assertTrue(idleUntil { texts(activity).containsAll(listOf("Electronics", "Home & Living")) })
    }
}
