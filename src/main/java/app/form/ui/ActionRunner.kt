/*
 * Dispatches a zero-argument call to one of many small actions. An integer kind picks the action,
 * and each action casts the stored target to one specific type and works on it. Kind 0 makes a
 * three-phase pass over three LinkedHashSets held by a B9.d_2. It first walks the entries of G to
 * collect nodes into d, then gives each entry of F a new state based on what d holds, and finally
 * re-checks each collected node in d and passes it on when its state moved or an F entry matched
 * it. The other kinds are short UI, view-model and lookup actions that either return Unit or hand
 * back a value such as a factory, a component, a string or a Boolean. A target whose runtime type
 * does not match its kind fails with ClassCastException at the cast.
 */
package app.form.ui

import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import bottomsheet.TitleDescriptionAndButtonBottomSheetFragment
import button.ButtonClickHandler
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.presentation.MainActivity
import com.pelnono.presentation.mssu.MssuActivity
import com.pelnono.presentation.thread.ThreadType
import com.pelnono.searchview.SearchView
import display.model.DrareRenStep
import follow.AssignWorkerLambda
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import lookup.KeyedLookup
import metadata.MetadataRow
import org.json.JSONObject
import drareren.DrareRenPagerFragment
import drareren.DrareRenStepFragment
import profile.FollowListFragment
import profile.FollowRequestFragment
import profile.OwnProfileFragment
import profile.ProfileFragment
import profile.SearchFragment
import profile.SuggestedFollowFragment
import profile.UserFollowListFragment
import app.state.RecyclerScrollController
import slider.SliderState
import app.submission.state.InitialState
import store.KeyValueStore
import submission.SubmissionDialogViewModel
import submission.form.SubmissionFormViewModel
import app.thread.util.ThreadUtils
import ui.showKeyboard

/**
 * Pairs a target with a kind so that one Function0 instance can be stored and invoked later. The
 * arity passed to Lambda is 0, matching an invoke that takes no arguments. Both fields are val, so
 * every invoke of one instance runs the same branch on the same object.
 */
class ActionRunner(val target: Any, val kind: Int) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Runs the branch selected by kind. Kinds 0 through 21 have their own branches, and any other
     * value falls through to the last branch. Branches that act only for their side effects return
     * Unit; the rest return the value they read or build.
     */
    override fun invoke(): Any? {
        when (kind) {
            // 处理待刷新的焦点属性节点、焦点事件节点和焦点目标节点
            0 -> {
                val manager = target as B9.d_2
                // d is filled by the first phase and read by the second and third, so the phases
                // must run in this order within one call.
                val focusTargets = manager.d as LinkedHashSet<o0.t_2>
                val propertiesNodes = manager.G as LinkedHashSet<*>
                val iterator = propertiesNodes.iterator()
                while (iterator.hasNext()) {
                    val propertiesNode = (iterator.next() as o0.n_2) as k0.k_2
                    val self = propertiesNode.a
                    // Only entries whose a has N_3 set are walked. Other entries are dropped by
                    // the clear below without being visited.
                    if (self.N_3) {
                        // 自身及其委托链上的焦点目标节点
                        var node: k0.k_2? = self
                        var stack: Z.f_2<k0.k_2>? = null
                        // Walks self and its delegates. An o0.t_2 is collected, while an F0.m_2
                        // with bit 0x400 in c has its P chain scanned by following G links.
                        while (node != null) {
                            if (node is o0.t_2) {
                                focusTargets.add(node)
                            } else if ((node.c and 0x400) != 0 && node is F0.m_2) {
                                // The first delegate with bit 0x400 in c replaces node in place.
                                // Once a second one turns up, that first one and each later one
                                // are pushed onto stack instead. For example, delegates A (bit
                                // set), B (clear) and C (bit set) give count 2 and a stack holding
                                // A then C, with node left null.
                                var delegate = node.P
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.c and 0x400) != 0) {
                                        count++
                                        if (count == 1) {
                                            node = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = Z.f_2(arrayOfNulls<k0.k_2>(16))
                                            }
                                            if (node != null) {
                                                stack.c(node)
                                                node = null
                                            }
                                            stack.c(delegate)
                                        }
                                    }
                                    delegate = delegate.G
                                }
                                // With exactly one match, the loop goes straight on with that
                                // delegate as node and does not touch the stack. With zero or
                                // several matches, the next node comes from F0.f_2.f applied to
                                // the stack.
                                if (count == 1) {
                                    continue
                                }
                            }
                            node = F0.f_2.f(stack)
                        }

                        // 子节点中的焦点目标节点
                        val root = propertiesNode.a
                        if (!root.N_3) {
                            throw IllegalStateException("visitChildren called on an unattached node")
                        }
                        // Child walk: a 16-slot stack is seeded with root.G, or F0.f_2.b is called
                        // on root when root.G is null.
                        val branches = Z.f_2(arrayOfNulls<k0.k_2>(16))
                        val firstChild = root.G
                        if (firstChild == null) {
                            F0.f_2.b(branches, root)
                        } else {
                            branches.c(firstChild)
                        }
                        while (branches.l()) {
                            // Takes the entry at the last index, c - 1, so pushed branches are
                            // handled last-in, first-out.
                            val popped = branches.n(branches.c - 1) as k0.k_2
                            // A popped node without bit 0x400 in d is not visited itself. F0.f_2.b
                            // is called with it, and the walk moves on to the next stack entry.
                            if ((popped.d and 0x400) == 0) {
                                F0.f_2.b(branches, popped)
                                continue
                            }
                            var child: k0.k_2? = popped
                            // Along the G chain of the popped node, only the first node with bit
                            // 0x400 in c is walked, using the same delegate handling as above. The
                            // break then ends the chain, so later siblings are not visited from
                            // this entry.
                            while (child != null) {
                                if ((child.c and 0x400) != 0) {
                                    var current: k0.k_2? = child
                                    var childStack: Z.f_2<k0.k_2>? = null
                                    while (current != null) {
                                        if (current is o0.t_2) {
                                            focusTargets.add(current)
                                        } else if ((current.c and 0x400) != 0 && current is F0.m_2) {
                                            var delegate = current.P
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.c and 0x400) != 0) {
                                                    count++
                                                    if (count == 1) {
                                                        current = delegate
                                                    } else {
                                                        if (childStack == null) {
                                                            childStack = Z.f_2(arrayOfNulls<k0.k_2>(16))
                                                        }
                                                        if (current != null) {
                                                            childStack.c(current)
                                                            current = null
                                                        }
                                                        childStack.c(delegate)
                                                    }
                                                }
                                                delegate = delegate.G
                                            }
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        current = F0.f_2.f(childStack)
                                    }
                                    break
                                }
                                child = child.G
                            }
                        }
                    }
                }
                // G is emptied once all of its entries are walked, so a later run of kind 0 starts
                // without them.
                propertiesNodes.clear()

                // Holds the nodes of d that some F entry matched. The third phase uses it to pass
                // such a node on even when its state did not change.
                val updatedTargets = LinkedHashSet<o0.t_2>()
                val eventNodes = manager.F as LinkedHashSet<o0.d_2>
                for (eventNode in eventNodes) {
                    val eventModifierNode = eventNode as k0.k_2
                    val self = eventModifierNode.a
                    val inactive = o0.s_2.Inactive
                    // An F entry whose a lacks N_3 is set to Inactive straight away and is not
                    // walked.
                    if (!self.N_3) {
                        eventNode.k(inactive)
                        continue
                    }
                    // requiresUpdate stays true only if no node met in the walk is in
                    // focusTargets. focusTarget keeps the last o0.t_2 met, and hasMultipleTargets
                    // turns true when a second one is met.
                    var requiresUpdate = true
                    var focusTarget: o0.t_2? = null
                    var stack: Z.f_2<k0.k_2>? = null
                    var hasMultipleTargets = false
                    var node: k0.k_2? = self
                    while (node != null) {
                        if (node is o0.t_2) {
                            val targetNode = node
                            if (focusTarget != null) {
                                hasMultipleTargets = true
                            }
                            // A match marks the node for the third phase and leaves this F entry's
                            // state untouched in this pass.
                            if (focusTargets.contains(targetNode)) {
                                updatedTargets.add(targetNode)
                                requiresUpdate = false
                            }
                            focusTarget = targetNode
                        } else if ((node.c and 0x400) != 0 && node is F0.m_2) {
                            var delegate = node.P
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.c and 0x400) != 0) {
                                    count++
                                    if (count == 1) {
                                        node = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = Z.f_2(arrayOfNulls<k0.k_2>(16))
                                        }
                                        if (node != null) {
                                            stack.c(node)
                                            node = null
                                        }
                                        stack.c(delegate)
                                    }
                                }
                                delegate = delegate.G
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        node = F0.f_2.f(stack)
                    }

                    // Same child walk as in the first phase, except that each o0.t_2 met updates
                    // the match flags instead of being collected.
                    val root = eventModifierNode.a
                    if (!root.N_3) {
                        throw IllegalStateException("visitChildren called on an unattached node")
                    }
                    val branches = Z.f_2(arrayOfNulls<k0.k_2>(16))
                    val firstChild = root.G
                    if (firstChild == null) {
                        F0.f_2.b(branches, root)
                    } else {
                        branches.c(firstChild)
                    }
                    while (branches.l()) {
                        val popped = branches.n(branches.c - 1) as k0.k_2
                        if ((popped.d and 0x400) == 0) {
                            F0.f_2.b(branches, popped)
                            continue
                        }
                        var child: k0.k_2? = popped
                        while (child != null) {
                            if ((child.c and 0x400) != 0) {
                                var current: k0.k_2? = child
                                var childStack: Z.f_2<k0.k_2>? = null
                                while (current != null) {
                                    if (current is o0.t_2) {
                                        val targetNode = current
                                        if (focusTarget != null) {
                                            hasMultipleTargets = true
                                        }
                                        if (focusTargets.contains(targetNode)) {
                                            updatedTargets.add(targetNode)
                                            requiresUpdate = false
                                        }
                                        focusTarget = targetNode
                                    } else if ((current.c and 0x400) != 0 && current is F0.m_2) {
                                        var delegate = current.P
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.c and 0x400) != 0) {
                                                count++
                                                if (count == 1) {
                                                    current = delegate
                                                } else {
                                                    if (childStack == null) {
                                                        childStack = Z.f_2(arrayOfNulls<k0.k_2>(16))
                                                    }
                                                    if (current != null) {
                                                        childStack.c(current)
                                                        current = null
                                                    }
                                                    childStack.c(delegate)
                                                }
                                            }
                                            delegate = delegate.G
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    current = F0.f_2.f(childStack)
                                }
                                break
                            }
                            child = child.G
                        }
                    }

                    // If two or more o0.t_2 nodes were met, the new state comes from o0.e_2.h on
                    // the F entry. If exactly one was met, its y0() is used, or Inactive when y0()
                    // is null. If none was met, the state is Inactive. For example, a single node
                    // whose y0() returns null leaves the entry Inactive.
                    if (requiresUpdate) {
                        val newState: o0.s_2
                        if (hasMultipleTargets) {
                            newState = o0.e_2.h(eventNode)
                        } else if (focusTarget != null) {
                            newState = focusTarget.y0() ?: inactive
                        } else {
                            newState = inactive
                        }
                        eventNode.k(newState)
                    }
                }
                // F is emptied after every entry has been handled, including those skipped as
                // unattached.
                eventNodes.clear()

                // Only nodes with N_3 are checked. z0() runs between two reads of y0(), and
                // o0.e_2.j is called when the two reads differ or when an F entry matched the
                // node.
                for (targetNode in focusTargets) {
                    if (targetNode.N_3) {
                        val previousState = targetNode.y0()
                        targetNode.z0()
                        if (previousState == targetNode.y0() && !updatedTargets.contains(targetNode)) {
                            continue
                        }
                        o0.e_2.j(targetNode)
                    }
                }
                focusTargets.clear()
                updatedTargets.clear()

                // Each set is cleared after its phase. These checks throw if any set still holds
                // entries when the pass ends.
                if (propertiesNodes.isNotEmpty()) throw IllegalStateException("Unprocessed FocusProperties nodes")
                if (eventNodes.isNotEmpty()) throw IllegalStateException("Unprocessed FocusEvent nodes")
                if (focusTargets.isNotEmpty()) throw IllegalStateException("Unprocessed FocusTarget nodes")

                return Unit
            }
            1 -> {
                (target as o0.t_2).x0()
                return Unit
            }
            2 -> {
                // requireActivity throws IllegalStateException when the fragment is not attached.
                // The cast fails when the host activity is not a MainActivity.
                val mainActivity = (target as ProfileFragment).requireActivity() as MainActivity
                val component = mainActivity.activityComponent()
                return component
            }
            // 搜索框可见时聚焦其输入框
            3 -> {
                // A null binding makes this kind do nothing and return Unit.
                val binding = (target as SearchFragment).binding ?: return Unit
                val overlayContainer = binding.searchLayout
                val searchView = overlayContainer.root as SearchView
                if (searchView.visibility == View.VISIBLE) {
                    searchView.requestFocus()
                    // findFocus can return the search view itself or a descendant. The keyboard is
                    // shown only when the focused view is an EditText.
                    val focusedChild = searchView.findFocus()
                    if (focusedChild is EditText) {
                        showKeyboard(focusedChild, false)
                    }
                }
                return Unit
            }
            4 -> {
                val viewModel2Fragment = target as FollowRequestFragment
                val requestFollowViewModel = viewModel2Fragment.viewModel
                // The event is sent before loading is turned off, so any reaction to the event
                // still sees loading on.
                requestFollowViewModel.events.send(AssignWorkerLambda)

                requestFollowViewModel.setLoading(false)

                return Unit
            }
            5 -> {
                val resultFragment = target as FollowListFragment
                // Returns the factory object itself; no view model is created here.
                val followListViewModelFactory = resultFragment.viewModelFactory
                return followListViewModelFactory
            }
            // MSSU profile header ocular 触发
            6 -> {
                val mssuStable = MssuActivity.Companion
                // The payload is a JSON object with two fixed string fields. It is serialised to
                // text before being wrapped in OcularContext.
                val jsonObject = JSONObject()
                jsonObject.put("screen_name", "own_user_profile")
                jsonObject.put("action", "signing_header")
                val json = jsonObject.toString()

                val context = OcularContext(json)
                // The target is cast only here, after the payload has been built.
                mssuStable.launchMssuFromFragment(target as OwnProfileFragment, context)
                return Unit
            }
            7 -> {
                val c1Fragment = target as UserFollowListFragment
                val uRFollowListViewModelFactory = c1Fragment.viewModelFactory
                return uRFollowListViewModelFactory
            }
            8 -> {
                val z1Fragment = target as SuggestedFollowFragment
                val sFollowViewModelFactory = z1Fragment.viewModelFactory
                return sFollowViewModelFactory
            }
            // 拼接非空字段，并去掉末尾的 "|" 和空格
            9 -> {
                val viewHolder = target as MetadataRow
                val strings = arrayOf(viewHolder.primaryText, viewHolder.secondaryText, viewHolder.tertiaryText)
                // Each non-null field gets " | " appended. For example, primaryText "A",
                // secondaryText null and tertiaryText "B" give "A | B | ", which the loop below
                // trims to "A | B". When all three fields are null, the result is an empty string.
                val raw = strings.filterNotNull().joinToString("") { "$it | " }
                var end = raw.length

                // Stops at the first character from the end that is neither a pipe nor a space.
                // This also strips such characters belonging to the last field itself, so
                // tertiaryText "x |" ends up as just "x".
                while (end > 0 && (raw[end - 1].toString() == "|" || raw[end - 1].toString() == " ")) {
                    end--
                }
                return raw.substring(0, end)
            }
            // 滚动到第一项
            10 -> {
                val recyclerPlaceholderController = target as RecyclerScrollController
                // When the controller is not ready, nothing scrolls and no retry is scheduled.
                if (recyclerPlaceholderController.isReady()) {
                    recyclerPlaceholderController.recyclerView().scrollToPosition(0)
                }
                return Unit
            }
            // 期望值与当前计数相等时计数加一
            11 -> {
                val sliderState = target as SliderState
                // Increments only on an exact match. With expectedCount 3 and a count of 3, the
                // count becomes 4; a second call then sees 4 against 3 and does nothing.
                if (sliderState.expectedCount == sliderState.countState.intValue) {
                    sliderState.countState.intValue = sliderState.countState.intValue + 1
                }
                return Unit
            }
            // 将证书列表转换为 X509Certificate 列表
            12 -> {
                val certificateOwner = target as ug.j_2
                val certificateSource = certificateOwner.e
                // The !! throws NullPointerException when e is null, and each element is cast, so
                // a non-X509Certificate element throws ClassCastException. map returns a new list.
                return (certificateSource!!.a() as Iterable<*>).map { it as X509Certificate }
            }
            // 发送按钮点击结果并关闭底部弹窗
            13 -> {
                val fragment = target as TitleDescriptionAndButtonBottomSheetFragment
                val bundle = bundleOf("result_key:button_has_been_clicked" to true)
                // The result is set before dismiss, under the request key a listener must register
                // for, with the click flag set to true.
                fragment.setFragmentResult("request_key:TitleDescriptionAndButtonBottomSheetFragment", bundle)
                fragment.dismiss()
                return Unit
            }
            14 -> {
                val h = target as KeyedLookup
                // The store is cast to KeyValueStore on each call, and the key is computed at the
                // moment of the lookup.
                return (h.store as KeyValueStore).get(h.key())
            }
            // 切换到 gallery 步骤
            15 -> {
                val v = target as DrareRenStepFragment
                val w = v.drareRenPagerViewModel
                // Moves the pager through its view model rather than touching the pager directly.
                w.goToStep(DrareRenStep.GALLERY_STEP)
                return Unit
            }
            16 -> {
                val drareRenPagerFragment = target as DrareRenPagerFragment
                val viewModelFactory = drareRenPagerFragment.viewModelFactory
                // Like kinds 5, 7 and 8, this returns the fragment's factory without using it.
                return viewModelFactory
            }
            17 -> {
                val initialState = target as InitialState
                // Returns true only for VOUCHER; any other thread type gives false.
                return initialState.threadType == ThreadType.VOUCHER
            }
            // 调用外部传入函数并返回 Unit。
            18 -> {
                val initState = target as ButtonClickHandler
                // Whatever onClick returns is discarded, and Unit is returned.
                initState.onClick.invoke()
                return Unit
            }
            19 -> {
                val viewModel = target as SubmissionFormViewModel
                val scope = viewModel.viewModelScope
                viewModel.dispatchers

                // resetState runs later in viewModelScope on Dispatchers.Default. invoke therefore
                // returns before the reset happens, and the work is cancelled if the scope is
                // cancelled first.
                scope.launch(Dispatchers.Default) { viewModel.resetState() }
                return Unit
            }
            20 -> {
                val state = target as SubmissionDialogViewModel
                val scope = state.viewModelScope
                state.dispatchers
                // Same launch pattern as kind 19, here for emitDismiss, so the dismissal is
                // emitted after invoke has returned.
                scope.launch(Dispatchers.Default) { state.emitDismiss() }
                return Unit
            }
            21 -> {
                // Returns field c unchanged, with no further processing.
                return (target as z0.d_2).c
            }
            else -> {
                // Any kind outside 0 through 21 ends up here, so its target must be a z0.g_2.
                // Whatever x0 returns is passed back as the result.
                return (target as z0.g_2).x0()
            }
        }
    }
}
