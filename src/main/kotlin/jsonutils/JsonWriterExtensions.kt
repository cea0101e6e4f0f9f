package jsonutils

import com.squareup.moshi.JsonWriter

/**
 * Optional fields: the name and value are written only when there is a value, so an absent
 * field is left out of the object rather than written as null.
 */
fun JsonWriter.writeOptionalString(name: String, value: String?) {
    if (value != null) {
        name(name).value(value)
    }
}

fun JsonWriter.writeOptionalLong(name: String, value: Long?) {
    if (value != null) {
        name(name).value(value)
    }
}

fun JsonWriter.writeOptionalBoolean(name: String, value: Boolean?) {
    if (value != null) {
        name(name).value(value)
    }
}
