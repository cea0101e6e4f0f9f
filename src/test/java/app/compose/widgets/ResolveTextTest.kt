package app.compose.widgets

import android.text.Spanned
import android.text.style.StyleSpan
import org.robolectric.RuntimeEnvironment
import app.display.BoldSpanFactory
import app.display.Concatenation
import app.display.PlainText
import app.display.ResourceId
import app.display.ResourceReference
import app.display.SpannedString
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResolveTextTest {
    @Test
    fun concatenationAndSpanOverTheWholeText() {
        val context = RuntimeEnvironment.getApplication()
        val pieces = arrayListOf<ResourceReference>(ResourceId(R.string.footer_text_loading), PlainText(" (2)"))
        val text = SpannedString(Concatenation(pieces), BoldSpanFactory.INSTANCE)

        val resolved = ComposeSupport.resolveTextWithContext(text, context) as Spanned

        assertEquals("Loading more… (2)", resolved.toString())
        val span = resolved.getSpans(0, resolved.length, StyleSpan::class.java).single()
        assertEquals(0, resolved.getSpanStart(span))
        assertEquals(resolved.length, resolved.getSpanEnd(span))
    }
}
