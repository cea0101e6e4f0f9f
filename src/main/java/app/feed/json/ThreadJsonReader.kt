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
import app.gallery.toFilterState
import app.gallery.toImageDetail
import app.group.toGroupEntities
import app.group.toGroupEntity
import app.group.toPrimaryGroupEntity
import app.group.toThreadEntities
import app.json.readJsonObject
import app.json.toMetadataEntities
import app.json.toProfileEntities
import app.mapper.toMerchantEntity
import app.mapper.toUserEntity
import app.mapper.toUsers
import app.mapping.mergeGroupEntities
import app.mapping.toUserEntities
import app.paging2.SystemClock2
import app.preview.toBadgePreviewEntities
import app.preview.toRichTexts
import app.preview.toStoredPreview
import app.richcontent.RichContentParsingHelper
import app.statistic.toEntityList
import app.summary.toUpdateEntity
import app.thread.meta.toThreadEntity
import app.thread.util.ThreadMapper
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
 * Parses thread objects with Moshi, choosing the full or compact representation, and spreads the
 * resulting entities across the many collections of the shared SyncResult.
 */
internal class ThreadJsonReader(context: Context, dataSource: SyncResult, isFullThread: Boolean, includeDefaults: Boolean) : CountingJsonReader(context, dataSource) {
    private val isFullThread: Boolean
    private val includeDefaults: Boolean
    private val converter: SystemClock2 = SystemClock2()
    private var lastThreadId: Long = -1

    private val compactAdapter: JsonAdapter<ThreadApiRepresentation>
    private val fullAdapter: JsonAdapter<ThreadFullApiRepresentation>

    init {
        this.isFullThread = isFullThread
        this.includeDefaults = includeDefaults

        // One Moshi instance with the criteria adapter serves both representations, so both parse
        // criteria the same way.
        val moshi = com.squareup.moshi.Moshi.Builder()
            .add(CriteriaApiRepresentationJsonAdapter())
            .build()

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
        timestampMillis = timestamp
        // Resets the counter per object; readDataObject increments it after this returns, so it
        // ends each object at 1.
        dataCount = 0
        var responseId = -1L
        // Cleared before parsing so a failed or null parse does not leave the previous thread's id
        // behind.
        this.lastThreadId = -1


        // The object is read into a tree and re-serialised to a string because the Moshi adapters
        // parse strings, not the android JsonReader.
        val jsonObject = readJsonObject(reader)

        if (isFullThread) {
            val response = fullAdapter.fromJson(jsonObject.toString())

            // A null result skips every write below, leaving responseId at -1.
            response?.let {
                responseId = it.id

                val threadFullRepresentation = it.toData(
                    converter,
                    AuthenticatedUserRepository(
                        CoroutineDispatcherProvider(),
                        PepperApplication.preferencesStatic.authenticatedUserDao()
                    ),
                    ThreadMapper(),
                    RichContentParser(RichContentParsingHelper(context))
                )

                val thread = threadFullRepresentation.thread

                val threadId = thread.id

                val threadEntity = threadFullRepresentation.toImageDetail()
                val threadMetaEntity = threadFullRepresentation.toThreadEntity()
                // The banner preview is stored only when defaults were requested.
                val threadBannerEntity = if (includeDefaults) threadFullRepresentation.previewContent.toStoredPreview() else null
                val categoryEntities = threadFullRepresentation.toImageCommentEntities()
                val primaryCategoryEntity = threadFullRepresentation.groupData?.toGroupEntity()
                // The primary category may be null; merging lets the merchant groups still be
                // added without it.
                val filterEntities = mergeGroupEntities(primaryCategoryEntity, threadFullRepresentation.merchants.toGroupEntities())
                val merchantEntities = threadFullRepresentation.details?.toMerchantEntity()
                val imageLists = threadFullRepresentation.toLocationEntities()
                val countryData = threadFullRepresentation.countryData
                val countryEntity = if (countryData != null) CountryEntity(countryData.iso, countryData.name) else null
                val additionalInfoEntities = threadFullRepresentation.toImageListEntities()

                val userList = threadFullRepresentation.userList
                // The author followed by all users mentioned in the thread.
                val notices = ArrayList<User>(userList.size + 1)
                notices.add(threadFullRepresentation.author)

                val events = ArrayList<Event>()

                // Each SyncResult collection is created lazily on first use, so a collection stays
                // null when no thread supplies entries for it.
                if (dataSource.threadEntityMapper == null) {
                    dataSource.threadEntityMapper = ArrayMap(0)
                }
                // Keyed by id, so a second copy of the same thread replaces the first rather than
                // duplicating it.
                dataSource.threadEntityMapper!![threadEntity.id] = threadEntity
                if (dataSource.threadMetaMapper == null) {
                    dataSource.threadMetaMapper = ArrayMap(0)
                }
                dataSource.threadMetaMapper!![threadMetaEntity.id] = threadMetaEntity

                if (threadBannerEntity != null) {
                    dataSource.addPreview(threadBannerEntity)
                }


                categoryEntities.forEach { categoryEntity ->
                    if (dataSource.threadGroups == null) {
                        dataSource.threadGroups = ArrayList()
                    }
                    dataSource.threadGroups!!.add(categoryEntity)
                }

                filterEntities.forEach { filterEntity ->
                    dataSource.addGroup(filterEntity)
                }

                merchantEntities?.let { merchant ->
                    if (dataSource.merchantMapper == null) {
                        dataSource.merchantMapper = ArrayMap(0)
                    }
                    dataSource.merchantMapper!![merchant.id] = merchant
                }

                imageLists?.let { locationEntities ->
                    locationEntities.forEach { locationEntity ->
                        if (dataSource.pinnedIds == null) {
                            dataSource.pinnedIds = ArrayList()
                        }
                        dataSource.pinnedIds!!.add(locationEntity)
                    }
                }

                countryEntity?.let {
                    if (dataSource.pendingChannels == null) {
                        dataSource.pendingChannels = ArrayMap(0)
                    }
                    dataSource.pendingChannels!![it.iso] = it
                }

                additionalInfoEntities?.let { additionalInfoEntities ->
                    additionalInfoEntities.forEach { additionalInfoEntity ->
                        if (dataSource.hiddenIds == null) {
                            dataSource.hiddenIds = ArrayList()
                        }
                        dataSource.hiddenIds!!.add(additionalInfoEntity)
                    }
                }


                threadFullRepresentation.threadSummary?.let { threadSummary ->
                    val updateEntity = threadSummary.toUpdateEntity(responseId)
                    val summaryThread = threadSummary.thread

                    val richTextEntity = summaryThread.previewContent.toStoredPreview()

                    if (dataSource.channelMapper == null) {
                        dataSource.channelMapper = ArrayMap(0)
                    }
                    dataSource.channelMapper!![updateEntity.id] = updateEntity

                    dataSource.addPreview(richTextEntity)
                }

                threadFullRepresentation.badgeSources.let { badgeSources ->
                    if (badgeSources.isNotEmpty()) {
                        val entities = badgeSources.toBadgeEntities(responseId)
                        val richTextEntities = badgeSources.toBadgePreviewEntities()

                        entities.forEach { entity ->
                            if (dataSource.blockedIds == null) {
                                dataSource.blockedIds = ArrayList()
                            }
                            dataSource.blockedIds!!.add(entity)
                        }

                        richTextEntities.forEach { entity ->
                            dataSource.addPreview(entity)
                        }
                    }
                }

                if (userList.isNotEmpty()) {
                    val userEntities = userList.toUserEntities(responseId)
                    val richTextEntities = userList.toRichTexts()
                    // Mentioned users are appended to notices so the block below derives profile
                    // entities for them together with the author.
                    notices.addAll(userList.toUsers())

                    userEntities.forEach { entity ->
                        if (dataSource.thumbnailMapper == null) {
                            dataSource.thumbnailMapper = ArrayMap(0)
                        }
                        dataSource.thumbnailMapper!![entity.id] = entity
                    }

                    richTextEntities.forEach { entity ->
                        dataSource.addPreview(entity)
                    }
                }

                threadFullRepresentation.eventSources.let { eventSources ->
                    if (eventSources.isNotEmpty()) {
                        val entities = eventSources.toEntities(responseId)
                        val statisticEntities = eventSources.toEntityList()
                        // Event entries gathered here are later joined by the user statistics
                        // entries before the timeline block runs.
                        events.addAll(eventSources.toEventEntries())

                        entities.forEach { entity ->
                            if (dataSource.readIds == null) {
                                dataSource.readIds = ArrayList()
                            }
                            dataSource.readIds!!.add(entity)
                        }

                        statisticEntities.forEach { entity ->
                            if (dataSource.keywordGroups == null) {
                                dataSource.keywordGroups = ArrayMap(0)
                            }
                            dataSource.keywordGroups!![entity.id] = entity
                        }
                    }
                }

                // Every user in notices, author included, is recorded in both scheduledIds and
                // userIds.
                notices.let { users ->
                    val entities = users.toProfileEntities()
                    val keywordEntities = users.toKeywordEntities()
                    val iconTexts = users.toIconText()
                    val profileBannerEntities = users.toProfileBannerEntities()

                    // Must run before the events block so user statistics are turned into
                    // timeline, thread and metadata entities too.
                    events.addAll(users.toStatisticsEntities())

                    users.forEach { user ->
                        val userId = user.id
                        if (dataSource.scheduledIds == null) {
                            dataSource.scheduledIds = ArrayList()
                        }
                        dataSource.scheduledIds!!.add(userId)
                        if (dataSource.userIds == null) {
                            dataSource.userIds = ArrayList()
                        }
                        dataSource.userIds!!.add(user.id)
                    }

                    entities.forEach { entity ->
                        if (dataSource.profileMapper == null) {
                            dataSource.profileMapper = ArrayMap(0)
                        }
                        dataSource.profileMapper!![entity.id] = entity
                    }

                    keywordEntities.forEach { entity ->
                        if (dataSource.keywordMapper == null) {
                            dataSource.keywordMapper = ArrayMap(0)
                        }
                        dataSource.keywordMapper!![entity.id] = entity
                    }

                    iconTexts.forEach { entity ->
                        if (dataSource.alertIds == null) {
                            dataSource.alertIds = ArrayList()
                        }
                        dataSource.alertIds!!.add(entity)
                    }

                    profileBannerEntities.forEach { entity ->
                        if (dataSource.queuedIds == null) {
                            dataSource.queuedIds = ArrayList()
                        }
                        dataSource.queuedIds!!.add(entity)
                    }
                }

                // Skipped entirely when the thread has neither event sources nor user statistics.
                if (events.isNotEmpty()) {
                    val timelineEntities = events.toTimelineEntities()
                    val hiddenThreadList = events.toHiddenThreads(converter)
                    val threadEntities = events.toThreadEntities()
                    val imageDetailList = events.toImageDetails()
                    val metadataEntities = events.toMetadataEntities()

                    timelineEntities.forEach { entity ->
                        if (dataSource.tagList == null) {
                            dataSource.tagList = ArrayList()
                        }
                        dataSource.tagList!!.add(entity)
                    }

                    threadEntities.forEach { entity ->
                        if (dataSource.threads == null) {
                            dataSource.threads = ArrayList()
                        }
                        dataSource.threads!!.add(entity)
                    }

                    imageDetailList.forEach { entity ->
                        if (dataSource.conversations == null) {
                            dataSource.conversations = ArrayList()
                        }
                        dataSource.conversations!!.add(entity)
                    }

                    metadataEntities.forEach { entity ->
                        if (dataSource.channelIds == null) {
                            dataSource.channelIds = ArrayList()
                        }
                        dataSource.channelIds!!.add(entity)
                    }

                    hiddenThreadList.forEach { entity ->
                        if (dataSource.mutedIds == null) {
                            dataSource.mutedIds = ArrayList()
                        }
                        dataSource.mutedIds!!.add(entity)
                    }
                }
            }

            // Recorded even when parsing returned null, in which case it is -1.
            lastThreadId = responseId
        } else {
            val response = compactAdapter.fromJson(jsonObject.toString())

            response?.let {
                responseId = it.id

                val conversionResult = it.toData(
                    converter,
                    ThreadMapper(),
                    AuthenticatedUserRepository(
                        CoroutineDispatcherProvider(),
                        PepperApplication.preferencesStatic.authenticatedUserDao()
                    )
                )

                val threadId = conversionResult.thread.id

                val threadEntity = conversionResult.toFilterState()
                // The compact form stores the author directly as a user entity rather than through
                // profile mappings.
                val authorEntities = conversionResult.author.toUserEntity()
                val commentEntities = conversionResult.toCompactCommentEntities()
                val primaryCategoryEntity = conversionResult.toPrimaryGroupEntity()
                val merchantEntities = conversionResult.details?.toMerchantEntity()

                if (dataSource.threadEntityMapper == null) {
                    dataSource.threadEntityMapper = ArrayMap(0)
                }
                dataSource.threadEntityMapper!![threadEntity.id] = threadEntity

                authorEntities.let { entity ->
                    if (dataSource.replyIds == null) {
                        dataSource.replyIds = ArrayList()
                    }
                    dataSource.replyIds!!.add(entity)
                }

                commentEntities?.let { topics ->
                    for (topic in topics) {
                        if (dataSource.threadGroups == null) {
                            dataSource.threadGroups = ArrayList()
                        }
                        dataSource.threadGroups!!.add(topic)
                    }
                }

                primaryCategoryEntity?.let {

                    dataSource.addGroup(it)
                }

                merchantEntities?.let { merchant ->
                    if (dataSource.merchantMapper == null) {
                        dataSource.merchantMapper = ArrayMap(0)
                    }
                    dataSource.merchantMapper!![merchant.id] = merchant
                }

                // Threads without compact comments are recorded in draftIds, covering both a null
                // and an empty list.
                if (commentEntities.isNullOrEmpty()) {
                    if (dataSource.draftIds == null) {
                        dataSource.draftIds = ArrayList()
                    }
                    // lastThreadId was reset to -1 at the start of this call and is only set
                    // afterwards, so the value added here is -1, not responseId.
                    dataSource.draftIds!!.add(lastThreadId)
                }

            }

            lastThreadId = responseId
        }

        return lastThreadId
    }

}
