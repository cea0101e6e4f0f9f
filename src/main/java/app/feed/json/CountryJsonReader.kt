/*
 * Parses country objects from a JSON response into the shared sync result. Each object that has
 * both iso and name becomes a CountryEntity keyed by iso. When emitCountry is set, it also becomes
 * a CountryStatusEntity carrying its top flag and a running position. Per-object state is reset in
 * onReadStarted, filled field by field in readDataField and flushed in onReadFinished2, while the
 * response and data hooks reset the position counter and mark the result complete.
 */
package app.feed.json

import android.content.Context
import android.util.JsonReader
import androidx.collection.ArrayMap
import app.api.json.AbstractPepperJsonReader
import app.api.json.CountingJsonReader
import app.entity.CountryDraft
import app.entity.CountryEntity
import app.entity.CountryStatusEntity

internal class CountryJsonReader(
        context: Context,
        dataSource: SyncResult,
        private val emitCountry: Boolean
) : CountingJsonReader(context, dataSource) {

    private var iso: String? = null
    /**
     * Running position of the country within the response; it only advances when emitCountry is
     * set.
     */
    private var countryIndex: Int = 0
    private var isTop: Boolean = false
    private var draft: CountryDraft = CountryDraft()

    override fun onReadStarted() {
        draft = CountryDraft()
        iso = null
        isTop = false
    }

    override fun onReadFinished2() {
        val entry = draft.iso
        val name = draft.name
        // An object missing either iso or name yields no country entry.
        val country = if (entry != null && name != null) CountryEntity(entry, name) else null
        if (country != null) {
            if (dataSource.pendingChannels == null) {
                dataSource.pendingChannels = ArrayMap<Any?, Any?>(0)
            }
            // Entries are keyed by iso, so a repeated code replaces the earlier entry.
            dataSource.pendingChannels!!.put(country.iso, country)
        }
        if (emitCountry) {
            val conversationType = iso
            val threadId = isTop
            val buildid = countryIndex.toLong()
            val entry = if (conversationType != null) CountryStatusEntity(conversationType, threadId, buildid) else null
            if (entry != null) {
                if (dataSource.joinedIds == null) {
                    dataSource.joinedIds = ArrayList<Any?>()
                }
                dataSource.joinedIds!!.add(entry)
            }
        }
    }

    override fun onBeginResponse() {
        dataCount = 0
        if (emitCountry) {
            countryIndex = 0
            dataSource.isComplete = true
        }
    }

    override fun onBeginData() {
        if (emitCountry) {
            countryIndex = 0
            dataSource.isComplete = true
        }
    }

    override fun readDataField(reader: JsonReader, name: String) {
        if ("iso" == name) {
            if (emitCountry) {
                // The counter is bumped before the value is read, so the first country gets
                // position 1 and the second gets 2.
                countryIndex++
            }
            val entry = reader.nextString()
            iso = entry
            draft.iso = entry
        } else if ("name" == name) {
            draft.name = reader.nextString()
        } else if ("is_top" == name) {
            isTop = reader.nextBoolean()
        } else {
            AbstractPepperJsonReader.skipIgnoredValue(reader)
        }
    }
}
