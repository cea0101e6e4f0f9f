package app.compose.widgets

import org.junit.Assert.assertEquals
import org.junit.Test

class ComposeSupportTest {
    @Test
    fun keysLinesAndLengths() {
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", sha1Hex("abc"))
        assertEquals("one two three", ComposeSupport.normalizeLines("one\r\ntwo\n\nthree"))
        assertEquals(2, ComposeSupport.codePointLength("a\uD83D\uDE00"))
    }
}
