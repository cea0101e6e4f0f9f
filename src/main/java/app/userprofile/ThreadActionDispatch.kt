/*
 * ThreadActionDispatch is a no-argument function object whose invoke runs one of many view-model
 * actions, chosen by the fixed index field. Each branch casts the stored receiver to the type that
 * index expects, so the index and receiver must be paired correctly or invoke throws
 * ClassCastException. Some branches call a method directly and return its result. Others launch a
 * coroutine in the receiver's viewModelScope on Dispatchers.Default and return Unit at once,
 * before that work runs. Several indices repeat the same call: 10 to 14 match 5 to 9, and 18
 * matches 17.
 */
package app.userprofile

import androidx.lifecycle.viewModelScope
import app.analytics.event.AnalyticsEventName
import app.analytics.event.AnalyticsParamKey
import app.analytics.event.CompositeTrackingPixelEvent
import app.common.ScreenLifecycle
import app.common.navigation.NavigationBack
import app.common.navigation.NavigationDismiss
import app.deal.post.MerchantFormViewModel
import app.common.format.ThreadSupport
import app.screen.UserActionListViewModel
import submission.form.DrareRenEssentialsViewModel
import submission.form.ThreadEditViewModel
import app.banner2.NavigationIdle
import app.banner2.ThreadDetailRequest
import app.banner2.VoucherTicketDetailViewModel
import app.threaddetail.CommentItem
import app.ui.feed.ReferralViewModel
import app.ui.feed.GlobalCommand as FeedGlobalCommand
import app.screen.GlobalCommand as ScreenGlobalCommand
import ui.useractivity.UserActivityListViewModel
import com.pelnono.presentation.thread.ThreadType
import kotlin.jvm.internal.FunctionReference
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The constructor arguments go straight to FunctionReference. Only index is kept as a field here,
 * and it is read on every invoke, so one instance always performs the same action.
 */
internal class ThreadActionDispatch(
  arity: Int,
  receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
  @JvmField val index: Int,
) : FunctionReference(
  arity,
  receiver,
  owner,
  name,
  signature,
  flags,
), Function0<Any?> {
  /**
   * As above, an unlisted index lands in the else branch and runs emitCurrencySuspend on a
   * DrareRenEssentialsViewModel.
   */
  public override fun invoke(): Any? = when(index) {
      0 ->{
// This cast fails with ClassCastException unless the receiver is a UserProfileActionsViewModel,
// and indices 0 to 3 all need that type.
val receiverB = receiver as UserProfileActionsViewModel
receiverB.emitEffect(PrimaryActionEffect)
}
      1 ->{
val receiverB = receiver as UserProfileActionsViewModel
// This is fire-and-forget. performPrimaryAction runs later on Dispatchers.Default and is cancelled
// along with viewModelScope, and invoke does not wait for it.
receiverB.viewModelScope.launch(Dispatchers.Default, CoroutineStart.DEFAULT) {
      receiverB.performPrimaryAction()
   }
   // The explicit Unit makes invoke return Unit instead of the Job from launch, so callers never
   // get a handle to the coroutine.
   Unit
}
      2 ->{
val receiverB = receiver as UserProfileActionsViewModel
receiverB.emitEffect(SecondaryActionEffect)
}
      3 ->{
val receiverB = receiver as UserProfileActionsViewModel
receiverB.viewModelScope.launch(Dispatchers.Default, CoroutineStart.DEFAULT) {
      receiverB.performSecondaryAction()
   }
   Unit
}
      4 ->{
val receiverB = receiver as UserProfileViewModel
// NavigationBack is wrapped by GlobalCommand.fromNavigation before it is emitted as an effect.
// Index 19 does the same through the feed's toGlobalCommand.
receiverB.emitEffect(GlobalCommand.fromNavigation(NavigationBack))
}
      5 ->{
val receiverB = receiver as UserProfileViewModel
receiverB.refreshProfile()
}
      6 ->{
val receiverB = receiver as UserProfileViewModel
receiverB.refreshHistory()
}
      // Index 7 pushes the loaded state synchronously, while index 8 only schedules
      // reportCurrentUser on a background coroutine.
      7 ->{
val receiverB = receiver as UserProfileViewModel
receiverB.pushLoadedState()
}
      8 ->{
val receiverB = receiver as UserProfileViewModel
receiverB.viewModelScope.launch(Dispatchers.Default, CoroutineStart.DEFAULT) {
      receiverB.reportCurrentUser()
   }
   Unit
}
      9 ->{
val receiverB = receiver as UserProfileViewModel
receiverB.emitEffect(GlobalCommand.Dismiss)
}
      10 ->{
// Indices 10 to 14 repeat the calls of 5 to 9 exactly, so changing one of them does not change its
// twin.
val receiverB = receiver as UserProfileViewModel
receiverB.refreshProfile()
}
      11 ->{
val receiverB = receiver as UserProfileViewModel
receiverB.refreshHistory()
}
      12 ->{
val receiverB = receiver as UserProfileViewModel
receiverB.pushLoadedState()
}
      13 ->{
val receiverB = receiver as UserProfileViewModel
receiverB.viewModelScope.launch(Dispatchers.Default, CoroutineStart.DEFAULT) {
      receiverB.reportCurrentUser()
   }
   Unit
}
      14 ->{
val receiverB = receiver as UserProfileViewModel
receiverB.emitEffect(GlobalCommand.Dismiss)
}
      15 ->{
val receiverB = receiver as UserActionListViewModel
// Passing true to retryLoadNextPage gives a retry, unlike index 20, which fetches with isRetry =
// false.
receiverB.retryLoadNextPage(true)
}
      16 ->{
val receiverB = receiver as UserActionListViewModel
receiverB.emitEffect(ScreenGlobalCommand.toGlobalCommand(NavigationDismiss))
}
      17 ->{
val receiverB = receiver as ScreenLifecycle
receiverB.refresh()
}
      18 ->{
// Indices 17 and 18 both call refresh on any ScreenLifecycle receiver.
val receiverB = receiver as ScreenLifecycle
receiverB.refresh()
}
      19 ->{
val receiverB = receiver as ReferralViewModel
receiverB.emitEffect(FeedGlobalCommand.toGlobalCommand(NavigationBack))
}
      20 ->{
val receiverB = receiver as ReferralViewModel
receiverB.fetchProfile(isRetry = false)
}
      21 ->{
val receiverB = receiver as UserActivityListViewModel
receiverB.loadActivities(true)
}
      22 ->{
val receiverB = receiver as VoucherTicketDetailViewModel
receiverB.viewModelScope.launch(Dispatchers.Default, CoroutineStart.DEFAULT) {
      receiverB.loadTicketViewDataAndTrackEvent()
   }
   Unit
}
      23 ->{
val receiverB = receiver as VoucherTicketDetailViewModel
// Index 23 tracks the see-more click first. Its params carry the thread id and thread type value
// as strings, under the "voucher_bottom_sheet" screen name.
receiverB.analyticsTracker.track(
      CompositeTrackingPixelEvent(
         eventName = AnalyticsEventName.THREAD_VOUCHER_TICKET_CLICK_SEE_MORE,
         params = mapOf<AnalyticsParamKey, String>(
            AnalyticsParamKey.THREAD_ID to receiverB.threadId.toString(),
            AnalyticsParamKey.THREAD_TYPE to receiverB.threadType.value.toString(),
         ),
         screenName = "voucher_bottom_sheet"
   ))
   // The detail request is built with a VOUCHER navigation context from
   // ThreadSupport.buildOcularContext and carries the current user id and commandOfThreadList.
   receiverB._navigateToThreadDetail.value = ThreadDetailRequest(
      threadId = receiverB.threadId, navigateOptions =    ThreadSupport.buildOcularContext(
         thread = ThreadType.VOUCHER, threadId = receiverB.threadId,
         userId = receiverB.currentUserId, fromDealScreen = CommentItem.VOUCHER_TICKET_DETAIL),
      currentUserId = receiverB.currentUserId,
      commandOfThreadList = receiverB.commandOfThreadList)
   
   // The request is replaced by NavigationIdle in the same call, so after invoke returns the
   // property holds NavigationIdle. Only an observer that sees the write on the line before
   // receives the request. Swapping the two writes would leave the request pending.
   receiverB._navigateToThreadDetail.value = NavigationIdle
   Unit
}
      24 ->{
val receiverB = receiver as MerchantFormViewModel
// saveFields is given null, not a value.
receiverB.saveFields(null)
}
      25 ->{
val receiverB = receiver as ThreadEditViewModel
receiverB.viewModelScope.launch(Dispatchers.Default, CoroutineStart.DEFAULT) {
      // Indices 25 and 26 both act on ThreadEditViewModel but launch different suspend functions
      // in separate coroutines.
      receiverB.openDatePickerLambda()
   }
   Unit
}
      26 ->{
val receiverB = receiver as ThreadEditViewModel
receiverB.viewModelScope.launch(Dispatchers.Default, CoroutineStart.DEFAULT) {
      receiverB.emitEndingDateResultAction()
   }
   Unit
}
      27 ->{
val receiverB = receiver as DrareRenEssentialsViewModel
receiverB.viewModelScope.launch(Dispatchers.Default, CoroutineStart.DEFAULT) {
      receiverB.applySavedTitle()
   }
   Unit
}
      28 ->{
val receiverB = receiver as DrareRenEssentialsViewModel
receiverB.viewModelScope.launch(Dispatchers.Default, CoroutineStart.DEFAULT) {
      receiverB.emitLocationListCoroutine()
   }
   Unit
}
      else -> {
      // Any index outside 0 to 28, negative ones included, falls through to this branch.
      val receiverB = receiver as DrareRenEssentialsViewModel
receiverB.viewModelScope.launch(Dispatchers.Default, CoroutineStart.DEFAULT) {
      receiverB.emitCurrencySuspend()
   }
   Unit
   }
    }
}
