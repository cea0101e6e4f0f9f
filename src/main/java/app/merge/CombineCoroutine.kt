/*
 * Merges pairs of results from two sources into one result, choosing the merge by the integer case
 * given at construction. combine copies its two arguments into a fresh instance's fields da and
 * db. For case 1, case 5 and any value outside 0 to 5, it swaps them. resume then casts the fields
 * to the types expected for that case and merges them. In most cases a Failure on either side is
 * returned instead of a merge. For Loadable inputs, the state of the Loadable that decided the
 * result is kept. source is read only by case 3, which needs it to be a DestinationDao.
 */
package app.merge

import app.comment2.CommentAndReplyList
import app.comment2.MainCommentDetail
import app.common.user.Comment
import app.config.FeatureConfig
import app.database2.DestinationDao
import app.display.DisplayTemplate
import app.entity.HeaderBannerEntity
import app.entity.HeaderBannerTagDisplayEntity
import app.entity.HeaderBannerTagEntity
import app.entity.OcularOnClickEventEntity
import app.exploration.ExplorationData
import feed.FeedSection
import app.feedcontent.FeedContent
import app.flags.FeatureFlags
import feed.HistorySection
import app.listing.CollectionUtils2
import app.model.AnonymousUser
import app.model.AuthState
import app.model2.HeaderBannerTag
import app.model2.HeaderBannerTagView
import app.model2.HeaderBannerWithTags
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Loadable
import app.paging2.Success
import app.threaddetail2.toDisplayType
import app.util.getOrNull

// Combines two emitted values; which pair of values is merged depends on [case].
internal class CombineCoroutine(
    private val case: Int,
    private val source: Any?
) {
    /**
     * These fields are filled only on the copy made by combine; the instance combine is called on
     * keeps both null.
     */
    private var da: Any? = null
    private var db: Any? = null

    fun combine(a: Any?, b: Any?): Any? {
        // Each call gets its own instance, so separate combine calls never share da and db.
        val coroutine = CombineCoroutine(case, source)
        when (case) {
            0 -> {
                coroutine.da = a
                coroutine.db = b
                return coroutine.resume()
            }
            // Here the first argument is the Loadable and the second is the AbstractTask, so they
            // are swapped into the slots resume reads.
            1 -> {
                coroutine.db = a
                coroutine.da = b
                return coroutine.resume()
            }
            2 -> {
                coroutine.da = a
                coroutine.db = b
                return coroutine.resume()
            }
            3 -> {
                coroutine.da = a
                coroutine.db = b
                return coroutine.resume()
            }
            4 -> {
                coroutine.da = a
                coroutine.db = b
                return coroutine.resume()
            }
            5 -> {
                coroutine.db = a
                coroutine.da = b
                return coroutine.resume()
            }
            else -> {
                coroutine.db = a
                coroutine.da = b
                return coroutine.resume()
            }
        }
    }

    /**
     * Casts throw ClassCastException when the inputs do not match the types expected for the case.
     * AbstractTask values are handled only as Success or Failure.
     */
    private fun resume(): Any? {
        when (case) {
            0 -> {
                // Case 0: a FeatureConfig task and a FeedContent task yield a FeedSection. A
                // config failure is returned as is, and a content failure is rewrapped in a new
                // Failure.
                val contentTemplateAbstractTask = da as AbstractTask
                val p3Modules = db as AbstractTask
                return when (contentTemplateAbstractTask) {
                    is Success -> {
                        val value = contentTemplateAbstractTask.value as FeatureConfig
                        when (p3Modules) {
                            is Success -> {
                                val value1 = p3Modules.value as FeedContent
                                // The section is enabled only when the config is enabled and the
                                // feedSection flag is present and true. For example, isEnabled
                                // true with no flag gives false.
                                var isFeedSectionEnabled = false
                                if (value.isEnabled) {
                                    val flag = value.flags[FeatureFlags.feedSection]
                                    if (flag != null) {
                                        isFeedSectionEnabled = flag
                                    }
                                }
                                Success(FeedSection(isFeedSectionEnabled, value1))
                            }
                            is Failure -> Failure(p3Modules.value)
                        }
                    }
                    is Failure -> contentTemplateAbstractTask
                }
            }
            1 -> {
                // Case 1: the userProfile of the Loadable's ExplorationData is replaced by the
                // AuthState. The Loadable's state is kept even when the auth task failed.
                val a = da as AbstractTask
                val loadable = db as Loadable
                val threadPreviewResult = loadable.data
                val result: AbstractTask = when (threadPreviewResult) {
                    is Success -> {
                        val explorationData = threadPreviewResult.value as ExplorationData
                        when (a) {
                            is Success -> {
                                val userProfile = a.value as AuthState
                                Success(explorationData.copy(userProfile = userProfile))
                            }
                            is Failure -> Failure(a.value)
                        }
                    }
                    is Failure -> threadPreviewResult
                }
                return Loadable(result, loadable.state)
            }
            2 -> {
                // Case 2: a non-empty second list is prepended as one HistorySection. First [x, y]
                // and second [h] give [HistorySection([h]), x, y], with the first Loadable's
                // state.
                val aLoadable = da as Loadable
                val bLoadable = db as Loadable
                val aLoadableData = aLoadable.data

                return when (aLoadableData) {
                    is Success -> {
                        val aLoadableValue = aLoadableData.value
                        val bLoadableData = bLoadable.data
                        // The first Loadable's failure is checked first. Only when it succeeds can
                        // the second Loadable's failure and state be returned.
                        when (bLoadableData) {
                            is Success -> {
                                val bLoadableValue = bLoadableData.value as List<*>
                                if (bLoadableValue.isNotEmpty()) {
                                    val aLoadableValueList = aLoadableValue as List<*>
                                    val mutableList = ArrayList<Any?>()
                                    mutableList.add(HistorySection(bLoadableValue))
                                    mutableList.addAll(aLoadableValueList)

                                    Loadable(Success(mutableList), aLoadable.state)
                                } else {
                                    // An empty history returns the first Loadable itself, not a
                                    // copy.
                                    aLoadable
                                }
                            }
                            is Failure -> Loadable(bLoadableData, bLoadable.state)
                        }
                    }
                    is Failure -> Loadable(aLoadableData, aLoadable.state)
                }
            }
            3 -> {
                // Case 3: a null banner yields null whatever the tags are. Otherwise destinations
                // are looked up by hash, and a null hash gives a null destination without a DAO
                // call.
                val headerBanner = da as HeaderBannerEntity?
                val headerBannerTags = db as List<HeaderBannerTagView>
                return if (headerBanner != null) {
                    val destinationDao = source as DestinationDao
                    val headerBannerDestination = headerBanner.destinationHash?.let {
                        destinationDao.findByHash(it)
                    }
                    HeaderBannerWithTags(
                        headerBanner,
                        headerBannerDestination,
                        headerBannerTags.map { headerBannerTagView ->
                            with(headerBannerTagView) {
                                // Each flat tag view row is split into the tag, its display data
                                // and its click event, each tag with its own destination lookup.
                                val tagDestination = tagDestinationHash?.let {
                                    destinationDao.findByHash(it)
                                }
                                val tagEntity = HeaderBannerTagEntity(
                                    tagId,
                                    tagHeaderBannerId,
                                    tagDestinationHash,
                                    displayTitle,
                                    ocularOnClickEventHash
                                )
                                // The raw template and type values are converted before the
                                // display entity is built.
                                val template = DisplayTemplate.from(displayTemplate)
                                val type = toDisplayType(displayType)
                                val displayEntity = HeaderBannerTagDisplayEntity(
                                    type,
                                    template,
                                    displayTitle,
                                    displayImageUrl,
                                    displayId
                                )
                                val ocularOnClickEvent = OcularOnClickEventEntity(
                                    ocularOnClickEventHash,
                                    ocularOnClickEventType,
                                    ocularOnClickEventEventName
                                )
                                HeaderBannerTag(tagEntity, displayEntity, tagDestination, ocularOnClickEvent)
                            }
                        }
                    )
                } else {
                    null
                }
            }
            4 -> {
                // Case 4: only the comment-and-reply Loadable decides success or failure and
                // supplies the state. The comment Loadable's data is read with getOrNull, so its
                // failure becomes a null comment.
                val a = da as Loadable
                val commentAndReplyList = db as Loadable
                val commentAndReplyListData = commentAndReplyList.data
                val result: AbstractTask = when (commentAndReplyListData) {
                    is Success -> {
                        val commentAndReplyListValue = commentAndReplyListData.value as CommentAndReplyList?
                        Success(
                            when (commentAndReplyListValue) {
                                // A null CommentAndReplyList gives Success(null) rather than a
                                // failure.
                                null -> null
                                else -> {
                                    // MainCommentDetail is built with AnonymousUser as its user;
                                    // case 5 is where a copy receives an AuthState as userProfile.
                                    val aLoadableValue = a.data.getOrNull() as Comment?
                                    MainCommentDetail(aLoadableValue, commentAndReplyListValue, AnonymousUser)
                                }
                            }
                        )
                    }
                    is Failure -> commentAndReplyListData
                }
                return Loadable(result, commentAndReplyList.state)
            }
            5 -> {
                // Case 5: the first argument, a Loadable of a nullable MainCommentDetail, sits in
                // db. Its failure wins; after that, an auth failure is rewrapped. The Loadable's
                // state is kept either way.
                val headerBannerTags = db as Loadable
                val a = da as AbstractTask
                val headerBannerTagsData = headerBannerTags.data
                val result: AbstractTask = when (headerBannerTagsData) {
                    is Success -> {
                        val headerBannerTagsValue = headerBannerTagsData.value
                        when (a) {
                            is Success -> {
                                val userProfile = a.value as AuthState
                                val mainCommentDetail = headerBannerTagsValue as MainCommentDetail?
                                Success(
                                    when (mainCommentDetail) {
                                        // A null detail stays Success(null), and the AuthState is
                                        // not used.
                                        null -> null
                                        else -> mainCommentDetail.copy(userProfile = userProfile)
                                    }
                                )
                            }
                            is Failure -> Failure(a.value)
                        }
                    }
                    is Failure -> headerBannerTagsData
                }
                return Loadable(result, headerBannerTags.state)
            }
            else -> {
                // Any other case: the first argument is a Loadable list in db, and the second is
                // an AbstractTask list in da. The task's items, converted by
                // CollectionUtils2.toListItems, come before the Loadable's items.
                val a = da as AbstractTask
                val bLoadable = db as Loadable
                val bLoadableData = bLoadable.data
                val result: AbstractTask = when (bLoadableData) {
                    is Success -> {
                        val bLoadableValue = bLoadableData.value
                        when (a) {
                            is Success -> {
                                val aAbstractTaskValue = a.value as List<*>
                                val bLoadableValueList = bLoadableValue as List<*>
                                val itemList = buildList<Any?> {
                                    // An empty task list adds nothing, so the result holds only
                                    // the Loadable's items, in a new list.
                                    if (aAbstractTaskValue.isNotEmpty()) {
                                        addAll(CollectionUtils2.toListItems(aAbstractTaskValue))
                                    }
                                    addAll(bLoadableValueList)
                                }
                                Success(itemList)
                            }
                            is Failure -> Failure(a.value)
                        }
                    }
                    is Failure -> bLoadableData
                }
                // The state always comes from the Loadable, whichever side failed.
                return Loadable(result, bLoadable.state)
            }
        }
    }
}
