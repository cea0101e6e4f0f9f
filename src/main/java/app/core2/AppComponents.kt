package app.core2

import android.content.Context
import dagger.Lazy
import app.flow2.CoroutineDispatcherProvider
import app.tracking.PepperAnalyticsConfigurator

class AppComponents(
    @JvmField val context: Context,
    @JvmField val configProvider: CoroutineDispatcherProvider,
    @JvmField val navigator: PepperAnalyticsConfigurator,
    @JvmField val analytics: Lazy<*>
) {
    companion object {
        /**
         * Checks if the specified value passes the filter.
         *
         * @param value  The value to check against the filter.
         * @param filter The filter string to match.
         *
         * @return True if the filter is empty or matches the provided value, false otherwise.
         */
        @JvmStatic
        fun matchesFilter(value: String?, filter: String): Boolean {
            // An empty filter matches every value; otherwise the match is exact and
            // case-sensitive, so "abc" does not pass the filter "ABC".
            return (filter.isEmpty() || (value == filter))
        }
    }
}
