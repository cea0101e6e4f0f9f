/*
 * Wraps a Request in an ObjectHolder to use it as a ConsumerRequest; any other input fails with
 * IllegalArgumentException naming the expected class.
 */
package app.request.consumer

import app.session2.ObjectHolder
import app.consumer.ConsumerRequest
import app.request.Request

internal class RequestConsumer(name: String, type: String) : RequestOptions(name, type) {
    override fun toConsumerRequest(request: Any?): ConsumerRequest {
        if (request !is Request) throw IllegalArgumentException("This consumer expects requests of type ${Request::class.java.name}")
        val holder = ObjectHolder(22, false)
        holder.value = request
        return holder
    }
}
