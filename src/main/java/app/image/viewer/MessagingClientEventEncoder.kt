/*
 * Encodes a PushMessageHolder for the object encoder framework by writing its message into a
 * single field named messagingClientEvent, tagged as protobuf field 1.
 */
package app.image.viewer

import app.encoding.FieldDescriptor
import app.encoding.ObjectEncoder
import app.encoding.ObjectEncoderContext
import com.google.firebase.encoders.proto.AtProtobuf
import com.google.firebase.encoders.proto.Protobuf
import push.notification.PushMessageHolder
import java.io.IOException
import java.util.Collections

object MessagingClientEventEncoder : ObjectEncoder {

    // Field 1 of the encoded message
    @JvmField
    val messagingClientEventDescriptor =
        FieldDescriptor(
            "messagingClientEvent",
            Collections.unmodifiableMap(
                HashMap<Class<*>, Annotation>().also { it[Protobuf::class.java] = AtProtobuf().tag(1).build() },
            ),
        )

    @Throws(IOException::class)
    override fun encode(x: Any?, value: Any?) {
        // Both arguments are cast directly, so any other types throw ClassCastException before
        // anything is written.
        val event = x as PushMessageHolder
        val objectEncoderContext: ObjectEncoderContext = value as ObjectEncoderContext
        objectEncoderContext.add(messagingClientEventDescriptor, event.message)
    }
}
