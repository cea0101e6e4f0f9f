/*
 * Sends a one-argument callback to ThreadListViewModel handlers for thread rows, list banners,
 * sponsored items and price-comparison products, chosen by the constructor's kind. Most kinds
 * forward straight to a handler. Kinds 1, 15, 22 and 23 launch a coroutine in viewModelScope on
 * the background dispatcher. Kinds 10 and 12 do their work inline and post actions to
 * mutableOpenActions. Every branch casts receiver and p1, so a kind paired with the wrong argument
 * type throws a ClassCastException.
 */
package presentation.threadlist

import androidx.lifecycle.viewModelScope
import app.common.navigation.OpenDestination2
import app.coroutines.AppDispatchers
import app.coroutines.CoroutineLauncher
import app.listbanner.DataHolder as ListBannerDataHolder
import app.vote.VoteType as LoadStrategy
import app.sponsored.SponsoredDataHolder
import app.thread.display.DataHolder
import app.thread.display.ThreadInfo
import app.thread.display.VoucherDataHolder
import pricecomparison.ui.DataHolder as DestinationWithTracking

// Bound reference to a ThreadListViewModel handler; kind selects which handler is invoked.
class ProductHandlerAdapter(
	arity: Int,
	receiver: Any?,
	owner: Class<*>,
	name: String,
	signature: String,
	flags: Int,
	val kind: Int
) : kotlin.jvm.internal.i(arity, flags, owner, receiver, name, signature),
	Function1<Any, Unit> {
	override fun invoke(p1: Any) {
		when (kind) {
			0 -> {
				(receiver as ThreadListViewModel).onThreadReminderClicked(p1 as ThreadInfo)
			}

			// The voucher click runs inside LaunchVoucherClickCoroutine, so invoke returns before
			// that work finishes.
			1 -> {
				val viewModel = receiver as ThreadListViewModel
				val threadInfo = p1 as ThreadInfo
				CoroutineLauncher.launch(
					viewModel.viewModelScope,
					AppDispatchers.background,
					block = LaunchVoucherClickCoroutine(
						viewModel,
						threadInfo,
						null
					)
				)
			}

			2 -> {
				(receiver as ThreadListViewModel).onThreadReminderClicked(p1 as ThreadInfo)
			}

			3 -> {
				(receiver as ThreadListViewModel).onThreadHidden(p1 as ThreadInfo)
			}

			4 -> {
				(receiver as ThreadListViewModel).onThreadVoted(p1 as ThreadInfo)
			}

			5 -> {
				(receiver as ThreadListViewModel).onThreadBookmarkToggled(p1 as ThreadInfo)
			}

			// Kinds 6, 8, 11 and 13 all forward to onBannerLinkClicked, and kinds 7 and 14 both
			// forward to onBannerClicked2.
			6 -> {
				(receiver as ThreadListViewModel).onBannerLinkClicked(p1 as ListBannerDataHolder)
			}

			7 -> {
				(receiver as ThreadListViewModel).onBannerClicked2(p1 as ListBannerDataHolder)
			}

			8 -> {
				(receiver as ThreadListViewModel).onBannerLinkClicked(p1 as ListBannerDataHolder)
			}

			9 -> {
				(receiver as ThreadListViewModel).onListBannerShown(p1 as ListBannerDataHolder)
			}

			// The product destination is posted before any tracking starts, and it is posted
			// whether or not a tracking URL exists. The feature string is fixed and trackThreadId
			// is always null.
			10 -> {
				val viewModel = receiver as ThreadListViewModel
				val destinationWithTracking = p1 as DestinationWithTracking
				viewModel.mutableOpenActions.setValue(
					Global(
						OpenDestination2(
							destination = destinationWithTracking.destination,
							feature = "price_comparison_product",
							analyticsScreenName = viewModel.analyticsScreenName,
							trackThreadId = null
						)
					)
				)
				val trackingPixelUrl = destinationWithTracking.productClickedTrackingPixelUrl
				// When productClickedTrackingPixelUrl is null, no coroutine is launched and the
				// click results in navigation only.
				if (trackingPixelUrl != null) {
					CoroutineLauncher.launch(
						viewModel.viewModelScope,
						AppDispatchers.background,
						block = TrackThreadOpenAltCoroutine(
							viewModel,
							trackingPixelUrl,
							null
						)
					)
				}
			}

			11 -> {
				(receiver as ThreadListViewModel).onBannerLinkClicked(p1 as ListBannerDataHolder)
			}

			12 -> {
				val viewModel = receiver as ThreadListViewModel
				// informationModal is read before onListBannerShown runs. The cast on this line
				// also lets the next call accept p1 as a ListBannerDataHolder without casting it
				// again.
				val informationModal = (p1 as ListBannerDataHolder).informationModal
				viewModel.onListBannerShown(p1)
				// The banner is reported as shown every time. The partner bottom sheet is posted
				// only when the banner carries an information modal.
				if (informationModal != null) {
					viewModel.mutableOpenActions.setValue(
						ShowPartnerBottomSheet(informationModal)
					)
				}
			}

			13 -> {
				(receiver as ThreadListViewModel).onBannerLinkClicked(p1 as ListBannerDataHolder)
			}

			14 -> {
				(receiver as ThreadListViewModel).onBannerClicked2(p1 as ListBannerDataHolder)
			}

			// The banner is hidden inside HideListBannerHandler, launched on the background
			// dispatcher, so the hide happens after invoke returns.
			15 -> {
				val viewModel = receiver as ThreadListViewModel
				CoroutineLauncher.launch(
					viewModel.viewModelScope,
					AppDispatchers.background,
					block = HideListBannerHandler(
						viewModel,
						p1 as ListBannerDataHolder,
						null
					)
				)
			}

			// Kinds 16 and 25 both report visibility, and kinds 17 and 26 both report clicks, for
			// the same SponsoredDataHolder type.
			16 -> {
				(receiver as ThreadListViewModel).onSponsoredItemVisible(p1 as SponsoredDataHolder)
			}

			17 -> {
				(receiver as ThreadListViewModel).onSponsoredItemClick(p1 as SponsoredDataHolder)
			}

			18 -> {
				(receiver as ThreadListViewModel).onThreadHidden(p1 as ThreadInfo)
			}

			19 -> {
				(receiver as ThreadListViewModel).onThreadVoted(p1 as ThreadInfo)
			}

			20 -> {
				(receiver as ThreadListViewModel).onThreadItemClicked(p1 as DataHolder)
			}

			21 -> {
				(receiver as ThreadListViewModel).onKeywordClicked(p1 as DataHolder)
			}

			// Kinds 22 and 23 launch the same ThreadVoteCoroutine and differ only in passing COLD
			// or HOT.
			22 -> {
				val viewModel = receiver as ThreadListViewModel
				CoroutineLauncher.launch(
					viewModel.viewModelScope,
					AppDispatchers.background,
					block = ThreadVoteCoroutine(
						viewModel,
						p1 as DataHolder,
						LoadStrategy.COLD,
						null
					)
				)
			}

			23 -> {
				val viewModel = receiver as ThreadListViewModel
				CoroutineLauncher.launch(
					viewModel.viewModelScope,
					AppDispatchers.background,
					block = ThreadVoteCoroutine(
						viewModel,
						p1 as DataHolder,
						LoadStrategy.HOT,
						null
					)
				)
			}

			// Only this kind reaches onSponsoredHeaderClicked.
			24 -> {
				(receiver as ThreadListViewModel)
					.onSponsoredHeaderClicked(p1 as SponsoredDataHolder)
			}

			25 -> {
				(receiver as ThreadListViewModel).onSponsoredItemVisible(p1 as SponsoredDataHolder)
			}

			26 -> {
				(receiver as ThreadListViewModel).onSponsoredItemClick(p1 as SponsoredDataHolder)
			}

			27 -> {
				(receiver as ThreadListViewModel).onThreadHidden(p1 as ThreadInfo)
			}

			// Any kind other than 0 through 28 reaches the else branch, which handles a voucher
			// item click. This differs from ActionHandlerAdapter, whose else branch toggles a
			// bookmark.
			28 -> {
				(receiver as ThreadListViewModel).onThreadVoted(p1 as ThreadInfo)
			}

			else -> {
				(receiver as ThreadListViewModel)
					.onThreadItemClicked(p1 as VoucherDataHolder)
			}
		}
	}
}
