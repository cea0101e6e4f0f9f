package app.loading

import account.cleanup.LoadRequest

/** Runs a [LoadRequest] and returns its result (account.cleanup.FlowCollectLambda). */
interface RequestRunner {
    suspend fun execute(request: LoadRequest): Any?
}
