package push

import android.content.Context
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableConfig
import com.iterable.iterableapi.IterableUrlHandler
import com.tippingcanoe.hukd.R

/** Push messaging, set up once at application start. */
object PushNotifications {
    /**
     * Sets up the Iterable SDK, which opens the URLs of its messages through [urlHandler], and asks
     * for the device to be registered for push.
     */
    @JvmStatic
    fun setUp(context: () -> Context, urlHandler: IterableUrlHandler) {
        val appContext = context()
        val config = IterableConfig.Builder().setUrlHandler(urlHandler).build()
        IterableApi.initialize(appContext, appContext.getString(R.string.iterable_api_key), config)
        IterableApi.getInstance().registerForPush()
    }
}
