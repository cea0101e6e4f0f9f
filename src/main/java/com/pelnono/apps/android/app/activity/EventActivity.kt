/*
 * Shows one event's header and its thread tabs. On first creation it reads the event id, starting
 * tab and tracking info from intent extras, adds a tabs fragment, and opens a cursor loader on
 * loader_query_event for the event's fields and statistics. When that cursor arrives, the header
 * is bound, the logo is loaded, and a countdown runs if the start time is still ahead. A separate
 * result loader, loader_get_event, is started through restartLoader, and its result code picks the
 * not-found empty view or requestData. eventId is the state that links these paths: it is saved
 * across recreation, replaced by onNewIntent and passed to both loaders.
 */
package com.pelnono.apps.android.app.activity

import org.json.JSONObject
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import app.compose.widgets.ComposeSupport
import app.display2.CountdownHandler
import app.display2.TimerListener
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import app.fragment.tabs.EventThreadsTabsFragment
import app.header.EventHeaderActivity
import app.home.ExternalLinkOpener
import app.loaders.EventLoader
import app.loading.Loader as ResultLoader
import app.threaddetail2.Logger
import app.logging.LogCategory
import app.bririnia.BririNiaViewModel
import app.ui.actions.PepperContentContract
import transformations.CenterCrop
import transformations.RingBorder
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.loader.app.LoaderManager
import app.data.cursor.UriCursorLoader
import androidx.loader.content.Loader
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.widget.EmptyView
import com.pelnono.calltoactions.PepperCallToActionsButton
import com.pelnono.calltoactions.PepperCallToActionsLayout
import com.tippingcanoe.hukd.R
import javax.inject.Inject

class EventActivity : EventHeaderActivity(), LoaderManager.LoaderCallbacks<Cursor>, TimerListener, HasAndroidInjector {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on the first cursor load with a future start, cancelled in onPause and restarted in
     * onResume while the start is still ahead.
     */
    var countdownTimer: CountdownHandler? = null
    var countdownView: TextView? = null
    var viewPagerFragment: EventThreadsTabsFragment? = null
    lateinit var logosImageView: ImageView
    var reloadPending: Boolean = false
    var actionsLayout: PepperCallToActionsLayout? = null

    /**
     * -1 is the default when no id came from the intent or the saved state.
     */
    var eventId: Long = -1L

    override val layoutResource: Int
        get() = R.layout.activity_event

    /**
     * Returns loader_get_event whatever id is passed in.
     */
    override fun getLoaderIds(id: Int): IntArray = intArrayOf(R.id.loader_get_event)

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields, including androidInjector,
        // are set before the base class restores state.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        val fm = supportFragmentManager
        // Only a first creation adds the fragment. On recreation the fragment manager restores it
        // and it is found again by tag below, so adding it here as well would give two copies.
        if (savedInstanceState == null) {
            val extras = intent.extras
            if (extras != null) {
                eventId = extras.getLong("com.tippingcanoe.hukd.extra:event_id", -1L)
                // The tab defaults to 1 when the extra is absent.
                val tab = extras.getInt("com.tippingcanoe.hukd.extra:tab", 1)

                val trackingInformation = extras.getString("com.tippingcanoe.hukd.extra:extra_tracking_information")
                val fragment = EventThreadsTabsFragment()
                fragment.arguments = bundleOf(
                    "arg:event_id" to eventId,
                    "arg:selected_tab" to tab,
                    "arg:extra_tracking_information" to trackingInformation
                )
                viewPagerFragment = fragment
                fm.beginTransaction()
                    .add(R.id.content, fragment, "EventViewPagerFragment")
                    .commit()
            } else {
                // Without extras there is no event to show. isFinishing is then true, so the setup
                // block below is skipped.
                finish()
            }
        } else {
            viewPagerFragment = fm.findFragmentByTag("EventViewPagerFragment") as EventThreadsTabsFragment?
        }

        if (!isFinishing) {
            ComposeSupport.observeLifecycle(this, ViewModelProvider(this, viewModelFactory).get(BririNiaViewModel::class.java))

            // if the activity was recreated using instance state, grab information we saved
            // when it was destroyed
            if (savedInstanceState != null) {
                // On recreation eventId comes only from saved state, and the intent extras are not
                // read again.
                eventId = savedInstanceState.getLong("state:event_id", -1L)
            }

            // find views
            actionsLayout = findViewById(R.id.layout_activity_event_header_button_layout)
            val shareButton = findViewById<PepperCallToActionsButton>(R.id.layout_activity_event_header_button_share)
            shareButton.setOnClickListener {
                EventHeaderActivity.onShareClick(this@EventActivity)
            }
            countdownView = findViewById(R.id.event_countdown)
            logosImageView = findViewById(R.id.event_logos)

            // Stays hidden until onLoadFinished sees a start time in the future.
            countdownView!!.visibility = View.GONE

            // Pads the logo's top by the system bar inset, so a 24px status bar gives 24px of top
            // padding. The insets are returned unconsumed so other views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(logosImageView) { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.updatePadding(top = systemBars.top)
                insets
            }

            // create and/or connect loader
            val loaderManager = LoaderManager.getInstance(this)
            // A new loader gets the event id in its args. If one already exists, for example after
            // rotation, initLoader with null args reconnects to it and keeps its original args and
            // data.
            if (loaderManager.getLoader<Cursor>(R.id.loader_query_event) == null) {
                val args = Bundle(1)
                args.putLong("arg:event_id", eventId)
                loaderManager.initLoader(R.id.loader_query_event, args, this)
            } else {
                loaderManager.initLoader(R.id.loader_query_event, null, this)
            }
        }
    }

    override fun createImageRequest(): ImageRequest {
        val tb = ImageRequest.Builder(baseContext)
        val context = baseContext
        val resources = context.resources
        val thickness = resources.getDimensionPixelSize(R.dimen.image_ring_thickness)
        val color = ContextCompat.getColor(context, android.R.color.white)
        // Applied in order: centre crop, then circle crop, then a white ring of
        // image_ring_thickness pixels.
        tb.transformations(CenterCrop(), CircleCropTransformation(), RingBorder(color, thickness))
        tb.placeholder(R.drawable.placeholder_event_image_92dp)
        // The same placeholder drawable is shown while loading and on failure.
        tb.error(R.drawable.placeholder_event_image_92dp)
        return tb.build()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_event, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.log(LogCategory.LEGACY_JAVA, "EventActivity", "onNewIntent() intent = $intent", null)
        val extras = intent.extras
        // Only a new, non-negative id acts here. A missing extra reads as -1 and the same id is
        // ignored, so the query is not restarted.
        if (extras != null && extras.containsKey("com.tippingcanoe.hukd.extra:event_id")) {
            val newEventId = extras.getLong("com.tippingcanoe.hukd.extra:event_id", -1L)
            if (eventId != newEventId && newEventId > -1L) {
                eventId = newEventId
                val trackingInformation = extras.getString("com.tippingcanoe.hukd.extra:extra_tracking_information")

                viewPagerFragment!!.pushExtraTrackingInformation(eventId, trackingInformation)
                // Makes the next cursor load also restart the loader_get_event fetch for the new
                // id (see onLoadFinished).
                doFirstRequest = true

                val loaderManager = LoaderManager.getInstance(this)
                val bundle = Bundle(1)
                bundle.putLong("arg:event_id", eventId)
                // restartLoader replaces the existing query loader so it runs with the new id
                // instead of the one it was created with.
                loaderManager.restartLoader(R.id.loader_query_event, bundle, this)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_open_in_browser -> {
                // itemKey is opened as the URL. When it is empty, only a warning is logged.
                if (!TextUtils.isEmpty(itemKey)) {
                    ExternalLinkOpener.openUrl(this, itemKey)
                } else {
                    Logger.warn(LogCategory.LEGACY_JAVA, "EventActivity", "openEventInBrowser() mPepperUrl is null.")
                }
            }
            R.id.menu_refresh -> {
                // Refresh restarts the header fetch and also asks the tabs fragment to reload its
                // own data.
                restartLoader()
                if (viewPagerFragment != null) {
                    viewPagerFragment!!.refreshData()
                } else {
                    Logger.log(LogCategory.LEGACY_JAVA, "EventActivity", "refreshDataForCurrentFragment: mFragment is null!", null)
                }
            }
        }
        // Every item, including handled ones, is still passed on to super.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        if (countdownTimer != null) {
            // Stops ticking while the activity is in the background. onResume decides whether to
            // start it again.
            countdownTimer!!.cancel()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val timer = countdownTimer
        // The timer keeps the start time it counts down to as its interval.
        if (timer != null && countdownView?.visibility == View.VISIBLE && System.currentTimeMillis() < timer.interval) {
            timer.start(timer.interval)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate when the activity is recreated.
        outState.putLong("state:event_id", eventId)
    }

    fun onRefresh() {
        restartLoader()
    }

    /**
     * Starts the fetch for loader_get_event. Because this uses restartLoader, an existing loader
     * with that id is replaced and given the new args.
     */
    fun restartLoader() {
        val args = Bundle(1)
        args.putLong("arg:event_id", eventId)
        // Results for this id come through loaderCallbacks, not through this activity's Cursor
        // callbacks.
        LoaderManager.getInstance(this).restartLoader(R.id.loader_get_event, args, loaderCallbacks)
    }

    /**
     * The column names returned by these getters must also appear in the projection in
     * onCreateLoader, or the header cannot read them from the cursor.
     */
    override fun getImageColumn(): String = "events_icon_detail_url"

    override fun getDescriptionColumn(): String = "events_description_without_line_breaks"

    override fun onTick(text: String) {
        // TimerListener callback that receives the already formatted countdown text.
        countdownView!!.text = text
    }

    override fun getSlugColumn(): String = "events_pepper_url"

    override fun onCreateLoader(id: Int, b: Bundle?): Loader<Cursor> = when (id) {
        R.id.loader_query_event -> {
            // Includes every column named by the getters in this class, plus the logo and
            // start-date columns read in onLoadFinished.
            val projection = arrayOf(
                "events_id",
                "events_title",
                "events_description_without_line_breaks",
                "events_start_date",
                "events_hero_banner_smartphone_url",
                "events_hero_banner_table_url",
                "events_icon_detail_url",
                "events_pepper_url",
                "events_dashboard_logos_smartphone_url",
                "events_dashboard_logos_tablet_url",
                "event_statistics_active_thread_count",
                "event_statistics_merchant_count")

            val selection = "events_id = ?"
            // The bundle is present whenever this runs: creation happens only when no loader
            // exists, and on those paths args are always passed.
            val args = arrayOf(b!!.getLong("arg:event_id", -1L).toString())
            UriCursorLoader(baseContext, PepperContentContract.eventStatisticsUri, projection, selection, args, null)
        }
        else -> throw IllegalArgumentException("Unknown loader id: " + id!!)
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        val id = loader.id
        when (id) {
            R.id.loader_query_event -> {
                val l = loader as UriCursorLoader
                // Fields are bound only when the cursor has a first row and bindFields2 returns
                // true. Otherwise the logo and countdown are left unchanged.
                if (data != null && data.moveToFirst() && bindFields2(data)) {
                    eventId = data.getLong(data.getColumnIndex("events_id"))
                    var logoUrl = data.getString(data.getColumnIndex(if (useTabletLogo) "events_dashboard_logos_tablet_url" else "events_dashboard_logos_smartphone_url"))

                    // On tablets an empty tablet logo falls back to the smartphone logo URL.
                    if (useTabletLogo && TextUtils.isEmpty(logoUrl)) {
                        logoUrl = data.getString(data.getColumnIndex("events_dashboard_logos_smartphone_url"))
                    }

                    if (TextUtils.isEmpty(logoUrl)) {
                        logosImageView.visibility = View.GONE
                    } else {
                        logosImageView.visibility = View.VISIBLE
                        val builder = ImageRequest.Builder(baseContext)
                        builder.data(logoUrl)
                        builder.target(logosImageView)
                        val request = builder.build()
                        // The request targets logosImageView, so Coil sets the image on the view
                        // when it loads.
                        Coil.imageLoader(request.context).enqueue(request)
                    }

                    val eventStart = data.getLong(data.getColumnIndex("events_start_date"))
                    val now = System.currentTimeMillis()
                    // Start 5000 with now 3000 starts or reuses the timer toward 5000. Start 2000
                    // with now 3000 takes the else branch.
                    if (now < eventStart) {
                        if (countdownTimer == null) {
                            countdownTimer = CountdownHandler(this, resources)
                        }
                        countdownTimer!!.start(eventStart)
                        countdownView!!.visibility = View.VISIBLE
                    } else {
                        // The timer is cancelled and dropped only when it is not paused. The
                        // countdown view is hidden in both cases.
                        if (countdownTimer != null && !countdownTimer!!.paused) {
                            countdownTimer!!.cancel()
                            countdownTimer = null
                        }
                        countdownView!!.visibility = View.GONE
                    }
                }
                // Runs the loader_get_event fetch once after this cursor load. Clearing the flag
                // first stops later cursor reloads from starting it again.
                if (doFirstRequest) {
                    doFirstRequest = false
                    restartLoader()
                }
            }
            else -> throw IllegalArgumentException("Unknown loader id: " + id!!)
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        val id = loader.id
        when (id) {
            // Nothing is released here, because no field keeps the cursor.
            R.id.loader_query_event -> {
            }
            else -> throw IllegalArgumentException("Unknown loader id: " + id!!)
        }
    }

    override fun onLoadFinished(id: Int, loader: ResultLoader, resultCode: Int, result: Bundle?) {
        when (id) {
            R.id.loader_get_event -> {
                val eventLoader = loader as EventLoader
                // Result code 1 changes nothing. 61463 switches the empty view to EVENT_NOT_FOUND
                // and shows it. Any other code goes to requestData together with the result
                // bundle.
                when (resultCode) {
                    1 -> {
                    }
                    61463 -> {
                        emptyView.type = EmptyView.Type.EVENT_NOT_FOUND
                        showEmptyView()
                    }
                    else -> requestData(resultCode, result)
                }
            }
            else -> throw IllegalArgumentException("Unknown loader id = " + id!!)
        }
    }

    override fun onLoaderReset(id: Int, loader: ResultLoader) {
        when (id) {
            R.id.loader_get_event -> {
            }
            else -> throw IllegalArgumentException("Unknown loader id = " + id!!)
        }
    }

    override fun createLoader(id: Int, bundle: Bundle): ResultLoader = when (id) {
        R.id.loader_get_event -> {
            // The bundle built in restartLoader, which carries the event id, is handed to the
            // loader.
            val loader = EventLoader(baseContext, bundle)
            loader.eventId = -1L
            loader
        }
        else -> throw IllegalArgumentException("Unknown loader id = " + id!!)
    }

    override fun getOcularEvents(): JSONObject {
        // The analytics payload is screen_name "event" plus the current eventId, so after
        // onNewIntent it reports the new id.
        val params = JSONObject().put("screen_name", "event")
        params.put("event_id", eventId)
        return params
    }

    /**
     * Serialises the same payload to a JSON string.
     */
    override fun getOcularContext(): OcularContext = OcularContext(getOcularEvents().toString())

    /**
     * Header statistic columns. These must be in the query projection as well.
     */
    override fun getLeftStatisticColumn(): String  = "event_statistics_active_thread_count"

    override fun getLeftStatisticPluralRes(): Int = R.plurals.event_deals

    override fun getRightStatisticColumn(): String = "event_statistics_merchant_count"

    override fun getRightStatisticIconRes(): Int = R.drawable.ic_merchant_16dp

    override fun getRightStatisticPluralRes(): Int = R.plurals.event_merchants

    override fun getFirstHalfBackgroundRes(): Int = R.drawable.bg_event_activity_header

    override fun getHeaderImageResource(): Int = R.drawable.placeholder_event_image_92dp

    /**
     * Null until onCreate finds the layout, and it stays null when the activity finishes early.
     */
    override fun getCallToActionsLayout(): PepperCallToActionsLayout? = actionsLayout

    companion object {
        const val UNSET_INT = 0
    }
}
