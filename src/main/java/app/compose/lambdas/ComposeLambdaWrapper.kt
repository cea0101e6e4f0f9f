/*
 * Provides one Function3 object whose body is chosen by lambdaId. A single class therefore serves
 * as many small composable content bodies, modifier factories, a measure block and a task factory,
 * each reading its input from captured. invoke casts p1, p2 and p3 to the types the chosen id
 * expects, and returns Unit for content bodies and the built value for the rest. Some ids create
 * further wrappers with other ids, so work passes from one to the next: 4 hands a gradient to 5, 9
 * hands its SizeCache to the measure block at 8, 14 hands a badge variant to 15, and 21 calls the
 * private column helper. The state shared across calls is the composer's slot table. Remembered
 * values are read and written in a fixed order inside paired start and end groups, and that order
 * must stay the same from one composition to the next.
 */
package app.compose.lambdas

import actions.ProfileAction
import alignment.TextAlignment
import android.content.Context
import android.support.v4.media.session.Spacers
import android.view.ContextThemeWrapper
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WithAlignmentLineElement
import androidx.compose.ui.layout.LayoutModifierKt
import animation.AnimationSpecs
import animation.StateAction
import animation.TransitionResult
import animation.TransitionScope
import background.BackgroundDisplayModel
import app.userprofile.BadgesState
import app.userprofile.ProgressBarState
import badges.Variant
import cards.CardComposables
import channels.ChannelHolder
import channels.ChannelTask
import app.display.ColorSpec
import com.tippingcanoe.hukd.R
import app.compose.widgets.ComposeSupport
import composable.ComposableLambdas
import content.Crossfades
import app.form2.TextBinder
import decor.Decorations
import app.display.ResourceId
import app.comment.model.ColorDisplayModel
import app.comment.model.GradientDisplayModel
import app.comment.model.RadialGradientDisplayModel
import displaymodel.SubmissionDisplayModel
import app.comment.model.TitleAndDescriptionBottomSheetDisplayModel
import feature.FeatureBannerModel
import font.FontFamilyResolver
import font.FontResolverImpl
import font.FontWeight
import submission.form.SubmissionFormViewModel
import belraro.state.ErrorEffect
import belraro.state.GalleryItemsLoaded
import belraro.state.GalleryLoadResult
import belraro.state.SubmissionImage
import belraro.state.SubmissionItem
import gallery.ThreadSubmissionGalleryViewState
import gallerygrid.GalleryGridContent
import graphics.Color
import graphics.GraphicsDefaults
import graphics.RadialGradient
import helpers.Helpers
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import layout.CallbackModifier
import layout.ColumnLayout
import androidx.compose.foundation.layout.ColumnScope
import layout.Insets
import layout.InsetsModifier
import androidx.compose.foundation.layout.PaddingValues
import layout.RowLayout
import androidx.compose.foundation.layout.RowScope
import lists.ListComposables
import magnifier.MagnifierFactory
import material.ColorScheme
import material.ColorSchemeLocals
import material.TextComposables
import material.Typography
import material.TypographyLocals
import measure.AlignmentLines
import measure.LayoutUtils
import measure.Measurable
import measure.MeasureScope
import measure.PlaceAction
import menu.MenuItem
import modifiers.ComposedModifiers
import palette.PaletteColors
import theme.ThemeColors
import platform.ConfigProvider
import post.DescriptionListContent
import app.deal.post.BelraRoFragment
import profile.UserProfileHeaderModel
import ranges.RangeUtils
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import runtime.ComposerConstants
import runtime.EmptyMarker
import androidx.compose.runtime.MutableState
import runtime.RuntimeUtils
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import screens.ScreenComposables
import selection.MagnifierSupport
import selection.SelectionManager
import selection.TextFieldSelectionManager
import shapes.Shapes
import app.postthread.ErrorState
import app.postthread.PostThreadBottomSheetDisplayModel
import app.presentation.loading.MenuSheetKt
import sheets.ThreadDetailComposer
import store.ReadableStore
import submission.SubmissionComposables
import swipe.ColorSpecHolder
import text.SizeCache
import text.TextMeasureUtils
import theme.ThemeUtils
import theming.ThemeColorsHolder
import belraro.BelraRoGalleryFragment
import transition.AnimatedVisibilityScope
import typography.TextStyle
import typography.TextStyles
import androidx.compose.ui.Modifier
import ui.ModifierRoot
import unit.Constraints
import unit.Density
import unit.IntSize
import unit.LayoutDirection
import widgets.WidgetComposables
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.node.ComposeUiNode

/** Three-argument lambda whose body is selected by [lambdaId]; [captured] is the value it closes over. */
class ComposeLambdaWrapper(
    @JvmField val captured: Any?,
    @JvmField val lambdaId: Int,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * The meaning of p1, p2 and p3 depends on the id. For content bodies they are a scope, the
     * Composer and an Int of change flags. For modifier factories they are a Modifier, the
     * Composer and flags. For id 8 they are a MeasureScope, a Measurable and Constraints, and for
     * id 17 p1 is a ReadableStore. If an argument does not match the type the id expects, the
     * first cast in that branch throws ClassCastException before any composer call is made.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // These three values are read once per call and shared by the branches: the rectangle
        // shape used by the background calls, the empty modifier chain that several branches build
        // on, and the sentinel that rememberedValue returns for a slot that has not been written
        // yet.
        val rectangleShape = GraphicsDefaults.rectangleShape
        val emptyModifier = ModifierRoot.INSTANCE
        val empty = ComposerConstants.Empty
        return when (lambdaId) {
            0 -> {
                val scope = p1 as AnimatedVisibilityScope
                val c = p2 as Composer
                (p3 as Number).toInt()
                // This body has no skip check of its own; it forwards the captured
                // FeatureBannerModel with a null modifier on every invocation.
                ScreenComposables.MenuItemContent(captured as FeatureBannerModel, null, c, 0, 2)
                Unit
            }
            1 -> {
                val scope = p1 as RowScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                // The body is skipped only when the flags masked with 0x51 equal 16 and the
                // composer reports skipping. Example: flags 16 gives 16 and 0x51 = 16, so a
                // skipping composer jumps to the group end. Flags 17 gives 17 and 0x51 = 17, so
                // the placeholder is drawn even while skipping.
                if ((flags and 0x51) == 16 && c.skipping) c.skipToGroupEnd()
                else WidgetComposables.UserSkeletonPlaceholder(captured as ColorSpecHolder, null, c, 0, 2)
                Unit
            }
            2 -> {
                val scope = p1 as ColumnScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && c.skipping) c.skipToGroupEnd()
                else {
                    // The captured sheet model supplies only its description and button; the
                    // constants after the composer are passed to DisplayModelContent unchanged.
                    val m = captured as TitleAndDescriptionBottomSheetDisplayModel
                    ScreenComposables.DisplayModelContent(m.description, m.button, null, true, c, 3072, 4)
                }
                Unit
            }
            3 -> {
                // Here the node writes go to the SkippableUpdater's composer taken from p1. The
                // composer in p2 is used only to read the compound key hash and to materialize the
                // captured modifier, so the two composers must not be swapped.
                val scope = (p1 as SkippableUpdater).composer
                val c = p2 as Composer
                (p3 as Number).toInt()
                val hash = c.compoundKeyHash
                // Materializing resolves the composed elements in the captured chain against the
                // current composition, so the node receives plain modifier elements rather than
                // factories.
                val modifier = ComposedModifiers.materialize(c, captured as Modifier)
                scope.startReplaceableGroup(509942095)
                RuntimeUtils.set(ComposeUiNode.SetModifier, scope, modifier)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The hash is written when the node is first inserted or when the stored value
                // differs. An unchanged hash therefore costs no slot write on recomposition.
                if (scope.inserting || scope.rememberedValue() != hash) {
                    Helpers.writeIntAndPart(hash, scope, hash, setKeyHash)
                }
                scope.endReplaceableGroup(false)
                Unit
            }
            4 -> {
                val modifier = p1 as Modifier
                val c = p2 as Composer
                (p3 as Number).toInt()
                c.startReplaceableGroup(-1034233163)
                val model = captured as BackgroundDisplayModel
                // The captured background model becomes a modifier on p1. A ColorDisplayModel
                // resolves its color spec in this composition and paints a rectangle. A
                // GradientDisplayModel defers to id 5 through composed, so the gradient colors are
                // resolved in that modifier's own composition.
                val result: Modifier = when (model) {
                    is ColorDisplayModel -> BackgroundKt.background(modifier, ColorSpec.resolve(model.displayModel, c), rectangleShape)
                    is GradientDisplayModel -> {
                        val gradient = model.displayModel
                        // The nested displayModel is passed as captured to id 5, which casts it to
                        // a nullable RadialGradientDisplayModel.
                        ComposedModifiers.composed(modifier, ComposeLambdaWrapper(gradient, 5))
                    }
                }
                c.endReplaceableGroup(false)
                result
            }
            5 -> {
                val modifier = p1 as Modifier
                val c = p2 as Composer
                (p3 as Number).toInt()
                c.startReplaceableGroup(1099511437)
                // A null gradient returns the incoming modifier untouched. Otherwise each color
                // spec is resolved in order, and the resulting Color list builds a radial brush
                // with the model's center, radius and tile mode.
                val gradient = captured as RadialGradientDisplayModel?
                val result = when (gradient) {
                    is RadialGradientDisplayModel -> {
                        val colors = gradient.colors.map { Color(ColorSpec.resolve(it, c)) }
                        BackgroundKt.backgroundBrush(modifier, RadialGradient(colors, gradient.center, gradient.radius, gradient.tileMode))
                    }
                    null -> modifier
                }
                c.endReplaceableGroup(false)
                result
            }
            6 -> {
                val modifier = p1 as Modifier
                val c = p2 as Composer
                (p3 as Number).toInt()
                // The CallbackModifier for the captured callback is remembered in an inner group.
                // A new instance is built when changed reports that the callback differs from the
                // last composition, or when the slot still holds the empty sentinel on first
                // composition. Otherwise the earlier instance is returned, so modifier equality
                // stays stable across recompositions.
                c.startReplaceableGroup(-1608161351)
                c.startReplaceableGroup(1157296644)
                val callback = captured as (Any?) -> Unit
                val changed = c.changed(callback)
                var value = c.rememberedValue()
                // The non-short-circuiting order matters: changed must run on every pass so the
                // composer records the callback for the next comparison, even when the slot is
                // empty.
                if (changed || value === empty) {
                    value = CallbackModifier(callback)
                    c.updateRememberedValue(value)
                }
                c.endReplaceableGroup(false)
                val positional = value as CallbackModifier
                c.endReplaceableGroup(false)
                positional
            }
            7 -> {
                val modifier = p1 as Modifier
                val c = p2 as Composer
                (p3 as Number).toInt()
                c.startReplaceableGroup(-1415685722)
                c.startReplaceableGroup(1157296644)
                // The same remember rule as id 6 applies here, keyed on the captured Insets, so a
                // new InsetsModifier appears only when the insets compare unequal or on first
                // composition.
                val target = captured as Insets
                val changed = c.changed(target)
                var value = c.rememberedValue()
                if (changed || value === empty) {
                    value = InsetsModifier(target)
                    c.updateRememberedValue(value)
                }
                c.endReplaceableGroup(false)
                val result = value as InsetsModifier
                c.endReplaceableGroup(false)
                result
            }
            8 -> {
                // This branch is a measure block, not a composable: the three arguments are the
                // measure scope, the child and the packed incoming constraints.
                val layoutScope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = (p3 as Constraints).value
                SizeKt.heightIn(emptyModifier, 0.0f, 3)
                // The size from the cache is packed into one Long. The upper 32 bits are coerced
                // between the constraints' minWidth and maxWidth, the lower 32 bits between
                // minHeight and maxHeight, and the coerced values go into the copy with the
                // original constraints. Example: width 120 and height 30, with a width range of 0
                // to 100 and a height range of 0 to 200, yield 100 and 30.
                val size = (captured as SizeCache).size
                val placeable = measurable.measure(
                    Constraints.copy(
                        constraints,
                        RangeUtils.coerceIn((size shr 32).toInt(), Constraints.minWidth(constraints), Constraints.maxWidth(constraints)),
                        0,
                        RangeUtils.coerceIn((size and 0xffffffffL).toInt(), Constraints.minHeight(constraints), Constraints.maxHeight(constraints)),
                        0,
                        10
                    )
                )
                // The layout reports the placeable's own measured size, which already respects the
                // copied constraints, with no alignment lines.
                layoutScope.layout(placeable.width, placeable.height, emptyMap(), PlaceAction(placeable, 7))
            }
            9 -> {
                val modifier = p1 as Modifier
                val c = p2 as Composer
                (p3 as Number).toInt()
                // This branch builds a layout modifier whose child is measured at a size computed
                // from the captured TextStyle. Three remembered steps feed each other in order:
                // the style resolved against layout direction, the typeface State from the font
                // resolver, and a SizeCache holding the inputs of the last size computation.
                // Density, resolver and direction come from composition locals, so a change in any
                // of them reaches this code through recomposition.
                c.startReplaceableGroup(1582736677)
                val density = c.consume(ConfigProvider.density) as Density
                val stateStore = c.consume(ConfigProvider.stateStore) as FontFamilyResolver
                val layoutDirection = c.consume(ConfigProvider.layoutDirection) as LayoutDirection
                c.startReplaceableGroup(511388516)
                val base = captured as TextStyle
                // or is used instead of || so that both changed calls run on every pass. Each call
                // records its value in the next slot, and short-circuiting would leave the
                // layout-direction slot unvisited and shift the slots after it.
                val styleChanged = c.changed(base) or c.changed(layoutDirection)
                var resolved = c.rememberedValue()
                if (styleChanged || resolved === empty) {
                    resolved = TextStyles.resolveDefaults(base, layoutDirection)
                    c.updateRememberedValue(resolved)
                }
                c.endReplaceableGroup(false)
                val key = resolved as TextStyle
                c.startReplaceableGroup(511388516)
                // Both keys are compared here as well, so the typeface is re-resolved when either
                // the resolver or the resolved style changes.
                val typefaceChanged = c.changed(stateStore) or c.changed(key)
                var typefaceValue = c.rememberedValue()
                if (typefaceChanged || typefaceValue === empty) {
                    val style = key.spanStyle
                    val fontFamily = style.fontFamily
                    val weight = style.fontWeight
                    // Missing span attributes fall back before the resolver call:
                    // FontWeight.Normal for weight, 0 for style and 1 for synthesis.
                    val fontWeight = if (weight == null) FontWeight.Normal else weight
                    val fontStyle = style.fontStyle
                    val fontStyleValue = if (fontStyle != null) fontStyle.value else 0
                    val synthesis = style.fontSynthesis
                    val synthesisValue = if (synthesis != null) synthesis.value else 1
                    typefaceValue = (stateStore as FontResolverImpl).resolve(fontFamily, fontWeight, fontStyleValue, synthesisValue)
                    c.updateRememberedValue(typefaceValue)
                }
                c.endReplaceableGroup(false)
                // The resolver result is used as a State. Reading its value below ties this
                // composition to later typeface updates, and that value is compared with the
                // cached typeface.
                val stateHolder = typefaceValue as State<*>
                c.startReplaceableGroup(-492369756)
                var holder = c.rememberedValue()
                // The SizeCache is created only once per slot. It is filled from the current
                // inputs and given a computed size immediately, so the first measurement at id 8
                // already has a size to use.
                if (holder === empty) {
                    val current = stateHolder.value
                    val newHolder = SizeCache()
                    holder = newHolder
                    newHolder.layoutDirection = layoutDirection
                    newHolder.density = density
                    newHolder.fontResolver = stateStore
                    newHolder.style = base
                    newHolder.typeface = current
                    newHolder.size = TextMeasureUtils.computeSize(base, density, stateStore)
                    c.updateRememberedValue(holder)
                }
                c.endReplaceableGroup(false)
                val themeHolder = holder as SizeCache
                val current = stateHolder.value
                // On later compositions the same cache object is updated in place, and its size
                // recomputed, only when at least one input differs. Layout direction is compared
                // by identity and the other inputs by equals, and the cached style is replaced
                // with the resolved style key.
                if (layoutDirection !== themeHolder.layoutDirection || density != themeHolder.density ||
                    stateStore != themeHolder.fontResolver || key != themeHolder.style || current != themeHolder.typeface
                ) {
                    themeHolder.layoutDirection = layoutDirection
                    themeHolder.density = density
                    themeHolder.fontResolver = stateStore
                    themeHolder.style = key
                    themeHolder.typeface = current
                    themeHolder.size = TextMeasureUtils.computeSize(key, density, stateStore)
                }
                // The returned modifier starts from the empty chain and carries a new id 8 wrapper
                // that reads the cache's size whenever it measures.
                val result = LayoutModifierKt.layout(emptyModifier, ComposeLambdaWrapper(themeHolder, 8))
                c.endReplaceableGroup(false)
                result
            }
            10 -> {
                val modifier = p1 as Modifier
                val c = p2 as Composer
                (p3 as Number).toInt()
                c.startReplaceableGroup(-1914520728)
                val density = c.consume(ConfigProvider.density) as Density
                c.startReplaceableGroup(-492369756)
                // A MutableState holding IntSize(0L) is remembered once. The same state object is
                // handed both to the StateAction and to the density callback below, so the two
                // refer to one size value.
                var remembered = c.rememberedValue()
                if (remembered === empty) {
                    remembered = RuntimeUtils.mutableStateOf(IntSize(0L), EmptyMarker.defaultPolicy)
                    c.updateRememberedValue(remembered)
                }
                c.endReplaceableGroup(false)
                val state = remembered as MutableState<Any?>
                val action = captured as TextFieldSelectionManager
                // The captured TextFieldSelectionManager and the remembered state are wrapped in a
                // StateAction; id 11 builds the same kind of object with 26 and a
                // SelectionManager.
                val wrapper = StateAction(25, action, state)
                c.startReplaceableGroup(-1347892975)
                // The callback is rebuilt when the state object or the density differs from the
                // last composition, or on first composition. Again both changed calls always run.
                val changed = c.changed(state) or c.changed(density)
                var value = c.rememberedValue()
                if (changed || value === empty) {
                    value = DensitySizeCallback(density, state, 3)
                    c.updateRememberedValue(value)
                }
                val positional = value as Function1<Any?, Any?>
                c.endReplaceableGroup(false)
                val magnifierConfig = MagnifierSupport.config
                // The magnifier modifier is composed onto p1 from the remembered callback and the
                // action wrapper, so it is materialized where the modifier is used.
                val result = ComposedModifiers.composed(modifier, MagnifierFactory(8, positional, wrapper))
                c.endReplaceableGroup(false)
                result
            }
            11 -> {
                val modifier = p1 as Modifier
                val c = p2 as Composer
                (p3 as Number).toInt()
                // This branch mirrors id 10 step for step for a SelectionManager, with its own
                // group keys and constructor tags, so the two kinds of selection keep separate
                // slots.
                c.startReplaceableGroup(1980580247)
                val density = c.consume(ConfigProvider.density) as Density
                c.startReplaceableGroup(-492369756)
                var remembered = c.rememberedValue()
                if (remembered === empty) {
                    remembered = RuntimeUtils.mutableStateOf(IntSize(0L), EmptyMarker.defaultPolicy)
                    c.updateRememberedValue(remembered)
                }
                c.endReplaceableGroup(false)
                val state = remembered as MutableState<Any?>
                val action = captured as SelectionManager
                val wrapper = StateAction(26, action, state)
                c.startReplaceableGroup(-753410549)
                val changed = c.changed(state) or c.changed(density)
                var value = c.rememberedValue()
                if (changed || value === empty) {
                    value = DensitySizeCallback(density, state, 5)
                    c.updateRememberedValue(value)
                }
                val positional = value as Function1<Any?, Any?>
                c.endReplaceableGroup(false)
                val magnifierConfig = MagnifierSupport.config
                val result = ComposedModifiers.composed(modifier, MagnifierFactory(8, positional, wrapper))
                c.endReplaceableGroup(false)
                result
            }
            12 -> {
                val p = p1 as PaddingValues
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                // When the low flag bits are 0, the composer's changed(p) fills them with 4 if the
                // padding changed or 2 if not. The body is skipped only if the result masked with
                // 0x5B equals 18 and the composer is skipping. Example: flags 16 with unchanged
                // padding becomes 18, and 18 and 0x5B = 18, so the body is skipped. Changed
                // padding gives 20, and 20 and 0x5B = 16, so the body renders.
                if (((if ((flags and 0xE) == 0) flags or (if (!c.changed(p)) 2 else 4) else flags) and 0x5B) == 18 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    val model = captured as BelraRoGalleryFragment
                    // The view model's state is read through collectAsState, and its current value
                    // decides which branch below is composed.
                    val state = RuntimeUtils.collectAsState(model.getThreadViewModel().state, c)
                    val value = state.value as ThreadSubmissionGalleryViewState
                    // Each state type gets its own replaceable group with a distinct key, so
                    // switching between states replaces the group instead of reusing the previous
                    // branch's slots. Loaded items crossfade, a load result shows the loading
                    // content, and error and any other states emit only an empty group.
                    when (value) {
                        is GalleryItemsLoaded -> {
                            c.startReplaceableGroup(-503955317)
                            val loaded = state.value as GalleryItemsLoaded
                            val galleryImages = loaded.galleryImages
                            // The crossfade target is the hash code of the gallery list, so the
                            // animation runs when that hash changes. The grid content lambda is
                            // remembered under a fixed key and receives the images, the fragment,
                            // the padding and the loaded state.
                            Crossfades.Crossfade(
                                galleryImages.hashCode(), null, AnimationSpecs.tween(10, 0, null, 6), "crossfade",
                                ComposableLambdas.rememberLambda(c, -619101117, GalleryGridContent(galleryImages, model, p, loaded, 3)),
                                c, 28032, 2
                            )
                            c.endReplaceableGroup(false)
                        }
                        is GalleryLoadResult -> {
                            c.startReplaceableGroup(-503954017)
                            ComposeSupport.renderLoading(null, 0L, c, 0, 3)
                            c.endReplaceableGroup(false)
                        }
                        is ErrorEffect -> {
                            c.startReplaceableGroup(-503953877)
                            c.endReplaceableGroup(false)
                        }
                        else -> {
                            c.startReplaceableGroup(-503953845)
                            c.endReplaceableGroup(false)
                        }
                    }
                }
                Unit
            }
            13 -> {
                val changedFlag = 4
                val scope = p1 as BoxScope
                val c = p2 as Composer
                var b6 = (p3 as Number).toInt()
                // The flags are completed as in id 12, here for the BoxScope. changedFlag is the
                // value OR-ed in when the scope changed, and 2 is used when it did not.
                if ((b6 and 0xE) == 0) {
                    b6 = b6 or (if (!c.changed(scope)) 2 else changedFlag)
                }
                if ((b6 and 0x5B) == 18 && c.skipping) c.skipToGroupEnd()
                else {
                    // The image frame is built in order on the empty chain: a card background in a
                    // rectangle, then a 1-unit divider-colored border with an 8-unit rounded
                    // shape, so the border is drawn over the background.
                    val colors = ThemeColorsHolder.colors(c)
                    val backgroundModifier = BackgroundKt.background(emptyModifier, colors.cardBackground, rectangleShape)
                    val borderColors = ThemeColorsHolder.colors(c)
                    val borderedModifier = Decorations.border(backgroundModifier, 1f, borderColors.divider, Shapes.rounded(8f))
                    // The captured value is cast first to SubmissionItem and then to
                    // SubmissionImage, so any other SubmissionItem subtype throws
                    // ClassCastException here.
                    val item = (captured as SubmissionItem) as SubmissionImage
                    SubmissionComposables.ImageContentBox(borderedModifier, item.url, null, c, 0, 4)
                    // The remove button sits in its own replaceable group, so toggling isDeletable
                    // does not disturb the slots that follow. Both the button and the cover label
                    // receive only the scope's bits of the completed flags.
                    c.startReplaceableGroup(997640055)
                    if (item.isDeletable) SubmissionComposables.RemoveButton(scope, c, b6 and 0xE)
                    c.endReplaceableGroup(false)
                    if (item.hasResolutionWarning) SubmissionComposables.ImageGalleryCoverLabel(scope, c, b6 and 0xE)
                }
                Unit
            }
            14 -> {
                val scope = p1 as ColumnScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && c.skipping) c.skipToGroupEnd()
                else {
                    // This branch emits a Row node by hand. It remembers the row measure policy,
                    // starts the node, creates it on insertion or reuses it otherwise, then sets
                    // the measure policy, the composition locals and the key hash before running
                    // the modifier materializer. The node and its groups stay open until
                    // endNodeGroups, which follows the optional title link, so everything in
                    // between becomes a child of the row.
                    c.startReplaceableGroup(693286680)
                    val rowPolicy = RowLayout.rememberRow(Arrangement.Start, Alignment.CenterVertically, c)
                    c.startReplaceableGroup(-1323940314)
                    val hash = c.compoundKeyHash
                    val localMap = c.currentCompositionLocalMap
                    val constructor = ComposeUiNode.Constructor
                    val materializer = LayoutUtils.materializerOf(emptyModifier)
                    // invalidApplier is called before startNode when the composer's applier is not
                    // an Applier.
                    if (c.applier !is Applier<*>) {
                        RuntimeUtils.invalidApplier()
                    }
                    c.startNode()
                    if (c.inserting) c.createNode(constructor) else c.useNode()
                    RuntimeUtils.set(ComposeUiNode.SetMeasurePolicy, c, rowPolicy)
                    RuntimeUtils.set(ComposeUiNode.SetResolvedCompositionLocals, c, localMap)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (c.inserting || c.rememberedValue() != hash) {
                        Helpers.writeIntAndPart(hash, c, hash, setKeyHash)
                    }
                    Helpers.invokeMaterializer(0, materializer, SkippableUpdater(c), c, 2058660585)
                    val model = captured as UserProfileHeaderModel
                    // The title is aligned on its first baseline, and the link button below uses
                    // the same alignment line, so the two sit on one text baseline inside the row.
                    val resolvedTitle = UserProfileHeaderModel.resolveText(model.title, c)
                    val firstBaseline = AlignmentLines.firstBaseline
                    TextComposables.Text(
                        resolvedTitle, WithAlignmentLineElement(firstBaseline), ColorSpec.resolve(model.color, c), 0L, null,
                        FontWeight.Bold, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, c, 196608, 3120, 120792
                    )
                    val userTitle = model.titleModel
                    c.startReplaceableGroup(-247848453)
                    // The user title link is optional. When it is null, only the bold title is a
                    // child of the row, and the surrounding replaceable group keeps the slots
                    // after it in the same place either way.
                    if (userTitle != null) {
                        Spacers.small(null, c, 0, 1)
                        val linkButtonModifier = SizeKt.size(emptyModifier, 20f)
                        val linkSpan = userTitle.style
                        // The link button's background comes from id 15 applied to the title's
                        // style variant, with a 20-unit size. The baseline alignment is appended
                        // afterwards so it applies to the sized, decorated button.
                        val linkButton = ComposedModifiers.composed(linkButtonModifier, ComposeLambdaWrapper(linkSpan, 15))
                            .then(WithAlignmentLineElement(firstBaseline))
                        c.startReplaceableGroup(-154602761)
                        // The click action is remembered per model and rebuilt only when the model
                        // changes or on first composition, which keeps the clickable modifier's
                        // lambda stable.
                        val changed = c.changed(model)
                        var value = c.rememberedValue()
                        if (changed || value === empty) {
                            value = ProfileAction(model, 0)
                            c.updateRememberedValue(value)
                        }
                        val onClickAction = value as () -> Unit
                        c.endReplaceableGroup(false)
                        val finalClickable = BackgroundKt.clickable(7, onClickAction, linkButton, false)
                        ComposeSupport.renderLinkText(userTitle.title, finalClickable, c, 0, 0)
                    }
                    Helpers.endNodeGroups(c, false, false, true, false)
                    c.endReplaceableGroup(false)
                    // Below the row come a small spacer, the subtitle in the body typography and
                    // resolved subtitle color, another spacer, and then the profile image, status
                    // and counts at full width.
                    Spacers.small(null, c, 0, 1)
                    val resolvedSubtitle = WidgetComposables.resolveText(model.subtitle, c)
                    val resolvedSubtitleColor = ColorSpec.resolve(model.subtitleColor, c)
                    val typographyLocal = TypographyLocals.local
                    TextComposables.Text(
                        resolvedSubtitle, null, resolvedSubtitleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, (c.consume(typographyLocal) as Typography).body, c, 0, 0, 65530
                    )
                    Spacers.small(null, c, 0, 1)
                    val profileModifier = SizeKt.fillMaxWidth(emptyModifier, 1.0f)
                    ComposeSupport.renderProfileDisplay(model.image, model.status, model.count, model.maxCount, profileModifier, c, 24576, 0)
                    val badgeState = model.badgeState
                    // The badge area depends on the runtime type of badgeState. A ProgressBarState
                    // shows the optional top badge text, a medium spacer and the card container. A
                    // BadgesState shows the badge list padded with 0 and 4 and then the optional
                    // top badge text. Null shows only the optional top badge. Any other type emits
                    // an empty group, and each case uses its own group key.
                    when (badgeState) {
                        is ProgressBarState -> {
                            c.startReplaceableGroup(-247847146)
                            val topBadge = model.topBadge
                            c.startReplaceableGroup(-247847146)
                            if (topBadge != null) {
                                Spacers.small(null, c, 0, 1)
                                val badgeText = UserProfileHeaderModel.resolveText(topBadge, c)
                                val badgeColor = ColorSpec.resolve(model.textColor, c)
                                val badgeStyle = (c.consume(typographyLocal) as Typography).body
                                ComposeSupport.renderStyledText(
                                    badgeText, null, badgeColor, 0L, null, null, null, 0L, null, TextAlignment(3), 0L, 2, false, 2, 0,
                                    null, badgeStyle, c, 0, 3120, 54778
                                )
                            }
                            c.endReplaceableGroup(false)
                            Spacers.medium(null, c, 0, 1)
                            CardComposables.renderBadgeContainer(badgeState.card, null, c, 0, 2)
                            c.endReplaceableGroup(false)
                        }
                        is BadgesState -> {
                            c.startReplaceableGroup(-247846327)
                            ComposeSupport.renderBadges(badgeState, PaddingKt.paddingHorizontalVertical(emptyModifier, 0.0f, 4f, 1), c, 48, 0)
                            val topBadge = model.topBadge
                            if (topBadge != null) {
                                val resolvedText = UserProfileHeaderModel.resolveText(topBadge, c)
                                val resolvedColor = ColorSpec.resolve(model.textColor, c)
                                val badgeStyle = (c.consume(typographyLocal) as Typography).body
                                ComposeSupport.renderStyledText(
                                    resolvedText, null, resolvedColor, 0L, null, null, null, 0L, null, TextAlignment(3), 0L, 2, false, 2, 0,
                                    null, badgeStyle, c, 0, 3120, 54778
                                )
                            }
                            c.endReplaceableGroup(false)
                        }
                        null -> {
                            c.startReplaceableGroup(-247845541)
                            val topBadge = model.topBadge
                            if (topBadge != null) {
                                Spacers.small(null, c, 0, 1)
                                val topBadgeText = UserProfileHeaderModel.resolveText(topBadge, c)
                                val topBadgeColor = ColorSpec.resolve(model.textColor, c)
                                val badgeStyle = (c.consume(typographyLocal) as Typography).body
                                ComposeSupport.renderStyledText(
                                    topBadgeText, null, topBadgeColor, 0L, null, null, null, 0L, null, TextAlignment(3), 0L, 2, false, 2, 0,
                                    null, badgeStyle, c, 0, 3120, 54778
                                )
                            }
                            c.endReplaceableGroup(false)
                        }
                        else -> {
                            c.startReplaceableGroup(-247844988)
                            c.endReplaceableGroup(false)
                        }
                    }
                    // A 1-unit-high spacer closes the column content after whichever badge section
                    // was chosen.
                    Decorations.spacer(c, SizeKt.height(emptyModifier, 1f))
                }
                Unit
            }
            15 -> {
                var modifier = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                composer.startReplaceableGroup(478442023)
                // The background is chosen by the captured Variant's ordinal. Ordinals 0 to 3 clip
                // to a 10-unit rounded rectangle, fill it with the tier one to four background
                // color from the palette, and pad 2 units at the start and 6 at the end. Ordinal 4
                // returns the incoming modifier unchanged, and any higher ordinal throws
                // NoWhenBranchMatchedException.
                when ((captured as Variant).ordinal) {
                    0 -> {
                        composer.startReplaceableGroup(-1804486342)
                        val radius = 10f
                        val clipped = ComposeSupport.clip(modifier, Shapes.roundedCorners(radius, radius, radius, radius))
                        composer.startReplaceableGroup(-493328921)
                        val contextLocal = LocalContext
                        // The palette is built from a ContextThemeWrapper over the current Context
                        // with the app theme style, together with the dark-theme flag, so the tier
                        // colors follow the current theme mode.
                        val context = composer.consume(contextLocal) as Context
                        val themedContext = contextLocal.provides(ContextThemeWrapper(context, R.style.Theme_Pepper)).value as Context
                        val darkTheme = ThemeUtils.isDarkTheme(composer)
                        val colors: PaletteColors = ThemeColors(themedContext, darkTheme)
                        composer.endReplaceableGroup(false)
                        modifier = PaddingKt.paddingStartTopEndBottom(
                            BackgroundKt.background(clipped, colors.tierOneBackground, rectangleShape), 2f, 0.0f, 6f, 0.0f, 10
                        )
                        composer.endReplaceableGroup(false)
                    }
                    1 -> {
                        composer.startReplaceableGroup(-1804486056)
                        val radius = 10f
                        val clipped = ComposeSupport.clip(modifier, Shapes.roundedCorners(radius, radius, radius, radius))
                        composer.startReplaceableGroup(-493328921)
                        val contextLocal = LocalContext
                        val context = composer.consume(contextLocal) as Context
                        val themedContext = contextLocal.provides(ContextThemeWrapper(context, R.style.Theme_Pepper)).value as Context
                        val darkTheme = ThemeUtils.isDarkTheme(composer)
                        val colors: PaletteColors = ThemeColors(themedContext, darkTheme)
                        composer.endReplaceableGroup(false)
                        modifier = PaddingKt.paddingStartTopEndBottom(
                            BackgroundKt.background(clipped, colors.tierTwoBackground, rectangleShape), 2f, 0.0f, 6f, 0.0f, 10
                        )
                        composer.endReplaceableGroup(false)
                    }
                    2 -> {
                        composer.startReplaceableGroup(-1804485764)
                        val radius = 10f
                        val clipped = ComposeSupport.clip(modifier, Shapes.roundedCorners(radius, radius, radius, radius))
                        composer.startReplaceableGroup(-493328921)
                        val contextLocal = LocalContext
                        val context = composer.consume(contextLocal) as Context
                        val themedContext = contextLocal.provides(ContextThemeWrapper(context, R.style.Theme_Pepper)).value as Context
                        val darkTheme = ThemeUtils.isDarkTheme(composer)
                        val colors: PaletteColors = ThemeColors(themedContext, darkTheme)
                        composer.endReplaceableGroup(false)
                        modifier = PaddingKt.paddingStartTopEndBottom(
                            BackgroundKt.background(clipped, colors.tierThreeBackground, rectangleShape), 2f, 0.0f, 6f, 0.0f, 10
                        )
                        composer.endReplaceableGroup(false)
                    }
                    3 -> {
                        composer.startReplaceableGroup(-1804485459)
                        val radius = 10f
                        val clipped = ComposeSupport.clip(modifier, Shapes.roundedCorners(radius, radius, radius, radius))
                        composer.startReplaceableGroup(-493328921)
                        val contextLocal = LocalContext
                        val context = composer.consume(contextLocal) as Context
                        val themedContext = contextLocal.provides(ContextThemeWrapper(context, R.style.Theme_Pepper)).value as Context
                        val darkTheme = ThemeUtils.isDarkTheme(composer)
                        val colors: PaletteColors = ThemeColors(themedContext, darkTheme)
                        composer.endReplaceableGroup(false)
                        modifier = PaddingKt.paddingStartTopEndBottom(
                            BackgroundKt.background(clipped, colors.tierFourBackground, rectangleShape), 2f, 0.0f, 6f, 0.0f, 10
                        )
                        composer.endReplaceableGroup(false)
                    }
                    4 -> {
                        composer.startReplaceableGroup(-1804485349)
                        composer.endReplaceableGroup(false)
                    }
                    else -> {
                        composer.startReplaceableGroup(-1804496744)
                        composer.endReplaceableGroup(false)
                        throw NoWhenBranchMatchedException()
                    }
                }
                composer.endReplaceableGroup(false)
                // The result is the clipped, filled and padded chain for ordinals 0 to 3, or p1
                // itself for ordinal 4.
                modifier
            }
            16 -> {
                val scope = p1 as ColumnScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                // The same skip rule as id 1 applies; otherwise the captured submission model is
                // rendered as a list with no extra modifier.
                if ((flags and 0x51) == 16 && c.skipping) c.skipToGroupEnd()
                else SubmissionComposables.SubmissionItemsList(captured as SubmissionDisplayModel, null, c, 0, 2)
                Unit
            }
            17 -> {
                val store = p1 as ReadableStore
                val channelHolder = captured as ChannelHolder
                // This branch is not composable: it returns a new ChannelTask built from p3, the
                // captured holder and the store cast from p1.
                ChannelTask(p3, channelHolder, store, 0)
            }
            18 -> {
                val scope = p1 as AnimatedVisibilityScope
                val c = p2 as Composer
                (p3 as Number).toInt()
                val title = (captured as SubmissionFormViewModel).state.title
                // The form title is shown only when the view model's current state has one. It is
                // indented 16 units at the start and drawn in the label typography with the
                // palette's secondary text color.
                if (title != null) {
                    val resolvedTitle = UserProfileHeaderModel.resolveText(title, c)
                    val selectedStyle = (c.consume(TypographyLocals.local) as Typography).label
                    c.startReplaceableGroup(-493328921)
                    val contextLocal = LocalContext
                    val ctx = c.consume(contextLocal) as Context
                    val themedContext = contextLocal.provides(ContextThemeWrapper(ctx, R.style.Theme_Pepper)).value as Context
                    val darkTheme = ThemeUtils.isDarkTheme(c)
                    val themedColors: PaletteColors = ThemeColors(themedContext, darkTheme)
                    c.endReplaceableGroup(false)
                    TextComposables.Text(
                        resolvedTitle, PaddingKt.paddingStartTopEndBottom(emptyModifier, 16f, 0.0f, 0.0f, 0.0f, 14),
                        themedColors.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, selectedStyle,
                        c, 48, 0, 65528
                    )
                }
                Unit
            }
            19 -> {
                val p = p1 as PaddingValues
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                // The flags are completed as in id 12, with the branches of the conditional
                // written the other way round; an unchanged padding adds 2 and a changed one adds
                // 4.
                if (((if ((flags and 0xE) == 0) flags or (if (c.changed(p)) 4 else 2) else flags) and 0x5B) == 18 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    // The column is inset by the padding p, and the color scheme background is
                    // painted inside that padding behind its content.
                    val modifier = BackgroundKt.background(
                        PaddingKt.padding(emptyModifier, p),
                        (c.consume(ColorSchemeLocals.local) as ColorScheme).background(),
                        rectangleShape
                    )
                    c.startReplaceableGroup(-483455358)
                    // The column node is set up in the same order as the row in id 14, and
                    // endNodeGroups closes it after the list.
                    val columnPolicy = ColumnLayout.rememberColumn(Arrangement.Top, Alignment.Start, c)
                    c.startReplaceableGroup(-1323940314)
                    val hash = c.compoundKeyHash
                    val localMap = c.currentCompositionLocalMap
                    val constructor = ComposeUiNode.Constructor
                    val materializer = LayoutUtils.materializerOf(modifier)
                    if (c.applier !is Applier<*>) {
                        RuntimeUtils.invalidApplier()
                    }
                    c.startNode()
                    if (c.inserting) c.createNode(constructor) else c.useNode()
                    RuntimeUtils.set(ComposeUiNode.SetMeasurePolicy, c, columnPolicy)
                    RuntimeUtils.set(ComposeUiNode.SetResolvedCompositionLocals, c, localMap)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (c.inserting || c.rememberedValue() != hash) {
                        Helpers.writeIntAndPart(hash, c, hash, setKeyHash)
                    }
                    Helpers.invokeMaterializer(0, materializer, SkippableUpdater(c), c, 2058660585)
                    val viewModel = captured as BelraRoFragment
                    val pagerModel = viewModel.drareRenPagerViewModel
                    // The title resource is the edit title when the pager view model reports
                    // valid, and the plain description title otherwise.
                    val titleResId = if (pagerModel.isValid()) R.string.multi_step_form_edit_description_title
                    else R.string.multi_step_form_description_title
                    TextBinder.bind(ResourceId(titleResId), null, c, 0, 2)
                    val listModifier = SizeKt.fillMaxSizeElement
                    // The description list fills the available size, and its content is built from
                    // the captured fragment.
                    ListComposables.bindList(DescriptionListContent(viewModel, 1), listModifier, null, c, 48, 4)
                    Helpers.endNodeGroups(c, false, true, false, false)
                }
                Unit
            }
            20 -> {
                val scope = p1 as ColumnScope
                val c = p2 as Composer
                val flags = (p3 as Number).toInt()
                // The same skip rule as id 1 applies; otherwise the body of the captured error
                // state's content is rendered.
                if ((flags and 0x51) == 16 && c.skipping) c.skipToGroupEnd()
                else ThreadDetailComposer.Content((captured as ErrorState).content.body, null, c, 0, 2)
                Unit
            }
            // The column body for this id lives in renderBottomSheetTitleContainer, which receives
            // the same three arguments unchanged.
            21 -> renderBottomSheetTitleContainer(p1, p2, p3)
            22 -> {
                val scope = p1 as TransitionScope
                val c = p2 as Composer
                (p3 as Number).toInt()
                // An empty group is opened and closed, and the captured value is returned after
                // being cast to TransitionResult.
                c.startReplaceableGroup(438406499)
                c.endReplaceableGroup(false)
                captured as TransitionResult
            }
            else -> {
                // Any id not listed above adapts a PaddingValues content lambda. It completes the
                // padding's flag bits as id 12 does and skips when allowed.
                val p = p1 as PaddingValues
                val c = p2 as Composer
                var b6 = (p3 as Number).toInt()
                if ((b6 and 0xE) == 0) b6 = b6 or (if (c.changed(p)) 4 else 2)
                // When the body is not skipped, the captured Function3 receives the padding, the
                // composer and only the padding's bits, so it can run its own skip check against
                // them.
                if ((b6 and 0x5B) == 18 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    (captured as Function3<Any?, Any?, Any?, Any?>).invoke(p, c, b6 and 0xE)
                }
                Unit
            }
        }
    }

    /**
     * Emits a column at top start holding one MenuItemRow per item of the captured sheet model, in
     * list order, so an empty list yields an empty column. The node setup follows the same
     * sequence as the row in id 14, and the same skip rule as id 1 guards the whole body.
     */
    private fun renderBottomSheetTitleContainer(p1: Any?, p2: Any?, p3: Any?): Any {
        val scope = p1 as ColumnScope
        val c = p2 as Composer
        val flags = (p3 as Number).toInt()
        if ((flags and 0x51) == 16 && c.skipping) {
            c.skipToGroupEnd()
        } else {
            val alignment = Alignment.Start
            c.startReplaceableGroup(-483455358)
            val modifier = ModifierRoot.INSTANCE
            val columnPolicy = ColumnLayout.rememberColumn(Arrangement.Top, alignment, c)
            c.startReplaceableGroup(-1323940314)
            val hash = c.compoundKeyHash
            val localMap = c.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val materializer = LayoutUtils.materializerOf(modifier)
            if (c.applier !is Applier<*>) {
                RuntimeUtils.invalidApplier()
            }
            c.startNode()
            if (c.inserting) c.createNode(constructor) else c.useNode()
            RuntimeUtils.set(ComposeUiNode.SetMeasurePolicy, c, columnPolicy)
            RuntimeUtils.set(ComposeUiNode.SetResolvedCompositionLocals, c, localMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (c.inserting || c.rememberedValue() != hash) {
                Helpers.writeIntAndPart(hash, c, hash, setKeyHash)
            }
            Helpers.invokeMaterializer(0, materializer, SkippableUpdater(c), c, 2058660585)
            c.startReplaceableGroup(-192029663)
            // Each item is cast to MenuItem, so a list element of any other type throws while the
            // column node is still open.
            for (item in (captured as PostThreadBottomSheetDisplayModel).items) {
                MenuSheetKt.MenuItemRow(item as MenuItem, null, c, 0, 2)
            }
            Helpers.endNodeGroups(c, false, false, true, false)
            c.endReplaceableGroup(false)
        }
        return Unit
    }
}
