/*
 * Gives out Long ids keyed by a class's canonical name joined with the identifiable's string form.
 * A new key gets the next index from 0, and a known key gets its old index again.
 */
package app.list

import kotlin.reflect.KClass

class StableIdRegistry {

    private val ids = mutableListOf<String>()

    fun getStableId(c: Class<*>, identifiable: Any): Long {
        val s = c.canonicalName + identifiable
        // The lookup is linear, and the list never shrinks.
        val indexOf = ids.indexOf(s)
        return if (indexOf > -1) indexOf.toLong() else {
            ids.add(s)
            (ids.size - 1).toLong()
        }
    }

    fun getStableIdOf(identifiable: Any, kClass: KClass<*>) =
        getStableId(kClass.java, identifiable)
}
