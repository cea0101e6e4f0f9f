/*
 * Runs the form for creating or editing a thread. Type id 1 gets the deal fields (price, next best
 * price, shipping costs, dispatched-from country) and any other id gets the voucher fields (price
 * off, percentage off); both share title, description, link, voucher code, dates, local switch,
 * locations, gallery and group. onCreate builds the activity-scoped view models, onViewCreated
 * binds views and listeners, and onActivityCreated binds the Compose rows, creates formController
 * and restores saved state, so later methods assume all three have run. Stored threads arrive
 * through bindThreadCursor, picker and editor results through onActivityResult, and the URL check
 * through the loader callbacks, which set canBeSubmitted. Posting goes through onMenuItemSelected,
 * an optional confirmation and prepareFormBundle, while handleThreadAction and handleFormAction
 * turn returned codes into field errors.
 */
package app.fragment

import app.ui.actions.ErrorUtils
import app.ui.actions.PepperContentContract
import app.ui.actions.ThreadEditClickListener
import org.json.JSONObject
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pelnono.apps.android.api.content.RichContentHolder
import com.pelnono.apps.android.text.style.AppBoldSpan
import com.pelnono.apps.android.widget.EmptyView
import com.pelnono.presentation.model.BelraRoUserPreFilledFields
import com.pelnono.presentation.belraro.SubmissionForm
import com.pelnono.presentation.belraro.model.ThreadGalleryImage
import com.tippingcanoe.hukd.R
import app.db.converter.ActionTimestampParser
import dealpost.DealViewModel
import dealpost.SubmissionFormViewModel
import app.deal.post.SubmitThreadCoroutine
import app.dialog.ConfirmationDialogFragment
import dialog.ConfirmationListener
import drawable.DrawableUtils
import extensions.ViewExtensions
import app.follow.FollowMarker
import forms.ImageOptions
import app.gallery2.AddImageItem
import app.gallery2.LoadingImage
import app.gallery2.Placeholder
import handler.WeakFragmentHandler
import home.DraftRepository
import belraro.state.ErrorState
import imagestate.IdleRequest
import belraro.state.SuccessState
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loadermanager.LoaderManagerProvider
import app.loaders.BelraRoLoader
import loaders.UrlValidationLoader
import app.presentation.loading.ComposeFragmentUtils
import navigation.Navigator
import picker.DatePickerResultListener
import presenters.PresenterFactory
import price.PriceViewModel
import app.database.query.ActivityHolder
import submission.SubmissionRepositoryHolder
import tasks.TaskLoader
import thread.BackPressedCallback
import thread.EventObserver
import thread.LinkTextWatcher
import app.thread.ObserverAdapter
import app.threaddetail2.Logger
import app.threaddetail2.ThreadDetailUtils
import ui.form.multistep.EndDatePickerJob
import ui.form.multistep.StartDatePickerJob
import threadform.UpdateSource
import androidx.core.os.BundleCompat
import dagger.android.support.AndroidSupportInjection
import app.common.navigation.ThemeColors
import viewmodel.AssistedViewModelFactory
import app.gallery.fixMeizuHintColor

/**
 * The screen's behaviour is layered on BaseThreadFragment; as a ConfirmationListener it receives
 * the answer to the dialog with id 5 that onMenuItemSelected opens while the gallery state is not
 * yet settled.
 */
class DealPostThreadFragment : BaseThreadFragment(), FollowMarker, ConfirmationListener {

    /**
     * Static helpers that take the fragment as a parameter, so they can be called from the
     * listener and job classes that only hold a fragment reference.
     */
    companion object {
        // Opens the start date picker or the expiration date picker, preselecting the current value
        @JvmStatic
        fun showDatePicker(fragment: DealPostThreadFragment) {
            // now is read once, so both branches fall back to the same instant.
            val now = System.currentTimeMillis()
            if (fragment.isPickingStartDate) {
                val startTimestamp = fragment.startTimestamp
                // A start timestamp of 0 or less means no start date is set, so the picker opens
                // on the current time.
                val selection = if (startTimestamp > 0L) startTimestamp else now
                val viewModel = fragment.threadViewModel
                // The job runs on the Default dispatcher inside viewModelScope, so it is tied to
                // the view model's lifetime and not to the fragment's view.
                viewModel.viewModelScope.launch(
                    Dispatchers.Default,
                    block = StartDatePickerJob(selection, viewModel, null)
                )
            } else {
                // The expiration picker tries three values in order: the saved expiration, then
                // the start date, then now. For example, with expirationTimestamp 0 and
                // startTimestamp 5000, the selection becomes 5000.
                var selection = fragment.expirationTimestamp
                if (selection <= 0L) {
                    selection = fragment.startTimestamp
                    if (selection <= 0L) {
                        selection = now
                    }
                }
                val viewModel = fragment.threadViewModel
                // The end-date job receives the current start timestamp as well as the selection,
                // so it has both values at hand; a start of 0 is passed through unchanged.
                val startTimestamp = fragment.startTimestamp
                viewModel.viewModelScope.launch(
                    Dispatchers.Default,
                    block = EndDatePickerJob(selection, startTimestamp, viewModel, null)
                )
            }
        }

        /**
         * Formats with the default locale's default date style but always in the Europe/London
         * time zone, whatever the device's zone is. A timestamp close to midnight can therefore
         * show a different day than the device's local calendar. A new DateFormat is created on
         * each call, so no formatter instance is shared between callers.
         */
        @JvmStatic
        fun formatDate(timestamp: Long): String {
            val dateInstance = DateFormat.getDateInstance()
            dateInstance.timeZone = TimeZone.getTimeZone("Europe/London")
            return dateInstance.format(Date(timestamp))
        }
    }

    /**
     * Passed to the AssistedViewModelFactory that builds PriceViewModel in onCreate.
     */
    @Inject
    lateinit var priceViewModelDependency: LoaderManagerProvider

    @Inject
    lateinit var navigation: Navigator

    @Inject
    lateinit var draftRepository: DraftRepository

    @Inject
    lateinit var presenterFactory: PresenterFactory

    @Inject
    lateinit var submissionRepository: SubmissionRepositoryHolder

    /**
     * Used for the activity-scoped ViewModelProvider in onCreate, so DealViewModel is shared with
     * anything else in the same activity that asks for it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Null until onViewCreated finds the row; updateFieldsForType dereferences it with !!, so that
     * method must only run after the view exists.
     */
    var nextBestPriceRow: ComposeView? = null
    lateinit var percentageOffField: EditText
    lateinit var percentageOffContainer: TextInputLayout
    lateinit var percentageOffRow: View
    lateinit var priceOffField: EditText
    lateinit var priceOffContainer: TextInputLayout
    lateinit var priceOffRow: View
    lateinit var priceRow: ComposeView
    /**
     * Holds the description content; null means no description. It is saved and restored with the
     * instance state, replaced by the description editor's result, and required to have non-empty
     * content by prepareFormBundle.
     */
    var richContentHolder: RichContentHolder? = null
    /**
     * Stays null until inflateShippingCosts has inflated the stub; readers either null-check it or
     * rely on onViewCreated having inflated it.
     */
    var shippingCostsField: EditText? = null
    lateinit var shippingCostsContainer: TextInputLayout
    var shippingCostsRow: View? = null
    /**
     * A ViewStub can be inflated only once, which is why updateFieldsForType calls
     * inflateShippingCosts only when shippingCostsRow is still null.
     */
    lateinit var shippingCostsStub: ViewStub
    /**
     * Reused for every dispatched-from label; updateDispatchedFromText clears its text and spans
     * before each rebuild.
     */
    lateinit var dispatchedFromBuilder: SpannableStringBuilder
    /**
     * Formatted text of the start date. It is set together with startTimestamp in bindThreadCursor
     * and on restore, and its emptiness decides whether updateFieldsForType writes the placeholder
     * label.
     */
    var startDate: String? = null
    lateinit var startDateRow: View
    lateinit var startDateText: TextView
    lateinit var titleContainer: ComposeView
    /**
     * Last URL check result. The display type is matched by showUrlValidation against "error",
     * "warning" and "ok"; any other value, including null, shows the "checking URL before" text.
     */
    var validateUrlText: String? = null
    var validateUrlDisplayType: String? = null
    lateinit var validateUrlIcon: ImageView
    lateinit var validateUrlProgress: View
    lateinit var validateUrlTextView: TextView
    /**
     * The ISO code is what prepareFormBundle sends as dispatched-from, and the name is what
     * updateDispatchedFromText shows. Both come from the country picker result, a stored thread or
     * saved state.
     */
    var countryIso: String? = null
    var countryName: String? = null
    var productUrl: String? = null
    lateinit var linkField: EditText
    lateinit var linkHeaderText: TextView
    /**
     * 0 until onActivityCreated resolves the real colour, so setting it before then applies a zero
     * colour value.
     */
    var enabledTextColor = 0
    lateinit var weakHandler: WeakFragmentHandler
    lateinit var deleteExpirationButton: ImageButton
    lateinit var deleteStartDateButton: ImageButton
    lateinit var descriptionField: EditText
    lateinit var descriptionContainer: TextInputLayout
    lateinit var dispatchedFromRow: View
    lateinit var dispatchedFromText: TextView
    /**
     * Colour applied to the date labels when the server or prepareFormBundle rejects a date.
     */
    var elepantWarningTextColor = 0
    var expirationDate: String? = null
    lateinit var expirationDateText: TextView
    var freeShippingRow: View? = null
    lateinit var freeShippingSwitch: SwitchCompat
    lateinit var galleryContainer: ComposeView
    var colorHint = 0
    var iconTint: ColorStateList? = null
    lateinit var localDealSwitch: SwitchCompat
    /**
     * The count shown to the user; updateLocationCount treats a count of 0 with exactly one
     * location id as 1.
     */
    var locationCount = 0
    lateinit var locationCountText: TextView
    /**
     * Selected location ids, sent only when the deal is local and either locationCount is above 0
     * or there is exactly one id.
     */
    var locationIds: LongArray? = null
    lateinit var locationRow: View
    /**
     * Created in onActivityCreated, from the saved bundle or with -1L. It tracks the selected
     * group and validates it. onSaveInstanceState checks isInitialized before touching any field,
     * so state is saved only after onActivityCreated has run.
     */
    lateinit var formController: ActivityHolder
    lateinit var voucherCodeField: EditText
    lateinit var voucherCodeContainer: TextInputLayout
    lateinit var voucherCodeRow: View
    lateinit var submissionFormViewModel: SubmissionFormViewModel
    lateinit var dealViewModel: DealViewModel
    lateinit var viewModelProvider: ViewModelProvider
    lateinit var priceViewModel: PriceViewModel
    /**
     * Drives whether the post menu item is enabled; it starts true and is replaced by each URL
     * validation result.
     */
    var canBeSubmitted = true
    /**
     * Milliseconds, and 0 means unset. prepareFormBundle sends it in seconds and only when it is
     * not before startTimestamp.
     */
    var expirationTimestamp = 0L
    /**
     * Chooses which picker showDatePicker opens.
     */
    var isPickingStartDate = false
    /**
     * Cleared when the URL loader delivers a result and saved with the instance state; when it
     * comes back true, onActivityCreated restarts or clears the URL check.
     */
    var shouldRestartUrlCheck = false
    var startTimestamp = 0L
    /**
     * Kept so onResume can remove the previous watcher before adding a new one, leaving exactly
     * one watcher on the link field.
     */
    private var linkTextWatcher: LinkTextWatcher? = null

    /**
     * Binds every view, sets icons and listeners, and applies pre-filled values. It reads
     * dealViewModel and iconTint, so onCreate must already have run.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        linkHeaderText = view.findViewById(R.id.post_deal_thread_link_header)
        titleContainer = view.findViewById(R.id.post_deal_thread_title_container)
        descriptionContainer = view.findViewById(R.id.post_deal_thread_description_container)
        descriptionField = descriptionContainer.findViewById(R.id.post_deal_thread_description)
        linkField = view.findViewById(R.id.post_deal_thread_link)
        priceRow = view.findViewById(R.id.post_deal_thread_price_row)
        priceOffField = view.findViewById(R.id.post_deal_thread_price_off)
        priceOffContainer = view.findViewById(R.id.post_deal_thread_price_off_container)
        priceOffRow = view.findViewById(R.id.post_deal_thread_price_off_row)
        percentageOffField = view.findViewById(R.id.post_deal_thread_percentage_off)
        percentageOffContainer = view.findViewById(R.id.post_deal_thread_percentage_off_container)
        percentageOffRow = view.findViewById(R.id.post_deal_thread_percentage_off_row)
        voucherCodeRow = view.findViewById(R.id.post_deal_thread_voucher_code_row)
        voucherCodeField = voucherCodeRow.findViewById(R.id.post_deal_thread_voucher_code)
        voucherCodeContainer = voucherCodeRow.findViewById(R.id.post_deal_thread_voucher_code_container)
        val endDateRow = view.findViewById<View>(R.id.post_deal_thread_expiration_date_row)
        expirationDateText = view.findViewById(R.id.post_deal_thread_expiration_date)
        dispatchedFromRow = view.findViewById(R.id.post_deal_thread_dispatched_from_row)
        dispatchedFromText =
            dispatchedFromRow.findViewById(R.id.post_deal_thread_dispatched_from)
        localDealSwitch = view.findViewById(R.id.post_deal_thread_local_deal)
        dispatchedFromText = view.findViewById(R.id.post_deal_thread_dispatched_from)
        locationRow = view.findViewById(R.id.post_deal_thread_location_row)
        locationCountText = view.findViewById(R.id.post_deal_thread_location_count)
        deleteExpirationButton = view.findViewById(R.id.post_deal_thread_delete_expiration_date)
        validateUrlTextView = view.findViewById(R.id.post_deal_thread_validate_url_text)
        validateUrlIcon = view.findViewById(R.id.post_deal_thread_link_validate_url_icon)
        validateUrlProgress = view.findViewById(R.id.post_deal_thread_link_validate_url_progress)
        galleryContainer = view.findViewById(R.id.post_deal_thread_gallery_container)

        // Each cast throws a ClassCastException if the layout ever uses a plain EditText for these
        // fields.
        fixMeizuHintColor(
            linkField as TextInputEditText,
            priceOffField as TextInputEditText,
            percentageOffField as TextInputEditText,
            voucherCodeField as TextInputEditText
        )

        // Each FormClickListener or FormCheckedListener gets this fragment and an index, and the
        // index selects the action. Indices 0 to 5 are spread over the clickable rows below, and 0
        // and 1 over the two switches.
        locationRow.setOnClickListener(FormClickListener(this, 0))
        val context = requireContext()
        // Registered with the view lifecycle owner, so the callback is removed automatically when
        // the view is destroyed and is not added twice across view recreation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressedCallback(this, 12))
        // Observing with viewLifecycleOwner stops delivery once the view is gone, so the observer
        // never touches destroyed views.
        dealViewModel.stateFlow.observe(viewLifecycleOwner, ObserverAdapter(this, 2))
        val descriptionIcon = DrawableUtils.getDrawable(context, R.drawable.ic_deal_description_24dp)
        descriptionField.setCompoundDrawablesWithIntrinsicBounds(descriptionIcon, null, null, null)
        val linkIcon = DrawableUtils.getDrawable(context, R.drawable.ic_deal_link_24dp)
        linkField.setCompoundDrawablesWithIntrinsicBounds(linkIcon, null, null, null)
        // A null drawable skips tinting and is passed as null, which leaves the label without an
        // icon instead of failing.
        val drawable = DrawableUtils.getDrawable(context, R.drawable.ic_deal_expiration_date_24dp)
        if (drawable != null) {
            drawable.setTintList(iconTint)
        }
        expirationDateText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        startDateRow = view.findViewById(R.id.post_deal_thread_start_date_row)
        startDateText = view.findViewById(R.id.post_deal_thread_start_date)
        val drawable2 = DrawableUtils.getDrawable(context, R.drawable.ic_deal_start_date_24dp)
        if (drawable2 != null) {
            drawable2.setTintList(iconTint)
        }
        startDateText.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null)
        // The start date row is shown for both thread types.
        startDateRow.visibility = View.VISIBLE
        startDateRow.setOnClickListener(FormClickListener(this, 1))
        deleteStartDateButton = view.findViewById(R.id.post_deal_thread_delete_start_date)
        // Visible only when both a start text and a positive timestamp exist. The hidden state is
        // INVISIBLE here but GONE for the expiration button, so the start row keeps its width.
        deleteStartDateButton.visibility =
            if (!TextUtils.isEmpty(startDate) && startTimestamp > 0L) View.VISIBLE else View.INVISIBLE
        deleteStartDateButton.setOnClickListener(FormClickListener(this, 2))
        // One drawable instance is shared by both delete buttons, so tinting it once covers both.
        val drawable5 = DrawableUtils.getDrawable(context, R.drawable.ic_trash_24dp)
        if (drawable5 != null) {
            DrawableUtils.tintDrawable(
                R.color.post_deal_thread_trash_bin_icon_color,
                context,
                drawable5
            )
        }
        deleteStartDateButton.setImageDrawable(drawable5)
        deleteExpirationButton.setImageDrawable(drawable5)
        deleteExpirationButton.visibility =
            if (!TextUtils.isEmpty(expirationDate) && expirationTimestamp > 0L) View.VISIBLE else View.GONE
        deleteExpirationButton.setOnClickListener(FormClickListener(this, 3))
        val drawable6 = DrawableUtils.getDrawable(context, R.drawable.ic_shipping_from_24dp)
        dispatchedFromText.setCompoundDrawablesWithIntrinsicBounds(drawable6, null, null, null)
        dispatchedFromText.setOnClickListener(FormClickListener(this, 4))
        val drawable7 = DrawableUtils.getDrawable(context, R.drawable.ic_local)
        // Resolved through a theme wrapper, so the colour comes from that theme and not from
        // whatever theme the fragment's context carries.
        val mediumEmphasis = ThemeColors.resolve(
            ContextThemeWrapper(context, R.style.Theme_Pepper),
            R.attr.colorMediumEmphasis
        )
        if (drawable7 != null) {
            DrawableUtils.applyTint(drawable7, mediumEmphasis, true)
            localDealSwitch.setCompoundDrawablesWithIntrinsicBounds(drawable7, null, null, null)
        }
        localDealSwitch.setOnCheckedChangeListener(FormCheckedListener(this, 0))
        val drawable8 = DrawableUtils.getDrawable(context, R.drawable.ic_deal_price)
        DrawableUtils.applyTint(drawable8, mediumEmphasis, false)
        priceOffField.setCompoundDrawablesWithIntrinsicBounds(drawable8, null, null, null)
        // The hint embeds the country currency string into the price-off hint format.
        priceOffContainer.hint =
            getString(R.string.post_deal_thread_hint_price_off, getString(R.string.country_currency))
        val drawable9 = DrawableUtils.getDrawable(context, R.drawable.ic_voucher_percentage_off_24dp)
        percentageOffField.setCompoundDrawablesWithIntrinsicBounds(drawable9, null, null, null)
        val drawable10 = DrawableUtils.getDrawable(context, R.drawable.ic_voucher_code_24dp)
        voucherCodeField.setCompoundDrawablesWithIntrinsicBounds(drawable10, null, null, null)
        // The stub is inflated right away, so shippingCostsField and shippingCostsContainer exist
        // before bindThreadCursor or prepareFormBundle read them.
        shippingCostsStub = view.findViewById(R.id.post_deal_thread_shipping_costs_stub)
        inflateShippingCosts()
        val nextBestPrice = view.findViewById<ComposeView>(R.id.post_deal_thread_next_best_price_row)
        nextBestPriceRow = nextBestPrice
        nextBestPrice.visibility = View.VISIBLE
        val freeShipping = view.findViewById<View>(R.id.post_deal_thread_free_shipping_row)
        freeShippingRow = freeShipping
        freeShippingSwitch = freeShipping.findViewById(R.id.post_deal_thread_free_shipping)
        val drawable11 = DrawableUtils.getDrawable(context, R.drawable.ic_free_shipping_24dp)
        freeShippingSwitch.setCompoundDrawablesWithIntrinsicBounds(drawable11, null, null, null)
        freeShippingSwitch.setOnCheckedChangeListener(FormCheckedListener(this, 1))
        val resources = resources
        // Width plus padding gives the horizontal space taken by a leading icon. For example, a 72
        // px drawable with 24 px padding gives 96 px for each container passed to
        // Logger.setIconWidth.
        val padding = resources.getDimensionPixelSize(R.dimen.post_deal_thread_section_item_drawable_padding)
        val iconWidth = resources.getDimensionPixelSize(
            R.dimen.post_deal_thread_section_item_drawable_width
        ) + padding
        Logger.setIconWidth(descriptionContainer, iconWidth)
        Logger.setIconWidth(priceOffContainer, iconWidth)
        Logger.setIconWidth(percentageOffContainer, iconWidth)
        Logger.setIconWidth(voucherCodeContainer, iconWidth)
        descriptionField.setOnClickListener(ThreadEditClickListener(this, view))
        endDateRow.setOnClickListener(FormClickListener(this, 5))
        // One dispatcher instance serves the link, price off, percentage off and voucher code
        // fields.
        val actionListener = EditorActionDispatcher(this, 1)
        // Pre-filling depends on both the type id and the pre-filled subtype. Type 1 with Deal
        // fields fills the link, and type 2 with Voucher fields fills the link and voucher code.
        // Any other combination leaves the fields untouched, and empty values are skipped.
        val threadType = threadTypeId
        val prefilled = preFilledFields
        if (threadType == 1L && prefilled is BelraRoUserPreFilledFields.Deal) {
            val url = prefilled.url
            if (!TextUtils.isEmpty(url)) {
                linkField.setText(url)
            }
        } else if (threadType == 2L) {
            val prefilledVoucher = preFilledFields
            if (prefilledVoucher is BelraRoUserPreFilledFields.Voucher) {
                val url = prefilledVoucher.url
                if (!TextUtils.isEmpty(url)) {
                    linkField.setText(url)
                }
                val code = prefilledVoucher.voucherCode
                if (!TextUtils.isEmpty(code)) {
                    voucherCodeField.setText(code)
                }
            }
        }
        linkField.setOnEditorActionListener(actionListener)
        priceOffField.setOnEditorActionListener(actionListener)
        percentageOffField.setOnEditorActionListener(actionListener)
        voucherCodeField.setOnEditorActionListener(actionListener)
    }

    /**
     * The menu icon is mutated before tinting, so the tint does not leak to other users of the
     * same drawable. The item's enabled state mirrors canBeSubmitted, and invalidateOptionsMenu in
     * onLoadFinished rebuilds the menu to apply a new value.
     */
    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateMenu(menu, inflater)
        val item = menu.findItem(R.id.menu_post)
        if (item != null) {
            val context = requireContext()
            val icon = item.icon
            if (icon != null) {
                val colorStateList = ContextCompat.getColorStateList(context, R.color.bg_validation_icon)
                icon.mutate().setTintList(colorStateList)
                item.icon = icon
            }
            item.isEnabled = canBeSubmitted
        }
    }

    /**
     * Only dialog id 5, the posting confirmation from onMenuItemSelected, starts posting; other
     * ids are ignored.
     */
    override fun onConfirmed(dialogId: Int) {
        if (dialogId == 5) {
            startPostThreadLoader()
        }
    }

    /**
     * Returns a fresh JSON object holding only screen_name "deal_post".
     */
    override fun getOcularEvents(): JSONObject {
        return JSONObject().put("screen_name", "deal_post")
    }

    /**
     * The count argument is not used: it asks the base class for one slot and overwrites slot 0
     * with the URL validation loader id, which assumes the returned array has at least one
     * element.
     */
    override fun getLoaderIds(count: Int): IntArray {
        val ids = super.getLoaderIds(1)
        ids[0] = R.id.loader_post_thread_url_validate
        return ids
    }

    /**
     * For the URL loader, the result bundle supplies the display type, text and submit flag.
     * Clearing shouldRestartUrlCheck means a later restore will not rerun the check. The menu is
     * invalidated before the result is shown, so the post item's enabled state follows
     * canBeSubmitted.
     */
    override fun onLoadFinished(id: Int, loader: TaskLoader, result: Int, bundle: Bundle) {
        if (id == R.id.loader_post_thread_url_validate) {
            shouldRestartUrlCheck = false
            validateUrlDisplayType = bundle.getString("res:display_type")
            validateUrlText = bundle.getString("res:text")
            canBeSubmitted = bundle.getBoolean("res:can_be_submitted")
            requireActivity().invalidateOptionsMenu()
            showUrlValidation(validateUrlText, validateUrlDisplayType)
        } else {
            super.onLoadFinished(id, loader, result, bundle)
        }
    }

    /**
     * Reset of the URL loader needs no cleanup here, so only other loaders reach the base class.
     */
    override fun onLoaderReset(id: Int, loader: TaskLoader) {
        if (id != R.id.loader_post_thread_url_validate) {
            super.onLoaderReset(id, loader)
        }
    }

    /**
     * The URL loader receives the args bundle that onActivityCreated fills with
     * "arg:url_to_validate"; every other id is created by the base class.
     */
    override fun onCreateLoader(id: Int, bundle: Bundle?): TaskLoader? {
        if (id == R.id.loader_post_thread_url_validate) {
            val loader = UrlValidationLoader(requireContext(), bundle)
            loader.refreshInterval = -1L
            return loader
        }
        return super.onCreateLoader(id, bundle)
    }

    /**
     * Reapplies the stored description to the field, if there is one, before clearing the loading
     * state.
     */
    override fun refreshContent() {
        val holder = richContentHolder
        holder?.applyToEditText(descriptionField, navigationHost)
        resetLoading()
    }

    override fun getEmptyType(): EmptyView.Type {
        return EmptyView.Type.EMPTY_DEAL_THREAD_POSTED
    }

    /**
     * Fills the form from a stored thread row. Every column read here is listed in
     * getThreadProjection; if one is removed there, getColumnIndex returns -1 and the reads fail.
     * Values that are null, empty or the string "0" are skipped, so blank fields keep their
     * placeholders.
     */
    override fun bindThreadCursor(cursor: Cursor) {
        cursor.getLong(cursor.getColumnIndex("threads_type"))
        val columnIndex = cursor.getColumnIndex("threads_title")
        if (!cursor.isNull(columnIndex)) {
            threadViewModel.updateTitle(cursor.getString(columnIndex), UpdateSource.USER_INPUT)
        }
        if (!cursor.isNull(cursor.getColumnIndex("threads_product_url"))) {
            val url = cursor.getString(cursor.getColumnIndex("threads_product_url"))
            productUrl = url
            linkField.setText(url)
        }
        // The holder is built only when the content column is non-null, and the result replaces
        // any description held before.
        richContentHolder = if (cursor.isNull(cursor.getColumnIndex("rich_content_content"))) {
            null
        } else {
            RichContentHolder.fromCursor(requireContext(), cursor)
        }
        val localIndex = cursor.getColumnIndex("threads_local")
        var isFreeShipping = false
        // Only the stored value 1 counts as local; any other integer leaves the switch unchecked.
        localDealSwitch.isChecked = 1 == cursor.getInt(localIndex)
        val startDateIndex = cursor.getColumnIndex("threads_start_date")
        if (!cursor.isNull(startDateIndex)) {
            val timestamp = cursor.getLong(startDateIndex)
            // Timestamps of 0 or less count as unset, which matches the convention used by the
            // timestamp fields.
            if (timestamp > 0L) {
                val formatted = formatDate(timestamp)
                startDate = formatted
                startTimestamp = timestamp
                startDateText.text = formatted
                startDateText.setTextColor(enabledTextColor)
                deleteStartDateButton.visibility = View.VISIBLE
            }
        }
        val expirationDateIndex = cursor.getColumnIndex("threads_expiration_date")
        if (!cursor.isNull(expirationDateIndex)) {
            val timestamp = cursor.getLong(expirationDateIndex)
            if (timestamp > 0L) {
                // setExpirationDate also enables or disables the start row, depending on whether
                // the expiration falls on today.
                setExpirationDate(timestamp, formatDate(timestamp))
            }
        }
        val locationIdsIndex = cursor.getColumnIndex("thread_metadata_location_ids")
        if (!cursor.isNull(locationIdsIndex)) {
            // The ids are stored as comma-separated text, and trailing empty parts are dropped
            // before parsing. For example, "3,7," becomes [3, 7] and "" becomes an empty array. A
            // non-numeric or empty inner part makes toLong throw NumberFormatException.
            val locationIdsPart = cursor.getString(locationIdsIndex).split(",")
                .dropLastWhile { it.isEmpty() }.toTypedArray()
            val ids = LongArray(locationIdsPart.size)
            locationIds = ids
            for (i in locationIdsPart.indices) {
                ids[i] = locationIdsPart[i].toLong()
            }
        }
        val locationsCountIndex = cursor.getColumnIndex("thread_metadata_locations_count")
        if (!cursor.isNull(locationsCountIndex)) {
            // The count is stored as text, so toInt throws on a non-numeric value.
            locationCount = cursor.getString(locationsCountIndex).toInt()
            updateLocationCount()
        }
        // Type 1 reads the deal columns; every other type takes the else branch with the voucher
        // columns.
        if (threadTypeId == 1L) {
            val priceIndex = cursor.getColumnIndex("threads_price")
            if (!cursor.isNull(priceIndex)) {
                val value = cursor.getString(priceIndex)
                // The filter is a literal string comparison, so "0" is skipped but "0.00" is still
                // pushed to the view model.
                if (!TextUtils.isEmpty(value) && !TextUtils.equals(value, "0")) {
                    threadViewModel.updatePrice(value, UpdateSource.USER_INPUT)
                }
            }
            val nextBestPriceIndex = cursor.getColumnIndex("threads_next_best_price")
            if (!cursor.isNull(nextBestPriceIndex)) {
                val value = cursor.getString(nextBestPriceIndex)
                if (!TextUtils.isEmpty(value) && !TextUtils.equals(value, "0")) {
                    threadViewModel.updateNextPrice(value, UpdateSource.USER_INPUT)
                }
            }
            // When shipping is free, the stored shipping price is never copied into the field.
            if (1 == cursor.getInt(cursor.getColumnIndex("threads_is_shipping_free"))) {
                isFreeShipping = true
            }
            if (!isFreeShipping) {
                val shippingPriceIndex = cursor.getColumnIndex("threads_shipping_price")
                if (!cursor.isNull(shippingPriceIndex)) {
                    val value = cursor.getString(shippingPriceIndex)
                    if (!TextUtils.isEmpty(value) && !TextUtils.equals(value, "0")) {
                        // The !! relies on onViewCreated having inflated the shipping stub before
                        // the cursor is bound.
                        shippingCostsField!!.setText(value)
                    }
                }
            }
            countryIso = cursor.getString(cursor.getColumnIndex("countries_iso"))
            countryName = cursor.getString(cursor.getColumnIndex("countries_name"))
            updateDispatchedFromText()
            val codeIndex = cursor.getColumnIndex("threads_code")
            if (!cursor.isNull(codeIndex)) {
                voucherCodeField.setText(cursor.getString(codeIndex))
            }
        } else {
            val codeIndex = cursor.getColumnIndex("threads_code")
            if (!cursor.isNull(codeIndex)) {
                voucherCodeField.setText(cursor.getString(codeIndex))
            }
            // Voucher threads keep their free-shipping flag in a different column from deals.
            if (1 == cursor.getInt(cursor.getColumnIndex("threads_is_free_shipping_voucher"))) {
                isFreeShipping = true
            }
            if (!isFreeShipping) {
                val priceOffIndex = cursor.getColumnIndex("threads_price_off")
                if (!cursor.isNull(priceOffIndex)) {
                    val value = cursor.getString(priceOffIndex)
                    if (!TextUtils.isEmpty(value) && !TextUtils.equals(value, "0")) {
                        priceOffField.setText(value)
                    }
                }
                val percentageOffIndex = cursor.getColumnIndex("threads_percentage_off")
                if (!cursor.isNull(percentageOffIndex)) {
                    val value = cursor.getString(percentageOffIndex)
                    if (!TextUtils.isEmpty(value) && !TextUtils.equals(value, "0")) {
                        percentageOffField.setText(value)
                    }
                }
            }
        }
        // The switch is only ever set to checked here, so a stored row without free shipping
        // leaves its current state alone.
        if (isFreeShipping) {
            freeShippingSwitch.isChecked = true
        }
        // The group id and name go into formController, which isGroupSelected, validate and
        // submitFormState use later.
        val mainGroupId = cursor.getLong(cursor.getColumnIndex("threads_main_group_id"))
        val groupName = cursor.getString(cursor.getColumnIndex("groups_title"))
        val controller = formController
        controller.groupId = mainGroupId
        controller.mainGroupName = groupName
        (controller.groupNameView as TextView).text = groupName
    }

    override fun getSmileySizes(): Array<String> {
        return arrayOf("__smiley_18dp")
    }

    /**
     * Lists exactly the columns that bindThreadCursor reads, plus threads_id and the extra rich
     * content columns, which RichContentHolder.fromCursor may read.
     */
    override fun getThreadProjection(): Array<String> {
        return arrayOf(
            "threads_id", "threads_type", "threads_title", "threads_product_url", "threads_price",
            "threads_next_best_price", "threads_is_free_shipping_voucher", "threads_is_shipping_free",
            "threads_shipping_price", "threads_price_off", "threads_percentage_off", "threads_code",
            "threads_icon_detail_url", "threads_local", "threads_is_nsfw", "threads_start_date",
            "threads_expiration_date", "threads_main_group_id", "thread_metadata_location_ids",
            "thread_metadata_locations_count", "groups_title", "rich_content_object_id", "rich_content_object_type",
            "rich_content_content", "rich_content_tags_info", "countries_name", "countries_iso"
        )
    }

    override fun getNavigator(): Navigator {
        return navigation
    }

    override fun getContentUri(): Uri {
        return PepperContentContract.THREADS_URI
    }

    /**
     * Returns true only when nothing has been entered. The base pristine check needs an empty
     * title, no description content, no selected group, a gallery state that is neither
     * IdleRequest nor ErrorState with no real images, an empty link and both timestamps at 0. Type
     * 1 then also needs empty price, next price, shipping costs and voucher code, and type 2 needs
     * empty price off, percentage off and voucher code. Any other type returns the pristine result
     * alone. For example, an untouched form whose gallery state is still IdleRequest returns
     * false.
     */
    override fun isEditAllowed(): Boolean {
        val isTitleEmpty = TextUtils.isEmpty(threadViewModel.titleFlow.value.userInput.trim().toString())
        var isEmpty = false
        var isPristine = false
        if (isTitleEmpty) {
            val holder = richContentHolder
            if ((holder == null || TextUtils.isEmpty(holder.content)) && !formController.isGroupSelected()) {
                val state = dealViewModel.mutableStateFlow.value
                // In the idle and error gallery states isPristine stays false, so the whole method
                // returns false.
                if (state != IdleRequest && state !is ErrorState) {
                    // Only add/placeholder items in the gallery count as no images
                    val hasImages = if (state is SuccessState) {
                        state.images.any { it !is AddImageItem && it !is Placeholder }
                    } else {
                        false
                    }
                    isPristine = !hasImages
                            && TextUtils.isEmpty(linkField.text.toString().trim { it <= ' ' })
                            && startTimestamp == 0L && expirationTimestamp == 0L
                }
            }
        }
        val threadType = threadTypeId
        if (threadType == 1L) {
            if (isPristine && TextUtils.isEmpty(threadViewModel.priceFlow.value.userInput.trim().toString())
                && TextUtils.isEmpty(threadViewModel.nextPriceFlow.value.userInput.trim().toString())
            ) {
                val shippingCosts = shippingCostsField
                // A shipping field that was never inflated counts as empty, since
                // TextUtils.isEmpty is true for null.
                if (TextUtils.isEmpty(if (shippingCosts != null) ViewExtensions.textOf(shippingCosts) else null)
                    && TextUtils.isEmpty(voucherCodeField.text.toString().trim { it <= ' ' })
                ) {
                    isEmpty = true
                }
            }
        } else {
            if (threadType != 2L) {
                return isPristine
            }
            if (isPristine && TextUtils.isEmpty(priceOffField.text.toString().trim { it <= ' ' })
                && TextUtils.isEmpty(percentageOffField.text.toString().trim { it <= ' ' })
                && TextUtils.isEmpty(voucherCodeField.text.toString().trim { it <= ' ' })
            ) {
                isEmpty = true
            }
        }
        return isEmpty
    }

    /**
     * Copies the form into the posting bundle and returns true only when no check failed. It keeps
     * going after a failure, so every invalid field shows its error in one pass. The title error
     * is raised and cleared through updateTitle with UpdateSource.ERROR, where an empty string
     * clears it.
     */
    override fun prepareFormBundle(bundle: Bundle): Boolean {
        val title = threadViewModel.titleFlow.value.userInput.trim().toString()
        val isTitleEmpty = TextUtils.isEmpty(title)
        var isDeal = false
        var hasError: Boolean
        if (isTitleEmpty) {
            threadViewModel.updateTitle(getString(R.string.post_deal_thread_error_title), UpdateSource.ERROR)
            hasError = true
        } else {
            bundle.putString("arg:title", title)
            threadViewModel.updateTitle("", UpdateSource.ERROR)
            hasError = false
        }
        val holder = richContentHolder
        var shippingCosts: String? = null
        // A description is required: a missing holder or empty content sets the container error
        // and fails the form.
        if (holder != null && !TextUtils.isEmpty(holder.content)) {
            bundle.putParcelable("arg:rich_content_holder", richContentHolder)
            descriptionContainer.error = null
        } else {
            descriptionContainer.error = getString(R.string.post_deal_thread_error_description)
            hasError = true
        }
        val link = linkField.text.toString().trim { it <= ' ' }
        // The trimmed link is stored even when empty.
        bundle.putString("arg:uri", link)
        TextUtils.isEmpty(link)
        // formController validates the group selection and may add its own entries to the bundle.
        if (!formController.validate(bundle)) {
            hasError = true
        }
        // Gallery images are unwrapped and converted before being stored as a parcelable list.
        val images = dealViewModel.imageStore.currentImages().map { it.image }
        val galleryImages = ActionTimestampParser.convert(ArrayList(images))
        bundle.putParcelableArrayList("arg:images", ArrayList(galleryImages))
        val startTimestamp = this.startTimestamp
        if (startTimestamp > 0L) {
            // Milliseconds are turned into whole seconds by integer division, so 1500 ms becomes
            // 1.
            bundle.putLong("arg:start_date", startTimestamp / 1000L)
        }
        val expirationTimestamp = this.expirationTimestamp
        if (expirationTimestamp > 0L) {
            // With no start date, startTimestamp is 0, so any positive expiration passes. An
            // expiration before the start is left out of the bundle, and instead the label turns
            // the warning colour and a snackbar explains the error.
            if (expirationTimestamp >= this.startTimestamp) {
                bundle.putLong("arg:expiration_date", expirationTimestamp / 1000L)
            } else {
                expirationDateText.setTextColor(elepantWarningTextColor)
                ThreadDetailUtils.showSnackbarResId(
                    activity,
                    0,
                    R.string.snackbar_error_end_date_before_start_date
                )
                hasError = true
            }
        }
        val isLocal = localDealSwitch.isChecked
        bundle.putBoolean("arg:is_local", isLocal)
        if (isLocal) {
            val ids = locationIds
            // Location ids are sent only for local deals that have either a positive count or
            // exactly one id, which matches the fallback in updateLocationCount.
            if (ids != null && (locationCount > 0 || ids.size == 1)) {
                bundle.putLongArray("arg:location_ids", ids)
            }
        }
        // The dispatched-from country applies only to non-local deals of type 1 that have an ISO
        // code.
        if (threadTypeId == 1L && !localDealSwitch.isChecked && !TextUtils.isEmpty(countryIso)) {
            bundle.putString("arg:dispatched_from", countryIso)
        }
        val isShippingFree = freeShippingSwitch.isChecked
        if (isShippingFree) {
            bundle.putBoolean("arg:are_shipping_costs_free", true)
        }
        if (threadTypeId == 1L) {
            isDeal = true
        }
        val voucherCode = ViewExtensions.textOf(voucherCodeField)
        if (!TextUtils.isEmpty(voucherCode)) {
            bundle.putString("arg:voucher_code", voucherCode)
        }
        if (isDeal) {
            val price = threadViewModel.priceFlow.value.userInput.trim().toString()
            if (!TextUtils.isEmpty(price)) {
                bundle.putString("arg:price", price)
            }
            val regularPrice = threadViewModel.nextPriceFlow.value.userInput.trim().toString()
            if (!TextUtils.isEmpty(regularPrice)) {
                bundle.putString("arg:regular_price", regularPrice)
            }
            // Shipping costs that parse to zero, for example "0" or "0.00", are sent as free
            // shipping and not as a price, and the method returns at once. This is the last step
            // for deals, so nothing else is skipped. Text that does not parse, for example "abc",
            // is sent unchanged as shipping costs.
            if (!isShippingFree) {
                val field = shippingCostsField
                if (field != null) {
                    shippingCosts = ViewExtensions.textOf(field)
                }
                if (!TextUtils.isEmpty(shippingCosts)) {
                    val isZero = try {
                        0.0 == shippingCosts!!.toDouble()
                    } catch (e: NumberFormatException) {
                        false
                    }
                    if (isZero) {
                        bundle.putBoolean("arg:are_shipping_costs_free", true)
                        return !hasError
                    }
                    bundle.putString("arg:shipping_costs", shippingCosts)
                }
            }
        } else if (!isShippingFree) {
            val priceOff = ViewExtensions.textOf(priceOffField)
            if (!TextUtils.isEmpty(priceOff)) {
                bundle.putString("arg:price_off", priceOff)
            }
            val percentageOff = ViewExtensions.textOf(percentageOffField)
            if (!TextUtils.isEmpty(percentageOff)) {
                bundle.putString("arg:percentage_off", percentageOff)
            }
        }
        return !hasError
    }

    /**
     * Maps server action codes to form feedback. The first two codes show a link-required message
     * under the link field, using the deal or the voucher string. The next two show the error
     * snackbar and turn the start or expiration label the warning colour. Any other code first
     * clears every field error and then defers to the base class.
     */
    override fun handleThreadAction(loader: BelraRoLoader, code: Int, bundle: Bundle?) {
        if (code == 61458) {
            resetLoading()
            val urlText = getString(R.string.post_deal_thread_error_deal_link_required)
            validateUrlText = urlText
            validateUrlDisplayType = "error"
            showUrlValidation(urlText, "error")
        } else if (code == 61541) {
            resetLoading()
            val urlText = getString(R.string.post_deal_thread_error_voucher_link_required)
            validateUrlDisplayType = "error"
            showUrlValidation(urlText, "error")
        } else if (code == 61498) {
            ErrorUtils.showErrorSnackbar(activity, code, bundle, getOcularContext())
            startDateText.setTextColor(elepantWarningTextColor)
        } else if (code == 61499) {
            ErrorUtils.showErrorSnackbar(activity, code, bundle, getOcularContext())
            expirationDateText.setTextColor(elepantWarningTextColor)
        } else {
            val viewModel = threadViewModel
            val source = UpdateSource.ERROR
            viewModel.updateTitle("", source)
            descriptionContainer.error = null
            validateUrlTextView.text = null
            threadViewModel.updatePrice("", source)
            priceOffContainer.error = null
            percentageOffContainer.error = null
            voucherCodeContainer.error = null
            super.handleThreadAction(loader, code, bundle)
        }
    }

    /**
     * Puts an error message on the field that matches each form code; one code marks both title
     * and description at once. Codes not listed fall back to the error snackbar.
     */
    override fun handleFormAction(code: Int, bundle: Bundle?) {
        when (code) {
            40991 -> {
                threadViewModel.updateTitle(getString(R.string.post_deal_thread_error_title), UpdateSource.ERROR)
                descriptionContainer.error = getString(R.string.post_deal_thread_error_description)
            }
            40964 -> descriptionContainer.error = getString(R.string.post_deal_thread_error_description)
            40979 -> threadViewModel.updateNextPrice(
                getString(R.string.post_deal_thread_error_next_best_price), UpdateSource.ERROR
            )
            40981 -> percentageOffContainer.error = getString(R.string.post_deal_thread_error_percentage_off)
            40982 -> threadViewModel.updatePrice(getString(R.string.post_deal_thread_error_price), UpdateSource.ERROR)
            40983 -> priceOffContainer.error = getString(R.string.post_deal_thread_error_price_off)
            40988 -> shippingCostsContainer.error = getString(R.string.post_deal_thread_error_shipping_costs)
            40993 -> {
                val urlText = getString(R.string.post_deal_thread_error_uri)
                validateUrlText = urlText
                validateUrlDisplayType = "error"
                showUrlValidation(urlText, "error")
            }
            40995 -> voucherCodeContainer.error = getString(R.string.post_deal_thread_error_voucher_code)
            else -> ErrorUtils.showErrorSnackbar(activity, code, bundle, getOcularContext())
        }
    }

    override fun getEmptyTypeFallback(): EmptyView.Type {
        return EmptyView.Type.EMPTY_DEAL_THREAD_POSTED
    }

    /**
     * Handles only the post item and returns false for others, so the host can handle them. If the
     * gallery state is neither idle nor error, a non-success state, or a success state that still
     * holds a LoadingImage, opens confirmation dialog 5, and onConfirmed then starts posting. All
     * other states post directly.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.menu_post) {
            return false
        }
        ComposeFragmentUtils.releaseViewLifecycle(this)
        val dealState = dealViewModel.mutableStateFlow.value
        if (dealState != IdleRequest && dealState !is ErrorState) {
            if (dealState !is SuccessState) {
                ConfirmationDialogFragment.newInstance(5).show(childFragmentManager, "ConfirmationDialogFragment")
                return true
            }
            // Ask for confirmation while images are still uploading
            if (dealState.images.any { it is LoadingImage }) {
                ConfirmationDialogFragment.newInstance(5).show(childFragmentManager, "ConfirmationDialogFragment")
                return true
            }
        }
        startPostThreadLoader()
        return true
    }

    /**
     * Binds the title, price and next best price Compose rows to threadViewModel flows, resolves
     * colours, restores saved state and creates formController. Colours are resolved before the
     * restore, because the restored date labels use enabledTextColor. The next best price row is
     * bound only if onViewCreated found it.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        ImageOptions.bind(
            titleContainer, threadViewModel.titleFlow, CallbackDispatcher(this, 1),
            R.string.post_deal_thread_hint_title, R.string.post_deal_thread_tips_title,
            R.drawable.ic_deal_title_24dp, R.drawable.ic_tips_title, false, threadViewModel.canProceedFlow
        )
        ImageOptions.bind(
            priceRow, threadViewModel.priceFlow, CallbackDispatcher(this, 2),
            R.string.post_deal_thread_hint_price, R.string.post_deal_thread_tips_price,
            R.drawable.ic_deal_price, R.drawable.ic_tips_price, true, threadViewModel.canProceedFlow
        )
        val nextBestPrice = nextBestPriceRow
        if (nextBestPrice != null) {
            ImageOptions.bind(
                nextBestPrice, threadViewModel.nextPriceFlow, CallbackDispatcher(this, 3),
                R.string.post_deal_thread_hint_regular_price, R.string.post_deal_thread_tips_regular_price,
                null, R.drawable.ic_tips_next_best_price, true, threadViewModel.canProceedFlow
            )
        }
        val context = requireContext()
        enabledTextColor = ContextCompat.getColor(context, R.color.post_thread_non_editable_field_text)
        colorHint = ContextCompat.getColor(context, R.color.post_deal_thread_item_hint)
        elepantWarningTextColor = ContextCompat.getColor(context, R.color.post_thread_error_text)

        // dealLink is read only from saved state, so a fresh start never restarts the URL check.
        var dealLink: String? = null
        if (bundle != null) {
            expirationDate = bundle.getString("state:expiration_date")
            expirationTimestamp = bundle.getLong("state:expiration_timestamp")
            richContentHolder = BundleCompat.getParcelable(
                bundle,
                "state:rich_content_holder",
                RichContentHolder::class.java
            )
            countryIso = bundle.getString("state:country_iso")
            countryName = bundle.getString("state:country_name")
            val holder = richContentHolder
            if (holder != null && !TextUtils.isEmpty(holder.content)) {
                descriptionField.setText(holder.content)
            }
            startDate = bundle.getString("state:start_date")
            startTimestamp = bundle.getLong("state:start_timestamp")
            if (!TextUtils.isEmpty(startDate)) {
                startDateText.text = startDate
                startDateText.setTextColor(enabledTextColor)
                deleteStartDateButton.visibility = View.VISIBLE
            }
            if (!TextUtils.isEmpty(expirationDate)) {
                expirationDateText.text = expirationDate
                expirationDateText.setTextColor(enabledTextColor)
                deleteExpirationButton.visibility = View.VISIBLE
            }
            // canBeSubmitted defaults to true when no value was saved.
            canBeSubmitted = bundle.getBoolean("state:can_be_submitted", true)
            shouldRestartUrlCheck = bundle.getBoolean("state:should_restart_url_check", false)
            dealLink = bundle.getString("state:deal_link")
            validateUrlText = bundle.getString("state:validate_url_text")
            validateUrlDisplayType = bundle.getString("state:validate_url_display_type")
            formController = ActivityHolder(this, bundle)
            val viewModel = threadViewModel
            val title = bundle.getString("state:title")
            val price = bundle.getString("state:price")
            val nextPrice = bundle.getString("state:next_price")
            // Restored text is copied into userInput of the existing flow values, keeping their
            // other properties.
            if (title != null) {
                val titleState = viewModel.mutableTitleFlow
                titleState.value = titleState.value.copy(userInput = title)
            }
            if (price != null) {
                val priceState = viewModel.mutablePriceFlow
                priceState.value = priceState.value.copy(userInput = price)
            }
            if (nextPrice != null) {
                val nextPriceState = viewModel.mutableNextPriceFlow
                nextPriceState.value = nextPriceState.value.copy(userInput = nextPrice)
            }
            // Images are restored only when onSaveInstanceState stored them, and the callback
            // receives the outcome.
            if (bundle.containsKey("submission_form_images")) {
                submissionFormViewModel.restoreImages(
                    BundleCompat.getParcelableArrayList(bundle, "submission_form_images", ThreadGalleryImage::class.java),
                    GalleryRestoreCallback(this, 0)
                )
            }
        } else {
            formController = ActivityHolder(this, -1L)
        }

        // Shows the last result first; with nothing saved, both values are null, which produces
        // the "checking URL before" text.
        showUrlValidation(validateUrlText, validateUrlDisplayType)
        if (shouldRestartUrlCheck) {
            // A link longer than one character restarts the check with a progress indicator.
            // initLoader reuses an existing loader with this id, in which case the new args are
            // ignored. A shorter or missing link destroys the loader and shows the waiting text.
            if (dealLink != null && dealLink.length > 1) {
                validateUrlTextView.setText(R.string.post_deal_thread_checking_url)
                validateUrlTextView.setTextColor(
                    ContextCompat.getColor(context, R.color.post_deal_thread_url_check_checking)
                )
                validateUrlIcon.visibility = View.GONE
                validateUrlProgress.visibility = View.VISIBLE
                val args = Bundle(1)
                args.putString("arg:url_to_validate", dealLink)
                LoaderManagerProvider.get(this)
                    .initLoader(R.id.loader_post_thread_url_validate, args, loaderCallbacks)
            } else {
                LoaderManagerProvider.get(this).destroyLoader(R.id.loader_post_thread_url_validate)
                validateUrlIcon.visibility = View.GONE
                validateUrlProgress.visibility = View.GONE
                validateUrlTextView.setTextColor(
                    ContextCompat.getColor(context, R.color.post_deal_thread_url_check_checking)
                )
                validateUrlTextView.setText(R.string.post_deal_thread_checking_url_before)
            }
        }
        // Runs after the restore, so restored date texts are kept and only empty labels get
        // type-specific placeholders.
        updateFieldsForType()
        updateLocationCount()
        val presenter = presenterFactory.createFragmentPresenter(this, requireActivity(), view, draftRepository)
        // Observes presenter events with the view lifecycle, so none are delivered after the view
        // is gone.
        threadViewModel.eventsFlow.observe(viewLifecycleOwner, EventObserver(2, this, presenter))
        updateDispatchedFromText()
    }

    /**
     * Routes results by request code. One code carries the description editor result, one the
     * dispatched-from country and one the selected locations. Every result, whatever its code, is
     * then passed to formController and the form state is saved.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == 30770) {
            // An OK result without a holder, or with empty content,
            // clears the description field.
            if (resultCode == Activity.RESULT_OK) {
                // An OK result without an intent makes the !! throw, so the editor must always
                // return an intent with OK.
                val holder = BundleCompat.getParcelable(
                    intent!!.extras,
                    "com.tippingcanoe.hukd.extra:rich_content_holder",
                    RichContentHolder::class.java
                )
                richContentHolder = holder
                if (holder != null && !TextUtils.isEmpty(holder.content)) {
                    holder.applyToEditText(descriptionField, navigationHost)
                } else {
                    descriptionField.setText("")
                }
            }
        } else if (requestCode == 22148) {
            // -1 is Activity.RESULT_OK. Missing extras leave the country unchanged, but the label
            // is still rebuilt.
            if (resultCode == -1) {
                if (intent != null) {
                    val extras = intent.extras
                    if (extras != null) {
                        countryIso = extras.getString("com.tippingcanoe.hukd.extra:selected_country_iso")
                        countryName = extras.getString("com.tippingcanoe.hukd.extra:selected_country_name")
                    }
                }
                updateDispatchedFromText()
            }
        } else if (requestCode == 22149 && resultCode == -1) {
            if (intent != null) {
                val extras = intent.extras
                if (extras != null) {
                    // A missing location count reads as 0, which updateLocationCount then treats
                    // as 1 if exactly one id came back.
                    locationIds = extras.getLongArray("com.tippingcanoe.hukd.extra:location_ids")
                    locationCount = extras.getInt("com.tippingcanoe.hukd.extra:location_count")
                }
            }
            updateLocationCount()
        }
        // formController sees every result, including those handled above, so it can react to its
        // own request codes.
        formController.onActivityResult(requestCode, resultCode, intent)
        submitFormState()
    }

    /**
     * Injection runs before super.onAttach, so the injected fields are set before any base class
     * code in attach or create reads them.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Resets the icon to visible and hides the progress view before choosing a style. "error" and
     * "warning" share the failure colour but use different icons. Any other type, null included,
     * hides the icon and replaces the text with the "checking URL before" message.
     */
    fun showUrlValidation(text: String?, displayType: String?) {
        validateUrlIcon.visibility = View.VISIBLE
        validateUrlProgress.visibility = View.GONE
        val type = displayType ?: ""
        validateUrlTextView.text = text
        when (type) {
            "error" -> {
                validateUrlTextView.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.post_deal_thread_url_check_fail)
                )
                validateUrlIcon.setImageResource(R.drawable.ic_error_24dp)
            }
            "warning" -> {
                validateUrlTextView.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.post_deal_thread_url_check_fail)
                )
                validateUrlIcon.setImageResource(R.drawable.ic_warning_24dp)
            }
            "ok" -> {
                validateUrlTextView.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.post_deal_thread_url_check_ok)
                )
                validateUrlIcon.setImageResource(R.drawable.ic_check_circle_24dp)
            }
            else -> {
                validateUrlIcon.visibility = View.GONE
                validateUrlTextView.setText(R.string.post_deal_thread_checking_url_before)
                validateUrlTextView.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.post_deal_thread_url_check_checking)
                )
            }
        }
    }

    /**
     * Builds the view models against the activity, so they outlive this fragment and can be shared
     * with others. It starts collecting upload events and price dialogs while the fragment is
     * started, and listens for date picker results under "request_key:GlobalDatePicker". It then
     * launches the job that loads the thread and any pre-filled images into DealViewModel.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val context = requireContext()
        weakHandler = WeakFragmentHandler(WeakReference(this))
        iconTint = ContextCompat.getColorStateList(context, R.color.post_deal_thread_icon)
        dispatchedFromBuilder = SpannableStringBuilder()
        // The same provider and activity scope also serve DealViewModel below.
        viewModelProvider = ViewModelProvider(requireActivity(), viewModelFactory)
        priceViewModel = ViewModelProvider(
            requireActivity(),
            AssistedViewModelFactory(priceViewModelDependency, requireActivity(), null)
        ).get(PriceViewModel::class.java)
        dealViewModel = viewModelProvider.get(DealViewModel::class.java)
        val submissionViewModel = ViewModelProvider(
            requireActivity(),
            AssistedViewModelFactory(submissionRepository, this, null)
        ).get(SubmissionFormViewModel::class.java)
        submissionFormViewModel = submissionViewModel
        ComposeFragmentUtils.collectStarted(this, submissionViewModel.uploadEvents, CallbackDispatcher(this, 0))
        parentFragmentManager.setFragmentResultListener(
            "request_key:GlobalDatePicker",
            this,
            DatePickerResultListener(this, 19)
        )
        ComposeFragmentUtils.collectStarted(this, priceViewModel.dialogFlow, CallbackDispatcher(this, 4))
        val fields = preFilledFields
        val images = fields?.images
        val viewModel = dealViewModel
        val threadId = threadId
        viewModel.viewModelScope.launch(
            Dispatchers.Default,
            block = SubmitThreadCoroutine(viewModel, threadId, images, null)
        )
    }

    /**
     * Inflates the shipping stub and caches the row, field and container. The stub cannot be
     * inflated twice, so callers check shippingCostsRow first. The cast throws if the field is not
     * a TextInputEditText.
     */
    fun inflateShippingCosts() {
        val row = shippingCostsStub.inflate().findViewById<View>(R.id.post_deal_thread_shipping_costs_row)
        shippingCostsRow = row
        shippingCostsField = row.findViewById(R.id.post_deal_thread_shipping_costs)
        shippingCostsContainer = row.findViewById(R.id.post_deal_thread_shipping_costs_container)
        fixMeizuHintColor(shippingCostsField as TextInputEditText)
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_post_deal_thread, viewGroup, false)
    }

    /**
     * Price off and percentage off always share the same visibility.
     */
    fun setDiscountRowsVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        priceOffRow.visibility = visibility
        percentageOffRow.visibility = visibility
    }

    fun setDispatchedFromVisible(visible: Boolean) {
        dispatchedFromRow.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Saves the group selection before pausing, so it survives leaving the screen.
     */
    override fun onPause() {
        submitFormState()
        super.onPause()
    }

    /**
     * Updates the label text, its colour, the stored timestamp and the delete button together, so
     * the date fields never get out of step. An expiration on today, judged in the device's time
     * zone, disables the start date row.
     */
    fun setExpirationDate(expirationTimestamp: Long, text: String?) {
        expirationDate = text
        this.expirationTimestamp = expirationTimestamp
        expirationDateText.text = text
        expirationDateText.setTextColor(enabledTextColor)
        deleteExpirationButton.visibility = View.VISIBLE
        val startDateEnabled = !DateUtils.isToday(expirationTimestamp)
        startDateRow.isEnabled = startDateEnabled
        startDateText.isEnabled = startDateEnabled
    }

    /**
     * Reconfigures labels and row visibility for the current type. The free-shipping switch is
     * unchecked first, so the shipping and discount rows start out visible. Type 1 shows price
     * rows and shipping, inflating the shipping stub if needed, and hides discounts. Other types
     * hide price rows and dispatched-from and show discounts. In both cases the location row
     * follows the local switch.
     */
    fun updateFieldsForType() {
        freeShippingSwitch.isChecked = false
        if (threadTypeId == 1L) {
            linkHeaderText.setText(R.string.post_deal_thread_deal_link)
            linkField.setHint(R.string.post_deal_thread_hint_deal_link)
            priceRow.visibility = View.VISIBLE
            nextBestPriceRow!!.visibility = View.VISIBLE
            val freeShipping = freeShippingRow
            if (freeShipping != null) {
                freeShipping.visibility = View.VISIBLE
                freeShippingSwitch.setText(R.string.post_deal_thread_free_shipping_deal)
            }
            if (shippingCostsRow != null) {
                val visible = !freeShippingSwitch.isChecked
                shippingCostsRow?.visibility = if (visible) View.VISIBLE else View.GONE
            } else {
                inflateShippingCosts()
            }
            setDiscountRowsVisible(false)
            // Placeholder labels are written only while no date text is set, so restored or bound
            // dates survive.
            if (TextUtils.isEmpty(startDate)) {
                startDateText.setText(R.string.post_deal_thread_start_date_deal)
            }
            if (TextUtils.isEmpty(expirationDate)) {
                expirationDateText.setText(R.string.post_deal_thread_expiration_date_deal)
            }
            localDealSwitch.setText(R.string.post_deal_thread_local_deal)
            locationRow.visibility = if (localDealSwitch.isChecked) View.VISIBLE else View.GONE
            setDispatchedFromVisible(!localDealSwitch.isChecked)
        } else {
            linkHeaderText.setText(R.string.post_deal_thread_voucher_link)
            linkField.setHint(R.string.post_deal_thread_hint_voucher_link)
            priceRow.visibility = View.GONE
            nextBestPriceRow!!.visibility = View.GONE
            val freeShipping = freeShippingRow
            if (freeShipping != null) {
                freeShipping.visibility = View.VISIBLE
                freeShippingSwitch.setText(R.string.post_deal_thread_free_shipping_voucher)
            }
            shippingCostsStub.visibility = View.GONE
            setDiscountRowsVisible(!freeShippingSwitch.isChecked)
            if (TextUtils.isEmpty(startDate)) {
                startDateText.setText(R.string.post_deal_thread_start_date_voucher)
            }
            if (TextUtils.isEmpty(expirationDate)) {
                expirationDateText.setText(R.string.post_deal_thread_expiration_date_voucher)
            }
            localDealSwitch.setText(R.string.post_deal_thread_local_voucher)
            setDispatchedFromVisible(false)
            locationRow.visibility = if (localDealSwitch.isChecked) View.VISIBLE else View.GONE
            setDispatchedFromVisible(false)
        }
        voucherCodeRow.visibility = View.VISIBLE
    }

    /**
     * Only a selected group is saved, together with its name, under the key "submission_form";
     * otherwise nothing is written.
     */
    fun submitFormState() {
        if (formController.isGroupSelected()) {
            val viewModel = submissionFormViewModel
            val form = SubmissionForm(formController.groupId, formController.mainGroupName)
            viewModel.submissionFormStore.save(form, "submission_form")
        }
    }

    /**
     * Without a country name, the plain "shipping from" label is shown. Otherwise the name is
     * inserted into the format string and rebuilt into the shared builder.
     */
    fun updateDispatchedFromText() {
        if (TextUtils.isEmpty(countryName)) {
            dispatchedFromText.text = getString(R.string.post_deal_shipping_from)
        } else {
            val textView = dispatchedFromText
            val context = requireContext()
            val builder = dispatchedFromBuilder
            val span = AppBoldSpan(1)
            val name = countryName
            builder.clear()
            builder.clearSpans()
            if (name != null && name.length != 0) {
                val text = context.getString(R.string.post_deal_shipping_from_country, name)
                builder.append(text)
                // Bold only the country name inside the formatted text
                val start = text.indexOf(name)
                // If the formatted text does not contain the name verbatim, indexOf gives -1 and
                // no bold is applied. For example, name "France" in "Shipping from France" starts
                // at 14, so the span covers 14 to 20.
                if (start > -1) {
                    builder.setSpan(span, start, name.length + start, 17)
                }
            }
            textView.text = builder
        }
    }

    /**
     * Shows locationCount, except that a count of 0 with exactly one id shows 1. For example,
     * count 0 with ids [42] shows "1", and count 0 with no ids shows "0".
     */
    fun updateLocationCount() {
        var count = locationCount
        if (count == 0) {
            val ids = locationIds
            if (ids != null && ids.size == 1) {
                count = 1
            }
        }
        locationCountText.text = count.toString()
    }

    /**
     * Without removing the old watcher, each pause and resume would add another, and every link
     * edit would fire once per watcher.
     */
    override fun onResume() {
        super.onResume()
        linkTextWatcher?.let { linkField.removeTextChangedListener(it) }
        val watcher = LinkTextWatcher(this, 6)
        linkTextWatcher = watcher
        linkField.addTextChangedListener(watcher)
    }

    /**
     * Saves nothing until formController exists, since several of these reads need
     * onActivityCreated to have run. Keys prefixed "state:" mirror the reads in onActivityCreated.
     * The URL text is taken from the view, not from validateUrlText, so it keeps whatever message
     * is on screen. Text inputs are saved trimmed.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        if (::formController.isInitialized) {
            bundle.putString("state:start_date", startDate)
            bundle.putLong("state:start_timestamp", startTimestamp)
            bundle.putString("state:expiration_date", expirationDate)
            bundle.putLong("state:expiration_timestamp", expirationTimestamp)
            bundle.putParcelable("state:rich_content_holder", richContentHolder)
            bundle.putString("state:country_iso", countryIso)
            bundle.putString("state:country_name", countryName)
            bundle.putString("state:deal_link", linkField.text.toString().trim { it <= ' ' })
            bundle.putBoolean("state:should_restart_url_check", shouldRestartUrlCheck)
            bundle.putString("state:validate_url_display_type", validateUrlDisplayType)
            bundle.putString(
                "state:validate_url_text",
                if (::validateUrlTextView.isInitialized && validateUrlTextView.text != null) {
                    validateUrlTextView.text.toString()
                } else {
                    null
                }
            )
            bundle.putBoolean("state:can_be_submitted", canBeSubmitted)
            bundle.putLong("arg:group_id", formController.groupId)
            bundle.putParcelableArrayList("submission_form_images", ArrayList(submissionFormViewModel.currentImages()))
            bundle.putString("state:title", threadViewModel.titleFlow.value.userInput.trim().toString())
            bundle.putString("state:price", threadViewModel.priceFlow.value.userInput.trim().toString())
            bundle.putString("state:next_price", threadViewModel.nextPriceFlow.value.userInput.trim().toString())
        }
    }
}
