package presentation.threadlist

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.common.navigation.MenuSheetContent
import app.flow2.CoroutineDispatcherProvider
import bottomsheet.menu.BottomSheetMenuFragment
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A visitor's "add thread": the kind picked in the menu sheet is the kind of thread whose creation starts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThreadCreationSheetTest {
    class Screen : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun pickedVoucherStartsAVoucherThread() {
        val activity = Robolectric.buildActivity(Screen::class.java).setup().get()
        val viewModel = ThreadViewModel(CoroutineDispatcherProvider())
        val content = MenuSheetContent(R.string.dialog_post_new_thread_deal_header, R.menu.dialog_post_new_thread,
            resultCallback = viewModel::onShowThreadCreationBottomSheetResult)
        val fragments = activity.supportFragmentManager
        fragments.setFragmentResultListener("request_key:MenuBottomSheetDialogFragment", activity) { key, result -> content.resultCallback(key, result) }
        BottomSheetMenuFragment().apply {
            arguments = bundleOf("arg:header_title_res_id" to content.headerTitleResId, "arg:menu_res_id" to content.menuResId)
        }.show(fragments, "MenuBottomSheetDialogFragment")
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = fragments.findFragmentByTag("MenuBottomSheetDialogFragment") as BottomSheetMenuFragment
        sheet.delegate.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(StartThreadCreation(ThreadType.VOUCHER), viewModel.events.value)
    }
}
