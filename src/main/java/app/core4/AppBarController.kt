/*
 * Bundles several unrelated jobs in one class, using two untyped slots, primary and secondary,
 * whose meaning is set by the constructor that built the instance. Each method casts those slots
 * to the types its own job needs, so calling a method on an instance built by a different
 * constructor throws ClassCastException. The jobs are: looking up transport backends from service
 * meta-data, driving a search view, a two-level bitmap memory cache, gradient colour stops,
 * loading behind an access check, combining flows, and resending an RPC. createBackend is the one
 * path that writes secondary after construction, caching its parsed map there.
 */
package app.core4

import I5.StrongLruCache
import M3.Flows
import com.google.android.gms.tasks.Continuation
import N5.Task
import Qd.ValueHolder
import Vc.Qualifier
import Za.ContentRepository
import android.app.SearchManager
import android.content.ComponentCallbacks2
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.os.BaseBundle
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import kotlinx.coroutines.Dispatchers
import coil.memory.MemoryCache
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.pelnono.searchview.SearchView
import app.database.StoreObserver
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.Flow
import eg.FlowOps
import app.paging2.Failure
import app.paging2.Success
import app.di.i0_2
import ia.FlowUseCase
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CancellationException
import app.forum.G_2
import app.sync3.DataLoader
import ne.Bitmaps
import p5.DirectExecutor
import p5.Rpc
import p5.RpcContinuation
import app.state.ThrowableError
import app.state.UnavailableError
import te.QueryCallback
import usecase.AccessChecker
import account.cleanup.StateSource
import kotlinx.coroutines.flow.flowOn

class AppBarController : GalleryContinuation, Continuation<Any?, Any>, FlowUseCase {
    /**
     * Every constructor sets this once; secondary stays mutable because createBackend fills it
     * lazily.
     */
    val primary: Any?
    var secondary: Any? = null

    constructor(context: Context) {
        primary = context
    }

    constructor(first: Any?, second: Any?) {
        primary = first
        secondary = second
    }

    constructor(
        searchView: SearchView,
        searchManager: SearchManager,
        componentName: ComponentName,
        onItemClicked: QueryCallback
    ) {
        primary = searchView
        secondary = onItemClicked

        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        // OR keeps the IME options already set and adds the flag that turns off the full-screen
        // extract editor.
        searchView.imeOptions = searchView.imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI
        searchView.setOnQueryTextListener(i0_2(this, 18))
        // The view starts hidden and only appears after setVisible(true).
        searchView.visibility = View.GONE
    }

    /**
     * Bitmaps that fit go to the strong LRU in secondary; larger ones go to the weak cache in
     * primary (see putBitmap).
     */
    constructor(maxSize: Int, weakCache: WeakCache) {
        primary = weakCache
        secondary = StrongLruCache(maxSize, this)
    }

    /**
     * Builds parallel colour and position arrays of the colour list's length. positions needs at
     * least that many entries, and the elements must be Int and Float, or the loop throws.
     */
    constructor(colors: ArrayList<*>, positions: ArrayList<*>) {
        val size = colors.size
        primary = IntArray(size)
        secondary = FloatArray(size)
        for (index in 0 until size) {
            (primary as IntArray)[index] = colors[index] as Int
            (secondary as FloatArray)[index] = positions[index] as Float
        }
    }

    constructor(startColor: Int, endColor: Int) {
        primary = intArrayOf(startColor, endColor)
        secondary = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * The three stops are spaced evenly, so centerColor sits at position 0.5.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        primary = intArrayOf(startColor, centerColor, endColor)
        secondary = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * The first call reads the service meta-data once and caches a name-to-class map in secondary;
     * later calls only look up that map. Returns null when the name is unknown or the class can't
     * be loaded or built.
     */
    fun createBackend(name: String): CctBackendFactory? {
        if (secondary == null) {
            val context = primary as Context

            val bundle: BaseBundle? = try {
                val packageManager: PackageManager? = context.getPackageManager()
                if (packageManager != null) {
                    val securityException: ServiceInfo? = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java),
                        PackageManager.GET_META_DATA
                    )
                    securityException?.metaData
                } else {
                    null
                }
            } catch (securityException: PackageManager.NameNotFoundException) {
                null
            }

            // Each "backend:<name>" meta-data entry lists the backend names served by that factory class.
            val map: Map<String, String> = when {
                bundle == null -> emptyMap()
                else -> {
                    val hashMap = HashMap<String, String>()
                    for (str in bundle.keySet()) {
                        val obj: Any? = bundle.get(str)
                        // For example, key "backend:a.B" with value "x, y" maps both x and y to
                        // "a.B"; substring(8) drops the eight-character "backend:" prefix. If two
                        // keys list the same name, the one read last wins.
                        if (obj is String && str.startsWith("backend:")) {
                            val parts = obj.split(",").toTypedArray()
                            for (s in parts) {
                                // Entries are trimmed of spaces and control characters, and empty
                                // pieces such as the gap in "x,,y" are skipped.
                                val trimmed = s.trim { it <= ' ' }
                                if (trimmed.isNotEmpty()) {
                                    hashMap.put(trimmed, str.substring(8))
                                }
                            }
                        }
                    }
                    hashMap
                }
            }
            // The empty map is cached as well, so missing meta-data is not read again on later
            // calls.
            secondary = map
        }


        val str: String = (secondary as Map<*, *>)[name] as String? ?: return null
        return try {
            // The class must extend CctBackendFactory and have a no-argument constructor.
            Class.forName(str).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor()
                .newInstance()
        } catch (e: ClassNotFoundException) {
            // Each load or construction failure ends in a null result, not an exception.
            String.format("Class %s is not found.", str)
            null
        } catch (e: IllegalAccessException) {
            String.format("Could not instantiate %s.", str)
            null
        } catch (e: InstantiationException) {
            String.format("Could not instantiate %s.", str)
            null
        } catch (e: NoSuchMethodException) {
            String.format("Could not instantiate %s", str)
            null
        } catch (e: InvocationTargetException) {
            String.format("Could not instantiate %s", str)
            null
        }
    }

    /**
     * Only the strong cache is consulted here.
     */
    override fun get2(key: MemoryCache.Key): CacheResult? =
        (secondary as StrongLruCache).get(key)?.let {
            CacheResult(
                it.bitmap,
                it.extras
            )
        }

    override fun trimMemory(level: Int) {
        // Levels of TRIM_MEMORY_BACKGROUND (40) and above clear everything. RUNNING_LOW (10) and
        // RUNNING_CRITICAL (15) halve the cache, for example from 100 to 50. UI_HIDDEN (20) and
        // lower levels such as 5 leave it as it is.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            evictAll2()
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW &&
            level < ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
        ) {
            val strongCache = secondary as StrongLruCache
            strongCache.trimToSize(strongCache.size() / 2)
        }
    }

    /**
     * Loads the data only when the access check succeeds with `true`.
     */
    suspend fun resolveAsync(route: Unit): Any {
        // Here secondary is the access checker and primary the loader, the reverse of fetchAsync.
        // A failed check is returned unchanged, and a Success whose value is not a Boolean throws.
        val access = (secondary as AccessChecker).repository.check()
        return when (access) {
            is Success -> if (!(access.value as Boolean)) {
                Failure(UnavailableError)
            } else {
                (primary as DataLoader).load()
            }
            is Failure -> access
        }
    }

    /**
     * This clears the strong LRU only; the weak cache in primary is left as it is.
     */
    override fun evictAll2() {
        (secondary as StrongLruCache).evictAll()
    }

    override fun putBitmap(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any?>) {
        val bitmapSize = Bitmaps.allocationSize(bitmap)
        val cache = secondary as StrongLruCache
        // Example: with maxSize 1000, a bitmap of size 800 enters the LRU, while one of size 1200
        // goes to the weak cache.
        if (bitmapSize <= cache.maxSize()) {
            cache.put(
                key,
                CacheEntry(
                    bitmap,
                    extras,
                    bitmapSize
                )
            )
        } else {
            // Removing the key first stops get2 from returning an older bitmap still stored under
            // it.
            cache.remove(key)
            (primary as WeakCache).set(
                key,
                bitmap,
                extras,
                bitmapSize
            )
        }
    }

    /**
     * Fetches for [qualifier] only when the access check succeeds with `true`.
     */
    suspend fun fetchAsync(qualifier: Qualifier): Any {
        // Roles are swapped here: primary is the access checker and secondary is the repository.
        val access = (primary as AccessChecker).repository.check()
        return when (access) {
            is Success -> if (!(access.value as Boolean)) {
                Failure(UnavailableError)
            } else {
                (secondary as ContentRepository).fetch(qualifier)
            }
            is Failure -> access
        }
    }

    fun setVisible(visible: Boolean) {
        val isVisible = if (visible) View.VISIBLE else View.GONE
        (primary as SearchView).visibility = isVisible
    }

    /**
     * Combines the source flow with the store flow; if building the store flow fails,
     * a single failure value is emitted in its place.
     */
    override fun newRequest(
        source: Any,
        flag: Boolean
    ): Flow<*> {
        // Any source that is not Unit throws ClassCastException.
        source as Unit
        val sourceFlow = Flows.observe(primary as StateSource, source)
        val storeObserver =
            (secondary as ValueHolder)
                .value as StoreObserver
        val storeFlow = try {
            val raw = FlowOps.toFlow(storeObserver.store.observe())
            val mapped = Fd.j_2(raw, storeObserver, 6)
            mapped.flowOn(Dispatchers.IO)
        } catch (th: Throwable) {
            // Cancellation is rethrown so that stopping the coroutine is not turned into an
            // emitted failure.
            if (th is CancellationException) {
                throw th
            }
            V2.g_2(
                Failure(
                    ThrowableError(th, 2)
                ),
                1
            )
        }
        val transform = G_2(3, 2, null)
        // combine emits only after both flows have produced a value, then again on each new value
        // from either flow.
        return combine(sourceFlow, storeFlow, transform)
    }

    // Sends the request again when the reply carries a "google.messenger" entry.
    override fun then(result: Task): Any {
        // If the task failed, or its Bundle lacks the entry, the same task is returned unchanged.
        // Otherwise the stored request Bundle is sent again and chained with RESEND on
        // DirectExecutor.
        val context = primary as Rpc
        val task: Task = result
        if (result.isSuccessful()) {
            val buffer = result.getResult() as Bundle?
            if (buffer != null && buffer.containsKey("google.messenger")) {
                return context.sendRequest(
                    secondary as Bundle
                ).onSuccessTask(
                    DirectExecutor.INSTANCE,
                    RpcContinuation.RESEND
                )
            }
        }
        return task
    }
}
