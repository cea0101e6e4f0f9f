package usecase

import app.paging2.AbstractTask

/**
 * A use case that loads with parameters of type [P] ([UserFetchInvokerImpl]: Unit) and ends as a
 * Success or Failure.
 */
interface LoadInvoker<P> {
    suspend fun loadUser(params: P): AbstractTask
}
