package com.pelnono.presentation.dispatch

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.deeplink.DeepLinkViewModel
import app.deeplink.OpenDestinationAndCloseScreen
import app.deeplink.OpenUrlAndCloseScreen
import app.home.ExternalLinkOpener
import app.ui.actions.DestinationIntents
import base.BaseActivity
import bridges.ActivityBridge
import com.tippingcanoe.hukd.R
import dagger.android.AndroidInjection

/**
 * Opens a deep link: the link comes as the intent's data (DeeplinkHandler, PepperURLSpan and the
 * in-app link handlers start it so; another app's view of a site link, through the manifest's filter). The app's deep-link view model resolves it to a destination,
 * whose screen opens; a link it doesn't resolve is viewed outside. The screen shows nothing of its
 * own and closes once the link is handed on.
 */
class DispatchActivity : BaseActivity() {

    /** Opens the start screen when nothing else can take the link. */
    var activityBridge: ActivityBridge = ActivityBridge()

    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        val uri = intent.data
        if (uri == null) {
            finish()
            return
        }
        val viewModel = ViewModelProvider(this, viewModelFactory)[DeepLinkViewModel::class.java]
        viewModel.liveState.observe(this) { result ->
            when (result) {
                is OpenDestinationAndCloseScreen ->
                    if (DestinationIntents.startActivityFromDestination2(this, result.clearTop, true, result.destination,
                            "deep_link", "deep_link", true, result.userProfile, null)) finish() else openUrlAndClose(uri)
                is OpenUrlAndCloseScreen -> openUrlAndClose(result.uri)
            }
        }
        if (savedInstanceState == null) viewModel.openLink(uri, referrer)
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
