/*
 * Sends a one-argument callback to one of several ThreadListViewModel handlers, chosen by the
 * integer kind fixed at construction. invoke casts the bound receiver to ThreadListViewModel and
 * casts p1 to the type the chosen handler expects: ThreadInfo, DataHolder or VoucherDataHolder. If
 * kind and argument type do not match, the call fails with a ClassCastException. Most kinds call
 * the handler directly on the calling thread. Kinds 5, 6, 18 and 19 instead launch a
 * ThreadVoteCoroutine in viewModelScope on the background dispatcher.
 */
package presentation.threadlist

import androidx.lifecycle.viewModelScope
import app.coroutines.AppDispatchers
import app.coroutines.CoroutineLauncher
import app.vote.VoteType as LoadStrategy
import app.thread.display.DataHolder
import app.thread.display.ThreadInfo
import app.thread.display.VoucherDataHolder

// Bound reference to a ThreadListViewModel handler; kind selects which handler is invoked.
class ActionHandlerAdapter(
	arity: Int,
	receiver: Any?,
	owner: Class<*>,
	name: String,
	signature: String,
	flags: Int,
	val kind: Int
) : kotlin.jvm.internal.i(arity, flags, owner, receiver, name, signature),
	Function1<Any, Unit> {
	/**
	 * Kinds repeat one pattern in groups: reminder, hidden and voted come first, then item click,
	 * keyword or voucher click, vote coroutines or bookmark. Kind 10, for example, resolves to
	 * onThreadVoted, the same handler as kinds 2, 15, 23 and 28.
	 */
	override fun invoke(p1: Any) {
		when (kind) {
			0 -> {
				(receiver as ThreadListViewModel).onThreadReminderClicked(p1 as ThreadInfo)
			}

			1 -> {
				(receiver as ThreadListViewModel).onThreadHidden(p1 as ThreadInfo)
			}

			2 -> {
				(receiver as ThreadListViewModel).onThreadVoted(p1 as ThreadInfo)
			}

			// Kinds 3 and 16 pass a DataHolder, while kinds 11 and 24 pass a VoucherDataHolder, so
			// onThreadItemClicked has two overloads that are picked by the type of the cast.
			3 -> {
				(receiver as ThreadListViewModel).onThreadItemClicked(p1 as DataHolder)
			}

			4 -> {
				(receiver as ThreadListViewModel).onKeywordClicked(p1 as DataHolder)
			}

			5 -> {
				val viewModel = receiver as ThreadListViewModel
				// invoke returns as soon as the coroutine is scheduled, so the vote's effects
				// arrive later. This branch differs from kind 6 only by passing COLD instead of
				// HOT.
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

			6 -> {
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

			7 -> {
				(receiver as ThreadListViewModel).onThreadBookmarkToggled(p1 as ThreadInfo)
			}

			8 -> {
				(receiver as ThreadListViewModel).onThreadReminderClicked(p1 as ThreadInfo)
			}

			9 -> {
				(receiver as ThreadListViewModel).onThreadHidden(p1 as ThreadInfo)
			}

			10 -> {
				(receiver as ThreadListViewModel).onThreadVoted(p1 as ThreadInfo)
			}

			// This overload takes VoucherDataHolder, so a plain DataHolder argument here throws at
			// the cast.
			11 -> {
				(receiver as ThreadListViewModel).onThreadItemClicked(p1 as VoucherDataHolder)
			}

			12 -> {
				(receiver as ThreadListViewModel).onThreadBookmarkToggled(p1 as ThreadInfo)
			}

			13 -> {
				(receiver as ThreadListViewModel).onThreadReminderClicked(p1 as ThreadInfo)
			}

			14 -> {
				(receiver as ThreadListViewModel).onThreadHidden(p1 as ThreadInfo)
			}

			15 -> {
				(receiver as ThreadListViewModel).onThreadVoted(p1 as ThreadInfo)
			}

			16 -> {
				(receiver as ThreadListViewModel).onThreadItemClicked(p1 as DataHolder)
			}

			17 -> {
				(receiver as ThreadListViewModel).onKeywordClicked(p1 as DataHolder)
			}

			18 -> {
				// Kinds 18 and 19 repeat the COLD and HOT pair from kinds 5 and 6 unchanged.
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

			19 -> {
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

			20 -> {
				(receiver as ThreadListViewModel).onThreadBookmarkToggled(p1 as ThreadInfo)
			}

			21 -> {
				(receiver as ThreadListViewModel).onThreadReminderClicked(p1 as ThreadInfo)
			}

			22 -> {
				(receiver as ThreadListViewModel).onThreadHidden(p1 as ThreadInfo)
			}

			23 -> {
				(receiver as ThreadListViewModel).onThreadVoted(p1 as ThreadInfo)
			}

			24 -> {
				(receiver as ThreadListViewModel).onThreadItemClicked(p1 as VoucherDataHolder)
			}

			25 -> {
				(receiver as ThreadListViewModel).onThreadBookmarkToggled(p1 as ThreadInfo)
			}

			26 -> {
				(receiver as ThreadListViewModel).onThreadReminderClicked(p1 as ThreadInfo)
			}

			27 -> {
				(receiver as ThreadListViewModel).onThreadHidden(p1 as ThreadInfo)
			}

			// Kind 28 is the last listed number. Every other value, including negative ones,
			// reaches the else branch and toggles the bookmark, which still needs a ThreadInfo
			// argument.
			28 -> {
				(receiver as ThreadListViewModel).onThreadVoted(p1 as ThreadInfo)
			}

			else -> {
				(receiver as ThreadListViewModel).onThreadBookmarkToggled(p1 as ThreadInfo)
			}
		}
	}
}
