/*
 * Coordinates thread operations between a remote API and local stores. Most suspend methods start
 * with one remote call through requestData, requestUpdate or requestAction, handing over the API
 * call, a global error mapper, a preparation step, a specific error mapper, a validator, a data
 * mapper, and remoteDataStore with its tag string. Only on Success is the returned data written
 * locally, usually by saveThread or a store task on localDataStore, and some methods then read the
 * stored thread back to build their result. Each step runs only if the one before it succeeded,
 * and a remote Failure is returned unchanged. Endpoints that return no thread are followed by a
 * fetchThreadFull refetch whose thread is saved, and getThreadFullFlow wraps that same
 * fetch-and-save path in a Flow of Loadable states.
 */
package app.gallery3

import app.account.session.AnonymousUserPreferencesLocalDataStore
import app.code.ThreadType
import app.threaddetail2.Logger.log
import app.core.requestAction
import app.core.requestData
import app.core.requestUpdate
import app.database.DeleteThreadTask
import app.database.LoadThreadTask
import app.database.LoadUserListTask
import app.database.SaveSuggestionsTask
import app.database.SaveThreadTask
import app.database.SaveUserListTask
import app.database.DataSourceRepository
import app.database.UpdateAdditionalInfoTask
import app.database.LorlazaRepository
import app.flow2.CoroutineDispatcherProvider
import app.ids.LongId
import app.loading.KeywordRepository
import app.mapper.toThread
import app.mapper.toThreadFull
import app.model.OcularContext
import app.model.UserListRequest
import app.network.api.ThreadResponseMapper
import app.network.api.GlobalErrorMapper
import app.network.api.ThreadAdditionalInfoMapper
import app.network.api.ThreadDataMapper
import app.network.api.ThreadRemoteDataStoreImpl
import app.network.api.fetchThreadFull
import app.network.api.previewThread
import app.network.api.toLikeAdditionalInfoSpecificError
import app.network.api.toThreadVoteSpecificError
import app.network.api.toSubscriptionSpecificError
import app.network.api.toBookmarkSpecificError
import app.network.api.toClaimCodeSpecificError
import app.network.api.toAdditionalInfoSpecificError
import app.network.api.toThreadExpirySpecificError
import app.network.api.toUpdateSpecificError
import app.network.api.toSuggestionsSpecificError
import app.network.api.toAdditionalInfoLikerListSpecificError
import app.network.api.toGetThreadForEditionSpecificError
import app.network.api.toPostThreadReportSpecificError
import app.network.api.ValidityChecker
import app.network.mapper.toMultipartParts
import app.network.prevalidation.InvalidPreValidationData
import app.network.prevalidation.ValidPreValidationData
import app.thread.mapping.asDealDTO
import app.thread.mapping.asDiscussionFeedbackDTO
import app.thread.mapping.asVoucherDTO
import app.paging2.Either
import app.paging2.Failure
import app.paging2.Left
import app.paging2.Right
import app.paging2.Success
import app.expiration.ExpirationStatus
import reportoption.ThreadReportOption
import app.state.ErrorAfterHttpStatusOk
import app.state.GlobalError
import errors.MissingDataError
import app.storage.queryStore
import app.storage.runOnStore
import app.threads.saveThread
import app.vote.VoteType
import app.threads.list.ThreadSuggestion
import app.threads.list.User
import model.keyed.DealParams
import model.keyed.DiscussionFeedbackParams
import model.keyed.IdentifiedItem
import model.keyed.VoucherParams
import threadmodel.ThreadFull
import app.forum.GetThreadFullParams
import app.paging2.LoadStatus
import app.paging2.Loadable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * remoteDataStore supplies both the API calls and the mapping callbacks. localDataStore receives
 * every thread write and read here, userLocalDataStore is used only by fetchThreadLikers, and
 * coroutineDispatcherProvider only by getThreadFullFlow.
 */
class ThreadRepositoryImpl(
    private val remoteDataStore: ThreadRemoteDataStoreImpl,
    val localDataStore: DataSourceRepository,
    private val userLocalDataStore: LorlazaRepository,
    val anonymousUserPreferencesLocalDataStore: AnonymousUserPreferencesLocalDataStore,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : KeywordRepository {
    /**
     * The updated additional info from the server is written with UpdateAdditionalInfoTask under
     * threadId. A local store failure comes back as Failure(Left(...)), while a remote failure
     * passes through unchanged. It mirrors likeThreadAdditionalInfo except for the endpoint, the
     * validator and the last ThreadAdditionalInfoMapper argument.
     */
    suspend fun unlikeThreadAdditionalInfo(threadId: Long, additionalInfoId: Long) =
        when (val remoteResult = requestUpdate(
            remoteDataStore.api.unlikeThreadInfo(threadId, additionalInfoId, true),
            GlobalErrorMapper.NETWORK_CALL_NULL_1,
            remoteDataStore::prepareData,
            remoteDataStore::toLikeAdditionalInfoSpecificError,
            ValidityChecker.additionalInfoTrueB,
            ThreadAdditionalInfoMapper(remoteDataStore, threadId, 1),
            remoteDataStore,
            "ThreadRemoteDataStoreImpl",
        )) {
            is Success -> when (val localResult = runOnStore(UpdateAdditionalInfoTask(remoteResult.value, threadId), localDataStore)) {
                is Success -> localResult
                is Failure -> Failure(Left(localResult.value))
            }
            is Failure -> remoteResult
        }

    /**
     * The returned thread is stored with saveThread, whose success value is a count. The method
     * yields Success(Unit) whatever that count is, so only a remote or save failure reaches the
     * caller.
     */
    suspend fun subscribeToThread(threadId: Long) =
        when (val remoteResult = requestData(
            remoteDataStore.api.subscribeThread(threadId, true),
            GlobalErrorMapper.NETWORK_CALL_NULL_1,
            remoteDataStore::prepareData,
            remoteDataStore::toSubscriptionSpecificError,
            ValidityChecker.threadFullValidatorG,
            ThreadDataMapper(remoteDataStore, 17),
            remoteDataStore,
            "ThreadRemoteDataStoreImpl",
        )) {
            is Success -> when (val saveResult = saveThread(localDataStore, remoteResult.value)) {
                is Success -> {
                    // exactly one stored thread is expected; anything else is only logged
                    if (saveResult.value != 1) {
                        // The exception is only built to be logged and is never thrown, so
                        // execution falls through to the Success below.
                        log(2, "AppInternalError", null, Exception("Default GlobalError.AppInternalError Exception"))
                    }
                    Success(Unit)
                }
                is Failure -> saveResult
            }
            is Failure -> remoteResult
        }

    /**
     * The preview request goes through the previewThread extension rather than the requestData
     * helpers. Its thread is saved and then read back by id, so the first half of the returned
     * pair is built from the stored row, not from the response.
     */
    suspend fun previewThread(postThreadRequestModel: IdentifiedItem) =
        when (val remoteResult = remoteDataStore.previewThread(postThreadRequestModel)) {
            is Success -> {
                // The cast assumes the preview value is a ThreadFull; any other runtime type
                // throws ClassCastException instead of producing a Failure.
                val threadFull = remoteResult.value as ThreadFull
                when (val saveResult = saveThread(localDataStore, threadFull.thread)) {
                    is Success -> when (val localResult = localDataStore.getThread(threadFull.thread.id)) {
                        is Success -> {
                            val thread = localResult.value
                            // The save succeeded but the read found no row; this is reported as
                            // MissingDataError rather than as a null success.
                            if (thread == null) {
                                Failure(MissingDataError())
                            } else {
                                // The pair holds the stored thread converted by toThreadFull
                                // first, and the postThreadData taken from the remote response
                                // second.
                                Success(toThreadFull(thread) to threadFull.postThreadData)
                            }
                        }
                        is Failure -> localResult
                    }
                    is Failure -> saveResult
                }
            }
            is Failure -> remoteResult
        }

    /**
     * ThreadResponseMapper sits in the preparation slot here, where most methods pass prepareData.
     * The vote is sent as vote.value together with the context's JSON content. The updated thread
     * is stored with SaveThreadTask, and a store failure is wrapped in Left.
     */
    suspend fun voteOnThread(context: OcularContext, threadId: Long, vote: VoteType) =
        when (val remoteResult = requestUpdate(
            remoteDataStore.api.voteThread(threadId, context.jsonEncodedContent, vote.value),
            GlobalErrorMapper.NETWORK_CALL_NULL_1,
            ThreadResponseMapper(remoteDataStore, 2),
            remoteDataStore::toThreadVoteSpecificError,
            ValidityChecker.threadVoteValidator,
            ThreadDataMapper(remoteDataStore, 19),
            remoteDataStore,
            "ThreadRemoteDataStoreImpl",
        )) {
            is Success -> when (val localResult = runOnStore(SaveThreadTask(remoteResult.value), localDataStore)) {
                is Success -> localResult
                is Failure -> Failure(Left(localResult.value))
            }
            is Failure -> remoteResult
        }

    /**
     * The context is sent as JSON content. On success the caller gets the SaveThreadTask result
     * itself, not Unit, so a store failure is returned without wrapping.
     */
    suspend fun addThreadBookmark(threadId: Long, context: OcularContext) =
        when (val remoteResult = requestData(
            remoteDataStore.api.saveThread(threadId, context.jsonEncodedContent),
            GlobalErrorMapper.NETWORK_CALL_NULL_0,
            remoteDataStore::prepareData,
            remoteDataStore::toBookmarkSpecificError,
            ValidityChecker.threadValidator,
            ThreadDataMapper(remoteDataStore, 0),
            remoteDataStore,
            "ThreadRemoteDataStoreImpl",
        )) {
            is Success -> runOnStore(SaveThreadTask(remoteResult.value), localDataStore)
            is Failure -> remoteResult
        }

    /**
     * The claim call takes only the thread id. The refreshed thread is saved and its stored count
     * is discarded, so the result is Success(Unit).
     */
    suspend fun claimThreadCode(threadId: Long) =
        when (val remoteResult = requestData(
            remoteDataStore.api.claimThreadCode(threadId),
            GlobalErrorMapper.NETWORK_CALL_NULL_0,
            remoteDataStore::prepareData,
            remoteDataStore::toClaimCodeSpecificError,
            ValidityChecker.threadFullValidatorA,
            ThreadDataMapper(remoteDataStore, 1),
            remoteDataStore,
            "ThreadRemoteDataStoreImpl",
        )) {
            is Success -> when (val saveResult = saveThread(localDataStore, remoteResult.value)) {
                is Success -> Success(Unit)
                is Failure -> saveResult
            }
            is Failure -> remoteResult
        }

    /**
     * requestAction takes remoteDataStore and the tag first, and its result carries no thread. The
     * full thread is therefore fetched again with both flags false, and its thread part is saved.
     * If that refetch or the save fails, the failure is returned even though the delete call
     * itself succeeded.
     */
    suspend fun deleteThreadAdditionalInfo(threadId: Long, additionalInfoId: Long) =
        when (val remoteResult = requestAction(
            remoteDataStore,
            "ThreadRemoteDataStoreImpl",
            remoteDataStore.api.deleteThreadInfo(threadId, additionalInfoId),
            GlobalErrorMapper.NETWORK_CALL_NULL_0,
            remoteDataStore::prepareData,
            ValidityChecker.unitAdapterA,
            remoteDataStore::toAdditionalInfoSpecificError,
        )) {
            is Success -> when (val threadResult = remoteDataStore.fetchThreadFull(threadId, false, false)) {
                is Success -> when (val saveResult = saveThread(localDataStore, (threadResult.value as ThreadFull).thread)) {
                    is Success -> Success(Unit)
                    is Failure -> saveResult
                }
                is Failure -> threadResult
            }
            is Failure -> remoteResult
        }

    /**
     * Same shape as deleteThreadExpiry: the server returns the updated thread, which is saved, and
     * the result is reduced to Success(Unit).
     */
    suspend fun postThreadExpiry(threadId: Long) =
        when (val remoteResult = requestData(
            remoteDataStore.api.setThreadExpiry(threadId),
            GlobalErrorMapper.NETWORK_CALL_NULL_0,
            remoteDataStore::prepareData,
            remoteDataStore::toThreadExpirySpecificError,
            ValidityChecker.threadFullValidatorB,
            ThreadDataMapper(remoteDataStore, 2),
            remoteDataStore,
            "ThreadRemoteDataStoreImpl",
        )) {
            is Success -> when (val saveResult = saveThread(localDataStore, remoteResult.value)) {
                is Success -> Success(Unit)
                is Failure -> saveResult
            }
            is Failure -> remoteResult
        }

    /**
     * Local-only removal with no remote call; the caller gets the DeleteThreadTask result.
     */
    suspend fun deleteLocalThread(threadId: Long) =
        runOnStore(DeleteThreadTask(threadId), localDataStore)

    /**
     * Same three steps as deleteThreadAdditionalInfo: the delete action, a fetchThreadFull refetch
     * with both flags false, then a save of the refetched thread.
     */
    suspend fun deleteThreadUpdate(threadId: Long, updateId: Long) =
        when (val remoteResult = requestAction(
            remoteDataStore,
            "ThreadRemoteDataStoreImpl",
            remoteDataStore.api.deleteThreadUpdate(threadId, updateId),
            GlobalErrorMapper.NETWORK_CALL_NULL_0,
            remoteDataStore::prepareData,
            ValidityChecker.unitAdapterB,
            remoteDataStore::toUpdateSpecificError,
        )) {
            is Success -> when (val threadResult = remoteDataStore.fetchThreadFull(threadId, false, false)) {
                is Success -> when (val saveResult = saveThread(localDataStore, (threadResult.value as ThreadFull).thread)) {
                    is Success -> Success(Unit)
                    is Failure -> saveResult
                }
                is Failure -> threadResult
            }
            is Failure -> remoteResult
        }

    /**
     * The description travels as a text/plain request body, and the list is turned into multipart
     * parts by toMultipartParts. After the save, the thread is read back by threadId, but the read
     * value is discarded; only a read failure changes the result from Success(Unit).
     */
    suspend fun uploadThreadAttachment(threadType: String, threadId: Long, imageId: Long, description: String, list: List<*>) =
        when (val remoteResult = requestData(
            remoteDataStore.api.editThreadInfoById(
                threadType,
                threadId,
                imageId,
                description.toRequestBody("text/plain".toMediaType()),
                toMultipartParts(list),
            ),
            GlobalErrorMapper.NETWORK_CALL_NULL_0,
            remoteDataStore::prepareData,
            remoteDataStore::toAdditionalInfoSpecificError,
            ValidityChecker.threadFullValidatorC,
            ThreadDataMapper(remoteDataStore, 3),
            remoteDataStore,
            "ThreadRemoteDataStoreImpl",
        )) {
            is Success -> when (val saveResult = saveThread(localDataStore, remoteResult.value)) {
                is Success -> when (val localResult = localDataStore.getThread(threadId)) {
                    is Success -> Success(Unit)
                    is Failure -> localResult
                }
                is Failure -> saveResult
            }
            is Failure -> remoteResult
        }

    /**
     * This is the only method here that uses toThreadSpecificError. The caller receives the
     * SaveThreadTask result, so a store failure comes back unwrapped.
     */
    suspend fun fetchThread(threadId: Long) =
        when (val remoteResult = requestData(
            remoteDataStore.api.getThread(threadId),
            GlobalErrorMapper.NETWORK_CALL_NULL_0,
            remoteDataStore::prepareData,
            remoteDataStore::toThreadSpecificError,
            ValidityChecker.threadValidator,
            ThreadDataMapper(remoteDataStore, 4),
            remoteDataStore,
            "ThreadRemoteDataStoreImpl",
        )) {
            is Success -> runOnStore(SaveThreadTask(remoteResult.value), localDataStore)
            is Failure -> remoteResult
        }

    /**
     * Unlike previewThread, the returned ThreadFull is built from the fetched thread itself, not
     * read back from the store after saving.
     */
    suspend fun fetchThreadModel(threadId: Long) =
        when (val remoteResult = remoteDataStore.fetchThreadFull(threadId, false, false)) {
            is Success -> {
                // The cast assumes fetchThreadFull yields a ThreadFull; another runtime type
                // throws ClassCastException.
                val threadFull = remoteResult.value as ThreadFull
                // The stored count is discarded; only a save Failure replaces the converted thread
                // in the result.
                when (val saveResult = saveThread(localDataStore, threadFull.thread)) {
                    is Success -> Success(toThreadFull(threadFull.thread))
                    is Failure -> saveResult
                }
            }
            is Failure -> remoteResult
        }

    /**
     * The List<ThreadSuggestion> cast is unchecked at run time, so wrong element types are only
     * detected when an element is used.
     */
    suspend fun fetchThreadSuggestions(threadId: Long) =
        when (val remoteResult = requestData(
            remoteDataStore.api.getThreadSuggestions(threadId),
            GlobalErrorMapper.NETWORK_CALL_NULL_1,
            remoteDataStore::prepareData,
            remoteDataStore::toSuggestionsSpecificError,
            ValidityChecker.threadSuggestionListValidator,
            ThreadDataMapper(remoteDataStore, 9),
            remoteDataStore,
            "ThreadRemoteDataStoreImpl",
        )) {
            is Success -> {
                // the outcome of storing the suggestions does not affect the result
                runOnStore(SaveSuggestionsTask(remoteResult.value as List<ThreadSuggestion>, threadId), localDataStore)
                Success(Unit)
            }
            is Failure -> remoteResult
        }

    /**
     * The page size of 25 is passed both to the request and to SaveUserListTask, so each page is
     * cached with the size it was fetched with; page 2, for example, is fetched and saved as page
     * 2 of size 25. After saving, the list is loaded again through LoadUserListTask with the same
     * request, so the returned list comes from userLocalDataStore rather than straight from the
     * response.
     */
    suspend fun fetchThreadLikers(userListRequest: UserListRequest, page: Int) =
        when (val remoteResult = requestData(
            remoteDataStore.api.getThreadInfoLikers(userListRequest.identifier, userListRequest.type, "username", page, 25),
            GlobalErrorMapper.NETWORK_CALL_NULL_0,
            remoteDataStore::prepareData,
            remoteDataStore::toAdditionalInfoLikerListSpecificError,
            ValidityChecker.userFullListValidator,
            ThreadDataMapper(remoteDataStore, 5),
            remoteDataStore,
            "ThreadRemoteDataStoreImpl",
        )) {
            is Success -> when (val saveResult = runOnStore(
                SaveUserListTask(remoteResult.value as List<User>, userListRequest.cacheKey, page, 25),
                userLocalDataStore,
            )) {
                is Success -> when (val usersResult = queryStore(LoadUserListTask(userListRequest), userLocalDataStore)) {
                    is Success -> Success((usersResult.value as List<*>).toMutableList())
                    is Failure -> usersResult
                }
                is Failure -> saveResult
            }
            is Failure -> remoteResult
        }

    /**
     * Nothing is stored locally. ThreadResponseMapper fills the specific-error slot, and
     * ValidityChecker.groupToDataMapper fills the data-mapper slot. The remote value is returned
     * in a new Success.
     */
    suspend fun fetchGroups(contentId: ThreadType, orderBy: String, deviceOrientation: String) =
        when (val remoteResult = requestData(
            remoteDataStore.api.getGroupAutomapping(contentId.id, orderBy, deviceOrientation),
            GlobalErrorMapper.NETWORK_CALL_NULL_0,
            remoteDataStore::prepareData,
            ThreadResponseMapper(remoteDataStore, 0),
            ValidityChecker.groupDefaultValidator,
            ValidityChecker.groupToDataMapper,
            remoteDataStore,
            "ThreadRemoteDataStoreImpl",
        )) {
            is Success -> Success(remoteResult.value)
            is Failure -> remoteResult
        }

    /**
     * Local-only read. A missing row becomes Success(null) through the safe call, unlike the
     * read-backs elsewhere, which turn a missing row into MissingDataError.
     */
    suspend fun getLocalThread(threadId: Long) =
        when (val localResult = runOnStore(LoadThreadTask(threadId), localDataStore)) {
            is Success -> Success(localResult.value?.let { toThread(it) })
            is Failure -> localResult
        }

    /**
     * Counterpart of unlikeThreadAdditionalInfo, with the likeThreadInfo endpoint, its own
     * validator and a different last ThreadAdditionalInfoMapper argument. A local failure is again
     * wrapped in Left.
     */
    suspend fun likeThreadAdditionalInfo(threadId: Long, additionalInfoId: Long) =
        when (val remoteResult = requestUpdate(
            remoteDataStore.api.likeThreadInfo(threadId, additionalInfoId, true),
            GlobalErrorMapper.NETWORK_CALL_NULL_1,
            remoteDataStore::prepareData,
            remoteDataStore::toLikeAdditionalInfoSpecificError,
            ValidityChecker.additionalInfoTrue,
            ThreadAdditionalInfoMapper(remoteDataStore, threadId, 0),
            remoteDataStore,
            "ThreadRemoteDataStoreImpl",
        )) {
            is Success -> when (val localResult = runOnStore(UpdateAdditionalInfoTask(remoteResult.value, threadId), localDataStore)) {
                is Success -> localResult
                is Failure -> Failure(Left(localResult.value))
            }
            is Failure -> remoteResult
        }

    /**
     * Same flow as uploadThreadAttachment without an image id. The description is a text/plain
     * body, the images are multipart parts, and the read-back after the save only serves to
     * surface a read failure.
     */
    suspend fun uploadThreadMedia(threadType: String, threadId: Long, description: String, imagesToSend: List<*>) =
        when (val remoteResult = requestData(
            remoteDataStore.api.editThreadInfo(
                threadType,
                threadId,
                description.toRequestBody("text/plain".toMediaType()),
                toMultipartParts(imagesToSend),
            ),
            GlobalErrorMapper.NETWORK_CALL_NULL_1,
            remoteDataStore::prepareData,
            remoteDataStore::toAdditionalInfoSpecificError,
            ValidityChecker.threadFullValidatorD,
            ThreadDataMapper(remoteDataStore, 10),
            remoteDataStore,
            "ThreadRemoteDataStoreImpl",
        )) {
            is Success -> when (val saveResult = saveThread(localDataStore, remoteResult.value)) {
                is Success -> when (val localResult = localDataStore.getThread(threadId)) {
                    is Success -> Success(Unit)
                    is Failure -> localResult
                }
                is Failure -> saveResult
            }
            is Failure -> remoteResult
        }

    /**
     * The request body is picked by the runtime type of the item: DealParams, VoucherParams and
     * DiscussionFeedbackParams each have a DTO mapper. Any other type throws
     * IllegalArgumentException while the arguments are being evaluated, before requestData runs,
     * so it escapes as an exception rather than a Failure.
     */
    suspend fun postThread(postThreadRequestModel: IdentifiedItem) =
        when (val remoteResult = requestData(
            remoteDataStore.api.createThread(
                postThreadRequestModel.label,
                when (postThreadRequestModel) {
                    is DealParams -> postThreadRequestModel.asDealDTO()
                    is VoucherParams -> postThreadRequestModel.asVoucherDTO()
                    is DiscussionFeedbackParams -> postThreadRequestModel.asDiscussionFeedbackDTO()
                    else -> throw IllegalArgumentException("no thread form for " + postThreadRequestModel)
                },
            ),
            GlobalErrorMapper.NETWORK_CALL_NULL_1,
            remoteDataStore::prepareThreadFullAndAdditionalData,
            remoteDataStore::toPostThreadSpecificError,
            ValidityChecker.threadFullExtraValidator,
            ThreadDataMapper(remoteDataStore, 11),
            remoteDataStore,
            "ThreadRemoteDataStoreImpl",
        )) {
            is Success -> {
                // This cast assumes prepareThreadFullAndAdditionalData produced a ThreadFull;
                // another type throws ClassCastException.
                val threadFull = remoteResult.value as ThreadFull
                // Local save and read failures are wrapped in ErrorAfterHttpStatusOk, which marks
                // them as failures that followed a successful remote call. Their values are cast
                // to GlobalError, so a non-GlobalError value throws ClassCastException.
                when (val saveResult = saveThread(localDataStore, threadFull.thread)) {
                    is Success -> when (val localResult = localDataStore.getThread(threadFull.thread.id)) {
                        is Success -> {
                            val thread = localResult.value
                            // A missing row after a successful save is returned as a plain
                            // MissingDataError, without the ErrorAfterHttpStatusOk wrapping used
                            // for store failures.
                            if (thread == null) {
                                Failure(MissingDataError())
                            } else {
                                // The result pairs the thread read back from the store with the
                                // postThreadData from the creation response, in the same shape as
                                // previewThread.
                                Success(toThreadFull(thread) to threadFull.postThreadData)
                            }
                        }
                        is Failure -> Failure(ErrorAfterHttpStatusOk(localResult.value as GlobalError))
                    }
                    is Failure -> Failure(ErrorAfterHttpStatusOk(saveResult.value as GlobalError))
                }
            }
            is Failure -> remoteResult
        }

    /**
     * Counterpart of postThreadExpiry: the updated thread from the server is saved and the result
     * becomes Success(Unit).
     */
    suspend fun deleteThreadExpiry(threadId: Long) =
        when (val remoteResult = requestData(
            remoteDataStore.api.deleteThreadExpiry(threadId),
            GlobalErrorMapper.NETWORK_CALL_NULL_1,
            remoteDataStore::prepareData,
            remoteDataStore::toThreadExpirySpecificError,
            ValidityChecker.threadFullValidatorE,
            ThreadDataMapper(remoteDataStore, 12),
            remoteDataStore,
            "ThreadRemoteDataStoreImpl",
        )) {
            is Success -> when (val saveResult = saveThread(localDataStore, remoteResult.value)) {
                is Success -> Success(Unit)
                is Failure -> saveResult
            }
            is Failure -> remoteResult
        }

    /**
     * The thread is fetched through getThreadAndMarkSeen with both flags false, saved, and read
     * back by the threadId argument rather than by the response's id. Unlike postThread, the
     * result carries only the ThreadFull, with no extra data.
     */
    suspend fun getThreadForEdition(threadId: Long) =
        when (val remoteResult = requestData(
            remoteDataStore.api.getThreadAndMarkSeen(threadId, false, false),
            GlobalErrorMapper.NETWORK_CALL_NULL_1,
            remoteDataStore::prepareData,
            remoteDataStore::toGetThreadForEditionSpecificError,
            ValidityChecker.threadFullValidatorI,
            ThreadDataMapper(remoteDataStore, 8),
            remoteDataStore,
            "ThreadRemoteDataStoreImpl",
        )) {
            is Success -> when (val saveResult = saveThread(localDataStore, remoteResult.value)) {
                is Success -> when (val localResult = localDataStore.getThread(threadId)) {
                    is Success -> {
                        val thread = localResult.value
                        // A save that succeeded followed by a read that finds nothing is reported
                        // as MissingDataError.
                        if (thread == null) {
                            Failure(MissingDataError())
                        } else {
                            Success(toThreadFull(thread))
                        }
                    }
                    is Failure -> localResult
                }
                is Failure -> saveResult
            }
            is Failure -> remoteResult
        }

    /**
     * The reason sent is the option's key for a Left and the status's value for a Right. Comment
     * and reason may be null and are passed through as given. After the report, the thread is
     * refetched and saved in the same way as deleteThreadAdditionalInfo.
     */
    suspend fun reportThread(
        threadId: Long,
        reportReason: Either<ThreadReportOption, ExpirationStatus>,
        comment: String?,
        reason: String?,
    ) =
        when (val remoteResult = requestAction(
            remoteDataStore,
            "ThreadRemoteDataStoreImpl",
            remoteDataStore.api.reportThread(
                threadId,
                when (reportReason) {
                    is Left -> reportReason.value.key
                    is Right -> reportReason.value.value
                },
                comment,
                reason,
            ),
            GlobalErrorMapper.NETWORK_CALL_NULL_1,
            remoteDataStore::prepareData,
            ValidityChecker.listUnitAdapter,
            remoteDataStore::toPostThreadReportSpecificError,
        )) {
            is Success -> when (val threadResult = remoteDataStore.fetchThreadFull(threadId, false, false)) {
                is Success -> when (val saveResult = saveThread(localDataStore, (threadResult.value as ThreadFull).thread)) {
                    is Success -> Success(Unit)
                    is Failure -> saveResult
                }
                is Failure -> threadResult
            }
            is Failure -> remoteResult
        }

    /**
     * The two booleans are sent as the text/plain strings "true" or "false" through toString, next
     * to the updated value, and the list becomes multipart parts. The third argument to
     * postThreadUpdate is always true here.
     */
    suspend fun editThread(
        threadType: String,
        threadId: Long,
        updatedValue: String,
        updatedTitle: Boolean,
        editedTitle: Boolean,
        list: List<*>,
    ) =
        when (val remoteResult = requestData(
            remoteDataStore.api.postThreadUpdate(
                threadType,
                threadId,
                true,
                updatedValue.toRequestBody("text/plain".toMediaType()),
                updatedTitle.toString().toRequestBody("text/plain".toMediaType()),
                editedTitle.toString().toRequestBody("text/plain".toMediaType()),
                toMultipartParts(list),
            ),
            GlobalErrorMapper.NETWORK_CALL_NULL_1,
            remoteDataStore::prepareData,
            remoteDataStore::toUpdateSpecificError,
            ValidityChecker.threadFullValidatorH,
            ThreadDataMapper(remoteDataStore, 13),
            remoteDataStore,
            "ThreadRemoteDataStoreImpl",
        )) {
            is Success -> when (val saveResult = saveThread(localDataStore, remoteResult.value)) {
                is Success -> Success(Unit)
                is Failure -> saveResult
            }
            is Failure -> remoteResult
        }

    /**
     * A null item sends null instead of its value. ThreadResponseMapper fills the specific-error
     * slot, as in fetchGroups.
     */
    suspend fun preValidateThread(contentId: ThreadType, title: String, url: String, item: LongId?, state: Boolean) =
        when (val remoteResult = requestData(
            remoteDataStore.api.preValidateThread(contentId.id, title, url, item?.value, state),
            GlobalErrorMapper.NETWORK_CALL_NULL_1,
            remoteDataStore::prepareData,
            ThreadResponseMapper(remoteDataStore, 1),
            ValidityChecker.preValidationResultValidator,
            ThreadDataMapper(remoteDataStore, 14),
            remoteDataStore,
            "ThreadRemoteDataStoreImpl",
        )) {
            is Success -> {
                // The value is cast to PreValidationData; any other runtime type throws
                // ClassCastException.
                val preValidation = remoteResult.value as app.network.prevalidation.PreValidationData
                // The when has no else branch, so it compiles only because these two classes cover
                // every PreValidationData case. Each branch copies the fields into a new instance
                // of the same class.
                val preValidationState = when (preValidation) {
                    is InvalidPreValidationData -> InvalidPreValidationData(preValidation.error)
                    is ValidPreValidationData -> ValidPreValidationData(
                        preValidation.title,
                        preValidation.description,
                        preValidation.merchantName,
                        preValidation.url,
                        preValidation.similarThreads,
                        preValidation.price,
                        preValidation.nextBestPrice,
                        preValidation.imageUrl,
                        preValidation.merchant,
                    )
                }
                // Both validity outcomes come back as Success; a rejected pre-validation is
                // carried in InvalidPreValidationData rather than as a Failure, so callers must inspect
                // the state to tell them apart.
                Success(preValidationState)
            }
            is Failure -> remoteResult
        }

    /**
     * Mirror of addThreadBookmark using unsaveThread. The caller gets the SaveThreadTask result,
     * and a store failure is not wrapped.
     */
    suspend fun removeThreadBookmark(threadId: Long, context: OcularContext) =
        when (val remoteResult = requestData(
            remoteDataStore.api.unsaveThread(threadId, context.jsonEncodedContent),
            GlobalErrorMapper.NETWORK_CALL_NULL_1,
            remoteDataStore::prepareData,
            remoteDataStore::toBookmarkSpecificError,
            ValidityChecker.threadValidatorB,
            ThreadDataMapper(remoteDataStore, 15),
            remoteDataStore,
            "ThreadRemoteDataStoreImpl",
        )) {
            is Success -> runOnStore(SaveThreadTask(remoteResult.value), localDataStore)
            is Failure -> remoteResult
        }

    /**
     * Mirror of subscribeToThread using the unsubscribe endpoint: the stored thread count is only
     * checked for logging, and the result is Success(Unit) after any successful save.
     */
    suspend fun unsubscribeFromThread(threadId: Long) =
        when (val remoteResult = requestData(
            remoteDataStore.api.unsubscribeThread(threadId, true),
            GlobalErrorMapper.NETWORK_CALL_NULL_1,
            remoteDataStore::prepareData,
            remoteDataStore::toSubscriptionSpecificError,
            ValidityChecker.threadFullValidatorF,
            ThreadDataMapper(remoteDataStore, 16),
            remoteDataStore,
            "ThreadRemoteDataStoreImpl",
        )) {
            is Success -> when (val saveResult = saveThread(localDataStore, remoteResult.value)) {
                is Success -> {
                    // exactly one stored thread is expected; anything else is only logged
                    if (saveResult.value != 1) {
                        // Logging only; nothing is thrown, so the caller still gets Success(Unit).
                        log(2, "AppInternalError", null, Exception("Default GlobalError.AppInternalError Exception"))
                    }
                    Success(Unit)
                }
                is Failure -> saveResult
            }
            is Failure -> remoteResult
        }

    /**
     * One full thread as loading states (GetThreadTicketDetailFlowUseCase's source): LOADING (REFRESHING when
     * [resultStatusSeed] asks to bypass the cache), then LOADED with the fetched thread, saved locally first, or
     * the failure as it came.
     */
    fun getThreadFullFlow(threadFullFetchParams: GetThreadFullParams, resultStatusSeed: Boolean): Flow<Loadable> = flow {
        // The first emission carries Success(null), so collectors see an empty successful state
        // before any network work. Because of flowOn, this emission and everything after it run on
        // the io dispatcher, while the collector keeps its own context.
        emit(Loadable(Success(null), if (resultStatusSeed) LoadStatus.REFRESHING else LoadStatus.LOADING))
        // resultStatusSeed is used both for the emitted status and as the second fetchThreadFull
        // argument. markAsSeen comes from the params, whereas the suspend methods above always
        // pass false for both.
        val result = when (val remoteResult = remoteDataStore.fetchThreadFull(
            threadFullFetchParams.threadId, resultStatusSeed, threadFullFetchParams.markAsSeen
        )) {
            is Success -> {
                // The thread part is taken from a cast ThreadFull; another runtime type throws
                // ClassCastException inside the flow.
                val thread = (remoteResult.value as ThreadFull).thread
                // After saving, the emitted value is the fetched thread itself, not a read-back
                // from the store. A save Failure replaces it.
                when (val saveResult = saveThread(localDataStore, thread)) {
                    is Success -> Success(thread)
                    is Failure -> saveResult
                }
            }
            is Failure -> remoteResult
        }
        // LOADED is emitted for success and failure alike, so collectors must check the wrapped
        // result to find an error; the status only signals that loading has ended.
        emit(Loadable(result, LoadStatus.LOADED))
    }.flowOn(coroutineDispatcherProvider.io)
}
