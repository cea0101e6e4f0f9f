package app.tagged

import android.content.ClipData
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.view.ContentInfo
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FloatSpringSpec
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import androidx.compose.animation.core.VectorizedFloatAnimationSpec
import androidx.compose.animation.core.VectorizedSpringSpec
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.core.content.ContextCompat
import androidx.core.view.ContentInfoCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.loader.app.LoaderManager
import androidx.viewpager2.widget.ViewPager2
import app.header.LoaderActivity
import app.loading.Loader
import app.tracking.EventTracker
import app.ui.editor.BaseRecyclerFragment
import com.airbnb.lottie.network.FileExtension
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.ads.AdsSettings
import app.api.HttpHeader
import app.measure.ConsentParser
import app.measure.ConsentStatus
import app.measure.DispatchTask
import app.measure.EventLogger
import app.measure.EventSink
import app.measure.LogChannel
import app.measure.MeasurementService
import app.measure.ResponseListener
import app.measure.UploadHandler
import app.overlay.OverlayState
import app.popover.PopoverFactory
import app.prizes.PrizeFragment
import app.prizes.PrizeOverviewFragment
import app.support.LicenseResources
import app.tasks.IndexedRunnable
import app.util.Navigation
import com.google.android.gms.internal.ads.zzbfu
import com.google.android.gms.internal.ads.zzbgc
import com.google.android.gms.internal.ads.zzcep
import com.google.android.gms.internal.ads.zzfvp
import com.google.android.gms.internal.ads.zzfvq
import com.google.android.gms.internal.measurement.zzs
import com.google.android.gms.internal.measurement.zzv
import com.google.android.gms.internal.oss_licenses.zzf
import com.google.android.gms.oss.licenses.OssLicensesActivity
import com.tippingcanoe.hukd.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.CompletableFuture
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.reflect.KProperty

// One holder for several small callbacks; kind selects the behaviour where a method is shared.
class TaggedHolder(@JvmField val kind: Int) : VectorizedFiniteAnimationSpec<AnimationVector>, Callback<Any?>, zzv, ResponseListener,
    EventSink, OnCompleteListener<Any?>, LoaderManager.LoaderCallbacks<Any>, AccessibilityViewCommand, zzfvq {
    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) : this(kind) {
        this.target = target
    }

    /**
     * Checks JSON, then ZIP, then GZIP, and returns the first that exists. It returns null when
     * none does. Only non-temp names are checked.
     */
    fun findCachedFile(name: String): File? {
        val json = File(getCacheDir(), cacheFileName(name, FileExtension.JSON, false))
        if (json.exists()) {
            return json
        }
        val zip = File(getCacheDir(), cacheFileName(name, FileExtension.ZIP, false))
        if (zip.exists()) {
            return zip
        }
        val gzip = File(getCacheDir(), cacheFileName(name, FileExtension.GZIP, false))
        return if (gzip.exists()) {
            gzip
        } else null
    }

    fun getValue(property: KProperty<*>, thisRef: Any?): Any {
        // A null target throws here, so a null stored through setValue cannot be read back.
        return target ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
    }

    fun setValue(property: KProperty<*>, value: Any?) {
        target = value
    }

    fun showPopover(group: ViewGroup, step: Int) {
        val context = group.context
        // Steps other than 2 to 5 show nothing. Steps 2 and 3 use the success colour, and 4 and 5
        // the canceled colour.
        when (step) {
            2 -> (target as PopoverFactory).showCard(group, R.drawable.ic_mascot_thumbs_up_48dp, R.string.popover_keyword_saved_title, R.string.popover_keyword_saved_message, ContextCompat.getColor(context, R.color.popover_success))
            3 -> (target as PopoverFactory).showCard(group, R.drawable.ic_mascot_thumbs_up_48dp, R.string.popover_keyword_deleted_title, R.string.popover_keyword_deleted_message, ContextCompat.getColor(context, R.color.popover_success))
            4 -> (target as PopoverFactory).showCard(group, R.drawable.ic_mascot_nerd_outlined_48dp, R.string.popover_action_canceled_add_title, R.string.popover_action_canceled_add_message, ContextCompat.getColor(context, R.color.popover_action_canceled))
            5 -> (target as PopoverFactory).showCard(group, R.drawable.ic_mascot_nerd_outlined_48dp, R.string.popover_action_canceled_edit_title, R.string.popover_action_canceled_edit_message, ContextCompat.getColor(context, R.color.popover_action_canceled))
        }
    }

    fun appendMessageWithCode() {
        appendParam("message", "with_code")
    }

    fun appendFormattedTextHtml() {
        appendParam("formatted_text", "html")
    }

    fun getCacheDir(): File {
        val provider = target as Context
        val dir = File(provider.cacheDir, "lottie_network_cache")
        // A plain file at the directory's path is deleted first, since mkdirs cannot create a
        // directory over it.
        if (dir.isFile) {
            dir.delete()
        }
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    @Throws(IOException::class)
    fun writeCacheFile(name: String, stream: InputStream, type: FileExtension): File {
        // This writes under the temp name, which differs from the three names findCachedFile
        // checks. A file written here is not returned by that lookup under this name.
        val fileName = cacheFileName(name, type, true)
        val file = File(getCacheDir(), fileName)
        stream.use { input ->
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(1024)
                var read: Int
                while (input.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
        }
        return file
    }

    fun buildContent(): ContentInfoCompat {
        return ContentInfoCompat.toContentInfoCompat((target as ContentInfo.Builder).build())
    }

    override fun logErrorEvent(origin: String?, name: String?, bundle: Bundle?) {
        val logger = target as EventLogger
        // Only calls with an empty or null origin are accepted. The event is always logged under
        // "auto" with the current time.
        if (!TextUtils.isEmpty(origin)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        logger.logError("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    override fun isAllowed(): Boolean {
        return false
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val next = (view as ViewPager2).currentItem + 1
        val pager = target as ViewPager2
        // The pager moves only when b() holds. The call reports handled in either case.
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(next, true)
        }
        return true
    }

    fun applyExtras(bundle: Bundle?) {
        (target as ContentInfo.Builder).setExtras(bundle)
    }

    override fun getValueFromNanos(time: Long, a: AnimationVector, b: AnimationVector, c: AnimationVector): AnimationVector {
        return (target as VectorizedFiniteAnimationSpec<AnimationVector>).getValueFromNanos(time, a, b, c)
    }

    override fun getEndVelocity(a: AnimationVector, b: AnimationVector, c: AnimationVector): AnimationVector {
        return (target as VectorizedFiniteAnimationSpec<AnimationVector>).getEndVelocity(a, b, c)
    }

    override fun getVelocityFromNanos(time: Long, a: AnimationVector, b: AnimationVector, c: AnimationVector): AnimationVector {
        return (target as VectorizedFiniteAnimationSpec<AnimationVector>).getVelocityFromNanos(time, a, b, c)
    }

    override fun getDurationNanos(a: AnimationVector, b: AnimationVector, c: AnimationVector): Long {
        return (target as VectorizedFiniteAnimationSpec<AnimationVector>).getDurationNanos(a, b, c)
    }

    fun setClipUri(uri: Uri?) {
        (target as ContentInfo.Builder).setLinkUri(uri)
    }

    override fun onFailure(call: Call<Any?>, e: Throwable) {
        (target as CompletableFuture<*>).completeExceptionally(e)
    }

    // Maps shortcut and editing keys to command codes; 0 when the key has no command.
    fun mapKeyEventToCode(event: KeyEvent): Int {
        val wrapper = androidx.compose.ui.input.key.KeyEvent(event)
        val predicate = target as (androidx.compose.ui.input.key.KeyEvent) -> Boolean
        val shortcut = predicate.invoke(wrapper)
        var code = 0
        // This branch is taken unless the predicate matches and Shift is held. Keys that match
        // nothing return 0.
        if (!shortcut || !event.isShiftPressed) {
            // Here the predicate decides between the shortcut letters and the plain navigation
            // keys.
            val shortcutAgain = predicate.invoke(androidx.compose.ui.input.key.KeyEvent(event))
            if (shortcutAgain) {
                val key = androidx.compose.ui.input.key.KeyEvent(event).key
                if (key == Key.C || key == Key.Insert) {
                    return 17
                }
                // V falls through to the final return and yields 18, the same code as the paste
                // key.
                if (key != Key.V) {
                    if (key == Key.X) {
                        return 19
                    }
                    if (key == Key.A) {
                        return 26
                    }
                    if (key == Key.Y) {
                        return 47
                    }
                    if (key == Key.Z) {
                        code = 46
                    }
                    return code
                }
            } else {
                // A Ctrl key that the predicate did not accept maps to nothing.
                if (event.isCtrlPressed) {
                    return code
                }
                if (event.isShiftPressed) {
                    val key = Key(event.keyCode)
                    if (key == Key.DirectionLeft) {
                        return 27
                    }
                    if (key == Key.DirectionRight) {
                        return 28
                    }
                    if (key == Key.DirectionUp) {
                        return 29
                    }
                    if (key == Key.DirectionDown) {
                        return 30
                    }
                    if (key == Key.PageUp) {
                        return 31
                    }
                    if (key == Key.PageDown) {
                        return 32
                    }
                    if (key == Key.MoveHome) {
                        return 39
                    }
                    if (key == Key.MoveEnd) {
                        return 40
                    }
                    // Shift plus Insert falls through to 18. Any other shifted key returns 0.
                    if (key != Key.Insert) {
                        return code
                    }
                } else {
                    val key = Key(event.keyCode)
                    if (key == Key.DirectionLeft) {
                        return 1
                    }
                    if (key == Key.DirectionRight) {
                        return 2
                    }
                    if (key == Key.DirectionUp) {
                        return 11
                    }
                    if (key == Key.DirectionDown) {
                        return 12
                    }
                    if (key == Key.PageUp) {
                        return 13
                    }
                    if (key == Key.PageDown) {
                        return 14
                    }
                    if (key == Key.MoveHome) {
                        return 7
                    }
                    if (key == Key.MoveEnd) {
                        return 8
                    }
                    if (key == Key.Enter) {
                        return 44
                    }
                    if (key == Key.Backspace) {
                        return 20
                    }
                    if (key == Key.Delete) {
                        return 21
                    }
                    // The paste key falls through to 18. Cut and copy share codes 19 and 17 with X
                    // and C.
                    if (key != Key.Paste) {
                        if (key == Key.Cut) {
                            return 19
                        }
                        if (key == Key.Copy) {
                            return 17
                        }
                        if (key == Key.Tab) {
                            code = 45
                        }
                        return code
                    }
                }
            }
            return 18
        }
        // With the predicate matched and Shift held, only Z has a code. It is 47, the same as Y.
        if (Key(event.keyCode) != Key.Z) {
            return code
        }
        return 47
    }

    fun setFlags(value: Int) {
        (target as ContentInfo.Builder).setFlags(value)
    }

    override fun reportFailure(name: String?, code: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?) {
        (target as UploadHandler).logMessage(true, code, error, body)
    }

    override fun onComplete(task: Task<Any?>) {
        val activity = target as OssLicensesActivity
        // Nothing is done once the activity is destroyed or finishing, so views are never set on a
        // dead activity.
        if (!activity.isDestroyed) {
            if (activity.isFinishing) {
                return
            }
            val packageName = activity.packageName
            // The resource lookup uses the stored package when present, else the activity's own
            // package.
            activity.j0 = LicenseResources.forPackage(activity, if (activity.h0.j()) activity.h0.h() as String else packageName)
            val layoutInflater = activity.layoutInflater
            val lookup = activity.j0
            val resources = lookup.resources as Resources
            activity.setContentView(layoutInflater.inflate(resources.getXml(resources.getIdentifier("libraries_social_licenses_license_activity",
                    "layout", lookup.packageName as String)), null, false))
            val scrollLookup = activity.j0
            activity.d0 = activity.findViewById<View>((scrollLookup.resources as Resources)
                    .getIdentifier("license_activity_scrollview", "id", scrollLookup.packageName as String)) as ScrollView?
            val textLookup = activity.j0
            activity.e0 = activity.findViewById<View>((textLookup.resources as Resources)
                    .getIdentifier("license_activity_textview", "id", textLookup.packageName as String)) as TextView?
            if (activity.g0.j()) {
                activity.c0 = activity.g0.h() as String
            }
            // The license text falls back in order: the stored value, then the raw resource, then
            // the error string. It is never null when set on the view.
            val content = activity.c0
            if (content == null || content.isEmpty()) {
                activity.c0 = zzf.zza(activity, activity.b0, R.raw.keep_third_party_licenses)
            }
            if (activity.c0 == null) {
                activity.c0 = activity.getString(R.string.license_content_error)
            }
            activity.e0.setText(activity.c0)
            // The scroll task is posted only when f0 is nonzero.
            if (activity.f0 == 0) {
                return
            }
            activity.d0.post(IndexedRunnable(this, 8))
        }
    }

    override fun onCreateLoader(id: Int, bundle: Bundle?): androidx.loader.content.Loader<Any> {
        // Kinds 20, 24 and 25 select their fragment type. Every other kind treats the target as a
        // BaseLoaderFragment.
        when (kind) {
            20 -> return (target as LoaderActivity).createLoader(id, bundle)
            24 -> return (target as PrizeFragment).newLoader(id, bundle)
            25 -> return (target as PrizeOverviewFragment).newLoader(id, bundle)
            else -> return (target as BaseRecyclerFragment<*, *>).createLoaderById(id, bundle)
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        (target as CompletableFuture<Response<Any?>>).complete(response)
    }

    override fun onLoaderReset(loader: androidx.loader.content.Loader<Any>) {
        when (kind) {
            20 -> {
                val id = loader.id
                val result = loader as Loader
                val fragment = target as LoaderActivity
                fragment.onLoaderReset(id, result)
                // Each reset hands the result to the fragment first and then destroys the loader,
                // so the fragment sees the reset before the loader is gone.
                LoaderManager.getInstance(fragment).destroyLoader(id)
            }
            24 -> {
                val id = loader.id
                val result = loader as Loader
                val fragment = target as PrizeFragment
                fragment.onResultReset(id, result)
                LoaderManager.getInstance(fragment).destroyLoader(id)
            }
            25 -> {
                val id = loader.id
                val result = loader as Loader
                val fragment = target as PrizeOverviewFragment
                fragment.onResultReset(id, result)
                LoaderManager.getInstance(fragment).destroyLoader(id)
            }
            else -> {
                val id = loader.id
                val result = loader as Loader
                val fragment = target as BaseRecyclerFragment<*, *>
                fragment.onLoaderChanged(id, result)
                LoaderManager.getInstance(fragment).destroyLoader(id)
            }
        }
    }

    override fun onLoadFinished(loader: androidx.loader.content.Loader<Any>, data: Any?) {
        when (kind) {
            20 -> {
                val bundle = data as Bundle?
                val id = loader.id
                val result = loader as Loader
                val state = result.bundle.getInt("arg:status")
                val fragment = target as LoaderActivity
                fragment.onLoadFinished(id, result, state, bundle)
                // The loader is destroyed once its result is delivered, so the result is delivered
                // only once per load.
                LoaderManager.getInstance(fragment).destroyLoader(id)
            }
            24 -> {
                val bundle = data as Bundle
                // The prize id is removed after navigating, so the bundle handed on, and any later
                // delivery of it, no longer carries it.
                val hasPrize = bundle.containsKey("arg:prize_identifier")
                val fragment = target as PrizeFragment
                if (hasPrize) {
                    val prizeId = bundle.getLong("arg:prize_identifier")
                    Navigation.openPrize(fragment.owner(), prizeId)
                    bundle.remove("arg:prize_identifier")
                }
                val id = loader.id
                val result = loader as Loader
                fragment.onResultLoaded(id, result, result.bundle.getInt("arg:status"), bundle)
                LoaderManager.getInstance(fragment).destroyLoader(id)
            }
            25 -> {
                val bundle = data as Bundle
                val hasPrize = bundle.containsKey("arg:prize_identifier")
                val fragment = target as PrizeOverviewFragment
                if (hasPrize) {
                    val prizeId = bundle.getLong("arg:prize_identifier")
                    Navigation.openPrize(fragment.owner(), prizeId)
                    bundle.remove("arg:prize_identifier")
                }
                val id = loader.id
                val result = loader as Loader
                fragment.onResultLoaded(id, result, result.bundle.getInt("arg:status"), bundle)
                LoaderManager.getInstance(fragment).destroyLoader(id)
            }
            else -> {
                val bundle = data as Bundle?
                val id = loader.id
                val result = loader as Loader
                val state = result.bundle.getInt("arg:status")
                val fragment = target as BaseRecyclerFragment<*, *>
                fragment.onLoadComplete(id, result, state, bundle)
                LoaderManager.getInstance(fragment).destroyLoader(id)
            }
        }
    }

    fun createJsonFormat(): HttpHeader {
        // The header value is whatever appendParam has accumulated so far, and it is empty if
        // nothing was appended.
        return HttpHeader(HEADER_JSON_FORMAT, (target as StringBuilder).toString());
    }

    fun createFormats(): Array<HttpHeader> {
        return arrayOf(createJsonFormat())
    }

    fun writeByte2(b: Byte) {
        (target as Parcel).writeByte(b)
    }

    fun writeFloat2(f: Float) {
        (target as Parcel).writeFloat(f)
    }

    // Writes the unit type as 0, 1 or 2, followed by the value unless the type is unspecified.
    fun writeLong(l1: TextUnit) {
        // One byte comes first: 0 when the type is unspecified, 1 or 2 for the two matched types.
        // A type matching neither also writes 0, but the float still follows because only the
        // unspecified type skips it.
        val type = l1.type
        val unspecified = type == TextUnitType.Unspecified
        var code = 0
        if (!unspecified) {
            if (type == TextUnitType.Sp) {
                code = 1
            } else if (type == TextUnitType.Em) {
                code = 2
            }
        }
        writeByte2(code.toByte())
        // The value is written only when the type is not unspecified. A reader must check the type
        // byte before reading a float.
        if (l1.type != TextUnitType.Unspecified) {
            writeFloat2(l1.value)
        }
    }

    override fun zza(event: zzfvp) {
        val state = target as OverlayState
        // A non-empty event string is stored as the token only when the settings flag is off.
        if (!TextUtils.isEmpty(event.zzb())) {
            val flag: zzbfu = zzbgc.zzkR
            if (!(AdsSettings.current.flags.zza(flag) as Boolean)) {
                state.token = event.zzb()
            }
        }
        when (event.zza()) {
            8152 -> {
                val map = HashMap<String, String>()
                zzcep.zze.execute(DispatchTask(state, "onLMDOverlayOpened", map, 10))
            }
            8153 -> {
                val map = HashMap<String, String>()
                zzcep.zze.execute(DispatchTask(state, "onLMDOverlayClicked", map, 10))
            }
            8155 -> {
                val map = HashMap<String, String>()
                zzcep.zze.execute(DispatchTask(state, "onLMDOverlayClose", map, 10))
            }
            // This event clears the token and handle and marks the state inactive. It dispatches
            // nothing.
            8157 -> {
                state.token = null
                state.handle = null
                state.active = false
            }
            // These three events share one failure callback, and the event number is passed as the
            // "error" value.
            8160, 8161, 8162 -> {
                val map = HashMap<String, String>()
                map["error"] = event.zza().toString()
                zzcep.zze.execute(DispatchTask(state, "onLMDOverlayFailedToOpen", map, 10))
            }
            else -> {
            }
        }
    }

    override fun zza(level: zzs, message: String, args: List<String>, fromService: Boolean, fromClient: Boolean) {
        val ordinal = level.ordinal
        val service = target as MeasurementService
        // Ordinal 1 and ordinal 4 each choose one of three channels: the service flag is checked
        // first, and the client flag only when the service flag is unset.
        val channel: LogChannel = when (ordinal) {
            0 -> service.logs().verbose
            1 -> if (fromService) {
                service.logs().errorFromService
            } else if (!fromClient) {
                service.logs().errorInternal
            } else {
                service.logs().error
            }
            4 -> if (fromService) {
                service.logs().warningFromService
            } else if (!fromClient) {
                service.logs().warningInternal
            } else {
                service.logs().warning
            }
            3 -> service.logs().debug
            else -> service.logs().info
        }
        // Up to three arguments are passed on. With none, or with more than three, only the
        // message is written and the arguments are dropped.
        when (args.size) {
            1 -> channel.writeOne(message, args[0])
            // For two arguments the first argument comes before the message, unlike the one- and
            // three-argument calls.
            2 -> channel.writeTwo(args[0], message, args[1])
            3 -> channel.writeThree(message, args[0], args[1], args[2])
            else -> channel.write(message)
        }
    }

    /**
     * Entries are comma-joined key=value pairs. Calling appendMessageWithCode and then
     * appendFormattedTextHtml on an empty builder gives "message=with_code,formatted_text=html".
     */
    fun appendParam(s: String, s1: String) {
        val b1 = target as StringBuilder
        if (b1.isNotEmpty()) {
            b1.append(",")
        }
        b1.append(s).append("=").append(s1)
    }

    override fun toString(): String {
        when (kind) {
            28 -> {
                // Only kind 28 gets the property-style text. Every other kind uses the default.
                val value = if (target != null) "value=${target}" else "value not initialized yet"
                return "NotNullProperty($value)"
            }
        }
        return super.toString()
    }

    constructor(handler: UploadHandler, tag: String) : this(15) {
        target = handler
    }

    constructor(inflater: LayoutInflater) : this(8) {
        target = PopoverFactory(inflater, AnimationUtils.loadAnimation(inflater.context, R.anim.popover_slide_in_top),
                AnimationUtils.loadAnimation(inflater.context, R.anim.popover_slide_out_top), 0)
    }

    constructor(analyticsDispatcher: EventTracker) : this(11) {
        target = analyticsDispatcher
    }

    constructor() : this(21) {
        target = androidx.compose.ui.input.key.KeyEvent::isCtrlPressed
    }

    constructor(viewId: Int, view: View) : this(6) {
        // This throws if the view is missing or not an ImageView.
        val found: View = view.findViewById(viewId)
        target = found as ImageView
    }

    constructor(data: ClipData, flags: Int) : this(2) {
        target = ContentInfo.Builder(data, flags)
    }

    constructor(dampingRatio: Float, stiffness: Float, threshold: AnimationVector?) : this(1) {
        // A threshold selects the spring animation. Without one, the two values are wrapped
        // directly.
        val animations: VectorizedFiniteAnimationSpec<AnimationVector> = if (threshold != null) VectorizedSpringSpec(dampingRatio, stiffness, threshold) else VectorizedFloatAnimationSpec(FloatSpringSpec(dampingRatio, stiffness))
        target = animations
    }

    /**
     * The builder is cleared here, so earlier content never reaches the header.
     */
    constructor(builder: StringBuilder) : this(4) {
        builder.setLength(0)
        target = builder
    }

    companion object {
        private const val FILE_PREFIX = "lottie_cache_"
        private const val HEADER_JSON_FORMAT = "Pepper-JSON-Format"

        @JvmStatic
        fun cacheFileName(name: String, type: FileExtension, temp: Boolean): String {
            var ext = type.extension
            if (temp) {
                ext = ".temp$ext"
            }
            var clean = name.replace("\\W+".toRegex(), "")
            val max = 242 - ext.length
            if (clean.length > max) {
                val digest: MessageDigest
                try {
                    digest = MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    // Without MD5, the name is cut to the allowed length instead. Distinct long
                    // names that share a prefix then map to the same file.
                    clean = clean.substring(0, max)
                    return FILE_PREFIX + clean + ext
                }
                // The 16 digest bytes become 32 lowercase hex characters, so the name stays under
                // the limit at any input length. The digest is taken over the cleaned name, not
                // the raw one.
                val bytes = digest.digest(clean.toByteArray())
                val builder = StringBuilder()
                for (b in bytes) {
                    builder.append(String.format("%02x", b))
                }
                clean = builder.toString()
            }
            return FILE_PREFIX + clean + ext
        }

        @JvmStatic
        fun fromFirstChar(s: String?): TaggedHolder {
            // Null, empty, or longer-than-one strings give UNINITIALIZED. Only a single character
            // is parsed.
            val status = if (TextUtils.isEmpty(s) || s!!.length > 1) {
                ConsentStatus.UNINITIALIZED
            } else ConsentParser.statusOf(s.get(0))
            return TaggedHolder(status, 12)
        }

        // Any element is rejected: a ClassCastException for a value, a NullPointerException for null.
        @JvmStatic
        fun requireEmpty(list: List<*>) {
            // An empty list passes. Only the first element is inspected before throwing.
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                val element = iterator.next()
                if (element != null) {
                    throw ClassCastException()
                }
                throw NullPointerException()
            }
        }
    }
}
