/*
 * Shows one thread's voucher as a list inside a bottom sheet that opens expanded. Fragment
 * arguments seed a VoucherTicketDetailViewModel on first creation, and that view model's display
 * models fill a RecyclerView whose adapter picks a delegate by each item's class. Injection in
 * onAttach must come before onViewCreated, which uses the injected factories and assigns the view
 * model that onDismiss later reads. Display model lists go to the adapter and CommandEvent events
 * go to a global command handler, both collected through collectFlowWithState with
 * Lifecycle.State.STARTED.
 */
package app.adapter.delegates

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.DateFormatterFactory
import app.banner2.ActivePosterDisplayModel
import app.banner2.CommandEvent
import app.banner2.ActiveRefreshDisplayModel
import app.banner2.ActiveState
import app.banner2.ActiveVoucherHeaderWithLogo
import app.banner2.ActiveVoucherTicketTitle
import app.banner2.ActiveVoucherTicketUserCodeLink
import app.banner2.ExpiredPosterDisplayModel
import app.banner2.ExpiredReferralOfferRefreshLink
import app.banner2.ExpiredState
import app.banner2.ExpiredVoucherHeaderWithBackground
import app.banner2.ExpiredVoucherTicketTitle
import app.banner2.ExpiredVoucherTicketUserCodeLink
import app.banner2.InitialState
import app.banner2.VoucherTicketDetailViewModel
import app.banner2.VoucherTicketFullConditionDisplayModel
import app.banner2.VoucherTicketMoreInfoDisplayModel
import app.banner2.VoucherTicketPlaceholderDisplayModel
import app.banner2.VoucherTicketUserConditionDisplayModel
import app.banner2.VoucherTicketVerifiedAdapterDelegateFactory
import viewmodel.AssistedViewModelFactory
import command.GlobalCommandHandlerFactory
import app.ui.viewholder.MapDelegateProvider
import app.condition.ConditionAdapterDelegateFactory
import app.emptyview.EmptyViewAdapterDelegateFactory
import app.presentation.loading.ComposeFragmentUtils.Companion.collectFlowWithState
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import app.home.AppInstanceInfoCache
import app.image.ImageLoaderFactory
import app.thread.display.ThreadDisplayState
import app.referral.ReferralOfferAdapterDelegateFactory
import app.sync3.WrappedConnectionAdapterFactory
import app.threadbanner.ThreadBannerAdapterDelegateFactory
import app.threaddetail.ThreadBannerDisplayModel
import dagger.android.support.AndroidSupportInjection
import extensions.getLongOrNull
import viewmodel.AssistedViewModelFactoryHolder
import app.voucherticket.VoucherTicketAdapterDelegateFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import emptystate.EmptyState
import emptystate.ErrorState
import emptystate.FooterTimed
import javax.inject.Inject
import prisalor.ThreadDetailDecoration

/**
 * Voucher ticket sheet for displaying a thread's voucher.
 */
class VoucherTicketSheet : BottomSheetDialogFragment(R.layout.fragment_recycler_view) {
    /**
     * Wrapped by AssistedViewModelFactoryHolder in onViewCreated, so the view model can receive
     * the initial state bundle when it is first created.
     */
    @Inject
    lateinit var viewModelFactory: AssistedViewModelFactory

    /**
     * Used once per onViewCreated; the single loader it creates is shared by every delegate that
     * takes an image loader.
     */
    @Inject
    lateinit var imageLoaderFactory: ImageLoaderFactory

    @Inject
    lateinit var bannerFactory: DateFormatterFactory

    @Inject
    lateinit var adapterFactory: WrappedConnectionAdapterFactory

    @Inject
    lateinit var appInstanceInfoCache: AppInstanceInfoCache

    @Inject
    lateinit var globalCommandHandlerFactory: GlobalCommandHandlerFactory

    @Inject
    lateinit var emptyViewAdapterDelegateFactory: EmptyViewAdapterDelegateFactory

    @Inject
    lateinit var threadBannerAdapterDelegateFactory: ThreadBannerAdapterDelegateFactory

    /**
     * VoucherTicketAdapterDelegateFactory is injected three times: this field makes the headers
     * (createDefaultAdapter), another makes the titles (createFixed), and a third makes the
     * posters (createPostersAdapter).
     */
    @Inject
    lateinit var voucherTicketHeaderAdapterDelegateFactory: VoucherTicketAdapterDelegateFactory

    @Inject
    lateinit var voucherTicketUserCodeLinkAdapterDelegateFactory: app.voucher.VoucherCodeLinkAdapterDelegateFactory

    @Inject
    lateinit var voucherTicketTitleAdapterDelegateFactory: VoucherTicketAdapterDelegateFactory

    @Inject
    lateinit var voucherTicketVerifiedAdapterDelegateFactory: VoucherTicketVerifiedAdapterDelegateFactory

    /**
     * ReferralOfferAdapterDelegateFactory is injected three times, for the user condition, more
     * info and refresh link delegates.
     */
    @Inject
    lateinit var voucherTicketUserConditionAdapterDelegateFactory: ReferralOfferAdapterDelegateFactory

    /**
     * ConditionAdapterDelegateFactory is injected twice: this field makes the full condition
     * delegate and the next makes the placeholder delegate.
     */
    @Inject
    lateinit var voucherTicketFullConditionAdapterDelegateFactory: ConditionAdapterDelegateFactory

    @Inject
    lateinit var voucherTicketPlaceholderAdapterDelegateFactory: ConditionAdapterDelegateFactory

    @Inject
    lateinit var voucherTicketMoreInfoAdapterDelegateFactory: ReferralOfferAdapterDelegateFactory

    @Inject
    lateinit var referralOfferPostersAdapterDelegateFactory: VoucherTicketAdapterDelegateFactory

    @Inject
    lateinit var referralOfferRefreshLinkAdapterDelegateFactory: ReferralOfferAdapterDelegateFactory

    /**
     * Assigned in onViewCreated and read again in onDismiss; reading a lateinit property before it
     * is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VoucherTicketDetailViewModel

    /**
     * The order of steps matters: the view model must exist before the delegates are built,
     * because several delegates take its methods as click callbacks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)

        // Read the fragment arguments.
        val threadId = arguments?.let { it.getLongOrNull("arg:thread_id") }
                ?: throw RuntimeException("Argument arg:thread_id should be set.")
        // Both ids are read as longs; if either is missing, or there is no arguments bundle at
        // all, a RuntimeException is thrown, so the sheet cannot run without them. The thread type
        // stays a long until ThreadType.fromId converts it for loadThread.
        val threadType = arguments?.let { it.getLongOrNull("arg:thread_type") }
                ?: throw RuntimeException("Argument arg:thread_type should be set.")
        // Both tracking strings are optional and stay null when absent; they are passed into the
        // initial state bundle and into loadThread.
        val extraTrackingInformation = arguments?.getString("arg:extra_tracking_information")
        val welrezoRecommendationId = arguments?.getString("arg:welrezo_recommendation_id")

        // If we are being created for the first time, construct the initial view model state.
        val viewModelArgs = if (savedInstanceState == null) {
            // These keys use a "state:default_" prefix, unlike the "arg:" argument keys. When
            // savedInstanceState is non-null, viewModelArgs is null, so the holder gets no
            // defaults on recreation.
            bundleOf(
                    "state:default_thread_id" to threadId,
                    "state:default_extra_tracking_information" to extraTrackingInformation,
                    "state:default_welrezo_recommendation_id" to welrezoRecommendationId,
                    "state:default_thread_type_id" to threadType
            )
        } else null

        // Setup our view model, using the fragment's viewModelFactory so that we can pass in the arguments to the view
        // model when it is first created.
        val viewModelFactory = AssistedViewModelFactoryHolder(viewModelFactory, this, viewModelArgs)
        // A local cannot refer to itself in its own initializer, so the holder's constructor on
        // the line above received the injected field, and the local of the same name shadows that
        // field from here on. Using ViewModelProvider with this fragment scopes the view model to
        // the fragment.
        viewModel = ViewModelProvider(this, viewModelFactory).get(VoucherTicketDetailViewModel::class.java)

        // Setup the global command handler.
        val globalCommandHandler = globalCommandHandlerFactory.createFragmentPresenter(this, viewLifecycleOwner, view,
                appInstanceInfoCache)

        // Create the element's delegates.
        val context = view.context
        // One loader is shared across the empty view, banner, header, code link, refresh link and
        // poster delegates.
        val imageLoader = imageLoaderFactory.create()
        // This one delegate is mapped to both EmptyState and ErrorState.
        val emptyViewAdapterDelegate = emptyViewAdapterDelegateFactory.create(
                imageLoader, backgroundColorAttr = R.attr.colorPrimaryDark)
        val threadBannerAdapterDelegate = threadBannerAdapterDelegateFactory.create(context, lifecycleScope,
                imageLoader)
        // Most delegates come in pairs: the same factory is called once with
        // ThreadDisplayState.ACTIVE and once with EXPIRED. The map then pairs each with the
        // matching Active or Expired display model class, for example ActiveVoucherHeaderWithLogo
        // and ExpiredVoucherHeaderWithBackground.
        val voucherTicketActiveHeaderAdapterDelegate = voucherTicketHeaderAdapterDelegateFactory
                .createDefaultAdapter(ThreadDisplayState.ACTIVE, imageLoader)
        val voucherTicketExpiredHeaderAdapterDelegate = voucherTicketHeaderAdapterDelegateFactory
                .createDefaultAdapter(ThreadDisplayState.EXPIRED, imageLoader)
        // Copying the code and the data holder action are routed back to the view model through
        // method references, for both the active and the expired variant.
        val voucherTicketUserCodeLinkActiveAdapterDelegate = voucherTicketUserCodeLinkAdapterDelegateFactory
                .create(ThreadDisplayState.ACTIVE, viewModel::copyVoucherCode,
                        viewModel::handleDataHolder, imageLoader)
        val voucherTicketUserCodeLinkExpiredAdapterDelegate = voucherTicketUserCodeLinkAdapterDelegateFactory
                .create(ThreadDisplayState.EXPIRED, viewModel::copyVoucherCode,
                        viewModel::handleDataHolder, imageLoader)
        val voucherTicketActiveTitleAdapterDelegate = voucherTicketTitleAdapterDelegateFactory
                .createFixed(ThreadDisplayState.ACTIVE)
        val voucherTicketExpiredTitleAdapterDelegate = voucherTicketTitleAdapterDelegateFactory
                .createFixed(ThreadDisplayState.EXPIRED)
        val voucherTicketActiveVerifiedAdapterDelegate = voucherTicketVerifiedAdapterDelegateFactory
                .createVerified(ThreadDisplayState.ACTIVE)
        val voucherTicketExpiredVerifiedAdapterDelegate = voucherTicketVerifiedAdapterDelegateFactory
                .createVerified(ThreadDisplayState.EXPIRED)
        val voucherTicketUserConditionAdapterDelegate = voucherTicketUserConditionAdapterDelegateFactory
                .createUserCondition()
        // The expandable read toggle of the full condition row calls
        // onToggleExpandableReadButtonClicked on the view model.
        val voucherTicketFullConditionAdapterDelegate = voucherTicketFullConditionAdapterDelegateFactory
                .createFullCondition(viewModel::onToggleExpandableReadButtonClicked)
        val voucherTicketPlaceholderAdapterDelegate = voucherTicketPlaceholderAdapterDelegateFactory
                .createPlaceholder()
        val referralOfferMoreInfoAdapterDelegate = voucherTicketMoreInfoAdapterDelegateFactory
                .createMoreInfo(viewModel::onMoreInfoClicked)
        // Refresh taps from both the active and the expired refresh link go to the same
        // onRefreshCodeClicked handler.
        val referralOfferRefreshLinkActiveAdapterDelegate = referralOfferRefreshLinkAdapterDelegateFactory
                .create(ThreadDisplayState.ACTIVE, imageLoader, viewModel::onRefreshCodeClicked)
        val referralOfferRefreshLinkExpiredAdapterDelegate = referralOfferRefreshLinkAdapterDelegateFactory
                .create(ThreadDisplayState.EXPIRED, imageLoader, viewModel::onRefreshCodeClicked)
        val referralOfferPostersActiveAdapterDelegate = referralOfferPostersAdapterDelegateFactory.createPostersAdapter(
                ThreadDisplayState.ACTIVE, imageLoader)
        val referralOfferPostersExpiredAdapterDelegate = referralOfferPostersAdapterDelegateFactory.createPostersAdapter(
                ThreadDisplayState.EXPIRED, imageLoader)

        // Setup all the delegates that are active.
        val delegateCollection = mapOf(
                EmptyState::class to emptyViewAdapterDelegate,
                ErrorState::class to emptyViewAdapterDelegate,
                ThreadBannerDisplayModel::class to threadBannerAdapterDelegate,
                ActiveVoucherHeaderWithLogo::class to voucherTicketActiveHeaderAdapterDelegate,
                ExpiredVoucherHeaderWithBackground::class to voucherTicketExpiredHeaderAdapterDelegate,
                ActiveVoucherTicketUserCodeLink::class to voucherTicketUserCodeLinkActiveAdapterDelegate,
                ExpiredVoucherTicketUserCodeLink::class to voucherTicketUserCodeLinkExpiredAdapterDelegate,
                ActiveVoucherTicketTitle::class to voucherTicketActiveTitleAdapterDelegate,
                ExpiredVoucherTicketTitle::class to voucherTicketExpiredTitleAdapterDelegate,
                ActiveState::class to voucherTicketActiveVerifiedAdapterDelegate,
                ExpiredState::class to voucherTicketExpiredVerifiedAdapterDelegate,
                VoucherTicketUserConditionDisplayModel::class to voucherTicketUserConditionAdapterDelegate,
                VoucherTicketFullConditionDisplayModel::class to voucherTicketFullConditionAdapterDelegate,
                VoucherTicketPlaceholderDisplayModel::class to voucherTicketPlaceholderAdapterDelegate,
                VoucherTicketMoreInfoDisplayModel::class to referralOfferMoreInfoAdapterDelegate,
                ActiveRefreshDisplayModel::class to referralOfferRefreshLinkActiveAdapterDelegate,
                ExpiredReferralOfferRefreshLink::class to referralOfferRefreshLinkExpiredAdapterDelegate,
                ActivePosterDisplayModel::class to referralOfferPostersActiveAdapterDelegate,
                ExpiredPosterDisplayModel::class to referralOfferPostersExpiredAdapterDelegate
        )

        // Construct the adapter.
        val adapter = adapterFactory.create(MapDelegateProvider(delegateCollection))
        // The adapter uses MapDelegateProvider over the class-keyed delegate map, so a new display
        // model type needs an entry there to have a delegate. Change animations are turned off
        // below whenever the item animator is a SimpleItemAnimator.
        recyclerView.setAdapter(adapter)

        // Setup the recycler view and fragment.
        recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.context))
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // Add the item decoration to the recycler view.
        recyclerView.addItemDecoration(ThreadDetailDecoration(recyclerView.context, listOf(
                ViewPredicates.referralTypes,
                ViewPredicates.threadBannerTypes
        )))

        // Each emission replaces the adapter's whole list. The cast to List<FooterTimed> is
        // unchecked, so the element types are not verified at the cast itself.
        collectFlowWithState(this, Lifecycle.State.STARTED, viewModel.displayModels) { displayModels ->
            @Suppress("UNCHECKED_CAST")
            adapter.submitList(displayModels.items as List<FooterTimed>)
        }
        // Only CommandEvent events are handled here; their command goes to the global command
        // handler, and any other event type is ignored.
        collectFlowWithState(this, Lifecycle.State.STARTED, viewModel.events) { event ->
            if (event is CommandEvent) globalCommandHandler.handleCommand(event.command)
        }

        // Load the thread when there is no saved state or nothing has been loaded yet.
        if (savedInstanceState == null || viewModel.displayModels.value is InitialState) {
            // This runs on first creation, or after recreation while the view model's display
            // models are still InitialState. If a recreated sheet already holds loaded content,
            // nothing is reloaded. forceRefresh is always false from here.
            viewModel.loadThread(
                    threadId = threadId,
                    threadType = ThreadType.fromId(threadType),
                    extraTrackingInformation = extraTrackingInformation,
                    welrezoRecommendationId = welrezoRecommendationId,
                    forceRefresh = false
            )
        }

        // Apply side margins.
        (view.parent as? ViewGroup)?.let { parent ->
            val layoutParams = parent.layoutParams as ViewGroup.MarginLayoutParams
            // The parent's layout params are cast with as, so they must be MarginLayoutParams or a
            // ClassCastException is thrown. If view.parent is not a ViewGroup, no margins are
            // applied.
            val sideMargins = view.resources.getDimensionPixelSize(R.dimen.fragment_dialog_bottom_sheet_margin_horizontal)
            // Only the horizontal margins change; for example, a dimension of 24px gives margins
            // of 24, 0, 24, 0.
            layoutParams.setMargins(sideMargins, 0, sideMargins, 0)
            // The params are assigned back so the parent picks up the new margins through
            // setLayoutParams.
            parent.layoutParams = layoutParams
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog uses the fragment's theme, so it is styled the same as the default bottom
        // sheet dialog would be.
        val dialog = BottomSheetDialog(requireContext(), theme)
        // The behavior state is set to STATE_EXPANDED when the dialog is created, so the sheet
        // opens at full height instead of its collapsed peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The window background is only changed when the dialog has a window.
        dialog.window?.setBackgroundDrawableResource(R.color.disabled)
        return dialog
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so every @Inject field is set before onViewCreated
        // reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Close tracking runs before the superclass handles dismissal, and it needs the view model
        // that onViewCreated assigned.
        viewModel.trackVoucherTicketClose()
        super.onDismiss(dialog)
    }
}
