package app.network.api

import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.wrappers.ThreadFeatureProvider
import threadmapping.toThreadFullModel
import zenmevia.ThreadFullAndAdditionalData

/**
 * ThreadRepositoryImpl's read of one full thread: the store's getThreadFullAndAdditionalData, its
 * answer mapped to a threadmodel.ThreadFull with the store's time provider, user flags, number
 * formatter and a rich content parser of its feature provider (as ThreadDataMapper maps full
 * threads); a Failure as it came.
 */
suspend fun ThreadRemoteDataStoreImpl.fetchThreadFull(
    threadId: Long,
    forceWithoutCache: Boolean,
    shouldMarkAsSeen: Boolean,
): AbstractTask = when (val result = getThreadFullAndAdditionalData(threadId, forceWithoutCache, shouldMarkAsSeen)) {
    is Success -> Success(
        toThreadFullModel(
            result.value as ThreadFullAndAdditionalData,
            threadCache,
            threadMapper,
            errorMapper,
            (dispatcher as ThreadFeatureProvider).createRichContentParser(),
        )
    )
    is Failure -> result
}

/**
 * ThreadRepositoryImpl.previewThread's remote step: the store's updateThread (the thread form sent
 * to the thread's own path, POST thread/{thread_id}, with the form's thread id), its answer mapped
 * to a threadmodel.ThreadFull as [fetchThreadFull] maps a read. ThreadService has no other call that
 * takes a thread form besides createThread, and updateThread has no other caller: the repository
 * hands its form to this one.
 */
suspend fun ThreadRemoteDataStoreImpl.previewThread(thread: model.keyed.IdentifiedItem): AbstractTask =
    when (val result = updateThread(thread)) {
        is Success -> Success(
            toThreadFullModel(
                result.value as ThreadFullAndAdditionalData,
                threadCache,
                threadMapper,
                errorMapper,
                (dispatcher as ThreadFeatureProvider).createRichContentParser(),
            )
        )
        is Failure -> result
    }

/**
 * One page of a thread list, as gallery3.ThreadRepository.fetchThread asks for it (the first
 * commit's R8-merged app.form2.TextBinder.fetchThreadList): the store's getThreadList for [criteria]
 * with the list's stored sort order (SortDirection's stored value; null for a list not stored yet) and
 * [paging], its answer mapped to an app.threads.list.ThreadList as ThreadDataMapper maps a list
 * (case 7); a Failure as it came.
 */
suspend fun ThreadRemoteDataStoreImpl.fetchThreadList(
    criteria: exploration.Criteria2,
    sortOrder: String?,
    paging: app.model.PagingParametersOld?,
): AbstractTask = when (val result = getThreadList(criteria, sortOrder?.let { app.model.SortDirection.fromValue(it) }, paging, null)) {
    is Success -> Success(ThreadDataMapper(this, 7).invoke(result.value, null))
    is Failure -> result
}
