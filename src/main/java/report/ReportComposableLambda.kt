/*
 * Packs six callbacks into one class, chosen by kind, which cast the two captured values and the
 * two call arguments to the types each kind needs, so a wrong pairing of kind and data throws
 * ClassCastException. Kinds 0 and 1 handle an option selection by writing into a MutableState.
 * Kinds 2 to 5 are composable bodies that take the Composer and the changed flags, may skip, and
 * otherwise run their content inside a composableLambda group with a fixed key.
 */
package report

import android.view.ContextThemeWrapper
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.core3.Identifiable
import app.display.ResourceReference
import app.header.DrareRenHeader
import app.ui.ErrorBanner
import com.pelnono.presentation.report.ReportActivity
import com.tippingcanoe.hukd.R
import display.model.DrareRenStep
import drareren.DrareRenFragment3
import drareren.DetailsStepScreen
import model.SubmissionHeaderModel
import theme.DarkThemeColors
import theme.ThemeColors

/**
 * Two-argument lambdas shared by the report and post-deal screens.
 */
class ReportComposableLambda(
    private val kind: Int, // 0-5
    private val data1: Any?,
    private val data2: Any?
) : (Any?, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            // Used by ReportScreenComposable's options list: the step goes into the shared state
            // that the Next button reads, and the index goes into the view model's state, which
            // the list reads back as its selected index.
            0 -> {
                val step = p1 as Identifiable
                val index = (p2 as Number).toInt()
                (data2 as MutableState<Any?>).value = step
                (data1 as ReportActivity).viewModel.state = index
            }
            // Same updates with the arguments swapped, then forwards them in kind 0's order:
            // invoked with (2, step), it stores 2 in the state and calls data1(step, 2).
            1 -> {
                val index = (p1 as Number).toInt()
                val step = p2 as Identifiable
                (data2 as MutableState<Any?>).value = index
                (data1 as (Any?, Any?) -> Any?).invoke(step, index)
            }
            2 -> {
                val it = p1 as Composer
                // A masked changed value of 2 with a skipping composer lets the whole group be
                // skipped; every composable kind opens with this check.
                if (((p2 as Number).toInt() and 0xb) == 2 && it.skipping) {
                    it.skipToGroupEnd()
                } else {
                    // The header is read from the State during composition, so each run shows its
                    // current value.
                    val header = (data1 as State<*>).value as SubmissionHeaderModel
                    val fragment = data2 as DrareRenFragment3
                    // The header's action goes back to the description step (as the details screen's back).
                    val content: @Composable () -> Unit = { DrareRenHeader(header, { fragment.drareRenPagerViewModel.saveStep(DrareRenStep.DESCRIPTION_STEP) }, null) }
                    composableLambda(it, 1095681035, true, content).invoke(it, 0)
                }
            }
            3 -> {
                val it = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && it.skipping) {
                    it.skipToGroupEnd()
                } else {
                    val fragment = data1 as DrareRenFragment3
                    // The details step's screen (the fragment's Content inside the app theme): this version's
                    // screen of the fragment, under the modifier the fragment passes.
                    val content: @Composable () -> Unit = { fragment.DetailsStepScreen(data2 as Modifier) }
                    composableLambda(it, -327568433, true, content).invoke(it, 0)
                }
            }
            4 -> {
                val it = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && it.skipping) {
                    it.skipToGroupEnd()
                } else {
                    // With no drawable id, this kind emits nothing.
                    val resId = data1 as Int?
                    if (resId != null) {
                      // The icon keeps 28dp free at its end and is tinted with the medium-emphasis
                      // colour of theme colours built from the current context, wrapped in the
                      // app's theme style, and from the system dark-mode setting.
                      val content: @Composable () -> Unit = {
                        val painter = painterResource(resId)
                        val modifier = (data2 as Modifier).padding(end = 28.dp)
                        // Theme colours resolved against the app theme
                        currentComposer.startReplaceableGroup(-493328921)
                        val context = LocalContext.current
                        val themedContext = ContextThemeWrapper(context, R.style.Theme_Pepper)
                        val isDarkTheme = isSystemInDarkTheme()
                        val colors: ThemeColors = DarkThemeColors(themedContext, isDarkTheme)
                        currentComposer.endReplaceableGroup()
                        Image(
                            painter,
                            null,
                            modifier,
                            colorFilter = ColorFilter.tint(colors.mediumEmphasis)
                        )
                      }
                      composableLambda(it, -493328920, true, content).invoke(it, 0)
                    }
                }
            }
            else -> {
                // Reached for kind 5 and for any kind outside 0 to 4: a full-width column on the
                // surface colour that holds the error banner, which takes data2 as a nullable
                // resource reference.
                val it = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && it.skipping) {
                    it.skipToGroupEnd()
                } else {
                  val content: @Composable () -> Unit = {
                    val modifier = (data1 as Modifier).fillMaxWidth(1.0f)
                    val colorsLocal = MaterialTheme.colors
                    val backgroundModifier = modifier.background(colorsLocal.surface, RectangleShape)
                    // Column layout
                    Column(backgroundModifier, Arrangement.Top, Alignment.Start) {
                        // The banner has its own full width and 16dp side padding, on the same
                        // surface colour as the column.
                        val errorModifier = Modifier
                            .fillMaxWidth(1.0f)
                            .padding(horizontal = 16.dp)
                            .background(colorsLocal.surface, RectangleShape)
                        ErrorBanner(data2 as ResourceReference?, errorModifier)
                    }
                  }
                  composableLambda(it, -483455358, true, content).invoke(it, 0)
                }
            }
        }
    }
}
