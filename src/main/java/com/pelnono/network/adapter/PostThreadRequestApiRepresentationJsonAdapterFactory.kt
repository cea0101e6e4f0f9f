/*
 * Returns the flattening adapter only for the exact PostThreadRequestApiRepresentation class,
 * passing itself so that adapter can ask Moshi for the one after this factory; other types get
 * null.
 */
package com.pelnono.network.adapter

import com.pelnono.network.model.PostThreadRequestApiRepresentation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class PostThreadRequestApiRepresentationJsonAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): PostThreadRequestApiRepresentationJsonAdapter? =
        if (type == PostThreadRequestApiRepresentation::class.java) {
            PostThreadRequestApiRepresentationJsonAdapter(moshi, this)
        } else {
            null
        }
}
