/*
 * Hosts the detail screen of one deal thread: onCreate adds a ThreadDetailFragment built from the
 * launch extras, and createIntent writes those extras. bindThreadData handles the fragment's
 * ThreadEvents. A data update stores the deal's URL and local flag. Scroll updates fade the
 * collapsing toolbar, tint the system bars and the toolbar's nav and overflow icons, and switch
 * the open-URI menu item on or off. openUriMenuItemVisible and isLocal survive recreation through
 * the saved state, and onCreateOptionsMenu reads them each time the menu is invalidated.
 */
package com.pelnono.apps.android.app.activity

import androidx.lifecycle.ViewModelProvider
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import com.pelnono.analytics.model.OcularContext
import com.pelnono.presentation.csat.ShowCsatParams
import com.tippingcanoe.hukd.R
import drawables.DrawableUtils
import app.home.ExternalLinkOpener
import app.bririnia.BririNiaViewModel
import app.compose.widgets.ComposeSupport
import org.json.JSONObject
import app.popover.PopoverFactory
import androidx.core.content.res.ResourcesCompat
import systembars.StackColorsHelper
import androidx.core.graphics.ColorUtils
import app.display.ColorAttribute
import app.thread.AbstractThreadActivity
import thread.ToolbarStyler
import app.fragment.ThreadDetailFragment
import app.adapter.delegates.CommentSortByUpdate
import app.adapter.delegates.DealThreadDataUpdate
import app.adapter.delegates.ThreadEvent
import app.adapter.delegates.ThreadScrollUpdate
import kotlin.math.min
import dagger.android.AndroidInjection
import androidx.fragment.app.FragmentTransaction

class DealThreadActivity : AbstractThreadActivity(), HasAndroidInjector {
    /**
     * Set only from a DealThreadDataUpdate and not written to the saved state, so after recreation
     * it stays null until the next data update arrives.
     */
    var threadUri: Uri? = null
    /**
     * Read by onCreateOptionsMenu. Changing it has no visible effect until invalidateOptionsMenu()
     * runs.
     */
    var openUriMenuItemVisible: Boolean = false
    var isLocal: Boolean = false
    lateinit var toolbarStyler: ToolbarStyler
    /**
     * Toolbar height minus the theme's action bar height, computed at the end of onCreate. It is
     * the scroll distance over which the toolbar goes from expanded to collapsed.
     */
    var scrollRange: Int = 0
    lateinit var viewModelFactory3: ViewModelProvider.Factory
    lateinit var ocularContext: DispatchingAndroidInjector<Any>
    override fun getOcularEvents(): JSONObject {
        // putOpt adds nothing when extraTrackingInformation is null, so the key is simply absent
        // rather than set to null.
        val analyticsParams: JSONObject = JSONObject().put("screen_name", "deal")
        analyticsParams.put("thread_id", threadId)
        analyticsParams.putOpt("thread_list_utm", extraTrackingInformation)
        return analyticsParams
    }
    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return ocularContext
    }
    override val contentTitle: String get() {
        return "deal"
    }
    override val layoutResource: Int get() {
        return R.layout.activity_deal_thread
    }
    override val navigationButton: View get() {
        return toolbar
    }
    override fun setPosting(enabled: Boolean) {
        // Disabling posting hides the open-URI item at once. Enabling it does not show the item
        // again; only the next collapse in bindThreadData does that.
        if (!enabled) {
            openUriMenuItemVisible = false
            invalidateOptionsMenu()
        }
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("com.tippingcanoe.hukd:key:open_uri_menu_item_visible", openUriMenuItemVisible)
        outState.putBoolean("com.tippingcanoe.hukd:key:is_local", isLocal)
    }
    /**
     * The menu is inflated only while the open-URI item should be visible, so when the flag is
     * false the menu holds only what the superclass adds.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (openUriMenuItemVisible) {
            menuInflater.inflate(R.menu.activity_deal_thread, menu)
            val open_thread_uri: MenuItem = menu.findItem(R.id.menu_open_thread_uri)
            // Local deals get a different icon from online deals. Either one is tinted to the
            // white navigation colour before it is set.
            val drawable: Drawable? =
                DrawableUtils.getDrawable(this, if (isLocal) R.drawable.ic_local else R.drawable.ic_get_deal_24dp)
            if (drawable != null) {
                DrawableUtils.tint(this, drawable, R.color.white_navigation_icon, true)
            }
            open_thread_uri.icon = drawable
        }
        return super.onCreateOptionsMenu(menu)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that viewModelFactory3 and the injector are set
        // before any restored fragment asks for injection.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        val fragmentManager: FragmentManager = supportFragmentManager
        // A fresh launch needs both extras and a threadId of at least 0. Otherwise the activity
        // finishes without adding a fragment.
        if (savedInstanceState == null) {
            val extras: Bundle? = intent.extras
            if (extras != null) {
                if (threadId > -1L) {
                    // Defaults to -1 when the extra is missing, which matches createIntent leaving
                    // out the comment id when it is -1 or lower.
                    val commentId: Long =
                        extras.getLong(
                            "com.tippingcanoe.hukd.extra:comment_id",
                            -1L
                        )
                    val goToBottom: Boolean =
                        extras.getBoolean("com.tippingcanoe.hukd.extra:go_to_bottom", false)
                    val askForHistoryItem: Boolean =
                        extras.getBoolean("com.tippingcanoe.hukd.extra:ask_for_history_item", false)
                    val reorderMainCommentDetailActivityToFront: Boolean =
                        extras.getBoolean(
                            "com.tippingcanoe.hukd.extra:reorder_main_comment_detail_activity_to_front",
                            false
                        )
                    val showCsatParams: ShowCsatParams? =
                        androidx.core.os.BundleCompat.getParcelable(extras, "com.tippingcanoe.hukd.extra:show_csat_params", ShowCsatParams::class.java) as ShowCsatParams?
                    val newFragment: ThreadDetailFragment = ThreadDetailFragment.newInstance(
                        threadId, threadTypeId, reorderMainCommentDetailActivityToFront, commentId, goToBottom,
                        extraTrackingInformation, welrezoRecommendationId, showCsatParams, askForHistoryItem
                    )
                    threadPresenter = newFragment
                    val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                    transaction.add(
                        R.id.content, newFragment, "ThreadDetailFragment")
                    transaction.commit()
                } else {
                    finish()
                }
            } else {
                finish()
            }
        } else {
            // On recreation the fragment manager has already restored the fragment, so it is
            // looked up by the same tag used when it was added, not built again.
            threadPresenter = fragmentManager.findFragmentByTag("ThreadDetailFragment") as ThreadDetailFragment?
            openUriMenuItemVisible = savedInstanceState.getBoolean("com.tippingcanoe.hukd:key:open_uri_menu_item_visible")
            isLocal = savedInstanceState.getBoolean("com.tippingcanoe.hukd:key:is_local")
        }
        Bundle().putLong("thread_id", threadId)
        // Both finish() paths above still reach this point, and this return skips the view model
        // and toolbar setup for an activity that is closing.
        if (isFinishing()) {
            return
        }
        val provider = ViewModelProvider(this, viewModelFactory3)
        ComposeSupport.observeLifecycle(this, provider.get(BririNiaViewModel::class.java) as BririNiaViewModel)
        toolbarStyler = ToolbarStyler(this, toolbar)
        val toolbarHeight = resources.getDimensionPixelSize(R.dimen.deal_thread_activity_app_bar_height)
        val styledAttributes = obtainStyledAttributes(intArrayOf(R.attr.actionBarSize))
        val actionBarHeight = styledAttributes.getDimensionPixelSize(0, 0)
        styledAttributes.recycle()
        // Example: with a 200px app bar and a 56px action bar, scrollRange is 144.
        scrollRange = toolbarHeight - actionBarHeight
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId != R.id.menu_open_thread_uri) {
            return super.onOptionsItemSelected(item)
        }
        val uri = threadUri
        if (uri != null) {
            ExternalLinkOpener.openUri(this, uri, R.string.intent_chooser_open_with)
        }
        return true
    }
    override fun bindThreadData(event: ThreadEvent) {
        // Only one of the three event kinds is handled per call, and any other ThreadEvent is
        // ignored.
        if (event is CommentSortByUpdate) {
            if (event is CommentSortByUpdate) {
                commentSortBy = event.commentSortBy
            }
        } else if (event is ThreadScrollUpdate) {
            val styler = toolbarStyler
            val range = scrollRange
            // The offset is capped at scrollRange, and -1 is treated as fully collapsed. Example
            // with range 144: an offset of 300 becomes 144, and -1 also becomes 144.
            var offset = min(event.offset, range)
            if (offset == -1) {
                offset = range
            }
            // listener holds the negated offset, and the code below negates it back, so -listener
            // is the capped offset in 0..range.
            val listener = -offset
            val activity: DealThreadActivity = styler.activity
            val layerDrawable: LayerDrawable? = ResourcesCompat.getDrawable(activity.resources, R.drawable.bg_toolbar_button, null) as LayerDrawable?
            val layerDrawable4: LayerDrawable? = ResourcesCompat.getDrawable(activity.resources, R.drawable.bg_toolbar_menu, null) as LayerDrawable?
            StackColorsHelper.tintSystemBars(activity.window, styler.activity, range, listener, false,
                ColorAttribute(R.attr.colorSurface), ColorAttribute(R.attr.colorPrimary))
            val toolbar: Toolbar = styler.toolbar
            // Toolbar background alpha grows in step with the offset. Example with range 144 and
            // offset 72: 72*255/144 = 127, about half opaque. At offset 144 or more it is fully
            // opaque at 255.
            toolbar.background?.let {
                val shown = -listener
                if (shown >= range) {
                    it.setAlpha(255)
                } else {
                    it.setAlpha(shown * 255 / range)
                }
            }
            val color = styler.color
            var drawable: Drawable? = null
            // The nav button drawable is loaded fresh on every scroll event. Its background layer
            // takes the styler colour, and ToolbarStyler.updateBackground adjusts it for the
            // current position.
            if (layerDrawable != null) {
                val gradientDrawable = layerDrawable.findDrawableByLayerId(R.id.nav_button_background) as GradientDrawable
                drawable = layerDrawable.findDrawableByLayerId(R.id.nav_button_icon)
                gradientDrawable.setColor(color)
                ToolbarStyler.updateBackground(gradientDrawable, listener, range)
            }
            val endTint: Int = styler.endTint
            val startTint: Int = styler.startTint
            if (drawable != null) {
                // mutate() keeps the tint on this drawable instance only. The icon colour blends
                // from startTint to endTint by offset/range, for example 0.5 at offset 72 of 144.
                val drawable3: Drawable = drawable.mutate()
                drawable3.setTint(ColorUtils.blendARGB(startTint, endTint, (-listener).toFloat() / range))
            }
            var drawable4: Drawable? = null
            // The overflow button gets the same treatment as the nav button, using its own layer
            // ids.
            if (layerDrawable4 != null) {
                val gradientDrawable2 = layerDrawable4.findDrawableByLayerId(R.id.menu_button_background) as GradientDrawable
                drawable4 = layerDrawable4.findDrawableByLayerId(R.id.menu_button_icon)
                gradientDrawable2.setColor(color)
                ToolbarStyler.updateBackground(gradientDrawable2, listener, range)
            }
            if (drawable4 != null) {
                val drawable6: Drawable = drawable4.mutate()
                drawable6.setTint(ColorUtils.blendARGB(startTint, endTint, (-listener).toFloat() / range))
            }
            toolbar.navigationIcon = layerDrawable
            toolbar.overflowIcon = layerDrawable4
            // The menu is invalidated only when the collapsed state changes, not on every scroll
            // event. On collapse the open-URI item is shown only if a thread URI is known.
            if (offset >= range) {
                if (!styler.collapsed) {
                    styler.collapsed = true
                    // Until the detail fragment exists, the collapsed flag still flips but the
                    // menu item stays as it is.
                    if (activity.threadPresenter != null) {
                        activity.openUriMenuItemVisible = activity.threadUri != null
                        activity.invalidateOptionsMenu()
                    }
                }
            } else if (styler.collapsed) {
                styler.collapsed = false
                if (activity.threadPresenter != null) {
                    activity.openUriMenuItemVisible = false
                    activity.invalidateOptionsMenu()
                }
            }
        } else if (event is DealThreadDataUpdate) {
            // Stores the type id, product URL and local flag. The URL and flag are used by the
            // menu the next time it is invalidated.
            event.dealThreadData.let {
                threadTypeId = it.threadType.typeId
                threadUri = it.affiliatedProductUrl
                isLocal = it.isLocal
            }
        }
    }
    override fun showUpdatePendingOnboarding() {
        // Slides a card into the window's root content view, with the update-pending icon, title,
        // description and background colour.
        PopoverFactory(
            LayoutInflater.from(this),
            AnimationUtils.loadAnimation(this, R.anim.popover_slide_in_top),
            AnimationUtils.loadAnimation(this, R.anim.popover_slide_out_top),
            0)
            .showCard(findViewById<ViewGroup>(android.R.id.content),
                R.drawable.ic_update_pending_48dp,
                R.string.onboarding_update_pending_edition_title,
                R.string.onboarding_update_pending_edition_description,
                androidx.core.content.ContextCompat.getColor(this, R.color.thread_detail_update_pending_onboarding_background))
    }
    companion object {
        /**
         * Builds the launch intent that onCreate reads. The comment id is added only when it is
         * above -1, and the tracking and recommendation strings only when non-empty, so the
         * reader's defaults apply otherwise.
         */
        @JvmStatic
        fun createIntent(
                context: Context,
                ocularContext: OcularContext,
                singleTop: Boolean,
                threadId: Long,
                threadTypeId: Long,
                commentId: Long,
                goToBottom: Boolean,
                moderation: Boolean,
                trackingInformation: String?,
                welrezoRecommendationId: String?,
                reorderMainCommentDetailActivityToFront: Boolean,
                showCsatParams: ShowCsatParams?,
                askForHistoryItem: Boolean
        ): Intent {
            val intent: Intent = Intent(context, DealThreadActivity::class.java)
            intent.putExtra("com.tippingcanoe.hukd.extra:thread_id", threadId)
            intent.putExtra("com.tippingcanoe.hukd.extra:thread_type_id", threadTypeId)
            if (commentId > -1L) {
                intent.putExtra("com.tippingcanoe.hukd.extra:comment_id", commentId)
            }
            intent.putExtra("com.tippingcanoe.hukd.extra:go_to_bottom", goToBottom)
            intent.putExtra("com.tippingcanoe.hukd.extra:moderation", moderation)
            intent.putExtra("com.tippingcanoe.hukd.extra:ocular_context", ocularContext)
            if (!TextUtils.isEmpty(trackingInformation)) {
                intent.putExtra("com.tippingcanoe.hukd.extra:extra_tracking_information", trackingInformation)
            }
            if (!TextUtils.isEmpty(welrezoRecommendationId)) {
                intent.putExtra("com.tippingcanoe.hukd.extra:welrezo_recommendation_id", welrezoRecommendationId)
            }
            intent.putExtra(
                "com.tippingcanoe.hukd.extra:reorder_main_comment_detail_activity_to_front",
                reorderMainCommentDetailActivityToFront
            )
            if (singleTop) {
                // With singleTop, an existing instance at the top of the task gets the intent
                // through onNewIntent instead of a new instance being created.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            intent.putExtra("com.tippingcanoe.hukd.extra:show_csat_params", showCsatParams)
            intent.putExtra("com.tippingcanoe.hukd.extra:ask_for_history_item", askForHistoryItem)
            return intent
        }
    }
}
