package app.network.mapper

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The image parts of ThreadRepositoryImpl's multipart thread posts (additional infos and updates,
 * ThreadService's @PartMap): each uploaded image id as a text/plain part named "image_id" followed
 * by its position, in list order. The same map as the first commit's R8-merged
 * app.compose.widgets.UiHelpers.buildImagePartsMap (out of the build), whose key is the outlined
 * concatenation of "image_id" and the index.
 */
fun toMultipartParts(imageIdList: List<*>): Map<String, RequestBody> {
    val imageMap = LinkedHashMap<String, RequestBody>(imageIdList.size)
    for ((index, imageId) in imageIdList.withIndex()) {
        imageMap["image_id$index"] = imageId.toString().toRequestBody("text/plain".toMediaType())
    }
    return imageMap
}
