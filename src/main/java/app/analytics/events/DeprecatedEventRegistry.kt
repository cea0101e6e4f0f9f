/*
 * Loads per-event rules from the app settings JSON into two shared companion collections: names of
 * events to drop, and per-event lists of params. removeDeprecatedEvents then drops events whose
 * name is in that set, but only while isEnabled is true. Nothing is dropped until
 * loadDeprecatedEvents has filled the set. Both entry points return early when CrashGuard reports
 * it is crashing, and pass any throwable to CrashGuard.
 */
package app.analytics.events

import app.threaddetail2.AnalyticsEvent
import crash.guard.CrashGuard
import app.sdk.SdkConfig
import app.settings.DeprecatedParamParser
import app.settings.AppSettingsManager
import org.json.JSONObject

class DeprecatedEventRegistry private constructor() {

    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashGuard.isCrashing(this)) {
            return
        }
        try {
            // Extract the deprecated events from the app settings json
            try {
                val settings = AppSettingsManager.querySettings(SdkConfig.appContext(), false)

                // Missing settings or an empty rules string leave both collections as they were.
                if (settings == null) return

                val deprecatedJsonStr = settings.eventRulesJson

                if (deprecatedJsonStr != null && deprecatedJsonStr.isNotEmpty()) {
                    val deprecatedJson = JSONObject(deprecatedJsonStr)

                    // Only the params list is reset here; names added by earlier loads stay in
                    // deprecatedEventNames.
                    deprecatedParams.clear()

                    for (key in deprecatedJson.keys()) {
                        // A value that is not a JSON object makes getJSONObject throw. The inner
                        // catch swallows it, and entries already processed are kept.
                        deprecatedJson.getJSONObject(key)?.let { eventConfig ->
                            // Try to register it as a deprecated event first
                            if (eventConfig.optBoolean("is_deprecated_event")) {
                                deprecatedEventNames.add(key)
                            } else {
                                // Otherwise, it might be a deprecated event with deprecated params
                                val deprecatedParams = eventConfig.optJSONArray("deprecated_param")

                                // Starts with an empty list, so an event with no
                                // "deprecated_param" still gets a config entry.
                                val config =
                                    DeprecatedEventConfig().apply
                                    {
                                        name = key
                                        params = mutableListOf()
                                    }

                                if (deprecatedParams != null) {
                                    config.params =
                                        DeprecatedParamParser.jsonArrayToList(deprecatedParams)
                                }
                                // The local deprecatedParams shadows the companion field, so the
                                // shared list is reached through Companion.
                                Companion.deprecatedParams.add(config)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // This shouldn't ever happen but just in case something is wrong with the json
            }
        } catch (e: Throwable) {
            // Non-Exception throwables, such as Errors, are not caught by the inner block and
            // reach CrashGuard here.
            CrashGuard.handleThrowable(this, e)
        }
    }

    companion object {
        @JvmField
        var isEnabled = false

        @JvmField
        val instance = DeprecatedEventRegistry()

        @JvmField
        val deprecatedParams = arrayListOf<DeprecatedEventConfig>()

        @JvmField
        val deprecatedEventNames = hashSetOf<String>()

        @JvmStatic
        fun removeDeprecatedEvents(events: ArrayList<AnalyticsEvent>) {
            if (CrashGuard.isCrashing(DeprecatedEventRegistry::class.java)) {
                return
            }
            try {
                // Remove any deprecated event here
                if (!isEnabled) {
                    return
                }

                // For now, we only filter by event name
                val remainingEvents = events.iterator()

                // Removing through the iterator lets the list shrink while it is being walked; for
                // example, [a, b, a] with names {a} becomes [b].
                while (remainingEvents.hasNext()) {
                    val event = remainingEvents.next()

                    // Matching is by exact event name only; deprecatedParams is not applied here.
                    if ((deprecatedEventNames.contains(event.getName()))) {
                        remainingEvents.remove()
                    }
                }
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(DeprecatedEventRegistry::class.java, e)
            }
        }
    }
}
