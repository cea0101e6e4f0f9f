package app.provider

import account.cleanup.ContentProviderRequest

/** Answers a [ContentProviderRequest] (account.cleanup.FetchListLambda calls it with one). */
fun interface ContentProviderApi {
    suspend operator fun invoke(request: ContentProviderRequest): Any?
}
