package app.gallery3

import app.converters.AppUtils
import app.database.CriteriaSyncJob
import app.database.DataSourceRepository
import app.database.LoadExplorationDefinition
import app.account.session.AnalyticsHolder
import app.account.session.AnonymousUserPreferencesLocalDataStore
import app.flow2.CoroutineDispatcherProvider
import app.form2.TextBinder
import app.loading.KeywordRepository
import app.model.PagingParameters
import app.network.api.ThreadRemoteDataStoreImpl
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import exploration.Criteria2
import kotlinx.coroutines.Dispatchers

class ThreadRepository(
  val threadRemoteDataStore: ThreadRemoteDataStoreImpl,
  val threadLocalDataStore: DataSourceRepository,
  val threadListPreferencesLocalDataStore: AnalyticsHolder,
  val anonymousUserPreferencesLocalDataStore: AnonymousUserPreferencesLocalDataStore,
  val coroutineDispatcherProvider: CoroutineDispatcherProvider) : KeywordRepository {
  
  /**
   * Runs three steps in order: load the stored definition, fetch remotely, then sync locally. The
   * first failure is returned as it is.
   */
  suspend fun fetchThread(
    thread: Criteria2,
    paging: PagingParameters): AbstractTask {
    val filter = AppUtils.runQuery(LoadExplorationDefinition(thread, null), threadLocalDataStore)
    return when (filter) {
      is Success -> {
        val resultWithPage = TextBinder.fetchThreadList(
          threadRemoteDataStore,
          thread,
          filter.value,
          paging
        )
        when (resultWithPage) {
          is Success -> {
            // The sync uses the false flag and no sort or page, unlike ThreadPageLoadLambda.
            val count = AppUtils.runQueryOn(
              threadLocalDataStore,
              Dispatchers.Default,
              CriteriaSyncJob(resultWithPage.value, thread, false, null, null, null)
            )
            when (count) {
              is Success -> Success(count.value == 0)
              is Failure -> count
            }
          }
          is Failure -> resultWithPage
        }
      }
      is Failure -> filter
    }
  }
}
