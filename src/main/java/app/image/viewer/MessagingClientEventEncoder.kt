package app.image.viewer

import app.encoding.FieldDescriptor
import app.encoding.ObjectEncoder
import app.encoding.ObjectEncoderContext
import proto.ProtoField
import proto.ProtoFieldImpl
import push.notification.PushMessageHolder
import java.io.IOException

/**
 * Encodes a PushMessageHolder as a message whose only field, tagged 1, carries the holder's
 * message.
 */
object MessagingClientEventEncoder : ObjectEncoder {

    // Field 1 of the encoded message
    @JvmField
    val messagingClientEventDescriptor =
        FieldDescriptor(
            "messagingClientEvent",
            kotlin.jvm.internal.k_2.w(
                kotlin.jvm.internal.k_2.v(ProtoField::class.java, ProtoFieldImpl(1)),
            ),
        )

    @Throws(IOException::class)
    override fun encode(x: Any?, value: Any?) {
        // Both casts throw ClassCastException when the caller passes any other types, so argument
        // order matters: holder first, context second.
        val event = x as PushMessageHolder
        val objectEncoderContext: ObjectEncoderContext = value as ObjectEncoderContext
        objectEncoderContext.add(messagingClientEventDescriptor, event.message)
    }
}
