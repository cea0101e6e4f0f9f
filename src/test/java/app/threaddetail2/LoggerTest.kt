package app.threaddetail2

import android.util.Log
import app.logging.LogCategory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import timber.log.Timber

class LoggerTest {
    private val lines = mutableListOf<String>()

    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            lines += "$priority/$tag: $message"
        }
    }

    @After
    fun tearDown() {
        Timber.uproot(tree)
        Logger.setLogLevel(Log.VERBOSE)
    }

    @Test
    fun dropsLinesBelowTheLevelAndTagsTheRestWithTheirCategory() {
        Timber.plant(tree)
        Logger.setLogLevel(Log.WARN)

        Logger.debug(LogCategory.SEARCH, "Search", "not shown")
        Logger.error(LogCategory.SEARCH, "Search", "failed")

        assertEquals(listOf("${Log.ERROR}/Search: [SEARCH] failed"), lines)
    }
}
