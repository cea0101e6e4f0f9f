package com.pelnono.apps.android.app.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import apiserver.ScreenTest
import com.pelnono.apps.android.presentation.MainScreen
import com.tippingcanoe.hukd.R
import grouplist.SelectableGroupListBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The discussions: the drawer's intent (AppInstanceInfoCache.showDiscussions) lists the replacement's discussions. */
@RunWith(RobolectricTestRunner::class)
class DiscussionThreadsActivityTest : ScreenTest() {

    @Test
    fun listsTheDiscussions() {
        val activity = start(DiscussionThreadsActivity::class.java, Intent(app, DiscussionThreadsActivity::class.java))

        assertTrue(idleUntil { "Which robot vacuum is worth it?" in texts(activity) })
    }

    /**
     * The group filter: the menu's filter sheet lists the replacement's groups under the all-groups entry, the
     * current one marked, each with its count of discussions; a picked group filters the list (the Home & Living
     * discussion leaves under Electronics, which has none) and names the screen; the all-groups entry brings it back.
     */
    @Test
    fun filtersTheDiscussionsByGroup() {
        val activity = start(DiscussionThreadsActivity::class.java, Intent(app, DiscussionThreadsActivity::class.java))
        idleUntil { "Which robot vacuum is worth it?" in texts(activity) }

        fun openFilter(): View {
            shadowOf(activity).clickMenuItem(R.id.menu_filter)
            lateinit var root: View
            idleUntil {
                val sheet = activity.supportFragmentManager.findFragmentByTag("SelectableGroupListBottomSheetDialogFragment")
                root = (sheet as? SelectableGroupListBottomSheet)?.dialog?.window?.decorView ?: return@idleUntil false
                row(root, "Electronics") != null
            }
            return root
        }
        fun picked(root: View, group: String) = row(root, group)!!.findViewById<View>(R.id.item_group_picked).visibility == View.VISIBLE

        var sheet = openFilter()
        assertTrue(picked(sheet, "Discussions in all groups"))
        assertFalse(picked(sheet, "Electronics") || picked(sheet, "Home & Living"))
        assertTrue(MainScreen.find(row(sheet, "Home & Living")!!) { it is TextView && it.text.toString() == "1 discussion" } != null)
        row(sheet, "Electronics")!!.performClick()
        idleUntil { "Whoops, there is nothing here yet" in texts(activity) }
        assertEquals("Electronics", activity.title)
        assertFalse("Which robot vacuum is worth it?" in texts(activity))

        sheet = openFilter()
        assertTrue(picked(sheet, "Electronics"))
        assertFalse(picked(sheet, "Discussions in all groups"))
        row(sheet, "Discussions in all groups")!!.performClick()
        assertTrue(idleUntil { "Which robot vacuum is worth it?" in texts(activity) })
        assertEquals("Discussions in all groups", activity.title)
    }

    /** The clickable row of the sheet that shows [name]. */
    private fun row(root: View, name: String): View? {
        var view = MainScreen.find(root) { it is TextView && it.text.toString() == name } ?: return null
        while (!view.hasOnClickListeners()) view = view.parent as View
        return view
    }
}
