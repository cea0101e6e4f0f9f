/*
 * Writes objects in protobuf wire format through ObjectEncoderContext. Each field key is the tag
 * from the descriptor's ProtobufTagConfig shifted left by 3, OR-ed with a wire type, and is
 * followed by the payload. encodeValue picks the encoding from the runtime type: length-delimited
 * strings and byte arrays, little-endian fixed floats and doubles, varint numbers, and repeated
 * fields for collections. Maps become repeated key/value messages, and other objects go to
 * registered encoders, enum handling or the fallback. Nested messages are encoded twice: first
 * into a counting stream through the shared out field to learn the length, then for real.
 */
package app.protobuf

import app.encoding.FieldDescriptor
import app.encoding.MessageEncoder
import app.encoding.ObjectEncoderContext
import app.encoding.ValueEncoder
import com.google.firebase.encoders.EncodingException
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.util.Collections

internal class ProtobufWriter(
  out: ByteArrayOutputStream,
  private val objectEncoders: Map<Class<*>, MessageEncoder<Any>>,
  private val valueEncoders: Map<Class<*>, ValueEncoder<Any>>,
  private val fallbackEncoder: MessageEncoder<Any?>,
) : ObjectEncoderContext {

    /**
     * This is a var because encodeNested points it at a counting stream for a while, and every
     * write in the class goes through this field.
     */
    private var out: OutputStream = out

    override fun add(descriptor: FieldDescriptor, value: Any?): ObjectEncoderContext {
        encodeValue(descriptor, value, true)
        return this
    }

    override fun add(descriptor: FieldDescriptor, value: Boolean): ObjectEncoderContext {
        // A boolean is written as varint 1 or 0, so false is omitted.
        encodeInt(descriptor, if (value) 1 else 0, true)
        return this
    }

    override fun add(descriptor: FieldDescriptor, value: Double): ObjectEncoderContext {
        encodeDouble(descriptor, value, true)
        return this
    }

    /**
     * A zero Long is always omitted. For example, tag 3 with value 300 writes key 0x18, then 0xAC
     * 0x02.
     */
    override fun add(descriptor: FieldDescriptor, value: Long): ObjectEncoderContext {
        if (value != 0L) {
            writeVarint32(getTag(descriptor) shl 3)
            writeVarint64(value)
        }
        return this
    }

    override fun add(descriptor: FieldDescriptor, value: Int): ObjectEncoderContext {
        encodeInt(descriptor, value, true)
        return this
    }

    private fun encodeDouble(descriptor: FieldDescriptor, value: Double, skipDefault: Boolean) {
        if (skipDefault && value == 0.0) return
        // Wire type 1 marks a 64-bit fixed field; the double follows as 8 little-endian bytes.
        writeVarint32((getTag(descriptor) shl 3) or 1)
        out.write(
            ByteBuffer.allocate(8)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putDouble(value)
                .array()
        )
    }

    private fun encodeInt(descriptor: FieldDescriptor, value: Int, skipDefault: Boolean) {
        if (skipDefault && value == 0) return
        writeVarint32(getTag(descriptor) shl 3)
        // A negative Int goes through the unsigned shift in writeVarint32, so -1 becomes five
        // bytes: FF FF FF FF 0F.
        writeVarint32(value)
    }

    private fun encodeValue(descriptor: FieldDescriptor, value: Any?, skipDefault: Boolean) {
        when (value) {
            // A null writes nothing whatever skipDefault is, so null elements in a collection are
            // dropped.
            null -> return

            is CharSequence -> {
                if (skipDefault && value.isEmpty()) return
                writeVarint32((getTag(descriptor) shl 3) or 2)
                // The length prefix counts UTF-8 bytes, not characters, so "é" gives length 2.
                val bytes = value.toString().toByteArray(UTF_8)
                writeVarint32(bytes.size)
                out.write(bytes)
            }

            is Collection<*> -> {
                // Each element is written as its own field under the same tag. skipDefault is
                // false, so zeros and empty strings inside a list are still written, and nested
                // collections are flattened under that tag.
                for (item in value) encodeValue(descriptor, item, false)
            }

            is Map<*, *> -> {
                for (entry in value.entries) {
                    // Each entry becomes a nested message, with the key under tag 1 and the value
                    // under tag 2, and it is written even when its length is zero.
                    encodeNested(DEFAULT_ENCODER, descriptor, entry, false)
                }
            }

            is Double -> encodeDouble(descriptor, value, skipDefault)

            is Float -> {
                if (skipDefault && value == 0f) return
                // Wire type 5 marks a 32-bit fixed field, written as 4 little-endian bytes.
                writeVarint32((getTag(descriptor) shl 3) or 5)
                out.write(
                    ByteBuffer.allocate(4)
                        .order(ByteOrder.LITTLE_ENDIAN)
                        .putFloat(value)
                        .array()
                )
            }

            is Number -> {
                // Double and Float are matched earlier, so only integral and other Number types
                // reach this branch. They are widened to Long, and a negative value takes ten
                // varint bytes.
                val v = value.toLong()
                if (skipDefault && v == 0L) return
                writeVarint32(getTag(descriptor) shl 3)
                writeVarint64(v)
            }

            is Boolean -> encodeInt(descriptor, if (value) 1 else 0, skipDefault)

            is ByteArray -> {
                if (skipDefault && value.isEmpty()) return
                writeVarint32((getTag(descriptor) shl 3) or 2)
                writeVarint32(value.size)
                out.write(value)
            }

            else -> {
                // The lookups use the exact runtime class, so a subclass does not match a
                // registered superclass. The order of checks is: message encoders, then value
                // encoders, then ProtoEnum, then Enum, then the fallback.
                objectEncoders[value.javaClass]?.let {
                    // Known message type — nested message encoding
                    encodeNested(it, descriptor, value, skipDefault)
                    return
                }
                valueEncoders[value.javaClass]?.let {
                    // Known primitive-like type with a registered ValueEncoder
                    cachedContext.encoded = false
                    cachedContext.field = descriptor
                    cachedContext.skipDefault = skipDefault
                    it.encode(value, cachedContext)
                    return
                }
                if (value is ProtoEnum) {
                    // skipDefault is passed as true here, so an enum whose number is 0 is omitted
                    // even inside a collection.
                    encodeInt(descriptor, value.number(), true)
                    return
                }
                if (value is Enum<*>) {
                    encodeInt(descriptor, value.ordinal, true)
                    return
                }
                encodeNested(fallbackEncoder, descriptor, value, skipDefault)
            }
        }
    }

    private fun <T> encodeNested(encoder: MessageEncoder<T>, descriptor: FieldDescriptor, value: T, skipDefault: Boolean) {
        // First pass: the encoder writes into the counter, and the finally block restores the real
        // stream even if the encoder throws.
        val length = LengthCountingStream().use { counter ->
            val prev = out
            out = counter
            try { encoder.encode(value, this) } finally { out = prev }
            counter.count
        }
        // A nested message of length zero is dropped only when skipDefault is set; collection
        // items and map entries keep it.
        if (skipDefault && length == 0L) return
        writeVarint32((getTag(descriptor) shl 3) or 2)
        writeVarint64(length)
        // The second pass writes the real bytes, so the encoder must produce the same output both
        // times for the length prefix to match.
        encoder.encode(value, this)
    }

    private fun writeVarint32(value: Int) {
        var v = value
        // Each pass emits the low 7 bits with the 0x80 continuation bit set, until the rest fits
        // in 7 bits. For example, 300 becomes 0xAC 0x02.
        while (v and 0x7F.inv() != 0) {
            out.write((v and 0x7F) or 0x80)
            v = v ushr 7
        }
        out.write(v and 0x7F)
    }

    private fun writeVarint64(value: Long) {
        var v = value
        // The unsigned shift makes any negative Long run all 64 bits, giving ten bytes, nine 0xFF
        // and then 0x01 for -1.
        while (v and 0x7FL.inv() != 0L) {
            out.write(((v and 0x7FL).toInt()) or 0x80)
            v = v ushr 7
        }
        out.write((v.toInt()) and 0x7F)
    }

    /**
     * A single context is reused for every value-encoder call instead of being allocated per
     * value.
     */
    private val cachedContext = NestedEncoderContext(this)

    companion object {
        private val UTF_8 = Charset.forName("UTF-8")

        // Map entries use fixed descriptors, tag 1 for the key and tag 2 for the value.
        private val KEY_DESCRIPTOR = FieldDescriptor(
            "key",
            Collections.unmodifiableMap(
                HashMap<Class<*>, Annotation>().also {
                    it[ProtobufConfig::class.java] = ProtobufTagConfig(1)
                }
            ),
        )
        private val VALUE_DESCRIPTOR = FieldDescriptor(
            "value",
            Collections.unmodifiableMap(
                HashMap<Class<*>, Annotation>().also {
                    it[ProtobufConfig::class.java] = ProtobufTagConfig(2)
                }
            ),
        )
        // The entry goes through add(Any?), so a zero or empty key or value is omitted inside the
        // entry message.
        private val DEFAULT_ENCODER = MessageEncoder<Map.Entry<*, *>> { entry, ctx ->
            ctx.add(KEY_DESCRIPTOR, entry.key)
            ctx.add(VALUE_DESCRIPTOR, entry.value)
        }

        // A descriptor without ProtobufConfig throws EncodingException. Any ProtobufConfig that is
        // not a ProtobufTagConfig fails the cast.
        private fun getTag(descriptor: FieldDescriptor): Int {
            val config = descriptor.properties[ProtobufConfig::class.java] as ProtobufConfig?
                ?: throw EncodingException("Field has no @Protobuf config")
            return (config as ProtobufTagConfig).tag
        }
    }
}
