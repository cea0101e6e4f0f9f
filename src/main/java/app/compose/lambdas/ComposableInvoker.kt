/*
 * Stores up to three arguments and two integer masks for one composable call, and replays that
 * call when Compose restarts the scope. invoke receives a Composer and a changed value. The kind
 * set at construction picks which composable runs and in which order first, second and third are
 * passed. The secondary constructors either fix kind (3, 4, 20, 22) or take it from the caller,
 * reordering their parameters into the primary layout. Most branches force recomposition by
 * setting the lowest bit of changed. Kinds 3 and 4 instead pass changed as an ordinary argument
 * and use changedBits as the mask, and kind 22 alone reads the incoming changed value and may skip
 * its group.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.compose.lambdas

import State
import android.webkit.WebViewClient
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.comment.model.RegularButtonDisplayModel
import app.common.bottomsheet.SizedBoxLambda
import app.content.ListContentModel
import app.content.ListScreenModel
import app.torvera.TorveRaViewModel
import app.torvera.DealsViewModel
import app.torvera.LoadedState
import app.torvera.WebViewConfig
import app.display.ResourceReference
import app.flow.dispatch.DefaultHolderAlt
import app.flow.dispatch.EmptyTag
import app.immersive.ImmersiveState
import app.list.ItemList
import search.fragment.EmptyStateFragment
import app.state.GlobalError
import app.thread3.ImmersiveToggleHandler
import app.ui.widget.ContentState
import app.ui.widget.UiState
import app.userId.UserIdHolder
import app.userRepository.ApiClient2
import app.userprofile.TierLevelCardDisplayModel
import display.model.FieldState
import kotlin.jvm.internal.Lambda
import player.BoundStateHolder
import player.LazyItemsInfo
import androidx.compose.runtime.State as ComposeState

// Re-invokes one of several composables on recomposition; [kind] selects which one.
class ComposableInvoker private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val changed: Int,
    @JvmField val changedBits: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    /**
     * Fixes kind 3. Here changed is not a flag mask but a plain argument given to BindItem, and
     * changedBits carries the flags.
     */
    constructor(first: LazyItemsInfo, second: Any?, changed: Int, third: Any?, changedBits: Int) : this(3, first, second, third, changed, changedBits)

    /**
     * Kind comes from the caller, and the Modifier is stored in third, which every branch except
     * 3, 4 and 21 casts to Modifier.
     */
    constructor(third: Modifier, first: Any?, second: Any?, changed: Int, changedBits: Int, kind: Int) : this(kind, first, second, third, changed, changedBits)

    /**
     * Same layout as the previous constructor, but second is typed as a function, which suits the
     * kinds whose second argument is a callback.
     */
    constructor(first: Any?, third: Modifier, second: Function<*>, changed: Int, changedBits: Int, kind: Int) : this(kind, first, second, third, changed, changedBits)

    /**
     * Leaves all three arguments untyped. Kind 21, whose third value is a two-argument function
     * rather than a Modifier, can be built only through this constructor.
     */
    constructor(first: Any?, second: Any?, third: Any?, changed: Int, changedBits: Int, kind: Int) : this(kind, first, second, third, changed, changedBits)

    /**
     * Fixes kind 4. As with kind 3, changed travels as a plain argument to bindStateHolder and
     * changedBits is the mask.
     */
    constructor(first: Any?, changed: Int, second: BoundStateHolder, third: (Any?, Any?) -> Any?, changedBits: Int) : this(4, first, second, third, changed, changedBits)

    /**
     * Fixes kind 20. The parameters are named after the fields they fill, so the leading callback
     * is stored as second and still reaches renderFollowable as its first argument.
     */
    constructor(second: (Any?) -> Any?, third: Modifier, first: (Any?) -> Any?, changed: Int, changedBits: Int) : this(20, first, second, third, changed, changedBits)

    /**
     * Fixes kind 22. The fragment is used only to read its imageRequestProvider when that branch
     * composes.
     */
    constructor(first: EmptyStateFragment, changed: Int, changedBits: Int, second: RegularButtonDisplayModel, third: Modifier) : this(22, first, second, third, changed, changedBits)

    /**
     * p1 must be the Composer and p2 a Number. Both casts happen before kind is checked, so a
     * wrong type fails for every kind.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Only kind 22 uses this value, to decide whether its group may be skipped.
        val changedValue = (p2 as Number).toInt()
        when (kind) {
            0 -> {
                // Each branch casts the stored values to the callee's parameter types. A value of
                // the wrong type, or null where the cast is non-nullable, fails here rather than
                // at construction.
                app.gallery.DisplayThreadCard(first as FieldState, second as (String?) -> Unit, third as Modifier, composer, updateChangedFlags(changed or 1), changedBits)
            }

            1 -> {
                app.destinationFieldType.DestinationFieldTypeParser.renderResourceReference(
                    first as ResourceReference,
                    third as Modifier,
                    second as (Any?, Any?, Any?) -> Unit,
                    composer,
                    updateChangedFlags(changed or 1),
                    changedBits,
                )
            }

            2 -> {
                app.userRepository.NodeUtils.renderApi(
                    first as ApiClient2,
                    third as Modifier,
                    second as (Any?, Any?) -> Unit,
                    composer,
                    updateChangedFlags(changed or 1),
                    changedBits,
                )
            }

            3 -> {
                // The stored changed is forwarded unaltered as a regular argument, and the forced
                // bit is set on changedBits instead.
                app.util.AppUtils.BindItem(
                    first as LazyItemsInfo,
                    second,
                    changed,
                    third,
                    composer,
                    updateChangedFlags(changedBits or 1),
                )
            }

            4 -> {
                items.bindStateHolder(
                    first,
                    changed,
                    second as BoundStateHolder,
                    third as (Any?, Any?) -> Unit,
                    composer,
                    updateChangedFlags(changedBits or 1),
                )
            }

            5 -> {
                // In kinds 5 to 10 the second value is cast as nullable and may be null. The first
                // value is nullable only in kinds 5, 6, 9 and 10.
                app.ui.support.SharedHelpers.WebViewScreen(
                    first as WebViewConfig?,
                    second as WebViewClient?,
                    third as Modifier,
                    composer,
                    updateChangedFlags(changed or 1),
                    changedBits,
                )
            }

            6 -> {
                app.parser.StringListParser.renderDealsWeb(
                    first as DealsViewModel?,
                    second as WebViewClient?,
                    third as Modifier,
                    composer,
                    updateChangedFlags(changed or 1),
                    changedBits,
                )
            }

            7 -> {
                app.parser.StringListParser.renderWebState(
                    first as G0_2,
                    second as WebViewClient?,
                    third as Modifier,
                    composer,
                    updateChangedFlags(changed or 1),
                    changedBits,
                )
            }

            8 -> {
                app.gallery.ShowListState(
                    first as LoadedState,
                    second as EmptyTag?,
                    third as Modifier,
                    composer,
                    updateChangedFlags(changed or 1),
                    changedBits,
                )
            }

            9 -> {
                app.gallery.ThreadList(
                    first as EmptyTag?,
                    second as ItemList?,
                    third as Modifier,
                    composer,
                    updateChangedFlags(changed or 1),
                    changedBits,
                )
            }

            10 -> {
                app.badge.BadgeImageLoader.renderTorveRa(
                    first as TorveRaViewModel?,
                    second as EmptyTag?,
                    third as Modifier,
                    composer,
                    updateChangedFlags(changed or 1),
                    changedBits,
                )
            }

            11 -> {
                app.util.AppUtils.ListContent(
                    first as ListContentModel?,
                    third as Modifier,
                    second as (Any?, Any?, Any?) -> Unit,
                    composer,
                    updateChangedFlags(changed or 1),
                    changedBits,
                )
            }

            12 -> {
                app.util.AppUtils.ListScreen(
                    first as ListScreenModel?,
                    third as Modifier,
                    second as (Any?, Any?, Any?) -> Unit,
                    composer,
                    updateChangedFlags(changed or 1),
                    changedBits,
                )
            }

            13 -> {
                // Here first must be a non-null String and second a no-argument callback, and the
                // Modifier is passed as the first argument.
                app.gallery.renderSingleImage(
                    third as Modifier,
                    first as String,
                    second as () -> Unit,
                    composer,
                    updateChangedFlags(changed or 1),
                    changedBits,
                )
            }

            14 -> {
                app.ui.helpers.AppHelpers.ListOfItems(
                    first as UiState,
                    third as Modifier,
                    second as (Any?, Any?, Any?) -> Unit,
                    composer,
                    updateChangedFlags(changed or 1),
                    changedBits,
                )
            }

            15 -> {
                app.ui.helpers.AppHelpers.stateBoundContent(
                    first as ContentState,
                    third as Modifier,
                    second as (Any?, Any?, Any?) -> Unit,
                    composer,
                    updateChangedFlags(changed or 1),
                    changedBits,
                )
            }

            16 -> {
                app.db.converter.ActionTimestampParser.renderTierLevelCard(
                    first as TierLevelCardDisplayModel,
                    second as (Any?) -> Unit,
                    third as Modifier,
                    composer,
                    updateChangedFlags(changed or 1),
                    changedBits,
                )
            }

            17 -> {
                app.compose.widgets.ComposeSupport.renderActionButton(
                    first as G0_2,
                    third as Modifier,
                    second as () -> Unit,
                    composer,
                    updateChangedFlags(changed or 1),
                    changedBits,
                )
            }

            18 -> {
                app.card.CardStyler.renderCardActions(
                    third as Modifier,
                    first as () -> Unit,
                    second as () -> Unit,
                    composer,
                    updateChangedFlags(changed or 1),
                    changedBits,
                )
            }

            19 -> {
                app.ui.drawable.DrawableUtils.renderImmersiveToggle(
                    third as Modifier,
                    first as ImmersiveState,
                    second as ImmersiveToggleHandler,
                    composer,
                    updateChangedFlags(changed or 1),
                    changedBits,
                )
            }

            20 -> app.followable.Followable.renderFollowable(
                second as (Any?) -> Unit,
                third as Modifier,
                first as (Any?) -> Unit,
                composer,
                updateChangedFlags(changed or 1),
                changedBits,
            )

            21 -> {
                android.support.v4.media.session.a_2.a(
                    first as () -> Unit,
                    second as UserIdHolder,
                    third as (Any?, Any?) -> Unit,
                    composer,
                    updateChangedFlags(changed or 1),
                    changedBits,
                )
            }

            22 -> {
                // Supplies the fragment's image request provider to the content unless this pass can be skipped.
                if (((changedValue and 0xB) != 2 || !composer.skipping)) {
                    // When composing, DefaultHolderAlt.defaultSpec is bound to the fragment's
                    // imageRequestProvider for the content. The content is a tracked composable
                    // lambda with a fixed group key, wrapping a SizedBoxLambda built from changed,
                    // changedBits, the button model and the Modifier. Skip check example: a
                    // changedValue of 2 gives 2 and 0xB = 2, so the branch skips only if the
                    // composer is also skipping. A changedValue of 3 gives 3 and is always
                    // composed.
                    CompositionLocalProvider(
                        DefaultHolderAlt.defaultSpec provides (first as EmptyStateFragment).imageRequestProvider,
                        composableLambda(
                            composer,
                            1589038000,
                            true,
                            SizedBoxLambda(
                                changed,
                                changedBits,
                                second as RegularButtonDisplayModel,
                                third as Modifier,
                            ),
                        ),
                        composer,
                        48,
                    )
                } else {
                    // Reuses what the group produced last time, and none of the stored values is
                    // read on this path.
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Every kind outside 0 to 22 ends up here. An unknown kind is not rejected but is
                // treated as renderGlobalError, and it fails only if the casts do not hold.
                pricecomparison.ui.DimensionUtils.renderGlobalError(
                    first as GlobalError,
                    third as Modifier,
                    second as () -> Unit,
                    composer,
                    updateChangedFlags(changed or 1),
                    changedBits,
                )
            }
        }
        // The result is always Unit, because the composables are called only for their effect on
        // the composition.
        return Unit
    }
}
