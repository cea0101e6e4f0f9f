/*
 * Reads an API response envelope from a streaming JsonReader and hands the "data" member, a single
 * object or an array of objects, to subclasses one field at a time through readDataField. The
 * "additional_data" member and the "next" and "previous" cursor objects go to overridable readers
 * that skip by default, and every other member is skipped whole. Optional hooks mark the start and
 * end of the response, the data array and each item. readError walks an error body into an
 * HttpStatusCodeSyncableException, keeping the first non-empty message and its code plus any
 * validation field and message pairs.
 */
package app.api.json

import android.text.TextUtils
import android.util.JsonReader
import android.util.JsonToken
import app.logging.LogCategory
import app.threaddetail2.Logger
import com.pelnono.apps.android.api.exception.HttpStatusCodeSyncableException
import com.pelnono.apps.android.api.sync.base.`Syncable$ErrorCode`
import java.io.IOException

public abstract class AbstractPepperJsonReader {
    /**
     * Public mutable value starting at 0; no method of this class assigns or reads it.
     */
    @JvmField
    public var timestampMillis: Long = 0L
    
    /**
     * The default keeps the stream in step by skipping the entire value after warning, so the loop
     * in readResponse can read the next member name; an override must likewise consume exactly one
     * value.
     */
    @Throws(IOException::class)
    public open fun readAdditionalData(jsonReader: JsonReader) {
        Logger.warn(
  LogCategory.JSON_PARSER,
  "APepperJsonReader",
  "onReadAdditionalDataItem() ALL ADDITIONAL_DATA ARE SKIPPED"
)
        Logger.warn(
  LogCategory.JSON_PARSER,
  "APepperJsonReader",
  "onReadAdditionalDataItem() override this method to handle them"
)
        jsonReader.skipValue()
    }
    
    /**
     * Called once before the elements of a data array are read, but not when "data" is a single
     * object.
     */
    public open fun onBeginData() {
    
    }
    
    /**
     * Called before each data object is opened, for single objects and for every array element.
     */
    public open fun onBeginItem() {
    
    }
    
    public open fun onBeginResponse() {
    
    }
    
    public open fun onEndResponse() {
    
    }
    
    /**
     * The reader is positioned at the value for key; an implementation must consume exactly that
     * one value, using skipValue for keys it does not handle, or the following nextName in
     * readDataObject meets the wrong token.
     */
    @Throws(IOException::class)
    public abstract fun readDataField(reader: JsonReader, key: String)
    
    @Throws(IOException::class)
    public open fun readCursorItem(reader: JsonReader, key: String) {
        // Default cursor handling discards each cursor entry's value.
        reader.skipValue()
    }
    
    /**
        * Reads a single response from the given JsonReader
        * @param jsonReader the JSON reader
        */
    public fun readResponse(jsonReader: JsonReader) {
        // A top-level value that is not an object is not consumed at all and fires no hooks.
        if (JsonToken.BEGIN_OBJECT == jsonReader.peek()) {
            this.onBeginResponse()
            jsonReader.beginObject()
            while (jsonReader.hasNext()) {
                val nextName = jsonReader.nextName()
                if ("data" == nextName) {
                    // An object is read as one item with no onBeginData call; any other token is
                    // taken to be an array of items.
                    if (JsonToken.BEGIN_OBJECT == jsonReader.peek()) {
                        this.readDataObject(jsonReader)
                    } else {
                        this.readDataArray(jsonReader)
                    }
                } else if ("additional_data" == nextName) {
                    this.readAdditionalData(jsonReader)
                } else if ("cursors" == nextName) {
                    if (JsonToken.BEGIN_OBJECT == jsonReader.peek()) {
                        jsonReader.beginObject()
                        while (jsonReader.hasNext()) {
                            val cursorKey = jsonReader.nextName()
                            // Both cursor objects go through the same readCursors without the
                            // "next" or "previous" key, so readCursorItem cannot tell them apart;
                            // those keys with non-object values, and all other keys, are skipped.
                            if ("next" == cursorKey && JsonToken.BEGIN_OBJECT == jsonReader.peek()) {
                                this.readCursors(jsonReader)
                            } else if ("previous" == cursorKey && JsonToken.BEGIN_OBJECT == jsonReader.peek()) {
                                this.readCursors(jsonReader)
                            } else {
                                skipIgnoredValue(jsonReader)
                            }
                        }
                        jsonReader.endObject()
                    } else {
                        jsonReader.skipValue()
                    }
                } else {
                    skipIgnoredValue(jsonReader)
                }
            }
            jsonReader.endObject()
            // Runs only after the closing brace is consumed, so an exception during parsing leaves
            // onEndResponse uncalled.
            this.onEndResponse()
        }
    }
    
    @Throws(IOException::class)
    public open fun readCursors(reader: JsonReader) {
        reader.beginObject()
        while (reader.hasNext()) {
            val cursorKey = reader.nextName()
            this.readCursorItem(reader, cursorKey)
        }
        reader.endObject()
    }
    
    @Throws(IOException::class)
    public fun readDataArray(jsonReader: JsonReader) {
        this.onBeginData()
        // An empty array still triggers onBeginData but no onBeginItem.
        jsonReader.beginArray()
        while (jsonReader.hasNext()) {
            this.readDataObject(jsonReader)
        }
        jsonReader.endArray()
    }
    
    @Throws(IOException::class)
    public open fun readDataObject(reader: JsonReader) {
        this.onBeginItem()
        reader.beginObject()
        while (reader.hasNext()) {
            val key = reader.nextName()
            this.readDataField(reader, key)
        }
        reader.endObject()
    }
    
    /**
     * Only the first "messages" entry with a non-empty message sets the exception's message and
     * code; later ones are logged and dropped, except bare string entries, which overwrite the
     * message unconditionally. A "data" member here is parsed with the same item hooks as a normal
     * response.
     */
    public fun readError(exception: HttpStatusCodeSyncableException, reader: JsonReader) {
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            val category = LogCategory.JSON_PARSER
            Logger.debug(category, "APepperJsonReader", "readError() name = $name", null)
            if ("messages" == name) {
                val token = reader.peek()
                if (token == JsonToken.BEGIN_ARRAY) {
                    reader.beginArray()
                    while (reader.hasNext()) {
                        val itemToken = reader.peek()
                        val undefinedCode = `Syncable$ErrorCode`.ERROR_CODE_UNDEFINED
                        if (itemToken == JsonToken.BEGIN_OBJECT) {
                            reader.beginObject()
                            // Defaults to undefined so a message with no code, or a code with no
                            // matching enum value, is still recorded.
                            var errorCode = undefinedCode
                            var message: String? = null
                            while (reader.hasNext()) {
                                val fieldName = reader.nextName()
                                if ("code" == fieldName) {
                                    val codeToken = reader.peek()
                                    // A numeric code such as 42 is matched against each enum
                                    // value's code, falling back to undefined; the string "42" is
                                    // logged and then matched the same way, "abc" yields undefined
                                    // through the NumberFormatException, and any other token is
                                    // skipped leaving undefined.
                                    if (codeToken == JsonToken.NUMBER) {
                                        val codeValue = reader.nextInt()
                                        errorCode = `Syncable$ErrorCode`.values().firstOrNull { it.code == codeValue } ?: undefinedCode
                                    } else if (codeToken != JsonToken.STRING) {
                                        reader.skipValue()
                                    } else {
                                        val codeString = reader.nextString()
                                        Logger.warn(
                                            LogCategory.JSON_PARSER,
                                            "APepperJsonReader",
                                            "errorCode in JSON is a STRING instead of a NUMBER: $codeString"
                                        )
                                        errorCode = try {
                                            val codeValue = codeString.toInt()
                                            `Syncable$ErrorCode`.values().firstOrNull { it.code == codeValue } ?: undefinedCode
                                        } catch (numberFormatException: NumberFormatException) {
                                            undefinedCode
                                        }
                                    }
                                } else if ("message" == fieldName) {
                                    message = reader.nextString()
                                } else {
                                    skipIgnoredValue(reader)
                                }
                            }
                            // For example, [{"message":"A","code":1},{"message":"B"}] leaves
                            // errorMessage "A" with code 1's enum value, since by the second entry
                            // a message is already set.
                            if (!TextUtils.isEmpty(message)) {
                                if (!TextUtils.isEmpty(exception.errorMessage)) {
                                    Logger.debug(
                                        LogCategory.JSON_PARSER,
                                        "APepperJsonReader",
                                        "readError(): skipping error, errorMessage = $message errorCode = ${errorCode.code}",
                                        null
                                    )
                                } else {
                                    exception.errorMessage = message
                                    exception.errorCode = errorCode
                                }
                            }
                            reader.endObject()
                        } else if (itemToken == JsonToken.BEGIN_ARRAY) {
                            skipIgnoredValue(reader)
                        } else {
                            // A plain string entry replaces any earlier message and resets the
                            // code to undefined.
                            exception.errorMessage = reader.nextString()
                            exception.errorCode = undefinedCode
                        }
                    }
                    reader.endArray()
                } else if (token == JsonToken.BEGIN_OBJECT) {
                    skipIgnoredValue(reader)
                } else {
                    // A scalar "messages" value is only logged, never stored on the exception.
                    Logger.debug(category, "APepperJsonReader", "readError() value = " + reader.nextString(), null)
                }
            } else if ("validation" == name) {
                val token = reader.peek()
                if (token == JsonToken.BEGIN_ARRAY) {
                    skipIgnoredValue(reader)
                } else if (token == JsonToken.BEGIN_OBJECT) {
                    reader.beginObject()
                    while (reader.hasNext()) {
                        val entryToken = reader.peek()
                        if (entryToken == JsonToken.BEGIN_ARRAY) {
                            skipIgnoredValue(reader)
                        } else if (entryToken == JsonToken.BEGIN_OBJECT) {
                            reader.beginObject()
                            val fieldName = reader.nextName()
                            val fieldMessage = reader.nextString()
                            // Both lists are created together, and every pair is appended to both,
                            // so field i lines up with message i.
                            if (exception.validationMessages == null) {
                                exception.validationFields = ArrayList()
                                exception.validationMessages = ArrayList()
                            }
                            exception.validationFields!!.add(fieldName)
                            exception.validationMessages!!.add(fieldMessage)
                            reader.endObject()
                        } else {
                            reader.skipValue()
                        }
                    }
                    reader.endObject()
                } else {
                    Logger.debug(category, "APepperJsonReader", "readError() value = " + reader.nextString(), null)
                }
            } else if ("data" == name) {
                if (JsonToken.BEGIN_OBJECT == reader.peek()) {
                    this.readDataObject(reader)
                } else {
                    this.readDataArray(reader)
                }
            } else {
                skipIgnoredValue(reader)
            }
        }
        reader.endObject()
    }
    
    companion object {
        @JvmStatic
        @Throws(IOException::class)
        public fun readTimestamp(jsonReader: JsonReader): Long {
            // Converts a seconds value to milliseconds, for example 1500 becomes 1500000.
            return jsonReader.nextLong() * 1000L
        }
        
        @JvmStatic
        @Throws(IOException::class)
        public fun skipIgnoredValue(reader: JsonReader) {
            val category = LogCategory.ERROR
            // Consumes one whole value including nested arrays and objects, so the caller's next
            // hasNext or nextName sees the following member.
            reader.skipValue()
        }

        /**
         * Skips a value no field of the reader handles; the callers have logged its name.
         */
        @JvmStatic
        @Throws(IOException::class)
        public fun skipUnhandledValue(reader: JsonReader) {
            reader.skipValue()
        }
    }
}
