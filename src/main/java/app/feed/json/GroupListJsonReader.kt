/*
 * Parses one group list response. Each item becomes a GroupDraft, which is turned into a
 * GroupEntity for dataSource.addGroup and linked to listId by a GroupListEntity holding its
 * zero-based position in the response. onReadStarted must run before any field of an item, because
 * group is lateinit and is replaced there. onReadFinished2 then stores the item and advances
 * position. Nested statistics, thread-type and section values are flattened into counts and
 * booleans on the draft, and onBeginResponse queues listId in dataSource.archivedRecords when it
 * names the default list.
 */
package app.feed.json

import android.app.AlarmManager
import android.content.Context
import android.util.JsonReader
import androidx.collection.ArrayMap
import app.api.json.CountingJsonReader
import app.compose.widgets.ComposeSupport
import app.entity.GroupDraft
import app.entity.GroupEntity
import app.entity.GroupListEntity
import app.logging.LogCategory
import app.threaddetail2.Logger
import java.util.regex.Pattern

/**
 * Used to read group list
 */
class GroupListJsonReader(context: Context, syncResult: SyncResult, private val listId: String) : CountingJsonReader(context, syncResult) {

    /**
     * Accessing this before the first onReadStarted throws UninitializedPropertyAccessException.
     */
    private lateinit var group: GroupDraft
    /**
     * Kept apart from group.id because onReadFinished2 uses it for the list link; it stays -1 when
     * an item has no group_id field.
     */
    private var groupId: Long = -1
    private var hasDeals: Boolean = false
    private var hasDiscussions: Boolean = false
    private val groupTimes: ArrayMap<Long, Long>? = null
    /**
     * Zero-based index of the next item, reset in onBeginResponse.
     */
    private var position: Int = 0

    init {
        Logger.log(LogCategory.JSON_PARSER, "ListGroupJsonReader", "ListGroupJsonReader() mListId = $listId", null)
    }

    /**
     * Called once per field of the current item and writes into group.
     */
    override fun readDataField(reader: JsonReader, name: String) {
        when (name) {
            "group_id" -> {
                groupId = reader.nextLong()
                // When groupTimes is null, the id is stored and the return ends this field.
                val writtenTimes = groupTimes ?: run {
                    group.id = groupId
                    return
                }
                val pos = writtenTimes.indexOfKey(groupId)
                if (pos > -1) {
                    val lastSync = writtenTimes.get(groupId) as Long
                    if (lastSync > 0 && timestampMillis - lastSync > 5 * AlarmManager.INTERVAL_DAY) {
                        Logger.log(LogCategory.JSON_PARSER, "GroupJsonReader", "onReadDataItemField() groupId $groupId inserted, because older than 5 days.", null)
                        writtenTimes.put(groupId, timestampMillis)
                        group.id = groupId
                    } else {
                        Logger.log(LogCategory.JSON_PARSER, "GroupJsonReader", "onReadDataItemField() groupId $groupId already known.", null)
                        // skip contents
                        while (reader.hasNext()) {
                            reader.skipValue()
                        }
                    }
                } else {
                    writtenTimes.put(groupId, timestampMillis)
                    group.id = groupId
                }
            }
            "default" -> group.isDefault = reader.nextBoolean()
            "icon_detail_url" -> group.iconDetailUrl = reader.nextString()
            "icon_list_url" -> group.iconListUrl = reader.nextString()
            "name" -> group.name = reader.nextString()
            "header_description" -> {
                reader.nextString().let { headerDescription ->
                    group.description = headerDescription
                    // The raw text goes to description, and a second copy passed through
                    // ComposeSupport.normalizeLines goes to descriptionWithoutLineBreaks.
                    group.descriptionWithoutLineBreaks = ComposeSupport.normalizeLines(headerDescription)
                }
           }
            "pepper_url" -> group.pepperUrl = reader.nextString()
            "display_order" -> group.displayOrder = reader.nextLong()
            "statistics" -> reader.statistics(group)
            "submittable_thread_types" -> reader.readSubmittableThreadTypes(group)
            "sections" -> reader.readSections(group)
            "hero_banner_smartphone_url" -> group.heroBannerSmartphoneUrl = reader.nextString()
            "hero_banner_tablet_url" -> group.heroBannerTabletUrl = reader.nextString()
            else -> skipIgnoredValue(reader)
        }
    }

    private fun onReadItemEnded() {
        position++
    }

    /**
     * Copies the four known counters and skips any other key inside the statistics object.
     */
    private fun JsonReader.statistics(group: GroupDraft) {
        beginObject()
        while (hasNext()) {
            when (nextName()) {
                "active_deal_count" -> group.activeDealCount = nextInt()
                "active_voucher_count" -> group.activeVoucherCount = nextInt()
                "thread_count" -> group.threadCount = nextInt()
                "comment_count" -> group.commentCount = nextInt()
                else -> skipIgnoredValue(this)
            }
        }
        endObject()
    }

    /**
     * Maps type codes to flags: 1 sets deal, 2 sets voucher, and 3 or 4 set referral. dealVoucher
     * is set when deal or voucher is set. For example, [2, 4] gives voucher, dealVoucher and
     * referral true and deal false, and an empty array leaves all four false.
     */
    private fun JsonReader.readSubmittableThreadTypes(group: GroupDraft) {
        var dealVoucher = false
        var deal = false
        var voucher = false
        var referral = false
        beginArray()
        while (hasNext()) {
            when (val number = nextLong()) {
                1L -> deal = true
                2L -> voucher = true
                3L, 4L -> referral = true
                else -> Logger.log(LogCategory.JSON_PARSER, "GroupJsonReader", "readSubmittableThreadTypes() unknown thread type : $number")
            }
        }
        if (deal || voucher) {
            dealVoucher = true
        }
        endArray()
        group.threadTypeDeal = deal
        group.threadTypeVoucher = voucher
        group.threadTypeDealVoucher = dealVoucher
        group.threadTypeReferralOffer = referral
    }

    /**
     * Both flags are cleared first so values from an earlier group do not carry over. For example,
     * ["deals", "forum"] gives deals true and discussions false and logs "forum".
     */
    private fun JsonReader.readSections(group: GroupDraft) {
        hasDeals = false
        hasDiscussions = false
        beginArray()
        while (hasNext()) {
            val section = nextString()
            when (section) {
                "deals" -> hasDeals = true
                "discussions" -> hasDiscussions = true
                else -> Logger.log(LogCategory.JSON_PARSER, "GroupJsonReader", "readSections() unknown section : $section")
            }
        }
        endArray()
        group.sectionDeals = hasDeals
        group.sectionDiscussions = hasDiscussions
    }

    /**
     * Runs once before the items; position is reset so the first group gets position 0.
     */
    override fun onBeginResponse() {
        dataCount = 0
            // register default list id
            val mode = Pattern.compile(".*groupList_([a-z]+).*").matcher(listId)
            if (mode.matches() && mode.groupCount() == 1) {
                val group = mode.group(1)
                if (group == "default") {
                    if (dataSource.archivedRecords == null) {
                        dataSource.archivedRecords = ArrayList<Any?>()
                    }
                    dataSource.archivedRecords!!.add(listId)
                }
            }

        position = 0
    }

    /**
     * Runs after each item's fields. It stores the group, then appends the list link, then
     * advances position, so the n-th item (counting from 0) is linked at position n.
     */
    override fun onReadFinished2() {
        group.run {
            // timestampMillis is passed as the group's sync time, along with the fixed 0 and false
            // arguments.
            val entity = GroupEntity(
                id,
                activeDealCount,
                activeVoucherCount,
                commentCount,
                description,
                descriptionWithoutLineBreaks,
                displayOrder,
                0,
                heroBannerSmartphoneUrl,
                heroBannerTabletUrl,
                iconDetailUrl,
                iconListUrl,
                isDefault,
                name,
                pepperUrl,
                sectionDeals,
                sectionDiscussions,
                timestampMillis,
                threadCount,
                threadTypeDeal,
                threadTypeDealVoucher,
                false,
                threadTypeVoucher,
                threadTypeReferralOffer
            )
            // The entity is handed to dataSource with false as its second argument.
            dataSource.addGroup(entity, false)
        }

        val groupListEntity = GroupListEntity(groupId, listId, position)
        if (dataSource.groupLists == null) {
            dataSource.groupLists = ArrayList<Any?>()
        }
        dataSource.groupLists!!.add(groupListEntity)
        onReadItemEnded()
    }

    /**
     * Gives each item defaults of id -1, displayOrder -1 and an empty name, which are kept when
     * the feed omits those fields.
     */
    override fun onReadStarted() {
        group = GroupDraft()
            .apply {
                id = -1
                displayOrder = -1
                name = ""
            }
        groupId = -1
        hasDeals = false
        hasDiscussions = false
    }
}
