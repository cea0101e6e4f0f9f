/*
 * While enabled, adds each crash-reporting owner to a weak-keyed set, whose entries vanish once
 * the owner is garbage-collected, and passes the throwable on only when A_2.c() is true.
 */
package crash.guard

import L3.A_2
import c4.a_2
import app.db.converter.m0_2
import app.form2.m_2
import java.util.Collections
import java.util.WeakHashMap

object CrashGuard {
    var enabled: Boolean = false

    val registry: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    fun reportCrash(owner: Any, throwable: Throwable) {
        if (!enabled) return
        registry.add(owner)
        if (A_2.c()) {
            m0_2.v(throwable)
            m_2.n(throwable, a_2.CrashShield).b()
        }
    }

    fun isRegistered(owner: Any): Boolean {
        return registry.contains(owner)
    }
}
