/*
 * Serializes a PostThreadRequestApiRepresentation with the adapter Moshi would otherwise use, then
 * appends each imageIdList entry as an extra field of the same JSON object; reading is passed
 * straight to that adapter.
 */
package com.pelnono.network.adapter

import com.pelnono.network.model.PostThreadRequestApiRepresentation
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutils.writeOptionalString

class PostThreadRequestApiRepresentationJsonAdapter(
    moshi: Moshi,
    factory: PostThreadRequestApiRepresentationJsonAdapterFactory?
) : JsonAdapter<PostThreadRequestApiRepresentation>() {

    /**
     * nextAdapter skips the given factory, so the lookup does not hand back this adapter again.
     */
    private val parentAdapter: JsonAdapter<PostThreadRequestApiRepresentation> = moshi.run {
        factory?.let {
            nextAdapter(it, PostThreadRequestApiRepresentation::class.java, emptySet())
        }
    } ?: moshi.adapter(PostThreadRequestApiRepresentation::class.java)

    @FromJson
    override fun fromJson(reader: JsonReader): PostThreadRequestApiRepresentation? = this.parentAdapter.fromJson(reader)

    override fun toJson(writer: JsonWriter, representation: PostThreadRequestApiRepresentation?) {
        writer.beginObject()
        // Flattening cancels the object that parentAdapter opens, so its fields and the image
        // entries land in the one object opened above.
        val flattenToken = writer.beginFlatten()
        this.parentAdapter.toJson(writer, representation)
        representation?.imageIdList?.forEach { (key, value) ->
            writer.writeOptionalString(key, value)
        }
        writer.endFlatten(flattenToken)
        writer.endObject()
    }
}
