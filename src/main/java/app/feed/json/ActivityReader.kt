/*
 * Parses a paginated list of user activities into UserActivityDraft objects and hands each
 * finished one to dataSource as an entity. For each item, onReadStarted resets the draft,
 * readDataField fills it field by field, and onReadFinished2 converts and stores it and removes
 * its id from localIds. Nested thread, badge and destination objects go to sub-readers that are
 * created on first use and then reused. When isUpdate is set, each item starts from its stored
 * userActivity row and is dropped if its created timestamp differs from the stored one. Ids still
 * left in localIds at the end of the response are appended to dataSource.feedItems.
 */
package app.feed.json

import android.content.Context
import android.util.JsonReader
import app.api.json.AbstractPepperJsonReader
import app.api.json.PaginationJsonReader
import app.entity.BadgeDraft
import app.entity.UserActivityDraft
import app.logging.LogCategory
import app.threaddetail2.Logger
import com.pelnono.apps.android.app.PepperApplication
import java.io.IOException

/**
 * localIds may be null; every id read from the feed is removed from it, and what remains is handed
 * on in onEndResponse.
 */
open class ActivityReader(context: Context, syncResult: SyncResult, private val localIds: ArrayList<Long>?) : PaginationJsonReader(context, syncResult) {

    private var destinationReader: DestinationJsonReader? = null

    // latest creation date read
    private var latestCreated: Long = 0

    private var threadReader: ThreadJsonReader? = null
    private var badgeReader: MultiTypeJsonReader? = null
    /**
     * Latched to true once any badge in the feed has no row in the badge table; nothing in this
     * class sets it back to false.
     */
    private var hasNewBadge: Boolean = false
    /**
     * Draft of the item being read; it is null after an update was rejected by the created check.
     */
    private var activity: UserActivityDraft? = UserActivityDraft()

    // cached to verify if the activity should be updated or not
    @JvmField
    var isUpdate: Boolean = false

    // cached to remove current activityId from localIdList
    var activityId: Long = -1

    /**
     * Called once per field of an item. The fields are written into the current draft, so
     * onReadStarted must have run for the item first.
     */
    final override fun readDataField(reader: JsonReader, name: String) {
        // A null draft is replaced here, and the current field is not dispatched.
        if (activity == null) {
            activity = UserActivityDraft()
        } else when (name) {
            "activity_id" -> {
                activityId = reader.nextLong()

                if (isUpdate) {
                    Logger.log(LogCategory.JSON_PARSER, "PepperActivityJReader", "onReadDataItemField() SELECT Activity id  = $activityId", null)
                    // The stored row's columns are copied into a fresh draft, and later fields
                    // overwrite only what they carry.
                    PepperApplication.databaseStatic.userActivityDao().selectById(activityId)?.let {
                        activity = UserActivityDraft().apply {
                            id = activityId
                            badgeId = it.badgeId
                            threadId = it.threadId
                            typeId = it.typeId
                            createdLong = it.created
                            destinationHash = it.destinationHash
                            displayType = it.displayType
                            icon = it.icon
                            line1 = it.line1
                            line2 = it.line2
                            line3 = it.line3
                            isRead = it.read
                            threadTrackingPixelUrl = it.threadTrackingPixelUrl
                            syncDate = it.syncDate
                        }
                    } ?: Logger.log(LogCategory.JSON_PARSER, "PepperActivityJReader", "onReadDataItemField() unknown Activity to update. id = $activityId").also {
                        while (reader.hasNext()) {
                            reader.skipValue()
                        }
                    }

                } else {
                    activity!!.id = activityId
                }
            }
            "activity_type_id" -> activity!!.typeId = reader.nextLong()
            "display_type" -> activity!!.displayType = reader.nextString()
            "created" -> {
                val date = AbstractPepperJsonReader.readTimestamp(reader)
                // In update mode the stored and incoming dates must match: with a stored 1000 and
                // an incoming 1000 the item is kept, but with an incoming 1200 it is discarded.
                if(isUpdate)
                {
                    activity!!.run {
                        if(createdLong!=date)
                        {
                            Logger.log(LogCategory.JSON_PARSER, "PepperActivityJReader", "onReadDataItemField() created date is different, Activity won't be updated.")
                            // With the draft null, onReadFinished2 returns early, so this id is
                            // neither stored nor removed from localIds.
                            activity = null
                            while (reader.hasNext()) {
                                reader.skipValue()
                            }
                        }
                        else
                        {
                                activity!!.createdLong = date
                                latestCreated = Math.max(latestCreated, date)
                        }
                    }

                }
                else
                {
                    activity!!.createdLong = date
                    latestCreated = Math.max(latestCreated, date)
                }
            }
            "read" -> activity!!.isRead = reader.nextBoolean()
            "icon" -> activity!!.icon = reader.nextString()
            "display_information" -> reader.readDisplayInformation()
            "destination" -> activity!!.destinationHash = readDestination(reader, timestampMillis)
            else -> skipIgnoredValue(reader)
        }
    }

    /**
     * Flattens the display_information object into line1 to line3, threadId and badgeId on the
     * draft.
     */
    private fun JsonReader.readDisplayInformation() {
        beginObject()
        while (hasNext()) {
            when (nextName()) {
                "line1" -> activity!!.line1 = nextString()
                "line2" -> activity!!.line2 = nextString()
                "line3" -> activity!!.line3 = nextString()
                "thread" -> activity!!.threadId = readThread(this, timestampMillis)
                "badge" -> activity!!.apply {
                    // Inside apply, this is the draft, so the labelled this passes the JsonReader
                    // on.
                    badgeId = readUserBadge(this@readDisplayInformation, timestampMillis)
                    // Looked up only while the flag is still false and the id is not negative, so
                    // the table is queried once per badge until the first unknown badge is found.
                    if (!hasNewBadge && badgeId > -1) {
                        hasNewBadge = PepperApplication.databaseStatic.badgeDao2().countById(badgeId) < 1
                    }
                }
                else -> skipIgnoredValue(this)
            }
        }
        endObject()
    }

    /**
     * Returns the thread id from parseThread.
     */
    private fun readThread(reader: JsonReader, syncDate: Long): Long {
        if (threadReader == null) {
            threadReader = ThreadJsonReader(mContext, dataSource, false, true)
        }
        threadReader!!.run {
            return parseThread(reader, syncDate)
        }
    }

    private fun readUserBadge(reader: JsonReader, syncDate: Long): Long {
        if (badgeReader == null) {
            badgeReader = MultiTypeJsonReader(mContext, dataSource, 0)
        }
        // The badge reader (kind 0) reads this one object as it reads a badge list's item and stores the badge.
        badgeReader!!.run {
            // Gives the badge the same sync timestamp as the activity before its object is read.
            timestampMillis = syncDate
            readDataObject(reader)
            // The id comes from the badge reader's target after reading; the cast throws if that
            // target is not a BadgeDraft.
            return (target as BadgeDraft).id
        }
    }

    @Throws(IOException::class)
    private fun readDestination(reader: JsonReader, syncDate: Long): String? {
        if (destinationReader == null) {
            destinationReader = DestinationJsonReader(mContext, dataSource)
        }
        return destinationReader!!.parseDestination(reader, syncDate)
    }

    /**
     * Runs once after all items. Ids not matched by any read activity are appended to
     * dataSource.feedItems, and the list is created if it is absent.
     */
    final override fun onEndResponse() {
        localIds?.let {
            if (it.isNotEmpty()) {
                if (dataSource.feedItems == null) {
                    dataSource.feedItems = ArrayList<Any?>()
                }
                dataSource.feedItems!!.addAll(it)
            } else {
                Logger.log(LogCategory.JSON_PARSER, "PepperActivityJReader", "onReadFinished() mLocalIds is empty, nothing to delete", null)
            }
        } ?: Logger.log(LogCategory.JSON_PARSER, "PepperActivityJReader", "onReadFinished() mLocalIds is NULL", null)
    }

    /**
     * Resets the per-response counters before the first item.
     */
    final override fun onBeginResponse() {
        dataCount = 0
        latestCreated = 0
    }

    override fun onReadFinished2() {
        // A rejected update ends here, which also skips the localIds removal below.
        val draft = activity ?: run {
            Logger.log(LogCategory.JSON_PARSER, "PepperActivityJReader", "onAddContentProviderOperations() mActivityEntity is NULL")
            return
        }
        draft.syncDate = timestampMillis
        val entity = draft.toEntity()
        // The draft is replaced only when toEntity gives a non-null entity.
        entity?.let {
            dataSource.addUserActivity(it)
            activity = UserActivityDraft()
        }
        // Removes the first matching element; an activityId of -1 (no activity_id field) matches
        // nothing unless -1 is in the list.
        localIds?.remove(activityId)
    }

    /**
     * Runs before each item's fields, so no values leak from the previous item.
     */
    final override fun onReadStarted() {
        activity = UserActivityDraft()
        activityId = -1
    }
}
