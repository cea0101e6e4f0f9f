package com.pelnono.apps.android.app.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.appcompat.widget.SwitchCompat
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A search list's filters: the screen opens on the filters it was given (the deals search's: hot only, no expired)
 * and "apply" hands the chosen ones back to the list.
 */
@RunWith(RobolectricTestRunner::class)
class SearchFiltersActivityTest {

    @Test
    fun applyReturnsTheChosenFilters() {
        // The extras SearchFiltersActivity.start puts for a deals search (filter type 61441).
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchFiltersActivity::class.java)
            .putExtra("com.tippingcanoe.hukd.extra:search_type", 0L)
            .putExtra("com.tippingcanoe.hukd.extra:type_thread_id", 2L)
            .putExtra("com.tippingcanoe.hukd.extra:group_id", -1L)
            .putExtra("com.tippingcanoe.hukd.extra:merchant_id", -1L)
            .putExtra("com.tippingcanoe.hukd.extra:order_by", 1)
            .putExtra("com.tippingcanoe.hukd.extra:show_expired", false)
            .putExtra("com.tippingcanoe.hukd.extra:show_local", true)
            .putExtra("com.tippingcanoe.hukd.extra:filter_type", 61441)
        val activity = Robolectric.buildActivity(SearchFiltersActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.findViewById<SwitchCompat>(R.id.show_expired).isChecked)
        activity.findViewById<Button>(R.id.apply).performClick()

        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(1, result.getIntExtra("com.tippingcanoe.hukd.extra:order_by", 0))
        assertEquals(2L, result.getLongExtra("com.tippingcanoe.hukd.extra:type_thread_id", 0L))
        assertFalse(result.getBooleanExtra("com.tippingcanoe.hukd.extra:show_expired", true))
    }
}
