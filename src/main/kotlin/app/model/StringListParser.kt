package app.model

import org.json.JSONArray

/** Reads a list of strings stored as a JSON array; a null or empty column is an empty list. */
object StringListParser {
    fun parse(json: String?): List<String> {
        if (json.isNullOrEmpty()) return emptyList()
        val array = JSONArray(json)
        return List(array.length()) { array.getString(it) }
    }
}
