package com.pelnono.authentication.apple

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SiwaActivityTest {
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun redirectWithCodeEndsSignInWithTheCode() {
        val start = "https://localhost/auth/authorize?redirect_uri=https%3A%2F%2Flocalhost%2Fsiwa"
        val intent = Intent(RuntimeEnvironment.getApplication(), SiwaActivity::class.java).setData(Uri.parse(start))
        val activity = Robolectric.buildActivity(SiwaActivity::class.java, intent).setup().get()
        val client = shadowOf(activity.webView).webViewClient

        assertFalse(client.shouldOverrideUrlLoading(activity.webView, request(start)))
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, request("https://localhost/siwa?code=c0de")))

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("c0de", shadowOf(activity).resultIntent.getStringExtra("com.pelnono.authentication.extra:authentication_code"))
    }
}
