@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.presentation.loading

import F.m_2
import android.app.Activity
import android.content.Context
import android.graphics.PointF
import android.graphics.RectF
import android.view.ContextThemeWrapper
import app.bottomsheet.MenuItemDisplayModel
import app.clicks.ClickLambdas
import app.colors.StringListParser
import app.compose.lambdas.ComposeLambdaWrapper
import app.compose.widgets.ComposeSupport
import app.display.ResourceId
import app.postthread.ErrorState
import app.postthread.LoadedState
import app.postthread.LoadingState
import app.postthread.PostThreadBottomSheetDisplayModel
import app.postthread.PostThreadContentWrapper
import app.sheet.DestinationFieldTypeParser
import app.submission.state.InitialState
import app.submission.state.DrareRenLinkRestoredState
import theme.DarkThemeColors
import app.ui.profile.ComposableCallWrapper
import app.ui.util.UiHelpers
import com.pelnono.presentation.submissionform.model.TextFieldImeAction
import com.pelnono.presentation.submissionform.model.TextFieldType
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import display.model.FieldState
import display.model.HeaderDisplayModel
import display.model.TipsInfo
import k0.l
import qg.r_2
import kotlin.math.sqrt
import androidx.compose.runtime.Composer
import androidx.compose.material.Typography
import androidx.compose.material.LocalTypography
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Updater
import androidx.compose.ui.platform.LocalContext
import androidx.compose.material.Text
import androidx.compose.material.Icon
import androidx.compose.ui.layout.materializerOf
import androidx.compose.runtime.internal.composableLambda

/**
 * Bits 0x6/0xe of the flags describe item and 0x30/0x70 describe modifier: 4 or 32 means changed,
 * 2 or 16 unchanged, 6 or 0x30 a default value.
 */
public fun MenuItemRow(item: MenuItemDisplayModel.Item, modifier: l, composer: Composer, restartFn: Int, defaultParams: Int) {
    composer.startRestartGroup(-1275502187)
    var dirty = if (defaultParams and 1 != 0) {
        restartFn or 6
    } else if (restartFn and 0xe == 0) {
        restartFn or (if (composer.changed(item)) 4 else 2)
    } else {
        restartFn
    }
    val modifierDefault = defaultParams and 2
    var modifier2 = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if (restartFn and 0x70 == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
    }
    // Skips the body only when neither argument changed and the composer reports that skipping is
    // allowed; otherwise everything below is emitted again.
    if (dirty and 0x5b == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val emptyModifier = k0.i.b
        if (modifierDefault != 0) {
            modifier2 = emptyModifier
        }
        val sizedModifier = androidx.compose.foundation.layout.d_2.f(
            androidx.compose.foundation.layout.d_2.d(modifier2, 1.0f), 48f, Float.NaN
        )
        val rowModifier = androidx.compose.foundation.layout.a_2.j(
            androidx.compose.foundation.a_2.e(7, ClickLambdas(item, 18), sizedModifier, false), 16f, 0.0f, 2
        )
        composer.startReplaceableGroup(693286680)
        val measurePolicy = rowMeasurePolicy(m_2.a, k0.a_2.J, composer)
        composer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = composer.P
        val localMap = composer.currentCompositionLocalMap
        val constructor = ComposeUiNode.Constructor
        val skippableContent = materializerOf(rowModifier)
        // The row node can only be created under this applier type, so any other applier aborts
        // here.
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        // Creates the node on first insertion and reuses the existing one on later passes.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written on insertion or whenever it differs from the stored one, so a
        // stale value is never left on a reused node.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            UiHelpers.writeIntAndPart(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        UiHelpers.applyMaterializer(0, skippableContent, SkippableUpdater(composer), composer, 2058660585)
        val painter = y0.c_2.Q(item.iconRes, composer)
        val iconModifier = androidx.compose.foundation.layout.d_2.g(emptyModifier, 24f)
        composer.startReplaceableGroup(-493328921)
        // Colors are resolved against a context that carries the app theme
        val localContext = LocalContext
        val themeColors = DarkThemeColors(
            localContext.a(ContextThemeWrapper(composer.consume(localContext) as Context, R.style.Theme_Pepper)).b as Context,
            M3.i.u(composer)
        )
        composer.endReplaceableGroup()
        Icon(painter, null, iconModifier, themeColors.mediumEmphasis, composer, 440, 0)
        android.support.v4.media.session.a_2.g(null, composer, 0, 1)
        Text(
            ComposeSupport.resolveText(item.title, composer), null, StringListParser.resolveColor(item.textColor, composer),
            0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
            null, (composer.consume(LocalTypography) as Typography).subtitle2, composer, 0, 3120, 55290
        )
        UiHelpers.endRowGroups(composer, false, true, false, false)
    }
    // Lets the composer run this function again with the same arguments
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // The trailing number selects which function the shared wrapper calls again; each function
        // in this file passes its own value, so the numbers must stay distinct.
        scope.d = ComposableCallWrapper(item, modifier2, restartFn, defaultParams, 25)
    }
}

/**
 * Item has no bits of its own here because the loading model carries no data; only the modifier
 * bits 0x30/0x70 are tracked.
 */
public fun LoadingMenuItem(item: MenuItemDisplayModel.Loading, modifier: l, composer: Composer, restartFn: Int, defaultParams: Int) {
    composer.startRestartGroup(-714469574)
    val modifierDefault = defaultParams and 2
    var modifier2 = modifier
    val dirty = if (modifierDefault != 0) {
        restartFn or 0x30
    } else if (restartFn and 0x70 == 0) {
        restartFn or (if (composer.changed(modifier)) 32 else 16)
    } else {
        restartFn
    }
    // 0x51 masks only the modifier bits and the force bit, so 16 means the modifier is unchanged.
    if (dirty and 0x51 == 16 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val emptyModifier = k0.i.b
        if (modifierDefault != 0) {
            modifier2 = emptyModifier
        }
        val rowModifier = androidx.compose.foundation.layout.a_2.j(
            androidx.compose.foundation.layout.d_2.f(
                androidx.compose.foundation.layout.d_2.d(modifier2, 1.0f), 48f, Float.NaN
            ), 16f, 0.0f, 2
        )
        composer.startReplaceableGroup(693286680)
        val measurePolicy = rowMeasurePolicy(m_2.a, k0.a_2.J, composer)
        composer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = composer.P
        val localMap = composer.currentCompositionLocalMap
        val constructor = ComposeUiNode.Constructor
        val skippableContent = materializerOf(rowModifier)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            UiHelpers.writeIntAndPart(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        UiHelpers.applyMaterializer(0, skippableContent, SkippableUpdater(composer), composer, 2058660585)
        // Placeholder for the icon
        val iconModifier = androidx.compose.foundation.layout.d_2.g(emptyModifier, 24f)
        val circleShape = M.j_2.a
        val iconColors = o4.c_2.k(composer)
        // Both placeholders take their colour and highlight from the same theme lookup, so icon
        // and text shimmer alike.
        val iconHighlight = o4.c_2.p(o4.c_2.k(composer).placeholderHighlight)
        F.s_2.a(o4.g_2.i(iconModifier, true, iconColors.placeholder, circleShape, iconHighlight, 48), composer, 0)
        android.support.v4.media.session.a_2.g(null, composer, 0, 1)
        // Placeholder for the text
        val textModifier = androidx.compose.foundation.layout.d_2.j(emptyModifier, 192f, 20f)
        val roundedShape = M.j_2.a(4f)
        val textColors = o4.c_2.k(composer)
        val textHighlight = o4.c_2.p(o4.c_2.k(composer).placeholderHighlight)
        F.s_2.a(o4.g_2.i(textModifier, true, textColors.placeholder, roundedShape, textHighlight, 48), composer, 0)
        // These closes must match the groups opened above, innermost first; removing one leaves
        // the group structure unbalanced.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.d = ComposableCallWrapper(item, modifier2, restartFn, defaultParams, 26)
    }
}

public fun DisplayModelContent(displayModel: PostThreadBottomSheetDisplayModel, modifier: l, composer: Composer, restartFn: Int, defaultParams: Int) {
    composer.startRestartGroup(1441671624)
    var dirty = if (defaultParams and 1 != 0) {
        restartFn or 6
    } else if (restartFn and 0xe == 0) {
        (if (composer.changed(displayModel)) 4 else 2) or restartFn
    } else {
        restartFn
    }
    val modifierDefault = defaultParams and 2
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if (restartFn and 0x70 == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
    }
    val modifier2: l
    if (dirty and 0x5b == 18 && composer.skipping) {
        composer.skipToGroupEnd()
        modifier2 = modifier
    } else {
        modifier2 = if (modifierDefault != 0) k0.i.b else modifier
        val content = composableLambda(composer, -1198133577, true, ComposeLambdaWrapper(displayModel, 21))
        // dirty and 0x70 forwards only the modifier state; 0x180 marks the content lambda as
        // unchanging.
        DestinationFieldTypeParser.SheetContent(displayModel.title, modifier2, content, composer, dirty and 0x70 or 0x180, 0)
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.d = PostThreadContentWrapper(displayModel, modifier2, restartFn, defaultParams, 0)
    }
}

public fun ViewStateContent(viewState: ErrorState, modifier: l, composer: Composer, restartFn: Int, defaultParams: Int) {
    composer.startRestartGroup(-961737519)
    var dirty = if (defaultParams and 1 != 0) {
        restartFn or 6
    } else if (restartFn and 0xe == 0) {
        (if (composer.changed(viewState)) 4 else 2) or restartFn
    } else {
        restartFn
    }
    val modifierDefault = defaultParams and 2
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if (restartFn and 0x70 == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
    }
    val modifier2: l
    if (dirty and 0x5b == 18 && composer.skipping) {
        composer.skipToGroupEnd()
        modifier2 = modifier
    } else {
        modifier2 = if (modifierDefault != 0) k0.i.b else modifier
        DestinationFieldTypeParser.SheetContent(
            viewState.content.title, modifier2,
            composableLambda(composer, 1433681472, true, ComposeLambdaWrapper(viewState, 20)),
            composer, dirty and 0x70 or 0x180, 0
        )
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.d = ComposableCallWrapper(viewState, modifier2, restartFn, defaultParams, 28)
    }
}

public fun ViewStateSection(viewState: LoadedState, modifier: l, composer: Composer, restartFn: Int, defaultParams: Int) {
    composer.startRestartGroup(1007834046)
    var dirty = if (defaultParams and 1 != 0) {
        restartFn or 6
    } else if (restartFn and 0xe == 0) {
        (if (composer.changed(viewState)) 4 else 2) or restartFn
    } else {
        restartFn
    }
    val modifierDefault = defaultParams and 2
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if (restartFn and 0x70 == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
    }
    var modifier2 = modifier
    if (dirty and 0x5b == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            modifier2 = k0.i.b
        }
        // Only the modifier bits are passed on; the content argument is re-checked by the callee.
        DisplayModelContent(viewState.content, modifier2, composer, dirty and 0x70, 0)
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.d = ComposableCallWrapper(viewState, modifier2, restartFn, defaultParams, 29)
    }
}

public fun ViewStateOverlay(viewState: LoadingState, modifier: l, composer: Composer, restartFn: Int, defaultParams: Int) {
    composer.startRestartGroup(-825538467)
    var dirty = if (defaultParams and 1 != 0) {
        restartFn or 6
    } else if (restartFn and 0xe == 0) {
        (if (composer.changed(viewState)) 4 else 2) or restartFn
    } else {
        restartFn
    }
    val modifierDefault = defaultParams and 2
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if (restartFn and 0x70 == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
    }
    var modifier2 = modifier
    if (dirty and 0x5b == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            modifier2 = k0.i.b
        }
        DisplayModelContent(viewState.content, modifier2, composer, dirty and 0x70, 0)
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.d = ComposableCallWrapper(viewState, modifier2, restartFn, defaultParams, 27)
    }
}

public fun MenuItemContent(menuItem: MenuItemDisplayModel, modifier: l, composer: Composer, restartFn: Int, defaultParams: Int) {
    composer.startRestartGroup(-185203955)
    var dirty = if (defaultParams and 1 != 0) {
        restartFn or 6
    } else if (restartFn and 0xe == 0) {
        (if (composer.changed(menuItem)) 4 else 2) or restartFn
    } else {
        restartFn
    }
    val modifierDefault = defaultParams and 2
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if (restartFn and 0x70 == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
    }
    var modifier2 = modifier
    if (dirty and 0x5b == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            modifier2 = k0.i.b
        }
        // Each branch opens its own keyed group, so switching between item kinds replaces the
        // content instead of reusing the previous slots.
        if (menuItem is MenuItemDisplayModel.Item) {
            composer.startReplaceableGroup(171763780)
            MenuItemRow(menuItem, modifier2, composer, dirty and 0x70, 0)
            composer.endReplaceableGroup()
        } else if (menuItem == MenuItemDisplayModel.Loading) {
            composer.startReplaceableGroup(171763914)
            LoadingMenuItem(menuItem as MenuItemDisplayModel.Loading, modifier2, composer, dirty and 0x70, 0)
            composer.endReplaceableGroup()
        } else {
            // Unknown models still open and close an empty group, keeping the group layout the
            // same shape for every branch.
            composer.startReplaceableGroup(171764045)
            composer.endReplaceableGroup()
        }
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.d = ComposableCallWrapper(menuItem, modifier2, restartFn, defaultParams, 24)
    }
}

/**
 * When the content type names no charset, the body is tagged with charset=utf-8 and encoded with
 * the default charset; otherwise the declared charset is used for both.
 */
public fun String.toRequestBody(contentType: r_2): qg.y_2 {
    var charset = Wf.a_2.a
    var resolvedContentType: r_2? = contentType
    val contentCharset = contentType.a(null)
    if (contentCharset == null) {
        resolvedContentType = p0.c_2.f("$contentType; charset=utf-8")
    } else {
        charset = contentCharset
    }
    val bytes = this.toByteArray(charset)
    val length = bytes.size
    // Checks that offset 0 and the full byte count lie within the array before the body keeps the
    // bytes.
    rg.b_2.b(bytes.size.toLong(), 0L, length.toLong())
    // The body covers the whole encoded array from offset 0, so its length is the byte count, not
    // the character count.
    return qg.y_2(resolvedContentType, length, bytes, 0)
}

/**
 * Euclidean distance; example (0,0) to (3,4) gives sqrt(16 + 9) = 5. Always non-negative.
 */
public fun PointF.distance(other: PointF): Float {
    val dx = other.x - x
    val dy = other.y - y
    return sqrt(dy * dy + dx * dx)
}

/**
 * Mutates only scalePoint, never this rect, so that the scaled rect shifted by scalePoint stays
 * inside container. On each axis, when the scaled rect is at least as large as the container it is
 * pinned to the edge that left a gap; when it is smaller it is centred instead. Example: container
 * 0..100 wide, rect 40..60 at scale 2 becomes 30..70; with scalePoint.x = 50 it sits at 80..120,
 * so the right edge overshoots, left 0 < 80 holds, and since 100 > 40 x becomes 50 - 50 = 0,
 * centring it.
 */
public fun RectF.keepInside(container: RectF, scale: Float, scalePoint: PointF) {
    // Scale the rect around its own center
    val scaledRectF = RectF(this)
    val centerX = scaledRectF.centerX()
    val scaledWidth = scaledRectF.width() * scale
    val top = scaledRectF.centerY() - scaledRectF.height() * scale / 2f
    val right = scaledRectF.width() * scale / 2f + scaledRectF.centerX()
    val centerY = scaledRectF.centerY()
    scaledRectF.set(centerX - scaledWidth / 2f, top, right, scaledRectF.height() * scale / 2f + centerY)
    // Shifted copy used only for the edge tests; the new offsets are computed from the unshifted
    // scaledRectF, so they replace scalePoint rather than add to it.
    val replacePointF = RectF(scaledRectF)
    replacePointF.offset(scalePoint.x, scalePoint.y)
    // Horizontal and vertical are corrected independently, and at most one branch per axis runs;
    // an axis already inside leaves its scalePoint value untouched.
    if (container.left < replacePointF.left) {
        scalePoint.x = if (container.width() <= replacePointF.width()) {
            container.left - scaledRectF.left
        } else {
            container.centerX() - scaledRectF.centerX()
        }
    } else if (container.right > replacePointF.right) {
        scalePoint.x = if (container.width() <= replacePointF.width()) {
            container.right - scaledRectF.right
        } else {
            container.centerX() - scaledRectF.centerX()
        }
    }
    if (container.top < replacePointF.top) {
        scalePoint.y = if (container.height() <= replacePointF.height()) {
            container.top - scaledRectF.top
        } else {
            container.centerY() - scaledRectF.centerY()
        }
    } else if (container.bottom > replacePointF.bottom) {
        scalePoint.y = if (container.height() <= replacePointF.height()) {
            container.bottom - scaledRectF.bottom
        } else {
            container.centerY() - scaledRectF.centerY()
        }
    }
}

/**
 * Fails fast: a null activity throws NullPointerException, and an application that is not a tf.d_2
 * throws a RuntimeException naming both classes.
 */
public fun injectActivity(activity: Activity?) {
    if (activity == null) {
        throw NullPointerException("activity")
    }
    val application = activity.application
    if (application !is tf.d_2) {
        throw RuntimeException(
            application.javaClass.canonicalName + " does not implement " + tf.d_2::class.java.canonicalName
        )
    }
    val injector = application.d()
    // Rejects a null injector with a message that includes the application class before injection
    // runs.
    p0.g_2.c(injector, "%s.androidInjector() returned null", application.javaClass)
    injector.l(activity)
}

/**
 * True only when both components of every corner equal the first component of the top-left corner,
 * i.e. all eight values are the same.
 */
public fun isUniform(cornerRadii: p0.h_2): Boolean {
    val topLeft = cornerRadii.e
    return p0.a_2.b(topLeft) == p0.a_2.c(topLeft) &&
            p0.a_2.b(topLeft) == p0.a_2.b(cornerRadii.f) && p0.a_2.b(topLeft) == p0.a_2.c(cornerRadii.f) &&
            p0.a_2.b(topLeft) == p0.a_2.b(cornerRadii.g) && p0.a_2.b(topLeft) == p0.a_2.c(cornerRadii.g) &&
            p0.a_2.b(topLeft) == p0.a_2.b(cornerRadii.h) && p0.a_2.b(topLeft) == p0.a_2.c(cornerRadii.h)
}

/**
 * Comparison is exact and case-sensitive: only "GET" and "HEAD" return false, while "get" or any
 * other method returns true.
 */
public fun requiresBody(method: String): Boolean {
    return method != "GET" && method != "HEAD"
}

public fun createLinkFormState(
    restored: DrareRenLinkRestoredState,
    threadType: ThreadType
): InitialState {
    val editTitle = R.string.multi_step_form_edit_link_title
    val threadId = restored.threadId
    // Ordinal 0 uses the deal texts, 1 and 4 the voucher texts; 2 and 3 are not supported here
    val headerDisplayModel = when (threadType.ordinal) {
        1, 4 -> {
            HeaderDisplayModel(
                ResourceId(if (threadId == null) R.string.multi_step_form_link_voucher_title else editTitle),
                ResourceId(R.string.multi_step_form_link_voucher_subtitle)
            )
        }
        0 -> {
            HeaderDisplayModel(
                ResourceId(if (threadId == null) R.string.multi_step_form_link_deal_title else editTitle),
                ResourceId(R.string.multi_step_form_link_deal_subtitle)
            )
        }
        // Ordinals 2 and 3 throw IllegalStateException, so callers must not reach this with those
        // types.
        2, 3 -> throw IllegalStateException()
        else -> throw NoWhenBranchMatchedException()
    }
    // The three loading messages are kept in this order.
    val loadingItems = M3.p_2.I(
        listOf(
            *arrayOf(
                ResourceId(R.string.multi_step_form_link_check_loading_1),
                ResourceId(R.string.multi_step_form_link_check_loading_2),
                ResourceId(R.string.multi_step_form_link_check_loading_3)
            )
        )
    )
    val initialState = InitialState(
        threadType,
        headerDisplayModel,
        false,
        restored.threadId,
        FieldState(
            ResourceId(
                if (threadType == ThreadType.DEAL) R.string.multi_step_form_link_deal_link_label
                else R.string.multi_step_form_link_voucher_link_label
            ),
            ResourceId(R.string.multi_step_form_link_deal_placeholder),
            restored.linkErrorMessage,
            TextFieldType.TEXT,
            restored.link,
            false,
            null,
            TextFieldImeAction.Submit,
            null,
            8032
        ),
        FieldState(
            ResourceId(R.string.multi_step_form_essentials_voucher_code),
            ResourceId(R.string.multi_step_form_link_voucher_code_placeholder),
            restored.voucherCodeErrorMessage,
            TextFieldType.TEXT,
            restored.voucher,
            false,
            null,
            TextFieldImeAction.Next,
            TipsInfo(
                ResourceId(R.string.multi_step_form_link_voucher_tips),
                ResourceId(R.string.multi_step_form_link_voucher_code_tips_title)
            ),
            7520
        ),
        ResourceId(R.string.multi_step_form_link_button),
        ResourceId(
            if (threadType == ThreadType.DEAL) R.string.multi_step_form_link_nolink_button
            else R.string.multi_step_form_link_nolink_nocode_button
        ),
        false,
        loadingItems
    )
    return initialState
}
