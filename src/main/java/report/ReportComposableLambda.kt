@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package report

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.comment.model.HeaderModel
import app.compose.collectState
import app.composablecallbacks.ComposableCallback
import app.core3.Identifiable
import app.display.ResourceReference
import app.fragmentcallbacks.FragmentCallback
import app.header.DrareRenHeader
import app.layout.LayoutOutlines
import drareren.DrareRenAction
import drareren.DrareRenFragment3
import app.drareren.DrareRenPage
import app.drareren.state.DrareRenState
import app.theme.AppColors
import theme.ThemeColors
import app.ui.ErrorBanner
import app.ui.DrareRenScaffold
import com.pelnono.presentation.report.ReportActivity
import com.tippingcanoe.hukd.R
import androidx.compose.runtime.Updater
import androidx.compose.material.LocalColors
import androidx.compose.runtime.internal.composableLambda

/**
 * Two-argument lambdas shared by the report and post-deal screens.
 */
class ReportComposableLambda(
    private val kind: Int, // 0-5
    private val data1: Any?,
    private val data2: Any?
) : (Any?, Any?) -> Unit {
    /**
     * Each kind uses data1 and data2 differently; a wrong type for the kind fails at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            // Option selection stores the chosen step in the text state and its index in the view
            // model.
            0 -> {
                val step = p1 as Identifiable
                val index = (p2 as Number).toInt()
                (data2 as MutableState<Any?>).value = step
                (data1 as ReportActivity).viewModel.state = index
            }
            // Stores the index, then forwards the step and index to the wrapped two-argument
            // lambda held in data1.
            1 -> {
                val index = (p1 as Number).toInt()
                val step = p2 as Identifiable
                (data2 as MutableState<Any?>).value = index
                (data1 as (Any?, Any?) -> Any?).invoke(step, index)
            }
            // Kinds 2 to 5 are composable bodies: p1 is the Composer and p2 the changed mask,
            // tested as in ReportScreenComposable.
            2 -> {
                val it = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && it.skipping) {
                    it.skipToGroupEnd()
                } else {
                    // data1 is a State whose value must be a HeaderModel.
                    val header = (data1 as State<*>).value as HeaderModel
                    val fragment = data2 as DrareRenFragment3
                    DrareRenHeader(header, FragmentCallback(fragment, 8), null, null, it, 8, 12)
                }
            }
            3 -> {
                val it = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && it.skipping) {
                    it.skipToGroupEnd()
                } else {
                    val fragment = data1 as DrareRenFragment3
                    // Both flows are collected as state, so new emissions recompose this content.
                    val uiState = collectState(fragment.drareRenDetailsViewModel.uiState, it)
                    val headerState = collectState(fragment.drareRenDetailsViewModel.headerState, it)
                    val form = (uiState.value as DrareRenState).form
                    val titleRes = DrareRenPage.DETAILS.titleRes
                    val firstAction = DrareRenAction(fragment, 0)
                    val secondAction = DrareRenAction(fragment, 1)
                    // The header gets the collected headerState and is built through kind 2 of
                    // this class.
                    val header = composableLambda(it, 1095681035, true, ReportComposableLambda(2, headerState, fragment))
                    val content = composableLambda(it, -327568433, true, ComposableCallback(15, fragment, uiState))
                    DrareRenScaffold(
                        titleRes,
                        5,
                        firstAction,
                        secondAction,
                        data2 as Modifier,
                        form,
                        false,
                        header,
                        content,
                        it,
                        113246208,
                        64
                    )
                }
            }
            // A null resource id draws nothing.
            4 -> {
                val it = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && it.skipping) {
                    it.skipToGroupEnd()
                } else {
                    val resId = data1 as Int?
                    if (resId != null) {
                        val painter = painterResource(resId, it, 0)
                        val modifier = (data2 as Modifier).padding(end = 28.dp)
                        // Theme colours resolved against the app theme
                        it.startReplaceableGroup(-493328921)
                        val context = it.consume(LocalContext) as Context
                        // Wraps the current context in the app theme so the colours resolve
                        // against it rather than the host context.
                        val themedContext =
                            (LocalContext provides ContextThemeWrapper(context, R.style.Theme_Pepper)).value as Context
                        // Dark mode follows the system setting, not the themed context.
                        val isDarkTheme = isSystemInDarkTheme(it, 0)
                        val colors: ThemeColors = AppColors(themedContext, isDarkTheme)
                        it.endReplaceableGroup()
                        Image(
                            painter,
                            null,
                            modifier,
                            null,
                            null,
                            0.0f,
                            ColorFilter.tint(colors.iconTint),
                            it,
                            56,
                            56
                        )
                    }
                }
            }
            else -> {
                val it = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && it.skipping) {
                    it.skipToGroupEnd()
                } else {
                    // data1 is the base modifier, widened to full width before the background is
                    // applied.
                    val modifier = (data1 as Modifier).fillMaxWidth(1.0f)
                    val colorsLocal = LocalColors
                    val backgroundModifier = modifier.background((it.consume(colorsLocal) as Q.T).g(), RectangleShape)
                    // Column layout
                    it.startReplaceableGroup(-483455358)
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, it, 0)
                    it.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = it.compoundKeyHash
                    val localMap = it.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materializer = modifierMaterializerOf(backgroundModifier)
                    // An applier that is not an Applier stops composition through invalidApplier.
                    if (it.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    it.startReusableNode()
                    // A new node is created on first insertion; otherwise the existing one is
                    // reused.
                    if (it.inserting) {
                        it.createNode(factory)
                    } else {
                        it.useNode()
                    }
                    Updater<ComposeUiNode>(it).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(it).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insertion or when it differs from the
                    // remembered value, which avoids needless node updates.
                    if (it.inserting || it.rememberedValue() != compositeKeyHash) {
                        LayoutOutlines.updateCompositeKeyHash(compositeKeyHash, it, compositeKeyHash, setCompositeKeyHash)
                    }
                    LayoutOutlines.startContent(0, materializer, SkippableUpdater(it), it, 2058660585)
                    val errorModifier = Modifier
                        .fillMaxWidth(1.0f)
                        .padding(horizontal = 16.dp)
                        .background((it.consume(colorsLocal) as Q.T).g(), RectangleShape)
                    // data2 is the error to show; it may be null.
                    ErrorBanner(data2 as ResourceReference?, errorModifier, null, it, 384, 0)
                    LayoutOutlines.endLayout(it, false, true, false, false)
                }
            }
        }
    }
}
