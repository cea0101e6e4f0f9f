package app.session2

import adtiming.AdLoadTracker

import animation.AnimationStates
import animation.DecaySpec
import animation.FloatAnimSpec
import animation.SpecLookup

import appevents.EventLoggerImpl

import buffers.BufferSlot

import bytes.BufferInputStream
import bytes.DataBuffer

import callbacks.CompletionCallback

import collections.LongMap

import compat.ConsentScope
import compat.InsetsController30
import compat.InsetsControllerLegacy
import compat.SmileysSnapshot

import concurrent.PendingContinuation

import core.UnitValue

import coroutines.SuspendState

import cursors.PagedLoader

import delivery.TransportProvider

import fbsdk.SdkCore
import fbsdk.SdkStatus

import gestures.SwipeGestureListener

import http.BodyConverter
import http.CallFuture
import http.CallWrapper
import http.HttpCall

import httpclient.IncomingBody
import httpclient.OutgoingRequest

import inject.LazyProvider

import inputcontent.ContentInfoApi25

import layout.LayoutCoordinatesNode

import lifecycle.LoaderRegistry

import loaders.LoadCallbacks

import loading.DataLoader

import measurement.ConsentSource
import measurement.ConsentType
import measurement.EventService
import measurement.EventSink
import measurement.Flags
import measurement.MeasurementRuntime
import measurement.ServiceHost
import measurement.SessionTracker

import oauth.SignableRequest

import pointer.PointerChange
import pointer.PointerEvents
import pointer.PointerRecord
import pointer.PositionCalculator
import pointer.RawPointer
import pointer.RawPointerEvent

import prefetch.NoopHandle
import prefetch.PrefetchHandle
import prefetch.PrefetchRequest
import prefetch.PrefetchScheduler

import runtime.ItemVector

import scheduling.ScheduleCallback

import screens.LoaderHostFragment

import scroll.ScrollContext
import scroll.ViewRequest

import selection.FieldSelectionManager
import selection.SelectionMode
import selection.SelectionObserver

import sessions.SessionEvent

import snapping.SnapAnimations
import snapping.SnapApproach
import snapping.SnapContinuation
import snapping.SnapResult
import snapping.StepCallback

import tasks.CancelListener
import tasks.FailureListener
import tasks.SuccessListener

import textsize.TextSizes

import transform.PayloadSerializer

import transport.EventEnvelope
import transport.EventTransportFactory
import transport.PayloadEncoding
import transport.Priority

import units.TextUnits
import units.UnitType

import android.app.ActivityManager
import android.content.ClipDescription
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.text.TextUtils
import android.util.Base64
import android.view.GestureDetector
import android.view.View
import android.view.WindowInsetsController
import android.widget.ImageButton

import com.google.android.gms.internal.ads.zzfru
import com.google.android.gms.internal.measurement.zzql
import com.tippingcanoe.hukd.R

import `j$`.util.Optional

import java.io.InputStream
import java.lang.reflect.Type
import java.util.EnumMap
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch

class ObjectHolder : SpecLookup, SnapApproach, CallWrapper, BodyConverter, EventSink, SignableRequest,
    SuccessListener, FailureListener, CancelListener, SelectionObserver, zzfru, LoadCallbacks<Bundle?> {
    @JvmField
    val kind: Int
    @JvmField
    var value: Any? = null
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
        value = null
    }
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    companion object {
        @JvmField
        var instance: ObjectHolder? = null

        @JvmStatic
        @Synchronized
        fun obtain(context: Context): ObjectHolder {
            val current = instance
            if (current != null) {
                return current
            }
            val created = ObjectHolder(context, 0)
            instance = created
            return created
        }

        // The string is '1' followed by one source code per consent type.
        @JvmStatic
        fun parse(s: String): ObjectHolder {
            val map = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            if (s.length >= ConsentType.values().size + 1 && s[0] == '1') {
                val types = ConsentType.values()
                var index = 1
                for (type in types) {
                    val next = index + 1
                    val code = s[index]
                    var source = ConsentSource.UNSET
                    for (candidate in ConsentSource.values()) {
                        if (candidate.code == code) {
                            source = candidate
                            break
                        }
                    }
                    map[type] = source
                    index = next
                }
                return ObjectHolder(map)
            }
            return ObjectHolder(15)
        }

        @JvmStatic
        @Synchronized
        fun forContext(context: Context): ObjectHolder {
            return obtain(context.applicationContext)
        }
    }

    fun cancelAll(e: CancellationException?) {
        val requests = value as ItemVector<*>
        val count = requests.size
        val continuations = arrayOfNulls<PendingContinuation<*>>(count)
        for (i1 in 0 until count) {
            continuations[i1] = (requests.content[i1] as ViewRequest).continuation
        }
        for (continuation in continuations) {
            continuation!!.cancel(e)
        }
        if (!requests.isEmpty()) {
            throw IllegalStateException("uncancelled requests present".toString())
        }
    }

    override fun loadFinished(loader: DataLoader<Bundle?>, data: Bundle?) {
        val id = loader.id
        val pagedLoader = loader as PagedLoader
        val position = pagedLoader.position()
        val host = value as LoaderHostFragment
        host.handleLoadFinished(id, pagedLoader, position, data)
        LoaderRegistry.of(host).destroy(id)
    }

    override fun contentType(): String? {
        val body = (value as OutgoingRequest).body
        return if (body != null && body.mediaType() != null) (value as OutgoingRequest).body.mediaType().text else null
    }

    override fun onEvent(appId: String?, name: String?, params: Bundle?) {
        val empty = TextUtils.isEmpty(appId)
        val service = value as EventService
        if (empty) {
            val host = service.host
            if (host != null) {
                val logger = host.logger
                MeasurementRuntime.checkInitialized(logger)
                logger.warnings.logValue("AppId not known when logging event", name)
                return
            }
        } else {
            service.scheduler().post(ConsentScope(this, appId, name, params, 6, false))
        }
    }

    fun abortAll() {
        val requests = value as ItemVector<*>
        for (i1 in 0 until requests.size) {
            (requests.content[i1] as ViewRequest).continuation.resume(UnitValue.INSTANCE)
        }
        requests.clear()
    }

    fun checkForegroundSession() {
        val tracker = value as SessionTracker
        tracker.assertOnWorker()
        val state = tracker.state()
        if (state.isSessionExpired(System.currentTimeMillis())) {
            tracker.state().pendingSession.set(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            if (info.importance == 100) {
                tracker.logger().details.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    fun updateSession(time: Long, flag: Boolean) {
        val tracker = value as SessionTracker
        tracker.assertOnWorker()
        tracker.ensureInitialized()
        if (tracker.state().isSessionExpired(time)) {
            tracker.state().pendingSession.set(true)
            if (zzql.zza()) {
                val runtime = tracker.runtime as MeasurementRuntime
                if (runtime.config.isEnabled(null, Flags.SESSION_REFRESH)) {
                    runtime.sessionManager().resetSession()
                }
            }
        }
        tracker.state().lastActivityTime.set(time)
        if (tracker.state().pendingSession.get()) {
            startSession(time)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun setSourceFromPriority(type: ConsentType, priority: Int) {
        val source = when (priority) {
            -30 -> ConsentSource.TCF
            -20 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            0 -> ConsentSource.API
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
        (value as EnumMap<ConsentType, ConsentSource>)[type] = source
    }

    @Suppress("UNCHECKED_CAST")
    fun setSource(type: ConsentType, source: ConsentSource) {
        (value as EnumMap<ConsentType, ConsentSource>)[type] = source
    }

    fun shouldLogDebug(): Boolean {
        val runtime = value as MeasurementRuntime
        if (TextUtils.isEmpty(runtime.customAppId)) {
            val logger = runtime.logger
            MeasurementRuntime.checkInitialized(logger)
            if (logger.isLoggable(3)) {
                return true
            }
        }
        return false
    }

    fun startSession(time: Long) {
        val tracker = value as SessionTracker
        tracker.assertOnWorker()
        val runtime = tracker.runtime as MeasurementRuntime
        if (!runtime.isEnabled()) {
            return
        }
        tracker.state().lastActivityTime.set(time)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val logger = tracker.logger()
        logger.details.logValue("Session started, time", elapsedRealtime)
        val sessionId = time / 1000L
        tracker.eventRecorder().setUserProperty(time, sessionId, "auto", "_sid")
        tracker.state().sessionId.set(sessionId)
        tracker.state().pendingSession.set(false)
        val bundle = Bundle()
        bundle.putLong("_sid", sessionId)
        tracker.eventRecorder().logEvent("auto", "_s", bundle, time)
        val referrer = tracker.state().referrer.get()
        if (!TextUtils.isEmpty(referrer)) {
            val referrerBundle = Bundle()
            referrerBundle.putString("_ffr", referrer)
            tracker.eventRecorder().logEvent("auto", "_ssr", referrerBundle, time)
        }
    }

    override fun onSelectionStart(position: Long, mode: SelectionMode?): Boolean {
        val manager = value as FieldSelectionManager
        if (manager.fieldValue().annotatedText.text.length == 0) {
            return false
        }
        if (manager.fieldState == null || manager.fieldState.layoutResult() == null) {
            return false
        }
        if (manager.focusRequester != null) {
            manager.focusRequester.requestFocus()
        }
        manager.dragStart = position
        manager.previousOffset = -1
        manager.setShowFloating(true)
        FieldSelectionManager.updateSelection(manager, manager.fieldValue(), manager.dragStart, true, false, mode, false)
        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun convert(o: Any?): Any {
        val body = o as IncomingBody
        return Optional.ofNullable((value as BodyConverter).convert(body))
    }

    override fun approach(scope: ScrollContext?, offset: Float, velocity: Float, onStep: StepCallback?, continuation: SnapContinuation?): Any {
        val state = AnimationStates.create(0.0f, velocity, 28)
        val decaySpec = value as DecaySpec
        val result = SnapAnimations.animateDecay(scope, offset, state, decaySpec, onStep, continuation)
        return if (result !== SuspendState.COROUTINE_SUSPENDED) result as SnapResult else result
    }

    override fun bodyType(): Type {
        return value as Type
    }

    override fun unwrap(): Any {
        return value as OutgoingRequest
    }

    override fun method(): String {
        return (value as OutgoingRequest).method
    }

    override operator fun get(index: Int): FloatAnimSpec {
        return value as FloatAnimSpec
    }

    override fun requestUrl(): String {
        return (value as OutgoingRequest).url.value
    }

    // No-op.
    override fun finish() {}

    override fun payload(): InputStream? {
        val body = (value as OutgoingRequest).body
        if (body == null) {
            return null
        }
        val buffer = DataBuffer()
        body.writeTo(buffer)
        return BufferInputStream(buffer, 0)
    }

    override fun setAuthorization(s: String?) {
        val builder = (value as OutgoingRequest).toBuilder()
        builder.header("Authorization", s)
        value = builder.build()
    }

    override fun onCanceled() {
        (value as CountDownLatch).countDown()
    }

    override fun adapt(call: HttpCall): Any {
        val future = CallFuture(call)
        call.enqueue(CompletionCallback(future, 8))
        return future
    }

    override fun onSelectionDrag(position: Long, mode: SelectionMode?): Boolean {
        return if ((value as FieldSelectionManager).fieldValue().annotatedText.text.length == 0) {
            false
        } else if ((value as FieldSelectionManager).fieldState == null || (value as FieldSelectionManager).fieldState.layoutResult() == null) {
            false
        } else {
            FieldSelectionManager.updateSelection(value as FieldSelectionManager, (value as FieldSelectionManager).fieldValue(), position, false, false, mode, false)
            true
        }
    }

    override fun authorizationHeader(): String? {
        return (value as OutgoingRequest).headers.value("Authorization")
    }

    override fun onFailure(e: Exception) {
        (value as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        (value as CountDownLatch).countDown()
    }

    override fun createLoader(id: Int, args: Bundle?): DataLoader<Bundle?> {
        return (value as LoaderHostFragment).buildLoader(id, args)
    }

    override fun loaderReset(loader: DataLoader<Bundle?>) {
        val id = loader.id
        val pagedLoader = loader as PagedLoader
        val host = value as LoaderHostFragment
        host.handleLoaderReset(id, pagedLoader)
        LoaderRegistry.of(host).destroy(id)
    }

    fun readSizeFromParcel(): Long {
        val parcel = value as Parcel
        val type = parcel.readByte()
        // The unit type is kept in the upper 32 bits.
        val unitType = when (type.toInt()) {
            1 -> 4294967296L
            2 -> 8589934592L
            else -> 0L
        }
        return if (UnitType.matches(unitType, 0L)) {
            TextUnits.UNSPECIFIED
        } else {
            TextSizes.pack(unitType, parcel.readFloat())
        }
    }

    fun sendSessionEvent(event: SessionEvent) {
        val factory = (value as LazyProvider<*>).get() as EventTransportFactory
        val encoding = PayloadEncoding("json")
        val serializer = PayloadSerializer(this, 11)
        (factory as TransportProvider).getTransport("FIREBASE_APPQUALITY_SESSION", encoding, serializer)
            .schedule(EventEnvelope(event, Priority.DEFAULT, null), ScheduleCallback(15))
    }

    override fun toString(): String {
        return when (kind) {
            15 -> {
                val builder = StringBuilder("1")
                for (type in ConsentType.values()) {
                    var source = (value as EnumMap<*, *>)[type] as ConsentSource?
                    if (source == null) {
                        source = ConsentSource.UNSET
                    }
                    builder.append(source.code)
                }
                builder.toString()
            }
            else -> { super.toString() }
        }
    }

    fun logEvent(params: Bundle?, eventName: String?) {
        if (SdkStatus.isInitialized()) {
            (value as EventLoggerImpl).log(params, eventName)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun produce(event: RawPointerEvent, calculator: PositionCalculator): PointerEvents {
        val pointers = event.pointers as List<*>
        val changes = LongMap<PointerChange>(pointers.size)
        for (i1 in 0 until pointers.size) {
            val pointer = pointers[i1] as RawPointer
            val records = value as LongMap<Any?>
            val record = records.get(pointer.id) as PointerRecord?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (record == null) {
                previousUptime = pointer.uptime
                previousPosition = pointer.position
                previousDown = false
            } else {
                previousPosition = (calculator as LayoutCoordinatesNode).toLocal(record.positionOnScreen)
                previousUptime = record.uptime
                previousDown = record.down
            }
            changes.put(
                pointer.id,
                PointerChange(
                    pointer.id, pointer.uptime, pointer.position, pointer.down, pointer.pressure,
                    previousUptime, previousPosition, previousDown, pointer.type, pointer.historical,
                    pointer.scrollDelta, pointer.originalPosition
                )
            )
            if (pointer.down) {
                records.put(pointer.id, PointerRecord(pointer.uptime, pointer.positionOnScreen, pointer.down))
            } else {
                records.remove(pointer.id)
            }
        }
        return PointerEvents(changes, event)
    }

    fun schedulePrefetch(index: Int, constraints: Long): PrefetchHandle {
        val scheduler = value as PrefetchScheduler?
        val handle: PrefetchHandle
        if (scheduler != null) {
            handle = PrefetchRequest(index, constraints)
            scheduler.queue.add(handle)
            if (!scheduler.scheduled) {
                scheduler.scheduled = true
                scheduler.view.post(scheduler)
            }
        } else {
            handle = NoopHandle.INSTANCE
        }
        return handle
    }

    @Synchronized
    fun clear() {
        val store = value as PrefsStore
        val lock = store.lock
        lock.lock()
        try {
            store.preferences.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    override fun zza(code: Int, startTime: Long) {
        (value as AdLoadTracker).latencySink.zzd(code, System.currentTimeMillis() - startTime)
    }

    override fun zzb(code: Int, startTime: Long, s: String?) {
        (value as AdLoadTracker).latencySink.zze(code, System.currentTimeMillis() - startTime, s)
    }

    constructor(host: ServiceHost) {
        kind = 16
        com.google.android.gms.common.internal.A_2.i(host)
        value = host
    }

    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            24 -> {
                value = EventLoggerImpl(context, null)
            }
            else -> {
                val store = PrefsStore.getInstance(context)
                value = store
                store.initialize()
                store.restoreState()
            }
        }
    }

    constructor(map: EnumMap<ConsentType, ConsentSource>) {
        kind = 15
        val copy = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        value = copy
        copy.putAll(map)
    }

    constructor(context: Context, s: String?) {
        kind = 24
        value = EventLoggerImpl(context, s)
    }

    constructor(kind: Int, root: View) {
        this.kind = kind
        when (kind) {
            9 -> {
                val view = root.findViewById<View>(R.id.thread_button_bookmark)
                value = view as ImageButton
            }
            else -> {
                if (Build.VERSION.SDK_INT >= 30) {
                    val controller = InsetsController30(root)
                    controller.view = root
                    value = controller
                } else {
                    value = InsetsControllerLegacy(root)
                }
            }
        }
    }

    constructor(insetsController: WindowInsetsController) {
        kind = 4
        val controller = InsetsController30(null)
        controller.controller = insetsController
        value = controller
    }

    constructor(context: Context, listener: SwipeGestureListener) {
        kind = 3
        value = GestureDetector(context, listener, null)
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> value = ItemVector(arrayOfNulls<ViewRequest>(16))
            15 -> value = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            20 -> value = arrayOfNulls<BufferSlot>(12)
            23 -> {
                val sharedPreferences = SdkCore.applicationContext()
                    .getSharedPreferences("com.facebook.AuthenticationTokenManager.SharedPreferences", 0)
                value = sharedPreferences
            }
            26 -> value = CountDownLatch(1)
            else -> value = LongMap<Any?>(null)
        }
    }

    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri?) {
        kind = 11
        if (Build.VERSION.SDK_INT >= 25) {
            value = ContentInfoApi25(contentUri, description, linkUri)
        } else {
            value = SmileysSnapshot(contentUri, description, linkUri, 9)
        }
    }

    constructor(s: String) {
        kind = 10
        val parcel = Parcel.obtain()
        value = parcel
        val bytes = Base64.decode(s, 0)
        parcel.unmarshall(bytes, 0, bytes.size)
        parcel.setDataPosition(0)
    }
}
