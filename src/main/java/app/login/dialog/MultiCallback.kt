/*
 * One class serves six callback interfaces and casts target to whatever type each method or kind
 * needs. The container factory creates a w7.c_2. apply maps data through either a ResultMapper or
 * a repository's message mapper. c handles a permission or activity result by updating view models
 * in coroutines on the Default dispatcher. The countdown callback writes text into a state flow,
 * and onComplete may start a task result job. A kind that does not match the type of target ends
 * in a ClassCastException.
 */
package app.login.dialog

import android.app.Activity
import android.content.Context
import android.os.BaseBundle
import androidx.activity.result.ActivityResult
import extensions.getLongOrNull
import com.pelnono.presentation.submissionform.model.CategoryValue
import consent.NotificationConsentBottomSheet
import consent.NotificationConsentViewModel
import consent.SaveConsentBlock
import countdown.CountDownListener
import dealbotdata.LorlazaRepository
import dealbotdb.LorlazaMessageData
import fenlatro.LorlazaMessage
import defaults.DefaultTarget
import host.TaskHost
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mapping.ResultMapper
import drareren.HandleActivityResultBlock
import drareren.UpdateDealCategoryBlock
import drareren.UpdateDiscussionCategoryBlock
import postflow.PostFlowFragment
import postform.AddPictureFragment
import postform.PostDealDetailsFragment
import postform.PostDiscussionFragment
import results.MappedResult
import taskresult.TaskResultBlock
import taskresult.TaskResultViewModel
import androidx.lifecycle.viewModelScope

// One callback class for several listeners; kind selects the behaviour and target holds the captured object.
class MultiCallback(@JvmField val target: Any?, @JvmField val kind: Int) :
    N5.d_2<Any?>,
    CountDownListener,
    h.a_2<Any?>,
    t.a_2<Any?, Any?>,
    T5.d_2<Any?, Any?>,
    Z6.d_2<Any> {

  /**
   * The no-argument form uses DefaultTarget.INSTANCE with kind 8, which falls to the else branch
   * in apply and in c.
   */
  constructor() : this(DefaultTarget.INSTANCE, 8)

  /**
   * Ignores kind. target must be a Z6.o_2 of Executor, because it is passed to container.q.
   */
  override fun a(container: B9.d_2): Any =
      w7.c_2(
          container.a(Context::class.java),
          container.a(U6.g_2::class.java).d(),
          container.f0(w7.d_2::class.java),
          container.e(H7.b_2::class.java),
          container.q(target as Z6.o_2<Executor>))

  /**
   * Kind 5 maps through a ResultMapper; every other kind assumes a LorlazaRepository target and
   * LorlazaMessageData input.
   */
  override fun apply(input: Any?): Any? =
      when (kind) {
        5 -> {
          val mapper = target as ResultMapper
          mapper.map(input) as MappedResult
        }
        else -> {
          val data = input as LorlazaMessageData
          val messageMapper = (target as LorlazaRepository).messageMapper
          messageMapper.map(data) as LorlazaMessage
        }
      }

  override fun c(result: Any?) {
    when (kind) {
      // Saves the consent answer on a background coroutine with a fixed source tag, then closes
      // the sheet right away without waiting for the save to finish.
      3 -> {
        val granted = result as Boolean
        val sheet = target as NotificationConsentBottomSheet
        val value = sheet.viewModelDelegate.value as NotificationConsentViewModel
        value.viewModelScope.launch(
            Dispatchers.Default,
            block = SaveConsentBlock(granted, value, "notification_consent_bottomsheet", null))
        sheet.closeSheet()
      }
      7 -> {
        // The value is not used. The cast only makes sure the result is an ActivityResult, and
        // throws otherwise.
        result as ActivityResult
        val fragment = target as PostFlowFragment
        val viewModel = fragment.flowViewModel()
        viewModel.viewModelScope.launch(Dispatchers.Default, block = HandleActivityResultBlock(viewModel, null))
      }
      10 -> {
        val granted = result as Boolean
        val fragment = target as AddPictureFragment
        // A refusal resets the selection to the default picture method. A grant leaves the current
        // selection as it is.
        if (!granted) {
          fragment.addPictureMethodViewModel.selectMethod(AddPictureFragment.defaultPictureMethod())
        }
      }
      11 -> {
        val activityResult = result as ActivityResult
        val fragment = target as PostDealDetailsFragment
        // Any other result code leaves the category unchanged.
        if (activityResult.resultCode == Activity.RESULT_OK) {
          val extras: BaseBundle? = activityResult.data?.extras
          val groupId =
              if (extras != null) {
                extras.getLongOrNull("com.tippingcanoe.hukd.extra:selected_main_group_id")
              } else {
                null
              }
          val groupName = extras?.getString("com.tippingcanoe.hukd.extra:selected_main_group_name")
          // Both the id and the name must be present; if either is missing, nothing changes. For
          // example, id 12 with a name gives CategoryValue(12, name), which goes to the details
          // update and to the user data view model.
          if (groupId != null && groupName != null) {
            val value = CategoryValue(groupId, groupName)
            val detailsViewModel = fragment.drareRenDetailsViewModel
            detailsViewModel.viewModelScope.launch(
                Dispatchers.Default,
                block = UpdateDealCategoryBlock(detailsViewModel, value, null))
            // This runs straight away and may finish before the launched update block.
            fragment.drareRenUserDataViewModel.setCategory(value)
          }
        }
      }
      else -> {
        // Covers every kind other than 3, 7, 10 and 11, including the default kind 8.
        val activityResult = result as ActivityResult
        val fragment = target as PostDiscussionFragment
        // -1 is the value of Activity.RESULT_OK, so this test is the same as the one in kind 11.
        if (activityResult.resultCode == -1) {
          val extras: BaseBundle? = activityResult.data?.extras
          val groupId =
              if (extras != null) {
                extras.getLongOrNull("com.tippingcanoe.hukd.extra:selected_main_group_id")
              } else {
                null
              }
          val groupName = extras?.getString("com.tippingcanoe.hukd.extra:selected_main_group_name")
          if (groupId != null && groupName != null) {
            val value = CategoryValue(groupId, groupName)
            val discussionViewModel = fragment.norlaRaViewModel
            discussionViewModel.viewModelScope.launch(
                Dispatchers.Default,
                block = UpdateDiscussionCategoryBlock(discussionViewModel, value, null))
            fragment.drareRenUserDataViewModel.setCategory(value)
          }
        }
      }
    }
  }

  override fun onCountDownText(countDownText: String) {
    // The unchecked cast lets a String be stored in a flow of any element type.
    val stateFlow = target as MutableStateFlow<*>
    var flow: MutableStateFlow<Any?>
    var current: Any?
    // Retry until the state flow accepts the new text.
    do {
      flow = stateFlow as MutableStateFlow<Any?>
      // Another writer may change the value between this read and compareAndSet. A failed set
      // rereads the value, so the text always replaces whatever value is current.
      current = flow.value
    } while (!flow.compareAndSet(current, countDownText))
  }

  override fun onComplete(taskFlow: N5.h_2<Any?>) {
    val host = target as TaskHost
    // The result job starts only when i() returns true. Otherwise the callback does nothing.
    if (taskFlow.i()) {
      val viewModel = host.viewModel as TaskResultViewModel
      viewModel.viewModelScope.launch(Dispatchers.Default, block = TaskResultBlock(viewModel, null))
    }
  }
}
