/*
 * Shows a placeholder screen made of an image, a title, a subtitle and an action button, and picks
 * their content from a single enum state. Assigning type runs its setter, which looks up a
 * drawable and two strings for the chosen state, updates the child views, stores the new state and
 * then notifies onTypeChangeListener. The child views are found in onFinishInflate, which then
 * sets LOADING, so type must not be assigned before those lookups have run. The current type and
 * visibility are written into a SavedState parcel and put back on restore through the same setter.
 * A visibility change of this view switches a listener fragment's pull-to-refresh on or off.
 */
package com.pelnono.apps.android.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import app.logging.LogCategory
import androidx.appcompat.view.ContextThemeWrapper
import app.threaddetail2.Logger
import app.ui.editor.BasePanelFragment
import app.ui.widgets.LottieLoadedListener
import com.tippingcanoe.hukd.R
import app.ui.widget.VisibilityChangedListener

/**
 * [EmptyView] is a wrapper class around [titleView], [subtitleView] and [imageView]
 * to show different types of data based on [Type].
 *
 *
 * The [actionButton] is a separate composite that can be externally interacted with.
 *
 *
 * To use [EmptyView] set [type] to the required [Type] value.
 *
 */
open class EmptyView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    /**
     * The view representing the main image.
     */
    lateinit var imageView: ImageView
        /**
         * Only onFinishInflate assigns this, by id lookup in the inflated layout; because it is
         * lateinit, reading it before that lookup throws.
         */
        private set
    /**
     * The view representing the main title.
     */
    lateinit var titleView: TextView
        /**
         * Bound in onFinishInflate together with the image view; the type setter writes the chosen
         * title here.
         */
        private set
    /**
     * The view representing the main subtitle.
     */
    lateinit var subtitleView: TextView
        /**
         * Bound in onFinishInflate; the type setter writes the chosen subtitle here, and a null
         * subtitle clears it.
         */
        private set
    /**
     * The view representing the main action button.
     */
    var actionButton: Button? = null
        /**
         * Unlike the other three views this one is nullable, so setButtonProperties can check
         * whether it has been bound yet and log instead of failing.
         */
        private set
    /**
     * The type of the [EmptyView]
     */
    var type: Type = Type.EMPTY_NONE
        set(type) {
            // Assigning the current value again returns before any view is touched and before the
            // listener runs, so observers only see real changes; setting LOADING twice in a row
            // updates the views and notifies once.
            if (field == type) {
                return
            }

            // Every real type change hides the action button again, so a caller that wants it must
            // call setButtonProperties after setting the type; INVISIBLE keeps the button's space
            // in the layout, unlike GONE.
            actionButton!!.visibility = View.INVISIBLE

            // Resources come from this view's own context, not from the themed wrapper used for
            // inflation.
            val resources = context.resources

            // All three values start as null and each branch fills only what it needs: a null
            // image id hides the image view, and a null title or subtitle clears that text. For
            // example, WAITING_FOR_INPUT sets only the strings, so its image view ends up GONE.
            var imageResId: Int? = null
            var title: String? = null
            var subtitle: String? = null

            // Each branch maps one Type to a drawable resource and two string resources; many
            // branches reuse the same generic error title and only the subtitle tells them apart.
            when (type) {
                // Uses the error drawable; the other not-found types below, such as
                // GROUP_NOT_FOUND, MERCHANT_NOT_FOUND and EVENT_NOT_FOUND, follow the same
                // pattern.
                Type.THREAD_GROUP_NOT_FOUND -> {
                    imageResId = R.drawable.emptyview_error
                    title = resources.getString(R.string.empty_title_error)
                    subtitle = resources.getString(R.string.empty_description_thread_category_not_found)
                }

                Type.NOT_LOGGED_IN -> {
                    imageResId = R.drawable.emptyview_rocket
                    title = resources.getString(R.string.empty_title_not_logged_in)
                    // This subtitle is a format string whose single argument is the platform_name
                    // string resource.
                    subtitle = resources.getString(R.string.empty_description_not_logged_in,
                            resources.getString(R.string.platform_name))
                }

                Type.NOT_LOGGED_IN_ACTIVITIES -> {
                    imageResId = R.drawable.emptyview_rocket
                    title = resources.getString(R.string.empty_title_not_logged_in_activities)
                    subtitle = resources.getString(R.string.empty_description_not_logged_in_activities)
                }

                Type.LOADING -> {
                    // LOADING sets no image id and no subtitle, so the subtitle is cleared and the
                    // image view is handled by the animation below instead of the drawable block.
                    title = resources.getString(R.string.empty_title_loading)

                    // The loading state plays an animation instead of a static drawable.
                    val context = imageView.context
                    // A new LottieDrawable is created on every switch to LOADING.
                    val target = LottieDrawable()
                    // fromRawRes loads the composition from the raw resource asynchronously;
                    // addListener registers a LottieLoadedListener built from the target drawable
                    // and imageView, which receives the composition once the load finishes.
                    LottieCompositionFactory.fromRawRes(context, R.raw.loading).addListener(LottieLoadedListener(target, imageView))
                }

                Type.NOT_LOGGED_IN_INBOX -> {
                    imageResId = R.drawable.emptyview_rocket
                    title = resources.getString(R.string.empty_title_not_logged_in_inbox)
                    subtitle = resources.getString(R.string.empty_description_not_logged_in_inbox)
                }

                // Both network types share one image and one text; UNKNOWN_HOST_ERROR further down
                // shows the same subtitle.
                Type.NETWORK_ERROR,
                Type.NETWORK_OR_SERVER_UNKNOWN_ERROR -> {
                    imageResId = R.drawable.emptyview_error
                    title = resources.getString(R.string.empty_title_error)
                    subtitle = resources.getString(R.string.generic_networking_error)
                }

                Type.OAUTH_INVALID_TOKEN -> {
                    imageResId = R.drawable.emptyview_error
                    title = resources.getString(R.string.empty_title_error)
                    subtitle = resources.getString(R.string.empty_description_oauth_invalid_token)
                }

                Type.SUBSCRIBE_TO_NEWSLETTER_SUBSCRIBED -> {
                    imageResId = R.drawable.ic_emptyview_newsletter
                    title = resources.getString(R.string.empty_title_subscribe_to_newsletter_subscribed)
                    subtitle = resources.getString(R.string.empty_description_subscribe_to_newsletter_subscribed)
                }

                Type.USER_DELETED -> {
                    imageResId = R.drawable.emptyview_generic
                    title = resources.getString(R.string.empty_title_error)
                    subtitle = resources.getString(R.string.empty_description_user_deleted)
                }

                Type.USER_BANNED -> {
                    imageResId = R.drawable.emptyview_generic
                    title = resources.getString(R.string.empty_title_error)
                    subtitle = resources.getString(R.string.empty_description_user_banned)
                }

                Type.USER_SUSPENDED -> {
                    imageResId = R.drawable.emptyview_generic
                    title = resources.getString(R.string.empty_title_error)
                    subtitle = resources.getString(R.string.empty_description_user_suspended)
                }

                Type.MERCHANT_NOT_FOUND -> {
                    imageResId = R.drawable.emptyview_error
                    title = resources.getString(R.string.empty_title_error)
                    subtitle = resources.getString(R.string.empty_description_merchant_not_found)
                }

                Type.GROUP_NOT_FOUND -> {
                    imageResId = R.drawable.emptyview_error
                    title = resources.getString(R.string.empty_title_error)
                    subtitle = resources.getString(R.string.empty_description_group_not_found)
                }

                Type.EXPECTED_THREAD_TYPE_DEAL -> {
                    imageResId = R.drawable.emptyview_generic
                    title = resources.getString(R.string.empty_title_no_content_hmm)
                    subtitle = resources.getString(R.string.empty_description_expected_thread_type_deal)
                }

                Type.EXPECTED_THREAD_TYPE_FEEDBACK -> {
                    imageResId = R.drawable.emptyview_generic
                    title = resources.getString(R.string.empty_title_no_content_hmm)
                    subtitle = resources.getString(R.string.empty_description_expected_thread_type_feedback)
                }

                Type.EXPECTED_THREAD_TYPE_DISCUSSION -> {
                    imageResId = R.drawable.emptyview_generic
                    title = resources.getString(R.string.empty_title_no_content_hmm)
                    subtitle = resources.getString(R.string.empty_description_expected_thread_type_discussion)
                }

                Type.EXPECTED_THREAD_TYPE_VOUCHER -> {
                    imageResId = R.drawable.emptyview_generic
                    title = resources.getString(R.string.empty_title_no_content_hmm)
                    subtitle = resources.getString(R.string.empty_description_expected_thread_type_voucher)
                }

                Type.EXPECTED_THREAD_TYPE_UNKNOWN -> {
                    imageResId = R.drawable.emptyview_generic
                    title = resources.getString(R.string.empty_title_no_content_hmm)
                    subtitle = resources.getString(R.string.empty_description_expected_thread_type_unknown)
                }

                Type.SOCKET_TIMEOUT_ERROR -> {
                    imageResId = R.drawable.emptyview_error
                    title = resources.getString(R.string.empty_title_error)
                    subtitle = resources.getString(R.string.empty_description_socket_timeout_error)
                }

                Type.UNKNOWN_HOST_ERROR -> {
                    imageResId = R.drawable.emptyview_error
                    title = resources.getString(R.string.empty_title_error)
                    subtitle = resources.getString(R.string.generic_networking_error)
                }

                Type.COMMENT_NOT_FOUND -> {
                    imageResId = R.drawable.emptyview_generic
                    title = resources.getString(R.string.empty_title_error)
                    subtitle = resources.getString(R.string.empty_description_comment_not_found)
                }

                // One of the few types with its own image, title and subtitle rather than the
                // shared generic or error set.
                Type.ACCOUNT_DELETED -> {
                    imageResId = R.drawable.ic_emptyview_delete_account_bye
                    title = resources.getString(R.string.empty_title_delete_account_bye)
                    subtitle = resources.getString(R.string.empty_view_delete_account_bye)
                }

                Type.ACTIVATION_FAILED -> {
                    imageResId = R.drawable.emptyview_error
                    title = resources.getString(R.string.empty_title_activation_failed)
                    subtitle = resources.getString(R.string.empty_description_activation_failed)
                }

                Type.ACTIVATION_TOKEN_INVALID -> {
                    imageResId = R.drawable.emptyview_error
                    title = resources.getString(R.string.empty_title_activation_failed)
                    subtitle = resources.getString(R.string.empty_description_activation_token_invalid)
                }

                Type.CANNOT_SEND_MESSAGES -> {
                    imageResId = R.drawable.emptyview_messages
                    title = resources.getString(R.string.empty_title_cannot_send_messages)
                    subtitle = resources.getString(R.string.empty_description_cannot_send_messages)
                }

                Type.RESET_USER_PASSWORD_EMAIL_SENT -> {
                    imageResId = R.drawable.ic_emptyview_reset_user_password_email_sent
                    title = resources.getString(R.string.empty_title_reset_user_password_email_sent)
                    subtitle = resources.getString(R.string.empty_description_reset_user_password_email_sent)
                }

                Type.RESET_USER_PASSWORD_HASH_INVALID -> {
                    imageResId = R.drawable.emptyview_error
                    title = resources.getString(R.string.empty_title_error)
                    subtitle = resources.getString(R.string.empty_description_reset_user_password_hash_invalid)
                }

                // No image id here, so the image view is hidden when this state is shown.
                Type.WAITING_FOR_INPUT -> {
                    title = resources.getString(R.string.empty_title_waiting_for_input)
                    subtitle = resources.getString(R.string.empty_description_waiting_for_input)
                }

                Type.NOT_ALLOWED_TO_EDIT_THIS_THREAD -> {
                    imageResId = R.drawable.emptyview_generic
                    title = resources.getString(R.string.empty_title_error)
                    subtitle = resources.getString(R.string.empty_description_error_not_allowed_to_edit_this_thread)
                }

                Type.ERROR_NOT_ALLOWED_TO_REPORT_THIS_THREAD -> {
                    imageResId = R.drawable.emptyview_generic
                    title = resources.getString(R.string.empty_title_error)
                    subtitle = resources.getString(R.string.empty_description_error_not_allowed_to_report_this_thread)
                }

                Type.CANNOT_REPORT_COMMENT -> {
                    imageResId = R.drawable.emptyview_generic
                    title = resources.getString(R.string.empty_title_error)
                    subtitle = resources.getString(R.string.empty_description_cannot_report_comment)
                }

                Type.COMMENT_REPORT_SENT -> {
                    imageResId = R.drawable.ic_emptyview_report_sent
                    title = resources.getString(R.string.empty_title_report_sent)
                    subtitle = resources.getString(R.string.empty_description_report_sent_comment)
                }

                Type.THREAD_REPORT_SENT -> {
                    imageResId = R.drawable.ic_emptyview_report_sent
                    title = resources.getString(R.string.empty_title_report_sent)
                    subtitle = resources.getString(R.string.empty_description_report_sent_thread)
                }

                Type.EMPTY_COMMENTS -> {
                    imageResId = R.drawable.ic_emptyview_no_content
                    title = resources.getString(R.string.empty_title_no_content_hmm)
                    subtitle = resources.getString(R.string.empty_description_no_content)
                }

                Type.EMPTY_COMMENT_LIKERS -> {
                    imageResId = R.drawable.emptyview_generic
                    title = resources.getString(R.string.empty_title_no_content_whoops)
                    subtitle = resources.getString(R.string.empty_description_comment_likers)
                }

                Type.EMPTY_ADDITIONAL_INFO_LIKERS -> {
                    imageResId = R.drawable.emptyview_generic
                    title = resources.getString(R.string.empty_title_no_content_whoops)
                    subtitle = resources.getString(R.string.empty_description_additional_info_likers)
                }

                Type.ERROR_ALREADY_REPORTED_THIS_COMMENT -> {
                    imageResId = R.drawable.emptyview_generic
                    title = resources.getString(R.string.empty_title_error)
                    subtitle = resources.getString(R.string.empty_description_error_already_reported_this_comment)
                }

                Type.ERROR_ALREADY_REPORTED_FOR_THIS_REASON -> {
                    imageResId = R.drawable.emptyview_generic
                    title = resources.getString(R.string.empty_title_error)
                    subtitle = resources.getString(R.string.empty_description_error_already_reported)
                }

                Type.EMPTY_GROUPS -> {
                    imageResId = R.drawable.emptyview_generic
                    title = resources.getString(R.string.empty_title_groups)
                    subtitle = resources.getString(R.string.empty_description_groups)
                }

                Type.EMERGENCY_MODE_ENABLED -> {
                    imageResId = R.drawable.emptyview_generic
                    title = resources.getString(R.string.empty_title_error)
                    subtitle = resources.getString(R.string.empty_description_emergency_mode_enabled)
                }

                Type.THREAD_NOT_FOUND -> {
                    imageResId = R.drawable.emptyview_error
                    title = resources.getString(R.string.empty_title_error)
                    subtitle = resources.getString(R.string.empty_description_thread_not_found)
                }

                Type.ERROR_THREAD_MUTEX -> {
                    imageResId = R.drawable.emptyview_generic
                    title = resources.getString(R.string.empty_title_error)
                    subtitle = resources.getString(R.string.empty_description_error_thread_mutex)
                }

                Type.ERROR_NOT_AUTHORIZED -> {
                    imageResId = R.drawable.emptyview_generic
                    title = resources.getString(R.string.empty_title_error)
                    subtitle = resources.getString(R.string.empty_description_error_not_authorized)
                }

                Type.EVENT_NOT_FOUND -> {
                    imageResId = R.drawable.emptyview_error
                    title = resources.getString(R.string.empty_title_error)
                    subtitle = resources.getString(R.string.empty_description_event_not_found)
                }

                Type.ERROR_COULD_NOT_LOAD_SETTINGS -> {
                    imageResId = R.drawable.emptyview_error
                    title = resources.getString(R.string.empty_title_error)
                    subtitle = resources.getString(R.string.empty_view_settings_error)
                }

                Type.ERROR_COULD_NOT_FETCH_DATA -> {
                    imageResId = R.drawable.emptyview_error
                    title = resources.getString(R.string.empty_title_no_content_whoops)
                    subtitle = resources.getString(R.string.empty_description_could_not_fetch_data)
                }

                Type.EMPTY_DEAL_THREAD_POSTED -> {
                    imageResId = R.drawable.emptyview_generic
                    title = resources.getString(R.string.empty_title_no_content_hmm)
                    subtitle = resources.getString(R.string.empty_description_deal_thread_posted_no_content)
                }

                Type.EMPTY_DISCUSSION_THREAD_POSTED -> {
                    imageResId = R.drawable.emptyview_generic
                    title = resources.getString(R.string.empty_title_no_content_hmm)
                    subtitle = resources.getString(R.string.empty_description_discussion_thread_posted_no_content)
                }

                Type.EMPTY_FEEDBACK_THREAD_POSTED -> {
                    imageResId = R.drawable.emptyview_generic
                    title = resources.getString(R.string.empty_title_no_content_hmm)
                    subtitle = resources.getString(R.string.empty_description_feedback_thread_posted_no_content)
                }

                Type.EMPTY_FEED_DEAL_THREADS -> {
                    imageResId = R.drawable.ic_emptyview_notification_bell
                    title = resources.getString(R.string.empty_title_feed_deal_threads)
                    subtitle = resources.getString(R.string.empty_description_feed_deal_threads)
                }

                Type.EMPTY_FOLLOWED_USERS -> {
                    imageResId = R.drawable.emptyview_generic
                    title = resources.getString(R.string.empty_title_no_content_whoops)
                    subtitle = resources.getString(R.string.empty_description_followed_users)
                }

                Type.EMPTY_INBOX_CONVERSATIONS -> {
                    imageResId = R.drawable.emptyview_messages
                    title = resources.getString(R.string.empty_title_inbox)
                    subtitle = resources.getString(R.string.empty_description_inbox_conversations)
                }

                Type.EMPTY_MUTED_USERS -> {
                    imageResId = R.drawable.ic_emptyview_report_sent
                    title = resources.getString(R.string.empty_title_no_muted_users)
                    subtitle = resources.getString(R.string.empty_description_no_muted_users)
                }

                // Leaves all three values null: the image view becomes GONE and both texts are
                // cleared, which gives a blank view.
                Type.EMPTY_NONE -> {
                    //purposefully empty
                }

                // Uses its own notifications drawable and its own title and subtitle strings.
                Type.EMPTY_PEPPER_ACTIVITIES -> {
                    imageResId = R.drawable.emptyview_notifications
                    title = resources.getString(R.string.empty_title_pepper_activities)
                    subtitle = resources.getString(R.string.empty_description_pepper_activities)
                }

                // Two types share one branch and show identical content.
                Type.EMPTY_SAVED_THREADS,
                Type.EMPTY_USER_STATISTICS_BADGES -> {
                    imageResId = R.drawable.emptyview_generic
                    title = resources.getString(R.string.empty_title_no_content_whoops)
                    subtitle = resources.getString(R.string.empty_description_no_content)
                }

                // Has no image id, so only the two texts are shown.
                Type.EMPTY_USER_SUGGESTIONS -> {
                    title = resources.getString(R.string.empty_title_users_search)
                    subtitle = resources.getString(R.string.empty_description_search)
                }

                Type.EMPTY_THREAD_UPDATES -> {
                    imageResId = R.drawable.emptyview_generic
                    title = resources.getString(R.string.empty_title_no_content_whoops)
                    subtitle = resources.getString(R.string.empty_description_thread_updates)
                }

                Type.EMPTY_UNREAD_CONVERSATIONS -> {
                    imageResId = R.drawable.emptyview_generic
                    title = resources.getString(R.string.empty_title_no_content_hmm)
                    subtitle = resources.getString(R.string.empty_description_unread_conversations)
                }

                Type.THREAD_DELETED -> {
                    imageResId = R.drawable.emptyview_error
                    title = resources.getString(R.string.empty_title_error)
                    subtitle = resources.getString(R.string.empty_description_thread_deleted)
                }

                Type.INVALID_THREAD_TYPE -> {
                    imageResId = R.drawable.emptyview_generic
                    title = resources.getString(R.string.empty_title_error)
                    subtitle = resources.getString(R.string.empty_description_invalid_thread_type)
                }

                Type.USER_NOT_FOUND -> {
                    imageResId = R.drawable.emptyview_generic
                    title = resources.getString(R.string.empty_title_error)
                    subtitle = resources.getString(R.string.empty_description_user_not_found)
                }

                Type.SERVER_ERROR -> {
                    imageResId = R.drawable.emptyview_error
                    title = resources.getString(R.string.empty_title_error)
                    subtitle = resources.getString(R.string.empty_description_server_error)
                }

                Type.INTERNAL_ERROR -> {
                    imageResId = R.drawable.emptyview_error
                    title = resources.getString(R.string.empty_title_error)
                    subtitle = resources.getString(R.string.empty_description_internal_error)
                }

                Type.UNKNOWN_ERROR -> {
                    imageResId = R.drawable.emptyview_error
                    title = resources.getString(R.string.empty_title_error)
                    subtitle = resources.getString(R.string.empty_description_unknown_error)
                }

                Type.WARNING_MERCHANT_MODERATION -> {
                    imageResId = R.drawable.emptyview_generic
                    title = resources.getString(R.string.empty_title_no_content_hmm)
                    subtitle = resources.getString(R.string.empty_description_warning_merchant_moderation)
                }

                else -> throw IllegalArgumentException("Unknown type = $type")
            }

            // The loading state keeps the image view as it is; other types hide it when
            // they have no drawable and otherwise apply the drawable from a posted runnable.
            if (type != Type.LOADING) {
                // The drawable is resolved with no theme; a null id skips the lookup, so the
                // drawable is null and the view is hidden below.
                val drawable: Drawable? = imageResId?.let { ResourcesCompat.getDrawable(resources, it, null) }
                if (drawable == null) {
                    imageView.visibility = View.GONE
                } else {
                    // The drawable is applied from a runnable posted to the view's message queue,
                    // while the visibility change below takes effect at once, so the view can
                    // briefly show its previous drawable.
                    imageView.post({ imageView.setImageDrawable(drawable) })
                    imageView.visibility = View.VISIBLE
                }
            }

            // Texts are set whatever the type, including LOADING, so a type without a subtitle
            // always clears the old one.
            titleView.text = title
            subtitleView.text = subtitle

            // The new type is stored only after all view updates; if a resource lookup above
            // throws, the property still holds the old type.
            field = type

            // The listener runs after the field is updated, so reading type inside the callback
            // returns the new value.
            if (onTypeChangeListener != null) {
                onTypeChangeListener!!.onTypeChanged(type)
            }
        }
    /**
     * Listener notified when the [type] changes.
     */
    var onTypeChangeListener: EmptyStateCapable? = null
    /**
     * Listener for changes to the visibility.
     */
    var onVisibilityChangedListener: VisibilityChangedListener? = null

    /**
     * The layout is inflated through a ContextThemeWrapper with a fixed style, so the children
     * resolve theme attributes from that style and not from the host's theme; attachToRoot true
     * adds them directly to this LinearLayout. The children are found in onFinishInflate, not
     * here.
     */
    init {
        LayoutInflater
                .from(ContextThemeWrapper(context, R.style.Theme_Pepper))
                .inflate(R.layout.item_empty_view, this,/* attachToRoot */true)
    }

    /**
     * Sets the [actionButton] properties
     *
     * @param textResId       the resource id of the text to be set
     * @param onActionClicked [OnClickListener] to be set
     */
    fun setButtonProperties(textResId: Int, onActionClicked: OnClickListener?) {
        // it can be null, because onFinishInflate is not called by the constructor
        if (actionButton != null) {
            // setText with an Int looks up a string resource, so textResId must be a string
            // resource id.
            actionButton!!.setText(textResId)
            actionButton!!.setOnClickListener(onActionClicked)
            // The button stays visible only until the next real type change, which sets it to
            // INVISIBLE again.
            actionButton!!.visibility = View.VISIBLE
        } else {
            // Nothing is stored for later: if the button isn't bound yet, the text and listener
            // are dropped and only this log line remains.
            Logger.log(LogCategory.LEGACY_JAVA, EMPTY_VIEW_TAG, "setButtonProperties(): mButton is null.")
        }
    }

    /**
     * The framework calls this when this view is itself inflated from XML, after its children
     * exist. It is final, so subclasses cannot change the order of binding and the first state
     * change.
     */
    final override fun onFinishInflate() {
        super.onFinishInflate()
        imageView = findViewById(R.id.item_empty_view_image)
        titleView = findViewById(R.id.item_empty_view_title)
        subtitleView = findViewById(R.id.item_empty_view_subtitle)
        actionButton = findViewById(R.id.item_empty_view_button_action)
        // Setting the type must follow the four lookups because the setter uses all four views.
        // LOADING differs from the initial EMPTY_NONE, so the full setter runs: the animation
        // starts loading, the loading title is shown and the subtitle is cleared.
        type = Type.LOADING
    }

    /**
     * Only a SavedState is unpacked; any other Parcelable goes to the superclass unchanged.
     */
    final override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        // Assigning through the setter rebuilds the views and notifies the listener, unless the
        // restored type equals the current one. Because onFinishInflate has already set LOADING, a
        // saved NETWORK_ERROR replaces the loading screen here.
        type = state.type!!
        // Visibility is restored after the type, so onVisibilityChanged sees the restored content
        // already in place.
        visibility = state.visibility
    }

    final override fun onSaveInstanceState(): Parcelable? {
        // The superclass state is wrapped, and SavedState.writeToParcel then writes type and
        // visibility after it.
        val state = SavedState(super.onSaveInstanceState())
        state.type = type
        state.visibility = visibility
        return state
    }

    // Enables the listener's view while this view is not visible
    final override fun onVisibilityChanged(changedView: View, visibility: Int) {
        // The superclass handler runs first, and then the pull-to-refresh toggle.
        super.onVisibilityChanged(changedView, visibility)

        // This handler also runs when an ancestor changes visibility, with that ancestor passed as
        // changedView; the type check limits the toggle to changes of an EmptyView, such as this
        // one.
        if (onVisibilityChangedListener != null && changedView is EmptyView) {
            // This path requires the listener to be a BasePanelFragment, whose swipeRefreshLayout
            // is read next. For example, GONE leaves the refresh layout enabled and VISIBLE
            // disables it.
            val itemListTransform = onVisibilityChangedListener as BasePanelFragment<*, *>
            // The pull-to-refresh layout is enabled while this view is hidden or gone, and disabled
            // while it is visible.
            itemListTransform.swipeRefreshLayout.isEnabled = visibility != View.VISIBLE
        }
    }

    /**
     * Writes the error image, the error title and a caller's message straight onto the views
     * without using the type setter, so type, the listener and the action button stay unchanged.
     * The image view's visibility is not touched either, so after a type that hid it, such as
     * WAITING_FOR_INPUT, the image stays GONE. A null message clears the subtitle.
     */
    fun setTypeToUnknownWithMessage(message: String?) {
        // setImageResource applies the image at once, unlike the posted update in the type setter.
        imageView!!.setImageResource(R.drawable.emptyview_error)
        titleView!!.setText(R.string.empty_title_error)
        subtitleView!!.text = message
    }

    /**
     * Adds the current type and view visibility to the state that BaseSavedState already carries.
     */
    open class SavedState : View.BaseSavedState {
        /**
         * Nullable, but onSaveInstanceState always fills it and onRestoreInstanceState reads it
         * with a non-null assertion.
         */
        var type: Type? = null
        /**
         * The default 0 equals View.VISIBLE.
         */
        var visibility: Int = 0

        constructor(parcel: Parcel) : super(parcel)

        constructor(parcelable: Parcelable?) : super(parcelable) {}

        /**
         * Writes the superclass state, then the type as a Parcelable, then the visibility int; any
         * reader must consume them in that same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeParcelable(type, flags)
            out.writeInt(visibility)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = EmptyViewSavedStateCreator() as Parcelable.Creator<SavedState>
        }
    }

    /**
     * Each constant is parcelled by its name alone, so declaration order does not matter to the
     * parcel, but renaming a constant changes the string that gets written.
     */
    enum class Type : Parcelable {
        LOADING,
        ACCOUNT_DELETED,
        ACTIVATION_FAILED,
        ACTIVATION_TOKEN_INVALID,
        CANNOT_REPORT_COMMENT,
        CANNOT_SEND_MESSAGES,
        COMMENT_NOT_FOUND,
        COMMENT_REPORT_SENT,
        EMERGENCY_MODE_ENABLED,
        EMPTY_ADDITIONAL_INFO_LIKERS,
        EMPTY_COMMENTS,
        EMPTY_COMMENT_LIKERS,
        EMPTY_MUTED_USERS,
        ERROR_COULD_NOT_FETCH_DATA,
        EMPTY_DEAL_THREAD_POSTED,
        EMPTY_DISCUSSION_THREAD_POSTED,
        EMPTY_FEEDBACK_THREAD_POSTED,
        EMPTY_FEED_DEAL_THREADS,
        EMPTY_FOLLOWED_USERS,
        EMPTY_GROUPS,
        EMPTY_INBOX_CONVERSATIONS,
        EMPTY_NONE,
        EMPTY_PEPPER_ACTIVITIES,
        EMPTY_SAVED_THREADS,
        EMPTY_THREAD_UPDATES,
        EMPTY_UNREAD_CONVERSATIONS,
        EMPTY_USER_STATISTICS_BADGES,
        EMPTY_USER_SUGGESTIONS,
        ERROR_ALREADY_REPORTED_FOR_THIS_REASON,
        ERROR_ALREADY_REPORTED_THIS_COMMENT,
        ERROR_NOT_ALLOWED_TO_REPORT_THIS_THREAD,
        ERROR_NOT_AUTHORIZED,
        ERROR_THREAD_MUTEX,
        ERROR_COULD_NOT_LOAD_SETTINGS,
        EVENT_NOT_FOUND,
        EXPECTED_THREAD_TYPE_DEAL,
        EXPECTED_THREAD_TYPE_DISCUSSION,
        EXPECTED_THREAD_TYPE_FEEDBACK,
        EXPECTED_THREAD_TYPE_UNKNOWN,
        EXPECTED_THREAD_TYPE_VOUCHER,
        GROUP_NOT_FOUND,
        INTERNAL_ERROR,
        INVALID_THREAD_TYPE,
        MERCHANT_NOT_FOUND,
        NETWORK_ERROR,
        NETWORK_OR_SERVER_UNKNOWN_ERROR,
        NOT_ALLOWED_TO_EDIT_THIS_THREAD,
        NOT_LOGGED_IN,
        NOT_LOGGED_IN_ACTIVITIES,
        NOT_LOGGED_IN_INBOX,
        OAUTH_INVALID_TOKEN,
        RESET_USER_PASSWORD_EMAIL_SENT,
        RESET_USER_PASSWORD_HASH_INVALID,
        SERVER_ERROR,
        SOCKET_TIMEOUT_ERROR,
        SUBSCRIBE_TO_NEWSLETTER_SUBSCRIBED,
        THREAD_DELETED,
        THREAD_GROUP_NOT_FOUND,
        THREAD_NOT_FOUND,
        THREAD_REPORT_SENT,
        UNKNOWN_ERROR,
        UNKNOWN_HOST_ERROR,
        USER_BANNED,
        USER_DELETED,
        USER_NOT_FOUND,
        USER_SUSPENDED,
        WAITING_FOR_INPUT,
        WARNING_MERCHANT_MODERATION;

        /**
         * 0 means the parcelled content holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes just the constant's name, such as "LOADING"; the flags are not used.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        /**
         * Holds the CREATOR, built from EmptyViewTypeCreator, that the parcel machinery uses to
         * turn a written name back into a Type.
         */
        companion object {

            /** Required field that makes Parcelables from a Parcel  */
            @JvmField val CREATOR: Parcelable.Creator<Type> = EmptyViewTypeCreator() as Parcelable.Creator<Type>
        }
    }

    /**
     * Holds the tag that setButtonProperties passes to Logger when the button is not bound.
     */
    companion object {
        private val EMPTY_VIEW_TAG = "EmptyView"
    }
}
