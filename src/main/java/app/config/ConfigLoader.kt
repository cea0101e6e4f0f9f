/*
 * Imports one of three bundled JSON assets into the app database, chosen by kind: 0 for countries,
 * 1 for locations, anything else for smileys. count() drives the whole import. createLoader builds
 * the matching reader around a fresh SyncResult, and openAsset supplies the stream that the reader
 * parses. The same SyncResult then goes to SyncResultStore for the database write, and only after
 * that does saveConfigToken record the bundled token for that kind. The three helpers switch on
 * kind in the same way, so a new kind needs a branch in each.
 */
package app.config

import android.content.Context
import android.util.JsonReader
import androidx.core.content.edit
import app.api.json.CountingJsonReader
import reporting.ErrorReporter
import app.feed.json.CountryJsonReader
import app.feed.json.LocationJsonReader
import app.feed.json.MultiTypeJsonReader
import app.feed.json.SyncResult
import app.persist.SyncResultStore
import app.entity.SmileyDraft
import com.pelnono.apps.android.app.PepperApplication
import model.Source
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

/**
 * Loads a bundled configuration asset into the database.
 *
 * @param context The context
 */
class ConfigLoader(
    val context: Context,
    /** The configuration loader kind. */
    val kind: Int
) : Source() {
    /**
     * Returns the configuration asset stream.
     *
     * @return The configuration asset stream
     * @throws IOException if an I/O error occurs
     */
    @Throws(IOException::class)
    fun openAsset(): InputStream =
        when (kind) {
            // Any kind other than 0 or 1, including negative values, falls through to the smileys
            // asset, which matches the fallback branches of createLoader and saveConfigToken.
            0 -> context.assets.open("countries.json")
            1 -> context.assets.open("locations.json")
            else -> context.assets.open("smileys.json")
        }

    /**
     * Returns the configuration asset loader.
     *
     * @param result The synchronization result
     * @return The configuration asset loader
     */
    fun createLoader(result: SyncResult): CountingJsonReader =
        when (kind) {
            // Only the country reader gets the extra true flag; the smiley reader instead gets a
            // fresh SmileyDraft as its target before parsing starts.
            0 -> CountryJsonReader(context, result, true)
            1 -> LocationJsonReader(context, result)
            else -> {
                MultiTypeJsonReader(context, result, 1).apply {
                    target = SmileyDraft()
                }
            }
        }

    /**
     * Saves the current configuration token and date.
     */
    fun saveConfigToken() {
        // Each branch writes a fixed token string and the same fixed number under kind-specific
        // keys in one shared preferences file, and the edit block stores both values together when
        // it ends.
        when (kind) {
            0 -> {
                val pref = context.getSharedPreferences(
                    "pepper_preferences",
                    Context.MODE_PRIVATE
                )
                pref.edit {
                    putString(
                        "pepper_country_configuration_token",
                        "6b1f82fdb8b133e50678c367b835dab4"
                    )
                    putLong(
                        "pepper_country_configuration_token_date",
                        1691492033L
                    )
                }
            }
            1 -> {
                val pref = context.getSharedPreferences(
                    "pepper_preferences",
                    Context.MODE_PRIVATE
                )
                pref.edit {
                    putString(
                        "pepper_location_configuration_token",
                        "677b7a386502734423bae16daaecf165"
                    )
                    putLong(
                        "pepper_location_configuration_token_date",
                        1691492033L
                    )
                }
            }
            else -> {
                val pref = context.getSharedPreferences(
                    "pepper_preferences",
                    Context.MODE_PRIVATE
                )
                pref.edit {
                    putString(
                        "pepper_smileys_configuration_token",
                        "d3c573c2dfe760b8e684932492da85b9"
                    )
                    putLong(
                        "pepper_smileys_configuration_token_date",
                        1691492033L
                    )
                }
            }
        }
    }

    /**
     * Closes a reader, logging the possible [IOException].
     *
     * @param reader The JSON reader or `null`
     */
    private fun closeLogging(reader: JsonReader?) {
        // Closing is best effort: an IOException from close is reported and swallowed so it cannot
        // replace count()'s own return value, and a null reader, left when setup failed, is
        // skipped.
        try {
            reader?.close()
        } catch (e: IOException) {
            ErrorReporter.report(e)
        }
    }

    /**
     * Imports the asset; returns 1 on success and 2 on failure.
     */
    override fun count(): Int {
        // Declared outside the try so the finally block can close whatever reader was opened, even
        // when parsing or the database write fails.
        var reader: JsonReader? = null
        try {
            val result = SyncResult()
            val loader: CountingJsonReader
            // Setup failures, such as a missing asset, are reported and return 2 before any
            // parsing starts.
            try {
                loader = createLoader(result)
                reader = JsonReader(InputStreamReader(openAsset(), "UTF-8"))
            } catch (e: IOException) {
                ErrorReporter.report(e)
                return 2
            }
            try {
                loader.readResponse(reader)
                // An asset that parses but yields a zero count is treated as a failure: nothing is
                // written to the database and the token is left untouched.
                if (loader.getDataCount2() == 0) {
                    return 2
                }
                // The token is saved only after the database call returns, so it is recorded only
                // when parsing and the write both completed without an exception; an IOException
                // from either step returns 2.
                SyncResultStore.executeDatabaseOperation(PepperApplication.databaseStatic, result)
                saveConfigToken()
            } catch (e: IOException) {
                ErrorReporter.report(e)
                return 2
            }
        } finally {
            closeLogging(reader)
        }
        // Reached only when every step succeeded; the early returns of 2 still pass through the
        // finally block first.
        return 1
    }
}
