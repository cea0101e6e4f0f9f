package app.json

import android.util.JsonReader
import android.util.JsonToken
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads the object at the reader's position into an org.json tree (what the feed readers hand to
 * the Moshi adapters as a string). Numbers are read as Long, else as Double; nulls are skipped.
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
            JsonToken.NUMBER -> hash.put(key, readNumber(reader))
            JsonToken.BOOLEAN -> hash.put(key, reader.nextBoolean())
            else -> reader.skipValue()
        }
    }
    reader.endObject()
    return hash
}

/** Reads the array at the reader's position, as [readJsonObject] reads an object. */
fun readJsonArray(reader: JsonReader): JSONArray {
    val array = JSONArray()
    reader.beginArray()
    while (reader.hasNext()) {
        when (reader.peek()) {
            JsonToken.BEGIN_ARRAY -> array.put(readJsonArray(reader))
            JsonToken.BEGIN_OBJECT -> array.put(readJsonObject(reader))
            JsonToken.STRING -> array.put(reader.nextString())
            JsonToken.NUMBER -> array.put(readNumber(reader))
            JsonToken.BOOLEAN -> array.put(reader.nextBoolean())
            else -> reader.skipValue()
        }
    }
    reader.endArray()
    return array
}

// nextLong fails on 1.5 without consuming it, so the value is then read as a double.
private fun readNumber(reader: JsonReader): Any = try {
    reader.nextLong()
} catch (e: NumberFormatException) {
    reader.nextDouble()
}
