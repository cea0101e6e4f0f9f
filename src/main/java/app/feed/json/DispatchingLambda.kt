/*
 * Packs many unrelated one-argument callbacks into one class: the constructor fixes caseIndex, and
 * invoke runs the matching branch of a single when, from case 0 to 28 plus a default branch. Each
 * branch casts p1, receiver and captured to the types it expects, so a lambda built with the wrong
 * index or wrong objects fails with ClassCastException on its first call, not at construction. The
 * branches forward UI events to navigators, link openers and activities, push list states into
 * adapters, answer key events, draw shapes, check dates, format edit commands and pick a typeface
 * from a font family. Case 15 goes through applyResult, and case 14 holds the longest path: weight
 * and style matching, per-font loading by strategy, and a platform fallback. No branch keeps state
 * in this object between calls; any state lives in the captured objects.
 */
package app.feed.json

import actions.ActionLambda
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import blocking.BlockingScope
import callbacks.ListCommitCallback
import com.google.firebase.messaging.RemoteMessage
import com.iterable.iterableapi.IterableFirebaseMessagingService
import com.pelnono.analytics.model.OcularContext
import com.pelnono.apps.android.app.activity.ConversationActivity
import com.pelnono.apps.android.presentation.UserProfileActivity
import com.pelnono.presentation.dispatch.DispatchActivity
import com.pelnono.presentation.model.Criteria
import com.pelnono.presentation.model.ExplorationDefinition
import com.pelnono.presentation.model.TopDisplay
import com.pelnono.presentation.user.LoyaltyProgramDetailActivity
import com.tippingcanoe.hukd.R
import core.ExplorationSource
import core.ListCategory
import core.ThreadKind
import dates.DateLimit
import destinations.ExitDestination
import dispatchflow.DispatchOutcome
import dispatchflow.ZalleTorFirstRun
import dispatchflow.ZalleTorMissing
import dispatchflow.ZalleTorOutdated
import dispatchflow.ZalleTorRequired
import dispatchflow.ReadyToDispatch
import display.DisplayMode
import app.exploration2.ExplorationNavigator
import formatting.TextFormatter
import groups.GroupEvent
import groups.GroupExplore
import groups.GroupListContent
import groups.GroupListError
import group.list.GroupListFragment
import groups.GroupListIdle
import groups.GroupListLoading
import group.list.GroupListState
import groups.GroupNavigate
import groups.GroupPickerContent
import groups.GroupPickerError
import groups.GroupPickerIdle
import groups.GroupPickerLoading
import grouplist.SelectableGroupListBottomSheet as GroupPickerSheet
import groups.GroupPickerState
import groups.GroupSelected
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import links.LinkOpener
import lists.ItemAdapter
import navigation.Navigator
import presubmission.PresubmissionContinue
import presubmission.PresubmissionEvent
import presubmission.PresubmissionNavigation
import presubmission.PresubmissionOpenThread
import privacy.PrivacyChoicesIntents
import profile.LoyaltyCardDetails
import profile.LoyaltyCardEvent
import profile.LoyaltyCardFragment
import profile.LoyaltyCardLink
import profile.LoyaltyDetailBack
import profile.LoyaltyDetailContact
import profile.LoyaltyDetailEvent
import profile.LoyaltyDetailLink
import profile.ProfileEvent
import profile.ProfileFragment
import profile.ProfileHost
import profile.ProfileLink
import profile.ProfileMessage
import profile.ProfileShare
import profile.ProfileTabRequest
import profile.ProfileTextItem
import requests.RequestTracker
import search.SearchEvent
import search.SearchFailed
import search.SearchIdle
import search.SearchLoading
import search.SearchResultSelected
import search.SearchResults
import search.SearchState
import search.SearchSubmitted
import searchscreen.SearchFragment
import submission.PresubmissionFragment
import texts.TextResolver

/**
 * One-argument function whose behaviour is chosen by [caseIndex]; [receiver] and [captured]
 * hold the values that behaviour works on.
 */
@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
class DispatchingLambda(
    @JvmField val caseIndex: Int,
    @JvmField val receiver: Any?,
    @JvmField val captured: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /** Stores or evicts the cached entry for the captured request, depending on [p1]. */
    private fun applyResult(p1: Any?): Any? {
        // Reached only from case 15; all four casts run first, so a wrong receiver or captured
        // type throws before the lock is taken.
        val result = p1 as S0.J_2
        val cache = receiver as Z2.c_2
        val lock = cache.b as M.c_2
        val request = captured as S0.G_2
        // Both outcomes run while holding the lock taken from cache.b, so code that synchronizes
        // on the same object never sees one call half done.
        synchronized(lock) {
            // When result.a() returns true, cache.c's b gets the request and the result; otherwise
            // cache.c's c gets the request alone.
            if (result.a()) {
                (cache.c as R0.b_2).b(request, result)
            } else {
                (cache.c as R0.b_2).c(request)
            }
        }
        // The caller gets Unit whichever path ran.
        return Unit
    }

    /**
     * The when's value is the return value: a Boolean from cases 3 and 17, a String from 18, the
     * resolved font result from 14, the value of a call in cases 4, 5 and 20, and Unit from the
     * remaining branches.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            // The string is written into the shared ObjectRef before countDown, so a thread
            // released from await on the same latch reads the new element; with the steps
            // reversed, that thread could read the old value.
            val it = p1 as String
            (receiver as Ref.ObjectRef<String>).element = it
            (captured as CountDownLatch).countDown()
        }
        1 -> {
            // The bundle marks the pick as not cancelled and carries the received Long, which may
            // be null, with the tag from captured, which may be null too; it then goes to the
            // receiver's d0 together with the request key.
            val year = p1 as Long?
            val args: Bundle = o3.g_2.c(
                Pair("result:global_date_picker_result_cancelled_key", false),
                Pair("result:global_date_picker_result_date_key", year),
                Pair("result:global_date_picker_result_tag_key", captured as String?)
            )

            (receiver as androidx.fragment.app.d_2).d0(args, "request_key:GlobalDatePicker")
            Unit
        }
        2 -> {
            val e = p1 as PresubmissionEvent
            val fragment = receiver as PresubmissionFragment
            // The when has no else, so an event of any other type does nothing and the case still
            // returns Unit.
            when {
                e is PresubmissionNavigation -> {
                    val threadId = e.destination
                    // An ExitDestination first calls finish() on what the fragment's H0() returns;
                    // the destination is then passed to the navigator in every case, exit
                    // included.
                    if (threadId is ExitDestination) {
                        fragment.H0().finish()
                    }
                    (captured as Navigator).navigate(threadId)
                }
                // PresubmissionContinue is compared with ==, so it is matched as one object and
                // not by type.
                e == PresubmissionContinue -> PresubmissionFragment.onContinue(fragment)
                e is PresubmissionOpenThread -> {
                    val threadBridge = fragment.threadBridge
                    val activity = fragment.H0()
                    // The analytics context gets a JSON string holding only the screen name; the
                    // three trailing openThread arguments are always null, null and false.
                    val context = OcularContext(
                        org.json.JSONObject().put("screen_name", "thread_presubmission_result").toString()
                    )
                    val thread = e.thread
                    threadBridge.openThread(
                        activity,
                        context,
                        thread.id,
                        thread.kind.value,
                        null,
                        null,
                        false
                    )
                }
            }
            Unit
        }
        3 -> {
            // Returns true only if the receiver's a() equals N.O_2.Selection, the key code is 4
            // and nc.n_2.g accepts the event type with 1. Only then is captured's g called with
            // null. Every other input returns false and changes nothing.
            val it = p1 as y0.b_2
            val cancelsSelection = if ((receiver as N.z0_2).a() == N.O_2.Selection) {
                val keyEvent = it.a
                if (keyEvent.keyCode == 4) {
                    val type = y0.c_2.w(keyEvent)
                    nc.n_2.g(type, 1)
                } else false
            } else false
            // cancelsSelection is already false unless all three tests passed, so this line
            // decides both the side effect and the Boolean result.
            if (!cancelsSelection) false else {
                (captured as P.f0_2).g(null)
                true
            }
        }
        4 -> {
            // The event must come from a non-virtual device that supports source 513, and nc.n_2.g
            // must accept its type with 2; any other event returns false at once.
            val keyEvent = p1 as y0.b_2
            val device = keyEvent.a.device
            // 513 is the d-pad input source
            val isDpadDown = device != null && device.supportsSource(513) &&
                !device.isVirtual && nc.n_2.g(y0.c_2.w(keyEvent.a), 2)
            if (!isDpadDown) false else {
                // Key codes 19, 20, 21 and 22 are tried in that order and call the focus manager's
                // b with 5, 6, 3 and 4; the case then returns what b returns.
                val isUp = N.X_2.k(19, keyEvent.a)
                val focusManager = receiver as o0.h_2
                if (isUp) focusManager.b(5) else {
                    if (N.X_2.k(20, keyEvent.a)) focusManager.b(6) else {
                        if (N.X_2.k(21, keyEvent.a)) focusManager.b(3) else {
                            if (N.X_2.k(22, keyEvent.a)) focusManager.b(4) else {
                                // Key 23 returns true even when captured's c is null or the
                                // service's b holds null, so the key counts as handled whether or
                                // not ShowKeyboard is sent; any other key returns false.
                                if (!N.X_2.k(23, keyEvent.a)) false else {
                                    val session = (captured as N.z0_2).c
                                    if (session != null) {
                                        val service = (session as G0.l0_2).a
                                        if (service.b.get() != null) {
                                            service.a.a(T0.v_2.ShowKeyboard)
                                        }
                                    }
                                    true
                                }
                            }
                        }
                    }
                }
            }
        }
        5 -> {
            // p1 is cast only to check its type. The case returns the value of A.Q_2 called with
            // 9, the receiver and captured.
            p1 as X.C_2
            A.Q_2(9, receiver as X.Q_2, captured as E.l)
        }
        6 -> {
            val it = p1 as SearchEvent
            // A selected result only navigates. A submitted query opens an exploration, and any
            // other SearchEvent throws NoWhenBranchMatchedException.
            if (it is SearchResultSelected) {
                val toReferrer = it.destination
                (receiver as Navigator).navigate(toReferrer)
            } else {
                if (it !is SearchSubmitted) {
                    throw NoWhenBranchMatchedException()
                }
                val activity = (captured as SearchFragment).H0()
                val query = it.query
                val source = ExplorationSource.SEARCH
                val kind = ThreadKind.DEALS
                val category = ListCategory.DEALS
                // The query fills the first slot of both TopDisplay and Criteria. Source, thread
                // kind and list category are fixed to SEARCH, DEALS and DEALS for every search.
                val display = TopDisplay(query, null, null, DisplayMode.TITLE)
                val criteria = Criteria(
                    query, null, null, null, null, null, false, false, false, false, source, 22718
                )
                // The exploration is opened with true as the last argument, while case 26 opens a
                // GroupExplore definition with false.
                ExplorationNavigator.open(
                    activity,
                    ExplorationDefinition.MultiList(source, category, "search_results", display, criteria, kind, null),
                    true
                )
            }
            Unit
        }
        7 -> {
            val it = p1 as SearchState
            // Each SearchState subtype has its own items(), so the when pulls the list from
            // whichever state arrives; a subtype outside the four throws.
            val stashedNotes = when (it) {
                is SearchIdle -> it.items()
                is SearchLoading -> it.items()
                is SearchResults -> it.items()
                is SearchFailed -> it.items()
                else -> throw NoWhenBranchMatchedException()
            }
            // The commit callback is built with the fragment and 10. Cases 27 and the default
            // branch use the same pattern with 19 and 20.
            val c = captured as SearchFragment
            (receiver as ItemAdapter).submitList(
                stashedNotes, ListCommitCallback(c, 10)
            )
            Unit
        }
        8 -> {
            val it = p1 as A0.u_2
            val noXNet = it.c
            val when_ = captured as P.p_2
            // it.a() runs only when the receiver's n returns true for the event's c and the
            // captured value.
            if ((receiver as P.i).n(noXNet, when_)) {
                it.a()
            }
            Unit
        }
        9 -> {
            val picked = p1 as P.o_2?
            (receiver as P.T).b.setValue(picked)
            if (picked != null) {
                (receiver as P.T).k()
            }
            (captured as (Any?) -> Any?).invoke(picked)
            Unit
        }
        10 -> {
            val sidecar = p1 as L0.j_2
            // L0.s_2.d gets the sidecar and the receiver string before j is called, so the string
            // is set before the action is attached.
            L0.s_2.d(sidecar, receiver as String)
            // captured must be a no-argument function; it is wrapped in an ActionLambda with 13
            // and handed to j inside an L0.a_2 with a null first argument.
            val owner = captured as () -> Any?
            sidecar.j(
                L0.i.b,
                L0.a_2(
                    null,
                    ActionLambda(owner, 13)
                )
            )
            Unit
        }
        11 -> {
            val ds = p1 as s0.e_2
            // Height and width are both read through ds.R. Half the height is subtracted from each
            // offset below; for example, a height of 8 and a width of 100 give 100 - 4 = 96.
            val height = ds.R(Q.v1_2.f)
            val bgColor = (receiver as X.G0_2).getValue() as q0.t_2
            val width = ds.R(Q.v1_2.d)
            val separatorMargin = height / 2
            s0.d_2.b(
                ds,
                bgColor.a,
                width - separatorMargin,
                0L,
                s0.i(height, 0.0f, 0, 0, null, 30),
                108
            )
            val extraMargin = (captured as X.G0_2).getValue() as a1.e_2
            // The second draw happens only when extraMargin.a is above 0. Zero and negative values
            // skip it, and Float.compare also ranks NaN above 0.
            if (java.lang.Float.compare(extraMargin.a, 0.0f) > 0) {
                // The colour is read from the receiver again and not reused from bgColor; the
                // offset is ds.R(extraMargin.a) minus the same half height.
                val vm = (receiver as X.G0_2).getValue() as q0.t_2
                s0.d_2.b(
                    ds,
                    vm.a,
                    ds.R(extraMargin.a) - separatorMargin,
                    0L,
                    s0.h_2.a,
                    108
                )
            }
            Unit
        }
        12 -> {
            val bounds = p1 as F.m0_2
            val canvasSize = captured as F.m0_2
            // F.E_2 takes the captured canvas size first and the received bounds second; the
            // result replaces the value in the receiver's a. Case 21 does the same for a V.w0_2
            // receiver.
            val positions = F.E_2(canvasSize, bounds)
            (receiver as Q.i1_2).a.setValue(positions)
            Unit
        }
        13 -> {
            // The Throwable is only type-checked, so success (null) and failure remove the same
            // entry.
            p1 as Throwable?
            (receiver as RequestTracker).inFlight.remove(
                (captured as Ref.IntRef).element
            )
            Unit
        }
        14 -> {
            // The callback is passed on only when some matching font has to load asynchronously;
            // otherwise it is never used.
            val onAsyncCompletion = p1 as (Any?) -> Any?
            val resolver = receiver as S0.o_2
            val asyncAdapter = resolver.d
            val request = captured as S0.G_2
            val loader = resolver.a
            val createDefaultTypeface = resolver.f
            val family = request.a
            // result stays null unless the family is an S0.q_2; the platform branch at the end
            // then resolves it or throws.
            var result: Any? = null
            if (family is S0.q_2) {
                var fonts: List<*> = family.H
                val weight = request.b
                val style = request.c
                // The first pass keeps only fonts whose weight equals the requested one and whose
                // style S0.u_2.a accepts.
                var matching = ArrayList<Any?>(fonts.size)
                val fontCount = fonts.size
                for (i in 0 until fontCount) {
                    val font = fonts[i]
                    val candidate = font as S0.B_2
                    if (candidate.b == weight && S0.u_2.a(candidate.c, style)) {
                        matching.add(font)
                    }
                }
                if (matching.isEmpty()) {
                    // No exact match: prefer fonts of the requested style, then the closest weight
                    val sameStyle = ArrayList<Any?>(fonts.size)
                    val styleCount = fonts.size
                    for (i in 0 until styleCount) {
                        val font = fonts[i]
                        if (S0.u_2.a((font as S0.B_2).c, style)) {
                            sameStyle.add(font)
                        }
                    }
                    // If no font has the requested style, the whole list stays in play instead of
                    // an empty one.
                    if (!sameStyle.isEmpty()) {
                        fonts = sameStyle
                    }
                    val target = weight.a
                    // The search for the nearest weight has three forms, chosen by how the
                    // requested weight compares with S0.y_2.F and S0.y_2.G through its a: below F,
                    // above G, or neither.
                    if (weight.a(S0.y_2.F) < 0) {
                        var below: S0.y_2? = null
                        var above: S0.y_2? = null
                        val count = fonts.size
                        for (i in 0 until count) {
                            val candidate = (fonts[i] as S0.B_2).b
                            val order = candidate.a.compareTo(target)
                            val candidateWeight = candidate.a
                            // below keeps the heaviest candidate lighter than target, and above
                            // the lightest one at or over it. A candidate equal to target sets
                            // both and ends the scan.
                            if (order < 0) {
                                if (below == null || candidateWeight.compareTo(below.a) > 0) {
                                    below = candidate
                                }
                            } else {
                                if (candidateWeight.compareTo(target) <= 0) {
                                    below = candidate
                                    above = below
                                    break
                                }
                                if (above == null || candidateWeight.compareTo(above.a) < 0) {
                                    above = candidate
                                }
                            }
                        }
                        // In this form the lighter side wins, and above is used only when nothing
                        // lighter exists. For example, target 300 with fonts at 200 and 500 picks
                        // 200, and with only 500 it picks 500.
                        if (below == null) {
                            below = above
                        }
                        // matching is rebuilt from every font whose weight equals the chosen one,
                        // so several fonts of that weight all stay candidates.
                        matching = ArrayList(fonts.size)
                        val filterCount = fonts.size
                        for (i in 0 until filterCount) {
                            val font = fonts[i]
                            if ((font as S0.B_2).b == below) {
                                matching.add(font)
                            }
                        }
                    } else {
                        val upper = S0.y_2.G
                        if (weight.a(upper) > 0) {
                            var below: S0.y_2? = null
                            var above: S0.y_2? = null
                            val count = fonts.size
                            for (i in 0 until count) {
                                val candidate = (fonts[i] as S0.B_2).b
                                val order = candidate.a.compareTo(target)
                                val candidateWeight = candidate.a
                                if (order < 0) {
                                    if (below == null || candidateWeight.compareTo(below.a) > 0) {
                                        below = candidate
                                    }
                                } else {
                                    if (candidateWeight.compareTo(target) <= 0) {
                                        below = candidate
                                        above = below
                                        break
                                    }
                                    if (above == null || candidateWeight.compareTo(above.a) < 0) {
                                        above = candidate
                                    }
                                }
                            }
                            // In this form the heavier side wins whenever it exists. For example,
                            // target 700 with fonts at 500 and 800 picks 800, and with only 500 it
                            // picks 500.
                            if (above != null) {
                                below = above
                            }
                            matching = ArrayList(fonts.size)
                            val filterCount = fonts.size
                            for (i in 0 until filterCount) {
                                val font = fonts[i]
                                if ((font as S0.B_2).b == below) {
                                    matching.add(font)
                                }
                            }
                        } else {
                            var below: S0.y_2? = null
                            var above: S0.y_2? = null
                            val count = fonts.size
                            for (i in 0 until count) {
                                val candidate = (fonts[i] as S0.B_2).b
                                // In this form only candidates no heavier than G are scanned, and
                                // the heavier side again wins when found.
                                if (candidate.a.compareTo(upper.a) <= 0) {
                                    val order = candidate.a.compareTo(target)
                                    val candidateWeight = candidate.a
                                    if (order < 0) {
                                        if (below == null || candidateWeight.compareTo(below.a) > 0) {
                                            below = candidate
                                        }
                                    } else {
                                        if (candidateWeight.compareTo(target) <= 0) {
                                            below = candidate
                                            above = below
                                            break
                                        }
                                        if (above == null || candidateWeight.compareTo(above.a) < 0) {
                                            above = candidate
                                        }
                                    }
                                }
                            }
                            if (above != null) {
                                below = above
                            }
                            matching = ArrayList(fonts.size)
                            val filterCount = fonts.size
                            for (i in 0 until filterCount) {
                                val font = fonts[i]
                                if ((font as S0.B_2).b == below) {
                                    matching.add(font)
                                }
                            }
                            if (matching.isEmpty()) {
                                // Nothing at or below the upper bound: look among the heavier fonts
                                val lower = S0.y_2.G
                                var heavyBelow: S0.y_2? = null
                                var heavyAbove: S0.y_2? = null
                                val heavyCount = fonts.size
                                for (i in 0 until heavyCount) {
                                    val candidate = (fonts[i] as S0.B_2).b
                                    if (lower == null || candidate.a.compareTo(lower.a) >= 0) {
                                        val order = candidate.a.compareTo(target)
                                        val candidateWeight = candidate.a
                                        if (order < 0) {
                                            if (heavyBelow == null || candidateWeight.compareTo(heavyBelow.a) > 0) {
                                                heavyBelow = candidate
                                            }
                                        } else {
                                            if (candidateWeight.compareTo(target) <= 0) {
                                                heavyBelow = candidate
                                                heavyAbove = heavyBelow
                                                break
                                            }
                                            if (heavyAbove == null || candidateWeight.compareTo(heavyAbove.a) < 0) {
                                                heavyAbove = candidate
                                            }
                                        }
                                    }
                                }
                                if (heavyAbove != null) {
                                    heavyBelow = heavyAbove
                                }
                                matching = ArrayList(fonts.size)
                                val heavyFilterCount = fonts.size
                                for (i in 0 until heavyFilterCount) {
                                    val font = fonts[i]
                                    if ((font as S0.B_2).b == heavyBelow) {
                                        matching.add(font)
                                    }
                                }
                            }
                        }
                    }
                }
                val cache = asyncAdapter.a_3
                val matchCount = matching.size
                // pendingFonts stays null until the first deferred font. Whether it is still null
                // at the end decides between a ready result and an asynchronous one.
                var pendingFonts: MutableList<S0.B_2>? = null
                var i = 0
                // The loop walks matching in order and stops at the first font that gives a
                // typeface. Once the list is used up, it falls back to the default typeface.
                while (true) {
                    val loaded: Pair<List<S0.B_2>?, Any?>
                    if (i < matchCount) {
                        val font = matching[i] as S0.B_2
                        val strategy = font.e
                        // S3.l.Y with 0 takes the blocking path, with 1 the optional path, and
                        // with 2 the cache-or-defer path; any other strategy throws
                        // IllegalStateException.
                        if (!S3.l.Y(strategy, 0)) {
                            if (S3.l.Y(strategy, 1)) {
                                // Optional local font: failures to load are skipped
                                val lock = cache.d as M.c_2
                                // The entry is looked up in cache.b first and then in cache.c,
                                // under the lock held in cache.d, keyed by S0.i(font).
                                val cached = synchronized(lock) {
                                    val key = S0.i(font)
                                    var entry = (cache.b as R0.b_2).a(key) as S0.h_2?
                                    if (entry == null) {
                                        entry = (cache.c as R0.c_2).a(key) as S0.h_2?
                                    }
                                    entry
                                }
                                val typeface: Any?
                                if (cached != null) {
                                    typeface = cached.a
                                } else {
                                    // runCatching turns any load failure into null, and B1.r_2.H
                                    // then gets the cache, font, loader and outcome, whether or
                                    // not the outcome is null.
                                    typeface = runCatching { loader.b(font) }.getOrNull()
                                    B1.r_2.H(cache, font, loader, typeface)
                                }
                                // On this path a null typeface moves on to the next matching font
                                // instead of failing.
                                if (typeface == null) {
                                    i++
                                    continue
                                }
                                // U6.b_2.Z gets request.d, the typeface, the font and the
                                // requested weight and style. The pair also carries any fonts
                                // deferred before this one.
                                val value = U6.b_2.Z(request.d, typeface, font, request.b, request.c)
                                loaded = Pair(pendingFonts, value)
                            } else {
                                if (!S3.l.Y(strategy, 2)) {
                                    throw IllegalStateException("Unknown font type $font")
                                }
                                // A null from cache.z defers the font and the loop keeps looking
                                // for one usable now. For example, matching [A deferred, B loaded]
                                // returns B's typeface now and loads A asynchronously.
                                val cached = cache.z(font, loader)
                                if (cached == null) {
                                    // Not loaded yet: remember it for the asynchronous load
                                    if (pendingFonts == null) {
                                        pendingFonts = mutableListOf(font)
                                    } else {
                                        pendingFonts.add(font)
                                    }
                                    i++
                                    continue
                                }
                                val typeface = cached.a
                                // A cached entry holding a null typeface is skipped, just as a
                                // failed optional load is.
                                if (typeface == null) {
                                    i++
                                    continue
                                }
                                val value = U6.b_2.Z(request.d, typeface, font, request.b, request.c)
                                loaded = Pair(pendingFonts, value)
                            }
                        } else {
                            // Blocking font: failing to load it is an error
                            val lock = cache.d as M.c_2
                            val cached = synchronized(lock) {
                                val key = S0.i(font)
                                var entry = (cache.b as R0.b_2).a(key) as S0.h_2?
                                if (entry == null) {
                                    entry = (cache.c as R0.c_2).a(key) as S0.h_2?
                                }
                                entry
                            }
                            val typeface: Any?
                            if (cached != null) {
                                typeface = cached.a
                            } else {
                                // A load exception is rethrown as IllegalStateException naming the
                                // font and keeping the original cause.
                                typeface = try {
                                    loader.b(font)
                                } catch (e: Exception) {
                                    throw IllegalStateException("Unable to load font $font", e)
                                }
                                B1.r_2.H(cache, font, loader, typeface)
                            }
                            // Unlike the optional path, a null typeface here is an error and not a
                            // reason to try the next font.
                            if (typeface == null) {
                                throw IllegalStateException("Unable to load font $font")
                            }
                            val value = U6.b_2.Z(request.d, typeface, font, request.b, request.c)
                            loaded = Pair(pendingFonts, value)
                        }
                    } else {
                        // Used once every matching font has been skipped or deferred; with an
                        // empty matching list this happens on the first pass.
                        loaded = Pair(pendingFonts, createDefaultTypeface.invoke(request))
                    }
                    val pending = loaded.first
                    val typeface = loaded.second
                    // With nothing deferred, the typeface is wrapped in S0.I_2 with true and
                    // returned at once.
                    if (pending == null) {
                        result = S0.I_2(typeface, true)
                        break
                    }
                    // S0.g_2 gets the deferred fonts, the typeface found so far, the request, the
                    // cache, the callback and the loader. bg.B_2.t then starts S0.r_2 on
                    // asyncAdapter.b with UNDISPATCHED, and S0.H_2 wraps the pending result.
                    val asyncResult = S0.g_2(pending, typeface, request, asyncAdapter.a_3, onAsyncCompletion, loader)
                    bg.B_2.t(asyncAdapter.b, null, bg.A_2.UNDISPATCHED, S0.r_2(asyncResult, null), 1)
                    result = S0.H_2(asyncResult)
                    break
                }
            }
            // Reached only for families other than S0.q_2, because the loop above always sets
            // result before it breaks.
            if (result == null) {
                // Fall back to the platform typeface resolver
                val platformAdapter = resolver.e
                val platformFamily = request.a
                // A null family or an S0.k_2 goes to platformResolver.e, and an S0.z_2 goes to
                // platformResolver.d; any other family leaves resolved null and throws.
                val isDefault = platformFamily == null || platformFamily is S0.k_2
                val platformResolver = platformAdapter.b as S0.A_2
                val style = request.c
                val weight = request.b
                var resolved: S0.I_2? = null
                if (isDefault) {
                    val typeface: Typeface = platformResolver.e(weight, style)
                    resolved = S0.I_2(typeface, true)
                } else if (platformFamily is S0.z_2) {
                    val typeface: Typeface = platformResolver.d(platformFamily, weight, style)
                    resolved = S0.I_2(typeface, true)
                }
                if (resolved == null) {
                    throw IllegalStateException("Could not load font")
                }
                result = resolved
            }
            result
        }
        15 -> applyResult(p1)
        16 -> {
            // An outcome matching neither branch does nothing and still returns Unit.
            val navigation = p1 as DispatchOutcome
            val activity = receiver as DispatchActivity
            when {
                // The captured Uri is dispatched together with the activity's referrer.
                navigation == ReadyToDispatch ->
                    activity.deepLinkDispatcher().dispatch(
                        captured as Uri,
                        activity.referrer
                    )
                // Every privacy outcome opens the same screen. Only ZalleTorFirstRun is
                // flagged as the first run, and the second argument is the request code checked
                // when the result comes back.
                navigation == ZalleTorFirstRun || navigation == ZalleTorOutdated ||
                    navigation == ZalleTorMissing || navigation is ZalleTorRequired ->
                    activity.startActivityForResult(
                        PrivacyChoicesIntents.create(
                            activity.baseContext,
                            navigation is ZalleTorFirstRun
                        ),
                        20443
                    )
            }
            Unit
        }
        17 -> {
            // p1 may be any Number and is converted to Long before the checks.
            val input = (p1 as Number).toLong()
            // Both limits are inclusive, and a null limit leaves that side open. For example, with
            // limits 100 and 200, the inputs 100 and 200 pass, and 99 and 201 fail.
            val lowerLimit = receiver as DateLimit?
            val allowed = (lowerLimit == null || lowerLimit.epochMillis <= input) &&
                !((captured as DateLimit?)?.let { it.epochMillis < input } ?: false)

            allowed
        }
        18 -> {
            // Builds one line of text for an edit command.
            val it = p1 as T0.i
            val before = receiver as T0.i?
            val sb = StringBuilder(if (before === it) " > " else "   ")
            // Commit and composing commands show only the text length and cursor position, never
            // the text itself. Four other subtypes use their own toString.
            val text = when (it) {
                is T0.a_2 ->
                    "CommitTextCommand(text.length=" + it.annotatedString.text.length +
                        ", newCursorPosition=" + it.newCursorPosition + ')'
                is T0.r_2 ->
                    "SetComposingTextCommand(text.length=" + it.annotatedString.text.length +
                        ", newCursorPosition=" + it.newCursorPosition + ')'
                is T0.q_2 -> it.toString()
                is T0.g_2 -> it.toString()
                is T0.h_2 -> it.toString()
                is T0.s_2 -> it.toString()
                is T0.j_2 -> "FinishComposingTextCommand()"
                is T0.f_2 -> "DeleteAllCommand()"
                else -> {
                    // An anonymous class has no simpleName, which is why the fallback label is
                    // used.
                    val simpleName = it.javaClass.kotlin.simpleName
                    "Unknown EditCommand: " + (simpleName ?: "{anonymous EditCommand}")
                }
            }

            sb.append(text).toString()
        }
        19 -> {
            // The BlockingScope argument is only type-checked; the receiver context and the
            // captured message go to the Iterable handler.
            p1 as BlockingScope
            IterableFirebaseMessagingService.handleMessageReceived(receiver as Context, captured as RemoteMessage)
            Unit
        }
        20 -> {
            p1 as X.C_2
            // The view is added to its N with its O before h is called with captured; the case
            // returns the value of G0.P_2 called with the view and 5.
            val tv = receiver as V.d0_2
            tv.N.addView(tv, tv.O)
            tv.h(captured as a1.l)

            G0.P_2(tv, 5)
        }
        21 -> {
            val bounds = p1 as F.m0_2
            val canvasSize = captured as F.m0_2
            // Same computation as case 12, storing the result in a V.w0_2 receiver's a.
            val positions = F.E_2(canvasSize, bounds)
            (receiver as V.w0_2).a.setValue(positions)
            Unit
        }
        22 -> {
            val event = p1 as LoyaltyDetailEvent
            val activity = receiver as LoyaltyProgramDetailActivity
            when {
                // For a back event the activity's b() is called and then d() on its result.
                event is LoyaltyDetailBack ->
                    activity.b().d()
                event is LoyaltyDetailContact -> {
                    // throws if the bridge has not been set yet
                    activity.activityBridge
                    val infoCache = activity.appInstanceInfoCache
                    // The cached app instance info is read with get() and passed into the support
                    // email body together with the activity and its resources.
                    val public = infoCache.get()
                    val emailIntent = Intent("android.intent.action.SEND")
                    emailIntent.type = "text/plain"
                    emailIntent.putExtra(
                        "android.intent.extra.EMAIL",
                        arrayOf(activity.resources.getString(R.string.preferences_about_contact_email_address))
                    )
                    val resources = activity.resources
                    emailIntent.putExtra("android.intent.extra.SUBJECT", resources.getString(R.string.app_name))
                    emailIntent.putExtra(
                        "android.intent.extra.TEXT",
                        y0.c_2.supportEmailText(
                            activity,
                            activity.resources,
                            public
                        )
                    )
                    // This flag is added to whatever flags the intent already holds before the
                    // activity is started.
                    emailIntent.addFlags(268435456)
                    activity.startActivity(emailIntent)
                }
                event is LoyaltyDetailLink -> {
                    val toReferrer = event.link
                    (captured as LinkOpener).open(toReferrer)
                }
            }
            Unit
        }
        23 -> {
            val event = p1 as LoyaltyCardEvent
            // LoyaltyCardDetails is matched as one object, and any other event is ignored.
            when (event) {
                is LoyaltyCardLink -> (receiver as LinkOpener).open(event.link)
                LoyaltyCardDetails -> {
                    // The detail screen is started from the activity returned by the fragment's
                    // H0().
                    val activity: Activity = (captured as LoyaltyCardFragment).H0()
                    activity.startActivity(Intent(activity, LoyaltyProgramDetailActivity::class.java))
                }
                else -> {}
            }
            Unit
        }
        24 -> {
            val event = p1 as ProfileEvent
            // The when has no else, so any other ProfileEvent does nothing.
            when {
                event is ProfileLink ->
                    (receiver as LinkOpener).open(event.link)
                event is ProfileShare -> {
                    val to = event.subject
                    val this_ = captured as ProfileFragment
                    val context: Context = this_.H0()
                    val intent = Intent().setAction("android.intent.action.SEND")
                    // The calling package is stored under both the androidx and the
                    // support-library keys.
                    intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.packageName)
                    intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", context.packageName)
                    intent.addFlags(524288)

                    // Walk the wrapper chain to find the hosting activity
                    var ctx_: Context? = context
                    var activity: Activity? = null
                    while (true) {
                        // A context that is not a ContextWrapper ends the walk with no activity,
                        // so the calling-activity extras are left out.
                        if (ctx_ !is ContextWrapper) {
                            activity = null
                            break
                        }
                        if (ctx_ is Activity) {
                            activity = ctx_
                            break
                        }
                        ctx_ = ctx_.baseContext
                    }
                    if (activity != null) {
                        val componentName = activity.componentName
                        intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName)
                        intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName)
                    }
                    intent.type = "text/plain"
                    val body = event.text
                    intent.putExtra("android.intent.extra.TEXT", body as CharSequence)
                    intent.putExtra("android.intent.extra.SUBJECT", to)
                    // The action is set again, any stream extra and clip data are removed, and
                    // only the text and subject stay in the intent.
                    intent.action = "android.intent.action.SEND"
                    intent.removeExtra("android.intent.extra.STREAM")
                    intent.setClipData(null)
                    // Clears the lowest flag bit and keeps every other flag as it was.
                    intent.flags = intent.flags and 1.inv()
                    // The chooser title comes from share_with through the fragment's d0, and the
                    // chooser intent is handed to R0.
                    this_.R0(
                        Intent.createChooser(intent, this_.d0(R.string.share_with))
                    )
                }
                event is ProfileMessage -> {
                    val activity = captured as ProfileFragment
                    // throws if the bridge has not been set yet
                    activity.activityBridge
                    ConversationActivity.start(
                        activity.H0(),
                        event.userName,
                        event.userId
                    )
                }
                event is ProfileTabRequest -> {
                    // A ProfileHost is cast further to UserProfileActivity, so a host of any other
                    // class throws ClassCastException. A non-host is ignored.
                    val host = (captured as ProfileFragment).W()
                    (host as? ProfileHost)?.let {
                        val profile = it as UserProfileActivity
                        val frag = profile.fragment
                        // Moves the pager of the activity's fragment to index 4.
                        frag.viewPager().currentItem = 4
                    }
                }
            }
            Unit
        }
        25 -> {
            // The TextView argument is not used; the captured item's text is set on the receiver
            // TextView through TextFormatter.
            val span = p1 as TextView
            val text = (captured as ProfileTextItem).text
            TextFormatter.setText(receiver as TextView, text)
            Unit
        }
        26 -> {
            val group = p1 as GroupEvent
            // GroupSelected does nothing here, unlike case 28. GroupExplore opens its definition
            // with false as the last argument, and any unknown event throws.
            when (group) {
                is GroupSelected -> {}
                is GroupExplore -> {
                    val activity = (receiver as GroupListFragment).H0()
                    ExplorationNavigator.open(activity, group.definition, false)
                }
                is GroupNavigate ->
                    (captured as Navigator).navigate(group.destination)
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
        27 -> {
            val group = p1 as GroupListState
            // Same pattern as case 7: the items come from any of the four list states and go to
            // the adapter with callback number 19.
            val noteId = when (group) {
                is GroupListIdle -> group.items()
                is GroupListLoading -> group.items()
                is GroupListContent -> group.items()
                is GroupListError -> group.items()
                else -> throw NoWhenBranchMatchedException()
            }
            val when_ = captured as GroupListFragment
            (receiver as ItemAdapter).submitList(
                noteId, ListCommitCallback(when_, 19)
            )
            Unit
        }
        28 -> {
            val it = p1 as GroupEvent
            // GroupExplore is ignored here, and any unknown event throws.
            when (it) {
                is GroupExplore -> Unit
                is GroupSelected -> {
                    val yesNo = receiver as GroupPickerSheet
                    val newOwner = yesNo.b0()
                    val owner = it.groupId
                    // The bundle holds the group id and the label resolved with the sheet's J0().
                    // It is passed with the request key to d0 on the object the sheet's b0()
                    // returns, before Y0() is called.
                    val bundle = o3.g_2.c(
                        Pair("result_key:group_id", owner),
                        Pair("result_key:group_name", TextResolver.resolve(it.label, yesNo.J0()))
                    )

                    newOwner.d0(
                        bundle, "request_key:SelectableGroupListBottomSheetDialogFragment")
                    yesNo.Y0()
                }
                is GroupNavigate -> (captured as Navigator).navigate(it.destination)
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
        else -> {
            // Every caseIndex not matched above lands here, negative values and values over 28
            // included. It expects a GroupPickerState and uses callback number 20.
            val group = p1 as GroupPickerState
            val noteId = when (group) {
                is GroupPickerIdle -> group.items()
                is GroupPickerLoading -> group.items()
                is GroupPickerContent -> group.items()
                is GroupPickerError -> group.items()
                else -> throw NoWhenBranchMatchedException()
            }
            val when_ = captured as GroupPickerSheet
            (receiver as ItemAdapter).submitList(
                noteId, ListCommitCallback(when_, 20)
            )
            Unit
        }
    }
}
