/*
 * Turns each thread object of a JSON response into database-ready entities collected in the shared
 * SyncResult. readDataObject hands each object to parseThread, which reads the whole object,
 * decodes it with Moshi into either the full or the compact representation depending on
 * isFullThread, converts that to domain data and fans it out into many entity lists and maps. Each
 * collection is created on first use. The base reader's field-level hooks are unused because
 * parsing works on whole objects. converter and lastThreadId live on the instance, so objects are
 * parsed one after another.
 */
package app.feed.json

import android.content.Context
import android.util.JsonReader
import androidx.collection.ArrayMap
import app.account.session.AuthenticatedUserRepository
import app.api.json.CountingJsonReader
import app.badge.toBadgeEntities
import app.badge.toProfileBannerEntities
import app.comment.toCompactCommentEntities
import app.comment.toImageCommentEntities
import app.common.toLocationEntities
import app.conversation.toImageDetails
import app.dispatch.toImageListEntities
import app.entity.*
import app.event.toEntities
import app.flow2.CoroutineDispatcherProvider
import app.database.toThreadEntity
import app.threads.toThreadEntity
import app.threads.toThreadMetadata
import app.group.toGroupEntities
import app.group.toGroupEntity
import app.group.toPrimaryGroupEntity
import app.group.toThreadEntities
import app.json.readJsonObject
import app.json.toMetadataEntities
import app.json.toProfileEntities
import app.threads.toMerchantEntity
import app.mapper.toUsers
import app.mapping.mergeGroupEntities
import app.mapping.toUserEntities
import app.paging2.WallClockMarker
import app.preview.toBadgePreviewEntities
import app.preview.toRichTexts
import app.threads.toEntity
import app.richcontent.RichContentParsingHelper
import app.statistic.toEntityList
import app.summary.toUpdateEntity
import formatting.NumberFormatter
import app.threads.list.InformationButtonDestination
import app.threads.list.User
import richcontent.RichContentParser
import app.users.toEventEntries
import app.users.toHiddenThreads
import app.users.toIconText
import app.users.toKeywordEntities
import app.users.toStatisticsEntities
import app.users.toTimelineEntities
import com.pelnono.apps.android.app.PepperApplication
import com.pelnono.network.adapter.CriteriaApiRepresentationJsonAdapter
import com.pelnono.network.apirepresentation.ThreadApiRepresentation
import com.pelnono.network.apirepresentation.ThreadFullApiRepresentation
import com.pelnono.network.apirepresentation.toData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * isFullThread picks the decoding path; includeDefaults only controls whether a full thread's
 * description is stored as a mention.
 */
internal class ThreadJsonReader(context: Context, dataSource: SyncResult, isFullThread: Boolean, includeDefaults: Boolean) : CountingJsonReader(context, dataSource) {
    private val isFullThread: Boolean
    private val includeDefaults: Boolean
    /**
     * This one time marker is passed to every toData and toHiddenThreads call made by this reader.
     */
    private val converter: WallClockMarker = WallClockMarker()
    /**
     * Id of the last parsed thread, -1 until one decodes; parseThread resets it on each call.
     */
    private var lastThreadId: Long = -1

    private val compactAdapter: JsonAdapter<ThreadApiRepresentation>
    private val fullAdapter: JsonAdapter<ThreadFullApiRepresentation>

    init {
        this.isFullThread = isFullThread
        this.includeDefaults = includeDefaults

        // A single Moshi instance with the criteria adapter registered backs both adapters and is
        // built once per reader instead of once per object.
        val moshi = com.squareup.moshi.Moshi.Builder()
            .add(CriteriaApiRepresentationJsonAdapter())
            .build()

        // The compact and full adapters cover the two response shapes, and isFullThread decides
        // which one this reader uses.
        compactAdapter = moshi.adapter(ThreadApiRepresentation::class.java)
        fullAdapter = moshi.adapter(ThreadFullApiRepresentation::class.java)
    }

    /**
     * This method is responsible for converting [Thread] object into its entities.
     */
    override fun readDataObject(reader: JsonReader) {
        // For each object we call the same functionality.
        parseThread(reader, timestampMillis)
        // Also we increase the number of data counter.
        dataCount++
    }

    /**
     * The per-field hooks stay empty because parseThread consumes whole objects, so there is no
     * state to reset between them.
     */
    override fun onReadStarted() {
        // Do nothing.
    }

    override fun onReadFinished2() {
        // Do nothing.
    }

    override fun readDataField(reader: JsonReader, name: String) {
        // Do nothing.
    }

    /**
     * This method is responsible for converting [Thread] response into entities via moshi.
     */
    fun parseThread(reader: JsonReader, timestamp: Long): Long {
        // Stores the caller's timestamp in the inherited field; readDataObject passes that same
        // field in, so on that path it stays unchanged.
        timestampMillis = timestamp
        var responseId = -1L
        // Reset so that an object decoding to null returns -1.
        this.lastThreadId = -1


        // The whole object is consumed from the stream here and then re-serialized for Moshi's
        // string-based fromJson.
        val jsonObject = readJsonObject(reader)

        if (isFullThread) {
            // A JSON null decodes to null, which skips all entity output and leaves responseId at
            // -1.
            val response = fullAdapter.fromJson(jsonObject.toString())

            response?.let {
                responseId = it.id

                // Conversion needs a repository built on the static preferences' user DAO, a
                // default number formatter and a rich content parser bound to this reader's
                // context; all of them are created anew for each thread.
                val threadFullRepresentation = it.toData(
                    converter,
                    AuthenticatedUserRepository(
                        CoroutineDispatcherProvider(),
                        PepperApplication.preferencesStatic.authenticatedUserDao()
                    ),
                    object : NumberFormatter {},
                    RichContentParser(RichContentParsingHelper(mContext))
                )

                val thread = threadFullRepresentation

                val threadId = thread.id

                // The thread entity and its metadata entity go into threads and channelIds for
                // every decoded full thread.
                val threadEntity = threadFullRepresentation.toThreadEntity()
                val threadMetaEntity = threadFullRepresentation.toThreadMetadata()
                // Only with includeDefaults is the description turned into an entity, which is
                // later added as a mention.
                val threadBannerEntity = if (includeDefaults) threadFullRepresentation.description.toEntity() else null
                // These entities are added to threadGroups one by one.
                val categoryEntities = threadFullRepresentation.toImageCommentEntities()
                val primaryCategoryEntity = threadFullRepresentation.mainGroup?.toGroupEntity()
                // The main group, if present, is merged with the other groups, and each result is
                // passed to addGroup with false.
                val filterEntities = mergeGroupEntities(primaryCategoryEntity, threadFullRepresentation.groups.toGroupEntities())
                val merchantEntities = threadFullRepresentation.merchant?.toMerchantEntity()
                // Location entities, when the conversion yields any, go to pinnedIds.
                val imageLists = threadFullRepresentation.toLocationEntities()
                val countryData = threadFullRepresentation.dispatchedFrom
                // The country comes from dispatchedFrom and goes into pendingChannels keyed by
                // iso, the same map CountryJsonReader fills, so a later entry for the same iso
                // replaces it.
                val countryEntity = if (countryData != null) CountryEntity(countryData.iso, countryData.name) else null
                // These entities go into conversations when the conversion yields a non-null list.
                val additionalInfoEntities = threadFullRepresentation.toImageListEntities()

                // additionalInfos is used as a non-null list; its size plus one slot for the
                // author sets the capacity of notices.
                val userList = threadFullRepresentation.additionalInfos
                // The author followed by all users mentioned in the thread.
                val notices = ArrayList<User>(userList.size + 1)
                // The author comes first. Users from additionalInfos are appended further down,
                // and the whole list is then turned into profile, keyword, icon text and banner
                // entities.
                notices.add(threadFullRepresentation.user)

                // Collects event entries and per-user statistics; when it is non-empty, it feeds
                // the five event-derived collections at the end.
                val events = ArrayList<InformationButtonDestination>()

                // Every collection on dataSource is created lazily on first add, so a kind of
                // entity that never occurs leaves its collection null.
                if (dataSource.threads == null) {
                    dataSource.threads = ArrayList<Any?>()
                }
                dataSource.threads!!.add(threadEntity)
                if (dataSource.channelIds == null) {
                    dataSource.channelIds = ArrayList<Any?>()
                }
                dataSource.channelIds!!.add(threadMetaEntity)

                if (threadBannerEntity != null) {
                    // addMention is the one route for this thread's rich-text entities: the
                    // description, the update content, the disclaimer previews and the
                    // additional-info texts.
                    dataSource.addMention(threadBannerEntity)
                }


                categoryEntities.forEach { categoryEntity ->
                    if (dataSource.threadGroups == null) {
                        dataSource.threadGroups = ArrayList<Any?>()
                    }
                    dataSource.threadGroups!!.add(categoryEntity)
                }

                filterEntities.forEach { filterEntity ->
                    dataSource.addGroup(filterEntity, false)
                }

                merchantEntities?.let { merchant ->
                    if (dataSource.merchantMapper == null) {
                        dataSource.merchantMapper = ArrayMap<Any?, Any?>(0)
                    }
                    // Merchants are keyed by id, so a merchant shared by several threads is stored
                    // once, with the last one written kept.
                    dataSource.merchantMapper!![merchant.id] = merchant
                }

                imageLists?.let { locationEntities ->
                    locationEntities.forEach { locationEntity ->
                        if (dataSource.pinnedIds == null) {
                            dataSource.pinnedIds = ArrayList<Any?>()
                        }
                        dataSource.pinnedIds!!.add(locationEntity)
                    }
                }

                countryEntity?.let {
                    if (dataSource.pendingChannels == null) {
                        dataSource.pendingChannels = ArrayMap<Any?, Any?>(0)
                    }
                    dataSource.pendingChannels!![it.iso] = it
                }

                additionalInfoEntities?.let { additionalInfoEntities ->
                    additionalInfoEntities.forEach { additionalInfoEntity ->
                        if (dataSource.conversations == null) {
                            dataSource.conversations = ArrayList<Any?>()
                        }
                        dataSource.conversations!!.add(additionalInfoEntity)
                    }
                }


                threadFullRepresentation.updateSummary?.let { threadSummary ->
                    val updateEntity = threadSummary.toUpdateEntity(responseId)
                    val summaryThread = threadSummary.firstThreadUpdate

                    val richTextEntity = summaryThread.content.toEntity()

                    if (dataSource.channels == null) {
                        dataSource.channels = ArrayMap<Any?, Any?>(0)
                    }
                    dataSource.channels!![updateEntity.id] = updateEntity

                    dataSource.addMention(richTextEntity)
                }

                // Disclaimers produce badge entities in blockedIds plus preview mentions, but only
                // when the list has entries.
                threadFullRepresentation.disclaimers.let { badgeSources ->
                    if (badgeSources.isNotEmpty()) {
                        val entities = badgeSources.toBadgeEntities(responseId)
                        val richTextEntities = badgeSources.toBadgePreviewEntities()

                        entities.forEach { entity ->
                            if (dataSource.blockedIds == null) {
                                dataSource.blockedIds = ArrayList<Any?>()
                            }
                            dataSource.blockedIds!!.add(entity)
                        }

                        richTextEntities.forEach { entity ->
                            dataSource.addMention(entity)
                        }
                    }
                }

                if (userList.isNotEmpty()) {
                    // These entries produce user entities in hiddenIds and rich-text mentions, and
                    // their users also join notices.
                    val userEntities = userList.toUserEntities(responseId)
                    val richTextEntities = userList.toRichTexts()
                    notices.addAll(userList.toUsers())

                    userEntities.forEach { entity ->
                        if (dataSource.hiddenIds == null) {
                            dataSource.hiddenIds = ArrayList<Any?>()
                        }
                        dataSource.hiddenIds!!.add(entity)
                    }

                    richTextEntities.forEach { entity ->
                        dataSource.addMention(entity)
                    }
                }

                threadFullRepresentation.events.let { eventSources ->
                    if (eventSources.isNotEmpty()) {
                        // Event entities and statistic entities both go into readIds, in that
                        // order, while toEventEntries feeds the events list used below.
                        val entities = eventSources.toEntities(responseId)
                        val statisticEntities = eventSources.toEntityList()
                        events.addAll(eventSources.toEventEntries())

                        entities.forEach { entity ->
                            if (dataSource.readIds == null) {
                                dataSource.readIds = ArrayList<Any?>()
                            }
                            dataSource.readIds!!.add(entity)
                        }

                        statisticEntities.forEach { entity ->
                            if (dataSource.readIds == null) {
                                dataSource.readIds = ArrayList<Any?>()
                            }
                            dataSource.readIds!!.add(entity)
                        }
                    }
                }

                notices.let { users ->
                    val entities = users.toProfileEntities()
                    val keywordEntities = users.toKeywordEntities()
                    val iconTexts = users.toIconText()
                    val profileBannerEntities = users.toProfileBannerEntities()

                    // Per-user statistics join events before the event block runs, so a thread
                    // without events can still produce event-derived entities.
                    events.addAll(users.toStatisticsEntities())

                    // Each user id goes into both scheduledIds and userIds; these are lists, so
                    // ids repeated across threads are kept.
                    users.forEach { user ->
                        val userId = user.id
                        if (dataSource.scheduledIds == null) {
                            dataSource.scheduledIds = ArrayList<Any?>()
                        }
                        dataSource.scheduledIds!!.add(userId)
                        if (dataSource.userIds == null) {
                            dataSource.userIds = ArrayList<Any?>()
                        }
                        dataSource.userIds!!.add(user.id)
                    }

                    entities.forEach { entity ->
                        if (dataSource.tagValues == null) {
                            dataSource.tagValues = ArrayMap<Any?, Any?>(0)
                        }
                        // Profile entities are keyed by id, so a user who appears in several
                        // threads keeps the last one written.
                        dataSource.tagValues!![entity.id] = entity
                    }

                    keywordEntities.forEach { entity ->
                        if (dataSource.keywordGroups == null) {
                            dataSource.keywordGroups = ArrayMap<Any?, Any?>(0)
                        }
                        // Keyword entities are keyed by userId, one per user.
                        dataSource.keywordGroups!![entity.userId] = entity
                    }

                    iconTexts.forEach { entity ->
                        if (dataSource.scheduledIds == null) {
                            dataSource.scheduledIds = ArrayList<Any?>()
                        }
                        // Icon texts share scheduledIds with the user ids added above.
                        dataSource.scheduledIds!!.add(entity)
                    }

                    profileBannerEntities.forEach { entity ->
                        if (dataSource.queuedIds == null) {
                            dataSource.queuedIds = ArrayList<Any?>()
                        }
                        dataSource.queuedIds!!.add(entity)
                    }
                }

                // Each derived list is appended to its own collection, and the hidden threads use
                // the same converter as the thread conversion.
                if (events.isNotEmpty()) {
                    val timelineEntities = events.toTimelineEntities()
                    val hiddenThreadList = events.toHiddenThreads(converter)
                    val threadEntities = events.toThreadEntities()
                    val imageDetailList = events.toImageDetails()
                    val metadataEntities = events.toMetadataEntities()

                    timelineEntities.forEach { entity ->
                        if (dataSource.destinations == null) {
                            dataSource.destinations = ArrayList()
                        }
                        dataSource.destinations!!.add(entity)
                    }

                    threadEntities.forEach { entity ->
                        if (dataSource.explorationDefinitions == null) {
                            dataSource.explorationDefinitions = ArrayList()
                        }
                        dataSource.explorationDefinitions!!.add(entity)
                    }

                    imageDetailList.forEach { entity ->
                        if (dataSource.topDisplays == null) {
                            dataSource.topDisplays = ArrayList()
                        }
                        dataSource.topDisplays!!.add(entity)
                    }

                    metadataEntities.forEach { entity ->
                        if (dataSource.criteria == null) {
                            dataSource.criteria = ArrayList()
                        }
                        dataSource.criteria!!.add(entity)
                    }

                    hiddenThreadList.forEach { entity ->
                        if (dataSource.destinationUrls == null) {
                            dataSource.destinationUrls = ArrayList()
                        }
                        dataSource.destinationUrls!!.add(entity)
                    }
                }
            }

            // Set only after all output is written; it stays -1 if decoding yielded null.
            lastThreadId = responseId
        } else {
            // The compact path writes far fewer collections: the thread, the author, comments, the
            // primary group and the merchant.
            val response = compactAdapter.fromJson(jsonObject.toString())

            response?.let {
                responseId = it.id

                // The arguments come in a different order from the full path, with the formatter
                // before the repository and no rich content parser.
                val conversionResult = it.toData(
                    converter,
                    object : NumberFormatter {},
                    AuthenticatedUserRepository(
                        CoroutineDispatcherProvider(),
                        PepperApplication.preferencesStatic.authenticatedUserDao()
                    )
                )

                val threadId = conversionResult.id

                // The compact thread entity goes into the same threads list as on the full path.
                val threadEntity = conversionResult.toThreadEntity()
                val authorEntities = conversionResult.user
                val commentEntities = conversionResult.toCompactCommentEntities()
                val primaryCategoryEntity = conversionResult.toPrimaryGroupEntity()
                val merchantEntities = conversionResult.merchant?.toMerchantEntity()

                if (dataSource.threads == null) {
                    dataSource.threads = ArrayList<Any?>()
                }
                dataSource.threads!!.add(threadEntity)

                // The user object itself, not an entity derived from it, goes into replyIds.
                authorEntities.let { entity ->
                    if (dataSource.replyIds == null) {
                        dataSource.replyIds = ArrayList<Any?>()
                    }
                    dataSource.replyIds!!.add(entity)
                }

                commentEntities?.let { topics ->
                    for (topic in topics) {
                        if (dataSource.threadGroups == null) {
                            dataSource.threadGroups = ArrayList<Any?>()
                        }
                        dataSource.threadGroups!!.add(topic)
                    }
                }

                // Only the primary group is added; the compact path adds no other groups.
                primaryCategoryEntity?.let {

                    dataSource.addGroup(it, false)
                }

                merchantEntities?.let { merchant ->
                    if (dataSource.merchantMapper == null) {
                        dataSource.merchantMapper = ArrayMap<Any?, Any?>(0)
                    }
                    dataSource.merchantMapper!![merchant.id] = merchant
                }

                // Null and empty both count as having no comment entities.
                if (commentEntities.isNullOrEmpty()) {
                    if (dataSource.draftIds == null) {
                        dataSource.draftIds = ArrayList<Any?>()
                    }
                    // The thread's own id is recorded here.
                    dataSource.draftIds!!.add(responseId)
                }

            }

            lastThreadId = responseId
        }

        // Returns the decoded thread id, or -1 when the object decoded to null.
        return lastThreadId
    }

}
