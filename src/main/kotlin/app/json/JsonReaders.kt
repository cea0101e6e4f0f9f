@file:JvmName("JsonReaders")

package app.json

import android.util.JsonReader
import android.util.JsonToken
import org.json.JSONArray
import org.json.JSONObject

/*
 * The JsonReader -> org.json helpers that ThreadJsonReader imports as app.json.readJsonObject; R8 merged
 * them into app.ui.common.AppUtils (readJsonArray / readJsonObject there, the same bodies), whose
 * other members don't compile. The Java readers call them as JsonReaders.readJsonObject.
 */

/**
 * Read an array from the JsonReader
 */
fun readJsonArray(reader: JsonReader): JSONArray {
    val array = JSONArray()
    reader.beginArray()
    while (reader.hasNext()) {
        when (reader.peek()) {
            JsonToken.BEGIN_ARRAY -> array.put(readJsonArray(reader))
            JsonToken.BEGIN_OBJECT -> array.put(readJsonObject(reader))
            JsonToken.STRING -> array.put(reader.nextString())
            // Numbers are read as Long first. A value such as 1.5 throws
            // NumberFormatException and is then read as a double; the reader does not
            // advance on the failed nextLong attempt.
            JsonToken.NUMBER -> {
                try {
                    array.put(reader.nextLong())
                } catch (e: NumberFormatException) {
                    array.put(reader.nextDouble())
                }
            }
            JsonToken.BOOLEAN -> array.put(reader.nextBoolean())
            else -> reader.skipValue()
        }
    }
    reader.endArray()
    return array
}

/**
 * Read an object
 *
 * @param reader
 * @return a org.json object
 */
fun readJsonObject(reader: JsonReader): JSONObject {
    val hash = JSONObject()
    reader.beginObject()
    while (reader.hasNext()) {
        val key = reader.nextName()
        when (reader.peek()) {
            JsonToken.BEGIN_ARRAY -> hash.put(key, readJsonArray(reader))
            JsonToken.BEGIN_OBJECT -> hash.put(key, readJsonObject(reader))
            JsonToken.STRING -> hash.put(key, reader.nextString())
            JsonToken.NUMBER -> {
                try {
                    hash.put(key, reader.nextLong())
                } catch (e: NumberFormatException) {
                    hash.put(key, reader.nextDouble())
                }
            }
            JsonToken.BOOLEAN -> hash.put(key, reader.nextBoolean())
            else -> reader.skipValue()
        }
    }
    reader.endObject()
    return hash
}
