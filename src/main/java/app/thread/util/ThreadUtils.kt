/*
 * Gathers static helpers for thread screens: mappers between the Ka, Ob and entity layers,
 * builders for expiry banners, previews and title items, Compose helpers that drive a passed-in
 * composer, packed text units, argument checks and a routine that rewrites stored entries. Apart
 * from five abstract operations on b3 types, every member lives in the companion, and each
 * companion function carries @JvmStatic. Banners flow from buildExpiryBanner, which picks a case
 * from the thread's state and the clock, into buildExpiryText for the starting and expiring cases.
 * The state shared across calls is cachedIcon and the listener map read from Y3.e_2.d.
 */
package app.thread.util

import Ae.B_2
import Ae.C_2
import B.D0_2
import Bd.D_2
import Bd.K_2
import C.i0_2
import D0.V_2
import G0.T
import I.M_2
import I.N_2
import I.O_2
import Je.T0_2
import Ka.u_2
import L0.h_2
import Le.n0_2
import Le.o0_2
import Le.p0_2
import Ob.t_2
import R2.s_2
import Uf.g_2
import Wf.j_2
import X.k_2
import X.p_2
import X.x_2
import a1.n_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.text.Layout
import android.text.format.DateUtils
import android.view.inputmethod.ExtractedText
import androidx.compose.ui.ZIndexElement
import androidx.compose.ui.semantics.AppendedSemanticsElement
import com.pelnono.analytics.model.OcularContext
import com.pelnono.presentation.mssu.MssuActivity
import com.tippingcanoe.hukd.R
import app.paging2.i
import app.display.A0_2
import app.display.Q_2
import app.display.c0_2
import app.display.m0_2
import app.display.r0_2
import app.display.u0_2
import app.display.w0_2
import app.display.x0_2
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.entity.E_2
import app.entity.h0_2
import k0.l
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState
import kotlinx.coroutines.withContext
import app.model2.F_2
import app.model2.J_2
import app.model2.y_2
import app.state.Y_2
import u0.f_2

/**
 * Only the five abstract members need an instance; every other member sits in the companion, so
 * Java callers reach them as static methods of ThreadUtils.
 */
@SuppressWarnings("TooManyFunctions")
abstract class ThreadUtils {

    /**
     * These five abstract members have no body here; each subclass defines how a waiter's next
     * link and thread are set, and how the listeners, value and waiters of a b3.i go from expect
     * to update, with a Boolean result.
     */
    abstract fun putNext(waiter: b3.h_2?, next: b3.h_2?)

    abstract fun putThread(waiter: b3.h_2?, thread: Thread?)

    abstract fun casListeners(future: b3.i?, expect: b3.d_2?, update: b3.d_2?): Boolean

    abstract fun casValue(future: b3.i?, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: b3.i?, expect: b3.h_2?, update: b3.h_2?): Boolean

    companion object {

        const val NINE = 9

        const val SIX = 6

        const val TEN = 10

        const val FIVE = 5

        const val BUILDER_START_CAPACITY = 48

        @JvmField
        var cachedIcon: f_2? = null

        /**
         * Request code passed to S0 in launchMssuFromFragment; being private, it is not visible
         * outside this companion.
         */
        private const val MSSU_REQ_CODE: Int = 49749

        /** True when the type bits of a packed text unit are empty. */
        @JvmStatic
        fun isUnspecifiedTextUnit(packed: Long): Boolean {
            val textUnitTypes = n_2.b
            // The mask keeps bits 32 to 39 only; the low 32 bits, which packTextUnit fills with
            // the float, and any bits from 40 up are ignored. spFromInt(16) yields 0x141800000,
            // whose masked value is 0x100000000, so it is not unspecified, while a packed value of
            // 0 is.
            return (packed and 0xff00000000L) == 0L
        }

        /**
         * Accepts a char if either JDK test does: Character.isWhitespace covers tab and line
         * breaks but rejects the no-break space U+00A0, which Character.isSpaceChar accepts, so
         * both kinds count here.
         */
        @JvmStatic
        fun isWhitespaceChar(value: Char): Boolean =
            Character.isWhitespace(value) || Character.isSpaceChar(value)

        /**
         * Both the coroutine scope and the semantics element are kept through the composer: K()
         * reads the stored value, and when it is the k_2.a sentinel a new value is built and
         * handed to f0. The returned modifier is the caller's modifier combined with the stored
         * element through c.
         */
        @JvmStatic
        fun lazyLayoutSemantics(
            modifier: l,
            itemProvider: g_2,
            state: M_2,
            orientation: i0_2,
            userScrollEnabled: Boolean,
            reverseScrolling: Boolean,
            composer: X.o_2
        ): l {
            // Four U calls and four t(false) calls in this method nest like brackets; keep that
            // nesting when adding code or an early return.
            composer.U(1070136913)
            composer.U(773894976)
            composer.U(-492369756)
            var scopeHolder = composer.K()
            val empty = k_2.a
            // The x_2 wrapper is created only on the first pass; later calls find it stored and
            // reuse its scope, so both scroll actions launch into the same scope each time.
            if (scopeHolder === empty) {
                val scope = p_2.z(composer)
                val wrapper = x_2(scope)
                composer.f0(wrapper)
                scopeHolder = wrapper
            }
            composer.t(false)
            val coroutineScope = (scopeHolder as x_2).a
            composer.t(false)
            // Only these four values decide whether the element is rebuilt; g is asked about each
            // one and the answers are ORed with a non-short-circuit or, so every key reaches g
            // even after one reports a change.
            val keys = arrayOf<Any?>(itemProvider, state, orientation, userScrollEnabled)
            composer.U(-568225417)
            var changed = false
            for (index in 0 until 4) {
                changed = changed or composer.g(keys[index])
            }
            var semantics = composer.K()
            if (changed || semantics === empty) {
                val isVertical = orientation == i0_2.Vertical
                val indexForKey = B_2(itemProvider, 1)
                val scrollAxisRange = h_2(O_2(state, 0), O_2(state, 1), reverseScrolling)
                // With user scrolling disabled both actions are null, so N_2 gets no scroll-by or
                // scroll-to-index action while the index lookup, axis range and collection info
                // are still supplied.
                val scrollByAction = if (userScrollEnabled) D0_2(isVertical, coroutineScope, state) else null
                val scrollToIndexAction = if (userScrollEnabled) C_2(itemProvider, coroutineScope, state, 11) else null
                // state.d() is read only while rebuilding, so the collection info stays as it was
                // until one of the four keys changes.
                val collectionInfo = state.d()
                val element = N_2(indexForKey, isVertical, scrollAxisRange, scrollByAction, scrollToIndexAction, collectionInfo)
                semantics = AppendedSemanticsElement(element, false)
                composer.f0(semantics)
            }
            composer.t(false)
            val result = modifier.c(semantics as l)
            composer.t(false)
            return result
        }

        /** Combines the type bits with the raw bits of [value]. */
        @JvmStatic
        fun packTextUnit(typeBits: Long, value: Float): Long {
            // Masking to 32 bits stops sign extension: floatToIntBits(-1f) is 0xBF800000, which
            // toLong alone would turn into 0xFFFFFFFFBF800000 and overwrite the type bits.
            // typeBits are ORed in unchanged, so they must carry nothing below bit 32 or they
            // would corrupt the float.
            val packed = typeBits or (java.lang.Float.floatToIntBits(value).toLong() and 0xffffffffL)
            val textUnitTypes = n_2.b
            return packed
        }

        /**
         * Starts MssuActivity directly from the activity, always opening on signup, through
         * startActivity, so no result is requested.
         */
        @JvmStatic
        fun launchMssu(activity: Activity, ocularContext: OcularContext) {
            activity.startActivity(
                createMssuIntent(
                    context = activity,
                    ocularContext = ocularContext,
                    isSignupStart = true
                )
            )
        }

        /**
         * Builds the same intent as launchMssu, with the fragment's J0() as context, and passes it
         * to S0 together with MSSU_REQ_CODE and a null third argument.
         */
        @JvmStatic
        fun launchMssuFromFragment(fragment: androidx.fragment.app.b_2, ocularContext: OcularContext) {
            val intent = createMssuIntent(
                context = fragment.J0(),
                ocularContext = ocularContext,
                isSignupStart = true
            )
            fragment.S0(intent, MSSU_REQ_CODE, null)
        }

        /**
         * Attaches at most one global layout listener per activity. The listener is looked up in
         * the shared map by the activity's hashCode and created on first use; errors are passed to
         * f4.a_2.a with the class or the listener, and f4.a_2.b checks on both gate each stage.
         */
        @JvmStatic
        fun registerLayoutListener(activity: Activity) {
            // The same activity instance always gives the same key, which unregisterLayoutListener
            // uses to find and remove this entry.
            val activityId = activity.hashCode()
            val observers = Y3.e_2.d
            val isCrashing = f4.a_2.b(Y3.e_2::class.java)
            var map: HashMap<Int, Y3.e_2>? = null
            if (!isCrashing) {
                try {
                    map = Y3.e_2.d
                } catch (e: Throwable) {
                    f4.a_2.a(Y3.e_2::class.java, e)
                }
            }
            var listener = map!![activityId]
            if (listener == null) {
                listener = Y3.e_2(activity)
                map[activityId] = listener
            }
            if (!f4.a_2.b(Y3.e_2::class.java)) {
                try {
                    if (!f4.a_2.b(listener)) {
                        try {
                            // getAndSet returns the old flag: only the call that flips it from
                            // false to true goes on to attach, so repeated registrations do not
                            // stack listeners on the view tree.
                            if (!listener.c.getAndSet(true)) {
                                // The activity comes from listener.a.get(); a null result from
                                // U3.e_2.b skips attachment.
                                val rootView = U3.e_2.b(listener.a.get() as Activity?)
                                if (rootView != null) {
                                    val viewTreeObserver = rootView.viewTreeObserver
                                    if (viewTreeObserver.isAlive) {
                                        viewTreeObserver.addOnGlobalLayoutListener(listener)
                                        // listener.a() is called only after the listener has been
                                        // added to a live observer.
                                        listener.a()
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            f4.a_2.a(listener, e)
                        }
                    }
                } catch (e: Throwable) {
                    f4.a_2.a(Y3.e_2::class.java, e)
                }
            }
        }

        /**
         * Returns COROUTINE_SUSPENDED when the block suspended or the coroutine still waits for
         * children; otherwise returns the unboxed final state or throws its failure. A throw from
         * the block becomes CompletedExceptionally instead of escaping, so it passes through
         * makeCompletingOnce like any other result.
         */
        @JvmStatic
        fun startUndispatchedOrReturn(coroutine: ScopeCoroutine<Any?>, receiver: ScopeCoroutine<Any?>, block: Function2<Any?, Any?, Any?>): Any? {
            var result: Any?
            try {
                // A block that is a BaseContinuationImpl is invoked directly with the receiver and
                // the coroutine; any other block goes through s_2.M.
                result = if (block !is BaseContinuationImpl) {
                    s_2.M(coroutine, block, receiver)
                } else {
                    block.invoke(receiver, coroutine)
                }
            } catch (e: Throwable) {
                result = CompletedExceptionally(e, false)
            }
            var outcome: Any? = COROUTINE_SUSPENDED
            if (result !== outcome) {
                // On COMPLETING_WAITING_CHILDREN outcome stays COROUTINE_SUSPENDED, and the
                // coroutine completes later, once its children finish.
                val state = coroutine.makeCompletingOnce(result)
                if (state !== COMPLETING_WAITING_CHILDREN) {
                    if (state is CompletedExceptionally) {
                        // A failed final state is rethrown with its cause rather than returned,
                        // whether the block threw or the failure was recorded another way.
                        throw state.cause
                    }
                    outcome = state.unboxState()
                }
            }
            return outcome
        }

        /**
         * Removes the map entry under the activity's hashCode before touching the view tree; if
         * there was none, nothing else happens. getAndSet(false) clears the flag, so a second
         * unregister, or one without a prior register, leaves the observer alone.
         */
        @JvmStatic
        fun unregisterLayoutListener(activity: Activity) {
            val activityId = activity.hashCode()
            val observers = Y3.e_2.d
            val isCrashing = f4.a_2.b(Y3.e_2::class.java)
            var map: HashMap<Int, Y3.e_2>? = null
            if (!isCrashing) {
                try {
                    map = Y3.e_2.d
                } catch (e: Throwable) {
                    f4.a_2.a(Y3.e_2::class.java, e)
                }
            }
            val listener = map!!.remove(activityId)
            if (listener != null && !f4.a_2.b(Y3.e_2::class.java)) {
                try {
                    if (!f4.a_2.b(listener)) {
                        try {
                            // True only for a listener that registerLayoutListener marked as
                            // attached; the flag is cleared in the same step.
                            if (listener.c.getAndSet(false)) {
                                val rootView = U3.e_2.b(listener.a.get() as Activity?)
                                if (rootView != null) {
                                    val viewTreeObserver = rootView.viewTreeObserver
                                    if (viewTreeObserver.isAlive) {
                                        // Removal is skipped when the observer is no longer alive;
                                        // the flag is already false either way.
                                        viewTreeObserver.removeOnGlobalLayoutListener(listener)
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            f4.a_2.a(listener, e)
                        }
                    }
                } catch (e: Throwable) {
                    f4.a_2.a(Y3.e_2::class.java, e)
                }
            }
        }

        /**
         * Ob.s_2 becomes Ka.m_2 built from its a(), and Ob.r_2 becomes Ka.l built from its field
         * a; toPresentation maps the same pairs the other way. Any other subtype throws
         * NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun t_2.toDomain(): Ka.n_2 {
            return when (this) {
                is Ob.s_2 -> Ka.m_2(this.a())
                is Ob.r_2 -> Ka.l(this.a)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Builds the thread result from the stored entity and its children; the first failing part wins.
         */
        @JvmStatic
        fun y_2.toThreadResult(
            f: F_2?,
            additionalInfoEntityAndChildrenList: List<*>,
            h0: h0_2?,
            disclaimers: List<*>,
            eventEntityAndChildrenList: List<*>,
            imageList: List<*>,
            s: String?,
            e: E_2?
        ): i {
            // When both d and c are set, the thread part comes from y0.c_2.L on b, g and h, and
            // the info and event lists are converted; otherwise the else branch builds a success
            // from the summary and never reads the lists, images, disclaimers or other parameters.
            val threadResult: i
            if (this.d != null && this.c != null) {
                val h = this.h
                threadResult = y0.c_2.L(this.b, null, this.g, null, null, h)

                // The list's initial capacity is taken from the input list.
                val additionalInfoItems = ArrayList<Xa.p_2>(additionalInfoEntityAndChildrenList.size)
                // Each info goes through y0.c_2.L; an ha.l result is rebuilt as Xa.p_2 from the
                // info's fields plus Pf.a_2.R of its b, then collected. The first ha.e_2 ends the
                // loop: with items A, B, C where B fails, only A is collected and C is never
                // converted.
                val additionalInfoIterator = additionalInfoEntityAndChildrenList.iterator()
                val additionalInfoResult: i
                while (true) {
                    if (!additionalInfoIterator.hasNext()) {
                        additionalInfoResult = ha.l(additionalInfoItems)
                        break
                    }
                    val additionalInfo = additionalInfoIterator.next() as lb.a_2
                    var itemResult: i = y0.c_2.L(additionalInfo.c, null, additionalInfo.d, null, null, null)
                    if (itemResult is ha.l) {
                        val value = itemResult.a as u_2
                        val info = additionalInfo.a
                        itemResult = ha.l(
                            Xa.p_2(
                                info.a, value, info.d, info.e, Pf.a_2.R(additionalInfo.b),
                                info.g, info.h, info.i, info.f, info.j
                            )
                        )
                    } else if (itemResult !is ha.e_2) {
                        // Any result type other than ha.l and ha.e_2 throws
                        // NoWhenBranchMatchedException, here and in the matching checks below.
                        throw NoWhenBranchMatchedException()
                    }
                    if (itemResult is ha.l) {
                        additionalInfoItems.add(itemResult.a as Xa.p_2)
                        continue
                    }
                    if (itemResult !is ha.e_2) {
                        throw NoWhenBranchMatchedException()
                    }
                    // The failure value is cast to Y_2 and wrapped in a new ha.e_2 that becomes
                    // the whole info result.
                    additionalInfoResult = ha.e_2(itemResult.a as Y_2)
                    break
                }

                val eventItems = ArrayList<Ca.a_2>(eventEntityAndChildrenList.size)
                // Events follow the same pattern: yg.l.x0 converts each child b, a success is
                // expanded into Ca.a_2 with the event fields and the converted value last, and the
                // first failure ends the loop. This loop runs even when the info loop already
                // failed.
                val eventIterator = eventEntityAndChildrenList.iterator()
                val eventResult: i
                while (true) {
                    if (!eventIterator.hasNext()) {
                        eventResult = ha.l(eventItems)
                        break
                    }
                    val eventWithChildren = eventIterator.next() as lb.g_2
                    var itemResult: i = yg.l.x0(eventWithChildren.b)
                    if (itemResult is ha.l) {
                        val value = itemResult.a as Ka.b_2
                        val event = eventWithChildren.a
                        itemResult = ha.l(
                            Ca.a_2(
                                event.a, event.q, event.f, event.g, event.p, event.i, event.j, event.b,
                                event.c, event.m, event.n, event.o, event.d, event.e, event.k, event.l,
                                event.r, value
                            )
                        )
                    } else if (itemResult !is ha.e_2) {
                        throw NoWhenBranchMatchedException()
                    }
                    if (itemResult is ha.l) {
                        eventItems.add(itemResult.a as Ca.a_2)
                        continue
                    }
                    if (itemResult !is ha.e_2) {
                        throw NoWhenBranchMatchedException()
                    }
                    eventResult = ha.e_2(itemResult.a as Y_2)
                    break
                }

                // The combiner holds the remaining arguments and is invoked only when thread,
                // infos and events all succeeded.
                val combiner = lb.z_2(this, imageList, s, e, f, h0, disclaimers)
                // Failure precedence: a failing thread part skips this block and is returned as is
                // at the end; next an info failure beats an event failure. With a successful
                // thread, infos failing with X and events failing with Y, the caller gets
                // ha.e_2(X).
                if (threadResult !is ha.e_2) {
                    if (additionalInfoResult is ha.e_2) {
                        return additionalInfoResult
                    }
                    if (eventResult is ha.e_2) {
                        return eventResult
                    }
                    // Here all three are ha.l, so the casts hold; c receives the thread value, the
                    // Xa.p_2 list and the Ca.a_2 list in that order.
                    val threadValue = threadResult as ha.l
                    val additionalInfoValue = additionalInfoResult as ha.l
                    val eventValue = (eventResult as ha.l).a
                    return ha.l(combiner.c(threadValue.a, additionalInfoValue.a, eventValue))
                }
            } else {
                // Without d or c the summary fields are copied into J_2 and the result is always
                // an ha.l built by S3.l.p0.
                val summary = this.b
                val details = J_2(
                    summary.a, summary.A, summary.w, summary.x, summary.t, summary.i, summary.u,
                    summary.n, summary.m, summary.p, summary.z, summary.y, summary.h
                )
                threadResult = ha.l(S3.l.p0(this.f, this.a, this.j, this.i, details))
            }
            return threadResult
        }

        /**
         * Ka.m_2 becomes Ob.s_2 from its a() and Ka.l becomes Ob.r_2 from its field a; any other
         * subtype throws.
         */
        @JvmStatic
        fun Ka.n_2.toPresentation(): t_2 {
            return when (this) {
                is Ka.m_2 -> Ob.s_2(this.a())
                is Ka.l -> Ob.r_2(this.a)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Copies fields one to one into app.entity.C_2, except that a null f leaves a null in its
         * slot and g contributes only its q; g is read without a null check, so it is a non-null
         * property.
         */
        @JvmStatic
        fun toEntity(source: Ka.e_2): app.entity.C_2 {
            val f = source.f
            val fValue = f?.a
            return app.entity.C_2(source.a, source.b, source.c, source.d, source.e, fValue, source.g.q, source.h, source.i, source.j)
        }

        /**
         * Converts items through toEntityOrNull and drops nulls, keeping order; the result can be
         * shorter than the input and is empty for an empty input.
         */
        @JvmStatic
        fun Iterable<Ka.b_2>.toEntityList(): ArrayList<app.entity.C_2> {
            val list = ArrayList<app.entity.C_2>()
            for (item in this) {
                val entity = item.toEntityOrNull()
                if (entity != null) {
                    list.add(entity)
                }
            }
            return list
        }

        /**
         * Returns null unless both c and c.z are present; only c.z is converted, through toEntity.
         */
        @JvmStatic
        fun Ka.b_2.toEntityOrNull(): app.entity.C_2? {
            val c = this.c
            if (c != null) {
                val z = c.z
                if (z != null) {
                    return toEntity(z)
                }
            }
            return null
        }

        /**
         * Reports the whole text rather than a change: startOffset is 0, partialStartOffset is -1,
         * the value ExtractedText uses for full content, and partialEndOffset is the length. The
         * selection ends come from N0.x_2.e and N0.x_2.d applied to value.b.
         */
        @JvmStatic
        fun toExtractedText(value: T0.t_2): ExtractedText {
            val text = ExtractedText()
            val content = value.a.a
            text.text = content
            text.startOffset = 0
            text.partialEndOffset = content.length
            text.partialStartOffset = -1
            val selection = value.b
            text.selectionStart = N0.x_2.e(selection)
            text.selectionEnd = N0.x_2.d(selection)
            // Single-line flag when the text has no line break.
            text.flags = if (!j_2.m0(value.a.a, '\n')) 1 else 0
            return text
        }

        /**
         * Returns the banner for an expired, possibly expired, fully claimed, starting or expiring thread,
         * or null for discussions and feedback.
         */
        @JvmStatic
        fun buildExpiryBanner(thread: ic.i, uniqueIdProvider: od.j_2, timeProvider: ha.m_2): T0_2? {
            // Starts true and is cleared by every condition that rules out the all-codes-claimed
            // banner; it is read only for threads that are not expired, not possibly expired and
            // not starting later.
            var showAllCodesClaimed = true
            val type = thread.U()
            // DISCUSSION and FEEDBACK threads return null before any clock read or id lookup.
            val contains = setOf(*arrayOf(Rc.l.DISCUSSION, Rc.l.FEEDBACK)).contains(type)
            var banner: T0_2? = null
            if (contains) {
                return null
            }
            // thread.l() selects the expired branch; a positive k() before now gives a relative or
            // dated message, while a null, non-positive or future k() falls back to a plain
            // expired string.
            if (thread.l()) {
                val expiredAt = thread.k()
                val isVoucher = thread.U() == Rc.l.VOUCHER
                val isReferralOffer = thread.U() == Rc.l.REFERRAL_OFFER
                val now = z5.a_2.t(timeProvider)
                val text: he.y0_2
                // Buckets use the true elapsed time, but the count is a difference of floored
                // units and can round up: expiring at 510000 ms and checked at 600000 ms is 90 s
                // elapsed, in the minute bucket, and shows 10 - 8 = 2 minutes.
                if (expiredAt != null && expiredAt > 0L && expiredAt < now) {
                    val elapsed = now - expiredAt
                    if (elapsed < 60000L) {
                        val seconds = (now / 1000L - expiredAt / 1000L).toInt()
                        // Vouchers and referral offers share the voucher strings; every other type
                        // uses the deal strings.
                        val stringRes = if (!isVoucher && !isReferralOffer) {
                            R.string.thread_expired_banner_deal_time_ago
                        } else {
                            R.string.thread_expired_banner_voucher_time_ago
                        }
                        text = app.display.M_2(stringRes, m0_2(arrayOf(), R.plurals.time_relative_second, seconds))
                    } else if (elapsed < 3600000L) {
                        val minutes = (now / 60000L - expiredAt / 60000L).toInt()
                        val stringRes = if (!isVoucher && !isReferralOffer) {
                            R.string.thread_expired_banner_deal_time_ago
                        } else {
                            R.string.thread_expired_banner_voucher_time_ago
                        }
                        text = app.display.M_2(stringRes, m0_2(arrayOf(), R.plurals.time_relative_minute, minutes))
                    } else if (elapsed < 86400000L) {
                        val hours = (now / 3600000L - expiredAt / 3600000L).toInt()
                        val stringRes = if (!isVoucher && !isReferralOffer) {
                            R.string.thread_expired_banner_deal_time_ago
                        } else {
                            R.string.thread_expired_banner_voucher_time_ago
                        }
                        text = app.display.M_2(stringRes, m0_2(arrayOf(), R.plurals.time_relative_hour, hours))
                    } else if (elapsed < 604800000L) {
                        // Days use the same floored difference, with a count below 2 switching to
                        // the single_day string. Dividing epoch milliseconds puts day boundaries
                        // at UTC midnight, not local midnight.
                        val days = (now / 86400000L - expiredAt / 86400000L).toInt()
                        val dayText: he.y0_2 = if (days < 2) {
                            A0_2(R.string.single_day)
                        } else {
                            m0_2(arrayOf(), R.plurals.time_relative_day, days)
                        }
                        val dayArgs = arrayOf(dayText)
                        val stringRes = if (!isVoucher && !isReferralOffer) {
                            R.string.thread_expired_banner_deal_time_ago
                        } else {
                            R.string.thread_expired_banner_voucher_time_ago
                        }
                        text = app.display.M_2(stringRes, *dayArgs)
                    } else {
                        val stringRes = if (!isVoucher && !isReferralOffer) {
                            R.string.thread_expired_banner_deal_on_date
                        } else {
                            R.string.thread_expired_banner_voucher_on_date
                        }
                        val locales = y8.a_2.a
                        val locale = ne.d_2.d()
                        // From seven days on, the exact date is shown as day, month name and year,
                        // in the locale returned by ne.d_2.d(); a new formatter is created on each
                        // call.
                        val format = SimpleDateFormat("dd MMMM yyyy", locale)
                        val formattedDate = format.format(Date(expiredAt))
                        text = app.display.M_2(stringRes, x0_2(formattedDate))
                    }
                } else {
                    val stringRes = if (!isVoucher && !isReferralOffer) {
                        R.string.thread_date_expired_deal
                    } else {
                        R.string.thread_date_expired_voucher
                    }
                    text = A0_2(stringRes)
                }
                // Expired banners use the exclamation icon tinted colorError on
                // colorBackgroundOld, carry no time strings and end with false, the slot that
                // buildExpiryText fills with its within-hours test.
                val id = uniqueIdProvider.b(thread.q(), T0_2::class)
                banner = T0_2(
                    id,
                    text,
                    he.h_2(R.attr.colorHighEmphasis),
                    Q_2(R.drawable.ic_exclamation_mark, null, he.h_2(R.attr.colorError), null, 10),
                    he.h_2(R.attr.colorBackgroundOld),
                    null,
                    null,
                    false
                )
            } else {
                // Only ic.h_2, treated as a preview, and ic.g_2 are accepted here; a preview never
                // counts as possibly expired, and any other ic.i subtype throws
                // NoWhenBranchMatchedException.
                val isPreview = thread is ic.h_2
                val mayBeExpired: Boolean
                if (isPreview) {
                    mayBeExpired = false
                } else {
                    if (thread !is ic.g_2) {
                        throw NoWhenBranchMatchedException()
                    }
                    mayBeExpired = thread.Q0
                }
                // The possibly-expired banner uses the exclamation icon tinted colorInfo on
                // listBannerBackground.
                if (mayBeExpired) {
                    val id = uniqueIdProvider.b(thread.q(), T0_2::class)
                    val stringRes = if (thread.U() == Rc.l.VOUCHER) {
                        R.string.thread_date_may_be_expired_voucher
                    } else {
                        R.string.thread_date_may_be_expired_deal
                    }
                    banner = T0_2(
                        id,
                        A0_2(stringRes),
                        he.h_2(R.attr.colorHighEmphasis),
                        Q_2(R.drawable.ic_exclamation_mark, null, he.h_2(R.attr.colorInfo), null, 10),
                        he.h_2(R.attr.listBannerBackground),
                        null,
                        null,
                        false
                    )
                } else {
                    // A start time counts only if M() is positive and later than now; then the
                    // STARTING banner from buildExpiryText is returned and the all-codes-claimed
                    // and expiring checks are skipped.
                    val isStartingLater = thread.M() != null &&
                        thread.M()!! > 0L &&
                        thread.M()!! > z5.a_2.t(timeProvider)
                    if (isStartingLater) {
                        val startsAt = thread.M()!!
                        banner = buildExpiryText(thread, uniqueIdProvider, timeProvider, Je.a_2.STARTING, startsAt)
                    } else {
                        // The all-codes-claimed banner needs an ic.g_2 of type VOUCHER with G0
                        // true, an empty P3.i.o text, and neither P3.i.n nor v0 true; failing any
                        // one of these clears showAllCodesClaimed.
                        if (!isPreview) {
                            if (thread !is ic.g_2) {
                                throw NoWhenBranchMatchedException()
                            }
                            val primaryFlag = thread.G0
                            val secondaryFlag = thread.v0
                            val hasOverride = P3.i.n(thread) || secondaryFlag
                            val codeText = P3.i.o(thread)
                            val hasText = !codeText.isNullOrEmpty()
                            if (thread.b != Rc.l.VOUCHER || !primaryFlag || hasText || hasOverride) {
                                showAllCodesClaimed = false
                            }
                        } else {
                            showAllCodesClaimed = false
                        }
                        if (showAllCodesClaimed) {
                            val id = uniqueIdProvider.b(thread.q(), T0_2::class)
                            banner = T0_2(
                                id,
                                A0_2(R.string.deal_thread_all_codes_claimed),
                                he.h_2(R.attr.colorHighEmphasis),
                                Q_2(R.drawable.ic_exclamation_mark, null, he.h_2(R.attr.colorError), null, 10),
                                he.h_2(R.attr.colorBackgroundOld),
                                null,
                                null,
                                false
                            )
                        } else if (P3.i.O(thread, timeProvider)) {
                            val expiresAt = thread.k()!!
                            banner = buildExpiryText(thread, uniqueIdProvider, timeProvider, Je.a_2.EXPIRING, expiresAt)
                        }
                    }
                }
            }
            return banner
        }

        /**
         * The header and title are shared by every type, and the type's ordinal picks the body:
         * ordinals 2 and 3 get a posted-by line and a count, 0, 1 and 4 get a name and details.
         * preview.g then picks one of two item classes for each body, each with an id from
         * uniqueIdProvider.b and its own class.
         */
        @JvmStatic
        fun buildThreadPreview(preview: ic.h_2, uniqueIdProvider: od.j_2, timeProvider: ha.m_2): Oe.j_2 {
            val mode = Ee.A_2.PREVIEW
            val f = preview.f
            val id = preview.a
            val type = preview.b
            val reference = Oe.a_2(id, type, f)
            val image = r9.m_2.R(preview, timeProvider)
            // Placeholders follow the enum ordinal, so reordering the type enum changes them: 0
            // deal, 1 and 4 voucher, 2 discussion, 3 feedback; any other ordinal throws.
            val placeholder = when (type.ordinal) {
                0 -> R.drawable.placeholder_deal_56dp
                1 -> R.drawable.placeholder_voucher_56dp
                2 -> R.drawable.placeholder_discussion_56dp
                3 -> R.drawable.placeholder_feedback_56dp
                4 -> R.drawable.placeholder_voucher_56dp
                else -> throw NoWhenBranchMatchedException()
            }
            val header = c0_2(preview.x, image, placeholder, null, null, 24)
            val titlePrefix = V3.f_2.e0(preview, timeProvider)
            val titleText = preview.c
            val title: he.y0_2
            // With a prefix from V3.f_2.e0 the title is the prefix, coloured with its b and styled
            // Subtitle2 Medium, then a space, then the plain title; without one it is the plain
            // title.
            if (titlePrefix != null) {
                val prefixColor = r0_2(titlePrefix.b)
                val coloredPrefix = w0_2(titlePrefix.a, prefixColor)
                val prefixStyle = u0_2(R.style.TextAppearance_Pepper_Subtitle2_Medium)
                title = androidx.lifecycle.k_2.e(
                    androidx.lifecycle.k_2.e(w0_2(coloredPrefix, prefixStyle), " ") as he.l,
                    titleText
                )
            } else {
                title = x0_2(titleText)
            }
            // A label from P3.i.u goes before the whole title, including any prefix, separated by
            // one space.
            val leadingLabel = P3.i.u(preview, mode)
            val fullTitle = if (leadingLabel != null) {
                androidx.lifecycle.k_2.d(androidx.lifecycle.k_2.e(leadingLabel, " ") as he.l, title)
            } else {
                title
            }
            val typeOrdinal = type.ordinal
            val isAlternate = preview.g
            // Ordinals 0, 1 and 4 fall through to the name-and-details body; 2 and 3 return early;
            // anything else throws, matching the placeholder table.
            if (typeOrdinal != 0 && typeOrdinal != 1) {
                if (typeOrdinal == 2 || typeOrdinal == 3) {
                    val postedBy = yg.l.C0(R.string.discussion_feedback_thread_preview_posted_by, preview.e.d)
                    // The count is preview.l turned to text with toString, with no locale
                    // grouping, so 1200 shows as 1200.
                    val countText = preview.l.toString()
                    val count = x0_2(countText)
                    val content = Oe.g_2(header, fullTitle, postedBy, count)
                    if (isAlternate) {
                        return Oe.h_2(uniqueIdProvider.b(id, Oe.h_2::class), content, reference)
                    }
                    return Oe.f_2(uniqueIdProvider.b(id, Oe.f_2::class), content, reference)
                }
                if (typeOrdinal != 4) {
                    throw NoWhenBranchMatchedException()
                }
            }
            val name = preview.d?.b
            val details = S3.l.z0(preview, false, mode)
            val nameText = if (name != null) x0_2(name) else null
            // The last flag of Oe.c_2 is true only when both a name and details exist; either one
            // alone gives false.
            val hasNameAndDetails = name != null && details != null
            val content = Oe.c_2(header, fullTitle, nameText, details, hasNameAndDetails)
            return if (isAlternate) {
                Oe.d_2(uniqueIdProvider.b(id, Oe.d_2::class), content, reference)
            } else {
                Oe.b_2(uniqueIdProvider.b(id, Oe.b_2::class), content, reference)
            }
        }

        /**
         * thread.g chooses o0_2 over n0_2; both get the title as plain text and an id from the
         * thread id and their own class.
         */
        @JvmStatic
        fun buildTitleItem(thread: ic.g_2, uniqueIdProvider: od.j_2): p0_2 {
            val title = thread.c
            val id = thread.a
            return if (thread.g) {
                o0_2(uniqueIdProvider.b(id, o0_2::class), x0_2(title))
            } else {
                n0_2(uniqueIdProvider.b(id, n0_2::class), x0_2(title))
            }
        }

        /**
         * Adds the separator only when the builder already holds text: appending a and then b to
         * an empty builder gives a+b. A null value is appended as the text null, as StringBuilder
         * does.
         */
        @JvmStatic
        fun appendWithPlus(builder: StringBuilder, value: String?) {
            if (builder.length > 0) {
                builder.append('+')
            }
            builder.append(value)
        }

        /**
         * When bits 0xe of changed are zero, g on modifier chooses between 4 and 2; when bits 0x70
         * are zero, i on onDraw chooses between 32 and 16. Values the caller already set in those
         * bits are kept.
         */
        @JvmStatic
        fun DrawCanvas(modifier: l, onDraw: Function1<Any?, Unit>, composer: X.o_2, changed: Int) {
            composer.V(-932836462)
            val dirty = if ((changed and 0xe) == 0) {
                (if (composer.g(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            val dirtyWithDraw = if ((changed and 0x70) == 0) {
                dirty or (if (composer.i(onDraw)) 32 else 16)
            } else {
                dirty
            }
            // The test passes only when bits 1 and 4 are set and bits 0, 3 and 6 are clear, since
            // 18 is 2 + 16 under the 0x5b mask; then, if B() also holds, P() runs instead of the
            // drawing call.
            if ((dirtyWithDraw and 0x5b) == 18 && composer.B()) {
                composer.P()
            } else {
                z5.a_2.f(composer, androidx.compose.ui.draw.a_2.a(modifier, onDraw))
            }
            val scope = composer.v()
            if (scope != null) {
                // The stored lambda gets the original changed, so the bits worked out above are
                // not carried into it.
                scope.d = B.u_2(modifier, changed, 0, onDraw)
            }
        }

        /**
         * The dragged item and the item in m.value are raised with ZIndexElement(1f) and their own
         * graphics layer, while all others get the modifier from
         * androidx.compose.foundation.lazy.grid.a_2.a on this receiver. content learns through its
         * first argument whether its item is being dragged.
         */
        @JvmStatic
        fun H.m_2.DraggableGridItem(
            dragDropState: K_2,
            index: Int,
            shape: q0.O_2?,
            modifier: l?,
            elevation: Float?,
            content: Function3<Any?, Any?, Any?, Any?>,
            composer: X.o_2,
            changed: Int,
            defaults: Int
        ) {
            composer.V(98234006)
            val emptyModifier = k0.i.b
            // defaults bit 8 replaces modifier with k0.i.b and bit 0x10 replaces elevation with
            // 8f; the caller's values are used only when those bits are clear.
            val itemModifier = if ((defaults and 8) != 0) emptyModifier else modifier
            val itemElevation: Float? = if ((defaults and 0x10) != 0) 8.0f else elevation
            val draggingIndex = dragDropState.a()
            // An item counts as dragged only when a() is non-null and equals its index; the
            // settling test below compares m.value the same way.
            val isDragging = draggingIndex != null && index == draggingIndex
            // The dragged item uses f and g of c(), the settling item uses f and g of n's value;
            // elevation and shape reach only the dragged item's Bd.C_2.
            val currentFirstFlag = dragDropState.f(dragDropState.c())
            val currentSecondFlag = dragDropState.g(dragDropState.c())
            val settlingOffset = dragDropState.n
            val settlingFirstFlag = dragDropState.f((settlingOffset.d() as p0.d_2).a)
            val settlingSecondFlag = dragDropState.g((settlingOffset.d() as p0.d_2).a)
            val itemAnimation: l
            if (isDragging) {
                itemAnimation = androidx.compose.ui.graphics.a_2.a(
                    ZIndexElement(1.0f),
                    Bd.C_2(currentFirstFlag, dragDropState, currentSecondFlag, itemElevation, shape)
                )
            } else {
                val settlingIndex = dragDropState.m.value as Int?
                itemAnimation = if (settlingIndex == null || index != settlingIndex) {
                    androidx.compose.foundation.lazy.grid.a_2.a(this, emptyModifier)
                } else {
                    androidx.compose.ui.graphics.a_2.a(
                        ZIndexElement(1.0f),
                        D_2(settlingFirstFlag, dragDropState, settlingSecondFlag)
                    )
                }
            }
            // The drag modifier is added through c after itemModifier, so it comes after the
            // caller's modifier in the chain.
            val combined = itemModifier!!.c(itemAnimation)
            composer.U(733328855)
            val measurePolicy = F.s_2.c(k0.a_2.a, true, composer)
            composer.U(-1323940314)
            val compositeKeyHash = composer.P
            val localMap = composer.p()
            val nodeConstructor = F0.i.b
            val skippableUpdate = V_2.i(combined)
            if (composer.a !is X.c_2) {
                p_2.H()
            }
            composer.X()
            // composer.O picks o(nodeConstructor) over i0(); in both cases p_2.T then sets the
            // measure policy and the local map.
            if (composer.O) {
                composer.o(nodeConstructor)
            } else {
                composer.i0()
            }
            p_2.T(F0.i.e, composer, measurePolicy)
            p_2.T(F0.i.d, composer, localMap)
            val setCompositeKeyHash = F0.i.f
            // The key hash is written when O holds or when K() differs from compositeKeyHash.
            if (composer.O || composer.K() != compositeKeyHash) {
                yd.a_2.e(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            yd.a_2.f(0, skippableUpdate, X.m0_2(composer), composer, 2058660585)
            // content receives isDragging first; its changed bits are changed shifted right by 15
            // and masked with 0x70.
            content.invoke(isDragging, composer, (changed shr 15) and 0x70)
            composer.t(false)
            composer.t(true)
            composer.t(false)
            composer.t(false)
            val scope = composer.v()
            if (scope != null) {
                // The restart lambda captures itemModifier and itemElevation after defaults were
                // applied, together with the original changed and defaults.
                scope.d = Bd.B_2(this, dragDropState, index, shape, itemModifier, itemElevation, content, changed, defaults)
            }
        }

        /**
         * Throws IllegalArgumentException with message, which may be null, only when condition is
         * false; the message is built by the caller before the check in any case.
         */
        @JvmStatic
        fun requireArgument(message: String?, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException(message)
            }
        }

        /**
         * Zero passes; any negative value throws IllegalArgumentException with no message.
         */
        @JvmStatic
        fun requireNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        /**
         * A null key is reported first, so when both are null the message ends null=null. The
         * extra capacities 24 and 26 equal the fixed text lengths, 19 + 5 and 21 + 5 characters,
         * so the builders never grow.
         */
        @JvmStatic
        fun checkEntryNotNull(key: Any?, value: Any?) {
            if (key == null) {
                val valueText = value.toString()
                val message = StringBuilder(valueText.length + 24)
                    .append("null key in entry: null=")
                    .append(valueText)
                    .toString()
                throw NullPointerException(message)
            }
            if (value == null) {
                val keyText = key.toString()
                val message = StringBuilder(keyText.length + 26)
                    .append("null value in entry: ")
                    .append(keyText)
                    .append("=null")
                    .toString()
                throw NullPointerException(message)
            }
        }

        /**
         * The extra capacity 40 is the 29 characters of the fixed text plus 11, the length of
         * -2147483648, so the builder fits any Int. checkNonNegative(-3, size) throws with size
         * cannot be negative but was: -3.
         */
        @JvmStatic
        fun checkNonNegative(value: Int, name: String) {
            if (value < 0) {
                val message = StringBuilder(name.length + 40)
                    .append(name)
                    .append(" cannot be negative but was: ")
                    .append(value)
                    .toString()
                throw IllegalArgumentException(message)
            }
        }

        /**
         * Throws NullPointerException carrying message, which may be null, when reference is null;
         * nothing is returned, so callers keep their nullable type.
         */
        @JvmStatic
        fun checkNotNullReference(reference: Any?, message: String?) {
            if (reference == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Accepts radix when j of Tf.g_2(2, 36, 1) reports it; otherwise the message starts from
         * o2.a_2.y with the radix and fixed text and ends with the string form of a second
         * Tf.g_2(2, 36, 1).
         */
        @JvmStatic
        fun checkRadix(radix: Int) {
            if (!Tf.g_2(2, 36, 1).j(radix)) {
                throw IllegalArgumentException(
                    o2.a_2.y(radix, "radix ", " was not in valid range ")
                        .append(Tf.g_2(2, 36, 1))
                        .toString()
                )
            }
        }

        /** Collects [flow] into a state while the lifecycle is at least [minActiveState]. */
        @JvmStatic
        fun rememberCollectedState(
            flow: Flow<Any?>,
            initial: Any?,
            lifecycle: B3.g_2,
            minActiveState: androidx.lifecycle.A_2,
            context: CoroutineContext,
            composer: X.o_2
        ): X.Q_2 {
            // The state is created once from initial and kept, so a different initial on a later
            // call has no effect. The collecting effect is re-created whenever g reports a change
            // for flow, lifecycle, minActiveState or context, or when nothing is stored yet.
            composer.U(1977777920)
            val keys = arrayOf<Any?>(flow, lifecycle, minActiveState, context)
            val producer = f2.c_2(lifecycle, minActiveState, context, flow, null)
            var state = A.l.d(composer, 490154582, -492369756)
            val empty = k_2.a
            if (state === empty) {
                // p_2.M builds the holder from initial and X.M_2.F; storing it with f0 makes every
                // later call return the same X.Q_2.
                state = p_2.M(initial, X.M_2.F)
                composer.f0(state)
            }
            composer.t(false)
            val result = state as X.Q_2
            // The keys are copied twice and the loop reads the second copy; g is asked about all
            // four keys because or does not short-circuit.
            val effectKeys = Arrays.copyOf(keys, 4)
            // The effect captures producer and result; producer, from f2.c_2, already holds
            // lifecycle, minActiveState, context and flow.
            val effect = X.A0_2(producer, result, null)
            composer.U(-139560008)
            val effectContext = composer.b.g()
            val copiedKeys = Arrays.copyOf(effectKeys, effectKeys.size)
            composer.U(-568225417)
            var changed = false
            for (key in copiedKeys) {
                changed = changed or composer.g(key)
            }
            val current = composer.K()
            if (changed || current === empty) {
                composer.f0(X.K_2(effectContext, effect))
            }
            yd.a_2.g(composer, false, false, false, false)
            return result
        }

        /**
         * Uses the lifecycle of the owner read from composer.m(T.d), STARTED as the minimum state
         * and EmptyCoroutineContext; the cast fails if that value is not an
         * androidx.lifecycle.H_2.
         */
        @JvmStatic
        fun rememberLifecycleCollectedState(flow: Flow<Any?>, initial: Any?, composer: X.o_2, changed: Int): X.Q_2 {
            composer.U(-1485997211)
            val lifecycleOwner = composer.m(T.d) as androidx.lifecycle.H_2
            val minActiveState = androidx.lifecycle.A_2.STARTED
            val context = EmptyCoroutineContext
            val state = rememberCollectedState(flow, initial, lifecycleOwner.S(), minActiveState, context, composer)
            composer.t(false)
            return state
        }

        /**
         * Same defaults as rememberLifecycleCollectedState with stateFlow.value as the initial
         * value; because rememberCollectedState uses initial only on first creation, the value
         * read on later calls is not used.
         */
        @JvmStatic
        fun rememberFlowState(stateFlow: StateFlow<Any?>, composer: X.o_2): X.Q_2 {
            composer.U(743249048)
            val lifecycleOwner = composer.m(T.d) as androidx.lifecycle.H_2
            val minActiveState = androidx.lifecycle.A_2.STARTED
            val context = EmptyCoroutineContext
            val state = rememberCollectedState(stateFlow, stateFlow.value, lifecycleOwner.S(), minActiveState, context, composer)
            composer.t(false)
            return state
        }

        /** Orders nulls first. */
        @JvmStatic
        fun compareNullable(first: Comparable<Any>?, second: Comparable<Any>?): Int {
            // Identity is checked first, so two nulls or the same object give 0 without calling
            // compareTo. compareNullable(null, 5) is -1 and compareNullable(5, null) is 1.
            if (first === second) {
                return 0
            }
            if (first == null) {
                return -1
            }
            if (second == null) {
                return 1
            }
            return first.compareTo(second)
        }

        /**
         * An exact match wins first, and without ignoreCase nothing else is tried. With it, the
         * upper-case forms are compared, then the lower-case forms of those, which also catches
         * letters whose upper forms differ but fold to the same lower form.
         */
        @JvmStatic
        fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
            if (first == second) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val upperFirst = Character.toUpperCase(first)
            val upperSecond = Character.toUpperCase(second)
            return upperFirst == upperSecond ||
                Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
        }

        /**
         * Checks run in order and the first match wins: within five hours, today, within one day,
         * within six days, later. Each case yields a string resource, an inline time and an
         * optional HH:mm string; colours follow phase and P3.i.P, and an expiry within five hours
         * overrides them. Every when on phase has no else, so a new phase needs a branch in each.
         */
        @JvmStatic
        fun buildExpiryText(
            thread: ic.i,
            uniqueIdProvider: od.j_2,
            timeProvider: ha.m_2,
            phase: Je.a_2,
            timestamp: Long
        ): T0_2 {
            val type = thread.U()
            val nowMs = z5.a_2.t(timeProvider)
            val date = Date(timestamp)
            val timeGapInMs = timestamp - nowMs
            val isVoucher = type == Rc.l.VOUCHER
            val isReferralOffer = type == Rc.l.REFERRAL_OFFER
            val isDeal = !isVoucher && !isReferralOffer
            val locales = y8.a_2.a
            val locale = ne.d_2.d()
            // The bound is inclusive, so a gap of exactly 5 h counts; any past timestamp counts
            // too, since its gap is negative.
            val isWithinHours = timeGapInMs <= TimeUnit.HOURS.toMillis(5L)
            val (body, inlineTimeString, twentyFourHourTimeString) = when {
                isWithinHours -> {
                    val options = when (phase) {
                        Je.a_2.STARTING -> {
                            if (isDeal) {
                                R.string.thread_date_deal_starts_hours
                            } else {
                                R.string.thread_date_voucher_starts_hours
                            }
                        }
                        Je.a_2.EXPIRING -> {
                            if (isDeal) {
                                R.string.thread_date_deal_expires_hours
                            } else {
                                R.string.thread_date_voucher_expires_hours
                            }
                        }
                    }
                    // Within hours the inline string is the raw epoch milliseconds as decimal
                    // text, so 3600000 becomes the text 3600000, and no HH:mm string is given.
                    val formattedTimestamp = timestamp.toString()
                    Triple(options, formattedTimestamp, null)
                }
                // DateUtils.isToday uses the local calendar and is checked before the one-day
                // bound, so a timestamp 8 h away that is still today gets the today strings, while
                // one 8 h away after local midnight reaches the tomorrow case.
                DateUtils.isToday(timestamp) -> {
                    val options = when (phase) {
                        Je.a_2.STARTING ->
                            if (isDeal) {
                                R.string.thread_date_deal_starts_today
                            } else {
                                R.string.thread_date_voucher_starts_today
                            }
                        Je.a_2.EXPIRING ->
                            if (isDeal) {
                                R.string.thread_date_deal_expires_today
                            } else {
                                R.string.thread_date_voucher_expires_today
                            }
                    }
                    val formattedTimestamp = SimpleDateFormat("HH:mm", locale).format(date)
                    Triple(
                        options,
                        formattedTimestamp,
                        null
                    )
                }
                // Past five hours and not today, a gap of up to 24 h inclusive is labelled
                // tomorrow with its HH:mm time.
                timeGapInMs <= TimeUnit.DAYS.toMillis(1) -> {
                    val options = when (phase) {
                        Je.a_2.STARTING -> {
                            if (isDeal) {
                                R.string.thread_date_deal_starts_tomorrow
                            } else {
                                R.string.thread_date_voucher_starts_tomorrow
                            }
                        }
                        Je.a_2.EXPIRING -> {
                            if (isDeal) {
                                R.string.thread_date_deal_expires_tomorrow
                            } else {
                                R.string.thread_date_voucher_expires_tomorrow
                            }
                        }
                    }
                    val formattedTimestamp = SimpleDateFormat("HH:mm", locale).format(date)
                    Triple(
                        options,
                        formattedTimestamp,
                        null
                    )
                }
                // Gaps over one day and up to six days inclusive show the weekday name with a
                // separate HH:mm string; a gap of 30 h lands here.
                timeGapInMs <= TimeUnit.DAYS.toMillis(6) -> {
                    val options = when (phase) {
                        Je.a_2.STARTING -> {
                            if (isDeal) {
                                R.string.thread_date_deal_starts_on_day_of_week
                            } else {
                                R.string.thread_date_voucher_starts_on_day_of_week
                            }
                        }
                        Je.a_2.EXPIRING -> {
                            if (isDeal) {
                                R.string.thread_date_deal_expires_on_day_of_week
                            } else {
                                R.string.thread_date_voucher_expires_on_day_of_week
                            }
                        }
                    }
                    val formattedTimestamp = SimpleDateFormat("EEEE", locale).format(date)
                    Triple(
                        options,
                        formattedTimestamp,
                        SimpleDateFormat("HH:mm", locale).format(date)
                    )
                }
                else -> {
                    // Beyond six days the day and month name are shown, again with a separate
                    // HH:mm string.
                    val options = when (phase) {
                        Je.a_2.STARTING -> {
                            if (isDeal) {
                                R.string.thread_date_deal_starts_on_day_of_month
                            } else {
                                R.string.thread_date_voucher_starts_on_day_of_month
                            }
                        }
                        Je.a_2.EXPIRING -> {
                            if (isDeal) {
                                R.string.thread_date_deal_expires_on_day_of_month
                            } else {
                                R.string.thread_date_voucher_expires_on_day_of_month
                            }
                        }
                    }
                    val formattedTimestamp = SimpleDateFormat("dd MMMM", locale).format(date)
                    Triple(
                        options,
                        formattedTimestamp,
                        SimpleDateFormat("HH:mm", locale).format(date)
                    )
                }
            }
            val title = A0_2(body)
            // STARTING always uses colorInfo; EXPIRING uses colorInfo only when P3.i.P holds and
            // primary_stable otherwise. The background makes the same choice between the
            // expiring-or-starting and the expiring-soon attributes.
            val baseTextColor: he.j_2 = when (phase) {
                Je.a_2.STARTING -> he.h_2(R.attr.colorInfo)
                Je.a_2.EXPIRING ->
                    if (P3.i.P(thread, timeProvider)) {
                        he.h_2(R.attr.colorInfo)
                    } else {
                        he.k_2(R.color.primary_stable)
                    }
            }
            val baseBackground: he.h_2 = when (phase) {
                Je.a_2.STARTING ->
                    he.h_2(R.attr.colorThreadExpiringOrStartingBanner)
                Je.a_2.EXPIRING -> {
                    if (P3.i.P(thread, timeProvider)) {
                        he.h_2(R.attr.colorThreadExpiringOrStartingBanner)
                    } else {
                        he.h_2(R.attr.colorThreadExpiringSoonBanner)
                    }
                }
            }

            // Expiring within a few hours gets the urgent colours.
            val (textColor, finalBgColor) = if (isWithinHours && phase == Je.a_2.EXPIRING) {
                he.h_2(R.attr.colorError) to he.h_2(R.attr.exclusiveLabelBackground)
            } else {
                baseTextColor to baseBackground
            }
            // The clock icon is tinted with textColor, so it follows the urgent override; the last
            // argument is isWithinHours.
            return T0_2(
                uniqueIdProvider.b(thread.q(), T0_2::class),
                title,
                textColor,
                Q_2(R.drawable.ic_clock, null, textColor, null, 10),
                finalBgColor,
                inlineTimeString,
                twentyFourHourTimeString,
                isWithinHours
            )
        }

        /**
         * Maps 1, 2 and 3 to the deal, voucher and discussions placeholders; every other id,
         * including 0 and negatives, gets the feedback placeholder. These ids are matched by
         * value, whereas buildThreadPreview goes by enum ordinal.
         */
        @JvmStatic
        fun placeholderForType(typeId: Long): Int {
            return if (typeId == 1L) {
                R.drawable.placeholder_deal_56dp
            } else if (typeId == 2L) {
                R.drawable.placeholder_voucher_56dp
            } else if (typeId == 3L) {
                R.drawable.placeholder_discussions_56dp
            } else {
                R.drawable.placeholder_feedback_56dp
            }
        }

        /** Left padding of an ellipsized left-to-right line that starts left of zero. */
        @JvmStatic
        fun ellipsizedLeftPadding(layout: Layout, line: Int, paint: Paint): Float {
            val lineLeft = layout.getLineLeft(line)
            val textLayoutDefaults = O0.t_2.a
            // Direction 1 is Layout.DIR_LEFT_TO_RIGHT. The ellipsized width is the ellipsis glyph
            // plus the distance from the line's left edge to the ellipsis start, and abs(lineLeft)
            // is added to the free space, which is halved for centred lines. With width 100,
            // lineLeft -20, ellipsis start at x 60 and a glyph of 10, the width is 90, giving 5 +
            // 20 = 25 centred and 10 + 20 = 30 otherwise.
            if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(line) == 1 && lineLeft < 0.0f) {
                val lineStart = layout.getLineStart(line)
                val ellipsisOffset = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart) - lineLeft
                val ellipsizedWidth = paint.measureText("\u2026") + ellipsisOffset
                val padding: Float
                val alignmentOffset: Float
                if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) {
                    padding = Math.abs(lineLeft)
                    alignmentOffset = (layout.width - ellipsizedWidth) / 2.0f
                } else {
                    padding = Math.abs(lineLeft)
                    alignmentOffset = layout.width - ellipsizedWidth
                }
                return alignmentOffset + padding
            }
            return 0.0f
        }

        /** Right padding of an ellipsized right-to-left line that ends past the layout width. */
        @JvmStatic
        fun ellipsizedRightPadding(layout: Layout, line: Int, paint: Paint): Float {
            val textLayoutDefaults = O0.t_2.a
            if (layout.getEllipsisCount(line) > 0) {
                val paragraphDirection = layout.getParagraphDirection(line)
                // Direction -1 is Layout.DIR_RIGHT_TO_LEFT, and the line must extend past the
                // layout width. The result is negative: width 100, lineRight 120, ellipsis start
                // at x 50 and a glyph of 10 give an ellipsized width of 80 and an overflow of -20,
                // so centred returns -20 - 10 = -30 and other alignments -20 - 20 = -40.
                if (paragraphDirection == -1 && layout.width < layout.getLineRight(line)) {
                    val lineStart = layout.getLineStart(line)
                    val primaryHorizontal = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart)
                    val ellipsisOffset = layout.getLineRight(line) - primaryHorizontal
                    val ellipsizedWidth = paint.measureText("\u2026") + ellipsisOffset
                    val overflow: Float
                    val alignmentOffset: Float
                    if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) {
                        overflow = layout.width - layout.getLineRight(line)
                        alignmentOffset = (layout.width - ellipsizedWidth) / 2.0f
                    } else {
                        overflow = layout.width - layout.getLineRight(line)
                        alignmentOffset = layout.width - ellipsizedWidth
                    }
                    return overflow - alignmentOffset
                }
            }
            return 0.0f
        }

        /**
         * Targets MssuActivity with two extras, the isSignupStart boolean and the OcularContext,
         * under fixed keys; the receiving activity has to read them with the same strings.
         */
        @JvmStatic
        fun createMssuIntent(
            context: Context,
            ocularContext: OcularContext,
            isSignupStart: Boolean
        ): Intent {
            return Intent(context, MssuActivity::class.java)
                .putExtra("com.pelnono.presentation.extra:start_on_signup", isSignupStart)
                .putExtra("com.pelnono.presentation.extra:ocular_context", ocularContext)
        }

        /**
         * The type bits are 1 shl 32, inside the mask isUnspecifiedTextUnit tests, so results are
         * never reported as unspecified; the double is narrowed to float first, losing any extra
         * precision.
         */
        @JvmStatic
        fun spFromDouble(value: Double): Long = packTextUnit(4294967296L, value.toFloat())

        /**
         * Ints beyond 2^24 in magnitude lose precision in the float conversion: 16777217 packs the
         * same as 16777216.
         */
        @JvmStatic
        fun spFromInt(value: Int): Long = packTextUnit(4294967296L, value.toFloat())

        /**
         * Reads the Context from composer.m(T.b) and resolves id through its resources, so an
         * unknown id throws Resources.NotFoundException.
         */
        @JvmStatic
        fun stringResource(id: Int, composer: X.o_2): String {
            composer.m(T.a)
            return (composer.m(T.b) as Context).resources.getString(id)
        }

        /**
         * On API 24 and above the formatter comes from
         * com.google.android.material.datepicker.A_2.c with the pattern yMMMd, below that from
         * A_2.e with 2; both use the default locale read on each call.
         */
        @JvmStatic
        fun formatDate(timeInMillis: Long): String {
            val locale = Locale.getDefault()
            return if (Build.VERSION.SDK_INT >= 24) {
                com.google.android.material.datepicker.A_2.c("yMMMd", locale).format(Date(timeInMillis))
            } else {
                com.google.android.material.datepicker.A_2.e(2, locale).format(Date(timeInMillis))
            }
        }

        /** Runs the two clearing tasks, then stores [entries] with their positions. */
        @JvmStatic
        suspend fun replaceEntries(dao: hb.y_2, entries: List<ua.a_2>) {
            // Each of the three steps decides on its own how to run: when p() and m() of dao.a
            // both hold, the task is called directly; otherwise it runs under withContext, on the
            // a_3 dispatcher of a w2.z_2 found in the context under w2.z_2.c, or else on ne.d_2.f
            // of the database. withContext suspends until the task ends, so the steps run strictly
            // in order.
            val transactionKey = w2.z_2.c

            val firstTask = hb.x_2(dao, 0)
            val firstDatabase = dao.a
            if (firstDatabase.p() && firstDatabase.m()) {
                firstTask.call()
            } else {
                val transaction = coroutineContext[transactionKey] as w2.z_2?
                val dispatcher = transaction?.a_3 ?: ne.d_2.f(firstDatabase)
                withContext(dispatcher, w2.e_2(firstTask, null))
            }

            val secondTask = hb.x_2(dao, 1)
            val secondDatabase = dao.a
            if (secondDatabase.p() && secondDatabase.m()) {
                secondTask.call()
            } else {
                val transaction = coroutineContext[transactionKey] as w2.z_2?
                val dispatcher = transaction?.a_3 ?: ne.d_2.f(secondDatabase)
                withContext(dispatcher, w2.e_2(secondTask, null))
            }

            // entities pairs each entry's a and b; positions records c, a and the entry's index,
            // so the stored order follows the list order, and two entries get indexes 0 and 1.
            val entities = ArrayList<jb.l>(entries.size)
            for (entry in entries) {
                entities.add(jb.l(entry.a, entry.b))
            }
            val positions = ArrayList<jb.m_2>(entries.size)
            var index = 0
            for (entry in entries) {
                val next = index + 1
                // index goes below zero only after more than Int.MAX_VALUE entries; the check then
                // throws ArithmeticException before a negative position is stored.
                if (index < 0) {
                    throw ArithmeticException("Index overflow has happened.")
                }
                positions.add(jb.m_2(entry.c, entry.a, index))
                index = next
            }

            // The store task receives both lists; with an empty entries list the two clearing
            // steps still run and the store gets two empty lists.
            val storeTask = I5.w0_2(dao, entities, positions, 5)
            val storeDatabase = dao.a
            if (storeDatabase.p() && storeDatabase.m()) {
                storeTask.call()
            } else {
                val transaction = coroutineContext[transactionKey] as w2.z_2?
                val dispatcher = transaction?.a_3 ?: ne.d_2.f(storeDatabase)
                withContext(dispatcher, w2.e_2(storeTask, null))
            }
        }
    }
}
