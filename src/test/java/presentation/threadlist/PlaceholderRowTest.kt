package presentation.threadlist

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.shimmer.ShimmerDrawable
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Home feed's loading row: a deal placeholder row shimmers while it is on screen and stops when it leaves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaceholderRowTest {
    @Test
    fun dealPlaceholderShimmersOnlyWhileAttached() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Pepper)
        val delegate = ViewTypeDelegate(R.layout.item_deal_voucher_placeholder_card, 0)
        val holder = delegate.onCreateViewHolder(RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) })
        val title = holder.itemView.findViewById<View>(R.id.deal_thread_placeholder_text_title)
        assertEquals(R.id.adapter_delegate_view_type_thread_deal_voucher_placeholder, delegate.getItemViewType())

        delegate.onViewAttached(holder)
        assertTrue(title.background is ShimmerDrawable)
        assertFalse(title.isClickable)

        delegate.onViewDetached(holder)
        assertFalse(title.background is ShimmerDrawable)
    }
}
