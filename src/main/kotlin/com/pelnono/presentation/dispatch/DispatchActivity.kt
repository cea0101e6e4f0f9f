package com.pelnono.presentation.dispatch

import android.net.Uri
import android.os.Bundle
import app.home.ExternalLinkOpener
import base.BaseActivity
import bridges.ActivityBridge
import com.tippingcanoe.hukd.R

/**
 * Opens a deep link: the link comes as the intent's data (DeeplinkHandler, PepperURLSpan and the
 * in-app link handlers start it so). The screen shows nothing of its own and closes once the link
 * is handed on.
 */
class DispatchActivity : BaseActivity() {

    /** Opens the start screen when nothing else can take the link. */
    var activityBridge: ActivityBridge = ActivityBridge()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        if (uri == null) {
            finish()
            return
        }
        openUrlAndClose(uri)
    }

    /**
     * A link no screen of the app resolves: viewed in the app that handles it; when none does,
     * the start screen is opened instead. The screen closes in either case.
     */
    private fun openUrlAndClose(uri: Uri) {
        if (!ExternalLinkOpener.openUrl(this, uri, R.string.intent_chooser_url_not_handled)) {
            startActivity(activityBridge.run { getMainActivityIntent() })
        }
        finish()
    }
}
