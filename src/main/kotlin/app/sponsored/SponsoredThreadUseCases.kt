package app.sponsored

import androidx.room.CoroutinesRoom
import app.database2.ThreadRelationsDao
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.database.query.QueryTask
import app.state.DefaultError
import exploration.Criteria2
import java.util.concurrent.Callable

/**
 * Forgets the sponsored slots stored for a list (SponsoredThreadTrafficker's deleteSponsoredThreadList,
 * a role of the R8-merged app.threads.ThreadUseCases): the dao's statement 24, DELETE FROM
 * criteria_sponsored_thread WHERE criteria_sponsored_thread_criteria_hash = the criteria's summary, run by the
 * dao's own task (QueryTask kind 16).
 */
class DeleteSponsoredThreadListUseCase(private val threadRelationsDao: ThreadRelationsDao) {
    suspend fun delete(criteria: Criteria2) {
        CoroutinesRoom.execute(threadRelationsDao.__db, true, QueryTask(16, threadRelationsDao, criteria.summary, false))
    }
}

/**
 * Gives a sponsored slot the thread its ad names (SponsoredThreadTrafficker's updateSponsoredThread, a role
 * of the R8-merged app.sync3.WrappedConnectionAdapter): the dao's statement 22, UPDATE
 * criteria_sponsored_thread SET thread id, thread utm WHERE criteria_sponsored_thread_id = the slot's id.
 * Success(Unit) when a slot was updated, else Failure(DefaultError).
 */
class UpdateSponsoredThreadUseCase(private val threadRelationsDao: ThreadRelationsDao) {
    suspend operator fun invoke(sponsoredItemId: String, threadId: Long, threadUtm: String?): AbstractTask {
        val count = CoroutinesRoom.execute(threadRelationsDao.__db, true, Callable {
            val statement = threadRelationsDao.__merchantAdapter.acquire()
            statement.bindLong(1, threadId)
            if (threadUtm == null) statement.bindNull(2) else statement.bindString(2, threadUtm)
            statement.bindString(3, sponsoredItemId)
            try {
                threadRelationsDao.__db.beginTransaction()
                try {
                    val updated = statement.executeUpdateDelete()
                    threadRelationsDao.__db.setTransactionSuccessful()
                    updated
                } finally {
                    threadRelationsDao.__db.endTransaction()
                }
            } finally {
                threadRelationsDao.__merchantAdapter.release(statement)
            }
        })
        return if (count > 0) Success(Unit) else Failure(DefaultError())
    }
}
