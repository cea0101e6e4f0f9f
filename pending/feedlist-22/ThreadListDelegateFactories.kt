// DRAFT (feedlist-22, not compiled): the ThreadListFragment delegate factories whose products are not in the
// build yet. Move each class to src/main/kotlin (the package named in its comment) when its product joins, and
// retype the fragment's field to it (the call lines stay as they are).

// package presentation.threadlist  (product: ViewTypeDelegate, ~100 errors)
// Fields dealOrVoucher/discussion/feedback/voucherTicketPlaceholderAdapterDelegateFactory (CommentDetailLauncher,
// ThreadConverters, ThreadSupport, ThreadConverters): createPlaceholderDelegate(layout, 0..3) = the list placeholder
// kinds 0-3 of ViewTypeDelegate (DealThread/Discussion/Placeholder/VoucherPlaceholderViewHolder, shimmer).
class ThreadPlaceholderAdapterDelegateFactory @Inject constructor() {
    fun createPlaceholderDelegate(@LayoutRes layoutResId: Int, kind: Int): ItemDelegate = ViewTypeDelegate(layoutResId, kind)
}

// Field noConsentEmptyViewAdapterDelegateFactory (b_2): create(imageLoader) = ViewTypeDelegate(imageLoader) (kind 16,
// item_no_consent_empty_view).
class NoConsentEmptyViewAdapterDelegateFactory @Inject constructor() {
    fun create(imageLoader: ImageLoader): ItemDelegate = ViewTypeDelegate(imageLoader)
}

// package app.ui.viewholder  (product: MultiTypeDelegate kind 0, 42 errors; its kinds 1/2 are thread detail's
// refresh-newest-first and Compose disclaimer rows: app.disclaimer2 is ~150 errors of Compose internals)
// Field footerAdapterDelegateFactory (a_2): create(onRetry) = MultiTypeDelegate(onRetry, null) (no background
// colour; CommentRepliesFragment passes R.attr.colorPrimaryDark). Binds the SkeletonState footers (FooterLoadingItem,
// EndOfListFooter, ErrorFooter: text + enabled style).
class FooterAdapterDelegateFactory @Inject constructor() {
    fun create(onRetry: ClickAction): ItemDelegate = MultiTypeDelegate(onRetry, null)
}

// package app.presentation.thread  (product: VoucherTicketCardDelegate over ThreadCardDelegateBase, 75 errors:
// VoucherTicketCardViewHolder, VoucherCodeLinkViewHolder, VoucherTicket2, ...)
// Field voucherTicketAdapterDelegateFactory (ThreadSupport): createVariantDelegate(displayState, onShown, onClicked,
// imageLoader) = ThreadSupport.createVariantDelegate's body: VoucherTicketCardDelegate(ordinal, onShown, onClicked, imageLoader).
class VoucherTicketCardAdapterDelegateFactory @Inject constructor() {
    fun createVariantDelegate(
        displayState: ThreadDisplayState,
        onShown: (ThreadDisplayModel.ThreadDataHolder) -> Unit,
        onClicked: (ThreadDisplayModel.ThreadDataHolder) -> Unit,
        imageLoader: ImageLoader,
    ): ItemDelegate = VoucherTicketCardDelegate(displayState.ordinal, onShown, onClicked, imageLoader)
}

// Discussion cards: done (src/main/kotlin/app/presentation/thread/ThreadCardAdapterDelegateFactories.kt).
