// DRAFT (pending/start, not built): the rest of the navigation drawer's destinations, to move into
// app.home.AppInstanceInfoCache (NavigationDrawer's `navigator`; showFAQ and openUriInCustomTab are already there)
// once their activities build: AboutPreferenceActivity (AboutSettingsFragment, settings2), PreferenceActivity,
// GroupListActivity (GroupListFragment, injectActivity, layout activity_group_list), DiscussionThreadsActivity (wca-22's
// notes), WhatsNewActivity (WhatsNewFragment <- TutorialCardAdapter).
// Bodies: the other drawer version's click handler (presentation/presentation/threadlist/DispatchAdapter kind 23):
// ABOUT -> AboutPreferenceActivity, SETTINGS -> PreferenceActivity (its createIntent there = newIntent here), WHATS_NEW ->
// WhatsNewActivity, ALL_POSTS (the group list) -> GroupListActivity with section "deals" = this drawer's GROUPS, the
// general discussions list (group id -1, title group_discussions_groups: DiscussionThreadsActivity's own defaults when the
// extras are absent, as the discussions shortcut starts it) = this drawer's DISCUSSIONS. That version also cleared the
// What's New pastille on click; this drawer's kdoc says its rows are not recomputed while it lives, so it does not.
package app.home

import android.app.Activity
import android.content.Intent
import com.pelnono.apps.android.app.activity.AboutPreferenceActivity
import com.pelnono.apps.android.app.activity.DiscussionThreadsActivity
import com.pelnono.apps.android.app.activity.PreferenceActivity
import com.pelnono.apps.android.app.activity.WhatsNewActivity
import com.pelnono.presentation.group.list.GroupListActivity

    fun showAbout(activity: Activity) {
        activity.startActivity(Intent(activity, AboutPreferenceActivity::class.java))
    }

    fun showSettings(activity: Activity) {
        activity.startActivity(PreferenceActivity.newIntent(activity))
    }

    /** The list of deal groups. */
    fun showGroups(activity: Activity) {
        activity.startActivity(
            Intent(activity, GroupListActivity::class.java)
                .putExtra("com.pelnono.presentation.extra:section_value", "deals")
        )
    }

    /** The discussions of all groups. */
    fun showDiscussions(activity: Activity) {
        activity.startActivity(Intent(activity, DiscussionThreadsActivity::class.java))
    }

    fun showWhatsNew(activity: Activity) {
        activity.startActivity(Intent(activity, WhatsNewActivity::class.java))
    }
