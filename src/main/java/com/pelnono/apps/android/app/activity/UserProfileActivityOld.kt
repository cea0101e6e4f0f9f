/*
 * Shows one user's profile: a header with title, join date, up to four top badges and
 * follow/message buttons, above a tabs fragment for the same user. onCreate reads the user id from
 * the intent extras or saved state, adds or finds the tabs fragment, and starts a cursor loader
 * for the user row joined with its top badges. When that cursor arrives, onLoadFinished binds the
 * header and badge slots, and on the first load it calls requestUserData to start the network
 * loader whose status codes the second onLoadFinished handles. userId, loggedInUserId, canIgnore
 * and ignored are shared between the cursor binding, the menu and the loader arguments.
 * onNewIntent clears the per-user fields and sets doFirstRequest before restarting the cursor
 * loader, so the reload of a different user also triggers a fresh network request.
 */
package com.pelnono.apps.android.app.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

import javax.inject.Inject

import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.widget.EmptyView
import com.pelnono.calltoactions.PepperCallToActionsButton
import com.pelnono.calltoactions.PepperCallToActionsLayout
import com.tippingcanoe.hukd.R

import app.model.TitleStyle
import app.data.cursor.UriCursorLoader
import app.ui.actions.ErrorUtils
import app.ui.actions.PepperContentContract
import app.thread.UserProfileClickListener
import app.header.HeaderTabActivity
import app.home.AppInstanceInfoCache
import app.home.ExternalLinkOpener
import app.ui.adapters.PlaceholderShimmer
import userprofile.UserProfileViewModel
import app.dispatch.CompoundDrawableSpan
import dispatch.TabController
import compound.DrawableSide
import app.loaders.FollowUserTask
import app.loaders.IgnoreUserLoader
import app.loaders.UserMessagingStatusLoader
import app.popover.PopoverFactory
import app.bririnia.BririNiaViewModel
import org.json.JSONObject
import app.threaddetail2.Logger
import app.logging.LogCategory
import dagger.android.AndroidInjection
import app.compose.widgets.ComposeSupport
import image.ImageRequestBuilder
import image.ImageRequest
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import app.ui.time.AbsoluteTimeFormatter
import format.TimeFormatOptions
import app.ui.shimmer.ShimmerConfig
import app.adapter.delegates.UserProfileTabsFragment
import account.cleanup.ConversationCache
import account.cleanup.UserProfileUseCase
import account.cleanup.IgnoreRepository
import account.cleanup.FollowDelegateFactory
import account.cleanup.FollowCache
import account.cleanup.IgnoreCache
import app.analytics.AnalyticsScreen
import api.ApiLoader
import options.ImageOptions
import attrs.ThemeColors
import androidx.appcompat.view.ContextThemeWrapper as ThemeOverlayContext
import scale.ScaleType
import androidx.core.content.ContextCompat
import badges.BadgeImageLoader
import drawables.DrawableUtils
import loading.ImageLoader

/**
 * Handles two loader families: the LoaderCallbacks<Cursor> methods serve the local user query, and
 * the ApiLoader overrides serve the network loaders. The column-name and resource overrides
 * further down supply values to HeaderTabActivity's header.
 */
open class UserProfileActivityOld : HeaderTabActivity(), LoaderManager.LoaderCallbacks<Cursor>, AnalyticsScreen, HasAndroidInjector {
    /**
     * Returned from androidInjector(); under Dagger's HasAndroidInjector contract it injects the
     * components hosted by this activity.
     */
    @Inject
    lateinit var connectionAdapter: DispatchingAndroidInjector<Any>

    /**
     * followCache and followRepository are used only when onCreateApiLoader builds the
     * FollowUserTask.
     */
    @Inject
    lateinit var followCache: FollowCache

    @Inject
    lateinit var followRepository: FollowDelegateFactory

    /**
     * ignoreCache and ignoreRepository are used only when onCreateApiLoader builds the
     * IgnoreUserLoader.
     */
    @Inject
    lateinit var ignoreCache: IgnoreCache

    @Inject
    lateinit var ignoreRepository: IgnoreRepository

    /**
     * Source of the auth state. onCreate and onResume read the logged-in user id from it, and the
     * message button reads whether sending messages is allowed.
     */
    @Inject
    lateinit var sessionManager: AppInstanceInfoCache

    /**
     * userCache and userRepository go only to the UserMessagingStatusLoader built for
     * loader_get_user.
     */
    @Inject
    lateinit var userCache: UserProfileUseCase

    @Inject
    lateinit var userRepository: ConversationCache

    /**
     * Used in onCreate to obtain BririNiaViewModel and UserProfileViewModel from this activity's
     * ViewModelProvider.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Given the tabs fragment's tab state in onCreate to create the activity presenter.
     */
    @Inject
    lateinit var tabController: TabController

    /**
     * These header views are looked up in onCreate only when the activity is not finishing, so
     * they stay uninitialized on the early-finish path.
     */
    lateinit var additionalBadgeCountView: TextView
    lateinit var badgesRow: View
    lateinit var coordinatorLayout: ViewGroup
    /**
     * Buffer handed to dateFormatter.format; its text is then inserted into the user_date_joined
     * string.
     */
    lateinit var dateBuilder: StringBuilder
    lateinit var dateFormatter: AbsoluteTimeFormatter
    lateinit var dateJoinedView: TextView
    lateinit var firstBadgeView: ImageView
    lateinit var followButton: PepperCallToActionsButton
    lateinit var fourthBadgeView: ImageView
    lateinit var messageButton: PepperCallToActionsButton
    lateinit var secondBadgeView: ImageView
    lateinit var thirdBadgeView: ImageView
    lateinit var titleView: TextView

    /**
     * Returned by callToActionsLayout().
     */
    lateinit var ctaLayout: PepperCallToActionsLayout
    /**
     * Built in onCreate with slide-in and slide-out animations, and used to show success and error
     * cards for the ignore loader results.
     */
    lateinit var popoverController: PopoverFactory

    /**
     * Set in onCreate, either to a newly added fragment or to the one restored under
     * TAG_FRAGMENT_VIEW_PAGER. It stays null when onCreate finishes early because the extras are
     * missing or invalid.
     */
    var viewPagerFragment: UserProfileTabsFragment? = null

    /**
     * Read from the intent on every onCreate, restores included, because it is not put into the
     * saved state; forwarded to the network loader by requestUserData.
     */
    var askForHistoryItem: Boolean = false

    /**
     * canIgnore and ignored come from row 0 of the user cursor and decide which of the ignore and
     * unignore menu items onPrepareOptionsMenu shows.
     */
    var canIgnore: Boolean = false

    var ignored: Boolean = false

    /**
     * -1 means nobody is logged in. It is compared with userId to detect the user's own profile,
     * and onResume refreshes it.
     */
    var loggedInUserId: Long = -1L

    var followable: Boolean = false

    /**
     * Set from the cursor in bindTitle, saved in the instance state, and cleared in onNewIntent
     * when the shown user changes.
     */
    var username: String? = null

    /**
     * -1 until known. On a fresh start, any value below 0 from the extras makes onCreate finish
     * the activity.
     */
    var userId: Long = -1L

    /**
     * Wraps the string form of getOcularEvents, e.g. {"screen_name":"user_profile","user_id":42}
     * for user 42.
     */
    override fun getOcularContext(): OcularContext
        = OcularContext(getOcularEvents().toString())

    override fun callToActionsLayout(): PepperCallToActionsLayout {
        return ctaLayout
    }

    /**
     * The same placeholder drawable serves as the placeholder, error and fallback image, so a
     * missing or failing avatar URL still shows it.
     */
    override fun createImageRequest(): ImageRequest {
        return ImageRequestBuilder(baseContext)
                .options(ImageOptions.of(DrawableUtils.userImageTransformation(baseContext)))
                .placeholder(R.drawable.placeholder_user_image_92dp)
                .error(R.drawable.placeholder_user_image_92dp)
                .fallback(R.drawable.placeholder_user_image_92dp)
                .scaleType(ScaleType.EXACT)
                .build()
    }

    /**
     * Names the cursor column that holds the user description.
     */
    override fun descriptionColumn(): String {
        return "users_description"
    }

    /**
     * Works with the END ellipsize set in onCreate: a long description is cut to one line ending
     * in an ellipsis.
     */
    override fun descriptionMaxLines(): Int {
        return 1
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return connectionAdapter
    }

    /**
     * Builds a fresh object on each call, so a caller such as the follow error branch can add an
     * "action" key without changing what getOcularContext returns.
     */
    override fun getOcularEvents(): JSONObject {
        val paramBuilder = JSONObject().put("screen_name", "user_profile")
        paramBuilder.put("user_id", userId)
        return paramBuilder
    }

    override fun firstHalfBackgroundRes(): Int {
        return R.drawable.bg_user_profile_activity_header
    }

    /**
     * Ignores its argument and lists the three network loader ids that onCreateApiLoader and the
     * ApiLoader onLoadFinished handle.
     */
    override fun getLoaderIds(i: Int): IntArray? {
        // The last slot is left at 0.
        return intArrayOf(R.id.loader_get_user, R.id.loader_post_user_follow, R.id.loader_post_user_ignore, 0)
    }

    /**
     * Placeholder drawable supplied for the header image.
     */
    override fun headerImageResource(): Int {
        return R.drawable.placeholder_user_image_92dp
    }

    /**
     * Names the cursor column that holds the user's detail icon URL.
     */
    override fun imageColumn(): String {
        return "users_icon_detail_url"
    }

    /**
     * The cursor holds one row per top badge, ordered by users_top_badges_order, with the user's
     * columns repeated on each row. Row 0 binds the header and the first badge, rows 1 and 2 fill
     * the second and third badge slots, and row 3 picks either the fourth badge or a "+n" overflow
     * count, then stops the loop.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, result: Cursor?) {
        val cursor = result
        val loaderId = loader.id
        if (loaderId == R.id.loader_query_user) {
            val uriCursorLoader = loader as UriCursorLoader

            // A null or empty cursor skips all binding but still reaches the doFirstRequest check
            // below.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val cursorPosition = cursor.position
                    // Column index used to test row 0 for a missing badge id, meaning the user has
                    // no top badges.
                    val topBadge = cursor.getColumnIndex("users_top_badges_badge_id")

                    // Row 0 carries the user and the first badge, later rows carry the following badges.
                    when (cursorPosition) {
                        // The rest of row 0 runs only when bindHeader returns true; otherwise the
                        // buttons and badge slots keep their current state.
                        0 -> if (bindHeader(cursor)) {
                            userId = cursor.getLong(cursor
                                    .getColumnIndex("users_id"))

                            // The id goes to the tabs fragment only when a username is known, and
                            // without tracking information.
                            if (!TextUtils.isEmpty(username)) {
                                viewPagerFragment!!.setUserData(userId, null)
                            }

                            // The join timestamp column is formatted into dateBuilder before being
                            // placed into the localized join-date text.
                            dateFormatter.format(dateBuilder, cursor
                                    .getLong(cursor
                                            .getColumnIndex("users_joined")))
                            dateJoinedView.text = getString(R.string.user_date_joined,
                                    dateBuilder.toString())

                            // Flags are stored as integers; only the value 1 counts as true, so 0
                            // or any other value counts as false.
                            followable = 1 == cursor
                                    .getInt(cursor.getColumnIndex("users_followable"))
                            val isFollowed = 1 == cursor
                                    .getInt(cursor.getColumnIndex("users_followed"))
                            val messageable = 1 == cursor
                                    .getInt(cursor.getColumnIndex("users_messageable"))
                            canIgnore = 1 == cursor
                                    .getInt(cursor.getColumnIndex("users_can_ignore"))
                            ignored = 1 == cursor
                                    .getInt(cursor.getColumnIndex("users_ignored"))
                            // Runs before the follow button's enabled, checked and visibility
                            // state is set just below.
                            updateFollowButton()
                            // On the user's own profile the follow button is hidden and disabled;
                            // otherwise it is enabled only for followable users and checked when
                            // already followed.
                            if (userId == loggedInUserId) {
                                followButton.isEnabled = false
                                followButton.isChecked = false
                                followButton.visibility = View.GONE
                            } else {
                                followButton.isEnabled = followable
                                followButton.isChecked = isFollowed
                                followButton.visibility = View.VISIBLE
                            }

                            // Visible only when someone is logged in, the profile belongs to
                            // someone else and the auth state allows messaging. Enabled
                            // additionally needs the messageable flag. Example: logged in as 5,
                            // viewing 9, messaging allowed, users_messageable 0 gives a visible
                            // but disabled button.
                            val displayButton = loggedInUserId > -1L && userId != loggedInUserId && sessionManager.getAuthState().canSendMessages()
                            val enabled = displayButton && messageable

                            messageButton.visibility = if (displayButton) View.VISIBLE else View.GONE
                            messageButton.isEnabled = enabled

                            // With no badge, all four slots and the whole badge row are hidden.
                            // The count view is set to "0" but sits inside a hidden row.
                            if (cursor.isNull(topBadge)) {
                                firstBadgeView.visibility = View.GONE
                                secondBadgeView.visibility = View.GONE
                                thirdBadgeView.visibility = View.GONE
                                fourthBadgeView.visibility = View.GONE
                                additionalBadgeCountView.visibility = View.VISIBLE
                                additionalBadgeCountView.text = "0"
                                badgesRow.visibility = View.GONE
                            } else {
                                additionalBadgeCountView.visibility = View.GONE
                                badgesRow.visibility = View.VISIBLE
                                // The row count equals the number of badges. From 1 to 4 badges,
                                // that many slots are shown. Above 4, only three slots are shown,
                                // because row 3 replaces the fourth with a "+n" count.
                                val count = cursor.count
                                if (count == 1) {
                                    firstBadgeView.visibility = View.VISIBLE
                                    secondBadgeView.visibility = View.GONE
                                    thirdBadgeView.visibility = View.GONE
                                    fourthBadgeView.visibility = View.GONE
                                } else if (count == 2) {
                                    firstBadgeView.visibility = View.VISIBLE
                                    secondBadgeView.visibility = View.VISIBLE
                                    thirdBadgeView.visibility = View.GONE
                                    fourthBadgeView.visibility = View.GONE
                                } else if (count == 3) {
                                    firstBadgeView.visibility = View.VISIBLE
                                    secondBadgeView.visibility = View.VISIBLE
                                    thirdBadgeView.visibility = View.VISIBLE
                                    fourthBadgeView.visibility = View.GONE
                                } else if (count == 4) {
                                    firstBadgeView.visibility = View.VISIBLE
                                    secondBadgeView.visibility = View.VISIBLE
                                    thirdBadgeView.visibility = View.VISIBLE
                                    fourthBadgeView.visibility = View.VISIBLE
                                } else if (count > 4) {
                                    firstBadgeView.visibility = View.VISIBLE
                                    secondBadgeView.visibility = View.VISIBLE
                                    thirdBadgeView.visibility = View.VISIBLE
                                    fourthBadgeView.visibility = View.GONE
                                }

                                // Loads the badge image from the current row, which is row 0, into
                                // the first slot.
                                BadgeImageLoader.load(firstBadgeView, true, cursor)
                            }
                        }
                        1 -> BadgeImageLoader.load(secondBadgeView, true, cursor)
                        2 -> BadgeImageLoader.load(thirdBadgeView, true, cursor)

                        // Row 3 is the last row read. For 6 rows it shows "+3" (6 - 3) in place of
                        // the fourth badge; for exactly 4 rows it loads the fourth badge. The
                        // break ends the do-while loop, so rows after index 3 are never visited.
                        3 -> {
                            val count = cursor.count
                            if (count > 4) {
                                fourthBadgeView.visibility = View.GONE
                                additionalBadgeCountView.visibility = View.VISIBLE
                                additionalBadgeCountView.text = """+${count - 3}"""
                            } else {
                                fourthBadgeView.visibility = View.VISIBLE
                                additionalBadgeCountView.visibility = View.GONE
                                BadgeImageLoader.load(fourthBadgeView, true, cursor)
                            }
                            break
                        }
                    }
                } while (cursor.moveToNext())
            }

            // True on the first load and again after onNewIntent switches users. It is cleared
            // before requestUserData so later cursor deliveries for the same user do not start
            // another network request.
            if (doFirstRequest) {
                doFirstRequest = false
                requestUserData()
            }
        } else {
            throw IllegalArgumentException("Unknown loader id: $loaderId")
        }
    }

    /**
     * With this request code, only RESULT_OK reloads the user data; any other result for it is
     * ignored. All other request codes go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 49749) {
            if (resultCode == Activity.RESULT_OK) {
                requestUserData()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Injection runs before super.onCreate, so the injected fields are set before the superclass
     * and the rest of this method use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        val intent = intent
        super.onCreate(savedInstanceState)
        dateBuilder = StringBuilder()
        val resources = resources
        val formatOptions = TimeFormatOptions(true, true, false)
        dateFormatter = AbsoluteTimeFormatter(resources, formatOptions, 0)
        // The popover factory gets slide-in and slide-out animations for cards entering and
        // leaving from the top.
        popoverController = PopoverFactory(layoutInflater,
                AnimationUtils.loadAnimation(baseContext, R.anim.popover_slide_in_top),
                AnimationUtils.loadAnimation(baseContext, R.anim.popover_slide_out_top), 0)
        askForHistoryItem = intent.getBooleanExtra("com.tippingcanoe.hukd.extra:ask_for_history_item", false)
        val fragmentManager = supportFragmentManager
        // Fresh start: the user id, starting tab and tracking information come from the extras.
        // Missing extras or a negative user id finish the activity before any view is bound.
        if (savedInstanceState == null) {
            val data = intent.extras

            if (data != null) {
                userId = data.getLong("com.tippingcanoe.hukd.extra:user_id", -1L)
                data.getBoolean("com.tippingcanoe.hukd.extra:has_user_type_banner", false)
                val selectedTab = data.getInt("com.tippingcanoe.hukd.extra:tab", 0)
                val extraTrackingInformation = data.getString("com.tippingcanoe.hukd.extra:extra_tracking_information")

                if (userId > -1L) {
                    // The fragment receives the user id, the initial tab and the tracking
                    // information as arguments.
                    val fragment = UserProfileTabsFragment().also { frameFragment ->
                        frameFragment.arguments = bundleOf(
                                "arg:user_id" to userId,
                                "arg:selected_tab" to selectedTab,
                                "arg:extra_tracking_information" to extraTrackingInformation
                        )
                    }
                    viewPagerFragment = fragment

                    val ft = fragmentManager.beginTransaction()
                    // The fragment is added under a fixed tag so the restore branch below can find
                    // it again instead of adding a second copy.
                    ft.add(R.id.content, fragment, TAG_FRAGMENT_VIEW_PAGER)
                    ft.commit()
                } else {
                    finish()
                }
            } else {
                finish()
            }
        } else {
            // On recreation the fragment manager has already restored the fragment; it is looked
            // up by tag, and the cast keeps null if the tag is not found.
            viewPagerFragment = fragmentManager.findFragmentByTag(TAG_FRAGMENT_VIEW_PAGER) as UserProfileTabsFragment?
        }

        // All view lookups and the loader start are skipped when onCreate has already called
        // finish().
        if (!isFinishing) {
            val viewModel = ViewModelProvider(this, viewModelFactory).get(BririNiaViewModel::class.java)
            ComposeSupport.observeLifecycle(this, viewModel)

            // Restores the user id and username written by onSaveInstanceState, replacing the -1
            // default because the extras are not read on this path.
            if (savedInstanceState != null) {
                userId = savedInstanceState.getLong(STATE_USER_ID, -1L)
                savedInstanceState.getBoolean(STATE_HAS_USER_TYPE_BANNER, false)
                username = savedInstanceState.getString(STATE_USER_NAME)
            }

            coordinatorLayout = findViewById(R.id.coordinator_layout)

            ctaLayout = findViewById(R.id.layout_activity_user_profile_header_button_layout)
            followButton = findViewById(R.id.layout_activity_user_profile_header_button_follow)
            messageButton = findViewById(R.id.layout_activity_user_profile_header_button_message)

            val shareButton: PepperCallToActionsButton = findViewById(R.id.layout_activity_user_profile_header_button_share)
            titleView = findViewById(R.id.layout_activity_user_profile_header_user_title)
            dateJoinedView = findViewById(R.id.layout_activity_user_profile_header_date_joined)
            firstBadgeView = findViewById(R.id.layout_activity_user_profile_header_first_badge)
            secondBadgeView = findViewById(R.id.layout_activity_user_profile_header_second_badge)
            thirdBadgeView = findViewById(R.id.layout_activity_user_profile_header_third_badge)
            fourthBadgeView = findViewById(R.id.layout_activity_user_profile_header_fourth_badge)
            additionalBadgeCountView = findViewById(R.id.layout_activity_user_profile_header_additional_badge_count)
            badgesRow = findViewById(R.id.layout_activity_user_profile_header_badges_row)

            // Each click listener gets this activity and an index: 0 for follow, 1 for message, 2
            // for share and 3 for the badges row.
            followButton.setOnClickListener(UserProfileClickListener(this, 0))
            messageButton.setOnClickListener(UserProfileClickListener(this, 1))
            shareButton.setOnClickListener(UserProfileClickListener(this, 2))
            badgesRow.setOnClickListener(UserProfileClickListener(this, 3))

            // A fresh start reads the logged-in id from the auth state, where null becomes -1. A
            // restore takes the saved value, falling back to the current one.
            if (savedInstanceState == null) {
                val authState = sessionManager.getAuthState()
                loggedInUserId = authState.getUserId() ?: -1L
            } else {
                loggedInUserId = savedInstanceState.getLong(STATE_LOGGED_IN_USER_ID, loggedInUserId)
            }

            // Together with descriptionMaxLines, this cuts the description to one line ending in
            // an ellipsis.
            descriptionView.ellipsize = TextUtils.TruncateAt.END

            // When no loader exists, it is created with the user id argument. When it already
            // exists, as after a configuration change, initLoader reconnects to it with null args,
            // and onCreateLoader is not called.
            val loaderManager = LoaderManager.getInstance(this)
            if (loaderManager.getLoader<Cursor>(R.id.loader_query_user) == null) {
                val args = Bundle(1)
                args.putLong(LOADER_ARG_USER_ID, userId)
                loaderManager.initLoader(R.id.loader_query_user, args, this)
            } else {
                loaderManager.initLoader(R.id.loader_query_user, null, this)
            }
        }

        val viewModel = ViewModelProvider(this, viewModelFactory).get(UserProfileViewModel::class.java)
        val fragment = viewPagerFragment
        if (fragment != null) {
            val tabs = fragment.tabState
            tabController.createActivityPresenter(this, this, tabs, sessionManager)
        }
    }

    /**
     * Queries the user-with-top-badges content URI for one user id, sorted by badge order, which
     * gives the row layout that onLoadFinished expects. args is required here; the null-args
     * initLoader call in onCreate only happens for an existing loader, so it never reaches this
     * method.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        if (id == R.id.loader_query_user) {
            val projection = arrayOf("users_id", "users_username", "users_title", "users_title_style", "users_user_type_icon_url",
                    "users_status", "users_description", "users_icon_detail_url", "users_joined", "users_followable",
                    "users_followed", "users_messageable", "users_can_ignore", "users_ignored", "users_pepper_url",
                    "users_top_badges_badge_id", "user_statistics_deal_count", "user_statistics_follower_count",
                    "badges_uri_large_large", "badges_image_greyscale_uri_large", "user_type_banners_banner_display_type",
                    "user_type_banners_title", "user_type_banners_title_style", "user_type_banners_description",
                    "user_type_banners_button_1_text", "user_type_banners_destination_1",
                    "user_type_banners_background_style", "user_type_banners_expanded_by_default",
                    "destinations_canonical_url", "destinations_destination_type", "destinations_tab",
                    "destinations_section", "destinations_field_type", "destinations_field_name", "destinations_group_id",
                    "destinations_group_name", "destinations_merchant_id", "destinations_event_id", "destinations_query",
                    "destinations_thread_id", "destinations_thread_type", "destinations_comment_id",
                    "destinations_thread_additional_info_id", "destinations_thread_update_id", "destinations_user_id",
                    "destinations_username", "destinations_hash_code", "destinations_url",
                    "destinations_bririnia_campaign_id", "destinations_bririnia_campaign_url", "destinations_recipient",
                    "destinations_subject", "destinations_body", "destinations_append_debug_info_to_body",
                    "destinations_extra_tracking_information", "destinations_pre_filled_fields_title",
                    "destinations_pre_filled_fields_description", "destinations_pre_filled_fields_url",
                    "destinations_pre_filled_fields_code", "destinations_pre_filled_fields_image_list",
                    "destinations_ask_for_history_item", "destinations_comment_children_id",
                    "destinations_comment_parent_id", "destinations_web_view_url", "destinations_web_view_title",
                    "destinations_web_view_screen_name", "exploration_definition_whereabouts",
                    "exploration_definition_tab_set_type", "exploration_definition_filter_set_type",
                    "exploration_definition_analytics_screen_name", "exploration_definition_screen_view_pixel_url",
                    "exploration_definition_is_feed_for_you", "top_display_title", "top_display_image_url",
                    "top_display_template", "criteria_query", "criteria_tab", "criteria_group_id", "criteria_merchant_id",
                    "criteria_event_id", "criteria_user_id")
            // A missing user id key gives the selection value "-1".
            val selectionArgs = arrayOf(args!!.getLong(LOADER_ARG_USER_ID, -1L).toString())
            return UriCursorLoader(baseContext, PepperContentContract.CONTENT_USER_WITH_TOP_BADGES_URI, projection, "users_id = ?", selectionArgs, "users_top_badges_order")
        }
        throw IllegalArgumentException("Unknown loader id: $id")
    }

    /**
     * Maps each network loader id to its loader class, passing along the matching injected
     * repository and cache. Unknown ids throw.
     */
    override fun onCreateApiLoader(loaderId: Int, args: Bundle?): ApiLoader {
        when (loaderId) {
            R.id.loader_get_user -> return UserMessagingStatusLoader(baseContext, userRepository, userCache, args)
            R.id.loader_post_user_follow -> return FollowUserTask(baseContext, args, followRepository, followCache)
            R.id.loader_post_user_ignore -> return IgnoreUserLoader(baseContext, args, ignoreRepository, ignoreCache)
            else -> throw IllegalArgumentException("Unknown loader id = $loaderId")
        }
    }

    /**
     * Which items are visible is decided later in onPrepareOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_user_profile, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Network loader results are dispatched first by loader id and then by status. For
     * loader_get_user, status 1 does nothing, 61520 and 61534 replace the content with a deleted
     * or not-found empty view, and any other status goes to onUserLoaderResult.
     */
    override fun onLoadFinished(loaderId: Int, loader: ApiLoader, status: Int, data: Bundle?) {
        when (loaderId) {
            R.id.loader_get_user -> {
                val userLoader = loader as UserMessagingStatusLoader
                when (status) {
                    1 -> {
                    }
                    61520 -> {
                        emptyView.setType(EmptyView.Type.USER_DELETED)
                        showEmptyView()
                    }
                    61534 -> {
                        emptyView.setType(EmptyView.Type.USER_NOT_FOUND)
                        showEmptyView()
                    }
                    else -> onUserLoaderResult(status, data)
                }
            }
            R.id.loader_post_user_follow -> {
                val followLoader = loader as FollowUserTask
                when (status) {
                    // For the follow loader, these three statuses do nothing here, 61534 shows the
                    // not-found empty view, and any other status shows an error snackbar.
                    1, 61444, 61487 -> {
                    }
                    61534 -> {
                        emptyView.setType(EmptyView.Type.USER_NOT_FOUND)
                        showEmptyView()
                    }
                    else -> {
                        // The snackbar's analytics context is this screen's events plus an action
                        // of user_following.
                        val eventsBuilder = getOcularEvents()
                        eventsBuilder.put("action", "user_following")
                        ErrorUtils.showErrorSnackBar(this, status, data, OcularContext(eventsBuilder.toString()))
                    }
                }
            }
            R.id.loader_post_user_ignore -> {
                val ignoreLoader = loader as IgnoreUserLoader
                when (status) {
                    // data!! means this branch needs a bundle carrying the ignore flag. True shows
                    // the muted card and false the unmuted card, both in the success color.
                    1 -> {
                        val ignore = data!!.getBoolean(LOADER_ARG_IGNORE)
                        popoverController.showCard(coordinatorLayout,
                                R.drawable.ic_mascot_nerd_48dp,
                                if (ignore) R.string.popover_user_muted_title else R.string.popover_user_unmuted_title,
                                if (ignore) R.string.popover_user_muted_message else R.string.popover_user_unmuted_message,
                                ContextCompat.getColor(baseContext, R.color.popover_success))
                    }
                    // This status and 61536 show error-colored cards about an already-muted user
                    // and a not-muted user.
                    61517 -> popoverController.showCard(coordinatorLayout,
                            R.drawable.ic_mascot_oops_48dp,
                            R.string.popover_error,
                            R.string.popover_user_already_muted_message,
                            ContextCompat.getColor(baseContext, R.color.popover_error))
                    61534 -> {
                        emptyView.setType(EmptyView.Type.USER_NOT_FOUND)
                        showEmptyView()
                    }
                    61536 -> popoverController.showCard(coordinatorLayout,
                            R.drawable.ic_mascot_oops_48dp,
                            R.string.popover_user_not_muted_title,
                            R.string.popover_user_not_muted_message,
                            ContextCompat.getColor(baseContext, R.color.popover_error))
                    else -> ErrorUtils.showErrorSnackBar(this, status, data, ocularContext)
                }
            }
            else -> throw IllegalArgumentException("Unknown loader id = $loaderId")
        }
    }

    /**
     * The cursor loader holds no resources here that need releasing; only unknown ids throw.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        val loaderId = loader.id
        if (loaderId == R.id.loader_query_user) {
        } else {
            throw IllegalArgumentException("Unknown loader id: $loaderId")
        }
    }

    /**
     * The three network loaders need no cleanup on reset; only unknown ids throw.
     */
    override fun onLoaderReset(loaderId: Int, loader: ApiLoader) {
        when (loaderId) {
            R.id.loader_get_user, R.id.loader_post_user_follow, R.id.loader_post_user_ignore -> {
            }
            else -> throw IllegalArgumentException("Unknown loader id = $loaderId")
        }
    }

    /**
     * Runs when an intent reaches this existing instance. The tab extra switches the pager page. A
     * new, non-negative user id clears the per-user fields, tells the tabs fragment, sets
     * doFirstRequest and restarts the cursor loader with the new id. restartLoader is needed
     * because initLoader would keep the old arguments.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.log(LogCategory.LEGACY_JAVA, TAG, "onNewIntent() intent = $intent", null)

        val args = intent.extras
        if (args != null) {
            if (args.containsKey("com.tippingcanoe.hukd.extra:tab")) {
                val selectedTab = args.getInt("com.tippingcanoe.hukd.extra:tab", 0)
                viewPagerFragment!!.viewPager.currentItem = selectedTab
            }

            if (args.containsKey("com.tippingcanoe.hukd.extra:user_id")) {
                val userId = args.getLong("com.tippingcanoe.hukd.extra:user_id", -1L)

                // The same id, or a negative one, changes nothing. For example, reopening user 9
                // while user 9 is shown keeps the current data.
                if (this.userId != userId && userId > -1L) {
                    this.userId = userId
                    username = null
                    userTitle = null
                    titleStyle = null
                    userTypeIconUrl = null
                    args.getBoolean("com.tippingcanoe.hukd.extra:has_user_type_banner", false)
                    itemKey = null
                    val extraTrackingInformation = args.getString("com.tippingcanoe.hukd.extra:extra_tracking_information")
                    viewPagerFragment!!.setUserData(this.userId, extraTrackingInformation)
                    // Set before the restart so the coming cursor delivery for the new user also
                    // starts the network request.
                    doFirstRequest = true
                    val loaderManager = LoaderManager.getInstance(this)
                    val loaderArgs = Bundle(1)
                    loaderArgs.putLong(LOADER_ARG_USER_ID, this.userId)
                    loaderManager.restartLoader(R.id.loader_query_user, loaderArgs, this)
                }
            }
        }
    }

    /**
     * menu_edit opens the edit screen only on the user's own profile; otherwise the tap is
     * consumed without action. menu_report and menu_unignore also fall through to the final return
     * true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            R.id.menu_edit -> {
                val userId = userId
                if (userId == loggedInUserId) {
                    startActivity(Intent(this, AdvancedUserProfileEditionActivity::class.java).putExtra("com.tippingcanoe.hukd.extra:user_id", userId))
                }
            }
            R.id.menu_ignore -> {
                toggleIgnore(true)
                return true
            }
            R.id.menu_open_in_browser -> {
                // itemKey is opened as an external link; when it is empty, only an error is
                // logged.
                if (!TextUtils.isEmpty(itemKey)) {
                    ExternalLinkOpener.open(this, itemKey)
                } else {
                    Logger.logError(LogCategory.LEGACY_JAVA, TAG, "shareUser() mPepperUrl is null.")
                }
                return true
            }
            R.id.menu_report -> {
            }
            R.id.menu_unignore -> toggleIgnore(false)
            // Refresh reloads the network user data and asks the tabs fragment to refresh its
            // current page.
            R.id.menu_refresh -> {
                requestUserData()
                val fragment = viewPagerFragment
                if (fragment != null) {
                    fragment.refreshCurrentFragment()
                } else {
                    Logger.log(LogCategory.LEGACY_JAVA, TAG, "refreshDataForCurrentFragment: mFragment is null!", null)
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Edit shows only on the user's own profile and report only on other profiles. Ignore needs
     * canIgnore and not yet ignored, while unignore needs ignored; for example, canIgnore true and
     * ignored true shows only unignore. The null checks allow a menu that lacks any of these
     * items.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val isOwnedByLoggedInUser = userId == loggedInUserId
        var item = menu.findItem(R.id.menu_edit)
        if (item != null) {
            item.isVisible = isOwnedByLoggedInUser
        }

        item = menu.findItem(R.id.menu_report)
        if (item != null) {
            item.isVisible = !isOwnedByLoggedInUser
        }

        item = menu.findItem(R.id.menu_ignore)
        if (item != null) {
            item.isVisible = canIgnore && !ignored
        }

        item = menu.findItem(R.id.menu_unignore)
        if (item != null) {
            item.isVisible = ignored
        }

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Re-reads the logged-in id on each resume, so a login or logout made on another screen counts
     * for the own-profile checks.
     */
    override fun onResume() {
        super.onResume()
        val authState = sessionManager.getAuthState()
        loggedInUserId = authState.getUserId() ?: -1L
    }

    /**
     * Saves the three values that onCreate restores. askForHistoryItem is not saved because
     * onCreate rereads it from the intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(STATE_USER_ID, userId)
        outState.putString(STATE_USER_NAME, username)
        outState.putLong(STATE_LOGGED_IN_USER_ID, loggedInUserId)
    }

    /**
     * Reloading the user means restarting the network loader with the current arguments.
     */
    override fun reloadUser() {
        requestUserData()
    }

    /**
     * The follower count column and its icon and plural resources feed the right-hand header
     * statistic.
     */
    override fun rightStatisticColumn(): String? {
        return "user_statistics_follower_count"
    }

    override fun rightStatisticIconRes(): Int {
        return R.drawable.ic_followers_16dp
    }

    override fun rightStatisticPluralRes(): Int {
        return R.plurals.user_followers
    }

    /**
     * The deal count column and its plural resource feed the left-hand header statistic.
     */
    override fun leftStatisticColumn(): String? {
        return "user_statistics_deal_count"
    }

    override fun leftStatisticPluralRes(): Int {
        return R.plurals.user_deals
    }

    /**
     * Makes the badge row unclickable while placeholders show; showHeaderView makes it clickable
     * again. Colors are resolved through a fixed theme overlay so the placeholder start and end
     * colors come from that theme. The four badge slots share one corner-radius dimension.
     */
    override fun setShimmerPlaceholders(placeholderShimmer: PlaceholderShimmer) {
        badgesRow.isClickable = false

        val wrapper: Context = ThemeOverlayContext(this, R.style.Theme_Pepper)

        val startColor = ThemeColors.resolveColor(wrapper, R.attr.placeholderColorStart)
        val endColor = ThemeColors.resolveColor(wrapper, R.attr.placeholderColorEnd)

        // The join-date placeholder gets a minimum width from a dimension resource.
        placeholderShimmer.applyTo(dateJoinedView, ShimmerConfig(0.0f, endColor, startColor, true, true, false, 0, 0, 0, 0, 0, 0, wrapper.resources.getDimensionPixelOffset(R.dimen.layout_activity_user_profile_date_joined_placeholder_min_width)))

        placeholderShimmer.applyTo(firstBadgeView, ShimmerConfig(wrapper.resources.getDimensionPixelOffset(R.dimen.layout_activity_user_badge_placeholder_corner_radius).toFloat(), endColor, startColor, true, false, false, 0, 0, 0, 0, 0, 0, 0))
        placeholderShimmer.applyTo(secondBadgeView, ShimmerConfig(wrapper.resources.getDimensionPixelOffset(R.dimen.layout_activity_user_badge_placeholder_corner_radius).toFloat(), endColor, startColor, true, false, false, 0, 0, 0, 0, 0, 0, 0))
        placeholderShimmer.applyTo(thirdBadgeView, ShimmerConfig(wrapper.resources.getDimensionPixelOffset(R.dimen.layout_activity_user_badge_placeholder_corner_radius).toFloat(), endColor, startColor, true, false, false, 0, 0, 0, 0, 0, 0, 0))
        placeholderShimmer.applyTo(fourthBadgeView, ShimmerConfig(wrapper.resources.getDimensionPixelOffset(R.dimen.layout_activity_user_badge_placeholder_corner_radius).toFloat(), endColor, startColor, true, false, false, 0, 0, 0, 0, 0, 0, 0))

        placeholderShimmer.applyTo(additionalBadgeCountView, ShimmerConfig(0.0f, endColor, startColor, false, false, false, 0, 0, 0, 0, 0, 0, 0))
    }

    /**
     * Undoes the click block set in setShimmerPlaceholders once the real header is shown.
     */
    override fun showHeaderView() {
        super.showHeaderView()
        badgesRow.isClickable = true
    }

    /**
     * Set by bindTitle and reset to null in onNewIntent when the shown user changes.
     */
    var userTitle: String? = null
    var titleStyle: TitleStyle? = null
    var userTypeIconUrl: String? = null

    /**
     * A user whose status is "Banned" always gets the banned title text, the default background
     * and a blocked icon in the error color. Otherwise the title shows only when the title text,
     * the user-type icon URL and a known style are all present. In every other case the title view
     * is hidden.
     */
    override fun bindTitle(cursor: Cursor) {
        username = cursor.getString(cursor.getColumnIndex("users_username"))
        usernameView.text = username

        userTypeIconUrl = cursor.getString(cursor.getColumnIndex("users_user_type_icon_url"))

        val displayReplacement = "Banned" == cursor.getString(cursor.getColumnIndex("users_status"))
        userTitle = if (displayReplacement)
            getString(R.string.user_title_banned)
        else
            cursor.getString(cursor.getColumnIndex("users_title"))

        val titleStyleString = cursor.getString(cursor.getColumnIndex("users_title_style"))
        // A style name that findByNameOrNull does not recognize gives null, which hides the title
        // unless the user is banned.
        titleStyle = TitleStyle.findByNameOrNull(titleStyleString)

        if (displayReplacement) {
            titleView.text = userTitle
            titleView.setBackgroundResource(R.drawable.bg_user_profile_title_default)

            DrawableUtils.setCompoundDrawable(this, titleView,
                    R.drawable.ic_blocked,
                    0,
                    R.color.error_text,
                    false)

            titleView.visibility = View.VISIBLE
        } else if (!TextUtils.isEmpty(userTitle) && !TextUtils.isEmpty(userTypeIconUrl) && titleStyle != null) {
            titleView.text = userTitle

            // Only the two listed styles get a background; any other style clears it.
            when (titleStyle) {
                TitleStyle.DEFAULT -> titleView.setBackgroundResource(R.drawable.bg_user_profile_title_default_old)
                TitleStyle.WITH_BACKGROUND_COLOR -> titleView.setBackgroundResource(R.drawable.bg_user_profile_title_colored)
                else -> titleView.background = null
            }

            val resources = resources
            val userTypeIconSize = resources.getDimensionPixelSize(R.dimen.layout_activity_user_profile_header_user_title_icon_size)

            // The loaded icon is delivered through this span target to the start side of
            // titleView, at the fixed square size read above.
            val spanTarget = CompoundDrawableSpan(titleView, DrawableSide.START)

            val request = ImageRequestBuilder(baseContext)
                    .url(userTypeIconUrl)
                    .placeholder(R.drawable.placeholder_circle_16dp)
                    .size(userTypeIconSize, userTypeIconSize)
                    .transform(spanTarget)
                    .build()

            ImageLoader.get(request.context)
                    .load(request)

            titleView.visibility = View.VISIBLE
        } else {
            titleView.visibility = View.GONE
        }
    }

    /**
     * Layout resource this activity supplies to its superclass.
     */
    override val layoutResource: Int
        get() = R.layout.activity_user_profile_old

    /**
     * Names the cursor column that holds the user's profile URL.
     */
    override fun getSlugColumn(): String {
        return "users_pepper_url"
    }

    /**
     * Passes the user id, whether it is the logged-in user's own profile, and the history-item
     * flag to the loader_get_user network loader.
     */
    fun requestUserData() {
        val args = Bundle(3)
        args.putLong(LOADER_ARG_USER_ID, userId)
        args.putBoolean(LOADER_ARG_LOGGED_IN_USER, loggedInUserId == userId)
        args.putBoolean(LOADER_ARG_ASK_FOR_HISTORY_ITEM, askForHistoryItem)

        val loaderManager = LoaderManager.getInstance(this)
        // restartLoader replaces any existing loader with this id, so each call uses the current
        // arguments.
        loaderManager.restartLoader(R.id.loader_get_user, args, apiLoaderCallbacks)
    }

    /**
     * Starts the ignore or unignore request for the current user. The result arrives in the
     * loader_post_user_ignore branch of onLoadFinished, which shows the matching card.
     */
    fun toggleIgnore(ignore: Boolean) {
        val args = Bundle(2)
        args.putLong(LOADER_ARG_USER_ID, userId)
        args.putBoolean(LOADER_ARG_IGNORE, ignore)

        LoaderManager.getInstance(this).restartLoader(R.id.loader_post_user_ignore, args, apiLoaderCallbacks)
    }

    /**
     * Keys for the loader argument bundles and the saved instance state, plus the logging tag and
     * the fragment tag that onCreate uses to find the tabs fragment.
     */
    companion object {
        private const val LOADER_ARG_ASK_FOR_HISTORY_ITEM = "arg:ask_for_history_item"
        private const val LOADER_ARG_IGNORE = "arg:ignore"
        private const val LOADER_ARG_LOGGED_IN_USER = "arg:logged_in_user"
        private const val LOADER_ARG_USER_ID = "arg:user_id"
        private const val STATE_LOGGED_IN_USER_ID = "state:logged_in_user_id"
        private const val STATE_HAS_USER_TYPE_BANNER = "state:has_user_type_banner"
        private const val STATE_USER_ID = "state:user_id"
        private const val STATE_USER_NAME = "state:user_name"
        private const val TAG = "UserProfileActivityOld"
        private const val TAG_FRAGMENT_VIEW_PAGER = "UserProfileViewPagerFragment"
    }
}
