/*
 * Bundles many unrelated callback implementations into one class: the untyped target field holds
 * the object each behaviour works on, and each method casts target to the type it needs.
 * Constructors set kind and target together, so a holder serves only the interfaces that match
 * what it was built with. A call that expects a different target type fails with a
 * ClassCastException. Methods shared by several users (createLoader, resetLoader, restoreState,
 * toString) branch on kind. The file-cache helpers share one naming scheme from cacheFileName, and
 * the StringBuilder helpers build up the value that createJsonFormat sends as a header.
 */
package app.tagged

import android.content.ClipData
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
import androidx.viewpager2.widget.ViewPager2
import app.access.ViewCommand
import app.ads.AdsSettings
import app.api.HttpHeader
import app.ui.editor.BaseLoaderFragment
import app.cache.CacheContext
import app.callbacks.LoadCallbacks
import app.compat.ColorResolver
import app.content.ContentBuilder
import app.content.ContentInfoCalls
import app.content.ContentPayload
import app.content.FutureBridge
import app.core.CommentActions
import app.core.FloatAnimations
import app.core.SpringAnimations
import app.core.VectorAnimationSpec
import app.host.LoaderHostFragment
import app.http.HttpCall
import app.http.HttpCallback
import app.http.HttpResponse
import app.input.KeyConversion
import app.keys.BaseKeyMapping
import app.keys.KeyMapping
import app.keys.ShortcutKeys
import app.loading.DataLoader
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
import app.results.ResultLoader
import app.spec.FloatVectorSpec
import app.support.LicenseResources
import app.support.PagerAccessibility
import app.tasks.IndexedRunnable
import app.tracking.AnalyticsDispatcher
import app.ui.common.KeyEventReader
import app.ui.common.KeyEventWrapper
import app.ui.common.KeyMatcher
import app.units.TextSize
import app.units.TextSizeType
import app.util.Navigation
import app.work.CompletedTask
import app.work.CompletionListener
import app.wrap.ValueWrapper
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
import kotlin.reflect.KProperty

// One holder for several small callbacks; kind selects the behaviour where a method is shared.
class TaggedHolder(@JvmField val kind: Int) : VectorAnimationSpec, ContentBuilder, HttpCallback, zzv, ResponseListener,
    EventSink, CompletionListener, LoadCallbacks, KeyMapping, ViewCommand, zzfvq {
    /**
     * Set once by a constructor, or through setValue; each method casts it to the single type that
     * method expects.
     */
    @JvmField
    var target: Any? = null

    /**
     * Lets a caller choose any kind, unlike the typed constructors below, which fix kind and
     * target together.
     */
    constructor(target: Any?, kind: Int) : this(kind) {
        this.target = target
    }

    /**
     * Checks the JSON name first, then ZIP, then GZIP, and returns the first that exists, or null
     * if none does; only final names (temp = false) are checked, so files written by
     * writeCacheFile under temporary names are not found here.
     */
    fun findCachedFile(name: String): File? {
        val json = File(getCacheDir(), cacheFileName(name, ThreadPreviewType.JSON, false))
        if (json.exists()) {
            return json
        }
        val zip = File(getCacheDir(), cacheFileName(name, ThreadPreviewType.ZIP, false))
        if (zip.exists()) {
            return zip
        }
        val gzip = File(getCacheDir(), cacheFileName(name, ThreadPreviewType.GZIP, false))
        return if (gzip.exists()) {
            gzip
        } else null
    }

    /**
     * Returns target unless it is null; getValue before any non-null setValue throws, and the
     * message names the property.
     */
    fun getValue(property: KProperty<*>, thisRef: Any?): Any {
        return target ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
    }

    /**
     * Accepts null, after which getValue throws again.
     */
    fun setValue(property: KProperty<*>, value: Any?) {
        target = value
    }

    /**
     * Needs a PopoverFactory target, as built by the LayoutInflater constructor. Steps 2 and 3
     * show success popovers (saved, deleted); steps 4 and 5 show canceled popovers (add, edit);
     * any other step shows nothing.
     */
    fun showPopover(group: ViewGroup, step: Int) {
        val context = group.context
        when (step) {
            2 -> (target as PopoverFactory).show(group, R.drawable.ic_mascot_thumbs_up_48dp, R.string.popover_keyword_saved_title, R.string.popover_keyword_saved_message, ColorResolver.getColor(context, R.color.popover_success))
            3 -> (target as PopoverFactory).show(group, R.drawable.ic_mascot_thumbs_up_48dp, R.string.popover_keyword_deleted_title, R.string.popover_keyword_deleted_message, ColorResolver.getColor(context, R.color.popover_success))
            4 -> (target as PopoverFactory).show(group, R.drawable.ic_mascot_nerd_outlined_48dp, R.string.popover_action_canceled_add_title, R.string.popover_action_canceled_add_message, ColorResolver.getColor(context, R.color.popover_action_canceled))
            5 -> (target as PopoverFactory).show(group, R.drawable.ic_mascot_nerd_outlined_48dp, R.string.popover_action_canceled_edit_title, R.string.popover_action_canceled_edit_message, ColorResolver.getColor(context, R.color.popover_action_canceled))
        }
    }

    /**
     * Goes through appendParam, so it needs a StringBuilder target; called after
     * appendFormattedTextHtml it yields "formatted_text=html,message=with_code".
     */
    fun appendMessageWithCode() {
        appendParam("message", "with_code")
    }

    fun appendFormattedTextHtml() {
        appendParam("formatted_text", "html")
    }

    /**
     * Needs a CacheContext target. Each call rebuilds the directory path under the context's cache
     * dir and creates the directory if it is missing.
     */
    fun getCacheDir(): File {
        val provider = target as CacheContext
        val dir = File(provider.context.cacheDir, "lottie_network_cache")
        // A plain file at that path would block mkdirs, so it is deleted first; the results of
        // delete and mkdirs are not checked.
        if (dir.isFile) {
            dir.delete()
        }
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    @Throws(IOException::class)
    fun writeCacheFile(name: String, stream: InputStream, type: ThreadPreviewType): File {
        // Writes under the temporary name (temp = true), so findCachedFile does not return this
        // file.
        val fileName = cacheFileName(name, type, true)
        val file = File(getCacheDir(), fileName)
        // Both use blocks close their streams on success or exception, so the caller's input
        // stream is closed afterwards.
        stream.use { input ->
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(1024)
                var read: Int
                // read returns -1 at end of stream; also stores the byte count so only the bytes
                // read are written.
                while (input.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
        }
        return file
    }

    /**
     * Builds the ContentInfo from the builder set up by the ClipData constructor, after any
     * setExtras, setLinkUri or setFlags calls.
     */
    override fun buildContent(): ContentPayload {
        return ContentPayload(ValueWrapper((target as ContentInfo.Builder).build()))
    }

    override fun logErrorEvent(origin: String?, name: String?, bundle: Bundle?) {
        val logger = target as EventLogger
        // Any non-empty origin throws; a null or empty origin is logged with origin "auto" and
        // name "_err", whatever name was passed.
        if (!TextUtils.isEmpty(origin)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        logger.logError("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    /**
     * Unconditionally false, whatever the target.
     */
    override fun isAllowed(): Boolean {
        return false
    }

    override fun advancePage(view: View): Boolean {
        // The next index comes from the view passed in, while the pager to move comes from the
        // PagerAccessibility target.
        val next = (view as ViewPager2).currentItem + 1
        val pager = (target as PagerAccessibility).viewPager as ViewPager2
        // The page moves only when pager.b() is true; true is returned either way.
        if (pager.b()) {
            pager.f(next, true)
        }
        return true
    }

    /**
     * Passes extras to the ContentInfo builder target; the call must come before buildContent to
     * appear in the result.
     */
    override fun applyExtras(bundle: Bundle?) {
        ContentInfoCalls.setExtras(target as ContentInfo.Builder, bundle)
    }

    /**
     * This method and the three after it hand their arguments unchanged to the FloatVectorSpec
     * built by the float constructor.
     */
    override fun applyOperation(time: Long, a: CommentActions, b: CommentActions, c: CommentActions): CommentActions {
        return (target as FloatVectorSpec).applyOperation(time, a, b, c)
    }

    override fun applyCombine(a: CommentActions, b: CommentActions, c: CommentActions): CommentActions {
        return (target as FloatVectorSpec).applyCombine(a, b, c)
    }

    override fun applyCombineWithTime(time: Long, a: CommentActions, b: CommentActions, c: CommentActions): CommentActions {
        return (target as FloatVectorSpec).applyCombineWithTime(time, a, b, c)
    }

    override fun measureCombine(a: CommentActions, b: CommentActions, c: CommentActions): Long {
        return (target as FloatVectorSpec).measureCombine(a, b, c)
    }

    /**
     * Sets the link URI on the same builder that buildContent later builds.
     */
    override fun setClipUri(uri: Uri?) {
        ContentInfoCalls.setLinkUri(target as ContentInfo.Builder, uri)
    }

    /**
     * Completes the CompletableFuture target exceptionally with the call's error.
     */
    override fun failFuture(call: HttpCall, e: Throwable) {
        FutureBridge.fail(target as CompletableFuture<*>, e)
    }

    // Maps shortcut and editing keys to command codes; 0 when the key has no command.
    override fun mapKeyEventToCode(event: KeyEvent): Int {
        // The predicate target decides whether the event counts as a shortcut; with Shift also
        // held, only Z yields a command (47).
        val wrapper = KeyEventWrapper(event)
        val predicate = target as (KeyEventWrapper) -> Boolean
        val shortcut = predicate.invoke(wrapper)
        var code = 0
        if (!shortcut || !event.isShiftPressed) {
            // Reached when the first result was false or Shift is up; the branch taken depends on
            // this second call, on a new wrapper.
            val shortcutAgain = predicate.invoke(KeyEventWrapper(event))
            if (shortcutAgain) {
                // Shortcut branch: C or Insert gives 17, V gives 18, X 19, A 26, Y 47, Z 46; any
                // other key gives 0. So Z gives 46 without Shift and 47 with it.
                val key = KeyEventReader.keyOf(event)
                if (KeyMatcher.same(key, ShortcutKeys.keyC) || KeyMatcher.same(key, ShortcutKeys.insert)) {
                    return 17
                }
                if (!KeyMatcher.same(key, ShortcutKeys.keyV)) {
                    if (KeyMatcher.same(key, ShortcutKeys.keyX)) {
                        return 19
                    }
                    if (KeyMatcher.same(key, ShortcutKeys.keyA)) {
                        return 26
                    }
                    if (KeyMatcher.same(key, ShortcutKeys.keyY)) {
                        return 47
                    }
                    if (KeyMatcher.same(key, ShortcutKeys.keyZ)) {
                        code = 46
                    }
                    return code
                }
            } else {
                // Ctrl held without the predicate matching maps to no command.
                if (event.isCtrlPressed) {
                    return code
                }
                // With Shift, movement keys get selection codes: left/right 27/28, up/down 29/30,
                // page up/down 31/32, home/end 39/40; Shift+Insert falls through to 18.
                if (event.isShiftPressed) {
                    val key = KeyConversion.keyOf(event.keyCode)
                    if (KeyMatcher.same(key, ShortcutKeys.left)) {
                        return 27
                    }
                    if (KeyMatcher.same(key, ShortcutKeys.right)) {
                        return 28
                    }
                    if (KeyMatcher.same(key, ShortcutKeys.up)) {
                        return 29
                    }
                    if (KeyMatcher.same(key, ShortcutKeys.down)) {
                        return 30
                    }
                    if (KeyMatcher.same(key, ShortcutKeys.pageUp)) {
                        return 31
                    }
                    if (KeyMatcher.same(key, ShortcutKeys.pageDown)) {
                        return 32
                    }
                    if (KeyMatcher.same(key, ShortcutKeys.home)) {
                        return 39
                    }
                    if (KeyMatcher.same(key, ShortcutKeys.end)) {
                        return 40
                    }
                    if (!KeyMatcher.same(key, ShortcutKeys.insert)) {
                        return code
                    }
                } else {
                    // Without modifiers: arrows give 1, 2, 11, 12; page keys 13 and 14; home 7,
                    // end 8; enter 44, backspace 20, delete 21; paste gives 18, cut 19, copy 17,
                    // tab 45.
                    val key = KeyConversion.keyOf(event.keyCode)
                    if (KeyMatcher.same(key, ShortcutKeys.left)) {
                        return 1
                    }
                    if (KeyMatcher.same(key, ShortcutKeys.right)) {
                        return 2
                    }
                    if (KeyMatcher.same(key, ShortcutKeys.up)) {
                        return 11
                    }
                    if (KeyMatcher.same(key, ShortcutKeys.down)) {
                        return 12
                    }
                    if (KeyMatcher.same(key, ShortcutKeys.pageUp)) {
                        return 13
                    }
                    if (KeyMatcher.same(key, ShortcutKeys.pageDown)) {
                        return 14
                    }
                    if (KeyMatcher.same(key, ShortcutKeys.home)) {
                        return 7
                    }
                    if (KeyMatcher.same(key, ShortcutKeys.end)) {
                        return 8
                    }
                    if (KeyMatcher.same(key, ShortcutKeys.enter)) {
                        return 44
                    }
                    if (KeyMatcher.same(key, ShortcutKeys.backspace)) {
                        return 20
                    }
                    if (KeyMatcher.same(key, ShortcutKeys.delete)) {
                        return 21
                    }
                    if (!KeyMatcher.same(key, ShortcutKeys.paste)) {
                        if (KeyMatcher.same(key, ShortcutKeys.cut)) {
                            return 19
                        }
                        if (KeyMatcher.same(key, ShortcutKeys.copy)) {
                            return 17
                        }
                        if (KeyMatcher.same(key, ShortcutKeys.tab)) {
                            code = 45
                        }
                        return code
                    }
                }
            }
            // Shared result of 18 for V in the shortcut branch, Shift+Insert and the paste key.
            return 18
        }
        if (!KeyMatcher.same(KeyConversion.keyOf(event.keyCode), ShortcutKeys.keyZ)) {
            return code
        }
        return 47
    }

    /**
     * Writes the flags onto the ContentInfo builder target before buildContent.
     */
    override fun setFlags(value: Int) {
        ContentInfoCalls.setFlags(target as ContentInfo.Builder, value)
    }

    /**
     * Passes true, the status code, the error and the body to the UploadHandler set by the
     * UploadHandler constructor.
     */
    override fun reportFailure(name: String?, code: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?) {
        (target as UploadHandler).logMessage(true, code, error, body)
    }

    /**
     * Does nothing once the activity is destroyed or finishing, so no views are touched after
     * teardown.
     */
    override fun onComplete(task: CompletedTask) {
        val activity = target as OssLicensesActivity
        if (!activity.isDestroyed) {
            if (activity.isFinishing) {
                return
            }
            val packageName = activity.packageName
            // Uses the package from h0 when h0.j() is true, and the activity's own package
            // otherwise.
            activity.j0 = LicenseResources.forPackage(activity, if (activity.h0.j()) activity.h0.h() as String else packageName)
            val layoutInflater = activity.layoutInflater
            val lookup = activity.j0
            val resources = lookup.resources as Resources
            // The layout is looked up by name in the resources LicenseResources.forPackage
            // returned, in that lookup's package, not through R ids.
            activity.setContentView(layoutInflater.inflate(resources.getXml(resources.getIdentifier("libraries_social_licenses_license_activity",
                    "layout", lookup.packageName as String)), null, false))
            val scrollLookup = activity.j0
            // The scroll and text views are likewise found by id name in the same resources and
            // package, and stored in d0 and e0.
            activity.d0 = activity.findViewById<View>((scrollLookup.resources as Resources)
                    .getIdentifier("license_activity_scrollview", "id", scrollLookup.packageName as String)) as ScrollView?
            val textLookup = activity.j0
            activity.e0 = activity.findViewById<View>((textLookup.resources as Resources)
                    .getIdentifier("license_activity_textview", "id", textLookup.packageName as String)) as TextView?
            if (activity.g0.j()) {
                activity.c0 = activity.g0.h() as String
            }
            val content = activity.c0
            // Text falls back in order: g0's value if present, then the raw license resource when
            // that is null or empty, then the error string if that still gives null.
            if (content == null || content.isEmpty()) {
                activity.c0 = zzf.zza(activity, activity.b0, R.raw.keep_third_party_licenses)
            }
            if (activity.c0 == null) {
                activity.c0 = activity.getString(R.string.license_content_error)
            }
            activity.e0.setText(activity.c0)
            // When f0 is 0 the method stops after setting the text; otherwise an IndexedRunnable
            // is posted to the scroll view, so it runs after the current work on that view's
            // queue.
            if (activity.f0 == 0) {
                return
            }
            activity.d0.post(IndexedRunnable(this, 8))
        }
    }

    /**
     * Kinds 20, 24 and 25 pick their fragment types; every other kind is cast to
     * BaseLoaderFragment, which throws if target is another type.
     */
    override fun createLoader(id: Int, bundle: Bundle?): DataLoader {
        when (kind) {
            20 -> return (target as LoaderHostFragment).newLoader(id, bundle)
            24 -> return (target as PrizeFragment).newLoader(id, bundle)
            25 -> return (target as PrizeOverviewFragment).newLoader(id, bundle)
            else -> return (target as BaseLoaderFragment).newLoader(id, bundle)
        }
    }

    /**
     * Completes the CompletableFuture target with the HTTP response.
     */
    override fun completeFuture(call: HttpCall, response: HttpResponse) {
        FutureBridge.complete(target as CompletableFuture<*>, response)
    }

    /**
     * For each kind the fragment is told of the reset first and the loader is then destroyed by
     * its id; the default branch gets its LoaderManager from the fragment, the others through
     * ResourceLookup.loaderManagerOf.
     */
    override fun resetLoader(loader: DataLoader) {
        when (kind) {
            20 -> {
                val id = loader.id
                val result = loader as ResultLoader
                val fragment = target as LoaderHostFragment
                fragment.onResultReset(id, result)
                ResourceLookup.loaderManagerOf(fragment).destroyLoader(id)
            }
            24 -> {
                val id = loader.id
                val result = loader as ResultLoader
                val fragment = target as PrizeFragment
                fragment.onResultReset(id, result)
                ResourceLookup.loaderManagerOf(fragment).destroyLoader(id)
            }
            25 -> {
                val id = loader.id
                val result = loader as ResultLoader
                val fragment = target as PrizeOverviewFragment
                fragment.onResultReset(id, result)
                ResourceLookup.loaderManagerOf(fragment).destroyLoader(id)
            }
            else -> {
                val id = loader.id
                val result = loader as ResultLoader
                val fragment = target as BaseLoaderFragment
                fragment.onResultReset(id, result)
                fragment.loaderManager().destroyLoader(id)
            }
        }
    }

    override fun restoreState(loader: DataLoader, data: Any?) {
        when (kind) {
            20 -> {
                // Data may be null here, and the loader's load state goes to the fragment with the
                // bundle.
                val bundle = data as Bundle?
                val id = loader.id
                val result = loader as ResultLoader
                val state = result.loadState()
                val fragment = target as LoaderHostFragment
                fragment.onResultLoaded(id, result, state, bundle)
                ResourceLookup.loaderManagerOf(fragment).destroyLoader(id)
            }
            24 -> {
                // Kinds 24 and 25 need a non-null Bundle; a null data value throws at this cast.
                val bundle = data as Bundle
                val hasPrize = bundle.containsKey("arg:prize_identifier")
                val fragment = target as PrizeFragment
                if (hasPrize) {
                    val prizeId = bundle.getLong("arg:prize_identifier")
                    // Opens the prize, then removes the key before the bundle goes to
                    // onResultLoaded, so the fragment never sees a prize identifier in it.
                    Navigation.openPrize(fragment.owner(), prizeId)
                    bundle.remove("arg:prize_identifier")
                }
                val id = loader.id
                val result = loader as ResultLoader
                fragment.onResultLoaded(id, result, result.loadState(), bundle)
                // Destroying the loader after each delivery means each load result reaches the
                // fragment once.
                ResourceLookup.loaderManagerOf(fragment).destroyLoader(id)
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
                val result = loader as ResultLoader
                fragment.onResultLoaded(id, result, result.loadState(), bundle)
                ResourceLookup.loaderManagerOf(fragment).destroyLoader(id)
            }
            else -> {
                val bundle = data as Bundle?
                val id = loader.id
                val result = loader as ResultLoader
                val state = result.loadState()
                val fragment = target as BaseLoaderFragment
                fragment.onResultLoaded(id, result, state, bundle)
                fragment.loaderManager().destroyLoader(id)
            }
        }
    }

    fun createJsonFormat(): HttpHeader {
        // The header value is the builder's current text; after appendMessageWithCode and
        // appendFormattedTextHtml it is "message=with_code,formatted_text=html".
        return HttpHeader(HEADER_JSON_FORMAT, (target as StringBuilder).toString());
    }

    fun createFormats(): Array<HttpHeader> {
        // Wraps the one header in an array.
        return arrayOf(createJsonFormat())
    }

    /**
     * Needs a Parcel target; writeLong writes through this and writeFloat2.
     */
    fun writeByte2(b: Byte) {
        (target as Parcel).writeByte(b)
    }

    fun writeFloat2(f: Float) {
        (target as Parcel).writeFloat(f)
    }

    // Writes the unit type as 0, 1 or 2, followed by the value unless the type is unspecified.
    fun writeLong(l1: Long) {
        val type = TextSize.typeOf(l1)
        val unspecified = TextSizeType.matches(type, 0L)
        var code = 0
        if (!unspecified) {
            // Type codes: the first matching constant gives 1, the second gives 2; the unspecified
            // type and any other type give 0.
            if (TextSizeType.matches(type, 4294967296L)) {
                code = 1
            } else if (TextSizeType.matches(type, 8589934592L)) {
                code = 2
            }
        }
        writeByte2(code.toByte())
        // The type is read again from l1; the float amount follows the code byte whenever the type
        // is not the unspecified one, so a reader must skip the float only in that case.
        if (!TextSizeType.matches(TextSize.typeOf(l1), 0L)) {
            writeFloat2(TextSize.amountOf(l1))
        }
    }

    override fun zza(event: zzfvp) {
        val state = target as OverlayState
        // A non-empty token is stored on the OverlayState only while the zzkR flag reads false.
        if (!TextUtils.isEmpty(event.zzb())) {
            val flag: zzbfu = zzbgc.zzkR
            if (!(AdsSettings.current.flags.zza(flag) as Boolean)) {
                state.token = event.zzb()
            }
        }
        // Codes 8152, 8153 and 8155 queue DispatchTasks named opened, clicked and close on the
        // zzcep.zze executor; 8157 clears token and handle and marks the state inactive; 8160 to
        // 8162 report failure with the code as the "error" entry; other codes do nothing.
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
            8157 -> {
                state.token = null
                state.handle = null
                state.active = false
            }
            8160, 8161, 8162 -> {
                val map = HashMap<String, String>()
                map["error"] = event.zza().toString()
                zzcep.zze.execute(DispatchTask(state, "onLMDOverlayFailedToOpen", map, 10))
            }
            else -> {
            }
        }
    }

    override fun zza(level: zzs, message: String, args: List<Any?>, fromService: Boolean, fromClient: Boolean) {
        val ordinal = level.ordinal
        val service = target as MeasurementService
        // Level 0 maps to verbose, 3 to debug, 1 to error and 4 to warning; every other ordinal, 2
        // included, maps to info.
        val channel: LogChannel = when (ordinal) {
            0 -> service.logs().verbose
            // For error and warning, fromService wins over fromClient: service first, then
            // internal when not from the client, else the plain channel.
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
        // One to three arguments pick matching writers, and writeTwo takes the first argument
        // before the message; with no arguments or more than three, only the message is written.
        when (args.size) {
            1 -> channel.writeOne(message, args[0])
            2 -> channel.writeTwo(args[0], message, args[1])
            3 -> channel.writeThree(message, args[0], args[1], args[2])
            else -> channel.write(message)
        }
    }

    fun appendParam(s: String, s1: String) {
        // A comma is added only when the builder already holds text, so the first pair has none;
        // keys and values are appended as given.
        val b1 = target as StringBuilder
        if (b1.isNotEmpty()) {
            b1.append(",")
        }
        b1.append(s).append("=").append(s1)
    }

    override fun toString(): String {
        // Kind 28 reads as "NotNullProperty(value=...)" or "NotNullProperty(value not initialized
        // yet)" while target is null; every other kind uses Any.toString.
        when (kind) {
            28 -> {
                val value = if (target != null) "value=${target}" else "value not initialized yet"
                return "NotNullProperty($value)"
            }
        }
        return super.toString()
    }

    /**
     * Kind 15; only the handler is stored, as the target reportFailure casts to UploadHandler.
     */
    constructor(handler: UploadHandler, tag: String) : this(15) {
        target = handler
    }

    /**
     * Kind 8; the PopoverFactory gets the slide-in and slide-out animations loaded from the
     * inflater's context, for showPopover.
     */
    constructor(inflater: LayoutInflater) : this(8) {
        target = PopoverFactory(inflater, AnimationUtils.loadAnimation(inflater.context, R.anim.popover_slide_in_top),
                AnimationUtils.loadAnimation(inflater.context, R.anim.popover_slide_out_top), 0)
    }

    /**
     * Kind 11, holding the dispatcher as target.
     */
    constructor(analyticsDispatcher: AnalyticsDispatcher) : this(11) {
        target = analyticsDispatcher
    }

    /**
     * Kind 21, using the shared BaseKeyMapping instance.
     */
    constructor() : this(21) {
        target = BaseKeyMapping.instance
    }

    constructor(viewId: Int, view: View) : this(6) {
        // Throws when no view has that id or the view found is not an ImageView.
        val found: View = view.findViewById(viewId)
        target = found as ImageView
    }

    /**
     * Kind 2; the new builder is the target of setExtras, setLinkUri, setFlags and buildContent.
     */
    constructor(data: ClipData, flags: Int) : this(2) {
        target = ContentInfoCalls.newBuilder(data, flags)
    }

    constructor(dampingRatio: Float, stiffness: Float, threshold: CommentActions?) : this(1) {
        // With a threshold the spec uses SpringAnimations; without one it wraps the two floats in
        // a ValueWrapper.
        val animations: FloatAnimations = if (threshold != null) SpringAnimations(dampingRatio, stiffness, threshold) else ValueWrapper(dampingRatio, stiffness)
        target = FloatVectorSpec(animations)
    }

    constructor(builder: StringBuilder) : this(4) {
        // The builder is cleared first, so earlier text is lost and the next appendParam starts
        // without a comma.
        builder.setLength(0)
        target = builder
    }

    companion object {
        /**
         * Prefix of every name cacheFileName returns.
         */
        private const val FILE_PREFIX = "lottie_cache_"
        /**
         * Header name createJsonFormat uses.
         */
        private const val HEADER_JSON_FORMAT = "Pepper-JSON-Format"

        @JvmStatic
        fun cacheFileName(name: String, type: ThreadPreviewType, temp: Boolean): String {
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
                    clean = clean.substring(0, max)
                    return FILE_PREFIX + clean + ext
                }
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
            // Null, empty or multi-character input gives UNINITIALIZED; only a single character is
            // parsed by ConsentParser.
            val status = if (TextUtils.isEmpty(s) || s!!.length > 1) {
                ConsentStatus.UNINITIALIZED
            } else ConsentParser.statusOf(s.get(0))
            // Built as kind 12 with the status as target.
            return TaggedHolder(status, 12)
        }

        // Any element is rejected: a ClassCastException for a value, a NullPointerException for null.
        @JvmStatic
        fun requireEmpty(list: List<*>) {
            // Only the first element is checked, since both branches throw; an empty list returns
            // normally.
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
