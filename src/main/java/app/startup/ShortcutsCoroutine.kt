/*
 * Maintains launcher shortcuts. On API 25 and newer it replaces the dynamic shortcut set with a
 * feed shortcut and a discussions shortcut, each launching its activity behind its parent back
 * stack. It then loads the auth state: authenticated users get shortcuts published for their user
 * id, and anonymous users have the saved and notifications shortcuts removed.
 */
package app.startup

import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import result.getOrDefault
import app.model.AnonymousUser
import app.model.Authenticated
import app.model.AuthState
import android.content.pm.ShortcutInfo
import app.ui.actions.ShortcutHelper
import com.pelnono.apps.android.app.PepperApplication
import com.pelnono.apps.android.app.activity.DiscussionThreadsActivity
import com.pelnono.apps.android.presentation.MainActivity
import com.pelnono.presentation.home.BottomItem
import com.tippingcanoe.hukd.R

/**
 * Publishes the feed and discussions shortcuts and updates the user shortcuts by login state.
 */
internal suspend fun PepperApplication.shortcuts(context: Context) {
    // Without a ShortcutManager the whole function returns early, including the auth-dependent
    // step below.
    val shortcutManager = getSystemService(ShortcutManager::class.java) ?: return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
        ShortcutHelper.requireDynamicShortcuts(
            shortcutManager,
            "keyword_alert",
            "discussion"
        )
        val feedIntent = MainActivity.createIntent(context, BottomItem.Profile(0, null))
        // Shortcut intents must carry an action, so each one is set to ACTION_VIEW.
        feedIntent.action = Intent.ACTION_VIEW
        // The stack includes the parent activities of the target, so back navigation from the
        // shortcut goes to the parents; all of its intents go into the shortcut.
        val feedStack = TaskStackBuilder.create(context).addNextIntentWithParentStack(feedIntent)
        // This id matches the one passed to requireDynamicShortcuts above.
        val feedShortcut = ShortcutInfo.Builder(context, "keyword_alert")
            .setShortLabel(context.getString(R.string.shortcuts_feed_label))
            .setLongLabel(context.getString(R.string.shortcuts_feed_long_label))
            .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_alert))
            .setIntents(feedStack.intents)
            .build()
        val discussionsIntent = Intent(context, DiscussionThreadsActivity::class.java)
        discussionsIntent.action = Intent.ACTION_VIEW
        val discussionsStack = TaskStackBuilder.create(context).addNextIntentWithParentStack(discussionsIntent)
        // setDynamicShortcuts replaces every existing dynamic shortcut, so shortcuts published
        // earlier are dropped until publishShortcuts runs again below.
        shortcutManager.setDynamicShortcuts(
            listOf(
                feedShortcut,
                ShortcutInfo.Builder(context, "discussion")
                    .setShortLabel(context.getString(R.string.shortcuts_discussions_label))
                    .setLongLabel(context.getString(R.string.shortcuts_discussions_long_label))
                    .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_discussions))
                    .setIntents(discussionsStack.intents)
                    .build()
            )
        )
    }
    // AnonymousUser is passed as the default for getOrDefault; the cast throws if the value is not
    // an AuthState.
    val authState = getUserProfileUseCase.repository.loadAuthenticatedUsers().getOrDefault<Any?>(
        AnonymousUser
    ) as AuthState
    // Any AuthState that is neither Authenticated nor AnonymousUser leaves the shortcuts
    // unchanged.
    if (authState is Authenticated) {
        ShortcutHelper.publishShortcuts(shortcutManager, context, authState.userId)
    } else if (authState == AnonymousUser) {
        // This branch needs its own API check because the earlier check covers only the block
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            shortcutManager.removeDynamicShortcuts(listOf("saved", "notifications"))
        }
    }
}
