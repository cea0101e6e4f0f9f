/*
 * Bundles many unrelated callbacks into one class: each override casts the constructor values
 * `primary` and `secondary` to the types it needs, and `a`, `c`, `d` and `onComplete` also branch
 * on `kind`. The work ranges from tracing a task and reading a batch of events with their metadata
 * from SQLite, to deleting events, routing authentication and picture-picker results, running the
 * in-app review flow, checking a push token, and saving notification toggles. The class holds no
 * mutable state of its own; every side effect lands on the objects passed in, so the caller must
 * pair each instance with the method whose casts match those objects.
 */
package app.settings

import L3.A_2
import a4.u_2
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.Trace
import android.text.TextUtils
import android.view.View
import androidx.preference.Preference
import app.analytics.event.AnalyticsEventName
import app.analytics.event.CompositeTrackingPixelEvent
import app.configsync.FirebaseTokenSync
import app.continuation2.QueryParams
import app.display.ResourceId
import app.display.ViewSnackbar
import delegate.InAppReviewDelegate
import app.fragment.EditProfileSettingsFragment
import app.settings2.NotificationSettingsFragment
import b2.U_2
import com.google.android.play.core.review.ReviewInfo
import com.pelnono.apps.android.api.exception.MismatchFirebaseTokenException
import com.pelnono.apps.android.api.`object`.PepperPushNotificationSetting
import com.pelnono.presentation.customappicon.CustomAppIconActivity
import com.tippingcanoe.hukd.R
import java.io.File
import androidx.appcompat.app.AppCompatActivity

/**
 * `kind` matters only in `a`, `c`, `d` and `onComplete`; every other method ignores it. If
 * `primary` or `secondary` has the wrong runtime type, the matching cast throws
 * ClassCastException.
 */
class SettingsDispatcher(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
) : D4.a_2, C4.j_2, N5.d_2, N5.b_2, N5.f_2, Z6.d_2, m2.i, U_2, U3.i, y7.a_2, h.a_2, m2.h_2, T5.c_2 {
    /**
     * When `kind` is 6, builds an H7.a_2 from the `primary` string and the result of `secondary.g`
     * applied to the Context taken from `source`. For any other kind, returns `task.f.a(source)`
     * inside a trace section named by `primary`.
     */
    override fun a(source: B9.d_2): Any? {
        when (kind) {
            6 -> return H7.a_2(
                primary as String,
                (secondary as M3.n_2).g(source.a(Context::class.java) as Context),
            )

            else -> {
                val name = primary as String
                val task = secondary as Z6.a_2
                // The finally block ends the trace section even when the task throws, so
                // beginSection and endSection stay paired on this thread.
                try {
                    Trace.beginSection(name)
                    return task.f.a(source)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    /**
     * Gathers one batch of events. The first `store.t` call gets `store.d.b` as its count, and
     * each later priority gets the room that is still free. Example: with `store.d.b` = 100 and a
     * first result of 60 events, the next priority is asked for 40.
     */
    override fun apply(input: Any?): Any? {
        val database = input as SQLiteDatabase
        val store = primary as C4.l
        val requestedBatch = store.d.b
        val missingBatch = secondary as v4.i
        val eventBatch = store.t(database, missingBatch, requestedBatch)
        // Fill the remaining room with events of the other priorities.
        for (priority in s4.d_2.values()) {
            // That priority was already read by the first query.
            if (priority == missingBatch.c) {
                continue
            }
            // Recomputed on every pass because `addAll` grows the batch.
            val freeSlots = store.d.b - eventBatch.size
            if (freeSlots <= 0) {
                break
            }
            eventBatch.addAll(store.t(database, missingBatch.b(priority), freeSlots))
        }
        val metadata = HashMap<Long, MutableSet<C4.k_2>>()
        // Builds a clause such as `event_id IN (4,7,9)` from each event's `a` value, with commas
        // only between ids.
        val selection = StringBuilder("event_id IN (")
        eventBatch.indices.forEach { index ->
            selection.append(eventBatch[index].a)
            if (index < eventBatch.size - 1) {
                selection.append(',')
            }
        }
        selection.append(')')
        database.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            selection.toString(),
            null,
            null,
            null,
            null,
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                // Groups the metadata rows by event id, so one event can collect several
                // name/value pairs.
                val values = metadata.getOrPut(eventId) { HashSet() }
                values.add(
                    C4.k_2(
                        cursor.getString(1),
                        cursor.getString(2),
                    ),
                )
            }
        }
        // Rebuild every event that has metadata rows with those values attached.
        val eventIterator = eventBatch.listIterator()
        while (eventIterator.hasNext()) {
            val persistedEvent = eventIterator.next()
            // Events that have no metadata rows keep the object the query returned.
            if (!metadata.containsKey(persistedEvent.a)) {
                continue
            }
            // Takes the object from `persistedEvent.c.c()`, passes each pair to its `b`, and uses
            // `h()` as the event's new third field.
            val decoratedEvent = persistedEvent.c.c()
            val eventMetadata = metadata[persistedEvent.a]!!
            for (value in eventMetadata) {
                decoratedEvent.b(value.a, value.b)
            }
            // Replacing the element through the list iterator keeps the batch order and avoids
            // modifying the list behind the loop.
            eventIterator.set(
                C4.b_2(
                    persistedEvent.a,
                    persistedEvent.b,
                    decoratedEvent.h(),
                ),
            )
        }
        return eventBatch
    }

    /**
     * Delivers the same result to both receivers, `primary` first.
     */
    override fun b(activityResult: y7.b_2) {
        (primary as y7.a_2).b(activityResult)
        (secondary as y7.a_2).b(activityResult)
    }

    /**
     * The payload pairs a success flag with optional extras. On failure, kind 13 runs the
     * `secondary` fallback, while other kinds show an authentication-required snackbar anchored on
     * the `secondary` view.
     */
    override fun c(payload: Any?) {
        val (resultKind, extras) = payload as Pair<Boolean, Bundle?>
        when (kind) {
            13 -> {
                val success = primary as (Bundle?) -> Unit
                val fallback = secondary as () -> Unit
                if (resultKind) {
                    success(extras)
                } else {
                    fallback.invoke()
                }
            }

            else -> {
                val success = primary as (Bundle?) -> Unit
                val anchor = secondary as View
                if (resultKind) {
                    success(extras)
                } else {
                    y0.c_2.F(
                        anchor,
                        ViewSnackbar(ResourceId(R.string.snackbar_authentication_required)),
                    )
                }
            }
        }
    }

    /**
     * With kind 0, deletes the events whose ids are in `secondary`. With any other kind, records
     * each log source's count from the `secondary` map under the INVALID_PAYLOD reason.
     */
    override fun d(): Any? {
        when (kind) {
            0 -> {
                val uploader = primary as B4.n_2
                val databaseHelper = uploader.c as C4.l
                val eventIds = secondary as Iterable<*>
                // Skipping an empty id collection means no DELETE statement is compiled or run.
                if (eventIds.iterator().hasNext()) {
                    val statement = "DELETE FROM events WHERE _id in " + C4.l.G(eventIds)
                    databaseHelper.b().compileStatement(statement).execute()
                }
                return null
            }

            else -> {
                val uploader = primary as B4.n_2
                for (entry in (secondary as Map<*, *>).entries) {
                    val count = (entry.value as Int).toLong()
                    val reason = y4.c_2.INVALID_PAYLOD
                    val logSource = entry.key as String
                    (uploader.i as C4.l).y(count, reason, logSource)
                }
                return null
            }
        }
    }

    /**
     * Both loader fields are set before the callback runs, so `loader.h` sees the new file and
     * value.
     */
    override fun e(file: File) {
        val loader = primary as V3.d_2
        loader.g = secondary as V3.b_2
        loader.f = file
        val callback = loader.h
        if (callback != null) {
            callback.run()
        }
    }

    /**
     * Before each guarded block, `f4.a_2.b` is checked for that block's key; a true result skips
     * the block. Errors are handed to `f4.a_2.a` under the same key. Work is scheduled only when
     * `settings` is non-null with `g` true and `A_2.g.a()` returns true; `featureEnabled` stays
     * false if that check is skipped or throws.
     */
    override fun f() {
        val appId = secondary as String
        if (!f4.a_2.b(P3.d_2::class.java)) {
            try {
                val settings = primary as u_2?
                var featureEnabled = false
                val settingsEnabled = settings != null && settings.g
                if (!f4.a_2.b(A_2::class.java)) {
                    try {
                        A_2.a.e()
                        featureEnabled = A_2.g.a()
                    } catch (error: Throwable) {
                        f4.a_2.a(A_2::class.java, error)
                    }
                }
                if (settingsEnabled && featureEnabled) {
                    val manager = P3.d_2.a
                    if (f4.a_2.b(manager)) {
                        return
                    }
                    try {
                        // Only the first call schedules the work.
                        if (P3.d_2.h) {
                            return
                        }
                        P3.d_2.h = true
                        // Hands `B4.p_2(appId, 11)` to the executor returned by `L3.l.c()`.
                        L3.l.c().execute(B4.p_2(appId, 11))
                    } catch (error: Throwable) {
                        f4.a_2.a(manager, error)
                    }
                }
            } catch (error: Throwable) {
                f4.a_2.a(P3.d_2::class.java, error)
            }
        }
    }

    override fun g(bundle: Bundle, requestKey: String) {
        val captured = primary as () -> Unit
        val gallery = secondary as () -> Unit
        // A missing key yields 3, which matches no branch, so nothing runs; only 1 and 2 trigger a
        // callback.
        when (bundle.getInt("AddPictureBottomSheetDialogFragment_selectedOption", 3)) {
            1 -> captured.invoke()
            2 -> gallery.invoke()
        }
    }

    /**
     * With kind 3, passes the `secondary` Intent to `primary`. Otherwise, when `task.j()` is true,
     * the review manager opens the review on `delegate.activity` with the ReviewInfo from
     * `task.h()` and attaches `j4.i(delegate, 1)` to the returned object. When it is false, a
     * non-null `task.g()` is logged at level 2 under the InAppReviewDelegate tag.
     */
    override fun onComplete(task: N5.h_2) {
        when (kind) {
            3 -> (primary as F7.h_2).a(secondary as Intent)

            else -> {
                val manager = primary as com.google.android.play.core.review.b_2
                val delegate = secondary as InAppReviewDelegate
                if (task.j()) {
                    val reviewInfo = task.h() as ReviewInfo
                    manager.a(
                        delegate.activity,
                        reviewInfo,
                    ).b(
                        j4.i(delegate, 1),
                    )
                } else {
                    task.g()?.let { error ->
                        M3.k_2.c0(
                            2,
                            "InAppReviewDelegate",
                            null,
                            error,
                        )
                    }
                }
            }
        }
    }

    override fun onSuccess(tokenObject: Any?) {
        val token = tokenObject as String
        val author = primary as FirebaseTokenSync
        val persistedToken = secondary as String
        // An empty token, or one equal to the stored token, does nothing. Example: a token "b"
        // against a stored "a" reports the mismatch and then signals `author.callback` with
        // `gc.n_2.b`.
        if (!TextUtils.isEmpty(token) && token != persistedToken) {
            a.a_2.J(
                MismatchFirebaseTokenException(
                    token,
                    persistedToken,
                ),
            )
            author.callback.b(gc.n_2.b)
        }
    }

    override fun s(preference: Preference) {
        val fragment = primary as EditProfileSettingsFragment
        // The click event is sent with the source "settings_profile" before the icon screen is
        // started.
        fragment.analyticsClient.a(
            CompositeTrackingPixelEvent(
                AnalyticsEventName.OPEN_CUSTOM_APP_ICON_CLICK,
                "settings_profile",
            ),
        )
        fragment.R0(
            Intent(
                secondary as Context,
                CustomAppIconActivity::class.java,
            ),
        )
    }

    override fun then(task: N5.h_2): Any? {
        val map = primary as F7.k_2
        val path = secondary as String
        // Removes the path while holding the lock on `map`, then returns the same task unchanged
        // so a chained continuation receives it.
        synchronized(map) {
            (map.b as x.e_2).remove(path)
            return task
        }
    }

    override fun w(
        preference: Preference,
        property: Any?,
    ) {
        val fragment = primary as NotificationSettingsFragment
        val enabled = property as Boolean
        (secondary as PepperPushNotificationSetting).enabled = enabled
        val payload = HashMap<String, String>()
        for (index in 0 until fragment.pushSettings.size) {
            val setting = fragment.pushSettings[index]
            // Values are sent as the strings "true" or "false" keyed by title; if two settings
            // share a title, the later one overwrites the earlier.
            payload[setting.title] = setting.enabled.toString()
        }
        fragment.settingsRepository.b(QueryParams(payload))
        val warning = fragment.warningPreference
        if (warning != null) {
            // Stays true only while no setting is enabled.
            var noneEnabled = true
            fragment.pushSettings.forEach { setting ->
                if (!noneEnabled || setting.enabled) {
                    noneEnabled = false
                }
            }
            // Passes true when at least one setting is enabled. Example: with every setting off,
            // `noneEnabled` stays true and `y(false)` is called.
            warning.y(!noneEnabled)
        }
    }
}
