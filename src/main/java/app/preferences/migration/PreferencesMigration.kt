/*
 * Upgrades the app's stored preferences from the schema version last recorded to the current one.
 * migrate reads an integer version, then runs a fixed chain of numbered steps in ascending order,
 * each guarded by a comparison against a running counter that most steps raise, so an older
 * install replays exactly the steps it missed. The steps rename, copy or delete keys across
 * several named SharedPreferences files and the default preferences, and one step also deletes
 * leftover database, preference and cache files from disk. After the chain, the version is written
 * back through an editor obtained from the DealsPreferences receiver.
 */
package app.preferences.migration

import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.core.content.edit
import app.preferences.upgrade.PreferencesMigrationDependencies
import app.compat.AccountPreferencesApi24
import android.preference.PreferenceManager
import app.files.directory
import app.files.file
import app.prefs.DealsPreferences
import app.threaddetail2.Logger
import com.tippingcanoe.hukd.R
import java.io.File

/**
 * Only context is read by the code shown here; migrate is the single entry point.
 */
class PreferencesMigration(

    private val context: Context,

    private val delegateFactory: PreferencesMigrationDependencies,

    private val enabled: Boolean,
) {
    fun migrate() {
        // apply makes the DealsPreferences instance the receiver, so prefs and openLocalDealsDao
        // below resolve against it.
        DealsPreferences(context).apply {
            // Any stored value of 33 or more skips every step, and the write at the end then
            // stores 33.
            val originalVersion = prefs.getInt("preferences_version", 0)
            // A stored version of 0 means no version was ever written, so every step runs,
            // starting with the version 1 conversion.
            if (originalVersion < 33) {
                // Counter the guards compare against; for example a stored 12 skips steps 1 to 12
                // and starts at the step guarded by 13.
                var updatedVersion = originalVersion
                if (originalVersion < 1) {
                    val compatPrefs = PreferenceManager.getDefaultSharedPreferences(context)
                    // The conversion only happens when the new key is absent, so a start tab
                    // chosen under the new key is never overwritten.
                    if (!compatPrefs.contains("application_start_tab")) {
                        if (compatPrefs.contains("application_start_tab_position")) {
                            // The stored string is shifted up by one before it indexes the
                            // resource array: a stored "2" becomes 3 and picks startTabValues[3].
                            // A non-numeric string gives null and nothing is written.
                            compatPrefs.getString("application_start_tab_position", "0")?.toIntOrNull()
                                ?.plus(1)
                                ?.let { position ->
                                    val startTabValues =
                                        context.resources.getStringArray(R.array.compat_v1_preferences_application_start_tab_position_values)
                                    // Index 0 is never chosen, and an index equal to or past the
                                    // array size is dropped: with four values, a stored "3" gives
                                    // 4 and is skipped.
                                    if (position > 0 && position < startTabValues.size) {
                                        compatPrefs.edit {
                                            putString(
                                                "application_start_tab",
                                                startTabValues[position]
                                            )
                                        }
                                    }
                                }
                        }
                    }
                    // The old key is removed whether or not a value was converted.
                    compatPrefs.edit { remove("application_start_tab_position") }
                    val applicationPrefs = context.getSharedPreferences("application_preferences", Context.MODE_PRIVATE)
                    // Reads happen against the committed file while puts and removes queue in the
                    // editor, so the old topic values are still readable here.
                    applicationPrefs.edit {
                        // A missing topic id becomes -1 and a missing position becomes 0 under the
                        // new keys.
                        putLong(
                            "hottest_selected_group_id",
                            applicationPrefs.getLong("hottest_selected_topic_id", -1)
                        )
                        putInt(
                            "hottest_selected_group_position",
                            applicationPrefs.getInt("hottest_selected_topic_position", 0)
                        )
                        // Per the SharedPreferences editor contract, a null title acts as a remove
                        // of the group title key.
                        putString(
                            "hottest_selected_group_title",
                            applicationPrefs.getString("hottest_selected_topic_title", null)
                        )
                        remove("hottest_selected_topic_id")
                        remove("hottest_selected_topic_position")
                        remove("hottest_selected_topic_title")
                    }
                    updatedVersion = 1
                }
                if (updatedVersion < 2) {
                    val compatPrefs = PreferenceManager.getDefaultSharedPreferences(context)
                    compatPrefs.edit {
                        // Defaults to true when the old flag was never written.
                        val hasSynced = compatPrefs.getBoolean("synchronization_sync_groups_next_time", true)
                        putBoolean("synchronization_sync_deal_groups_next_time", hasSynced)
                        remove("synchronization_sync_groups_next_time")
                    }
                    updatedVersion = 2
                }
                if (updatedVersion < 3) {
                    val compatPrefs = PreferenceManager.getDefaultSharedPreferences(context)
                    // One old flag seeds both new notification flags, read before the editor
                    // removes it.
                    val hasAlerts = compatPrefs.getBoolean("android_notifications_enabled", true)
                    compatPrefs.edit {
                        putBoolean("android_notifications_alerts", hasAlerts)
                        putBoolean("android_notifications_messages", hasAlerts)
                        remove("android_notifications_enabled")
                        remove("android_notifications_pepper_conversations")
                    }
                    updatedVersion = 3
                }
                // Steps that only raise the counter keep later guards comparing correctly while
                // doing no other work.
                if (updatedVersion < 4) {
                    updatedVersion = 4
                }
                // Installs at version 4 or 5 both enter this step.
                if (updatedVersion < 6) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit {
                        remove("allow_to_be_followed")
                        remove("invisible")
                        remove("messageable")
                    }
                    // A second editor on the same file; each edit block applies on its own when it
                    // ends.
                    PreferenceManager.getDefaultSharedPreferences(context).edit {
                        remove("android_notifications_alerts")
                        remove("android_notifications_messages")
                    }
                    updatedVersion = 6
                }
                if (updatedVersion < 7) {
                    updatedVersion = 7
                }
                if (updatedVersion < 8) {
                    updatedVersion = 8
                }
                if (updatedVersion < 9) {
                    updatedVersion = 9
                    // run makes the default preferences the receiver, so inside edit the name all
                    // resolves to its getAll rather than to the editor.
                    PreferenceManager.getDefaultSharedPreferences(context).run {
                        edit {
                            // Removals are only queued in the editor, so iterating the key set
                            // here is not disturbed by them.
                            all.keys.forEach { key ->
                                if (key.startsWith("pepper_notifications_")) {
                                    remove(key)
                                }
                            }
                        }
                    }
                    // These keys live in the pepper_preferences file, not the default preferences.
                    context.getSharedPreferences("pepper_preferences", Context.MODE_PRIVATE).edit {
                        remove("last_deal_thread_date_seen_discussed")
                        remove("last_deal_thread_date_seen_featured")
                        remove("last_deal_thread_date_seen_hot")
                        remove("last_deal_thread_date_seen_new")
                        remove("last_pepper_activity_date_seen")
                    }
                }
                if (updatedVersion < 10) {
                    updatedVersion = 10
                    // Fixed key names only; other keys in the file stay.
                    context.getSharedPreferences("pepper_preferences", Context.MODE_PRIVATE).edit {
                        remove("last_deal_thread_date_notification_canceled_hot")
                        remove("last_deal_thread_date_notification_canceled_new")
                        remove("last_keyword_alert_result_date_notification_canceled")
                        remove("last_pepper_activity_date_notification_canceled")
                        remove("last_pepper_conversation_unread_date_notification_canceled")
                        remove("last_keyword_alert_result_date_seen")
                        remove("last_pepper_conversation_unread_date_seen")
                    }
                }
                if (updatedVersion < 11) {
                    updatedVersion = 11
                }
                if (updatedVersion < 12) {
                    updatedVersion = 12
                    // Unlike the earlier steps, this one works by key prefix, so any number of
                    // tokenised keys is removed.
                    val pepperPrefs = context.getSharedPreferences("pepper_preferences", Context.MODE_PRIVATE)
                    pepperPrefs.edit {
                        // The key iterator reads the committed map; removals apply once the edit
                        // block ends.
                        val keys = pepperPrefs.all.keys.iterator()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            // TextUtils.isEmpty skips null or empty keys before the prefix checks.
                            if (!TextUtils.isEmpty(key) && (key.startsWith("pepper_pin_configuration_token_") || key.startsWith(
                                    "pepper_pin_configuration_token_date_"
                                ))
                            ) {
                                remove(key)
                            }
                        }
                    }
                }
                if (updatedVersion < 13) {
                    updatedVersion = 13
                    context.getSharedPreferences("pepper_preferences", Context.MODE_PRIVATE).edit {
                        remove("max_groups_per_thread")
                    }
                }
                // clear wipes every key in firebase_preferences, whatever it holds.
                if (updatedVersion < 16) {
                    context.getSharedPreferences("firebase_preferences", Context.MODE_PRIVATE).edit {
                        clear()
                    }
                    updatedVersion = 16
                }
                if (updatedVersion < 17) {
                    updatedVersion = 17
                }
                // Installs at 16 or 17 reach this step; 14 and 15 have no step of their own and
                // fall into the one above.
                if (updatedVersion < 18) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit {
                        remove("application_compact_thread_view")
                        remove("application_enable_gap_in_thread_lists")
                    }
                    updatedVersion = 18
                }
                // Cached counters are removed, not reset to zero.
                if (updatedVersion < 19) {
                    updatedVersion = 19
                    context.getSharedPreferences("pepper_preferences", Context.MODE_PRIVATE).edit {
                        remove("pepper_activity_unread_count")
                        remove("pepper_activity_unseen_count")
                        remove("pepper_alert_unread_count")
                        remove("pepper_lorlaza_newsletter_unread_count")
                        remove("pepper_message_unseen_count")
                    }
                }
                if (updatedVersion < 20) {
                    updatedVersion = 20
                }
                if (updatedVersion < 21) {
                    updatedVersion = 21
                    context.getSharedPreferences("pepper_preferences", Context.MODE_PRIVATE).edit {
                        remove("application_remember_group")
                    }
                }
                // Remembered selection and onboarding state are dropped from pepper_preferences.
                if (updatedVersion < 22) {
                    updatedVersion = 22
                    context.getSharedPreferences("pepper_preferences", Context.MODE_PRIVATE).edit {
                        remove("has_already_shown_post_deal_fab_onboarding")
                        remove("show_my_group_selection_tutorial")
                        remove("application_remember_selected_group_id")
                        remove("application_remember_selected_group_title")
                        remove("hottest_selected_group_id")
                        remove("hottest_selected_group_position")
                        remove("hottest_selected_group_title")
                    }
                }
                // The count is written as an explicit 0 rather than removed.
                if (updatedVersion < 23) {
                    updatedVersion = 23
                    context.getSharedPreferences("application_preferences", Context.MODE_PRIVATE).edit {
                        putInt("whats_new_tutorial_seen_count", 0)
                    }
                }
                // Each step that removes keys does nothing when those keys are already absent.
                if (updatedVersion < 24) {
                    updatedVersion = 24
                    context.getSharedPreferences("pepper_preferences", Context.MODE_PRIVATE).edit {
                        remove("pepper_event_configuration_token")
                        remove("pepper_event_configuration_token_date")
                    }
                }
                // Clears onboarding flags in application_preferences so they read as their
                // defaults.
                if (updatedVersion < 25) {
                    updatedVersion = 25
                    context.getSharedPreferences("application_preferences", Context.MODE_PRIVATE).edit {
                        remove("has_used_group_filtering")
                        remove("has_seen_group_filtering_onboarding")
                        remove("has_seen_keyword_alerts_onboarding")
                    }
                }
                // Only one key is dropped from onboarding_preferences here; step 30 removes more
                // from the same file.
                if (updatedVersion < 26) {
                    updatedVersion = 26
                    context.getSharedPreferences("onboarding_preferences", Context.MODE_PRIVATE).edit {
                        remove("has_already_shown_expired_but_not_dead_onboarding")
                    }
                }
                // Removes the records of notification channel creation.
                if (updatedVersion < 27) {
                    updatedVersion = 27
                    context.getSharedPreferences("application_preferences", Context.MODE_PRIVATE).edit {
                        remove("notification_channel_created_v2")
                        remove("notification_channel_lorlaza_created_v2")
                    }
                }
                if (updatedVersion < 28) {
                    updatedVersion = 28
                }
                if (updatedVersion < 29) {
                    updatedVersion = 29
                    // Leftover files of the Batch SDK
                    val databaseFileNames = listOf(
                        "tracker.db.limit",
                        "ba_in.db",
                        "ba_in.db-journal",
                        "LocalCampaignsSQLTracker.db",
                        "LocalCampaignsSQLTracker.db-journal",
                        "ba_tr.db",
                        "ba_tr.db-journal",
                        "ba_user_profile.db",
                        "ba_user_profile.db-journal"
                    )
                    // These names are matched as files, not opened as SharedPreferences, so they
                    // are deleted from disk below.
                    val preferenceFileNames = listOf(
                        "batch.xml",
                        "com.batch.optout.xml"
                    )
                    // getDatabasePath builds a path even for a file that does not exist; delete
                    // then fails quietly and runCatching drops any exception.
                    databaseFileNames.forEach { fileName ->
                        context.getDatabasePath(fileName)?.let { databasePath ->
                            runCatching {
                                // The boolean result of delete is ignored, so a failed delete
                                // leaves no trace.
                                databasePath.delete()
                            }
                        }
                    }
                    // Context.dataDir only exists from API 24, so older devices skip the
                    // preference and cache cleanup and keep only the database deletions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Taken from the application context so the path is that of the app's data
                        // directory.
                        val dataDirectory = context.applicationContext.dataDir
                        runCatching {
                            // Each safe call means a null from directory or file simply skips that
                            // deletion; an exception inside stops the rest of this block without
                            // being logged.
                            dataDirectory.directory("shared_prefs")?.let { sharedPrefsDirectory ->
                                preferenceFileNames.forEach { fileName ->
                                    sharedPrefsDirectory.file(fileName)?.delete()
                                }
                            }
                            // The cache cleanup runs after the shared_prefs cleanup in the same
                            // runCatching, so an exception above skips it.
                            dataDirectory.directory("cache")?.let { cacheDirectory ->
                                cacheDirectory.file("com.batch.localcampaigns.persist.json")?.delete()
                                cacheDirectory.directory("com.batch.displayreceipts")?.delete()
                            }
                        }
                    }
                }
                if (updatedVersion < 30) {
                    updatedVersion = 30
                    // Drops several onboarding flags and pop-up counters so they read as defaults.
                    context.getSharedPreferences("onboarding_preferences", Context.MODE_PRIVATE).edit {
                        remove("has_already_shown_deal_page_ending_onboarding")
                        remove("has_already_shown_voucher_page_ending_onboarding")
                        remove("has_already_shown_back_to_top_of_comments_cards")
                        remove("number_of_times_keyword_pop_up_shown")
                        remove("date_keyword_pop_up_last_shown")
                    }
                    // Clearing the editor first empties the file's contents even if the file
                    // deletion below fails.
                    context.getSharedPreferences("account_preferences", Context.MODE_PRIVATE).edit {
                        clear()
                    }
                    // Any exception from either branch is caught and passed to Logger.log with the
                    // AppInternalError tag rather than stopping the migration.
                    runCatching {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // From API 24 the deletion goes through the compat helper; older
                            // builds remove the XML file by path.
                            AccountPreferencesApi24.deleteAccountPreferences(context)
                        } else {
                            // The path is built by hand under
                            // applicationInfo.dataDir/shared_prefs, and delete only runs when the
                            // file exists.
                            File(
                                File(context.applicationInfo.dataDir, "shared_prefs"),
                                "account_preferences.xml"
                            ).takeIf {
                                it.exists()
                            }?.delete()
                        }
                    }.onFailure { Logger.log(2, "AppInternalError", null, it) }
                }
                // Writes 0 again even for installs that went through step 23, so every install
                // below this guard ends with a count of 0.
                if (updatedVersion < 31) {
                    context.getSharedPreferences("application_preferences", Context.MODE_PRIVATE).edit {
                        putInt("whats_new_tutorial_seen_count", 0)
                    }
                }
            }
            // The current version is stored even when no migration ran
            val versionEditor = openLocalDealsDao()
            // The version is written only after every step has run; if a step throws out of
            // migrate, nothing is stored and the steps run again on the next call.
            versionEditor.editor.putInt("preferences_version", 33)
            // Persisting depends on this call; the put above only queues the value.
            versionEditor.apply()
        }
    }
}
