package tg

import java.io.IOException
import java.util.concurrent.ConcurrentLinkedQueue

class b_2(
    name: String,
    @JvmField
    val f: Any,
    @JvmField
    val e: Int
) : a_2(name, true) {

    constructor(pool: u0.a_2, name: String) : this(name, pool, 1)

    override fun a(): Long {
        // The mode picks how f is read: 0 runs it as a lambda once, 1 treats it as the pool to
        // clean, anything else as a connection to ping.
        when (e) {
            0 -> {
                val item = f as () -> Any?
                item()
                return -1L
            }

            1 -> {
                val pool = f as u0.a_2
                val now = System.nanoTime()

                var longestIdleCount = 0
                var longestIdleDurationNs = Long.MIN_VALUE
                var longestIdleConnection: ug.j_2? = null
                var inUseCount = 0
                // Connections still in use are counted but never considered for eviction.
                for (c in pool.e as ConcurrentLinkedQueue<ug.j_2>) {
                    // If the connection is in use, keep searching.
                    synchronized(c) {
                        if (pool.b(c, now) > 0) {
                            inUseCount++
                            return@synchronized
                        }
                        longestIdleCount++

                        // If the connection is the least recently used, mark it as the probable next
                        // cleanup candidate.
                        val idleDurationNs = now - c.q
                        if (idleDurationNs > longestIdleDurationNs) {
                            longestIdleDurationNs = idleDurationNs
                            longestIdleConnection = c
                        }
                    }
                }

                when {
                    // Evicts when the oldest idle time reaches the keep-alive or too many
                    // connections sit idle.
                    longestIdleDurationNs >= pool.b || longestIdleCount > pool.a -> {
                        // We've chosen a connection to evict. Confirm it's still okay to be evicted, then
                        // close it.
                        val connection = longestIdleConnection
                        connection!!.apply {
                            synchronized(this) {
                                // State is checked again under the lock because the connection may
                                // have been reused since the scan.
                                if (p.isNotEmpty()) return 0L // No longer idle.
                                // If q changed, another connection is now oldest, so return 0L to
                                // rescan immediately.
                                if (q + longestIdleDurationNs != now) return 0L // No longer oldest.
                                j = true
                                (pool.e as ConcurrentLinkedQueue<ug.j_2>).remove(this)
                            }
                            // The socket is closed outside the lock so slow I/O does not hold it.
                            rg.b_2.d(d!!)
                        }
                        if ((pool.e as ConcurrentLinkedQueue<ug.j_2>).isEmpty()) {
                            (pool.c as c_2).a()
                        }

                        // Clean up now!
                        return 0L
                    }

                    longestIdleCount > 0 -> {
                        // A connection will be ready to evict soon.
                        return pool.b - longestIdleDurationNs
                    }

                    inUseCount > 0 -> {
                        // All connections are in use. It'll be at least the keep alive duration 'til we run
                        // again.
                        return pool.b
                    }

                    else -> {
                        // No connections, idle or in use.
                        return -1
                    }
                }
            }

            else -> {
                val connection = f as xg.p_2
                try {
                    connection.Z.A(2, 0, false)
                } catch (e: IOException) {
                    // A failed ping closes the connection with the error instead of throwing out
                    // of the task.
                    connection.b(2, 2, e)
                }

                return -1L
            }
        }
    }

}
