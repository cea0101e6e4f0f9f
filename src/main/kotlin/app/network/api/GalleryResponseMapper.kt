package app.network.api

import retrofit2.Response

/**
 * Maps a failed gallery upload of [owner] to its Failure: the default error of the error body
 * ([index] is the upload call's; each maps the same way).
 */
internal class GalleryResponseMapper(
    private val owner: GalleryImageUploadRemoteDataStoreImpl,
    private val index: Int,
) : (Response<*>) -> Any? {
    override fun invoke(response: Response<*>): Any? = ApiErrorParser.handleResponse(owner, owner.moshi, response)
}
