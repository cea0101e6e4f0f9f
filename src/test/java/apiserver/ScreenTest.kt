package apiserver

import android.app.Activity
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.TestListenableWorkerBuilder
import app.account.session.PepperPreferences
import app.api.ApiEndpoints
import app.home.AppInstanceInfoCache
import app.model.Authenticated
import appbase.BaseApplication
import com.google.android.gms.common.wrappers.PackageManagerWrapper
import com.google.android.gms.common.wrappers.Wrappers
import com.google.firebase.FirebaseApp
import com.pelnono.apps.android.backgroundjob.worker.SmileyDownloadWorker
import com.pelnono.apps.android.backgroundjob.worker.SyncConfigWorker
import com.pelnono.apps.android.presentation.MainScreen
import java.time.Duration
import java.util.concurrent.Executors
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import preferences.ConfigurationStore

/**
 * The job tests' common ground: the API replacement started for the class (the app's API setting points at it), a screen
 * started from the intent the app builds for it, the main looper run until the screen's background work is shown.
 */
abstract class ScreenTest {

    companion object {
        lateinit var server: PepperApiServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = PepperApiServer.start(0)
            System.setProperty(ApiEndpoints.SETTING, server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty(ApiEndpoints.SETTING)
            server.stop()
        }
    }

    /**
     * Play services reads the manifest's version through a package manager wrapper it keeps from the first application of
     * the JVM (Wrappers) and keeps what it read (internal.zzah); an earlier test's application leaves both stale, and
     * MainActivity's drawer check then fails on a manifest value it could not read. Each test reads its own application's.
     */
    @Before
    fun forgetPlayServicesReads() {
        val wrappers = Wrappers::class.java.declaredFields.first { it.type == Wrappers::class.java }.apply { isAccessible = true }.get(null)
        Wrappers::class.java.declaredFields.first { it.type == PackageManagerWrapper::class.java }.apply { isAccessible = true }.set(wrappers, null)
        Class.forName("com.google.android.gms.common.internal.zzah").declaredFields.first { it.type == Boolean::class.javaPrimitiveType }
            .apply { isAccessible = true }.setBoolean(null, false)
    }

    /**
     * What Android does at a process start before the Application's onCreate and Robolectric's test runner leaves out: the
     * manifest's content providers are created, highest initOrder first (firebase-common's FirebaseInitProvider starts the
     * default FirebaseApp from the app's values). Firebase's apps outlive a test (statics): an earlier test's go first.
     */
    @Before
    fun createManifestProviders() {
        FirebaseApp.getApps(app).forEach { it.delete() }
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!.sortedByDescending { it.initOrder }
            .forEach { Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it) }
    }

    /**
     * Material's SnackbarManager (one per JVM) keeps the snackbar shown last as current until its timeout, which Robolectric's
     * reset drops with the main looper's messages: a later test's snackbar waits for that one to go, held only weakly
     * meanwhile, and a garbage collection loses it. Android ends an earlier screen's snackbar with its window.
     */
    @Before
    fun forgetEarlierSnackbars() {
        val manager = Class.forName("com.google.android.material.snackbar.SnackbarManager")
        val instance = manager.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
        for (field in listOf("currentSnackbar", "nextSnackbar")) manager.getDeclaredField(field).apply { isAccessible = true }.set(instance, null)
    }

    /**
     * WorkManager (one per JVM, started with the first test's application) keeps what a test queued, which a later test's
     * runQueued would take for its own; a new install has none queued.
     */
    @After
    fun dropQueuedWork() {
        if (WorkManager.isInitialized()) WorkManager.getInstance(app).cancelAllWork().result.get()
    }

    /**
     * A screen's background work that the test did not wait for (a fetch still under way) posts to the main looper when
     * it ends; after the test, the next test's setup would run it before that test's application exists. It is given
     * 300 ms to end while this test's application stands (the fetches of the test server take far less), and Robolectric's
     * reset drops what it posted; work that takes longer still reaches the next test.
     */
    @After
    fun letBackgroundWorkEnd() = Thread.sleep(300)

    /**
     * Compose's UI dispatcher of the main thread as a new process has it. It is one per JVM (the sandbox's main thread lives
     * across test classes), and Robolectric's reset after each test drops the main looper's messages and the Choreographer's
     * callbacks: a test that ended with Compose work pending leaves it marked "dispatch scheduled" with none scheduled, and
     * then no Compose coroutine (recomposition, collectAsState, LaunchedEffect) runs again in the JVM.
     */
    @Before
    fun rearmComposeDispatcher() {
        endEarlierComposeScreens()
        val dispatcher = AndroidUiDispatcher.CurrentThread[ContinuationInterceptor]!!
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch"))
            AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
        (dispatcher as AndroidUiDispatcher).dispatch(EmptyCoroutineContext) {}
    }

    /**
     * An earlier test's Compose screens (never destroyed: the activities outlive their test) would run on under the
     * re-armed dispatcher; one with an endless animation (a progress indicator) asks for frame after frame, each advancing
     * the paused clock, so the next idle() never returns. Their recomposers are ended, as a destroyed window ends its own.
     */
    private fun endEarlierComposeScreens() = Recomposer.runningRecomposers.value.forEach { info ->
        (info.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(info) as Recomposer).cancel()
    }

    val app get() = RuntimeEnvironment.getApplication()

    fun <A : Activity> start(type: Class<A>, intent: Intent): A = Robolectric.buildActivity(type, intent).setup().get()

    /**
     * Runs the main looper until [done] holds (the app's background work posts back to it); after 60 s the test fails with
     * what the screen showed.
     */
    fun idleUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 60_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            if (System.currentTimeMillis() > end) timedOut()
            Thread.sleep(50)
        }
    }

    /** A finger's tap on [view] where [screen] shows it. */
    fun tap(screen: Activity, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
    }

    private fun timedOut(): Nothing = throw AssertionError("waited 60 s in vain; the screen showed:\n${MainScreen.shown()}")

    /**
     * [idleUntil] for a screen that shows an endless animation (a progress indicator): with the choreographer paused its
     * frames wait for the clock, which each turn moves on by 50 ms (the app's delays and a few frames run), so each idling
     * ends. Pause the choreographer (ShadowChoreographer.setPaused) before such a screen starts.
     */
    fun idleAnimatedUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            if (System.currentTimeMillis() > end) timedOut()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return true
    }

    /**
     * The device has Google Play services and the Play Store, signed with Google's key (what GoogleApiAvailability checks),
     * and Play services answers androidx.credentials' requests (the manifest's provider, the Google sign-in stand-in):
     * Robolectric's framework credential service has no provider behind it, so it is off.
     */
    fun deviceWithPlayServices() {
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        val certs = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza").apply { isAccessible = true }.get(null) as Array<*>
        val bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf").apply { isAccessible = true }
        for (name in listOf("com.android.vending", "com.google.android.gms")) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                @Suppress("DEPRECATION")
                versionCode = 250_000_000
                @Suppress("DEPRECATION")
                signatures = arrayOf(Signature(bytes.invoke(certs[0]) as ByteArray))
                applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true; flags = ApplicationInfo.FLAG_SYSTEM }
            })
        }
    }

    /** The seed user signed in as the app signs in (SeedUser, off the main thread), once the app's session holds them; answers the access token. */
    fun signIn(email: String = "dealhunter@deals.example", password: String = "secret1"): String =
        Executors.newSingleThreadExecutor().submit<String> { SeedUser.signIn(server, email, password) }.get().also {
        val session = (app as BaseApplication).appComponent.appInstanceInfoCacheProvider.get() as AppInstanceInfoCache
        idleUntil { session.getAuthState() is Authenticated }
    }

    /** The configuration sync, as a configuration change seen on a response starts it, bringing the smileys. */
    fun syncSmileys() {
        ConfigurationStore { PepperPreferences(app) }.storeCurrentConfigurationToken("before", 0L)
        ((app as BaseApplication).appComponent.httpClientProvider.get() as OkHttpClient).newCall(Request.Builder().url(server.baseUrl() + "thread").build()).execute().close()
        runQueued(SyncConfigWorker::class.java)
        runQueued(SmileyDownloadWorker::class.java)
    }

    /**
     * The last work the app queued for [worker] on its WorkManager (the last whose input holds [carrying], when given), run
     * as the scheduler would (under Robolectric the system job scheduler runs nothing): its stored input, through the
     * app's worker factory.
     */
    fun runQueued(worker: Class<out ListenableWorker>, carrying: String? = null): ListenableWorker.Result {
        val component = (app as BaseApplication).appComponent
        val workManager = component.workManagerProvider.get() as WorkManager
        val input = Executors.newSingleThreadExecutor().submit<Data> {
            workManager.getWorkInfosByTag(worker.name).get().filter { it.state == WorkInfo.State.ENQUEUED }
                .map { (workManager as WorkManagerImpl).workDatabase.workSpecDao().getWorkSpec(it.id.toString())!!.input }
                .last { carrying == null || carrying in it.keyValueMap } }.get()
        return TestListenableWorkerBuilder.from(app, worker).setInputData(input)
            .setWorkerFactory(component.workerFactoryProvider.get() as WorkerFactory).build().startWork().get()
    }

    /** A call to the API replacement as the user of [token]: a GET, or a POST of [form]. */
    fun api(path: String, token: String, form: Map<String, String>? = null): String = OkHttpClient().newCall(Request.Builder()
        .url(server.baseUrl() + path).header("Authorization", "OAuth oauth_token=\"$token\"")
        .apply { if (form != null) post(FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build()) }
        .build()).execute().body!!.string()

    /** The menu sheet that a tap on the view [overflow] of [screen] opens: the sheet's window's views. */
    fun openMenuSheet(screen: FragmentActivity, overflow: Int): View {
        screen.findViewById<View>(overflow)!!.performClick()
        fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        idleUntil { fragments(screen.supportFragmentManager).any { it is DialogFragment && it.dialog != null } }
        return (fragments(screen.supportFragmentManager).first { it is DialogFragment } as DialogFragment).dialog!!.window!!.decorView
    }

    /** Taps the view [overflow] of [screen], then, in the menu sheet it opens, the item titled [item]. */
    fun pickFromMenuSheet(screen: FragmentActivity, overflow: Int, item: String) {
        var view = MainScreen.find(openMenuSheet(screen, overflow)) { it is TextView && it.text.toString() == item }!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /** The texts the visible views of [activity] show. */
    fun texts(activity: Activity): List<String> = mutableListOf<String>().also { collect(activity.window.decorView, it) }

    private fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && !view.text.isNullOrEmpty()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
