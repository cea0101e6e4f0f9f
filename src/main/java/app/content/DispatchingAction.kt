/*
 * Packs many unrelated actions into one no-argument function object. invoke switches on kind and
 * casts target and argument to the types that branch needs, so a kind paired with the wrong
 * objects throws ClassCastException. Most branches return Unit. Kinds 0, 3, 6 and 17 return a
 * holder, a File, true and the decoded drawable. The secondary constructors only reorder or fill
 * in the three fields.
 */
package app.content

import android.content.Context
import android.content.SharedPreferences
import android.graphics.ImageDecoder
import android.util.Log
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import callbacks.CallbackHolder
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.api.content.RichContentHolder
import com.pelnono.presentation.report.ReportActivity
import com.pelnono.presentation.submissionform.model.CategoryValue
import dispatch.EventSink
import events.OcularEvent
import items.ItemEvent
import keyboard.KeyboardHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import listeners.ChangeListener
import listeners.ListenerHandle
import ocular.TrackedOcularContext
import drareren.DrareRenDescriptionFragment
import drareren.DrareRenDetailsFragment
import prefs.PreferenceStore
import report.ReportResultTask
import results.ReportResult
import results.ResultMessage
import rules.DescriptionValidator
import signals.ViewEvent
import sources.SourceItem
import state.DrareRenUiState
import display.model.DrareRenStep
import tasks.ResetStateTask
import tracking.OcularReporter
import validation.ValidationMessage
import viewer.ViewerController
import viewmodel.SelectCategoryTask
import java.io.File
import androidx.lifecycle.LiveData
import androidx.compose.ui.unit.Density

/**
 * Function object whose behaviour is selected by [kind], working on [target] and [argument].
 */
class DispatchingAction(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : () -> Any? {

    /**
     * The callback is stored as argument and the second value as target, the reverse of their
     * order in this parameter list.
     */
    constructor(kind: Int, callback: Function1<*, *>, target: Any?) : this(kind, target, callback)

    /**
     * Fixes kind 0 with DrawerPosition.Closed, so every invoke returns a new closed
     * DrawerStateHolder wrapping the callback.
     */
    constructor(callback: Function1<*, *>) : this(0, DrawerPosition.Closed, callback)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> DrawerStateHolder(target as DrawerPosition, argument as Function1<*, *>)
            1 -> {
                val state = argument as FadeItemsState
                val current = state.current
                val key = target as FadeItemKey
                // Items are removed, and the scope invalidated if present, only when the key
                // differs from current. Invoking with the current key does nothing.
                if (key != current) {
                    state.items.removeAll(ItemKeyPredicate(key, 1))
                    state.scope?.invalidate()
                }
                Unit
            }
            2 -> {
                // launch returns at once, so the reset runs later inside the target scope and the
                // Job is discarded.
                val task = ResetStateTask(argument as MutableState<*>, null)
                (target as CoroutineScope).launch(block = task)
                Unit
            }
            3 -> {
                val applicationContext = target as Context
                val name = (argument as R1.b_2).a
                // For example, a name of settings gives filesDir/datastore/settings.preferences_pb
                // under the application context. Only the File object is built; nothing is created
                // on disk.
                val fileName = name + ".preferences_pb"
                File(applicationContext.applicationContext.filesDir, "datastore/" + fileName)
            }
            4 -> {
                val draggableState = target as V.n_2
                val animationScope = draggableState.m
                val anchors = draggableState.d()
                val targetValue = argument
                val position = anchors.c(targetValue)
                // A NaN position skips the three updates. The i call with the target value still
                // runs in every case.
                if (!position.isNaN()) {
                    val state = animationScope.a
                    state.i.g(position)
                    state.j.g(0.0f)
                    draggableState.j(null)
                }
                draggableState.i(targetValue)
                Unit
            }
            5 -> {
                (target as V.X0_2).d = argument as Density
                Unit
            }
            6 -> {
                val sheetState = target as V.X0_2
                // The task is launched only when the check on PartiallyExpanded returns true, yet
                // this branch returns true either way.
                if (sheetState.c.c.invoke(V.Y0_2.PartiallyExpanded) as Boolean) {
                    val task = V.k0_2(sheetState, null)
                    (argument as CoroutineScope).launch(block = task)
                }
                true
            }
            7 -> {
                val state = argument as V.P_2
                val current = state.a
                val key = target as V.d1_2
                if (key != current) {
                    state.b.removeAll(Bd.g0(key, 2))
                    state.c?.invalidate()
                }
                Unit
            }
            8 -> {
                val registry = (target as ListenerHandle).registry
                val listener = argument as ChangeListener
                // Removing the listener and checking for emptiness happen under one lock. stop
                // runs only when this call removed the last listener; a listener that was absent
                // leaves the registry running.
                synchronized(registry.lock) {
                    if ((registry.listeners as LinkedHashSet<Any?>).remove(listener) &&
                        (registry.listeners as LinkedHashSet<Any?>).isEmpty()
                    ) {
                        registry.stop()
                    }
                }
                Unit
            }
            9 -> {
                val message = ResultMessage(argument as SourceItem)
                (target as EventSink).send(message)
                Unit
            }
            10 -> {
                // Reads the controller's state at call time, not when the action was built.
                val currentState = (target as ViewerController).currentState
                (argument as Function1<Any?, Any?>).invoke(currentState)
                Unit
            }
            11 -> {
                val set = target as Z.b_2
                val values = set.b
                val size = set.a
                // Only indices below set.a are visited. A null entry in that range fails the cast
                // to Any.
                for (i in 0 until size) {
                    val value = values[i] as Any
                    (argument as X.t_2).z(value)
                }
                Unit
            }
            12 -> {
                val context = argument as OcularContext
                (target as OcularReporter).report(false, context)
                Unit
            }
            13 -> {
                // Wraps the context in TrackedOcularContext, then in an OcularEvent, before giving
                // it to the callback.
                val event = OcularEvent(TrackedOcularContext(target as OcularContext))
                (argument as Function1<Any?, Any?>).invoke(event)
                Unit
            }
            14 -> {
                (target as Function0<*>).invoke()
                (argument as MutableState<Boolean>).value = false
                Unit
            }
            15 -> {
                // Runs on GlobalScope, so the job is tied to no lifecycle.
                // Dispatchers.Main.immediate starts it without a dispatch when the caller is
                // already on the main thread.
                GlobalScope.launch(
                    Dispatchers.Main.immediate,
                    block = androidx.lifecycle.s_2(
                        target as LiveData<Any?>,
                        argument as androidx.lifecycle.W_2,
                        null
                    )
                )
                Unit
            }
            16 -> {
                Log.isLoggable("FragmentManager", 2)
                val controller = target as b2.k_2
                val effect = controller.f
                // Throws NullPointerException if controller.k is null.
                val key = controller.k!!
                effect.d(key, B4.e_2(28, controller, argument as ViewGroup))
                Unit
            }
            17 -> {
                val decoderRef = Ref.ObjectRef<ImageDecoder?>()
                val decoder = target as g3.z_2
                // source may be replaced by the rewrapped one below, and the finally block closes
                // whichever source the variable holds at that point.
                var source: g3.A_2 = decoder.a
                // Rewrap the source when it starts with one of the matched headers.
                if (decoder.c) {
                    val buffered = source.t()
                    if (buffered.Q(0L, g3.q_2.b) || buffered.Q(0L, g3.q_2.a)) {
                        val rewritten = h7.m0_2.q(g3.p_2(source.t()))
                        val context = decoder.b.a
                        source = g3.D_2(rewritten, g3.B_2(context, 0), null)
                    }
                }
                // The drawable from decodeDrawable is this branch's result. The finally block
                // closes the decoder stored in decoderRef, if any, and the source, whether
                // decoding succeeds or throws.
                try {
                    val imageSource = g3.z_2.b(decoder, source)
                    val sampled = argument as Ref.BooleanRef
                    ImageDecoder.decodeDrawable(imageSource, g3.w_2(decoderRef, decoder, sampled))
                } finally {
                    decoderRef.element?.close()
                    source.close()
                }
            }
            18 -> {
                (target as PreferenceStore).preferences
                    .unregisterOnSharedPreferenceChangeListener(
                        argument as SharedPreferences.OnSharedPreferenceChangeListener
                    )
                Unit
            }
            19 -> {
                ((target as CallbackHolder).callback as Function1<Any?, Any?>).invoke(argument as ItemEvent)
                Unit
            }
            20 -> {
                (target as n0.b_2).Q.invoke(argument as n0.c_2)
                Unit
            }
            21 -> {
                val properties = (argument as o0.t_2).x0()
                (target as Ref.ObjectRef<Any?>).element = properties
                Unit
            }
            22 -> {
                (argument as Function1<Any?, Any?>).invoke(target as String)
                Unit
            }
            23 -> {
                val viewModel = (target as ReportActivity).viewModel
                val result = argument as ReportResult
                // viewModelScope cancels the task when the view model is cleared.
                // Dispatchers.Default keeps the work off the main thread.
                viewModel.viewModelScope.launch(
                    Dispatchers.Default,
                    block = ReportResultTask(result, viewModel, null)
                )
                Unit
            }
            24 -> {
                val fragment = target as DrareRenDescriptionFragment
                val editor = fragment.editThreadDescriptionFragment
                val holder: RichContentHolder? = editor.descriptionView.richContent()
                // A missing holder or text gives a null description, which still goes to the
                // validator.
                val description = holder?.text?.trim()
                val error = DescriptionValidator.validate(description)
                // On a validation error, a ValidationMessage with -1 is posted and the user stays
                // on this step. Otherwise the step completes, the keyboard is hidden and the pager
                // moves to DETAILS_STEP, in that order.
                if (error != null) {
                    fragment.messages.value = ViewEvent(ValidationMessage(error, -1))
                } else {
                    (argument as o0.i).a(true, true)
                    KeyboardHelper.hide(fragment)
                    fragment.drareRenPagerViewModel.showStep(DrareRenStep.DETAILS_STEP)
                }
                Unit
            }
            else -> {
                // Catches every kind outside 0 to 24, negative ones included.
                val category: CategoryValue? =
                    ((target as State<*>).value as DrareRenUiState).details.form.category.value
                // With no category chosen, id -1 is sent with a blank name.
                val id = category?.id ?: -1L
                val name = category?.name ?: ""
                val viewModel = (argument as DrareRenDetailsFragment).drareRenDetailsViewModel
                val value = CategoryValue(id, name)
                viewModel.viewModelScope.launch(
                    Dispatchers.Default,
                    block = SelectCategoryTask(viewModel, value, null)
                )
                Unit
            }
        }
    }
}
