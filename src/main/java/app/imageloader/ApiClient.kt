/*
 * Keeps an integer kind and three untyped slots, primary, secondary and tertiary, and each method
 * casts those slots to the types it needs. An instance therefore works only through the methods
 * that match how it was built. The constructors fill the slots for mask animations, an image
 * loader's hardware-bitmap policy, a network monitor or a multipart form, and build() checks the
 * backend name and priority that the setters store. Decode options pass from createOptions to
 * updateOptions, which drop hardware bitmaps and turn off network reads when they are not allowed.
 * Network changes reach onNetworkChanged, which updates the shared callbacks object under its
 * lock, while the other methods chain remote calls and local stores and stop at the first error
 * outcome.
 */
package app.imageloader

import activity.ActivityListRepository
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.view.MenuItem
import android.view.View
import animation.ShapeAnimation
import auth.AuthRepository
import bytes.ByteStrings
import cache.KeyedCache
import cachestore.CacheStoreHolder
import calls.executeForBody
import calls.executeForUnit
import coil.request.NullRequestDataException
import com.google.firebase.encoders.EncodingException
import connectivity.ConnectivityCallback
import country.CountryConfiguration
import country.CountryEntity
import countrymodel.Country
import countrystore.CountryLocalStore
import countrystore.LoadCountriesBlock
import countrystore.SaveCountriesBlock
import drawables.drawableToBitmap
import encoding.BaseEncoder
import encoding.TypeEncoder
import failure.AccountDeletionFailure
import app.paging2.Failure
import failure.GenericFailure
import failure.NotLoggedInFailure
import fetch.RemoteFetcher
import fetch.SuspendRemoteFetcher
import flowbuilders.BlockFlow
import flows.RefreshingFlowBlock
import graphics.isHardwareConfig
import hardware.FixedHardwareBitmapService
import http.MultipartForm
import imageloading.ImageLoaderImpl
import imagerequest.CacheMode
import imagerequest.DecodeOptions
import imagerequest.ErrorImageResult
import imagerequest.ImageLoadRequest
import imagesize.ScaleMode
import imagesize.TargetSize
import imagesize.UndefinedDimension
import imagetarget.ImageTarget
import imagetarget.ViewImageTarget
import imageutil.HardwareBitmapBlocklist
import imageutil.HardwareBitmapService
import imageutil.ImageLoaderCallbacks
import imageutil.LimitedHardwareBitmapService
import imageutil.TRANSFORMATION_SAFE_CONFIGS
import imageutil.isInexactSizeAllowed
import imageutil.resolveDrawable
import inject.InstanceProvider
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ScheduledFuture
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import logout.SessionCleaner
import mappers.StoreErrorMapper
import model.MaskSpec
import outcome.Outcome
import outcome.OutcomeError
import outcome.OutcomeSuccess
import overlay.OverlayLayoutListener
import preferences.CountryPreferences
import preferences.SaveCountryCodeBlock
import priority.DeliveryPriority
import profile.ProfileParams
import profile.ProfileScreenParams
import profilecombine.ProfileCombineBlock
import profilemenu.ProfileMenu
import profilestream.ObserveProfile
import remote.CountryRemoteDataStore
import remote.RemoteLambdas
import remote.ResponseChecks
import requests.PendingRequests
import notifications.ContextProvider
import scheduling.DefaultScheduler
import scheduling.EventStore
import scheduling.WorkScheduler
import session.DataStream
import session.SessionCheckerImpl
import settings.SettingsUseCase
import storage.runStoreCall
import tasks.CompletedTask
import tasks.CompletionListener
import transport.BackendContext
import units.dpToPx
import usecase.FlowUseCase
import user.ObserveUser
import user.UserParams
import writer.EncodingStreamWriter

/**
 * Every slot access is an unchecked Kotlin cast, so calling a method on an instance built for
 * another purpose throws ClassCastException as soon as a slot does not hold the expected type.
 */
class ApiClient : ConnectivityObserver, CompletionListener, ImageTarget, InstanceProvider, FlowUseCase,
    RemoteFetcher, SuspendRemoteFetcher {
    /**
     * Set by each constructor but read only by dVelocity, which takes the account-deletion path
     * for 10 and the activity-reset path for every other value.
     */
    val kind: Int
    /**
     * No slot has a fixed type. For example, isOnline and shutdown need a ConnectivityManager
     * here, while build needs a String or null.
     */
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null

    /**
     * Stores the four values as given, with no checks, so the caller decides what the later casts
     * will find.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Builds two parallel lists with one entry per mask, so index i in primary and in secondary
     * both belong to masks[i]. The mask list itself stays in tertiary, and an empty list gives two
     * empty lists.
     */
    constructor(masks: List<MaskSpec>) {
        kind = 14
        tertiary = masks
        primary = ArrayList<Any?>(masks.size)
        secondary = ArrayList<Any?>(masks.size)
        for (i in masks.indices) {
            val shapeAnimations = primary as ArrayList<Any?>
            val maskPath = masks[i].maskPath
            // Each mask path's keyframes become one shape animation, added in the same order as
            // the masks.
            shapeAnimations.add(ShapeAnimation(maskPath.keyframes as List<*>))
            val opacity = masks[i].opacity
            (secondary as ArrayList<Any?>).add(opacity.createAnimation())
        }
    }

    /**
     * Picks the hardware-bitmap service from the running SDK. On 24, or on any blocklisted device,
     * a service built with false is used. On 26 or 27 the limited service is used, and on 30 a
     * service built with true is used.
     */
    constructor(imageLoader: ImageLoaderImpl, callbacks: ImageLoaderCallbacks) {
        kind = 1
        primary = imageLoader
        secondary = callbacks
        val sdk = Build.VERSION.SDK_INT
        tertiary = if (sdk >= 26 && !HardwareBitmapBlocklist.IS_BLOCKED) {
            if (sdk != 26 && sdk != 27) FixedHardwareBitmapService(true) else LimitedHardwareBitmapService()
        } else {
            FixedHardwareBitmapService(false)
        }
    }

    /**
     * Registers for networks with the internet capability as soon as the object is built, and the
     * callback stays registered until shutdown() unregisters it.
     */
    constructor(connectivityManager: ConnectivityManager, callbacks: ImageLoaderCallbacks) {
        kind = 0
        primary = connectivityManager
        secondary = callbacks
        val networkCallback = ConnectivityCallback(this, 2)
        // Stored before registration, so shutdown() later finds the exact object that was
        // registered.
        tertiary = networkCallback
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            networkCallback
        )
    }

    /**
     * Each instance that is not kind 9 gets its own random UUID as boundary bytes, a default form
     * type and an empty, growable part list.
     */
    constructor(kind: Int) {
        this.kind = kind
        // Kind 9 keeps all holders empty.
        if (kind != 9) {
            val boundary = UUID.randomUUID().toString()
            primary = ByteStrings.of(boundary)
            secondary = MultipartForm.DEFAULT_TYPE
            tertiary = ArrayList<Any?>()
        }
    }

    /**
     * Gathers every missing required property before throwing, so one exception names both. With
     * neither set, the message is "Missing required properties: backendName priority". A null
     * secondary is accepted.
     */
    fun build(): BackendContext {
        var missing = if (primary as String? == null) {
            " backendName"
        } else {
            ""
        }
        if (tertiary as DeliveryPriority? == null) {
            missing = missing + " priority"
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return BackendContext(primary as String, secondary as ByteArray?, tertiary as DeliveryPriority)
    }

    /**
     * Returns true at the first network that reports internet capability. Networks whose
     * capabilities come back null are skipped, and with no networks the result is false.
     */
    override fun isOnline(): Boolean {
        val connectivityManager = primary as ConnectivityManager
        val allNetworks = connectivityManager.allNetworks
        var online = false
        for (network in allNetworks) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            if (networkCapabilities != null &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            ) {
                online = true
                break
            }
        }
        return online
    }

    /**
     * Streams from the data source in secondary and passes the refresh flag unchanged into the
     * refreshing block. The params value is not used.
     */
    override suspend fun createFlow(params: Unit, refresh: Boolean): Flow<Any?> {
        val source = (secondary as DataStream).stream(Unit)
        val block = RefreshingFlowBlock(source, null, this, refresh)
        return BlockFlow(block, 2)
    }

    /**
     * Looks up the encoder by the value's exact runtime class, so a subclass with no entry of its
     * own throws EncodingException even when its parent has one. A null value writes nothing,
     * although the writer is still created.
     */
    @Throws(IOException::class)
    fun encode(value: Any?, stream: ByteArrayOutputStream) {
        val objectEncoders = primary as Map<Class<*>, Any?>
        val writer = EncodingStreamWriter(stream, objectEncoders, secondary as Map<*, *>, tertiary as TypeEncoder)
        if (value != null) {
            val encoder: BaseEncoder? = objectEncoders[value.javaClass] as TypeEncoder?
            if (encoder == null) {
                throw EncodingException("No encoder for " + value.javaClass)
            }
            encoder.encode(value, writer)
        }
    }

    /**
     * Runs in order and returns the first error outcome it meets: fetch the country configuration
     * remotely, save its countries locally, then reload them and map each stored entity to a
     * Country. The outcome of saving the selected country code is not checked, so a failure there
     * does not stop the reload.
     */
    suspend fun debugLog(): Outcome<*> {
        val remoteStore = primary as CountryRemoteDataStore
        val remote = executeForBody(
            remoteStore.api.getCountryConfiguration(),
            ResponseChecks.DEFAULT_CHECK,
            remoteStore::prepareData,
            StoreErrorMapper(remoteStore, 28),
            RemoteLambdas.DEFAULT_ON_EMPTY,
            RemoteLambdas.DEFAULT_ON_ERROR,
            remoteStore,
            "CountryRemoteDataStoreImpl"
        ) as Outcome<*>
        val configuration = when (remote) {
            is OutcomeSuccess -> remote.value as CountryConfiguration
            is OutcomeError -> return remote
        }
        // The countries are saved before they are reloaded, so the returned list is what the local
        // store now holds, in the store's own order.
        val saved = runStoreCall(SaveCountriesBlock(configuration.countries, null), secondary as CountryLocalStore)
            as Outcome<*>
        when (saved) {
            is OutcomeSuccess -> Unit
            is OutcomeError -> return saved
        }
        runStoreCall(SaveCountryCodeBlock(configuration.selectedCountryCode, null), tertiary as CountryPreferences)
        val loaded = runStoreCall(LoadCountriesBlock(2, null), secondary as CountryLocalStore) as Outcome<*>
        return when (loaded) {
            is OutcomeSuccess -> OutcomeSuccess(
                (loaded.value as List<CountryEntity>).map { entity ->
                    Country(entity.code, entity.position, entity.name, entity.isDefault)
                }
            )
            is OutcomeError -> loaded
        }
    }

    /**
     * Both branches first need a successful logged-in check. An error from that check is returned
     * unchanged, and false gives NotLoggedInFailure, before any remote call is made.
     */
    override suspend fun dVelocity(params: Unit): Outcome<*> {
        when (kind) {
            10 -> {
                val sessionResult = (secondary as SessionCheckerImpl).repository.isLoggedIn() as Outcome<*>
                val loggedIn = when (sessionResult) {
                    is OutcomeSuccess -> sessionResult.value as Boolean
                    is OutcomeError -> return sessionResult
                }
                if (!loggedIn) {
                    return OutcomeError(NotLoggedInFailure)
                }
                val remoteStore = (primary as AuthRepository).remoteStore
                var result = executeForUnit(
                    remoteStore.api.deleteAccount(),
                    remoteStore::toDeleteAccountSpecificError,
                    remoteStore,
                    "AuthUserRemoteStoreImpl"
                ) as Outcome<*>
                // The session is cleared only after the remote deletion succeeds, and the
                // cleaner's own outcome then becomes the result.
                when (result) {
                    is OutcomeSuccess -> result = (tertiary as SessionCleaner).clear(Unit) as Outcome<*>
                    is OutcomeError -> Unit
                }
                return when (result) {
                    is OutcomeSuccess -> result
                    is OutcomeError -> {
                        // A generic failure from either the deletion or the clearing is rewrapped
                        // as AccountDeletionFailure with the same reason. Any other failure passes
                        // through as it is.
                        val failure = result.error as Failure
                        OutcomeError(if (failure is GenericFailure) AccountDeletionFailure(failure.reason) else failure)
                    }
                }
            }
            else -> {
                val sessionResult = (secondary as SessionCheckerImpl).repository.isLoggedIn() as Outcome<*>
                val loggedIn = when (sessionResult) {
                    is OutcomeSuccess -> sessionResult.value as Boolean
                    is OutcomeError -> return sessionResult
                }
                if (!loggedIn) {
                    return OutcomeError(NotLoggedInFailure)
                }
                val callExecutor = (primary as ActivityListRepository).callExecutor
                val response = callExecutor.execute(
                    "PepperActivityListRemoteDataStoreImpl",
                    callExecutor.api.resetActivities(),
                    null
                ) as Outcome<*>
                // The cache entry is invalidated only after the reset call succeeds, so a failed
                // reset leaves the cached data in place.
                when (response) {
                    is OutcomeSuccess -> Unit
                    is OutcomeError -> return response
                }
                ((tertiary as CacheStoreHolder).cache as KeyedCache).invalidate("community")
                return OutcomeSuccess(Unit)
            }
        }
    }

    /**
     * The user flow never refreshes, but refresh is passed on to the profile flow. Per kotlinx
     * combine, the result emits once all three sources have emitted and again whenever any of them
     * changes.
     */
    override fun downLoadImage(params: Any?, refresh: Boolean): Flow<Any?> {
        val screenParams = params as ProfileScreenParams
        val user = screenParams.user
        val userFlow = (primary as ObserveUser).downLoadImage(UserParams(user.id, true, false), false)
        val profileFlow = (secondary as ObserveProfile).downLoadImage(ProfileParams(user, true), refresh)
        val userAndProfile = combine(userFlow, profileFlow, ProfileCombineBlock(this, null, 4))
        val settingsFlow = (tertiary as SettingsUseCase).repository.source.observeSettings()
        return combine(userAndProfile, settingsFlow, ProfileCombineBlock(this, null, 5))
    }

    override fun onDrawableReady(result: Drawable) {
        // One bitmap-backed drawable is used for both the menu icon and the overlay, so both show
        // the same image.
        val drawable = BitmapDrawable((primary as ProfileMenu).context.resources, drawableToBitmap(result))
        (secondary as MenuItem).setIcon(drawable)
        val profileView = tertiary as View
        // Centre the icon on the profile view's overlay, waiting for layout when needed.
        if (profileView.isLaidOut && !profileView.isLayoutRequested) {
            val context = profileView.context
            // Worked example: if 20 dp comes out as 40 px, a 100 by 60 view gets bounds 30, 10,
            // 70, 50.
            val size = dpToPx(context, 20)
            drawable.setBounds(
                (profileView.width - size) / 2,
                (profileView.height - size) / 2,
                (profileView.width + size) / 2,
                (profileView.height + size) / 2
            )
            profileView.overlay.add(drawable)
        } else {
            // Before layout the view's size is not final, so placement is left to a listener that
            // receives the same drawable.
            profileView.addOnLayoutChangeListener(OverlayLayoutListener(drawable, 2))
        }
    }

    /**
     * Placeholder and error images are ignored, so only a successful load changes the menu.
     */
    override fun onStart(placeholder: Drawable?) {
    }

    override fun onError(error: Drawable?) {
    }

    /**
     * Removes the key while holding the pending map's lock, so removal does not interleave with
     * other code that locks the same map. It then cancels the timeout without interrupting it if
     * it is already running. A key that is already gone is harmless.
     */
    override fun onComplete(task: CompletedTask) {
        val registry = primary as PendingRequests
        val key = secondary as String
        val timeout = tertiary as ScheduledFuture<*>
        synchronized(registry.pending) {
            registry.pending.remove(key)
        }
        timeout.cancel(false)
    }

    /**
     * Falls back to ARGB_8888 in two cases: transformations are present and the config is not
     * transformation-safe, or a hardware config is asked for but the request, its view or the
     * service for this size rejects hardware. Because && binds tighter than ||, each case is
     * tested on its own.
     */
    fun createOptions(request: ImageLoadRequest, size: TargetSize): DecodeOptions {
        val transformations = request.transformations
        val empty = transformations.isEmpty()
        var config = request.bitmapConfig
        if (!empty && config !in TRANSFORMATION_SAFE_CONFIGS ||
            isHardwareConfig(config) &&
            (!canUseHardwareBitmap(request, config) ||
                !(tertiary as HardwareBitmapService).allowsHardwareForSize(size))
        ) {
            config = Bitmap.Config.ARGB_8888
        }
        // The request's scale is kept only when both dimensions are defined. Otherwise FIT is
        // forced.
        val scale = if (size.width != UndefinedDimension && size.height != UndefinedDimension) {
            request.scale
        } else {
            ScaleMode.FIT
        }
        // RGB_565 is allowed only when the request allows it, there are no transformations and the
        // config is not ALPHA_8.
        val allowRgb565 = request.allowRgb565 && transformations.isEmpty() && config != Bitmap.Config.ALPHA_8
        return DecodeOptions(
            request.context,
            config,
            request.colorSpace,
            size,
            scale,
            isInexactSizeAllowed(request),
            allowRgb565,
            request.premultipliedAlpha,
            request.diskCacheKey,
            request.headers,
            request.tags,
            request.parameters,
            request.memoryCacheMode,
            request.diskCacheMode,
            request.networkCacheMode
        )
    }

    /**
     * Rejects null at once, so build() can only report the name as missing if it was never set.
     */
    fun setBackendName(backendName: String?) {
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        primary = backendName
    }

    /**
     * Needs an instance built by the connectivity constructor, because it unregisters the callback
     * that constructor registered.
     */
    override fun shutdown() {
        (primary as ConnectivityManager).unregisterNetworkCallback(tertiary as ConnectivityCallback)
    }

    /**
     * Rejects null at once, so build() can only report the priority as missing if it was never
     * set.
     */
    fun setPriority(priority: DeliveryPriority?) {
        if (priority == null) {
            throw NullPointerException("Null priority")
        }
        tertiary = priority
    }

    /**
     * Checks again at decode time. Hardware bitmaps are dropped if the service does not allow them
     * now, and network reads are turned off when offline. A new DecodeOptions is built only if
     * something changed, so unchanged input comes back as the same object.
     */
    fun updateOptions(options: DecodeOptions): DecodeOptions {
        var config = options.config
        var networkCacheMode = options.networkCacheMode
        var changed = false
        if (isHardwareConfig(config) && !(tertiary as HardwareBitmapService).allowsHardwareNow()) {
            config = Bitmap.Config.ARGB_8888
            changed = true
        }
        if (options.networkCacheMode.readEnabled) {
            val callbacks = secondary as ImageLoaderCallbacks
            // Registration and the read of isOnline happen under the callbacks' lock, the same
            // lock onNetworkChanged holds while it writes isOnline.
            val online = synchronized(callbacks) {
                callbacks.ensureRegistered()
                callbacks.isOnline
            }
            if (!online) {
                networkCacheMode = CacheMode.DISABLED
                changed = true
            }
        }
        if (changed) {
            return DecodeOptions(
                options.context,
                config,
                options.colorSpace,
                options.size,
                options.scale,
                options.allowInexactSize,
                options.allowRgb565,
                options.premultipliedAlpha,
                options.diskCacheKey,
                options.headers,
                options.tags,
                options.parameters,
                options.memoryCacheMode,
                options.diskCacheMode,
                networkCacheMode
            )
        }
        return options
    }

    /**
     * Builds a scheduler from two providers and the application context. A null context throws
     * NullPointerException instead of returning null.
     */
    override fun get(): Any {
        val scheduler = (primary as InstanceProvider).get()
        val eventStore = (secondary as InstanceProvider).get() as EventStore
        val context = (tertiary as ContextProvider).module.applicationContext
        if (context == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return DefaultScheduler(scheduler as WorkScheduler, eventStore, context)
    }

    companion object {
        @JvmStatic
        fun onNetworkChanged(observer: ApiClient, network: Network, isOnline: Boolean) {
            val connectivityManager = observer.primary as ConnectivityManager
            val allNetworks = connectivityManager.allNetworks
            var anyOnline = false
            for (candidate in allNetworks) {
                val connected = if (candidate == network) {
                    isOnline
                } else {
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(candidate)
                    networkCapabilities != null &&
                        networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
                if (connected) {
                    anyOnline = true
                    break
                }
            }
            val callbacks = observer.secondary as ImageLoaderCallbacks
            synchronized(callbacks) {
                // Without a live image loader the callbacks are torn down instead of updated.
                if (callbacks.imageLoaderRef.get() != null) {
                    callbacks.isOnline = anyOnline
                } else {
                    callbacks.shutdown()
                }
            }
        }

        @JvmStatic
        fun buildErrorResult(request: ImageLoadRequest, throwable: Throwable): ErrorImageResult {
            val drawable = if (throwable is NullRequestDataException) {
                resolveDrawable(request, request.fallbackResId, request.fallbackDrawable, request.defaults.fallback)
                    ?: resolveDrawable(request, request.errorResId, request.errorDrawable, request.defaults.error)
            } else {
                resolveDrawable(request, request.errorResId, request.errorDrawable, request.defaults.error)
            }
            return ErrorImageResult(drawable, request, throwable)
        }

        @JvmStatic
        fun canUseHardwareBitmap(request: ImageLoadRequest, config: Bitmap.Config): Boolean {
            if (!isHardwareConfig(config)) {
                return true
            }
            if (!request.allowHardware) {
                return false
            }
            val target = request.target
            if (target is ViewImageTarget) {
                val view = target.view
                if (view.isAttachedToWindow && !view.isHardwareAccelerated) {
                    return false
                }
            }
            return true
        }
    }
}
