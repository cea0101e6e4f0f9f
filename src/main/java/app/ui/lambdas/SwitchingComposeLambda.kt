/*
 * Runs one of seventeen three-argument behaviours chosen by `kind`, using two captured values,
 * `primary` and `secondary`, that each branch casts to the types it expects. Most branches treat
 * `p2` as the composer `X.o_2` and `p3` as an integer flag word, and either emit UI or return an
 * object built through the composer: a `CompositionHolder`, a `B.g0` value, a
 * `SuspendPointerInputElement`, or the `k0.l` that `primary` produces. Branch 10 applies a
 * typeface span to a `Spannable`, branch 12 assembles a `Banner` from entity data, and the
 * fallback branch reports a measured size to a `D0.H_2` scope. The `kind` value and the captured
 * values must agree, because every cast is unchecked and a mismatch throws `ClassCastException` at
 * call time.
 */
package app.ui.lambdas

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.view.ContextThemeWrapper
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import app.banner.Banner
import app.banner.DisplayInformation
import app.compose.lambdas.InvokeDelegate
import app.compose.widgets.ComposeSupport
import app.content.ContentHolder
import app.torvera.EmptyState
import app.torvera.ErrorState
import app.torvera.LoadedState
import app.torvera.LoadingState
import app.torvera.UiState
import app.display.FormattedText
import display.model.SelectDisplayModel
import app.display.text.TextResolver
import app.entity.EntityHolder
import app.entity.PriceComparisonTitleEntity
import app.feed.json.DispatchingLambda
import app.flow.dispatch.EmptyTag
import app.image.ImageData
import drareren.DrareRenAction
import drareren.DrareRenFragment3
import app.drareren.form.ActionHelpers
import app.product.PriceComparisonTitle
import app.product.DisplayInformation as ProductDisplayInformation
import app.reflect.MethodReference
import app.snackbar.SnackbarComposables
import app.snackbar.SnackbarCoroutine
import app.snackbar.SnackbarSemantics
import app.submission.state.DealState
import app.thread.util.ThreadUtils
import app.ui.buttons.OutlinedButtonColors
import app.ui.common.ThemeState
import app.threaddetail2.ThreadDetailUtils
import app.ui.compose.NodeHelpers
import app.ui.compose.groups.GroupHelpers
import app.ui.header.ColorHolderState
import app.ui.helpers.AppHelpers
import app.ui.menu.MenuItems
import app.ui.menu.composables.MenuComposables
import app.ui.model.SectionModel
import app.ui.sheet.BottomSheetHelper
import theme.DarkThemeColors
import theme.ThemeColors
import app.ui.units.TextSizes
import app.ui.util.UiHelpers
import submission.form.ThreadEditViewModel
import com.tippingcanoe.hukd.R
import kotlin.jvm.internal.Lambda
import kotlinx.collections.immutable.ImmutableList

/**
 * Shared body for several three-argument lambdas; [kind] selects which one runs.
 */
class SwitchingComposeLambda(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Casting `primary` to `Any?` makes the delegation resolve to the primary constructor; without
     * the cast, a `Function1?` argument would match this secondary constructor itself, and the
     * call would recurse.
     */
    constructor(kind: Int, primary: Function1<*, *>?, secondary: Any?) : this(kind, primary as Any?, secondary)

    /**
     * The arguments mean different things per branch: usually a receiver, the composer and an
     * integer flag word. Branch 10 instead reads `p2` and `p3` as start and end offsets, and
     * branch 12 reads all three as data. Any `kind` outside 0 to 16 falls through to the `else`
     * measurement branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as k0.l
                val composer = p2 as X.o_2
                (p3 as Number).toInt()
                // A new `CompositionHolder` is built only when `A.l.d` returns the sentinel
                // `X.k_2.a`. Otherwise the returned holder is reused, and its callback and node
                // are overwritten on every call.
                var remembered = A.l.d(composer, 374375707, -492369756)
                if (remembered === X.k_2.a) {
                    remembered = CompositionHolder()
                    composer.f0(remembered)
                }
                composer.t(false)
                val holder = remembered as CompositionHolder
                holder.callback = primary as ((Any?) -> Any?)?
                holder.node?.holder = null
                val node = secondary as CompositionNode?
                holder.node = node
                node?.holder = holder
                composer.t(false)
                return holder
            }
            1 -> {
                p1 as F.f0_2
                val composer = p2 as X.o_2
                val flags = (p3 as Number).toInt()
                // The text is emitted unless the masked flags equal 16 and `B()` returns true, in
                // which case `P()` is called instead. For example, flags 16 gives 16 and 81 = 16,
                // so the body is skipped only when `B()` is true; flags 0 gives 0, which is not
                // 16, so the body always runs.
                if ((flags and 81) != 16 || !composer.B()) {
                    val selectDisplayModel = primary as SelectDisplayModel
                    val text = TextResolver.resolve(selectDisplayModel.label(), composer)
                    val modifier = androidx.compose.foundation.layout.a_2.h(k0.i.b, 0f)
                    val colorHolder = secondary as OutlinedButtonColors
                    // The base text style is the `h` field of the value the composer returns for
                    // `Q.P2_2.b`, and the label colour comes from the captured
                    // `OutlinedButtonColors`.
                    val baseStyle = (composer.m(Q.P2_2.b) as Q.O2_2).h
                    Q.N2_2.b(
                        text, modifier, colorHolder.contentColor, 0L, null, null, null, 0L, null, Y0.i(3), 0L, 0,
                        false, 0, 0, null, baseStyle, composer, 48, 0, 65016
                    )
                    return Unit
                }
                composer.P()
                return Unit
            }
            2 -> {
                p1 as k0.l
                val composer = p2 as X.o_2
                (p3 as Number).toInt()
                composer.U(-353972293)
                val scope = primary as B.d0_2?
                val value = (scope ?: B.G_2.c).a(secondary as E.l, composer)
                composer.U(1157296644)
                val changed = composer.g(value)
                var layer = composer.K()
                // The `B.g0` result is rebuilt only when `g(value)` reports true or `K()` returns
                // the sentinel; otherwise the earlier object is returned unchanged.
                if (changed || layer === X.k_2.a) {
                    layer = B.g0(value)
                    composer.f0(layer)
                }
                composer.t(false)
                val result = layer as B.g0
                composer.t(false)
                return result
            }
            3 -> {
                p1 as F.y_2
                val composer = p2 as X.o_2
                val flags = (p3 as Number).toInt()
                if ((flags and 81) != 16 || !composer.B()) {
                    // `primary` may be null, and the null `FormattedText` is passed straight on to
                    // `sheetContent` together with the captured content lambda.
                    val message = secondary as Function3<Any?, Any?, Any?, Any?>
                    val formatted = primary as FormattedText?
                    BottomSheetHelper.sheetContent(formatted, null, message, composer, 0, 2)
                    return Unit
                }
                composer.P()
                return Unit
            }
            4 -> {
                val padding = p1 as F.Y_2
                val composer = p2 as X.o_2
                var flags = (p3 as Number).toInt()
                // When the low bits of the flag word are clear, they are filled from `g(padding)`.
                // For example, flags 16 with `g` false becomes 18, and 18 and 91 = 18, so the body
                // is skipped if `B()` is true; with `g` true it becomes 20, and 20 and 91 = 16, so
                // the body runs.
                if ((flags and 14) == 0) {
                    flags = flags or if (composer.g(padding)) 4 else 2
                }
                if ((flags and 91) != 18 || !composer.B()) {
                    val scope = primary as Function3<Any?, Any?, Any?, Any?>
                    // Only the low bits, masked with 14, are forwarded to the captured content
                    // lambda, so that lambda sees the 2-or-4 value computed above.
                    val saveState = flags and 14
                    scope.invoke(padding, composer, saveState)
                    val contentState = secondary as ContentHolder
                    // The effect from the captured `ContentHolder` is rendered after the content
                    // lambda, on each call that passes the flag check.
                    AppHelpers.renderEffect(contentState.effect, composer, 0)
                    return Unit
                }
                composer.P()
                return Unit
            }
            5 -> {
                val content = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as X.o_2
                var flags = (p3 as Number).toInt()
                if ((flags and 14) == 0) {
                    // This uses `i(content)` rather than `g`, but keeps the same mapping: a true
                    // result sets 4 and a false result sets 2.
                    flags = flags or if (!composer.i(content)) 2 else 4
                }
                if ((flags and 91) != 18 || !composer.B()) {
                    val colors = ComposeSupport.currentColors(composer)
                    val shape = M.j_2.a(2f)
                    val outlineColor = colors.borderColor
                    val border = BorderModifierNodeElement(1f, q0.Q_2(outlineColor), shape)
                    val inset = 16f
                    // The field decoration is a 1-unit border in the current theme's border colour
                    // with a 2-unit corner shape, inset by 16 on both axes, chained with `d_2.c`
                    // and then combined with the captured `B.I0_2` state.
                    val borderMod = BottomSheetHelper.withState(
                        androidx.compose.foundation.layout.a_2.i(border, inset, inset)
                            .c(androidx.compose.foundation.layout.d_2.c),
                        primary as B.I0_2
                    )
                    composer.U(733328855)
                    val boxMeasure = F.s_2.c(k0.a_2.a, false, composer)
                    composer.U(-1323940314)
                    val identity = composer.P
                    val owner = composer.p()
                    val layoutFactory = F0.i.b
                    val viewBuilder = D0.V_2.i(borderMod)
                    // If the composer's `a` is not an `X.c_2`, the branch calls `X.p_2.H()` and
                    // then throws `NullPointerException`, so the box is never built.
                    if (composer.a !is X.c_2) {
                        X.p_2.H()
                        throw NullPointerException()
                    }
                    composer.X()
                    // `composer.O` decides between calling `o(layoutFactory)` and `i0()`. The same
                    // flag also forces the key-hash update below.
                    if (composer.O) {
                        composer.o(layoutFactory)
                    } else {
                        composer.i0()
                    }
                    X.p_2.T(F0.i.e, composer, boxMeasure)
                    X.p_2.T(F0.i.d, composer, owner)
                    val version = F0.i.f
                    // `updateKeyHash` runs when `O` is true or when `K()` no longer equals the
                    // composer's current `P` value.
                    if (composer.O || composer.K() != identity) {
                        NodeHelpers.updateKeyHash(identity, composer, identity, version)
                    }
                    NodeHelpers.startContent(0, viewBuilder, X.m0_2(composer), composer, 2058660585)
                    composer.U(722194373)
                    // The state's value is cast to `String`, so a state holding any other type
                    // throws here before the placeholder check.
                    val stringState = secondary as X.Q_2
                    // Placeholder is shown only while the field is empty
                    if ((stringState.value as String).length == 0) {
                        val theme = ComposeSupport.currentColors(composer)
                        val sizePack = TextSizes.sp(16)
                        Q.N2_2.b(
                            UiHelpers.stringResource(R.string.csat_feedback_placeholder, composer), null,
                            theme.hintTextColor, sizePack, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 3072, 0, 131058
                        )
                    }
                    composer.t(false)
                    // The captured content is drawn after the placeholder text, so when both
                    // appear, the content is emitted on top in the same box.
                    GroupHelpers.invokeContent(flags and 14, content, composer, false, true)
                    composer.t(false)
                    composer.t(false)
                    return Unit
                }
                composer.P()
                return Unit
            }
            6 -> {
                val paddingValues = p1 as F.Y_2
                val composer = p2 as X.o_2
                var flags = (p3 as Number).toInt()
                if ((flags and 14) == 0) {
                    flags = flags or if (composer.g(paddingValues)) 4 else 2
                }
                // This is the same skip rule as the other padding branches, written as an early
                // return.
                if ((flags and 91) == 18 && composer.B()) {
                    composer.P()
                    return Unit
                }
                val flow = primary as ContentHolder
                // A null state, or any state type not listed, takes the `else` branch, which opens
                // and closes a group with nothing inside it.
                val state = flow.state as UiState?
                when (state) {
                    is LoadingState -> {
                        composer.U(1544613320)
                        ThreadUtils.renderLoading(
                            state, androidx.compose.foundation.layout.a_2.g(k0.i.b, paddingValues), composer, 0, 0
                        )
                        composer.t(false)
                    }
                    is EmptyState -> {
                        composer.U(1544613508)
                        ThreadUtils.renderEmpty(
                            state, androidx.compose.foundation.layout.a_2.g(k0.i.b, paddingValues), composer, 0, 0
                        )
                        composer.t(false)
                    }
                    is ErrorState -> {
                        composer.U(1544613696)
                        ThreadUtils.renderError(
                            state, androidx.compose.foundation.layout.a_2.g(k0.i.b, paddingValues), composer, 0, 0
                        )
                        composer.t(false)
                    }
                    is LoadedState -> {
                        // Only the loaded state uses `secondary`; the other three renderers
                        // receive just the state and a modifier built from the padding values.
                        composer.U(1544613885)
                        val modifier = androidx.compose.foundation.layout.a_2.g(k0.i.b, paddingValues)
                        ThreadUtils.renderLoaded(state, secondary as EmptyTag, modifier, composer, 0, 0)
                        composer.t(false)
                    }
                    else -> {
                        composer.U(1544614092)
                        composer.t(false)
                    }
                }
                return Unit
            }
            7 -> {
                p1 as k0.l
                val composer = p2 as X.o_2
                (p3 as Number).toInt()
                composer.U(-102778667)
                composer.U(773894976)
                composer.U(-492369756)
                // The value wrapped in `X.x_2` is built once, from `X.p_2.z(composer)`, and its
                // `a` field is reused on later calls while `K()` keeps returning the same object.
                var scopeHolder = composer.K()
                if (scopeHolder === X.k_2.a) {
                    val coroutine = X.p_2.z(composer)
                    val created = X.x_2(coroutine)
                    composer.f0(created)
                    scopeHolder = created
                }
                composer.t(false)
                val coroutineScope = (scopeHolder as X.x_2).a
                // The click state starts as `X.p_2.M(null, X.M_2.F)` and is kept across calls in
                // the same way as the holder above.
                var stateHolder = GroupHelpers.nextRemembered(composer, false, -492369756)
                if (stateHolder === X.k_2.a) {
                    stateHolder = X.p_2.M(null, X.M_2.F)
                    composer.f0(stateHolder)
                }
                composer.t(false)
                val clickState = stateHolder as X.Q_2
                // `primary` is passed through `X.p_2.P` each call, and the result goes into the
                // pointer loop block alongside the scope and states.
                val inputState = X.p_2.P(primary as Function1<Any?, Any?>, composer)
                composer.U(-585649902)
                val stateChanged = composer.g(clickState)
                val keyState = secondary as E.l
                // The non-short-circuit `or` means `g(keyState)` is always called, even when
                // `g(clickState)` is already true. Replacing it with `||` would change the
                // sequence of calls on the composer.
                val updated = stateChanged or composer.g(keyState)
                var callbackVal = composer.K()
                if (updated || callbackVal === X.k_2.a) {
                    // The `DispatchingLambda` is rebuilt only when either state changed or no
                    // value is stored yet; it is then handed to `X.p_2.c` keyed on `keyState`.
                    callbackVal = DispatchingLambda(5, clickState, keyState)
                    composer.f0(callbackVal)
                }
                val callback = callbackVal as Function1<Any?, Any?>
                composer.t(false)
                X.p_2.c(keyState, callback, composer)
                val loopBlock = N.t0_2(coroutineScope, clickState, keyState, inputState, null)
                // The returned element is keyed on `keyState` and carries the `N.t0_2` block built
                // from the scope, click state, key state and input state.
                val modifierLoop = SuspendPointerInputElement(keyState, null, loopBlock, 6)
                composer.t(false)
                return modifierLoop
            }
            8 -> {
                p1 as k0.l
                val composer = p2 as X.o_2
                (p3 as Number).toInt()
                composer.U(759876635)
                composer.U(-1589795249)
                composer.U(-492369756)
                var sizeState = composer.K()
                // The size holder is created from the captured `Function0` only when `K()` returns
                // the sentinel, so later changes to `secondary` do not replace it.
                if (sizeState === X.k_2.a) {
                    val sizeFn = secondary as Function0<Any?>
                    sizeState = X.p_2.C(sizeFn)
                    composer.f0(sizeState)
                }
                composer.t(false)
                val sizeHolder = sizeState as X.G0_2
                composer.U(-492369756)
                var defaultsState = composer.K()
                // The limits object is seeded from the size value at the moment it is first
                // created. It is not recomputed when the size holder's value changes later.
                if (defaultsState === X.k_2.a) {
                    val source = (sizeHolder.value as p0.d_2).a
                    val widthVal = p0.d_2(source)
                    val limitVal = P.M_2.b
                    val multiplier = P.M_2.c
                    val heightVal = p0.d_2(multiplier)
                    defaultsState = A.e_2(widthVal, limitVal, heightVal, 8)
                    composer.f0(defaultsState)
                }
                composer.t(false)
                val limitsState = defaultsState as A.e_2
                // `X.p_2.e` is keyed on `Unit`, so the `P.L_2` block is tied to a constant key
                // rather than to the size or the limits.
                X.p_2.e(P.L_2(sizeHolder, limitsState, null), composer, Unit)
                val heightState = limitsState.c
                composer.t(false)
                composer.U(1714568984)
                val heightChanged = composer.g(heightState)
                var actionVal = composer.K()
                // The action is rebuilt only when `g(heightState)` reports a change or nothing is
                // stored yet; it wraps the limits' `c` field via `G.l`.
                if (heightChanged || actionVal === X.k_2.a) {
                    actionVal = G.l(heightState, 4)
                    composer.f0(actionVal)
                }
                val action = actionVal as Function0<Any?>
                composer.t(false)
                val eventFn = primary as Function1<Any?, Any?>
                // The returned value is whatever `primary` produces from the action, cast to
                // `k0.l`; a different return type throws.
                val result = eventFn.invoke(action) as k0.l
                composer.t(false)
                return result
            }
            9 -> {
                p1 as z.f_2
                val composer = p2 as X.o_2
                (p3 as Number).toInt()
                // Rows are obtained from the section model through the composer and then rendered
                // with the captured callback.
                val rows = UiHelpers.rememberItems(secondary as SectionModel, composer)
                val callback = primary as Function1<Any?, Any?>
                UiHelpers.renderItems(rows, callback, null, 0, 0, null, composer, 0, 60)
                return Unit
            }
            10 -> {
                val spanStyle = p1 as N0.r_2
                val start = (p2 as Number).toInt()
                val end = (p3 as Number).toInt()
                val fontFamily = spanStyle.f
                val fontWeight = spanStyle.c
                // A missing font weight falls back to `S0.y_2.N`. A missing weight code becomes 0
                // and a missing style code becomes 1 before they are wrapped.
                val style = fontWeight ?: S0.y_2.N
                val weightCode = spanStyle.d
                val weight = S0.u_2(weightCode?.a ?: 0)
                val styleCode = spanStyle.e
                val fontStyleValue = S0.v_2(styleCode?.a ?: 1)
                val lookupTypeface = secondary as Function4<Any?, Any?, Any?, Any?, Any?>
                // The lookup function may return null, and the null typeface is passed unchanged
                // into the span.
                val typeface = lookupTypeface.invoke(fontFamily, style, weight, fontStyleValue) as Typeface?
                val span = Q0.b_2(typeface, 1)
                val target = primary as Spannable
                // The value 33 is `Spanned.SPAN_EXCLUSIVE_EXCLUSIVE`, so text inserted at either
                // end of the range is not covered by the span.
                target.setSpan(span, start, end, 33)
                return Unit
            }
            11 -> {
                p1 as F.y_2
                val composer = p2 as X.o_2
                val flags = (p3 as Number).toInt()
                // This is the same skip rule as branch 1 written in negated form: `P()` runs only
                // when the masked flags equal 16 and `B()` is true.
                if (((flags and 81) != 16 || !composer.B()).not()) {
                    composer.P()
                    return Unit
                }
                composer.U(-1115568493)
                val base = primary as Function0<Any?>
                val baseChanged = composer.g(base)
                var target = composer.K()
                if (baseChanged || target === X.k_2.a) {
                    // The menu action is rebuilt only when `g(base)` reports true or nothing is
                    // stored; it combines the captured `Function0` with the `X.Q_2` state from
                    // `secondary`.
                    target = Q.E0_2(14, base, secondary as X.Q_2)
                    composer.f0(target)
                }
                val targetAction = target as Function0<Any?>
                composer.t(false)
                MenuItems.item(targetAction, null, false, null, null, MenuComposables.itemContent, composer, 196608, 30)
                return Unit
            }
            12 -> {
                val input = p1 as ImageData
                val model = p2 as ImageData
                val list = p3 as List<Any?>
                val forwarded = primary as EntityHolder
                // The banner's identifier comes from the entity's `id`, while `p1` becomes the
                // banner's image and `p2` the display information's image.
                val game = forwarded.id
                var gameTitle: PriceComparisonTitle? = null
                val titleEntity = secondary as PriceComparisonTitleEntity?
                if (titleEntity != null) {
                    val normalTitle = titleEntity.normalTitle
                    val bestTitle = titleEntity.bestTitle
                    val description = titleEntity.description
                    val originalPrice = titleEntity.originalPrice
                    val bestPrice = titleEntity.bestPrice
                    val titleInfo = ProductDisplayInformation(description, normalTitle, bestTitle, originalPrice, bestPrice)
                    val bannerCaption = titleEntity.caption
                    gameTitle = PriceComparisonTitle(bannerCaption, titleInfo)
                }
                // Argument order must match the `DisplayInformation` constructor exactly, because
                // several neighbouring fields share types, such as the three prices. The `p3` list
                // is stored alongside the entity's fields.
                val displayInfo = DisplayInformation(
                    forwarded.coverUrl,
                    forwarded.description,
                    forwarded.finalPrice,
                    forwarded.originalPrice,
                    forwarded.lowestPrice,
                    forwarded.storeId,
                    forwarded.title,
                    forwarded.highlightLevel,
                    forwarded.expiresAt,
                    forwarded.discount,
                    forwarded.discountFormatted,
                    forwarded.discountType,
                    forwarded.force,
                    model,
                    gameTitle,
                    forwarded.highlight,
                    forwarded.change,
                    forwarded.delivery,
                    forwarded.discussion,
                    forwarded.resort,
                    list,
                    forwarded.banner
                )
                return Banner(game, input, forwarded.category, displayInfo)
            }
            13 -> {
                val hostState = p1 as Q.T1_2
                val composer = p2 as X.o_2
                var flags = (p3 as Number).toInt()
                if ((flags and 14) == 0) {
                    flags = flags or if (composer.g(hostState)) 4 else 2
                }
                if ((flags and 91) != 18 || !composer.B()) {
                    val formatted = primary as FormattedText?
                    if (formatted != null) {
                        val context = composer.m(G0.T.b) as Context
                        val selector = secondary as Function0<Any?>
                        val coroutine = SnackbarCoroutine(hostState, formatted, context, selector, null)
                        // The snackbar coroutine is keyed on the formatted text, so a new text
                        // gives it a new key.
                        X.p_2.e(coroutine, composer, formatted)
                        composer.U(-505584354)
                        val selectorChanged = composer.g(selector)
                        var target = composer.K()
                        if (selectorChanged || target === X.k_2.a) {
                            target = InvokeDelegate(selector, 26)
                            composer.f0(target)
                        }
                        val targetAction = target as Function0<Any?>
                        composer.t(false)
                        val semanticsNode = L0.l.a(
                            androidx.compose.foundation.a_2.e(7, targetAction, k0.i.b, false),
                            false,
                            SnackbarSemantics.properties
                        )
                        // The host's low flag bits are combined with 384. For example, flags 4
                        // gives 4 or 384 = 388.
                        y0.c_2.d(
                            hostState, semanticsNode, SnackbarComposables.snackbar, composer, (flags and 14) or 384, 0
                        )
                    }
                    return Unit
                }
                composer.P()
                return Unit
            }
            14 -> {
                p1 as z.f_2
                val composer = p2 as X.o_2
                (p3 as Number).toInt()
                composer.U(-483455358)
                // The column is measured with `F.m_2.c` and `k0.a_2.L` and goes through the same
                // node set-up sequence as the box in branch 5.
                val column = F.x_2.a(F.m_2.c, k0.a_2.L, composer)
                composer.U(-1323940314)
                val identity = composer.P
                val owner = composer.p()
                val layoutFactory = F0.i.b
                val viewBuilder = D0.V_2.i(k0.i.b)
                if (composer.a !is X.c_2) {
                    X.p_2.H()
                    throw NullPointerException()
                }
                composer.X()
                if (composer.O) {
                    composer.o(layoutFactory)
                } else {
                    composer.i0()
                }
                X.p_2.T(F0.i.e, composer, column)
                X.p_2.T(F0.i.d, composer, owner)
                val version = F0.i.f
                if (composer.O || composer.K() != identity) {
                    NodeHelpers.updateKeyHash(identity, composer, identity, version)
                }
                NodeHelpers.startContent(0, viewBuilder, X.m0_2(composer), composer, 2058660585)
                android.support.v4.media.session.a_2.i(null, composer, 0, 1)
                val dealState = primary as DealState
                val contactList = dealState.locationModel
                val contactPayload = contactList.location
                // `people` stays null when either the location payload or its `locations` list is
                // null, and that null is passed on to the selector.
                var people: ImmutableList<Any?>? = null
                if (contactPayload != null) {
                    val items = contactPayload.locations
                    if (items != null) {
                        people = ThreadDetailUtils.toImmutable(items)
                    }
                }
                composer.U(2052941363)
                val event = secondary as Function0<Any?>
                val eventChanged = composer.g(event)
                var handlerVal = composer.K()
                // The handler wrapping the captured event is rebuilt only when `g(event)` reports
                // true or nothing is stored.
                if (eventChanged || handlerVal === X.k_2.a) {
                    handlerVal = InvokeDelegate(event, 27)
                    composer.f0(handlerVal)
                }
                val handler = handlerVal as Function0<Any?>
                composer.t(false)
                ThreadUtils.locationSelector(contactList, handler, null, people, composer, 8, 4)
                // `closeGroups` finishes the column after the selector, so it must stay the last
                // composer call in this branch.
                NodeHelpers.closeGroups(composer, false, true, false, false)
                return Unit
            }
            15 -> {
                val paddingValues = p1 as F.Y_2
                val composer = p2 as X.o_2
                var flags = (p3 as Number).toInt()
                if ((flags and 14) == 0) {
                    flags = flags or if (composer.g(paddingValues)) 4 else 2
                }
                if ((flags and 91) == 18 && composer.B()) {
                    composer.P()
                    return Unit
                }
                // The padding modifier is built before the content is rendered, and it is passed
                // last to `ActionHelpers.render`.
                val padding = androidx.compose.foundation.layout.a_2.g(k0.i.b, paddingValues)
                val fragment = primary as DrareRenFragment3
                val callbackType1 = fragment.drareRenDetailsViewModel
                // Both method references are rebuilt on every call from the fragment's
                // `drareRenDetailsViewModel`, named against `ThreadEditViewModel` with
                // no-argument, void signatures.
                val startDate = MethodReference(
                    0, callbackType1, ThreadEditViewModel::class.java, "launchStartingDatePicker",
                    "launchStartingDatePicker()V", 0, 25
                )
                val callbackType2 = fragment.drareRenDetailsViewModel
                val endDate = MethodReference(
                    0, callbackType2, ThreadEditViewModel::class.java, "launchEndingDatePicker",
                    "launchEndingDatePicker()V", 0, 26
                )
                // The two fragment actions differ only by their integer selector, 2 or 3, which is
                // passed into `DrareRenAction`.
                val voucherFn = DrareRenAction(fragment, 2)
                val expiryFn = DrareRenAction(fragment, 3)
                val voucherState = secondary as X.G0_2
                ActionHelpers.render(
                    voucherState,
                    startDate,
                    endDate,
                    voucherFn,
                    expiryFn,
                    Q.E0_2(25, voucherState, fragment),
                    padding,
                    composer,
                    0,
                    0
                )
                return Unit
            }
            16 -> {
                p1 as z.f_2
                val composer = p2 as X.o_2
                (p3 as Number).toInt()
                val vertical = 8f
                // The text padding uses 72 and 12 for two sides and 8 for the other two.
                val standardPadding = androidx.compose.foundation.layout.a_2.k(primary as k0.l, 72f, vertical, 12f, vertical)
                val stateHolder = secondary as ColorHolderState
                val state = stateHolder.text()
                composer.U(-493328921)
                val localContext = G0.T.b
                val context = composer.m(localContext) as Context
                // The context is wrapped with `R.style.Theme_Pepper` and passed through
                // `localContext.a`, and its `b` result becomes the colour source for
                // `DarkThemeColors`.
                val tokens = localContext.a(ContextThemeWrapper(context, R.style.Theme_Pepper)).b as Context
                val offsetVal = ThemeState.isDark(composer)
                // The colours are built on every call from the themed context and the result of
                // `ThemeState.isDark`, and only `secondaryTextColor` is used.
                val variant: ThemeColors = DarkThemeColors(tokens, offsetVal)
                composer.t(false)
                // The header text takes the `l` style from the same value that branch 1 reads its
                // `h` style from.
                val headerStyle = (composer.m(Q.P2_2.b) as Q.O2_2).l
                Q.N2_2.b(
                    state, standardPadding, variant.secondaryTextColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, headerStyle, composer, 0, 0, 65528
                )
                return Unit
            }
            else -> {
                val scope = p1 as D0.H_2
                // The base size comes from measuring `p2` with the `a` field of the `a1.a_2`
                // passed as `p3`.
                val baseSize = (p2 as D0.E_2).o((p3 as a1.a_2).a)
                // While looking ahead, the content reports no size unless the predicate accepts the current state
                val dimension: Long = if (scope.P()) {
                    val stateValue = (secondary as A.r0_2).c.value
                    val predicate = primary as Function1<Any?, Any?>
                    val matches = predicate.invoke(stateValue) as Boolean
                    // A predicate that returns false yields 0L, so the reported width and height
                    // are both 0.
                    if (!matches) 0L else AppHelpers.packSize(baseSize.a, baseSize.b)
                } else {
                    AppHelpers.packSize(baseSize.a, baseSize.b)
                }
                // The width comes from the high 32 bits and the height from the low 32 bits. For
                // example, the value 0x0000006400000032 gives width 100 and height 50.
                val width = (dimension shr 32).toInt()
                val height = (dimension and 4294967295L).toInt()
                val quad = D0.Q_2(baseSize, 12)
                // The reported size carries no alignment lines, and the `D0.Q_2` built from the
                // base size is passed as the placement block.
                return scope.O(width, height, emptyMap<Any, Any>(), quad)
            }
        }
    }
}
