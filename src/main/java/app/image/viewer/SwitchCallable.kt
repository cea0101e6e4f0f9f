/*
 * A Callable that runs one of four bodies picked by `kind`. Kind 0 delivers a messaging intent to
 * the app's own messaging service and returns a status code. Kind 1 runs a callable, stores its
 * result on a BadgeHelper and releases a latch. Kind 2 loads a Lottie composition from an asset.
 * Every other kind parses a Lottie JSON stream.
 */
package app.image.viewer

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.util.Log
import animation.LottieLoader
import app.dispatch.BadgeHelper
import com.airbnb.lottie.LottieAnimationView
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.ArrayDeque
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

class SwitchCallable(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Callable<Any?> {

    /**
     * Selects kind 3, which falls to the stream branch with a null cache key.
     */
    constructor(inputStream: ByteArrayInputStream) : this(3, inputStream, null)

    override fun call(): Any? {
        when (kind) {
            0 -> {
                val context = first as Context
                val intent = second as Intent
                val dependencyHolder = DependencyHolder.getInstance()

                Log.isLoggable("FirebaseMessaging", 3)
                (dependencyHolder.quaternary as ArrayDeque<Any?>).offer(intent)

                val serviceIntent = Intent("com.google.firebase.MESSAGING_EVENT")
                serviceIntent.setPackage(context.packageName)

                var resolvedClassName: String? = null
                // The resolved service class is cached in the holder's `primary` slot under the
                // holder's lock. A relative name is prefixed with the package: package "a.b" with
                // service ".Svc" stores "a.b.Svc". If nothing resolves (no service, a different
                // package, or no name), nothing is cached and the next call tries again.
                synchronized(dependencyHolder) {
                    val cachedClassName = dependencyHolder.primary as String?
                    if (cachedClassName != null) {
                        resolvedClassName = cachedClassName
                    } else {
                        val info: ResolveInfo? = context.packageManager.resolveService(serviceIntent, 0)
                        if (info != null) {
                            val serviceInfo: ServiceInfo? = info.serviceInfo
                            if (serviceInfo != null &&
                                context.packageName == serviceInfo.packageName) {
                                val name = serviceInfo.name
                                if (name != null) {
                                    if (name.startsWith(".")) {
                                        dependencyHolder.primary = (context.packageName
                                                + serviceInfo.name)
                                    } else {
                                        dependencyHolder.primary = serviceInfo.name
                                    }
                                    resolvedClassName = dependencyHolder.primary as String?
                                }
                            }
                        }
                    }
                }

                val serviceClassName = resolvedClassName
                // Without a resolved class, the intent stays implicit and limited to the app's
                // package.
                if (serviceClassName != null) {
                    Log.isLoggable("FirebaseMessaging", 3)
                    serviceIntent.setClassName(
                        context.packageName,
                        serviceClassName,
                    )
                }

                // 401 stays when starting the service is not permitted
                var result = 401
                try {
                    val componentName: ComponentName? =
                        if (dependencyHolder.hasWakeLockPermission(context)) {
                            DestinationRemoteDataStore.startWakefulService(
                                context,
                                serviceIntent,
                            )
                        } else {
                            context.startService(serviceIntent)
                        }
                    // Result codes: -1 when a component was started, 404 when the start returned
                    // null, 402 on IllegalStateException.
                    result = if (componentName == null) {
                        404
                    } else {
                        -1
                    }
                } catch (e: SecurityException) {
                } catch (e: IllegalStateException) {
                    e.toString()
                    result = 402
                }
                return result
            }
            1 -> {
                val badgeHelper = first as BadgeHelper
                val latch = badgeHelper.latch as CountDownLatch?
                val callable = second as Callable<*>

                // The finally block counts the latch down even if the callable throws, so a waiter
                // is not left blocked; the exception still propagates. With a null latch, only the
                // result is stored.
                try {
                    badgeHelper.result = callable.call()
                } finally {
                    if (latch != null) {
                        latch.countDown()
                    }
                }
                return null
            }
            2 -> {
                val view = first as LottieAnimationView
                val assetName = second as String?
                return if (view.N) {
                    LottieLoader.fromAsset(view.context, assetName, "asset_$assetName")
                } else {
                    LottieLoader.fromAsset(view.context, assetName, null)
                }
            }
            else -> return LottieLoader.fromJsonStream(
                first as InputStream,
                second as String?,
            )
        }
    }

}
