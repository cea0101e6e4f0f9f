package app.threadbanner

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import app.adapter.delegates.BannerDelegate
import app.flow2.CoroutineDispatcherProvider
import app.image.ImageLoader
import javax.inject.Inject

/** Makes a screen's thread banner row (ThreadBannerDisplayModel: text, icon, colours, a live countdown). */
class ThreadBannerAdapterDelegateFactory @Inject constructor(private val dispatcherProvider: CoroutineDispatcherProvider) {
    fun create(context: Context, lifecycleScope: LifecycleCoroutineScope, imageLoader: ImageLoader) =
        BannerDelegate(context, lifecycleScope, imageLoader, dispatcherProvider)
}
