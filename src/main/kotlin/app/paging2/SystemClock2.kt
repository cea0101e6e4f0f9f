package app.paging2

import java.util.concurrent.TimeUnit

/**
 * The [Marker] that reads the device's wall clock.
 */
class SystemClock2 : Marker {
    override fun currentTime(unit: TimeUnit): Long =
        unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS)
}
