package app.paging2

import java.util.concurrent.TimeUnit

/**
 * The [Marker] that reads the device's wall clock.
 */
class WallClockMarker : Marker {
    override fun currentTime(unit: TimeUnit): Long =
        unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS)
}
