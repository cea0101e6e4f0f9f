package com.pelnono.apps.android.app.activity

import android.content.Intent
import apiserver.ScreenTest
import com.pelnono.searchview.SearchView
import com.tippingcanoe.hukd.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** From the manifest's search screen (its ACTION_SEARCH entry): a typed query suggests the matching deal. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest : ScreenTest() {

    @Test
    fun typedQuerySuggestsTheDeal() {
        val activity = start(SearchActivity::class.java,
            Intent(Intent.ACTION_SEARCH).setClass(RuntimeEnvironment.getApplication(), SearchActivity::class.java))
        activity.findViewById<SearchView>(R.id.search_view).editText.setText("kettle")
        idleUntil { "Kettle half price" in texts(activity) }
        assertTrue(texts(activity).toString(), "Kettle half price" in texts(activity))
    }
}
